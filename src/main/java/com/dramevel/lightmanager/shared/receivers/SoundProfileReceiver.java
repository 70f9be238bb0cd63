/*
 * Handles two custom intent actions that switch the LED on or off according to a sound profile,
 * and records the result as the night state in the sleep-time settings. It acts only in normal and
 * alternating modes and only while sleep time is disabled, so screen mode or an enabled sleep time
 * ignores the broadcast.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

public class SoundProfileReceiver extends BroadcastReceiver 
{
	private static final String TAG = "SoundProfileReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d (TAG, ".onReceive()...");
		
		CSharedPref sharedPref = new CSharedPref(context);
		CSleepTime sleepTime = new CSleepTime(context);
		
		try
		{
			switch (sharedPref.getOperatingMode())
			{
				case NORMAL:
				case ALTERNATING:
				    if (!sleepTime.isSleepTimeEnabled())
				    {
				        // The on-screen notice depends on the toast preference, while the
				        // night-state update below runs either way.
				        if (sharedPref.isShowToast())
				        {
				        	/*
				        	** display notification
				        	*/
				            NotificationUtil.createSoundProfileNotification(context, intent.getAction());
				        }
				        
					    // ENABLE_LED clears the night flag and DISABLE_LED sets it; any other
					    // action leaves it unchanged. A null action throws here and ends in the
					    // catch below.
					    if (intent.getAction().equals("Orion.Soft.intent.ENABLE_LED"))
					    {
					        sleepTime.setSoundProfileNight(false);
					    }
					    else 
					    {
						    if (intent.getAction().equals("Orion.Soft.intent.DISABLE_LED"))
						    {
						        sleepTime.setSoundProfileNight(true);
						    }
					    }
				    }
					break;			
			}
		}
		catch (Exception e)
		{
	        if (sharedPref.isShowToast()) { AppUtil.showToast(context, TAG + ".onReceive(): " + e.getMessage()); }
		}
	}
}
