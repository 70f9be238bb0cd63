package com.dramevel.lightmanager.shared.constants;

/**
 * ELowThreshold.java: threshold that determines how to consider this app has reached low battery
 *
 */
public enum ELowThreshold { PERCENT_5, PERCENT_10, PERCENT_15, PERCENT_20, PERCENT_25, PERCENT_30, PERCENT_35, PERCENT_40 }
