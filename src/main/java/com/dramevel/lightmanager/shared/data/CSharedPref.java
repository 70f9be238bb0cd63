package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EAutoCancel;
import com.dramevel.lightmanager.shared.constants.EIntervalOfChange;
import com.dramevel.lightmanager.shared.constants.ELanguage;
import com.dramevel.lightmanager.shared.constants.ELedBrightness;
import com.dramevel.lightmanager.shared.constants.ELedTurnOnTime;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.constants.ESize;
import com.dramevel.lightmanager.shared.constants.EStaticLed;
import com.dramevel.lightmanager.shared.constants.ETheme;
import com.dramevel.lightmanager.shared.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

// Wraps the app's default shared preferences: getters and setters for the app's settings
// and the per-contact JSON records.
public class CSharedPref {
  private Context             m_Context;
  private SharedPreferences   m_SharedPref;

  public CSharedPref(Context _context) {
    this.m_Context = _context;
    this.m_SharedPref = PreferenceManager.getDefaultSharedPreferences(this.m_Context);
  }

  public SharedPreferences getSharedPref() {
    return this.m_SharedPref;
  }

  public void clearSharedPref() {
    this.m_SharedPref.edit().clear().apply();
  }

  public EOperatingMode getOperatingMode() {
    final String sOperatingMode = this.m_SharedPref.getString(this.m_Context.getString(R.string.operating_mode_key), this.m_Context.getString(R.string.operating_mode_defaultvalue));
    return EOperatingMode.values()[Integer.parseInt(sOperatingMode)];
  }

