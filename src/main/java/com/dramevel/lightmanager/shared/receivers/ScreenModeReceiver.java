/*
 * Relays a system broadcast as two in-process local broadcasts, one asking for a screen refresh
 * and one for a screen translation. Because they go through LocalBroadcastManager, only receivers
 * registered in this app's process get them.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.MessageUtil;

public class ScreenModeReceiver extends BroadcastReceiver 
{
    private static final String TAG = "ScreenModeReceiver";
    
    /**
     * Static, so it is shared across all receiver instances; it is incremented only when both
     * sends finish without an exception.
     */
    private static int m_Counter = 0;		// holds the number of call for this method...
    
    @Override
    public void onReceive(Context context, Intent intent) 
    {
        CSharedPref sharedPref = new CSharedPref(context);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        
        Log.d (TAG, ".onReceive()");
        
        try
        {
	        Intent it1 = new Intent("ACTION_REFRESH_SCREEN");
	        lbm.sendBroadcast(it1);
	       
	        Intent it2 = new Intent("ACTION_TRANSLATE_SCREEN");
	        lbm.sendBroadcast(it2);
	        
	        ++m_Counter;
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
