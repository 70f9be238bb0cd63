package com.dramevel.lightmanager.shared.constants;

/**
 * EAutoCancel.java: when cancel existing notification automatically
 * {@link android.app.Notification#FLAG_AUTO_CANCEL}
 *
 */
public enum EAutoCancel {
    MINUTE_5, MINUTE_10, MINUTE_30, HOUR_1, HOUR_3, HOUR_5, NEVER, MINUTE_20, MINUTE_2
}
