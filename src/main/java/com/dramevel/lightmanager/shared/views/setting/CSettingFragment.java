package com.dramevel.lightmanager.shared.views.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EChargedThreshold;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFiltering;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EIconLocation;
import com.dramevel.lightmanager.shared.constants.ELowThreshold;
import com.dramevel.lightmanager.shared.constants.ENoSignalTrigger;
import com.dramevel.lightmanager.shared.constants.ENoWifiTrigger;
import com.dramevel.lightmanager.shared.constants.EPriority;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;
import com.dramevel.lightmanager.shared.views.colorpicker.ColorPickerPreference;
import org.json.JSONObject;

/**
 * Settings preference fragment. Sets up the preference widgets and their
 * change and click listeners for the notification settings.
 */
public class CSettingFragment extends PreferenceFragment implements ISettingContract.View {

    public static final String TAG = "CSettingFragment";

    private ISettingContract.Presenter m_Presenter;

    private Context m_Context;
    private CSharedPref m_SharedPref;

    private PreferenceScreen m_PsSettingPage;
    private PreferenceCategory m_PcSetting;
    private PreferenceScreen m_PsSettingRemoveList;
    private SwitchPreference m_SpSettingEnable;
    private PreferenceScreen m_PsSettingTriggerCondition;
    private ListPreference m_LpSettingFlashRate;
    private ListPreference m_LpBatteryLowThreshold;
    private ListPreference m_LpBatteryChargedThreshold;
    private ListPreference m_LpSettingColor;
    private ColorPickerPreference m_CppSettingCustomColor;
    private ListPreference m_LpSettingIconColor;
    private ColorPickerPreference m_CppSettingIconCustomColor;
    private ListPreference m_LpSettingIconLocation;
    private SwitchPreference m_SpSettingInvert;
    private ListPreference m_LpSettingPriority;
    private ListPreference m_LpSettingFiltering;
    private ColorBoxPreference m_CbpSettingBy;
    private PreferenceCategory m_PcSettingNotificationBy;
    private SwitchPreference m_SpAllowRecreate;
    private SwitchPreference m_SpPersonalEmail;
    private PreferenceScreen m_PsSettingTest;

    public static CSettingFragment newInstance() {
        return new CSettingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);

        m_Context = getActivity().getApplicationContext();
        m_SharedPref = new CSharedPref(m_Context);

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
        m_CbpSettingBy = (ColorBoxPreference) findPreference(getString(R.string.setting_by_key));
        m_PsSettingTriggerCondition = (PreferenceScreen) findPreference(getString(R.string.setting_trigger_condition_key));
        m_SpSettingInvert = (SwitchPreference) findPreference(getString(R.string.setting_invert_key));
        m_LpSettingPriority = (ListPreference) findPreference(getString(R.string.setting_priority_key));
        m_PsSettingRemoveList = (PreferenceScreen) findPreference(getString(R.string.setting_remove_list_key));
        m_PsSettingTest = (PreferenceScreen) findPreference(getString(R.string.setting_test_key));
        m_PcSettingNotificationBy = (PreferenceCategory) findPreference(getString(R.string.setting_notification_by_key));

        m_SpSettingEnable.setOnPreferenceChangeListener(new SwitchPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Boolean isEnabled = false;
                try {
                    isEnabled = Boolean.parseBoolean(String.valueOf(newValue));
                } catch (Exception e) {
                }

                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setEnabled(isEnabled);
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

                    case VERIZON_MESSAGES:
                        m_SharedPref.new VerizonMessages().setEnabled(isEnabled);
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
                                if (isEnabled) {
                                    joApp.put(getString(R.string.json_enable), "1");
                                } else {
                                    joApp.put(getString(R.string.json_enable), "0");
                                }
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
                            setSettingEnabled(m_Presenter.getPackageName());
                        } catch (Exception e) {
                        }
                        break;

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

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        m_LpSettingFlashRate.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int flashRateValue = Integer.parseInt(newValue.toString());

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
                int flashRateIndex = 4;
                for (CharSequence entry : ((ListPreference) preference).getEntryValues()) {
                    if (Integer.parseInt(entry.toString()) == flashRateValue) {
                        flashRateIndex = arrayIndexAcount;
                        break;
                    }
                    arrayIndexAcount++;
                }

