/*
 * Shows and edits the LED notification settings of one entry (a contact, keyword, account, group
 * or charging slot) belonging to one notification source picked by the presenter. onCreate
 * inflates the preference XML and caches each preference; onResume titles the action bar and calls
 * the presenter's start. showSetting loads the stored JSON map for the source into m_JoAll and the
 * entry for the presenter's key name into m_JoKeyName, fills the widgets and installs listeners.
 * Each listener changes m_JoKeyName or m_JoAll in place, writes it back through saveIntoSharedPref
 * and then calls AppUtil.requestBackup. setPresenter must run before onResume and onDestroy, since
 * both use m_Presenter.
 */
package com.dramevel.lightmanager.shared.views.settingby;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.utils.GmailUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.views.colorpicker.ColorPickerPreference;

import org.json.JSONObject;

/**
 * The View half of the setting contract: the presenter supplies the application type, key name and
 * package name, while this fragment holds and writes the JSON objects it edits.
 */
public class CSettingByFragment extends PreferenceFragment implements ISettingByContract.View {

    /**
     * Used as the prefix of every error toast, for example "CSettingByFragment.showSetting():
     * <exception message>".
     */
    public static final String TAG = "CSettingByFragment";

    // @: Whatsapp Group
    public static final String WHATSAPP_GROUP_KEY = "@";
    // @SMS: Messenger through SMS
    public static final String MESSENGER_SMS_KEY = "@SMS";

    /**
     * Application context taken in onCreate, not the activity itself; used for toasts, the
     * presenter's LED test and cancel calls, GmailUtil and backup requests.
     */
    private Context m_Context;
    /**
     * Set only through setPresenter; onResume, onDestroy, showSetting and every listener
     * dereference it, so it must be set before the fragment resumes.
     */
    private ISettingByContract.Presenter m_Presenter;
    /**
     * Reads and writes the stored JSON maps; isShowToast() also decides whether caught exceptions
     * are reported to the user or silently dropped.
     */
    private CSharedPref m_SharedPref;
    /**
     * Map from key name to setting object for the current source and storage kind. For ADDED_APP
     * cases it is the keyword object nested in m_JoApp. Removing an entry edits this map, and
     * saveIntoSharedPref(null) writes the whole of it back.
     */
    private JSONObject m_JoAll;
    /**
     * Setting object of the current key name, holding enable, flash rate, color index and hex
     * code. The switch, list and color listeners change it in place and then save it under the
     * presenter's current key name.
     */
    private JSONObject m_JoKeyName;
    /**
     * Only assigned in the ADDED_APP cases: the added-app object stored under the presenter's
     * package name. Its keyword field holds m_JoAll, so it must be put back and saved whenever
     * m_JoAll changes.
     */
    private JSONObject m_JoApp;

    //////////////////////////////////////////////////
    // SETTING - START
    private PreferenceScreen m_PsSettingPage;
    /**
     * Category holding the editable preferences; its title becomes "<source title> - <key name>",
     * and preferences that do not apply to a source are removed from it in showSetting.
     */
    private PreferenceCategory m_PcSetting;
    /**
     * Master switch; setSettingEnabled greys out the other preferences whenever it is off.
     */
    private SwitchPreference m_SpSettingEnable;
    /**
     * Entry values are parsed as integers and looked up by getFlashRateIndex; under
     * isLightManager2 this preference is always disabled.
     */
    private ListPreference m_LpSettingFlashRate;
    /**
     * Its entry position doubles as the stored color index and as an EColor ordinal in
     * setCustomColorEnabled, so the XML entries must follow EColor's order.
     */
    private ListPreference m_LpSettingColor;
    /**
     * Only enabled while the selected color is EColor.CUSTOM and the switch is on; its summary
     * shows the stored hex code in upper case.
     */
    private ColorPickerPreference m_CppSettingCustomColor;
    /**
     * Renames the entry; removed for contact, account, SMS, group and charging-slot entries, which
     * keep a fixed key name.
     */
    private EditTextPreference m_EtpEditKeyword;
    /**
     * Deletes the current key from m_JoAll and leaves the screen; its title and summary are
     * replaced in showSetting for account and keyword sources.
     */
    private PreferenceScreen m_PsRemoveFromList;
    /**
     * Runs a test alert through the presenter; disabled together with the other preferences while
     * the switch is off.
     */
    private PreferenceScreen m_PsTest;
    // SETTING - END

