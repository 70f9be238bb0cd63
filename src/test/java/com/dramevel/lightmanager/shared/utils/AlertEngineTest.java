package com.dramevel.lightmanager.shared.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EAutoCancel;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EIntervalOfChange;
import com.dramevel.lightmanager.shared.constants.ELedBrightness;
import com.dramevel.lightmanager.shared.constants.ELedTurnOnTime;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.constants.EPriority;
import com.dramevel.lightmanager.shared.constants.EStaticLed;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.receivers.AlternatingMultipleReceiver;
import com.dramevel.lightmanager.shared.receivers.AutoCancelSingleReceiver;
import com.dramevel.lightmanager.shared.receivers.SleepStartTimeReceiver;
import com.dramevel.lightmanager.shared.receivers.SleepStopTimeReceiver;
import com.dramevel.lightmanager.shared.views.screenmode.CScreenModeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

// The alert engine: every job ends in NotificationUtil.createAlert / destroyAlert; what it does is read from the
// LED notification (2012), the alarms set and the activities started.
@RunWith(RobolectricTestRunner.class)
public class AlertEngineTest {
    private static final int BLUE = 0xFF0000FF;
    private static final int GREEN = 0xFF00FF00;
    private static final int RED = 0xFFFF0000;

    private Application app;
    private CSharedPref pref;
    private CActiveNotification active;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pref = new CSharedPref(app);
        active = new CActiveNotification(app);
        // the engine keeps its state in statics, which outlive a test
        active.deactivateAll();
        active.resetCurrentPriority();
        active.cancelExpirationTimer();
        alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);

        // as set on the apps' setting screens: Gmail blue every 3 s, WhatsApp (enabled) green every second; LED bright, on 500 ms
        pref.setShowToast(false);
        pref.setLedBrightness(ELedBrightness.BRIGHT);
        pref.setLedTurnOnTime(ELedTurnOnTime.MS_500);
        pref.new Gmail().setColor(EColor.BLUE);
        pref.new Gmail().setFlashRate(EFlashRate.SECOND_3);
        pref.new WhatsApp().setEnabled(true);
        pref.new WhatsApp().setColor(EColor.GREEN);
        pref.new WhatsApp().setFlashRate(EFlashRate.SECOND_1);
    }

    @After
    public void tearDown() {
        active.deactivateAll();
        active.resetCurrentPriority();
    }

    @Test
    public void normalModeLightsTheHigherPriorityAppAndFallsBack() {
        pref.setOperatintgMode(EOperatingMode.NORMAL);
        pref.new Gmail().setPriority(EPriority.PRIORITY_HIGH);

        NotificationUtil.createAlert(app, EApplication.GMAIL, null, false);
        NotificationUtil.createAlert(app, EApplication.WHATSAPP, null, false);
        assertLed(BLUE, 500, 2500);

        NotificationUtil.destroyAlert(app, EApplication.GMAIL, false);
        assertLed(GREEN, 500, 500);

        NotificationUtil.destroyAlert(app, EApplication.WHATSAPP, false);
        assertNull("LED off", led());
        assertEquals(0, active.getCount());
    }

    @Test
    public void alternatingModeTurnsTheLedToEachAppInTurn() throws Exception {
        pref.setOperatintgMode(EOperatingMode.ALTERNATING);
        pref.setIntervalOfChange(EIntervalOfChange.SECOND_3);

        NotificationUtil.createAlert(app, EApplication.GMAIL, null, false);
        assertLed(BLUE, 500, 2500);
        NotificationUtil.createAlert(app, EApplication.WHATSAPP, null, false);

        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            fire(scheduled(AlternatingMultipleReceiver.class).operation);
            colours.add(led().ledARGB);
            // the next change after the interval of change (3 s)
            assertEquals(SystemClock.elapsedRealtime() + 3000, scheduled(AlternatingMultipleReceiver.class).triggerAtTime);
        }
        assertEquals(new HashSet<>(List.of(BLUE, GREEN)), new HashSet<>(colours.subList(0, 2)));
        assertEquals(colours.get(0), colours.get(2));
    }

    @Test
    public void screenModeShowsTheActiveAppAndFinishesOnBroadcast() {
        pref.setOperatintgMode(EOperatingMode.SCREEN);
        Bitmap gmailIcon = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        active.setBitmapIcon(EApplication.GMAIL, gmailIcon);   // as the listener does from the posted notification

        NotificationUtil.createAlert(app, EApplication.GMAIL, null, false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("screen mode started", started);
        assertEquals(CScreenModeActivity.class.getName(), started.getComponent().getClassName());
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        ActivityController<CScreenModeActivity> controller = Robolectric.buildActivity(CScreenModeActivity.class, started).setup();
        CScreenModeActivity screen = controller.get();
        assertTrue(CScreenModeActivity.isShowing());
        ImageView icon = screen.findViewById(R.id.ivIcon5);   // Gmail's default icon location
        assertSame(gmailIcon, ((BitmapDrawable) icon.getDrawable()).getBitmap());

        // the light sensor is listened to only while the screen shows
        assertEquals(1, sensors.getListeners().size());
        controller.pause();
        assertTrue(sensors.getListeners().isEmpty());
        controller.resume();
        assertEquals(1, sensors.getListeners().size());

        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("ACTION_FINISH_SCREEN").putExtra("EXTRA_FINISH_IMMEDIATE", true));
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertFalse(CScreenModeActivity.isShowing());
    }

    // Rule: with Advanced settings' "Volume keys" on, volume up or down closes the screen; off, the keys do what they did
    @Test
    public void volumeKeysCloseTheScreenOnlyWhenTheirSettingIsOn() {
        pref.setOperatintgMode(EOperatingMode.SCREEN);
        NotificationUtil.createAlert(app, EApplication.GMAIL, null, false);
        CScreenModeActivity screen = Robolectric.buildActivity(CScreenModeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(CScreenModeActivity.isShowing());

        pref.setEnableVolumeControl(true);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(screen.isFinishing());
        assertFalse(CScreenModeActivity.isShowing());
    }

    @Test
    public void sleepTimeKeepsTheLedDarkExceptForExcludedAlerts() throws Exception {
        pref.setOperatintgMode(EOperatingMode.NORMAL);
        int nowTag = nowTimeTag();
        int startTag = (nowTag + 1440 - 60) % 1440, stopTag = (nowTag + 60) % 1440;
        pref.setCustomSleepTime(true);
        pref.setSleepingStartTime(startTag);
        pref.setSleepingStopTime(stopTag);
        pref.setBatterySleepException(true);
        pref.new BatteryLow().setEnabled(true);
        pref.new BatteryLow().setColor(EColor.RED);

        NotificationUtil.createAlert(app, EApplication.GMAIL, null, false);
        assertDark();
        assertFalse(active.isActive(EApplication.GMAIL));
        NotificationUtil.createAlert(app, EApplication.BATTERY_LOW, null, false);
        assertEquals(RED, led().ledARGB);

        new CSleepTime(app).setCustomSleepTime();
        ShadowAlarmManager.ScheduledAlarm start = scheduled(SleepStartTimeReceiver.class);
        ShadowAlarmManager.ScheduledAlarm stop = scheduled(SleepStopTimeReceiver.class);
        assertDaily(start, startTag);
        assertDaily(stop, stopTag);

        fire(start.operation);                       // sleep starts: every alert destroyed, LED off
        assertDark();
        assertEquals(0, active.getCount());

        NotificationUtil.createAlert(app, EApplication.BATTERY_LOW, null, false);   // excluded: lit
        assertEquals(RED, led().ledARGB);
        NotificationUtil.createAlert(app, EApplication.GMAIL, null, false);         // not excluded: LED off
        assertDark();
        fire(stop.operation);                        // sleep ends: the active alert is lit again
        assertEquals(RED, led().ledARGB);
    }

    @Test
    public void autoCancelAlarmClearsThatAppsAlert() throws Exception {
        pref.setOperatintgMode(EOperatingMode.NORMAL);
        pref.setNormalAutoCancel(EAutoCancel.MINUTE_5);
        pref.new Gmail().setPriority(EPriority.PRIORITY_HIGH);

        NotificationUtil.createAlert(app, EApplication.WHATSAPP, null, false);
        NotificationUtil.createAlert(app, EApplication.GMAIL, null, false);
        assertLed(BLUE, 500, 2500);

        ShadowAlarmManager.ScheduledAlarm expiry = scheduled(AutoCancelSingleReceiver.class);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, expiry.type);
        assertEquals(SystemClock.elapsedRealtime() + 5 * 60 * 1000, expiry.triggerAtTime);
        fire(expiry.operation);

        assertFalse(active.isActive(EApplication.GMAIL));
        assertTrue(active.isActive(EApplication.WHATSAPP));
        assertLed(GREEN, 500, 500);
    }

    @Test
    public void colourRules() {
        CSharedPref.ColorMapping mapping = pref.new ColorMapping();
        pref.new Gmail().setColor(EColor.RED);
        mapping.setRed("00FF80");                    // the user maps red to another colour

        // the LED shows the mapped colour at the LED brightness: bright as is, normal 1/2, dim 1/4, very dim 1/8
        int[] byBrightness = {0xFF001F10, 0xFF003F20, 0xFF007F40, 0xFF00FF80};   // VERYDIM, DIM, NORMAL, BRIGHT
        for (ELedBrightness brightness : ELedBrightness.values()) {
            pref.setLedBrightness(brightness);
            assertEquals(brightness.name(), hex(byBrightness[brightness.ordinal()]), hex(gmailColour(true)));
        }
        // unadjusted (the colour bars of the lists): the mapped colour as it is, opaque
        assertEquals(hex(0xFF00FF80), hex(gmailColour(false)));
        // a mapping that is not six hex digits falls back to the standard colour
        mapping.setRed("F00");
        pref.setLedBrightness(ELedBrightness.BRIGHT);
        assertEquals(hex(RED), hex(gmailColour(true)));
        // a custom colour is the stored hex code
        pref.new Gmail().setColor(EColor.CUSTOM);
        pref.new Gmail().setCustomColor("123456");
        assertEquals(hex(0xFF123456), hex(gmailColour(true)));
        // a disabled app has no colour
        pref.new Gmail().setEnabled(false);
        assertEquals(0, gmailColour(true));
    }

    @Test
    public void ledTimingRules() {
        pref.setOperatintgMode(EOperatingMode.NORMAL);
        // flash rate = the period; the on-time of the advanced settings, the rest of the period off
        assertTiming(ELedTurnOnTime.MS_0, EFlashRate.SECOND_1, EStaticLed.OPTION_1, 0, 1000);
        assertTiming(ELedTurnOnTime.MS_300, EFlashRate.SECOND_5, EStaticLed.OPTION_1, 300, 4700);
        // every half second: the on-time if shorter, else on 500 ms and off the shortest time
        assertTiming(ELedTurnOnTime.MS_300, EFlashRate.SECOND_05, EStaticLed.OPTION_1, 300, 200);
        assertTiming(ELedTurnOnTime.MS_750, EFlashRate.SECOND_05, EStaticLed.OPTION_1, 500, 1);
        // 1000 ms is 999 ms with static-LED option 2
        assertTiming(ELedTurnOnTime.MS_1000, EFlashRate.SECOND_2, EStaticLed.OPTION_1, 1000, 1000);
        assertTiming(ELedTurnOnTime.MS_1000, EFlashRate.SECOND_2, EStaticLed.OPTION_2, 999, 1001);
        // no flashing: a static LED, as the static-LED option makes it
        assertTiming(ELedTurnOnTime.MS_100, EFlashRate.NONE, EStaticLed.OPTION_1, 500, 0);
        assertTiming(ELedTurnOnTime.MS_100, EFlashRate.NONE, EStaticLed.OPTION_2, 99999000, 1);
        assertTiming(ELedTurnOnTime.MS_100, EFlashRate.NONE, EStaticLed.OPTION_3, 99999000, 0);
    }

    @Test
    public void sleepTimeRules() {
        CSleepTime sleepTime = new CSleepTime(app);
        int now = nowTimeTag();
        pref.setCustomSleepTime(true);
        assertTrue("window around now", inWindow(sleepTime, now - 60, now + 60));
        assertTrue("window over midnight around now", inWindow(sleepTime, now - 60, now - 120));
        assertFalse("window past", inWindow(sleepTime, now - 120, now - 60));
        assertFalse("window to come, over midnight", inWindow(sleepTime, now + 60, now - 60));
        assertFalse("empty window", inWindow(sleepTime, now, now));
        pref.setCustomSleepTime(false);
        assertFalse("disabled", inWindow(sleepTime, now - 60, now + 60));

        // each exception lets its own kind of alert through, and only that kind
        pref.setBatterySleepException(true);
        assertTrue(sleepTime.isExcludedFromSleepTime(EApplication.BATTERY_CHARGING));
        assertFalse(sleepTime.isExcludedFromSleepTime(EApplication.NO_WIFI));
        assertFalse(sleepTime.isExcludedFromSleepTime(EApplication.WIFI_ON));
        pref.setBatterySleepException(false);
        pref.setNetworkSleepException(true);
        assertTrue(sleepTime.isExcludedFromSleepTime(EApplication.NO_SIGNAL));
        assertFalse(sleepTime.isExcludedFromSleepTime(EApplication.BATTERY_LOW));
        pref.setNetworkSleepException(false);
        pref.setStatusSleepException(true);
        assertTrue(sleepTime.isExcludedFromSleepTime(EApplication.WIFI_ON));
        assertFalse(sleepTime.isExcludedFromSleepTime(EApplication.ROAMING));
        pref.setBatterySleepException(true);
        pref.setNetworkSleepException(true);
        assertFalse("an app's alert is never excluded", sleepTime.isExcludedFromSleepTime(EApplication.GMAIL));
    }

    // ---- helpers ----

    // the time of day as a time tag: minutes since midnight
    private static int nowTimeTag() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    private boolean inWindow(CSleepTime sleepTime, int start, int stop) {
        pref.setSleepingStartTime((start + 1440) % 1440);
        pref.setSleepingStopTime((stop + 1440) % 1440);
        return sleepTime.isSleepTimeNow();
    }

    private void assertTiming(ELedTurnOnTime onTime, EFlashRate rate, EStaticLed staticLed, int onMs, int offMs) {
        pref.setLedTurnOnTime(onTime);
        pref.new Gmail().setFlashRate(rate);
        pref.setStaticLed(staticLed);
        NotificationUtil.createAlert(app, EApplication.GMAIL, null, false);
        String what = onTime + " " + rate + " " + staticLed;
        assertEquals(what, onMs, led().ledOnMS);
        assertEquals(what, offMs, led().ledOffMS);
    }

    private int gmailColour(boolean adjustBrightness) {
        return ColorUtil.getHexColorCode(app, EApplication.GMAIL, null, null, adjustBrightness);
    }

    private static String hex(int colour) {
        return Integer.toHexString(colour);
    }

    private Notification led() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        return shadowOf(nm).getNotification(NotificationUtil.LED_NOTIFICATION_ID);
    }

    private void assertLed(int argb, int onMs, int offMs) {
        Notification led = led();
        assertNotNull("LED notification", led);
        assertTrue((led.flags & Notification.FLAG_SHOW_LIGHTS) != 0);
        assertEquals(hex(argb), hex(led.ledARGB));
        assertEquals(onMs, led.ledOnMS);
        assertEquals(offMs, led.ledOffMS);
    }

    private void assertDark() {
        Notification led = led();
        if (led != null)
            assertEquals(hex(Color.BLACK), hex(led.ledARGB));
    }

    private ShadowAlarmManager.ScheduledAlarm scheduled(Class<? extends BroadcastReceiver> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(receiver.getName()))
                return alarm;
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    private void assertDaily(ShadowAlarmManager.ScheduledAlarm alarm, int timeTag) {
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(timeTag, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
    }

    // The alarm goes off: its broadcast reaches the receiver the manifest declares.
    private void fire(PendingIntent operation) throws Exception {
        operation.send();
        ShadowLooper.idleMainLooper();
    }
}
