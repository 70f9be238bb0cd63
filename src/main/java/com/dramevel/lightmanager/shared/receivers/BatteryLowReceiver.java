/*
 * Marks the battery low, raises the low-battery alert with its icon when that alert is enabled,
 * and then refreshes the app notification. BatteryReceiver calls onReceive directly once the level
 * falls to the user's threshold while unplugged. The status is set before the enabled check, so
 * low-battery sleep time still works when the alert itself is off.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class BatteryLowReceiver extends BroadcastReceiver {
    private static final String TAG = "BatteryLowReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        StorageUtil.sendToLog(context, TAG + ".onReceive()...");
        CSharedPref sharedPref = new CSharedPref(context);
        CActiveNotification activeNotification = new CActiveNotification(context);

        try {
            // CSleepTime.isSleepTimeNow reads this status for low-battery sleep time.
            // BatteryReceiver compares against it so that this receiver runs only once for each
            // drop below the threshold.
            activeNotification.setBatteryStatus(EBatteryStatus.BATTERY_LOW);
            if (sharedPref.new BatteryLow().isEnabled())
            {
                NotificationUtil.createAlert(context, EApplication.BATTERY_LOW, null, false);
                // The icon is stored per application, so BatteryOkReceiver can clear it by setting
                // it to null.
                activeNotification.setBitmapIcon(EApplication.BATTERY_LOW, BitmapFactory.decodeResource(context.getResources(), R.drawable.low));
            }

            // low battery may start the sleep time
            NotificationUtil.refreshAppNotification(context, false);
        } catch (Exception e) {
            // Failures are reported only through this optional toast, apart from the log line at
            // the start.
            if (sharedPref.isShowToast()) {
                AppUtil.showToast(context, TAG + ".onReceive(): " + e.getMessage());
            }
        }
    }
}
