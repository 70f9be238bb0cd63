/*
 * Per-application alert settings screen. onCreate inflates R.xml.setting, looks up every widget
 * and attaches its listeners. showSetting, run through the View contract, fills those widgets from
 * CSharedPref for m_Presenter.getApplication(), removes the ones that do not apply, then rebuilds
 * the per-contact, per-account, per-keyword or per-percentage rows. Each change listener switches
 * on the same EApplication and writes the new value into the matching CSharedPref section, or, for
 * the twenty added-app slots, into that package's JSON object, then calls AppUtil.requestBackup.
 * Sub-screens replace the fragment in R.id.flContent with a new fragment and presenter pair pushed
 * onto the back stack. setPresenter must run before any listener fires or onResume runs, because
 * nearly every path dereferences m_Presenter.
 */
package com.dramevel.lightmanager.shared.views.setting;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.MainActivity;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EChargedThreshold;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFiltering;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EIconLocation;
import com.dramevel.lightmanager.shared.constants.ELowThreshold;
import com.dramevel.lightmanager.shared.constants.ENoSignalTrigger;
import com.dramevel.lightmanager.shared.constants.ENoWifiTrigger;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.constants.EPriority;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;
import com.dramevel.lightmanager.shared.views.addaccount.CAddAccountFragment;
import com.dramevel.lightmanager.shared.views.addaccount.CAddAccountPresenter;
import com.dramevel.lightmanager.shared.views.colorpicker.ColorPickerPreference;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByFragment;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByPresenter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings preference fragment. Sets up the preference widgets and their
 * change and click listeners for the notification settings.
 */
public class CSettingFragment extends PreferenceFragment implements ISettingContract.View {

    public static final String TAG = "CSettingFragment";

    /**
     * Source of the current EApplication and, for added apps, the package name; also runs start,
     * testAlert and cancelAlert. It is injected through setPresenter rather than built here. Every
     * listener and showSetting read it on each call instead of caching the application, so a
     * presenter swap takes effect on the next callback.
     */
    private ISettingContract.Presenter m_Presenter;

    /**
     * Application context taken in onCreate and passed to CSharedPref, AppUtil, ServiceUtil and
     * Toast. Dialogs are built with getActivity() instead, because an AlertDialog needs an
     * activity context to attach its window.
     */
    private Context m_Context;
    /**
     * Storage facade built once in onCreate. Settings are written through short-lived inner
     * section objects such as m_SharedPref.new Gmail(), created anew on every call. Added apps
     * live in one JSON object keyed by package name and are read and written as a whole through
     * getAddedApp and setAddedApp.
     */
    private CSharedPref m_SharedPref;

    /**
     * Root screen of the inflated XML. The only child ever removed from it is
     * m_PcSettingNotificationBy, taken off whole when an application has no per-item list or the
     * API level cannot support it.
     */
    private PreferenceScreen m_PsSettingPage;
    /**
     * Category that holds every per-application widget. showSetting calls removePreference on it
     * to hide widgets that do not apply. Nothing in this class adds a removed widget back, so
     * removals last for the life of this fragment instance, including across later showSetting
     * calls.
     */
    private PreferenceCategory m_PcSetting;
    /**
     * Row that deletes the current added app. It is removed in every built-in case of showSetting,
     * so it remains only for the ADDED_APP slots.
     */
    private PreferenceScreen m_PsSettingRemoveList;
    /**
     * Master switch for the current application. Its listener stores the flag and then calls
     * setSettingEnabled, which greys out most other widgets while the switch is off.
     */
    private SwitchPreference m_SpSettingEnable;
    /**
     * Opens a multi-choice dialog of trigger conditions. showSetting keeps it only for NO_SIGNAL,
     * and for NO_WIFI on API 23 and above.
     */
    private PreferenceScreen m_PsSettingTriggerCondition;
    /**
     * LED flash-rate list. Its entry values are EFlashRate ordinals as text. It is disabled with a
     * not-supported summary whenever AppUtil.isLightManager2 is true.
     */
    private ListPreference m_LpSettingFlashRate;
    /**
     * Threshold list that showSetting keeps only for BATTERY_LOW. Its values are ELowThreshold
     * ordinals.
     */
    private ListPreference m_LpBatteryLowThreshold;
    /**
     * Threshold list that showSetting keeps only for BATTERY_CHARGED. Its values are
     * EChargedThreshold ordinals.
     */
    private ListPreference m_LpBatteryChargedThreshold;
    /**
     * LED colour list whose values are EColor ordinals. When the stored colour is EColor.CUSTOM,
     * the picker below is enabled by setSettingEnabled.
     */
    private ListPreference m_LpSettingColor;
    /**
     * Custom LED colour picker. Its summary shows the stored hex string, and it is enabled only
     * while the application is enabled and its colour is EColor.CUSTOM.
     */
    private ColorPickerPreference m_CppSettingCustomColor;
    /**
     * Icon colour list. It survives only in SCREEN operating mode, because showSetting removes it
     * in every other mode and for battery and state events.
     */
    private ListPreference m_LpSettingIconColor;
    /**
     * Custom icon colour picker, with the same enabling rule as the LED picker but keyed on the
     * stored icon colour.
     */
    private ColorPickerPreference m_CppSettingIconCustomColor;
    /**
     * Icon location list of EIconLocation ordinals. Like the icon colour widgets, it is kept only
     * in SCREEN mode.
     */
    private ListPreference m_LpSettingIconLocation;
    /**
     * Invert switch. showSetting keeps it only for NO_SIGNAL, MOBILE_DATA_ON, WIFI_ON,
     * WIFI_HOTSPOT_ON, GPS_ON and NFC_ON, and retitles it for each of them.
     */
    private SwitchPreference m_SpSettingInvert;
    /**
     * Priority list whose entry values are EPriority numbers rather than positions. It is removed
     * below API 23, and in SCREEN mode for battery and state events.
     */
    private ListPreference m_LpSettingPriority;
    /**
     * Message filtering list, kept only for MESSAGE and MMS below API 22. On API 17 and below its
     * entries are swapped for the old arrays.
     */
    private ListPreference m_LpSettingFiltering;
    private ColorBoxPreference m_CbpSettingBy;
    /**
     * Category rebuilt from scratch by showSettingNotificationBy. Its title, set in showSetting,
     * says whether rows are contacts, accounts, keywords or charging percentages.
     */
    private PreferenceCategory m_PcSettingNotificationBy;
    /**
     * Switch kept only for GMAIL, HANGOUTS, GOOGLE_NOW and EMAIL, and only in NORMAL mode on API
     * 18 and above.
     */
    private SwitchPreference m_SpAllowRecreate;
    /**
     * Switch that never stays on. A click sets it back to unchecked and opens the system
     * notification-listener settings.
     */
    private SwitchPreference m_SpPersonalEmail;
    /**
     * Row that fires a test alert through the presenter. It is disabled together with the
     * application.
     */
    private PreferenceScreen m_PsSettingTest;

    /**
     * Creates the fragment without a presenter. setPresenter has to be called before onResume,
     * which calls m_Presenter.start().
     */
    public static CSettingFragment newInstance() {
        return new CSettingFragment();
    }

