/*
 * Runs as a long-lived Android service that, when created, registers every event source the app
 * reacts to and removes them again when destroyed. It covers broadcast receivers for screen,
 * sound-profile intents, SMS/MMS, mail provider, battery, power and network changes. It also
 * covers content observers on the call log, SMS, calendar and system settings, telephony listeners
 * for call and service state, and, in one mode, the proximity sensor. Stored settings from
 * CSharedPref and the app variant checks in AppUtil decide which optional sources are registered,
 * and onDestroy uses null checks or the same SDK condition to remove only those. Proximity
 * readings update CScreenMode's in-pocket state and either ask the screen to finish through a
 * local broadcast or refresh it.
 */
package com.dramevel.lightmanager.shared.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PatternMatcher;
import android.provider.CallLog;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dramevel.lightmanager.shared.CScreenMode;
import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.constants.EIntervalOfChange;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.foregroundapp.CForegoundAppCheck;
import com.dramevel.lightmanager.shared.receivers.BatteryLowReceiver;
import com.dramevel.lightmanager.shared.receivers.BatteryOkReceiver;
import com.dramevel.lightmanager.shared.receivers.BatteryReceiver;
import com.dramevel.lightmanager.shared.receivers.CalendarContentObserver;
import com.dramevel.lightmanager.shared.receivers.GmailReceiver;
import com.dramevel.lightmanager.shared.receivers.MessageContentObserver;
import com.dramevel.lightmanager.shared.receivers.MessageReceiver;
import com.dramevel.lightmanager.shared.receivers.MissedCallContentObserver;
import com.dramevel.lightmanager.shared.receivers.MissedCallListener;
import com.dramevel.lightmanager.shared.receivers.MmsReceiver;
import com.dramevel.lightmanager.shared.receivers.NetworkChangedReceiver;
import com.dramevel.lightmanager.shared.receivers.NoSignalListener;
import com.dramevel.lightmanager.shared.receivers.PowerConnectedReceiver;
import com.dramevel.lightmanager.shared.receivers.PowerDisconnectedReceiver;
import com.dramevel.lightmanager.shared.receivers.ScreenOffReceiver;
import com.dramevel.lightmanager.shared.receivers.ScreenOnReceiver;
import com.dramevel.lightmanager.shared.receivers.SoundProfileReceiver;
import com.dramevel.lightmanager.shared.receivers.SystemContentObserver;
import com.dramevel.lightmanager.shared.receivers.TaskContentObserver;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

/**
 * The service is its own SensorEventListener, so proximity readings arrive in onSensorChanged only
 * after onCreate registers it for pocket mode.
 */
public class LMService extends Service implements SensorEventListener {
    private static final String TAG = "LMService";
    /**
     * Set to this in onCreate and used for logging and the local broadcast; it is the same object
     * as the service itself.
     */
    private Context    m_Context;
    private Notification m_AppNotification;
    /**
     * Stays null unless pocket mode registered the proximity listener, which is why onDestroy
     * checks it before unregistering.
     */
    private SensorManager m_SensorManager;
    private CScreenMode m_ScreenMode;
    private CSharedPref m_SharedPref;
    private CForegoundAppCheck m_ForegroundAppCheck;
    private CSleepTime  m_SleepTime;
    private CActiveNotification m_ActiveNotification;

    // Receiver & Content Observer
    private PowerConnectedReceiver m_PowerConnectedReceiver;
    private PowerDisconnectedReceiver m_PowerDisconnectedReceiver;
    private BatteryReceiver    m_BatteryReceiver;
    private BatteryLowReceiver m_BatteryLowReceiver;
    private BatteryOkReceiver  m_BatteryOkReceiver;
    private SystemContentObserver  m_SystemContentObserver;
    private ScreenOnReceiver m_ScreenOnReceiver;
    private ScreenOffReceiver m_ScreenOffReceiver;
    private NetworkChangedReceiver m_NetworkChangedReceiver;
    private NoSignalListener m_NoSignalListener;
    /**
     * Shared by the missed-call and no-signal listeners; each is detached in onDestroy by
     * listening again with LISTEN_NONE.
     */
    private TelephonyManager m_TelephonyManager;
    /**
     * Like the calendar and task observers, this is only created when isLightManagerOri is true,
     * so it may be null at destroy time.
     */
    private MissedCallContentObserver m_MissedCallContentObserver;
    private MissedCallListener m_MissedCallListener;

