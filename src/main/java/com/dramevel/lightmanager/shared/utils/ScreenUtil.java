/*
 * Converts dp to pixels using the system display metrics, and reports whether the device is
 * interactive, choosing the PowerManager call by API level.
 */
package com.dramevel.lightmanager.shared.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenUtil {

    public static int convertDpToPx(int dp) {

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        // The int cast truncates the result: for example, 10 dp at density 1.5 gives 15 px, while
        // 3 dp at 1.75 gives 5.25 and becomes 5.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static boolean isScreenOnNow(Context context) {

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        boolean screenOn;

        // isInteractive exists from API 20; older releases fall back to isScreenOn.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            screenOn = powerManager.isInteractive();
        } else {
            screenOn = powerManager.isScreenOn();
        }

        return screenOn;
    }
}
