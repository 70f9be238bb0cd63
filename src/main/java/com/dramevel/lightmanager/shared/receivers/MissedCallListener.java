/*
 * Tracks phone call states to raise or clear a missed-call alert. RINGING stores the caller's
 * number and resolved contact name in CActiveNotification and, on older platforms, sets the static
 * wasRinging flag. OFFHOOK means the call was answered, so it clears the alert and the flag. An
 * IDLE that arrives while the flag is still set counts as a missed call and checks the global and
 * per-contact settings in CSharedPref. Because wasRinging is static, all listener instances share
 * one ringing state. The IDLE decision therefore depends on a RINGING having been seen first, with
 * no OFFHOOK in between.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ContactUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

import org.json.JSONObject;

public class MissedCallListener extends PhoneStateListener {
    private static final String TAG = "MissedCallListener";

    private Context m_Context;
    private CSharedPref m_SharedPref;
    private CActiveNotification m_ActiveNotification;
    /**
     * Static, so it outlives any single listener instance. Only RINGING sets it, and only below
     * Android 8.0; OFFHOOK or the IDLE that consumes it clears it.
     */
    private static boolean wasRinging = false;

    public MissedCallListener(Context context) {
        super();
        m_Context = context;
        m_SharedPref = new CSharedPref(context);
        m_ActiveNotification = new CActiveNotification(context);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.d(TAG, ".onCallStateChanged()...");
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: {
                try {
                    StorageUtil.sendToLog(m_Context, "MissedCallListener.onCallStateChanged(): IDLE");
                    if (wasRinging) {
                        if (m_SharedPref.new MissedCall().isEnabled()) { //The phone call was missed.
                            try {
                                // The per-contact map is a JSON object keyed by the contact name
                                // stored during RINGING. When that name has no entry,
                                // getJSONObject throws, the catch below runs and the alert is
                                // raised anyway.
                                JSONObject joContact = m_SharedPref.getMissedCallByContact().getJSONObject(m_ActiveNotification.getMissedCallContactName());
                                // A json_enable of exactly 1 raises the alert; any other value,
                                // such as 0, clears it.
                                if (joContact.getInt(m_Context.getString(R.string.json_enable)) == 1) {
                                    NotificationUtil.createAlert(m_Context, EApplication.MISSED_CALL, null, false);
                                } else
                                    NotificationUtil.destroyAlert(m_Context, EApplication.MISSED_CALL, true);
                            } catch (Exception e) {
                                NotificationUtil.createAlert(m_Context, EApplication.MISSED_CALL, null, false);
                            }
                        } else
                            NotificationUtil.destroyAlert(m_Context, EApplication.MISSED_CALL, false);
                        // Reset so that a later IDLE without a new RINGING does not report the
                        // same call again.
                        wasRinging = false;
                    }
                    // Runs on every IDLE, whether or not a call was missed, to record that no call
                    // is in progress.
                    m_ActiveNotification.setIsOnCallNow(false);
                } catch (Exception e) {
                    if (m_SharedPref.isShowToast()) {
                        AppUtil.showToast(m_Context, "MissedCallListener.onCallStateChanged(): " + e.getMessage());
                    }
                }
            }
            break;
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                try {
                    StorageUtil.sendToLog(m_Context, "MissedCallListener.onCallStateChanged(): OFFHOOK");
                    // Going off-hook means the call was picked up, so any missed-call alert is
                    // removed and the pending ringing state is dropped.
                    NotificationUtil.destroyAlert(m_Context, EApplication.MISSED_CALL, false);
                    m_ActiveNotification.setIsOnCallNow(true);
                    wasRinging = false;
                } catch (Exception e) {
                    if (m_SharedPref.isShowToast()) {
                        AppUtil.showToast(m_Context, "MissedCallListener.onCallStateChanged(): " + e.getMessage());
                    }
                }
            }
            break;
            case TelephonyManager.CALL_STATE_RINGING: {
                try {
                    StorageUtil.sendToLog(m_Context, "MissedCallListener.onCallStateChanged(): RINGING");
                    String contactName = ContactUtil.getContactName(m_Context, incomingNumber);
                    StorageUtil.sendToLog(m_Context, "MissedCallListener.onCallStateChanged(): Incoming Number: " + incomingNumber);
                    StorageUtil.sendToLog(m_Context, "MissedCallListener.onCallStateChanged(): Contact Name: " + contactName);
                    m_ActiveNotification.setMissedCallContactName(contactName);
                    m_ActiveNotification.setMissedCallPhoneNum(incomingNumber);
                    // On Android 8.0 (API 26) and newer the flag stays false, so the following
                    // IDLE skips the missed-call block; only older versions reach it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        wasRinging = false;
                    else
                        wasRinging = true;
                } catch (Exception e) {
                    if (m_SharedPref.isShowToast()) {
                        AppUtil.showToast(m_Context, "MissedCallListener.onCallStateChanged(): " + e.getMessage());
                    }
                }
            }
        }
    }
}