    private MessageReceiver m_MessageReceiver;
    /**
     * Only created on API 18 and below; onDestroy repeats that SDK check instead of testing for
     * null, so both conditions must change together.
     */
    private MessageContentObserver m_MessageContentObserver;
    private MmsReceiver m_MmsReceiver;
    private GmailReceiver m_GmailReceiver;

    private CalendarContentObserver m_CalendarContentObserver;
    private TaskContentObserver m_TaskContentObserver;

    private SoundProfileReceiver m_SoundProfileReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        m_Context = this;

        m_SharedPref = new CSharedPref(this);
        m_ForegroundAppCheck = new CForegoundAppCheck(this);
        m_SleepTime = new CSleepTime(this);
        m_ScreenMode = new CScreenMode(this);
        m_ActiveNotification = new CActiveNotification(this);
        m_TelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        StorageUtil.sendToLog(this, "LMService.onCreate(): start LM service in " + m_SharedPref.getOperatingMode().name() + " with version " + AppUtil.getAppVersion(this));

        // Writes the replacement interval back into stored preferences, so it persists beyond this
        // run of the service.
        if (AppUtil.isLightManager2(this) && m_SharedPref.getIntervalOfChange().ordinal() < 5)
            m_SharedPref.setIntervalOfChange(EIntervalOfChange.SECOND_6);

        // The notification may come back null, in which case startForeground is skipped and the
        // service keeps running without foreground status.
        m_AppNotification = NotificationUtil.refreshAppNotification(this, true);
        if (m_AppNotification != null) {
            if (AppUtil.isLightManager2(this)) {
                // The notification ID differs by app variant, so later updates must use the ID
                // matching the running variant.
                startForeground(NotificationUtil.LED_NOTIFICATION_ID, m_AppNotification);
            } else {
                startForeground(NotificationUtil.APP_NOTIFICATION_ID, m_AppNotification);
            }
        }

        if (m_SharedPref.isCustomSleepTimeEnabled())
            m_SleepTime.setCustomSleepTime();

