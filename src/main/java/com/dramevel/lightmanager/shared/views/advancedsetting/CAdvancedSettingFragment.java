/*
 * Builds the advanced settings page and connects each setting to stored preferences, backup
 * requests and service restarts. onCreate loads the preference XML and looks up every preference
 * by its string key. It then removes the categories and rows that do not apply to the stored
 * operating mode, the Android API level or the build variant reported by AppUtil, and attaches
 * click or change listeners. Most change listeners end with AppUtil.requestBackup. onResume starts
 * the presenter, so setPresenter must be called before the fragment resumes. The public static
 * helpers for backup, restore, sending logs and disabling logging need no fragment instance,
 * except executeDisableLogging, which uses the static logging switch assigned by onCreate.
 */
package com.dramevel.lightmanager.shared.views.advancedsetting;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.MainActivity;
import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.constants.ESleepException;
import com.dramevel.lightmanager.shared.constants.ESleepTime;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;
import com.dramevel.lightmanager.shared.views.seekbar.SeekBarPreference;
import com.dramevel.lightmanager.shared.views.timepicker.TimePickerPreference;
import com.dramevel.lightmanager.shared.views.wakescreen.CWakeScreenFragment;
import com.dramevel.lightmanager.shared.views.wakescreen.CWakeScreenPresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * The View half of IAdvancedSettingContract. Almost all behaviour lives in the listeners built in
 * onCreate, and most of them read or write through the shared CSharedPref instance rather than
 * through the presenter.
 */
public class CAdvancedSettingFragment extends PreferenceFragment implements IAdvancedSettingContract.View {
    public static final String TAG = "CAdvancedSettingFragment";

    /**
     * Stays null until setPresenter runs. onResume dereferences it without a check.
     */
    private IAdvancedSettingContract.Presenter m_Presenter;
    /**
     * Application context, used for preference access, toasts and service calls. Every dialog is
     * built from getActivity() instead, because a dialog window needs an activity context.
     */
    private Context m_Context;
    private CSharedPref m_SharedPref;
    /**
     * Schedules and cancels the custom sleep window and formats time tags. Both sleep dialog
     * listeners and both time picker listeners depend on it.
     */
    private CSleepTime m_SleepTime;
    /**
     * The root screen. The operating-mode switch in onCreate detaches whole categories from it.
     */
    private PreferenceScreen m_AdvancedSettingsPage;
    private PreferenceCategory m_ApplicationSetting;
    private SwitchPreference m_StartOnBoot;
    private SwitchPreference m_511Workaround;
    private ListPreference m_ShowNotificationIcon;
    private ListPreference m_Language;
    private ListPreference m_Theme;
    private PreferenceScreen m_NotificationAccess;
    private SwitchPreference m_ShowToast;
    private PreferenceScreen m_BatteryOptimization;
    private PreferenceScreen m_SleepTimeEnable;
    private TimePickerPreference m_SleepingStartTime;
    private TimePickerPreference m_SleepingStopTime;
    private PreferenceScreen m_SleepTimeException;
    private PreferenceCategory m_AlternatingLedSetting;
    private ListPreference m_AlternatingInterval;
    private ListPreference m_AlternatingAutoCancel;
    private SeekBarPreference m_AlternatingSmoothness;
    private PreferenceCategory m_ScreenModeSetting;
    private ListPreference m_ScreenModeTimeout;
    private SwitchPreference m_ShowScreenTime;
    private SwitchPreference m_ShowScreenDate;
    private ListPreference m_DateTimeSize;
    private ListPreference m_IconSize;
    private SwitchPreference m_EnablePocketMode;
    private SwitchPreference m_EnableVolumeControl;
    private SeekBarPreference m_ScreenBrightness;
    private PreferenceCategory m_LEDFunction;
    private ListPreference m_LedBrightness;
    private ListPreference m_LedTurnOnTime;
    private ListPreference m_LedStatic;
    private ListPreference m_NormalAutoCancel;
    private SwitchPreference m_CancelLedAfterUnlock;
    private SwitchPreference m_CancelLedAfterScreenOn;
    private PreferenceScreen m_WakeScreen;
    private PreferenceCategory m_ColorMapping;
    private EditTextPreference m_RedColorMap;
    private EditTextPreference m_GreenColorMap;
    private EditTextPreference m_BlueColorMap;
    private EditTextPreference m_OrangeColorMap;
    private EditTextPreference m_YellowColorMap;
    private EditTextPreference m_PinkColorMap;
    private EditTextPreference m_PurpleColorMap;
    private EditTextPreference m_CyanColorMap;
    private EditTextPreference m_WhiteColorMap;
    private PreferenceScreen m_PresetDefault;
    private PreferenceScreen m_PresetGreySGN2;
    private PreferenceScreen m_BackupNow;
    private PreferenceScreen m_RestoreNow;
    /**
     * Static so that the static executeDisableLogging can uncheck it. It holds the switch from the
     * most recently created fragment and is null until the first onCreate.
     */
    private static SwitchPreference m_EnableLogging;
    private PreferenceScreen m_SendLogFile;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay even though newInstance exists.
     */
    public CAdvancedSettingFragment() {}

