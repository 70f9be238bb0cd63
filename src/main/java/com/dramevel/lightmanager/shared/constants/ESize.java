package com.dramevel.lightmanager.shared.constants;

/**
 * ESize.java: LED size.
 *
 */
public enum ESize {NORMAL, LARGE, VERY_LARGE}