    public static CSettingByFragment newInstance() {
        // Takes no arguments; the caller must attach the presenter with setPresenter before the
        // fragment resumes.
        return new CSettingByFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findPreference call, because the lookups below can only find
        // preferences once this XML has been added to the screen.
        addPreferencesFromResource(R.xml.settingby);
        // getActivity() is attached during onCreate, so the application context can be taken here
        // and kept for the fragment's lifetime.
        m_Context = getActivity().getApplicationContext();
        // Created once per fragment; every load and save in showSetting, the listeners and
        // saveIntoSharedPref goes through this instance.
        m_SharedPref = new CSharedPref(m_Context);

        { //////////////////////////////////////////////////
            // SETTING - START
            m_PsSettingPage = (PreferenceScreen) findPreference(getString(R.string.setting_page_key));
            // Each cast assumes the preference with that key has the matching type in
            // R.xml.settingby; a different type in the XML throws ClassCastException here, and a
            // missing key leaves the field null.
            m_PcSetting = (PreferenceCategory) findPreference(getString(R.string.setting_pc_key));
            m_SpSettingEnable = (SwitchPreference) findPreference(getString(R.string.setting_enable_key));
            m_LpSettingFlashRate = (ListPreference) findPreference(getString(R.string.setting_flashrate_key));
            m_LpSettingColor = (ListPreference) findPreference(getString(R.string.setting_color_key));
            m_CppSettingCustomColor = (ColorPickerPreference) findPreference(getString(R.string.setting_custom_color_key));
            m_EtpEditKeyword = (EditTextPreference) findPreference(getString(R.string.setting_edit_keyword_key));
            m_PsRemoveFromList = (PreferenceScreen) findPreference(getString(R.string.setting_remove_list_key));
            m_PsTest = (PreferenceScreen) findPreference(getString(R.string.setting_test_key));
            // SETTING - END
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the title and the presenter's start are refreshed each time the
        // user returns to this screen.
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(m_Presenter.getKeyName());
        // For BATTERY_CHARGING, showSetting later replaces the key-name title set just above with
        // the slot label when it runs.
        m_Presenter.start();
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy() while m_Context and m_Presenter are still set; it passes
        // the application context, the same one given to testAlert.
        m_Presenter.cancelLed(m_Context);
        super.onDestroy();
    }

    @Override
    public void setPresenter(ISettingByContract.Presenter presenter) {
        // Must be called before onResume, since onResume reads the key name from the presenter at
        // once.
        m_Presenter = presenter;
    }

    @Override
    public void showToast(String message) {
        // Uses the application context and LENGTH_LONG; the listeners also use it to report caught
        // exceptions when isShowToast() is true.
        Toast.makeText(m_Context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * No-op in this view; the contract requires it, but nothing is shown.
     */
    @Override
    public void showSnackBar(String message) {
    }

    /**
     * No-op in this view; no progress indicator is tied to it.
     */
    @Override
    public void showLoading(boolean isLoading) {
    }

    /**
     * Fills the screen for the presenter's current application and key name. Any exception, such
     * as the JSONException from getJSONObject when the key name is absent, stops the rest of the
     * setup and is caught at the end, so preferences bound after the failure keep their XML
     * defaults. Calling it again is harmless for the removals, because removePreference returns
     * false for a preference already gone.
     */
    @Override
    public void showSetting() {

        try {
            // Each case sets the category title, picks the stored map m_JoAll, pulls the key
            // name's entry into m_JoKeyName and removes the preferences that do not apply to that
            // kind of entry.
            switch (m_Presenter.getApplication()) {
                case MISSED_CALL:
                    // Example: with key name "Alice" the title reads "<missed call title> -
                    // Alice"; the same "title - key" pattern is used by every case.
                    m_PcSetting.setTitle(getString(R.string.misscall_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getMissedCallByContact();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    // Contact-keyed sources keep the contact's name as key, so the rename editor
                    // is taken off the screen; removal stays available.
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    break;

                case MESSAGE:
                    m_PcSetting.setTitle(getString(R.string.message_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getMessageByContact();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    break;

                case MMS:
                    m_PcSetting.setTitle(getString(R.string.mms_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getMmsByContact();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    break;

                case GMAIL:
                    m_PcSetting.setTitle(getString(R.string.gmail_title) + " - " + m_Presenter.getKeyName());
                    // Account-keyed; whether removal stays visible is decided later by
                    // GmailUtil.isGmailAccount.
                    m_JoAll = m_SharedPref.getGmailByAccount();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    break;

                case HANGOUTS:
                    m_PcSetting.setTitle(getString(R.string.gtalk_title) + " - " + m_Presenter.getKeyName());
                    // Keyword-keyed sources keep the rename editor; its listener handles HANGOUTS,
                    // EMAIL, FACEBOOK, MESSENGER, TWITTER, WHATSAPP, BBM, LINE and the ADDED_APP
                    // cases.
                    m_JoAll = m_SharedPref.getHangoutsByKeyword();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case EMAIL:
                    m_PcSetting.setTitle(getString(R.string.email_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getEmailByKeyword();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case FACEBOOK:
                    m_PcSetting.setTitle(getString(R.string.facebook_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getFacebookByKeyword();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case MESSENGER:
                    m_PcSetting.setTitle(getString(R.string.messenger_title) + " - " + m_Presenter.getKeyName());

                    // A package name of "@SMS" marks the single SMS entry of MESSENGER, kept in
                    // its own store; any other package name, null included, uses the keyword
                    // store.
                    if (m_Presenter.getPackageName() != null && m_Presenter.getPackageName().equals(MESSENGER_SMS_KEY)) {

                        try {
                            m_JoAll = m_SharedPref.getMessengerBySms();
                            // Only checks that the entry exists and discards the result; when it
                            // is missing, the JSONException sends control into the catch below,
                            // which creates it.
                            m_JoAll.getJSONObject(m_Presenter.getKeyName());
                        } catch (Exception ex) {
                            try {
                                // Default SMS entry: disabled, flash rate "3", color index "8" and
                                // the default cyan hex. Values are stored as strings, which
                                // JSONObject.getInt parses back to numbers later on.
                                JSONObject joSmsLed = new JSONObject();
                                joSmsLed.put(getString(R.string.json_enable), "0");
                                joSmsLed.put(getString(R.string.json_flash_rate), "3");
                                joSmsLed.put(getString(R.string.json_color), "8"); // Cyan
                                joSmsLed.put(getString(R.string.json_hex_code), getString(R.string.color_map_cyan_default));
                                // Persists the default entry at once, so the getJSONObject call
                                // below finds it on the first visit.
                                m_SharedPref.setMessengerBySms(m_Presenter.getKeyName(), joSmsLed);
                            } catch (Exception e) {
                                if (m_SharedPref.isShowToast()) {
                                    // If creating the default fails, the getJSONObject call below
                                    // throws too, and the outer catch ends showSetting.
                                    MessageUtil.showToast(m_Context, TAG + ".showSetting(): " + e.getMessage());
                                }
                            }
                        }

                        // The SMS entry has a fixed key and cannot be deleted, so both the rename
                        // editor and the remove button are taken away.
                        m_PcSetting.removePreference(m_EtpEditKeyword);
                        m_PcSetting.removePreference(m_PsRemoveFromList);
                        // Read again after the possible insertion above so that m_JoAll holds the
                        // new default entry.
                        m_JoAll = m_SharedPref.getMessengerBySms();

                    } else {
                        m_JoAll = m_SharedPref.getMessengerByKeyword();
                    }

                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case TWITTER:
                    m_PcSetting.setTitle(getString(R.string.twitter_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getTwitterByKeyword();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case WHATSAPP:
                    m_PcSetting.setTitle(getString(R.string.whatsapp_title) + " - " + m_Presenter.getKeyName());

                    // A package name of "@" selects the group store; group entries can be neither
                    // renamed nor removed, while keyword entries keep both preferences.
                    if (m_Presenter.getPackageName() != null && m_Presenter.getPackageName().equals(WHATSAPP_GROUP_KEY)) {
                        m_PcSetting.removePreference(m_EtpEditKeyword);
                        m_PcSetting.removePreference(m_PsRemoveFromList);
                        m_JoAll = m_SharedPref.getWhatsAppByGroup();
                    } else {
                        m_JoAll = m_SharedPref.getWhatsAppByKeyword();
                    }

                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case BBM:
                    m_PcSetting.setTitle(getString(R.string.bbm_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getBbmByKeyword();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case LINE:
                    m_PcSetting.setTitle(getString(R.string.line_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getLineByKeyword();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case GO_SMS:
                    m_PcSetting.setTitle(getString(R.string.gosmspro_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getGoSmsByContact();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    break;

                case HANDCENT_SMS:
                    m_PcSetting.setTitle(getString(R.string.handcentsms_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getHandcentSmsByContact();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    break;

                case CHOMP_SMS:
                    m_PcSetting.setTitle(getString(R.string.chompsms_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getChompSmsByContact();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    break;

                case TEXTRA_SMS:
                    m_PcSetting.setTitle(getString(R.string.textrasms_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getTextraSmsByContact();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    break;

                case VERIZON_MESSAGES:
                    m_PcSetting.setTitle(getString(R.string.verizonmessages_title) + " - " + m_Presenter.getKeyName());
                    m_JoAll = m_SharedPref.getVerizonMessagesSmsByContact();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    m_PcSetting.removePreference(m_EtpEditKeyword);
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
                    // For added apps the title shows the package name instead of a fixed resource
                    // title, for example "<package name> - <keyword>".
                    m_PcSetting.setTitle(m_Presenter.getPackageName() + " - " + m_Presenter.getKeyName());
                    // Throws, and so ends showSetting, when no added app is stored under the
                    // presenter's package name.
                    m_JoApp = m_SharedPref.getAddedApp()
                            .getJSONObject(m_Presenter.getPackageName());
                    // m_JoAll is the keyword object nested in the added-app object; saves must put
                    // it back into m_JoApp and store m_JoApp under the package name.
                    m_JoAll = m_JoApp.getJSONObject(getString(R.string.json_app_keyword));
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    break;

                case BATTERY_CHARGING:
                    // The key name must be one of the four slot keys; any other value leaves the
                    // label empty, giving "<charging title> - " and a blank action bar title.
                    String title = "";

                    if (m_Presenter.getKeyName().equals(getString(R.string.charging_first_slot_key))) {
                        title = getString(R.string.charging_first_slot);
                    } else if (m_Presenter.getKeyName().equals(getString(R.string.charging_second_slot_key))) {
                        title = getString(R.string.charging_second_slot);
                    } else if (m_Presenter.getKeyName().equals(getString(R.string.charging_third_slot_key))) {
                        title = getString(R.string.charging_third_slot);
                    } else if (m_Presenter.getKeyName().equals(getString(R.string.charging_fourth_slot_key))) {
                        title = getString(R.string.charging_fourth_slot);
                    }

                    m_PcSetting.setTitle(getString(R.string.chargingbattery_title) + " - " + title);
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);

                    m_JoAll = m_SharedPref.getChargingByPercentage();
                    m_JoKeyName = m_JoAll.getJSONObject(m_Presenter.getKeyName());
                    // Slots are fixed, so they can be neither renamed nor removed.
                    m_PcSetting.removePreference(m_EtpEditKeyword);
                    m_PcSetting.removePreference(m_PsRemoveFromList);
                    break;
            }

            // SETTING - START
            { ////////////////////////////////////////////////// START

                // Enable Led Notification
                boolean isEnabled = false; // by default
                // getInt accepts both the int 1 and the string "1" stored by the switch listener;
                // any other value, "0" included, shows the entry as disabled.
                if (m_JoKeyName.getInt(getString(R.string.json_enable)) == 1) {
                    isEnabled = true;
                }

                m_SpSettingEnable.setChecked(isEnabled);
                // Applies the initial state to the dependent preferences before the listeners are
                // attached, so loading never triggers a save.
                setSettingEnabled(isEnabled);
                // Turning the switch writes "1" or "0" into m_JoKeyName, saves the entry under the
                // current key name and requests a backup.
                m_SpSettingEnable.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Starts as false, so if parsing were skipped by an exception the local
                        // value would stay off; the returned true still lets the switch change.
                        Boolean isEnabled = Boolean.valueOf(false);

                        try {
                            // The switch passes a Boolean; String.valueOf then parseBoolean turns
                            // it into true or false.
                            isEnabled = Boolean.parseBoolean(String.valueOf(newValue));
                            setSettingEnabled(isEnabled);

                            // On enable, the custom color picker is re-checked against the stored
                            // color index, because setSettingEnabled just enabled it regardless of
                            // the color.
                            if (isEnabled) {
                                int colorIndex = m_JoKeyName.getInt(getString(R.string.json_color));
                                // Enable Custom Color only for the custom choice
                                setCustomColorEnabled(colorIndex);
                            }

                            // Stored as a string like the SMS defaults; other code reads it back
                            // with getInt, which parses it.
                            if (isEnabled) {
                                m_JoKeyName.put(getString(R.string.json_enable), "1"); // 0: false, 1: true
                            } else {
                                m_JoKeyName.put(getString(R.string.json_enable), "0"); // 0: false, 1: true
                            }

                            // Save
                            saveIntoSharedPref(m_Presenter.getKeyName());
                            // Backup
                            AppUtil.requestBackup(m_Context);
                        } catch (Exception e) {
                            if (m_SharedPref.isShowToast()) {
                                showToast(TAG + ".showSetting(): " + e.getMessage());
                            }
                        }

                        // Always true, so the switch shows the new state even when saving threw
                        // and only a toast, if any, reported it.
                        return true;
                    }
                });

                // Flash Rate Setup
                int flashRateValue = m_JoKeyName.getInt(getString(R.string.json_flash_rate));
                // Converts the stored flash rate value into a list position; a value not among the
                // entry values falls back to position 4.
                int flashRateIndex = getFlashRateIndex(m_LpSettingFlashRate, flashRateValue);

                // Selecting by index assumes the list has at least flashRateIndex + 1 entries;
                // otherwise this throws and ends showSetting.
                m_LpSettingFlashRate.setValueIndex(flashRateIndex);
                // Set Summary
                if (AppUtil.isLightManager2(m_Context)) {
                    // Under isLightManager2 the flash rate stays disabled and shows the
                    // not-supported text instead of the selected entry.
                    disableFlashRateSetting();
                } else {
                    // The summary shows the entry label at the found index, not the stored number.
                    m_LpSettingFlashRate.setSummary(m_LpSettingFlashRate.getEntries()[flashRateIndex]);
                }
                // Parses the chosen entry value, stores it as a string, updates the summary, saves
                // the entry and requests a backup.
                m_LpSettingFlashRate.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {

                        try {
                            // A ListPreference passes the chosen entry value as a string; a
                            // non-numeric value throws and is only reported by toast.
                            int flashRateValue = Integer.parseInt(newValue.toString());
                            // Stored as a string, so getFlashRateIndex can later parse both the
                            // stored and the listed values the same way.
                            m_JoKeyName.put(getString(R.string.json_flash_rate), String.valueOf(flashRateValue));

                            // Set the summary
                            preference.setSummary(((ListPreference) preference).getEntries()[getFlashRateIndex((ListPreference) preference, flashRateValue)]);

                            // Save
                            saveIntoSharedPref(m_Presenter.getKeyName());
                            // Backup
                            AppUtil.requestBackup(m_Context);
                        } catch (Exception e) {
                            if (m_SharedPref.isShowToast()) {
                                showToast(TAG + ".showSetting(): " + e.getMessage());
                            }
                        }

                        // Always true, so the list keeps the user's choice even if saving failed.
                        return true;
                    }
                });

                // Color Setup
                int colorIndex = m_JoKeyName.getInt(getString(R.string.json_color));

                // The stored color index is used directly as the list position; a value beyond the
                // entries throws and ends showSetting before the remaining preferences are bound.
                m_LpSettingColor.setValueIndex(colorIndex);
                // Set the summary
                m_LpSettingColor.setSummary(m_LpSettingColor.getEntries()[colorIndex]);
                // Updates the custom color availability, stores the index string, updates the
                // summary, saves the entry and requests a backup.
                m_LpSettingColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {

                        try {
                            // Entry values of the color list must equal their own positions, since
                            // the parsed value indexes both the entries array and EColor.values().
                            int colorIndex = Integer.parseInt(newValue.toString());
                            // Enable Custom Color only for the custom choice
                            setCustomColorEnabled(colorIndex);
                            // Put
                            m_JoKeyName.put(getString(R.string.json_color), newValue.toString());
                            // Set the summary
                            preference.setSummary(((ListPreference) preference).getEntries()[colorIndex]);

                            // Save
                            saveIntoSharedPref(m_Presenter.getKeyName());
                            // Backup
                            AppUtil.requestBackup(m_Context);
                        } catch (Exception e) {
                            if (m_SharedPref.isShowToast()) {
                                showToast(TAG + ".showSetting(): " + e.getMessage());
                            }
                        }

                        // Always true, so the list keeps the user's choice even if saving failed.
                        return true;
                    }
                });

                // Enable Custom Color only for the custom choice
                if (isEnabled) {
                    // Only applied when enabled; when disabled, setSettingEnabled has already
                    // greyed out the custom color picker.
                    setCustomColorEnabled(colorIndex);
                }

                // Custom Color Setup
                String hexColorCode = m_JoKeyName.getString(getString(R.string.json_hex_code)).toUpperCase();

                // Set summary
                m_CppSettingCustomColor.setSummary(hexColorCode);
                // The picker passes an integer color; ColorUtil.convertToRGB turns it into a hex
                // string, which is upper-cased, stored, shown as summary, saved and backed up.
                m_CppSettingCustomColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        try {
                            // Integer.valueOf(newValue.toString()) accepts the Integer value or
                            // its decimal string; anything else throws and is only reported by
                            // toast.
                            String hexColorCode = ColorUtil.convertToRGB(Integer.valueOf(newValue.toString())).toUpperCase();
                            // Put
                            m_JoKeyName.put(getString(R.string.json_hex_code), hexColorCode);
                            // Set the summary
                            preference.setSummary(hexColorCode);

                            // Save
                            saveIntoSharedPref(m_Presenter.getKeyName());
                            // Backup
                            AppUtil.requestBackup(m_Context);
                        } catch (Exception e) {
                            if (m_SharedPref.isShowToast()) {
                                showToast(TAG + ".showSetting(): " + e.getMessage());
                            }
                        }

                        // Always true, so the picker keeps the new color even if saving failed.
                        return true;
                    }
                });

                // Contact Name / Keyword Edit Text
                m_EtpEditKeyword.setText(m_Presenter.getKeyName());
                // Set the summary
                m_EtpEditKeyword.setSummary(m_Presenter.getKeyName());
                // On opening the editor, places the cursor after the last saved text so typing
                // appends to the current keyword.
                m_EtpEditKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        EditTextPreference etp = (EditTextPreference) preference;
                        // Uses getText(), the last saved value, for the cursor position.
                        etp.getEditText().setSelection(etp.getText().length());
                        return true;
                    }
                });
                // Renames the current entry: refuses names already in m_JoAll, copies the four
                // settings under the new name, deletes the old key and updates presenter, summary
                // and titles. Returning false keeps the old text in the preference.
                m_EtpEditKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {

                        try {
                            EditTextPreference etpEditKeyword = (EditTextPreference) preference;
                            // Leading and trailing spaces are dropped, so " news " and "news"
                            // count as the same keyword.
                            String editedKeyword = newValue.toString().trim();

                            // If it is not existed
                            try {
                                // Existence probe: getJSONObject throws when the key is absent, so
                                // a new name continues in the catch block below. It runs before
                                // the empty check, so an existing "" key is reported as a
                                // duplicate.
                                m_JoAll.getJSONObject(editedKeyword);
                                showToast(getString(R.string.keyword_existed));
                                return false;
                            } catch (Exception e) {

                                // Copies the current values into a new object; getInt turns
                                // "1"-style strings into ints, so the renamed entry holds numbers
                                // where the listeners store strings.
                                JSONObject joKeyword = new JSONObject();
                                joKeyword.put(getString(R.string.json_enable), m_JoKeyName.getInt(getString(R.string.json_enable)));
                                joKeyword.put(getString(R.string.json_flash_rate), m_JoKeyName.getInt(getString(R.string.json_flash_rate)));
                                joKeyword.put(getString(R.string.json_color), m_JoKeyName.getInt(getString(R.string.json_color)));
                                joKeyword.put(getString(R.string.json_hex_code), m_JoKeyName.getString(getString(R.string.json_hex_code)));

                                { ////////////////////////////////////////////////// START
                                    // Per-source validation and storage; sources without a case
                                    // here still get the key name, summary and title updates
                                    // below.
                                    switch (m_Presenter.getApplication()) {

                                        case HANGOUTS:
                                            // An empty keyword is refused with a dialog, and the
                                            // preference text stays as it was.
                                            if (editedKeyword.length() == 0) {
                                                showAlertDialog(getString(R.string.keyword_empty_alert_message));
                                                return false;
                                            }

                                            // Writes the new entry, reloads the stored map,
                                            // removes the old key and writes the map back.
                                            // etpEditKeyword.getText() still holds the old name
                                            // here, because the preference stores newValue only
                                            // after this listener returns true.
                                            m_SharedPref.setHangoutsByKeyword(editedKeyword, joKeyword);
                                            m_JoAll = m_SharedPref.getHangoutsByKeyword();
                                            m_JoAll.remove(etpEditKeyword.getText().trim());
                                            m_SharedPref.setHangoutsByKeyword(m_JoAll);

                                            // Set screen title
                                            m_PcSetting.setTitle(getString(R.string.gtalk_title) + " - " + editedKeyword);
                                            break;

                                        case EMAIL:
                                            if (editedKeyword.length() == 0) {
                                                showAlertDialog(getString(R.string.keyword_empty_alert_message));
                                                return false;
                                            }

                                            m_SharedPref.setEmailByKeyword(editedKeyword, joKeyword);
                                            m_JoAll = m_SharedPref.getEmailByKeyword();
                                            m_JoAll.remove(etpEditKeyword.getText().trim());
                                            m_SharedPref.setEmailByKeyword(m_JoAll);

                                            // Set screen title
                                            m_PcSetting.setTitle(getString(R.string.email_title) + " - " + editedKeyword);
                                            break;

                                        case FACEBOOK:
                                            if (editedKeyword.length() == 0) {
                                                showAlertDialog(getString(R.string.keyword_empty_alert_message));
                                                return false;
                                            }

                                            m_SharedPref.setFacebookByKeyword(editedKeyword, joKeyword);
                                            m_JoAll = m_SharedPref.getFacebookByKeyword();
                                            m_JoAll.remove(etpEditKeyword.getText().trim());
                                            m_SharedPref.setFacebookByKeyword(m_JoAll);

                                            // Set screen title
                                            m_PcSetting.setTitle(getString(R.string.facebook_title) + " - " + editedKeyword);
                                            break;

                                        case MESSENGER:
                                            if (editedKeyword.length() == 0) {
                                                showAlertDialog(getString(R.string.keyword_empty_alert_message));
                                                return false;
                                            } else if (editedKeyword.equalsIgnoreCase(MESSENGER_SMS_KEY)) {
                                                showAlertDialog(getString(R.string.contain_alias_sms_alert_message));
                                                return false;
                                            }

                                            m_SharedPref.setMessengerByKeyword(editedKeyword, joKeyword);
                                            m_JoAll = m_SharedPref.getMessengerByKeyword();
                                            m_JoAll.remove(etpEditKeyword.getText().trim());
                                            m_SharedPref.setMessengerByKeyword(m_JoAll);

                                            // Set screen title
                                            m_PcSetting.setTitle(getString(R.string.messenger_title) + " - " + editedKeyword);
                                            break;

                                        case TWITTER:
                                            if (editedKeyword.length() == 0) {
                                                showAlertDialog(getString(R.string.keyword_empty_alert_message));
                                                return false;
                                            }

                                            m_SharedPref.setTwitterByKeyword(editedKeyword, joKeyword);
                                            m_JoAll = m_SharedPref.getTwitterByKeyword();
                                            m_JoAll.remove(etpEditKeyword.getText().trim());
                                            m_SharedPref.setTwitterByKeyword(m_JoAll);

                                            // Set screen title
                                            m_PcSetting.setTitle(getString(R.string.twitter_title) + " - " + editedKeyword);
                                            break;

                                        case WHATSAPP:
                                            if (editedKeyword.length() == 0) {
                                                showAlertDialog(getString(R.string.keyword_empty_alert_message));
                                                return false;
                                            } else if (editedKeyword.contains("@")) {
                                                showAlertDialog(getString(R.string.contain_alias_alert_message));
                                                return false;
                                            }

                                            m_SharedPref.setWhatsAppByKeyword(editedKeyword, joKeyword);
                                            m_JoAll = m_SharedPref.getWhatsAppByKeyword();
                                            m_JoAll.remove(etpEditKeyword.getText().trim());
                                            m_SharedPref.setWhatsAppByKeyword(m_JoAll);

                                            // Set screen title
                                            m_PcSetting.setTitle(getString(R.string.whatsapp_title) + " - " + editedKeyword);
                                            break;

                                        case BBM:
                                            if (editedKeyword.length() == 0) {
                                                showAlertDialog(getString(R.string.keyword_empty_alert_message));
                                                return false;
                                            }

                                            m_SharedPref.setBbmByKeyword(editedKeyword, joKeyword);
                                            m_JoAll = m_SharedPref.getBbmByKeyword();
                                            m_JoAll.remove(etpEditKeyword.getText().trim());
                                            m_SharedPref.setBbmByKeyword(m_JoAll);

                                            // Set screen title
                                            m_PcSetting.setTitle(getString(R.string.bbm_title) + " - " + editedKeyword);
                                            break;

                                        case LINE:
                                            if (editedKeyword.length() == 0) {
                                                showAlertDialog(getString(R.string.keyword_empty_alert_message));
                                                return false;
                                            }

                                            m_SharedPref.setLineByKeyword(editedKeyword, joKeyword);
                                            m_JoAll = m_SharedPref.getLineByKeyword();
                                            m_JoAll.remove(etpEditKeyword.getText().trim());
                                            m_SharedPref.setLineByKeyword(m_JoAll);

                                            // Set screen title
                                            m_PcSetting.setTitle(getString(R.string.line_title) + " - " + editedKeyword);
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

                                            // The same "@" rule applies to an added app whose
                                            // package is com.whatsapp, compared without case;
                                            // getPackageName() must be non-null here.
                                            if (m_Presenter.getPackageName().equalsIgnoreCase("com.whatsapp") && editedKeyword.contains("@")) {
                                                showAlertDialog(getString(R.string.contain_alias_alert_message));
                                                return false;
                                            }

                                            // Added apps edit the in-memory keyword object: the
                                            // new key is added and saved, then the old key is
                                            // removed and saved again, so two writes happen per
                                            // rename.
                                            m_JoAll.put(editedKeyword, joKeyword);

                                            // Add the All JSONObject into Added App
                                            m_JoApp.put(getString(R.string.json_app_keyword), m_JoAll);
                                            m_SharedPref.setAddedApp(m_Presenter.getPackageName(), m_JoApp);

                                            // Re-read from m_JoApp so the removal acts on the
                                            // object that was just stored back.
                                            m_JoAll = m_JoApp.getJSONObject(getString(R.string.json_app_keyword));
                                            m_JoAll.remove(etpEditKeyword.getText().trim());

                                            m_JoApp.put(getString(R.string.json_app_keyword), m_JoAll);
                                            m_SharedPref.setAddedApp(m_Presenter.getPackageName(), m_JoApp);

                                            // Set screen title
                                            m_PcSetting.setTitle(m_Presenter.getPackageName() + " - " + editedKeyword);
                                            break;
                                    }
                                } // //////////////////////////////////////////////////

                                // Set key name
                                m_Presenter.setKeyName(editedKeyword);

                                // EditTextPreference summary
                                etpEditKeyword.setSummary(editedKeyword);
                                // Sets the text here as well, so the summary, editor text and
                                // action bar title all show the new name at once.
                                etpEditKeyword.setText(editedKeyword);

                                // Change action bar title
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(editedKeyword);

                                // Backup
                                AppUtil.requestBackup(m_Context);
                            }
                        } catch (Exception e) {
                            if (m_SharedPref.isShowToast()) {
                                showToast(TAG + ".showSetting(): " + e.getMessage());
                            }
                        }

                        // Reached after a successful rename and also after a caught exception, so
                        // a failed rename still lets the preference take the new text.
                        return true;
                    }
                });

                // Sets up the remove button's wording: GMAIL accounts known to GmailUtil lose the
                // button, other GMAIL keys get account wording and keyword sources get keyword
                // wording. Other sources keep the XML text.
                switch (m_Presenter.getApplication()) {

                    case GMAIL:
                        // Only accounts reported by GmailUtil.isGmailAccount are protected from
                        // removal; any other stored account key can be deleted.
                        if (GmailUtil.isGmailAccount(m_Context, m_Presenter.getKeyName())) {
                            m_PcSetting.removePreference(m_PsRemoveFromList);
                        } else {
                            m_PsRemoveFromList.setTitle(getString(R.string.notification_account_delete_title));
                            m_PsRemoveFromList.setSummary(getString(R.string.notification_account_delete_summary));
                        }

                        break;

                    case HANGOUTS:
                    case EMAIL:
                    case FACEBOOK:
                    case MESSENGER:
                    case TWITTER:
                    case WHATSAPP:
                    case BBM:
                    case LINE:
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
                        m_PsRemoveFromList.setTitle(getString(R.string.notification_keyword_delete_title));
                        m_PsRemoveFromList.setSummary(getString(R.string.notification_keyword_delete_summary));
                        break;
                }

                // Remove from List
                m_PsRemoveFromList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    // Deletes the current key from m_JoAll, writes the whole map back through
                    // saveIntoSharedPref(null), requests a backup and leaves the screen.
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Remove specific contact name
                        m_JoAll.remove(m_Presenter.getKeyName());
                        // Save and backup
                        saveIntoSharedPref(null);
                        AppUtil.requestBackup(m_Context);

                        // Leaves the screen right after the deletion, because the fragment's
                        // m_JoKeyName now refers to an entry that is no longer stored.
                        getFragmentManager().popBackStack();
                        return true;
                    }
                });

                // Show Alert Dialog
                m_PsTest.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // In SCREEN operating mode the test runs only after the user confirms with
                        // OK; in every other mode it starts at once and the dialog only offers OK.
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                        // getOperatingMode() is read on each click, so a mode changed elsewhere
                        // takes effect without reloading this screen.
                        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
                            alertDialog.setMessage(getString(R.string.test_screen_mode_alert_message));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Dismisses first, then runs the test with the application
                                    // context.
                                    m_Presenter.testAlert(m_Context);
                                }
                            });

                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            alertDialog.setMessage(getString(R.string.test_alert_message));

                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            // Started before the dialog is shown, so the test runs even if the
                            // user dismisses the message straight away.
                            m_Presenter.testAlert(m_Context);
                        }

                        alertDialog.show();
                        return true;
                    }
                });
            } // //////////////////////////////////////////////////
            // SETTING - END
        } catch (Exception e) {
            // Ends any failed setup step; with isShowToast() false the failure is silent and the
            // screen keeps whatever was bound so far.
            if (m_SharedPref.isShowToast()) {
                showToast(TAG + ".showSetting(): " + e.getMessage());
            }
        }

    }

    /**
     * Writes the current state back to storage. With a non-null oldKeyName it stores m_JoKeyName
     * under that key, which callers pass as the presenter's current key name. With null it stores
     * the whole m_JoAll map, as after a removal. MESSENGER and WHATSAPP pick the SMS or group
     * store from the package name exactly as showSetting does.
     */
    private void saveIntoSharedPref(String oldKeyName) {

        // Sources without a case here, if any reach this method, are not saved at all.
        switch (m_Presenter.getApplication()) {

            case MISSED_CALL:

                if (oldKeyName != null) {
                    m_SharedPref.setMissedCallByContact(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setMissedCallByContact(m_JoAll);
                }

                break;

            case MESSAGE:

                if (oldKeyName != null) {
                    m_SharedPref.setMessageByContact(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setMessageByContact(m_JoAll);
                }

                break;

            case MMS:

                if (oldKeyName != null) {
                    m_SharedPref.setMmsByContact(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setMmsByContact(m_JoAll);
                }
                break;

            case GMAIL:

                if (oldKeyName != null) {
                    m_SharedPref.setGmailByAccount(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setGmailByAccount(m_JoAll);
                }

                break;

            case HANGOUTS:

                if (oldKeyName != null) {
                    m_SharedPref.setHangoutsByKeyword(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setHangoutsByKeyword(m_JoAll);
                }

                break;

            case EMAIL:

                if (oldKeyName != null) {
                    m_SharedPref.setEmailByKeyword(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setEmailByKeyword(m_JoAll);
                }

                break;

            case FACEBOOK:

                if (oldKeyName != null) {
                    m_SharedPref.setFacebookByKeyword(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setFacebookByKeyword(m_JoAll);
                }

                break;

            case MESSENGER:

                if (oldKeyName != null) {
                    // Must mirror showSetting's "@SMS" check; otherwise an SMS entry would be
                    // written into the keyword store.
                    if (m_Presenter.getPackageName() != null && m_Presenter.getPackageName().equals(MESSENGER_SMS_KEY)) {
                        m_SharedPref.setMessengerBySms(oldKeyName, m_JoKeyName);
                    } else {
                        m_SharedPref.setMessengerByKeyword(oldKeyName, m_JoKeyName);
                    }
                } else {
                    if (m_Presenter.getPackageName() != null && m_Presenter.getPackageName().equals(MESSENGER_SMS_KEY)) {
                        m_SharedPref.setMessengerBySms(m_JoAll);
                    } else {
                        m_SharedPref.setMessengerByKeyword(m_JoAll);
                    }
                }

                break;

            case TWITTER:

                if (oldKeyName != null) {
                    m_SharedPref.setTwitterByKeyword(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setTwitterByKeyword(m_JoAll);
                }

                break;

            case WHATSAPP:

                if (oldKeyName != null) {
                    // Must mirror showSetting's "@" check so group entries are saved back into the
                    // group store.
                    if (m_Presenter.getPackageName() != null && m_Presenter.getPackageName().equals(WHATSAPP_GROUP_KEY)) {
                        m_SharedPref.setWhatsAppByGroup(oldKeyName, m_JoKeyName);
                    } else {
                        m_SharedPref.setWhatsAppByKeyword(oldKeyName, m_JoKeyName);
                    }
                } else {
                    if (m_Presenter.getPackageName() != null && m_Presenter.getPackageName().equals(WHATSAPP_GROUP_KEY)) {
                        m_SharedPref.setWhatsAppByGroup(m_JoAll);
                    } else {
                        m_SharedPref.setWhatsAppByKeyword(m_JoAll);
                    }
                }

                break;

            case BBM:

                if (oldKeyName != null) {
                    m_SharedPref.setBbmByKeyword(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setBbmByKeyword(m_JoAll);
                }

                break;

            case LINE:

                if (oldKeyName != null) {
                    m_SharedPref.setLineByKeyword(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setLineByKeyword(m_JoAll);
                }

                break;

            case GO_SMS:

                if (oldKeyName != null) {
                    m_SharedPref.setGoSmsByContact(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setGoSmsByContact(m_JoAll);
                }

                break;

            case HANDCENT_SMS:

                if (oldKeyName != null) {
                    m_SharedPref.setHandcentSmsByContact(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setHandcentSmsByContact(m_JoAll);
                }

                break;

            case CHOMP_SMS:

                if (oldKeyName != null) {
                    m_SharedPref.setChompSmsByContact(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setChompSmsByContact(m_JoAll);
                }

                break;

            case TEXTRA_SMS:

                if (oldKeyName != null) {
                    m_SharedPref.setTextraSmsByContact(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setTextraSmsByContact(m_JoAll);
                }

                break;

            case VERIZON_MESSAGES:

                if (oldKeyName != null) {
                    m_SharedPref.setVerizonMessagesByContact(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setVerizonMessagesByContact(m_JoAll);
                }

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
            { //////////////////////////////////////////////////
                try {
                    // Added apps have no per-key setter: the entry is put into m_JoAll, which is
                    // then nested into m_JoApp and stored whole under the package name.
                    if (oldKeyName != null) {
                        m_JoAll.put(oldKeyName, m_JoKeyName);
                    }

                    // Also runs for a removal (null key), where m_JoAll already lacks the deleted
                    // keyword.
                    m_JoApp.put(getString(R.string.json_app_keyword), m_JoAll);
                    m_SharedPref.setAddedApp(m_Presenter.getPackageName(), m_JoApp);
                } catch (Exception e) {
                } break; } //////////////////////////////////////////////////

            // Charging slots are stored by slot key like the other per-key sources, in the
            // charging-percentage store.
            case BATTERY_CHARGING:

                if (oldKeyName != null) {
                    m_SharedPref.setChargingByPercentage(oldKeyName, m_JoKeyName);
                } else {
                    m_SharedPref.setChargingByPercentage(m_JoAll);
                }

                break;
        }

    }

    /**
     * Enables or disables every dependent preference together with the master switch. The custom
     * color picker is enabled here regardless of the color, so callers re-apply
     * setCustomColorEnabled when enabling.
     */
    private void setSettingEnabled(boolean isEnabled) {
        // Disable flash rate setting
        if (AppUtil.isLightManager2(m_Context)) {
            // Under isLightManager2 the flash rate stays disabled whatever isEnabled is.
            disableFlashRateSetting();

        } else {
            m_LpSettingFlashRate.setEnabled(isEnabled);
        }

        m_LpSettingColor.setEnabled(isEnabled);
        m_CppSettingCustomColor.setEnabled(isEnabled);
        m_EtpEditKeyword.setEnabled(isEnabled);
        m_PsTest.setEnabled(isEnabled);
    }

    /**
     * Disables the flash rate list and replaces its summary with the not-supported text;
     * showSetting and setSettingEnabled both call it.
     */
    private void disableFlashRateSetting() {
        m_LpSettingFlashRate.setEnabled(false);
        m_LpSettingFlashRate.setSummary(getString(R.string.flash_rate_not_supported));
    }

    /**
     * colorIndex is an EColor ordinal; a value outside EColor.values() throws
     * ArrayIndexOutOfBoundsException, which callers catch. Only EColor.CUSTOM enables the picker.
     */
    private void setCustomColorEnabled(int colorIndex) {
        if (EColor.values()[colorIndex] == EColor.CUSTOM) {
            m_CppSettingCustomColor.setEnabled(true);
        } else {
            m_CppSettingCustomColor.setEnabled(false);
        }
    }

    /**
     * Shows a message with a single OK button; AlertDialog closes itself after a button click, so
     * the empty handler is enough to dismiss it.
     */
    private void showAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        alertDialog.show();
    }

    /**
     * Scans the list's entry values in order, parsing each as an int, and returns the position of
     * the first one equal to flashRateValue. Example: with entry values "1","2","3" and a stored
     * 3, it returns 2. A non-numeric entry value throws NumberFormatException.
     */
    private int getFlashRateIndex(ListPreference lpSettingFlashRate, int flashRateValue) {
        // Returned when no entry matches, so the list must have at least five entries for
        // setValueIndex and getEntries() to accept it.
        int flashRateIndex = 4; // by default
        int i = 0;

        for (CharSequence entryValue : lpSettingFlashRate.getEntryValues()) {

            if (Integer.parseInt(entryValue.toString()) == flashRateValue) {
                flashRateIndex = i;
                break;
            }

            i++;
        }

        return flashRateIndex;
    }
}
