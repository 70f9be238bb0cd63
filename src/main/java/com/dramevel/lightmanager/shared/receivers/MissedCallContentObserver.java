/*
 * Recounts new missed calls whenever the observed content changes and, when none are left,
 * destroys the MISSED_CALL alert. It never creates an alert; the count only decides whether to
 * clear one.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

public class MissedCallContentObserver extends ContentObserver {

	private Context m_Context;
	private CSharedPref m_SharedPref;
	
	private static final String TAG = "MissedCallContentObs";
	
	public MissedCallContentObserver(Context context, Handler handler) {
		super(handler);
		m_Context = context;
		m_SharedPref = new CSharedPref(context);
	}

	@Override
	public void onChange(boolean selfChange) {		
		Log.d(TAG, ".onChange()...");
		try {
			if (m_SharedPref.new MissedCall().isEnabled()) {
				int countMissedCall = 0;
				// The whole call log is read newest first with no filter, and each row is tested
				// in Java.
				String strOrder = android.provider.CallLog.Calls.DATE + " DESC";
				String strWhere = null;
				Cursor c = null;
				try {
					c = m_Context.getContentResolver().query(Uri.parse("content://call_log/calls"), null, strWhere, null, strOrder);
					while (c.moveToNext()) {
						try {
		                    // Type and NEW are read as strings and parsed, and a row whose values
		                    // don't parse is skipped. A row counts only when it is MISSED_TYPE
		                    // with NEW above 0.
		                    int type = Integer.parseInt(c.getString(c.getColumnIndex(android.provider.CallLog.Calls.TYPE)));
		                    int isNew = Integer.parseInt(c.getString(c.getColumnIndex(android.provider.CallLog.Calls.NEW)));
		                    if (type == android.provider.CallLog.Calls.MISSED_TYPE && isNew > 0) {		                    	
		                    	countMissedCall++;
		                    }
		                } catch (NumberFormatException _ex) {
		                }
					}				
					// With zero new missed calls, the alert is destroyed when
					// isWorkaround511EnvironmentEnabled is true, or otherwise only on API 21 and
					// later with notification access granted. In every other case it is left as it
					// is.
					if (countMissedCall == 0) {
						if (AppUtil.isWorkaround511EnvironmentEnabled(m_Context)) {
							NotificationUtil.destroyAlert(m_Context, EApplication.MISSED_CALL, false);
						} else {
							if (Build.VERSION.SDK_INT >= 21 && AppUtil.isNotificationAccessEnabled(m_Context)) {
								NotificationUtil.destroyAlert(m_Context, EApplication.MISSED_CALL, false);
							}
						}						
					}
				} catch (Exception _ex) {
					if (m_SharedPref.isShowToast()) {
						AppUtil.showToast(m_Context, TAG + ".onChange(): " + _ex.getMessage());
					}
				} finally {
					c.close();
				}
			}
		} catch (Exception _ex) {
			// The outer catch covers failures in the settings check, and both catches only toast
			// when isShowToast() is set.
			if (m_SharedPref.isShowToast()) {
				AppUtil.showToast(m_Context, TAG + ".onChange(): " + _ex.getMessage());
			}
		}
	}
}