                preference.setSummary(((ListPreference) preference).getEntries()[flashRateIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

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

        m_LpSettingColor.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int colorIndex = Integer.parseInt(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
                        m_SharedPref.new MissedCall().setColor(EColor.values()[colorIndex]);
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
                        try {
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                joApp.put(getString(R.string.json_color), String.valueOf(colorIndex));
                                //put updated application setting to JSONObject
                                m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                            }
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

                preference.setSummary(((ListPreference) preference).getEntries()[colorIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        m_CppSettingCustomColor.setOnPreferenceChangeListener(new ColorPickerPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String hexColorCode = ColorUtil.convertToARGB(Integer.valueOf(String.valueOf(newValue))).toUpperCase();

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

                preference.setSummary(hexColorCode);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        m_LpSettingIconColor.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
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
                            setSettingEnabled(m_Presenter.getPackageName());
                        } catch (Exception e) {
                        }
                        break;

                    default:
                        break;
                }

                preference.setSummary(((ListPreference) preference).getEntries()[iconColorIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        m_CppSettingIconCustomColor.setOnPreferenceChangeListener(new ColorPickerPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String iconHexColorCode = ColorUtil.convertToARGB(Integer.valueOf(String.valueOf(newValue))).toUpperCase();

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

                preference.setSummary(iconHexColorCode);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        m_SpPersonalEmail.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                m_SpPersonalEmail.setChecked(false);

                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivityForResult(intent, 0);

                return true;
            }
        });

        m_SpAllowRecreate.setOnPreferenceChangeListener(new SwitchPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Boolean isAllowRecreate = false;
                try {
                    isAllowRecreate = Boolean.parseBoolean(String.valueOf(newValue));
                } catch (Exception e) {
                    if (m_SharedPref.isShowToast()) {
                        showToast("CSettingFragment.onCreate(): " + e.getMessage());
                    }
                }

                if (isAllowRecreate) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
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

        m_LpSettingFiltering.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int filteringIndex = Integer.parseInt(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case MESSAGE:
                    case MMS:
                        m_SharedPref.new Message().setFiltering(EFiltering.values()[filteringIndex]);
                        ServiceUtil.restartLMService(m_Context);
                        break;

                    default:
                        break;
                }

                preference.setSummary(((ListPreference) preference).getEntries()[filteringIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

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

                preference.setSummary(((ListPreference) preference).getEntries()[locationIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        m_CbpSettingBy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                switch (m_Presenter.getApplication()) {
                    case MESSENGER:
                        startSettingBy(m_Presenter.getApplication(), "@SMS", getString(R.string.messenger_sms_led_title_key));
                        break;

                    case WHATSAPP:
                        startSettingBy(m_Presenter.getApplication(), "@", getString(R.string.whatsapp_group_led_title_key));
                        break;

                    default:
                        break;
                }

                return true;
            }
        });

        m_PsSettingTriggerCondition.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AlertDialog alertDialog = null;

                switch (m_Presenter.getApplication()) {
                    case NO_SIGNAL:
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.nosignal_trigger_title))
                                .setMultiChoiceItems(R.array.nosignal_trigger_entries, fnGetNoSignalTriggerCondition(), new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectionIndex, boolean selected) {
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

                    case NO_WIFI:
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.nosignal_trigger_title))
                                .setMultiChoiceItems(R.array.nowifi_trigger_entries, fnGetNoWifiTriggerCondition(), new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectionIndex, boolean selected) {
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

                if (alertDialog != null) {
                    alertDialog.show();
                }

                return true;
            }
        });

        m_SpSettingInvert.setOnPreferenceChangeListener(new SwitchPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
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

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

        m_LpSettingPriority.setOnPreferenceChangeListener(new ListPreference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int priorityValue = Integer.parseInt(newValue.toString());
                int priorityIndex = ((ListPreference) preference).findIndexOfValue(newValue.toString());

                switch (m_Presenter.getApplication()) {
                    case MISSED_CALL:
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

                preference.setSummary(((ListPreference) preference).getEntries()[priorityIndex]);

                AppUtil.requestBackup(m_Context);

                return true;
            }
        });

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

                AppUtil.requestBackup(m_Context);

                //go back to the previous screen
                getFragmentManager().popBackStack();

                return true;
            }
        });

        m_PsSettingTest.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                switch (m_SharedPref.getOperatingMode()) {
                    case SCREEN:
                        alertDialog.setMessage(getString(R.string.test_screen_mode_alert_message));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                m_Presenter.testAlert(m_Context);
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        break;

                    case NORMAL:
                    case ALTERNATING:
                    case DISABLE:
                        alertDialog.setMessage(getString(R.string.test_alert_message));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        m_Presenter.testAlert(m_Context);
                        break;

                    default:
                        break;
                }

                alertDialog.show();

                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        m_Presenter.start();
    }

    @Override
    public void onDestroy() {
        m_Presenter.cancelAlert(m_Context);
        super.onDestroy();
    }

    @Override
    public void setPresenter(ISettingContract.Presenter presenter) {
        this.m_Presenter = presenter;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(m_Context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading(boolean active) {

    }
}
