package com.dramevel.lightmanager.shared.constants;

/**
 * EColor.java: standard colors of the LED
 *
 */
public enum EColor {RED, ORANGE, YELLOW, GREEN, BLUE, PINK, PURPLE, WHITE, CYAN, CUSTOM}
