package com.dramevel.lightmanager.shared.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.dramevel.lightmanager.shared.CScreenMode;
import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.LightManagerStart;
import com.dramevel.lightmanager.shared.constants.CPackageName;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.foregroundapp.CForegoundAppCheck;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// LMService as Android creates it.
@RunWith(RobolectricTestRunner.class)
public class LMServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        freshDevice(app);
    }

    @Test
    public void onCreateGoesForegroundRegistersItsReceiversAndScreenOffRelightsThePendingAlert() {
        CSharedPref pref = new CSharedPref(app);
        pref.new WhatsApp().setEnabled(true);
        pref.new WhatsApp().setColor(EColor.CUSTOM);
        pref.new WhatsApp().setCustomColor("1E90FF");
        // The screen is on when the message arrives, so the screen-off broadcast below marks a
        // real change of state.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);

        // create() runs only onCreate, so the service must already be in the foreground, under the
        // app notification's id, before any intent reaches it.
        LMService service = Robolectric.buildService(LMService.class).create().get();
        assertEquals(NotificationUtil.APP_NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Each action, the plain string ones included, needs at least one receiver registered
        // while the service runs. If the service stops registering one, this loop fails with that
        // action as its message.
        for (String action : new String[] {Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT, Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED, Intent.ACTION_BATTERY_CHANGED,
                Intent.ACTION_BATTERY_LOW, Intent.ACTION_BATTERY_OKAY, ConnectivityManager.CONNECTIVITY_ACTION,
                WifiManager.WIFI_STATE_CHANGED_ACTION, "android.provider.Telephony.SMS_RECEIVED",
                "Orion.Soft.intent.ENABLE_LED", "Orion.Soft.intent.DISABLE_LED"})
            assertFalse(action, shadowOf(app).getReceiversForIntent(new Intent(action)).isEmpty());

        // a message arrives while the phone is in use; its LED notification is dismissed with the shade
        LMNotificationListenerService listener = LightManagerStart.grantNotificationAccess();
        Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Alice").setTicker("Alice: lunch?").build();
        listener.onNotificationPosted(new StatusBarNotification(CPackageName.WHATSAPP, CPackageName.WHATSAPP, 1, null,
                10101, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()), null);
        notificationManager(app).cancel(NotificationUtil.LED_NOTIFICATION_ID);
        assertEquals(0, ledColour(app));

        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // sendBroadcast only queues delivery on the main looper; idling it runs the receivers
        // before the check.
        ShadowLooper.idleMainLooper();
        // The custom hex code 1E90FF with full alpha.
        assertEquals(0xff1E90FF, ledColour(app));
    }

    // The app's alert state is static and outlives a test in this JVM: each test starts from the state of a fresh
    // process, on a device lying with its screen off.
    public static void freshDevice(Context context) {
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        CActiveNotification active = new CActiveNotification(context);
        active.deactivateAll();
        active.resetCurrentPriority();
        active.setIsTesting(false);
        active.setIsMms(false);
        active.setIsServiceAvailable(false);
        active.setIsOnCallNow(false);
        active.setBatteryStatus(EBatteryStatus.BATTERY_DISCHARGING);
        active.setChargingPercentageName(null);
        active.setMissedCallContactName(null);
        active.setMessageContactName(null);
        // Every application's counter goes back to 0, so a test that expects a count of 1 after
        // one post holds whatever ran before it in this JVM.
        for (EApplication application : EApplication.values())
            active.setCounter(application, 0);
        CSleepTime sleepTime = new CSleepTime(context);
        sleepTime.setSoundProfileNight(false);
        sleepTime.setBatteryCharging(false);
        sleepTime.setBatteryCharged(false);
        new CScreenMode(context).setScreenTimeout(false);
        new CScreenMode(context).setInPocket(false);
        new CForegoundAppCheck(context).stop();
    }

    public static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // colour the LED notification 2012 shows; 0 when the LED is dark (no LED notification, or the black one the
    // app posts to switch the LED off)
    public static int ledColour(Context context) {
        Notification led = shadowOf(notificationManager(context)).getNotification(NotificationUtil.LED_NOTIFICATION_ID);
        // A missing LED notification and a black one both read as dark, so callers need not know
        // which way the app turned the LED off.
        if (led == null || led.ledARGB == Color.BLACK)
            return 0;
        // A coloured LED notification without FLAG_SHOW_LIGHTS fails here instead of passing as
        // lit.
        assertEquals("lights flag", Notification.FLAG_SHOW_LIGHTS, led.flags & Notification.FLAG_SHOW_LIGHTS);
        return led.ledARGB;
    }
}
