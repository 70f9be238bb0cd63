package com.dramevel.lightmanager.shared.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreBillingStandIn;
import com.dramevel.lightmanager.ads.AdNetworkStandIn;
import com.dramevel.lightmanager.shared.LightManagerStart;
import com.dramevel.lightmanager.shared.MainActivity;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.CPackageName;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.services.LMService;
import com.dramevel.lightmanager.shared.views.addaccount.CAddAccountFragment;
import com.dramevel.lightmanager.shared.views.appicon.CAppIconActivity;
import com.dramevel.lightmanager.shared.views.assistant.CAssistantFragment;
import com.dramevel.lightmanager.shared.views.removeads.CRemoveAdsFragment;
import com.dramevel.lightmanager.shared.views.setting.CSettingFragment;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

// The upgrade page and ads, the assistant, the notice, adding a Gmail account and the app-icon
// activity, each reached from the launcher by a person's taps.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    // ---- Upgrade / ads ----

    @Test
    public void upgradeUnpaidKeepsAdsOpensProStorePageAndRefusesDonation() throws Exception {
        MainActivity activity = launchMain();
        assertTrue("the banner is shown", bannerShown(activity));

        drawer(activity, R.id.miUpgrade);
        CRemoveAdsFragment upgrade = (CRemoveAdsFragment) content(activity);
        // Robolectric hands back started activities oldest first, so the launch's own starts are
        // cleared here and the next read is the one the tap started.
        drainStartedActivities();
        tap(upgrade, pref(upgrade, R.string.no_ads_key));
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertNotNull("No ads opens the store", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(CPackageName.LIGHT_MANAGER_PRO, store.getData().getQueryParameter("id"));

        tap(upgrade, pref(upgrade, R.string.donation_key));
        assertEquals(activity.getString(R.string.donation_fail), ShadowToast.getTextOfLatestToast());
        assertTrue("still unpaid: the banner stays", bannerShown(activity));
    }

    // Rule: an owned remove-ads SKU removes the ads at the next start, the drawer offers "Donate" and the upgrade
    // page greys out "No ads".
    @Test
    public void ownedRemoveAdsRemovesAdsAtNextStart() throws Exception {
        MainActivity first = launchMain();
        assertTrue(bannerShown(first));

        PlayStoreBillingStandIn store = new PlayStoreBillingStandIn();
        store.markOwned(MainActivity.REMOVE_ADS_KEY);
        MainActivity next = startAgain(store);
        assertFalse("no banner once remove_ads is owned", bannerShown(next));
        // The ad frame is collapsed to a height of 0, not only left with no banner inside it.
        assertEquals(0, next.findViewById(R.id.flAds).getLayoutParams().height);
        NavigationView nav = next.findViewById(R.id.nav_view);
        assertEquals(next.getString(R.string.donate), nav.getMenu().findItem(R.id.miUpgrade).getTitle().toString());

        drawer(next, R.id.miUpgrade);
        CRemoveAdsFragment upgrade = (CRemoveAdsFragment) content(next);
        assertFalse(pref(upgrade, R.string.no_ads_key).isEnabled());
        assertEquals(next.getString(R.string.donate), next.getActionBar().getTitle().toString());
    }

    // ---- Assistant ----

    @Test
    public void assistantShowsQuestionRightThenAnswerLeft() throws Exception {
        MainActivity activity = launchMain();
        drawer(activity, R.id.miAssistant);
        CAssistantFragment assistant = (CAssistantFragment) content(activity);
        ListView conversation = find(assistant.getView(), ListView.class);
        int before = conversation.getAdapter().getCount();

        find(assistant.getView(), EditText.class).setText("How do I change the LED colour?");
        find(assistant.getView(), ImageButton.class).performClick();
        // The question row is added at once when the button is clicked, before the looper runs.
        assertEquals(before + 1, conversation.getAdapter().getCount());
        View question = row(conversation, before);
        assertEquals("How do I change the LED colour?", message(question));
        assertEquals(Gravity.RIGHT, side(question));

        // The answer is posted to the main looper, so its row only appears after the looper idles.
        ShadowLooper.idleMainLooper();
        assertEquals(before + 2, conversation.getAdapter().getCount());
        View answer = row(conversation, before + 1);
        assertTrue(message(answer).length() > 0);
        assertEquals(Gravity.LEFT, side(answer));
        // This runs after the answer has arrived, so it checks that the input is empty once the
        // exchange is done.
        assertEquals("", find(assistant.getView(), EditText.class).getText().toString());
    }

    // ---- Notice ----

    @Test
    public void noticeAsksToLiftBatteryOptimizationThenHides() throws Exception {
        ActivityController<? extends Activity> controller = LightManagerStart.launch();
        Activity activity = controller.get();
        View notice = activity.findViewById(R.id.llNotice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(activity.getString(R.string.battery_optimization_notice), text(activity, R.id.tvNotice));

        drainStartedActivities();
        activity.findViewById(R.id.btnNotice).performClick();
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());

        // The user allows it and comes back
        PowerManager pm = (PowerManager) app().getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        // The notice is checked again on pause and resume, as when the user returns from the
        // settings page.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, notice.getVisibility());
    }

    // Rule: the first missing requirement is the one shown: notification access before app notifications, each
    // button opening its own settings page.
    @Test
    public void noticeShowsFirstMissingRequirement() throws Exception {
        ActivityController<? extends Activity> controller = LightManagerStart.launch();
        Activity activity = controller.get();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        // An empty listener list means no notification listener holds access.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.notification_access_required), text(activity, R.id.tvNotice));
        drainStartedActivities();
        activity.findViewById(R.id.btnNotice).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        LightManagerStart.grantNotificationAccess();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.app_notification_required), text(activity, R.id.tvNotice));
        // There is no drain here: the first click's intent was already taken at the read above, so
        // the next one read is this click's, as long as nothing else was started in between.
        activity.findViewById(R.id.btnNotice).performClick();
        Intent appSettings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, appSettings.getAction());
        assertEquals(activity.getPackageName(), appSettings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    // ---- Add account ----

    @Test
    public void addAccountListsGmailAccountsAndStoresTheTappedOne() throws Exception {
        installGmail();
        // This account type is the one the test expects the Gmail account list to show.
        shadowOf(AccountManager.get(app())).addAccount(new Account("me@imap.example", "com.google.android.gm.legacyimap"));
        MainActivity activity = openGmailAddAccount();

        CAddAccountFragment addAccount = (CAddAccountFragment) content(activity);
        ListView accounts = addAccount.getView().findViewById(R.id.lvAccountList);
        assertEquals(1, accounts.getAdapter().getCount());
        assertEquals("me@imap.example", accounts.getAdapter().getItem(0).toString());

        // The row view comes fresh from the adapter rather than from the list's children. Position
        // and id are both 0.
        accounts.performItemClick(accounts.getAdapter().getView(0, null, accounts), 0, 0);
        settle(activity);
        JSONObject stored = new CSharedPref(activity).getGmailByAccount().getJSONObject("me@imap.example");
        // The enable flag is stored as the string "1", not as a boolean.
        assertEquals("1", stored.getString(activity.getString(R.string.json_enable)));
        assertEquals(activity.getString(R.string.gmail_flashrate_defaultvalue), stored.getString(activity.getString(R.string.json_flash_rate)));
        assertTrue("its setting opens", content(activity) instanceof CSettingByFragment);
    }

    // Rule: with no Gmail-app account the page says so and goes back; an account stored before is not added twice.
    @Test
    public void addAccountWithoutAccountsOrTwiceChangesNothing() throws Exception {
        installGmail();
        MainActivity activity = openGmailAddAccount();
        assertEquals(activity.getString(R.string.no_gmail_account), ShadowToast.getTextOfLatestToast());
        assertTrue("back on the Gmail setting", content(activity) instanceof CSettingFragment);

        // The second test uses the pop3 type. Both this type and legacyimap are expected to be
        // listed.
        shadowOf(AccountManager.get(app())).addAccount(new Account("me@imap.example", "com.google.android.gm.pop3"));
        // The account is stored beforehand with the flag at "0". If the second add overwrote it,
        // the flag would read "1" and the final check would fail.
        JSONObject mine = new JSONObject().put(activity.getString(R.string.json_enable), "0");
        new CSharedPref(activity).setGmailByAccount("me@imap.example", mine);
        // The same fragment is read twice: once to tap on it and once to find the preference on
        // it.
        tap((PreferenceFragment) content(activity), titled((PreferenceFragment) content(activity), R.string.add_account_title));
        ListView accounts = content(activity).getView().findViewById(R.id.lvAccountList);
        accounts.performItemClick(accounts.getAdapter().getView(0, null, accounts), 0, 0);
        settle(activity);
        assertEquals(activity.getString(R.string.account_existed), ShadowToast.getTextOfLatestToast());
        assertEquals("0", new CSharedPref(activity).getGmailByAccount().getJSONObject("me@imap.example")
                .getString(activity.getString(R.string.json_enable)));
    }

    // ---- App-icon activity ----

    @Test
    public void appIconChoiceIsStoredAndRestartsTheService() throws Exception {
        launchMain();
        Intent appIconIntent = appNotificationContentIntent();
        assertEquals(CAppIconActivity.class.getName(), appIconIntent.getComponent().getClassName());

        CAppIconActivity appIcon = Robolectric.buildActivity(CAppIconActivity.class, appIconIntent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Starts from the launch are cleared so that the next read is the service restarted by the
        // choice.
        drainStartedServices();
        shadowOf(dialog).clickOnItem(3); // "Show transparent icon (foreground)"
        ShadowLooper.idleMainLooper();

        CSharedPref pref = new CSharedPref(appIcon);
        assertEquals(3, pref.getAppNotificationIcon());
        assertTrue(pref.isAppNotificationIconConfigured());
        Intent restarted = shadowOf(app()).getNextStartedService();
        assertNotNull("LMService restarted", restarted);
        assertEquals(LMService.class.getName(), restarted.getComponent().getClassName());
        assertTrue(appIcon.isFinishing());

        // From now on the app notification opens the app itself
        assertEquals(MainActivity.class.getName(), appNotificationContentIntent().getComponent().getClassName());
    }

    // Rule: Cancel closes the activity and leaves the icon unconfigured (the notification keeps asking).
    @Test
    public void appIconCancelStoresNothing() throws Exception {
        launchMain();
        CAppIconActivity appIcon = Robolectric.buildActivity(CAppIconActivity.class, appNotificationContentIntent()).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new CSharedPref(appIcon).isAppNotificationIconConfigured());
        assertTrue(appIcon.isFinishing());
        // The notification still targets the icon activity, so the user is asked again.
        assertEquals(CAppIconActivity.class.getName(), appNotificationContentIntent().getComponent().getClassName());
    }

    // ---- helpers ----

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static MainActivity launchMain() throws Exception {
        MainActivity activity = (MainActivity) LightManagerStart.launch().get();
        settle(activity);
        return activity;
    }

    public static void settle(Activity activity) {
        // The first idle runs posted work, which may commit fragment transactions. Those are then
        // applied at once, and the second idle runs whatever the new fragments posted in turn.
        ShadowLooper.idleMainLooper();
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    public static void drawer(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The selection handler is called directly, without opening the drawer or waiting for its
        // animation.
        activity.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        settle(activity);
    }

    public static Fragment content(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.flContent);
    }

    public static Preference pref(PreferenceFragment fragment, int keyId) {
        Preference preference = fragment.findPreference(fragment.getString(keyId));
        // The failure message is the key's string, so a missing preference is named in the output.
        assertNotNull(fragment.getString(keyId), preference);
        return preference;
    }

    // A tap on the row of the preference in the page's list
    public static void tap(PreferenceFragment fragment, Preference preference) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // This is an identity comparison: the adapter's items are the Preference objects
            // themselves.
            if (adapter.getItem(i) == preference) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                settle(fragment.getActivity());
                return;
            }
        }
        // This is reached when the preference is not a row in the list, for example when it is
        // absent from the screen.
        fail("not on the page: " + preference.getTitle());
    }

    public static void drainStartedActivities() {
        // The loop has no body because each call removes one intent. It stops when the queue is
        // empty.
        while (shadowOf(app()).getNextStartedActivity() != null) { }
    }

    static void drainStartedServices() {
        while (shadowOf(app()).getNextStartedService() != null) { }
    }

    /**
     * The search is depth first and includes the root. It returns the first match in child order,
     * or null when there is none.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static boolean bannerShown(Activity activity) {
        List<TextView> texts = new ArrayList<>();
        collect(activity.findViewById(R.id.flAds), texts);
        for (TextView tv : texts)
            if (AdNetworkStandIn.BANNER_TEXT.contentEquals(tv.getText()) && tv.isShown())
                return true;
        return false;
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView)
            out.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    // The next start of the app from the launcher, the store now answering with the given purchases
    private static MainActivity startAgain(PlayStoreBillingStandIn store) {
        // The app's billing bind is answered with the given store as the binder. The action and
        // package must match the intent the app binds with, or the binding is not routed here.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        // This is the same launcher intent a home screen sends, so the activity starts as a fresh
        // launch.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), MainActivity.class.getName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        settle(activity);
        return activity;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String message(View row) {
        return ((TextView) row.findViewById(R.id.tvMessage)).getText().toString();
    }

    private static int side(View row) {
        // In left-to-right layout, START and END resolve to LEFT and RIGHT, and the mask keeps
        // only the horizontal bits. For example, END|CENTER_VERTICAL becomes RIGHT (5), and START
        // becomes LEFT (3).
        return Gravity.getAbsoluteGravity(((LinearLayout) row).getGravity(), View.LAYOUT_DIRECTION_LTR)
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void installGmail() {
        // The app only lists Gmail when a package with this name is installed and enabled.
        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        gmail.applicationInfo = new ApplicationInfo();
        gmail.applicationInfo.packageName = gmail.packageName;
        gmail.applicationInfo.enabled = true;
        shadowOf(app().getPackageManager()).installPackage(gmail);
    }

    // Applications list → Gmail → "Add account"
    private static MainActivity openGmailAddAccount() throws Exception {
        MainActivity activity = launchMain();
        ListView apps = activity.findViewById(R.id.lvApplication);
        View gmailRow = null;
        // The loop stops at the first row whose name matches the Gmail title.
        for (int i = 0; i < apps.getAdapter().getCount() && gmailRow == null; i++) {
            View row = apps.getAdapter().getView(i, null, apps);
            if (activity.getString(R.string.gmail_title).contentEquals(((TextView) row.findViewById(R.id.tvName)).getText()))
                gmailRow = row;
        }
        assertNotNull("Gmail in the list", gmailRow);
        // The click goes to the row's own listener. The row is detached, so the list's item-click
        // path is not used.
        gmailRow.performClick();
        settle(activity);
        PreferenceFragment setting = (PreferenceFragment) content(activity);
        tap(setting, titled(setting, R.string.add_account_title));
        return activity;
    }

    public static Preference titled(PreferenceFragment fragment, int titleId) {
        Preference found = titled(fragment.getPreferenceScreen(), fragment.getString(titleId));
        assertNotNull(fragment.getString(titleId), found);
        return found;
    }

    public static Preference titled(PreferenceGroup group, String title) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            // Preferences without a title are skipped. The search descends into nested groups and
            // returns the first match found.
            if (p.getTitle() != null && title.contentEquals(p.getTitle()))
                return p;
            if (p instanceof PreferenceGroup) {
                Preference inner = titled((PreferenceGroup) p, title);
                if (inner != null)
                    return inner;
            }
        }
        return null;
    }

    // Android creates LMService (started by the app); its persistent notification's content intent
    private static Intent appNotificationContentIntent() {
        // create() makes the service post its foreground notification. The content intent is read
        // back from the PendingIntent it holds.
        LMService service = Robolectric.buildService(LMService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull("app notification", notification);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
