package com.dramevel.lightmanager.shared.receivers;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class SystemContentObserver extends ContentObserver
{
	private final static String TAG = "SystemContentObserver";
	
	private Context m_Context;
	private CSharedPref m_SharedPref;
	
	public SystemContentObserver(Context context, Handler handler)
	{
		super(handler);

		m_Context = context;
		m_SharedPref = new CSharedPref(context);
	}

	// "selfChange" is not used; every change is handled the same way
	@Override
	public void onChange(boolean selfChange)
	{
		StorageUtil.sendToLog(m_Context, TAG + ".onChange()...");
		
		try
		{
			/*
			** network connection and system status alerts...
			*/
			NotificationUtil.checkNetworkConnAndSystemStatus(m_Context);
			
			/*
			** check for app notification and refresh if necessary...
			*/
			NotificationUtil.refreshAppNotification(m_Context, false);
		}
		catch (Exception e)
		{
        	if (m_SharedPref.isShowToast()) { AppUtil.showToast(m_Context, TAG + ".onChange(): " + e.getMessage()); }
		}
	}
}
