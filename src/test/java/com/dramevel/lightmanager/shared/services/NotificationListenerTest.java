package com.dramevel.lightmanager.shared.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.dramevel.lightmanager.shared.LightManagerStart;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.CPackageName;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

// Notifications of other apps reach LMNotificationListenerService as Android delivers them (the listener
// bound once the user allows notification access) and drive the LED notification 2012.
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    private static final String CHAT_APP = "com.example.chat";

    private Application app;
    private CSharedPref pref;
    private LMNotificationListenerService listener;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pref = new CSharedPref(app);
        LMServiceTest.freshDevice(app);
        // Taken after freshDevice, so the listener starts on the reset state.
        listener = LightManagerStart.grantNotificationAccess();
    }

    @Test
    public void supportedAppLightsItsColourCountsItAndItsRemovalClearsTheLed() {
        whatsApp(true, "1E90FF");

        StatusBarNotification sbn = post(CPackageName.WHATSAPP, 1, "Alice: lunch?", 0);
        assertEquals(0xff1E90FF, LMServiceTest.ledColour(app));
        // One post counts once; freshDevice zeroed the counter.
        assertEquals(1, new CActiveNotification(app).getCounter(EApplication.WHATSAPP));
        // the check Android's NotificationManager.notify makes before posting (a valid small icon above API 22)
        NotificationManager manager = LMServiceTest.notificationManager(app);
        ReflectionHelpers.callInstanceMethod(manager, "fixNotification", ReflectionHelpers.ClassParameter.from(
                Notification.class, shadowOf(manager).getNotification(NotificationUtil.LED_NOTIFICATION_ID)));

        // Removing the only active notification leaves the LED dark.
        remove(sbn);
        assertEquals(0, LMServiceTest.ledColour(app));
    }

    @Test
    public void keywordColourWinsOverTheAppColour() throws Exception {
        whatsApp(true, "1E90FF");
        // The ticker posted below contains the keyword, and the entry is enabled (1).
        pref.setWhatsAppByKeyword("Bob", keyword(1, "FF8800"));

        post(CPackageName.WHATSAPP, 1, "Bob: are you there?", 0);
        assertEquals(0xffFF8800, LMServiceTest.ledColour(app));
    }

    @Test
    public void disabledAppLightsNothing() {
        whatsApp(false, "1E90FF");

        post(CPackageName.WHATSAPP, 1, "Alice: lunch?", 0);
        assertEquals(0, LMServiceTest.ledColour(app));
        // A disabled app is not even marked active.
        assertFalse(new CActiveNotification(app).isActive(EApplication.WHATSAPP));
    }

    @Test
    public void addedAppLightsItsColour() throws Exception {
        // the entry CAddAppFragment stores when the user picks the app, with a custom colour chosen afterwards
        JSONObject joApp = new JSONObject();
        joApp.put(app.getString(R.string.json_app_name), "Chat");
        joApp.put(app.getString(R.string.json_added_time), String.valueOf(System.currentTimeMillis()));
        joApp.put(app.getString(R.string.json_enable), "1");
        joApp.put(app.getString(R.string.json_flash_rate), app.getString(R.string.application_flashrate_defaultvalue));
        // Added-app values are all stored as strings, the colour as the ordinal of EColor; keyword
        // entries below keep numbers instead. Keep each type as its screen stores it.
        joApp.put(app.getString(R.string.json_color), String.valueOf(EColor.CUSTOM.ordinal()));
        joApp.put(app.getString(R.string.json_hex_code), "33CC99");
        joApp.put(app.getString(R.string.json_icon_loc), "0");
        pref.setAddedApp(CHAT_APP, joApp);

        post(CHAT_APP, 7, "Carol: new message", 0);
        assertEquals(0xff33CC99, LMServiceTest.ledColour(app));
        // The first added app is counted under ADDED_APP1.
        assertTrue(new CActiveNotification(app).isActive(EApplication.ADDED_APP1));
    }

    // Notifications that must not drive the LED: ongoing ones, LINE's group summary, any while the mode is
    // Disable; and the removal of an ongoing WhatsApp notification leaves the LED of a real message on.
    @Test
    public void ignoredNotificationsNeitherLightNorClearTheLed() {
        whatsApp(true, "1E90FF");
        pref.new Line().setEnabled(true);

        post(CPackageName.WHATSAPP, 1, "Checking for new messages", Notification.FLAG_ONGOING_EVENT);
        assertEquals("ongoing", 0, LMServiceTest.ledColour(app));
        post("jp.naver.line.android", 2, "2 new messages", Notification.FLAG_GROUP_SUMMARY);
        assertEquals("LINE group summary", 0, LMServiceTest.ledColour(app));
        pref.setOperatintgMode(EOperatingMode.DISABLE);
        post(CPackageName.WHATSAPP, 3, "Alice: lunch?", 0);
        assertEquals("mode Disable", 0, LMServiceTest.ledColour(app));
        // Back to Normal, so the next post lights the LED again.
        pref.setOperatintgMode(EOperatingMode.NORMAL);

        post(CPackageName.WHATSAPP, 4, "Alice: lunch?", 0);
        // A new object with the same package, id and flags as the first post stands for that
        // post's removal. The LED of the id 4 message has to stay lit.
        remove(sbn(CPackageName.WHATSAPP, 1, "Checking for new messages", Notification.FLAG_ONGOING_EVENT));
        assertEquals("ongoing removed", 0xff1E90FF, LMServiceTest.ledColour(app));
    }

    private void whatsApp(boolean enabled, String hex) {
        pref.new WhatsApp().setEnabled(enabled);
        pref.new WhatsApp().setColor(EColor.CUSTOM);
        pref.new WhatsApp().setCustomColor(hex);
    }

    // a keyword entry as CSettingByFragment stores it
    private JSONObject keyword(int enable, String hex) throws Exception {
        JSONObject jo = new JSONObject();
        jo.put(app.getString(R.string.json_enable), enable);
        jo.put(app.getString(R.string.json_flash_rate), 2);
        jo.put(app.getString(R.string.json_color), EColor.CUSTOM.ordinal());
        jo.put(app.getString(R.string.json_hex_code), hex);
        return jo;
    }

    private StatusBarNotification sbn(String pkg, int id, String ticker, int flags) {
        Notification n = new Notification.Builder(app, "messages")
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(ticker.split(":")[0])
                .setContentText(ticker)
                .setTicker(ticker)
                .build();
        // Flags are OR'ed onto those the builder set, so the ongoing and group-summary bits add to
        // them rather than replace them.
        n.flags |= flags;
        // The uid grows with the id: id 7 gives 10107.
        return new StatusBarNotification(pkg, pkg, id, null, 10100 + id, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis());
    }

    private StatusBarNotification post(String pkg, int id, String ticker, int flags) {
        StatusBarNotification sbn = sbn(pkg, id, ticker, flags);
        listener.onNotificationPosted(sbn, null);
        // Work the listener posts to the main looper has to run before the caller reads the LED.
        ShadowLooper.idleMainLooper();
        return sbn;
    }

    private void remove(StatusBarNotification sbn) {
        listener.onNotificationRemoved(sbn, null, NotificationListenerService.REASON_CANCEL);
        ShadowLooper.idleMainLooper();
    }
}
