package com.dramevel.lightmanager.shared.constants;

/**
 * EFiltering.java: filtering of ignored messages
 *
 */
public enum EFiltering {NONE, LOW, MEDIUM, HIGH, NA_ONLY}
