package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EPriority;

import org.json.JSONException;
import org.json.JSONObject;

public class CSharedPref {

    //#region MEMBER VARIABLES

    private SharedPreferences m_SharedPref;
    private Context m_Context;

    //#endregion MEMBER VARIABLES

    //#region GETTER AND SETTER

    public void setVerizonMessagesByContact(String contactName, JSONObject jsonNewContact) {
        JSONObject joVerizonMessages = getVerizonMessagesSmsByContact();
        try {
            joVerizonMessages = (null == joVerizonMessages) ? (new JSONObject()) : joVerizonMessages;
            joVerizonMessages.put(contactName, jsonNewContact);
        } catch (Exception e) {
        }
        if (0 != joVerizonMessages.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_verizonmessages_by_contact), joVerizonMessages.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_verizonmessages_by_contact), null).apply();
        }
    }

    public void setVerizonMessagesByContact(JSONObject jsonAllContact) {
        if (0 != jsonAllContact.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_verizonmessages_by_contact), jsonAllContact.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_verizonmessages_by_contact)).apply();
        }
    }

    public JSONObject getChargingByPercentage() {
        JSONObject joChargingByPercentage = null;
        String jsonChargingByPercentage = m_SharedPref.getString(m_Context.getString(R.string.pref_charging_by_percentage), null);
        if (null != jsonChargingByPercentage) {
            try {
                joChargingByPercentage = new JSONObject(jsonChargingByPercentage);
            } catch (JSONException e) {
            }
        }
        return joChargingByPercentage;
    }

    public void setChargingByPercentage(String percentageName, JSONObject jsonNewPercentage) {
        JSONObject jsonChargingByPercentage = getChargingByPercentage();
        try {
            jsonChargingByPercentage = (null == jsonChargingByPercentage) ? (new JSONObject()) : jsonChargingByPercentage;
            jsonChargingByPercentage.put(percentageName, jsonNewPercentage);
        } catch (Exception e) {
        }
        if (0 != jsonChargingByPercentage.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_charging_by_percentage), jsonChargingByPercentage.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_charging_by_percentage), null).apply();
        }
    }

    public void setChargingByPercentage(JSONObject jsonAllPercentage) {
        if (0 != jsonAllPercentage.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_charging_by_percentage), jsonAllPercentage.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_charging_by_percentage)).apply();
        }
    }

    public JSONObject getAddedApp() {
        JSONObject joAddedApp = null;
        String jsonAddedApp = m_SharedPref.getString(m_Context.getString(R.string.pref_added_application), null);
        if (null != jsonAddedApp) {
            try {
                joAddedApp = new JSONObject(jsonAddedApp);
            } catch (JSONException e) {
            }
        }
        return joAddedApp;
    }

    public void setAddedApp(String packageName, JSONObject jsonNewApp) {
        JSONObject joAddedApp = getAddedApp();
        try {
            joAddedApp = (null == joAddedApp) ? (new JSONObject()) : joAddedApp;
            joAddedApp.put(packageName, jsonNewApp);
        } catch (Exception e) {
        }
        if (0 != joAddedApp.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_added_application), joAddedApp.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_added_application), null).apply();
        }
    }

    public void setAddedApp(JSONObject jsonAllApp) {
        if (0 != jsonAllApp.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_added_application), jsonAllApp.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_added_application)).apply();
        }
    }

    //#endregion GETTER AND SETTER

    public class NfcOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.nfc_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.nfc_on_enable_key), bIsEnable).apply();
        }

        public EFlashRate getFlashRate() {
            String strEflashRate = m_SharedPref.getString(m_Context.getString(R.string.nfc_on_flashrate_key),
                    m_Context.getString(R.string.nfc_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(strEflashRate)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.nfc_on_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            String strEColor = m_SharedPref.getString(m_Context.getString(R.string.nfc_on_color_key),
                    m_Context.getString(R.string.nfc_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(strEColor)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.nfc_on_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.nfc_on_custom_color_key),
                    m_Context.getString(R.string.color_map_pink_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.nfc_on_custom_color_key), strCustomColor).apply();
        }

        public boolean isInverted() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.nfc_on_invert_key), false);
        }

        public void setInverted(boolean bIsInvent) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.nfc_on_invert_key), bIsInvent).apply();
        }

        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.nfc_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.nfc_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

    public class BluetoothOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.bluetooth_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.bluetooth_on_enable_key), bIsEnable).apply();
        }

        public EFlashRate getFlashRate() {
            String strEflashRate = m_SharedPref.getString(m_Context.getString(R.string.bluetooth_on_flashrate_key),
                    m_Context.getString(R.string.bluetooth_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(strEflashRate)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bluetooth_on_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            String strEColor = m_SharedPref.getString(m_Context.getString(R.string.bluetooth_on_color_key),
                    m_Context.getString(R.string.bluetooth_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(strEColor)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bluetooth_on_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.bluetooth_on_custom_color_key),
                    m_Context.getString(R.string.color_map_blue_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bluetooth_on_custom_color_key), strCustomColor).apply();
        }

        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.bluetooth_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bluetooth_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

    public class GpsOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gps_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gps_on_enable_key), bIsEnable).apply();
        }

        public EFlashRate getFlashRate() {
            String strEflashRate = m_SharedPref.getString(m_Context.getString(R.string.gps_on_flashrate_key),
                    m_Context.getString(R.string.gps_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(strEflashRate)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gps_on_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            String strEColor = m_SharedPref.getString(m_Context.getString(R.string.gps_on_color_key),
                    m_Context.getString(R.string.gps_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(strEColor)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gps_on_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.gps_on_custom_color_key),
                    m_Context.getString(R.string.color_map_yellow_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gps_on_custom_color_key), strCustomColor).apply();
        }

        public boolean isInverted() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gps_on_invert_key), false);
        }

        public void setInverted(boolean bIsInvent) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gps_on_invert_key), bIsInvent).apply();
        }

        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.gps_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gps_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

    public class WifiHotspotOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wifi_hotspot_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wifi_hotspot_on_enable_key), bIsEnable).apply();
        }

        public EFlashRate getFlashRate() {
            String strEflashRate = m_SharedPref.getString(m_Context.getString(R.string.wifi_hotspot_on_flashrate_key),
                    m_Context.getString(R.string.wifi_hotspot_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(strEflashRate)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_hotspot_on_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            String strEColor = m_SharedPref.getString(m_Context.getString(R.string.wifi_hotspot_on_color_key),
                    m_Context.getString(R.string.wifi_hotspot_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(strEColor)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_hotspot_on_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.wifi_hotspot_on_custom_color_key),
                    m_Context.getString(R.string.color_map_yellow_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_hotspot_on_custom_color_key), strCustomColor).apply();
        }

        public boolean isInverted() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wifi_hotspot_on_invert_key), false);
        }

        public void setInverted(boolean bIsInvent) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wifi_hotspot_on_invert_key), bIsInvent).apply();
        }

        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.wifi_hotspot_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_hotspot_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

    public class WifiOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wifi_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wifi_on_enable_key), bIsEnable).apply();
        }

        public EFlashRate getFlashRate() {
            String strEflashRate = m_SharedPref.getString(m_Context.getString(R.string.wifi_on_flashrate_key),
                    m_Context.getString(R.string.wifi_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(strEflashRate)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_on_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            String strEColor = m_SharedPref.getString(m_Context.getString(R.string.wifi_on_color_key),
                    m_Context.getString(R.string.wifi_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(strEColor)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_on_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.wifi_on_custom_color_key),
                    m_Context.getString(R.string.color_map_cyan_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_on_custom_color_key), strCustomColor).apply();
        }

        public boolean isInverted() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wifi_on_invert_key), false);
        }

        public void setInverted(boolean bIsInvent) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wifi_on_invert_key), bIsInvent).apply();
        }

        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.wifi_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

}
