package com.dramevel.lightmanager.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.TwoStatePreference;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.services.LMService;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.views.addapp.CAddAppFragment;
import com.dramevel.lightmanager.shared.views.ads.CAdsFragment;
import com.dramevel.lightmanager.shared.views.advancedsetting.CAdvancedSettingFragment;
import com.dramevel.lightmanager.shared.views.application.CApplicationFragment;
import com.dramevel.lightmanager.shared.views.assistant.CAssistantFragment;
import com.dramevel.lightmanager.shared.views.battery.CBatteryFragment;
import com.dramevel.lightmanager.shared.views.networkconnection.CNetworkConnectionFragment;
import com.dramevel.lightmanager.shared.views.notice.CNoticeFragment;
import com.dramevel.lightmanager.shared.views.removeads.CRemoveAdsFragment;
import com.dramevel.lightmanager.shared.views.setting.CSettingFragment;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByFragment;
import com.dramevel.lightmanager.shared.views.systemstatus.CSystemStatusFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// MainActivity and its screens, driven from the launcher by a person's taps (PROJECT.md jobs 1-6).
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    // ---------------------------------------------------------------- jobs

    @Test
    public void startShowsListNoticeAdsDrawerAndStartsService() throws Exception {
        start();

        assertTrue(content() instanceof CApplicationFragment);
        ListView list = activity.findViewById(R.id.flContent).findViewById(R.id.lvApplication);
        assertNotNull(list);
        assertTrue(rowTitles(list).contains(s(R.string.misscall_title)));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.flNotice) instanceof CNoticeFragment);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.flAds) instanceof CAdsFragment);
        assertEquals(s(R.string.menu_application), String.valueOf(activity.getActionBar().getTitle()));

        assertTrue(startedServices().contains(LMService.class.getName()));

        assertEquals(Arrays.asList(s(R.string.menu_application), s(R.string.menu_battery), s(R.string.menu_network),
                s(R.string.menu_system_status), s(R.string.advancedsettings_title), s(R.string.assistant_title),
                s(R.string.no_ads_title), s(R.string.share_title), s(R.string.faq_title), s(R.string.support_title),
                s(R.string.translate_title), s(R.string.check_updates_title)), drawerTitles());
    }

    @Test
    public void drawerOpensEachScreenAndBackReturnsThenDoubleBackExits() throws Exception {
        start();
        activity.onBackPressed(); // one Back on the list, then the user goes on: it must not count toward the exit
        assertFalse(activity.isFinishing());
        Object[][] screens = {
                {R.id.miBattery, CBatteryFragment.class}, {R.id.miNetwork, CNetworkConnectionFragment.class},
                {R.id.miSystemStatus, CSystemStatusFragment.class}, {R.id.miAdvancedSetting, CAdvancedSettingFragment.class},
                {R.id.miAssistant, CAssistantFragment.class}, {R.id.miUpgrade, CRemoveAdsFragment.class}};
        for (Object[] screen : screens) {
            drawer((Integer) screen[0]);
            assertEquals(screen[1], content().getClass());
            activity.onBackPressed();
            step();
            assertTrue("Back from " + screen[1] + ": " + content(), content() instanceof CApplicationFragment);
        }
        drawer(R.id.miBattery);
        drawer(R.id.miApplication);
        assertTrue(content() instanceof CApplicationFragment);

        drawer(R.id.miShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
        Intent view = null;
        for (int id : new int[] {R.id.miFaq, R.id.miSupport, R.id.miTranslate, R.id.miCheckUpdates}) {
            drawer(id);
            view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https", view.getData().getScheme());
        }
        assertEquals("Check updates names the installed version",
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, view.getData().getQueryParameter("v"));
        assertTrue(content() instanceof CApplicationFragment);

        activity.onBackPressed();
        assertEquals(s(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(backExits());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeMenuAlternatingThenDisableStoresModeAndStopsService() throws Exception {
        start();
        CSharedPref pref = new CSharedPref(app);

        chooseMode(R.id.miAlternating);
        assertEquals(EOperatingMode.ALTERNATING, pref.getOperatingMode());
        assertTrue(startedServices().contains(LMService.class.getName()));

        while (shadowOf(app).getNextStoppedService() != null) { }
        chooseMode(R.id.miDisable);
        assertEquals(EOperatingMode.DISABLE, pref.getOperatingMode());
        assertEquals(LMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(s(R.string.mode_disable), String.valueOf(optionsMenu().findItem(R.id.miMode).getTitle()));
    }

    // The same mode menu on the Battery, Network and System status lists
    @Test
    public void modeMenuOnTheOtherListsStopsAndStartsTheService() throws Exception {
        start();
        for (int screen : new int[] {R.id.miBattery, R.id.miNetwork, R.id.miSystemStatus}) {
            drawer(screen);
            while (shadowOf(app).getNextStoppedService() != null) { }
            startedServices();
            chooseMode(R.id.miDisable);
            assertEquals(LMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            assertFalse(startedServices().contains(LMService.class.getName()));
            chooseMode(R.id.miNormal);
            assertTrue(startedServices().contains(LMService.class.getName()));
        }
    }

    @Test
    public void appSettingStoresColourAndFlashRateAndTestLightsLed() throws Exception {
        start();
        tapRow(s(R.string.misscall_title));
        assertTrue(content() instanceof CSettingFragment);
        assertEquals(s(R.string.misscall_title), String.valueOf(activity.getActionBar().getTitle()));

        assertTrue(change(pref(R.string.setting_color_key), String.valueOf(EColor.BLUE.ordinal())));
        assertTrue(change(pref(R.string.setting_flashrate_key), String.valueOf(EFlashRate.SECOND_3.ordinal())));
        CSharedPref.MissedCall missedCall = new CSharedPref(app).new MissedCall();
        assertEquals(EColor.BLUE, missedCall.getColor());
        assertEquals(EFlashRate.SECOND_3, missedCall.getFlashRate());

        click(pref(R.string.setting_test_key));
        assertEquals(s(R.string.test_alert_message), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        Notification led = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getNotification(NotificationUtil.LED_NOTIFICATION_ID);
        assertNotNull(led);
        assertEquals(0xFF00007F, led.ledARGB); // blue 0000FF at the default (NORMAL) LED brightness: halved
        assertEquals(500, led.ledOnMS);
        assertEquals(2500, led.ledOffMS);
    }

    @Test
    public void keywordPageRefusesEmptyKeywordAndNewKeywordOpensItsOwnSetting() throws Exception {
        install("com.whatsapp", "WhatsApp", false);
        start();
        tapRow(s(R.string.whatsapp_title));
        assertTrue(content() instanceof CSettingFragment);

        assertFalse(change(addKeyword(), ""));
        assertEquals(s(R.string.keyword_empty_alert_message), latestDialogMessage());
        assertNull(new CSharedPref(app).getWhatsAppByKeyword());
        assertTrue(content() instanceof CSettingFragment);

        change(addKeyword(), "Family");
        assertTrue(content() instanceof CSettingByFragment);
        assertEquals("Family", String.valueOf(activity.getActionBar().getTitle()));
        assertTrue(change(pref(R.string.setting_color_key), String.valueOf(EColor.PURPLE.ordinal())));
        JSONObject family = new CSharedPref(app).getWhatsAppByKeyword().getJSONObject("Family");
        assertEquals(EColor.PURPLE.ordinal(), family.getInt(s(R.string.json_color)));
    }

    @Test
    public void pickedContactIsStoredAndOpensItsSetting() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        start();
        tapRow(s(R.string.misscall_title));
        pickContact("7");

        JSONObject contact = new CSharedPref(app).getMissedCallByContact().getJSONObject(Contacts.NAME);
        assertEquals(Contacts.NUMBER + ";", contact.getString(s(R.string.json_phone_number)));
        assertTrue(content() instanceof CSettingByFragment);
        assertEquals(Contacts.NAME, String.valueOf(activity.getActionBar().getTitle()));
    }

    @Test
    public void addAppListsLaunchableAppAndTapAddsItToTheList() throws Exception {
        install("com.example.chat", "Chat", true);
        start();
        tapRow(s(R.string.application_title));
        assertTrue(content() instanceof CAddAppFragment);

        ListView apps = content().getView().findViewById(R.id.lvAccountList);
        int position = indexOf(apps, "Chat");
        apps.performItemClick(apps.getAdapter().getView(position, null, apps), position, position);
        step();

        assertTrue(new CSharedPref(app).getAddedApp().has("com.example.chat"));
        assertTrue(content() instanceof CApplicationFragment);
        assertTrue(rowTitles(list()).contains("Chat"));
    }

    @Test
    public void addedAppKeywordOpensItsOwnSettingAndKeepsItsColour() throws Exception {
        install("com.example.chat", "Chat", true);
        start();
        tapRow(s(R.string.application_title));
        ListView apps = content().getView().findViewById(R.id.lvAccountList);
        int position = indexOf(apps, "Chat");
        apps.performItemClick(apps.getAdapter().getView(position, null, apps), position, position);
        step();
        tapRow("Chat");
        assertTrue(content() instanceof CSettingFragment);

        change(addKeyword(), "Boss");
        assertTrue(content() instanceof CSettingByFragment);
        assertEquals("Boss", String.valueOf(activity.getActionBar().getTitle()));
        assertTrue(change(pref(R.string.setting_color_key), String.valueOf(EColor.CYAN.ordinal())));
        JSONObject boss = new CSharedPref(app).getAddedApp().getJSONObject("com.example.chat")
                .getJSONObject(s(R.string.json_app_keyword)).getJSONObject("Boss");
        assertEquals(EColor.CYAN.ordinal(), boss.getInt(s(R.string.json_color)));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void keywordAlreadyThereOrWithAliasIsRefused() throws Exception {
        install("com.whatsapp", "WhatsApp", false);
        start();
        tapRow(s(R.string.whatsapp_title));
        change(addKeyword(), "Family");
        activity.onBackPressed();
        step();
        assertTrue(content() instanceof CSettingFragment);
        assertEquals("Family", String.valueOf(byTitle("Family").getTitle()));

        change(addKeyword(), " Family ");
        assertEquals(s(R.string.keyword_existed), ShadowToast.getTextOfLatestToast());
        assertTrue(content() instanceof CSettingFragment);

        assertFalse(change(addKeyword(), "me@home"));
        assertEquals(s(R.string.contain_alias_alert_message), latestDialogMessage());
        assertTrue(content() instanceof CSettingFragment);
        JSONObject stored = new CSharedPref(app).getWhatsAppByKeyword();
        assertEquals(1, stored.length());
        assertTrue(stored.has("Family"));

        // renaming another keyword to "Family" or to nothing is refused too, and its next rename leaves "Family" in place
        change(addKeyword(), "Work");
        assertFalse(change(pref(R.string.setting_edit_keyword_key), "Family"));
        assertEquals(s(R.string.keyword_existed), ShadowToast.getTextOfLatestToast());
        assertFalse(change(pref(R.string.setting_edit_keyword_key), " "));
        assertEquals(s(R.string.keyword_empty_alert_message), latestDialogMessage());
        change(pref(R.string.setting_edit_keyword_key), "Office");
        stored = new CSharedPref(app).getWhatsAppByKeyword();
        assertTrue(stored.has("Family"));
        assertTrue(stored.has("Office"));
        assertFalse(stored.has("Work"));
    }

    @Test
    public void contactAlreadyThereOrNotFoundIsRefused() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        start();
        tapRow(s(R.string.misscall_title));
        pickContact("7");
        activity.onBackPressed();
        step();
        assertTrue(content() instanceof CSettingFragment);

        pickContact("7");
        assertEquals(s(R.string.contact_existed), ShadowToast.getTextOfLatestToast());
        assertTrue(content() instanceof CSettingFragment);

        pickContact("8");
        assertEquals(s(R.string.cannot_add_contact), ShadowToast.getTextOfLatestToast());
        assertTrue(content() instanceof CSettingFragment);
        assertEquals(1, new CSharedPref(app).getMissedCallByContact().length());
    }

    @Test
    public void addAppIsRefusedOnceTwentyAppsAreAdded() throws Exception {
        install("com.example.chat", "Chat", true);
        CSharedPref pref = new CSharedPref(app);
        for (int i = 1; i <= 20; i++)
            pref.setAddedApp("com.example.app" + i, new JSONObject()
                    .put(s(R.string.json_app_name), "App " + i).put(s(R.string.json_added_time), String.valueOf(i)));
        start();
        assertTrue(rowTitles(list()).contains("App 20"));

        tapRow(s(R.string.application_title));
        assertEquals(s(R.string.add_app_limit_reached), ShadowToast.getTextOfLatestToast());
        assertTrue(content() instanceof CApplicationFragment);
        assertFalse(new CSharedPref(app).getAddedApp().has("com.example.chat"));
    }

    // ---------------------------------------------------------------- helpers

    // On the contact-setting page: tap "Add contact", and the contacts app answers with the contact of this id.
    private void pickContact(String id) {
        click(byTitle(s(R.string.add_contact_title)));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
        step();
    }

    private void start() throws Exception {
        activity = (MainActivity) LightManagerStart.launch().get();
        step();
    }

    private void step() {
        ShadowLooper.idleMainLooper();
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    private String s(int id) {
        return app.getString(id);
    }

    private Fragment content() {
        return activity.getFragmentManager().findFragmentById(R.id.flContent);
    }

    private ListView list() {
        return content().getView().findViewById(R.id.lvApplication);
    }

    private void drawer(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(id));
        step();
    }

    private List<String> drawerTitles() {
        List<String> titles = new ArrayList<>();
        addTitles(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu(), titles);
        return titles;
    }

    private static void addTitles(Menu menu, List<String> titles) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.hasSubMenu())
                addTitles(item.getSubMenu(), titles);
            else if (item.isVisible())
                titles.add(String.valueOf(item.getTitle()));
        }
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            names.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        return names;
    }

    private static List<String> rowTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView name = row.findViewById(R.id.tvName);
            titles.add(String.valueOf(name != null ? name.getText() : ((TextView) row).getText()));
        }
        return titles;
    }

    private static int indexOf(ListView list, String title) {
        int position = rowTitles(list).indexOf(title);
        assertTrue(title + " not in " + rowTitles(list), position >= 0);
        return position;
    }

    // A tap on a row of the application list (each row handles its own click).
    private void tapRow(String title) {
        ListView list = list();
        list.getAdapter().getView(indexOf(list, title), null, list).performClick();
        step();
    }

    private Menu optionsMenu() {
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu);
        return menu;
    }

    private void chooseMode(int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, optionsMenu().findItem(id));
        step();
    }

    private Preference pref(int key) {
        Preference p = ((PreferenceFragment) content()).findPreference(s(key));
        assertNotNull(s(key), p);
        return p;
    }

    private Preference byTitle(String title) {
        PreferenceGroup group = (PreferenceGroup) pref(R.string.setting_notification_by_key);
        for (int i = 0; i < group.getPreferenceCount(); i++)
            if (title.equals(String.valueOf(group.getPreference(i).getTitle())))
                return group.getPreference(i);
        throw new AssertionError(title + " not on screen");
    }

    private EditTextPreference addKeyword() {
        return (EditTextPreference) byTitle(s(R.string.add_keyword_title));
    }

    // The framework's change: ask the listener, then keep the value if it agreed.
    private boolean change(Preference p, Object value) {
        Preference.OnPreferenceChangeListener listener = p.getOnPreferenceChangeListener();
        boolean accepted = listener == null || listener.onPreferenceChange(p, value);
        if (accepted) {
            if (p instanceof ListPreference)
                ((ListPreference) p).setValue((String) value);
            else if (p instanceof EditTextPreference)
                ((EditTextPreference) p).setText((String) value);
            else if (p instanceof TwoStatePreference)
                ((TwoStatePreference) p).setChecked((Boolean) value);
        }
        step();
        return accepted;
    }

    private void click(Preference p) {
        p.getOnPreferenceClickListener().onPreferenceClick(p);
        step();
    }

    private static String latestDialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    // A second Back on the list exits the app (MainActivity calls System.exit); the exit is caught here.
    @SuppressWarnings("removal")
    private boolean backExits() {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkPermission(java.security.Permission perm, Object context) { }
        });
        try {
            activity.onBackPressed();
            return false;
        } catch (SecurityException exit) {
            return exit.getMessage().equals("exit 0");
        } finally {
            System.setSecurityManager(previous);
        }
    }

    // An installed app (and, if launchable, its MAIN/LAUNCHER activity).
    private void install(String pkg, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (launchable) {
            android.content.ComponentName main = new android.content.ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            try {
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    // The contacts provider with one contact and its phone number.
    public static class Contacts extends ContentProvider {
        static final String NAME = "Ada Lovelace";
        static final String NUMBER = "+15550100";

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[] {Phone.DATA});
                if (args != null && "7".equals(args[0]))
                    phones.addRow(new Object[] {NUMBER});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[] {Phone._ID, Phone.DISPLAY_NAME});
            if ("7".equals(uri.getLastPathSegment()))
                contacts.addRow(new Object[] {7, NAME});
            return contacts;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
