/*
 * Starts, stops and restarts LMService, and toggles the notification listener component so that it
 * is rebound. On Android 8 and later, the start call depends on the stored app notification icon
 * setting: values 0, 1 and 3 use startForegroundService, and other values use plain startService.
 * Earlier releases always use startService. restartLMService stops the service and then starts it
 * with the same Intent, so its choice matches startLMService.
 */
package com.dramevel.lightmanager.shared.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.services.LMNotificationListenerService;
import com.dramevel.lightmanager.shared.services.LMService;

public class ServiceUtil {


    public static void startLMService(Context context) {

        CSharedPref sharedPref = new CSharedPref(context);

        // Start LMService
        Intent itService = new Intent(context, LMService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification icon settings that run the service in the foreground
            switch (sharedPref.getAppNotificationIcon()) {
                // Under the platform rule, a service started with startForegroundService must call
                // startForeground promptly, so these cases have to match the settings under which
                // LMService does so.
                case 0:
                case 1:
                case 3:
                    context.startForegroundService(itService); // Android 8
                    break;
                default:
                    context.startService(itService);
            }
        } else {
            context.startService(itService);
        }
    }

    public static void stopLMService(Context context) {

        // Stop LMService
        Intent itService = new Intent(context, LMService.class);
        context.stopService(itService);
    }

    public static void restartLMService(Context context) {

        CSharedPref sharedPref = new CSharedPref(context);

        // Stop LMService
        Intent itService = new Intent(context, LMService.class);
        // The running instance is stopped before the new start; if none was running, the stop call
        // has no effect.
        context.stopService(itService);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification icon settings that run the service in the foreground
            switch (sharedPref.getAppNotificationIcon()) {
                case 0:
                case 1:
                case 3:
                    context.startForegroundService(itService); // Android 8
                    break;
                default:
                    context.startService(itService);
            }
        } else {
            context.startService(itService);
        }
    }


    public static void restartNLS(Context context) {

        // This only runs on API 23 and later; below that the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ComponentName mCN = new ComponentName(context, LMNotificationListenerService.class);

            // Disable Notification Access
            PackageManager pm = context.getPackageManager();
            // Disabling and then enabling the listener component with DONT_KILL_APP makes the
            // system drop and rebind the listener without killing the app process. The order
            // matters, because enabling first would leave the component disabled.
            pm.setComponentEnabledSetting(mCN,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            // Enable Notification Access
            pm.setComponentEnabledSetting(mCN,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
