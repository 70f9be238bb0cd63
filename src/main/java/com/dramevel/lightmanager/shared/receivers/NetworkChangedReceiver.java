/*
 * Logs each network-change broadcast, then hands all status evaluation to
 * NotificationUtil.checkNetworkConnAndSystemStatus.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class NetworkChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        StorageUtil.sendToLog(context, "NetworkChangedReceiver.onReceive()...");
        NotificationUtil.checkNetworkConnAndSystemStatus(context);
    }
}