        // Start Sensors
        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN && m_SharedPref.isEnablePocketMode()) {
            m_SensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            Sensor sensor = m_SensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            m_SensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // Start Receiver
        m_ScreenOnReceiver = new ScreenOnReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // ACTION_USER_PRESENT is added so the same receiver also hears the user unlocking, not
        // just the screen turning on.
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(m_ScreenOnReceiver, intentFilter);

        m_ScreenOffReceiver = new ScreenOffReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(m_ScreenOffReceiver, intentFilter);

        m_SoundProfileReceiver = new SoundProfileReceiver();
        intentFilter = new IntentFilter();
        // Custom actions sent from outside this app; the receiver handles both enable and disable
        // requests.
        intentFilter.addAction("Orion.Soft.intent.ENABLE_LED");
        intentFilter.addAction("Orion.Soft.intent.DISABLE_LED");
        registerReceiver(m_SoundProfileReceiver, intentFilter);

        // Start Content Observer
        if (AppUtil.isLightManagerOri(this)) {
            m_MissedCallContentObserver = new MissedCallContentObserver(this, new Handler());
            getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, m_MissedCallContentObserver);
        }

        m_MissedCallListener = new MissedCallListener(this);
        // Listens for call state changes, registered regardless of app variant, unlike the
        // call-log observer above.
        m_TelephonyManager.listen(m_MissedCallListener, PhoneStateListener.LISTEN_CALL_STATE);

        m_MessageReceiver = new MessageReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // For the NONE, LOW and NA_ONLY filtering levels the receiver always gets maximum
        // priority; for any other level it gets it only on API 22 and above. For example, on API
        // 21 with another level, the filter keeps the default priority of 0.
        switch (m_SharedPref.new Message().getFiltering()) {
            case NONE:
            case LOW:
            case NA_ONLY:
                intentFilter.setPriority(Integer.MAX_VALUE);
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    intentFilter.setPriority(Integer.MAX_VALUE);
                break;
        }
        registerReceiver(m_MessageReceiver, intentFilter);

        m_MmsReceiver = new MmsReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.WAP_PUSH_RECEIVED");
        try {
            // The MIME type is a fixed valid string, so the catch only logs a stack trace and
            // registration continues.
            intentFilter.addDataType("application/vnd.wap.mms-message");
        } catch(IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        // Repeats the SMS priority rule and reads the filtering setting again, so both blocks must
        // be kept in step when the rule changes.
        switch (m_SharedPref.new Message().getFiltering()) {
            case NONE:
            case LOW:
            case NA_ONLY:
                intentFilter.setPriority(Integer.MAX_VALUE);
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    intentFilter.setPriority(Integer.MAX_VALUE);
                break;
        }
        registerReceiver(m_MmsReceiver, intentFilter);

        // The SMS content observer is only registered on API 18 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            m_MessageContentObserver = new MessageContentObserver(this, new Handler());
            getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, m_MessageContentObserver);
        }

        if (AppUtil.isLightManagerOri(this)) {
            m_CalendarContentObserver = new CalendarContentObserver(this, new Handler());
            // Both observers watch paths under the calendar provider authority, one for alerts and
            // one for task reminders.
            getContentResolver().registerContentObserver(Uri.withAppendedPath(Uri.parse("content://com.android.calendar/" ), "calendar_alerts"), true, m_CalendarContentObserver);

            m_TaskContentObserver = new TaskContentObserver(this, new Handler());
            getContentResolver().registerContentObserver(Uri.withAppendedPath(Uri.parse("content://com.android.calendar/" ), "TasksReminders"), true, m_TaskContentObserver);
        }

        m_GmailReceiver = new GmailReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PROVIDER_CHANGED");
        intentFilter.addDataScheme("content");
        intentFilter.addDataAuthority("gmail-ls", null);
        intentFilter.addDataPath("/unread/.*", PatternMatcher.PATTERN_SIMPLE_GLOB);
        intentFilter.setPriority(-10);
        registerReceiver(m_GmailReceiver, intentFilter);
        // The same receiver also listens for mail update notifications
        intentFilter = new IntentFilter();
        // A second registration of the same receiver object with a different filter; the single
        // unregisterReceiver call in onDestroy removes both.
        intentFilter.addAction("com.android.mail.action.update_notification");
        try {
            intentFilter.addDataType("application/gmail-ls");
        } catch(IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        intentFilter.setPriority(-10);
        registerReceiver(m_GmailReceiver, intentFilter);

        m_BatteryReceiver = new BatteryReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering, not only on the next change.
        registerReceiver(m_BatteryReceiver, intentFilter);

        m_BatteryLowReceiver = new BatteryLowReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        registerReceiver(m_BatteryLowReceiver, intentFilter);

        m_BatteryOkReceiver = new BatteryOkReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        registerReceiver(m_BatteryOkReceiver, intentFilter);

        m_PowerConnectedReceiver = new PowerConnectedReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(m_PowerConnectedReceiver, intentFilter);

        m_PowerDisconnectedReceiver = new PowerDisconnectedReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(m_PowerDisconnectedReceiver, intentFilter);

        m_NoSignalListener = new NoSignalListener(this);
        m_TelephonyManager.listen(m_NoSignalListener, PhoneStateListener.LISTEN_SERVICE_STATE);

        m_SystemContentObserver = new SystemContentObserver(this, new Handler());
        // One observer watches several settings; passing true also reports changes to descendant
        // URIs.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.BLUETOOTH_ON), true, m_SystemContentObserver);
        getContentResolver().registerContentObserver(Settings.System.getUriFor("mode_ringer"), true, m_SystemContentObserver);
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.AIRPLANE_MODE_ON), true, m_SystemContentObserver);
        // zen_mode lives in Settings.Global, which only exists from API 17, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getContentResolver().registerContentObserver(Settings.Global.getUriFor("zen_mode"), true, m_SystemContentObserver);

        m_NetworkChangedReceiver = new NetworkChangedReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(m_NetworkChangedReceiver, intentFilter);

        // Start foreground app check
        m_ForegroundAppCheck.start();
    }

    @Override
    public void onDestroy() {
        StorageUtil.sendToLog(m_Context, "LMService.onDestroy()...");

        // Stop Receiver
        unregisterReceiver(m_ScreenOnReceiver);
        unregisterReceiver(m_ScreenOffReceiver);
        unregisterReceiver(m_SoundProfileReceiver);

        // Stop Content Observer
        if (m_MissedCallContentObserver != null)
            getContentResolver().unregisterContentObserver(m_MissedCallContentObserver);
        // LISTEN_NONE detaches the listener from the telephony manager; without it the listener
        // would keep the destroyed service referenced.
        m_TelephonyManager.listen(m_MissedCallListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(m_MessageReceiver);

        unregisterReceiver(m_MmsReceiver);
        unregisterReceiver(m_GmailReceiver);

        if (m_CalendarContentObserver != null)
            getContentResolver().unregisterContentObserver(m_CalendarContentObserver);
        if (m_TaskContentObserver != null)
            getContentResolver().unregisterContentObserver(m_TaskContentObserver);

        unregisterReceiver(m_BatteryReceiver);
        unregisterReceiver(m_BatteryLowReceiver);
        unregisterReceiver(m_BatteryOkReceiver);
        unregisterReceiver(m_PowerConnectedReceiver);
        unregisterReceiver(m_PowerDisconnectedReceiver);
        m_TelephonyManager.listen(m_NoSignalListener, PhoneStateListener.LISTEN_NONE);
        // One call removes the observer from all the settings URIs it was registered on.
        getContentResolver().unregisterContentObserver(m_SystemContentObserver);

        unregisterReceiver(m_NetworkChangedReceiver);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
            getContentResolver().unregisterContentObserver(m_MessageContentObserver);

        // Null means the proximity listener was never registered because pocket mode was off or
        // the mode was not SCREEN.
        if (m_SensorManager != null)
            m_SensorManager.unregisterListener(this);

        m_ForegroundAppCheck.stop();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        StorageUtil.sendToLog(m_Context, "LMService.onBind()...");
        // Returning null means components cannot bind; the service is only used by starting it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        StorageUtil.sendToLog(m_Context, "LMService.onStartCommand()...");
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent, which this method does not read.
        return Service.START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A reading of exactly 0 marks the device as in a pocket; any other value marks it as
            // out.
            if (event.values[0] == 0) {
                m_ScreenMode.setInPocket(true);
                // Sent through LocalBroadcastManager, so only receivers inside this app's process
                // see it; the false extra asks for a non-immediate finish.
                LocalBroadcastManager.getInstance(m_Context).sendBroadcast(new Intent("ACTION_FINISH_SCREEN").putExtra("EXTRA_FINISH_IMMEDIATE", false));
            } else {
                m_ScreenMode.setInPocket(false);
                // On leaving the pocket the screen refreshes only if it has not timed out, the
                // mode is SCREEN and no call is in progress. If any of these fails, only the
                // in-pocket flag is cleared.
                if (!m_ScreenMode.isScreenTimeout() && m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN && !m_ActiveNotification.isOnCallNow())
                    m_ScreenMode.showRefreshScreen(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // Don't do anything here
    }

}
