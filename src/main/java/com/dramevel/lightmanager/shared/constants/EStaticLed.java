package com.dramevel.lightmanager.shared.constants;

/**
 * EStaticLed.java: static led types in this app
 *
 */
public enum EStaticLed {OPTION_1, OPTION_2, OPTION_3}
