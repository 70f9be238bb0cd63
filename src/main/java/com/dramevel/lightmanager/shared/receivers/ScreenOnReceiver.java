/*
 * Reacts to two system broadcasts. On screen on, it optionally clears all LED alerts, restarts the
 * foreground-app check and clears the screen-timeout flag. On user unlock, it optionally clears
 * all LED alerts and, when fingerprint is enabled, sends a local broadcast asking screen mode to
 * finish immediately. Separate preferences control clearing on screen on and on unlock, and any
 * other action does nothing.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dramevel.lightmanager.shared.CScreenMode;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.foregroundapp.CForegoundAppCheck;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.SystemUtil;

public class ScreenOnReceiver extends BroadcastReceiver 
{
	private static final String TAG = "ScreenOnReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		CSharedPref sharedPref = new CSharedPref(context);
		CForegoundAppCheck appCheck = new CForegoundAppCheck(context);
		
		CScreenMode screenMode = new CScreenMode(context);
		
		try
		{
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) 
			{
				if (sharedPref.isCancelLedAfterScreenOn()) 
				{
		            // destroy LED notifications
		            NotificationUtil.destroyAllAlert(context);
				}
				
				// Stop then start restarts the check on each screen on, pairing with the stop in
				// ScreenOffReceiver.
				appCheck.stop();
				appCheck.start();
				
				// Cleared so a later screen-off in screen mode can show the refresh screen again.
				screenMode.setScreenTimeout(false);
			}
			else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
			{
				if (sharedPref.isCancelLedAfterUnlock()) 
				{
		            // destroy LED notifications			
		            NotificationUtil.destroyAllAlert(context);
				}
				
				/*
				** If Fingerprint was enabled, then finish the Screen Mode and all if necessary
				*/
				if (SystemUtil.isFingerprintEnabled(context))
				{
					LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
					
			        Intent it = new Intent("ACTION_FINISH_SCREEN");			// hide or destroy Screen Mode
			        it.putExtra("EXTRA_FINISH_IMMEDIATE", true);
			        lbm.sendBroadcast(it);
				}
			}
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
