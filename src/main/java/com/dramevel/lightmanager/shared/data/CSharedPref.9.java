package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EIconLocation;
import com.dramevel.lightmanager.shared.constants.EPriority;

/**
 * Wraps the app preferences. The nested per-app notification settings classes (Google Now,
 * Hangouts, Calendar, Gmail) read and write flash rate, color, icon, location, priority and
 * wake-screen values.
 */
public class CSharedPref {

    //
    // Fields.
    //
    private Context m_Context;
    private SharedPreferences m_SharedPref;

    //
    // Google Now service settings.
    //
    public class GoogleNow {

        /**
         * Getter. Default value: not enabled.
         */
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.googlenow_enable_key), false);
        }

        /**
         * Setter.
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.googlenow_enable_key), enable).apply();
        }

        /**
         * Getter.
         */
        public EFlashRate getFlashRate() {
            String rateIndex = m_SharedPref.getString(m_Context.getString(R.string.googlenow_flashrate_key), m_Context.getString(R.string.googlenow_flashrate_defaultvalue));
            int value = Integer.parseInt(rateIndex);
            return EFlashRate.values()[value];
        }

        /**
         * Setter.
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.googlenow_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.googlenow_color_key), m_Context.getString(R.string.googlenow_color_defaultvalue));
            int value = Integer.parseInt(colorIndex);
            return EColor.values()[value];
        }

        /**
         * Setter.
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.googlenow_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Getter. Default value: White.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.googlenow_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        /**
         * Setter.
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.googlenow_custom_color_key), hexColorCode).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.googlenow_icon_color_key), m_Context.getString(R.string.icon_color_defaultvalue));
            int value = Integer.parseInt(colorIndex);
            return EColor.values()[value];
        }

        /**
         * Setter.
         */
        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.googlenow_icon_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Getter. Default value: White.
         */
        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.googlenow_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        /**
         * Setter.
         */
        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.googlenow_icon_custom_color_key), hexColorCode).apply();
        }

        /**
         * Getter. Default value: false.
         */
        public boolean isAllowRecreate() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.googlenow_allow_recreate_key), false);
        }

        /**
         * Setter.
         */
        public void setAllowRecreate(boolean allow) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.googlenow_allow_recreate_key), allow).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.googlenow_iconloc_key), m_Context.getString(R.string.googlenow_iconloc_defaultvalue));
            int value = Integer.parseInt(locationIndex);
            return EIconLocation.values()[value];
        }

        /**
         * Setter.
         */
        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.googlenow_iconloc_key), String.valueOf(iconLocation.ordinal())).apply();
        }

        /**
         * Getter.
         * Stored as the priority value.
         */
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.googlenow_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            int value = Integer.parseInt(priorityValue);
            return EPriority.get(value);
        }

        /**
         * Setter.
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.googlenow_priority_key), String.valueOf(priority.getValue())).apply();
        }

        /**
         * Getter. Default value: enabled only on Samsung devices with API 23, disabled otherwise.
         */
        public boolean isWakeScreenEnabled() {
            boolean enable = (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && Build.MANUFACTURER.equalsIgnoreCase("samsung");
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_googlenow_key), enable);
        }

        /**
         * Setter.
         */
        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_googlenow_key), enable).apply();
        }

    }


    //
    // Gtalk service settings.
    //
    public class Hangouts {

        /**
         * Getter. Default value: enabled below API 18, disabled otherwise.
         */
        public boolean isEnabled() {
            boolean enable = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ? false : true;
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gtalk_enable_key), enable);
        }

        /**
         * Setter.
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gtalk_enable_key), enable).apply();
        }

        /**
         * Getter.
         */
        public EFlashRate getFlashRate() {
            String rateIndex = m_SharedPref.getString(m_Context.getString(R.string.gtalk_flashrate_key), m_Context.getString(R.string.gtalk_flashrate_defaultvalue));
            int value = Integer.parseInt(rateIndex);
            return EFlashRate.values()[value];
        }

        /**
         * Setter.
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gtalk_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.gtalk_color_key), m_Context.getString(R.string.gtalk_color_defaultvalue));
            int value = Integer.parseInt(colorIndex);
            return EColor.values()[value];
        }

        /**
         * Setter.
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gtalk_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Getter. Default value: White.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.gtalk_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        /**
         * Setter.
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gtalk_custom_color_key), hexColorCode).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.gtalk_icon_color_key), m_Context.getString(R.string.icon_color_defaultvalue));
            int value = Integer.parseInt(colorIndex);
            return EColor.values()[value];
        }

        /**
         * Setter.
         */
        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gtalk_icon_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Getter. Default value: White.
         */
        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.gtalk_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        /**
         * Setter.
         */
        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gtalk_icon_custom_color_key), hexColorCode).apply();
        }

        /**
         * Getter. Default value: false.
         */
        public boolean isAllowRecreate() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gtalk_allow_recreate_key), false);
        }

        /**
         * Setter.
         */
        public void setAllowRecreate(boolean allow) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gtalk_allow_recreate_key), allow).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.gtalk_iconloc_key), m_Context.getString(R.string.gtalk_iconloc_defaultvalue));
            int value = Integer.parseInt(locationIndex);
            return EIconLocation.values()[value];
        }

        /**
         * Setter.
         */
        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gtalk_iconloc_key), String.valueOf(iconLocation.ordinal())).apply();
        }

        /**
         * Getter.
         * Stored as the priority value.
         */
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.gtalk_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            int value = Integer.parseInt(priorityValue);
            return EPriority.get(value);
        }

        /**
         * Setter.
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gtalk_priority_key), String.valueOf(priority.getValue())).apply();
        }

        /**
         * Getter. Default value: enabled only on Samsung devices with API 23, disabled otherwise.
         */
        public boolean isWakeScreenEnabled() {
            boolean enable = (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && Build.MANUFACTURER.equalsIgnoreCase("samsung");
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_gtalk_key), enable);
        }

        /**
         * Setter.
         */
        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_gtalk_key), enable).apply();
        }

    }

    //
    // Calendar/Reminder service settings.
    //
    public class Calendar {

        /**
         * Getter. Default value: enabled.
         */
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.reminder_enable_key), true);
        }

        /**
         * Setter.
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.reminder_enable_key), enable).apply();
        }

        /**
         * Getter.
         */
        public EFlashRate getFlashRate() {
            String rateIndex = m_SharedPref.getString(m_Context.getString(R.string.reminder_flashrate_key), m_Context.getString(R.string.reminder_flashrate_defaultvalue));
            int value = Integer.parseInt(rateIndex);
            return EFlashRate.values()[value];
        }

        /**
         * Setter.
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.reminder_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.reminder_color_key), m_Context.getString(R.string.reminder_color_defaultvalue));
            int value = Integer.parseInt(colorIndex);
            return EColor.values()[value];
        }

        /**
         * Setter.
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.reminder_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Getter. Default value: Blue.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.reminder_custom_color_key), m_Context.getString(R.string.color_map_blue_default));
        }

        /**
         * Setter.
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.reminder_custom_color_key), hexColorCode).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.reminder_icon_color_key), m_Context.getString(R.string.icon_color_defaultvalue));
            int value = Integer.parseInt(colorIndex);
            return EColor.values()[value];
        }

        /**
         * Setter.
         */
        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.reminder_icon_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Getter. Default value: White.
         */
        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.reminder_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        /**
         * Setter.
         */
        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.reminder_icon_custom_color_key), hexColorCode).apply();
        }


        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.reminder_iconloc_key), m_Context.getString(R.string.reminder_iconloc_defaultvalue));
            int value = Integer.parseInt(locationIndex);
            return EIconLocation.values()[value];
        }

        /**
         * Setter.
         */
        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.reminder_iconloc_key), String.valueOf(iconLocation.ordinal())).apply();
        }

        /**
         * Getter.
         * Stored as the priority value.
         */
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.reminder_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            int value = Integer.parseInt(priorityValue);
            return EPriority.get(value);
        }

        /**
         * Setter.
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.reminder_priority_key), String.valueOf(priority.getValue())).apply();
        }

        /**
         * Getter. Default value: enabled only on Samsung devices with API 23, disabled otherwise.
         */
        public boolean isWakeScreenEnabled() {
            boolean enable = (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && Build.MANUFACTURER.equalsIgnoreCase("samsung");
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_reminder_key), enable);
        }

        /**
         * Setter.
         */
        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_reminder_key), enable).apply();
        }


    }

    //
    // Gmail service settings.
    //
    public class Gmail {

        /**
         * Getter. Default value: enabled.
         */
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gmail_enable_key), true);
        }

        /**
         * Setter.
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gmail_enable_key), enable).apply();
        }

        /**
         * Getter.
         */
        public EFlashRate getFlashRate() {
            String rateIndex = m_SharedPref.getString(m_Context.getString(R.string.gmail_flashrate_key), m_Context.getString(R.string.gmail_flashrate_defaultvalue));
            int value = Integer.parseInt(rateIndex);
            return EFlashRate.values()[value];
        }

        /**
         * Setter.
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gmail_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.gmail_color_key), m_Context.getString(R.string.gmail_color_defaultvalue));
            int value = Integer.parseInt(colorIndex);
            return EColor.values()[value];
        }

        /**
         * Setter.
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gmail_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Getter. Default value: Pink.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.gmail_custom_color_key), m_Context.getString(R.string.color_map_pink_default));
        }

        /**
         * Setter.
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gmail_custom_color_key), hexColorCode).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EColor getIconColor() {
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.gmail_icon_color_key), m_Context.getString(R.string.icon_color_defaultvalue));
            int value = Integer.parseInt(colorIndex);
            return EColor.values()[value];
        }

        /**
         * Setter.
         */
        public void setIconColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gmail_icon_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Getter. Default value: White.
         */
        public String getIconCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.gmail_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
        }

        /**
         * Setter.
         */
        public void setIconCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gmail_icon_custom_color_key), hexColorCode).apply();
        }

        /**
         * Getter. Default value: false.
         */
        public boolean isAllowRecreate() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gmail_allow_recreate_key), false);
        }

        /**
         * Setter.
         */
        public void setAllowRecreate(boolean allow) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gmail_allow_recreate_key), allow).apply();
        }

        /**
         * Getter.
         * Stored as an index of the array values.
         */
        public EIconLocation getIconLocation() {
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.gmail_iconloc_key), m_Context.getString(R.string.gmail_iconloc_defaultvalue));
            int value = Integer.parseInt(locationIndex);
            return EIconLocation.values()[value];
        }

        /**
         * Setter.
         */
        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gmail_iconloc_key), String.valueOf(iconLocation.ordinal())).apply();
        }

        /**
         * Getter.
         * Stored as the priority value.
         */
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.gmail_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            int value = Integer.parseInt(priorityValue);
            return EPriority.get(value);
        }

        /**
         * Setter.
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gmail_priority_key), String.valueOf(priority.getValue())).apply();
        }

        /**
         * Getter. Default value: enabled only on Samsung devices with API 23, disabled otherwise.
         */
        public boolean isWakeScreenEnabled() {
            boolean enable = (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && Build.MANUFACTURER.equalsIgnoreCase("samsung");
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_gmail_key), enable);
        }

        /**
         * Setter.
         */
        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_gmail_key), enable).apply();
        }

    }

}
