/*
 * Handles a power-disconnected broadcast by undoing the charging state: it marks the stored
 * battery status as discharging, clears the charging and charged icons and alerts, resets the
 * sleep-time charging flags, then refreshes the app notification. Every helper is built fresh from
 * the given context on each call, so the receiver keeps no state of its own. An exception at any
 * step skips the remaining steps and is shown as a toast only when that preference is on.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class PowerDisconnectedReceiver extends BroadcastReceiver 
{
	private final static String TAG = "PowerDisconnectedRcv";
	
	public PowerDisconnectedReceiver()
	{
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		StorageUtil.sendToLog(context, TAG + ".onReceive()...");
		
		CSharedPref sharedPref = new CSharedPref(context);
		CSleepTime sleepTime = new CSleepTime(context);
		CActiveNotification activeNotification = new CActiveNotification(context);
		
		try
		{
			/*
			** device disconnected from the charger, reverse the changes...
			*/
			activeNotification.setBatteryStatus(EBatteryStatus.BATTERY_DISCHARGING);
			// Null bitmaps are stored for both charging-related entries once the status is
			// discharging.
			activeNotification.setBitmapIcon(EApplication.BATTERY_CHARGING, null);
			activeNotification.setBitmapIcon(EApplication.BATTERY_CHARGED, null);
			
			NotificationUtil.destroyAlert(context, EApplication.BATTERY_CHARGED, false);
			NotificationUtil.destroyAlert(context, EApplication.BATTERY_CHARGING, false);
			
			sleepTime.setBatteryCharging(false);
			sleepTime.setBatteryCharged(false);
			
			// Runs last so the app notification is rebuilt only after the status, icons, alerts
			// and sleep-time flags above have all been reset.
			NotificationUtil.refreshAppNotification(context, false);
		}
		catch (Exception e)
		{
			if (sharedPref.isShowToast()) { AppUtil.showToast(context, ".onReceive(): " + e.getMessage());  }
		}
	}
}
