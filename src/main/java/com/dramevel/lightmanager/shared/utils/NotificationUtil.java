/*
 * Drives a notification LED by posting, recoloring and cancelling one system notification, and
 * keeps the app's ongoing status notification up to date. createAlert and destroyAlert update the
 * active-notification store for one source, then call createAlertIfAny, which picks the winning
 * active source and passes it to turnOnLed. turnOnLed works out a color and a blink timing from
 * stored settings before it posts. checkNetworkConnAndSystemStatus rebuilds every connectivity and
 * system-state alert in a single pass. The static builder made by refreshAppNotification is shared
 * state: turnOnLed and turnOffLed rebuild from it on one app variant, and create it lazily if it
 * is still null.
 */
package com.dramevel.lightmanager.shared.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.dramevel.lightmanager.shared.CScreenMode;
import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.MainActivity;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.alternating.CAlternating;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.constants.EStaticLed;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.receivers.WakeScreenDelayReceiver;
import com.dramevel.lightmanager.shared.views.appicon.CAppIconActivity;

import java.util.Objects;

import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class NotificationUtil {
	/**
	 * Log tag, also used as the prefix for storage-log entries and error toasts.
	 */
	private static final String TAG = "NotificationUtil";
	/**
	 * Id of the ongoing app notification on variants that keep it apart from the LED notification.
	 */
	public static final int APP_NOTIFICATION_ID = 2013;
	/**
	 * Id used only by createSoundProfileNotification, so that message replaces itself without
	 * touching the LED or app notifications.
	 */
	private static final int SP_NOTIFICATION_ID = 2014;
	/**
	 * Every LED change is posted or cancelled under this one id, so each new color or timing
	 * replaces the one before it.
	 */
	public static final int LED_NOTIFICATION_ID = 2012;

	/**
	 * Display name shared by every LED channel; each channel still gets its own id.
	 */
	private static final String LM_NOTIFICATION_CHANNEL_ID = "LM Notification";
	/**
	 * Group that holds every LED channel, so deleteNotificationChannelGroup can remove them all
	 * together.
	 */
	private static final String LM_NOTIFICATION_GROUP_ID = "LM Group Notification";
	private static final String SP_NOTIFICATION_CHANNEL_ID = "SP Notification";
	public static final String NA_NOTIFICATION_CHANNEL_ID = "NA Notification";
	public static final String NA_NOTIFICATION_CHANNEL_NAME = "Recreated Notification";

	/**
	 * Distinct ids for recreated per-app notifications; they stay apart from the 2012-2014 range
	 * used by this class's own notifications.
	 */
	public static final int NA_CALENDAR_NOTIFICATION_ID = 3015;
    public static final int NA_GMAIL_NOTIFICATION_ID = 3014;
    public static final int NA_MESSAGE_NOTIFICATION_ID = 3013;
    public static final int NA_MISSCALL_NOTIFICATION_ID = 3012;
    public static final int NA_HANGOUTS_NOTIFICATION_ID = 3016;
    public static final int NA_GOOGLENOW_NOTIFICATION_ID = 3017;
    public static final int NA_EMAIL_NOTIFICATION_ID = 3018;
    public static final int NA_GOSMSPRO_NOTIFICATION_ID = 3019;
    public static final int NA_VERIZONMESSAGES_NOTIFICATION_ID = 3020;

	/**
	 * Shared builder for the app notification, created by refreshAppNotification; turnOnLed and
	 * turnOffLed read it, and it stays null until the first refresh.
	 */
	private static NotificationCompat.Builder m_NotificationBuilder;
	/**
	 * Activates one source and, when quiet hours allow it, lights or refreshes the indicator the
	 * way the current operating mode requires; otherwise it keeps the LED dark. The packageName is
	 * passed on to activation and to wakeScreen, and isPreview overrides quiet hours.
	 */
	public static void createAlert(Context context, EApplication LedApp, String packageName, boolean isPreview) {
		Log.d(TAG, ".createAlert(): " + LedApp.name());
		StorageUtil.sendToLog(context, TAG + ".createAlert(): " + LedApp.name() + ": " + packageName);
		CAlternating alternating = new CAlternating(context);
		CActiveNotification activeNotification = new CActiveNotification(context);
		CSharedPref sharedPref = new CSharedPref(context);
		CSleepTime sleepTime = new CSleepTime(context);
		CScreenMode screenMode = new CScreenMode(context);
		
		// Read before activate() on purpose: afterwards the source would always report active, and
		// the battery branches below could not tell a new alert from a repeated one.
		boolean isLedAppActive = activeNotification.isActive(LedApp);
		// Shows the alert when it is not sleep time and the night sound profile is off, or when
		// this source is excluded from sleep time, or for a preview; any one of these is enough.
		if ((!sleepTime.isSleepTimeNow() && !sleepTime.isSoundProfileNight()) || sleepTime.isExcludedFromSleepTime(LedApp) || isPreview) {
			activeNotification.activate(LedApp, packageName);
			wakeScreen(context, LedApp, packageName);
			switch (sharedPref.getOperatingMode()) {
			case NORMAL:
				switch (LedApp) {
				case BATTERY_CHARGING:
				case BATTERY_CHARGED:
				case BATTERY_LOW:
					// With the ambient display issue, a battery alert is redrawn only the first
					// time it becomes active, so repeated battery broadcasts do not re-post the
					// LED again and again.
					if (AppUtil.hasAmbientDisplayIssue()) {
						if (!isLedAppActive)
							createAlertIfAny(context);
					} else {
						createAlertIfAny(context);
					}
					break;
				default:
					createAlertIfAny(context);
					break;
				}

				// Arms the expiry for this source after the LED is shown; the timer's behavior
				// lives in CActiveNotification.
				activeNotification.setExpirationTimer(LedApp);
				break;
			case ALTERNATING:
				// Counted after activation, so more than one means at least one other source is
				// already active and the LED has to cycle between them instead of showing one.
				if (activeNotification.getCount() > 1) {
					// Starts cycling only when this source has just become active; an update to an
					// already-active source leaves the running timer alone.
					if (!isLedAppActive) {
						alternating.setAlternatingTimer();
						// Per-source expiry is dropped while alternating, so the cycle timer
						// controls the LED from here on.
						activeNotification.cancelExpirationTimer();
					}
				} else {
					switch (LedApp) {
					case BATTERY_CHARGING:
					case BATTERY_CHARGED:
					case BATTERY_LOW:
						if (AppUtil.hasAmbientDisplayIssue()) {
							if (!isLedAppActive)
								createAlertIfAny(context);
						} else {
							createAlertIfAny(context);
						}
						break;
					default:
						createAlertIfAny(context);
						break;
					}

					activeNotification.setExpirationTimer(LedApp);
				}
				
				break;
			case SCREEN:
				// Screen mode draws on the display instead of the LED, so no LED call is made
				// here.
				screenMode.showRefreshScreen(isPreview);
				break;
			}
		} else {
			// Battery alerts are not left active while suppressed; other sources stay active so
			// they can show once quiet hours end.
			if (AppUtil.isBatteryNotification(LedApp))
				activeNotification.deactivate(LedApp);
			
			// SCREEN mode has no LED to switch off, so only the two LED modes act here.
			switch (sharedPref.getOperatingMode()) {
			case NORMAL:
			case ALTERNATING:
				turnOffLed(context);
				break;
			}
		}
	}
	
	/**
	 * Clears one source from the store and then falls back to whatever else is still active.
	 * isDestroyAll selects turnOffLed, which always posts a dark LED; otherwise cancelLed acts
	 * only when nothing remains active.
	 */
	public static void destroyAlert(final Context context, EApplication LedApp, boolean isDestroyAll) {
		Log.d(TAG, ".destroyAlert(): " + LedApp.name());

		// System-status sources are left out of the storage log, because
		// checkNetworkConnAndSystemStatus destroys each of them on every pass.
		if (!AppUtil.isSystemNotification(LedApp))
			StorageUtil.sendToLog(context, TAG + ".destroyAlert(): " + LedApp.name());

		CAlternating alternating = new CAlternating(context);
		CSharedPref sharedPref = new CSharedPref(context);
		CActiveNotification activeNotification = new CActiveNotification(context);
		CScreenMode screenMode = new CScreenMode(context);
		// Every piece of per-source state (active flag, priority, counter, icon) is cleared before
		// the LED is recomputed, so createAlertIfAny no longer sees this source.
		activeNotification.deactivate(LedApp);
		activeNotification.resetCurrentPriority();
		activeNotification.setCounter(LedApp, 0);
		activeNotification.setBitmapIcon(LedApp, null);

		switch (sharedPref.getOperatingMode()) {
		case NORMAL:
			switch (LedApp) {
			case BATTERY_CHARGING:
			case BATTERY_CHARGED:
			case BATTERY_LOW:
				// When the ambient display issue is present, removing a battery alert does not
				// re-show the next source; the LED is then only turned off or cancelled below.
				if (!AppUtil.hasAmbientDisplayIssue())
					createAlertIfAny(context);
				
				break;

			default:
				createAlertIfAny(context);
				break;
			}

			if (isDestroyAll)
				turnOffLed(context);
			else
				cancelLed(context);
			
			break;
		case ALTERNATING:
			// The alternating helper decides whether cycling continues or stops with the remaining
			// sources.
			alternating.checkStopAlternatingTimer(LedApp, isDestroyAll);
			break;
		case SCREEN:
			// The refresh is skipped while the screen has timed out or the device is in a pocket,
			// so clearing an alert never lights the display by itself.
			if (!screenMode.isScreenTimeout() && !screenMode.isInPocket())
				screenMode.showRefreshScreen(false);
			
			break;
		}
	}
	
	/**
	 * Clears every source and stops alternating. NORMAL mode cancels the LED, which succeeds here
	 * because the active count is now zero; ALTERNATING posts a dark LED; SCREEN mode changes no
	 * LED.
	 */
	public static void destroyAllAlert(final Context context) {
		Log.d(TAG, ".destroyAllAlert()");

		CAlternating alternating = new CAlternating(context);
		CSharedPref sharedPref = new CSharedPref(context);
		CActiveNotification activeNotification = new CActiveNotification(context);

		activeNotification.deactivateAll();
		activeNotification.resetCurrentPriority();
		// Null with true stops the cycle whatever source was passed in.
		alternating.checkStopAlternatingTimer(null, true);
		
		switch (sharedPref.getOperatingMode()) {
		case NORMAL:
			cancelLed(context);
			break;
		case ALTERNATING:
			turnOffLed(context);
			break;
		}
	}
	
	/**
	 * Chooses one source to show and lights the LED for it; if nothing qualifies it does nothing,
	 * so the previous LED state stays.
	 */
	public static void createAlertIfAny(Context context) {
		Log.d(TAG, ".createAlertIfAny()");
		
		// Stays null when no source is both active and of high enough priority, so turnOnLed is
		// not called.
		EApplication appLed = null;
		CActiveNotification activeNotification = new CActiveNotification(context);

		// Each later check overwrites the result, so among the sources that pass both tests the
		// one tested last wins; for example, if NFC_ON and MISSED_CALL both pass, MISSED_CALL is
		// shown. The order of these checks is therefore a tie-break and must be kept.
		if (activeNotification.isActive(EApplication.NFC_ON) && activeNotification.hasHigherOrSamePriority(EApplication.NFC_ON))
			appLed = EApplication.NFC_ON;
		if (activeNotification.isActive(EApplication.BLUETOOTH_ON) && activeNotification.hasHigherOrSamePriority(EApplication.BLUETOOTH_ON))
			appLed = EApplication.BLUETOOTH_ON;
		if (activeNotification.isActive(EApplication.GPS_ON) && activeNotification.hasHigherOrSamePriority(EApplication.GPS_ON))
			appLed = EApplication.GPS_ON;
		if (activeNotification.isActive(EApplication.WIFI_HOTSPOT_ON) && activeNotification.hasHigherOrSamePriority(EApplication.WIFI_HOTSPOT_ON))
			appLed = EApplication.WIFI_HOTSPOT_ON;
		if (activeNotification.isActive(EApplication.WIFI_ON) && activeNotification.hasHigherOrSamePriority(EApplication.WIFI_ON))
			appLed = EApplication.WIFI_ON;
		if (activeNotification.isActive(EApplication.MOBILE_DATA_ON) && activeNotification.hasHigherOrSamePriority(EApplication.MOBILE_DATA_ON))
			appLed = EApplication.MOBILE_DATA_ON;
		if (activeNotification.isActive(EApplication.RINGER_MODE_ON) && activeNotification.hasHigherOrSamePriority(EApplication.RINGER_MODE_ON))
			appLed = EApplication.RINGER_MODE_ON;
		if (activeNotification.isActive(EApplication.VIBRATION_MODE_ON) && activeNotification.hasHigherOrSamePriority(EApplication.VIBRATION_MODE_ON))
			appLed = EApplication.VIBRATION_MODE_ON;
		if (activeNotification.isActive(EApplication.SILENT_MODE_ON) && activeNotification.hasHigherOrSamePriority(EApplication.SILENT_MODE_ON))
			appLed = EApplication.SILENT_MODE_ON;
		if (activeNotification.isActive(EApplication.AIRPLANE_MODE_ON) && activeNotification.hasHigherOrSamePriority(EApplication.AIRPLANE_MODE_ON))
			appLed = EApplication.AIRPLANE_MODE_ON;
		if (activeNotification.isActive(EApplication.NO_WIFI) && activeNotification.hasHigherOrSamePriority(EApplication.NO_WIFI))
			appLed = EApplication.NO_WIFI;
		if (activeNotification.isActive(EApplication.NO_3G) && activeNotification.hasHigherOrSamePriority(EApplication.NO_3G))
			appLed = EApplication.NO_3G;
		if (activeNotification.isActive(EApplication.ROAMING) && activeNotification.hasHigherOrSamePriority(EApplication.ROAMING))
			appLed = EApplication.ROAMING;
		if (activeNotification.isActive(EApplication.NO_SIGNAL) && activeNotification.hasHigherOrSamePriority(EApplication.NO_SIGNAL))
			appLed = EApplication.NO_SIGNAL;
		if (activeNotification.isActive(EApplication.BATTERY_CHARGED) && activeNotification.hasHigherOrSamePriority(EApplication.BATTERY_CHARGED))
			appLed = EApplication.BATTERY_CHARGED;
		if (activeNotification.isActive(EApplication.BATTERY_CHARGING) && activeNotification.hasHigherOrSamePriority(EApplication.BATTERY_CHARGING))
			appLed = EApplication.BATTERY_CHARGING;
		if (activeNotification.isActive(EApplication.BATTERY_LOW) && activeNotification.hasHigherOrSamePriority(EApplication.BATTERY_LOW))
			appLed = EApplication.BATTERY_LOW;
		if (activeNotification.isActive(EApplication.ADDED_APP20) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP20))
			appLed = EApplication.ADDED_APP20;
		if (activeNotification.isActive(EApplication.ADDED_APP19) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP19))
			appLed = EApplication.ADDED_APP19;
		if (activeNotification.isActive(EApplication.ADDED_APP18) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP18))
			appLed = EApplication.ADDED_APP18;
		if (activeNotification.isActive(EApplication.ADDED_APP17) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP17))
			appLed = EApplication.ADDED_APP17;
		if (activeNotification.isActive(EApplication.ADDED_APP16) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP16))
			appLed = EApplication.ADDED_APP16;
		if (activeNotification.isActive(EApplication.ADDED_APP15) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP15))
			appLed = EApplication.ADDED_APP15;
		if (activeNotification.isActive(EApplication.ADDED_APP14) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP14))
			appLed = EApplication.ADDED_APP14;
		if (activeNotification.isActive(EApplication.ADDED_APP13) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP13))
			appLed = EApplication.ADDED_APP13;
		if (activeNotification.isActive(EApplication.ADDED_APP12) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP12))
			appLed = EApplication.ADDED_APP12;
		if (activeNotification.isActive(EApplication.ADDED_APP11) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP11))
			appLed = EApplication.ADDED_APP11;
		if (activeNotification.isActive(EApplication.ADDED_APP10) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP10))
			appLed = EApplication.ADDED_APP10;
		if (activeNotification.isActive(EApplication.ADDED_APP9) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP9))
			appLed = EApplication.ADDED_APP9;
		if (activeNotification.isActive(EApplication.ADDED_APP8) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP8))
			appLed = EApplication.ADDED_APP8;
		if (activeNotification.isActive(EApplication.ADDED_APP7) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP7))
			appLed = EApplication.ADDED_APP7;
		if (activeNotification.isActive(EApplication.ADDED_APP6) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP6))
			appLed = EApplication.ADDED_APP6;
		if (activeNotification.isActive(EApplication.ADDED_APP5) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP5))
			appLed = EApplication.ADDED_APP5;
		if (activeNotification.isActive(EApplication.ADDED_APP4) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP4))
			appLed = EApplication.ADDED_APP4;
		if (activeNotification.isActive(EApplication.ADDED_APP3) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP3))
			appLed = EApplication.ADDED_APP3;
		if (activeNotification.isActive(EApplication.ADDED_APP2) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP2))
			appLed = EApplication.ADDED_APP2;
		if (activeNotification.isActive(EApplication.ADDED_APP1) && activeNotification.hasHigherOrSamePriority(EApplication.ADDED_APP1))
			appLed = EApplication.ADDED_APP1;
		if (activeNotification.isActive(EApplication.VERIZON_MESSAGES) && activeNotification.hasHigherOrSamePriority(EApplication.VERIZON_MESSAGES))
			appLed = EApplication.VERIZON_MESSAGES;
		if (activeNotification.isActive(EApplication.TEXTRA_SMS) && activeNotification.hasHigherOrSamePriority(EApplication.TEXTRA_SMS))
			appLed = EApplication.TEXTRA_SMS;
		if (activeNotification.isActive(EApplication.CHOMP_SMS) && activeNotification.hasHigherOrSamePriority(EApplication.CHOMP_SMS))
			appLed = EApplication.CHOMP_SMS;
		if (activeNotification.isActive(EApplication.HANDCENT_SMS) && activeNotification.hasHigherOrSamePriority(EApplication.HANDCENT_SMS))
			appLed = EApplication.HANDCENT_SMS;
		if (activeNotification.isActive(EApplication.GO_SMS) && activeNotification.hasHigherOrSamePriority(EApplication.GO_SMS))
			appLed = EApplication.GO_SMS;
		if (activeNotification.isActive(EApplication.LINE) && activeNotification.hasHigherOrSamePriority(EApplication.LINE))
			appLed = EApplication.LINE;
		if (activeNotification.isActive(EApplication.BBM) && activeNotification.hasHigherOrSamePriority(EApplication.BBM))
			appLed = EApplication.BBM;
		if (activeNotification.isActive(EApplication.WHATSAPP) && activeNotification.hasHigherOrSamePriority(EApplication.WHATSAPP))
			appLed = EApplication.WHATSAPP;
		if (activeNotification.isActive(EApplication.TWITTER) && activeNotification.hasHigherOrSamePriority(EApplication.TWITTER))
			appLed = EApplication.TWITTER;
		if (activeNotification.isActive(EApplication.MESSENGER) && activeNotification.hasHigherOrSamePriority(EApplication.MESSENGER))
			appLed = EApplication.MESSENGER;
		if (activeNotification.isActive(EApplication.FACEBOOK) && activeNotification.hasHigherOrSamePriority(EApplication.FACEBOOK))
			appLed = EApplication.FACEBOOK;
		if (activeNotification.isActive(EApplication.EMAIL) && activeNotification.hasHigherOrSamePriority(EApplication.EMAIL))
			appLed = EApplication.EMAIL;
		if (activeNotification.isActive(EApplication.GOOGLE_NOW) && activeNotification.hasHigherOrSamePriority(EApplication.GOOGLE_NOW))
			appLed = EApplication.GOOGLE_NOW;
		if (activeNotification.isActive(EApplication.HANGOUTS) && activeNotification.hasHigherOrSamePriority(EApplication.HANGOUTS))
			appLed = EApplication.HANGOUTS;
		if (activeNotification.isActive(EApplication.CALENDAR) && activeNotification.hasHigherOrSamePriority(EApplication.CALENDAR))
			appLed = EApplication.CALENDAR;
		if (activeNotification.isActive(EApplication.GMAIL) && activeNotification.hasHigherOrSamePriority(EApplication.GMAIL))
			appLed = EApplication.GMAIL;
		if (activeNotification.isActive(EApplication.MMS) && activeNotification.hasHigherOrSamePriority(EApplication.MMS))
			appLed = EApplication.MMS;
		if (activeNotification.isActive(EApplication.MESSAGE) && activeNotification.hasHigherOrSamePriority(EApplication.MESSAGE))
			appLed = EApplication.MESSAGE;
		if (activeNotification.isActive(EApplication.MISSED_CALL) && activeNotification.hasHigherOrSamePriority(EApplication.MISSED_CALL))
			appLed = EApplication.MISSED_CALL;
		
		// Only the numbered added-app slots carry a package name, because their settings are keyed
		// by package; built-in sources pass null.
		if(appLed != null) {
			switch (appLed) {
			case ADDED_APP1:
			case ADDED_APP2:
			case ADDED_APP3:
			case ADDED_APP4:
			case ADDED_APP5:
			case ADDED_APP6:
			case ADDED_APP7:
			case ADDED_APP8:
			case ADDED_APP9:
			case ADDED_APP10:
			case ADDED_APP11:
			case ADDED_APP12:
			case ADDED_APP13:
			case ADDED_APP14:
			case ADDED_APP15:
			case ADDED_APP16:
			case ADDED_APP17:
			case ADDED_APP18:
			case ADDED_APP19:
			case ADDED_APP20:
				turnOnLed(context, appLed, activeNotification.getAddedAppPackageName(appLed));
				break;
			default:
				turnOnLed(context, appLed, null);
				break;
			}
		}
	}
	
	/**
	 * Wakes the screen briefly when the source's own setting asks for it. Sources without a
	 * wake-screen setting, such as the system and battery ones, return at once through the default
	 * branch.
	 */
	private static void wakeScreen(Context context, EApplication LedApp, String packageName) {
		CSharedPref sharedPref = new CSharedPref(context);
		
		switch (LedApp) {
		case ADDED_APP1:
		case ADDED_APP2:
		case ADDED_APP3:
		case ADDED_APP4:
		case ADDED_APP5:
		case ADDED_APP6:
		case ADDED_APP7:
		case ADDED_APP8:
		case ADDED_APP9:
		case ADDED_APP10:
		case ADDED_APP11:
		case ADDED_APP12:
		case ADDED_APP13:
		case ADDED_APP14:
		case ADDED_APP15:
		case ADDED_APP16:
		case ADDED_APP17:
		case ADDED_APP18:
		case ADDED_APP19:
		case ADDED_APP20:
			try {
				// Added apps keep their settings in one JSON object keyed by package name; a
				// wake_screen value of 0 turns waking off.
				JSONObject joApp = sharedPref.getAddedApp().getJSONObject(packageName);
				int wakeScreen = joApp.getInt(context.getString(R.string.json_wake_screen));
				if (wakeScreen == 0)
					return;
			} catch (Exception e) {
				// without a stored setting, only Samsung on API 23 still wakes the screen
				if (Build.VERSION.SDK_INT != 23 || !Build.MANUFACTURER.equalsIgnoreCase("samsung"))
					return;
			}
			break;
		case MESSAGE:
			if (!sharedPref.new Message().isWakeScreenEnabled())
				return;
			break;
		case MMS:
			if (!sharedPref.new Mms().isWakeScreenEnabled())
				return;
			break;
		case GMAIL:
			if (!sharedPref.new Gmail().isWakeScreenEnabled())
				return;
			break;
		case CALENDAR:
			if (!sharedPref.new Calendar().isWakeScreenEnabled())
				return;
			break;
		case HANGOUTS:
			if (!sharedPref.new Hangouts().isWakeScreenEnabled())
				return;
			break;
		case GOOGLE_NOW:
			if (!sharedPref.new GoogleNow().isWakeScreenEnabled())
				return;
			break;
		case EMAIL:
			if (!sharedPref.new Email().isWakeScreenEnabled())
				return;
			break;
		case FACEBOOK:
			if (!sharedPref.new Facebook().isWakeScreenEnabled())
				return;
			break;
		case MESSENGER:
			if (!sharedPref.new Messenger().isWakeScreenEnabled())
				return;
			break;
		case TWITTER:
			if (!sharedPref.new Twitter().isWakeScreenEnabled())
				return;
			break;
		case WHATSAPP:
			if (!sharedPref.new WhatsApp().isWakeScreenEnabled())
				return;
			break;
		case BBM:
			if (!sharedPref.new Bbm().isWakeScreenEnabled())
				return;
			break;
		case LINE:
			if (!sharedPref.new Line().isWakeScreenEnabled())
				return;
			break;
		case GO_SMS:
			if (!sharedPref.new GoSms().isWakeScreenEnabled())
				return;
			break;
		case HANDCENT_SMS:
			if (!sharedPref.new HandcentSms().isWakeScreenEnabled())
				return;
			break;
		case CHOMP_SMS:
			if (!sharedPref.new ChompSms().isWakeScreenEnabled())
				return;
			break;
		case TEXTRA_SMS:
			if (!sharedPref.new TextraSms().isWakeScreenEnabled())
				return;
			break;
			// Returning from any case skips the wake; break falls through to the wake code after
			// the switch.
			case VERIZON_MESSAGES:
				if (!sharedPref.new VerizonMessages().isWakeScreenEnabled())
					return;
				break;
		default:
			return;
		}

		// On devices whose manufacturer string matches here (API 23 and up), the wake goes through
		// a broadcast instead of a wake lock.
		if (Build.MANUFACTURER.toLowerCase().contains("sony") && Build.VERSION.SDK_INT >= 23) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent wakeScreenDelayReceiver = new Intent(context, WakeScreenDelayReceiver.class);
			// ONE_SHOT together with CANCEL_CURRENT replaces any pending wake broadcast, so
			// several alerts close together give only one wake.
			PendingIntent pendingIntentWake = PendingIntent.getBroadcast(context, 0, wakeScreenDelayReceiver, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
			// ELAPSED_REALTIME_WAKEUP set to the current elapsed time fires as soon as possible,
			// and setAndAllowWhileIdle lets it fire during idle mode.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntentWake);
		} else {
			// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired; the application
			// context keeps the lock from holding a shorter-lived context.
			final PowerManager.WakeLock wakeLock = ((PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(
					PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LM Wake Screen");

			// A timed acquire releases itself, so no release call is needed. The lock is held 3000
			// ms on API 16 and lower and 500 ms elsewhere.
			if (Build.VERSION.SDK_INT <= 16)
				wakeLock.acquire(3000);
			else
				wakeLock.acquire(500);
		}
	}

	/**
	 * Recomputes every connectivity and system-state alert from the current device state. Each one
	 * is torn down first and created again only if it still applies, so a status that went away
	 * loses its alert and its status icon.
	 */
	public static void checkNetworkConnAndSystemStatus(Context context) {
		CActiveNotification activeNotification = new CActiveNotification(context);
		CSharedPref sharedPref = new CSharedPref(context);

		// A test run owns the alert state, so the scan leaves it alone.
		if (activeNotification.isTesting())
			return;

		// Each status owns a numbered icon slot. The slot is cleared and the alert destroyed
		// before the check, so a false result leaves nothing behind.
		activeNotification.setBitmapStatus(11, null);
		destroyAlert(context, EApplication.NFC_ON, false);
		if (sharedPref.new NfcOn().isEnabled()) {
			if (SystemUtil.isNfcOn(context)) {
				// Inverted mode alerts on the opposite state and uses the "off" icon. With it off,
				// NFC on gives the nfc icon; with it on, NFC off gives the nonfc icon.
				if (!sharedPref.new NfcOn().isInverted()) {
					activeNotification.setBitmapStatus(11, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nfc)));
					createAlert(context, EApplication.NFC_ON, null, false);
				}
			} else {
				if (sharedPref.new NfcOn().isInverted()) {
					activeNotification.setBitmapStatus(11, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nonfc)));
					createAlert(context, EApplication.NFC_ON, null, false);
				}
			}
		}
		
		activeNotification.setBitmapStatus(10, null);
		destroyAlert(context, EApplication.BLUETOOTH_ON, false);
		if (sharedPref.new BluetoothOn().isEnabled()) {
			if (SystemUtil.isBluetoothOn(context)) {
				activeNotification.setBitmapStatus(10, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.bluetooth)));
				createAlert(context, EApplication.BLUETOOTH_ON, null, false);
			}
		}
		
		activeNotification.setBitmapStatus(9, null);
		destroyAlert(context, EApplication.GPS_ON, false);
		if (sharedPref.new GpsOn().isEnabled()) {
			if (SystemUtil.isGpsOn(context)) {
				if (!sharedPref.new GpsOn().isInverted()) {
					activeNotification.setBitmapStatus(9, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.gps)));
					createAlert(context, EApplication.GPS_ON, null, false);
				}
			} else {
				if (sharedPref.new GpsOn().isInverted()) {
					activeNotification.setBitmapStatus(9, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nogps)));
					createAlert(context, EApplication.GPS_ON, null, false);
				}
			}
		}
		
		activeNotification.setBitmapStatus(8, null);
		destroyAlert(context, EApplication.WIFI_HOTSPOT_ON, false);
		if (sharedPref.new WifiHotspotOn().isEnabled()) {
			if (SystemUtil.isWifiHotspotOn(context)) {
				if (!sharedPref.new WifiHotspotOn().isInverted()) {
					activeNotification.setBitmapStatus(8, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.hotspot)));
					createAlert(context, EApplication.WIFI_HOTSPOT_ON, null, false);
				}
			} else {
				if (sharedPref.new WifiHotspotOn().isInverted()) {
					activeNotification.setBitmapStatus(8, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nohotspot)));
					createAlert(context, EApplication.WIFI_HOTSPOT_ON, null, false);
				}
			}
		}
		
		activeNotification.setBitmapStatus(7, null);
		destroyAlert(context, EApplication.WIFI_ON, false);
		if (sharedPref.new WifiOn().isEnabled()) {
			if (SystemUtil.isWifiOn(context)) {
				if (!sharedPref.new WifiOn().isInverted()) {
					activeNotification.setBitmapStatus(7, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.wifi)));
					createAlert(context, EApplication.WIFI_ON, null, false);
				}
			} else {
				if (sharedPref.new WifiOn().isInverted()) {
					activeNotification.setBitmapStatus(7, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nowifi)));
					createAlert(context, EApplication.WIFI_ON, null, false);
				}
			}
		}
		
		activeNotification.setBitmapStatus(6, null);
		destroyAlert(context, EApplication.MOBILE_DATA_ON, false);
		if (sharedPref.new MobileDataOn().isEnabled()) {
			if (SystemUtil.isMobileDataOn(context)) {
				if (!sharedPref.new MobileDataOn().isInverted()) {
					activeNotification.setBitmapStatus(6, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.data)));
					createAlert(context, EApplication.MOBILE_DATA_ON, null, false);
				}
			} else {
				if (sharedPref.new MobileDataOn().isInverted()) {
					activeNotification.setBitmapStatus(6, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nodata)));
					createAlert(context, EApplication.MOBILE_DATA_ON, null, false);
				}
			}
		}
		
		// Ringer, vibration and silent share slot 5, which is cleared only here. Whichever of them
		// passes last sets the icon.
		activeNotification.setBitmapStatus(5, null);
		destroyAlert(context, EApplication.RINGER_MODE_ON, false);
		if (sharedPref.new RingerModeOn().isEnabled()) {
			if (SystemUtil.isRingerModeOn(context)) {
				activeNotification.setBitmapStatus(5, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ringer)));
				createAlert(context, EApplication.RINGER_MODE_ON, null, false);
			}
		}
		
		destroyAlert(context, EApplication.VIBRATION_MODE_ON, false);
		if (sharedPref.new VibrationModeOn().isEnabled()) {
			if (SystemUtil.isVibrationModeOn(context)) {
				activeNotification.setBitmapStatus(5, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.vibrate)));
				createAlert(context, EApplication.VIBRATION_MODE_ON, null, false);
			}
		}
		
		destroyAlert(context, EApplication.SILENT_MODE_ON, false);
		if (sharedPref.new SilentModeOn().isEnabled()) {
			if (SystemUtil.isSilentModeOn(context)) {
				activeNotification.setBitmapStatus(5, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.silent)));
				createAlert(context, EApplication.SILENT_MODE_ON, null, false);
			}
		}
		
		activeNotification.setBitmapStatus(4, null);
		destroyAlert(context, EApplication.AIRPLANE_MODE_ON, false);
		if (sharedPref.new AirplaneModeOn().isEnabled()) {
			if (SystemUtil.isAirplaneModeOn(context)) {
				activeNotification.setBitmapStatus(4, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.airplane)));
				createAlert(context, EApplication.AIRPLANE_MODE_ON, null, false);
			}
		}
		
		activeNotification.setBitmapStatus(3, null);
		destroyAlert(context, EApplication.NO_WIFI, false);
		if (sharedPref.new NoWifi().isEnabled()) {
			// Either trigger is enough: no connected Wi-Fi, or Wi-Fi without internet, each only
			// if its own option is enabled. The second test runs only when the first does not
			// fire.
			boolean isTriggered = false;
			if (SystemUtil.isNoWifi(context) && sharedPref.new NoWifi().isNoConnectedWifiTriggered())
				isTriggered = true;
			else if (!SystemUtil.hasWifiInternet(context) && sharedPref.new NoWifi().isNoWifiInternetAccessTriggered())
				isTriggered = true;
			
			if (isTriggered) {
				activeNotification.setBitmapStatus(3, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nowifi)));
				createAlert(context, EApplication.NO_WIFI, null, false);
			}
		}
		
		activeNotification.setBitmapStatus(2, null);
		destroyAlert(context, EApplication.NO_3G, false);
		if (sharedPref.new No3g().isEnabled()) {
			if (SystemUtil.isNo3g(context)) {
				activeNotification.setBitmapStatus(2, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.no3g)));
				createAlert(context, EApplication.NO_3G, null, false);
			}
		}
		
		// Roaming reuses slot 2, which was cleared just above for NO_3G, so roaming's icon
		// replaces the no-3G icon when both apply.
		destroyAlert(context, EApplication.ROAMING, false);
		if (sharedPref.new Roaming().isEnabled()) {
			if (SystemUtil.isRoaming(context)) {
				activeNotification.setBitmapStatus(2, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.roaming)));
				createAlert(context, EApplication.ROAMING, null, false);
			}
		}
		
		activeNotification.setBitmapStatus(1, null);
		destroyAlert(context, EApplication.NO_SIGNAL, false);
		if (sharedPref.new NoSignal().isEnabled()) {
			// With no service, the no-signal alert is raised unless it is inverted or airplane
			// mode is on, because airplane mode already explains the missing signal.
			if (!activeNotification.isServiceAvailable()) {
				if (!sharedPref.new NoSignal().isInverted()) {
					if (!SystemUtil.isAirplaneModeOn(context)) {
						activeNotification.setBitmapStatus(1, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nosignal)));
						createAlert(context, EApplication.NO_SIGNAL, null, false);
					}
				}
				// These three were created earlier in this same pass, so they must be checked
				// before this block; with no signal they are removed again and only the no-signal
				// state remains.
				destroyAlert(context, EApplication.ROAMING, false);
				destroyAlert(context, EApplication.NO_3G, false);
				destroyAlert(context, EApplication.NO_WIFI, false);
			} else {
				if (sharedPref.new NoSignal().isInverted()) {
					activeNotification.setBitmapStatus(1, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.yessignal)));
					createAlert(context, EApplication.NO_SIGNAL, null, false);
				}
			}
		}
	}

	/**
	 * Posts the LED notification for one source. It works out a blink rate, preferring a
	 * per-condition setting and falling back to the source's default, then derives on/off times
	 * and the color, and posts under LED_NOTIFICATION_ID. Any exception is reported through a
	 * toast when toasts are enabled; no other error is passed back.
	 */
	public static void turnOnLed(Context context, EApplication LedApp, String packageName) {
		Notification notification;
		if (AppUtil.isLightManager2(context)) {
			// The builder is created on first use; refreshAppNotification also posts the app
			// notification when called with false.
			if (m_NotificationBuilder == null)
				refreshAppNotification(context, false);
			notification = m_NotificationBuilder.build();
		} else
			notification = new Notification();

		CSharedPref sharedPref = new CSharedPref(context);
		CActiveNotification activeNotification = new CActiveNotification(context);

		try {
			// On devices whose manufacturer string matches here, the LED is switched off before
			// the new one is posted, so the change of color or timing takes effect.
			if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
				turnOffLed(context);
			}

			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Holds the matched condition key (contact, keyword, account or percentage name). It
			// is passed on to ColorUtil, so the color follows the same condition as the blink
			// rate; it stays empty when no condition applies.
			String spCondition = "";
			// Stays null when no rate is found, for example when an added app's lookup fails; the
			// timing block below is then skipped and only the turn-on time is applied.
			EFlashRate eFlashRate = null;
			switch (LedApp) {
			case BATTERY_CHARGING:
				try {
					spCondition = activeNotification.getChargingPercentageName();
					JSONObject joPercentage = sharedPref.getChargingByPercentage().getJSONObject(spCondition);
					int flashRate = joPercentage.getInt(context.getString(R.string.json_flash_rate));
					// The stored int is an ordinal of EFlashRate. An out-of-range value throws,
					// and the catch then falls back to the default charging rate.
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new BatteryCharging().getFlashRate();
				}

				break;
			case BATTERY_LOW:
				eFlashRate = Objects.requireNonNull(sharedPref).new BatteryLow().getFlashRate();
				break;
			case BATTERY_CHARGED:
				eFlashRate = Objects.requireNonNull(sharedPref).new BatteryCharged().getFlashRate();
				break;
			case ADDED_APP1:
			case ADDED_APP2:
			case ADDED_APP3:
			case ADDED_APP4:
			case ADDED_APP5:
			case ADDED_APP6:
			case ADDED_APP7:
			case ADDED_APP8:
			case ADDED_APP9:
			case ADDED_APP10:
			case ADDED_APP11:
			case ADDED_APP12:
			case ADDED_APP13:
			case ADDED_APP14:
			case ADDED_APP15:
			case ADDED_APP16:
			case ADDED_APP17:
			case ADDED_APP18:
			case ADDED_APP19:
			case ADDED_APP20:
				try {
					JSONObject joApp = sharedPref.getAddedApp().getJSONObject(packageName);
					// The app-level rate is set first; a keyword-specific rate found below
					// overrides it.
					if (joApp != null) {
						int flashRate = joApp.getInt(context.getString(R.string.json_flash_rate));
						eFlashRate = EFlashRate.values()[flashRate];

						JSONObject joAllKeyword = null;
						try {
							// A stored app without a keyword object gets an empty one, which is
							// saved back. That run keeps the app-level rate, since joAllKeyword
							// stays null.
							joAllKeyword = joApp.getJSONObject(context.getString(R.string.json_app_keyword));
						} catch (Exception e) {
							// add the missing keyword object to the stored app
							joApp.put(context.getString(R.string.json_app_keyword), new JSONObject());
							sharedPref.setAddedApp(packageName, joApp);
						}
						
						if (joAllKeyword != null) {
							spCondition = activeNotification.getAddedAppKeyword(LedApp);
							JSONObject joKeyword = joAllKeyword.getJSONObject(spCondition);
							if (joKeyword != null) {
								flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
								eFlashRate = EFlashRate.values()[flashRate];
							}
						}
					}
				} catch (Exception ignore) {
					
				}
				
				break;
			case MESSAGE:
				try {
					spCondition = activeNotification.getMessageContactName();
					JSONObject joContact = sharedPref.getMessageByContact().getJSONObject(spCondition);
					int flashRate = joContact.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Message().getFlashRate();
				}

				break;
			case MMS:
				try {
					spCondition = activeNotification.getMmsContactName();
					JSONObject joContact = sharedPref.getMmsByContact().getJSONObject(spCondition);
					int flashRate = joContact.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Mms().getFlashRate();
				}

				break;
			case GMAIL:
				try {
					spCondition = activeNotification.getGmailAccountName();
					JSONObject joAccount = sharedPref.getGmailByAccount().getJSONObject(spCondition);
					int flashRate = joAccount.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Gmail().getFlashRate();
				}

				break;
			case CALENDAR:
				eFlashRate = Objects.requireNonNull(sharedPref).new Calendar().getFlashRate();
				break;
			case HANGOUTS:
				try {
					spCondition = activeNotification.getHangoutsKeyword();
					JSONObject joKeyword = sharedPref.getHangoutsByKeyword().getJSONObject(spCondition);
					int flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Hangouts().getFlashRate();
				}

				break;
			case GOOGLE_NOW:
				eFlashRate = Objects.requireNonNull(sharedPref).new GoogleNow().getFlashRate();
				break;
			case EMAIL:
				try {
					spCondition = activeNotification.getEmailKeyword();
					JSONObject joKeyword = sharedPref.getEmailByKeyword().getJSONObject(spCondition);
					int flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Email().getFlashRate();
				}

				break;
			case FACEBOOK:
				try {
					spCondition = activeNotification.getFacebookKeyword();
					JSONObject joKeyword = sharedPref.getFacebookByKeyword().getJSONObject(spCondition);
					int flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Facebook().getFlashRate();
				}

				break;
			case MESSENGER:
				try {
					spCondition = activeNotification.getMessengerKeyword();
					JSONObject joKeyword;
					// The "@SMS" keyword selects the single SMS entry instead of a keyword entry.
					if (spCondition != null && spCondition.equals("@SMS")) {
						joKeyword = sharedPref.getMessengerBySms().getJSONObject(context.getString(R.string.messenger_sms_led_title_key));
					} else 
						joKeyword = sharedPref.getMessengerByKeyword().getJSONObject(spCondition);
					
					int flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Messenger().getFlashRate();
				}

				break;
			case TWITTER:
				try {
					spCondition = activeNotification.getTwitterKeyword();
					JSONObject joKeyword = sharedPref.getTwitterByKeyword().getJSONObject(spCondition);
					int flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Twitter().getFlashRate();
				}

				break;
			case WHATSAPP:
				try {
					spCondition = activeNotification.getWhatsAppKeyword();
					JSONObject joKeyword;
					// A keyword of "@" selects the group entry instead of a keyword entry.
					if (spCondition != null && spCondition.equals("@")) {
						joKeyword = sharedPref.getWhatsAppByGroup().getJSONObject(context.getString(R.string.whatsapp_group_led_title_key));
					} else
						joKeyword = sharedPref.getWhatsAppByKeyword().getJSONObject(spCondition);
					
					int flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new WhatsApp().getFlashRate();
				}

				break;
			case BBM:
				try {
					spCondition = activeNotification.getBbmKeyword();
					JSONObject joKeyword = sharedPref.getBbmByKeyword().getJSONObject(spCondition);
					int flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Bbm().getFlashRate();
				}

				break;
			case LINE:
				try {
					spCondition = activeNotification.getLineKeyword();
					JSONObject joKeyword = sharedPref.getLineByKeyword().getJSONObject(spCondition);
					int flashRate = joKeyword.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new Line().getFlashRate();
				}

				break;
			case GO_SMS:
				try {
					spCondition = activeNotification.getGoSmsContactName();
					JSONObject joContact = sharedPref.getGoSmsByContact().getJSONObject(spCondition);
					int flashRate = joContact.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new GoSms().getFlashRate();
				}

				break;
			case HANDCENT_SMS:
				try {
					spCondition = activeNotification.getHandcentSmsContactName();
					JSONObject joContact = sharedPref.getHandcentSmsByContact().getJSONObject(spCondition);
					int flashRate = joContact.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new HandcentSms().getFlashRate();
				}

				break;
			case CHOMP_SMS:
				try {
					spCondition = activeNotification.getChompSmsContactName();
					JSONObject joContact = sharedPref.getChompSmsByContact().getJSONObject(spCondition);
					int flashRate = joContact.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new ChompSms().getFlashRate();
				}

				break;
			case TEXTRA_SMS:
				try {
					spCondition = activeNotification.getTextraSmsContactName();
					JSONObject joContact = sharedPref.getTextraSmsByContact().getJSONObject(spCondition);
					int flashRate = joContact.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new TextraSms().getFlashRate();
				}

				break;
			case VERIZON_MESSAGES:
				try {
					spCondition = activeNotification.getVerizonMessagesContactName();
					JSONObject joContact = sharedPref.getVerizonMessagesSmsByContact().getJSONObject(spCondition);
					int flashRate = joContact.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new VerizonMessages().getFlashRate();
				}

				break;
			case MISSED_CALL:
				try {
					spCondition = activeNotification.getMissedCallContactName();
					JSONObject joContact = sharedPref.getMissedCallByContact().getJSONObject(spCondition);
					int flashRate = joContact.getInt(context.getString(R.string.json_flash_rate));
					eFlashRate = EFlashRate.values()[flashRate];
				} catch (Exception e) {
					eFlashRate = Objects.requireNonNull(sharedPref).new MissedCall().getFlashRate();
				}

				break;
			case NO_SIGNAL:
				eFlashRate = Objects.requireNonNull(sharedPref).new NoSignal().getFlashRate();
				break;
			case ROAMING:
				eFlashRate = Objects.requireNonNull(sharedPref).new Roaming().getFlashRate();
				break;
			case NO_3G:
				eFlashRate = Objects.requireNonNull(sharedPref).new No3g().getFlashRate();
				break;
			case NO_WIFI:
				eFlashRate = Objects.requireNonNull(sharedPref).new NoWifi().getFlashRate();
				break;
			case AIRPLANE_MODE_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new AirplaneModeOn().getFlashRate();
				break;
			case SILENT_MODE_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new SilentModeOn().getFlashRate();
				break;
			case VIBRATION_MODE_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new VibrationModeOn().getFlashRate();
				break;
			case RINGER_MODE_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new RingerModeOn().getFlashRate();
				break;
			case MOBILE_DATA_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new MobileDataOn().getFlashRate();
				break;
			case WIFI_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new WifiOn().getFlashRate();
				break;
			case WIFI_HOTSPOT_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new WifiHotspotOn().getFlashRate();
				break;
			case GPS_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new GpsOn().getFlashRate();
				break;
			case BLUETOOTH_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new BluetoothOn().getFlashRate();
				break;
			case NFC_ON:
				eFlashRate = Objects.requireNonNull(sharedPref).new NfcOn().getFlashRate();
				break;
			}

			// The turn-on time is set first because most blink rates below derive the off time
			// from it.
			switch (sharedPref.getLedTurnOnTime()) {
			case MS_0:
				notification.ledOnMS = 0;
				break;
			case MS_100:
				notification.ledOnMS = 100;
				break;
			case MS_300:
				notification.ledOnMS = 300;
				break;
			case MS_500:
				notification.ledOnMS = 500;
				break;
			case MS_750:
				notification.ledOnMS = 750;
				break;
			case MS_1000:
				// With static option 2, 999 ms is used instead of 1000 ms.
				if (sharedPref.getStaticLed() == EStaticLed.OPTION_2)
					notification.ledOnMS = 999;
				else
					notification.ledOnMS = 1000;
				
				break;
			}

			if (eFlashRate != null) {
				switch (eFlashRate) {
				// No blinking: each static-LED option sets its own fixed on/off pair, overriding
				// the turn-on time set above.
				case NONE:
					switch (sharedPref.getStaticLed()) {
					case OPTION_1:
						notification.ledOnMS = 500;
						notification.ledOffMS = 0;
						break;
					case OPTION_2:
						notification.ledOnMS = 99999000;
						notification.ledOffMS = 1;
						break;
					case OPTION_3:
						notification.ledOnMS = 99999000;
						notification.ledOffMS = 0;
						break;
					}
					break;
				case SECOND_05:
					// Half-second period: for example, an on time of 300 gives an off time of 200.
					// A turn-on time of 500 ms or more cannot fit, so on is clamped to 500 with
					// off 1.
					if (notification.ledOnMS < 500) {
						notification.ledOffMS = 500 - notification.ledOnMS;
					} else {
						notification.ledOnMS = 500;
						notification.ledOffMS = 1;
					}

					break;
				case SECOND_1:
					// The off time fills the rest of the period: with a 300 ms on time, SECOND_2
					// gives 2000 - 300 = 1700. SECOND_1 with a 1000 ms on time gives 0 off.
					notification.ledOffMS = 1000 - notification.ledOnMS;
					break;
				case SECOND_2:
					notification.ledOffMS = 2000 - notification.ledOnMS;
					break;
				case SECOND_3:
					notification.ledOffMS = 3000 - notification.ledOnMS;
					break;
				case SECOND_4:
					notification.ledOffMS = 4000 - notification.ledOnMS;
					break;
				case SECOND_5:
					notification.ledOffMS = 5000 - notification.ledOnMS;
					break;
				}
			}

			int color = ColorUtil.getHexColorCode(context, LedApp, packageName, spCondition, true);

			notification.ledARGB = color;
			// AUTO_CANCEL lets the LED notification be cleared by touch like a normal
			// notification.
			notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
			
			// A one-element zero vibration pattern is set on API 24 and up, and on builds whose
			// release string is "N".
			if (Build.VERSION.RELEASE.equals("N") || Build.VERSION.SDK_INT >= 24)
				notification.vibrate = new long[] {0};
			if (AppUtil.isLightManagerOri(context)) {
				nm.notify(LED_NOTIFICATION_ID, notification);
			} else {
				// On this path the posted notification comes from the shared builder, so the light
				// color comes from the new channel; the ledARGB and timing fields set above are
				// not part of what is posted.
				String channelId = setNotificationChannelColor(context, nm, color);
				m_NotificationBuilder.setChannelId(channelId);
				nm.notify(LED_NOTIFICATION_ID, m_NotificationBuilder.build());
			}
		} catch (Exception e) {
			if (sharedPref.isShowToast())
				MessageUtil.showToast(context, TAG + ".turnOnLed(): " + e.getMessage());
		}
	}

	/**
	 * Posts a dark LED (black color, 1000 ms on and 2000 ms off) under LED_NOTIFICATION_ID. The
	 * notification stays in place and only the light is dark, unlike cancelLed, which removes it.
	 */
	public static void turnOffLed(Context context) {
		Notification notification;
		if (AppUtil.isLightManager2(context)) {
			if (m_NotificationBuilder == null)
				refreshAppNotification(context, false);
			notification = m_NotificationBuilder.build();
		} else
			notification = new Notification();

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
		if (Build.VERSION.RELEASE.equals("N") || Build.VERSION.SDK_INT >= 24)
			notification.vibrate = new long[] {0};
		notification.ledARGB = Color.BLACK;
		notification.ledOnMS = 1000;
		notification.ledOffMS = 3000 - notification.ledOnMS;
		if (AppUtil.isLightManagerOri(context)) {
			// For this one model string the notification is cancelled instead of posted with a
			// black light.
			if (Build.MODEL.contains("BBF100-1"))
				nm.cancel(LED_NOTIFICATION_ID);
			else
				nm.notify(LED_NOTIFICATION_ID, notification);
		} else {
			// A color of 0 creates a channel without lights enabled.
			String channelId = setNotificationChannelColor(context, nm, 0);
			m_NotificationBuilder.setChannelId(channelId);
			nm.notify(LED_NOTIFICATION_ID, m_NotificationBuilder.build());
		}
	}

	/**
	 * Acts only when no source is active, so destroying one of several alerts leaves the LED to
	 * createAlertIfAny. It posts a dark LED in non-NORMAL modes without the ambient display issue,
	 * on the LightManager2 variant, and during quiet hours without the issue. Otherwise it removes
	 * the LED notification.
	 */
	public static void cancelLed(Context context) {
		CActiveNotification activeNotification = new CActiveNotification(context);
		CSharedPref sharedPref = new CSharedPref(context);
		CSleepTime sleepTime = new CSleepTime(context);

		if (activeNotification.getCount() == 0) {
			if (sharedPref.getOperatingMode() != EOperatingMode.NORMAL && !AppUtil.hasAmbientDisplayIssue()) {
				turnOffLed(context);
			} else if (AppUtil.isLightManager2(context)) {
				turnOffLed(context);
			} else if ((!sleepTime.isSleepTimeNow() && !sleepTime.isSoundProfileNight()) || AppUtil.hasAmbientDisplayIssue()) {
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancel(LED_NOTIFICATION_ID);
			} else {
				turnOffLed(context);
			}
		}
	}

	/**
	 * Makes a new LED channel in the shared group and returns its id. It returns null below
	 * Android O, on the LightManager original variant, or when creation throws.
	 */
	private static String setNotificationChannelColor(Context context, NotificationManager nm, int color) {
		String channelId = null;
		try {
			if (!AppUtil.isLightManagerOri(context)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					NotificationChannelGroup group = new NotificationChannelGroup(LM_NOTIFICATION_GROUP_ID, LM_NOTIFICATION_GROUP_ID);
					nm.createNotificationChannelGroup(group);

					// A channel's light color cannot be changed after the channel is created, so
					// each color needs a fresh channel; the current time in milliseconds gives
					// each call its own id.
					channelId = String.valueOf(System.currentTimeMillis());
					NotificationChannel channel = new NotificationChannel(channelId, LM_NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
					// Zero means no light: lights are enabled and colored only for a nonzero
					// color.
					if (color != 0) {
						channel.enableLights(true);
						channel.setLightColor(color);
					}
					
					channel.setShowBadge(false);
					// A null sound keeps LED updates silent.
					channel.setSound(null, null);
					channel.setGroup(LM_NOTIFICATION_GROUP_ID);
					nm.createNotificationChannel(channel);
				}
			}
		} catch (Exception ignore) {
			
		}
		
		return channelId;
	}

	/**
	 * Rebuilds the shared app-notification builder from the icon setting and the sleep state,
	 * posts it unless isStartForeground is true, and returns a built copy. A caller starting a
	 * foreground service posts that copy itself. It returns null for icon settings other than 0, 1
	 * and 3, and for setting 1 below API 18.
	 */
	public static Notification refreshAppNotification(Context context, boolean isStartForeground) {
		Log.d(TAG, ".refreshAppNotification()");
		CSleepTime sleepTime = new CSleepTime(context);
		CSharedPref sharedPref = new CSharedPref(context);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent mainIntent = new Intent(context, MainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntentMain = PendingIntent.getActivity(context, 0, mainIntent, 0);

		Intent removeIntent = new Intent(context, CAppIconActivity.class);
		removeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntentRemove = PendingIntent.getActivity(context, 0, removeIntent, 0);

		// Every call replaces the builder, so settings from the last refresh do not carry over.
		if (AppUtil.isLightManagerOri(context)) {
			m_NotificationBuilder = new NotificationCompat.Builder(context);
		} else {
			String channelId = setNotificationChannelColor(context, nm, 0);
			m_NotificationBuilder = new NotificationCompat.Builder(context, channelId);
		}
		m_NotificationBuilder.setAutoCancel(false);
		// Ongoing and not auto-cancel, so the user cannot swipe the status notification away.
		m_NotificationBuilder.setOngoing(true);

		// Sleep time switches the icon to its "na" or gray version and the text to the sleeping
		// message.
		boolean isNow = sleepTime.isSleepTimeNow();
		switch (sharedPref.getAppNotificationIcon()) {
		case 0:
			if (Build.VERSION.SDK_INT >= 24) {
				m_NotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
				if (AppUtil.isLightManager2(context))
					m_NotificationBuilder.setPriority(Notification.PRIORITY_MIN);
				m_NotificationBuilder.setShowWhen(false);
				if (isNow)
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white_na);
				else
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white);
			} else if (Build.VERSION.SDK_INT >= 21) {
				m_NotificationBuilder.setContentTitle(AppUtil.getLightManagerAppName(context));
				m_NotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
				if (AppUtil.isLightManager2(context))
					m_NotificationBuilder.setPriority(Notification.PRIORITY_MIN);
				if (isNow)
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white_na);
				else
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white);
			} else {
				m_NotificationBuilder.setContentTitle(AppUtil.getLightManagerAppName(context));
				if (isNow)
					m_NotificationBuilder.setSmallIcon(R.drawable.ic_lm_gray);
				else
					m_NotificationBuilder.setSmallIcon(R.drawable.ic_lm);
			}
			
			// Until the icon setting has been configured, the text shows the setup instruction and
			// a tap opens the icon screen instead of the main activity.
			if (!sharedPref.isAppNotificationIconConfigured()) {
				m_NotificationBuilder.setContentText(context.getString(R.string.start_foreground_instruction));
				m_NotificationBuilder.setContentIntent(pendingIntentRemove);
			} else {
				if (isNow)
					m_NotificationBuilder.setContentText(context.getString(R.string.sleeping_time_message));
				else
					m_NotificationBuilder.setContentText(context.getString(R.string.start_foreground_message));
				m_NotificationBuilder.setContentIntent(pendingIntentMain);
			}
			
			if (!isStartForeground) {
				// On LightManager2 the app notification and the LED share LED_NOTIFICATION_ID,
				// which is why turnOnLed and turnOffLed build from this same builder.
				if (AppUtil.isLightManager2(context))
					nm.notify(LED_NOTIFICATION_ID, m_NotificationBuilder.build());
				else
					nm.notify(APP_NOTIFICATION_ID, m_NotificationBuilder.build());
			}
			
			return m_NotificationBuilder.build();
		case 1:
			if (Build.VERSION.SDK_INT >= 24) {
				m_NotificationBuilder.setPriority(Notification.PRIORITY_MIN);
				m_NotificationBuilder.setShowWhen(false);
				m_NotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
				if (isNow)
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white_na);
				else
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white);
			} else if (Build.VERSION.SDK_INT >= 21) {
				m_NotificationBuilder.setContentTitle(AppUtil.getLightManagerAppName(context));
				m_NotificationBuilder.setPriority(Notification.PRIORITY_MIN);
				m_NotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
				if (isNow)
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white_na);
				else
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white);
			} else {
				if (Build.VERSION.SDK_INT >= 18) {
					m_NotificationBuilder.setContentTitle(AppUtil.getLightManagerAppName(context));
					m_NotificationBuilder.setPriority(Notification.PRIORITY_MIN);
					if (isNow)
						m_NotificationBuilder.setSmallIcon(R.drawable.ic_lm_gray);
					else
						m_NotificationBuilder.setSmallIcon(R.drawable.ic_lm);
				} else {
					// Below API 18 this setting posts nothing and the method falls through to
					// return null.
					break;
				}
			}
			
			// LightManager2 always gets the normal text and main-screen tap target, even when the
			// icon is not yet configured.
			if (!sharedPref.isAppNotificationIconConfigured() && !AppUtil.isLightManager2(context)) {
				m_NotificationBuilder.setContentText(context.getString(R.string.start_foreground_instruction));
				m_NotificationBuilder.setContentIntent(pendingIntentRemove);
			} else {
				if (isNow)
					m_NotificationBuilder.setContentText(context.getString(R.string.sleeping_time_message));
				else
					m_NotificationBuilder.setContentText(context.getString(R.string.start_foreground_message));
				m_NotificationBuilder.setContentIntent(pendingIntentMain);
			}
			
			if (!isStartForeground) {
				if (AppUtil.isLightManager2(context))
					nm.notify(LED_NOTIFICATION_ID, m_NotificationBuilder.build());
				else
					nm.notify(APP_NOTIFICATION_ID, m_NotificationBuilder.build());
			}
			
			return m_NotificationBuilder.build();
		// Outside sleep time this setting uses the transparent icon and sets no content text.
		// Below API 21 neither a title nor an icon is set.
		case 3:
			if (Build.VERSION.SDK_INT >= 24) {
				m_NotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
				if (AppUtil.isLightManager2(context))
					m_NotificationBuilder.setPriority(Notification.PRIORITY_MIN);
				m_NotificationBuilder.setShowWhen(false);
				if (isNow)
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white_na);
				else
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_transparent);
			} else if (Build.VERSION.SDK_INT >= 21) {
				m_NotificationBuilder.setContentTitle(AppUtil.getLightManagerAppName(context));
				m_NotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
				if (AppUtil.isLightManager2(context))
					m_NotificationBuilder.setPriority(Notification.PRIORITY_MIN);
				if (isNow)
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_white_na);
				else
					m_NotificationBuilder.setSmallIcon(R.drawable.icon_transparent);
			}

			if (isNow)
				m_NotificationBuilder.setContentText(context.getString(R.string.sleeping_time_message));
			
			m_NotificationBuilder.setContentIntent(pendingIntentMain);
			if (!isStartForeground) {
				if (AppUtil.isLightManager2(context))
					nm.notify(LED_NOTIFICATION_ID, m_NotificationBuilder.build());
				else
					nm.notify(APP_NOTIFICATION_ID, m_NotificationBuilder.build());
			}
			
			return m_NotificationBuilder.build();
		}

		return null;
	}

	/**
	 * Posts a one-line notice on its own id telling whether the LED indicator was turned on or off
	 * by the given action; the disabled notice uses the "na" or gray icon.
	 */
	public static void createSoundProfileNotification(Context context, String action) {
		Log.d(TAG, ".createSoundProfileNotification()");

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent mainIntent = new Intent(context, MainActivity.class);
		PendingIntent pendingIntentMain = PendingIntent.getActivity(context, 0, mainIntent, 0);

		NotificationCompat.Builder n = new NotificationCompat.Builder(context, SP_NOTIFICATION_CHANNEL_ID);

		// The action string is matched exactly, including case.
		if (action.equals("Orion.Soft.intent.ENABLE_LED")) {
			n.setContentText(context.getString(R.string.led_indicator_enabled));
			n.setContentIntent(pendingIntentMain);

			if (Build.VERSION.SDK_INT >= 24)
				n.setSmallIcon(R.drawable.icon_white);
			else if (Build.VERSION.SDK_INT >= 21) {
				n.setContentTitle(AppUtil.getLightManagerAppName(context));
				n.setSmallIcon(R.drawable.icon_white);
			} else {
				n.setContentTitle(AppUtil.getLightManagerAppName(context));
				n.setSmallIcon(R.drawable.ic_lm);
			}
		} else if (action.equals("Orion.Soft.intent.DISABLE_LED")) {
			n.setContentText(context.getString(R.string.led_indicator_disabled));
			n.setContentIntent(pendingIntentMain);

			if (Build.VERSION.SDK_INT >= 24)
				n.setSmallIcon(R.drawable.icon_white_na);
			else if (Build.VERSION.SDK_INT >= 21) {
				n.setContentTitle(AppUtil.getLightManagerAppName(context));
				n.setSmallIcon(R.drawable.icon_white_na);
			} else {
				n.setContentTitle(AppUtil.getLightManagerAppName(context));
				n.setSmallIcon(R.drawable.ic_lm_gray);
			}
		}

		nm.notify(SP_NOTIFICATION_ID, n.build());
	}

	/**
	 * Deleting the group also deletes every LED channel in it. This runs only when no source is
	 * active and only on Android O and up, where channel groups exist.
	 */
	public static void deleteNotificationChannelGroup(Context context) {
		CActiveNotification activeNotification = new CActiveNotification(context);
		// only when no notification is active
		if (activeNotification.getCount() == 0) {

			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				nm.deleteNotificationChannelGroup(LM_NOTIFICATION_GROUP_ID);
			}
		}
	}
}
