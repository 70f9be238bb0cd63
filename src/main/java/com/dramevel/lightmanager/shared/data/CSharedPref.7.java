package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EIconLocation;
import com.dramevel.lightmanager.shared.constants.EPriority;

public class CSharedPref {

    private Context m_Context;
    private SharedPreferences m_SharedPref;

    public class GoSms {
        
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gosmspro_enable_key), false);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gosmspro_enable_key), enable).apply();
        }

        /////////////////////////// FLASH RATE /////////////////////////////////
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.gosmspro_flashrate_key),
                    m_Context.getString(R.string.gosmspro_flashrate_defaultvalue));

            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gosmspro_flashrate_key),
                    String.valueOf(flashRate.ordinal())).apply();
        }

        //////////////////////////// LED COLOR //////////////////////////////////
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.gosmspro_color_key),
                    m_Context.getString(R.string.gosmspro_color_defaultvalue));

            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gosmspro_color_key),
                    String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.gosmspro_custom_color_key),
                    m_Context.getString(R.string.color_map_orange_default));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gosmspro_custom_color_key),
                    hexColorCode).apply();
        }

        ////////////////////////////// ICON COLOR ///////////////////////////////
        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.gosmspro_icon_color_key),
                    m_Context.getString(R.string.icon_color_defaultvalue));

            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gosmspro_icon_color_key),
                    String.valueOf(color.ordinal())).apply();
        }

        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.gosmspro_icon_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }

        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gosmspro_icon_custom_color_key),
                    hexColorCode).apply();
        }

        ////////////////////////////////// ICON LOCATION ////////////////////////
        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.gosmspro_iconloc_key),
                    m_Context.getString(R.string.gosmspro_iconloc_defaultvalue));

            return EIconLocation.values()[Integer.parseInt(locationIndex)];
        }

        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gosmspro_iconloc_key),
                    String.valueOf(iconLocation.ordinal())).apply();
        }

        //////////////////////////////// PRIORITY ///////////////////////////////
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.gosmspro_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gosmspro_priority_key),
                    String.valueOf(priority.getValue())).apply();
        }
        
        /////////////////////////////// WAKE SCREEN /////////////////////////////
        public boolean isWakeScreenEnabled() {
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == 23 &&
                    Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                wakeScreenDefault = true;
            }

            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_gosmspro_key),
                    wakeScreenDefault);
        }

        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_gosmspro_key), enable).apply();
        }
    }

    public class Line {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.line_enable_key), false);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.line_enable_key), enable).apply();
        }

        /////////////////////////// FLASH RATE /////////////////////////////////
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.line_flashrate_key),
                    m_Context.getString(R.string.line_flashrate_defaultvalue));

            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.line_flashrate_key),
                    String.valueOf(flashRate.ordinal())).apply();
        }

        //////////////////////////// LED COLOR //////////////////////////////////
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.line_color_key),
                    m_Context.getString(R.string.line_color_defaultvalue));

            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.line_color_key),
                    String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.line_custom_color_key),
                    m_Context.getString(R.string.line_custom_color_code));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.line_custom_color_key),
                    hexColorCode).apply();
        }

        ////////////////////////////// ICON COLOR ///////////////////////////////
        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.line_icon_color_key),
                    m_Context.getString(R.string.icon_color_defaultvalue));

            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.line_icon_color_key),
                    String.valueOf(color.ordinal())).apply();
        }

        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.line_icon_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }

        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.line_icon_custom_color_key),
                    hexColorCode).apply();
        }

        ////////////////////////////////// ICON LOCATION ////////////////////////
        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.line_iconloc_key),
                    m_Context.getString(R.string.line_iconloc_defaultvalue));

            return EIconLocation.values()[Integer.parseInt(locationIndex)];
        }

        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.line_iconloc_key),
                    String.valueOf(iconLocation.ordinal())).apply();
        }

        //////////////////////////////// PRIORITY ///////////////////////////////
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.line_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.line_priority_key),
                    String.valueOf(priority.getValue())).apply();
        }
        
        /////////////////////////////// WAKE SCREEN /////////////////////////////
        public boolean isWakeScreenEnabled() {
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == 23 &&
                    Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                wakeScreenDefault = true;
            }

            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_line_key),
                    wakeScreenDefault);
        }

        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_line_key), enable).apply();
        }
    }

    public class Bbm {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.bbm_enable_key), false);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.bbm_enable_key), enable).apply();
        }

        /////////////////////////// FLASH RATE /////////////////////////////////
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.bbm_flashrate_key),
                    m_Context.getString(R.string.bbm_flashrate_defaultvalue));

            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bbm_flashrate_key),
                    String.valueOf(flashRate.ordinal())).apply();
        }

        //////////////////////////// LED COLOR //////////////////////////////////
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.bbm_color_key),
                    m_Context.getString(R.string.bbm_color_defaultvalue));

            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bbm_color_key),
                    String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.bbm_custom_color_key),
                    m_Context.getString(R.string.bbm_custom_color_code));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bbm_custom_color_key),
                    hexColorCode).apply();
        }

        ////////////////////////////// ICON COLOR ///////////////////////////////
        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.bbm_icon_color_key),
                    m_Context.getString(R.string.icon_color_defaultvalue));

            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bbm_icon_color_key),
                    String.valueOf(color.ordinal())).apply();
        }

        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.bbm_icon_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }

        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bbm_icon_custom_color_key),
                    hexColorCode).apply();
        }

        ////////////////////////////////// ICON LOCATION ////////////////////////
        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.bbm_iconloc_key),
                    m_Context.getString(R.string.bbm_iconloc_defaultvalue));

            return EIconLocation.values()[Integer.parseInt(locationIndex)];
        }

        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bbm_iconloc_key),
                    String.valueOf(iconLocation.ordinal())).apply();
        }

        //////////////////////////////// PRIORITY ///////////////////////////////
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.bbm_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bbm_priority_key),
                    String.valueOf(priority.getValue())).apply();
        }
        
        /////////////////////////////// WAKE SCREEN /////////////////////////////
        public boolean isWakeScreenEnabled() {
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == 23 &&
                    Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                wakeScreenDefault = true;
            }

            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_bbm_key),
                    wakeScreenDefault);
        }

        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_bbm_key), enable).apply();
        }
    }

    public class WhatsApp {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.whatsapp_enable_key), false);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.whatsapp_enable_key), enable).apply();
        }

        /////////////////////////// FLASH RATE /////////////////////////////////
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.whatsapp_flashrate_key),
                    m_Context.getString(R.string.whatsapp_flashrate_defaultvalue));

            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.whatsapp_flashrate_key),
                    String.valueOf(flashRate.ordinal())).apply();
        }

        //////////////////////////// LED COLOR //////////////////////////////////
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.whatsapp_color_key),
                    m_Context.getString(R.string.whatsapp_color_defaultvalue));

            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.whatsapp_color_key),
                    String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.whatsapp_custom_color_key),
                    m_Context.getString(R.string.whatsapp_custom_color_code));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.whatsapp_custom_color_key),
                    hexColorCode).apply();
        }

        ////////////////////////////// ICON COLOR ///////////////////////////////
        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.whatsapp_icon_color_key),
                    m_Context.getString(R.string.icon_color_defaultvalue));

            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.whatsapp_icon_color_key),
                    String.valueOf(color.ordinal())).apply();
        }

        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.whatsapp_icon_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }

        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.whatsapp_icon_custom_color_key),
                    hexColorCode).apply();
        }

        ////////////////////////////////// ICON LOCATION ////////////////////////
        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.whatsapp_iconloc_key),
                    m_Context.getString(R.string.whatsapp_iconloc_defaultvalue));

            return EIconLocation.values()[Integer.parseInt(locationIndex)];
        }

        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.whatsapp_iconloc_key),
                    String.valueOf(iconLocation.ordinal())).apply();
        }

        //////////////////////////////// PRIORITY ///////////////////////////////
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.whatsapp_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.whatsapp_priority_key),
                    String.valueOf(priority.getValue())).apply();
        }
        
        /////////////////////////////// WAKE SCREEN /////////////////////////////
        public boolean isWakeScreenEnabled() {
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == 23 &&
                    Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                wakeScreenDefault = true;
            }

            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_whatsapp_key),
                    wakeScreenDefault);
        }

        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_whatsapp_key), enable).apply();
        }
    }
}
