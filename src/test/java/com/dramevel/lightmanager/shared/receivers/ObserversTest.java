package com.dramevel.lightmanager.shared.receivers;

import static com.dramevel.lightmanager.shared.receivers.SystemReceiversTest.contact;
import static com.dramevel.lightmanager.shared.receivers.SystemReceiversTest.serviceState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.dramevel.lightmanager.shared.LightManagerStart;
import com.dramevel.lightmanager.shared.constants.CPackageName;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.services.LMNotificationListenerService;
import com.dramevel.lightmanager.shared.services.LMService;
import com.dramevel.lightmanager.shared.services.LMServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

// The content observers, the MMS push and the foreground-app check that LMService.onCreate starts, and what
// its onDestroy leaves behind; read from the LED notification 2012.
@RunWith(RobolectricTestRunner.class)
public class ObserversTest {
    /**
     * The URI the calendar alerts observer watches. A change notified on it makes the observer
     * query the provider registered below.
     */
    private static final Uri CALENDAR_ALERTS = Uri.parse("content://com.android.calendar/calendar_alerts");

    private Application app;
    private ContentResolver resolver;
    private CSharedPref pref;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        pref = new CSharedPref(app);
        LMServiceTest.freshDevice(app);
    }

    // Airplane mode switched on/off (the settings observer) and a calendar reminder fired/dismissed (the calendar
    // alerts observer, used without notification access).
    @Test
    public void settingsAndCalendarObserversLightTheirAlertAndClearIt() {
        // Registered under the calendar authority, so the observer's query on a change returns the
        // rows of CalendarAlertsStandIn.
        Robolectric.buildContentProvider(CalendarAlertsStandIn.class).create("com.android.calendar");
        Robolectric.buildService(LMService.class).create();
        // These settings are written after create(), so the service has to read them when the
        // change arrives rather than at start.
        pref.new AirplaneModeOn().setEnabled(true);
        pref.new AirplaneModeOn().setColor(EColor.CUSTOM);
        pref.new AirplaneModeOn().setCustomColor("F0E68C");
        pref.new Calendar().setEnabled(true);
        pref.new Calendar().setColor(EColor.CUSTOM);
        pref.new Calendar().setCustomColor("FF8C00");

        // Robolectric keeps the airplane setting under System and notifies its (Global) URI, as the device does
        Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 1);
        // The observer callback is posted to the main looper. Without idling, led() would read the
        // state from before the change.
        ShadowLooper.idleMainLooper();
        // A custom hex code becomes an opaque colour: "F0E68C" gives 0xffF0E68C. 0 means no light.
        assertEquals(0xffF0E68C, led());
        Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, led());

        // One fired, undismissed alert lights the Calendar alert. Going back to zero rows clears
        // it.
        CalendarAlertsStandIn.fired = 1;
        resolver.notifyChange(CALENDAR_ALERTS, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0xffFF8C00, led());
        CalendarAlertsStandIn.fired = 0;
        resolver.notifyChange(CALENDAR_ALERTS, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, led());
    }

    // SDK 35: the WAP push tells that an MMS came and from whom; the messaging app's notification then lights the
    // MMS alert in the sender's colour.
    @Test
    public void mmsPushThenTheMessagingNotificationLightsTheSendersMmsColour() throws Exception {
        Robolectric.buildContentProvider(SystemReceiversTest.ContactsStandIn.class).create(ContactsContract.AUTHORITY);
        // The messaging notification below is posted from this same package, which is set here as
        // the default SMS app.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.google.android.apps.messaging");
        Robolectric.buildService(LMService.class).create();
        pref.new Mms().setEnabled(true);
        pref.new Mms().setColor(EColor.CUSTOM);
        pref.new Mms().setCustomColor("4169E1");
        // ContactsStandIn resolves any number to Bob, so his entry's colour FFD700 must win over
        // the MMS colour 4169E1.
        pref.setMmsByContact("Bob", contact("FFD700"));
        LMNotificationListenerService listener = LightManagerStart.grantNotificationAccess();

        // M-Notification.ind headers, then From: +15551234567/TYPE=PLMN
        byte[] headers = {(byte) 0x8c, (byte) 0x82, (byte) 0x98, 'a', 'b', 'c', 0, (byte) 0x8d, (byte) 0x92, (byte) 0x89,
                0x18, (byte) 0x80};
        byte[] from = "+15551234567/TYPE=PLMN\0".getBytes();
        // The PDU is the headers followed by the NUL-terminated From address. Its length is
        // headers.length + from.length.
        byte[] pdu = new byte[headers.length + from.length];
        System.arraycopy(headers, 0, pdu, 0, headers.length);
        System.arraycopy(from, 0, pdu, headers.length, from.length);
        // The push carries the MMS MIME type, with the PDU under the extra "data".
        app.sendBroadcast(new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED")
                .setType("application/vnd.wap.mms-message").putExtra("data", pdu));
        ShadowLooper.idleMainLooper();

        listener.onNotificationPosted(sbn("com.google.android.apps.messaging", 1001, "Bob", "photo"), null);
        ShadowLooper.idleMainLooper();
        assertEquals(0xffFFD700, led());
        // Besides lighting, the alert must be recorded as active for MMS.
        assertTrue(new CActiveNotification(app).isActive(EApplication.MMS));
    }

    // With the screen on, the check LMService runs clears the alert of the app the user brings to the foreground.
    @Test
    public void foregroundAppCheckClearsTheAlertOfTheAppTheUserOpens() {
        pref.new WhatsApp().setEnabled(true);
        pref.new WhatsApp().setColor(EColor.CUSTOM);
        pref.new WhatsApp().setCustomColor("1E90FF");
        Robolectric.buildService(LMService.class).create();
        LMNotificationListenerService listener = LightManagerStart.grantNotificationAccess();
        listener.onNotificationPosted(sbn(CPackageName.WHATSAPP, 10101, "Alice", "lunch?"), null);
        ShadowLooper.idleMainLooper();

        // The screen is reported on both through PowerManager and through the broadcast, and the
        // check is said to run only with the screen on.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Two seconds lets the check run with no foreground event yet, so the alert must still
        // show.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("the screen alone clears nothing", 0xff1E90FF, led());

        // WhatsApp was brought to the foreground a moment ago
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(CPackageName.WHATSAPP)
                        .setTimeStamp(System.currentTimeMillis() - 1000).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // Another two seconds for the check to run again and see the event.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, led());
        assertFalse(new CActiveNotification(app).isActive(EApplication.WHATSAPP));
    }

    // A stopped LMService (Disable mode, every restart) must leave nothing that still drives the LED: each receiver,
    // observer and phone-state listener it registered is gone.
    @Test
    public void aDestroyedServiceNoLongerReactsToWhatItRegistered() {
        pref.new BatteryLow().setEnabled(true);
        pref.new AirplaneModeOn().setEnabled(true);
        pref.new NoSignal().setEnabled(true);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        ServiceController<LMService> service = Robolectric.buildService(LMService.class).create();
        // Set before destroy(), so the later switch to out of service is a real change that a
        // listener still registered would act on.
        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_IN_SERVICE));
        // Runs onDestroy. Each check below fails if a receiver, observer or listener outlived it.
        service.destroy();

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        ShadowLooper.idleMainLooper();
        assertEquals("battery low", 0, led());
        Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("airplane mode", 0, led());
        // Airplane mode is switched back off first, so the signal loss is the only cause that
        // could light an alert.
        Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_OUT_OF_SERVICE));
        ShadowLooper.idleMainLooper();
        assertEquals("no signal", 0, led());
    }

    /**
     * 0 means no light in every assertion of this class.
     */
    private int led() {
        return LMServiceTest.ledColour(app);
    }

    private StatusBarNotification sbn(String pkg, int id, String title, String text) {
        Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(title).setContentText(text).setTicker(title + ": " + text).build();
        // Package and op package are both pkg, no tag, uid 10101, initial pid 0, no override group
        // key, posted now.
        return new StatusBarNotification(pkg, pkg, id, null, 10101, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis());
    }

    // Android's calendar provider: `fired` alerts in state 1 (fired, not dismissed)
    public static class CalendarAlertsStandIn extends ContentProvider {
        /**
         * Static, because Robolectric builds the provider instance. The test sets it before each
         * notifyChange.
         */
        static int fired;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"state"});
            // One row in state 1 per fired alert, and an empty cursor when fired is 0.
            for (int i = 0; i < fired; i++)
                cursor.addRow(new Object[] {1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
