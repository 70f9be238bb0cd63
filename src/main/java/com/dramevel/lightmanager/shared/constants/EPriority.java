package com.dramevel.lightmanager.shared.constants;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * EPriority.java: priority style of the active notifications in Light Manager
 *
 */
public enum EPriority {
    PRIORITY_VERY_HIGH(700),
    PRIORITY_HIGH(600),
    PRIORITY_NORMAL(500),
    PRIORITY_LOW(400),
    PRIORITY_VERY_LOW(300);

    // Map from an integer value to an enum, e.g. getting from SharedPref
    private static final Map<Integer, EPriority> lookup = new HashMap<Integer, EPriority>();

    // populate the reverse lookup map
    static {
        for (EPriority e : EnumSet.allOf(EPriority.class)) {
            lookup.put(e.getValue(), e);
        }
    }

    // Each element of an enumerated type should have a value field associated with it
    private int m_Value;

    // Constructor needs to be private
    private EPriority(int value) { m_Value = value; }

    // You need an access to read value member
    public int getValue() { return m_Value; }

    // Given its value, returns the matching enum, or null if none
    public static EPriority get(int i) { return lookup.get(i); }
}
