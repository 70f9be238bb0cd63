/*
 * Handles the auto-cancel alarm of a single alert. It reads the EApplication name from the
 * EXTRA_APPLICATION extra and destroys that alert only if it is still active. A missing name ends
 * the call without any action. A name that matches no constant makes valueOf throw, and that
 * failure, like any other, shows up only as a toast when the user has toasts turned on.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

/**
 * AutoCancelSingleReceiver.java: the auto-cancel time of an alert is over, destroy it.
 * Alarm set by {@link CActiveNotification#setExpirationTimer(EApplication)}, extra EXTRA_APPLICATION = EApplication name.
 */
public class AutoCancelSingleReceiver extends BroadcastReceiver
{
	private static final String TAG = "AutoCancelSingleRcv";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d (TAG, ".onReceive()...");

		// Built before the try so that the catch block can still read the toast setting.
		CSharedPref sharedPref = new CSharedPref(context);

		try
		{
			String applicationName = intent.getStringExtra("EXTRA_APPLICATION");
			StorageUtil.sendToLog(context, TAG + ".onReceive(): " + applicationName);

			if (applicationName == null)
			{
				return;
			}

			// valueOf needs the exact constant name, case-sensitive: "BATTERY_LOW" gives
			// EApplication.BATTERY_LOW, while any other string throws IllegalArgumentException
			// into the catch below.
			EApplication application = EApplication.valueOf(applicationName);
			CActiveNotification activeNotification = new CActiveNotification(context);

			// the alert may have been cleared meanwhile
			if (activeNotification.isActive(application))
			{
				NotificationUtil.destroyAlert(context, application, false);
				Log.d(TAG, ".onReceive(): Destroy " + application.name() + " alert");
			}
		}
		catch (Exception e)
		{
			if (sharedPref.isShowToast()) { AppUtil.showToast(context, TAG + ".onReceive(): " + e.getMessage());  }
		}
	}
}
