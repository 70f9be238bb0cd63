/*
 * Holds device model strings as constants, one per device. The constant names give a readable
 * device name, while several values are model codes, e.g. BLACKBERRY_KEYONE is "BBB100".
 */
package com.dramevel.lightmanager.shared.constants;

/**
 * CDeviceName.java: device models used in this app or for research
 */
public class CDeviceName {
    public static final String PIXEL = "Pixel";
    public static final String PIXEL_XL = "Pixel XL";
    public static final String NEXUS_6P = "Nexus 6P";
    public static final String NEXUS_5X = "Nexus 5X";
    public static final String NEXUS_4 = "Nexus 4";
    public static final String ONEPLUS_A3000 = "ONEPLUS A3000";
    public static final String ONEPLUS_A3003 = "ONEPLUS A3003";
    public static final String WILEYFOX_SWIFT = "Wileyfox Swift";
    public static final String BLACKBERRY_KEYONE = "BBB100";
    public static final String BLACKBERRY_KEY2 = "BBF100-1";
    /**
     * Four constants cover one family, one per model code, so matching the whole family means
     * comparing against each of them.
     */
    public static final String GALAXY_NOTE_2 = "GT-N7100";
    public static final String GALAXY_NOTE_2_LTE = "GT-N7105";
    public static final String GALAXY_NOTE_2_ATT = "SGH-I317";
    public static final String GALAXY_NOTE_2_TMOBILE = "SGH-T889";
    public static final String XPERIA_X = "F5121";
    public static final String XPERIA_Z3 = "D6603";
    public static final String XPERIA_Z3_COMPACT = "D5803";
}
