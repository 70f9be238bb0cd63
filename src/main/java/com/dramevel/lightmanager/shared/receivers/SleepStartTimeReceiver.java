/*
 * Runs when the sleep period starts. It clears the active flags for the three battery alerts,
 * silences LED output according to the operating mode, then refreshes the app notification. Normal
 * mode removes every alert and turns the LED off. Alternating mode does the same unless more than
 * one active notification remains, in which case the alerts are removed but the LED is left as is.
 * Screen mode only shows the refresh screen, and any exception skips the rest, shown as a toast
 * only if enabled.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dramevel.lightmanager.shared.CScreenMode;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class SleepStartTimeReceiver extends BroadcastReceiver 
{
	private static final String TAG = "SleepStartTimeReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d (TAG, ".onReceive()...");
		
		StorageUtil.sendToLog(context, TAG + ".onReceive()...");
		
		CSharedPref sharedPref = new CSharedPref(context);
		CScreenMode screenMode = new CScreenMode(context);
		CActiveNotification activeNotification = new CActiveNotification(context);
		
		try
		{
			// cancel Active Notification flag regardless of the current operating mode...
			activeNotification.deactivate(EApplication.BATTERY_CHARGING);        // reset...
			activeNotification.deactivate(EApplication.BATTERY_LOW);             // reset...
            activeNotification.deactivate(EApplication.BATTERY_CHARGED);         // reset..
			
			switch (sharedPref.getOperatingMode())
    		{
    			case NORMAL:
                    /*
                    ** destroy all created LED alerts when Sleep Time enabled
                    */
                    NotificationUtil.destroyAllAlert(context);
                    NotificationUtil.turnOffLed(context);							// turn off LED
	    			break;
	    			
    			case ALTERNATING:
	    			// Example: with a count of 2, only destroyAllAlert runs; with a count of 0 or
	    			// 1, turnOffLed runs after it as well.
	    			if (activeNotification.getCount() > 1)
	    			{
                        NotificationUtil.destroyAllAlert(context);
	    			}
	    			else 
	    			{
                        NotificationUtil.destroyAllAlert(context);
	    				NotificationUtil.turnOffLed(context);
	    			}
	    			break;
	    		
    			// Screen mode removes no alerts here, only redraws the refresh screen.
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
