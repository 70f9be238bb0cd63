/*
 * Restarts the LM service through ServiceUtil after this app's package is replaced; failures are
 * shown only as an optional toast.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;

public class PackageReplacedReceiver extends BroadcastReceiver {
    private static final String TAG = "PackageReplacedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        CSharedPref sharedPref = new CSharedPref(context);
        try {
            // ACTION_MY_PACKAGE_REPLACED short-circuits the check. For any other action, the data
            // string must begin with "package:" plus this app's package name, and a null data
            // string throws into the catch.
            if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction()) || intent.getDataString().startsWith("package:" + context.getPackageName())) {
                ServiceUtil.restartLMService(context);
            }
        } catch (Exception e) {
            if (sharedPref.isShowToast()) {
                MessageUtil.showToast(context, "PackageReplacedReceiver.onReceive(): " + e.getMessage());
            }
        }
    }
}
