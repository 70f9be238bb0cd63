package com.dramevel.lightmanager.shared.constants;

/**
 * EChargedThreshold.java: threshold that determines how to consider this app has finished charging
 *
 */
public enum EChargedThreshold {PERCENT_80, PERCENT_85, PERCENT_90, PERCENT_95, PERCENT_100, PERCENT_FULL}
