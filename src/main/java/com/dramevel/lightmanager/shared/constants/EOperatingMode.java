package com.dramevel.lightmanager.shared.constants;

/**
 * EOperatingMode.java: all operating mode of the app
 *
 */
public enum EOperatingMode {NORMAL, ALTERNATING, DISABLE, SCREEN}
