/*
 * Undoes the low-battery state. The status goes back to discharging only if it was low, so a
 * charging or charged status set elsewhere is kept. It then clears the low icon, destroys the low
 * alert and refreshes the notification, which can end low-battery sleep time. BatteryReceiver
 * calls onReceive directly when the level rises above the threshold or when a charger is
 * connected.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class BatteryOkReceiver extends BroadcastReceiver 
{
	private final static String TAG = "BatteryOkReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		StorageUtil.sendToLog(context, TAG + ".onReceive()...");
		
		CSharedPref sharedPref = new CSharedPref(context);
		CActiveNotification activeNotification = new CActiveNotification(context);
		
		try
		{
			/*
			** battery no longer low, reverse the changes... (charging or charged stay as they are)
			*/
			if (activeNotification.getBatteryStatus() == EBatteryStatus.BATTERY_LOW)
			{
				activeNotification.setBatteryStatus(EBatteryStatus.BATTERY_DISCHARGING);
			}
			// The icon is cleared and the alert destroyed whatever the previous status was.
			activeNotification.setBitmapIcon(EApplication.BATTERY_LOW, null);
			
			NotificationUtil.destroyAlert(context, EApplication.BATTERY_LOW, false);
			
			// Runs after the status change, so the refreshed notification reflects that
			// low-battery sleep time may be over.
			NotificationUtil.refreshAppNotification(context, false);
		}
		catch (Exception e)
		{
			if (sharedPref.isShowToast()) { AppUtil.showToast(context, TAG + ".onReceive(): " + e.getMessage());  }
		}
	}
}
