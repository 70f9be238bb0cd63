package com.dramevel.lightmanager.shared.constants;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * ENoSignalTrigger.java: trigger to start blink when device loses signal
 *
 */
public enum ENoSignalTrigger {
    // Start at value zero
    OUT_OF_SERVICE(0),
    POWER_OFF(1),
    EMERGENCY_ONLY(2);

    // Map from an integer value to an enum, e.g. getting from SharedPref
    private static final Map<Integer, ENoSignalTrigger> lookup = new HashMap<Integer, ENoSignalTrigger>();

    // populate the reverse lookup map
    static {
        for (ENoSignalTrigger e : EnumSet.allOf(ENoSignalTrigger.class)) {
            lookup.put(e.getValue(), e);
        }
    }

    // Each element of an enumerated type should have a value field associated with it
    private int m_Value;

    // Constructor needs to be private
    private ENoSignalTrigger(int value) { m_Value = value; }

    // You need an access to read value member
    public int getValue() { return m_Value; }

    // Given its value, returns the matching enum, or null if none
    public static ENoSignalTrigger get(int i) { return lookup.get(i); }
}