    public static CAdvancedSettingFragment newInstance() {
        return new CAdvancedSettingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findPreference call below. Without it each lookup returns null
        // and the first listener registration throws.
        addPreferencesFromResource(R.xml.advanced_setting);
        // getActivity() is non-null here because onCreate runs only after the fragment is
        // attached.
        m_Context =getActivity().getApplicationContext();
        m_SharedPref = new CSharedPref(m_Context);
        m_SleepTime = new CSleepTime(m_Context);

        // Find Preferences
        m_AdvancedSettingsPage = (PreferenceScreen)findPreference(getString(R.string.advanced_settings_page_key));
        // Each lookup is cast to the type declared for that key in the XML. A type mismatch throws
        // ClassCastException while the page is created, and a missing key leaves a null that fails
        // when its listener is attached.
        m_ApplicationSetting = (PreferenceCategory)findPreference(getString(R.string.system_setting_key));
        m_StartOnBoot = (SwitchPreference)findPreference(getString(R.string.start_on_boot_key));
        m_511Workaround = (SwitchPreference)findPreference(getString(R.string.workaround_511_key));
        m_ShowNotificationIcon = (ListPreference)findPreference(getString(R.string.show_app_icon_key));
        m_Language = (ListPreference) findPreference(getString(R.string.language_key));
        m_Theme = (ListPreference) findPreference(getString(R.string.theme_key));
        m_NotificationAccess = (PreferenceScreen) findPreference(getString(R.string.notification_access_key));
        m_ShowToast = (SwitchPreference)findPreference(getString(R.string.show_toast_key));
        m_BatteryOptimization = (PreferenceScreen) findPreference(getString(R.string.battery_optimization_key));
        m_SleepTimeEnable = (PreferenceScreen)findPreference(getString(R.string.enable_sleepingtime_key));
        m_SleepingStartTime = (TimePickerPreference) findPreference(getString(R.string.starttime_key));
        m_SleepingStopTime = (TimePickerPreference) findPreference(getString(R.string.stoptime_key));
        m_SleepTimeException = (PreferenceScreen) findPreference(getString(R.string.sleep_exception_key));
        m_AlternatingLedSetting = (PreferenceCategory)findPreference(getString(R.string.alternating_led_setting_key));
        m_AlternatingInterval = (ListPreference)findPreference(getString(R.string.alternating_interval_key));
        m_AlternatingAutoCancel = (ListPreference)findPreference(getString(R.string.alternating_auto_cancel_key));
        m_AlternatingSmoothness = (SeekBarPreference)findPreference(getString(R.string.alternating_smoothness_key));
        m_ScreenModeSetting = (PreferenceCategory)findPreference(getString(R.string.screen_mode_settings_key));
        m_ScreenModeTimeout = (ListPreference) findPreference(getString(R.string.screen_mode_timeout_key));
        m_ShowScreenTime = (SwitchPreference)findPreference(getString(R.string.show_screen_time_key));
        m_ShowScreenDate = (SwitchPreference)findPreference(getString(R.string.show_screen_date_key));
        m_DateTimeSize = (ListPreference)findPreference(getString(R.string.datetime_size_key));
        m_IconSize = (ListPreference)findPreference(getString(R.string.icon_size_key));
        m_EnablePocketMode = (SwitchPreference)findPreference(getString(R.string.enable_pocket_mode_key));
        m_EnableVolumeControl = (SwitchPreference)findPreference((getString(R.string.enable_volume_control_key)));
        m_ScreenBrightness = (SeekBarPreference)findPreference(getString(R.string.screen_brightness_key));
        m_LEDFunction = (PreferenceCategory)findPreference(getString(R.string.led_function_key));
        m_LedBrightness = (ListPreference)findPreference(getString(R.string.led_brightness_key));
        m_LedTurnOnTime = (ListPreference)findPreference(getString(R.string.led_turn_on_time_key));
        m_LedStatic = (ListPreference)findPreference(getString(R.string.led_static_key));
        m_NormalAutoCancel = (ListPreference)findPreference(getString(R.string.normal_auto_cancel_key));
        m_CancelLedAfterUnlock = (SwitchPreference)findPreference(getString(R.string.cancel_led_after_unlock_key));
        m_CancelLedAfterScreenOn = (SwitchPreference)findPreference(getString(R.string.cancel_led_after_screenon_key));
        m_WakeScreen = (PreferenceScreen)findPreference(getString(R.string.wake_screen_key));
        m_ColorMapping = (PreferenceCategory)findPreference(getString(R.string.color_mapping_key));
        m_RedColorMap = (EditTextPreference)findPreference(getString(R.string.color_map_red_key));
        m_OrangeColorMap = (EditTextPreference)findPreference(getString(R.string.color_map_orange_key));
        m_YellowColorMap = (EditTextPreference)findPreference(getString(R.string.color_map_yellow_key));
        m_GreenColorMap = (EditTextPreference)findPreference(getString(R.string.color_map_green_key));
        m_BlueColorMap = (EditTextPreference)findPreference(getString(R.string.color_map_blue_key));
        m_PinkColorMap = (EditTextPreference)findPreference(getString(R.string.color_map_pink_key));
        m_PurpleColorMap = (EditTextPreference)findPreference(getString(R.string.color_map_purple_key));
        m_WhiteColorMap = (EditTextPreference)findPreference(getString(R.string.color_map_white_key));
        m_CyanColorMap = (EditTextPreference)findPreference((getString(R.string.color_map_cyan_key)));
        m_PresetDefault = (PreferenceScreen)findPreference(getString(R.string.preset_default_key));
        m_PresetGreySGN2 = (PreferenceScreen)findPreference(getString(R.string.preset_grey_note2_key));
        m_BackupNow = (PreferenceScreen)findPreference(getString(R.string.backup_now_key));
        m_RestoreNow = (PreferenceScreen)findPreference(getString(R.string.restore_now_key));
        m_EnableLogging = (SwitchPreference)findPreference(getString(R.string.enable_logging_key));
        m_SendLogFile = (PreferenceScreen)findPreference(getString(R.string.send_log_key));

        // Application Setting
        if (!AppUtil.isWorkaround511Environment(m_Context)) {
            // The workaround switch is shown only where AppUtil reports the matching environment.
            // Its change listener is still attached further down, so the field must stay non-null
            // even after the row is removed.
            m_ApplicationSetting.removePreference(m_511Workaround);
        }
        // Visibility by mode. NORMAL hides the alternating and screen categories. ALTERNATING
        // hides only the screen category. SCREEN hides the alternating, LED function and colour
        // mapping categories. Any other mode disables start-on-boot and the icon list and hides
        // all four categories. Detached preferences remain referenced, so the listener setup below
        // runs unchanged in every mode.
        switch (m_SharedPref.getOperatingMode()) {
            case NORMAL:
                m_StartOnBoot.setEnabled(true);
                m_ShowNotificationIcon.setEnabled(true);
                m_AdvancedSettingsPage.removePreference(m_AlternatingLedSetting);
                m_AdvancedSettingsPage.removePreference(m_ScreenModeSetting);
                break;
            case ALTERNATING:
                m_StartOnBoot.setEnabled(true);
                m_ShowNotificationIcon.setEnabled(true);
                m_AdvancedSettingsPage.removePreference(m_ScreenModeSetting);
                break;
            case SCREEN:
                m_StartOnBoot.setEnabled(true);
                m_ShowNotificationIcon.setEnabled(true);
                m_AdvancedSettingsPage.removePreference(m_AlternatingLedSetting);
                m_AdvancedSettingsPage.removePreference(m_LEDFunction);
                m_AdvancedSettingsPage.removePreference(m_ColorMapping);
                break;
            default: // Disable
                m_StartOnBoot.setEnabled(false);
                m_ShowNotificationIcon.setEnabled(false);
                m_AdvancedSettingsPage.removePreference(m_AlternatingLedSetting);
                m_AdvancedSettingsPage.removePreference(m_ScreenModeSetting);
                m_AdvancedSettingsPage.removePreference(m_LEDFunction);
                m_AdvancedSettingsPage.removePreference(m_ColorMapping);
                break;
        }
        // The switch toggles and persists itself. The click listener only asks for a backup, and
        // returning true marks the click as handled.
        m_StartOnBoot.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            }
        );
        m_511Workaround.setOnPreferenceChangeListener(
            new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The switch delivers a Boolean. String.valueOf followed by parseBoolean gives
                    // true only for the text "true" in any letter case.
                    Boolean isEnabled = false;
                    try {
                        isEnabled = Boolean.parseBoolean(String.valueOf(newValue));
                    }
                    catch (Exception ex) {}
                    // The prompt appears only when the switch is being turned on while
                    // notification access is missing. The listener still returns true, so the
                    // switch is saved as on even if the user cancels the prompt.
                    if (isEnabled && !AppUtil.isNotificationAccessEnabled(m_Context)) {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                        alertDialog.setMessage(m_Context.getString(R.string.enable_notification_access_message));
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, m_Context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, m_Context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the system screen that lists notification listeners, where
                                // the user can grant this app notification access.
                                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                startActivity(intent);
                            }
                        });
                        alertDialog.show();
                    }
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            }
        );
        // The new value must be a numeric string, since it is parsed with Integer.parseInt. The
        // index is stored, the summary is resolved through the fallback lookup, the icon is
        // flagged as configured, and the service is restarted so the new icon choice applies.
        m_ShowNotificationIcon.setOnPreferenceChangeListener(
            new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    ListPreference listPreference = (ListPreference) preference;
                    int appNotificationIconIndex = Integer.parseInt(newValue.toString());

                    m_SharedPref.setAppNotificationIcon(appNotificationIconIndex);
                    String summary = getAppNotificationIconSummary(listPreference, appNotificationIconIndex);
                    preference.setSummary(summary);
                    m_SharedPref.setAppNotificationIconConfigured(true);
                    AppUtil.requestBackup(m_Context);
                    ServiceUtil.restartLMService(m_Context);
                    return true;
                }
            }
        );
        // Picks which entry arrays the icon list shows. The isLightManagerOri variant switches to
        // the old arrays only at API 17 or below, and the isLightManager2 variant always uses its
        // own arrays. Otherwise the arrays from the XML are kept. This must happen before the
        // summary lookup below, which walks these arrays.
        if (AppUtil.isLightManagerOri(m_Context)) {
            if (Build.VERSION.SDK_INT <= 17) {
                m_ShowNotificationIcon.setEntries(R.array.show_app_icon_old_entries);
                m_ShowNotificationIcon.setEntryValues(R.array.show_app_icon_old_entryvalues);
            }
        }
        else if (AppUtil.isLightManager2(m_Context)) {
            m_ShowNotificationIcon.setEntries(R.array.show_app_icon_lm2_entries);
            m_ShowNotificationIcon.setEntryValues(R.array.show_app_icon_lm2_entryvalues);
        }
        // The summary comes from getAppNotificationIconSummary rather than getEntry, so a stored
        // value that does not appear in the current arrays still shows a fallback label. setValue
        // then selects the stored index in the list.
        int entryValue = m_SharedPref.getAppNotificationIcon();
        String summary = getAppNotificationIconSummary(m_ShowNotificationIcon, entryValue);
        m_ShowNotificationIcon.setSummary(summary);
        m_ShowNotificationIcon.setValue(String.valueOf(entryValue));
        // getEntry returns null when the current value matches no entry, which leaves the summary
        // empty.
        m_Language.setSummary(m_Language.getEntry());
        m_Language.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Finishes the activity and starts it again from its own intent, without
                        // an animation, so the rebuilt screen picks up the new choice. The
                        // framework stores the value only after this listener returns true.
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().finish();
                        startActivity(intent);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
        m_Theme.setSummary(m_Theme.getEntry());
        // Same restart sequence as the language list. A theme change needs the activity to be
        // rebuilt before it shows.
        m_Theme.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().finish();
                        startActivity(intent);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
        // The notification listener settings screen exists only from API 18 (JELLY_BEAN_MR2)
        // onward, so the row is removed on older systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            m_ApplicationSetting.removePreference(m_NotificationAccess);
        else {
            m_NotificationAccess.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        public boolean onPreferenceClick(Preference preference) {
                            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            startActivity(intent);
                            return true;
                        }
                    });
        }
        // The battery optimisation settings action exists from API 23 (M). Any exception from
        // startActivity, for example when no activity handles the action, is caught and reported
        // in a snackbar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            m_ApplicationSetting.removePreference(m_BatteryOptimization);
        else {
            m_BatteryOptimization.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        public boolean onPreferenceClick(Preference preference) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                                startActivity(intent);
                            }
                            catch (Exception ex) {
                                showSnackBar(getString(R.string.battery_optimization_fail));
                            }
                            return true;
                        }
                    });
        }
        m_ShowToast.setOnPreferenceChangeListener(
            new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            }
        );

        // Sleep Time
        refreshSleepTimeInput();
        // The dialog writes each toggle as soon as it is tapped. Cancel does not undo those
        // writes; it only skips the notification refresh and the picker update that OK performs.
        m_SleepTimeEnable.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {

                    android.support.v7.app.AlertDialog adSleepingTimeEntries =
                        new android.support.v7.app.AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.enable_sleepingtime_title))
                                .setMultiChoiceItems(R.array.sleep_time_entries, getSleepTimeSetting(), new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectionIndex, boolean selected) {
                                        // The tapped index is turned into ESleepTime, so the order
                                        // of R.array.sleep_time_entries, the ESleepTime indices
                                        // and the array built by getSleepTimeSetting must all
                                        // match.
                                        switch (ESleepTime.get(selectionIndex)) {
                                            case CUSTOM_TIME:
                                                // Only the custom window has a schedule behind it:
                                                // checking it schedules the window through
                                                // CSleepTime, and unchecking it cancels the window.
                                                m_SharedPref.setCustomSleepTime(selected);
                                                if (selected)
                                                    m_SleepTime.setCustomSleepTime();
                                                else
                                                    m_SleepTime.cancelCustomSleepTime();
                                                break;
                                            case LOW_BATTERY:
                                                m_SharedPref.setLowBatterySleepTime(selected);
                                                break;
                                            case CHARGING:
                                                m_SharedPref.setChargingSleepTime(selected);
                                                break;
                                            case FULLY_CHARGED:
                                                m_SharedPref.setChargedSleepTime(selected);
                                                break;
                                            case AIRPLANE_MODE:
                                                m_SharedPref.setAirplaneModeSleepTime(selected);
                                                break;
                                            case SILENT_MODE:
                                                m_SharedPref.setSilentModeSleepTime(selected);
                                                break;
                                            case VIBRATION_MODE:
                                                m_SharedPref.setVibrationModeSleepTime(selected);
                                                break;
                                            case DND_MODE:
                                                m_SharedPref.setDndModeSleepTime(selected);
                                                break;
                                        }
                                    // A backup is requested after every single toggle, including
                                    // the ones the user later cancels.
                                    AppUtil.requestBackup(m_Context);
                                    }
                                })
                                .setPositiveButton(getString(android.R.string.ok), new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(android.content.DialogInterface dialogInterface, int i) {
                                        // Refreshes the app notification and re-enables or
                                        // disables the start and stop pickers to match the new
                                        // custom sleep flag.
                                        NotificationUtil.refreshAppNotification(m_Context, false);
                                        refreshSleepTimeInput();
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(android.content.DialogInterface dialog, int id) {
                                        // Nothing to do.
                                    }
                                })
                        .create();
                    adSleepingTimeEntries.show();
                    return true;
                }
            }
        );
        m_SleepingStartTime.setOnPreferenceChangeListener(
            new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The picker delivers a time tag as text and the tag is stored as an int.
                    // convertTimeTagToReadableTime turns it into the summary label, and
                    // setCustomSleepTime reschedules the window with the new start.
                    int timeTag = Integer.parseInt(newValue.toString());
                    m_SharedPref.setSleepingStartTime(timeTag);
                    preference.setSummary(m_SleepTime.convertTimeTagToReadableTime(timeTag));
                    // The pickers are disabled whenever custom sleep time is off, so this
                    // reschedule normally runs only while the custom window is active.
                    m_SleepTime.setCustomSleepTime();
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            }
        );
        m_SleepingStopTime.setOnPreferenceChangeListener(
            new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Mirror of the start time listener for the end of the window: store the tag,
                    // relabel, reschedule.
                    int timeTag = Integer.parseInt(newValue.toString());
                    m_SharedPref.setSleepingStopTime(timeTag);
                    preference.setSummary(m_SleepTime.convertTimeTagToReadableTime(timeTag));
                    m_SleepTime.setCustomSleepTime();
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            }
        );
        // Same pattern as the sleep time dialog: toggles are written at once and Cancel does not
        // revert them. The difference is that the backup request runs only when OK is pressed.
        m_SleepTimeException.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {

                    android.support.v7.app.AlertDialog adSleepingTimeEntries =
                            new android.support.v7.app.AlertDialog.Builder(getActivity())
                                    .setTitle(getString(R.string.sleep_exception_title))
                                    .setMultiChoiceItems(R.array.sleep_exception_entries, getSleepTimeException(), new DialogInterface.OnMultiChoiceClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int selectionIndex, boolean selected) {
                                            // ESleepException.get maps the index, so
                                            // R.array.sleep_exception_entries must follow the same
                                            // order as getSleepTimeException.
                                            switch (ESleepException.get(selectionIndex)) {
                                                case BATTERY:
                                                    m_SharedPref.setBatterySleepException(selected);
                                                    break;
                                                case NETWORK:
                                                    m_SharedPref.setNetworkSleepException(selected);
                                                    break;
                                                case STATUS:
                                                    m_SharedPref.setStatusSleepException(selected);
                                                    break;
                                            }
                                        }
                                    })
                                    .setPositiveButton(getString(android.R.string.ok), new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(android.content.DialogInterface dialogInterface, int i) {
                                            AppUtil.requestBackup(m_Context);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(android.content.DialogInterface dialog, int id) {
                                            // Nothing to do.
                                        }
                                    })
                                    .create();
                    adSleepingTimeEntries.show();
                    return true;
                }
            }
        );

        // Alternating LED
        if (AppUtil.isLightManagerOri(m_Context)) {
            // The isLightManagerOri variant uses the old interval arrays. They are swapped in
            // before the summary line, so getEntry resolves against the arrays that are actually
            // shown.
            m_AlternatingInterval.setEntryValues(R.array.alternating_interval_old_entryvalues);
            m_AlternatingInterval.setEntries(R.array.alternating_interval_old_entries);
        }
        m_AlternatingInterval.setSummary(m_AlternatingInterval.getEntry());
        m_AlternatingInterval.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // findIndexOfValue returns -1 for an unknown value, and indexing
                        // getEntries with -1 throws. Values picked in the list dialog are always
                        // entry values, so the lookup succeeds for them.
                        int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                        preference.setSummary(((ListPreference)preference).getEntries()[index]);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                }
        );
        m_AlternatingAutoCancel.setSummary(m_AlternatingAutoCancel.getEntry());
        m_AlternatingAutoCancel.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                        preference.setSummary(((ListPreference)preference).getEntries()[index]);
                        // Keeps the normal auto-cancel list in step with this one, which assumes
                        // both lists share the same value strings. ListPreference.setValue does
                        // not call change listeners, so the two listeners cannot trigger each
                        // other in a loop.
                        m_NormalAutoCancel.setValue((String)newValue);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                }
        );
        // On the isLightManager2 variant the smoothness slider is greyed out and shows the
        // not-supported text. The change listener is still attached but cannot fire while the
        // slider is disabled.
        if (AppUtil.isLightManager2(m_Context)) {
            m_AlternatingSmoothness.setEnabled(false);
            m_AlternatingSmoothness.setSummary(getString(R.string.flash_rate_not_supported));
        }
        m_AlternatingSmoothness.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                }
        );

        // Timeout list for screen mode. The summary is seeded from the stored entry and updated
        // with the same index lookup as the other lists.
        m_ScreenModeTimeout.setSummary(m_ScreenModeTimeout.getEntry());
        m_ScreenModeTimeout.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                        preference.setSummary(((ListPreference)preference).getEntries()[index]);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
        m_ShowScreenTime.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
        m_ShowScreenDate.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
        m_DateTimeSize.setSummary(m_DateTimeSize.getEntry());
        m_DateTimeSize.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                        preference.setSummary(((ListPreference)preference).getEntries()[index]);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
        m_IconSize.setSummary(m_IconSize.getEntry());
        m_IconSize.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                        preference.setSummary(((ListPreference)preference).getEntries()[index]);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });

        // The service is restarted before the backup request, so the pocket mode change is applied
        // straight away.
        m_EnablePocketMode.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        ServiceUtil.restartLMService(m_Context);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
        m_EnableVolumeControl.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
        // The slider persists its own value. The listener only asks for a backup.
        m_ScreenBrightness.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });

        // LED Function
        m_LedBrightness.setSummary(m_LedBrightness.getEntry());
        m_LedBrightness.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                        preference.setSummary(((ListPreference)preference).getEntries()[index]);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                }
        );
        // On the isLightManager2 variant the turn-on time list is disabled and shows the
        // not-supported text instead of the stored entry.
        if (AppUtil.isLightManager2(m_Context)) {
            m_LedTurnOnTime.setEnabled(false);
            m_LedTurnOnTime.setSummary(getString(R.string.flash_rate_not_supported));
        } else
            m_LedTurnOnTime.setSummary(m_LedTurnOnTime.getEntry());
        m_LedTurnOnTime.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                        preference.setSummary(((ListPreference)preference).getEntries()[index]);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                }
        );
        // The stored value is an enum, and its ordinal selects the list position. The entry order
        // in the XML must therefore follow the enum order. This is set before the summary so
        // getEntry reflects the stored choice.
        m_LedStatic.setValueIndex(m_SharedPref.getStaticLed().ordinal());
        if (AppUtil.isLightManager2(m_Context)) {
            m_LedStatic.setEnabled(false);
            m_LedStatic.setSummary(getString(R.string.flash_rate_not_supported));
        }
        else
            m_LedStatic.setSummary(m_LedStatic.getEntry());
        m_LedStatic.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                        preference.setSummary(((ListPreference)preference).getEntries()[index]);
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                }
        );
        // Normal auto-cancel is offered only on API 24 or later and only in NORMAL mode; otherwise
        // it is removed from the LED function category. In modes where that category is already
        // detached, the removal acts on the detached category.
        if (Build.VERSION.SDK_INT >= 24 && m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL) {
            m_NormalAutoCancel.setSummary(m_NormalAutoCancel.getEntry());
            m_NormalAutoCancel.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            int index = ((ListPreference)preference).findIndexOfValue(newValue.toString());
                            preference.setSummary(((ListPreference)preference).getEntries()[index]);
                            // Mirrors the value into the alternating auto-cancel list, just as the
                            // alternating listener mirrors into this one.
                            m_AlternatingAutoCancel.setValue((String)newValue);
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                    }
            );
        }
        else m_LEDFunction.removePreference(m_NormalAutoCancel);
        // Only asks for a backup; the switch persists its own value.
        m_CancelLedAfterUnlock.setOnPreferenceChangeListener(
            new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            }
        );
        m_CancelLedAfterScreenOn.setOnPreferenceChangeListener(
            new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            }
        );
        // Opens the wake screen sub-page in place of this fragment rather than as a dialog.
        m_WakeScreen.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    startWakeScreenFragment();
                    return true;
                }
            }
        );

        // Color Mapping
        String redMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getRed());
        // The stored colour is converted with ColorUtil.convertToRGB and upper-cased for both the
        // summary and the edit box. Each call to m_SharedPref.new ColorMapping() creates a fresh
        // inner-class instance bound to the same CSharedPref.
        m_RedColorMap.setSummary(redMapped.toUpperCase());
        m_RedColorMap.setText(redMapped.toUpperCase());
        // Places the caret after the current text when the edit dialog opens, so typing extends or
        // replaces the code from its end.
        m_RedColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        // The check runs on the upper-cased input. When it fails, returning false discards the
        // edit and shows an alert. When it passes, the framework stores newValue exactly as typed,
        // and only the summary is upper-cased.
        m_RedColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // Orange follows the same steps as red: seed from the stored mapping, put the caret at the
        // end on open, validate the hex code before accepting it.
        String orangeMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getOrange());
        m_OrangeColorMap.setSummary(orangeMapped.toUpperCase());
        m_OrangeColorMap.setText(orangeMapped.toUpperCase());
        m_OrangeColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        m_OrangeColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // Yellow uses the red pattern unchanged.
        String yellowMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getYellow());
        m_YellowColorMap.setSummary(yellowMapped.toUpperCase());
        m_YellowColorMap.setText(yellowMapped.toUpperCase());
        m_YellowColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        m_YellowColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // Green uses the red pattern unchanged.
        String greenMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getGreen());
        m_GreenColorMap.setSummary(greenMapped.toUpperCase());
        m_GreenColorMap.setText(greenMapped.toUpperCase());
        m_GreenColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        m_GreenColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // Blue uses the red pattern unchanged.
        String blueMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getBlue());
        m_BlueColorMap.setSummary(blueMapped.toUpperCase());
        m_BlueColorMap.setText(blueMapped.toUpperCase());
        m_BlueColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        m_BlueColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // Pink uses the red pattern unchanged.
        String pinkMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getPink());
        m_PinkColorMap.setSummary(pinkMapped.toUpperCase());
        m_PinkColorMap.setText(pinkMapped.toUpperCase());
        m_PinkColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        m_PinkColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // Purple uses the red pattern unchanged.
        String purpleMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getPurple());
        m_PurpleColorMap.setSummary(purpleMapped.toUpperCase());
        m_PurpleColorMap.setText(purpleMapped.toUpperCase());
        m_PurpleColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        m_PurpleColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // White uses the red pattern unchanged.
        String whiteMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getWhite());
        m_WhiteColorMap.setSummary(whiteMapped.toUpperCase());
        m_WhiteColorMap.setText(whiteMapped.toUpperCase());
        m_WhiteColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        m_WhiteColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // Cyan uses the red pattern unchanged. Its lookup comes last in onCreate, which does not
        // matter here because it is only read after the lookup.
        String cyanMapped = ColorUtil.convertToRGB(m_SharedPref.new ColorMapping().getCyan());
        m_CyanColorMap.setSummary(cyanMapped.toUpperCase());
        m_CyanColorMap.setText(cyanMapped.toUpperCase());
        m_CyanColorMap.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = ((EditTextPreference) preference);
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                }
        );
        m_CyanColorMap.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (ColorUtil.isHexColorValid(newValue.toString().toUpperCase())) {
                            preference.setSummary(newValue.toString().toUpperCase());
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                        else {
                            showWrongHexColorCode();
                            return false;
                        }
                    }
                }
        );
        // After confirmation, each of the nine colours gets its default string through the
        // ColorMapping setter, then setText and setSummary on its preference. setText does not
        // call the change listener, so these preset strings skip hex validation.
        m_PresetDefault.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                .setMessage(getString(R.string.preset_alert_message))
                                .setPositiveButton(getString(android.R.string.ok), new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(android.content.DialogInterface dialog, int clicked) {
                                        m_SharedPref.new ColorMapping().setRed(getString(R.string.color_map_red_default));
                                        m_RedColorMap.setText(getString(R.string.color_map_red_default));
                                        m_RedColorMap.setSummary(getString(R.string.color_map_red_default));
                                        m_SharedPref.new ColorMapping().setOrange(getString(R.string.color_map_orange_default));
                                        m_OrangeColorMap.setText(getString(R.string.color_map_orange_default));
                                        m_OrangeColorMap.setSummary(getString(R.string.color_map_orange_default));
                                        m_SharedPref.new ColorMapping().setYellow(getString(R.string.color_map_yellow_default));
                                        m_YellowColorMap.setText(getString(R.string.color_map_yellow_default));
                                        m_YellowColorMap.setSummary(getString(R.string.color_map_yellow_default));
                                        m_SharedPref.new ColorMapping().setGreen(getString(R.string.color_map_green_default));
                                        m_GreenColorMap.setText(getString(R.string.color_map_green_default));
                                        m_GreenColorMap.setSummary(getString(R.string.color_map_green_default));
                                        m_SharedPref.new ColorMapping().setBlue(getString(R.string.color_map_blue_default));
                                        m_BlueColorMap.setText(getString(R.string.color_map_blue_default));
                                        m_BlueColorMap.setSummary(getString(R.string.color_map_blue_default));
                                        m_SharedPref.new ColorMapping().setPink(getString(R.string.color_map_pink_default));
                                        m_PinkColorMap.setText(getString(R.string.color_map_pink_default));
                                        m_PinkColorMap.setSummary(getString(R.string.color_map_pink_default));
                                        m_SharedPref.new ColorMapping().setPurple(getString(R.string.color_map_purple_default));
                                        m_PurpleColorMap.setText(getString(R.string.color_map_purple_default));
                                        m_PurpleColorMap.setSummary(getString(R.string.color_map_purple_default));
                                        m_SharedPref.new ColorMapping().setWhite(getString(R.string.color_map_white_default));
                                        m_WhiteColorMap.setText(getString(R.string.color_map_white_default));
                                        m_WhiteColorMap.setSummary(getString(R.string.color_map_white_default));
                                        m_SharedPref.new ColorMapping().setCyan(getString(R.string.color_map_cyan_default));
                                        m_CyanColorMap.setText(getString(R.string.color_map_cyan_default));
                                        m_CyanColorMap.setSummary(getString(R.string.color_map_cyan_default));
                                        AppUtil.requestBackup(m_Context);
                                    }
                                })
                                .setNegativeButton(getString(android.R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(android.content.DialogInterface dialog, int clicked) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        alertDialog.show();
                        return true;
                    }
                }
        );
        // Uses non-short-circuit | on booleans, so all four contains checks always run; the result
        // equals ||. The model-specific preset is wired only when Build.MODEL contains one of the
        // listed strings, and otherwise its row is removed from the colour mapping category.
        if ((Build.MODEL.contains("GT-N7100")) |
            (Build.MODEL.contains("GT-N7105")) |
            (Build.MODEL.contains("SGH-I317")) |
            (Build.MODEL.contains("SGH-T889"))) {
            m_PresetGreySGN2.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        public boolean onPreferenceClick(Preference preference) {
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                    .setMessage(getString(R.string.preset_alert_message))
                                    .setPositiveButton(getString(android.R.string.ok), new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(android.content.DialogInterface dialog, int clicked) {
                                            // Same write order as the default preset: stored
                                            // mapping first, then the edit text and summary of
                                            // each colour.
                                            m_SharedPref.new ColorMapping().setRed(getString((R.string.color_map_red_sgn2)));
                                            m_RedColorMap.setText(getString(R.string.color_map_red_sgn2));
                                            m_RedColorMap.setSummary(getString(R.string.color_map_red_sgn2));
                                            m_SharedPref.new ColorMapping().setOrange(getString((R.string.color_map_orange_sgn2)));
                                            m_OrangeColorMap.setText(getString(R.string.color_map_orange_sgn2));
                                            m_OrangeColorMap.setSummary(getString(R.string.color_map_orange_sgn2));
                                            m_SharedPref.new ColorMapping().setYellow(getString((R.string.color_map_yellow_sgn2)));
                                            m_YellowColorMap.setText(getString(R.string.color_map_yellow_sgn2));
                                            m_YellowColorMap.setSummary(getString(R.string.color_map_yellow_sgn2));
                                            m_SharedPref.new ColorMapping().setGreen(getString((R.string.color_map_green_sgn2)));
                                            m_GreenColorMap.setText(getString(R.string.color_map_green_sgn2));
                                            m_GreenColorMap.setSummary(getString(R.string.color_map_green_sgn2));
                                            m_SharedPref.new ColorMapping().setBlue(getString((R.string.color_map_blue_sgn2)));
                                            m_BlueColorMap.setText(getString(R.string.color_map_blue_sgn2));
                                            m_BlueColorMap.setSummary(getString(R.string.color_map_blue_sgn2));
                                            m_SharedPref.new ColorMapping().setPink(getString((R.string.color_map_pink_sgn2)));
                                            m_PinkColorMap.setText(getString(R.string.color_map_pink_sgn2));
                                            m_PinkColorMap.setSummary(getString(R.string.color_map_pink_sgn2));
                                            m_SharedPref.new ColorMapping().setPurple(getString((R.string.color_map_purple_sgn2)));
                                            m_PurpleColorMap.setText(getString(R.string.color_map_purple_sgn2));
                                            m_PurpleColorMap.setSummary(getString(R.string.color_map_purple_sgn2));
                                            m_SharedPref.new ColorMapping().setWhite(getString((R.string.color_map_white_sgn2)));
                                            m_WhiteColorMap.setText(getString(R.string.color_map_white_sgn2));
                                            m_WhiteColorMap.setSummary(getString(R.string.color_map_white_sgn2));
                                            m_SharedPref.new ColorMapping().setCyan(getString((R.string.color_map_cyan_sgn2)));
                                            m_CyanColorMap.setText(getString(R.string.color_map_cyan_sgn2));
                                            m_CyanColorMap.setSummary(getString(R.string.color_map_cyan_sgn2));
                                            AppUtil.requestBackup(m_Context);
                                        }
                                    })
                                    .setNegativeButton(getString(android.R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(android.content.DialogInterface dialog, int clicked) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
                            alertDialog.show();
                            return true;
                        }
                    }
            );
        }
        else
            m_ColorMapping.removePreference(m_PresetGreySGN2);

        // There are three paths. With storage permission granted, the backup runs at once. On the
        // isLightManager2 variant, when the system suggests no rationale, permission is requested
        // directly with the backup request code. Otherwise an explanation dialog appears, and its
        // OK button requests permission only on the isLightManager2 variant and does nothing on
        // the others.
        m_BackupNow.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    try {
                        if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED)
                            executeBackup(getActivity());
                        else if (AppUtil.isLightManager2(m_Context) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.PERMISSION_STORAGE_BACKUP);
                        else {
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                            alertDialog.setMessage(getString(R.string.permission_check_storage));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new Dialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int nWhichButton) {
                                    if (AppUtil.isLightManager2(m_Context))
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.PERMISSION_STORAGE_BACKUP);
                                }
                            });
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new Dialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int nWhichButton) {
                                }
                            });
                            alertDialog.show();
                        }
                    }
                    catch (Exception ex) {
                        // Any exception in this path ends in a toast, but only when the user's
                        // show-toast setting is on.
                        if (m_SharedPref.isShowToast())
                            showToast(getString(R.string.backup_fail_toast));
                    }
                    return true;
                }
            }
        );
        m_RestoreNow.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    // Same three-way permission handling as backup, with the restore request code,
                    // but without the surrounding try.
                    if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED)
                        executeRestore(getActivity());
                    else if (AppUtil.isLightManager2(m_Context) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.PERMISSION_STORAGE_RESTORE);
                    else {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                        alertDialog.setMessage(getString(R.string.permission_check_storage));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new Dialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (AppUtil.isLightManager2(m_Context))
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.PERMISSION_STORAGE_RESTORE);
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new Dialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        alertDialog.show();
                    }
                    return true;
                }
            }
        );

        // Logging
        if (m_EnableLogging.isChecked())
            if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED)
                askEnableLoggingPermission();
        // Turning logging on without storage permission starts the permission flow. The listener
        // still returns true, so the switch is saved as on. askEnableLoggingPermission may uncheck
        // it again through executeDisableLogging.
        m_EnableLogging.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        Boolean isEnabled = false;
                        try {
                            isEnabled = Boolean.parseBoolean(String.valueOf(newValue));
                        }
                        catch (Exception ex) {}
                        if (isEnabled) {
                            if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED)
                                askEnableLoggingPermission();
                        }
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                }
        );
        m_SendLogFile.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                    // Same three-way permission handling as backup and restore, with the send-log
                    // request code.
                    if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED)
                        executeSendLogFile(getActivity());
                    else if (AppUtil.isLightManager2(m_Context) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.PERMISSION_STORAGE_SEND_LOG_FILE);
                    else {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                        alertDialog.setMessage(getString(R.string.permission_check_storage));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new Dialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (AppUtil.isLightManager2(m_Context))
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.PERMISSION_STORAGE_SEND_LOG_FILE);
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new Dialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        alertDialog.show();
                    }
                    return true;
                }
            }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.advancedsettings_title);
        // Fails with a NullPointerException if setPresenter was never called before the fragment
        // resumed.
        m_Presenter.start();
    }

    @Override
    public void setPresenter(IAdvancedSettingContract.Presenter presenter) {
        m_Presenter = presenter;
    }

    @Override
    public void showLoading(boolean active) {

    }

    @Override
    public void showToast(String message) {
        // Uses the application context, so the toast works even while this fragment is being
        // detached.
        Toast.makeText(m_Context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBar(String message) {
        // getView() is null before the view exists and after it is destroyed, and Snackbar.make
        // then throws.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showPopup(String message) {
        // A single OK button that only dismisses the dialog; used here to report invalid hex
        // codes.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(getString(android.R.string.ok), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int clicked) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    public void showAdvancedSetting() {

    }

    // Utils - Sleeping Time
    private boolean[] getSleepTimeSetting() {
        // Exactly eight flags, in the index order of ESleepTime and R.array.sleep_time_entries.
        // The dialog uses this array for its initial check marks.
        boolean[] arSleepTime = new boolean[] {
                m_SharedPref.isCustomSleepTimeEnabled(),
                m_SharedPref.isLowBatterySleepTimeEnabled(),
                m_SharedPref.isChargingSleepTimeEnabled(),
                m_SharedPref.isChargedSleepTimeEnabled(),
                m_SharedPref.isAirplaneModeSleepTimeEnabled(),
                m_SharedPref.isSilentModeSleepTimeEnabled(),
                m_SharedPref.isVibrationModeSleepTimeEnabled(),
                m_SharedPref.isDndModeSleepTimeEnabled()
        };
        return arSleepTime;
    }

    private boolean[] getSleepTimeException() {
        // Three flags in the order BATTERY, NETWORK, STATUS, matching ESleepException and the
        // exception entries array.
        boolean[] arSleepException = new boolean[] {
                m_SharedPref.isBatterySleepExceptionEnabled(),
                m_SharedPref.isNetworkSleepExceptionEnabled(),
                m_SharedPref.isStatusSleepExceptionEnabled()
        };
        return arSleepException;
    }

    private void refreshSleepTimeInput() {
        // The start and stop pickers can be used only while custom sleep time is on, so their
        // change listeners cannot fire otherwise.
        if (m_SharedPref.isCustomSleepTimeEnabled()) {
            m_SleepingStartTime.setEnabled(true);
            m_SleepingStopTime.setEnabled(true);
        }
        else {
            m_SleepingStartTime.setEnabled(false);
            m_SleepingStopTime.setEnabled(false);
        }
        // The exception dialog is enabled when CSleepTime reports sleep time as enabled, which can
        // be true even when custom sleep time is off.
        m_SleepTimeException.setEnabled(m_SleepTime.isSleepTimeEnabled());
    }

    // Wake Screen
    private void startWakeScreenFragment() {
        CWakeScreenFragment wakeScreenFragment = CWakeScreenFragment.newInstance();
        // Replaces the content container R.id.flContent with the wake screen fragment, tagged with
        // its class name.
        ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), wakeScreenFragment, R.id.flContent, true, "CWakeScreenFragment");
        // The presenter is built with the fragment and is not kept by this class.
        new CWakeScreenPresenter(wakeScreenFragment);
    }

    private void showWrongHexColorCode() {
        // Shown when a colour edit fails ColorUtil.isHexColorValid.
        showPopup(getString(R.string.nothex_alert_message));
    }

    // Backup/Restore
    public static void executeBackup(final Activity activity) {
        // Reads preferences through a fresh CSharedPref on the given activity, so it can be called
        // from outside this fragment.
        final CSharedPref sharedPref = new CSharedPref(activity);

        // The indeterminate progress dialog is shown on the calling thread and dismissed in
        // onPostExecute, which runs back on the main thread.
        final ProgressDialog pdBackup = new ProgressDialog(activity);
        pdBackup.setMessage(activity.getString(R.string.backup_in_progress));
        pdBackup.setIndeterminate(true);
        pdBackup.show();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Clear old backup file
                File backupFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StorageUtil.getBackupFilePath(activity));
                // Any existing backup on internal storage, and on removable storage when
                // StorageUtil finds one, is deleted first. If a delete fails, the task stops with
                // an error naming the storage before writing anything.
                if (backupFile.exists()) {
                    if (!backupFile.delete())
                        return "Internal Storage: " + activity.getString(R.string.backup_fail_toast);
                }
                if (StorageUtil.getRemovableStorage() != null) {
                    File fileRemovable = new File(StorageUtil.getRemovableStorage(), StorageUtil.getBackupFilePath(activity));
                    if (fileRemovable.exists()) {
                        if (!fileRemovable.delete())
                            return "Removable Storage: " + activity.getString(R.string.backup_fail_toast);
                    }
                }

                // Backup
                Map<String, ?> mapBackup = sharedPref.getSharedPref().getAll();

                // Writes one line per preference: the key, one space, then the value's toString.
                // Restore takes everything before the first space as the key, so a key containing
                // a space would not come back intact.
                for (Map.Entry<String, ?> entry : mapBackup.entrySet()) {
                    String szKey = entry.getKey();
                    String szValue = entry.getValue().toString();
                    if (!StorageUtil.appendBackup(activity, szKey + " " + szValue)) {
                        // Stops on the first failed append and reports it with the "Looping"
                        // prefix. Lines already written stay in the file.
                        return "Looping: " + activity.getString(R.string.backup_fail_toast);
                    }
                }
                // A null result signals success to onPostExecute; any other string is shown as the
                // error toast.
                return null;
            }

            @Override
            protected void onPostExecute(String errorMessage) {
                pdBackup.dismiss();
                if (errorMessage != null) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                }
                else {
                    AlertDialog adBackupDone = new AlertDialog.Builder(activity).create();
                    // The success message shows only the internal storage path, built the same way
                    // as in doInBackground.
                    adBackupDone.setMessage(activity.getString(R.string.backup_success_to_toast) + "\n" +
                            Environment.getExternalStorageDirectory().getAbsolutePath() + StorageUtil.getBackupFilePath(activity));
                    adBackupDone.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new Dialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int nWhichButton) {
                            dialog.dismiss();
                        }
                    });
                    adBackupDone.show();
                }
                super.onPostExecute(errorMessage);
            }
        }.execute();
    }

    public static void executeRestore(final Activity activity) {
        final CSharedPref sharedPref = new CSharedPref(activity);

        File fileRestore = null;
        // The internal storage file is preferred. The removable storage path is tried only when
        // the internal file is missing, and if neither exists a failure toast is shown.
        fileRestore = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StorageUtil.getBackupFilePath(activity));
        if (!fileRestore.exists())
            fileRestore = new File(StorageUtil.getRemovableStorage(), StorageUtil.getBackupFilePath(activity));
        final File fileBackup = fileRestore;
        if (fileRestore.exists()) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage(activity.getString(R.string.restore_alert_message));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    StringBuilder szFileBackup = new StringBuilder();
                    // All preferences and the cache are wiped before the file is opened. If
                    // opening then fails, the app is left with empty settings.
                    sharedPref.clearSharedPref();
                    StorageUtil.clearCache(activity);
                    FileReader frBackupFile;
                    try {
                        frBackupFile = new FileReader(fileBackup);
                    } catch (FileNotFoundException e) {
                        Toast.makeText(activity, activity.getString(R.string.restore_fail_toast), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        return;
                    }
                    BufferedReader brBackupFile = new BufferedReader(frBackupFile);
                    String line;
                    try {
                        while ((line = brBackupFile.readLine()) != null) {
                            // Lines split on single spaces, and a line needs at least two parts.
                            // Keys in the listed per-app set keep the rest of the line as one
                            // string. The smoothness and brightness keys are parsed as int. Any
                            // other line is used only when it has exactly two parts and its key is
                            // neither "drt_ts" nor "drt": "true" or "false" in any case becomes a
                            // boolean, the start and stop time tags become ints, and anything else
                            // becomes a string.
                            String[] szParam = line.split(" ");
                            if (szParam.length >= 2) {
                                if ((szParam[0].equals(activity.getString(R.string.pref_misscall_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_message_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_mms_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_handcent_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_gosmspro_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_chompsms_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_textrasms_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_verizonmessages_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_gmail_by_account))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_gmail_by_label))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_hangouts_by_contact))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_whatsapp_by_keyword))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_messenger_by_keyword))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_facebook_by_keyword))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_line_by_keyword))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_bbm_by_keyword))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_twitter_by_keyword))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_email_by_keyword))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_whatsapp_group_led))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_messenger_sms_led))) |
                                        (szParam[0].equals(activity.getString(R.string.pref_added_application)))) {
                                    // substring(key length + 1) keeps everything after the first
                                    // space, spaces included. For a key "k" and the line "k a b",
                                    // the stored string is "a b".
                                    sharedPref.getSharedPref().edit().putString(szParam[0], line.substring(szParam[0].length() + 1)).apply();
                                } else if ((szParam[0].equals(activity.getString(R.string.alternating_smoothness_key))) |
                                            (szParam[0].equals(activity.getString(R.string.screen_brightness_key)))) {
                                    // The text after the key must be a whole integer, because
                                    // Integer.parseInt rejects anything else.
                                    sharedPref.getSharedPref().edit().putInt(szParam[0], Integer.parseInt(line.substring(szParam[0].length() + 1))).apply();
                                } else if (szParam.length == 2 &&
                                        !szParam[0].equals("drt_ts") &&
                                        !szParam[0].equals("drt")) {
                                    if (szParam[1].equalsIgnoreCase("true")) {
                                        sharedPref.getSharedPref().edit().putBoolean(szParam[0], true).apply();
                                    } else if (szParam[1].equalsIgnoreCase("false")) {
                                        sharedPref.getSharedPref().edit().putBoolean(szParam[0], false).apply();
                                    } else if (szParam[0].equals(activity.getString(R.string.starttime_pref_tag)) |
                                            szParam[0].equals(activity.getString(R.string.stoptime_pref_tag)))
                                        sharedPref.getSharedPref().edit().putInt(szParam[0], Integer.parseInt(szParam[1])).apply();
                                    else {
                                        // Values of other numeric types come back as strings here,
                                        // since only the listed keys are parsed as int. For
                                        // example "x 5" restores x as the string "5".
                                        sharedPref.getSharedPref().edit().putString(szParam[0], szParam[1]).apply();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        if (sharedPref.isShowToast())
                            Toast.makeText(activity, activity.getString(R.string.restore_fail_toast), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        return;
                    }
                    // After restoring, a relaunch of the same activity intent is scheduled one
                    // second ahead through AlarmManager. The service is stopped or restarted to
                    // match the restored mode, and the current activity is finished (API 18 and
                    // up) or the process exits with System.exit(2), so the relaunched screen reads
                    // the restored values.
                    AppUtil.requestBackup(activity);
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(activity, 0, new Intent(activity.getIntent()), activity.getIntent().getFlags()));
                    // DISABLE stops the service, the three active modes restart it, and any other
                    // value leaves it unchanged.
                    switch (sharedPref.getOperatingMode()) {
                        case DISABLE:
                            ServiceUtil.stopLMService(activity);
                            break;
                        case NORMAL:
                        case ALTERNATING:
                        case SCREEN:
                            ServiceUtil.restartLMService(activity);
                            break;
                        default:
                            break;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                        activity.finish();
                    else
                        System.exit(2);
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
        else
            Toast.makeText(activity, activity.getString(R.string.restore_fail_toast), Toast.LENGTH_LONG).show();
    }

    public static void executeDisableLogging(Context context) {
        // setChecked persists false without calling the change listener. The static field is null
        // if no instance of this fragment has run onCreate yet.
        m_EnableLogging.setChecked(false);
        AppUtil.requestBackup(context);
    }

    public static void executeSendLogFile(Context context) {
        try {
            // Builds a multi-file send intent to the fixed support address, with a subject that
            // includes the app name from AppUtil.
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setData(Uri.parse("mailto:"));
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Log file of " + AppUtil.getLightManagerAppName(context));

            ArrayList<Uri> alUri = new ArrayList<>();
            // Attaches the log file and the backup file when each one exists, as content URIs from
            // the FileProvider authority. That authority must match a provider the app declares,
            // or getUriForFile throws and the catch below runs.
            for (String file : new String[] {
                Environment.getExternalStorageDirectory().getAbsolutePath() + StorageUtil.getLogFilePath(context),
                Environment.getExternalStorageDirectory().getAbsolutePath() + StorageUtil.getBackupFilePath(context)
            }) {
                File fileIn = new File(file);
                if (fileIn.exists()) {
                    Uri uri = FileProvider.getUriForFile(context,"com.dramevel.lightmanager.shared.provider", fileIn);
                    alUri.add(uri);
                }
            }
            // With no attachments the send-log failure toast is shown. With attachments but no app
            // able to handle the intent, the no-email toast is shown instead.
            if (alUri.size() > 0) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, alUri);
                if (intent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(intent);
                else
                    MessageUtil.showToast(context, context.getString(R.string.send_log_no_email));
            }
            else
                MessageUtil.showToast(context, context.getString(R.string.send_log_fail));
        }
        catch (Exception ex) {
            // Unlike the branches above, the catch path uses MessageUtil.showToastIfAllowed.
            MessageUtil.showToastIfAllowed(context, context.getString(R.string.send_log_fail));
        }
    }

    private void askEnableLoggingPermission() {
        // On the isLightManager2 variant without a rationale, permission is requested directly
        // with the logging request code. Otherwise a dialog explains the need. Its OK button
        // requests permission on the isLightManager2 variant and turns logging off on the others,
        // and Cancel always turns logging off.
        if (AppUtil.isLightManager2(m_Context) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.PERMISSION_STORAGE_LOGGING);
        else {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

            alertDialog.setMessage(getString(R.string.permission_check_storage));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new Dialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (AppUtil.isLightManager2(m_Context))
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.PERMISSION_STORAGE_LOGGING);
                    else
                        executeDisableLogging(m_Context);
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new Dialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    executeDisableLogging(m_Context);
                }
            });
            alertDialog.show();
        }
    }

    private String getAppNotificationIconSummary(ListPreference listPreference, int appNotificationIconIndex) {
        // Fallback position when no entry value matches: 1 normally, 0 on the isLightManager2
        // variant.
        int index = 1; // Fallback entry when no value matches
        if (AppUtil.isLightManager2(m_Context))
            index = 0; // Light Manager 2 falls back to the first entry
        // Each entry value is parsed as an int and compared with the stored value, and the last
        // match wins. With entry values {"0","1","2"} and a stored 2, the index is 2; with a
        // stored 5 on a non-isLightManager2 build, the fallback 1 is used.
        for (int n = 0; n < listPreference.getEntryValues().length; n++) {
            int entryValue = Integer.parseInt(listPreference.getEntryValues()[n].toString());
            if (entryValue == appNotificationIconIndex)
                index = n;
        }
        return listPreference.getEntries()[index].toString();
    }
}
