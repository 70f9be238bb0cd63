/*
 * Keeps the live state of notifications and device conditions in static fields that every instance
 * shares. Each EApplication value has an on/off flag. The message-style apps also carry an
 * activation time, a counter, an icon, a PendingIntent and a contact name or keyword. activate,
 * deactivate and deactivateAll write the flags, and isActive and getCount read them.
 * setExpirationTimer passes the active apps through hasHigherOrSamePriority, which raises the
 * shared m_CurrentPriority as it goes. It picks one app and schedules a single AlarmManager
 * broadcast to AutoCancelSingleReceiver after the auto-cancel interval read from CSharedPref.
 * isTimerExpired applies that same interval to the stored activation times.
 */
package com.dramevel.lightmanager.shared.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EAutoCancel;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.constants.EPriority;
import com.dramevel.lightmanager.shared.receivers.AutoCancelSingleReceiver;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.CalendarUtil;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * An instance owns only its Context; every other field is static. Two instances built from
 * different Contexts therefore read and change one shared set of flags, counters and icons. The
 * most recent constructor call decides which CSharedPref and AlarmManager all instances use.
 */
public class CActiveNotification {

    /**
     * Log tag for the debug lines written by setExpirationTimer, cancelExpirationTimer and
     * getCount.
     */
    private static final String TAG = "CActiveNotification";

    /**
     * The one per-instance field. setExpirationTimer builds its Intent and PendingIntent from it,
     * and getPriority resolves the JSON priority key through it. Those calls therefore use the
     * Context of the instance they are made on, while everything they read or write is shared.
     */
    private Context m_Context = null;

    /**
     * One flag per EApplication value, all false when the class loads. activate sets them,
     * deactivate and deactivateAll clear them, and isActive and getCount read them; no other
     * method in this class changes them. MESSAGE and MMS keep separate flags here, although
     * further down they share one icon, counter and PendingIntent slot.
     */
    private static boolean m_MissedCall = false;
    private static boolean m_Message = false;
    private static boolean m_Mms = false;
    private static boolean m_Gmail = false;
    private static boolean m_Calendar = false;
    private static boolean m_Hangouts = false;
    private static boolean m_GoogleNow = false;
    private static boolean m_Email = false;
    private static boolean m_Facebook = false;
    private static boolean m_Messenger = false;
    private static boolean m_Twitter = false;
    private static boolean m_WhatsApp = false;
    private static boolean m_Bbm = false;
    private static boolean m_Line = false;
    private static boolean m_GoSms = false;
    private static boolean m_HandcentSms = false;
    private static boolean m_ChompSms = false;
    private static boolean m_TextraSms = false;
    private static boolean m_VerizonMessages = false;
    /**
     * Flags for the twenty user-added app slots. Each slot also has a timer, keyword, package
     * name, counter, PendingIntent and icon with the same number in the field groups below.
     */
    private static boolean m_AddedApp1 = false;
    private static boolean m_AddedApp2 = false;
    private static boolean m_AddedApp3 = false;
    private static boolean m_AddedApp4 = false;
    private static boolean m_AddedApp5 = false;
    private static boolean m_AddedApp6 = false;
    private static boolean m_AddedApp7 = false;
    private static boolean m_AddedApp8 = false;
    private static boolean m_AddedApp9 = false;
    private static boolean m_AddedApp10 = false;
    private static boolean m_AddedApp11 = false;
    private static boolean m_AddedApp12 = false;
    private static boolean m_AddedApp13 = false;
    private static boolean m_AddedApp14 = false;
    private static boolean m_AddedApp15 = false;
    private static boolean m_AddedApp16 = false;
    private static boolean m_AddedApp17 = false;
    private static boolean m_AddedApp18 = false;
    private static boolean m_AddedApp19 = false;
    private static boolean m_AddedApp20 = false;
    /**
     * Flags for battery, network, radio and sound-mode conditions. These have no timer, counter or
     * PendingIntent. setExpirationTimer's scan leaves them out, and isTimerExpired returns false
     * for them.
     */
    private static boolean m_BatteryLow = false;
    private static boolean m_BatteryCharging = false;
    private static boolean m_BatteryCharged = false;
    private static boolean m_NoSignal = false;
    private static boolean m_Roaming = false;
    private static boolean m_No3g = false;
    private static boolean m_NoWifi = false;
    private static boolean m_AirplaneModeOn = false;
    private static boolean m_SilentModeOn = false;
    private static boolean m_VibrationModeOn = false;
    private static boolean m_RingerModeOn = false;
    private static boolean m_MobileDataOn = false;
    private static boolean m_WifiOn = false;
    private static boolean m_WifiHotspotOn = false;
    private static boolean m_GpsOn = false;
    private static boolean m_BluetoothOn = false;
    private static boolean m_NfcOn = false;

    /**
     * Activation moments for the thirty-nine app kinds, null until the first activate of that
     * kind. Each activate of that kind replaces its timer with the current time, so a repeated
     * activate of an app that is already active restarts its clock. deactivate and deactivateAll
     * leave these in place, and isTimerExpired measures age from them.
     */
    private static Calendar m_MissCallTimer = null;
    private static Calendar m_MessageTimer = null;
    private static Calendar m_MmsTimer = null;
    private static Calendar m_GmailTimer = null;
    private static Calendar m_CalendarTimer = null;
    private static Calendar m_HangoutsTimer = null;
    private static Calendar m_GoogleNowTimer = null;
    private static Calendar m_EmailTimer = null;
    private static Calendar m_FacebookTimer = null;
    private static Calendar m_MessengerTimer = null;
    private static Calendar m_TwitterTimer = null;
    private static Calendar m_WhatsAppTimer = null;
    private static Calendar m_BbmTimer = null;
    private static Calendar m_LineTimer = null;
    private static Calendar m_GoSmsTimer = null;
    private static Calendar m_HandcentSmsTimer = null;
    private static Calendar m_ChompSmsTimer = null;
    private static Calendar m_TextraSmsTimer = null;
    private static Calendar m_VerizonMessagesTimer = null;
    private static Calendar m_AddedApp1Timer = null;
    private static Calendar m_AddedApp2Timer = null;
    private static Calendar m_AddedApp3Timer = null;
    private static Calendar m_AddedApp4Timer = null;
    private static Calendar m_AddedApp5Timer = null;
    private static Calendar m_AddedApp6Timer = null;
    private static Calendar m_AddedApp7Timer = null;
    private static Calendar m_AddedApp8Timer = null;
    private static Calendar m_AddedApp9Timer = null;
    private static Calendar m_AddedApp10Timer = null;
    private static Calendar m_AddedApp11Timer = null;
    private static Calendar m_AddedApp12Timer = null;
    private static Calendar m_AddedApp13Timer = null;
    private static Calendar m_AddedApp14Timer = null;
    private static Calendar m_AddedApp15Timer = null;
    private static Calendar m_AddedApp16Timer = null;
    private static Calendar m_AddedApp17Timer = null;
    private static Calendar m_AddedApp18Timer = null;
    private static Calendar m_AddedApp19Timer = null;
    private static Calendar m_AddedApp20Timer = null;

    /**
     * AlarmManager fetched in the constructor. Because it is static, a later constructor call
     * replaces it for every instance.
     */
    private static AlarmManager m_AmAlarm = null;
    /**
     * The pending expiration broadcast. setExpirationTimer replaces it and cancelExpirationTimer
     * cancels and nulls it, so this field tracks at most one expiration alarm at a time.
     */
    private static PendingIntent m_PiAlarm = null;

    /**
     * Set through setIsMms and read through isMmsNotSms. No other method here reads it, and
     * deactivateAll does not reset it, so it keeps its last value across a full reset.
     */
    private static boolean m_IsMmsNotSms = false;
    /**
     * Plain flags for service availability, test mode and an ongoing call. This class stores and
     * returns them without branching on them itself, and deactivateAll leaves all three as they
     * are.
     */
    private static boolean m_IsServiceAvailable = false;
    private static boolean m_IsTesting = false;
    private static boolean m_IsOnCallNow = false;

    /**
     * Starts as BATTERY_DISCHARGING and changes only through setBatteryStatus. Unlike the three
     * battery flags, deactivateAll does not reset it.
     */
    private static EBatteryStatus m_BatteryStatus = EBatteryStatus.BATTERY_DISCHARGING;

    /**
     * Running highest priority seen by hasHigherOrSamePriority. That method only ever replaces it
     * with an equal or larger value, and only resetCurrentPriority brings it back to 0. Its value
     * therefore carries from one selection pass into the next until someone resets it.
     */
    private static int m_CurrentPriority = 0;

    /**
     * Sender, account and keyword details for the message-style apps, filled by the setters below.
     * deactivateAll nulls every one of these fields, including the added-app keywords. deactivate
     * of a single app leaves its name or keyword in place.
     */
    private static String m_MissedCallContactName = null;
    private static String m_MissedCallPhoneNum = null;
    private static String m_MessageContactName = null;
    private static String m_MmsContactName = null;
    private static String m_GmailAccountName = null;
    private static String m_HangoutsKeyword = null;
    private static String m_EmailKeyword = null;
    private static String m_FacebookKeyword = null;
    private static String m_MessengerKeyword = null;
    private static String m_TwitterKeyword = null;
    private static String m_WhatsAppKeyword = null;
    private static String m_BbmKeyword = null;
    private static String m_LineKeyword = null;
    private static String m_GoSmsContactName = null;
    private static String m_HandcentSmsContactName = null;
    private static String m_ChompSmsContactName = null;
    private static String m_TextraSmsContactName = null;
    private static String m_VerizonMessagesContactName = null;
    /**
     * Charging text kept beside the battery state. It is nulled by deactivateAll, whereas the
     * numeric m_BatteryLevel is not.
     */
    private static String m_ChargingPercentageName = null;
    private static String m_AddedApp1Keyword = null;
    private static String m_AddedApp2Keyword = null;
    private static String m_AddedApp3Keyword = null;
    private static String m_AddedApp4Keyword = null;
    private static String m_AddedApp5Keyword = null;
    private static String m_AddedApp6Keyword = null;
    private static String m_AddedApp7Keyword = null;
    private static String m_AddedApp8Keyword = null;
    private static String m_AddedApp9Keyword = null;
    private static String m_AddedApp10Keyword = null;
    private static String m_AddedApp11Keyword = null;
    private static String m_AddedApp12Keyword = null;
    private static String m_AddedApp13Keyword = null;
    private static String m_AddedApp14Keyword = null;
    private static String m_AddedApp15Keyword = null;
    private static String m_AddedApp16Keyword = null;
    private static String m_AddedApp17Keyword = null;
    private static String m_AddedApp18Keyword = null;
    private static String m_AddedApp19Keyword = null;
    private static String m_AddedApp20Keyword = null;
    /**
     * Package name passed to activate for each added-app slot. getPriority uses it as the key into
     * the added-app JSON settings, and getAddedAppPackageName returns it. Neither deactivate nor
     * deactivateAll clears it, so a slot keeps its last package name after it goes inactive.
     */
    private static String m_AddedApp1PackageName = null;
    private static String m_AddedApp2PackageName = null;
    private static String m_AddedApp3PackageName = null;
    private static String m_AddedApp4PackageName = null;
    private static String m_AddedApp5PackageName = null;
    private static String m_AddedApp6PackageName = null;
    private static String m_AddedApp7PackageName = null;
    private static String m_AddedApp8PackageName = null;
    private static String m_AddedApp9PackageName = null;
    private static String m_AddedApp10PackageName = null;
    private static String m_AddedApp11PackageName = null;
    private static String m_AddedApp12PackageName = null;
    private static String m_AddedApp13PackageName = null;
    private static String m_AddedApp14PackageName = null;
    private static String m_AddedApp15PackageName = null;
    private static String m_AddedApp16PackageName = null;
    private static String m_AddedApp17PackageName = null;
    private static String m_AddedApp18PackageName = null;
    private static String m_AddedApp19PackageName = null;
    private static String m_AddedApp20PackageName = null;

    /**
     * Stored and returned exactly as given; nothing in this class checks its range or resets it.
     */
    private static int m_BatteryLevel = 0;

    /**
     * Per-app counters changed by setCounter and increaseCounter. MESSAGE and MMS both map to
     * m_MessageCounter, which is why there is no MMS counter. deactivate and deactivateAll leave
     * every counter untouched, so a caller that wants a count back at zero must call setCounter
     * with 0.
     */
    private static int m_MissedCallCounter = 0;
    private static int m_MessageCounter = 0;
    private static int m_GmailCounter = 0;
    private static int m_CalendarCounter = 0;
    private static int m_HangoutsCounter = 0;
    private static int m_GoogleNowCounter = 0;
    private static int m_EmailCounter = 0;
    private static int m_FacebookCounter = 0;
    private static int m_MessengerCounter = 0;
    private static int m_TwitterCounter = 0;
    private static int m_WhatsAppCounter = 0;
    private static int m_BbmCounter = 0;
    private static int m_LineCounter = 0;
    private static int m_GoSmsCounter = 0;
    private static int m_HandcentSmsCounter = 0;
    private static int m_ChompSmsCounter = 0;
    private static int m_TextraSmsCounter = 0;
    private static int m_VerizonMessagesCounter = 0;
    private static int m_AddedApp1Counter = 0;
    private static int m_AddedApp2Counter = 0;
    private static int m_AddedApp3Counter = 0;
    private static int m_AddedApp4Counter = 0;
    private static int m_AddedApp5Counter = 0;
    private static int m_AddedApp6Counter = 0;
    private static int m_AddedApp7Counter = 0;
    private static int m_AddedApp8Counter = 0;
    private static int m_AddedApp9Counter = 0;
    private static int m_AddedApp10Counter = 0;
    private static int m_AddedApp11Counter = 0;
    private static int m_AddedApp12Counter = 0;
    private static int m_AddedApp13Counter = 0;
    private static int m_AddedApp14Counter = 0;
    private static int m_AddedApp15Counter = 0;
    private static int m_AddedApp16Counter = 0;
    private static int m_AddedApp17Counter = 0;
    private static int m_AddedApp18Counter = 0;
    private static int m_AddedApp19Counter = 0;
    private static int m_AddedApp20Counter = 0;

