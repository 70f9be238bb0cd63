package com.dramevel.lightmanager.shared.constants;

/**
 * EFlashRate.java: blinking rate of the current color of the LED
 *
 */
public enum EFlashRate {NONE, SECOND_1, SECOND_2, SECOND_3, SECOND_4, SECOND_5, SECOND_05}
