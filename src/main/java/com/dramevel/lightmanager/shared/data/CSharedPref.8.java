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

    public class Twitter {

        public boolean isEnabled () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.twitter_enable_key), false);
        }

        public void setEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.twitter_enable_key), enable).apply ();
        }

        public EFlashRate getFlashRate () {
            String flashRateIndex = m_SharedPref.getString (
                m_Context.getString (R.string.twitter_flashrate_key),
                m_Context.getString (R.string.twitter_flashrate_defaultvalue)
            );
            return EFlashRate.values ()[java.lang.Integer.parseInt (flashRateIndex)];
        }

        public void setFlashRate (EFlashRate flashRate) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.twitter_flashrate_key),
                    String.valueOf (flashRate.ordinal ())
                ).apply ();
        }

        public EColor getColor () {
            String colorIndex = m_SharedPref.getString (
                m_Context.getString (R.string.twitter_color_key),
                m_Context.getString (R.string.twitter_color_defaultvalue)
            );
            return EColor.values ()[java.lang.Integer.parseInt (colorIndex)];
        }

        public void setColor (EColor color) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.twitter_color_key),
                    String.valueOf (color.ordinal ())
                ).apply ();
        }

        public String getCustomColor () {
            return m_SharedPref.getString (
                m_Context.getString (R.string.twitter_custom_color_key),
                m_Context.getString (R.string.color_map_cyan_default)
            );
        }

        public void setCustomColor (String hexColorCode) {
            m_SharedPref.edit ()
                .putString (m_Context.getString (R.string.twitter_custom_color_key), hexColorCode)
                .apply ();
        }

        public EColor getIconColor () {
            String colorIndex = m_SharedPref.getString (
                m_Context.getString (R.string.twitter_icon_color_key),
                m_Context.getString (R.string.icon_color_defaultvalue)
            );
            return EColor.values ()[java.lang.Integer.parseInt (colorIndex)];
        }

        public void setIconColor (EColor color) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.twitter_icon_color_key),
                    String.valueOf (color.ordinal ())
                )
                .apply ();
        }

        public String getIconCustomColor () {
            return m_SharedPref.getString (
                m_Context.getString (R.string.twitter_icon_custom_color_key),
                m_Context.getString (R.string.color_map_white_default)
            );
        }

        public void setIconCustomColor (String hexColorCode) {
            m_SharedPref.edit ()
                .putString (m_Context.getString (R.string.twitter_icon_custom_color_key), hexColorCode)
                .apply ();
        }

        public EIconLocation getIconLocation () {
            String locationIndex = m_SharedPref.getString (
                m_Context.getString (R.string.twitter_iconloc_key),
                m_Context.getString (R.string.twitter_iconloc_defaultvalue)
            );
            return EIconLocation.values ()[java.lang.Integer.parseInt (locationIndex)];
        }

        public void setIconLocation (EIconLocation iconLocation) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.twitter_iconloc_key),
                    String.valueOf (iconLocation.ordinal ())
                )
                .apply ();
        }

        public EPriority getPriority () {
            String priorityValue = m_SharedPref.getString (
                m_Context.getString (R.string.twitter_priority_key),
                m_Context.getString (R.string.priority_defaultvalue)
            );
            return EPriority.get (java.lang.Integer.parseInt (priorityValue));
        }

        public void setPriority (EPriority priority) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.twitter_priority_key),
                    String.valueOf (priority.getValue ())
                )
                .apply ();
        }

        public boolean isWakeScreenEnabled () {
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                if (Build.MANUFACTURER.equalsIgnoreCase ("samsung")) {
                    wakeScreenDefault = true;
                }
            }

            return m_SharedPref.getBoolean (m_Context.getString (R.string.wake_screen_twitter_key), wakeScreenDefault);
        }

        public void setWakeScreenEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.wake_screen_twitter_key), enable).apply ();
        }

    }

    public class Messenger {

        public boolean isEnabled () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.messenger_enable_key), false);
        }

        public void setEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.messenger_enable_key), enable).apply ();
        }

        public EFlashRate getFlashRate () {
            String flashRateIndex = m_SharedPref.getString (
                m_Context.getString (R.string.messenger_flashrate_key),
                m_Context.getString (R.string.messenger_flashrate_defaultvalue)
            );
            return EFlashRate.values ()[java.lang.Integer.parseInt (flashRateIndex)];
        }

        public void setFlashRate (EFlashRate flashRate) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.messenger_flashrate_key),
                    String.valueOf (flashRate.ordinal ())
                ).apply ();
        }

        public EColor getColor () {
            String colorIndex = m_SharedPref.getString (
                m_Context.getString (R.string.messenger_color_key),
                m_Context.getString (R.string.messenger_color_defaultvalue)
            );
            return EColor.values ()[java.lang.Integer.parseInt (colorIndex)];
        }

        public void setColor (EColor color) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.messenger_color_key),
                    String.valueOf (color.ordinal ())
                ).apply ();
        }

        public String getCustomColor () {
            return m_SharedPref.getString (
                m_Context.getString (R.string.messenger_custom_color_key),
                m_Context.getString (R.string.color_map_cyan_default)
            );
        }

        public void setCustomColor (String hexColorCode) {
            m_SharedPref.edit ()
                .putString (m_Context.getString (R.string.messenger_custom_color_key), hexColorCode)
                .apply ();
        }

        public EColor getIconColor () {
            String colorIndex = m_SharedPref.getString (
                m_Context.getString (R.string.messenger_icon_color_key),
                m_Context.getString (R.string.icon_color_defaultvalue)
            );
            return EColor.values ()[java.lang.Integer.parseInt (colorIndex)];
        }

        public void setIconColor (EColor color) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.messenger_icon_color_key),
                    String.valueOf (color.ordinal ())
                )
                .apply ();
        }

        public String getIconCustomColor () {
            return m_SharedPref.getString (
                m_Context.getString (R.string.messenger_icon_custom_color_key),
                m_Context.getString (R.string.color_map_white_default)
            );
        }

        public void setIconCustomColor (String hexColorCode) {
            m_SharedPref.edit ()
                .putString (m_Context.getString (R.string.messenger_icon_custom_color_key), hexColorCode)
                .apply ();
        }

        public EIconLocation getIconLocation () {
            String locationIndex = m_SharedPref.getString (
                m_Context.getString (R.string.messenger_iconloc_key),
                m_Context.getString (R.string.messenger_iconloc_defaultvalue)
            );
            return EIconLocation.values ()[java.lang.Integer.parseInt (locationIndex)];
        }

        public void setIconLocation (EIconLocation iconLocation) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.messenger_iconloc_key),
                    String.valueOf (iconLocation.ordinal ())
                )
                .apply ();
        }

        public EPriority getPriority () {
            String priorityValue = m_SharedPref.getString (
                m_Context.getString (R.string.messenger_priority_key),
                m_Context.getString (R.string.priority_defaultvalue)
            );
            return EPriority.get (java.lang.Integer.parseInt (priorityValue));
        }

        public void setPriority (EPriority priority) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.messenger_priority_key),
                    String.valueOf (priority.getValue ())
                )
                .apply ();
        }

        public boolean isWakeScreenEnabled () {
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                if (Build.MANUFACTURER.equalsIgnoreCase ("samsung")) {
                    wakeScreenDefault = true;
                }
            }

            return m_SharedPref.getBoolean (m_Context.getString (R.string.wake_screen_messenger_key), wakeScreenDefault);
        }

        public void setWakeScreenEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.wake_screen_messenger_key), enable).apply ();
        }

    }

    public class Facebook {

        public boolean isEnabled () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.facebook_enable_key), false);
        }

        public void setEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.facebook_enable_key), enable).apply ();
        }

        public EFlashRate getFlashRate () {
            String flashRateIndex = m_SharedPref.getString (
                m_Context.getString (R.string.facebook_flashrate_key),
                m_Context.getString (R.string.facebook_flashrate_defaultvalue)
            );
            return EFlashRate.values ()[java.lang.Integer.parseInt (flashRateIndex)];
        }

        public void setFlashRate (EFlashRate flashRate) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.facebook_flashrate_key),
                    String.valueOf (flashRate.ordinal ())
                ).apply ();
        }

        public EColor getColor () {
            String colorIndex = m_SharedPref.getString (
                    m_Context.getString (R.string.facebook_color_key),
                    m_Context.getString (R.string.facebook_color_defaultvalue)
            );
            return EColor.values ()[java.lang.Integer.parseInt (colorIndex)];
        }

        public void setColor (EColor color) {
            m_SharedPref.edit ()
                    .putString (
                            m_Context.getString (R.string.facebook_color_key),
                            String.valueOf (color.ordinal ())
                    ).apply ();
        }

        public String getCustomColor () {
            return m_SharedPref.getString (
                    m_Context.getString (R.string.facebook_custom_color_key),
                    m_Context.getString (R.string.color_map_cyan_default)
            );
        }

        public void setCustomColor (String hexColorCode) {
            m_SharedPref.edit ()
                    .putString (m_Context.getString (R.string.facebook_custom_color_key), hexColorCode)
                    .apply ();
        }

        public EColor getIconColor () {
            String colorIndex = m_SharedPref.getString (
                    m_Context.getString (R.string.facebook_icon_color_key),
                    m_Context.getString (R.string.icon_color_defaultvalue)
            );
            return EColor.values ()[java.lang.Integer.parseInt (colorIndex)];
        }

        public void setIconColor (EColor color) {
            m_SharedPref.edit ()
                    .putString (
                            m_Context.getString (R.string.facebook_icon_color_key),
                            String.valueOf (color.ordinal ())
                    )
                    .apply ();
        }

        public String getIconCustomColor () {
            return m_SharedPref.getString (
                    m_Context.getString (R.string.facebook_icon_custom_color_key),
                    m_Context.getString (R.string.color_map_white_default)
            );
        }

        public void setIconCustomColor (String hexColorCode) {
            m_SharedPref.edit ()
                    .putString (m_Context.getString (R.string.facebook_icon_custom_color_key), hexColorCode)
                    .apply ();
        }

        public EIconLocation getIconLocation () {
            String locationIndex = m_SharedPref.getString (
                    m_Context.getString (R.string.facebook_iconloc_key),
                    m_Context.getString (R.string.facebook_iconloc_defaultvalue)
            );
            return EIconLocation.values ()[java.lang.Integer.parseInt (locationIndex)];
        }

        public void setIconLocation (EIconLocation iconLocation) {
            m_SharedPref.edit ()
                    .putString (
                            m_Context.getString (R.string.facebook_iconloc_key),
                            String.valueOf (iconLocation.ordinal ())
                    )
                    .apply ();
        }

        public EPriority getPriority () {
            String priorityValue = m_SharedPref.getString (
                    m_Context.getString (R.string.facebook_priority_key),
                    m_Context.getString (R.string.priority_defaultvalue)
            );
            return EPriority.get (java.lang.Integer.parseInt (priorityValue));
        }

        public void setPriority (EPriority priority) {
            m_SharedPref.edit ()
                    .putString (
                            m_Context.getString (R.string.facebook_priority_key),
                            String.valueOf (priority.getValue ())
                    )
                    .apply ();
        }

        public boolean isWakeScreenEnabled () {
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                if (Build.MANUFACTURER.equalsIgnoreCase ("samsung")) {
                    wakeScreenDefault = true;
                }
            }

            return m_SharedPref.getBoolean (m_Context.getString (R.string.wake_screen_facebook_key), wakeScreenDefault);
        }

        public void setWakeScreenEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.wake_screen_facebook_key), enable).apply ();
        }

    }

    public class Email {

        public boolean isEnabled () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.email_enable_key), false);
        }

        public void setEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.email_enable_key), enable).apply ();
        }

        public EFlashRate getFlashRate () {
            String flashRateIndex = m_SharedPref.getString (
                m_Context.getString (R.string.email_flashrate_key),
                m_Context.getString (R.string.email_flashrate_defaultvalue)
            );
            return EFlashRate.values ()[java.lang.Integer.parseInt (flashRateIndex)];
        }

        public void setFlashRate (EFlashRate flashRate) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.email_flashrate_key),
                    String.valueOf (flashRate.ordinal ())
                ).apply ();
        }

        public EColor getColor () {
            String colorIndex = m_SharedPref.getString (
                m_Context.getString (R.string.email_color_key),
                m_Context.getString (R.string.email_color_defaultvalue)
            );
            return EColor.values ()[java.lang.Integer.parseInt (colorIndex)];
        }

        public void setColor (EColor color) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.email_color_key),
                    String.valueOf (color.ordinal ())
                )
                .apply ();
        }

        public String getCustomColor () {
            return m_SharedPref.getString (
                m_Context.getString (R.string.email_custom_color_key),
                m_Context.getString (R.string.color_map_purple_default)
            );
        }

        public void setCustomColor (String hexColorCode) {
            m_SharedPref.edit ()
                .putString (m_Context.getString (R.string.email_custom_color_key), hexColorCode)
                .apply ();
        }

        public EColor getIconColor () {
            String colorIndex = m_SharedPref.getString (
                m_Context.getString (R.string.email_icon_color_key),
                m_Context.getString (R.string.icon_color_defaultvalue)
            );
            return EColor.values ()[java.lang.Integer.parseInt (colorIndex)];
        }

        public void setIconColor (EColor color) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.email_icon_color_key),
                    String.valueOf (color.ordinal ())
                )
                .apply ();
        }

        public String getIconCustomColor () {
            return m_SharedPref.getString (
                m_Context.getString (R.string.email_icon_custom_color_key),
                m_Context.getString (R.string.color_map_white_default)
            );
        }

        public void setIconCustomColor (String hexColorCode) {
            m_SharedPref.edit ()
                .putString (m_Context.getString (R.string.email_icon_custom_color_key), hexColorCode)
                .apply ();
        }

        public boolean isAllowRecreate () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.email_allow_recreate_key), false);
        }

        public void setAllowRecreate (boolean allow) {
            m_SharedPref.edit ()
                .putBoolean (m_Context.getString (R.string.email_allow_recreate_key), allow)
                .apply ();
        }

        public EIconLocation getIconLocation () {
            String locationIndex = m_SharedPref.getString (
                m_Context.getString (R.string.email_iconloc_key),
                m_Context.getString (R.string.email_iconloc_defaultvalue)
            );
            return EIconLocation.values ()[java.lang.Integer.parseInt (locationIndex)];
        }

        public void setIconLocation (EIconLocation iconLocation) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.email_iconloc_key),
                    String.valueOf (iconLocation.ordinal ())
                )
                .apply ();
        }

        public EPriority getPriority () {
            String priorityValue = m_SharedPref.getString (
                m_Context.getString (R.string.email_priority_key),
                m_Context.getString (R.string.priority_defaultvalue)
            );
            return EPriority.get (java.lang.Integer.parseInt (priorityValue));
        }

        public void setPriority (EPriority priority) {
            m_SharedPref.edit ()
                .putString (
                    m_Context.getString (R.string.email_priority_key),
                    String.valueOf (priority.getValue ())
                )
                .apply ();
        }

        public boolean isWakeScreenEnabled () {
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                if (Build.MANUFACTURER.equalsIgnoreCase ("samsung")) {
                    wakeScreenDefault = true;
                }
            }

            return m_SharedPref.getBoolean (m_Context.getString (R.string.wake_screen_email_key), wakeScreenDefault);
        }

        public void setWakeScreenEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.wake_screen_email_key), enable).apply ();
        }

    }
}