    /**
     * Per-app PendingIntents that setPendingIntent keeps for later retrieval. They are separate
     * from m_PiAlarm, which drives only the expiration broadcast. MESSAGE and MMS share
     * m_PiMessage, and deactivateAll clears none of these.
     */
    private static PendingIntent m_PiMissedCall = null;
    private static PendingIntent m_PiMessage = null;
    private static PendingIntent m_PiGmail = null;
    private static PendingIntent m_PiCalendar = null;
    private static PendingIntent m_PiHangouts = null;
    private static PendingIntent m_PiGoogleNow = null;
    private static PendingIntent m_PiEmail = null;
    private static PendingIntent m_PiFacebook = null;
    private static PendingIntent m_PiMessenger = null;
    private static PendingIntent m_PiTwitter = null;
    private static PendingIntent m_PiWhatsApp = null;
    private static PendingIntent m_PiBbm = null;
    private static PendingIntent m_PiLine = null;
    private static PendingIntent m_PiGoSms = null;
    private static PendingIntent m_PiHandcentSms = null;
    private static PendingIntent m_PiChompSms = null;
    private static PendingIntent m_PiTextraSms = null;
    private static PendingIntent m_PiVerizonMessages = null;
    private static PendingIntent m_PiAddedApp1 = null;
    private static PendingIntent m_PiAddedApp2 = null;
    private static PendingIntent m_PiAddedApp3 = null;
    private static PendingIntent m_PiAddedApp4 = null;
    private static PendingIntent m_PiAddedApp5 = null;
    private static PendingIntent m_PiAddedApp6 = null;
    private static PendingIntent m_PiAddedApp7 = null;
    private static PendingIntent m_PiAddedApp8 = null;
    private static PendingIntent m_PiAddedApp9 = null;
    private static PendingIntent m_PiAddedApp10 = null;
    private static PendingIntent m_PiAddedApp11 = null;
    private static PendingIntent m_PiAddedApp12 = null;
    private static PendingIntent m_PiAddedApp13 = null;
    private static PendingIntent m_PiAddedApp14 = null;
    private static PendingIntent m_PiAddedApp15 = null;
    private static PendingIntent m_PiAddedApp16 = null;
    private static PendingIntent m_PiAddedApp17 = null;
    private static PendingIntent m_PiAddedApp18 = null;
    private static PendingIntent m_PiAddedApp19 = null;
    private static PendingIntent m_PiAddedApp20 = null;

    /**
     * Per-app icons set through setBitmapIcon. MESSAGE and MMS share m_MessageIcon, and the three
     * battery states share m_BatteryIcon. deactivateAll nulls m_BatteryIcon but keeps all the app
     * icons.
     */
    private static Bitmap m_MissedCallIcon = null;
    private static Bitmap m_MessageIcon = null;
    private static Bitmap m_GmailIcon = null;
    private static Bitmap m_CalendarIcon = null;
    private static Bitmap m_HangoutsIcon = null;
    private static Bitmap m_GoogleNowIcon = null;
    private static Bitmap m_EmailIcon = null;
    private static Bitmap m_FacebookIcon = null;
    private static Bitmap m_MessengerIcon = null;
    private static Bitmap m_TwitterIcon = null;
    private static Bitmap m_WhatsAppIcon = null;
    private static Bitmap m_BbmIcon = null;
    private static Bitmap m_LineIcon = null;
    private static Bitmap m_GoSmsIcon = null;
    private static Bitmap m_HandcentSmsIcon = null;
    private static Bitmap m_ChompSmsIcon = null;
    private static Bitmap m_TextraSmsIcon = null;
    private static Bitmap m_VerizonMessagesIcon = null;
    private static Bitmap m_AddedApp1Icon = null;
    private static Bitmap m_AddedApp2Icon = null;
    private static Bitmap m_AddedApp3Icon = null;
    private static Bitmap m_AddedApp4Icon = null;
    private static Bitmap m_AddedApp5Icon = null;
    private static Bitmap m_AddedApp6Icon = null;
    private static Bitmap m_AddedApp7Icon = null;
    private static Bitmap m_AddedApp8Icon = null;
    private static Bitmap m_AddedApp9Icon = null;
    private static Bitmap m_AddedApp10Icon = null;
    private static Bitmap m_AddedApp11Icon = null;
    private static Bitmap m_AddedApp12Icon = null;
    private static Bitmap m_AddedApp13Icon = null;
    private static Bitmap m_AddedApp14Icon = null;
    private static Bitmap m_AddedApp15Icon = null;
    private static Bitmap m_AddedApp16Icon = null;
    private static Bitmap m_AddedApp17Icon = null;
    private static Bitmap m_AddedApp18Icon = null;
    private static Bitmap m_AddedApp19Icon = null;
    private static Bitmap m_AddedApp20Icon = null;
    private static Bitmap m_BatteryIcon = null;

    /**
     * Eleven status icon positions, addressed by the numbers 1 to 11 in setBitmapStatus and
     * getBitmapStatus. deactivateAll nulls all eleven.
     */
    private static Bitmap m_Status1Icon = null;
    private static Bitmap m_Status2Icon = null;
    private static Bitmap m_Status3Icon = null;
    private static Bitmap m_Status4Icon = null;
    private static Bitmap m_Status5Icon = null;
    private static Bitmap m_Status6Icon = null;
    private static Bitmap m_Status7Icon = null;
    private static Bitmap m_Status8Icon = null;
    private static Bitmap m_Status9Icon = null;
    private static Bitmap m_Status10Icon = null;
    private static Bitmap m_Status11Icon = null;

    /**
     * Settings source for the operating mode, the auto-cancel choices and every priority lookup.
     * Like the other fields it is static, so each constructor call swaps it for every instance.
     */
    private static CSharedPref m_SharedPref = null;

