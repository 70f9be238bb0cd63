package com.dramevel.lightmanager.shared.views.advancedsetting;

import static com.dramevel.lightmanager.shared.views.ScreensTest.content;
import static com.dramevel.lightmanager.shared.views.ScreensTest.drawer;
import static com.dramevel.lightmanager.shared.views.ScreensTest.find;
import static com.dramevel.lightmanager.shared.views.ScreensTest.launchMain;
import static com.dramevel.lightmanager.shared.views.ScreensTest.pref;
import static com.dramevel.lightmanager.shared.views.ScreensTest.settle;
import static com.dramevel.lightmanager.shared.views.ScreensTest.tap;
import static com.dramevel.lightmanager.shared.views.ScreensTest.titled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.SwitchPreference;
import android.widget.TimePicker;

import com.dramevel.lightmanager.shared.MainActivity;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.receivers.SleepStartTimeReceiver;
import com.dramevel.lightmanager.shared.receivers.SleepStopTimeReceiver;
import com.dramevel.lightmanager.shared.utils.StorageUtil;
import com.dramevel.lightmanager.shared.views.wakescreen.CWakeScreenFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

// Advanced settings (colour map, sleep time, backup and restore) and the wake-screen page, each
// reached from the launcher through the drawer.
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingTest {

    /**
     * A refused entry must leave the stored red unchanged. Accepted lower-case hex is stored and
     * shown upper-cased.
     */
    @Test
    public void colourMapRefusesNonHexAndStoresSixHexDigits() throws Exception {
        MainActivity activity = launchMain();
        CAdvancedSettingFragment page = openAdvancedSettings(activity);
        EditTextPreference red = (EditTextPreference) pref(page, R.string.color_map_red_key);
        CSharedPref pref = new CSharedPref(activity);
        // This is read before any entry so the refusal can be shown to change nothing.
        int before = pref.new ColorMapping().getRed();

        enterText(page, red, "12GG34");
        assertEquals(activity.getString(R.string.nothex_alert_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(before, pref.new ColorMapping().getRed());

        enterText(page, red, "12ab34");
        // Only the low 24 bits are compared, so bits above the six digits don't matter: 0xFF12AB34
        // & 0xFFFFFF is 0x12AB34.
        assertEquals(0x12AB34, pref.new ColorMapping().getRed() & 0xFFFFFF);
        assertEquals("12AB34", red.getSummary().toString());
    }

    @Test
    public void customSleepWindowIsStoredAndItsAlarmsSet() throws Exception {
        MainActivity activity = launchMain();
        CAdvancedSettingFragment page = openAdvancedSettings(activity);
        setCustomSleepTime(page, true);
        CSharedPref pref = new CSharedPref(activity);
        assertTrue(pref.isCustomSleepTimeEnabled());

        // The stop time lies before the start, so the window runs past midnight.
        pickTime(page, R.string.starttime_key, 23, 30);
        pickTime(page, R.string.stoptime_key, 6, 15);
        // Times are kept as minutes after midnight: 23:30 is 1410 and 6:15 is 375.
        assertEquals(23 * 60 + 30, pref.getSleepingStartTime());
        assertEquals(6 * 60 + 15, pref.getSleepingStopTime());

        // Each receiver gets its own alarm, repeating daily at the picked time.
        assertDailyAlarm(alarmTo(SleepStartTimeReceiver.class), 23, 30);
        assertDailyAlarm(alarmTo(SleepStopTimeReceiver.class), 6, 15);
    }

    // Rule: switching the custom window off cancels both alarms and greys out the time inputs.
    @Test
    public void customSleepTimeOffCancelsItsAlarms() throws Exception {
        MainActivity activity = launchMain();
        CAdvancedSettingFragment page = openAdvancedSettings(activity);
        // Custom time starts off, so the time inputs start greyed out.
        assertFalse(pref(page, R.string.starttime_key).isEnabled());
        setCustomSleepTime(page, true);
        // An alarm is seen first, so the nulls below prove a cancel rather than an alarm that was
        // never set.
        assertNotNull(alarmTo(SleepStartTimeReceiver.class));

        setCustomSleepTime(page, false);
        assertFalse(new CSharedPref(activity).isCustomSleepTimeEnabled());
        assertNull(alarmTo(SleepStartTimeReceiver.class));
        assertNull(alarmTo(SleepStopTimeReceiver.class));
        assertFalse(pref(page, R.string.starttime_key).isEnabled());
        assertFalse(pref(page, R.string.stoptime_key).isEnabled());
    }

    /**
     * A setting changed after the backup returns to its backed-up value on restore, and the app
     * restarts.
     */
    @Test
    public void restoreBringsBackTheBackedUpSetting() throws Exception {
        MainActivity activity = launchMain();
        CAdvancedSettingFragment page = openAdvancedSettings(activity);
        SwitchPreference showToast = (SwitchPreference) pref(page, R.string.show_toast_key);
        // This tap turns show-toast off, so the backup holds off.
        tap(page, showToast);
        assertFalse(new CSharedPref(activity).isShowToast());
        // A keyword containing a space must survive the backup and restore.
        new CSharedPref(activity).setEmailByKeyword("board meeting", new JSONObject().put(activity.getString(R.string.json_color), "1"));

        tap(page, pref(page, R.string.backup_now_key));
        // The success dialog can come after the tap returns, so it is polled for.
        AlertDialog done = awaitDialog(activity.getString(R.string.backup_success_to_toast));
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(Environment.getExternalStorageDirectory(), StorageUtil.getBackupFilePath(activity)).exists());

        // Both changes after the backup give restore something to undo.
        tap(page, showToast);
        assertTrue(new CSharedPref(activity).isShowToast());
        new CSharedPref(activity).setEmailByKeyword(new JSONObject());

        tap(page, pref(page, R.string.restore_now_key));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.restore_alert_message), shadowOf(confirm).getMessage().toString());
        // Confirming restores the settings and finishes the activity.
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse("the backed-up value is back", new CSharedPref(activity).isShowToast());
        assertTrue("a keyword with a space is back", new CSharedPref(activity).getEmailByKeyword().has("board meeting"));
        assertTrue("the app restarts", activity.isFinishing());

        // The next start shows the restored setting on the advanced settings page
        MainActivity next = launchMain();
        CAdvancedSettingFragment nextPage = openAdvancedSettings(next);
        assertFalse(((SwitchPreference) pref(nextPage, R.string.show_toast_key)).isChecked());
    }

    // Rule: without the storage permission restore only explains it; with it but no backup file it says it failed.
    @Test
    public void restoreNeedsPermissionAndABackup() throws Exception {
        MainActivity activity = launchMain();
        // The permission is denied after launch and before the tap, so only restore sees the
        // denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CAdvancedSettingFragment page = openAdvancedSettings(activity);
        tap(page, pref(page, R.string.restore_now_key));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_check_storage), shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(page, pref(page, R.string.restore_now_key));
        // No backup has been made in this test, so restore has no file to read.
        assertEquals(activity.getString(R.string.restore_fail_toast), ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the permission one: the failure adds a toast, not a dialog.
        assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
        // A failed restore does not restart the app.
        assertFalse(activity.isFinishing());
    }

    /**
     * The message switch on the wake-screen page is stored in the Message settings, which start
     * off.
     */
    @Test
    public void wakeScreenSwitchStoresTheAppsSetting() throws Exception {
        MainActivity activity = launchMain();
        CAdvancedSettingFragment page = openAdvancedSettings(activity);
        tap(page, pref(page, R.string.wake_screen_key));
        CWakeScreenFragment wakeScreen = (CWakeScreenFragment) content(activity);
        SwitchPreference message = (SwitchPreference) pref(wakeScreen, R.string.wake_screen_message_key);
        assertFalse(new CSharedPref(activity).new Message().isWakeScreenEnabled());

        tap(wakeScreen, message);
        assertTrue(message.isChecked());
        assertTrue(new CSharedPref(activity).new Message().isWakeScreenEnabled());
    }

    // Rule: an added app's switch is kept in that app's record, and the page shows it again from there.
    @Test
    public void wakeScreenOfAnAddedAppIsKeptInItsRecord() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is stored before launch, so the wake-screen page lists the app by its
        // json_app_name, "Chat".
        new CSharedPref(context).setAddedApp("com.example.chat", new JSONObject()
                .put(context.getString(R.string.json_app_name), "Chat")
                .put(context.getString(R.string.json_added_time), "1000"));
        MainActivity activity = launchMain();
        CAdvancedSettingFragment page = openAdvancedSettings(activity);
        tap(page, pref(page, R.string.wake_screen_key));
        CWakeScreenFragment wakeScreen = (CWakeScreenFragment) content(activity);
        tap(wakeScreen, titled(wakeScreen.getPreferenceScreen(), "Chat"));
        // The switch is kept as the integer 1 under json_wake_screen in that app's record.
        assertEquals(1, new CSharedPref(activity).getAddedApp().getJSONObject("com.example.chat")
                .getInt(activity.getString(R.string.json_wake_screen)));

        // Going back and then in again gives a new page, which must read the state back from the
        // record.
        activity.onBackPressed();
        settle(activity);
        tap(page, pref(page, R.string.wake_screen_key));
        wakeScreen = (CWakeScreenFragment) content(activity);
        assertTrue(((SwitchPreference) titled(wakeScreen.getPreferenceScreen(), "Chat")).isChecked());
    }

    // ---- helpers ----

    private static CAdvancedSettingFragment openAdvancedSettings(MainActivity activity) {
        // This opens the page from the drawer and returns whatever fragment is then the content.
        drawer(activity, R.id.miAdvancedSetting);
        return (CAdvancedSettingFragment) content(activity);
    }

    /**
     * Idling the main looper runs the work the click posts before the caller asserts.
     */
    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    // Tap the preference, type the text in its dialog, OK
    private static void enterText(CAdvancedSettingFragment page, EditTextPreference preference, String text) {
        tap(page, preference);
        preference.getEditText().setText(text);
        press(preference.getDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    // Tap the time preference, set the picker by touch, OK
    private static void pickTime(CAdvancedSettingFragment page, int keyId, int hour, int minute) {
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        DialogPreference preference = (DialogPreference) pref(page, keyId);
        tap(page, preference);
        TimePicker picker = find(preference.getDialog().getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        press(preference.getDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    // The sleep-time dialog: check or uncheck "custom time" (first item), OK
    private static void setCustomSleepTime(CAdvancedSettingFragment page, boolean on) {
        tap(page, pref(page, R.string.enable_sleepingtime_key));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Callers must ask for the opposite of the current state, since one click toggles it.
        // Asking for the state already set fails here.
        assertEquals(!on, dialog.getListView().isItemChecked(0));
        shadowOf(dialog).clickOnItem(0);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * This polls for up to 10 s (10_000_000_000 ns), idling the main looper each round so posted
     * work runs. A match needs a message starting with the given text and a dialog that is
     * showing.
     */
    private static AlertDialog awaitDialog(String messageStart) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A dialog without a message counts as no match.
            CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
            if (message != null && message.toString().startsWith(messageStart) && dialog.isShowing())
                return dialog;
            Thread.sleep(10);
        }
        // fail throws, so the return below is never reached.
        fail("no dialog: " + messageStart);
        return null;
    }

    /**
     * This gives the first scheduled alarm whose PendingIntent broadcasts to the given receiver
     * class, or null when none is set.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmTo(Class<?> receiver) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // Alarms without a PendingIntent, or whose intent is not a broadcast, are passed over
            // before their intent is read.
            if (alarm.operation != null && shadowOf(alarm.operation).isBroadcast()
                    && receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                return alarm;
        }
        return null;
    }

    /**
     * Rule: the alarm repeats every day and fires at hour:minute in the default time zone. It must
     * be the next such time, no more than a day ahead.
     */
    private static void assertDailyAlarm(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        assertNotNull("alarm set", alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // Up to a minute in the past (-60_000 ms) is allowed for the time between setting the
        // alarm and checking it.
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue("next occurrence, within a day: " + ahead, ahead > -60_000 && ahead <= AlarmManager.INTERVAL_DAY);
    }
}
