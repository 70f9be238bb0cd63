package com.dramevel.lightmanager.shared.constants;

/**
 * EBatteryStatus.java: battery status
 * {@link android.os.BatteryManager#EXTRA_STATUS}
 * changes made to illustrate the status when battery power is insufficient for the device
 *
 */
public enum EBatteryStatus {BATTERY_DISCHARGING, BATTERY_LOW, BATTERY_CHARGING, BATTERY_CHARGED}
