package com.dramevel.lightmanager.shared.constants;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * ENoWifiTrigger.java: trigger to start blink when device has no Wifi connection
 *
 */
public enum ENoWifiTrigger {
    // Start at value zero
    NO_CONNECTED_WIFI(0),
    NO_WIFI_INTERNET_ACCESS(1);

    // Map from an integer value to an enum, e.g. getting from SharedPref
    private static final Map<Integer, ENoWifiTrigger> lookup = new HashMap<Integer, ENoWifiTrigger>();

    // populate the reverse lookup map
    static {
        for (ENoWifiTrigger e : EnumSet.allOf(ENoWifiTrigger.class)) {
            lookup.put(e.getValue(), e);
        }
    }

    // Each element of an enumerated type should have a value field associated with it
    private int m_Value;

    // Constructor needs to be private
    private ENoWifiTrigger(int value) { m_Value = value; }

    // You need an access to read value member
    public int getValue() { return m_Value; }

    // Given its value, returns the matching enum, or null if none
    public static ENoWifiTrigger get(int i) { return lookup.get(i); }
}
