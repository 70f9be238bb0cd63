/*
 * Static helpers that answer questions about the running app, other installed packages and the
 * device, for callers that decide how to handle incoming notifications. Package-name checks
 * compare the caller's own package or a given package against fixed lists of strings. Settings and
 * system-service checks read platform state such as notification-listener access, battery
 * optimization and the running processes. Device checks combine Build.MODEL, Build.MANUFACTURER
 * and the SDK level, and two methods also read CSharedPref. Nothing is cached between calls, so
 * each call queries the platform or preferences afresh.
 */
package com.dramevel.lightmanager.shared.utils;

import android.app.ActivityManager;
import android.app.backup.BackupManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CSharedPref;

import java.util.List;

public class AppUtil {

    /**
     * True for either of two package names, so a context that satisfies isLightManagerPro also
     * satisfies this check.
     */
    public static boolean isLightManagerOri(Context context) {
        return context.getPackageName().equals("com.dramevel.lightmanager") || context.getPackageName().equals("com.dramevel.lightmanagerpro");
    }

    public static boolean isLightManager2(Context context) {
        return context.getPackageName().equals("com.dramevel.lightmanager3");
    }

    public static boolean isLightManagerPro(Context context) {
        return context.getPackageName().equals("com.dramevel.lightmanagerpro");
    }

    public static boolean isLightManager(Context context) {
        return context.getPackageName().equals("com.dramevel.lightmanager");
    }

    /**
     * Chooses the display-name string resource from the context's package name; any package other
     * than the two tested explicitly falls back to the default name resource.
     */
    public static String getLightManagerAppName(Context context) {

        String strAppName;

        if (context.getPackageName().equals("com.dramevel.lightmanagerpro")) {
            strAppName = context.getString(R.string.app_name_lmpro);
        } else if (context.getPackageName().equals("com.dramevel.lightmanager3")) {
            strAppName = context.getString(R.string.app_name_lm2);
        } else {
            strAppName = context.getString(R.string.app_name_lm);
        }

        return strAppName;
    }

    // Check if app exist
    public static boolean isAppExist(@NonNull Context context, @NonNull String strPackageName) {

        // Flag 0 requests no extra metadata; a NameNotFoundException means the package is not
        // installed, which leaves the result false.
        boolean isAppExist = false;

        try {
            context.getPackageManager().getApplicationInfo(strPackageName, 0);
            isAppExist = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return isAppExist;
    }

    // Check if app is enabled
    public static boolean isAppEnabled(@NonNull Context context, @NonNull String strPackageName) {

        // A package that is not installed is reported as not enabled, because the exception path
        // leaves the flag false.
        boolean isAppEnabled = false;

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(strPackageName, 0);
            if (appInfo.enabled)
                isAppEnabled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return isAppEnabled;
    }

    // Check if app exist and is enabled
    public static boolean isAppExistAndEnabled(@NonNull Context context, @NonNull String strPackageName) {

        boolean isExistAndEnabled = false;

        // The && short-circuits, so isAppEnabled is not called when the package is missing; each
        // call does its own PackageManager lookup.
        if (isAppExist(context, strPackageName) && isAppEnabled(context, strPackageName)) {
            isExistAndEnabled = true;
        }

        return isExistAndEnabled;
    }

    // Check Notification Access Permission
    public static boolean isNotificationAccessEnabled(@NonNull Context context) {

        // The secure setting holds the enabled listener components as flattened "package/class"
        // names joined by colons, so a substring search for this app's component is enough.
        boolean isNaEnabled;

        ContentResolver contentResolver = context.getContentResolver();
        String naPath = "/com.dramevel.lightmanager.shared.services.LMNotificationListenerService";

        String naSetting = Settings.Secure.getString(contentResolver, "enabled_notification_listeners");

        // The searched text is the caller's package followed by the listener class path. For
        // example, package P gives
        // "P/com.dramevel.lightmanager.shared.services.LMNotificationListenerService". A null
        // setting, meaning no listeners are enabled, yields false.
        if (naSetting != null && naSetting.contains(context.getPackageName() + naPath)) {
            isNaEnabled = true;
        } else {
            isNaEnabled = false;
        }

        return isNaEnabled;
    }

    // Check App Notification
    public static boolean isAppNotificationEnabled(@NonNull Context context) {

        // This reflects the user's per-app notification switch for the caller's own package, not
        // notification-listener access.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // Check Battery Optimization
    public static boolean isBatteryOptimizationDisabled(@NonNull Context context) {

        // Starts as true because battery optimization does not exist before API 23 (M), so older
        // devices skip the query entirely.
        boolean isDisabled = true;  // API23- always disabled

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A package that is exempt from optimization counts as "disabled"; any other answer
            // flips the result to false.
            if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                isDisabled = false;
            }
        }

        return isDisabled;
    }