    /**
     * Must run before any method that reaches m_SharedPref or m_AmAlarm: setExpirationTimer,
     * cancelExpirationTimer, isTimerExpired, getExpirationInterval and getPriority. Because those
     * fields are static, the Context of the latest constructed instance supplies them to all
     * instances, including older ones.
     */
    public CActiveNotification(Context context) {
        m_Context = context;
        // Replaces the shared settings object, so earlier instances also start reading through
        // this Context's CSharedPref.
        m_SharedPref = new CSharedPref(context);
        // getSystemService returns Object, hence the cast to AlarmManager.
        m_AmAlarm = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Marks an application or condition as active. For the nineteen named app kinds and the twenty
     * added-app slots it also stamps the current time into the matching timer. Added-app slots
     * additionally record packageName, which getPriority later uses to find the slot's settings.
     * packageName is ignored in every other case, and the condition cases set only their flag. A
     * value with no case here changes nothing, and a null application makes the switch throw
     * NullPointerException.
     */
    public void activate(EApplication application, String packageName) {
        switch (application) {
            case MISSED_CALL:
                m_MissedCall = true;
                // Calendar.getInstance() returns a new object holding the current moment, so each
                // timer gets its own timestamp rather than sharing one reference with another app.
                m_MissCallTimer = Calendar.getInstance();
                break;
            case MESSAGE:
                m_Message = true;
                m_MessageTimer = Calendar.getInstance();
                break;
            // MMS gets its own flag and timer here; only its icon, counter and PendingIntent are
            // merged with MESSAGE in the methods further down.
            case MMS:
                m_Mms = true;
                m_MmsTimer = Calendar.getInstance();
                break;
            case GMAIL:
                m_Gmail = true;
                m_GmailTimer = Calendar.getInstance();
                break;
            case CALENDAR:
                m_Calendar = true;
                m_CalendarTimer = Calendar.getInstance();
                break;
            case HANGOUTS:
                m_Hangouts = true;
                m_HangoutsTimer = Calendar.getInstance();
                break;
            case GOOGLE_NOW:
                m_GoogleNow = true;
                m_GoogleNowTimer = Calendar.getInstance();
                break;
            case EMAIL:
                m_Email = true;
                m_EmailTimer = Calendar.getInstance();
                break;
            case FACEBOOK:
                m_Facebook = true;
                m_FacebookTimer = Calendar.getInstance();
                break;
            case MESSENGER:
                m_Messenger = true;
                m_MessengerTimer = Calendar.getInstance();
                break;
            case TWITTER:
                m_Twitter = true;
                m_TwitterTimer = Calendar.getInstance();
                break;
            case WHATSAPP:
                m_WhatsApp = true;
                m_WhatsAppTimer = Calendar.getInstance();
                break;
            case BBM:
                m_Bbm = true;
                m_BbmTimer = Calendar.getInstance();
                break;
            case LINE:
                m_Line = true;
                m_LineTimer = Calendar.getInstance();
                break;
            case GO_SMS:
                m_GoSms = true;
                m_GoSmsTimer = Calendar.getInstance();
                break;
            case HANDCENT_SMS:
                m_HandcentSms = true;
                m_HandcentSmsTimer = Calendar.getInstance();
                break;
            case CHOMP_SMS:
                m_ChompSms = true;
                m_ChompSmsTimer = Calendar.getInstance();
                break;
            case TEXTRA_SMS:
                m_TextraSms = true;
                m_TextraSmsTimer = Calendar.getInstance();
                break;
            case VERIZON_MESSAGES:
                m_VerizonMessages = true;
                m_VerizonMessagesTimer = Calendar.getInstance();
                break;
            // Each slot is rebound to packageName on every activate, overwriting the earlier name.
            // A later activate can therefore reassign a slot to another package, and getPriority
            // will then look up that package's settings.
            case ADDED_APP1:
                m_AddedApp1 = true;
                m_AddedApp1Timer = Calendar.getInstance();
                // Stored as given, null included; getPriority later looks up the slot's JSON
                // settings by this name.
                m_AddedApp1PackageName = packageName;
                break;
            case ADDED_APP2:
                m_AddedApp2 = true;
                m_AddedApp2Timer = Calendar.getInstance();
                m_AddedApp2PackageName = packageName;
                break;
            case ADDED_APP3:
                m_AddedApp3 = true;
                m_AddedApp3Timer = Calendar.getInstance();
                m_AddedApp3PackageName = packageName;
                break;
            case ADDED_APP4:
                m_AddedApp4 = true;
                m_AddedApp4Timer = Calendar.getInstance();
                m_AddedApp4PackageName = packageName;
                break;
            case ADDED_APP5:
                m_AddedApp5 = true;
                m_AddedApp5Timer = Calendar.getInstance();
                m_AddedApp5PackageName = packageName;
                break;
            case ADDED_APP6:
                m_AddedApp6 = true;
                m_AddedApp6Timer = Calendar.getInstance();
                m_AddedApp6PackageName = packageName;
                break;
            case ADDED_APP7:
                m_AddedApp7 = true;
                m_AddedApp7Timer = Calendar.getInstance();
                m_AddedApp7PackageName = packageName;
                break;
            case ADDED_APP8:
                m_AddedApp8 = true;
                m_AddedApp8Timer = Calendar.getInstance();
                m_AddedApp8PackageName = packageName;
                break;
            case ADDED_APP9:
                m_AddedApp9 = true;
                m_AddedApp9Timer = Calendar.getInstance();
                m_AddedApp9PackageName = packageName;
                break;
            case ADDED_APP10:
                m_AddedApp10 = true;
                m_AddedApp10Timer = Calendar.getInstance();
                m_AddedApp10PackageName = packageName;
                break;
            case ADDED_APP11:
                m_AddedApp11 = true;
                m_AddedApp11Timer = Calendar.getInstance();
                m_AddedApp11PackageName = packageName;
                break;
            case ADDED_APP12:
                m_AddedApp12 = true;
                m_AddedApp12Timer = Calendar.getInstance();
                m_AddedApp12PackageName = packageName;
                break;
            case ADDED_APP13:
                m_AddedApp13 = true;
                m_AddedApp13Timer = Calendar.getInstance();
                m_AddedApp13PackageName = packageName;
                break;
            case ADDED_APP14:
                m_AddedApp14 = true;
                m_AddedApp14Timer = Calendar.getInstance();
                m_AddedApp14PackageName = packageName;
                break;
            case ADDED_APP15:
                m_AddedApp15 = true;
                m_AddedApp15Timer = Calendar.getInstance();
                m_AddedApp15PackageName = packageName;
                break;
            case ADDED_APP16:
                m_AddedApp16 = true;
                m_AddedApp16Timer = Calendar.getInstance();
                m_AddedApp16PackageName = packageName;
                break;
            case ADDED_APP17:
                m_AddedApp17 = true;
                m_AddedApp17Timer = Calendar.getInstance();
                m_AddedApp17PackageName = packageName;
                break;
            case ADDED_APP18:
                m_AddedApp18 = true;
                m_AddedApp18Timer = Calendar.getInstance();
                m_AddedApp18PackageName = packageName;
                break;
            case ADDED_APP19:
                m_AddedApp19 = true;
                m_AddedApp19Timer = Calendar.getInstance();
                m_AddedApp19PackageName = packageName;
                break;
            case ADDED_APP20:
                m_AddedApp20 = true;
                m_AddedApp20Timer = Calendar.getInstance();
                m_AddedApp20PackageName = packageName;
                break;
            // Condition cases record only the flag. There is no timer, so isTimerExpired cannot
            // report them as expired.
            case BATTERY_LOW:
                m_BatteryLow = true;
                break;
            case BATTERY_CHARGING:
                m_BatteryCharging = true;
                break;
            case BATTERY_CHARGED:
                m_BatteryCharged = true;
                break;
            case NO_SIGNAL:
                m_NoSignal = true;
                break;
            case ROAMING:
                m_Roaming = true;
                break;
            case NO_3G:
                m_No3g = true;
                break;
            case NO_WIFI:
                m_NoWifi = true;
                break;
            case AIRPLANE_MODE_ON:
                m_AirplaneModeOn = true;
                break;
            case SILENT_MODE_ON:
                m_SilentModeOn = true;
                break;
            case VIBRATION_MODE_ON:
                m_VibrationModeOn = true;
                break;
            case RINGER_MODE_ON:
                m_RingerModeOn = true;
                break;
            case MOBILE_DATA_ON:
                m_MobileDataOn = true;
                break;
            case WIFI_ON:
                m_WifiOn = true;
                break;
            case WIFI_HOTSPOT_ON:
                m_WifiHotspotOn = true;
                break;
            case GPS_ON:
                m_GpsOn = true;
                break;
            case BLUETOOTH_ON:
                m_BluetoothOn = true;
                break;
            case NFC_ON:
                m_NfcOn = true;
                break;
        }
    }

    /**
     * Clears only the flag for application. The timer, counter, icon, PendingIntent, package name
     * and any contact name or keyword stay as they were. A later activate restarts the timer but
     * reuses everything else unless the caller overwrites it. It does not cancel the expiration
     * alarm, and a value with no case does nothing.
     */
    public void deactivate(EApplication application) {
        switch (application) {
            case MISSED_CALL:
                m_MissedCall = false;
                break;
            case MESSAGE:
                m_Message = false;
                break;
            case MMS:
                m_Mms = false;
                break;
            case GMAIL:
                m_Gmail = false;
                break;
            case CALENDAR:
                m_Calendar = false;
                break;
            case HANGOUTS:
                m_Hangouts = false;
                break;
            case GOOGLE_NOW:
                m_GoogleNow = false;
                break;
            case EMAIL:
                m_Email = false;
                break;
            case FACEBOOK:
                m_Facebook = false;
                break;
            case MESSENGER:
                m_Messenger = false;
                break;
            case TWITTER:
                m_Twitter = false;
                break;
            case WHATSAPP:
                m_WhatsApp = false;
                break;
            case BBM:
                m_Bbm = false;
                break;
            case LINE:
                m_Line = false;
                break;
            case GO_SMS:
                m_GoSms = false;
                break;
            case HANDCENT_SMS:
                m_HandcentSms = false;
                break;
            case CHOMP_SMS:
                m_ChompSms = false;
                break;
            case TEXTRA_SMS:
                m_TextraSms = false;
                break;
            case VERIZON_MESSAGES:
                m_VerizonMessages = false;
                break;
            // Deactivating a slot keeps its package name, so getAddedAppPackageName still returns
            // it afterwards.
            case ADDED_APP1:
                m_AddedApp1 = false;
                break;
            case ADDED_APP2:
                m_AddedApp2 = false;
                break;
            case ADDED_APP3:
                m_AddedApp3 = false;
                break;
            case ADDED_APP4:
                m_AddedApp4 = false;
                break;
            case ADDED_APP5:
                m_AddedApp5 = false;
                break;
            case ADDED_APP6:
                m_AddedApp6 = false;
                break;
            case ADDED_APP7:
                m_AddedApp7 = false;
                break;
            case ADDED_APP8:
                m_AddedApp8 = false;
                break;
            case ADDED_APP9:
                m_AddedApp9 = false;
                break;
            case ADDED_APP10:
                m_AddedApp10 = false;
                break;
            case ADDED_APP11:
                m_AddedApp11 = false;
                break;
            case ADDED_APP12:
                m_AddedApp12 = false;
                break;
            case ADDED_APP13:
                m_AddedApp13 = false;
                break;
            case ADDED_APP14:
                m_AddedApp14 = false;
                break;
            case ADDED_APP15:
                m_AddedApp15 = false;
                break;
            case ADDED_APP16:
                m_AddedApp16 = false;
                break;
            case ADDED_APP17:
                m_AddedApp17 = false;
                break;
            case ADDED_APP18:
                m_AddedApp18 = false;
                break;
            case ADDED_APP19:
                m_AddedApp19 = false;
                break;
            case ADDED_APP20:
                m_AddedApp20 = false;
                break;
            case BATTERY_LOW:
                m_BatteryLow = false;
                break;
            case BATTERY_CHARGING:
                m_BatteryCharging = false;
                break;
            case BATTERY_CHARGED:
                m_BatteryCharged = false;
                break;
            case NO_SIGNAL:
                m_NoSignal = false;
                break;
            case ROAMING:
                m_Roaming = false;
                break;
            case NO_3G:
                m_No3g = false;
                break;
            case NO_WIFI:
                m_NoWifi = false;
                break;
            case AIRPLANE_MODE_ON:
                m_AirplaneModeOn = false;
                break;
            case SILENT_MODE_ON:
                m_SilentModeOn = false;
                break;
            case VIBRATION_MODE_ON:
                m_VibrationModeOn = false;
                break;
            case RINGER_MODE_ON:
                m_RingerModeOn = false;
                break;
            case MOBILE_DATA_ON:
                m_MobileDataOn = false;
                break;
            case WIFI_ON:
                m_WifiOn = false;
                break;
            case WIFI_HOTSPOT_ON:
                m_WifiHotspotOn = false;
                break;
            case GPS_ON:
                m_GpsOn = false;
                break;
            case BLUETOOTH_ON:
                m_BluetoothOn = false;
                break;
            case NFC_ON:
                m_NfcOn = false;
                break;
        }
    }

    /**
     * Turns off all 56 flags and nulls the contact names, account name, keywords, charging text,
     * battery icon and the eleven status icons. It leaves these untouched: timers, counters, app
     * icons, PendingIntents, added-app package names, battery level and status, the four m_Is
     * flags, m_CurrentPriority and the pending expiration alarm. A caller wanting everything back
     * at its start values must also call cancelExpirationTimer, resetCurrentPriority and
     * setCounter.
     */
    public void deactivateAll() {
        m_MissedCall = false;
        m_Message = false;
        m_Mms = false;
        m_Gmail = false;
        m_Calendar = false;
        m_Hangouts = false;
        m_GoogleNow = false;
        m_Email = false;
        m_Facebook = false;
        m_Messenger = false;
        m_Twitter = false;
        m_WhatsApp = false;
        m_Bbm = false;
        m_Line = false;
        m_GoSms = false;
        m_HandcentSms = false;
        m_ChompSms = false;
        m_TextraSms = false;
        m_VerizonMessages = false;
        m_AddedApp1 = false;
        m_AddedApp2 = false;
        m_AddedApp3 = false;
        m_AddedApp4 = false;
        m_AddedApp5 = false;
        m_AddedApp6 = false;
        m_AddedApp7 = false;
        m_AddedApp8 = false;
        m_AddedApp9 = false;
        m_AddedApp10 = false;
        m_AddedApp11 = false;
        m_AddedApp12 = false;
        m_AddedApp13 = false;
        m_AddedApp14 = false;
        m_AddedApp15 = false;
        m_AddedApp16 = false;
        m_AddedApp17 = false;
        m_AddedApp18 = false;
        m_AddedApp19 = false;
        m_AddedApp20 = false;
        m_BatteryLow = false;
        m_BatteryCharging = false;
        m_BatteryCharged = false;
        m_NoSignal = false;
        m_Roaming = false;
        m_No3g = false;
        m_NoWifi = false;
        m_AirplaneModeOn = false;
        m_SilentModeOn = false;
        m_VibrationModeOn = false;
        m_RingerModeOn = false;
        m_MobileDataOn = false;
        m_WifiOn = false;
        m_WifiHotspotOn = false;
        m_GpsOn = false;
        m_BluetoothOn = false;
        m_NfcOn = false;
        // Text fields from here on are reset to null, so each matching getter returns null until
        // its setter runs again.
        m_MissedCallContactName = null;
        m_MissedCallPhoneNum = null;
        m_MessageContactName = null;
        m_MmsContactName = null;
        m_GmailAccountName = null;
        m_HangoutsKeyword = null;
        m_EmailKeyword = null;
        m_FacebookKeyword = null;
        m_MessengerKeyword = null;
        m_TwitterKeyword = null;
        m_WhatsAppKeyword = null;
        m_BbmKeyword = null;
        m_LineKeyword = null;
        m_GoSmsContactName = null;
        m_HandcentSmsContactName = null;
        m_ChompSmsContactName = null;
        m_TextraSmsContactName = null;
        m_VerizonMessagesContactName = null;
        m_ChargingPercentageName = null;
        m_AddedApp1Keyword = null;
        m_AddedApp2Keyword = null;
        m_AddedApp3Keyword = null;
        m_AddedApp4Keyword = null;
        m_AddedApp5Keyword = null;
        m_AddedApp6Keyword = null;
        m_AddedApp7Keyword = null;
        m_AddedApp8Keyword = null;
        m_AddedApp9Keyword = null;
        m_AddedApp10Keyword = null;
        m_AddedApp11Keyword = null;
        m_AddedApp12Keyword = null;
        m_AddedApp13Keyword = null;
        m_AddedApp14Keyword = null;
        m_AddedApp15Keyword = null;
        m_AddedApp16Keyword = null;
        m_AddedApp17Keyword = null;
        m_AddedApp18Keyword = null;
        m_AddedApp19Keyword = null;
        m_AddedApp20Keyword = null;
        // Only the shared battery icon and the numbered status positions are cleared here; the
        // per-app icons survive a full reset.
        m_BatteryIcon = null;
        m_Status1Icon = null;
        m_Status2Icon = null;
        m_Status3Icon = null;
        m_Status4Icon = null;
        m_Status5Icon = null;
        m_Status6Icon = null;
        m_Status7Icon = null;
        m_Status8Icon = null;
        m_Status9Icon = null;
        m_Status10Icon = null;
        m_Status11Icon = null;
    }

    /**
     * Reads the flag for application; the false default covers any value with no case. In
     * setExpirationTimer's scan this runs before hasHigherOrSamePriority and short-circuits it, so
     * an inactive app never changes m_CurrentPriority.
     */
    public boolean isActive(EApplication application) {
        boolean active = false;
        switch (application) {
            case MISSED_CALL:
                active = m_MissedCall;
                break;
            case MESSAGE:
                active = m_Message;
                break;
            case MMS:
                active = m_Mms;
                break;
            case GMAIL:
                active = m_Gmail;
                break;
            case CALENDAR:
                active = m_Calendar;
                break;
            case HANGOUTS:
                active = m_Hangouts;
                break;
            case GOOGLE_NOW:
                active = m_GoogleNow;
                break;
            case EMAIL:
                active = m_Email;
                break;
            case FACEBOOK:
                active = m_Facebook;
                break;
            case MESSENGER:
                active = m_Messenger;
                break;
            case TWITTER:
                active = m_Twitter;
                break;
            case WHATSAPP:
                active = m_WhatsApp;
                break;
            case BBM:
                active = m_Bbm;
                break;
            case LINE:
                active = m_Line;
                break;
            case GO_SMS:
                active = m_GoSms;
                break;
            case HANDCENT_SMS:
                active = m_HandcentSms;
                break;
            case CHOMP_SMS:
                active = m_ChompSms;
                break;
            case TEXTRA_SMS:
                active = m_TextraSms;
                break;
            case VERIZON_MESSAGES:
                active = m_VerizonMessages;
                break;
            case ADDED_APP1:
                active = m_AddedApp1;
                break;
            case ADDED_APP2:
                active = m_AddedApp2;
                break;
            case ADDED_APP3:
                active = m_AddedApp3;
                break;
            case ADDED_APP4:
                active = m_AddedApp4;
                break;
            case ADDED_APP5:
                active = m_AddedApp5;
                break;
            case ADDED_APP6:
                active = m_AddedApp6;
                break;
            case ADDED_APP7:
                active = m_AddedApp7;
                break;
            case ADDED_APP8:
                active = m_AddedApp8;
                break;
            case ADDED_APP9:
                active = m_AddedApp9;
                break;
            case ADDED_APP10:
                active = m_AddedApp10;
                break;
            case ADDED_APP11:
                active = m_AddedApp11;
                break;
            case ADDED_APP12:
                active = m_AddedApp12;
                break;
            case ADDED_APP13:
                active = m_AddedApp13;
                break;
            case ADDED_APP14:
                active = m_AddedApp14;
                break;
            case ADDED_APP15:
                active = m_AddedApp15;
                break;
            case ADDED_APP16:
                active = m_AddedApp16;
                break;
            case ADDED_APP17:
                active = m_AddedApp17;
                break;
            case ADDED_APP18:
                active = m_AddedApp18;
                break;
            case ADDED_APP19:
                active = m_AddedApp19;
                break;
            case ADDED_APP20:
                active = m_AddedApp20;
                break;
            case BATTERY_LOW:
                active = m_BatteryLow;
                break;
            case BATTERY_CHARGING:
                active = m_BatteryCharging;
                break;
            case BATTERY_CHARGED:
                active = m_BatteryCharged;
                break;
            case NO_SIGNAL:
                active = m_NoSignal;
                break;
            case ROAMING:
                active = m_Roaming;
                break;
            case NO_3G:
                active = m_No3g;
                break;
            case NO_WIFI:
                active = m_NoWifi;
                break;
            case AIRPLANE_MODE_ON:
                active = m_AirplaneModeOn;
                break;
            case SILENT_MODE_ON:
                active = m_SilentModeOn;
                break;
            case VIBRATION_MODE_ON:
                active = m_VibrationModeOn;
                break;
            case RINGER_MODE_ON:
                active = m_RingerModeOn;
                break;
            case MOBILE_DATA_ON:
                active = m_MobileDataOn;
                break;
            case WIFI_ON:
                active = m_WifiOn;
                break;
            case WIFI_HOTSPOT_ON:
                active = m_WifiHotspotOn;
                break;
            case GPS_ON:
                active = m_GpsOn;
                break;
            case BLUETOOTH_ON:
                active = m_BluetoothOn;
                break;
            case NFC_ON:
                active = m_NfcOn;
                break;
        }
        return active;
    }

    /**
     * Returns the package name stored by the last activate of an added-app slot, even if that slot
     * has since been deactivated. It returns null for every non-added-app value and for slots that
     * were never activated.
     */
    public String getAddedAppPackageName(EApplication application) {
        String packageName = null;
        switch (application) {
            case ADDED_APP1:
                packageName = m_AddedApp1PackageName;
                break;
            case ADDED_APP2:
                packageName = m_AddedApp2PackageName;
                break;
            case ADDED_APP3:
                packageName = m_AddedApp3PackageName;
                break;
            case ADDED_APP4:
                packageName = m_AddedApp4PackageName;
                break;
            case ADDED_APP5:
                packageName = m_AddedApp5PackageName;
                break;
            case ADDED_APP6:
                packageName = m_AddedApp6PackageName;
                break;
            case ADDED_APP7:
                packageName = m_AddedApp7PackageName;
                break;
            case ADDED_APP8:
                packageName = m_AddedApp8PackageName;
                break;
            case ADDED_APP9:
                packageName = m_AddedApp9PackageName;
                break;
            case ADDED_APP10:
                packageName = m_AddedApp10PackageName;
                break;
            case ADDED_APP11:
                packageName = m_AddedApp11PackageName;
                break;
            case ADDED_APP12:
                packageName = m_AddedApp12PackageName;
                break;
            case ADDED_APP13:
                packageName = m_AddedApp13PackageName;
                break;
            case ADDED_APP14:
                packageName = m_AddedApp14PackageName;
                break;
            case ADDED_APP15:
                packageName = m_AddedApp15PackageName;
                break;
            case ADDED_APP16:
                packageName = m_AddedApp16PackageName;
                break;
            case ADDED_APP17:
                packageName = m_AddedApp17PackageName;
                break;
            case ADDED_APP18:
                packageName = m_AddedApp18PackageName;
                break;
            case ADDED_APP19:
                packageName = m_AddedApp19PackageName;
                break;
            case ADDED_APP20:
                packageName = m_AddedApp20PackageName;
                break;
        }
        return packageName;
    }

    /**
     * Schedules one broadcast to AutoCancelSingleReceiver that names the app to auto-cancel.
     * priorityApp is used only by the two early exits. The app actually named comes from scanning
     * every active app kind through hasHigherOrSamePriority, so it can differ from priorityApp.
     * Condition flags such as battery or network states are not part of the scan. Each call that
     * gets as far as scheduling replaces any earlier expiration alarm.
     */
    public void setExpirationTimer(EApplication priorityApp) {
        // In NORMAL mode on devices below API level 24 (VERSION_CODES.N), nothing is scheduled.
        // Any other mode goes on, and so does NORMAL on API 24 and later.
        if (m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        // When AppUtil judges priorityApp to be a system notification, the call returns before the
        // scan, even if some app kind is active at the same time.
        if (AppUtil.isSystemNotification(priorityApp)) {
            return;
        }

        // Ends up as the last app in scan order whose priority reached the running maximum. It
        // stays null if no app kind is active, or if none reaches the value already held in
        // m_CurrentPriority.
        EApplication app = null;

        // On equal priority the later check wins, so the order below ranks MISSED_CALL highest.
        if (isActive(EApplication.ADDED_APP20)
                && hasHigherOrSamePriority(EApplication.ADDED_APP20)) {
            // Each passing check also writes its priority into m_CurrentPriority. The scan
            // therefore leaves the shared value at the highest active priority it met. A non-zero
            // value left by an earlier pass can block every app here unless resetCurrentPriority
            // ran first.
            app = EApplication.ADDED_APP20;
        }
        // Worked case, with m_CurrentPriority at 0. ADDED_APP20 is active with priority 1: it wins
        // first and lifts the running value to 1. ADDED_APP19 is active with priority 3: it takes
        // over and lifts the value to 3. ADDED_APP18 at priority 2 then fails 2 >= 3 and is
        // skipped. MISSED_CALL at priority 3 would still replace ADDED_APP19 at the very end.
        if (isActive(EApplication.ADDED_APP19)
                && hasHigherOrSamePriority(EApplication.ADDED_APP19)) {
            app = EApplication.ADDED_APP19;
        }
        if (isActive(EApplication.ADDED_APP18)
                && hasHigherOrSamePriority(EApplication.ADDED_APP18)) {
            app = EApplication.ADDED_APP18;
        }
        if (isActive(EApplication.ADDED_APP17)
                && hasHigherOrSamePriority(EApplication.ADDED_APP17)) {
            app = EApplication.ADDED_APP17;
        }
        if (isActive(EApplication.ADDED_APP16)
                && hasHigherOrSamePriority(EApplication.ADDED_APP16)) {
            app = EApplication.ADDED_APP16;
        }
        if (isActive(EApplication.ADDED_APP15)
                && hasHigherOrSamePriority(EApplication.ADDED_APP15)) {
            app = EApplication.ADDED_APP15;
        }
        if (isActive(EApplication.ADDED_APP14)
                && hasHigherOrSamePriority(EApplication.ADDED_APP14)) {
            app = EApplication.ADDED_APP14;
        }
        if (isActive(EApplication.ADDED_APP13)
                && hasHigherOrSamePriority(EApplication.ADDED_APP13)) {
            app = EApplication.ADDED_APP13;
        }
        if (isActive(EApplication.ADDED_APP12)
                && hasHigherOrSamePriority(EApplication.ADDED_APP12)) {
            app = EApplication.ADDED_APP12;
        }
        if (isActive(EApplication.ADDED_APP11)
                && hasHigherOrSamePriority(EApplication.ADDED_APP11)) {
            app = EApplication.ADDED_APP11;
        }
        if (isActive(EApplication.ADDED_APP10)
                && hasHigherOrSamePriority(EApplication.ADDED_APP10)) {
            app = EApplication.ADDED_APP10;
        }
        if (isActive(EApplication.ADDED_APP9)
                && hasHigherOrSamePriority(EApplication.ADDED_APP9)) {
            app = EApplication.ADDED_APP9;
        }
        if (isActive(EApplication.ADDED_APP8)
                && hasHigherOrSamePriority(EApplication.ADDED_APP8)) {
            app = EApplication.ADDED_APP8;
        }
        if (isActive(EApplication.ADDED_APP7)
                && hasHigherOrSamePriority(EApplication.ADDED_APP7)) {
            app = EApplication.ADDED_APP7;
        }
        if (isActive(EApplication.ADDED_APP6)
                && hasHigherOrSamePriority(EApplication.ADDED_APP6)) {
            app = EApplication.ADDED_APP6;
        }
        if (isActive(EApplication.ADDED_APP5)
                && hasHigherOrSamePriority(EApplication.ADDED_APP5)) {
            app = EApplication.ADDED_APP5;
        }
        if (isActive(EApplication.ADDED_APP4)
                && hasHigherOrSamePriority(EApplication.ADDED_APP4)) {
            app = EApplication.ADDED_APP4;
        }
        if (isActive(EApplication.ADDED_APP3)
                && hasHigherOrSamePriority(EApplication.ADDED_APP3)) {
            app = EApplication.ADDED_APP3;
        }
        if (isActive(EApplication.ADDED_APP2)
                && hasHigherOrSamePriority(EApplication.ADDED_APP2)) {
            app = EApplication.ADDED_APP2;
        }
        if (isActive(EApplication.ADDED_APP1)
                && hasHigherOrSamePriority(EApplication.ADDED_APP1)) {
            app = EApplication.ADDED_APP1;
        }
        // The nineteen named app kinds are checked after all twenty added slots. At equal
        // priority, any active named kind therefore wins over every added slot.
        if (isActive(EApplication.VERIZON_MESSAGES)
                && hasHigherOrSamePriority(EApplication.VERIZON_MESSAGES)) {
            app = EApplication.VERIZON_MESSAGES;
        }
        if (isActive(EApplication.TEXTRA_SMS)
                && hasHigherOrSamePriority(EApplication.TEXTRA_SMS)) {
            app = EApplication.TEXTRA_SMS;
        }
        if (isActive(EApplication.CHOMP_SMS)
                && hasHigherOrSamePriority(EApplication.CHOMP_SMS)) {
            app = EApplication.CHOMP_SMS;
        }
        if (isActive(EApplication.HANDCENT_SMS)
                && hasHigherOrSamePriority(EApplication.HANDCENT_SMS)) {
            app = EApplication.HANDCENT_SMS;
        }
        if (isActive(EApplication.GO_SMS)
                && hasHigherOrSamePriority(EApplication.GO_SMS)) {
            app = EApplication.GO_SMS;
        }
        if (isActive(EApplication.LINE)
                && hasHigherOrSamePriority(EApplication.LINE)) {
            app = EApplication.LINE;
        }
        if (isActive(EApplication.BBM)
                && hasHigherOrSamePriority(EApplication.BBM)) {
            app = EApplication.BBM;
        }
        if (isActive(EApplication.WHATSAPP)
                && hasHigherOrSamePriority(EApplication.WHATSAPP)) {
            app = EApplication.WHATSAPP;
        }
        if (isActive(EApplication.TWITTER)
                && hasHigherOrSamePriority(EApplication.TWITTER)) {
            app = EApplication.TWITTER;
        }
        if (isActive(EApplication.MESSENGER)
                && hasHigherOrSamePriority(EApplication.MESSENGER)) {
            app = EApplication.MESSENGER;
        }
        if (isActive(EApplication.FACEBOOK)
                && hasHigherOrSamePriority(EApplication.FACEBOOK)) {
            app = EApplication.FACEBOOK;
        }
        if (isActive(EApplication.EMAIL)
                && hasHigherOrSamePriority(EApplication.EMAIL)) {
            app = EApplication.EMAIL;
        }
        if (isActive(EApplication.GOOGLE_NOW)
                && hasHigherOrSamePriority(EApplication.GOOGLE_NOW)) {
            app = EApplication.GOOGLE_NOW;
        }
        if (isActive(EApplication.HANGOUTS)
                && hasHigherOrSamePriority(EApplication.HANGOUTS)) {
            app = EApplication.HANGOUTS;
        }
        if (isActive(EApplication.CALENDAR)
                && hasHigherOrSamePriority(EApplication.CALENDAR)) {
            app = EApplication.CALENDAR;
        }
        if (isActive(EApplication.GMAIL)
                && hasHigherOrSamePriority(EApplication.GMAIL)) {
            app = EApplication.GMAIL;
        }
        // MMS is tested on its own flag even though it shares an icon, counter and PendingIntent
        // with MESSAGE. At equal priority, MESSAGE, checked next, takes over.
        if (isActive(EApplication.MMS)
                && hasHigherOrSamePriority(EApplication.MMS)) {
            app = EApplication.MMS;
        }
        if (isActive(EApplication.MESSAGE)
                && hasHigherOrSamePriority(EApplication.MESSAGE)) {
            app = EApplication.MESSAGE;
        }
        // Last check, so an active MISSED_CALL whose priority matches the running maximum is
        // always the final choice.
        if (isActive(EApplication.MISSED_CALL)
                && hasHigherOrSamePriority(EApplication.MISSED_CALL)) {
            app = EApplication.MISSED_CALL;
        }

        // No qualifying app: nothing is scheduled, and because no new PendingIntent is created,
        // any earlier alarm is left in place.
        if (app == null) {
            return;
        }

        // In milliseconds. The value is -1000 when the configured auto-cancel choice has no case
        // in getExpirationInterval.
        long interval = getExpirationInterval();

        // Logged before the interval test, so a skipped schedule still appears in the log with its
        // non-positive value.
        Log.d(TAG, ".setExpirationTimer(): " + app.name() + ": " + interval);

        // A non-positive interval means auto-cancel is off. As with no chosen app, the earlier
        // alarm is not touched.
        if (interval <= 0) {
            return;
        }

        // Explicit Intent aimed at AutoCancelSingleReceiver inside this app.
        Intent siAutoCancel = new Intent(m_Context, AutoCancelSingleReceiver.class);

        // The enum constant's name, for example "MISSED_CALL", travels as a String extra;
        // EApplication.valueOf on that string gives the constant back.
        siAutoCancel.putExtra("EXTRA_APPLICATION", app.name());

        // Extras play no part in PendingIntent identity. With request code 0 and the same receiver
        // class, every call therefore produces the same identity. FLAG_CANCEL_CURRENT cancels the
        // previous PendingIntent first, so an alarm set earlier for another app can no longer be
        // delivered. FLAG_ONE_SHOT lets this one be sent only once.
        m_PiAlarm = PendingIntent.getBroadcast(
                m_Context, 0, siAutoCancel, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device
        // when due. For HOUR_1 the interval is 3,600,000 ms, so with elapsedRealtime() at 50,000
        // the trigger is 3,650,000. From API 19 on, set() is inexact, so delivery may come
        // somewhat later.
        m_AmAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, m_PiAlarm);
    }

    /**
     * Withdraws the alarm from AlarmManager, then cancels the PendingIntent itself and drops the
     * reference. A second call, or a call before any alarm was set, only writes the log line.
     * Flags, timers and counters are not touched, so a caller that also wants the state cleared
     * must call deactivate or deactivateAll.
     */
    public void cancelExpirationTimer() {
        Log.d(TAG, ".cancelExpirationTimer()");
        if (m_PiAlarm != null)
        {
            m_AmAlarm.cancel(m_PiAlarm);
            // Cancelling the PendingIntent as well means any other holder of an equal
            // PendingIntent can no longer send it.
            m_PiAlarm.cancel();
            m_PiAlarm = null;
        }
    }

    /**
     * Turns the auto-cancel choice for the current operating mode into milliseconds. NORMAL and
     * ALTERNATING read separate settings; each choice maps to whole seconds, and the result is
     * multiplied by 1000. A choice with no case leaves -1, returned as -1000, which
     * setExpirationTimer and isTimerExpired both treat as no expiry. For example, MINUTE_20 gives
     * 1200 s, so 1,200,000 ms.
     */
    private long getExpirationInterval() {
        EAutoCancel mode = null;
        // -1 stands for no interval and survives only when the auto-cancel choice has no case
        // below.
        int interval = -1;
        // The operating mode picks which of the two stored auto-cancel choices applies.
        switch (m_SharedPref.getOperatingMode()) {
            case NORMAL:
                mode = m_SharedPref.getNormalAutoCancel();
                break;
            case ALTERNATING:
                mode = m_SharedPref.getAlternatingAutoCancel();
                break;
        }
        // Values are whole seconds per choice; for example, HOUR_3 is 3 × 3600 = 10800 and
        // MINUTE_30 is 30 × 60 = 1800.
        switch (mode) {
            case MINUTE_2:
                interval = 120;
                break;
            case MINUTE_5:
                interval = 300;
                break;
            case MINUTE_10:
                interval = 600;
                break;
            case MINUTE_20:
                interval = 1200;
                break;
            case MINUTE_30:
                interval = 1800;
                break;
            case HOUR_1:
                interval = 3600;
                break;
            case HOUR_3:
                interval = 10800;
                break;
            case HOUR_5:
                interval = 18000;
                break;
        }
        // The product fits easily in an int: the largest case, 18000, gives 18,000,000. The result
        // widens to long on return.
        return (interval * 1000);
    }

    /**
     * True when an app kind's activation time lies more than the configured interval in the past.
     * A negative interval, meaning auto-cancel is off, gives false for every app. Only the
     * thirty-nine app kinds have cases; condition values fall through to false. The active flag is
     * not consulted, so an app that was deactivated but still holds an old timer can still report
     * expired.
     */
    public boolean isTimerExpired(EApplication application) {
        long interval = getExpirationInterval();
        switch (application) {
            case MISSED_CALL:
                // The test is <=, so an age equal to the interval does not count as expired yet.
                // With MINUTE_5 the interval is 300,000: a value of 300,000 from
                // CalendarUtil.getIntervalFromNow breaks to false, while 300,001 returns true. The
                // interval < 0 test comes first and short-circuits, so CalendarUtil is not called
                // when auto-cancel is off.
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_MissCallTimer) <= interval) { break; }
                return true;
            case MESSAGE:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_MessageTimer) <= interval) { break; }
                return true;
            case MMS:
                // MMS is measured from its own timer, set by activate(MMS), even though its
                // counter and icon are shared with MESSAGE.
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_MmsTimer) <= interval) { break; }
                return true;
            case GMAIL:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_GmailTimer) <= interval) { break; }
                return true;
            case CALENDAR:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_CalendarTimer) <= interval) { break; }
                return true;
            case HANGOUTS:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_HangoutsTimer) <= interval) { break; }
                return true;
            case GOOGLE_NOW:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_GoogleNowTimer) <= interval) { break; }
                return true;
            case EMAIL:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_EmailTimer) <= interval) { break; }
                return true;
            case FACEBOOK:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_FacebookTimer) <= interval) { break; }
                return true;
            case MESSENGER:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_MessengerTimer) <= interval) { break; }
                return true;
            case TWITTER:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_TwitterTimer) <= interval) { break; }
                return true;
            case WHATSAPP:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_WhatsAppTimer) <= interval) { break; }
                return true;
            case BBM:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_BbmTimer) <= interval) { break; }
                return true;
            case LINE:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_LineTimer) <= interval) { break; }
                return true;
            case GO_SMS:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_GoSmsTimer) <= interval) { break; }
                return true;
            case HANDCENT_SMS:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_HandcentSmsTimer) <= interval) { break; }
                return true;
            case CHOMP_SMS:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_ChompSmsTimer) <= interval) { break; }
                return true;
            case TEXTRA_SMS:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_TextraSmsTimer) <= interval) { break; }
                return true;
            case VERIZON_MESSAGES:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_VerizonMessagesTimer) <= interval) { break; }
                return true;
            case ADDED_APP1:
                // Added-app slots follow the same rule with their own timers; the slot's package
                // name plays no part in expiry.
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp1Timer) <= interval) { break; }
                return true;
            case ADDED_APP2:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp2Timer) <= interval) { break; }
                return true;
            case ADDED_APP3:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp3Timer) <= interval) { break; }
                return true;
            case ADDED_APP4:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp4Timer) <= interval) { break; }
                return true;
            case ADDED_APP5:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp5Timer) <= interval) { break; }
                return true;
            case ADDED_APP6:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp6Timer) <= interval) { break; }
                return true;
            case ADDED_APP7:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp7Timer) <= interval) { break; }
                return true;
            case ADDED_APP8:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp8Timer) <= interval) { break; }
                return true;
            case ADDED_APP9:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp9Timer) <= interval) { break; }
                return true;
            case ADDED_APP10:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp10Timer) <= interval) { break; }
                return true;
            case ADDED_APP11:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp11Timer) <= interval) { break; }
                return true;
            case ADDED_APP12:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp12Timer) <= interval) { break; }
                return true;
            case ADDED_APP13:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp13Timer) <= interval) { break; }
                return true;
            case ADDED_APP14:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp14Timer) <= interval) { break; }
                return true;
            case ADDED_APP15:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp15Timer) <= interval) { break; }
                return true;
            case ADDED_APP16:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp16Timer) <= interval) { break; }
                return true;
            case ADDED_APP17:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp17Timer) <= interval) { break; }
                return true;
            case ADDED_APP18:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp18Timer) <= interval) { break; }
                return true;
            case ADDED_APP19:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp19Timer) <= interval) { break; }
                return true;
            case ADDED_APP20:
                if (interval < 0 || CalendarUtil.getIntervalFromNow(m_AddedApp20Timer) <= interval) { break; }
                return true;
        }
        // Reached when a case breaks, because the age is within the interval or the interval is
        // negative, or when application has no case here.
        return false;
    }

    /**
     * Only stores the flag. Nothing else in this class reads it, and the MESSAGE and MMS shared
     * slots do not depend on it.
     */
    public void setIsMms(boolean isMms) {
        m_IsMmsNotSms = isMms;
    }

    public boolean isMmsNotSms() {
        return m_IsMmsNotSms;
    }

    /**
     * Stored as given; no other method here reads it, and deactivateAll keeps it.
     */
    public void setIsServiceAvailable(boolean isAvailable) {
        m_IsServiceAvailable = isAvailable;
    }

    public boolean isServiceAvailable() {
        return m_IsServiceAvailable;
    }

    /**
     * Test-mode flag kept for callers. This class does not branch on it, and deactivateAll leaves
     * it set.
     */
    public void setIsTesting(boolean isTesting) {
        m_IsTesting = isTesting;
    }

    public boolean isTesting() {
        return m_IsTesting;
    }

    /**
     * Replaced wholesale. It is independent of the BATTERY_LOW, BATTERY_CHARGING and
     * BATTERY_CHARGED flags, which activate and deactivate change separately, so the two can
     * disagree if callers update only one of them.
     */
    public void setBatteryStatus(EBatteryStatus status) {
        m_BatteryStatus = status;
    }

    public EBatteryStatus getBatteryStatus() {
        return m_BatteryStatus;
    }

    /**
     * The missed-call name and number are separate fields. deactivateAll clears both to null;
     * deactivate(MISSED_CALL) clears neither.
     */
    public void setMissedCallContactName(String contactName) {
        m_MissedCallContactName = contactName;
    }

    public String getMissedCallContactName() {
        return m_MissedCallContactName;
    }

    /**
     * The number is kept as a plain String with no formatting or checks applied here.
     */
    public void setMissedCallPhoneNum(String phoneNum) {
        m_MissedCallPhoneNum = phoneNum;
    }

    public String getMissedCallPhoneNum() {
        return m_MissedCallPhoneNum;
    }

    /**
     * The MESSAGE and MMS senders are stored apart, even though their icon, counter and
     * PendingIntent slots are shared.
     */
    public void setMessageContactName(String contactName) {
        m_MessageContactName = contactName;
    }

    public String getMessageContactName() {
        return m_MessageContactName;
    }

    /**
     * Separate from the MESSAGE contact name, so an MMS sender does not overwrite the last
     * text-message sender.
     */
    public void setMmsContactName(String contactName) {
        m_MmsContactName = contactName;
    }

    public String getMmsContactName() {
        return m_MmsContactName;
    }

    /**
     * Holds an account name rather than a contact, and is reset to null by deactivateAll.
     */
    public void setGmailAccountName(String accountName) {
        m_GmailAccountName = accountName;
    }

    public String getGmailAccountName() {
        return m_GmailAccountName;
    }

    /**
     * The keyword setters and getters from here on are plain slots, each nulled by deactivateAll.
     * No method in this class reads them for matching.
     */
    public void setHangoutsKeyword(String keyword) {
        m_HangoutsKeyword = keyword;
    }

    public String getHangoutsKeyword() {
        return m_HangoutsKeyword;
    }

    public void setEmailKeyword(String keyword) {
        m_EmailKeyword = keyword;
    }

    public String getEmailKeyword() {
        return m_EmailKeyword;
    }

    public void setFacebookKeyword(String keyword) {
        m_FacebookKeyword = keyword;
    }

    public String getFacebookKeyword() {
        return m_FacebookKeyword;
    }

    public void setMessengerKeyword(String keyword) {
        m_MessengerKeyword = keyword;
    }

    public String getMessengerKeyword() {
        return m_MessengerKeyword;
    }

    public void setTwitterKeyword(String keyword) {
        m_TwitterKeyword = keyword;
    }

    public String getTwitterKeyword() {
        return m_TwitterKeyword;
    }

    public void setWhatsAppKeyword(String keyword) {
        m_WhatsAppKeyword = keyword;
    }

    public String getWhatsAppKeyword() {
        return m_WhatsAppKeyword;
    }

    public void setBbmKeyword(String keyword) {
        m_BbmKeyword = keyword;
    }

    public String getBbmKeyword() {
        return m_BbmKeyword;
    }

    public void setLineKeyword(String keyword) {
        m_LineKeyword = keyword;
    }

    public String getLineKeyword() {
        return m_LineKeyword;
    }

    /**
     * Contact-name slots for the additional SMS-style app kinds. They share the lifetime of the
     * other names: set here, cleared by deactivateAll, untouched by deactivate.
     */
    public void setGoSmsContactName(String contactName) {
        m_GoSmsContactName = contactName;
    }

    public String getGoSmsContactName() {
        return m_GoSmsContactName;
    }

    public void setHandcentSmsContactName(String contactName) {
        m_HandcentSmsContactName = contactName;
    }

    public String getHandcentSmsContactName() {
        return m_HandcentSmsContactName;
    }

    public void setChompSmsContactName(String contactName) {
        m_ChompSmsContactName = contactName;
    }

    public String getChompSmsContactName() {
        return m_ChompSmsContactName;
    }

    public void setTextraSmsContactName(String contactName) {
        m_TextraSmsContactName = contactName;
    }

    public String getTextraSmsContactName() {
        return m_TextraSmsContactName;
    }

    public void setVerizonMessagesContactName(String contactName) {
        m_VerizonMessagesContactName = contactName;
    }

    public String getVerizonMessagesContactName() {
        return m_VerizonMessagesContactName;
    }

    /**
     * Stored as given beside the battery state. deactivateAll nulls it, while the level set by
     * setBatteryLevel is kept.
     */
    public void setChargingPercentageName(String name) {
        m_ChargingPercentageName = name;
    }

    public String getChargingPercentageName() {
        return m_ChargingPercentageName;
    }

    /**
     * Per-slot keyword setters and getters for the twenty added apps. getAddedAppKeyword reaches
     * the getters by enum value, so changes to a slot's storage need to stay consistent with that
     * switch.
     */
    public void setAddedApp1Keyword(String keyword) {
        m_AddedApp1Keyword = keyword;
    }

    public String getAddedApp1Keyword() {
        return m_AddedApp1Keyword;
    }

    public void setAddedApp2Keyword(String keyword) {
        m_AddedApp2Keyword = keyword;
    }

    public String getAddedApp2Keyword() {
        return m_AddedApp2Keyword;
    }

    public void setAddedApp3Keyword(String keyword) {
        m_AddedApp3Keyword = keyword;
    }

    public String getAddedApp3Keyword() {
        return m_AddedApp3Keyword;
    }

    public void setAddedApp4Keyword(String keyword) {
        m_AddedApp4Keyword = keyword;
    }

    public String getAddedApp4Keyword() {
        return m_AddedApp4Keyword;
    }

    public void setAddedApp5Keyword(String keyword) {
        m_AddedApp5Keyword = keyword;
    }

    public String getAddedApp5Keyword() {
        return m_AddedApp5Keyword;
    }

    public void setAddedApp6Keyword(String keyword) {
        m_AddedApp6Keyword = keyword;
    }

    public String getAddedApp6Keyword() {
        return m_AddedApp6Keyword;
    }

    public void setAddedApp7Keyword(String keyword) {
        m_AddedApp7Keyword = keyword;
    }

    public String getAddedApp7Keyword() {
        return m_AddedApp7Keyword;
    }

    public void setAddedApp8Keyword(String keyword) {
        m_AddedApp8Keyword = keyword;
    }

    public String getAddedApp8Keyword() {
        return m_AddedApp8Keyword;
    }

    public void setAddedApp9Keyword(String keyword) {
        m_AddedApp9Keyword = keyword;
    }

    public String getAddedApp9Keyword() {
        return m_AddedApp9Keyword;
    }

    public void setAddedApp10Keyword(String keyword) {
        m_AddedApp10Keyword = keyword;
    }

    public String getAddedApp10Keyword() {
        return m_AddedApp10Keyword;
    }

    public void setAddedApp11Keyword(String keyword) {
        m_AddedApp11Keyword = keyword;
    }

    public String getAddedApp11Keyword() {
        return m_AddedApp11Keyword;
    }

    public void setAddedApp12Keyword(String keyword) {
        m_AddedApp12Keyword = keyword;
    }

    public String getAddedApp12Keyword() {
        return m_AddedApp12Keyword;
    }

    public void setAddedApp13Keyword(String keyword) {
        m_AddedApp13Keyword = keyword;
    }

    public String getAddedApp13Keyword() {
        return m_AddedApp13Keyword;
    }

    public void setAddedApp14Keyword(String keyword) {
        m_AddedApp14Keyword = keyword;
    }

    public String getAddedApp14Keyword() {
        return m_AddedApp14Keyword;
    }

    public void setAddedApp15Keyword(String keyword) {
        m_AddedApp15Keyword = keyword;
    }

    public String getAddedApp15Keyword() {
        return m_AddedApp15Keyword;
    }

    public void setAddedApp16Keyword(String keyword) {
        m_AddedApp16Keyword = keyword;
    }

    public String getAddedApp16Keyword() {
        return m_AddedApp16Keyword;
    }

    public void setAddedApp17Keyword(String keyword) {
        m_AddedApp17Keyword = keyword;
    }

    public String getAddedApp17Keyword() {
        return m_AddedApp17Keyword;
    }

    public void setAddedApp18Keyword(String keyword) {
        m_AddedApp18Keyword = keyword;
    }

    public String getAddedApp18Keyword() {
        return m_AddedApp18Keyword;
    }

    public void setAddedApp19Keyword(String keyword) {
        m_AddedApp19Keyword = keyword;
    }

    public String getAddedApp19Keyword() {
        return m_AddedApp19Keyword;
    }

    public void setAddedApp20Keyword(String keyword) {
        m_AddedApp20Keyword = keyword;
    }

    public String getAddedApp20Keyword() {
        return m_AddedApp20Keyword;
    }

    /**
     * Maps an added-app slot to its keyword through the per-slot getters. It returns null for any
     * non-added-app value or an unset slot. deactivateAll clears the keyword but not the package
     * name, so after a full reset this returns null while getAddedAppPackageName still returns the
     * old name.
     */
    public String getAddedAppKeyword(EApplication application) {
        String keyword = null;
        switch (application) {
            case ADDED_APP1:
                keyword = getAddedApp1Keyword();
                break;
            case ADDED_APP2:
                keyword = getAddedApp2Keyword();
                break;
            case ADDED_APP3:
                keyword = getAddedApp3Keyword();
                break;
            case ADDED_APP4:
                keyword = getAddedApp4Keyword();
                break;
            case ADDED_APP5:
                keyword = getAddedApp5Keyword();
                break;
            case ADDED_APP6:
                keyword = getAddedApp6Keyword();
                break;
            case ADDED_APP7:
                keyword = getAddedApp7Keyword();
                break;
            case ADDED_APP8:
                keyword = getAddedApp8Keyword();
                break;
            case ADDED_APP9:
                keyword = getAddedApp9Keyword();
                break;
            case ADDED_APP10:
                keyword = getAddedApp10Keyword();
                break;
            case ADDED_APP11:
                keyword = getAddedApp11Keyword();
                break;
            case ADDED_APP12:
                keyword = getAddedApp12Keyword();
                break;
            case ADDED_APP13:
                keyword = getAddedApp13Keyword();
                break;
            case ADDED_APP14:
                keyword = getAddedApp14Keyword();
                break;
            case ADDED_APP15:
                keyword = getAddedApp15Keyword();
                break;
            case ADDED_APP16:
                keyword = getAddedApp16Keyword();
                break;
            case ADDED_APP17:
                keyword = getAddedApp17Keyword();
                break;
            case ADDED_APP18:
                keyword = getAddedApp18Keyword();
                break;
            case ADDED_APP19:
                keyword = getAddedApp19Keyword();
                break;
            case ADDED_APP20:
                keyword = getAddedApp20Keyword();
                break;
        }
        return keyword;
    }

    /**
     * Looks up the configured priority as an int. Named kinds and conditions ask a CSharedPref
     * inner helper for its EPriority and take getValue(). Added slots read an int from that slot's
     * JSON settings, keyed by the package name recorded in activate, under the key named by
     * R.string.json_priority. A failed added-slot lookup is swallowed, and the PRIORITY_NORMAL
     * value stands, which is also the result for values with no case.
     */
    private int getPriority(EApplication application) {
        // Default returned when no case matches or an added-slot lookup fails.
        int priority = EPriority.PRIORITY_NORMAL.getValue();
        JSONObject joApp = null;
        switch (application) {
            case MISSED_CALL:
                // m_SharedPref.new MissedCall() is a qualified inner-class creation. Each call
                // builds a fresh helper bound to this m_SharedPref, and nothing is cached in this
                // class.
                priority = m_SharedPref.new MissedCall().getPriority().getValue();
                break;
            case MESSAGE:
                priority = m_SharedPref.new Message().getPriority().getValue();
                break;
            case MMS:
                priority = m_SharedPref.new Mms().getPriority().getValue();
                break;
            case GMAIL:
                priority = m_SharedPref.new Gmail().getPriority().getValue();
                break;
            case CALENDAR:
                // Calendar here names CSharedPref's inner class, resolved through m_SharedPref,
                // not the java.util.Calendar imported above.
                priority = m_SharedPref.new Calendar().getPriority().getValue();
                break;
            case HANGOUTS:
                priority = m_SharedPref.new Hangouts().getPriority().getValue();
                break;
            case GOOGLE_NOW:
                priority = m_SharedPref.new GoogleNow().getPriority().getValue();
                break;
            case EMAIL:
                priority = m_SharedPref.new Email().getPriority().getValue();
                break;
            case FACEBOOK:
                priority = m_SharedPref.new Facebook().getPriority().getValue();
                break;
            case MESSENGER:
                priority = m_SharedPref.new Messenger().getPriority().getValue();
                break;
            case TWITTER:
                priority = m_SharedPref.new Twitter().getPriority().getValue();
                break;
            case WHATSAPP:
                priority = m_SharedPref.new WhatsApp().getPriority().getValue();
                break;
            case BBM:
                priority = m_SharedPref.new Bbm().getPriority().getValue();
                break;
            case LINE:
                priority = m_SharedPref.new Line().getPriority().getValue();
                break;
            case GO_SMS:
                priority = m_SharedPref.new GoSms().getPriority().getValue();
                break;
            case HANDCENT_SMS:
                priority = m_SharedPref.new HandcentSms().getPriority().getValue();
                break;
            case CHOMP_SMS:
                priority = m_SharedPref.new ChompSms().getPriority().getValue();
                break;
            case TEXTRA_SMS:
                priority = m_SharedPref.new TextraSms().getPriority().getValue();
                break;
            case VERIZON_MESSAGES:
                priority = m_SharedPref.new VerizonMessages().getPriority().getValue();
                break;
            case ADDED_APP1:
                // getJSONObject selects this slot's settings by the package name that activate
                // stored. The priority key string is read from resources through m_Context.
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp1PackageName);
                    // A null check on joApp plus a catch of any Exception means a missing entry,
                    // missing key or non-numeric value leaves priority at the PRIORITY_NORMAL
                    // value instead of propagating.
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP2:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp2PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP3:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp3PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP4:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp4PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP5:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp5PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP6:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp6PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP7:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp7PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP8:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp8PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP9:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp9PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP10:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp10PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP11:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp11PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP12:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp12PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP13:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp13PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP14:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp14PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP15:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp15PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP16:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp16PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP17:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp17PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP18:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp18PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP19:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp19PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            case ADDED_APP20:
                try {
                    joApp = m_SharedPref.getAddedApp().getJSONObject(m_AddedApp20PackageName);
                    if (joApp != null) {
                        priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                    }
                }
                catch(Exception ignore) { }
                break;
            // setExpirationTimer's scan never asks for these condition priorities; a direct caller
            // of hasHigherOrSamePriority can still reach them.
            case BATTERY_LOW:
                priority = m_SharedPref.new BatteryLow().getPriority().getValue();
                break;
            case BATTERY_CHARGING:
                priority = m_SharedPref.new BatteryCharging().getPriority().getValue();
                break;
            case BATTERY_CHARGED:
                priority = m_SharedPref.new BatteryCharged().getPriority().getValue();
                break;
            case NO_SIGNAL:
                priority = m_SharedPref.new NoSignal().getPriority().getValue();
                break;
            case ROAMING:
                priority = m_SharedPref.new Roaming().getPriority().getValue();
                break;
            case NO_3G:
                priority = m_SharedPref.new No3g().getPriority().getValue();
                break;
            case NO_WIFI:
                priority = m_SharedPref.new NoWifi().getPriority().getValue();
                break;
            case AIRPLANE_MODE_ON:
                priority = m_SharedPref.new AirplaneModeOn().getPriority().getValue();
                break;
            case SILENT_MODE_ON:
                priority = m_SharedPref.new SilentModeOn().getPriority().getValue();
                break;
            case VIBRATION_MODE_ON:
                priority = m_SharedPref.new VibrationModeOn().getPriority().getValue();
                break;
            case RINGER_MODE_ON:
                priority = m_SharedPref.new RingerModeOn().getPriority().getValue();
                break;
            case MOBILE_DATA_ON:
                priority = m_SharedPref.new MobileDataOn().getPriority().getValue();
                break;
            case WIFI_ON:
                priority = m_SharedPref.new WifiOn().getPriority().getValue();
                break;
            case WIFI_HOTSPOT_ON:
                priority = m_SharedPref.new WifiHotspotOn().getPriority().getValue();
                break;
            case GPS_ON:
                priority = m_SharedPref.new GpsOn().getPriority().getValue();
                break;
            case BLUETOOTH_ON:
                priority = m_SharedPref.new BluetoothOn().getPriority().getValue();
                break;
            case NFC_ON:
                priority = m_SharedPref.new NfcOn().getPriority().getValue();
                break;
        }
        return priority;
    }

    /**
     * Compares application's priority with the running m_CurrentPriority; when it is equal or
     * higher, records it there and returns true. The side effect turns repeated calls into a
     * running-maximum scan. With m_CurrentPriority at 0, priorities 2, 1 and 3 in turn give true,
     * false and true, and leave 3. A negative priority fails while the running value is still at
     * its reset value of 0.
     */
    public boolean hasHigherOrSamePriority(EApplication application) {
        int priority = getPriority(application);
        // Equal counts as a pass. This is what lets later checks in setExpirationTimer's scan win
        // ties without changing the stored value.
        if (priority >= m_CurrentPriority) {
            m_CurrentPriority = priority;
            return true;
        }
        return false;
    }

    /**
     * Returns the running maximum to 0 so that the next series of hasHigherOrSamePriority calls,
     * such as setExpirationTimer's scan, starts fresh. Without it, a high value from an earlier
     * pass keeps lower-priority apps from being picked.
     */
    public void resetCurrentPriority() {
        m_CurrentPriority = 0;
    }

    /**
     * Counts every raised flag, app kinds and device conditions alike, giving a result from 0 to
     * 56. MESSAGE and MMS count as two here even though they share one counter and icon. The
     * result is the number of active entries, not a sum of the per-app counters from getCounter.
     */
    public int getCount() {
        int count = 0;
        if (m_MissedCall) { count++; }
        if (m_Message) { count++; }
        if (m_Mms) { count++; }
        if (m_Gmail) { count++; }
        if (m_Calendar) { count++; }
        if (m_Hangouts) { count++; }
        if (m_GoogleNow) { count++; }
        if (m_Email) { count++; }
        if (m_Facebook) { count++; }
        if (m_Messenger) { count++; }
        if (m_Twitter) { count++; }
        if (m_WhatsApp) { count++; }
        if (m_Bbm) { count++; }
        if (m_Line) { count++; }
        if (m_GoSms) { count++; }
        if (m_HandcentSms) { count++; }
        if (m_ChompSms) { count++; }
        if (m_TextraSms) { count++; }
        if (m_VerizonMessages) { count++; }
        if (m_AddedApp1) { count++; }
        if (m_AddedApp2) { count++; }
        if (m_AddedApp3) { count++; }
        if (m_AddedApp4) { count++; }
        if (m_AddedApp5) { count++; }
        if (m_AddedApp6) { count++; }
        if (m_AddedApp7) { count++; }
        if (m_AddedApp8) { count++; }
        if (m_AddedApp9) { count++; }
        if (m_AddedApp10) { count++; }
        if (m_AddedApp11) { count++; }
        if (m_AddedApp12) { count++; }
        if (m_AddedApp13) { count++; }
        if (m_AddedApp14) { count++; }
        if (m_AddedApp15) { count++; }
        if (m_AddedApp16) { count++; }
        if (m_AddedApp17) { count++; }
        if (m_AddedApp18) { count++; }
        if (m_AddedApp19) { count++; }
        if (m_AddedApp20) { count++; }
        if (m_BatteryLow) { count++; }
        if (m_BatteryCharging) { count++; }
        if (m_BatteryCharged) { count++; }
        if (m_NoSignal) { count++; }
        if (m_Roaming) { count++; }
        if (m_No3g) { count++; }
        if (m_NoWifi) { count++; }
        if (m_AirplaneModeOn) { count++; }
        if (m_SilentModeOn) { count++; }
        if (m_VibrationModeOn) { count++; }
        if (m_RingerModeOn) { count++; }
        if (m_MobileDataOn) { count++; }
        if (m_WifiOn) { count++; }
        if (m_WifiHotspotOn) { count++; }
        if (m_GpsOn) { count++; }
        if (m_BluetoothOn) { count++; }
        if (m_NfcOn) { count++; }

        Log.d(TAG, ".getCount() active notification: " + count);

        return count;
    }

    /**
     * Stores icon in the slot for application. MESSAGE and MMS write the same field, so setting
     * one replaces the other's icon, and the three battery states share m_BatteryIcon. Network,
     * radio and mode conditions have no icon slot and are ignored here.
     */
    public void setBitmapIcon(EApplication application, Bitmap icon) {
        switch (application) {
            case MISSED_CALL:
                m_MissedCallIcon = icon;
                break;
            case MESSAGE:
            // MMS falls through into the MESSAGE body and shares its field.
            case MMS:
                m_MessageIcon = icon;
                break;
            case GMAIL:
                m_GmailIcon = icon;
                break;
            case CALENDAR:
                m_CalendarIcon = icon;
                break;
            case HANGOUTS:
                m_HangoutsIcon = icon;
                break;
            case GOOGLE_NOW:
                m_GoogleNowIcon = icon;
                break;
            case EMAIL:
                m_EmailIcon = icon;
                break;
            case FACEBOOK:
                m_FacebookIcon = icon;
                break;
            case MESSENGER:
                m_MessengerIcon = icon;
                break;
            case TWITTER:
                m_TwitterIcon = icon;
                break;
            case WHATSAPP:
                m_WhatsAppIcon = icon;
                break;
            case BBM:
                m_BbmIcon = icon;
                break;
            case LINE:
                m_LineIcon = icon;
                break;
            case GO_SMS:
                m_GoSmsIcon = icon;
                break;
            case HANDCENT_SMS:
                m_HandcentSmsIcon = icon;
                break;
            case CHOMP_SMS:
                m_ChompSmsIcon = icon;
                break;
            case TEXTRA_SMS:
                m_TextraSmsIcon = icon;
                break;
            case VERIZON_MESSAGES:
                m_VerizonMessagesIcon = icon;
                break;
            case ADDED_APP1:
                m_AddedApp1Icon = icon;
                break;
            case ADDED_APP2:
                m_AddedApp2Icon = icon;
                break;
            case ADDED_APP3:
                m_AddedApp3Icon = icon;
                break;
            case ADDED_APP4:
                m_AddedApp4Icon = icon;
                break;
            case ADDED_APP5:
                m_AddedApp5Icon = icon;
                break;
            case ADDED_APP6:
                m_AddedApp6Icon = icon;
                break;
            case ADDED_APP7:
                m_AddedApp7Icon = icon;
                break;
            case ADDED_APP8:
                m_AddedApp8Icon = icon;
                break;
            case ADDED_APP9:
                m_AddedApp9Icon = icon;
                break;
            case ADDED_APP10:
                m_AddedApp10Icon = icon;
                break;
            case ADDED_APP11:
                m_AddedApp11Icon = icon;
                break;
            case ADDED_APP12:
                m_AddedApp12Icon = icon;
                break;
            case ADDED_APP13:
                m_AddedApp13Icon = icon;
                break;
            case ADDED_APP14:
                m_AddedApp14Icon = icon;
                break;
            case ADDED_APP15:
                m_AddedApp15Icon = icon;
                break;
            case ADDED_APP16:
                m_AddedApp16Icon = icon;
                break;
            case ADDED_APP17:
                m_AddedApp17Icon = icon;
                break;
            case ADDED_APP18:
                m_AddedApp18Icon = icon;
                break;
            case ADDED_APP19:
                m_AddedApp19Icon = icon;
                break;
            case ADDED_APP20:
                m_AddedApp20Icon = icon;
                break;
            case BATTERY_LOW:
            // All three battery cases fall through into one shared field.
            case BATTERY_CHARGING:
            case BATTERY_CHARGED:
                m_BatteryIcon = icon;
                break;
        }
    }

    /**
     * Mirror of setBitmapIcon with the same shared slots: after setBitmapIcon(BATTERY_LOW, x),
     * getBitmapIcon(BATTERY_CHARGED) also returns x. Values with no slot return null, as do slots
     * never set; the battery slot is also null after deactivateAll.
     */
    public Bitmap getBitmapIcon(EApplication application) {
        Bitmap bitmap = null;
        switch (application) {
            case MISSED_CALL:
                bitmap = m_MissedCallIcon;
                break;
            case MESSAGE:
            case MMS:
                bitmap = m_MessageIcon;
                break;
            case GMAIL:
                bitmap = m_GmailIcon;
                break;
            case CALENDAR:
                bitmap = m_CalendarIcon;
                break;
            case HANGOUTS:
                bitmap = m_HangoutsIcon;
                break;
            case GOOGLE_NOW:
                bitmap =  m_GoogleNowIcon;
                break;
            case EMAIL:
                bitmap = m_EmailIcon;
                break;
            case FACEBOOK:
                bitmap = m_FacebookIcon;
                break;
            case MESSENGER:
                bitmap = m_MessengerIcon;
                break;
            case TWITTER:
                bitmap = m_TwitterIcon;
                break;
            case WHATSAPP:
                bitmap = m_WhatsAppIcon;
                break;
            case BBM:
                bitmap = m_BbmIcon;
                break;
            case LINE:
                bitmap =  m_LineIcon;
                break;
            case GO_SMS:
                bitmap = m_GoSmsIcon;
                break;
            case HANDCENT_SMS:
                bitmap = m_HandcentSmsIcon;
                break;
            case CHOMP_SMS:
                bitmap = m_ChompSmsIcon;
                break;
            case TEXTRA_SMS:
                bitmap = m_TextraSmsIcon;
                break;
            case VERIZON_MESSAGES:
                bitmap = m_VerizonMessagesIcon;
                break;
            case ADDED_APP1:
                bitmap = m_AddedApp1Icon;
                break;
            case ADDED_APP2:
                bitmap = m_AddedApp2Icon;
                break;
            case ADDED_APP3:
                bitmap = m_AddedApp3Icon;
                break;
            case ADDED_APP4:
                bitmap = m_AddedApp4Icon;
                break;
            case ADDED_APP5:
                bitmap = m_AddedApp5Icon;
                break;
            case ADDED_APP6:
                bitmap = m_AddedApp6Icon;
                break;
            case ADDED_APP7:
                bitmap = m_AddedApp7Icon;
                break;
            case ADDED_APP8:
                bitmap = m_AddedApp8Icon;
                break;
            case ADDED_APP9:
                bitmap = m_AddedApp9Icon;
                break;
            case ADDED_APP10:
                bitmap = m_AddedApp10Icon;
                break;
            case ADDED_APP11:
                bitmap = m_AddedApp11Icon;
                break;
            case ADDED_APP12:
                bitmap = m_AddedApp12Icon;
                break;
            case ADDED_APP13:
                bitmap = m_AddedApp13Icon;
                break;
            case ADDED_APP14:
                bitmap = m_AddedApp14Icon;
                break;
            case ADDED_APP15:
                bitmap = m_AddedApp15Icon;
                break;
            case ADDED_APP16:
                bitmap = m_AddedApp16Icon;
                break;
            case ADDED_APP17:
                bitmap = m_AddedApp17Icon;
                break;
            case ADDED_APP18:
                bitmap = m_AddedApp18Icon;
                break;
            case ADDED_APP19:
                bitmap = m_AddedApp19Icon;
                break;
            case ADDED_APP20:
                bitmap = m_AddedApp20Icon;
                break;
            case BATTERY_LOW:
            case BATTERY_CHARGING:
            case BATTERY_CHARGED:
                bitmap =  m_BatteryIcon;
                break;
        }
        return bitmap;
    }

    /**
     * Positions are 1-based, from 1 to 11. Any other location, 0 included, is ignored without
     * error.
     */
    public void setBitmapStatus(int location, Bitmap icon) {
        switch (location) {
            case 1:
                m_Status1Icon = icon;
                break;
            case 2:
                m_Status2Icon = icon;
                break;
            case 3:
                m_Status3Icon = icon;
                break;
            case 4:
                m_Status4Icon = icon;
                break;
            case 5:
                m_Status5Icon = icon;
                break;
            case 6:
                m_Status6Icon = icon;
                break;
            case 7:
                m_Status7Icon = icon;
                break;
            case 8:
                m_Status8Icon = icon;
                break;
            case 9:
                m_Status9Icon = icon;
                break;
            case 10:
                m_Status10Icon = icon;
                break;
            case 11:
                m_Status11Icon = icon;
                break;
        }
    }

    /**
     * Returns null for positions outside 1 to 11, as well as for positions never set or cleared by
     * deactivateAll.
     */
    public Bitmap getBitmapStatus(int location) {
        Bitmap bitmap = null;
        switch (location) {
            case 1:
                bitmap = m_Status1Icon;
                break;
            case 2:
                bitmap = m_Status2Icon;
                break;
            case 3:
                bitmap = m_Status3Icon;
                break;
            case 4:
                bitmap = m_Status4Icon;
                break;
            case 5:
                bitmap = m_Status5Icon;
                break;
            case 6:
                bitmap = m_Status6Icon;
                break;
            case 7:
                bitmap = m_Status7Icon;
                break;
            case 8:
                bitmap = m_Status8Icon;
                break;
            case 9:
                bitmap = m_Status9Icon;
                break;
            case 10:
                bitmap = m_Status10Icon;
                break;
            case 11:
                bitmap = m_Status11Icon;
                break;
        }
        return bitmap;
    }

    /**
     * Overwrites the counter for an app kind; MESSAGE and MMS both write the shared
     * m_MessageCounter. Condition values are ignored. There is no range check, so a negative count
     * is kept as given.
     */
    public void setCounter(EApplication application, int count) {
        switch (application) {
            case MISSED_CALL:
                m_MissedCallCounter = count;
                break;
            case MESSAGE:
            case MMS:
                m_MessageCounter = count;
                break;
            case GMAIL:
                m_GmailCounter = count;
                break;
            case CALENDAR:
                m_CalendarCounter = count;
                break;
            case HANGOUTS:
                m_HangoutsCounter = count;
                break;
            case GOOGLE_NOW:
                m_GoogleNowCounter = count;
                break;
            case EMAIL:
                m_EmailCounter = count;
                break;
            case FACEBOOK:
                m_FacebookCounter = count;
                break;
            case MESSENGER:
                m_MessengerCounter = count;
                break;
            case TWITTER:
                m_TwitterCounter = count;
                break;
            case WHATSAPP:
                m_WhatsAppCounter = count;
                break;
            case BBM:
                m_BbmCounter = count;
                break;
            case LINE:
                m_LineCounter = count;
                break;
            case GO_SMS:
                m_GoSmsCounter = count;
                break;
            case HANDCENT_SMS:
                m_HandcentSmsCounter = count;
                break;
            case CHOMP_SMS:
                m_ChompSmsCounter = count;
                break;
            case TEXTRA_SMS:
                m_TextraSmsCounter = count;
                break;
            case VERIZON_MESSAGES:
                m_VerizonMessagesCounter = count;
                break;
            case ADDED_APP1:
                m_AddedApp1Counter = count;
                break;
            case ADDED_APP2:
                m_AddedApp2Counter = count;
                break;
            case ADDED_APP3:
                m_AddedApp3Counter = count;
                break;
            case ADDED_APP4:
                m_AddedApp4Counter = count;
                break;
            case ADDED_APP5:
                m_AddedApp5Counter = count;
                break;
            case ADDED_APP6:
                m_AddedApp6Counter = count;
                break;
            case ADDED_APP7:
                m_AddedApp7Counter = count;
                break;
            case ADDED_APP8:
                m_AddedApp8Counter = count;
                break;
            case ADDED_APP9:
                m_AddedApp9Counter = count;
                break;
            case ADDED_APP10:
                m_AddedApp10Counter = count;
                break;
            case ADDED_APP11:
                m_AddedApp11Counter = count;
                break;
            case ADDED_APP12:
                m_AddedApp12Counter = count;
                break;
            case ADDED_APP13:
                m_AddedApp13Counter = count;
                break;
            case ADDED_APP14:
                m_AddedApp14Counter = count;
                break;
            case ADDED_APP15:
                m_AddedApp15Counter = count;
                break;
            case ADDED_APP16:
                m_AddedApp16Counter = count;
                break;
            case ADDED_APP17:
                m_AddedApp17Counter = count;
                break;
            case ADDED_APP18:
                m_AddedApp18Counter = count;
                break;
            case ADDED_APP19:
                m_AddedApp19Counter = count;
                break;
            case ADDED_APP20:
                m_AddedApp20Counter = count;
                break;
        }
    }

    /**
     * Adds one to the same slots setCounter writes. For example, setCounter(MESSAGE, 0) followed
     * by increaseCounter(MESSAGE) and increaseCounter(MMS) leaves getCounter(MMS) at 2. Past
     * Integer.MAX_VALUE the int wraps to Integer.MIN_VALUE.
     */
    public void increaseCounter(EApplication application) {
        switch (application) {
            case MISSED_CALL:
                m_MissedCallCounter ++;
                break;
            case MESSAGE:
            case MMS:
                m_MessageCounter ++;
                break;
            case GMAIL:
                m_GmailCounter ++;
                break;
            case CALENDAR:
                m_CalendarCounter ++;
                break;
            case HANGOUTS:
                m_HangoutsCounter ++;
                break;
            case GOOGLE_NOW:
                m_GoogleNowCounter ++;
                break;
            case EMAIL:
                m_EmailCounter ++;
                break;
            case FACEBOOK:
                m_FacebookCounter ++;
                break;
            case MESSENGER:
                m_MessengerCounter ++;
                break;
            case TWITTER:
                m_TwitterCounter ++;
                break;
            case WHATSAPP:
                m_WhatsAppCounter ++;
                break;
            case BBM:
                m_BbmCounter ++;
                break;
            case LINE:
                m_LineCounter ++;
                break;
            case GO_SMS:
                m_GoSmsCounter ++;
                break;
            case HANDCENT_SMS:
                m_HandcentSmsCounter ++;
                break;
            case CHOMP_SMS:
                m_ChompSmsCounter ++;
                break;
            case TEXTRA_SMS:
                m_TextraSmsCounter ++;
                break;
            case VERIZON_MESSAGES:
                m_VerizonMessagesCounter ++;
                break;
            case ADDED_APP1:
                m_AddedApp1Counter ++;
                break;
            case ADDED_APP2:
                m_AddedApp2Counter ++;
                break;
            case ADDED_APP3:
                m_AddedApp3Counter ++;
                break;
            case ADDED_APP4:
                m_AddedApp4Counter ++;
                break;
            case ADDED_APP5:
                m_AddedApp5Counter ++;
                break;
            case ADDED_APP6:
                m_AddedApp6Counter ++;
                break;
            case ADDED_APP7:
                m_AddedApp7Counter ++;
                break;
            case ADDED_APP8:
                m_AddedApp8Counter ++;
                break;
            case ADDED_APP9:
                m_AddedApp9Counter ++;
                break;
            case ADDED_APP10:
                m_AddedApp10Counter ++;
                break;
            case ADDED_APP11:
                m_AddedApp11Counter ++;
                break;
            case ADDED_APP12:
                m_AddedApp12Counter ++;
                break;
            case ADDED_APP13:
                m_AddedApp13Counter ++;
                break;
            case ADDED_APP14:
                m_AddedApp14Counter ++;
                break;
            case ADDED_APP15:
                m_AddedApp15Counter ++;
                break;
            case ADDED_APP16:
                m_AddedApp16Counter ++;
                break;
            case ADDED_APP17:
                m_AddedApp17Counter ++;
                break;
            case ADDED_APP18:
                m_AddedApp18Counter ++;
                break;
            case ADDED_APP19:
                m_AddedApp19Counter ++;
                break;
            case ADDED_APP20:
                m_AddedApp20Counter ++;
                break;
        }
    }

    /**
     * Reads the shared or per-app counter. Values without a counter return 0, the same as a
     * counter never increased, so callers cannot tell the two apart from the result alone.
     */
    public int getCounter(EApplication application) {
        int count = 0;
        switch (application) {
            case MISSED_CALL:
                count = m_MissedCallCounter;
                break;
            case MESSAGE:
            case MMS:
                count = m_MessageCounter;
                break;
            case GMAIL:
                count = m_GmailCounter;
                break;
            case CALENDAR:
                count = m_CalendarCounter;
                break;
            case HANGOUTS:
                count = m_HangoutsCounter;
                break;
            case GOOGLE_NOW:
                count = m_GoogleNowCounter;
                break;
            case EMAIL:
                count = m_EmailCounter;
                break;
            case FACEBOOK:
                count = m_FacebookCounter;
                break;
            case MESSENGER:
                count = m_MessengerCounter;
                break;
            case TWITTER:
                count =  m_TwitterCounter;
                break;
            case WHATSAPP:
                count = m_WhatsAppCounter;
                break;
            case BBM:
                count = m_BbmCounter;
                break;
            case LINE:
                count = m_LineCounter;
                break;
            case GO_SMS:
                count = m_GoSmsCounter;
                break;
            case HANDCENT_SMS:
                count = m_HandcentSmsCounter;
                break;
            case CHOMP_SMS:
                count = m_ChompSmsCounter;
                break;
            case TEXTRA_SMS:
                count = m_TextraSmsCounter;
                break;
            case VERIZON_MESSAGES:
                count = m_VerizonMessagesCounter;
                break;
            case ADDED_APP1:
                count = m_AddedApp1Counter;
                break;
            case ADDED_APP2:
                count = m_AddedApp2Counter;
                break;
            case ADDED_APP3:
                count = m_AddedApp3Counter;
                break;
            case ADDED_APP4:
                count = m_AddedApp4Counter;
                break;
            case ADDED_APP5:
                count = m_AddedApp5Counter;
                break;
            case ADDED_APP6:
                count = m_AddedApp6Counter;
                break;
            case ADDED_APP7:
                count = m_AddedApp7Counter;
                break;
            case ADDED_APP8:
                count = m_AddedApp8Counter;
                break;
            case ADDED_APP9:
                count = m_AddedApp9Counter;
                break;
            case ADDED_APP10:
                count = m_AddedApp10Counter;
                break;
            case ADDED_APP11:
                count = m_AddedApp11Counter;
                break;
            case ADDED_APP12:
                count = m_AddedApp12Counter;
                break;
            case ADDED_APP13:
                count = m_AddedApp13Counter;
                break;
            case ADDED_APP14:
                count = m_AddedApp14Counter;
                break;
            case ADDED_APP15:
                count = m_AddedApp15Counter;
                break;
            case ADDED_APP16:
                count = m_AddedApp16Counter;
                break;
            case ADDED_APP17:
                count = m_AddedApp17Counter;
                break;
            case ADDED_APP18:
                count = m_AddedApp18Counter;
                break;
            case ADDED_APP19:
                count =  m_AddedApp19Counter;
                break;
            case ADDED_APP20:
                count =  m_AddedApp20Counter;
                break;
        }
        return count;
    }

    /**
     * Keeps a caller-supplied PendingIntent per app kind, with MESSAGE and MMS sharing one slot;
     * values without a slot are ignored. This class only stores them: it neither sends nor cancels
     * them, and deactivate and deactivateAll keep them.
     */
    public void setPendingIntent(EApplication application, PendingIntent pendingIntent) {
        switch (application) {
            case MISSED_CALL:
                m_PiMissedCall = pendingIntent;
                break;
            case MESSAGE:
            case MMS:
                m_PiMessage = pendingIntent;
                break;
            case GMAIL:
                m_PiGmail = pendingIntent;
                break;
            case CALENDAR:
                m_PiCalendar = pendingIntent;
                break;
            case HANGOUTS:
                m_PiHangouts = pendingIntent;
                break;
            case GOOGLE_NOW:
                m_PiGoogleNow = pendingIntent;
                break;
            case EMAIL:
                m_PiEmail = pendingIntent;
                break;
            case FACEBOOK:
                m_PiFacebook = pendingIntent;
                break;
            case MESSENGER:
                m_PiMessenger = pendingIntent;
                break;
            case TWITTER:
                m_PiTwitter = pendingIntent;
                break;
            case WHATSAPP:
                m_PiWhatsApp = pendingIntent;
                break;
            case BBM:
                m_PiBbm = pendingIntent;
                break;
            case LINE:
                m_PiLine = pendingIntent;
                break;
            case GO_SMS:
                m_PiGoSms = pendingIntent;
                break;
            case HANDCENT_SMS:
                m_PiHandcentSms = pendingIntent;
                break;
            case CHOMP_SMS:
                m_PiChompSms = pendingIntent;
                break;
            case TEXTRA_SMS:
                m_PiTextraSms = pendingIntent;
                break;
            case VERIZON_MESSAGES:
                m_PiVerizonMessages = pendingIntent;
                break;
            case ADDED_APP1:
                m_PiAddedApp1 = pendingIntent;
                break;
            case ADDED_APP2:
                m_PiAddedApp2 = pendingIntent;
                break;
            case ADDED_APP3:
                m_PiAddedApp3 = pendingIntent;
                break;
            case ADDED_APP4:
                m_PiAddedApp4 = pendingIntent;
                break;
            case ADDED_APP5:
                m_PiAddedApp5 = pendingIntent;
                break;
            case ADDED_APP6:
                m_PiAddedApp6 = pendingIntent;
                break;
            case ADDED_APP7:
                m_PiAddedApp7 = pendingIntent;
                break;
            case ADDED_APP8:
                m_PiAddedApp8 = pendingIntent;
                break;
            case ADDED_APP9:
                m_PiAddedApp9 = pendingIntent;
                break;
            case ADDED_APP10:
                m_PiAddedApp10 = pendingIntent;
                break;
            case ADDED_APP11:
                m_PiAddedApp11 = pendingIntent;
                break;
            case ADDED_APP12:
                m_PiAddedApp12 = pendingIntent;
                break;
            case ADDED_APP13:
                m_PiAddedApp13 = pendingIntent;
                break;
            case ADDED_APP14:
                m_PiAddedApp14 = pendingIntent;
                break;
            case ADDED_APP15:
                m_PiAddedApp15 = pendingIntent;
                break;
            case ADDED_APP16:
                m_PiAddedApp16 = pendingIntent;
                break;
            case ADDED_APP17:
                m_PiAddedApp17 = pendingIntent;
                break;
            case ADDED_APP18:
                m_PiAddedApp18 = pendingIntent;
                break;
            case ADDED_APP19:
                m_PiAddedApp19 = pendingIntent;
                break;
            case ADDED_APP20:
                m_PiAddedApp20 = pendingIntent;
                break;
        }
    }

    /**
     * Returns null for values without a slot or for slots never set. MESSAGE and MMS return the
     * same object.
     */
    public PendingIntent getPendingIntent(EApplication application) {
        PendingIntent pendingIntent = null;
        switch (application) {
            case MISSED_CALL:
                pendingIntent = m_PiMissedCall;
                break;
            case MESSAGE:
            case MMS:
                pendingIntent = m_PiMessage;
                break;
            case GMAIL:
                pendingIntent = m_PiGmail;
                break;
            case CALENDAR:
                pendingIntent = m_PiCalendar;
                break;
            case HANGOUTS:
                pendingIntent = m_PiHangouts;
                break;
            case GOOGLE_NOW:
                pendingIntent = m_PiGoogleNow;
                break;
            case EMAIL:
                pendingIntent = m_PiEmail;
                break;
            case FACEBOOK:
                pendingIntent = m_PiFacebook;
                break;
            case MESSENGER:
                pendingIntent = m_PiMessenger;
                break;
            case TWITTER:
                pendingIntent = m_PiTwitter;
                break;
            case WHATSAPP:
                pendingIntent = m_PiWhatsApp;
                break;
            case BBM:
                pendingIntent = m_PiBbm;
                break;
            case LINE:
                pendingIntent = m_PiLine;
                break;
            case GO_SMS:
                pendingIntent = m_PiGoSms;
                break;
            case HANDCENT_SMS:
                pendingIntent = m_PiHandcentSms;
                break;
            case CHOMP_SMS:
                pendingIntent = m_PiChompSms;
                break;
            case TEXTRA_SMS:
                pendingIntent = m_PiTextraSms;
                break;
            case VERIZON_MESSAGES:
                pendingIntent = m_PiVerizonMessages;
                break;
            case ADDED_APP1:
                pendingIntent = m_PiAddedApp1;
                break;
            case ADDED_APP2:
                pendingIntent = m_PiAddedApp2;
                break;
            case ADDED_APP3:
                pendingIntent = m_PiAddedApp3;
                break;
            case ADDED_APP4:
                pendingIntent = m_PiAddedApp4;
                break;
            case ADDED_APP5:
                pendingIntent = m_PiAddedApp5;
                break;
            case ADDED_APP6:
                pendingIntent = m_PiAddedApp6;
                break;
            case ADDED_APP7:
                pendingIntent = m_PiAddedApp7;
                break;
            case ADDED_APP8:
                pendingIntent = m_PiAddedApp8;
                break;
            case ADDED_APP9:
                pendingIntent = m_PiAddedApp9;
                break;
            case ADDED_APP10:
                pendingIntent = m_PiAddedApp10;
                break;
            case ADDED_APP11:
                pendingIntent = m_PiAddedApp11;
                break;
            case ADDED_APP12:
                pendingIntent = m_PiAddedApp12;
                break;
            case ADDED_APP13:
                pendingIntent = m_PiAddedApp13;
                break;
            case ADDED_APP14:
                pendingIntent = m_PiAddedApp14;
                break;
            case ADDED_APP15:
                pendingIntent = m_PiAddedApp15;
                break;
            case ADDED_APP16:
                pendingIntent = m_PiAddedApp16;
                break;
            case ADDED_APP17:
                pendingIntent = m_PiAddedApp17;
                break;
            case ADDED_APP18:
                pendingIntent = m_PiAddedApp18;
                break;
            case ADDED_APP19:
                pendingIntent = m_PiAddedApp19;
                break;
            case ADDED_APP20:
                pendingIntent = m_PiAddedApp20;
                break;
        }
        return pendingIntent;
    }

    /**
     * Stored as given with no range check, and it survives deactivateAll.
     */
    public void setBatteryLevel(int level) {
        m_BatteryLevel = level;
    }

    public int getBatteryLevel() {
        return m_BatteryLevel;
    }

    /**
     * Call-state flag set from outside. Nothing in this class reads it, and deactivateAll keeps
     * it.
     */
    public boolean isOnCallNow() {
        return m_IsOnCallNow;
    }

    /**
     * Plain overwrite; no other state here changes when the call state flips.
     */
    public void setIsOnCallNow(boolean isOnCallNow) {
        m_IsOnCallNow = isOnCallNow;
    }
}
