/*
 * Handles incoming-SMS broadcasts that carry a pdus extra. From API 19, when the default SMS app
 * matches one of the seven listed package names, it only records the sender's contact name in that
 * app's slot of CActiveNotification, and for the first name in the list it records nothing.
 * Otherwise it stores the name as the stock message contact. It then calls createSmsAlert unless a
 * known messaging app is in front of an interactive screen. Finally it copies the name into every
 * enabled third-party slot.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Telephony;
import android.telephony.SmsMessage;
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

public class MessageReceiver extends BroadcastReceiver {	
	
	private static final String TAG = "MessageReceiver";
	
	/**
	 * Both fields are rebuilt on every onReceive and read by createSmsAlert, so that method only
	 * works after onReceive has set them.
	 */
	private CSharedPref m_SharedPref;
	private CActiveNotification m_ActiveNotification;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, ".onReceive()...");
		
		m_SharedPref = new CSharedPref(context);
		m_ActiveNotification = new CActiveNotification(context);
		try {
			// This check runs only on API 19 and later. Below that, and for any other default app,
			// the stock branch further down runs instead. Package names are compared ignoring
			// case.
			if (Build.VERSION.SDK_INT >= 19 && (Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.google.android.talk") || 
					Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.jb.gosms") || 
					Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.handcent.nextsms") || 
					Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.handcent.app.nextsms") || 
					Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.p1.chompsms") ||
					Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.textra") ||
					Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.verizon.messaging.vzmsgs"))) {
				//- nothing is recorded when the default app is com.google.android.talk
				if (!Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.google.android.talk")) {
					// Each branch acts only when that app's feature is enabled in settings, and
					// none of them creates or destroys an alert.
					if (Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.jb.gosms")) {
						if (m_SharedPref.new GoSms().isEnabled()) {
							Object messages[] = (Object[])intent.getExtras().get("pdus");
							SmsMessage smsMessage[] = new SmsMessage[messages.length];
							// Only the first PDU is parsed, and its display originating address is
							// the key passed to ContactUtil.getContactName. An empty pdus array
							// throws at index 0 and lands in the outer catch.
							smsMessage[0] = SmsMessage.createFromPdu((byte[])messages[0]);
							String contactId = smsMessage[0].getDisplayOriginatingAddress();
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Originating Address: " + contactId);
							final String contactName = ContactUtil.getContactName(context, contactId);
							// Only this app's slot is updated; the stock message contact is left
							// unchanged on this path.
							m_ActiveNotification.setGoSmsContactName(contactName);
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Contact Name: " + contactName);
						}
					} else if (Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.handcent.nextsms") ||
							Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.handcent.app.nextsms")) {
						if (m_SharedPref.new HandcentSms().isEnabled()) {
							Object messages[] = (Object[])intent.getExtras().get("pdus");
							SmsMessage smsMessage[] = new SmsMessage[messages.length];
							smsMessage[0] = SmsMessage.createFromPdu((byte[])messages[0]);
							String contactId = smsMessage[0].getDisplayOriginatingAddress();
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Originating Address: " + contactId);
							final String contactName = ContactUtil.getContactName(context, contactId);
							m_ActiveNotification.setHandcentSmsContactName(contactName);
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Contact Name: " + contactName);
						}
					} else if (Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.p1.chompsms")) {
						if (m_SharedPref.new ChompSms().isEnabled()) {
							Object messages[] = (Object[])intent.getExtras().get("pdus");
							SmsMessage smsMessage[] = new SmsMessage[messages.length];
							smsMessage[0] = SmsMessage.createFromPdu((byte[])messages[0]);
							String contactId = smsMessage[0].getDisplayOriginatingAddress();
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Originating Address: " + contactId);
							final String contactName = ContactUtil.getContactName(context, contactId);
							m_ActiveNotification.setChompSmsContactName(contactName);
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Contact Name: " + contactName);
						}
					} else if (Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.textra")) {
						if (m_SharedPref.new TextraSms().isEnabled()) {
							Object messages[] = (Object[])intent.getExtras().get("pdus");
							SmsMessage smsMessage[] = new SmsMessage[messages.length];
							smsMessage[0] = SmsMessage.createFromPdu((byte[])messages[0]);
							String contactId = smsMessage[0].getDisplayOriginatingAddress();
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Originating Address: " + contactId);
							final String contactName = ContactUtil.getContactName(context, contactId);
							m_ActiveNotification.setTextraSmsContactName(contactName);
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Contact Name: " + contactName);
						}
					} else if (Telephony.Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.verizon.messaging.vzmsgs")) {
						if (m_SharedPref.new VerizonMessages().isEnabled()) {
							Object messages[] = (Object[])intent.getExtras().get("pdus");
							SmsMessage smsMessage[] = new SmsMessage[messages.length];
							smsMessage[0] = SmsMessage.createFromPdu((byte[])messages[0]);
							String contactId = smsMessage[0].getDisplayOriginatingAddress();
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Originating Address: " + contactId);
							final String contactName = ContactUtil.getContactName(context, contactId);
							m_ActiveNotification.setVerizonMessagesContactName(contactName);
							StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Contact Name: " + contactName);
						}
					}
				}
			} else {
				// This is the same first-PDU lookup as above. The name is stored as the message
				// contact, and the message is marked as not MMS before createSmsAlert reads it.
				Object messages[] = (Object[])intent.getExtras().get("pdus");
				SmsMessage smsMessage[] = new SmsMessage[messages.length];
				smsMessage[0] = SmsMessage.createFromPdu((byte[])messages[0]);
				String contactId = smsMessage[0].getDisplayOriginatingAddress();
				StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Originating Address: " + contactId);
				final String contactName = ContactUtil.getContactName(context, contactId);
				m_ActiveNotification.setMessageContactName(contactName);
				m_ActiveNotification.setIsMms(false);
				StorageUtil.sendToLog(context, "MessageReceiver.onReceive(): Contact Name: " + contactName);
				//- Do no alert if the sms messages app is opening
				PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				// Below API 21 the alert is always attempted. From API 21 on, it is skipped when
				// the screen is interactive and any of the five listed messaging packages is
				// reported in the foreground.
				if (Build.VERSION.SDK_INT < 21) {
					createSmsAlert(context);
				} else {
					if (powerManager.isInteractive() && (AppUtil.isAppOnForegound(context, "com.samsung.android.messaging") || 
							AppUtil.isAppOnForegound(context, "com.android.mms") ||
							AppUtil.isAppOnForegound(context, "com.google.android.apps.messaging") || 
							AppUtil.isAppOnForegound(context, "com.motorola.messaging") ||
							AppUtil.isAppOnForegound(context, "com.sonyericsson.conversations"))) {
						//- do nothing here
					} else {
						createSmsAlert(context);
					}
				}
				//-trick for digest GoSms
				if (m_SharedPref.new GoSms().isEnabled()) {
					// These copies run after the alert step and do not depend on its outcome, so
					// each enabled third-party slot also holds this sender.
					m_ActiveNotification.setGoSmsContactName(ContactUtil.getContactName(context, contactId));
				}
				//-trick for digest HandcentSms
				if (m_SharedPref.new HandcentSms().isEnabled()) {
					m_ActiveNotification.setHandcentSmsContactName(ContactUtil.getContactName(context, contactId));
				}
				//-trick for digest ChompSms
				if (m_SharedPref.new ChompSms().isEnabled()) {
					m_ActiveNotification.setChompSmsContactName(ContactUtil.getContactName(context, contactId));
				}
				//-trick for digest TextraSms
				if (m_SharedPref.new TextraSms().isEnabled()) {
					m_ActiveNotification.setTextraSmsContactName(ContactUtil.getContactName(context, contactId));
				}
				//-trick for digest VerizonMessages
				if (m_SharedPref.new VerizonMessages().isEnabled()) {
					m_ActiveNotification.setVerizonMessagesContactName(ContactUtil.getContactName(context, contactId));
				}				
			}			
		} catch (Exception _ex) {
			// Any exception in onReceive ends up here, and it only toasts when isShowToast() is
			// set.
			if (m_SharedPref.isShowToast()) {
				AppUtil.showToast(context, "MessageReceiver.onReceive(): " + _ex.getMessage());
			}
		}
    }
	
	/**
	 * Applies the per-contact setting to the MESSAGE alert. Filtering mode NA_ONLY does nothing,
	 * and any other mode acts only up to API 21. Example: a contact entry with enable 0 destroys
	 * the alert, while enable 1 or no entry at all, where the lookup throws, creates it. When the
	 * stock message feature is off but any third-party app is enabled, the LED is turned off
	 * instead.
	 */
	private void createSmsAlert(Context context) {
		switch (m_SharedPref.new Message().getFiltering()) {
			case NA_ONLY:
				break;
			default:				
				if (Build.VERSION.SDK_INT <=21) {
					if (m_SharedPref.new Message().isEnabled()) {
						try {
							// The key is the contact name that onReceive stored just before this
							// call.
							JSONObject joContact = m_SharedPref.getMessageByContact().getJSONObject(m_ActiveNotification.getMessageContactName());
							if (joContact.getInt(context.getString(R.string.json_enable)) == 0) {
								NotificationUtil.destroyAlert(context, EApplication.MESSAGE, true);
							} else {
								NotificationUtil.createAlert(context, EApplication.MESSAGE, null, false);
							}
						} catch (Exception e) {
							NotificationUtil.createAlert(context, EApplication.MESSAGE, null, false);
						}
					} else if (m_SharedPref.new GoSms().isEnabled() || m_SharedPref.new HandcentSms().isEnabled() || 
							m_SharedPref.new ChompSms().isEnabled() || m_SharedPref.new TextraSms().isEnabled() ||
							m_SharedPref.new VerizonMessages().isEnabled()) {
						NotificationUtil.turnOffLed(context);
					}
				}
				
		}
	}
}
