/*
 * Wakes the screen briefly when a broadcast arrives by acquiring a dim-screen wake lock that also
 * turns the screen on.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.MessageUtil;

public class WakeScreenDelayReceiver extends BroadcastReceiver 
{
	private static final String TAG = "WakeScreenDelayReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent) 
    {
        CSharedPref sharedPref = new CSharedPref(context);
        
        try
        {
        	PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        	// ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, rather than only
        	// keeping an already lit screen on.
        	PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LM Delayed Wake Screen");
        	// With a timeout, the lock releases itself after 500 ms, so no explicit release call
        	// is made.
        	wakeLock.acquire(500);
        }
		catch (Exception e)
		{
			if (sharedPref.isShowToast()) 
			{ 
				MessageUtil.showToast(context, TAG + ".onReceive(): " + e.getMessage()); 
			}
		}
    }
}
