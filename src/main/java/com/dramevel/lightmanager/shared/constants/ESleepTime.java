package com.dramevel.lightmanager.shared.constants;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * ESleepTime.java: trigger to start sleep
 *
 */
public enum ESleepTime {
    // Start at value zero
    CUSTOM_TIME(0),
    LOW_BATTERY(1),
    CHARGING(2),
    FULLY_CHARGED(3),
    AIRPLANE_MODE(4),
    SILENT_MODE(5),
    VIBRATION_MODE(6),
    DND_MODE(7);

    // Map from an integer value to an enum, e.g. getting from SharedPref
    private static final Map<Integer, ESleepTime> lookup = new HashMap<Integer, ESleepTime>();

    // populate the reverse lookup map
    static {
        for (ESleepTime e : EnumSet.allOf(ESleepTime.class)) {
            lookup.put(e.getValue(), e);
        }
    }

    // Each element of an enumerated type should have a value field associated with it
    private int m_Value;

    // Constructor needs to be private
    private ESleepTime(int value) { m_Value = value; }

    // You need an access to read value member
    public int getValue() { return m_Value; }

    // Given its value, returns the matching enum, or null if none
    public static ESleepTime get(int i) { return lookup.get(i); }
}
