package com.dramevel.lightmanager.shared.constants;

/**
 * ELedBrightness.java: brightness of the LED
 *
 */
public enum ELedBrightness {VERYDIM, DIM, NORMAL, BRIGHT}
