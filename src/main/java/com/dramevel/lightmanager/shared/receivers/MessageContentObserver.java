/*
 * On each change it is notified of, counts unread rows in the SMS inbox and destroys the MESSAGE
 * alert when none remain. It never creates an alert. The context and the settings object are
 * captured once in the constructor and reused for every callback.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

public class MessageContentObserver extends ContentObserver {	
	
	private Context m_Context;
	private CSharedPref m_SharedPref;
	
	private static final String TAG = "MessageContentObserver";
	
	public MessageContentObserver(Context context, Handler handler) {
		super(handler);
		m_Context = context;
		m_SharedPref = new CSharedPref(context);
	}
	
	@Override
	public void onChange(boolean selfChange) {
		Log.d(TAG, ".onChange()...");
		try {
			if (m_SharedPref.new Message().isEnabled()) {
				Cursor c = null;
				try {
					// Only rows with read = 0 are counted, and only a count of zero leads to any
					// action.
					c = m_Context.getContentResolver().query(Uri.parse("content://sms/inbox"), null, "read = 0", null, null);
					int countUnreadSms = c.getCount();
					if (countUnreadSms == 0) {
						NotificationUtil.destroyAlert(m_Context, EApplication.MESSAGE, false);
					}
				} catch (Exception _ex) {
					if (m_SharedPref.isShowToast()) {
						AppUtil.showToast(m_Context, "MessageContentObserver.onChange(): " + _ex.getMessage());
					}
				} finally {
					c.close();
				}
			}
		} catch (Exception _ex) {
			if (m_SharedPref.isShowToast()) {
				AppUtil.showToast(m_Context, "MessageContentObserver.onChange(): " + _ex.getMessage());
			}
		}
	}
}