    // Check if App on Foreground
    @SuppressWarnings( "deprecation" )
    public static boolean isAppOnForegound(@NonNull Context context, @NonNull String strPackageName) {

        boolean isOnForeground = false;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {

            // Only the first entry of the returned list is inspected. The result is true only when
            // that entry has foreground importance and its process name equals the package name,
            // ignoring case.
            List< ActivityManager.RunningAppProcessInfo> tasks = activityManager.getRunningAppProcesses();

            if (tasks != null && !tasks.isEmpty()
                    && tasks.get(0).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && tasks.get(0).processName.equalsIgnoreCase(strPackageName)) {
                isOnForeground = true;
            }
        }

        return isOnForeground;
    }


    /**
     * Calling dataChanged tells the platform backup service that this app's backup data changed,
     * so it schedules a backup pass; it does not run the backup immediately.
     */
    public static void requestBackup(Context context) {
        BackupManager backupManager = new BackupManager(context);
        backupManager.dataChanged();
    }

    /**
     * Matches the exact dialer and telecom package names listed; strPackage must be non-null,
     * since equals is called on it.
     */
    public static boolean isMissedCall(String strPackage) {
        return strPackage.equals("com.android.server.telecom") || // Android
                strPackage.equals("com.android.phone") ||
                strPackage.equals("com.google.android.dialer") ||
                strPackage.equals("com.android.dialer") ||
                strPackage.equals("com.samsung.android.contacts") ||
                strPackage.equals("com.samsung.android.dialer"); // Samsung
    }

    /**
     * Exact, case-sensitive match against known messaging packages; a null strPackage throws
     * NullPointerException.
     */
    public static boolean isMessage(String strPackage) {
        return strPackage.equals("com.samsung.android.messaging") || // Samsung
                strPackage.equals("com.android.mms") ||
                strPackage.equals("com.motorola.messaging") || // MOTOROLA
                strPackage.equals("com.sonyericsson.conversations") || // Sony
                strPackage.equals("com.google.android.apps.messaging") || // Android
                strPackage.equals("com.android.contacts") || // HTC
                strPackage.equals("com.lenovo.ideafriend") || // LENOVO
                strPackage.equals("net.everythingandroid.smspopup") || // SMS Popup
                strPackage.equals("com.android.messaging");
    }

    /**
     * Exact match against known calendar packages; no prefix or partial matching is done.
     */
    public static boolean isCalendar(String strPackage) {
        return strPackage.equals("com.samsung.android.calendar") || // Samsung
                strPackage.equals("com.android.calendar") || // Android
                strPackage.equals("com.google.android.calendar") || // Android
                strPackage.equals("com.sonymobile.calendar"); // Sony
    }

