/*
 * Shows the list of notification sources and lets the user switch the operating mode. onCreateView
 * sets up an empty adapter. onResume starts the presenter held in a static field, and the showPage
 * callback fills the list from loadApplication. Rows depend on the operating mode stored in
 * CSharedPref, on which packages are installed and enabled, and on a JSON record of user-added
 * apps. Tapping a row goes through ApplicationItemListener to startSetting, or to startAddApp for
 * the final row, which has no application; either one swaps in a new fragment and builds its
 * presenter. The options menu clears alerts, restarts or stops the service, saves the new mode and
 * rebuilds the list, because row colors and the message rows depend on the mode.
 */
package com.dramevel.lightmanager.shared.views.application;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CAddAppData;
import com.dramevel.lightmanager.shared.data.CApplicationData;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;
import com.dramevel.lightmanager.shared.views.addapp.CAddAppFragment;
import com.dramevel.lightmanager.shared.views.addapp.CAddAppPresenter;
import com.dramevel.lightmanager.shared.views.setting.CSettingFragment;
import com.dramevel.lightmanager.shared.views.setting.CSettingPresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public class CApplicationFragment extends Fragment implements IApplicationContract.View {
    public static final String TAG = "CApplicationFragment";
    /**
     * Static, so every instance of this fragment shares one action bar and one presenter, and both
     * outlive any single instance; onCreateView replaces the action bar each time a view is built.
     */
    private static ActionBar m_ActionBar = null;
    /**
     * Must be set through setPresenter before onResume runs, because onResume calls start on it
     * with no null check.
     */
    private static IApplicationContract.Presenter m_Presenter = null;

    private Activity m_Activity;
    /**
     * The host activity, captured in onCreateView; every preference, icon, service and
     * string-resource call in this class goes through it, so none of them can run before the view
     * has been created.
     */
    private Context m_Context;
    private ListView m_LvApplication;
    private ApplicationAdapter m_ApplicationAdapter;
    /**
     * Found in onCreateOptionsMenu; its title always names the current mode, and every mode branch
     * in onOptionsItemSelected rewrites it, so the menu must be built before a selection arrives.
     */
    private MenuItem m_MiMode;

    /**
     * Supplies the operating mode and the added-app JSON; loadApplication asks it for the mode
     * again for each row rather than caching it.
     */
    private CSharedPref m_SharedPref;
    private CActiveNotification m_ActiveNotification;

    /**
     * Returns a bare fragment; the presenter is attached separately through setPresenter.
     */
    public static CApplicationFragment newInstance() {
        return new CApplicationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = null;

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        root = inflater.inflate(R.layout.application_frag, container, false);

        // Without this call the framework never invokes onCreateOptionsMenu, and the mode menu
        // would not appear.
        setHasOptionsMenu(true);
        m_Context = getActivity();

        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        m_ActionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();

        m_SharedPref = new CSharedPref(m_Context);

        m_ActiveNotification = new CActiveNotification(m_Context);

        m_LvApplication = (ListView)root.findViewById(R.id.lvApplication);
        // Starts with an empty vector so the ListView has a valid adapter before the presenter
        // fills it; m_ApplicationItemListener is a field initializer, so it is already non-null
        // when passed here.
        m_ApplicationAdapter = new ApplicationAdapter(new Vector<CApplicationData>(), m_ApplicationItemListener);
        m_LvApplication.setAdapter(m_ApplicationAdapter);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on every resume, not only at creation, so the title comes back whenever this
        // fragment returns to the foreground after another fragment replaced it.
        m_ActionBar.setTitle(R.string.menu_application);

        // Throws NullPointerException if setPresenter has not been called on any instance yet.
        m_Presenter.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mode, menu);

        m_MiMode = menu.findItem(R.id.miMode);
        // The title follows the stored mode. The switch has no default, so a mode outside these
        // four keeps the title defined in the menu resource.
        switch(m_SharedPref.getOperatingMode()) {
            case NORMAL:
                m_MiMode.setTitle(R.string.mode_normal);
                break;
            case ALTERNATING:
                m_MiMode.setTitle(R.string.mode_alternating);
                break;
            case SCREEN:
                m_MiMode.setTitle(R.string.mode_screen);
                break;
            case DISABLE:
                m_MiMode.setTitle(R.string.mode_disable);
                break;
        }
        // Below API 18 the screen item is removed from the mode submenu, so screen mode cannot be
        // chosen there; this assumes miMode carries a submenu.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            m_MiMode.getSubMenu().removeItem(R.id.miScreen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each mode branch runs the same steps in order: clear alerts, restart or stop the
        // service, save the mode, retitle, rebuild the list. The mode must be saved before
        // loadApplication runs, because that method reads it to pick each row's color and to
        // decide whether the MMS row appears.
        if (id == R.id.miNormal) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            m_SharedPref.setOperatintgMode(EOperatingMode.NORMAL);
            m_MiMode.setTitle(R.string.mode_normal);
            m_ApplicationAdapter.refreshList(loadApplication());

            // Requested only after the new mode is stored, so the backup request follows the saved
            // setting.
            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_normal) + ")");
        } else if (id == R.id.miAlternating) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            m_SharedPref.setOperatintgMode(EOperatingMode.ALTERNATING);
            m_MiMode.setTitle(R.string.mode_alternating);
            m_ApplicationAdapter.refreshList(loadApplication());

            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_alternating) + ")");
        } else if (id == R.id.miScreen) {
            // Only reachable on API 18 and up, because onCreateOptionsMenu removes this item below
            // that level.
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            m_SharedPref.setOperatintgMode(EOperatingMode.SCREEN);
            m_MiMode.setTitle(R.string.mode_screen);
            m_ApplicationAdapter.refreshList(loadApplication());

            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_screen) + ")");
        } else if (id == R.id.miDisable) {
            NotificationUtil.destroyAllAlert(m_Context);
            // Disable stops the service instead of restarting it. The list is still rebuilt, and
            // outside screen mode every row takes its color from getHexColorCode, exactly as in
            // normal mode.
            ServiceUtil.stopLMService(m_Context);

            m_SharedPref.setOperatintgMode(EOperatingMode.DISABLE);
            m_MiMode.setTitle(R.string.mode_disable);
            m_ApplicationAdapter.refreshList(loadApplication());

            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_disabled));
        } else if (id == R.id.miRestart) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            // Relaunch the activity one second from now, then close the current one
            AlarmManager mgr = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
            // RTC counts in wall-clock time and does not wake the device, so the relaunch fires at
            // current time plus 1000 ms, or when the device next wakes if it is asleep then. The
            // pending intent copies this activity's own launch intent.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(m_Context, 0, new Intent(getActivity().getIntent()), getActivity().getIntent().getFlags()));
            // From API 18 only the activity finishes. Below that the whole process exits with
            // status 2, which also drops static state such as the presenter before the alarm
            // relaunches the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                getActivity().finish();
            else
                System.exit(2);
        }

        // Every branch falls through to the base result, so none of these items is reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(IApplicationContract.Presenter presenter) {
        // Stored in the static field, so the newest presenter replaces the old one for every
        // instance.
        m_Presenter = presenter;
    }

    @Override
    public void showLoading(boolean bShow) {

    }

    @Override
    public void showPage() {
        // Rebuilds every row from scratch on each call; no row object from the previous list is
        // reused.
        m_ApplicationAdapter.refreshList(loadApplication());
    }

    /**
     * Receives the tapped row's description as szPackage. For user-added rows that is the package
     * name; for built-in rows it is the summary text.
     */
    @Override
    public void startSetting(EApplication eApplication, String szPackage) {
        CSettingFragment settingFrag = CSettingFragment.newInstance();
        ActivityUtil.replaceFragmentToActivitiy(getActivity().getFragmentManager(), settingFrag, R.id.flContent, true, "CSettingFragment");
        // The presenter is not kept here. It is built after the fragment has been placed in
        // flContent and is given that fragment as its view.
        new CSettingPresenter(eApplication, szPackage, settingFrag);
    }

    @Override
    public void startAddApp() {
        CAddAppFragment addAppFrag = CAddAppFragment.newInstance();
        ActivityUtil.replaceFragmentToActivitiy(getActivity().getFragmentManager(), addAppFrag, R.id.flContent, true, "CAddAppFragment");
        // As in startSetting, the presenter is created after the fragment is placed and is not
        // stored by this class.
        new CAddAppPresenter(addAppFrag);
    }

    /**
     * Builds the rows in a fixed order: missed call, message, MMS (not in screen mode), one row
     * per detected package group, then user-added apps sorted by the time they were added. The
     * add-app row always comes last. Every row's color comes from ColorUtil, using the icon-based
     * code in screen mode and the hex code otherwise.
     */
    private Vector<CApplicationData> loadApplication() {
        Vector<CApplicationData> vApplicationData = new Vector<>();
        CApplicationData ApplicationData;

        // The missed-call row does not depend on any installed package and is always first.
        ApplicationData = new CApplicationData();
        ApplicationData.setApplication(EApplication.MISSED_CALL);
        ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, EApplication.MISSED_CALL));
        ApplicationData.setName(getString(R.string.misscall_title));
        ApplicationData.setDesc(getString(R.string.misscall_summary));
        // This same two-way choice repeats for every row. For example, with the mode SCREEN,
        // getIconHexColorCode is used; with NORMAL, ALTERNATING or DISABLE, getHexColorCode is
        // called with null extras and false.
        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
            ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.MISSED_CALL, null));
        else
            ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.MISSED_CALL, null, null, false));
        vApplicationData.add(ApplicationData);

        // The message row is built here but added only after the mode switch below decides its
        // description.
        ApplicationData = new CApplicationData();
        ApplicationData.setApplication(EApplication.MESSAGE);
        ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, EApplication.MESSAGE));
        ApplicationData.setName(getString(R.string.message_title));
        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
            ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.MESSAGE, null));
        else
            ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.MESSAGE, null, null, false));

        // Kept in its own variable because it has to exist alongside the message row until the
        // switch decides whether it is added.
        CApplicationData MMSApplicationData = new CApplicationData();
        MMSApplicationData.setApplication(EApplication.MMS);
        MMSApplicationData.setLogo(AppUtil.getAppIcon(m_Context, EApplication.MMS));
        MMSApplicationData.setName(getString(R.string.mms_title));
        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
            MMSApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.MMS, null));
        else
            MMSApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.MMS, null, null, false));

        // In screen mode only the message row is added, with a summary that covers both SMS and
        // MMS, so the list is one row shorter. The MMS row's description is still set in that
        // case, but the row is discarded. In every other mode both rows are added with their own
        // summaries.
        switch(m_SharedPref.getOperatingMode()) {
            case NORMAL:
            case ALTERNATING:
            case DISABLE:
                ApplicationData.setDesc(getString(R.string.message_summary));
                MMSApplicationData.setDesc(getString(R.string.mms_summary));
                vApplicationData.add(ApplicationData);
                vApplicationData.add(MMSApplicationData);
                break;
            case SCREEN:
                ApplicationData.setDesc(getString(R.string.sms_mms_summary));
                MMSApplicationData.setDesc(getString(R.string.sms_mms_summary));
                vApplicationData.add(ApplicationData);
                break;
        }

        // From here on, each row appears only if its package check passes; a missing or disabled
        // package simply leaves that row out without affecting later rows.
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.gm")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.GMAIL);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.google.android.gm"));
            ApplicationData.setName(getString(R.string.gmail_title));
            ApplicationData.setDesc(getString(R.string.gmail_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.GMAIL, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.GMAIL, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        // Any one of these four packages is enough for the calendar row. The icon is requested by
        // EApplication rather than by a package name.
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.samsung.android.calendar")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.android.calendar")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.calendar")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.sonymobile.calendar")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.CALENDAR);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, EApplication.CALENDAR));
            ApplicationData.setName(getString(R.string.reminder_title));
            ApplicationData.setDesc(getString(R.string.reminder_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.CALENDAR, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.CALENDAR, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.talk")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.HANGOUTS);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.google.android.talk"));
            ApplicationData.setName(getString(R.string.gtalk_title));
            ApplicationData.setDesc(getString(R.string.gtalk_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.HANGOUTS, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.HANGOUTS, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        // This row needs both the package and API level 18 or higher; if either check fails,
        // nothing is added.
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.googlequicksearchbox")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ApplicationData = new CApplicationData();
                ApplicationData.setApplication(EApplication.GOOGLE_NOW);
                ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.google.android.googlequicksearchbox"));
                ApplicationData.setName(getString(R.string.googlenow_title));
                ApplicationData.setDesc(getString(R.string.googlenow_summary));
                if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                    ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.GOOGLE_NOW, null));
                else
                    ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.GOOGLE_NOW, null, null, false));
                vApplicationData.add(ApplicationData);
            }
        }

        // Any one of these seven packages is enough for the single email row; as with calendar,
        // the icon is requested by EApplication.
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.android.email")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.samsung.android.email.ui")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.samsung.android.email.provider")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.email")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.lge.email")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.motorola.motoemail")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.sonymobile.email")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.EMAIL);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, EApplication.EMAIL));
            ApplicationData.setName(getString(R.string.email_title));
            ApplicationData.setDesc(getString(R.string.email_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.EMAIL, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.EMAIL, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.facebook.katana")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.FACEBOOK);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.facebook.katana"));
            ApplicationData.setName(getString(R.string.facebook_title));
            ApplicationData.setDesc(getString(R.string.facebook_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.FACEBOOK, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.FACEBOOK, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.facebook.orca")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.MESSENGER);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.facebook.orca"));
            ApplicationData.setName(getString(R.string.messenger_title));
            ApplicationData.setDesc(getString(R.string.messenger_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.MESSENGER, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.MESSENGER, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.twitter.android")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.TWITTER);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.twitter.android"));
            ApplicationData.setName(getString(R.string.twitter_title));
            ApplicationData.setDesc(getString(R.string.twitter_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.TWITTER, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.TWITTER, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if(AppUtil.isAppExistAndEnabled(m_Context, "com.whatsapp")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.WHATSAPP);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.whatsapp"));
            ApplicationData.setName(getString(R.string.whatsapp_title));
            ApplicationData.setDesc(getString(R.string.whatsapp_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.WHATSAPP, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.WHATSAPP, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.bbm")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.BBM);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.bbm"));
            ApplicationData.setName(getString(R.string.bbm_title));
            ApplicationData.setDesc(getString(R.string.bbm_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.BBM, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.BBM, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "jp.naver.line.android")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.LINE);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "jp.naver.line.android"));
            ApplicationData.setName(getString(R.string.line_title));
            ApplicationData.setDesc(getString(R.string.line_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.LINE, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.LINE, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.jb.gosms")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.GO_SMS);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.jb.gosms"));
            ApplicationData.setName(getString(R.string.gosmspro_title));
            ApplicationData.setDesc(getString(R.string.gosmspro_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.GO_SMS, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.GO_SMS, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        // Either of the two package names enables the row, and the icon comes from EApplication
        // rather than from one package.
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.handcent.nextsms")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.handcent.app.nextsms")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.HANDCENT_SMS);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, EApplication.HANDCENT_SMS));
            ApplicationData.setName(getString(R.string.handcentsms_title));
            ApplicationData.setDesc(getString(R.string.handcentsms_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.HANDCENT_SMS, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.HANDCENT_SMS, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.p1.chompsms")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.CHOMP_SMS);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.p1.chompsms"));
            ApplicationData.setName(getString(R.string.chompsms_title));
            ApplicationData.setDesc(getString(R.string.chompsms_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.CHOMP_SMS, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.CHOMP_SMS, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.textra")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.TEXTRA_SMS);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.textra"));
            ApplicationData.setName(getString(R.string.textrasms_title));
            ApplicationData.setDesc(getString(R.string.textrasms_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.TEXTRA_SMS, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.TEXTRA_SMS, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        if (AppUtil.isAppExistAndEnabled(m_Context, "com.verizon.messaging.vzmsgs")) {
            ApplicationData = new CApplicationData();
            ApplicationData.setApplication(EApplication.VERIZON_MESSAGES);
            ApplicationData.setLogo(AppUtil.getAppIcon(m_Context, "com.verizon.messaging.vzmsgs"));
            ApplicationData.setName(getString(R.string.verizonmessages_title));
            ApplicationData.setDesc(getString(R.string.verizonmessages_summary));
            if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                ApplicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.VERIZON_MESSAGES, null));
            else
                ApplicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.VERIZON_MESSAGES, null, null, false));
            vApplicationData.add(ApplicationData);
        }

        // Any exception inside this block is swallowed. A failure while parsing happens before any
        // added row is appended, so no added apps are shown. A failure in the final loop keeps the
        // rows appended before it. The fixed rows above are unaffected either way.
        try {
            // Read below as an object keyed by package name. Each value is an object holding the
            // app name and the added time under the keys named by the json_app_name and
            // json_added_time string resources.
            JSONObject joAddedAppAll = m_SharedPref.getAddedApp();

            if (joAddedAppAll != null) {
                Iterator iteratorAll;
                String key;
                Vector<CAddAppData> vAddAppData = new Vector<>();
                CAddAppData addAppData;
                iteratorAll = joAddedAppAll.keys();
                while(iteratorAll.hasNext()) {
                    key = iteratorAll.next().toString();

                    // getJSONObject throws JSONException when a value is not an object. The throw
                    // ends the whole block through the catch and hides every added app, not just
                    // that one.
                    JSONObject joAddedApp = joAddedAppAll.getJSONObject(key);
                    if (joAddedApp != null) {
                        addAppData = new CAddAppData();
                        String appName = joAddedApp.getString(m_Context.getString(R.string.json_app_name));
                        addAppData.setAppName(appName);
                        addAppData.setPackageName(key);
                        // The added time is stored as a string. For example "1500" becomes 1500L,
                        // while a non-numeric value throws NumberFormatException and ends the
                        // block.
                        addAppData.setAddedTime(Long.parseLong(joAddedApp.getString(m_Context.getString(R.string.json_added_time))));
                        vAddAppData.add(addAppData);
                    }
                }

                // Orders added apps from oldest to newest. It compares instead of subtracting, so
                // two long values far apart cannot overflow into a wrong sign. For example, times
                // 500 and 200 put the 200 app first. Collections.sort is stable, so equal times
                // keep the JSON key order.
                Collections.sort(vAddAppData, new Comparator<CAddAppData>() {
                    @Override
                    public int compare(CAddAppData caa1, CAddAppData caa2) {
                        int retVal = 0;
                        if(caa1.getAddedTime() < caa2.getAddedTime()) {
                            retVal = -1;
                        } else if(caa1.getAddedTime() > caa2.getAddedTime()) {
                            retVal = 1;
                        }
                        return retVal;
                    }
                });

                // Every added app shares EApplication.ADDED_APP1, so rows are told apart by
                // package. The package goes into the description, which the click handler passes
                // to startSetting as szPackage.
                for(CAddAppData ade : vAddAppData) {
                    CApplicationData ad = new CApplicationData();
                    ad.setApplication(EApplication.ADDED_APP1);
                    ad.setLogo(AppUtil.getAppIcon(m_Context, ade.getPackageName()));
                    ad.setName(ade.getAppName());
                    ad.setDesc(ade.getPackageName());
                    if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
                        ad.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.ADDED_APP1, ade.getPackageName()));
                    else
                        ad.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.ADDED_APP1, ade.getPackageName(), null, false));
                    vApplicationData.add(ad);
                }
            }
        } catch (Exception e) {
        }

        // Has no application set. That null is what makes the click handler route to startAddApp,
        // and this row is always appended last.
        ApplicationData = new CApplicationData();
        ApplicationData.setName(getString(R.string.application_title));
        ApplicationData.setDesc(getString(R.string.application_summary));
        vApplicationData.add(ApplicationData);

        return vApplicationData;
    }

    /**
     * Created as a field initializer, so it exists before onCreateView hands it to the adapter. It
     * routes taps to the screen matching the row.
     */
    ApplicationItemListener m_ApplicationItemListener = new ApplicationItemListener() {
        @Override
        public void onItemClickListener(CApplicationData applicationData) {
            // Only the final add-app row has a null application; every other row goes to its
            // settings screen with its description as the package argument.
            if(applicationData.getApplication() != null)
                startSetting(applicationData.getApplication(), applicationData.getDesc());
            else
                startAddApp();
        }
    };

    /**
     * Lets the adapter report taps without holding a reference to the fragment.
     */
    public interface ApplicationItemListener {
        void onItemClickListener(CApplicationData applicationData);
    }

    /**
     * Static, so it holds no implicit reference to the fragment; all fragment behavior reaches it
     * through the listener passed in.
     */
    private static class ApplicationAdapter extends BaseAdapter {
        private Vector<CApplicationData> m_VApplicationData;
        private ApplicationItemListener m_Listener;

        public ApplicationAdapter(Vector<CApplicationData> vApplicationData, ApplicationItemListener listener) {
            setList(vApplicationData);
            m_Listener = listener;
        }

        /**
         * Replaces the vector reference rather than copying its contents, then tells the ListView
         * to redraw. The caller must not keep mutating the vector it passed in.
         */
        public void refreshList(Vector<CApplicationData> vApplicationData) {
            setList(vApplicationData);
            notifyDataSetChanged();
        }

        private void setList(Vector<CApplicationData> vApplicationData) {
            m_VApplicationData = vApplicationData;
        }

        @Override
        public int getCount() {
            // Zero before the first refresh, since the constructor is given an empty vector.
            return m_VApplicationData.size();
        }

        @Override
        public CApplicationData getItem(int i) {
            return m_VApplicationData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable when the list is rebuilt.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            ImageView ivLogo;
            TextView tvName;
            TextView tvDesc;
            View vColorBar;

            // Reuses the recycled row view when the ListView offers one and inflates a new row
            // only when none is available. Every field is then rebound, so no content from the
            // recycled row remains.
            if(view == null) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(R.layout.application_item, viewGroup, false);
            }
            final CApplicationData applicationData = getItem(i);

            ivLogo = (ImageView)view.findViewById(R.id.ivLogo);
            tvName = (TextView)view.findViewById(R.id.tvName);
            tvDesc = (TextView)view.findViewById(R.id.tvDesc);
            vColorBar = view.findViewById(R.id.vColorBar);

            ivLogo.setImageDrawable(applicationData.getLogo());
            tvName.setText(applicationData.getName());
            tvDesc.setText(applicationData.getDesc());
            vColorBar.setBackgroundColor(applicationData.getColor());

            // A new click listener is attached on every bind, capturing the final applicationData.
            // A recycled view therefore always reports the item it currently shows, not the one it
            // showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_Listener.onItemClickListener(applicationData);
                }
            });

            return view;
        }
    }
}
