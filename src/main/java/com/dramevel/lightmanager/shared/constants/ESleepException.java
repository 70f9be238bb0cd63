package com.dramevel.lightmanager.shared.constants;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * ESleepException.java: exception list when user suppose to sleep
 *
 */
public enum ESleepException {
    // Start at value zero
    BATTERY(0),
    NETWORK(1),
    STATUS(2);

    // Map from an integer value to an enum, e.g. getting from SharedPref
    private static final Map<Integer, ESleepException> lookup = new HashMap<Integer, ESleepException>();

    // populate the reverse lookup map
    static {
        for (ESleepException e : EnumSet.allOf(ESleepException.class)) {
            lookup.put(e.getValue(), e);
        }
    }

    // Each element of an enumerated type should have a value field associated with it
    private int m_Value;

    // Constructor needs to be private
    private ESleepException(int value) { m_Value = value; }

    // You need an access to read value member
    public int getValue() { return m_Value; }

    // Given its value, returns the matching enum, or null if none
    public static ESleepException get(int i) { return lookup.get(i); }
}
