/*
 * Reacts to a charger being connected. It marks the battery as charging in CActiveNotification and
 * removes the low-battery alert. When the charging setting is on, it raises the charging alert and
 * stores its icon. It then tells CSleepTime the battery is charging and refreshes the app
 * notification. An exception in any step skips the remaining steps and is shown only as an
 * optional toast.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class PowerConnectedReceiver extends BroadcastReceiver {
    private static final String TAG = "PowerConnectedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        StorageUtil.sendToLog(context, "PowerConnectedReceiver.onReceive()...");
        CSharedPref sharedPref = new CSharedPref(context);
        CSleepTime sleepTime = new CSleepTime(context);
        CActiveNotification activeNotification = new CActiveNotification(context);

        try {
            activeNotification.setBatteryStatus(EBatteryStatus.BATTERY_CHARGING);
            // The low-battery alert is cleared whether or not the charging setting is enabled.
            NotificationUtil.destroyAlert(context, EApplication.BATTERY_LOW, false);
            if (sharedPref.new BatteryCharging().isEnabled())
            {
                NotificationUtil.createAlert(context, EApplication.BATTERY_CHARGING, null, false);
                // The charging icon is stored only together with the alert, so with the setting
                // off, neither is set.
                activeNotification.setBitmapIcon(EApplication.BATTERY_CHARGING, BitmapFactory.decodeResource(context.getResources(), R.drawable.charging));
            }

            sleepTime.setBatteryCharging(true);
            // Runs after the status, alert and sleep-time updates above; an exception in any
            // earlier step skips this refresh.
            NotificationUtil.refreshAppNotification(context, false);
        } catch (Exception e) {
            if (sharedPref.isShowToast()) {
                AppUtil.showToast(context, ".onReceive(): " + e.getMessage());
            }
        }
    }
}