    /**
     * Inflates the XML, caches every widget and attaches listeners; widget values are filled later
     * by showSetting. Each cast assumes the XML declares that key with that widget type. A key
     * missing from the XML gives null, and the matching setOn...Listener call below then throws
     * NullPointerException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findPreference calls, since those search the hierarchy this call
        // builds.
        addPreferencesFromResource(R.xml.setting);

        // Needs the fragment to be attached, because getActivity() returns null before attachment.
        m_Context = getActivity().getApplicationContext();
        // Created after m_Context, since CSharedPref is built from it.
        m_SharedPref = new CSharedPref(m_Context);

        // Keys come from string resources, so each key here must match the android:key in
        // R.xml.setting for the cast and lookup to succeed.
        m_PsSettingPage = (PreferenceScreen) findPreference(getString(R.string.setting_page_key));
        m_PcSetting = (PreferenceCategory) findPreference(getString(R.string.setting_pc_key));
        m_SpSettingEnable = (SwitchPreference) findPreference(getString(R.string.setting_enable_key));
        m_LpSettingFlashRate = (ListPreference) findPreference(getString(R.string.setting_flashrate_key));
        m_LpBatteryLowThreshold = (ListPreference) findPreference(getString(R.string.lowbattery_threshold_key));
        m_LpBatteryChargedThreshold = (ListPreference) findPreference(getString(R.string.chargedbattery_threshold_key));
        m_LpSettingColor = (ListPreference) findPreference(getString(R.string.setting_color_key));
        m_CppSettingCustomColor = (ColorPickerPreference) findPreference(getString(R.string.setting_custom_color_key));
        m_LpSettingIconColor = (ListPreference) findPreference(getString(R.string.setting_icon_color_key));
        m_CppSettingIconCustomColor = (ColorPickerPreference) findPreference(getString(R.string.setting_icon_custom_color_key));
        m_SpPersonalEmail = (SwitchPreference) findPreference(getString(R.string.setting_personal_email_enable_key));
        m_SpAllowRecreate = (SwitchPreference) findPreference(getString(R.string.setting_allow_recreate_key));
        m_LpSettingFiltering = (ListPreference) findPreference(getString(R.string.setting_filtering_key));
        m_LpSettingIconLocation = (ListPreference) findPreference(getString(R.string.setting_iconloc_key));
        // ColorBoxPreference is a type from this package. It is used both for this fixed row and
        // for the per-item rows created in showSettingNotificationBy.
        m_CbpSettingBy = (ColorBoxPreference) findPreference(getString(R.string.setting_by_key));
        m_PsSettingTriggerCondition = (PreferenceScreen) findPreference(getString(R.string.setting_trigger_condition_key));
        m_SpSettingInvert = (SwitchPreference) findPreference(getString(R.string.setting_invert_key));
        m_LpSettingPriority = (ListPreference) findPreference(getString(R.string.setting_priority_key));
        m_PsSettingRemoveList = (PreferenceScreen) findPreference(getString(R.string.setting_remove_list_key));
        m_PsSettingTest = (PreferenceScreen) findPreference(getString(R.string.setting_test_key));
        m_PcSettingNotificationBy = (PreferenceCategory) findPreference(getString(R.string.setting_notification_by_key));

        // Stores the new enabled flag in the current application's section, then calls
        // setSettingEnabled so the dependent widgets follow at once. The listener runs before the
        // switch saves its own state, and returning true lets that save go ahead.
        m_SpSettingEnable.setOnPreferenceChangeListener(new SwitchPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // SwitchPreference delivers a Boolean. String.valueOf turns it into "true" or
                // "false", and parseBoolean gives true only for "true" ignoring case, so any other
                // value leaves isEnabled false.
                Boolean isEnabled = false;
                try {
                    isEnabled = Boolean.parseBoolean(String.valueOf(newValue));
                } catch (Exception e) {
                }

                // Each case names one CSharedPref section explicitly. An EApplication with no case
                // falls to the default branch, which stores nothing but still requests a backup.
                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setEnabled(isEnabled);
                        // null is fine for every built-in case, because setSettingEnabled reads
                        // packageName only in its added-app branch.
                        setSettingEnabled(null);
                        break;

                    case MESSAGE:
                        m_SharedPref.new Message().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case MMS:
                        m_SharedPref.new Mms().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case GMAIL:
                        m_SharedPref.new Gmail().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case CALENDAR:
                        m_SharedPref.new Calendar().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case HANGOUTS:
                        m_SharedPref.new Hangouts().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case GOOGLE_NOW:
                        m_SharedPref.new GoogleNow().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case EMAIL:
                        m_SharedPref.new Email().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    // Enabling FACEBOOK, and the cases below that call showDisableLedInstruction,
                    // may also show an advice dialog. That happens only in NORMAL or ALTERNATING
                    // mode, and only after the flag is stored and the widgets refreshed.
                    case FACEBOOK:
                        m_SharedPref.new Facebook().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    case MESSENGER:
                        m_SharedPref.new Messenger().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    case TWITTER:
                        m_SharedPref.new Twitter().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    case WHATSAPP:
                        m_SharedPref.new WhatsApp().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    case BBM:
                        m_SharedPref.new Bbm().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    case LINE:
                        m_SharedPref.new Line().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    // GO_SMS also calls showDisableLedInstruction, but that method has no GO_SMS
                    // case; its default branch returns before any dialog is shown.
                    case GO_SMS:
                        m_SharedPref.new GoSms().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    case HANDCENT_SMS:
                        m_SharedPref.new HandcentSms().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    case CHOMP_SMS:
                        m_SharedPref.new ChompSms().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    case TEXTRA_SMS:
                        m_SharedPref.new TextraSms().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        if (isEnabled) {
                            showDisableLedInstruction();
                        }
                        break;

                    // VERIZON_MESSAGES stores the flag and refreshes widgets without the advice
                    // dialog, like the built-in messaging cases above.
                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    // All twenty added-app slots share one path keyed by the presenter's package
                    // name instead of a CSharedPref section. It reads that app's JSON, sets the
                    // enable field to "1" or "0", and writes the object back under the same key.
                    case ADDED_APP1:
                    case ADDED_APP2:
                    case ADDED_APP3:
                    case ADDED_APP4:
                    case ADDED_APP5:
                    case ADDED_APP6:
                    case ADDED_APP7:
                    case ADDED_APP8:
                    case ADDED_APP9:
                    case ADDED_APP10:
                    case ADDED_APP11:
                    case ADDED_APP12:
                    case ADDED_APP13:
                    case ADDED_APP14:
                    case ADDED_APP15:
                    case ADDED_APP16:
                    case ADDED_APP17:
                    case ADDED_APP18:
                    case ADDED_APP19:
                    case ADDED_APP20:
                        try {
                            // getJSONObject throws JSONException rather than returning null when
                            // the package key is missing. A missing entry therefore ends in the
                            // empty catch, which skips both the write and setSettingEnabled while
                            // the listener still returns true.
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                if (isEnabled) {
                                    // Stored as a string, not a boolean. Readers use getInt, which
                                    // parses numeric strings, so any non-zero text counts as
                                    // enabled.
                                    joApp.put(getString(R.string.json_enable), "1");
                                } else {
                                    joApp.put(getString(R.string.json_enable), "0");
                                }
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                            // The package name is passed because setSettingEnabled reads this
                            // app's JSON by that key, and for added apps it decides enabling from
                            // the stored JSON rather than the switch.
                            setSettingEnabled(m_Presenter.getPackageName());
                        } catch (Exception e) {
                        }
                        break;

                    // Battery and state events follow the same pattern as the built-in
                    // applications. Each writes its own CSharedPref section and then refreshes
                    // widgets.
                    case BATTERY_LOW:
                        m_SharedPref.new BatteryLow().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case BATTERY_CHARGING:
                        m_SharedPref.new BatteryCharging().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case BATTERY_CHARGED:
                        m_SharedPref.new BatteryCharged().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case NO_SIGNAL:
                        m_SharedPref.new NoSignal().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case ROAMING:
                        m_SharedPref.new Roaming().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case NO_3G:
                        m_SharedPref.new No3g().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case NO_WIFI:
                        m_SharedPref.new NoWifi().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case AIRPLANE_MODE_ON:
                        m_SharedPref.new AirplaneModeOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case SILENT_MODE_ON:
                        m_SharedPref.new SilentModeOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case VIBRATION_MODE_ON:
                        m_SharedPref.new VibrationModeOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case RINGER_MODE_ON:
                        m_SharedPref.new RingerModeOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case MOBILE_DATA_ON:
                        m_SharedPref.new MobileDataOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case WIFI_ON:
                        m_SharedPref.new WifiOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case WIFI_HOTSPOT_ON:
                        m_SharedPref.new WifiHotspotOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case GPS_ON:
                        m_SharedPref.new GpsOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case BLUETOOTH_ON:
                        m_SharedPref.new BluetoothOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    case NFC_ON:
                        m_SharedPref.new NfcOn().setEnabled(isEnabled);
                        setSettingEnabled(null);
                        break;

                    default:
                        break;
                }

                // Runs after every branch, including the default one where nothing was written, so
                // any toggle asks for a backup.
                AppUtil.requestBackup(m_Context);

                // Returning true accepts the change, so the switch keeps and persists its new
                // checked state; returning false would revert it.
                return true;
            }
        });

        // Stores the chosen flash rate for the current application and updates the summary. The
        // list value is an EFlashRate ordinal for built-in cases and is stored as raw text for
        // added apps.
        m_LpSettingFlashRate.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // parseInt throws NumberFormatException if an entry value is not numeric, and that
                // exception leaves the listener uncaught. The number is then used directly as an
                // index into EFlashRate.values(), so entry values must lie between 0 and the enum
                // size minus 1, in enum order.
                int flashRateValue = Integer.parseInt(newValue.toString());

                // No case here calls setSettingEnabled, because the flash rate does not affect
                // which widgets are enabled.
                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case MESSAGE:
                        m_SharedPref.new Message().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case MMS:
                        m_SharedPref.new Mms().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case GMAIL:
                        m_SharedPref.new Gmail().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case CALENDAR:
                        m_SharedPref.new Calendar().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case HANGOUTS:
                        m_SharedPref.new Hangouts().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case GOOGLE_NOW:
                        m_SharedPref.new GoogleNow().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case EMAIL:
                        m_SharedPref.new Email().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case FACEBOOK:
                        m_SharedPref.new Facebook().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case MESSENGER:
                        m_SharedPref.new Messenger().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case TWITTER:
                        m_SharedPref.new Twitter().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case WHATSAPP:
                        m_SharedPref.new WhatsApp().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case BBM:
                        m_SharedPref.new Bbm().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case LINE:
                        m_SharedPref.new Line().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case GO_SMS:
                        m_SharedPref.new GoSms().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case HANDCENT_SMS:
                        m_SharedPref.new HandcentSms().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case CHOMP_SMS:
                        m_SharedPref.new ChompSms().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case TEXTRA_SMS:
                        m_SharedPref.new TextraSms().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    // Added apps store the number as text under json_flash_rate. For example,
                    // choosing "2" writes "2", and a later showSetting reads it back with getInt
                    // and sets the list value to "2".
                    case ADDED_APP1:
                    case ADDED_APP2:
                    case ADDED_APP3:
                    case ADDED_APP4:
                    case ADDED_APP5:
                    case ADDED_APP6:
                    case ADDED_APP7:
                    case ADDED_APP8:
                    case ADDED_APP9:
                    case ADDED_APP10:
                    case ADDED_APP11:
                    case ADDED_APP12:
                    case ADDED_APP13:
                    case ADDED_APP14:
                    case ADDED_APP15:
                    case ADDED_APP16:
                    case ADDED_APP17:
                    case ADDED_APP18:
                    case ADDED_APP19:
                    case ADDED_APP20:
                        try {
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                // put replaces any earlier value under this key in the same JSON
                                // object, so only the latest choice is kept.
                                joApp.put(getString(R.string.json_flash_rate), String.valueOf(flashRateValue));
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                        } catch (Exception e) {
                        }
                        break;

                    case BATTERY_LOW:
                        m_SharedPref.new BatteryLow().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case BATTERY_CHARGING:
                        m_SharedPref.new BatteryCharging().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case BATTERY_CHARGED:
                        m_SharedPref.new BatteryCharged().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case NO_SIGNAL:
                        m_SharedPref.new NoSignal().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case ROAMING:
                        m_SharedPref.new Roaming().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case NO_3G:
                        m_SharedPref.new No3g().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case NO_WIFI:
                        m_SharedPref.new NoWifi().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case AIRPLANE_MODE_ON:
                        m_SharedPref.new AirplaneModeOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case SILENT_MODE_ON:
                        m_SharedPref.new SilentModeOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case VIBRATION_MODE_ON:
                        m_SharedPref.new VibrationModeOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case RINGER_MODE_ON:
                        m_SharedPref.new RingerModeOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case MOBILE_DATA_ON:
                        m_SharedPref.new MobileDataOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case WIFI_ON:
                        m_SharedPref.new WifiOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case WIFI_HOTSPOT_ON:
                        m_SharedPref.new WifiHotspotOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case GPS_ON:
                        m_SharedPref.new GpsOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case BLUETOOTH_ON:
                        m_SharedPref.new BluetoothOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    case NFC_ON:
                        m_SharedPref.new NfcOn().setFlashRate(EFlashRate.values()[flashRateValue]);
                        break;

                    default:
                        break;
                }

                //find the entry whose value matches the selected flash rate
                int arrayIndexAcount = 0;
                // The summary index is found by searching the entry values rather than using the
                // value as a position, so this list's values need not be in ascending order. For
                // values {"0","1","2","3","4"} and a pick of "2", the loop stops at index 2. If no
                // entry value matches, the default 4 selects the fifth entry.
                int flashRateIndex = 4;
                // parseInt is applied to every entry value up to the match, so every one of them
                // must be numeric text.
                for (CharSequence entry : ((ListPreference) preference).getEntryValues()) {
                    if (Integer.parseInt(entry.toString()) == flashRateValue) {
                        flashRateIndex = arrayIndexAcount;
                        break;
                    }
                    arrayIndexAcount++;
                }

                // Setting the summary here is needed because ListPreference does not refresh a
                // summary set by code when its value changes.
                preference.setSummary(((ListPreference) preference).getEntries()[flashRateIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Only BATTERY_LOW stores a threshold; other applications never see this widget because
        // showSetting removes it for them. The same number serves as the ELowThreshold ordinal and
        // the entries index. Choosing value "2" stores values()[2] and shows getEntries()[2], so
        // value N must be the Nth entry.
        m_LpBatteryLowThreshold.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int thresholdIndex = Integer.parseInt(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case BATTERY_LOW:
                        m_SharedPref.new BatteryLow().setThreshold(ELowThreshold.values()[thresholdIndex]);
                        break;

                    default:
                        break;
                }

                preference.setSummary(((ListPreference) preference).getEntries()[thresholdIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Mirror of the low-threshold listener for BATTERY_CHARGED, using EChargedThreshold
        // ordinals. Its entry values must likewise equal their positions in the list.
        m_LpBatteryChargedThreshold.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int thresholdIndex = Integer.parseInt(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case BATTERY_CHARGED:
                        m_SharedPref.new BatteryCharged().setThreshold(EChargedThreshold.values()[thresholdIndex]);
                        break;

                    default:
                        break;
                }

                preference.setSummary(((ListPreference) preference).getEntries()[thresholdIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Stores the LED colour and, unlike the flash rate, calls setSettingEnabled after each
        // write. That call is what enables the custom-colour picker when the new colour is
        // EColor.CUSTOM and disables it otherwise.
        m_LpSettingColor.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // This number is used as an EColor ordinal and also as the index into getEntries()
                // for the summary. Entry value N must therefore be both the Nth entry and the Nth
                // EColor constant.
                int colorIndex = Integer.parseInt(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setColor(EColor.values()[colorIndex]);
                        // The write has to happen before this call, because setSettingEnabled
                        // decides from the stored colour rather than from newValue.
                        setSettingEnabled(null);
                        break;

                    case MESSAGE:
                        m_SharedPref.new Message().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case MMS:
                        m_SharedPref.new Mms().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case GMAIL:
                        m_SharedPref.new Gmail().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case CALENDAR:
                        m_SharedPref.new Calendar().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case HANGOUTS:
                        m_SharedPref.new Hangouts().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case GOOGLE_NOW:
                        m_SharedPref.new GoogleNow().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case EMAIL:
                        m_SharedPref.new Email().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case FACEBOOK:
                        m_SharedPref.new Facebook().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case MESSENGER:
                        m_SharedPref.new Messenger().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case TWITTER:
                        m_SharedPref.new Twitter().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case WHATSAPP:
                        m_SharedPref.new WhatsApp().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case BBM:
                        m_SharedPref.new Bbm().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case LINE:
                        m_SharedPref.new Line().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case GO_SMS:
                        m_SharedPref.new GoSms().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case HANDCENT_SMS:
                        m_SharedPref.new HandcentSms().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case CHOMP_SMS:
                        m_SharedPref.new ChompSms().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case TEXTRA_SMS:
                        m_SharedPref.new TextraSms().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case ADDED_APP1:
                    case ADDED_APP2:
                    case ADDED_APP3:
                    case ADDED_APP4:
                    case ADDED_APP5:
                    case ADDED_APP6:
                    case ADDED_APP7:
                    case ADDED_APP8:
                    case ADDED_APP9:
                    case ADDED_APP10:
                    case ADDED_APP11:
                    case ADDED_APP12:
                    case ADDED_APP13:
                    case ADDED_APP14:
                    case ADDED_APP15:
                    case ADDED_APP16:
                    case ADDED_APP17:
                    case ADDED_APP18:
                    case ADDED_APP19:
                    case ADDED_APP20:
                        // Added apps keep the colour index as text under json_color.
                        // setSettingEnabled reads it back with getInt and compares
                        // EColor.values()[index] with CUSTOM.
                        try {
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                joApp.put(getString(R.string.json_color), String.valueOf(colorIndex));
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                            // Inside the try, so a missing package entry skips the refresh as well
                            // as the write.
                            setSettingEnabled(m_Presenter.getPackageName());
                        } catch (Exception e) {
                        }
                        break;

                    case BATTERY_LOW:
                        m_SharedPref.new BatteryLow().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case BATTERY_CHARGING:
                        m_SharedPref.new BatteryCharging().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case BATTERY_CHARGED:
                        m_SharedPref.new BatteryCharged().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case NO_SIGNAL:
                        m_SharedPref.new NoSignal().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case ROAMING:
                        m_SharedPref.new Roaming().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case NO_3G:
                        m_SharedPref.new No3g().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case NO_WIFI:
                        m_SharedPref.new NoWifi().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case AIRPLANE_MODE_ON:
                        m_SharedPref.new AirplaneModeOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case SILENT_MODE_ON:
                        m_SharedPref.new SilentModeOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case VIBRATION_MODE_ON:
                        m_SharedPref.new VibrationModeOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case RINGER_MODE_ON:
                        m_SharedPref.new RingerModeOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case MOBILE_DATA_ON:
                        m_SharedPref.new MobileDataOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case WIFI_ON:
                        m_SharedPref.new WifiOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case WIFI_HOTSPOT_ON:
                        m_SharedPref.new WifiHotspotOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case GPS_ON:
                        m_SharedPref.new GpsOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case BLUETOOTH_ON:
                        m_SharedPref.new BluetoothOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    case NFC_ON:
                        m_SharedPref.new NfcOn().setColor(EColor.values()[colorIndex]);
                        setSettingEnabled(null);
                        break;

                    default:
                        break;
                }

                // Indexes entries by the colour value directly. An index outside the entries array
                // throws ArrayIndexOutOfBoundsException after the value has already been stored.
                preference.setSummary(((ListPreference) preference).getEntries()[colorIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Stores a custom LED colour as an upper-case hex string, shown as the summary, in the
        // current application's section or the added app's JSON.
        m_CppSettingCustomColor.setOnPreferenceChangeListener(new ColorPickerPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is the picker's colour int. String.valueOf followed by Integer.valueOf
                // turns it back into an Integer for ColorUtil.convertToRGB, whose text is
                // upper-cased so stored codes have one case.
                String hexColorCode = ColorUtil.convertToRGB(Integer.valueOf(String.valueOf(newValue))).toUpperCase();

                // No setSettingEnabled call is needed here, since picking a shade changes neither
                // the enable flag nor whether EColor.CUSTOM is selected.
                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setCustomColor(hexColorCode);
                        break;

                    case MESSAGE:
                        m_SharedPref.new Message().setCustomColor(hexColorCode);
                        break;

                    case MMS:
                        m_SharedPref.new Mms().setCustomColor(hexColorCode);
                        break;

                    case GMAIL:
                        m_SharedPref.new Gmail().setCustomColor(hexColorCode);
                        break;

                    case CALENDAR:
                        m_SharedPref.new Calendar().setCustomColor(hexColorCode);
                        break;

                    case HANGOUTS:
                        m_SharedPref.new Hangouts().setCustomColor(hexColorCode);
                        break;

                    case GOOGLE_NOW:
                        m_SharedPref.new GoogleNow().setCustomColor(hexColorCode);
                        break;

                    case EMAIL:
                        m_SharedPref.new Email().setCustomColor(hexColorCode);
                        break;

                    case FACEBOOK:
                        m_SharedPref.new Facebook().setCustomColor(hexColorCode);
                        break;

                    case MESSENGER:
                        m_SharedPref.new Messenger().setCustomColor(hexColorCode);
                        break;

                    case TWITTER:
                        m_SharedPref.new Twitter().setCustomColor(hexColorCode);
                        break;

                    case WHATSAPP:
                        m_SharedPref.new WhatsApp().setCustomColor(hexColorCode);
                        break;

                    case BBM:
                        m_SharedPref.new Bbm().setCustomColor(hexColorCode);
                        break;

                    case LINE:
                        m_SharedPref.new Line().setCustomColor(hexColorCode);
                        break;

                    case GO_SMS:
                        m_SharedPref.new GoSms().setCustomColor(hexColorCode);
                        break;

                    case HANDCENT_SMS:
                        m_SharedPref.new HandcentSms().setCustomColor(hexColorCode);
                        break;

                    case CHOMP_SMS:
                        m_SharedPref.new ChompSms().setCustomColor(hexColorCode);
                        break;

                    case TEXTRA_SMS:
                        m_SharedPref.new TextraSms().setCustomColor(hexColorCode);
                        break;

                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setCustomColor(hexColorCode);
                        break;

                    case ADDED_APP1:
                    case ADDED_APP2:
                    case ADDED_APP3:
                    case ADDED_APP4:
                    case ADDED_APP5:
                    case ADDED_APP6:
                    case ADDED_APP7:
                    case ADDED_APP8:
                    case ADDED_APP9:
                    case ADDED_APP10:
                    case ADDED_APP11:
                    case ADDED_APP12:
                    case ADDED_APP13:
                    case ADDED_APP14:
                    case ADDED_APP15:
                    case ADDED_APP16:
                    case ADDED_APP17:
                    case ADDED_APP18:
                    case ADDED_APP19:
                    case ADDED_APP20:
                        try {
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                // Stored under json_hex_code, the same field showSetting reads to
                                // set this picker's summary and colour for added apps.
                                joApp.put(getString(R.string.json_hex_code), hexColorCode);
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                        } catch (Exception e) {
                        }
                        break;

                    case BATTERY_LOW:
                        m_SharedPref.new BatteryLow().setCustomColor(hexColorCode);
                        break;

                    case BATTERY_CHARGING:
                        m_SharedPref.new BatteryCharging().setCustomColor(hexColorCode);
                        break;

                    case BATTERY_CHARGED:
                        m_SharedPref.new BatteryCharged().setCustomColor(hexColorCode);
                        break;

                    case NO_SIGNAL:
                        m_SharedPref.new NoSignal().setCustomColor(hexColorCode);
                        break;

                    case ROAMING:
                        m_SharedPref.new Roaming().setCustomColor(hexColorCode);
                        break;

                    case NO_3G:
                        m_SharedPref.new No3g().setCustomColor(hexColorCode);
                        break;

                    case NO_WIFI:
                        m_SharedPref.new NoWifi().setCustomColor(hexColorCode);
                        break;

                    case AIRPLANE_MODE_ON:
                        m_SharedPref.new AirplaneModeOn().setCustomColor(hexColorCode);
                        break;

                    case SILENT_MODE_ON:
                        m_SharedPref.new SilentModeOn().setCustomColor(hexColorCode);
                        break;

                    case VIBRATION_MODE_ON:
                        m_SharedPref.new VibrationModeOn().setCustomColor(hexColorCode);
                        break;

                    case RINGER_MODE_ON:
                        m_SharedPref.new RingerModeOn().setCustomColor(hexColorCode);
                        break;

                    case MOBILE_DATA_ON:
                        m_SharedPref.new MobileDataOn().setCustomColor(hexColorCode);
                        break;

                    case WIFI_ON:
                        m_SharedPref.new WifiOn().setCustomColor(hexColorCode);
                        break;

                    case WIFI_HOTSPOT_ON:
                        m_SharedPref.new WifiHotspotOn().setCustomColor(hexColorCode);
                        break;

                    case GPS_ON:
                        m_SharedPref.new GpsOn().setCustomColor(hexColorCode);
                        break;

                    case BLUETOOTH_ON:
                        m_SharedPref.new BluetoothOn().setCustomColor(hexColorCode);
                        break;

                    case NFC_ON:
                        m_SharedPref.new NfcOn().setCustomColor(hexColorCode);
                        break;

                    default:
                        break;
                }

                // The summary is the stored hex text itself, not a list entry.
                preference.setSummary(hexColorCode);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Stores the icon colour for notification applications and added apps only. Battery and
        // state events have no case, because showSetting removes the icon widgets for them.
        m_LpSettingIconColor.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Used both as the EColor ordinal and as the entries index for the summary, the
                // same constraint as the LED colour list.
                int iconColorIndex = Integer.parseInt(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case MESSAGE:
                        m_SharedPref.new Message().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case MMS:
                        m_SharedPref.new Mms().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case GMAIL:
                        m_SharedPref.new Gmail().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case CALENDAR:
                        m_SharedPref.new Calendar().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case HANGOUTS:
                        m_SharedPref.new Hangouts().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case GOOGLE_NOW:
                        m_SharedPref.new GoogleNow().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case EMAIL:
                        m_SharedPref.new Email().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case FACEBOOK:
                        m_SharedPref.new Facebook().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case MESSENGER:
                        m_SharedPref.new Messenger().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case TWITTER:
                        m_SharedPref.new Twitter().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case WHATSAPP:
                        m_SharedPref.new WhatsApp().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case BBM:
                        m_SharedPref.new Bbm().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case LINE:
                        m_SharedPref.new Line().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case GO_SMS:
                        m_SharedPref.new GoSms().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case HANDCENT_SMS:
                        m_SharedPref.new HandcentSms().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case CHOMP_SMS:
                        m_SharedPref.new ChompSms().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case TEXTRA_SMS:
                        m_SharedPref.new TextraSms().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setIconColor(EColor.values()[iconColorIndex]);
                        setSettingEnabled(null);
                        break;

                    case ADDED_APP1:
                    case ADDED_APP2:
                    case ADDED_APP3:
                    case ADDED_APP4:
                    case ADDED_APP5:
                    case ADDED_APP6:
                    case ADDED_APP7:
                    case ADDED_APP8:
                    case ADDED_APP9:
                    case ADDED_APP10:
                    case ADDED_APP11:
                    case ADDED_APP12:
                    case ADDED_APP13:
                    case ADDED_APP14:
                    case ADDED_APP15:
                    case ADDED_APP16:
                    case ADDED_APP17:
                    case ADDED_APP18:
                    case ADDED_APP19:
                    case ADDED_APP20:
                        try {
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                joApp.put(getString(R.string.json_icon_color), String.valueOf(iconColorIndex));
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                            // Refreshes enabling from the stored JSON, which turns the icon custom
                            // picker on only when the app is enabled and the icon colour is
                            // EColor.CUSTOM.
                            setSettingEnabled(m_Presenter.getPackageName());
                        } catch (Exception e) {
                        }
                        break;

                    default:
                        break;
                }

                // Runs for every application, including the default branch that stored nothing.
                preference.setSummary(((ListPreference) preference).getEntries()[iconColorIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Icon counterpart of the custom LED colour listener. It converts the picker int to
        // upper-case hex and stores it per application or under json_icon_hex_code for added apps.
        m_CppSettingIconCustomColor.setOnPreferenceChangeListener(new ColorPickerPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String iconHexColorCode = ColorUtil.convertToRGB(Integer.valueOf(String.valueOf(newValue))).toUpperCase();

                // As with the icon colour list, battery and state events fall to the default
                // branch and store nothing.
                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setIconCustomColor(iconHexColorCode);
                        break;

                    case MESSAGE:
                        m_SharedPref.new Message().setIconCustomColor(iconHexColorCode);
                        break;

                    case MMS:
                        m_SharedPref.new Mms().setIconCustomColor(iconHexColorCode);
                        break;

                    case GMAIL:
                        m_SharedPref.new Gmail().setIconCustomColor(iconHexColorCode);
                        break;

                    case CALENDAR:
                        m_SharedPref.new Calendar().setIconCustomColor(iconHexColorCode);
                        break;

                    case HANGOUTS:
                        m_SharedPref.new Hangouts().setIconCustomColor(iconHexColorCode);
                        break;

                    case GOOGLE_NOW:
                        m_SharedPref.new GoogleNow().setIconCustomColor(iconHexColorCode);
                        break;

                    case EMAIL:
                        m_SharedPref.new Email().setIconCustomColor(iconHexColorCode);
                        break;

                    case FACEBOOK:
                        m_SharedPref.new Facebook().setIconCustomColor(iconHexColorCode);
                        break;

                    case MESSENGER:
                        m_SharedPref.new Messenger().setIconCustomColor(iconHexColorCode);
                        break;

                    case TWITTER:
                        m_SharedPref.new Twitter().setIconCustomColor(iconHexColorCode);
                        break;

                    case WHATSAPP:
                        m_SharedPref.new WhatsApp().setIconCustomColor(iconHexColorCode);
                        break;

                    case BBM:
                        m_SharedPref.new Bbm().setIconCustomColor(iconHexColorCode);
                        break;

                    case LINE:
                        m_SharedPref.new Line().setIconCustomColor(iconHexColorCode);
                        break;

                    case GO_SMS:
                        m_SharedPref.new GoSms().setIconCustomColor(iconHexColorCode);
                        break;

                    case HANDCENT_SMS:
                        m_SharedPref.new HandcentSms().setIconCustomColor(iconHexColorCode);
                        break;

                    case CHOMP_SMS:
                        m_SharedPref.new ChompSms().setIconCustomColor(iconHexColorCode);
                        break;

                    case TEXTRA_SMS:
                        m_SharedPref.new TextraSms().setIconCustomColor(iconHexColorCode);
                        break;

                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setIconCustomColor(iconHexColorCode);
                        break;

                    case ADDED_APP1:
                    case ADDED_APP2:
                    case ADDED_APP3:
                    case ADDED_APP4:
                    case ADDED_APP5:
                    case ADDED_APP6:
                    case ADDED_APP7:
                    case ADDED_APP8:
                    case ADDED_APP9:
                    case ADDED_APP10:
                    case ADDED_APP11:
                    case ADDED_APP12:
                    case ADDED_APP13:
                    case ADDED_APP14:
                    case ADDED_APP15:
                    case ADDED_APP16:
                    case ADDED_APP17:
                    case ADDED_APP18:
                    case ADDED_APP19:
                    case ADDED_APP20:
                        try {
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                joApp.put(getString(R.string.json_icon_hex_code), iconHexColorCode);
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                        } catch (Exception e) {
                        }
                        break;

                    default:
                        break;
                }

                // Shown as the summary whether or not a case stored it.
                preference.setSummary(iconHexColorCode);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Handles the click instead of a change listener, so the switch never records an on state
        // here.
        m_SpPersonalEmail.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // Forcing the switch off leaves it unchecked whatever the tap did to it. The real
                // state is notification access, which showSetting checks through
                // AppUtil.isNotificationAccessEnabled.
                m_SpPersonalEmail.setChecked(false);

                // The action is given as a literal string, so no SDK constant is needed to compile
                // against.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // Started with request code 0. Once access is granted, the next showSetting for
                // GMAIL removes this switch entirely.
                startActivityForResult(intent, 0);

                return true;
            }
        });

        // Stores the allow-recreate flag for the four applications that keep this switch. Three of
        // them also explain the setting in a dialog when it is turned on.
        m_SpAllowRecreate.setOnPreferenceChangeListener(new SwitchPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Same Boolean-to-text parse as the enable switch. parseBoolean does not throw, so
                // the toast branch below is reached only if something else in the try throws.
                Boolean isAllowRecreate = false;
                try {
                    isAllowRecreate = Boolean.parseBoolean(String.valueOf(newValue));
                } catch (Exception e) {
                    if (m_SharedPref.isShowToast()) {
                        showToast("CSettingFragment.onCreate(): " + e.getMessage());
                    }
                }

                // Turning the switch on builds a dialog first. GMAIL, HANGOUTS and GOOGLE_NOW each
                // set their own message and show it, while EMAIL stores the flag and leaves the
                // dialog unshown.
                if (isAllowRecreate) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    // The OK button only dismisses; the flag is already stored before the dialog
                    // appears.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    switch (m_Presenter.getApplication()) {
                        case GMAIL:
                            m_SharedPref.new Gmail().setAllowRecreate(true);
                            alertDialog.setMessage(getString(R.string.gmail_allow_recreate_message));
                            alertDialog.show();
                            break;

                        case HANGOUTS:
                            m_SharedPref.new Hangouts().setAllowRecreate(true);
                            alertDialog.setMessage(getString(R.string.allow_recreate_message));
                            alertDialog.show();
                            break;

                        case GOOGLE_NOW:
                            m_SharedPref.new GoogleNow().setAllowRecreate(true);
                            alertDialog.setMessage(getString(R.string.googlenow_allow_recreate_message));
                            alertDialog.show();
                            break;

                        case EMAIL:
                            m_SharedPref.new Email().setAllowRecreate(true);
                            break;

                        default:
                            break;
                    }
                } else {
                    // Turning off stores false silently for the same four applications.
                    switch (m_Presenter.getApplication()) {
                        case GMAIL:
                            m_SharedPref.new Gmail().setAllowRecreate(false);
                            break;

                        case HANGOUTS:
                            m_SharedPref.new Hangouts().setAllowRecreate(false);
                            break;

                        case GOOGLE_NOW:
                            m_SharedPref.new GoogleNow().setAllowRecreate(false);
                            break;

                        case EMAIL:
                            m_SharedPref.new Email().setAllowRecreate(false);
                            break;

                        default:
                            break;
                    }
                }

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Stores the message filtering mode and restarts the background service so that it runs
        // with the new setting.
        m_LpSettingFiltering.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Used as an EFiltering ordinal and as the entries index. On API 17 and below the
                // list uses the old entry arrays, so those positions must line up with EFiltering
                // as well.
                int filteringIndex = Integer.parseInt(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case MESSAGE:
                    case MMS:
                        // MESSAGE and MMS both write to the Message section, so they share one
                        // filtering value.
                        m_SharedPref.new Message().setFiltering(EFiltering.values()[filteringIndex]);
                        // Called after the write, so the restarted service reads the stored mode.
                        ServiceUtil.restartLMService(m_Context);
                        break;

                    default:
                        break;
                }

                // The summary is updated for any application, though showSetting keeps this widget
                // only for MESSAGE and MMS.
                preference.setSummary(((ListPreference) preference).getEntries()[filteringIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Stores the icon location as an EIconLocation ordinal, or as text under json_icon_loc for
        // added apps. The same number is used as the entries index for the summary.
        m_LpSettingIconLocation.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int locationIndex = Integer.parseInt(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case MESSAGE:
                        m_SharedPref.new Message().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case MMS:
                        m_SharedPref.new Message().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case GMAIL:
                        m_SharedPref.new Gmail().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case CALENDAR:
                        m_SharedPref.new Calendar().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case HANGOUTS:
                        m_SharedPref.new Hangouts().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case GOOGLE_NOW:
                        m_SharedPref.new GoogleNow().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case EMAIL:
                        m_SharedPref.new Email().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case FACEBOOK:
                        m_SharedPref.new Facebook().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case MESSENGER:
                        m_SharedPref.new Messenger().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case TWITTER:
                        m_SharedPref.new Twitter().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case WHATSAPP:
                        m_SharedPref.new WhatsApp().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case BBM:
                        m_SharedPref.new Bbm().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case LINE:
                        m_SharedPref.new Line().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case GO_SMS:
                        m_SharedPref.new GoSms().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case HANDCENT_SMS:
                        m_SharedPref.new HandcentSms().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case CHOMP_SMS:
                        m_SharedPref.new ChompSms().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case TEXTRA_SMS:
                        m_SharedPref.new TextraSms().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setIconLocation(EIconLocation.values()[locationIndex]);
                        break;

                    case ADDED_APP1:
                    case ADDED_APP2:
                    case ADDED_APP3:
                    case ADDED_APP4:
                    case ADDED_APP5:
                    case ADDED_APP6:
                    case ADDED_APP7:
                    case ADDED_APP8:
                    case ADDED_APP9:
                    case ADDED_APP10:
                    case ADDED_APP11:
                    case ADDED_APP12:
                    case ADDED_APP13:
                    case ADDED_APP14:
                    case ADDED_APP15:
                    case ADDED_APP16:
                    case ADDED_APP17:
                    case ADDED_APP18:
                    case ADDED_APP19:
                    case ADDED_APP20:
                        try {
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                joApp.put(getString(R.string.json_icon_loc), String.valueOf(locationIndex));
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                        } catch (Exception e) {
                        }
                        break;

                    default:
                        break;
                }

                // Entry value N must be the Nth entry, as for the other ordinal-indexed lists.
                preference.setSummary(((ListPreference) preference).getEntries()[locationIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Opens the by-item settings for a reserved alias rather than a user keyword. The second
        // argument fills startSettingBy's package-name slot, which matches the package name
        // showSetting gave this row. The keyword editors reject these aliases, so user keywords
        // cannot clash with them.
        m_CbpSettingBy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                switch (m_Presenter.getApplication()) {
                    case MESSENGER:
                        // "@SMS" goes with messenger_sms_led_title_key, the entry showSetting
                        // seeds on API 21 and above before this row becomes reachable.
                        startSettingBy(m_Presenter.getApplication(), "@SMS", getString(R.string.messenger_sms_led_title_key));
                        break;

                    case WHATSAPP:
                        // "@" goes with whatsapp_group_led_title_key, seeded by showSetting on API
                        // 16 and above.
                        startSettingBy(m_Presenter.getApplication(), "@", getString(R.string.whatsapp_group_led_title_key));
                        break;

                    default:
                        break;
                }

                return true;
            }
        });

        // Builds a multi-choice dialog whose starting ticks come from the stored flags. Each tick
        // writes straight to CSharedPref, so Cancel does not undo ticks already made. Only OK
        // requests a backup.
        m_PsSettingTriggerCondition.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Stays null for applications without a trigger dialog; the check before show()
                // then skips it.
                AlertDialog alertDialog = null;

                switch (m_Presenter.getApplication()) {
                    case NO_SIGNAL:
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.nosignal_trigger_title))
                                .setMultiChoiceItems(R.array.nosignal_trigger_entries, fnGetNoSignalTriggerCondition(), new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectionIndex, boolean selected) {
                                        // Maps the row position to a trigger constant. The order
                                        // of R.array.nosignal_trigger_entries must match both this
                                        // mapping and fnGetNoSignalTriggerCondition: out of
                                        // service, power off, emergency only.
                                        switch (ENoSignalTrigger.get(selectionIndex)) {
                                            case OUT_OF_SERVICE:
                                                m_SharedPref.new NoSignal().setOutOfServiceTriggered(selected);
                                                break;

                                            case POWER_OFF:
                                                m_SharedPref.new NoSignal().setPowerOffTriggered(selected);
                                                break;

                                            case EMERGENCY_ONLY:
                                                m_SharedPref.new NoSignal().setEmergencyOnlyTriggered(selected);
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                })
                                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                    // Positive button: the flags were already saved tick by tick,
                                    // so it only requests a backup.
                                    public void onClick(DialogInterface dialog, int clicked) {
                                        AppUtil.requestBackup(m_Context);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    // Negative button closes the dialog without touching stored
                                    // flags.
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                })
                                .create();
                        break;

                    case NO_WIFI:
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.nosignal_trigger_title))
                                .setMultiChoiceItems(R.array.nowifi_trigger_entries, fnGetNoWifiTriggerCondition(), new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectionIndex, boolean selected) {
                                        // Two rows for NO_WIFI, in the order
                                        // fnGetNoWifiTriggerCondition returns them: no connected
                                        // network, then no internet access over it.
                                        switch (ENoWifiTrigger.get(selectionIndex)) {
                                            case NO_CONNECTED_WIFI:
                                                m_SharedPref.new NoWifi().setNoConnectedWifiTriggered(selected);
                                                break;

                                            case NO_WIFI_INTERNET_ACCESS:
                                                m_SharedPref.new NoWifi().setNoWifiInternetAccessTriggered(selected);
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                })
                                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int clicked) {
                                        AppUtil.requestBackup(m_Context);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                })
                                .create();
                        break;

                    default:
                        break;
                }

                // Shown only when one of the two cases built a dialog.
                if (alertDialog != null) {
                    alertDialog.show();
                }

                return true;
            }
        });

        // Stores the invert flag for the six state events whose switch showSetting keeps. Every
        // other application reaches the default branch and stores nothing.
        m_SpSettingInvert.setOnPreferenceChangeListener(new SwitchPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Same parse as the enable switch. The toast here uses AppUtil.showToast with the
                // application context rather than this fragment's showToast.
                Boolean isInverted = false;
                try {
                    isInverted = Boolean.parseBoolean(String.valueOf(newValue));
                } catch (Exception e) {
                    if (m_SharedPref.isShowToast()) {
                        AppUtil.showToast(m_Context, "CSettingFragment.onCreate(): " + e.getMessage());
                    }
                }

                switch (m_Presenter.getApplication()) {
                    case NO_SIGNAL:
                        m_SharedPref.new NoSignal().setInverted(isInverted);
                        break;

                    case MOBILE_DATA_ON:
                        m_SharedPref.new MobileDataOn().setInverted(isInverted);
                        break;

                    case WIFI_ON:
                        m_SharedPref.new WifiOn().setInverted(isInverted);
                        break;

                    case WIFI_HOTSPOT_ON:
                        m_SharedPref.new WifiHotspotOn().setInverted(isInverted);
                        break;

                    case GPS_ON:
                        m_SharedPref.new GpsOn().setInverted(isInverted);
                        break;

                    case NFC_ON:
                        m_SharedPref.new NfcOn().setInverted(isInverted);
                        break;

                    default:
                        break;
                }

                // A backup is requested even when no case matched.
                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Priority entry values are EPriority numbers, not positions. The parsed number goes to
        // EPriority.get and into storage, while findIndexOfValue locates the entry to show as the
        // summary.
        m_LpSettingPriority.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int priorityValue = Integer.parseInt(newValue.toString());
                // findIndexOfValue returns -1 when no entry matches. The summary line would then
                // throw ArrayIndexOutOfBoundsException after the priority was stored.
                int priorityIndex = ((ListPreference) preference).findIndexOfValue(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        // EPriority.get maps the stored number back to a constant; showSetting
                        // reverses this with getPriority().getValue().
                        m_SharedPref.new MissedCall().setPriority(EPriority.get(priorityValue));
                        break;

                    case MESSAGE:
                        m_SharedPref.new Message().setPriority(EPriority.get(priorityValue));
                        break;

                    case MMS:
                        m_SharedPref.new Mms().setPriority(EPriority.get(priorityValue));
                        break;

                    case GMAIL:
                        m_SharedPref.new Gmail().setPriority(EPriority.get(priorityValue));
                        break;

                    case CALENDAR:
                        m_SharedPref.new Calendar().setPriority(EPriority.get(priorityValue));
                        break;

                    case HANGOUTS:
                        m_SharedPref.new Hangouts().setPriority(EPriority.get(priorityValue));
                        break;

                    case GOOGLE_NOW:
                        m_SharedPref.new GoogleNow().setPriority(EPriority.get(priorityValue));
                        break;

                    case EMAIL:
                        m_SharedPref.new Email().setPriority(EPriority.get(priorityValue));
                        break;

                    case FACEBOOK:
                        m_SharedPref.new Facebook().setPriority(EPriority.get(priorityValue));
                        break;

                    case MESSENGER:
                        m_SharedPref.new Messenger().setPriority(EPriority.get(priorityValue));
                        break;

                    case TWITTER:
                        m_SharedPref.new Twitter().setPriority(EPriority.get(priorityValue));
                        break;

                    case WHATSAPP:
                        m_SharedPref.new WhatsApp().setPriority(EPriority.get(priorityValue));
                        break;

                    case BBM:
                        m_SharedPref.new Bbm().setPriority(EPriority.get(priorityValue));
                        break;

                    case LINE:
                        m_SharedPref.new Line().setPriority(EPriority.get(priorityValue));
                        break;

                    case GO_SMS:
                        m_SharedPref.new GoSms().setPriority(EPriority.get(priorityValue));
                        break;

                    case HANDCENT_SMS:
                        m_SharedPref.new HandcentSms().setPriority(EPriority.get(priorityValue));
                        break;

                    case CHOMP_SMS:
                        m_SharedPref.new ChompSms().setPriority(EPriority.get(priorityValue));
                        break;

                    case TEXTRA_SMS:
                        m_SharedPref.new TextraSms().setPriority(EPriority.get(priorityValue));
                        break;

                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setPriority(EPriority.get(priorityValue));
                        break;

                    case ADDED_APP1:
                    case ADDED_APP2:
                    case ADDED_APP3:
                    case ADDED_APP4:
                    case ADDED_APP5:
                    case ADDED_APP6:
                    case ADDED_APP7:
                    case ADDED_APP8:
                    case ADDED_APP9:
                    case ADDED_APP10:
                    case ADDED_APP11:
                    case ADDED_APP12:
                    case ADDED_APP13:
                    case ADDED_APP14:
                    case ADDED_APP15:
                    case ADDED_APP16:
                    case ADDED_APP17:
                    case ADDED_APP18:
                    case ADDED_APP19:
                    case ADDED_APP20:
                        try {
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                // Added apps store the priority number as text, and showSetting
                                // falls back to PRIORITY_NORMAL when this field is absent.
                                joApp.put(getString(R.string.json_priority), String.valueOf(priorityValue));
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                        } catch (Exception e) {
                        }
                        break;

                    case BATTERY_LOW:
                        m_SharedPref.new BatteryLow().setPriority(EPriority.get(priorityValue));
                        break;

                    case BATTERY_CHARGING:
                        m_SharedPref.new BatteryCharging().setPriority(EPriority.get(priorityValue));
                        break;

                    case BATTERY_CHARGED:
                        m_SharedPref.new BatteryCharged().setPriority(EPriority.get(priorityValue));
                        break;

                    case NO_SIGNAL:
                        m_SharedPref.new NoSignal().setPriority(EPriority.get(priorityValue));
                        break;

                    case ROAMING:
                        m_SharedPref.new Roaming().setPriority(EPriority.get(priorityValue));
                        break;

                    case NO_3G:
                        m_SharedPref.new No3g().setPriority(EPriority.get(priorityValue));
                        break;

                    case NO_WIFI:
                        m_SharedPref.new NoWifi().setPriority(EPriority.get(priorityValue));
                        break;

                    case AIRPLANE_MODE_ON:
                        m_SharedPref.new AirplaneModeOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case SILENT_MODE_ON:
                        m_SharedPref.new SilentModeOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case VIBRATION_MODE_ON:
                        m_SharedPref.new VibrationModeOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case RINGER_MODE_ON:
                        m_SharedPref.new RingerModeOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case MOBILE_DATA_ON:
                        m_SharedPref.new MobileDataOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case WIFI_ON:
                        m_SharedPref.new WifiOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case WIFI_HOTSPOT_ON:
                        m_SharedPref.new WifiHotspotOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case GPS_ON:
                        m_SharedPref.new GpsOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case BLUETOOTH_ON:
                        m_SharedPref.new BluetoothOn().setPriority(EPriority.get(priorityValue));
                        break;

                    case NFC_ON:
                        m_SharedPref.new NfcOn().setPriority(EPriority.get(priorityValue));
                        break;

                    default:
                        break;
                }

                // Uses the found position rather than the priority number.
                preference.setSummary(((ListPreference) preference).getEntries()[priorityIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        // Deletes the current added app and leaves the screen. This row exists only for added
        // apps, because every other case of showSetting removes it.
        m_PsSettingRemoveList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                /* remove app package name from application list */
                //get original application list
                JSONObject joAllApp = m_SharedPref.getAddedApp();
                //remove a app package
                joAllApp.remove(m_Presenter.getPackageName());
                //set update app setting list
                m_SharedPref.setAddedApp(joAllApp);

