package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class StartOnBootReceiver extends BroadcastReceiver
{
	private static final String TAG = "StartOnBootReceiver";

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		/*
		** Regardless of Operating Mode, this is the main receiver that goes off 
		** when the device has started, and it starts the Service if enabled...
		*/
		StorageUtil.sendToLog(context, TAG + ".onReceive() starts");
		
		CSharedPref sharedPref = new CSharedPref(context);
		
		switch (sharedPref.getOperatingMode())
		{
			case NORMAL:
			case ALTERNATING:
			case SCREEN:
				if (sharedPref.getStartOnBoot())
				{
					ServiceUtil.startLMService(context);
				}
				break;
		}
	}
}