    /**
     * Exact match against known email client packages, including two separate package names from
     * the same vendor.
     */
    public static boolean isEmail(String strPackage) {
        return strPackage.equals("com.android.email") || // Generic
                strPackage.equals("com.samsung.android.email.ui") || // Samsung
                strPackage.equals("com.samsung.android.email.provider") ||
                strPackage.equals("com.google.android.email") || // Android
                strPackage.equals("com.lge.email") || // LG
                strPackage.equals("com.motorola.motoemail") || // MOTOROLA
                strPackage.equals("com.sonymobile.email"); // Sony
    }

    /**
     * Uses contains rather than equals, so model strings that carry these codes with a prefix or
     * suffix also match.
     */
    public static boolean isXperiaNoBlackNoUse() {
        return Build.MODEL.contains("D6603") || Build.MODEL.contains("F5121") || Build.MODEL.contains("D5803");
    }

    public static boolean isHandcentSms(String strPackage) {
        return strPackage.equals("com.handcent.nextsms") || strPackage.equals("com.handcent.app.nextsms");
    }

    /**
     * The stored preference is read first, and the environment check runs only if it is on. Both
     * must hold for true.
     */
    public static boolean isWorkaround511EnvironmentEnabled(Context context) {

        CSharedPref sharedPref = new CSharedPref(context);

        return sharedPref.isWorkaround511Enabled() && isWorkaround511Environment(context);
    }

    public static boolean isWorkaround511Environment(Context context) {

        // True only on API 22 or 23 when the manufacturer string, lowercased, contains the vendor
        // name in the code. For example, API 24 gives false whatever the manufacturer.
        return (Build.VERSION.SDK_INT == 22 || Build.VERSION.SDK_INT == 23) && Build.MANUFACTURER.toLowerCase().contains("samsung");
    }

    public static boolean hasAmbientDisplayIssue() {
        // Every entry needs API below 26. The last entry also needs API 23 or higher, so it
        // matches only on API 23 through 25. A device on API 24 whose model contains any other
        // listed string returns true; on API 26 every device returns false.
        return Build.VERSION.SDK_INT < 26 &&
                (Build.MODEL.contains("Pixel XL") ||
                Build.MODEL.contains("Pixel") ||
                Build.MODEL.contains("ONEPLUS A3003") ||
                Build.MODEL.contains("ONEPLUS A3000") ||
                Build.MODEL.contains("BBB100") ||
                Build.MODEL.contains("Nexus 5X") ||
                Build.MODEL.contains("Nexus 6P") ||
                Build.MODEL.contains("Wileyfox Swift") ||
                (Build.MODEL.contains("Nexus 4") && Build.VERSION.SDK_INT >= 23));
    }

