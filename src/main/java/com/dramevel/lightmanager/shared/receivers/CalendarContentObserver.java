/*
 * Watches calendar changes and mirrors the state of calendar reminders onto the app's calendar
 * alert. On each change it reads the calendar setting. If the setting is on and notification
 * access is off, it counts the fired rows in the calendar provider's calendar_alerts table, then
 * creates or destroys the CALENDAR alert to match. The count is used only in that case. If the
 * setting is off, the alert is destroyed.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

public class CalendarContentObserver extends ContentObserver
{
	private static final String TAG = "CalendarContentObserver";
	
	// CalendarContract.CalendarAlerts: state of an alert, 1 = fired (the reminder pops up)
	private static final String COLUMN_STATE = "state";
	private static final int STATE_FIRED = 1;
	
	private Context m_Context;
	/**
	 * Created once in the constructor and reused on every change, for the calendar setting and the
	 * toast preference.
	 */
	private CSharedPref m_SharedPref;
	
	public CalendarContentObserver(Context context, Handler handler)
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
			
			CActiveNotification activeNotification = new CActiveNotification(m_Context);
			
			// Only this branch reads the calendar provider; the disabled branch destroys the alert
			// without checking whether one is active.
			if (m_SharedPref.new Calendar().isEnabled())
			{
				if (!AppUtil.isNotificationAccessEnabled(m_Context))			// if we have access to notification service, then do not continue with below operation
				{
					Cursor c = null;
					// Stays 0 unless the query succeeds, so only a real count of fired rows can
					// start an alert.
					int firedCount = 0;
					
					try
					{
					    // Asks only for the state column and filters on state = 1, so each
					    // returned row is one fired reminder. For example, two fired reminders and
					    // one already dismissed give a count of 2.
					    c = m_Context.getContentResolver().query(
					            Uri.withAppendedPath(Uri.parse("content://com.android.calendar/"), "calendar_alerts"),
					            new String[] { COLUMN_STATE },
					            COLUMN_STATE + " = " + String.valueOf(STATE_FIRED),
					            null,
					            null);
					
					    if (c == null)
					    {
					        return;						// no calendar provider or no permission
					    }
					
					    firedCount = c.getCount();
					}
					catch (Exception e)
					{
					    StorageUtil.sendToLog(m_Context, TAG + ".onChange(): " + e.getMessage());
					    // Any failure to read the provider leaves the alert as it is, as does a
					    // null cursor.
					    return;
					}
					finally 
					{
					    // Runs on both early returns and on success, so the cursor is closed
					    // before the alert is touched.
					    if (c != null) { c.close(); }
					}
					
					// A count of 3 with no active alert creates one, and a count of 0 with an
					// active alert destroys it. The isActive checks keep repeated change events
					// from creating or destroying the alert twice.
					if (firedCount > 0)
					{
						// a reminder has fired and is not dismissed yet
						if (!activeNotification.isActive(EApplication.CALENDAR))
						{
							NotificationUtil.createAlert(m_Context, EApplication.CALENDAR, null, false);
						}
					}
					else if (activeNotification.isActive(EApplication.CALENDAR))
					{
						// every reminder is dismissed
						NotificationUtil.destroyAlert(m_Context, EApplication.CALENDAR, false);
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
	        // Errors are reported only as an optional toast; the observer keeps running either
	        // way.
	        if (m_SharedPref.isShowToast()) { AppUtil.showToast(m_Context, TAG + ".onChange(): " + e.getMessage());  }
		}
	}
}