  public void setOperatintgMode(EOperatingMode _operatingMode) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.operating_mode_key), String.valueOf(_operatingMode.ordinal())).apply();
  }

  public boolean getStartOnBoot() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.start_on_boot_key), true);
  }

  public void setStartOnBoot(boolean _isStartOnBoot) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.start_on_boot_key), _isStartOnBoot).apply();
  }

  public boolean isWorkaround511Enabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.workaround_511_key), false);
  }

  public void setEnabled511Workaround(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.workaround_511_key), _value).apply();
  }

  public int getAppNotificationIcon() {
    final String sNotificationIcon = this.m_SharedPref.getString(this.m_Context.getString(R.string.show_app_icon_key), this.m_Context.getString(R.string.show_app_icon_defaultvalue));
    int iNotificationIcon = Integer.parseInt(sNotificationIcon);
    // LightManager 2 maps the stored index onto icon 0 or icon 3
    if (AppUtil.isLightManager2(this.m_Context))
      iNotificationIcon = (iNotificationIcon < 3 ? 0 : 3);
    return iNotificationIcon;
  }

  public void setAppNotificationIcon(int _notificationIcon) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.show_app_icon_key), String.valueOf(_notificationIcon)).apply();
  }

  public boolean isAppNotificationIconConfigured() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.app_icon_configured_pref_tag), false);
  }

  public void setAppNotificationIconConfigured(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.app_icon_configured_pref_tag), _value).apply();
  }

  public boolean isDoubleTapTestingDone() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.double_tap_testing_pref_tag), false);
  }

  public void setDoubleTapTestingDone(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.double_tap_testing_pref_tag), _value).apply();
  }

  public ELanguage getLanguage() {
    final String sLanguage = this.m_SharedPref.getString(this.m_Context.getString(R.string.language_key), this.m_Context.getString(R.string.language_defaultvalue));
    return ELanguage.values()[Integer.parseInt(sLanguage)];
  }

  public void setLanguage(ELanguage _language) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.language_key), String.valueOf(_language.ordinal())).apply();
  }

  public ETheme getTheme() {
    final String sTheme = this.m_SharedPref.getString(this.m_Context.getString(R.string.theme_key), this.m_Context.getString(R.string.theme_defaultvalue));
    return ETheme.values()[Integer.parseInt(sTheme)];
  }

  public void setTheme(ETheme _theme) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.theme_key), String.valueOf(_theme.ordinal())).apply();
  }

  public boolean isShowToast() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.show_toast_key), true);
  }

  public void setShowToast(boolean _showToast) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.show_toast_key), _showToast).apply();
  }

  public boolean isCustomSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.custom_time_sleeptime_pref_tag), false);
  }

  public void setCustomSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.custom_time_sleeptime_pref_tag), _customSleeptime).apply();
  }

  public boolean isLowBatterySleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.low_battery_sleeptime_pref_tag), false);
  }

  public void setLowBatterySleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.low_battery_sleeptime_pref_tag), _customSleeptime).apply();
  }

  public boolean isChargingSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.charging_sleeptime_pref_tag), false);
  }

  public void setChargingSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.charging_sleeptime_pref_tag), _customSleeptime).apply();
  }

  public boolean isChargedSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.charged_sleeptime_pref_tag), false);
  }

  public void setChargedSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.charged_sleeptime_pref_tag), _customSleeptime).apply();
  }

  public boolean isAirplaneModeSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.airplane_mode_sleeptime_pref_tag), false);
  }

  public void setAirplaneModeSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.airplane_mode_sleeptime_pref_tag), _customSleeptime).apply();
  }

  public boolean isSilentModeSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.silent_mode_sleeptime_pref_tag), false);
  }

  public void setSilentModeSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.silent_mode_sleeptime_pref_tag), _customSleeptime).apply();
  }

  public boolean isVibrationModeSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.vibration_mode_sleeptime_pref_tag), false);
  }

  public void setVibrationModeSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.vibration_mode_sleeptime_pref_tag), _customSleeptime).apply();
  }

  public boolean isDndModeSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.dnd_mode_sleeptime_pref_tag), false);
  }

  public void setDndModeSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.dnd_mode_sleeptime_pref_tag), _customSleeptime).apply();
  }

  public int getSleepingStartTime() {
    return this.m_SharedPref.getInt(this.m_Context.getString(R.string.starttime_pref_tag), Integer.parseInt(this.m_Context.getString(R.string.starttime_defaultvalue)));
  }

  public void setSleepingStartTime(int _startTime) {
    this.m_SharedPref.edit().putInt(this.m_Context.getString(R.string.starttime_pref_tag), _startTime).apply();
  }

  public int getSleepingStopTime() {
    return this.m_SharedPref.getInt(this.m_Context.getString(R.string.stoptime_pref_tag), Integer.parseInt(this.m_Context.getString(R.string.stoptime_defaultvalue)));
  }

  public void setSleepingStopTime(int _stopTime) {
    this.m_SharedPref.edit().putInt(this.m_Context.getString(R.string.stoptime_pref_tag), _stopTime).apply();
  }

  public boolean isBatterySleepExceptionEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.battery_sleep_exception_pref_tag), false);
  }

  public void setBatterySleepException(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.battery_sleep_exception_pref_tag), _value).apply();
  }

  public boolean isNetworkSleepExceptionEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.network_sleep_exception_pref_tag), false);
  }

  public void setNetworkSleepException(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.network_sleep_exception_pref_tag), _value).apply();
  }

  public boolean isStatusSleepExceptionEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.status_sleep_exception_pref_tag), false);
  }

  public void setStatusSleepException(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.status_sleep_exception_pref_tag), _value).apply();
  }

  public EIntervalOfChange getIntervalOfChange() {
    final String sInterval = this.m_SharedPref.getString(this.m_Context.getString(R.string.alternating_interval_key), this.m_Context.getString(R.string.alternating_interval_defaultvalue));
    return EIntervalOfChange.values()[Integer.parseInt(sInterval)];
  }

  public void setIntervalOfChange(EIntervalOfChange _interval) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.alternating_interval_key), String.valueOf(_interval.ordinal())).apply();
  }

  public EAutoCancel getAlternatingAutoCancel() {
    final String sAutoCancel = this.m_SharedPref.getString(this.m_Context.getString(R.string.alternating_auto_cancel_key), this.m_Context.getString(R.string.alternating_auto_cancel_defaultvalue));
    return EAutoCancel.values()[Integer.parseInt(sAutoCancel)];
  }

  public void setAlternatingAutoCancel(EAutoCancel _autoCancel) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.alternating_auto_cancel_key), String.valueOf(_autoCancel.ordinal())).apply();
  }

  public int getSmoothness() {
    return this.m_SharedPref.getInt(this.m_Context.getString(R.string.alternating_smoothness_key), Integer.parseInt(this.m_Context.getString(R.string.alternating_smoothness_defaultvalue)));
  }

  public void setSmoothness(int _smoothness) {
    this.m_SharedPref.edit().putInt(this.m_Context.getString(R.string.alternating_smoothness_key), _smoothness).apply();
  }

  public EAutoCancel getScreenModeTimeout() {
    final String sAutoCancel = this.m_SharedPref.getString(this.m_Context.getString(R.string.screen_mode_timeout_key), this.m_Context.getString(R.string.screen_mode_timeout_defaultvalue));
    return EAutoCancel.values()[Integer.parseInt(sAutoCancel)];
  }

  public void setScreenModeTimeout(EAutoCancel _autoCancel) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.screen_mode_timeout_key), String.valueOf(_autoCancel.ordinal())).apply();
  }

  public boolean isShowScreenTime() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.show_screen_time_key), false);
  }

  public void setShowScreenTime(boolean _showScreenTime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.show_screen_time_key), _showScreenTime).apply();
  }

  public boolean isShowScreenDate() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.show_screen_date_key), false);
  }

  public void setShowScreenDate(boolean _showScreenDate) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.show_screen_date_key), _showScreenDate).apply();
  }

  public ESize getDateTimeSize() {
    final String sSize = this.m_SharedPref.getString(this.m_Context.getString(R.string.datetime_size_key), this.m_Context.getString(R.string.datetime_size_defaultvalue));
    return ESize.values()[Integer.parseInt(sSize)];
  }

  public void setDateTimeSize(ESize _dateTimeSize) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.datetime_size_key), String.valueOf(_dateTimeSize.ordinal())).apply();
  }

  public ESize getIconSize() {
    final String sSize = this.m_SharedPref.getString(this.m_Context.getString(R.string.icon_size_key), this.m_Context.getString(R.string.icon_size_defaultvalue));
    return ESize.values()[Integer.parseInt(sSize)];
  }

  public void setIconSize(ESize _iconSize) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.icon_size_key), String.valueOf(_iconSize.ordinal())).apply();
  }

  public boolean isEnablePocketMode() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.enable_pocket_mode_key), true);
  }

  public void setEnablePocketMode(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.enable_pocket_mode_key), _value).apply();
  }

  public boolean isEnableVolumeControl() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.enable_volume_control_key), false);
  }

  public void setEnableVolumeControl(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.enable_volume_control_key), _value).apply();
  }

  public int getScreenBrightness() {
    return this.m_SharedPref.getInt(this.m_Context.getString(R.string.screen_brightness_key), Integer.parseInt(this.m_Context.getString(R.string.screen_brightness_defaultvalue)));
  }

  public void setScreenBrightness(int _screenBrightness) {
    this.m_SharedPref.edit().putInt(this.m_Context.getString(R.string.screen_brightness_key), _screenBrightness).apply();
  }

  public ELedBrightness getLedBrightness() {
    final String isLedBrightness = this.m_SharedPref.getString(this.m_Context.getString(R.string.led_brightness_key), this.m_Context.getString(R.string.led_brightness_defaultvalue));
    return ELedBrightness.values()[Integer.parseInt(isLedBrightness)];
  }

  public void setLedBrightness(ELedBrightness _ledBrightness) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.led_brightness_key), String.valueOf(_ledBrightness.ordinal())).apply();
  }

  public ELedTurnOnTime getLedTurnOnTime() {
    final String sLedTurnOnTime = this.m_SharedPref.getString(this.m_Context.getString(R.string.led_turn_on_time_key), this.m_Context.getString(R.string.led_turn_on_time_defaultvalue));
    return ELedTurnOnTime.values()[Integer.parseInt(sLedTurnOnTime)];
  }

  public void setLedTurnOnTime(ELedTurnOnTime _ledTurnOnTime) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.led_turn_on_time_key), String.valueOf(_ledTurnOnTime.ordinal())).apply();
  }

  public EStaticLed getStaticLed() {
    String sStaticLed = this.m_Context.getString(R.string.led_static_defaultvalue);
    if (Build.MANUFACTURER.toLowerCase().equals("lge") && !Build.MODEL.equals("Nexus 4"))
      sStaticLed = String.valueOf(EStaticLed.OPTION_2.ordinal());

    sStaticLed = this.m_SharedPref.getString(this.m_Context.getString(R.string.led_static_key), sStaticLed);
    return EStaticLed.values()[Integer.parseInt(sStaticLed)];
  }

  public void setStaticLed(EStaticLed _staticLed) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.led_static_key), String.valueOf(_staticLed.ordinal())).apply();
  }

  public EAutoCancel getNormalAutoCancel() {
    final String sAutoCancel = this.m_SharedPref.getString(this.m_Context.getString(R.string.normal_auto_cancel_key), this.m_Context.getString(R.string.normal_auto_cancel_defaultvalue));
    return EAutoCancel.values()[Integer.parseInt(sAutoCancel)];
  }

  public void setNormalAutoCancel(EAutoCancel _autoCancel) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.normal_auto_cancel_key), String.valueOf(_autoCancel.ordinal())).apply();
  }

  public boolean isCancelLedAfterUnlock() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.cancel_led_after_unlock_key), false);
  }

  public void setCancelLedAfterUnlock(boolean _cancelLedAfterUnlock) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.cancel_led_after_unlock_key), _cancelLedAfterUnlock).apply();
  }

  public boolean isCancelLedAfterScreenOn() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.cancel_led_after_screenon_key), false);
  }

  public void setCancelLedAfterScreenOn(boolean _cancelLedAfterScreenOn) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.cancel_led_after_screenon_key), _cancelLedAfterScreenOn).apply();
  }

  public boolean isLoggingEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.enable_logging_key), false);
  }

  public void setEnableLogging(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.enable_logging_key), _value).apply();
  }

  public JSONObject getMissedCallByContact() {
    JSONObject retval = null;
    String json = this.m_SharedPref.getString(this.m_Context.getString(R.string.pref_misscall_by_contact), null);
    if (json != null) {
      try { retval = new JSONObject(json); } catch (JSONException e) {}
    }
    return retval;
  }

  public void setMissedCallByContact(String contactName, JSONObject contact) {
    JSONObject json = this.getMissedCallByContact();
    try {
      if (json == null)
        json = new JSONObject();
      json.put(contactName, contact);
    } catch (Exception e) {}
    if (json.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_misscall_by_contact), json.toString()).apply();
    } else
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_misscall_by_contact), null).apply();
  }

  public void setMissedCallByContact(JSONObject allContact) {
    if (allContact.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_misscall_by_contact), allContact.toString()).apply();
    } else
      this.m_SharedPref.edit().remove(this.m_Context.getString(R.string.pref_misscall_by_contact)).apply();
  }

  public JSONObject getMessageByContact() {
    JSONObject retval = null;
    String json = this.m_SharedPref.getString(this.m_Context.getString(R.string.pref_message_by_contact), null);
    if (json != null) {
      try { retval = new JSONObject(json); } catch (JSONException e) {}
    }
    return retval;
  }

  public void setMessageByContact(String contactName, JSONObject contact) {
    JSONObject json = this.getMessageByContact();
    try {
      if (json == null)
        json = new JSONObject();
      json.put(contactName, contact);
    } catch (Exception e) {}
    if (json.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_message_by_contact), json.toString()).apply();
    } else
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_message_by_contact), null).apply();
  }

  public void setMessageByContact(JSONObject allContact) {
    if (allContact.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_message_by_contact), allContact.toString()).apply();
    } else
      this.m_SharedPref.edit().remove(this.m_Context.getString(R.string.pref_message_by_contact)).apply();
  }

  public JSONObject getMmsByContact() {
    JSONObject retval = null;
    String json = this.m_SharedPref.getString(this.m_Context.getString(R.string.pref_mms_by_contact), null);
    if (json != null) {
      try { retval = new JSONObject(json); } catch (JSONException e) {}
    }
    return retval;
  }

  public void setMmsByContact(String contactName, JSONObject contact) {
    JSONObject json = this.getMmsByContact();
    try {
      if (json == null)
        json = new JSONObject();
      json.put(contactName, contact);
    } catch (Exception e) {}
    if (json.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_mms_by_contact), json.toString()).apply();
    } else
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_mms_by_contact), null).apply();
  }

  public void setMmsByContact(JSONObject allContact) {
    if (allContact.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_mms_by_contact), allContact.toString()).apply();
    } else
      this.m_SharedPref.edit().remove(this.m_Context.getString(R.string.pref_mms_by_contact)).apply();
  }

  public JSONObject getGmailByAccount() {
    JSONObject retval = null;
    String json = this.m_SharedPref.getString(this.m_Context.getString(R.string.pref_gmail_by_account), null);
    if (json != null) {
      try { retval = new JSONObject(json); } catch (JSONException e) {}
    }
    return retval;
  }

}
