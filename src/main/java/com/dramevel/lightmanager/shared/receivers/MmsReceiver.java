/*
 * Handles incoming MMS push broadcasts by pulling the sender address out of the raw push bytes and
 * storing the resolved contact name in CActiveNotification. When the default SMS app is one of a
 * fixed list of third-party packages, only that app's contact name is recorded, and only if its
 * setting is enabled; no alert is raised. Otherwise the name becomes the MMS contact and the MMS
 * flag is set. createMmsAlert may then raise or clear the MMS alert, and every enabled third-party
 * setting gets the same contact name. The same address-extraction steps are repeated inline in
 * each branch.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Telephony.Sms;
import android.util.Log;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ContactUtil;
import com.dramevel.lightmanager.shared.utils.GmailUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

import org.json.JSONObject;

/**
 * onReceive rebuilds both fields on each broadcast, and createMmsAlert reads them afterwards, so
 * createMmsAlert must run only after onReceive has assigned them.
 */
public class MmsReceiver extends BroadcastReceiver {
    private static final String TAG = "MmsReceiver";

    private CSharedPref m_SharedPref;
    private CActiveNotification m_ActiveNotification;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, ".onReceive()...");
        m_SharedPref = new CSharedPref(context);
        m_ActiveNotification = new CActiveNotification(context);
        try {
            // Sms.getDefaultSmsPackage needs API 19, so older devices skip this list and go to the
            // built-in MMS path in the final else. Each package name is compared
            // case-insensitively.
            if (Build.VERSION.SDK_INT >= 19 && (Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.google.android.talk") ||
                    Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.jb.gosms") ||
                    Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.handcent.nextsms") ||
                    Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.handcent.app.nextsms") ||
                    Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.p1.chompsms") ||
                    Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.textra") ||
                    Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.verizon.messaging.vzmsgs"))) { // A known third-party app is the default SMS app.
                // This package matches the outer list, so it avoids the built-in MMS path, but its
                // branch records nothing and raises no alert.
                if (Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.google.android.talk")) { // Skip GOOGLE HANGOUT
                } else if (Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.jb.gosms")) { // GO SMS Pro
                    // The payload is parsed only when this app's setting is enabled; otherwise the
                    // broadcast is ignored.
                    if (m_SharedPref.new GoSms().isEnabled()) {
                        Bundle extras = intent.getExtras();
                        // The push payload comes from the "data" extra and is decoded with the
                        // platform default charset, so the offsets below are positions in the
                        // decoded string.
                        byte[] byteBuffer = extras.getByteArray("data");
                        String szBuffer = new String(byteBuffer); //Raw push data holding the sender address.

                        // Stays empty when neither pattern below matches, and the empty string is
                        // still passed to the contact lookup.
                        String szOriginatingAddress = "";
                        // Width of the window just before "/TYPE" in which a phone number is
                        // searched for.
                        final int START_POS = 15;
                        int nPos = szBuffer.indexOf("/TYPE");
                        // "/TYPE" must sit at index 16 or later for the 15-character window to
                        // fit. For example, with "/TYPE" at index 40 the window is characters 25
                        // to 39. At index 15 or earlier the code falls through to the e-mail path.
                        if ((nPos > 0) && ((nPos - START_POS) > 0)) {
                            szBuffer = szBuffer.substring(nPos - START_POS, nPos);
                            // The address starts at the first '+' in the window and is taken only
                            // when that '+' lies after the window's first character. For example,
                            // a '+' at window index 3 yields the window's last 12 characters.
                            nPos = szBuffer.indexOf("+");
                            if (nPos > 0)
                                szOriginatingAddress = szBuffer.substring(nPos);
                        } else {
                            // Fixed marker searched for when no phone-number window was found; the
                            // text after it is treated as a candidate e-mail sender.
                            byte[] byte32 = {32, -128};
                            String szSpace = new String(byte32);
                            int nSpaceByte = szBuffer.indexOf(szSpace);

                            if (nSpaceByte >= 0) {
                                final int SPACE_LENGTH = 2;
                                // Skips two characters from where the marker starts and trims the
                                // rest, which becomes the candidate address.
                                szBuffer = szBuffer.substring(nSpaceByte + SPACE_LENGTH).trim(); //Trim white space of start and end.
                                // The candidate is kept only if it passes the e-mail check;
                                // otherwise the address stays empty.
                                if (GmailUtil.isEmailValid(szBuffer))
                                    szOriginatingAddress = szBuffer;
                            }
                        }
                        StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Originating Address: " + szOriginatingAddress);
                        String contactName = ContactUtil.getContactName(context, szOriginatingAddress);
                        // Only this app's contact name is updated; the MMS flag and the alert are
                        // not touched in this branch.
                        m_ActiveNotification.setGoSmsContactName(contactName);
                        StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Contact Name: " + contactName);
                    }
                } else if (Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.handcent.nextsms") ||
                        Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.handcent.app.nextsms")) { // Handcent SMS
                    // Both package names share this branch and a single enabled setting.
                    if (m_SharedPref.new HandcentSms().isEnabled()) {
                        // Same two-pattern extraction as the branch above, gated on this app's own
                        // setting and stored through its own setter.
                        Bundle extras = intent.getExtras();
                        byte[] byteBuffer = extras.getByteArray("data");
                        String szBuffer = new String(byteBuffer); //Raw push data holding the sender address.

                        String szOriginatingAddress = "";
                        final int START_POS = 15;
                        int nPos = szBuffer.indexOf("/TYPE");
                        if ((nPos > 0) && ((nPos - START_POS) > 0)) {
                            szBuffer = szBuffer.substring(nPos - START_POS, nPos);
                            nPos = szBuffer.indexOf("+");
                            if (nPos > 0)
                                szOriginatingAddress = szBuffer.substring(nPos);
                        } else {
                            byte[] byte32 = {32, -128};
                            String szSpace = new String(byte32);
                            int nSpaceByte = szBuffer.indexOf(szSpace);

                            if (nSpaceByte >= 0) {
                                final int SPACE_LENGTH = 2;
                                szBuffer = szBuffer.substring(nSpaceByte + SPACE_LENGTH).trim(); //Trim white space of start and end.
                                if (GmailUtil.isEmailValid(szBuffer))
                                    szOriginatingAddress = szBuffer;
                            }
                        }
                        StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Originating Address: " + szOriginatingAddress);
                        String contactName = ContactUtil.getContactName(context, szOriginatingAddress);
                        m_ActiveNotification.setHandcentSmsContactName(contactName);
                        StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Contact Name: " + contactName);
                    }
                } else if (Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.p1.chompsms")) { // Chomp SMS
                    if (m_SharedPref.new ChompSms().isEnabled()) {
                        Bundle extras = intent.getExtras();
                        byte[] byteBuffer = extras.getByteArray("data");
                        String szBuffer = new String(byteBuffer); //Raw push data holding the sender address.

                        String szOriginatingAddress = "";
                        final int START_POS = 15;
                        int nPos = szBuffer.indexOf("/TYPE");
                        if ((nPos > 0) && ((nPos - START_POS) > 0)) {
                            szBuffer = szBuffer.substring(nPos - START_POS, nPos);
                            nPos = szBuffer.indexOf("+");
                            if (nPos > 0)
                                szOriginatingAddress = szBuffer.substring(nPos);
                        } else {
                            byte[] byte32 = {32, -128};
                            String szSpace = new String(byte32);
                            int nSpaceByte = szBuffer.indexOf(szSpace);

                            if (nSpaceByte >= 0) {
                                final int SPACE_LENGTH = 2;
                                szBuffer = szBuffer.substring(nSpaceByte + SPACE_LENGTH).trim(); //Trim white space of start and end.
                                if (GmailUtil.isEmailValid(szBuffer))
                                    szOriginatingAddress = szBuffer;
                            }
                        }
                        StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Originating Address: " + szOriginatingAddress);
                        String contactName = ContactUtil.getContactName(context, szOriginatingAddress);
                        m_ActiveNotification.setChompSmsContactName(contactName);
                        StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Contact Name: " + contactName);
                    }
                } else if (Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.textra")) { // Textra SMS
                    if (m_SharedPref.new TextraSms().isEnabled()) {
                        Bundle extras = intent.getExtras();
                        byte[] byteBuffer = extras.getByteArray("data");
                        String szBuffer = new String(byteBuffer); //Raw push data holding the sender address.

                        String szOriginatingAddress = "";
                        final int START_POS = 15;
                        int nPos = szBuffer.indexOf("/TYPE");
                        if ((nPos > 0) && ((nPos - START_POS) > 0)) {
                            szBuffer = szBuffer.substring(nPos - START_POS, nPos);
                            nPos = szBuffer.indexOf("+");
                            if (nPos > 0)
                                szOriginatingAddress = szBuffer.substring(nPos);
                        } else {
                            byte[] byte32 = {32, -128};
                            String szSpace = new String(byte32);
                            int nSpaceByte = szBuffer.indexOf(szSpace);

                            if (nSpaceByte >= 0) {
                                final int SPACE_LENGTH = 2;
                                szBuffer = szBuffer.substring(nSpaceByte + SPACE_LENGTH).trim(); //Trim white space of start and end.
                                if (GmailUtil.isEmailValid(szBuffer))
                                    szOriginatingAddress = szBuffer;
                            }
                        }
                        StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Originating Address: " + szOriginatingAddress);
                        String contactName = ContactUtil.getContactName(context, szOriginatingAddress);
                        m_ActiveNotification.setTextraSmsContactName(contactName);
                        StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Contact Name: " + contactName);
                    }
                } else {
                    // The outer list leaves only this package for the final else, so this check
                    // always holds when reached.
                    if (Sms.getDefaultSmsPackage(context).equalsIgnoreCase("com.verizon.messaging.vzmsgs")) {
                        if (m_SharedPref.new VerizonMessages().isEnabled()) {
                            Bundle extras = intent.getExtras();
                            byte[] byteBuffer = extras.getByteArray("data");
                            String szBuffer = new String(byteBuffer); //Raw push data holding the sender address.

                            String szOriginatingAddress = "";
                            final int START_POS = 15;
                            int nPos = szBuffer.indexOf("/TYPE");
                            if ((nPos > 0) && ((nPos - START_POS) > 0)) {
                                szBuffer = szBuffer.substring(nPos - START_POS, nPos);
                                nPos = szBuffer.indexOf("+");
                                if (nPos > 0)
                                    szOriginatingAddress = szBuffer.substring(nPos);
                            } else {
                                byte[] byte32 = {32, -128};
                                String szSpace = new String(byte32);
                                int nSpaceByte = szBuffer.indexOf(szSpace);

                                if (nSpaceByte >= 0) {
                                    final int SPACE_LENGTH = 2;
                                    szBuffer = szBuffer.substring(nSpaceByte + SPACE_LENGTH).trim(); //Trim white space of start and end.
                                    if (GmailUtil.isEmailValid(szBuffer))
                                        szOriginatingAddress = szBuffer;
                                }
                            }
                            StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Originating Address: " + szOriginatingAddress);
                            String contactName = ContactUtil.getContactName(context, szOriginatingAddress);
                            m_ActiveNotification.setVerizonMessagesContactName(contactName);
                            StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Contact Name: " + contactName);
                        }
                    }
                }
            } else {
                // Reached when the default SMS app is not in the list, or always below API 19. The
                // address is parsed the same way, with no per-app setting gate.
                Bundle extras = intent.getExtras();
                byte[] byteBuffer = extras.getByteArray("data");
                String szBuffer = new String(byteBuffer);

                String szOriginatingAddress = "";
                final int START_POS = 15;
                int nPos = szBuffer.indexOf("/TYPE");
                if ((nPos > 0) && ((nPos - START_POS) > 0)) {
                    szBuffer = szBuffer.substring(nPos - START_POS, nPos);
                    nPos = szBuffer.indexOf("+");
                    if (nPos > 0)
                        szOriginatingAddress = szBuffer.substring(nPos);
                } else {
                    byte[] byte32 = {32, -128};
                    String szSpace = new String(byte32);
                    int nSpaceByte = szBuffer.indexOf(szSpace);

                    if (nSpaceByte >= 0) {
                        final int SPACE_LENGTH = 2;
                        szBuffer = szBuffer.substring(nSpaceByte + SPACE_LENGTH).trim(); //Trim white space of start and end.
                        // This path checks the candidate with ContactUtil's e-mail test instead of
                        // GmailUtil's.
                        if (ContactUtil.isEmailValid(szBuffer))
                            szOriginatingAddress = szBuffer;
                    }
                }
                StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Originating Address: " + szOriginatingAddress);
                String contactName = ContactUtil.getContactName(context, szOriginatingAddress);
                m_ActiveNotification.setMmsContactName(contactName);
                // Marks the current notification as MMS. createMmsAlert, which runs next, reads
                // the contact name stored just above.
                m_ActiveNotification.setIsMms(true);
                StorageUtil.sendToLog(context, "MmsReceiver.onReceive(): Contact Name: " + contactName);

                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // From API 21, the alert logic is skipped only when the screen is interactive and
                // one of a fixed set of messaging packages is in the foreground; if either
                // condition fails, it runs. Below API 21 it always runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!(powerManager.isInteractive() && (AppUtil.isAppOnForegound(context, "com.samsung.android.messaging") ||
                            AppUtil.isAppOnForegound(context, "com.android.mms") ||
                            AppUtil.isAppOnForegound(context, "com.google.android.apps.messaging") ||
                            AppUtil.isAppOnForegound(context, "com.motorola.messaging") ||
                            AppUtil.isAppOnForegound(context, "com.sonyericsson.conversations")))) {
                        createMmsAlert(context);
                    }
                } else
                    createMmsAlert(context);

                // After the alert step, every enabled third-party setting also gets this sender's
                // contact name, each one looked up again separately.
                if (m_SharedPref.new GoSms().isEnabled())
                    m_ActiveNotification.setGoSmsContactName(ContactUtil.getContactName(context, szOriginatingAddress));
                if (m_SharedPref.new HandcentSms().isEnabled())
                    m_ActiveNotification.setHandcentSmsContactName(ContactUtil.getContactName(context, szOriginatingAddress));
                if (m_SharedPref.new ChompSms().isEnabled())
                    m_ActiveNotification.setChompSmsContactName(ContactUtil.getContactName(context, szOriginatingAddress));
                if (m_SharedPref.new TextraSms().isEnabled())
                    m_ActiveNotification.setTextraSmsContactName(ContactUtil.getContactName(context, szOriginatingAddress));
                if (m_SharedPref.new VerizonMessages().isEnabled())
                    m_ActiveNotification.setVerizonMessagesContactName(ContactUtil.getContactName(context, szOriginatingAddress));
            }
        } catch (Exception e) {
            // Any failure in parsing or lookup ends here, including a missing "data" extra or
            // missing extras. The message is shown as a toast only when that preference is on;
            // otherwise it is dropped.
            if (m_SharedPref.isShowToast()) {
                AppUtil.showToast(context, "MmsReceiver.onReceive(): " + e.getMessage());
            }
        }
    }

    /**
     * Decides whether to raise or clear the MMS alert from the filtering mode, the MMS setting and
     * the per-contact entry for the name stored by onReceive.
     */
    private void createMmsAlert(Context context) {
        // NA_ONLY filtering leaves the MMS alert untouched; every other mode goes on to the
        // version and setting checks.
        switch (m_SharedPref.new Message().getFiltering()) {
            case NA_ONLY:
                break;
            default:
                // Only API 21 and below act here. With the caller's check, the alert is handled
                // unconditionally below API 21 and at API 21 only after the foreground test; newer
                // versions do nothing.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)
                    if (m_SharedPref.new Mms().isEnabled()) {
                        try {
                            // A contact name with no entry in the per-contact map makes
                            // getJSONObject throw, and the catch then raises the alert.
                            JSONObject joContact = m_SharedPref.getMmsByContact().getJSONObject(m_ActiveNotification.getMmsContactName());
                            // Here only a json_enable of exactly 0 clears the alert; any other
                            // value raises it.
                            if (joContact.getInt(context.getString(R.string.json_enable)) == 0) {
                                NotificationUtil.destroyAlert(context, EApplication.MMS, true);
                            } else
                                NotificationUtil.createAlert(context, EApplication.MMS, null, false);
                        } catch (Exception e) {
                            NotificationUtil.createAlert(context, EApplication.MMS, null, false);
                        }
                    } else
                        NotificationUtil.destroyAlert(context, EApplication.MMS, false);
                break;
        }
    }
}
