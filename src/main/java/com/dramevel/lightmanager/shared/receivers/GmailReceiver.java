/*
 * Reacts to mail-app broadcasts about unread mail by creating or destroying the GMAIL alert. It
 * takes the account from the intent, stops if that account is disabled, then derives two flags:
 * whether the broadcast's label counts as priority, and whether priority-inbox handling applies.
 * An alert is only touched when the two flags agree; otherwise the LED is turned off. Settings
 * come from CSharedPref JSON objects keyed by account name, or by account name, a space and a
 * label.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GmailReceiver extends BroadcastReceiver {
		
	private static final String TAG = "GmailReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		StorageUtil.sendToLog(context, "GmailReceiver.onReceive()");
		CSharedPref sharedPref = new CSharedPref(context);
		CActiveNotification activeNotification = new CActiveNotification(context);
		if (sharedPref.new Gmail().isEnabled()) {
			boolean isPriority = false;
			boolean isUsePriorityInbox = false;
			String action = intent.getAction();
			StorageUtil.sendToLog(context, "GmailReceiver.onReceive(): Gmail Account: " + intent.getStringExtra("account"));
			// Without this extra, the lookups below use whatever name getGmailAccountName()
			// already returns.
			if (intent.getStringExtra("account") != null) {
				activeNotification.setGmailAccountName(intent.getStringExtra("account"));
			}
			//- Check if enable by account
			if (sharedPref.getOperatingMode() == EOperatingMode.NORMAL || sharedPref.getOperatingMode() == EOperatingMode.ALTERNATING) {
				JSONObject joAllAccount = sharedPref.getGmailByAccount();
				if (joAllAccount != null) {
					try {
						// A missing account key throws JSONException, which is ignored, so only an
						// explicit enable value of 0 drops the broadcast; the other operating
						// modes skip this check.
						JSONObject joAccount = joAllAccount.getJSONObject(activeNotification.getGmailAccountName());
						if (joAccount != null) {
							if (Integer.valueOf(joAccount.getString(context.getString(R.string.json_enable))).intValue() == 0) {
								return;
							}
						}
					} catch (JSONException e) {
					}
				}
			}
			JSONObject joAllLabel = sharedPref.getGmailByLabel();
			if (joAllLabel != null) {
				try {
					// Priority-inbox handling is on when a label entry named "<account>
					// ^UsePriorityInbox" exists; a missing key throws and leaves the flag false.
					JSONObject oInbox = joAllLabel.getJSONObject(activeNotification.getGmailAccountName() + " " + "^UsePriorityInbox");
					if (oInbox != null) {
						isUsePriorityInbox = true;
					}
				} catch (JSONException e) {
				}
			}
			// The initial priority comes from the label: the data URI for PROVIDER_CHANGED, the
			// notificationLabel extra for update_notification. Only ^iim starts out as priority.
			if ("android.intent.action.PROVIDER_CHANGED".equals(action)) {
            	if ("content://gmail-ls/unread/^iim".equals(intent.getDataString())) {
            	    isPriority = true;
            	} else {
            	    isPriority = false;
            	}				
			} else if ("com.android.mail.action.update_notification".equals(action)) {
				if ("^iim".equals(intent.getStringExtra("notificationLabel"))) {
            	    isPriority = true;
            	} else {
            	    isPriority = false;
            	}   
			}
			try {
				// Below API 23, priority-inbox handling survives only if the mail app's
				// versionCode is at least 156, because AND with false clears it. From API 23 on,
				// the method returns here. A missing package only toasts and keeps both flags.
				int mVersionCode = context.getPackageManager().getPackageInfo("com.google.android.gm", 0).versionCode;
				if (Build.VERSION.SDK_INT < 23) {
					if (mVersionCode >= 156) {
						isUsePriorityInbox = isUsePriorityInbox & true;
					} else {
						isUsePriorityInbox = isUsePriorityInbox & false;
					}
				} else {
					return;
				}
			} catch (Exception _ex) {
				if (sharedPref.isShowToast()) {
					AppUtil.showToast(context, "GmailReceiver.onReceive(): " + _ex.getMessage());
				}
			}
			JSONObject oLabel = null;
			try {
				if ("android.intent.action.PROVIDER_CHANGED".equals(action)) {
					oLabel = joAllLabel.getJSONObject(activeNotification.getGmailAccountName() + " " + intent.getDataString().substring(26));
				} else if ("com.android.mail.action.update_notification".equals(action)) {
					oLabel = joAllLabel.getJSONObject(activeNotification.getGmailAccountName() + " " + intent.getStringExtra("notificationLabel"));
				}
			} catch (Exception _ex) {
			}
			if (isUsePriorityInbox) {
				//- a configured label counts as priority
				if (oLabel != null) {
					isPriority = true;
				}
			} else {
				//- system labels are not checked against the configured labels
				boolean isExclude = false;
				// An excluded label keeps the isPriority value set by the ^iim test above.
				if ("android.intent.action.PROVIDER_CHANGED".equals(action)) {
					if ("^sq_ig_i_personal".equals(intent.getDataString().substring(26))) {
						isExclude = true;
					} else if ("^t".equals(intent.getDataString().substring(26))) {
						isExclude = true;
					} else if ("^io_im".equals(intent.getDataString().substring(26))) {
						isExclude = true;
					} else if ("^f".equals(intent.getDataString().substring(26))) {
						isExclude = true;
					} else if ("^all".equals(intent.getDataString().substring(26))) {
						isExclude = true;
					} else if ("^s".equals(intent.getDataString().substring(26))) {
						isExclude = true;
					} else if ("^i".equals(intent.getDataString().substring(26))) {
						isExclude = true;
					} else if ("^iim".equals(intent.getDataString().substring(26))) {
						isExclude = true;
					}										
				} else if ("com.android.mail.action.update_notification".equals(action)) {
					if ("^sq_ig_i_personal".equals(intent.getStringExtra("notificationLabel"))) {
						isExclude = true;
					} else if ("^t".equals(intent.getStringExtra("notificationLabel"))) {
						isExclude = true;
					} else if ("^io_im".equals(intent.getStringExtra("notificationLabel"))) {
						isExclude = true;
					} else if ("^f".equals(intent.getStringExtra("notificationLabel"))) {
						isExclude = true;
					} else if ("^all".equals(intent.getStringExtra("notificationLabel"))) {
						isExclude = true;
					} else if ("^s".equals(intent.getStringExtra("notificationLabel"))) {
						isExclude = true;
					} else if ("^i".equals(intent.getStringExtra("notificationLabel"))) {
						isExclude = true;
					} else if ("^iim".equals(intent.getStringExtra("notificationLabel"))) {
						isExclude = true;
					}					
				}
				// Example: with priority inbox off, an unconfigured, non-excluded label becomes
				// priority and fails the test below, so only the LED is turned off. A configured
				// label stays non-priority and goes on to alert.
				if (!isExclude && oLabel == null) {
					isPriority = true;			
				}
			}
			// Proceeds only when isPriority equals isUsePriorityInbox.
			if (isPriority && isUsePriorityInbox || !isPriority && !isUsePriorityInbox) {
				// Needs a positive count and getAttention, which defaults to true. The account's
				// enable value must be exactly 1; a missing account entry throws and falls back to
				// creating the alert.
				if (intent.getIntExtra("count", 0) > 0 && intent.getBooleanExtra("getAttention", true)) {
					try {
						JSONObject joAccount = sharedPref.getGmailByAccount().getJSONObject(activeNotification.getGmailAccountName());
						if (joAccount.getInt(context.getString(R.string.json_enable)) == 1) {
							NotificationUtil.createAlert(context, EApplication.GMAIL, null, false);
						} else {
							NotificationUtil.destroyAlert(context, EApplication.GMAIL, true);
						}
					} catch (Exception e) {
						NotificationUtil.createAlert(context, EApplication.GMAIL, null, false);
					}						
				} else if (!AppUtil.isWorkaround511EnvironmentEnabled(context)
						&& !AppUtil.isAllowRecreateEnvironment(context, EApplication.GMAIL)) {
					// A zero count tears the alert down unless either AppUtil environment check
					// says to keep it.
					NotificationUtil.destroyAlert(context, EApplication.GMAIL, false);
				}
			} else {
				NotificationUtil.turnOffLed(context);
			}
		}
	}
}