    /**
     * app must be non-null, because a switch on a null enum throws NullPointerException. Each
     * listed app reads its own CSharedPref inner section through sharedPref.new, and every listed
     * app also requires the NORMAL operating mode.
     */
    public static boolean isAllowRecreateEnvironment(Context context, EApplication app) {

        CSharedPref sharedPref = new CSharedPref(context);

        // Computed once before the switch and shared by all four cases. For example, GMAIL with
        // its recreate flag on but a non-NORMAL mode falls to the final false.
        boolean isNormalMode = sharedPref.getOperatingMode() == EOperatingMode.NORMAL;

        // Enum values without a case here, and listed cases whose conditions fail, both reach the
        // return false after the switch.
        switch (app) {

            case GOOGLE_NOW:
                if (sharedPref.new GoogleNow().isAllowRecreate() && isNormalMode) {
                    return true;
                }
                break;
            case HANGOUTS:
                if (sharedPref.new Hangouts().isAllowRecreate() && isNormalMode) {
                    return true;
                }
                break;
            case GMAIL:
                if (sharedPref.new Gmail().isAllowRecreate() && isNormalMode) {
                    return true;
                }
                break;
            case EMAIL:
                if (sharedPref.new Email().isAllowRecreate() && isNormalMode) {
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Null-safe: a null app returns false instead of reaching the switch.
     */
    public static boolean isBatteryNotification(EApplication app) {

        boolean isBatteryNotification = false;

        if (app != null) {
            // The three battery values here are also part of the isSystemNotification set, so any
            // battery notification is also a system notification.
            switch (app) {
                case BATTERY_CHARGED:
                case BATTERY_CHARGING:
                case BATTERY_LOW:
                    isBatteryNotification = true;
                    break;
            }
        }

        return isBatteryNotification;
    }

    /**
     * Null-safe like isBatteryNotification. Any EApplication value not listed, including all
     * third-party app values, returns false.
     */
    public static boolean isSystemNotification(EApplication app) {

        boolean isSystemNotification = false;

        if (app != null) {
            switch (app) {
                case AIRPLANE_MODE_ON:
                case SILENT_MODE_ON:
                case VIBRATION_MODE_ON:
                case RINGER_MODE_ON:
                case NO_SIGNAL:
                case ROAMING:
                case NO_3G:
                case NO_WIFI:
                case WIFI_ON:
                case WIFI_HOTSPOT_ON:
                case MOBILE_DATA_ON:
                case BATTERY_CHARGING:
                case BATTERY_CHARGED:
                case BATTERY_LOW:
                case GPS_ON:
                case BLUETOOTH_ON:
                case NFC_ON:
                    isSystemNotification = true;
                    break;
            }
        }

        return isSystemNotification;
    }

    /**
     * Exact match against a fixed list of package names, some of which are system or preinstalled
     * apps that are allowed through. packageName must be non-null.
     */
    public static boolean isAllowableSystemApp(String packageName) {

        boolean isAllowable = false;

        if (packageName.equals("com.google.android.apps.plus") || // Google Plus
                packageName.equals("com.google.android.talk") || // Hangout
                packageName.equals("com.sec.chaton") || // CHATON
                packageName.equals("com.android.email") || // Android
                packageName.equals("com.coremobility.app.vnotes") || // Flipdog
                packageName.equals("com.google.android.keep") || // Google Keep
                packageName.equals("com.google.android.email") ||
                packageName.equals("com.google.android.apps.googlevoice") || // Google Voice
                packageName.equals("com.google.android.googlequicksearchbox") || // Google Search
                packageName.equals("com.android.vending") || // Play Store
                packageName.equals("com.google.android.youtube") ||
                packageName.equals("com.google.android.gm") || // GMAIL
                packageName.equals("com.att.android.mobile.attmessages") || // AT&T Messages
                packageName.equals("com.verizon.messaging.vzmsgs") || // Vzmsgs
                packageName.equals("com.lge.email") || // LG Mail
                packageName.equals("com.google.android.apps.messaging") || // Messages
                packageName.equals("com.google.android.gm.exchange") || // Microsoft exchange
                packageName.equals("com.instagram.android") || // Instagram
                packageName.equals("com.yahoo.mobile.client.android.mail.att") || // Yahoo Mail
                packageName.equals("com.bsb.hike") || // Hike
                packageName.equals("com.skype.raider") || // Skype
                packageName.equals("com.android.contacts") || // Android
                packageName.equals("com.samsung.vvm") || // Samsung Visual Voicemail
                packageName.equals("com.android.chrome") || // Chrome
                packageName.equals("com.tmobile.vvm.application") || // T-Mo Visual Voicemail
                packageName.equals("com.lge.vvm") || // LG Visual Voicemail
                packageName.equals("com.sec.android.app.sbrowser") || // Samsung Browser
                packageName.equals("com.sonyericsson.extras.liveware") || // Sony Smart Ext
                packageName.equals("com.blackberry.hub") || // BB Hub
                packageName.equals("com.htc.android.mail") || // HTC Mail
                packageName.equals("com.blackberry.tasks") || // BB Hub
                packageName.equals("com.blackberry.infrastructure") || // BB Hub
                packageName.equals("com.blackberry.calendar") || // BB Hub
                packageName.equals("jp.co.yahoo.android.ymobile.mail") || // Y! Mail
                packageName.equals("com.truecaller") || // Truecaller
                packageName.equals("com.sec.android.daemonapp") || // Samsung Weather
                packageName.equals("com.sec.android.app.samsungapps") || // Samsung Store
                packageName.equals("com.samsung.android.app.reminder") || // Samsung Reminder
                packageName.equals("com.google.android.deskclock") || // Alarm & clock
                packageName.equals("com.google.android.apps.tachyon") || // Google Duo
                packageName.equals("com.android.phone") || // Android phone
                packageName.equals("com.google.android.apps.maps") || // Google maps
                packageName.equals("com.google.android.apps.docs") || // Google Drive
                packageName.equals("com.handcent.app.nextsms") || // Handcent
                packageName.equals("com.handcent.nextsms") || // Handcent
                packageName.equals("jp.co.nttdocomo.carriermail") // Docomo Mail
                ) {

            isAllowable = true;
        }

        return isAllowable;
    }

    public static String getAppVersion(Context context) {

        // Stays "" when the package lookup fails, so callers get an empty string rather than an
        // exception.
        String version = "";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }

    /**
     * Returns null when the package is not installed; the exception is printed and not rethrown.
     */
    public static Drawable getAppIcon(Context context, String packageName) {

        Drawable appIcon = null;

        try {
            appIcon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appIcon;
    }

    /**
     * For each category, candidate packages are tried in the order written, and the first
     * installed package supplies the icon. For example, for MISSED_CALL on a device without the
     * first dialer package but with the second, that lookup returns null and the second package's
     * icon is used. Categories without a case return null.
     */
    public static Drawable getAppIcon(Context context, EApplication app) {

        Drawable appIcon = null;

        // The String overload already handles missing packages. A null app, however, throws
        // NullPointerException at the switch, which this catch turns into a null result.
        try {

            switch (app) {
                case EMAIL:
                    if (appIcon == null) {
                        appIcon = AppUtil.getAppIcon(context, "com.android.email"); // Generic
                    }
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context, "com.google.android.email"); // Android
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context, "com.samsung.android.email.ui"); // Samsung
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context, "com.samsung.android.email.provider");
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context, "com.lge.email"); // LG
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context, "com.sonymobile.email"); // SONY
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context, "com.motorola.motoemail"); // MOTOROLA
                    break;
                case MISSED_CALL:    // Main Dial App
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.android.dialer");
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.google.android.dialer"); // Google dialer
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.android.phone"); // Normal Android
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.samsung.android.contacts"); // Samsung
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.samsung.android.dialer"); // Samsung
                    break;
                case MESSAGE:
                // MESSAGE and MMS share one candidate list, so both resolve to the same icon.
                case MMS:
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.android.messaging");
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.google.android.apps.messaging"); // Google
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.samsung.android.messaging"); // Samsung
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.android.mms"); // Generic
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.sonyericsson.conversations"); // SONY
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.motorola.messaging"); // MOTOROLA
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.lenovo.ideafriend"); // LENOVO
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "net.everythingandroid.smspopup"); // SMS Popup
                    break;
                case CALENDAR:
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.android.calendar"); // Generic
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.google.android.calendar"); // Google
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.samsung.android.calendar"); // Samsung
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.sonymobile.calendar"); // SONY
                    break;
                case HANDCENT_SMS:
                    // The two Handcent package names from isHandcentSms are tried here in the
                    // reverse of that method's order.
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.handcent.app.nextsms");
                    if (appIcon == null)
                        appIcon = AppUtil.getAppIcon(context , "com.handcent.nextsms");
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
        }


        return appIcon;
    }

    public static void showToast(Context context, String strMessage) {

        // Always uses LENGTH_LONG; this must be called on a thread with a Looper, typically the
        // main thread, as Toast requires.
        Toast.makeText(context, strMessage, Toast.LENGTH_LONG).show();
    }

}
