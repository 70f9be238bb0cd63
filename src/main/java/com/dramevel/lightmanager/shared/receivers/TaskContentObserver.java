/*
 * Watches a content change and, when the calendar alert is enabled and notification access is not
 * granted, looks up a task reminder due within about a second of now. If that reminder's state is
 * 1, it creates a calendar LED alert. When the calendar alert is disabled, it destroys any
 * calendar alert instead. The context and preferences are kept from construction and reused on
 * every change.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class TaskContentObserver extends ContentObserver
{
	private static final String TAG = "TaskContentObserver";
	
	private Context m_Context;
	private CSharedPref m_SharedPref;
	
	public TaskContentObserver(Context context, Handler handler)
	{
		super(handler);
		
		m_Context = context;
		m_SharedPref = new CSharedPref(context);
	}
	
	@Override
	public void onChange(boolean selfChange)
	{
		try
		{
			StorageUtil.sendToLog(m_Context, TAG + ".onChange()");
			
			if (m_SharedPref.new Calendar().isEnabled())
			{
				if (!AppUtil.isNotificationAccessEnabled(m_Context))			// if we have access to notification service, then do not continue with below operation
				{
					Cursor c = null;
					
					try
					{
					    long timeNow = System.currentTimeMillis();
					
					    // Both bounds are strict: with now at 10,000 ms, reminder times from 9,002
					    // to 10,998 match.
					    c = m_Context.getContentResolver().query(
					            Uri.withAppendedPath(Uri.parse("content://com.android.calendar/"), "TasksReminders"),
					            null,
					            "reminder_time > " + String.valueOf(timeNow - 999) + " AND reminder_time < " + String.valueOf(timeNow + 999),
					            null,
					            null);
					
					    // A missing cursor or no matching row ends the call quietly; the finally
					    // block still closes any cursor.
					    if (c == null || c.getCount() == 0)
					    {
					        return;
					    }
					
					    // Only the first matching row is checked, even when several reminders fall
					    // inside the window.
					    c.moveToFirst();
					
					    if (c.getInt(c.getColumnIndex("state")) == 1)           // value of 1 == notification pop-up...
					    {
					        // On API levels 19 and 20 only, the thread waits 250 ms before the
					        // alert is created.
					        if (Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT == 20)
					        {
					            Thread.sleep(250);
					        }
					        
					        NotificationUtil.createAlert(m_Context, EApplication.CALENDAR, null, false); 
					    } 
					}
					catch (Exception e)
					{
					}
					finally 
					{
					    // Runs on every path, including the early return and a caught exception.
					    if (c != null) { c.close(); }
					}
				}
			}
			else 
			{
				// disable alert...
				NotificationUtil.destroyAlert(m_Context, EApplication.CALENDAR, false); 
			}
		}
		catch (Exception e)
		{
	        if (m_SharedPref.isShowToast()) { AppUtil.showToast(m_Context, TAG + ".onChange(): " + e.getMessage());  }
		}
	}
}
