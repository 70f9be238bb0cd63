/*
 * Listens to the system notification stream and turns posts and removals from recognised packages
 * into LED alerts through NotificationUtil. Per-application icons, pending intents, matched
 * keywords and counters are kept in a CActiveNotification instance. onNotificationPosted drops its
 * own and system packages, honours the DISABLE mode, then routes clearable notifications by
 * package either to createAlert or, in the environments AppUtil reports, to recreateNotification,
 * which reposts a copy under an NA_ id and raises the alert after cancelling the original.
 * createAlert and setNotificationTitleToNotificationBy match notification text against keyword and
 * contact maps from CSharedPref to raise or suppress the alert, falling back to raising it when a
 * lookup throws. onNotificationRemoved reverses this, and user-added packages are mapped by
 * position in a stored JSON object to twenty ADDED_APP slots.
 */
package com.dramevel.lightmanager.shared.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.GmailUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.PictureUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requires API 18, the level at which NotificationListenerService became available. The annotation
 * only silences lint about newer calls; the SDK_INT checks throughout the class are what actually
 * decide which calls run on each release, so any new call above API 18 needs its own guard.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LMNotificationListenerService extends NotificationListenerService {
    /**
     * Prefix for most log lines and for the toasts shown when a step throws, so entries written
     * through StorageUtil.sendToLog can be traced back to this service and to the method that
     * wrote them.
     */
    private static final String TAG = "LMNotificationListenerService";
    /**
     * Shared per-application state: icon, content intent, matched keyword or contact name and
     * alert counter. createAlert writes the keyword or contact into it and then reads it back for
     * the enable lookup, so within each case the set-then-get order must be kept.
     */
    private CActiveNotification m_ActiveNotification;
    /**
     * Source of the operating mode, the per-application enable switches, the keyword and contact
     * maps and the added-app JSON. It is read on each callback rather than cached, so a settings
     * change is seen by the next notification.
     */
    private CSharedPref m_SharedPref;
    /**
     * Bound to the looper of the thread that runs onCreate, which for a service is the main
     * thread. recreateNotification posts its delayed repost through it, so the delayed work runs
     * on the same thread as the listener callbacks and does not race them.
     */
    private Handler m_Handler;
    //
    //===============================================================================
    //	Override the base class methods
    //===============================================================================
    @Override
    public void onCreate() {
        // Builds the three collaborators before any listener callback can run. The posting and
        // removal handlers dereference m_SharedPref and m_ActiveNotification without null checks,
        // and recreateNotification needs m_Handler whenever hasDelay is true, so none of these can
        // be created lazily elsewhere.
        super.onCreate();
        //
        StorageUtil.sendToLog(this, TAG + ".onCreate()...");
        //
        //	Create Shared Preferences instance
        m_SharedPref = new CSharedPref(this);
        //
        //	Create Active Notification instance
        m_ActiveNotification = new CActiveNotification(this);
        //
        //	Create Handler instance
        m_Handler = new Handler();
    }

    /**
     * On teardown the service asks ServiceUtil to restart the notification listener, and does so
     * before super.onDestroy() so the request is issued while this instance's context is still
     * usable as the Context argument.
     */
    @Override
    public void onDestroy() {
        StorageUtil.sendToLog(this, TAG + ".onDestroy()...");
        //
        //  Restart Notification Listener
        ServiceUtil.restartNLS(this);
        //
        super.onDestroy();
    }
    /**
     * Entry point for each posted notification. Checks run in a fixed order: null and own or
     * system packages are dropped, a log line labels the notification, package-specific drops
     * follow, then the DISABLE mode. Only clearable notifications reach the per-package branches;
     * each branch either raises the alert or, when that application is switched off, destroys any
     * alert left from an earlier post. The added-app pass runs after the chain for every clearable
     * notification that did not return early.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Its own package is dropped first so the copies posted by cancelAndCreateNotification do
        // not come back here and get reposted again. The null test must precede getPackageName(),
        // which the short-circuit || guarantees. systemui and the "android" package are excluded
        // as well.
        if (sbn == null
                || sbn.getPackageName().equalsIgnoreCase(this.getPackageName())
                || sbn.getPackageName().equalsIgnoreCase("com.android.systemui")
                || sbn.getPackageName().equalsIgnoreCase("android")) {
            return;
        }
        //
        if (sbn.isClearable()) {
            // These three log forms only label the notification for diagnostics. isClearable is
            // tested first, so a notification counts as "Unknown" only when it is neither
            // clearable nor ongoing; nothing below depends on which label was written.
            StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): " + sbn.getPackageName());
        } else if (sbn.isOngoing()) {
            StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): Ongoing: " + sbn.getPackageName());
        } else {
            StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): Unknown: " + sbn.getPackageName());
        }
        //
        //  Viber notifications without lights are ignored
        if (sbn.getPackageName().equalsIgnoreCase("com.viber.voip")
                && (sbn.getNotification().flags & Notification.FLAG_SHOW_LIGHTS) != Notification.FLAG_SHOW_LIGHTS) {
            // The mask keeps the notification only when FLAG_SHOW_LIGHTS is set: for flags with
            // that bit clear, the AND gives 0, which differs from the flag, so com.viber.voip
            // posts without lights return here. Returning this early also skips the added-app pass
            // for that package.
            return;
        }
        //
        //  This is summary notification
        if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY) {
            // Group summaries from other packages are only logged and continue down the chain; for
            // jp.naver.line.android the summary returns here, so that package's alert and counter
            // are driven by its individual notifications and a summary does not add a second
            // count.
            StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): " + sbn.getPackageName() + ": This is group summary");
            if (sbn.getPackageName().equalsIgnoreCase("jp.naver.line.android")) {
                return;
            }
        }
        //
        //	Don't do anything, if you are under DISABLE environment
        if (m_SharedPref.getOperatingMode() == EOperatingMode.DISABLE) {
            // DISABLE is checked after the logging and package drops, so disabled mode still
            // records the notification in the log but raises, destroys and counts nothing,
            // including the added-app slots.
            StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): DISABLE");
            //
            //  Don't do anything, if operation mode is DISABLE
            return;
        }
        //
        if (sbn.isClearable()) {
            // Branch order matters: the AppUtil predicates are tested before later fixed package
            // comparisons, so a package accepted by isMissedCall or isMessage never reaches a
            // branch further down. After whichever branch runs, addedAppNotificationPosted also
            // sees the notification, so one package can drive a built-in alert and an added-app
            // slot at the same time.
            if (AppUtil.isMissedCall(sbn.getPackageName())) {
                // Missed Call
                //
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Category, ticker text and group are logged for missed-call posts as
                    // diagnostics only. The reads are guarded by SDK level because
                    // Notification.category exists from API 21 and getGroup from API 20, the
                    // levels LOLLIPOP and KITKAT_WATCH name.
                    if (sbn.getNotification().category != null) StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): category: " + sbn.getNotification().category);
                }
                if (sbn.getNotification().tickerText != null) {
                    StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): tickertext: " + sbn.getNotification().tickerText);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
                        && sbn.getNotification().getGroup() != null) {
                    StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): group: " + sbn.getNotification().getGroup());
                }
                // On devices whose manufacturer string contains "sony" or "samsung", posts from
                // com.android.phone are ignored in NORMAL and ALTERNATING modes and pass through
                // in SCREEN and other modes. The JELLY_BEAN_MR2 term holds whenever this listener
                // runs, since the class needs that level.
                if ((Build.MANUFACTURER.toLowerCase().contains("sony")
                        || Build.MANUFACTURER.toLowerCase().contains("samsung"))
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                        && sbn.getPackageName().equalsIgnoreCase("com.android.phone")
                        && (m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL
                        || m_SharedPref.getOperatingMode() == EOperatingMode.ALTERNATING)) {
                    //
                    //  Sony and Samsung phone notifications are skipped in LED ON or LED Alternating mode
                    return;
                }
                //
                if (m_SharedPref.new MissedCall().isEnabled() == true) {
                    // Under isWorkaround511EnvironmentEnabled the missed call is reposted with
                    // hasDelay false, so the copy appears at once, while every other reposting
                    // branch passes true and waits two seconds. Without the workaround the alert
                    // is raised directly on the original notification.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this)) {
                        recreateNotification(sbn, EApplication.MISSED_CALL, false);
                    } else {
                        createAlert(sbn, EApplication.MISSED_CALL);
                    }
                } else {
                    // With the missed-call setting off, a new post destroys any alert still
                    // standing from earlier, so switching the setting off takes effect on the next
                    // matching notification rather than leaving a stale LED.
                    NotificationUtil.destroyAlert(this, EApplication.MISSED_CALL, false);
                }
            } else if (AppUtil.isMessage(sbn.getPackageName())) {
                // Messages
                //
                // in Samsung device
                if (Build.MANUFACTURER.toLowerCase().contains("samsung")
                        && (sbn.getPackageName().equals("com.samsung.android.messaging") || sbn.getPackageName().equals("com.android.mms"))) {
                    //
                    if ((sbn.getNotification().defaults & Notification.DEFAULT_LIGHTS) == 0) {
                        //
                        StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): Samsung no default light");
                        //
                        return;
                    }
                }
                //
                if (m_ActiveNotification.isMmsNotSms() == false) {
                    // Reached only if the check above did not return: on devices whose
                    // manufacturer string contains "samsung", posts from
                    // com.samsung.android.messaging or com.android.mms whose defaults lack
                    // DEFAULT_LIGHTS are dropped. isMmsNotSms, kept in the active-notification
                    // state, then picks between the Message and Mms settings.
                    if (m_SharedPref.new Message().isEnabled() == true) {
                        if (AppUtil.isWorkaround511EnvironmentEnabled(this)) {
                            // Message reposts wait two seconds like the other reposting branches;
                            // the copy is filed under EApplication.MESSAGE and shown with the
                            // NA_MESSAGE id.
                            recreateNotification(sbn, EApplication.MESSAGE, true);
                        } else {
                            createAlert(sbn, EApplication.MESSAGE);
                        }
                    } else {
                        NotificationUtil.destroyAlert(this, EApplication.MESSAGE, false);
                    }
                } else {
                    // The Mms setting is read instead of the Message one, and switching it off
                    // destroys only the MMS alert, leaving a MESSAGE alert from an earlier SMS in
                    // place.
                    if (m_SharedPref.new Mms().isEnabled() == true) {
                        if (AppUtil.isWorkaround511EnvironmentEnabled(this)) {
                            recreateNotification(sbn, EApplication.MESSAGE, true);
                        } else {
                            // The direct path raises the MMS alert, which createAlert handles with
                            // the Mms contact map.
                            createAlert(sbn, EApplication.MMS);
                        }
                    } else {
                        NotificationUtil.destroyAlert(this, EApplication.MMS, false);
                    }
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.google.android.gm")) {
                // GMail
                //
                if (m_SharedPref.new Gmail().isEnabled() == true) {
                    // GMAIL, HANGOUTS, GOOGLE_NOW and EMAIL are also reposted when
                    // isAllowRecreateEnvironment allows it for that application, not only under
                    // the 511 workaround. The removal handler repeats the same pair of tests so it
                    // does not destroy the alert that a repost has just raised.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this) || AppUtil.isAllowRecreateEnvironment(this, EApplication.GMAIL)) {
                        recreateNotification(sbn, EApplication.GMAIL, true);
                    } else {
                        createAlert(sbn, EApplication.GMAIL);
                    }
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.GMAIL, false);
                }
            } else if (AppUtil.isCalendar(sbn.getPackageName())) {
                // Calendar
                //
                if (m_SharedPref.new Calendar().isEnabled() == true) {
                    // AppUtil.isCalendar can accept more than one package, and all of them feed
                    // the single CALENDAR alert and counter.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this)) {
                        recreateNotification(sbn, EApplication.CALENDAR, true);
                    } else {
                        createAlert(sbn, EApplication.CALENDAR);
                    }
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.CALENDAR, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.google.android.talk")) {
                // Hangouts
                //
                if (m_SharedPref.new Hangouts().isEnabled() == true) {
                    // Reposted under the same two conditions as GMAIL, using the HANGOUTS slot and
                    // its keyword map.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this) || AppUtil.isAllowRecreateEnvironment(this, EApplication.HANGOUTS)) {
                        recreateNotification(sbn, EApplication.HANGOUTS, true);
                    } else {
                        createAlert(sbn, EApplication.HANGOUTS);
                    }
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.HANGOUTS, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.google.android.googlequicksearchbox")) {
                // Google Now
                //
                if (m_SharedPref.new GoogleNow().isEnabled() == true) {
                    //
                    //  Skip notifications with minimum priority
                    if (sbn.getNotification().priority <= Notification.PRIORITY_MIN) {
                        // PRIORITY_MIN is the lowest priority value, so this test drops
                        // minimum-priority posts before any repost or alert, and the return also
                        // skips the added-app pass for the package.
                        StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): This notification has less priority");
                        //
                        return;
                    }
                    // Uses the same repost test as GMAIL; a repost here raises the GOOGLE_NOW
                    // alert only after the two-second delay.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this) || AppUtil.isAllowRecreateEnvironment(this, EApplication.GOOGLE_NOW)) {
                        recreateNotification(sbn, EApplication.GOOGLE_NOW, true);
                    } else {
                        createAlert(sbn, EApplication.GOOGLE_NOW);
                    }
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.GOOGLE_NOW, false);
                }
            } else if (AppUtil.isEmail(sbn.getPackageName())) {
                // Email
                //
                if (m_SharedPref.new Email().isEnabled() == true) {
                    // Only in the repost path, devices whose manufacturer string contains
                    // "samsung" drop email posts whose defaults field is 0, meaning no default
                    // sound, vibration or lights were requested. On the direct path the same post
                    // still raises an alert.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this) || AppUtil.isAllowRecreateEnvironment(this, EApplication.EMAIL)) {
                        //
                        //  On Samsung, notifications without defaults are skipped
                        if (Build.MANUFACTURER.toLowerCase().contains("samsung")
                                && sbn.getNotification().defaults == 0) {
                            //
                            StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): This is delivered notification on samsung");
                            //
                            return;
                        }
                        // Reposted email copies carry the email drawable and the NA_EMAIL id that
                        // onNotificationRemoved maps back to EMAIL.
                        recreateNotification(sbn, EApplication.EMAIL, true);
                    } else {
                        createAlert(sbn, EApplication.EMAIL);
                    }
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.EMAIL, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.facebook.katana")) {
                // Facebook
                //
                if (m_SharedPref.new Facebook().isEnabled() == true) {
                    // This branch and those for com.facebook.orca, com.twitter.android,
                    // com.whatsapp, com.bbm, jp.naver.line.android, Handcent, com.p1.chompsms and
                    // com.textra go straight to createAlert; no repost is attempted, and their
                    // removal rules below do not check the repost environment.
                    createAlert(sbn, EApplication.FACEBOOK);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.FACEBOOK, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.facebook.orca")) {
                // Messenger
                //
                if (m_SharedPref.new Messenger().isEnabled() == true) {
                    createAlert(sbn, EApplication.MESSENGER);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.MESSENGER, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.twitter.android")) {
                // Twitter
                //
                if (m_SharedPref.new Twitter().isEnabled() == true) {
                    createAlert(sbn, EApplication.TWITTER);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.TWITTER, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.whatsapp")) {
                // WhatsApp
                //
                if (m_SharedPref.new WhatsApp().isEnabled() == true) {
                    createAlert(sbn, EApplication.WHATSAPP);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.WHATSAPP, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.bbm")) {
                // BBM
                //
                if (m_SharedPref.new Bbm().isEnabled() == true) {
                    createAlert(sbn, EApplication.BBM);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.BBM, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("jp.naver.line.android")) {
                // Line
                //
                if (m_SharedPref.new Line().isEnabled() == true) {
                    // Only this branch logs the raw flags integer before raising the alert; group
                    // summaries from this package never get here because they returned earlier.
                    StorageUtil.sendToLog(this, "Flags: " + sbn.getNotification().flags);
                    createAlert(sbn, EApplication.LINE);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.LINE, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.jb.gosms")) {
                // Go SMS
                //
                if (m_SharedPref.new GoSms().isEnabled() == true) {
                    // Go SMS is reposted only under the 511 workaround, not under
                    // isAllowRecreateEnvironment.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this)) {
                        recreateNotification(sbn, EApplication.GO_SMS, true);
                    } else {
                        createAlert(sbn, EApplication.GO_SMS);
                    }
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.GO_SMS, false);
                }
            } else if (AppUtil.isHandcentSms(sbn.getPackageName())) {
                // Handcent SMS
                //
                if (m_SharedPref.new HandcentSms().isEnabled() == true) {
                    // Packages accepted by AppUtil.isHandcentSms share one HANDCENT_SMS alert;
                    // matching is done by contact in createAlert.
                    createAlert(sbn, EApplication.HANDCENT_SMS);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.HANDCENT_SMS, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.p1.chompsms")) {
                // Chomp SMS
                //
                if (m_SharedPref.new ChompSms().isEnabled() == true) {
                    // Chomp SMS has no text matching in createAlert; it looks up whatever contact
                    // name the active-notification state already holds.
                    createAlert(sbn, EApplication.CHOMP_SMS);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.CHOMP_SMS, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.textra")) {
                // Textra SMS
                //
                if (m_SharedPref.new TextraSms().isEnabled() == true) {
                    // Same direct path as Chomp SMS, using the Textra contact map.
                    createAlert(sbn, EApplication.TEXTRA_SMS);
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.TEXTRA_SMS, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.verizon.messaging.vzmsgs")) {
                // Verizon Message +
                //
                if (m_SharedPref.new VerizonMessages().isEnabled() == true) {
                    // Verizon posts can be reposted under the 511 workaround with the
                    // NA_VERIZONMESSAGES id.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this)) {
                        recreateNotification(sbn, EApplication.VERIZON_MESSAGES, true);
                    } else {
                        createAlert(sbn, EApplication.VERIZON_MESSAGES);
                    }
                } else {
                    NotificationUtil.destroyAlert(this, EApplication.VERIZON_MESSAGES, false);
                }
            } else {
                //	Just log title and sub text of other notifications
                if (sbn.getNotification().extras.getString(Notification.EXTRA_TITLE) != null) {
                    // Packages outside the built-in list only get their trimmed title and sub text
                    // logged; the added-app pass after the chain is what can still raise an alert
                    // for them. Non-clearable posts skip that pass entirely, because the ongoing
                    // branch does nothing.
                    StorageUtil.sendToLog(this, "EXTRA_TITLE: " + sbn.getNotification().extras.getString(Notification.EXTRA_TITLE).trim());
                }
                if (sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT) != null) {
                    StorageUtil.sendToLog(this, "EXTRA_SUB_TEXT: " + sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT).trim());
                }
            }
            //
            addedAppNotificationPosted(sbn);
        }  else if (sbn.isOngoing() == true) {
            // Ongoing notifications are ignored
        }
    }

    /**
     * Undoes alerts when notifications disappear. Removal of one of its own reposted copies is
     * recognised by id and destroys the matching alert. For other packages, listed ongoing
     * notifications are ignored so their removal leaves the LED on, and several per-package rules
     * skip destruction where a repost can have happened, because cancelling the original in
     * cancelAndCreateNotification produces a removal here that would otherwise destroy the alert
     * belonging to the copy.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Unlike the posting handler, its own package passes this filter on purpose: removals of
        // the reposted copies, whether swiped away or auto-cancelled on tap, are what clear those
        // alerts.
        if (sbn == null
                || sbn.getPackageName().equalsIgnoreCase("com.android.systemui")
                || sbn.getPackageName().equalsIgnoreCase("android")) {
            return;
        }
        //
        if (sbn.getPackageName().equalsIgnoreCase(this.getPackageName())) {
            //  Our notification is deleted.
            //  Light should be deleted.

            if (sbn.getId() == NotificationUtil.NA_MISSCALL_NOTIFICATION_ID) {
                // The id comparisons mirror the switch in cancelAndCreateNotification; an own
                // notification whose id is not in this list falls through without destroying
                // anything.
                NotificationUtil.destroyAlert(this, EApplication.MISSED_CALL, false);
            } else if (sbn.getId() == NotificationUtil.NA_MESSAGE_NOTIFICATION_ID) {
                NotificationUtil.destroyAlert(this, EApplication.MESSAGE, false);
            } else if (sbn.getId() == NotificationUtil.NA_GMAIL_NOTIFICATION_ID) {
                NotificationUtil.destroyAlert(this, EApplication.GMAIL, false);
            } else if (sbn.getId() == NotificationUtil.NA_CALENDAR_NOTIFICATION_ID) {
                NotificationUtil.destroyAlert(this, EApplication.CALENDAR, false);
            } else if (sbn.getId() == NotificationUtil.NA_HANGOUTS_NOTIFICATION_ID) {
                NotificationUtil.destroyAlert(this, EApplication.HANGOUTS, false);
            } else if (sbn.getId() == NotificationUtil.NA_GOOGLENOW_NOTIFICATION_ID) {
                NotificationUtil.destroyAlert(this, EApplication.GOOGLE_NOW, false);
            } else if (sbn.getId() == NotificationUtil.NA_EMAIL_NOTIFICATION_ID) {
                NotificationUtil.destroyAlert(this, EApplication.EMAIL, false);
            } else if (sbn.getId() == NotificationUtil.NA_GOSMSPRO_NOTIFICATION_ID) {
                NotificationUtil.destroyAlert(this, EApplication.GO_SMS, false);
            } else if (sbn.getId() == NotificationUtil.NA_VERIZONMESSAGES_NOTIFICATION_ID) {
                NotificationUtil.destroyAlert(this, EApplication.VERIZON_MESSAGES, false);
            }
        } else {
            // A removal that is neither clearable nor ongoing passes both tests without logging
            // and still reaches the per-package rules below.
            if (sbn.isClearable()) {
                StorageUtil.sendToLog(this, TAG + ".onNotificationRemoved(): " + sbn.getPackageName());
                // On API 21 and above, a com.handcent.app.nextsms removal whose category is null
                // returns here, leaving both the HANDCENT_SMS alert and any added-app slot
                // untouched.
                if (sbn.getPackageName().equalsIgnoreCase("com.handcent.app.nextsms")
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && sbn.getNotification().category == null) {
                    //
                    //  Handcent notifications without category are skipped
                    return;
                }
            } else if (sbn.isOngoing()) {
                // Ongoing removals are logged, and for the packages listed below the method
                // returns so that neither the built-in rules nor the added-app pass clear an LED
                // when their persistent notification goes away. Ongoing removals from other
                // packages fall through.
                StorageUtil.sendToLog(this, TAG + ".onNotificationRemoved(): Ongoing: " + sbn.getPackageName());
                //
                //  Filter the ongoing notifications which should not remove LED.
                if (sbn.getPackageName().equalsIgnoreCase("com.fsck.k9")) {
                    return;
                } else if (sbn.getPackageName().equalsIgnoreCase("com.calea.echo")) {
                    return;
                } else if (sbn.getPackageName().equalsIgnoreCase("com.ryosoftware.calendareventsnotifier")) {
                    return;
                } else if (sbn.getPackageName().equalsIgnoreCase("de.lineas.lit.ntv.android")) {
                    return;
                } else if (sbn.getPackageName().equalsIgnoreCase("com.samsung.android.app.reminder")) {
                    return;
                } else if (sbn.getPackageName().equalsIgnoreCase("com.dw.contacts")) {
                    return;
                } else if (sbn.getPackageName().equalsIgnoreCase("org.kman.AquaMail")) {
                    return;
                } else if (sbn.getPackageName().equalsIgnoreCase("ch.protonmail.android")) {
                    return;
                }
            }
            //
            if (AppUtil.isMissedCall(sbn.getPackageName())) {
                // Missed Call
                //
                if (sbn.isClearable() == true) {
                    // Missed calls are cleared only on clearable removals. The destroy is skipped
                    // under the 511 workaround unless the mode is SCREEN: in that environment the
                    // original is cancelled by cancelAndCreateNotification, and destroying here
                    // would remove the alert of the copy. recreateNotification never reposts in
                    // SCREEN, so that mode destroys.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this) == false
                            || m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
                        NotificationUtil.destroyAlert(this, EApplication.MISSED_CALL, false);
                    }
                }
            } else if (AppUtil.isMessage(sbn.getPackageName())) {
                // Messages
                //
                if (AppUtil.isWorkaround511EnvironmentEnabled(this) == false
                        || m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
                    // Check whether the screen is on
                    PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
                    // Screen state is needed for the rule below; isInteractive is used from API 20
                    // and isScreenOn before it.
                    boolean isScreenOn = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        isScreenOn = powerManager.isInteractive();
                    } else {
                        isScreenOn = powerManager.isScreenOn();
                    }
                    // On Samsung below Marshmallow, destroy alert only while the screen is on
                    if (isScreenOn == true
                            || Build.MANUFACTURER.toLowerCase().contains("samsung") == false
                            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Destroy happens when the screen is on, or the manufacturer string lacks
                        // "samsung", or the SDK is M or newer; only samsung devices below M with
                        // the screen off keep the message LED after the removal. Both MESSAGE and
                        // MMS alerts are cleared because the removal does not tell which one was
                        // raised.
                        NotificationUtil.destroyAlert(this, EApplication.MESSAGE, false);
                        NotificationUtil.destroyAlert(this, EApplication.MMS, false);
                    }
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.google.android.gm")) {
                // GMail
                //
                if (sbn.isClearable() == true) {
                    // Destroys when neither repost condition holds, or when the mode is outside
                    // NORMAL and ALTERNATING, the only modes in which recreateNotification
                    // reposts. Example: workaround off, recreate allowed for GMAIL, mode NORMAL
                    // gives (true && false) || false, so the alert of the copy stays.
                    if ((AppUtil.isWorkaround511EnvironmentEnabled(this) == false && AppUtil.isAllowRecreateEnvironment(this, EApplication.GMAIL) == false)
                            || (m_SharedPref.getOperatingMode() != EOperatingMode.NORMAL
                            && m_SharedPref.getOperatingMode() != EOperatingMode.ALTERNATING)) {
                        NotificationUtil.destroyAlert(this, EApplication.GMAIL, false);
                    }
                }
            } else if (AppUtil.isCalendar(sbn.getPackageName())) {
                // Calendar
                if (sbn.getPackageName().equalsIgnoreCase("com.sonymobile.calendar")
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && isNotificationActive("com.sonymobile.calendar")) {
                    //
                    //  Keep the light while Sony's calendar still has an active notification
                    //
                    return;
                }
                // The com.sonymobile.calendar test above keeps the alert on API 24+ while
                // isNotificationActive still finds a notification from that package; otherwise the
                // same workaround-or-SCREEN rule as missed calls applies.
                if (AppUtil.isWorkaround511EnvironmentEnabled(this) == false
                        || m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
                    // One destroy clears the shared CALENDAR alert, whichever calendar package
                    // raised it.
                    NotificationUtil.destroyAlert(this, EApplication.CALENDAR, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.google.android.talk")) {
                // Hangouts
                //
                if ((AppUtil.isWorkaround511EnvironmentEnabled(this) == false && AppUtil.isAllowRecreateEnvironment(this, EApplication.HANGOUTS) == false)
                        || (m_SharedPref.getOperatingMode() != EOperatingMode.NORMAL
                        && m_SharedPref.getOperatingMode() != EOperatingMode.ALTERNATING)) {
                    // Same repost-aware rule as GMAIL, applied to the HANGOUTS slot.
                    NotificationUtil.destroyAlert(this, EApplication.HANGOUTS, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.google.android.googlequicksearchbox")) {
                // Google Now
                //
                if ((AppUtil.isWorkaround511EnvironmentEnabled(this) == false && AppUtil.isAllowRecreateEnvironment(this, EApplication.GOOGLE_NOW) == false)
                        || (m_SharedPref.getOperatingMode() != EOperatingMode.NORMAL
                        && m_SharedPref.getOperatingMode() != EOperatingMode.ALTERNATING)) {
                    // Same repost-aware rule as GMAIL, applied to the GOOGLE_NOW slot.
                    NotificationUtil.destroyAlert(this, EApplication.GOOGLE_NOW, false);
                }
            } else if (AppUtil.isEmail(sbn.getPackageName())) {
                // Email
                //
                if ((AppUtil.isWorkaround511EnvironmentEnabled(this) == false && AppUtil.isAllowRecreateEnvironment(this, EApplication.EMAIL) == false)
                        || (m_SharedPref.getOperatingMode() != EOperatingMode.NORMAL
                        && m_SharedPref.getOperatingMode() != EOperatingMode.ALTERNATING)) {
                    // Same repost-aware rule as GMAIL, applied to the EMAIL slot.
                    NotificationUtil.destroyAlert(this, EApplication.EMAIL, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.facebook.katana")) {
                // Facebook
                //
                NotificationUtil.destroyAlert(this, EApplication.FACEBOOK, false);
            } else if (sbn.getPackageName().equalsIgnoreCase("com.facebook.orca")) {
                // Messenger
                //
                NotificationUtil.destroyAlert(this, EApplication.MESSENGER, false);
            } else if (sbn.getPackageName().equalsIgnoreCase("com.twitter.android")) {
                // Twitter
                //
                NotificationUtil.destroyAlert(this, EApplication.TWITTER, false);
            } else if (sbn.getPackageName().equalsIgnoreCase("com.whatsapp")) {
                // WhatsApp
                //
                if (sbn.isClearable() == true) {
                    // com.whatsapp clears only on clearable removals, so a non-clearable
                    // notification from it going away leaves the alert.
                    NotificationUtil.destroyAlert(this, EApplication.WHATSAPP, false);
                }
            } else if (sbn.getPackageName().equalsIgnoreCase("com.bbm")) {
                // BBM
                //
                NotificationUtil.destroyAlert(this, EApplication.BBM, false);
            } else if (sbn.getPackageName().equalsIgnoreCase("jp.naver.line.android")) {
                // Line
                //
                NotificationUtil.destroyAlert(this, EApplication.LINE, false);
            } else if (sbn.getPackageName().equalsIgnoreCase("com.jb.gosms")) {
                // Go SMS
                //
                if (sbn.isClearable() == true) {
                    // Go SMS combines the clearable test with the workaround-or-SCREEN rule used
                    // for missed calls.
                    if (AppUtil.isWorkaround511EnvironmentEnabled(this) == false
                            || m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
                        NotificationUtil.destroyAlert(this, EApplication.GO_SMS, false);
                    }
                }
            } else if (AppUtil.isHandcentSms(sbn.getPackageName())) {
                // Handcent SMS
                //
                NotificationUtil.destroyAlert(this, EApplication.HANDCENT_SMS, false);
            } else if (sbn.getPackageName().equalsIgnoreCase("com.p1.chompsms")) {
                // Chomp SMS
                //
                NotificationUtil.destroyAlert(this, EApplication.CHOMP_SMS, false);
            } else if (sbn.getPackageName().equalsIgnoreCase("com.textra")) {
                // Textra SMS
                //
                NotificationUtil.destroyAlert(this, EApplication.TEXTRA_SMS, false);
            } else if (sbn.getPackageName().equalsIgnoreCase("com.verizon.messaging.vzmsgs")) {
                // Verizon Message +
                //
                if (AppUtil.isWorkaround511EnvironmentEnabled(this) == false
                        || m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
                    // Verizon follows the workaround-or-SCREEN rule without a clearable test.
                    NotificationUtil.destroyAlert(this, EApplication.VERIZON_MESSAGES, false);
                }
            }
            //
            addedAppNotificationRemoved(sbn);

        }
    }
    //===============================================================================
    //	Common
    //===============================================================================
    private void addedAppNotificationPosted(StatusBarNotification sbn) {
        // Handles user-added packages stored as a JSON object keyed by package name. The slot is
        // the 1-based position of the key in iteration order, counted for every key whether or not
        // it matches: with keys a, b, c, a post from c uses ADDED_APP3. Positions above 20 match
        // no case and raise nothing. For a matching key, the title and sub text are tested against
        // that app's keyword map to choose the keyword stored with the slot.
        try {
            // A null result from getAddedApp means no added apps and nothing happens; any JSON
            // error later in the pass lands in the outer catch and ends the scan.
            JSONObject joAllApp = m_SharedPref.getAddedApp();
            //
            if (joAllApp != null) {
                String jsonPackageName;
                Iterator iteratorAll = joAllApp.keys();
                int counter = 1;
                while (iteratorAll.hasNext()) {
                    // The comparison ignores case, so a stored key differing only in letter case
                    // still matches the posting package.
                    jsonPackageName = iteratorAll.next().toString();
                    //
                    if (sbn.getPackageName().equalsIgnoreCase(jsonPackageName)) {
                        // The app entry holds at least the enable flag and, after the repair
                        // below, a keyword map.
                        JSONObject joApp = joAllApp.getJSONObject(jsonPackageName);
                        //
                        if (joApp != null) {
                            // A missing title or sub text becomes an empty string, so the contains
                            // tests below never see null and an absent title counts as empty for
                            // the empty-keyword rule.
                            String extraTitle = "";
                            String extraSubText = "";
                            //
                            if (sbn.getNotification().extras.getString(Notification.EXTRA_TITLE) != null) {
                                extraTitle = sbn.getNotification().extras.getString(Notification.EXTRA_TITLE).trim().toLowerCase();
                            }
                            if (sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT) != null) {
                                extraSubText = sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT).trim().toLowerCase();
                            }
                            //
                            String matchedKeyword = null;
                            JSONObject joAllKeyword = null;

                            try {
                                // An app entry without a keyword map throws here; the catch adds
                                // an empty map and writes the entry back through setAddedApp, so
                                // later posts find the key. With an empty map no keyword can match
                                // and matchedKeyword stays null.
                                joAllKeyword = joApp.getJSONObject(getString(R.string.json_app_keyword));
                            } catch (Exception e) {
                                joApp.put(getString(R.string.json_app_keyword), joAllKeyword = new JSONObject());
                                //
                                m_SharedPref.setAddedApp(jsonPackageName, joApp);
                            }
                            //
                            if (joAllKeyword != null) {
                                String keyword;
                                Iterator iterAllKeyword = joAllKeyword.keys();
                                while (iterAllKeyword.hasNext()) {
                                    // A title match wins and stops the loop; a sub text match is
                                    // recorded but the loop continues, so a later title or sub
                                    // text match replaces it. Example with keys "x" then "y":
                                    // title "y news", sub text "x" records "x" from the sub text,
                                    // then "y" from the title and stops, giving "y".
                                    keyword = iterAllKeyword.next().toString();
                                    //
                                    if (keyword.length() == 0) {
                                        // An empty keyword matches only an empty title
                                        if (extraTitle.length() == 0) {
                                            // An empty key matches only a notification with no
                                            // title, and matchedKeyword "" then selects that key's
                                            // entry in the map.
                                            matchedKeyword = "";
                                            break;
                                        }
                                    } else {
                                        if (extraTitle.contains(keyword.toLowerCase())) {
                                            matchedKeyword = keyword;
                                            break;
                                        }
                                        // Keys are lowercased before comparison while the stored
                                        // value keeps the original case, so the later
                                        // getJSONObject finds the entry as written.
                                        if (extraSubText.contains(keyword.toLowerCase())) {
                                            // A sub text match does not stop the search
                                            matchedKeyword = keyword;
                                        }
                                    }
                                }

                                // Only reached once the keyword map exists, which the catch above
                                // ensures. The twenty cases differ only in the EApplication
                                // constant and the setAddedAppNKeyword setter, so a change to one
                                // case has to be repeated in all the others.
                                switch (counter) {
                                    case 1:
                                        // The app-level enable flag must be 1; any other value
                                        // destroys the slot's alert with false as last argument,
                                        // while the keyword-level disable below passes true.
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                // Icon and content intent are stored before the
                                                // keyword check, so they are refreshed even when the
                                                // keyword turns out to be disabled.
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP1, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP1, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp1Keyword(matchedKeyword);

                                                // getJSONObject throws when matchedKeyword is null
                                                // or has no entry, and the catch below then raises
                                                // the alert anyway, so a post matching no keyword
                                                // still lights the LED. Only a matched keyword whose
                                                // enable value is 0 suppresses it.
                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        // This break leaves the switch, not the while loop,
                                                        // so the createAlert and counter increase below are
                                                        // skipped and the scan of the remaining package keys
                                                        // continues.
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP1, true);

                                                        break;
                                                    }

                                                    // Each alert raised in this pass is paired with one
                                                    // counter increase, so the slot's counter grows by
                                                    // one per qualifying post.
                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP1, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP1);
                                                }
                                            } catch (Exception e) {
                                                // Fallback for any exception in the try, including
                                                // icon extraction or a missing keyword entry: the
                                                // alert is raised and counted as if the keyword were
                                                // enabled.
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP1, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP1);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP1, false);
                                        }

                                        break;

                                    // Second key visited in the added-app JSON; same steps as slot
                                    // 1 with ADDED_APP2 and setAddedApp2Keyword.
                                    case 2:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP2, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP2, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp2Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP2, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP2, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP2);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP2, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP2);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP2, false);
                                        }

                                        break;

                                    // Third key visited; same steps with ADDED_APP3. The remaining
                                    // cases up to 20 continue this pattern one slot per key
                                    // position.
                                    case 3:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP3, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP3, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp3Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP3, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP3, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP3);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP3, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP3);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP3, false);
                                        }

                                        break;

                                    case 4:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP4, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP4, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp4Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP4, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP4, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP4);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP4, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP4);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP4, false);
                                        }

                                        break;

                                    case 5:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP5, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP5, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp5Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP5, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP5, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP5);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP5, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP5);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP5, false);
                                        }

                                        break;

                                    case 6:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP6, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP6, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp6Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP6, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP6, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP6);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP6, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP6);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP6, false);
                                        }

                                        break;

                                    case 7:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP7, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP7, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp7Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP7, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP7, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP7);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP7, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP7);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP7, false);
                                        }

                                        break;

                                    case 8:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP8, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP8, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp8Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP8, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP8, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP8);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP8, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP8);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP8, false);
                                        }

                                        break;

                                    case 9:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP9, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP9, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp9Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP9, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP9, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP9);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP9, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP9);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP9, false);
                                        }

                                        break;

                                    case 10:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP10, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP10, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp10Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP10, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP10, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP10);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP10, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP10);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP10, false);
                                        }

                                        break;

                                    case 11:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP11, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP11, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp11Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP11, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP11, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP11);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP11, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP11);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP11, false);
                                        }

                                        break;

                                    case 12:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP12, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP12, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp12Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP12, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP12, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP12);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP12, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP12);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP12, false);
                                        }

                                        break;

                                    case 13:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP13, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP13, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp13Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP13, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP13, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP13);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP13, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP13);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP13, false);
                                        }

                                        break;

                                    case 14:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP14, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP14, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp14Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP14, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP14, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP14);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP14, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP14);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP14, false);
                                        }

                                        break;

                                    case 15:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP15, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP15, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp15Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP15, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP15, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP15);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP15, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP15);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP15, false);
                                        }

                                        break;

                                    case 16:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP16, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP16, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp16Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP16, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP16, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP16);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP16, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP16);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP16, false);
                                        }

                                        break;

                                    case 17:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP17, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP17, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp17Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP17, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP17, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP17);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP17, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP17);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP17, false);
                                        }

                                        break;

                                    case 18:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP18, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP18, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp18Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP18, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP18, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP18);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP18, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP18);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP18, false);
                                        }

                                        break;

                                    case 19:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP19, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP19, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp19Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP19, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP19, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP19);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP19, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP19);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP19, false);
                                        }

                                        break;

                                    // Last slot, for the twentieth key visited; a package at
                                    // position 21 or later falls through the switch and gets
                                    // neither an alert nor a destroy.
                                    case 20:
                                        if (joApp.getInt(getString(R.string.json_enable)) == 1) {
                                            try {
                                                m_ActiveNotification.setBitmapIcon(EApplication.ADDED_APP20, PictureUtil.extractIconFromNotification(this, sbn));
                                                m_ActiveNotification.setPendingIntent(EApplication.ADDED_APP20, sbn.getNotification().contentIntent);
                                                m_ActiveNotification.setAddedApp20Keyword(matchedKeyword);

                                                JSONObject joKeyword = joAllKeyword.getJSONObject(matchedKeyword);
                                                if (joKeyword != null) {
                                                    // Remove alert
                                                    // .. Keyword is disabled
                                                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP20, true);

                                                        break;
                                                    }

                                                    NotificationUtil.createAlert(this, EApplication.ADDED_APP20, sbn.getPackageName(), false);
                                                    m_ActiveNotification.increaseCounter(EApplication.ADDED_APP20);
                                                }
                                            } catch (Exception e) {
                                                NotificationUtil.createAlert(this, EApplication.ADDED_APP20, sbn.getPackageName(), false);
                                                m_ActiveNotification.increaseCounter(EApplication.ADDED_APP20);
                                            }
                                        } else {
                                            // Remove alert
                                            // .. Added app is disabled
                                            NotificationUtil.destroyAlert(this, EApplication.ADDED_APP20, false);
                                        }

                                        break;
                                }
                            }
                        }
                    }
                    //
                    counter++;
                }
            }
        } catch (Exception e) {
            // Any exception in the pass, such as a missing enable value, aborts the remaining
            // keys; the toast appears only when isShowToast is set, otherwise the failure is
            // silent.
            if (m_SharedPref.isShowToast()) {
                MessageUtil.showToast(this, TAG + ".addedAppNotificationPosted(): " + e.getMessage());
            }
        }
    }

    /**
     * Counterpart for removals: walks the same JSON the same way, so the slot number agrees with
     * the posting pass as long as the key order is unchanged, and destroys that slot's alert when
     * the app entry is enabled. Keyword state is not consulted, so any removal reaching here from
     * an enabled added package clears its slot.
     */
    private void addedAppNotificationRemoved(StatusBarNotification sbn) {
        try {
            JSONObject joAll = m_SharedPref.getAddedApp();
            //
            if (joAll != null) {
                String jsonPackageName;
                Iterator iteratorAll = joAll.keys();
                // Counting restarts at 1 on each removal and increases after every key, matching
                // the numbering used when posting.
                int counter = 1;
                while (iteratorAll.hasNext()) {
                    jsonPackageName = iteratorAll.next().toString();
                    //
                    if (sbn.getPackageName().equalsIgnoreCase(jsonPackageName)) {
                        // getJSONObject throws rather than returning null for a missing entry, so
                        // a bad entry ends the scan through the outer catch.
                        JSONObject jo = joAll.getJSONObject(jsonPackageName);
                        //
                        if (jo != null) {
                            //
                            // Destroy alert only if the added app is enabled
                            if (jo.getInt(getString(R.string.json_enable)) == 1) {
                                // Disabled apps are skipped here because the posting pass already
                                // destroyed their alert when a post arrived.
                                switch (counter) {
                                    // Slot 1 is the first key visited; destroyAlert is called with
                                    // false, as for app-level clears when posting.
                                    case 1:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP1, false);
                                        break;

                                    case 2:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP2, false);
                                        break;

                                    case 3:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP3, false);
                                        break;

                                    case 4:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP4, false);
                                        break;

                                    case 5:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP5, false);
                                        break;

                                    case 6:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP6, false);
                                        break;

                                    case 7:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP7, false);
                                        break;

                                    case 8:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP8, false);
                                        break;

                                    case 9:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP9, false);
                                        break;

                                    case 10:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP10, false);
                                        break;

                                    case 11:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP11, false);
                                        break;

                                    case 12:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP12, false);
                                        break;

                                    case 13:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP13, false);
                                        break;

                                    case 14:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP14, false);
                                        break;

                                    case 15:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP15, false);
                                        break;

                                    case 16:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP16, false);
                                        break;

                                    case 17:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP17, false);
                                        break;

                                    case 18:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP18, false);
                                        break;

                                    case 19:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP19, false);
                                        break;

                                    // Slot 20 is the last mapped position, as in the posting pass.
                                    case 20:
                                        NotificationUtil.destroyAlert(this, EApplication.ADDED_APP20, false);
                                        break;
                                }
                            }
                        }
                    }
                    //
                    counter++;
                }
            }
        } catch (Exception e) {
            if (m_SharedPref.isShowToast()) {
                MessageUtil.showToast(this, TAG + ".addedAppNotificationPosted(): " + e.getMessage());
            }
        }
    }

    /**
     * Builds a copy of the source notification and hands it to cancelAndCreateNotification, at
     * once or two seconds later on m_Handler when hasDelay is true. Nothing happens outside NORMAL
     * and ALTERNATING, so in other modes this path raises no alert at all. Parameters are final so
     * the delayed Runnable can capture them.
     */
    private void recreateNotification(final StatusBarNotification sbn, final EApplication application, final boolean hasDelay) {
        // Fetched before the try and captured by the Runnable, which uses it on API 23+ to cancel
        // the LED notification before the swap.
        final NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            //
            //  Create the Notification only at the operating mode NORMAL or ALTERNATING
            if (m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL
                    || m_SharedPref.getOperatingMode() == EOperatingMode.ALTERNATING) {
                // The builder below uses channel id "NA Notification", the same id that
                // cancelAndCreateNotification registers on API 26+ just before posting, so the
                // channel exists by the time notify runs.
                StorageUtil.sendToLog(this, TAG + ".recreateNotification()");
                //
                final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "NA Notification");
                //
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //
                    notificationBuilder.setContentTitle(sbn.getNotification().extras.getString(Notification.EXTRA_TITLE));
                    // On API 21+ the copy carries title, text, sub text, number, info text, custom
                    // content view, content intent and accent color. Auto-cancel removes the copy
                    // when tapped, and that removal reaches onNotificationRemoved under its own
                    // package, which destroys the alert.
                    notificationBuilder.setContentText(sbn.getNotification().extras.getString(Notification.EXTRA_TEXT));
                    notificationBuilder.setSubText(sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT));
                    notificationBuilder.setNumber(sbn.getNotification().number);
                    notificationBuilder.setContentInfo(sbn.getNotification().extras.getString(Notification.EXTRA_INFO_TEXT));
                    notificationBuilder.setContent(sbn.getNotification().contentView);
                    notificationBuilder.setContentIntent(sbn.getNotification().contentIntent);
                    notificationBuilder.setColor(sbn.getNotification().color);
                    notificationBuilder.setAutoCancel(true);
                    //
                    switch (application) {
                        case MISSED_CALL: {
                            // Only the missed-call copy carries over the source's sound and
                            // vibration pattern; the other copies take neither.
                            notificationBuilder.setSound(sbn.getNotification().sound);
                            notificationBuilder.setVibrate(sbn.getNotification().vibrate);
                            notificationBuilder.setSmallIcon(R.drawable.misscall);
                        } break;

                        case MESSAGE: {
                            // com.google.android.apps.messaging gets the messenger drawable, any
                            // other message package the generic message icon.
                            if (sbn.getPackageName().equalsIgnoreCase("com.google.android.apps.messaging")) {
                                notificationBuilder.setSmallIcon(R.drawable.messenger);
                            } else {
                                notificationBuilder.setSmallIcon(R.drawable.message);
                            }
                        } break;

                        case GMAIL:                 notificationBuilder.setSmallIcon(R.drawable.gmail); break;

                        case CALENDAR:              notificationBuilder.setSmallIcon(R.drawable.reminder); break;

                        case HANGOUTS:              notificationBuilder.setSmallIcon(R.drawable.hangouts); break;

                        case GOOGLE_NOW:            notificationBuilder.setSmallIcon(R.drawable.googlenow); break;

                        case EMAIL:                 notificationBuilder.setSmallIcon(R.drawable.email); break;

                        case GO_SMS:                notificationBuilder.setSmallIcon(R.drawable.gosmspro); break;

                        case VERIZON_MESSAGES:      notificationBuilder.setSmallIcon(R.drawable.verizonmessages); break;

                        default:                    break;
                    }
                    // largeIcon is copied only when present, so a null never overwrites the
                    // builder's default.
                    if (sbn.getNotification().largeIcon != null) {
                        notificationBuilder.setLargeIcon(sbn.getNotification().largeIcon);
                    }
                } else {
                    // Below API 21 only the custom content view, content intent and auto-cancel
                    // are copied, without the title and text fields or sound and vibration.
                    notificationBuilder.setContent(sbn.getNotification().contentView);
                    notificationBuilder.setContentIntent(sbn.getNotification().contentIntent);
                    notificationBuilder.setAutoCancel(true);
                    //
                    switch (application) {
                        // The icon choices repeat those of the API 21 branch, so a new application
                        // needs a case in both switches.
                        case MISSED_CALL:           notificationBuilder.setSmallIcon(R.drawable.misscall); break;

                        case MESSAGE: {
                            if (sbn.getPackageName().equalsIgnoreCase("com.google.android.apps.messaging")) {
                                notificationBuilder.setSmallIcon(R.drawable.messenger);
                            } else {
                                notificationBuilder.setSmallIcon(R.drawable.message);
                            }
                        } break;

                        case GMAIL:                 notificationBuilder.setSmallIcon(R.drawable.gmail); break;

                        case CALENDAR:              notificationBuilder.setSmallIcon(R.drawable.reminder); break;

                        case HANGOUTS:              notificationBuilder.setSmallIcon(R.drawable.hangouts); break;

                        case GOOGLE_NOW:            notificationBuilder.setSmallIcon(R.drawable.googlenow); break;

                        case EMAIL:                 notificationBuilder.setSmallIcon(R.drawable.email); break;

                        case GO_SMS:                notificationBuilder.setSmallIcon(R.drawable.gosmspro); break;

                        case VERIZON_MESSAGES:      notificationBuilder.setSmallIcon(R.drawable.verizonmessages); break;

                        default:                    break;
                    }
                }
                //
                if (hasDelay) {
                    // postDelayed takes milliseconds, so the wait is two seconds. The sbn,
                    // application and builder captured here belong to the post that scheduled it,
                    // so two posts within the delay schedule two separate reposts.
                    m_Handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Both paths run the same two steps in the same order: on API 23+ the
                            // LED notification is cancelled first, then the original is swapped
                            // for the copy.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                //
                                //  Cancel the notification with id 2012 first
                                notificationManager.cancel(NotificationUtil.LED_NOTIFICATION_ID);
                            }
                            //
                            cancelAndCreateNotification(sbn, application, notificationBuilder);
                        }
                    }, 2000L);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //
                        //  Cancel the notification with id 2012 first
                        notificationManager.cancel(NotificationUtil.LED_NOTIFICATION_ID);
                    }
                    //
                    cancelAndCreateNotification(sbn, application, notificationBuilder);
                }
            }
        } catch (Exception e) {
            // Failures while building or scheduling are shown as a toast when enabled; a failure
            // inside the delayed Runnable happens later, outside this try.
            if (m_SharedPref.isShowToast()) {
                MessageUtil.showToast(this, TAG + ".recreateNotification(): " + e.getMessage());
            }
        }
    }

    /**
     * Order of steps: cancel the source notification through the listener, make sure the channel
     * exists on API 26+, post the copy under the application's NA_ id, then raise the alert via
     * createAlert. Because each application has a fixed id, a later repost for the same
     * application replaces the earlier copy instead of adding another.
     */
    private void cancelAndCreateNotification(final StatusBarNotification sbn,
                                             final EApplication application, final NotificationCompat.Builder notificationBuilder) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The cancel below triggers onNotificationRemoved for the source package; the removal
        // rules there are written to skip destroying the alert in this situation.
        StorageUtil.sendToLog(this, TAG + ".cancelAndCreateNotification()");
        //
        //  Cancel the original notification
        cancelNotification(sbn);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH applies when the channel is first created; calling
            // createNotificationChannel again with the same id on each repost does not add a
            // second channel.
            NotificationChannel channel = new NotificationChannel("NA Notification", "Recreated Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        //
        //  Post our own notification and create the alert
        switch (application) {
            case MISSED_CALL:
                // createAlert receives the original sbn, so the icon and content intent stored for
                // the alert come from the source notification, not the copy.
                notificationManager.notify(NotificationUtil.NA_MISSCALL_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;

            case MESSAGE:
                notificationManager.notify(NotificationUtil.NA_MESSAGE_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;

            case GMAIL:
                notificationManager.notify(NotificationUtil.NA_GMAIL_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;

            case CALENDAR:
                notificationManager.notify(NotificationUtil.NA_CALENDAR_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;

            case HANGOUTS:
                notificationManager.notify(NotificationUtil.NA_HANGOUTS_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;

            case GOOGLE_NOW:
                notificationManager.notify(NotificationUtil.NA_GOOGLENOW_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;

            case EMAIL:
                notificationManager.notify(NotificationUtil.NA_EMAIL_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;

            case GO_SMS:
                notificationManager.notify(NotificationUtil.NA_GOSMSPRO_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;

            case VERIZON_MESSAGES:
                notificationManager.notify(NotificationUtil.NA_VERIZONMESSAGES_NOTIFICATION_ID, notificationBuilder.build());
                createAlert(sbn, application); break;
        }
    }

    /**
     * Raises or suppresses the LED alert for one built-in application. Each case stores the
     * notification's icon and content intent, derives a contact name or keyword, and looks it up
     * in that application's CSharedPref map: an entry with enable 0 destroys the alert with true,
     * otherwise the alert is created and its counter increased. In the cases wrapped in try, any
     * exception, including getJSONObject on a null or unknown key, falls back to creating the
     * alert and increasing the counter.
     */
    private void createAlert(final StatusBarNotification sbn, final EApplication application) {
        switch (application) {
            case MISSED_CALL:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.MISSED_CALL, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.MISSED_CALL, sbn.getNotification().contentIntent);
                    //
                    //  Check if customization mode
                    if (AppUtil.isLightManager2(this)) {
                        // Under isLightManager2 the name is reset to null and then matched from
                        // the notification text; without it the name already held in
                        // m_ActiveNotification is looked up as it stands.
                        m_ActiveNotification.setMissedCallContactName(null);
                        //
                        //  Customization mode
                        setNotificationTitleToNotificationBy(sbn, EApplication.MISSED_CALL);
                    }
                    //
                    JSONObject joContact = m_SharedPref.getMissedCallByContact().getJSONObject(m_ActiveNotification.getMissedCallContactName());
                    // A contact whose entry has enable 0 suppresses the alert; an unmatched name
                    // makes the lookup throw, and the catch raises the alert, so callers without
                    // an entry still light the LED.
                    if (joContact.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Contact is disabled
                        NotificationUtil.destroyAlert(this, EApplication.MISSED_CALL, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.MISSED_CALL, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.MISSED_CALL);
                    }
                } catch (Exception e) {
                    // Fallback path: the alert is raised and counted exactly as for an enabled
                    // contact.
                    NotificationUtil.createAlert(this, EApplication.MISSED_CALL, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.MISSED_CALL);
                }

                break;

            case MESSAGE:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.MESSAGE, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.MESSAGE, sbn.getNotification().contentIntent);
                    //
                    //  Check if customization mode
                    if (AppUtil.isLightManager2(this)) {
                        // Same reset-then-match sequence as the missed-call case, using the
                        // message contact map.
                        m_ActiveNotification.setMessageContactName(null);
                        //
                        //  Customization mode
                        setNotificationTitleToNotificationBy(sbn, EApplication.MESSAGE);
                    }
                    //
                    JSONObject joContact = m_SharedPref.getMessageByContact().getJSONObject(m_ActiveNotification.getMessageContactName());
                    // Enable 0 on the matched message contact suppresses the alert; a missing
                    // contact throws into the catch, which raises it.
                    if (joContact.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Contact is disabled
                        NotificationUtil.destroyAlert(this, EApplication.MESSAGE, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.MESSAGE, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.MESSAGE);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.MESSAGE, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.MESSAGE);
                }

                break;

            case GMAIL:
                try {
                    // Starts as null so that a missing sub text reaches the else branch below and
                    // is stored as a null account name.
                    String extraSubText = null;
                    //
                    m_ActiveNotification.setBitmapIcon(EApplication.GMAIL, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.GMAIL, sbn.getNotification().contentIntent);
                    //
                    //	Handle notification setting for each mail account
                    if (sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT) != null) {
                        // The sub text is the candidate account label for the per-account
                        // settings.
                        extraSubText = sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        StorageUtil.sendToLog(this, TAG + ".createAlert(): channel id: " + sbn.getNotification().getChannelId());
                    }
                    // Three outcomes: a sub text that GmailUtil accepts as a Gmail account but
                    // contains no "@" gives no account name; otherwise the sub text, possibly
                    // null, becomes the name, and if isEmailValid rejects it on API 26+ the name
                    // is taken from the channel id instead.
                    if (extraSubText != null
                            && GmailUtil.isGmailAccount(this, extraSubText)
                            && !extraSubText.contains("@")) {
                        //
                        //	No account name can be taken from the sub text
                        m_ActiveNotification.setGmailAccountName(null);
                    } else {
                        //
                        //	Use the sub text as account name
                        m_ActiveNotification.setGmailAccountName(extraSubText);
                        //
                        if (!GmailUtil.isEmailValid(extraSubText)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                //
                                String channedId = sbn.getNotification().getChannelId().toLowerCase().trim();
                                //
                                //  Find the third "_" in the channel ID
                                int pos = 0;
                                // Three indexOf calls, each starting at pos + 1, land on the third
                                // underscore. Example "aa_bb_cc_user": positions 2, 5, 8, so
                                // substring(9) gives "user". With no underscore at all, every
                                // search returns -1 and substring(0) yields the whole id.
                                for (int n = 0; n < 3; n++) {
                                    pos = channedId.indexOf("_", pos + 1);
                                }
                                //
                                //  The account name follows it
                                m_ActiveNotification.setGmailAccountName(channedId.substring(pos + 1));
                            }
                        }
                    }
                    // Logged after all three paths so the account actually used for the lookup is
                    // recorded, including null.
                    StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): Gmail Account: " + m_ActiveNotification.getGmailAccountName());
                    //
                    JSONObject joAccount = m_SharedPref.getGmailByAccount().getJSONObject(m_ActiveNotification.getGmailAccountName());
                    // An account whose entry has enable 0 suppresses the alert; an unknown or null
                    // account name makes the lookup throw, and the catch raises the alert with the
                    // same counter logic.
                    if (joAccount.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Account is disabled
                        NotificationUtil.destroyAlert(this, EApplication.GMAIL, true);
                    } else {
                        //	Create alert
                        StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): Create gmail alert of a gmail account");
                        NotificationUtil.createAlert(this, EApplication.GMAIL, null, false);
                        //
                        //  Set counter of GMail
                        if (sbn.getNotification().number == 0) {
                            // Counter rule: a positive number replaces the counter outright, so
                            // number 3 gives 3; number 0 increases it by one only on a group
                            // summary, so individual notifications without a number leave it
                            // unchanged.
                            if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY) {
                                m_ActiveNotification.increaseCounter(EApplication.GMAIL);
                            }
                        } else {
                            m_ActiveNotification.setCounter(EApplication.GMAIL, sbn.getNotification().number);
                        }
                    }
                } catch (Exception e) {
                    // The fallback repeats the counter rule above, so the count is the same
                    // whether or not the account lookup succeeded.
                    StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): Create gmail alert by exception");
                    NotificationUtil.createAlert(this, EApplication.GMAIL, null, false);
                    //
                    //  Set counter of GMail
                    if (sbn.getNotification().number == 0) {
                        if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY) {
                            m_ActiveNotification.increaseCounter(EApplication.GMAIL);
                        }
                    } else {
                        m_ActiveNotification.setCounter(EApplication.GMAIL, sbn.getNotification().number);
                    }
                }

                break;

            case CALENDAR:
                // CALENDAR has no keyword filtering: every call stores icon and intent, raises the
                // alert and increases the counter.
                m_ActiveNotification.setBitmapIcon(EApplication.CALENDAR, PictureUtil.extractIconFromNotification(this, sbn));
                m_ActiveNotification.setPendingIntent(EApplication.CALENDAR, sbn.getNotification().contentIntent);
                NotificationUtil.createAlert(this, EApplication.CALENDAR, null, false);
                m_ActiveNotification.increaseCounter(EApplication.CALENDAR);

                break;

            case HANGOUTS:
                try {
                    // The keyword is reset to null, then setNotificationTitleToNotificationBy
                    // matches the title against the Hangouts keyword map; no match leaves null,
                    // the lookup throws and the catch raises the alert.
                    m_ActiveNotification.setBitmapIcon(EApplication.HANGOUTS, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.HANGOUTS, sbn.getNotification().contentIntent);
                    //
                    m_ActiveNotification.setHangoutsKeyword(null);
                    //
                    //  Customization mode
                    setNotificationTitleToNotificationBy(sbn, EApplication.HANGOUTS);
                    //
                    JSONObject joKeyword = m_SharedPref.getHangoutsByKeyword().getJSONObject(m_ActiveNotification.getHangoutsKeyword());
                    // Only a matched keyword with enable 0 suppresses the HANGOUTS alert.
                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Keyword is disabled
                        NotificationUtil.destroyAlert(this, EApplication.HANGOUTS, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.HANGOUTS, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.HANGOUTS);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.HANGOUTS, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.HANGOUTS);
                }

                break;

            case GOOGLE_NOW:
                // GOOGLE_NOW, like CALENDAR, raises and counts without consulting any map.
                m_ActiveNotification.setBitmapIcon(EApplication.GOOGLE_NOW, PictureUtil.extractIconFromNotification(this, sbn));
                m_ActiveNotification.setPendingIntent(EApplication.GOOGLE_NOW, sbn.getNotification().contentIntent);
                NotificationUtil.createAlert(this, EApplication.GOOGLE_NOW, null, false);
                m_ActiveNotification.increaseCounter(EApplication.GOOGLE_NOW);

                break;

            case EMAIL:
                try {
                    // Email matching uses the body text and sub text rather than the title, as
                    // chosen in setNotificationTitleToNotificationBy.
                    m_ActiveNotification.setBitmapIcon(EApplication.EMAIL, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.EMAIL, sbn.getNotification().contentIntent);
                    //
                    m_ActiveNotification.setEmailKeyword(null);
                    //
                    //  Customization mode
                    setNotificationTitleToNotificationBy(sbn, EApplication.EMAIL);
                    //
                    JSONObject joKeyword = m_SharedPref.getEmailByKeyword().getJSONObject(m_ActiveNotification.getEmailKeyword());
                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Keyword is disabled
                        NotificationUtil.destroyAlert(this, EApplication.EMAIL, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.EMAIL, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.EMAIL);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.EMAIL, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.EMAIL);
                }

                break;

            case GO_SMS:
                try {
                    // Below API 23 the contact is the ticker text up to the first ":": "X: hello"
                    // splits into "X" and " hello", and "X" is stored. A ticker without ":" is
                    // stored whole and a null ticker leaves "". From API 23 no contact is set
                    // here, so the name already held is looked up.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        //  Go SMS's contact is the ticker text part before the first ":"
                        //
                        m_ActiveNotification.setGoSmsContactName("");
                        //
                        if (sbn.getNotification().tickerText != null) {
                            //
                            String ticketText = sbn.getNotification().tickerText.toString().trim();
                            //
                            String[] r_GoSmsKeyword = ticketText.split(":");
                            //
                            m_ActiveNotification.setGoSmsContactName(r_GoSmsKeyword[0]);
                            //
                            StorageUtil.sendToLog(this, TAG + ".onNotificationPosted(): Go SMS ticket text: " + ticketText);
                        }
                    }
                    //
                    m_ActiveNotification.setBitmapIcon(EApplication.GO_SMS, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.GO_SMS, sbn.getNotification().contentIntent);
                    //
                    JSONObject joContact = m_SharedPref.getGoSmsByContact().getJSONObject(m_ActiveNotification.getGoSmsContactName());
                    // The contact entry's enable value decides between destroy and create, as in
                    // the other contact-based cases.
                    if (joContact.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Contact is disabled
                        NotificationUtil.destroyAlert(this, EApplication.GO_SMS, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.GO_SMS, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.GO_SMS);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.GO_SMS, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.GO_SMS);
                }

                break;

            case VERIZON_MESSAGES:
                try {
                    // No contact is derived here; getVerizonMessagesContactName returns whatever
                    // m_ActiveNotification already holds.
                    m_ActiveNotification.setBitmapIcon(EApplication.VERIZON_MESSAGES, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.VERIZON_MESSAGES, sbn.getNotification().contentIntent);
                    //
                    JSONObject joContact = m_SharedPref.getVerizonMessagesSmsByContact().getJSONObject(m_ActiveNotification.getVerizonMessagesContactName());
                    if (joContact.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Contact is disabled
                        NotificationUtil.destroyAlert(this, EApplication.VERIZON_MESSAGES, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.VERIZON_MESSAGES, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.VERIZON_MESSAGES);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.VERIZON_MESSAGES, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.VERIZON_MESSAGES);
                }

                break;

            case MMS:
                try {
                    // MMS uses its own contact map with the same isLightManager2 reset-and-match
                    // sequence as MESSAGE.
                    m_ActiveNotification.setBitmapIcon(EApplication.MMS, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.MMS, sbn.getNotification().contentIntent);
                    //
                    //  Check if customization mode
                    if (AppUtil.isLightManager2(this)) {
                        m_ActiveNotification.setMmsContactName(null);
                        //
                        //  Customization mode
                        setNotificationTitleToNotificationBy(sbn, EApplication.MMS);
                    }
                    //
                    JSONObject joContact = m_SharedPref.getMmsByContact().getJSONObject(m_ActiveNotification.getMmsContactName());
                    if (joContact.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Contact is disabled
                        NotificationUtil.destroyAlert(this, EApplication.MMS, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.MMS, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.MMS);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.MMS, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.MMS);
                }

                break;

            case FACEBOOK:
                try {
                    // Keyword is reset and then matched against the body text only, which
                    // setNotificationTitleToNotificationBy reads for FACEBOOK.
                    m_ActiveNotification.setBitmapIcon(EApplication.FACEBOOK, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.FACEBOOK, sbn.getNotification().contentIntent);
                    //
                    m_ActiveNotification.setFacebookKeyword(null);
                    //
                    //  Customization mode
                    setNotificationTitleToNotificationBy(sbn, EApplication.FACEBOOK);
                    //
                    JSONObject joKeyword = m_SharedPref.getFacebookByKeyword().getJSONObject(m_ActiveNotification.getFacebookKeyword());
                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Keyword is disabled
                        NotificationUtil.destroyAlert(this, EApplication.FACEBOOK, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.FACEBOOK, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.FACEBOOK);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.FACEBOOK, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.FACEBOOK);
                }

                break;

            case MESSENGER:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.MESSENGER, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.MESSENGER, sbn.getNotification().contentIntent);
                    //
                    m_ActiveNotification.setMessengerKeyword(null);
                    //
                    //  Whether the Messenger SMS LED is disabled
                    boolean isMessengerSmsLed = true;
                    // isMessengerSmsLed starts true and becomes false only when the stored SMS LED
                    // entry's enable value parses to 1; a missing map, a missing entry or a
                    // JSONException leaves it true.
                    JSONObject joAllSmsLed;
                    try {
                        joAllSmsLed = m_SharedPref.getMessengerBySms();
                        if (joAllSmsLed != null) {
                            JSONObject joSmsLed = joAllSmsLed.getJSONObject(getString(R.string.messenger_sms_led_title_key));
                            if (joSmsLed != null) {
                                String isEnabled = joSmsLed.getString(getString(R.string.json_enable));
                                if (Integer.valueOf(isEnabled) == 1) {
                                    isMessengerSmsLed = false;
                                }
                            }
                        }
                    } catch (JSONException e) {
                    }
                    // On API 21+, a group key containing "SMS" with the flag false sets the
                    // keyword "@SMS", so the lookup uses that entry; otherwise the title is
                    // matched against the Messenger keyword map.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            && sbn.getGroupKey().contains("SMS")
                            && !isMessengerSmsLed) {
                        //
                        //  This is SMS
                        m_ActiveNotification.setMessengerKeyword("@SMS");
                    } else {
                        //
                        //  Customization mode
                        setNotificationTitleToNotificationBy(sbn, EApplication.MESSENGER);
                    }
                    //
                    JSONObject joKeyword = m_SharedPref.getMessengerByKeyword().getJSONObject(m_ActiveNotification.getMessengerKeyword());
                    // Enable 0 on the resolved keyword, "@SMS" or a matched title key, suppresses
                    // the MESSENGER alert.
                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Keyword is disabled
                        NotificationUtil.destroyAlert(this, EApplication.MESSENGER, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.MESSENGER, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.MESSENGER);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.MESSENGER, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.MESSENGER);
                }

                break;

            case TWITTER:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.TWITTER, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.TWITTER, sbn.getNotification().contentIntent);
                    //
                    m_ActiveNotification.setTwitterKeyword(null);
                    //
                    //  Customization mode
                    setNotificationTitleToNotificationBy(sbn, EApplication.TWITTER);
                    //
                    JSONObject joKeyword = m_SharedPref.getTwitterByKeyword().getJSONObject(m_ActiveNotification.getTwitterKeyword());
                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Keyword is disabled
                        NotificationUtil.destroyAlert(this, EApplication.TWITTER, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.TWITTER, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.TWITTER);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.TWITTER, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.TWITTER);
                }

                break;

            case WHATSAPP:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.WHATSAPP, PictureUtil.extractIconFromNotification(this, sbn));
                    // The group flag below becomes true only when the ticker has exactly one "@"
                    // and the stored group LED entry has enable 0. A null ticker skips all the
                    // matching and the lookup, so such a post stores icon and intent but raises no
                    // alert.
                    m_ActiveNotification.setPendingIntent(EApplication.WHATSAPP, sbn.getNotification().contentIntent);
                    //
                    boolean isWhatsAppGroupLed = false; // whether WhatsApp Group LED is disable or not
                    //
                    if (sbn.getNotification().tickerText != null) {
                        //
                        //	The keyword is searched in the ticker text
                        String ticketText = sbn.getNotification().tickerText.toString().trim().toLowerCase();
                        //
                        //	Extract whatsapp's keyword
                        m_ActiveNotification.setWhatsAppKeyword(null);
                        //
                        if (ticketText.length() > 0) {
                            //
                            //  Get the group key and check whether it is disable
                            String[] r_szWhatsAppKeyword = ticketText.split("@");
                            // split drops trailing empty strings, so "x@" gives length 1 and
                            // counts as no group. "x @ grp: hi" gives "x " and " grp: hi", length
                            // 2, and stores the provisional keyword "@".
                            if (r_szWhatsAppKeyword.length == 2) {
                                //
                                m_ActiveNotification.setWhatsAppKeyword("@");
                                //
                                JSONObject joAllGroupLED;
                                try {
                                    joAllGroupLED = m_SharedPref.getWhatsAppByGroup();
                                    if (joAllGroupLED != null) {
                                        JSONObject joGroupLED = joAllGroupLED.getJSONObject(getString(R.string.whatsapp_group_led_title_key));
                                        if (joGroupLED != null) {
                                            String szIsEnable = joGroupLED.getString(getString(R.string.json_enable));
                                            // The entry's enable string is parsed; the value 0
                                            // marks group messages for suppression unless a real
                                            // keyword is matched below.
                                            if (Integer.valueOf(szIsEnable) == 0) {
                                                isWhatsAppGroupLed = true;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }
                        //
                        //  Filter the keyword
                        JSONObject joAllKeyword = m_SharedPref.getWhatsAppByKeyword();
                        // A key matches when it appears in the ticker. Without "@" the first
                        // matching key wins; with one "@" the key must also appear after the "@",
                        // otherwise the scan moves on; with two or more "@" the keyword becomes ""
                        // and the scan stops.
                        if (joAllKeyword != null) {

                            if (ticketText.length() > 0) {
                                String keyword;
                                Iterator iterAllContact = joAllKeyword.keys();
                                while (iterAllContact.hasNext()) {
                                    keyword = iterAllContact.next().toString();

                                    if (ticketText.contains(keyword.toLowerCase())) {
                                        //
                                        //  Get the group key by splitting with "@"
                                        //  If there is no group, split array length is 1
                                        String[] r_szWhatsAppKeyword = ticketText.split("@");
                                        if (r_szWhatsAppKeyword.length == 1) {
                                            //
                                            //  This keyword exist in chat notification
                                            m_ActiveNotification.setWhatsAppKeyword(keyword);
                                            //
                                            break;
                                        } else if (r_szWhatsAppKeyword.length == 2) {
                                            //
                                            //	Extract group name and check the keyword
                                            if (r_szWhatsAppKeyword[1].contains(keyword.toLowerCase())) {
                                                //
                                                //  This keyword exist in chat notification
                                                m_ActiveNotification.setWhatsAppKeyword(keyword);
                                                //
                                                break;
                                            }
                                        } else {
                                            //  The ticker text has more than one "@"
                                            m_ActiveNotification.setWhatsAppKeyword("");
                                            //
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        //
                        if (isWhatsAppGroupLed == false
                                || (m_ActiveNotification.getWhatsAppKeyword().length() != 0 && !m_ActiveNotification.getWhatsAppKeyword().equals("@"))) {
                            // Reached when group LED is not disabled, or a real keyword other than
                            // "" or "@" was matched. Trace: group ticker, group LED disabled, no
                            // key matched leaves "@", so nothing is raised or counted. A null
                            // keyword with group LED enabled reaches getJSONObject(null), which
                            // throws into the catch and raises the alert.
                            JSONObject joKeyword = m_SharedPref.getWhatsAppByKeyword().getJSONObject(m_ActiveNotification.getWhatsAppKeyword());
                            if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                                // Remove alert
                                // .. Keyword is disabled
                                NotificationUtil.destroyAlert(this, EApplication.WHATSAPP, true);
                            } else {
                                NotificationUtil.createAlert(this, EApplication.WHATSAPP, null, false);
                                m_ActiveNotification.increaseCounter(EApplication.WHATSAPP);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the case, including a missing keyword entry, raises and
                    // counts the alert.
                    NotificationUtil.createAlert(this, EApplication.WHATSAPP, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.WHATSAPP);
                }

                break;

            case BBM:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.BBM, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.BBM, sbn.getNotification().contentIntent);
                    //
                    m_ActiveNotification.setBbmKeyword(null);
                    //
                    //  Customization mode
                    setNotificationTitleToNotificationBy(sbn, EApplication.BBM);
                    //
                    JSONObject joKeyword = m_SharedPref.getBbmByKeyword().getJSONObject(m_ActiveNotification.getBbmKeyword());
                    // BBM follows the title-keyword pattern: reset to null, match, then enable
                    // lookup with throw-to-alert fallback.
                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Keyword is disabled
                        NotificationUtil.destroyAlert(this, EApplication.BBM, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.BBM, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.BBM);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.BBM, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.BBM);
                }

                break;

            case LINE:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.LINE, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.LINE, sbn.getNotification().contentIntent);
                    //
                    m_ActiveNotification.setLineKeyword(null);
                    //
                    //  Customization mode
                    setNotificationTitleToNotificationBy(sbn, EApplication.LINE);
                    //
                    JSONObject joKeyword = m_SharedPref.getLineByKeyword().getJSONObject(m_ActiveNotification.getLineKeyword());
                    // LINE uses the same title-keyword pattern with its own map.
                    if (joKeyword.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Keyword is disabled
                        NotificationUtil.destroyAlert(this, EApplication.LINE, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.LINE, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.LINE);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.LINE, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.LINE);
                }

                break;

            case HANDCENT_SMS:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.HANDCENT_SMS, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.HANDCENT_SMS, sbn.getNotification().contentIntent);
                    //
                    m_ActiveNotification.setHandcentSmsContactName(null);
                    //
                    //  Customization mode
                    setNotificationTitleToNotificationBy(sbn, EApplication.HANDCENT_SMS);
                    //
                    JSONObject joContact = m_SharedPref.getHandcentSmsByContact().getJSONObject(m_ActiveNotification.getHandcentSmsContactName());
                    // Handcent matches the title against its contact map; no match leaves null and
                    // the catch raises the alert.
                    if (joContact.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Contact is disabled
                        NotificationUtil.destroyAlert(this, EApplication.HANDCENT_SMS, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.HANDCENT_SMS, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.HANDCENT_SMS);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.HANDCENT_SMS, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.HANDCENT_SMS);
                }

                break;

            case CHOMP_SMS:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.CHOMP_SMS, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.CHOMP_SMS, sbn.getNotification().contentIntent);
                    //
                    JSONObject joContact = m_SharedPref.getChompSmsByContact().getJSONObject(m_ActiveNotification.getChompSmsContactName());
                    // Chomp SMS looks up the contact name already stored, with no matching step in
                    // this method.
                    if (joContact.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Contact is disabled
                        NotificationUtil.destroyAlert(this, EApplication.CHOMP_SMS, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.CHOMP_SMS, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.CHOMP_SMS);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.CHOMP_SMS, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.CHOMP_SMS);
                }

                break;

            case TEXTRA_SMS:
                try {
                    m_ActiveNotification.setBitmapIcon(EApplication.TEXTRA_SMS, PictureUtil.extractIconFromNotification(this, sbn));
                    m_ActiveNotification.setPendingIntent(EApplication.TEXTRA_SMS, sbn.getNotification().contentIntent);
                    //
                    JSONObject joContact = m_SharedPref.getTextraSmsByContact().getJSONObject(m_ActiveNotification.getTextraSmsContactName());
                    // Textra, like Chomp SMS, looks up the stored contact name without deriving it
                    // here.
                    if (joContact.getInt(getString(R.string.json_enable)) == 0) {
                        // Remove alert
                        // .. Contact is disabled
                        NotificationUtil.destroyAlert(this, EApplication.TEXTRA_SMS, true);
                    } else {
                        NotificationUtil.createAlert(this, EApplication.TEXTRA_SMS, null, false);
                        m_ActiveNotification.increaseCounter(EApplication.TEXTRA_SMS);
                    }
                } catch (Exception e) {
                    NotificationUtil.createAlert(this, EApplication.TEXTRA_SMS, null, false);
                    m_ActiveNotification.increaseCounter(EApplication.TEXTRA_SMS);
                }

                break;
        }
    }
    //===============================================================================
    //	Notification Listener
    //===============================================================================
    private void cancelNotification(final StatusBarNotification sbn) {
        // Used by cancelAndCreateNotification to remove the source notification; the cancelled
        // notification then comes back through onNotificationRemoved.
        StorageUtil.sendToLog(this, TAG + ".cancelNotification()");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the listener cancels by key; below that it uses the package, tag and id
            // form.
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }

    /**
     * Linear scan of getActiveNotifications for an entry whose package equals the argument
     * ignoring case, stopping at the first hit. The removal handler uses it to keep the calendar
     * alert while the package still shows a notification.
     */
    private boolean isNotificationActive(String packageName) {
        boolean isPresent = false;
        StatusBarNotification[] StatusBarNotifications = getActiveNotifications();
        for (StatusBarNotification sbn : StatusBarNotifications) {
            if (sbn.getPackageName().equalsIgnoreCase(packageName)) {
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }

    /**
     * Finds the keyword or contact name for one application and stores it in m_ActiveNotification.
     * MISSED_CALL reads title and body text, EMAIL body text and sub text, FACEBOOK only body
     * text, the others only the title; all are trimmed and lowercased. The first map key contained
     * in either text wins, with no preference for the title. No match stores null, which makes the
     * caller's lookup throw and raise the alert.
     */
    private void setNotificationTitleToNotificationBy(StatusBarNotification sbn, EApplication application) {
        // Both texts start empty, so an application that fills only one of them compares keys
        // against "" for the other, which matches only an empty key.
        String extraTitle = "";
        String extraSubText = "";
        String matchedKeyword = null;
        JSONObject joAllKeywordContact = null;
        //
        if (application == EApplication.MISSED_CALL) {
            //
            if (sbn.getNotification().extras.getString(Notification.EXTRA_TITLE) != null) {
                extraTitle = sbn.getNotification().extras.getString(Notification.EXTRA_TITLE).trim().toLowerCase();
            }
            if (sbn.getNotification().extras.getString(Notification.EXTRA_TEXT) != null) {
                extraSubText = sbn.getNotification().extras.getString(Notification.EXTRA_TEXT).trim().toLowerCase();
            }
        } else if (application == EApplication.EMAIL) {
            //
            if (sbn.getNotification().extras.getString(Notification.EXTRA_TEXT) != null) {
                extraTitle = sbn.getNotification().extras.getString(Notification.EXTRA_TEXT).trim().toLowerCase();
            }
            if (sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT) != null) {
                extraSubText = sbn.getNotification().extras.getString(Notification.EXTRA_SUB_TEXT).trim().toLowerCase();
            }
        } else if (application == EApplication.FACEBOOK) {
            if (sbn.getNotification().extras.getString(Notification.EXTRA_TEXT) != null) {
                extraTitle = sbn.getNotification().extras.getString(Notification.EXTRA_TEXT).trim().toLowerCase();
            }
        } else {
            if (sbn.getNotification().extras.getString(Notification.EXTRA_TITLE) != null) {
                extraTitle = sbn.getNotification().extras.getString(Notification.EXTRA_TITLE).trim().toLowerCase();
            }
        }
        //
        StorageUtil.sendToLog(this, TAG + ".setNotificationTitleToNotificationBy(): " + application.name() + ": " + extraTitle);
        StorageUtil.sendToLog(this, TAG + ".setNotificationTitleToNotificationBy(): " + application.name() + ": " + extraSubText);
        //
        switch (application) {
            // Applications without a case here, such as GMAIL or GO_SMS, leave the map null, so no
            // search runs and the second switch stores nothing either.
            case MISSED_CALL:           joAllKeywordContact = m_SharedPref.getMissedCallByContact(); break;

            case MESSAGE:               joAllKeywordContact = m_SharedPref.getMessageByContact(); break;

            case HANGOUTS:              joAllKeywordContact = m_SharedPref.getHangoutsByKeyword(); break;

            case EMAIL:                 joAllKeywordContact = m_SharedPref.getEmailByKeyword(); break;

            case MMS:                   joAllKeywordContact = m_SharedPref.getMmsByContact(); break;

            case FACEBOOK:              joAllKeywordContact = m_SharedPref.getFacebookByKeyword(); break;

            case MESSENGER:             joAllKeywordContact = m_SharedPref.getMessengerByKeyword(); break;

            case TWITTER:               joAllKeywordContact = m_SharedPref.getTwitterByKeyword(); break;

            case BBM:                   joAllKeywordContact = m_SharedPref.getBbmByKeyword(); break;

            case LINE:                  joAllKeywordContact = m_SharedPref.getLineByKeyword(); break;

            case HANDCENT_SMS:          joAllKeywordContact = m_SharedPref.getHandcentSmsByContact(); break;

            default:                    break;
        }
        //
        if (joAllKeywordContact != null) {
            // The search runs only when some text is present. An empty key matches any non-empty
            // text, since contains("") is true, so its position in the key order decides whether
            // it shadows other keys.
            if ((extraTitle != null && extraTitle.length() > 0) || (extraSubText != null && extraSubText.length() > 0)) {
                String keyword;
                Iterator iterAllKeyword = joAllKeywordContact.keys();
                while (iterAllKeyword.hasNext()) {
                    keyword = iterAllKeyword.next().toString();
                    // Keys are lowercased for the test while the stored value keeps the original
                    // case, so "Boss" matches title "boss: meeting" and "Boss" is stored, which
                    // the caller then finds with getJSONObject.
                    if (extraTitle.contains(keyword.toLowerCase())) {
                        matchedKeyword = keyword;
                        break;
                    } else if (extraSubText.contains(keyword.toLowerCase())) {
                        // A sub text match also stops the search, unlike the added-app pass where
                        // only a title match ends it.
                        matchedKeyword = keyword;
                        break;
                    }
                }
            }
        }
        //
        switch (application) {
            // Writes back through the application's setter; callers reset the same field to null
            // beforehand, so for an unmatched post the stored value is null.
            case MISSED_CALL:           m_ActiveNotification.setMissedCallContactName(matchedKeyword); break;

            case MESSAGE:               m_ActiveNotification.setMessageContactName(matchedKeyword); break;

            case HANGOUTS:              m_ActiveNotification.setHangoutsKeyword(matchedKeyword); break;

            case EMAIL:                 m_ActiveNotification.setEmailKeyword(matchedKeyword);  break;

            case MMS:                   m_ActiveNotification.setMmsContactName(matchedKeyword); break;

            case FACEBOOK:              m_ActiveNotification.setFacebookKeyword(matchedKeyword);  break;

            case MESSENGER:             m_ActiveNotification.setMessengerKeyword(matchedKeyword);  break;

            case TWITTER:               m_ActiveNotification.setTwitterKeyword(matchedKeyword);  break;

            case BBM:                   m_ActiveNotification.setBbmKeyword(matchedKeyword); break;

            case LINE:                  m_ActiveNotification.setLineKeyword(matchedKeyword); break;

            case HANDCENT_SMS:          m_ActiveNotification.setHandcentSmsContactName(matchedKeyword); break;

            default:                    break;
        }
    }

}