                // Requested after the single-argument setAddedApp has stored the whole reduced
                // object, so the backup sees the app already removed.
                AppUtil.requestBackup(m_Context);

                //go back to the previous screen
                getFragmentManager().popBackStack();

                return true;
            }
        });

        // Fires a test alert through the presenter. SCREEN mode asks for confirmation first, while
        // the other modes fire immediately and show a notice.
        m_PsSettingTest.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Built bare so each case can set its own message and buttons before the single
                // show() at the end.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                switch (m_SharedPref.getOperatingMode()) {
                    case SCREEN:
                        alertDialog.setMessage(getString(R.string.test_screen_mode_alert_message));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Dismissal happens before testAlert, so the confirmation dialog
                                // is gone when the screen-mode alert starts.
                                m_Presenter.testAlert(m_Context);
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        break;

                    // NORMAL, ALTERNATING and DISABLE all fire at once with only an OK button.
                    case NORMAL:
                    case ALTERNATING:
                    case DISABLE:
                        alertDialog.setMessage(getString(R.string.test_alert_message));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        // Runs before the dialog is shown, so the alert starts while the notice is
                        // still being built.
                        m_Presenter.testAlert(m_Context);
                        break;

                    default:
                        break;
                }

                // Shown in every case; an operating mode outside the switch would show a dialog
                // with no message or buttons.
                alertDialog.show();

                return true;
            }
        });
    }

    /**
     * The presenter's start runs on every resume, so whatever it triggers runs again when
     * returning from a sub-screen, the contact picker or the system settings.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Needs m_Presenter to be set by now; a fragment created without setPresenter throws
        // NullPointerException here.
        m_Presenter.start();
    }

    /**
     * Cancels any alert started from the test button before the fragment goes away. m_Presenter
     * must still be non-null here.
     */
    @Override
    public void onDestroy() {
        m_Presenter.cancelAlert(m_Context);
        super.onDestroy();
    }

    /**
     * Contract hook through which the presenter attaches itself to this view.
     */
    @Override
    public void setPresenter(ISettingContract.Presenter presenter) {
        this.m_Presenter = presenter;
    }

    @Override
    public void showToast(String message) {
        // Uses the application context and LENGTH_LONG. Callers pass debug text only when
        // isShowToast() is on, or fixed strings such as the keyword-exists message.
        Toast.makeText(m_Context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Part of the View contract. The body is empty, so calls to it change nothing on this screen.
     */
    @Override
    public void showLoading(boolean active) {

    }

    /**
     * Fills the screen for m_Presenter.getApplication(). The order matters: each case sets the
     * action bar title, category title and widget values from storage, removes widgets that do not
     * apply and calls setSettingEnabled. Then rules shared by all applications run (API-level
     * filtering, flash-rate support, summaries from current entries, operating-mode removals,
     * priority cutoff), and the notification-by rows are rebuilt last. Values must be set before
     * the getEntry() summaries at the end are read.
     */
    @Override
    public void showSetting()
    {
        // The host must be an AppCompatActivity for this cast. If getSupportActionBar returns
        // null, the first setTitle in a case throws NullPointerException.
        ActionBar actionBar = ( (AppCompatActivity) getActivity() ).getSupportActionBar();

        // Each case reads one CSharedPref section into a local object and repeats the same
        // sequence. Widgets that only some applications use are removed in every case that does
        // not use them.
        switch( m_Presenter.getApplication() ) {
            case MISSED_CALL: {
                actionBar.setTitle( getString( R.string.misscall_title ) );

                m_PcSetting.setTitle( getString( R.string.misscall_title ) );
                // One section object is read several times in this case. Values are not cached, so
                // later writes by listeners are seen on the next showSetting.
                CSharedPref.MissedCall missedCall = m_SharedPref.new MissedCall();
                m_SpSettingEnable.setChecked( missedCall.isEnabled() );
                // List values are ordinal text so they line up with entry values "0".."n-1". For
                // example, a stored EFlashRate with ordinal 3 selects value "3".
                m_LpSettingFlashRate.setValue( String.valueOf( missedCall.getFlashRate().ordinal() ) );
                // Battery thresholds are removed for all but the two battery cases that use them.
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingIconColor.setValue( String.valueOf( missedCall.getIconColor().ordinal() ) );
                // The icon custom picker shows only the stored hex as its summary. Unlike the LED
                // picker, no onColorChanged call sets its colour here.
                m_CppSettingIconCustomColor.setSummary( missedCall.getIconCustomColor() );
                m_LpSettingColor.setValue( String.valueOf( missedCall.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( missedCall.getCustomColor() );
                // Converts the stored hex to a colour int and pushes it into the picker, so the
                // picker's colour matches the summary text.
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( missedCall.getCustomColor() ) );
                // Personal email, allow recreate and filtering are removed here. Of these three,
                // MESSAGE and MMS keep filtering, and GMAIL alone may keep personal email.
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( missedCall.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                // Priority uses getValue(), not ordinal, because the priority list's entry values
                // are EPriority numbers.
                m_LpSettingPriority.setValue( String.valueOf( missedCall.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                // Called after the switch is checked, although setSettingEnabled reads storage
                // rather than the switch.
                setSettingEnabled( null );

                // Contact-based rows are listed for MISSED_CALL, MESSAGE, MMS and the SMS
                // applications.
                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            // Same layout as MISSED_CALL, but the filtering list is not removed, so MESSAGE can
            // keep it subject to the API rule applied after the switch.
            case MESSAGE: {
                actionBar.setTitle( getString( R.string.message_title ) );

                m_PcSetting.setTitle( getString( R.string.message_title ) );
                CSharedPref.Message message = m_SharedPref.new Message();
                m_SpSettingEnable.setChecked( message.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( message.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( message.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( message.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( message.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( message.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( message.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_LpSettingIconLocation.setValue( String.valueOf( message.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( message.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            // MMS keeps the filtering list too, and neither sets the icon location value here,
            // unlike MISSED_CALL.
            case MMS: {
                actionBar.setTitle( getString( R.string.mms_title ) );

                m_PcSetting.setTitle( getString( R.string.mms_title ) );
                CSharedPref.Mms mms = m_SharedPref.new Mms();
                m_SpSettingEnable.setChecked( mms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( mms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( mms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( mms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( mms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( mms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( mms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( mms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            // Gmail case: the personal-email and allow-recreate switches depend on API level,
            // notification access and operating mode, and rows are listed by account.
            case GMAIL: {
                actionBar.setTitle( getString( R.string.gmail_title ) );

                m_PcSetting.setTitle( getString( R.string.gmail_title ) );
                CSharedPref.Gmail gmail = m_SharedPref.new Gmail();
                m_SpSettingEnable.setChecked( gmail.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( gmail.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( gmail.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( gmail.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( gmail.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( gmail.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( gmail.getIconCustomColor() );
                // The personal-email switch stays only on API 18 or newer while notification
                // access is not yet granted. Below 18, or once access is enabled, it is removed.
                if( ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ) ||
                        ( AppUtil.isNotificationAccessEnabled( m_Context ) ) ) {
                    m_PcSetting.removePreference( m_SpPersonalEmail );
                }
                // Allow-recreate needs NORMAL mode and API 18 or newer. Otherwise the switch is
                // removed, so its listener only ever runs under those conditions.
                if( ( m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL ) &&
                        ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) ) {
                    // Summaries are set per application; EMAIL below reuses the gmail summary
                    // strings.
                    m_SpAllowRecreate.setChecked( gmail.isAllowRecreate() );
                    m_SpAllowRecreate.setSummaryOn( getString( R.string.gmail_allow_recreate_summaryon ) );
                    m_SpAllowRecreate.setSummaryOff( getString( R.string.gmail_allow_recreate_summaryoff ) );
                } else {
                    m_PcSetting.removePreference( m_SpAllowRecreate );
                }
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( gmail.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( gmail.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                // GMAIL lists rows by account; showSettingNotificationBy seeds one entry per
                // device account before listing.
                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_account ) );
                break;
            }
            // Calendar case: no per-item list, so the whole notification-by category leaves the
            // page.
            case CALENDAR: {
                actionBar.setTitle( getString( R.string.reminder_title ) );

                m_PcSetting.setTitle( getString( R.string.reminder_title ) );
                CSharedPref.Calendar calendar = m_SharedPref.new Calendar();
                m_SpSettingEnable.setChecked( calendar.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( calendar.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( calendar.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( calendar.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( calendar.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( calendar.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( calendar.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( calendar.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( calendar.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                // Removed from the root screen rather than emptied, so the category header
                // disappears too.
                m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                break;
            }
            // Hangouts case: allow-recreate as for Gmail, with keyword rows on API 18 and above.
            case HANGOUTS: {
                actionBar.setTitle( getString( R.string.gtalk_title ) );

                m_PcSetting.setTitle( getString( R.string.gtalk_title ) );
                CSharedPref.Hangouts hangouts = m_SharedPref.new Hangouts();
                m_SpSettingEnable.setChecked( hangouts.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( hangouts.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( hangouts.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( hangouts.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( hangouts.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( hangouts.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( hangouts.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                // Same NORMAL-mode and API 18 rule as GMAIL, with this application's own summary
                // strings.
                if( ( m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL ) &&
                        ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) ) {
                    m_SpAllowRecreate.setChecked( hangouts.isAllowRecreate() );
                    m_SpAllowRecreate.setSummaryOn( getString( R.string.allow_recreate_summaryon ) );
                    m_SpAllowRecreate.setSummaryOff( getString( R.string.allow_recreate_summaryoff ) );
                } else {
                    m_PcSetting.removePreference( m_SpAllowRecreate );
                }
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( hangouts.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( hangouts.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                // The keyword list needs API 18; below it, the whole notification-by category is
                // removed.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            // GOOGLE_NOW keeps allow-recreate under the same rule but has no per-item list at any
            // API level.
            case GOOGLE_NOW: {
                actionBar.setTitle( getString( R.string.googlenow_title ) );

                m_PcSetting.setTitle( getString( R.string.googlenow_title ) );
                CSharedPref.GoogleNow googleNow = m_SharedPref.new GoogleNow();
                m_SpSettingEnable.setChecked( googleNow.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( googleNow.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( googleNow.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( googleNow.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( googleNow.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( googleNow.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( googleNow.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                if( ( m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL ) &&
                        ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) ) {
                    m_SpAllowRecreate.setChecked( googleNow.isAllowRecreate() );
                    m_SpAllowRecreate.setSummaryOn( getString( R.string.googlenow_allow_recreate_summaryon ) );
                    m_SpAllowRecreate.setSummaryOff( getString( R.string.googlenow_allow_recreate_summaryoff ) );
                } else {
                    m_PcSetting.removePreference( m_SpAllowRecreate );
                }
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( googleNow.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( googleNow.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                // Removed unconditionally. createAddKeywordPreference has no GOOGLE_NOW case
                // either.
                m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                break;
            }
            // Email case: allow-recreate with the gmail summary strings, and keyword rows from API
            // 18.
            case EMAIL: {
                actionBar.setTitle( getString( R.string.email_title ) );

                m_PcSetting.setTitle( getString( R.string.email_title ) );
                CSharedPref.Email email = m_SharedPref.new Email();
                m_SpSettingEnable.setChecked( email.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( email.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( email.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( email.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( email.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( email.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( email.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                if( ( m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL ) &&
                        ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) ) {
                    m_SpAllowRecreate.setChecked( email.isAllowRecreate() );
                    // These summaries come from the gmail strings, as coded.
                    m_SpAllowRecreate.setSummaryOn( getString( R.string.gmail_allow_recreate_summaryon ) );
                    m_SpAllowRecreate.setSummaryOff( getString( R.string.gmail_allow_recreate_summaryoff ) );
                } else {
                    m_PcSetting.removePreference( m_SpAllowRecreate );
                }
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( email.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( email.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            // FACEBOOK, and later TWITTER, BBM and LINE, follow the keyword-list pattern: widgets
            // for message apps, and keyword rows only on API 18 and above.
            case FACEBOOK: {
                actionBar.setTitle( getString( R.string.facebook_title ) );

                m_PcSetting.setTitle( getString( R.string.facebook_title ) );
                CSharedPref.Facebook facebook = m_SharedPref.new Facebook();
                m_SpSettingEnable.setChecked( facebook.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( facebook.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( facebook.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( facebook.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( facebook.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( facebook.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( facebook.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( facebook.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( facebook.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            // MESSENGER adds the reserved "@SMS" row on API 21 and above, alongside its keyword
            // list.
            case MESSENGER: {
                actionBar.setTitle( getString( R.string.messenger_title ) );

                m_PcSetting.setTitle( getString( R.string.messenger_title ) );
                CSharedPref.Messenger messenger = m_SharedPref.new Messenger();
                m_SpSettingEnable.setChecked( messenger.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( messenger.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( messenger.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( messenger.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( messenger.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( messenger.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( messenger.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( messenger.getIconLocation().ordinal() ) );
                // On API 21 and above, reading the "@SMS" entry is used as an existence check. If
                // it throws, a default entry is written: disabled "0", flash rate "3", colour
                // index "8" and a hex code from resources.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    try {
                        // The read is discarded; it serves only to throw when the entry is
                        // missing.
                        m_SharedPref.getMessengerBySms().getJSONObject( getString( R.string.messenger_sms_led_title_key ) );
                    } catch( Exception e ) {
                        try {
                            // Values are stored as text, matching the format of other by-item
                            // entries.
                            JSONObject joSmsLed = new JSONObject();
                            joSmsLed.put( getString( R.string.json_enable ), "0" );
                            joSmsLed.put( getString( R.string.json_flash_rate ), "3" );
                            joSmsLed.put( getString( R.string.json_color ), "8" );
                            joSmsLed.put( getString( R.string.json_hex_code ), getString( R.string.color_map_cyan_default ) );
                            // No backup is requested after this seed write.
                            m_SharedPref.setMessengerBySms( getString( R.string.messenger_sms_led_title_key ), joSmsLed );
                        } catch( Exception e2 ) {
                            if( m_SharedPref.isShowToast() ) MessageUtil.showToast( m_Context, "CSettingFragment.showSetting(): " + e2.getMessage() );
                        }
                    }
                    // Title and summary are set only on this branch; on older APIs the row is
                    // removed.
                    m_CbpSettingBy.setTitle( getString( R.string.messenger_sms_led_title ) );
                    m_CbpSettingBy.setSummary( getString( R.string.messenger_sms_led_summary ) );
                    // Stores the alias on the row as its package name, the same value its click
                    // passes to startSettingBy.
                    m_CbpSettingBy.setPackageName( "@SMS" );
                } else {
                    m_PcSetting.removePreference( m_CbpSettingBy );
                }
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( messenger.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case TWITTER: {
                actionBar.setTitle( getString( R.string.twitter_title ) );

                m_PcSetting.setTitle( getString( R.string.twitter_title ) );
                CSharedPref.Twitter twitter = m_SharedPref.new Twitter();
                m_SpSettingEnable.setChecked( twitter.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( twitter.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( twitter.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( twitter.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( twitter.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( twitter.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( twitter.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( twitter.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( twitter.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            // WHATSAPP keeps the alias row and keyword list together from API 16, later than the
            // other keyword applications' API 18 cutoff.
            case WHATSAPP: {
                actionBar.setTitle( getString( R.string.whatsapp_title ) );

                m_PcSetting.setTitle( getString( R.string.whatsapp_title ) );
                CSharedPref.WhatsApp whatsapp = m_SharedPref.new WhatsApp();
                m_SpSettingEnable.setChecked( whatsapp.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( whatsapp.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( whatsapp.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( whatsapp.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( whatsapp.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( whatsapp.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( whatsapp.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( whatsapp.getIconLocation().ordinal() ) );
                // The alias row is not removed here, unlike most cases; the API check below
                // decides its fate.
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( whatsapp.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                // Greater than ICE_CREAM_SANDWICH_MR1 means API 16 and above. The group entry is
                // seeded when missing: enabled "1", flash rate "3", colour index "9" and a literal
                // hex code.
                if( Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ) {
                    try {
                        // Existence probe by exception, as for MESSENGER's "@SMS" entry.
                        m_SharedPref.getWhatsAppByGroup().getJSONObject( getString( R.string.whatsapp_group_led_title_key ) );
                    } catch( Exception e ) {
                        try {
                            JSONObject joGroupLed = new JSONObject();
                            joGroupLed.put( getString( R.string.json_enable ), "1" );
                            joGroupLed.put( getString( R.string.json_flash_rate ), "3" );
                            joGroupLed.put( getString( R.string.json_color ), "9" );
                            joGroupLed.put( getString( R.string.json_hex_code ), "32CD32" );
                            m_SharedPref.setWhatsAppByGroup( getString( R.string.whatsapp_group_led_title_key ), joGroupLed );
                        } catch( Exception e2 ) {
                            if( m_SharedPref.isShowToast() ) MessageUtil.showToast( m_Context, "CSettingFragment.showSetting(): " + e2.getMessage() );
                        }
                    }
                    m_CbpSettingBy.setTitle( getString( R.string.whatsapp_group_led_title ) );
                    m_CbpSettingBy.setSummary( getString( R.string.whatsapp_group_led_summary ) );
                    // "@" is the alias this row opens. The WHATSAPP keyword editor rejects any
                    // keyword containing "@", so no user keyword can equal it.
                    m_CbpSettingBy.setPackageName( "@" );
                    // The category title is set only here, so on API 15 and below both the alias
                    // row and the category are gone.
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PcSetting.removePreference( m_CbpSettingBy );
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            // BBM follows the FACEBOOK pattern exactly, with its own section and strings.
            case BBM: {
                actionBar.setTitle( getString( R.string.bbm_title ) );

                m_PcSetting.setTitle( getString( R.string.bbm_title ) );
                CSharedPref.Bbm bbm = m_SharedPref.new Bbm();
                m_SpSettingEnable.setChecked( bbm.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( bbm.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( bbm.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( bbm.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( bbm.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( bbm.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( bbm.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( bbm.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( bbm.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case LINE: {
                actionBar.setTitle( getString( R.string.line_title ) );

                m_PcSetting.setTitle( getString( R.string.line_title ) );
                CSharedPref.Line line = m_SharedPref.new Line();
                m_SpSettingEnable.setChecked( line.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( line.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( line.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( line.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( line.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( line.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( line.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( line.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( line.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            // GO_SMS and the SMS applications after it list rows by contact. No API check applies
            // to their category.
            case GO_SMS: {
                actionBar.setTitle( getString( R.string.gosmspro_title ) );

                m_PcSetting.setTitle( getString( R.string.gosmspro_title ) );
                CSharedPref.GoSms goSms = m_SharedPref.new GoSms();
                m_SpSettingEnable.setChecked( goSms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( goSms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( goSms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( goSms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( goSms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( goSms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( goSms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( goSms.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( goSms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                // Contact rows for these applications open without the permission check that
                // MISSED_CALL applies.
                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case HANDCENT_SMS: {
                actionBar.setTitle( getString( R.string.handcentsms_title ) );

                m_PcSetting.setTitle( getString( R.string.handcentsms_title ) );
                CSharedPref.HandcentSms handcentSms = m_SharedPref.new HandcentSms();
                m_SpSettingEnable.setChecked( handcentSms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( handcentSms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( handcentSms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( handcentSms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( handcentSms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( handcentSms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( handcentSms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( handcentSms.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( handcentSms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case CHOMP_SMS: {
                actionBar.setTitle( getString( R.string.chompsms_title ) );

                m_PcSetting.setTitle( getString( R.string.chompsms_title ) );
                CSharedPref.ChompSms chompSms = m_SharedPref.new ChompSms();
                m_SpSettingEnable.setChecked( chompSms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( chompSms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( chompSms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( chompSms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( chompSms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( chompSms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( chompSms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( chompSms.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( chompSms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case TEXTRA_SMS: {
                actionBar.setTitle( getString( R.string.textrasms_title ) );

                m_PcSetting.setTitle( getString( R.string.textrasms_title ) );
                CSharedPref.TextraSms textraSms = m_SharedPref.new TextraSms();
                m_SpSettingEnable.setChecked( textraSms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( textraSms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( textraSms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( textraSms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( textraSms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( textraSms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( textraSms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( textraSms.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( textraSms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            // VERIZON_MESSAGES follows the same contact-based pattern as the other SMS
            // applications.
            case VERIZON_MESSAGES: {
                actionBar.setTitle( getString( R.string.verizonmessages_title ) );

                m_PcSetting.setTitle( getString( R.string.verizonmessages_title ) );
                CSharedPref.VerizonMessages verizonMessages = m_SharedPref.new VerizonMessages();
                m_SpSettingEnable.setChecked( verizonMessages.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( verizonMessages.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( verizonMessages.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( verizonMessages.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( verizonMessages.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( verizonMessages.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( verizonMessages.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( verizonMessages.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( verizonMessages.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            // All added-app slots read one JSON object for the presenter's package. Enable, flash
            // rate, colour, hex code and icon location are required: a missing one throws into the
            // outer catch, leaving later widgets unset and only toasting when isShowToast. Icon
            // colour, icon hex and priority are optional with fallbacks.
            case ADDED_APP1: case ADDED_APP2: case ADDED_APP3: case ADDED_APP4: case ADDED_APP5:
            case ADDED_APP6: case ADDED_APP7: case ADDED_APP8: case ADDED_APP9: case ADDED_APP10:
            case ADDED_APP11: case ADDED_APP12: case ADDED_APP13: case ADDED_APP14: case ADDED_APP15:
            case ADDED_APP16: case ADDED_APP17: case ADDED_APP18: case ADDED_APP19: case ADDED_APP20: {
                // The package name serves as the title, since added apps have no title string
                // resource.
                actionBar.setTitle( m_Presenter.getPackageName() );

                m_PcSetting.setTitle( m_Presenter.getPackageName() );
                try {
                    // Throws if the package has no entry, skipping the whole block including
                    // setSettingEnabled.
                    JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject( m_Presenter.getPackageName() );
                    // getJSONObject throws rather than returning null, so this check passes
                    // whenever the line above returned.
                    if( joApp != null ) {
                        boolean isEnabled;
                        // "1" or "0" text is parsed by getInt; any non-zero number counts as
                        // enabled.
                        if( joApp.getInt( getString( R.string.json_enable ) ) == 0 ) {
                            isEnabled = false;
                        } else {
                            isEnabled = true;
                        }
                        m_SpSettingEnable.setChecked( isEnabled );
                        // Stored as text and set back as the list value, so "3" selects entry
                        // value "3".
                        int flashRateIndex = joApp.getInt( getString( R.string.json_flash_rate ) );
                        m_LpSettingFlashRate.setValue( String.valueOf( flashRateIndex ) );
                        m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                        m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                        int colorIndex = joApp.getInt( getString( R.string.json_color ) );
                        m_LpSettingColor.setValue( String.valueOf( colorIndex ) );
                        String hexColorCode = joApp.getString( getString( R.string.json_hex_code ) );
                        m_CppSettingCustomColor.setSummary( hexColorCode );
                        m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( hexColorCode ) );
                        // Default from a string resource, used when the JSON lacks
                        // json_icon_color.
                        int iconColorIndex = Integer.parseInt( getString( R.string.icon_color_defaultvalue ) );
                        try {
                            iconColorIndex = joApp.getInt( getString( R.string.json_icon_color ) );
                        } catch( Exception e ) {
                        }
                        m_LpSettingIconColor.setValue( String.valueOf( iconColorIndex ) );
                        // Literal default icon hex, used when the JSON lacks json_icon_hex_code.
                        String iconHexColorCode = "FFFFFF";
                        try {
                            iconHexColorCode = joApp.getString( getString( R.string.json_icon_hex_code ) );
                        } catch( Exception e ) {
                        }
                        m_CppSettingIconCustomColor.setSummary( iconHexColorCode );
                        m_PcSetting.removePreference( m_SpPersonalEmail );
                        m_PcSetting.removePreference( m_SpAllowRecreate );
                        // Read before the filtering removal below, and required: a missing
                        // json_icon_loc throws here.
                        int iconLocationIndex = joApp.getInt( getString( R.string.json_icon_loc ) );
                        m_PcSetting.removePreference( m_LpSettingFiltering );
                        m_LpSettingIconLocation.setValue( String.valueOf( iconLocationIndex ) );
                        m_PcSetting.removePreference( m_CbpSettingBy );
                        m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                        m_PcSetting.removePreference( m_SpSettingInvert );
                        // Falls back to PRIORITY_NORMAL's number when the app has no stored
                        // priority.
                        int priority = EPriority.PRIORITY_NORMAL.getValue();
                        try {
                            priority = joApp.getInt( getString( R.string.json_priority ) );
                        } catch (JSONException e) {
                        }
                        m_LpSettingPriority.setValue( String.valueOf( priority ) );
                    }
                    // Outside the inner null check but inside the try, so it runs whenever the app
                    // entry was found and every required field parsed.
                    setSettingEnabled( m_Presenter.getPackageName() );

                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } catch( Exception e ) {
                    // The error shows only as a debug toast; the screen stays with whatever
                    // widgets were set before the failure.
                    if( m_SharedPref.isShowToast() ) showToast( "CSettingFragment.showSetting(): " + e.getMessage() );
                }
                break;
            }
            // BATTERY_LOW keeps its threshold list, drops icon and message widgets, and drops
            // priority in SCREEN mode. No title is set for the notification-by category here.
            case BATTERY_LOW: {
                actionBar.setTitle( getString( R.string.lowbattery_title ) );

                m_PcSetting.setTitle( getString( R.string.lowbattery_title ) );
                CSharedPref.BatteryLow batteryLow = m_SharedPref.new BatteryLow();
                m_SpSettingEnable.setChecked( batteryLow.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( batteryLow.getFlashRate().ordinal() ) );
                // Only the charged threshold is removed, so the low threshold stays.
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                // Threshold values are ordinals, matching the entries-index use in the listener.
                m_LpBatteryLowThreshold.setValue( String.valueOf( batteryLow.getThreshold().ordinal() ) );
                // getEntry reflects the value just set, so this must follow setValue.
                m_LpBatteryLowThreshold.setSummary( m_LpBatteryLowThreshold.getEntry() );
                m_LpSettingColor.setValue( String.valueOf( batteryLow.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( batteryLow.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( batteryLow.getCustomColor() ) );
                // Battery and state events never show icon colour widgets, whatever the operating
                // mode.
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                // In SCREEN mode, battery and state events lose the priority list; in other modes
                // it shows the stored value.
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( batteryLow.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // BATTERY_CHARGING has no threshold; its category lists charging percentage slots
            // instead.
            case BATTERY_CHARGING: {
                actionBar.setTitle( getString( R.string.chargingbattery_title ) );

                m_PcSetting.setTitle( getString( R.string.chargingbattery_title ) );
                CSharedPref.BatteryCharging batteryCharging = m_SharedPref.new BatteryCharging();
                m_SpSettingEnable.setChecked( batteryCharging.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( batteryCharging.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( batteryCharging.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( batteryCharging.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( batteryCharging.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( batteryCharging.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                // Percentage rows are seeded and built in showSettingNotificationBy.
                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_percentage ) );
                break;
            }
            // BATTERY_CHARGED keeps its threshold list and drops the low one, mirroring
            // BATTERY_LOW.
            case BATTERY_CHARGED: {
                actionBar.setTitle( getString( R.string.chargedbattery_title ) );

                m_PcSetting.setTitle( getString( R.string.chargedbattery_title ) );
                CSharedPref.BatteryCharged batteryCharged = m_SharedPref.new BatteryCharged();
                m_SpSettingEnable.setChecked( batteryCharged.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( batteryCharged.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                // Stored ordinal as text, then summarised from the selected entry.
                m_LpBatteryChargedThreshold.setValue( String.valueOf( batteryCharged.getThreshold().ordinal() ) );
                m_LpBatteryChargedThreshold.setSummary( m_LpBatteryChargedThreshold.getEntry() );
                m_LpSettingColor.setValue( String.valueOf( batteryCharged.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( batteryCharged.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( batteryCharged.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( batteryCharged.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // NO_SIGNAL keeps both the trigger-condition dialog row and the invert switch, with
            // its own labels.
            case NO_SIGNAL: {
                actionBar.setTitle( getString( R.string.nosignal_title ) );

                m_PcSetting.setTitle( getString( R.string.nosignal_title ) );
                CSharedPref.NoSignal noSignal = m_SharedPref.new NoSignal();
                m_SpSettingEnable.setChecked( noSignal.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( noSignal.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( noSignal.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( noSignal.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( noSignal.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                // Only the summary is set; the click listener from onCreate opens the no-signal
                // dialog.
                m_PsSettingTriggerCondition.setSummary( getString( R.string.nosignal_trigger_summary ) );
                // The invert switch is shared across events, so its title and both summaries are
                // rewritten per case.
                m_SpSettingInvert.setChecked( noSignal.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.nosignal_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.nosignal_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.nosignal_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( noSignal.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // ROAMING and NO_3G, like the mode and radio events later, drop the trigger and invert
            // widgets.
            case ROAMING: {
                actionBar.setTitle( getString( R.string.roaming_title ) );

                m_PcSetting.setTitle( getString( R.string.roaming_title ) );
                CSharedPref.Roaming roaming = m_SharedPref.new Roaming();
                m_SpSettingEnable.setChecked( roaming.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( roaming.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( roaming.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( roaming.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( roaming.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( roaming.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case NO_3G: {
                actionBar.setTitle( getString( R.string.no3g_title ) );

                m_PcSetting.setTitle( getString( R.string.no3g_title ) );
                CSharedPref.No3g no3g = m_SharedPref.new No3g();
                m_SpSettingEnable.setChecked( no3g.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( no3g.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( no3g.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( no3g.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( no3g.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( no3g.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // NO_WIFI keeps the trigger dialog only on API 23 and above, and never the invert
            // switch.
            case NO_WIFI: {
                actionBar.setTitle( getString( R.string.nowifi_title ) );

                m_PcSetting.setTitle( getString( R.string.nowifi_title ) );
                CSharedPref.NoWifi noWifi = m_SharedPref.new NoWifi();
                m_SpSettingEnable.setChecked( noWifi.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( noWifi.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( noWifi.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( noWifi.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( noWifi.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                // Below API 23 the trigger row is removed, so the NO_WIFI dialog cannot be opened
                // there.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    m_PsSettingTriggerCondition.setSummary( getString( R.string.nowifi_trigger_summary ) );
                } else {
                    m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                }
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( noWifi.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // AIRPLANE_MODE_ON, SILENT_MODE_ON, VIBRATION_MODE_ON and RINGER_MODE_ON share the
            // plain state-event layout, without trigger or invert widgets.
            case AIRPLANE_MODE_ON: {
                actionBar.setTitle( getString( R.string.airplane_mode_on_title ) );

                m_PcSetting.setTitle( getString( R.string.airplane_mode_on_title ) );
                CSharedPref.AirplaneModeOn airplaneModeOn = m_SharedPref.new AirplaneModeOn();
                m_SpSettingEnable.setChecked( airplaneModeOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( airplaneModeOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( airplaneModeOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( airplaneModeOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( airplaneModeOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( airplaneModeOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case SILENT_MODE_ON: {
                actionBar.setTitle( getString( R.string.silent_mode_on_title ) );

                m_PcSetting.setTitle( getString( R.string.silent_mode_on_title ) );
                CSharedPref.SilentModeOn silentModeOn = m_SharedPref.new SilentModeOn();
                m_SpSettingEnable.setChecked( silentModeOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( silentModeOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( silentModeOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( silentModeOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( silentModeOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( silentModeOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case VIBRATION_MODE_ON: {
                actionBar.setTitle( getString( R.string.vibration_mode_on_title ) );

                m_PcSetting.setTitle( getString( R.string.vibration_mode_on_title ) );
                CSharedPref.VibrationModeOn vibrationModeOn = m_SharedPref.new VibrationModeOn();
                m_SpSettingEnable.setChecked( vibrationModeOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( vibrationModeOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( vibrationModeOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( vibrationModeOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( vibrationModeOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( vibrationModeOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case RINGER_MODE_ON: {
                actionBar.setTitle( getString( R.string.ringer_mode_on_title ) );

                m_PcSetting.setTitle( getString( R.string.ringer_mode_on_title ) );
                CSharedPref.RingerModeOn ringerModeOn = m_SharedPref.new RingerModeOn();
                m_SpSettingEnable.setChecked( ringerModeOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( ringerModeOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( ringerModeOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( ringerModeOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( ringerModeOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( ringerModeOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // MOBILE_DATA_ON keeps the invert switch, as do WIFI_ON, WIFI_HOTSPOT_ON, GPS_ON and
            // NFC_ON below.
            case MOBILE_DATA_ON: {
                actionBar.setTitle( getString( R.string.mobile_data_on_title ) );

                m_PcSetting.setTitle( getString( R.string.mobile_data_on_title ) );
                CSharedPref.MobileDataOn mobileDataOn = m_SharedPref.new MobileDataOn();
                m_SpSettingEnable.setChecked( mobileDataOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( mobileDataOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( mobileDataOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( mobileDataOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( mobileDataOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                // Labels come from this event's own strings so the shared switch reads correctly.
                m_SpSettingInvert.setChecked( mobileDataOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.mobile_data_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.mobile_data_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.mobile_data_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( mobileDataOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case WIFI_ON: {
                actionBar.setTitle( getString( R.string.wifi_on_title ) );

                m_PcSetting.setTitle( getString( R.string.wifi_on_title ) );
                CSharedPref.WifiOn wifiOn = m_SharedPref.new WifiOn();
                m_SpSettingEnable.setChecked( wifiOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( wifiOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( wifiOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( wifiOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( wifiOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( wifiOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.wifi_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.wifi_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.wifi_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( wifiOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case WIFI_HOTSPOT_ON: {
                actionBar.setTitle( getString( R.string.wifi_hotspot_on_title ) );

                m_PcSetting.setTitle( getString( R.string.wifi_hotspot_on_title ) );
                CSharedPref.WifiHotspotOn wifiHotspotOn = m_SharedPref.new WifiHotspotOn();
                m_SpSettingEnable.setChecked( wifiHotspotOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( wifiHotspotOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( wifiHotspotOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( wifiHotspotOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( wifiHotspotOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( wifiHotspotOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.wifi_hotspot_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.wifi_hotspot_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.wifi_hotspot_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( wifiHotspotOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case GPS_ON: {
                actionBar.setTitle( getString( R.string.gps_on_title ) );

                m_PcSetting.setTitle( getString( R.string.gps_on_title ) );
                CSharedPref.GpsOn gpsOn = m_SharedPref.new GpsOn();
                m_SpSettingEnable.setChecked( gpsOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( gpsOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( gpsOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( gpsOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( gpsOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( gpsOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.gps_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.gps_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.gps_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( gpsOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // BLUETOOTH_ON is a state event whose invert switch is removed, unlike the other radio
            // events.
            case BLUETOOTH_ON: {
                actionBar.setTitle( getString( R.string.bluetooth_on_title ) );

                m_PcSetting.setTitle( getString( R.string.bluetooth_on_title ) );
                CSharedPref.BluetoothOn bluetoothOn = m_SharedPref.new BluetoothOn();
                m_SpSettingEnable.setChecked( bluetoothOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( bluetoothOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( bluetoothOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( bluetoothOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( bluetoothOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( bluetoothOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // NFC_ON keeps the invert switch with its own labels.
            case NFC_ON: {
                actionBar.setTitle( getString( R.string.nfc_on_title ) );

                m_PcSetting.setTitle( getString( R.string.nfc_on_title ) );
                CSharedPref.NfcOn nfcOn = m_SharedPref.new NfcOn();
                m_SpSettingEnable.setChecked( nfcOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( nfcOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( nfcOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( nfcOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( nfcOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( nfcOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.nfc_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.nfc_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.nfc_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( nfcOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            // An application without a case only loses the notification-by category; its widgets
            // keep their XML defaults.
            default: {
                m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                break;
            }
        }

        // API 22 and above drop filtering for every application. API 17 and below keep it but swap
        // in the old entries and values. Between those, the XML arrays stay. Removing a preference
        // already removed earlier returns false and changes nothing.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ) {
            m_PcSetting.removePreference( m_LpSettingFiltering );
        } else if( Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            // Must come before the summary below reads getEntry, so the summary comes from the old
            // array.
            m_LpSettingFiltering.setEntries( R.array.filtering_old_entries );
            m_LpSettingFiltering.setEntryValues( R.array.filtering_old_entryvalues );
        }

        // One flag decides the flash rate for every application: disabled with a fixed message, or
        // summarised from its entry.
        if( AppUtil.isLightManager2( m_Context ) ) {
            disableFlashRateSetting();
        } else {
            // getEntry returns null when the stored value matches no entry value, leaving the
            // summary empty.
            m_LpSettingFlashRate.setSummary( m_LpSettingFlashRate.getEntry() );
        }
        // Summaries are filled from the values set in the case above, including for widgets that
        // were removed.
        m_LpSettingColor.setSummary( m_LpSettingColor.getEntry() );
        m_LpSettingIconColor.setSummary( m_LpSettingIconColor.getEntry() );
        m_LpSettingFiltering.setSummary( m_LpSettingFiltering.getEntry() );
        m_LpSettingIconLocation.setSummary( m_LpSettingIconLocation.getEntry() );

        // Do not use the preferences below in screen operating mode
        if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
            // In SCREEN mode the LED widgets and the whole notification-by category go. Only the
            // icon widgets, enable, priority and test remain.
            m_PcSetting.removePreference( m_LpSettingFlashRate );
            m_PcSetting.removePreference( m_LpSettingColor );
            m_PcSetting.removePreference( m_CppSettingCustomColor );
            m_PcSetting.removePreference( m_CbpSettingBy );
            m_PcSetting.removePreference( m_LpSettingFiltering );
            m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
        } else {
            // Outside SCREEN mode the icon widgets go instead. Across both branches, icon widgets
            // appear only in SCREEN mode and LED colour widgets only outside it.
            m_PcSetting.removePreference( m_LpSettingIconColor );
            m_PcSetting.removePreference( m_CppSettingIconCustomColor );
            m_PcSetting.removePreference( m_LpSettingIconLocation );
        }

        // Priority needs API 23. Below it the list is removed for every application, after the
        // per-case values were set.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            m_PcSetting.removePreference( m_LpSettingPriority );
        } else {
            // Summarised here, after the case set its value.
            m_LpSettingPriority.setSummary( m_LpSettingPriority.getEntry() );
        }

        // SCREEN mode replaces the test row's summary; other modes keep the XML text.
        if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
            m_PsSettingTest.setSummary( getString( R.string.test_screen_mode_summary ) );
        }

        // Runs last, after the category's title and presence have been decided. The EApplication
        // is passed so row click listeners can capture it.
        showSettingNotificationBy( m_Presenter.getApplication() );
    }

	// Enables or disables the setting controls according to the stored state of the selected application.
	private void setSettingEnabled(String packageName) {

		// Starting values: every widget enabled and both custom pickers disabled. These stay when
		// the application matches no case, or when an added app's JSON cannot be read.
		boolean bEnabled = true;
		boolean bUseCustomColor = false;
		boolean bUseIconCustomColor = false;

		// The two indices are used only by the added-app branch, which reads colours as numbers
		// instead of enums.
		int colorIndex = 0;
		int iconColorIndex = 0;
		// Each case derives three flags from stored state, not from the widgets, so it gives the
		// same answer whether called after a write or on first display.
		switch (m_Presenter.getApplication()) {
			case MISSED_CALL:
				// requireNonNull throws NullPointerException if m_SharedPref is still unset, that
				// is, before onCreate has run.
				CSharedPref.MissedCall missedCall = Objects.requireNonNull(m_SharedPref).new MissedCall();
				bEnabled = missedCall.isEnabled();
				// Custom pickers need both conditions. A disabled application whose colour is
				// EColor.CUSTOM still gets a disabled picker.
				bUseCustomColor = bEnabled && missedCall.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && missedCall.getIconColor() == EColor.CUSTOM;
				break;
			case MESSAGE:
				CSharedPref.Message message = Objects.requireNonNull(m_SharedPref).new Message();
				bEnabled = message.isEnabled();
				bUseCustomColor = bEnabled && message.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && message.getIconColor() == EColor.CUSTOM;
				break;
			case MMS:
				CSharedPref.Mms mms = Objects.requireNonNull(m_SharedPref).new Mms();
				bEnabled = mms.isEnabled();
				bUseCustomColor = bEnabled && mms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && mms.getIconColor() == EColor.CUSTOM;
				break;
			case GMAIL:
				CSharedPref.Gmail gmail = Objects.requireNonNull(m_SharedPref).new Gmail();
				bEnabled = gmail.isEnabled();
				bUseCustomColor = bEnabled && gmail.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && gmail.getIconColor() == EColor.CUSTOM;
				break;
			case CALENDAR:
				CSharedPref.Calendar calendar = Objects.requireNonNull(m_SharedPref).new Calendar();
				bEnabled = calendar.isEnabled();
				bUseCustomColor = bEnabled && calendar.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && calendar.getIconColor() == EColor.CUSTOM;
				break;
			case HANGOUTS:
				CSharedPref.Hangouts hangouts = Objects.requireNonNull(m_SharedPref).new Hangouts();
				bEnabled = hangouts.isEnabled();
				bUseCustomColor = bEnabled && hangouts.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && hangouts.getIconColor() == EColor.CUSTOM;
				break;
			case GOOGLE_NOW:
				CSharedPref.GoogleNow googleNow = Objects.requireNonNull(m_SharedPref).new GoogleNow();
				bEnabled = googleNow.isEnabled();
				bUseCustomColor = bEnabled && googleNow.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && googleNow.getIconColor() == EColor.CUSTOM;
				break;
			case EMAIL:
				CSharedPref.Email email = Objects.requireNonNull(m_SharedPref).new Email();
				bEnabled = email.isEnabled();
				bUseCustomColor = bEnabled && email.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && email.getIconColor() == EColor.CUSTOM;
				break;
			case FACEBOOK:
				CSharedPref.Facebook facebook = Objects.requireNonNull(m_SharedPref).new Facebook();
				bEnabled = facebook.isEnabled();
				bUseCustomColor = bEnabled && facebook.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && facebook.getIconColor() == EColor.CUSTOM;
				break;
			case MESSENGER:
				CSharedPref.Messenger messenger = Objects.requireNonNull(m_SharedPref).new Messenger();
				bEnabled = messenger.isEnabled();
				bUseCustomColor = bEnabled && messenger.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && messenger.getIconColor() == EColor.CUSTOM;
				break;
			case TWITTER:
				CSharedPref.Twitter twitter = Objects.requireNonNull(m_SharedPref).new Twitter();
				bEnabled = twitter.isEnabled();
				bUseCustomColor = bEnabled && twitter.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && twitter.getIconColor() == EColor.CUSTOM;
				break;
			case WHATSAPP:
				CSharedPref.WhatsApp whatsApp = Objects.requireNonNull(m_SharedPref).new WhatsApp();
				bEnabled = whatsApp.isEnabled();
				bUseCustomColor = bEnabled && whatsApp.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && whatsApp.getIconColor() == EColor.CUSTOM;
				break;
			case BBM:
				CSharedPref.Bbm bbm = Objects.requireNonNull(m_SharedPref).new Bbm();
				bEnabled = bbm.isEnabled();
				bUseCustomColor = bEnabled && bbm.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && bbm.getIconColor() == EColor.CUSTOM;
				break;
			case LINE:
				CSharedPref.Line line = Objects.requireNonNull(m_SharedPref).new Line();
				bEnabled = line.isEnabled();
				bUseCustomColor = bEnabled && line.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && line.getIconColor() == EColor.CUSTOM;
				break;
			case GO_SMS:
				CSharedPref.GoSms goSms = Objects.requireNonNull(m_SharedPref).new GoSms();
				bEnabled = goSms.isEnabled();
				bUseCustomColor = bEnabled && goSms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && goSms.getIconColor() == EColor.CUSTOM;
				break;
			case HANDCENT_SMS:
				CSharedPref.HandcentSms handcentSms = Objects.requireNonNull(m_SharedPref).new HandcentSms();
				bEnabled = handcentSms.isEnabled();
				bUseCustomColor = bEnabled && handcentSms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && handcentSms.getIconColor() == EColor.CUSTOM;
				break;
			case CHOMP_SMS:
				CSharedPref.ChompSms chompSms = Objects.requireNonNull(m_SharedPref).new ChompSms();
				bEnabled = chompSms.isEnabled();
				bUseCustomColor = bEnabled && chompSms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && chompSms.getIconColor() == EColor.CUSTOM;
				break;
			case TEXTRA_SMS:
				CSharedPref.TextraSms textraSms = Objects.requireNonNull(m_SharedPref).new TextraSms();
				bEnabled = textraSms.isEnabled();
				bUseCustomColor = bEnabled && textraSms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && textraSms.getIconColor() == EColor.CUSTOM;
				break;
			case VERIZON_MESSAGES:
				CSharedPref.VerizonMessages verizonMessages = Objects.requireNonNull(m_SharedPref).new VerizonMessages();
				bEnabled = verizonMessages.isEnabled();
				bUseCustomColor = bEnabled && verizonMessages.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && verizonMessages.getIconColor() == EColor.CUSTOM;
				break;
			case ADDED_APP1:
			case ADDED_APP2:
			case ADDED_APP3:
			case ADDED_APP4:
			case ADDED_APP5:
			case ADDED_APP6:
			case ADDED_APP7:
			case ADDED_APP8:
			case ADDED_APP9:
			case ADDED_APP10:
			case ADDED_APP11:
			case ADDED_APP12:
			case ADDED_APP13:
			case ADDED_APP14:
			case ADDED_APP15:
			case ADDED_APP16:
			case ADDED_APP17:
			case ADDED_APP18:
			case ADDED_APP19:
			case ADDED_APP20:
				// Added apps decide from their JSON. The package name must be passed, and a null
				// or unknown name makes getJSONObject throw into the catch, leaving the defaults.
				try {
					JSONObject addedApp = m_SharedPref.getAddedApp();
					JSONObject joApp = addedApp.getJSONObject(packageName);
					if (joApp != null) {
						// Same rule as showSetting: stored "0" is off and any other number is on.
						bEnabled = joApp.getInt(getString(R.string.json_enable)) != 0;
						colorIndex = joApp.getInt(getString(R.string.json_color));
						// The stored index becomes an EColor via values(). For example, "8"
						// compares EColor ordinal 8 with CUSTOM. An index out of range throws
						// ArrayIndexOutOfBoundsException into the catch, after bEnabled has
						// already been set.
						bUseCustomColor = bEnabled && EColor.values()[colorIndex] == EColor.CUSTOM;

						// Same resource default as showSetting when the icon colour field is
						// absent.
						iconColorIndex = Integer.parseInt(getString(R.string.icon_color_defaultvalue));
						try {
							iconColorIndex = joApp.getInt(getString(R.string.json_icon_color));
						} catch (Exception ignored) {
						}
						// Computed only after the optional icon colour lookup, so a missing field
						// uses the default index.
						bUseIconCustomColor = bEnabled && EColor.values()[iconColorIndex] == EColor.CUSTOM;
					}
				} catch (Exception ignored) {
				}
				break;
			// Battery and state events have no icon colour, so bUseIconCustomColor stays false for
			// them.
			case BATTERY_LOW:
				CSharedPref.BatteryLow batteryLow = Objects.requireNonNull(m_SharedPref).new BatteryLow();
				bEnabled = batteryLow.isEnabled();
				bUseCustomColor = bEnabled && batteryLow.getColor() == EColor.CUSTOM;
				break;
			case BATTERY_CHARGING:
				CSharedPref.BatteryCharging batteryCharging = Objects.requireNonNull(m_SharedPref).new BatteryCharging();
				bEnabled = batteryCharging.isEnabled();
				bUseCustomColor = bEnabled && batteryCharging.getColor() == EColor.CUSTOM;
				break;
			case BATTERY_CHARGED:
				CSharedPref.BatteryCharged batteryCharged = Objects.requireNonNull(m_SharedPref).new BatteryCharged();
				bEnabled = batteryCharged.isEnabled();
				bUseCustomColor = bEnabled && batteryCharged.getColor() == EColor.CUSTOM;
				break;
			case NO_SIGNAL:
				CSharedPref.NoSignal noSignal = Objects.requireNonNull(m_SharedPref).new NoSignal();
				bEnabled = noSignal.isEnabled();
				bUseCustomColor = bEnabled && noSignal.getColor() == EColor.CUSTOM;
				break;
			case ROAMING:
				CSharedPref.Roaming roaming = Objects.requireNonNull(m_SharedPref).new Roaming();
				bEnabled = roaming.isEnabled();
				bUseCustomColor = bEnabled && roaming.getColor() == EColor.CUSTOM;
				break;
			case NO_3G:
				CSharedPref.No3g no3g = Objects.requireNonNull(m_SharedPref).new No3g();
				bEnabled = no3g.isEnabled();
				bUseCustomColor = bEnabled && no3g.getColor() == EColor.CUSTOM;
				break;
			case NO_WIFI:
				CSharedPref.NoWifi noWifi = Objects.requireNonNull(m_SharedPref).new NoWifi();
				bEnabled = noWifi.isEnabled();
				bUseCustomColor = bEnabled && noWifi.getColor() == EColor.CUSTOM;
				break;
			case AIRPLANE_MODE_ON:
				CSharedPref.AirplaneModeOn airplaneModeOn = Objects.requireNonNull(m_SharedPref).new AirplaneModeOn();
				bEnabled = airplaneModeOn.isEnabled();
				bUseCustomColor = bEnabled && airplaneModeOn.getColor() == EColor.CUSTOM;
				break;
			case SILENT_MODE_ON:
				CSharedPref.SilentModeOn silentModeOn = Objects.requireNonNull(m_SharedPref).new SilentModeOn();
				bEnabled = silentModeOn.isEnabled();
				bUseCustomColor = bEnabled && silentModeOn.getColor() == EColor.CUSTOM;
				break;
			case VIBRATION_MODE_ON:
				CSharedPref.VibrationModeOn vibrationModeOn = Objects.requireNonNull(m_SharedPref).new VibrationModeOn();
				bEnabled = vibrationModeOn.isEnabled();
				bUseCustomColor = bEnabled && vibrationModeOn.getColor() == EColor.CUSTOM;
				break;
			case RINGER_MODE_ON:
				CSharedPref.RingerModeOn ringerModeOn = Objects.requireNonNull(m_SharedPref).new RingerModeOn();
				bEnabled = ringerModeOn.isEnabled();
				bUseCustomColor = bEnabled && ringerModeOn.getColor() == EColor.CUSTOM;
				break;
			case MOBILE_DATA_ON:
				CSharedPref.MobileDataOn mobileDataOn = Objects.requireNonNull(m_SharedPref).new MobileDataOn();
				bEnabled = mobileDataOn.isEnabled();
				bUseCustomColor = bEnabled && mobileDataOn.getColor() == EColor.CUSTOM;
				break;
			case WIFI_ON:
				// Reads without the requireNonNull wrapper used in the other cases; behaviour is
				// the same once m_SharedPref is set.
				CSharedPref.WifiOn wifiOn = m_SharedPref.new WifiOn();
				bEnabled = wifiOn.isEnabled();
				bUseCustomColor = bEnabled && wifiOn.getColor() == EColor.CUSTOM;
				break;
			case WIFI_HOTSPOT_ON:
				CSharedPref.WifiHotspotOn wifiHotspotOn = Objects.requireNonNull(m_SharedPref).new WifiHotspotOn();
				bEnabled = wifiHotspotOn.isEnabled();
				bUseCustomColor = bEnabled && wifiHotspotOn.getColor() == EColor.CUSTOM;
				break;
			case GPS_ON:
				CSharedPref.GpsOn gpsOn = Objects.requireNonNull(m_SharedPref).new GpsOn();
				bEnabled = gpsOn.isEnabled();
				bUseCustomColor = bEnabled && gpsOn.getColor() == EColor.CUSTOM;
				break;
			case BLUETOOTH_ON:
				CSharedPref.BluetoothOn bluetoothOn = Objects.requireNonNull(m_SharedPref).new BluetoothOn();
				bEnabled = bluetoothOn.isEnabled();
				bUseCustomColor = bEnabled && bluetoothOn.getColor() == EColor.CUSTOM;
				break;
			case NFC_ON:
				CSharedPref.NfcOn nfcOn = Objects.requireNonNull(m_SharedPref).new NfcOn();
				bEnabled = nfcOn.isEnabled();
				bUseCustomColor = bEnabled && nfcOn.getColor() == EColor.CUSTOM;
				break;
		}

		// Same flash-rate rule as showSetting: never enabled while AppUtil.isLightManager2 is
		// true.
		if (AppUtil.isLightManager2(m_Context)) {
			disableFlashRateSetting();
		} else {
			m_LpSettingFlashRate.setEnabled(bEnabled);
		}

		// Every widget is updated here, including ones showSetting removed for this application,
		// so one routine serves all cases.
		m_LpBatteryLowThreshold.setEnabled(bEnabled);
		m_LpBatteryChargedThreshold.setEnabled(bEnabled);

		m_LpSettingColor.setEnabled(bEnabled);
		// Follows bUseCustomColor, not bEnabled, so a disabled application also greys out its
		// custom picker.
		m_CppSettingCustomColor.setEnabled(bUseCustomColor);
		m_LpSettingIconColor.setEnabled(bEnabled);
		m_CppSettingIconCustomColor.setEnabled(bUseIconCustomColor);

		// These may already be detached by showSetting; setting their state does not bring them
		// back.
		m_SpPersonalEmail.setEnabled(bEnabled);
		m_SpAllowRecreate.setEnabled(bEnabled);

		m_LpSettingFiltering.setEnabled(bEnabled);

		m_LpSettingIconLocation.setEnabled(bEnabled);

		m_CbpSettingBy.setEnabled(bEnabled);
		m_PsSettingTriggerCondition.setEnabled(bEnabled);
		m_SpSettingInvert.setEnabled(bEnabled);

		m_LpSettingPriority.setEnabled(bEnabled);
		// The test row and the whole notification-by category follow the enable switch, so
		// per-item rows cannot be opened while the application is off.
		m_PsSettingTest.setEnabled(bEnabled);
		m_PcSettingNotificationBy.setEnabled(bEnabled);
	}

	/**
	 * Greys out the flash-rate list and replaces its summary with a not-supported message.
	 * showSetting and setSettingEnabled both call it whenever AppUtil.isLightManager2 is true, so
	 * in that case the list never becomes enabled again.
	 */
	private void disableFlashRateSetting() {
		m_LpSettingFlashRate.setEnabled(false);
		m_LpSettingFlashRate.setSummary(getString(R.string.flash_rate_not_supported));
	}
	
	/**
	 * Show setting of specific application.
	 *
	 * @param application the application whose entries are listed
	 */
	private void showSettingNotificationBy(final EApplication application) {
		// Cleared first because showSetting runs again on each resume; without this, rows would
		// pile up on every return to the screen.
		m_PcSettingNotificationBy.removeAll();
		
		JSONObject joAll;
		Iterator itAll;
		
		// JSON key order is not relied on. Keys are copied into a TreeMap, which sorts them by
		// natural String order, case-sensitive, so "Bob" comes before "alice". Rows are then added
		// in that order after the add row.
		SortedMap<String, String> smAll;
		Iterator itLinkedList;
		
		// Applications without a case keep the category empty. showSetting removed it for most of
		// them already, but BATTERY_LOW, for example, is not removed in every mode.
		switch (application) {
			case MISSED_CALL:
				// The add row is always first, before the sorted contact rows.
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				// Null means nothing stored yet, in which case only the add row appears.
				joAll = m_SharedPref.getMissedCallByContact();
				
				if (joAll != null) {
					// Key and value are the same string; the map is used only for its sorted,
					// duplicate-free ordering.
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					// Copied out of the map so the iterator walks the sorted names.
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						// Every contact row gets the same key string, so the key tags the row type
						// and does not identify the contact.
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.misscall_by_contact_ps_key));
						// contactName is final so each anonymous listener captures its own row's
						// name.
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								// AppUtil.isLightManagerOri opens the contact's settings at once.
								// Otherwise both READ_CONTACTS and READ_PHONE_STATE must be
								// granted first.
								if (AppUtil.isLightManagerOri(m_Context)) {
									startSettingBy(application, null, contactName);
								}
								else {
									if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
											&& PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
										startSettingBy(application, null, contactName);
									}
									else {
										// When the system says a rationale should be shown, a
										// dialog explains first and requests on OK; otherwise the
										// permissions are requested directly. In both paths the
										// click then ends without opening the contact, so the user
										// taps again after granting.
										if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)
												|| ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
											AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
											alertDialog.setMessage(getActivity().getString(R.string.permission_check_contacts_phone));
											alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// The request code tells the activity's
													// permission-result handler this request came from a
													// missed-call contact row.
													ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, MainActivity.PERMISSION_MISSCALL_CONTACTS);
												}
											});
											alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {}
											});
											alertDialog.show();
										}
										else {
											ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, MainActivity.PERMISSION_MISSCALL_CONTACTS);
										}
									}
								}
								// Returning true marks the click as handled in every branch.
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			// MESSAGE rows open with no permission check, unlike MISSED_CALL.
			case MESSAGE:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getMessageByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.message_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			// MMS uses its own stored contacts and row key but the same listing pattern.
			case MMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getMmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.mms_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			// GMAIL: seeds one stored entry per device account, then lists every stored account.
			// Stored accounts no longer on the device are still listed, because nothing here
			// removes them.
			case GMAIL:
				// The add-account row appears only on API 18 and above; the account rows are
				// listed at any level.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddAccountPreference());
				}
				
				// Uses the single account type string passed to getAccountsByType.
				AccountManager accountManager = AccountManager.get(m_Context);
				Account accounts[] = accountManager.getAccountsByType("com.google");
				// The outer try per account keeps one failing account from stopping the rest of
				// the loop.
				for (Account account : accounts) {
					try {
						String gmailAccount = account.name;
						try {
							// Existence probe by exception: a missing entry throws and is then
							// created below.
							m_SharedPref.getGmailByAccount().getJSONObject(gmailAccount);
						}
						catch (Exception ex) {
							// A new account entry starts enabled with the gmail default flash
							// rate, colour index and hex code from resources.
							JSONObject joGmailAccount = new JSONObject();
							joGmailAccount.put(getString(R.string.json_enable), "1");
							joGmailAccount.put(getString(R.string.json_flash_rate), getString(R.string.gmail_flashrate_defaultvalue));
							joGmailAccount.put(getString(R.string.json_color), getString(R.string.gmail_color_defaultvalue));
							joGmailAccount.put(getString(R.string.json_hex_code), getString(R.string.color_map_pink_default));
							m_SharedPref.setGmailByAccount(gmailAccount, joGmailAccount);
							// A backup is requested for each account created, so several new
							// accounts cause several requests.
							AppUtil.requestBackup(m_Context);
						}
					}
					catch (Exception ex) {
						if (m_SharedPref.isShowToast()) {
							showToast("CSettingFragment.showSettingNotificationBy(): " + ex.getMessage());
						}
					}
				}
				
				// Read again after seeding, so newly created accounts are listed in this same
				// pass.
				joAll = m_SharedPref.getGmailByAccount();
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String account = itAll.next().toString();
						smAll.put(account, account);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String accountName = (String)itLinkedList.next();
						ColorBoxPreference cbpAccount = new ColorBoxPreference(getActivity(), null);
						cbpAccount.setTitle(accountName);
						cbpAccount.setKey(getString(R.string.gmail_by_account_ps_key));
						cbpAccount.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								// Uses the constant directly; it equals application in this case.
								startSettingBy(EApplication.GMAIL, null, accountName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpAccount);
					}
				}
				break;
			// HANGOUTS and the keyword applications after it add the add-keyword row only on API
			// 18 and above, then list stored keywords sorted.
			case HANGOUTS:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				// Null means no keywords stored; then only the add row, if any, appears.
				JSONObject joAllHangoutsKeyword = m_SharedPref.getHangoutsByKeyword();
				if (joAllHangoutsKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllHangoutsKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.hangouts_by_contact_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.HANGOUTS, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			// EMAIL keywords follow the same pattern with their own stored object and row key.
			case EMAIL:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllEmailKeyword = m_SharedPref.getEmailByKeyword();
				if (joAllEmailKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllEmailKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.email_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.EMAIL, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			// FACEBOOK keyword rows follow the same pattern.
			case FACEBOOK:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllFacebookKeyword = m_SharedPref.getFacebookByKeyword();
				if (joAllFacebookKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllFacebookKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.facebook_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.FACEBOOK, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			// MESSENGER keyword rows; the reserved "@SMS" alias is handled by the fixed row in
			// m_PcSetting, not listed here.
			case MESSENGER:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllMessengerKeyword = m_SharedPref.getMessengerByKeyword();
				if (joAllMessengerKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllMessengerKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.messenger_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.MESSENGER, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			// TWITTER keyword rows follow the same pattern.
			case TWITTER:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllTwitterKeyword = m_SharedPref.getTwitterByKeyword();
				if (joAllTwitterKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllTwitterKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.twitter_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.TWITTER, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			// WHATSAPP keyword rows; the "@" group alias stays in the fixed row.
			case WHATSAPP:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllWhatsAppKeyword = m_SharedPref.getWhatsAppByKeyword();
				if (joAllWhatsAppKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllWhatsAppKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.whatsapp_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.WHATSAPP, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			// BBM keyword rows follow the same pattern.
			case BBM:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllBbmKeyword = m_SharedPref.getBbmByKeyword();
				if (joAllBbmKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllBbmKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.bbm_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.BBM, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			// LINE keyword rows follow the same pattern.
			case LINE:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllLineKeyword = m_SharedPref.getLineByKeyword();
				if (joAllLineKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllLineKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.line_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.LINE, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			// GO_SMS and the SMS applications after it always add the add-contact row, then list
			// stored contacts sorted, each opening with the passed EApplication.
			case GO_SMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getGoSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.gosmspro_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			// HANDCENT_SMS contact rows follow the GO_SMS pattern.
			case HANDCENT_SMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getHandcentSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.handcent_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			// CHOMP_SMS contact rows follow the same pattern.
			case CHOMP_SMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getChompSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.chompsms_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			// TEXTRA_SMS contact rows follow the same pattern.
			case TEXTRA_SMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getTextraSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.textrasms_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			// VERIZON_MESSAGES contact rows follow the same pattern.
			case VERIZON_MESSAGES:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getVerizonMessagesSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.verizonmessages_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			// Added apps keep their keywords inside their own JSON entry under json_app_keyword,
			// not in a separate CSharedPref object.
			case ADDED_APP1:
			case ADDED_APP2:
			case ADDED_APP3:
			case ADDED_APP4:
			case ADDED_APP5:
			case ADDED_APP6:
			case ADDED_APP7:
			case ADDED_APP8:
			case ADDED_APP9:
			case ADDED_APP10:
			case ADDED_APP11:
			case ADDED_APP12:
			case ADDED_APP13:
			case ADDED_APP14:
			case ADDED_APP15:
			case ADDED_APP16:
			case ADDED_APP17:
			case ADDED_APP18:
			case ADDED_APP19:
			case ADDED_APP20:
				// On API 17 and below the whole category is removed for added apps, so no keyword
				// rows exist there.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					m_PsSettingPage.removePreference(m_PcSettingNotificationBy);
				}
				else {
					// The add row is added before the read, so it appears even if the app entry
					// cannot be read.
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
					
					try {
						// A missing package entry throws into the silent catch, leaving only the
						// add row.
						JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
						if (joApp != null) {
							JSONObject joAllKeyword = null;
							try {
								// Throws when the app has never had keywords.
								joAllKeyword = joApp.getJSONObject(getString(R.string.json_app_keyword));
							}
							catch (Exception ex) {
								// Creates and saves an empty keyword object, but joAllKeyword
								// stays null, so no rows are listed in this pass.
								joApp.put(getString(R.string.json_app_keyword), new JSONObject());
								m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
							}
							
							if (joAllKeyword != null) {
								smAll = new TreeMap<String, String>();
								itAll = joAllKeyword.keys();
								while (itAll.hasNext()) {
									final String keyword = itAll.next().toString();
									smAll.put(keyword, keyword);
								}
								LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
								itLinkedList = listLinkedList.iterator();
								while (itLinkedList.hasNext()) {
									final String keyword = (String)itLinkedList.next();
									// Built with the one-argument constructor, and unlike the
									// other rows it also gets the package name through
									// setPackageName.
									ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity());
									cbpKeyword.setPackageName(m_Presenter.getPackageName());
									cbpKeyword.setTitle(keyword);
									cbpKeyword.setKey(getString(R.string.application_by_keyword_ps_key));
									cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
										@Override
										public boolean onPreferenceClick(Preference preference) {
											// Reads the presenter at click time and passes the
											// package name so the by-item screen can find this
											// app's JSON entry.
											startSettingBy(m_Presenter.getApplication(), m_Presenter.getPackageName(), keyword);
											return true;
										}
									});
									m_PcSettingNotificationBy.addPreference(cbpKeyword);
								}
							}
						}
					}
					catch (Exception ex) {
					}
				}
				break;
			// Charging percentage slots: seeded once, then listed with titles mapped from their
			// slot keys.
			case BATTERY_CHARGING:
				// Seeds four slots only when nothing is stored. Each starts disabled with flash
				// rate "0", colour index "0" and the same literal hex code.
				if (m_SharedPref.getChargingByPercentage() == null) {
					try {
						// Each slot is saved separately under its resource key; a failure part-way
						// leaves earlier slots saved and only toasts.
						JSONObject joFirstSlot = new JSONObject();
						joFirstSlot.put(getString(R.string.json_enable), "0");
						joFirstSlot.put(getString(R.string.json_flash_rate), "0");
						joFirstSlot.put(getString(R.string.json_color), "0");
						joFirstSlot.put(getString(R.string.json_hex_code), "FF0000");
						// No backup is requested after seeding.
						m_SharedPref.setChargingByPercentage(getString(R.string.charging_first_slot_key), joFirstSlot);
						
						JSONObject joSecondSlot = new JSONObject();
						joSecondSlot.put(getString(R.string.json_enable), "0");
						joSecondSlot.put(getString(R.string.json_flash_rate), "0");
						joSecondSlot.put(getString(R.string.json_color), "0");
						joSecondSlot.put(getString(R.string.json_hex_code), "FF0000");
						m_SharedPref.setChargingByPercentage(getString(R.string.charging_second_slot_key), joSecondSlot);
						
						JSONObject joThirdSlot = new JSONObject();
						joThirdSlot.put(getString(R.string.json_enable), "0");
						joThirdSlot.put(getString(R.string.json_flash_rate), "0");
						joThirdSlot.put(getString(R.string.json_color), "0");
						joThirdSlot.put(getString(R.string.json_hex_code), "FF0000");
						m_SharedPref.setChargingByPercentage(getString(R.string.charging_third_slot_key), joThirdSlot);
						
						JSONObject joFourthSlot = new JSONObject();
						joFourthSlot.put(getString(R.string.json_enable), "0");
						joFourthSlot.put(getString(R.string.json_flash_rate), "0");
						joFourthSlot.put(getString(R.string.json_color), "0");
						joFourthSlot.put(getString(R.string.json_hex_code), "FF0000");
						m_SharedPref.setChargingByPercentage(getString(R.string.charging_fourth_slot_key), joFourthSlot);
					}
					catch (Exception ex) {
						if (m_SharedPref.isShowToast()) {
							showToast("CSettingFragment.showSettingNotificationBy(): " + ex.getMessage());
						}
					}
				}
				
				// Read again so freshly seeded slots are listed at once.
				JSONObject joAllPercentage = m_SharedPref.getChargingByPercentage();
				if (joAllPercentage != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllPercentage.keys();
					while (itAll.hasNext()) {
						final String percentage = itAll.next().toString();
						smAll.put(percentage, percentage);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String percentageName = (String)itLinkedList.next();
						ColorBoxPreference cbpPercentage = new ColorBoxPreference(getActivity(), null);
						
						// Rows are sorted by key string, not by slot order, and get display titles
						// from the matching resource. A key matching none of the four leaves its
						// row untitled.
						if (percentageName.equals(getString(R.string.charging_first_slot_key))) {
							cbpPercentage.setTitle(getString(R.string.charging_first_slot));
						}
						else if (percentageName.equals(getString(R.string.charging_second_slot_key))) {
							cbpPercentage.setTitle(getString(R.string.charging_second_slot));
						}
						else if (percentageName.equals(getString(R.string.charging_third_slot_key))) {
							cbpPercentage.setTitle(getString(R.string.charging_third_slot));
						}
						else if (percentageName.equals(getString(R.string.charging_fourth_slot_key))) {
							cbpPercentage.setTitle(getString(R.string.charging_fourth_slot));
						}
						
						// Shared key for all percentage rows, like the other row types.
						cbpPercentage.setKey(getString(R.string.charging_by_percentage_ps_key));
						cbpPercentage.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								// The slot key, not the display title, is passed to the by-item
								// screen.
								startSettingBy(EApplication.BATTERY_CHARGING, null, percentageName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpPercentage);
					}
				}
				break;
		}
	}

    /**
     * Builds the add-contact row. Its click depends on the application: MISSED_CALL checks
     * permissions first, and the messaging applications open the picker directly. Any other
     * application gets a row with no click listener.
     */
    private Preference createAddContactPreference() {
        Preference pAddContact = new Preference (getActivity());
        pAddContact.setTitle (getString (R.string.add_contact_title));
        pAddContact.setSummary (getString (R.string.add_contact_summary));
        // Read when the row is built, so the listener set matches the application being shown.
        switch ( m_Presenter.getApplication() ) {
            case MISSED_CALL:
                pAddContact.setOnPreferenceClickListener (new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick (Preference preference) {
                        // Both permissions granted opens the picker. Otherwise a dialog appears
                        // when AppUtil.isLightManager2 is false or a rationale is due, and OK
                        // requests permissions only when isLightManager2 is true; in the other
                        // builds the dialog just informs. In all other cases permissions are
                        // requested directly.
                        if ( PermissionChecker.checkSelfPermission (getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission (getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED )
                            startSelectContact (getActivity(), m_Presenter.getApplication());
                        else if ( !AppUtil.isLightManager2 (m_Context) || ActivityCompat.shouldShowRequestPermissionRationale (getActivity(), Manifest.permission.READ_CONTACTS) || ActivityCompat.shouldShowRequestPermissionRationale (getActivity(), Manifest.permission.READ_PHONE_STATE) ) {
                            AlertDialog alertDialog = new AlertDialog.Builder (getActivity()).create();
                            alertDialog.setMessage (getString (R.string.permission_check_contacts_phone));
                            alertDialog.setButton (AlertDialog.BUTTON_POSITIVE, getString (android.R.string.ok),
                                             new DialogInterface.OnClickListener() {
                                                 @Override
                                                 public void onClick (DialogInterface dialog, int whichButton) {
                                                     // Only this build flag allows the request from the
                                                     // dialog's OK button.
                                                     if ( AppUtil.isLightManager2 (m_Context) ) {
                                                         ActivityCompat.requestPermissions (getActivity(), new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, MainActivity.PERMISSION_MISSCALL_ADD);
                                                     }
                                                 }
                                             });
                            alertDialog.setButton (AlertDialog.BUTTON_NEGATIVE, getString (android.R.string.cancel),
                                             new DialogInterface.OnClickListener() {
                                                 @Override
                                                 public void onClick (DialogInterface dialog, int whichButton) {
                                                 }
                                             });
                            alertDialog.show();
                        }
                        else
                            ActivityCompat.requestPermissions (getActivity(), new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, MainActivity.PERMISSION_MISSCALL_ADD);
                        // The click is reported as handled on every path, including after a
                        // permission request that has not yet returned.
                        return true;
                    }
                });
                break;
            // These applications open the picker with no permission check; the request code still
            // differs per application.
            case MESSAGE:
            case GO_SMS:
            case HANDCENT_SMS:
            case CHOMP_SMS:
            case TEXTRA_SMS:
            case VERIZON_MESSAGES:
                pAddContact.setOnPreferenceClickListener (new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick (Preference preference) {
                        startSelectContact (getActivity(), m_Presenter.getApplication());
                        return true;
                    }
                });
                break;
            // MMS has its own case but the same body as the group above.
            case MMS:
                pAddContact.setOnPreferenceClickListener (new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick (Preference preference) {
                        startSelectContact (getActivity(), m_Presenter.getApplication());
                        return true;
                    }
                });
                break;
        }
        // Always returns a row, even for applications whose click does nothing.
        return pAddContact;
    }

    /**
     * Opens the system contact picker with a request code that tells the activity's result handler
     * which application the contact is for. Applications outside the list start nothing. It is
     * public and static so callers can reopen the picker after a permission grant without this
     * fragment.
     */
    public static void startSelectContact (Activity activity, EApplication application) {
        // ACTION_PICK on the contacts URI, with the directory contact type set next, so the result
        // is one chosen contact.
        Intent intent = new Intent (Intent.ACTION_PICK, Uri.parse ("content://contacts"));
        intent.setType ("vnd.android.cursor.dir/contact");
        // The request code tells the result handler which application the picked contact belongs to
        switch ( application ) {
            // Request codes come from MainActivity, whose onActivityResult must handle each of
            // them.
            case MISSED_CALL:
                activity.startActivityForResult (intent, MainActivity.PICK_MISSCALL_CONTACT);
                break;
            case MESSAGE:
                activity.startActivityForResult (intent, MainActivity.PICK_MESSAGE_CONTACT);
                break;
            case MMS:
                activity.startActivityForResult (intent, MainActivity.PICK_MMS_CONTACT);
                break;
            case GO_SMS:
                activity.startActivityForResult (intent, MainActivity.PICK_GOSMSPRO_CONTACT);
                break;
            case HANDCENT_SMS:
                activity.startActivityForResult (intent, MainActivity.PICK_HANDCENTSMS_CONTACT);
                break;
            case CHOMP_SMS:
                activity.startActivityForResult (intent, MainActivity.PICK_CHOMPSMS_CONTACT);
                break;
            case TEXTRA_SMS:
                activity.startActivityForResult (intent, MainActivity.PICK_TEXTRASMS_CONTACT);
                break;
            case VERIZON_MESSAGES:
                activity.startActivityForResult (intent, MainActivity.PICK_VERIZONMESSAGES_CONTACT);
                break;
        }
    }

    /**
     * Builds the add-account row. Its click follows the same permission pattern as the missed-call
     * contact row, with GET_ACCOUNTS in place of the contact permissions.
     */
    private Preference createAddAccountPreference() {
        Preference pAddAccount = new Preference (getActivity());
        pAddAccount.setTitle (getString (R.string.add_account_title));
        pAddAccount.setSummary (getString (R.string.add_account_summary));
        pAddAccount.setOnPreferenceClickListener (new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick (Preference preference) {
                // Opens account selection at once when GET_ACCOUNTS is granted.
                if ( PermissionChecker.checkSelfPermission (getActivity(), Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED )
                    startSelectAccount (getActivity());
                else if ( !AppUtil.isLightManager2 (m_Context) || ActivityCompat.shouldShowRequestPermissionRationale (getActivity(), Manifest.permission.GET_ACCOUNTS) ) {
                    AlertDialog alertDialog = new AlertDialog.Builder (getActivity()).create();
                    alertDialog.setMessage (getString (R.string.permission_check_contacts_gmail));
                    alertDialog.setButton (AlertDialog.BUTTON_POSITIVE, getString (android.R.string.ok),
                                     new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick (DialogInterface dialog, int whichButton) {
                                             // As with contacts, only an isLightManager2 build
                                             // requests the permission from the dialog; otherwise
                                             // OK just closes it.
                                             if ( AppUtil.isLightManager2 (m_Context) ) {
                                                 ActivityCompat.requestPermissions (getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS}, MainActivity.PERMISSION_GMAIL_ADD);
                                             }
                                         }
                                     });
                    alertDialog.setButton (AlertDialog.BUTTON_NEGATIVE, getString (android.R.string.cancel),
                                     new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick (DialogInterface dialog, int whichButton) {
                                         }
                                     });
                    alertDialog.show();
                }
                else
                    ActivityCompat.requestPermissions (getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS}, MainActivity.PERMISSION_GMAIL_ADD);
                return true;
            }
        });
        return pAddAccount;
    }

    /**
     * Opens account selection. When AppUtil.isLightManager2 is true it starts the system account
     * chooser, with its result under PICK_GMAIL_ACCOUNT; otherwise it pushes an in-app add-account
     * screen onto the back stack.
     */
    public static void startSelectAccount (Activity activity) {
        // Takes the application context from the given activity, so this static method works
        // without a fragment.
        if ( AppUtil.isLightManager2 (activity.getApplicationContext()) ) {
            // newChooseAccountIntent is limited to the four listed account types; the null
            // arguments set no preselected account and no other restriction.
            Intent intent = AccountManager.newChooseAccountIntent (null, null, new String[]{"com.google", "com.google.android.gm.legacyimap", "com.google.android.gm.pop3", "com.google.android.gm.exchange"}, null, null, null, null);
            activity.startActivityForResult (intent, MainActivity.PICK_GMAIL_ACCOUNT);
        }
        else {
            // Replaces R.id.flContent and adds the change to the back stack under the given tag,
            // so Back returns here.
            CAddAccountFragment addAccountFragment = CAddAccountFragment.newInstance();
            ActivityUtil.replaceFragmentToActivitiy (activity.getFragmentManager(), addAccountFragment, R.id.flContent, true, "CAddAccountFragment");
            // The presenter is not stored here; it receives the fragment in its constructor.
            new CAddAccountPresenter (addAccountFragment);
        }
    }

    /*
     * Builds the preference that adds a keyword for the selected application,
     * validating the entered keyword before saving it.
     */
    private EditTextPreference createAddKeywordPreference() {
        // The entered text arrives as newValue in the change listener. Returning false keeps the
        // dialog result from being accepted, and the validation branches use that.
        EditTextPreference etpAddKeyword = new EditTextPreference(getActivity());
        etpAddKeyword.setDialogTitle(getString(R.string.add_keyword_title));
        etpAddKeyword.setTitle(getString(R.string.add_keyword_title));

        // Applications without a case, such as GOOGLE_NOW, get a row with its title but no summary
        // and no listener.
        switch (m_Presenter.getApplication()) {
            case ADDED_APP1:
            case ADDED_APP2:
            case ADDED_APP3:
            case ADDED_APP4:
            case ADDED_APP5:
            case ADDED_APP6:
            case ADDED_APP7:
            case ADDED_APP8:
            case ADDED_APP9:
            case ADDED_APP10:
            case ADDED_APP11:
            case ADDED_APP12:
            case ADDED_APP13:
            case ADDED_APP14:
            case ADDED_APP15:
            case ADDED_APP16:
            case ADDED_APP17:
            case ADDED_APP18:
            case ADDED_APP19:
            case ADDED_APP20: {
                // Added apps: the keyword is stored inside the app's own JSON, and a specific
                // package name also forbids "@" in keywords.
                etpAddKeyword.setSummary(getString(R.string.application_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            // Surrounding spaces are trimmed, so "  news  " is stored as "news".
                            // Unlike the other cases there is no empty check here.
                            String keyword = o.toString().trim();
                            // Throws into the outer catch if the app entry is missing; the
                            // listener then returns true with nothing stored.
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                JSONObject joAllKeyword = null;
                                try {
                                    // When the app has no keyword object yet, an empty one is
                                    // created and saved, but joAllKeyword stays null. The keyword
                                    // entered on this attempt is therefore not stored.
                                    joAllKeyword = joApp.getJSONObject(getString(R.string.json_app_keyword));
                                } catch (Exception ignored) {
                                    joApp.put(getString(R.string.json_app_keyword), new JSONObject());
                                    m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                                }

                                // Only reached with an existing keyword object.
                                if (joAllKeyword != null) {
                                    //Check keyword is existed
                                    try {
                                        // Existence test by exception: success means a duplicate,
                                        // so the toast shows and nothing is written; a throw means
                                        // the keyword is new.
                                        joAllKeyword.getJSONObject(keyword);
                                        showToast(getString(R.string.keyword_existed));
                                    } catch (Exception e) {
                                        // For the package compared here, case-insensitively,
                                        // keywords containing "@" are refused, because "@" is the
                                        // alias of that app's fixed group row.
                                        if (m_Presenter.getPackageName().equalsIgnoreCase("com.whatsapp")) {
                                            if (keyword.contains("@")) {
                                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                                alertDialog.setMessage(getString(R.string.contain_alias_alert_message));
                                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                                alertDialog.show();
                                                // Returning false rejects the entry after the alert.
                                                return false;
                                            }
                                        }
                                        // A new keyword starts enabled with the added-app default
                                        // flash rate, colour index and hex code from resources.
                                        JSONObject jsNotificationInfo = new JSONObject();
                                        jsNotificationInfo.put(getString(R.string.json_enable), "1");
                                        jsNotificationInfo.put(getString(R.string.json_flash_rate), getString(R.string.application_flashrate_defaultvalue));
                                        jsNotificationInfo.put(getString(R.string.json_color), getString(R.string.application_color_defaultvalue));
                                        jsNotificationInfo.put(getString(R.string.json_hex_code), getString(R.string.application_custom_color_code));
                                        joAllKeyword.put(keyword, jsNotificationInfo);

                                        // Writes the updated keyword object back into the app
                                        // entry, then saves the whole entry.
                                        joApp.put(getString(R.string.json_app_keyword), joAllKeyword);
                                        m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);

                                        AppUtil.requestBackup(m_Context);
                                        // Opens the new keyword's settings at once, passing the
                                        // package name so the by-item screen reads this app's
                                        // JSON.
                                        startSettingBy(m_Presenter.getApplication(), m_Presenter.getPackageName(), keyword);
                                    }
                                }
                            }

                        } catch (Exception e) {

                        }
                        // Reached for duplicates and new keywords alike.
                        return true;
                    }
                });
                break;
            }

            // WHATSAPP group names: duplicates only toast, empty names and names containing "@"
            // are refused, and a new one is stored and opened.
            case WHATSAPP: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            // Trimmed first, so an input of spaces becomes empty and is caught by
                            // the length check.
                            String groupName = o.toString().trim();
                            try {
                                // Duplicate check before the empty check. An empty name normally
                                // throws here, since no stored key is empty, and then reaches the
                                // empty check.
                                m_SharedPref.getWhatsAppByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                // Empty input gets an alert and returns false.
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    // Any "@" is refused, not only a lone "@", so no stored name
                                    // can collide with the "@" alias row.
                                    if (groupName.contains("@")) {
                                        AlertDialog adContainsAlias = new AlertDialog.Builder(getActivity()).create();
                                        adContainsAlias.setMessage(getString(R.string.contain_alias_alert_message));
                                        adContainsAlias.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        adContainsAlias.show();
                                        return false;
                                    }
                                    // New entries start enabled with this application's default
                                    // flash rate, colour index and hex code.
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.whatsapp_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.whatsapp_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.whatsapp_custom_color_code));

                                    // Stored in the application-wide keyword object, unlike added
                                    // apps.
                                    m_SharedPref.setWhatsAppByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    // Package name is null for built-in applications.
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        // True is returned after a duplicate toast as well as after a save.
                        return true;
                    }
                });

                break;
            }
            // MESSENGER refuses only the exact alias "@SMS", ignoring case, so "@sms" is refused
            // while "@SMS2" is accepted.
            case MESSENGER: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                m_SharedPref.getMessengerByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    // The test is equality, unlike WHATSAPP's contains check.
                                    if (groupName.equalsIgnoreCase("@SMS")) {
                                        AlertDialog adContainsAlias = new AlertDialog.Builder(getActivity()).create();
                                        adContainsAlias.setMessage(getString(R.string.contain_alias_sms_alert_message));
                                        adContainsAlias.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        adContainsAlias.show();
                                        return false;
                                    }
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.messenger_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.messenger_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.messenger_custom_color_code));

                                    m_SharedPref.setMessengerByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            // HANGOUTS, LINE, FACEBOOK, TWITTER and BBM refuse only empty names; they have no
            // alias check.
            case HANGOUTS: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                m_SharedPref.getHangoutsByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    // Defaults come from the gtalk resource strings.
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.gtalk_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.gtalk_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.gtalk_custom_color_code));

                                    m_SharedPref.setHangoutsByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            // LINE stores and opens keywords like HANGOUTS, with its own defaults.
            case LINE: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                m_SharedPref.getLineByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.line_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.line_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.line_custom_color_code));

                                    m_SharedPref.setLineByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            // FACEBOOK follows the same pattern with its own defaults.
            case FACEBOOK: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                m_SharedPref.getFacebookByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.facebook_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.facebook_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.facebook_custom_color_code));

                                    m_SharedPref.setFacebookByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            // TWITTER follows the same pattern with its own defaults.
            case TWITTER: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                m_SharedPref.getTwitterByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.twitter_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.twitter_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.twitter_custom_color_code));

                                    m_SharedPref.setTwitterByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            // EMAIL keywords: a duplicate toasts, empty input is refused, and otherwise the
            // keyword is stored with the email defaults and opened.
            case EMAIL: {
                etpAddKeyword.setSummary(getString(R.string.application_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String keyword = o.toString().trim();
                            //Check keyword is existed
                            try {
                                // Existence probe by exception on the email keyword object.
                                m_SharedPref.getEmailByKeyword().getJSONObject(keyword);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (keyword.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                }
                                // Reached only for a new, non-empty keyword, because the empty
                                // branch returns first.
                                JSONObject jsEmailKeyword = new JSONObject();
                                jsEmailKeyword.put(getString(R.string.json_enable), "1");
                                jsEmailKeyword.put(getString(R.string.json_flash_rate), getString(R.string.email_flashrate_defaultvalue));
                                jsEmailKeyword.put(getString(R.string.json_color), getString(R.string.email_color_defaultvalue));
                                jsEmailKeyword.put(getString(R.string.json_hex_code), getString(R.string.email_custom_color_code));

                                m_SharedPref.setEmailByKeyword(keyword, jsEmailKeyword);
                                AppUtil.requestBackup(m_Context);
                                startSettingBy(m_Presenter.getApplication(), null, keyword);
                            }


                        } catch (Exception e) {
                        }
                        return true;
                    }
                });
                break;
            }
            // BBM follows the same pattern with its own defaults.
            case BBM: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                m_SharedPref.getBbmByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.bbm_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.bbm_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.bbm_custom_color_code));


                                    m_SharedPref.setBbmByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }
                        return true;
                    }
                });
                break;
            }
        }
        return etpAddKeyword;
    }

    private void startSettingBy(EApplication application, String packageName, String keyName) {
        // Create Fragment
        CSettingByFragment settingByFragment = CSettingByFragment.newInstance();
        // Uses the activity's fragment manager, so the new screen replaces this whole fragment
        // rather than nesting inside it.
        ActivityUtil.replaceFragmentToActivitiy(
                this.getActivity().getFragmentManager(),
                settingByFragment,
                R.id.flContent,
                true, // Add To BackStack
                "CSettingByFragment");

        // Create Presenter
        new CSettingByPresenter(application, packageName, keyName, settingByFragment);
    }

    /**
     * Returns the stored ticks in dialog row order: out of service, power off, emergency only. A
     * new NoSignal section is created for each read.
     */
    private boolean[] fnGetNoSignalTriggerCondition() {
        // Array positions must match R.array.nosignal_trigger_entries and ENoSignalTrigger.get.
        boolean[] arTriggerCondition = new boolean[] {
                m_SharedPref.new NoSignal().isOutOfServiceTriggered(),
                m_SharedPref.new NoSignal().isPowerOffTriggered(),
                m_SharedPref.new NoSignal().isEmergencyOnlyTriggered()
        };

        return arTriggerCondition;
    }

    /**
     * Returns the two NO_WIFI ticks in the order ENoWifiTrigger.get maps them.
     */
    private boolean[] fnGetNoWifiTriggerCondition() {
        boolean[] arTriggerCondition = new boolean[] {
                m_SharedPref.new NoWifi().isNoConnectedWifiTriggered(),
                m_SharedPref.new NoWifi().isNoWifiInternetAccessTriggered()
        };

        return arTriggerCondition;
    }

    /**
     * After a listed application is enabled, advises in a dialog, only in NORMAL or ALTERNATING
     * mode; other modes and applications show nothing.
     */
    private void showDisableLedInstruction() {
        // getOperatingMode is read twice; both reads come from storage in CSharedPref.
        if (m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL
                || m_SharedPref.getOperatingMode() == EOperatingMode.ALTERNATING) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

            // Each listed application has its own message string.
            switch (m_Presenter.getApplication()) {
                case FACEBOOK:
                    alertDialog.setMessage(getString(R.string.facebook_disable_led_message));
                    break;
                case MESSENGER:
                    alertDialog.setMessage(getString(R.string.messenger_disable_led_message));
                    break;
                case TWITTER:
                    alertDialog.setMessage(getString(R.string.twitter_disable_led_message));
                    break;
                case WHATSAPP:
                    alertDialog.setMessage(getString(R.string.whatsapp_disable_led_message));
                    break;
                case BBM:
                    alertDialog.setMessage(getString(R.string.bbm_disable_led_message));
                    break;
                case LINE:
                    alertDialog.setMessage(getString(R.string.line_disable_led_message));
                    break;
                case HANDCENT_SMS:
                    alertDialog.setMessage(getString(R.string.handcent_disable_led_message));
                    break;
                case CHOMP_SMS:
                    alertDialog.setMessage(getString(R.string.chomp_disable_led_message));
                    break;
                case TEXTRA_SMS:
                    alertDialog.setMessage(getString(R.string.textra_disable_led_message));
                    break;
                default:
                    // Applications not listed, such as GO_SMS, return here before the button is
                    // set and before show().
                    return;
            }

            // OK only dismisses; the enable flag was saved before this method was called.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }
}
