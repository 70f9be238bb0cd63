package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFiltering;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EIconLocation;
import com.dramevel.lightmanager.shared.constants.EPriority;
import com.dramevel.lightmanager.shared.utils.ColorUtil;

/**
 * Gets/sets application settings stored in SharedPreferences.
 */
public class CSharedPref {
    private SharedPreferences m_SharedPref;
    private Context m_Context;




    public class Mms {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.mms_enable_key), true);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.mms_enable_key), enable).apply();
        }

        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.mms_flashrate_key), m_Context.getString(R.string.mms_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.mms_color_key), m_Context.getString(R.string.mms_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.mms_custom_color_key), m_Context.getString(R.string.color_map_yellow_default));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_custom_color_key), hexColorCode).apply();
        }

        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.mms_icon_color_key), m_Context.getString(R.string.icon_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_icon_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.mms_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_icon_custom_color_key), hexColorCode).apply();
        }

        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.mms_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_priority_key), String.valueOf(priority.getValue())).apply();
        }

        public boolean isWakeScreenEnabled() {
            boolean wakeScreenDefault = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("samsung");
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_mms_key), wakeScreenDefault);
        }

        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_mms_key), enable).apply();
        }
    }


    public class Message {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.message_enable_key), true);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.message_enable_key), enable).apply();
        }

        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.message_flashrate_key), m_Context.getString(R.string.message_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.message_color_key), m_Context.getString(R.string.message_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.message_custom_color_key), m_Context.getString(R.string.color_map_orange_default));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_custom_color_key), hexColorCode).apply();
        }

        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.message_icon_color_key), m_Context.getString(R.string.icon_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_icon_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.message_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_icon_custom_color_key), hexColorCode).apply();
        }

        public EFiltering getFiltering() {
            String filteringIndex = m_SharedPref.getString(m_Context.getString(R.string.message_filtering_key), m_Context.getString(R.string.message_filtering_defaultvalue));
            return EFiltering.values()[Integer.parseInt(filteringIndex)];
        }

        public void setFiltering(EFiltering filtering) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_filtering_key), String.valueOf(filtering.ordinal())).apply();
        }

        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.message_iconloc_key), m_Context.getString(R.string.message_iconloc_defaultvalue));
            return EIconLocation.values()[Integer.parseInt(locationIndex)];
        }

        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_iconloc_key), String.valueOf(iconLocation.ordinal())).apply();
        }

        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.message_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_priority_key), String.valueOf(priority.getValue())).apply();
        }

        public boolean isWakeScreenEnabled() {
            boolean wakeScreenDefault = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("samsung");
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_message_key), wakeScreenDefault);
        }

        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_message_key), enable).apply();
        }
    }


    public class MissedCall {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.misscall_enable_key), true);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.misscall_enable_key), enable).apply();
        }

        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.misscall_flashrate_key), m_Context.getString(R.string.misscall_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.misscall_color_key), m_Context.getString(R.string.misscall_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.misscall_custom_color_key), m_Context.getString(R.string.color_map_green_default));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_custom_color_key), hexColorCode).apply();
        }

        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.misscall_icon_color_key), m_Context.getString(R.string.icon_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_icon_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.misscall_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_icon_custom_color_key), hexColorCode).apply();
        }

        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.misscall_iconloc_key), m_Context.getString(R.string.misscall_iconloc_defaultvalue));
            return EIconLocation.values()[Integer.parseInt(locationIndex)];
        }

        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_iconloc_key), String.valueOf(iconLocation.ordinal())).apply();
        }

        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.misscall_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }


    public class ColorMapping {

        public int getRed() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_red_key), m_Context.getString(R.string.color_map_red_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFFFF0000;
        }

        public void setRed(String red) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_red_key), red).apply();
        }

        public int getOrange() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_orange_key), m_Context.getString(R.string.color_map_orange_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFFFF6000;
        }

        public void setOrange(String orange) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_orange_key), orange).apply();
        }

        public int getYellow() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_yellow_key), m_Context.getString(R.string.color_map_yellow_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFFFFFF00;
        }

        public void setYellow(String yellow) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_yellow_key), yellow).apply();
        }

        public int getGreen() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_green_key), m_Context.getString(R.string.color_map_green_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFF00FF00;
        }

        public void setGreen(String green) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_green_key), green).apply();
        }

        public int getBlue() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_blue_key), m_Context.getString(R.string.color_map_blue_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFF0000FF;
        }

        public void setBlue(String blue) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_blue_key), blue).apply();
        }

        public int getPink() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_pink_key), m_Context.getString(R.string.color_map_pink_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFFFF00FF;
        }

        public void setPink(String pink) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_pink_key), pink).apply();
        }

        public int getPurple() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_purple_key), m_Context.getString(R.string.color_map_purple_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFF6300FF;
        }

        public void setPurple(String purple) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_purple_key), purple).apply();
        }

        public int getWhite() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_white_key), m_Context.getString(R.string.color_map_white_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFFFFFFFF;
        }

        public void setWhite(String white) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_white_key), white).apply();
        }

        public int getCyan() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_cyan_key), m_Context.getString(R.string.color_map_cyan_default));
            return ColorUtil.isHexColorValid(color) ? 0xFF000000 + Color.parseColor("#" + color) : 0xFF00FFFF;
        }

        public void setCyan(String cyan) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_cyan_key), cyan).apply();
        }
    }
}
