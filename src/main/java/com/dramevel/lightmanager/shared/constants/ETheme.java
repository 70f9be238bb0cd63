package com.dramevel.lightmanager.shared.constants;

/**
 * ETheme.java: standard themes of this app
 *
 */
public enum ETheme {DARK, LIGHT, BLACK}
