package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EPriority;

// Inner classes that read and write the per-mode settings (enable, flash rate, color, custom color, priority)
// stored in shared preferences.
public class CSharedPref {
    private Context m_Context;
    private SharedPreferences m_SharedPref;

    public class AirplaneModeOn {

        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.airplane_mode_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.airplane_mode_on_enable_key), enable)
                    .apply();
        }

        public EFlashRate getFlashRate(){
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.airplane_mode_on_flashrate_key),
                    m_Context.getString(R.string.airplane_mode_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }
        public void setFlashRate(EFlashRate flashRate){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.airplane_mode_on_flashrate_key), String.valueOf(flashRate.ordinal()))
                    .apply();
        }

        public EColor getColor(){
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.airplane_mode_on_color_key),
                    m_Context.getString(R.string.airplane_mode_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }
        public void setColor(EColor color){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.airplane_mode_on_color_key), String.valueOf(color.ordinal()))
                    .apply();
        }

        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.airplane_mode_on_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.airplane_mode_on_custom_color_key), hexColorCode)
                    .apply();
        }

        public EPriority getPriority(){
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.airplane_mode_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }
        public void setPriority(EPriority priority){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.airplane_mode_on_priority_key), String.valueOf(priority.getValue()))
                    .apply();
        }
    }

    public class NoWifi{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.nowifi_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.nowifi_enable_key), enable)
                    .apply();
        }

        public EFlashRate getFlashRate(){
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.nowifi_flashrate_key),
                    m_Context.getString(R.string.nowifi_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }
        public void setFlashRate(EFlashRate flashRate){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.nowifi_flashrate_key), String.valueOf(flashRate.ordinal()))
                    .apply();
        }

        public EColor getColor(){
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.nowifi_color_key),
                    m_Context.getString(R.string.nowifi_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }
        public void setColor(EColor color){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.nowifi_color_key), String.valueOf(color.ordinal()))
                    .apply();
        }

        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.nowifi_custom_color_key),
                    m_Context.getString(R.string.color_map_cyan_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.nowifi_custom_color_key), hexColorCode)
                    .apply();
        }

        public boolean isNoConnectedWifiTriggered(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.no_connected_wifi_pref_tag), true);
        }
        public void setNoConnectedWifiTriggered(boolean trigger){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.no_connected_wifi_pref_tag), trigger)
                    .apply();
        }

        public boolean isNoWifiInternetAccessTriggered(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.no_wifi_internet_access_pref_tag), true);
        }
        public void setNoWifiInternetAccessTriggered(boolean trigger){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.no_wifi_internet_access_pref_tag), trigger)
                    .apply();
        }

        public EPriority getPriority(){
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.nowifi_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }
        public void setPriority(EPriority priority){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.nowifi_priority_key), String.valueOf(priority.getValue()))
                    .apply();
        }
    }

    public class No3g{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.no3g_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.no3g_enable_key), enable)
                    .apply();
        }

        public EFlashRate getFlashRate(){
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.no3g_flashrate_key),
                    m_Context.getString(R.string.no3g_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }
        public void setFlashRate(EFlashRate flashRate){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.no3g_flashrate_key), String.valueOf(flashRate.ordinal()))
                    .apply();
        }

        public EColor getColor(){
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.no3g_color_key),
                    m_Context.getString(R.string.no3g_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }
        public void setColor(EColor color){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.no3g_color_key), String.valueOf(color.ordinal()))
                    .apply();
        }

        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.no3g_custom_color_key),
                    m_Context.getString(R.string.color_map_purple_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.no3g_custom_color_key), hexColorCode)
                    .apply();
        }

        public EPriority getPriority(){
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.no3g_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }
        public void setPriority(EPriority priority){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.no3g_priority_key), String.valueOf(priority.getValue()))
                    .apply();
        }
    }

    public class MobileDataOn{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.mobile_data_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.mobile_data_on_enable_key), enable)
                    .apply();
        }

        public EFlashRate getFlashRate(){
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.mobile_data_on_flashrate_key),
                    m_Context.getString(R.string.mobile_data_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }
        public void setFlashRate(EFlashRate flashRate){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.mobile_data_on_flashrate_key), String.valueOf(flashRate.ordinal()))
                    .apply();
        }

        public EColor getColor(){
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.mobile_data_on_color_key),
                    m_Context.getString(R.string.mobile_data_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }
        public void setColor(EColor color){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.mobile_data_on_color_key), String.valueOf(color.ordinal()))
                    .apply();
        }

        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.mobile_data_on_custom_color_key),
                    m_Context.getString(R.string.color_map_purple_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.mobile_data_on_custom_color_key), hexColorCode)
                    .apply();
        }

        public boolean isInverted(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.mobile_data_on_invert_key), false);
        }
        public void setInverted(boolean invert){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.mobile_data_on_invert_key), invert)
                    .apply();
        }

        public EPriority getPriority(){
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.mobile_data_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }
        public void setPriority(EPriority priority){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.mobile_data_on_priority_key), String.valueOf(priority.getValue()))
                    .apply();
        }
    }

    public class RingerModeOn{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.ringer_mode_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.ringer_mode_on_enable_key), enable)
                    .apply();
        }

        public EFlashRate getFlashRate(){
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.ringer_mode_on_flashrate_key),
                    m_Context.getString(R.string.ringer_mode_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }
        public void setFlashRate(EFlashRate flashRate){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.ringer_mode_on_flashrate_key), String.valueOf(flashRate.ordinal()))
                    .apply();
        }

        public EColor getColor(){
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.ringer_mode_on_color_key),
                    m_Context.getString(R.string.ringer_mode_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }
        public void setColor(EColor color){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.ringer_mode_on_color_key), String.valueOf(color.ordinal()))
                    .apply();
        }

        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.ringer_mode_on_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.ringer_mode_on_custom_color_key), hexColorCode)
                    .apply();
        }


        public EPriority getPriority(){
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.ringer_mode_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }
        public void setPriority(EPriority priority){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.ringer_mode_on_priority_key), String.valueOf(priority.getValue()))
                    .apply();
        }
    }

    public class SilentModeOn{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.silent_mode_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.silent_mode_on_enable_key), enable)
                    .apply();
        }

        public EFlashRate getFlashRate(){
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.silent_mode_on_flashrate_key),
                    m_Context.getString(R.string.silent_mode_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }
        public void setFlashRate(EFlashRate flashRate){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.silent_mode_on_flashrate_key), String.valueOf(flashRate.ordinal()))
                    .apply();
        }

        public EColor getColor(){
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.silent_mode_on_color_key),
                    m_Context.getString(R.string.silent_mode_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }
        public void setColor(EColor color){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.silent_mode_on_color_key), String.valueOf(color.ordinal()))
                    .apply();
        }

        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.silent_mode_on_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.silent_mode_on_custom_color_key), hexColorCode)
                    .apply();
        }

        public EPriority getPriority(){
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.silent_mode_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }
        public void setPriority(EPriority priority){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.silent_mode_on_priority_key), String.valueOf(priority.getValue()))
                    .apply();
        }
    }

    public class VibrationModeOn{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.vibration_mode_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.vibration_mode_on_enable_key), enable)
                    .apply();
        }

        public EFlashRate getFlashRate(){
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.vibration_mode_on_flashrate_key),
                    m_Context.getString(R.string.vibration_mode_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }
        public void setFlashRate(EFlashRate flashRate){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.vibration_mode_on_flashrate_key), String.valueOf(flashRate.ordinal()))
                    .apply();
        }

        public EColor getColor(){
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.vibration_mode_on_color_key),
                    m_Context.getString(R.string.vibration_mode_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }
        public void setColor(EColor color){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.vibration_mode_on_color_key), String.valueOf(color.ordinal()))
                    .apply();
        }

        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.vibration_mode_on_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.vibration_mode_on_custom_color_key), hexColorCode)
                    .apply();
        }

        public EPriority getPriority(){
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.vibration_mode_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }
        public void setPriority(EPriority priority){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.vibration_mode_on_priority_key), String.valueOf(priority.getValue()))
                    .apply();
        }
    }
}
