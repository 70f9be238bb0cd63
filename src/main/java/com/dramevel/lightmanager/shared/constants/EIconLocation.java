package com.dramevel.lightmanager.shared.constants;

/**
 * EIconLocation.java: location of the setting icon in the app
 *
 */
public enum EIconLocation {LOC_1, LOC_2, LOC_3, LOC_4, LOC_5, LOC_6, LOC_7, LOC_8, LOC_9, LOC_10}
