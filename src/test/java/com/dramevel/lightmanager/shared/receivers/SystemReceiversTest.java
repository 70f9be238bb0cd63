package com.dramevel.lightmanager.shared.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.Process;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.LightManagerStart;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.constants.EChargedThreshold;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.ELowThreshold;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.services.LMNotificationListenerService;
import com.dramevel.lightmanager.shared.services.LMService;
import com.dramevel.lightmanager.shared.services.LMServiceTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

// System broadcasts and phone state reach what
// LMService.onCreate registered (or what the manifest declares) and drive the LED notification 2012.
@RunWith(RobolectricTestRunner.class)
public class SystemReceiversTest {
    /**
     * Caller number for the missed-call test. Any number maps to Bob through ContactsStandIn.
     */
    private static final String BOB_NUMBER = "+15551234567";

    private Application app;
    private CSharedPref pref;
    private LMService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pref = new CSharedPref(app);
        LMServiceTest.freshDevice(app);
        // Created before each test, so its runtime receivers are registered first. The settings
        // are written later, so they must be read per event.
        service = Robolectric.buildService(LMService.class).create().get();
    }

    @Test
    public void powerConnectedLightsChargingAndPowerDisconnectedClearsIt() {
        pref.new BatteryCharging().setEnabled(true);
        pref.new BatteryCharging().setColor(EColor.CUSTOM);
        pref.new BatteryCharging().setCustomColor("FFA500");

        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(0xffFFA500, led());

        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(0, led());
    }

    @Test
    public void batteryLowLightsLow() {
        pref.new BatteryLow().setEnabled(true);
        pref.new BatteryLow().setColor(EColor.CUSTOM);
        pref.new BatteryLow().setCustomColor("DC143C");

        broadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        assertEquals(0xffDC143C, led());
    }

    // Rule: unplugged at or below the user's low threshold the battery is low; above it again, or plugged in, it is not
    @Test
    public void batteryLevelCrossingTheLowThresholdEitherWayLightsAndClearsLow() {
        pref.new BatteryLow().setEnabled(true);
        pref.new BatteryLow().setColor(EColor.CUSTOM);
        pref.new BatteryLow().setCustomColor("DC143C");
        pref.new BatteryLow().setThreshold(ELowThreshold.PERCENT_15);

        // Level 16 is above the 15% threshold, so nothing lights. 15 equals it, and at or below
        // counts as low.
        broadcast(battery(16, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(0, led());
        broadcast(battery(15, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(0xffDC143C, led());
        // Back above the threshold, the low alert clears and the status is recorded as
        // discharging.
        broadcast(battery(16, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(0, led());
        assertEquals(EBatteryStatus.BATTERY_DISCHARGING, new CActiveNotification(app).getBatteryStatus());
        broadcast(battery(12, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(0xffDC143C, led());
        // Plugged in at 12%, still below the threshold, low must clear anyway.
        broadcast(battery(12, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(0, led());
    }

    // Rule: while charging, a level slot that is on gives its colour; a slot left off gives the Charging colour
    @Test
    public void chargingTakesTheLevelSlotsColourOnlyWhileThatSlotIsOn() throws Exception {
        pref.new BatteryCharging().setEnabled(true);
        pref.new BatteryCharging().setColor(EColor.CUSTOM);
        pref.new BatteryCharging().setCustomColor("33CC99");
        // The slot starts off (enable "0") with its own colour FF8800. Its values are strings
        // here, while contact() stores ints.
        JSONObject slot = new JSONObject().put(app.getString(R.string.json_enable), "0").put(app.getString(R.string.json_flash_rate), "0")
                .put(app.getString(R.string.json_color), String.valueOf(EColor.CUSTOM.ordinal())).put(app.getString(R.string.json_hex_code), "FF8800");
        // The levels 31 and 32 sent below fall in this slot, as the second assertion shows.
        pref.setChargingByPercentage(app.getString(R.string.charging_second_slot_key), slot);

        // Power connected comes first, then the level, so the charging state is set before the
        // level is judged.
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        broadcast(battery(31, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(0xff33CC99, led());

        // put changes slot in place and returns it, so the entry stored again has enable "1" and
        // keeps the rest.
        pref.setChargingByPercentage(app.getString(R.string.charging_second_slot_key), slot.put(app.getString(R.string.json_enable), "1"));
        broadcast(battery(32, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(0xffFF8800, led());
    }

    @Test
    public void batteryChangedAboveTheChargedThresholdLightsCharged() {
        pref.new BatteryCharged().setEnabled(true);
        pref.new BatteryCharged().setColor(EColor.CUSTOM);
        pref.new BatteryCharged().setCustomColor("00FF7F");
        pref.new BatteryCharged().setThreshold(EChargedThreshold.PERCENT_90);

        broadcast(battery(40, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(0, led());
        // 95% is above the 90% threshold while plugged in and charging.
        broadcast(battery(95, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(0xff00FF7F, led());
        assertEquals(EBatteryStatus.BATTERY_CHARGED, new CActiveNotification(app).getBatteryStatus());
    }

    @Test
    public void networkChangeWithoutConnectedWifiLightsNoWifi() {
        pref.new NoWifi().setEnabled(true);
        pref.new NoWifi().setColor(EColor.CUSTOM);
        pref.new NoWifi().setCustomColor("7B68EE");
        // Wi-Fi on, but no Wi-Fi network connected; mobile data connected (named as a device names them)
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.DetailedState.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.DetailedState.CONNECTED));

        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0xff7B68EE, led());
    }

    // The availability flag must be set before the status check: the LED follows the new state, not the old one.
    @Test
    public void lossOfServiceLightsNoSignalAndItsReturnClearsIt() {
        pref.new NoSignal().setEnabled(true);
        pref.new NoSignal().setColor(EColor.CUSTOM);
        pref.new NoSignal().setCustomColor("FF1493");
        TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);

        // There is no looper idling here, so the listener's reaction must already show in led()
        // when setServiceState returns.
        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_IN_SERVICE));
        assertEquals(0, led());
        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_OUT_OF_SERVICE));
        assertEquals(0xffFF1493, led());
        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_IN_SERVICE));
        assertEquals(0, led());
    }

    @Test
    public void soundProfileBroadcastTogglesTheNightFlag() {
        pref.new BatteryCharging().setEnabled(true);
        pref.new BatteryCharging().setColor(EColor.CUSTOM);
        pref.new BatteryCharging().setCustomColor("FFA500");

        // Sets the night flag. While it holds, power connected lights nothing, though charging is
        // enabled with a colour.
        broadcast(new Intent("Orion.Soft.intent.DISABLE_LED"));
        assertTrue(new CSleepTime(app).isSoundProfileNight());
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals("no LED at night", 0, led());

        broadcast(new Intent("Orion.Soft.intent.ENABLE_LED"));
        assertFalse(new CSleepTime(app).isSoundProfileNight());
    }

    @Test
    public void bootCompletedStartsLMServiceWhenStartOnBootIsSet() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // setPackage limits the query to this app's manifest receivers. Exactly one must handle
        // boot.
        List<ResolveInfo> declared = app.getPackageManager()
                .queryBroadcastReceivers(new Intent(boot).setPackage(app.getPackageName()), 0);
        assertEquals(1, declared.size());
        // The receiver is built from the manifest's class name and called directly, so both
        // preference values are tried on the same receiver.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(declared.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();

        pref.setStartOnBoot(false);
        receiver.onReceive(app, boot);
        // With start on boot off, no service start may be queued.
        assertNull(shadowOf(app).getNextStartedService());

        pref.setStartOnBoot(true);
        receiver.onReceive(app, boot);
        assertEquals(LMService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    // From Android 8 an app learns of its own update only by MY_PACKAGE_REPLACED, sent to its package (the
    // implicit PACKAGE_REPLACED no longer reaches a manifest receiver); it restarts LMService.
    @Test
    public void packageUpdateRestartsLMService() {
        // Addressed to the app's own package, as the system sends it.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("LMService restarted", started);
        assertEquals(LMService.class.getName(), started.getComponent().getClassName());
    }

    // On Sony devices the alert of an app with wake screen on wakes the screen by an alarm to
    // WakeScreenDelayReceiver, which takes a screen wake lock.
    @Test
    public void wakeScreenDelayAlarmWakesTheScreen() throws Exception {
        // This manufacturer value selects the delayed wake path described above.
        ShadowBuild.setManufacturer("Sony");
        pref.new Message().setEnabled(true);
        pref.new Message().setWakeScreenEnabled(true);
        LMNotificationListenerService listener = LightManagerStart.grantNotificationAccess();
        listener.onNotificationPosted(sbn("com.sonyericsson.conversations", "Bob", "hi"), null);
        ShadowLooper.idleMainLooper();
        // The alert is posted, but no wake lock is taken until the alarm fires.
        assertNull("the screen waits for the alarm", ShadowPowerManager.getLatestWakeLock());

        // The alarm must target WakeScreenDelayReceiver by component.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        assertEquals(WakeScreenDelayReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Sending the alarm's PendingIntent by hand plays the alarm going off.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        assertEquals("LM Delayed Wake Screen", shadowOf(wakeLock).getTag());
    }

    // SDK 35: the phone-state listener only records the caller (from Android O the LED comes from the dialer's
    // notification); the call log observer clears the LED once no new missed call is left.
    @Test
    public void missedCallLightsTheCallersColourAndTheCallLogClearsIt() throws Exception {
        Robolectric.buildContentProvider(ContactsStandIn.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(CallLogStandIn.class).create(CallLog.AUTHORITY);
        // One unseen missed call stays in the log while the notification is posted.
        CallLogStandIn.newMissedCalls = 1;
        pref.new MissedCall().setEnabled(true);
        pref.new MissedCall().setColor(EColor.CUSTOM);
        pref.new MissedCall().setCustomColor("FF0000");
        pref.setMissedCallByContact("Bob", contact("FFD700"));
        LMNotificationListenerService listener = LightManagerStart.grantNotificationAccess();
        TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);

        // Ringing and then idle, never offhook, records the caller as a missed call from Bob.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, BOB_NUMBER);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        listener.onNotificationPosted(sbn("com.android.server.telecom", "Missed call", "Bob"), null);
        ShadowLooper.idleMainLooper();
        assertEquals(0xffFFD700, led());

        // The call is now seen. Notifying the call log URI makes the observer re-query and find no
        // new missed call.
        CallLogStandIn.newMissedCalls = 0;
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, led());
    }

    // SDK 35: the SMS broadcast tells whose message it is (the LED itself comes from the messaging app's
    // notification): the notification lights in the sender's colour.
    @Test
    public void smsFromAContactLightsTheMessageLedInTheContactsColour() throws Exception {
        Robolectric.buildContentProvider(ContactsStandIn.class).create(ContactsContract.AUTHORITY);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.google.android.apps.messaging");
        pref.new Message().setEnabled(true);
        pref.new Message().setColor(EColor.CUSTOM);
        pref.new Message().setCustomColor("4169E1");
        pref.setMessageByContact("Bob", contact("FFD700"));
        LMNotificationListenerService listener = LightManagerStart.grantNotificationAccess();

        // SMS-DELIVER from +15551234567, "hi"
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {hex("00040B915155214365F700009930925161958002E834")})
                .putExtra("format", "3gpp");
        // The SMS broadcast comes first, so the sender is known when the notification arrives.
        broadcast(sms);
        listener.onNotificationPosted(sbn("com.google.android.apps.messaging", "Bob", "hi"), null);
        ShadowLooper.idleMainLooper();
        assertEquals(0xffFFD700, led());
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private int led() {
        return LMServiceTest.ledColour(app);
    }

    /**
     * The scale is always 100, so level is the percent: level 15 is 15%.
     */
    private static Intent battery(int level, int plugged, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    private static NetworkInfo networkInfo(int type, String typeName, NetworkInfo.DetailedState state) {
        // Subtype 0, available true. The coarse state follows the detailed one, so CONNECTED gives
        // CONNECTED and anything else DISCONNECTED.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The type name is set through reflection to the name a device reports for the type.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    /**
     * Package-private so ObserversTest can reuse it.
     */
    static ServiceState serviceState(int state) {
        ServiceState serviceState = new ServiceState();
        serviceState.setState(state);
        return serviceState;
    }

    // a contact entry as CSettingByFragment stores it
    static JSONObject contact(String hex) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject jo = new JSONObject();
        jo.put(app.getString(R.string.json_enable), 1);
        jo.put(app.getString(R.string.json_flash_rate), 2);
        // The colour is stored by ordinal, so reordering EColor changes what stored entries mean.
        jo.put(app.getString(R.string.json_color), EColor.CUSTOM.ordinal());
        jo.put(app.getString(R.string.json_hex_code), hex);
        return jo;
    }

    private StatusBarNotification sbn(String pkg, String title, String text) {
        Notification n = new Notification.Builder(app, "calls").setSmallIcon(android.R.drawable.sym_call_missed)
                .setContentTitle(title).setContentText(text).build();
        // Notification id 1, uid 1001, no tag, posted now.
        return new StatusBarNotification(pkg, pkg, 1, null, 1001, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis());
    }

    private static byte[] hex(String s) {
        // Two hex digits per byte, so an odd trailing digit is ignored.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    // Android's contacts provider: every number is Bob's
    public static class ContactsStandIn extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup._ID});
            // A single row for any query, whatever the selection, so every lookup returns Bob with
            // id 1.
            cursor.addRow(new Object[] {"Bob", 1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // Android's call log: one missed call, new until the user has seen it
    public static class CallLogStandIn extends ContentProvider {
        /**
         * Static, because Robolectric builds the provider. The test sets it before the query it
         * should answer.
         */
        static int newMissedCalls;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {CallLog.Calls.TYPE, CallLog.Calls.NEW});
            // A single missed-call row. NEW is 1 while unseen and 0 once seen.
            cursor.addRow(new Object[] {CallLog.Calls.MISSED_TYPE, newMissedCalls});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
