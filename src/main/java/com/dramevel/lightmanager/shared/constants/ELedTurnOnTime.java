package com.dramevel.lightmanager.shared.constants;

/**
 * ELedTurnOnTime.java: Turn on time of the LED
 *
 */
public enum ELedTurnOnTime {MS_500, MS_750, MS_1000, MS_0, MS_100, MS_300}
