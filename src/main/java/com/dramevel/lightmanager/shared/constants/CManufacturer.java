package com.dramevel.lightmanager.shared.constants;

/**
 * CManufacturer.java: manufacturer of the device
 * {@link android.os.Build#MANUFACTURER}
 */

public class CManufacturer {
    public static final String SAMSUNG = "samsung";
    public static final String HUAWEI = "huawei";
    public static final String SONY = "sony";
    public static final String LGE = "lge";
}
