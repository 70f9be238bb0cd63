/*
 * Runs when the sleep period ends and restores output by operating mode. Normal and alternating
 * modes recreate alerts for any pending LED notifications, screen mode shows the refresh screen,
 * and the app notification is refreshed afterwards. Unlike the start receiver, it leaves the
 * battery alert flags untouched.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dramevel.lightmanager.shared.CScreenMode;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class SleepStopTimeReceiver extends BroadcastReceiver 
{
	private static final String TAG = "SleepStopTimeReceiver";	
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d (TAG, ".onReceive()...");
		
		StorageUtil.sendToLog(context, TAG + ".onReceive()...");
		
		CSharedPref sharedPref = new CSharedPref(context);
		CScreenMode screenMode = new CScreenMode(context);
		
		try
		{
			switch (sharedPref.getOperatingMode())
			{
				// Both modes share one branch, so alternating mode restores alerts the same way as
				// normal mode when sleep ends.
				case NORMAL:
				case ALTERNATING:
					/*
					** create alert for any LED notification
					*/
			        NotificationUtil.createAlertIfAny(context);
					break;
					
				case SCREEN:
	            	screenMode.showRefreshScreen(false);
					break;
			}
			
			// update App notification if necessary
			NotificationUtil.refreshAppNotification(context, false);
		}
		catch (Exception e)
		{
        	if (sharedPref.isShowToast()) { AppUtil.showToast(context, TAG + ".onReceive(): " + e.getMessage());  }
		}
	}
}
