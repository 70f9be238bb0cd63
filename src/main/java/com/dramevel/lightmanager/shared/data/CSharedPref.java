/*
 * Persists the app's settings in the default SharedPreferences of the Context it is given, and
 * looks up every preference key and most defaults from string resources. Enum settings are saved
 * as decimal strings and converted back on each read: most use the enum ordinal, and priorities
 * use EPriority.getValue(). Nothing is cached, so each settings getter reads through m_SharedPref
 * and each setter queues its change with apply(). Keyed JSON maps are kept as one serialized
 * JSONObject per preference key; their single-entry setters load the whole map, change one entry
 * and write the whole map back. The nested non-static classes each group one set of settings and
 * share the outer m_Context and m_SharedPref, so each is created from a CSharedPref instance.
 */
package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EAutoCancel;
import com.dramevel.lightmanager.shared.constants.EChargedThreshold;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFiltering;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.EIconLocation;
import com.dramevel.lightmanager.shared.constants.EIntervalOfChange;
import com.dramevel.lightmanager.shared.constants.ELanguage;
import com.dramevel.lightmanager.shared.constants.ELedBrightness;
import com.dramevel.lightmanager.shared.constants.ELedTurnOnTime;
import com.dramevel.lightmanager.shared.constants.ELowThreshold;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.constants.EPriority;
import com.dramevel.lightmanager.shared.constants.ESize;
import com.dramevel.lightmanager.shared.constants.EStaticLed;
import com.dramevel.lightmanager.shared.constants.ETheme;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ColorUtil;

import org.json.JSONException;
import org.json.JSONObject;

// Wraps the app's default shared preferences: getters and setters for the app's settings
// and the per-contact JSON records.
public class CSharedPref {
  /**
   * Supplies every key and default through getString, so it must stay usable for as long as this
   * object is. It is kept for the object's whole life and is shared with every nested group class.
   */
  private Context             m_Context;
  /**
   * Obtained once in the constructor and never replaced. Getters read it synchronously and setters
   * call apply(), which updates this in-memory instance at once and writes to disk in the
   * background, so a read right after a set already sees the new value.
   */
  private SharedPreferences   m_SharedPref;

  /**
   * Every instance built for the same app opens the same default preferences file. Several
   * CSharedPref objects, or code that calls PreferenceManager directly, therefore all see one
   * shared set of keys.
   */
  public CSharedPref(Context _context) {
    this.m_Context = _context;
    this.m_SharedPref = PreferenceManager.getDefaultSharedPreferences(this.m_Context);
  }

  /**
   * Returns the live preferences object, so writes made through it skip the conversions in this
   * class. A value written with a type other than the one the matching getter expects, such as
   * putInt under a key read with getString, makes that getter throw ClassCastException.
   */
  public SharedPreferences getSharedPref() {
    return this.m_SharedPref;
  }

  /**
   * Removes every key in the default file, including keys this class never writes. Afterwards each
   * settings getter here falls back to its default and each JSON-map getter returns null.
   */
  public void clearSharedPref() {
    this.m_SharedPref.edit().clear().apply();
  }

  /**
   * Uses the decimal string written by setOperatintgMode as an index into EOperatingMode.values();
   * a stored "1" yields values()[1]. A non-numeric string throws NumberFormatException, and an
   * index past the last constant throws ArrayIndexOutOfBoundsException. Because the ordinal is
   * what is saved, reordering or inserting enum constants changes the meaning of values already
   * saved. The other ordinal-backed getters in this class follow the same scheme with their own
   * key and enum.
   */
  public EOperatingMode getOperatingMode() {
    final String sOperatingMode = this.m_SharedPref.getString(this.m_Context.getString(R.string.operating_mode_key), this.m_Context.getString(R.string.operating_mode_defaultvalue));
    return EOperatingMode.values()[Integer.parseInt(sOperatingMode)];
  }

  /**
   * Stores the ordinal as a string, not with putInt, because the getter reads it with getString.
   * Both sides must use the same type, or the read throws ClassCastException.
   */
  public void setOperatintgMode(EOperatingMode _operatingMode) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.operating_mode_key), String.valueOf(_operatingMode.ordinal())).apply();
  }

  /**
   * Falls back to true, so starting on boot is on until a false value has been saved.
   */
  public boolean getStartOnBoot() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.start_on_boot_key), true);
  }

  /**
   * Writes the flag that getStartOnBoot reads, under the same key and as a boolean.
   */
  public void setStartOnBoot(boolean _isStartOnBoot) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.start_on_boot_key), _isStartOnBoot).apply();
  }

  /**
   * Falls back to false. Only setEnabled511Workaround writes this key in this class.
   */
  public boolean isWorkaround511Enabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.workaround_511_key), false);
  }

  /**
   * Stores a boolean, matching the getBoolean read in isWorkaround511Enabled.
   */
  public void setEnabled511Workaround(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.workaround_511_key), _value).apply();
  }

  /**
   * Reads the saved index, or the resource default when none is saved. When
   * AppUtil.isLightManager2 is true, the index is collapsed to one of two values: a stored "0",
   * "1", "2" or any negative number gives 0, and "3", "4" or higher gives 3. The saved string is
   * never rewritten, so the mapping runs on every call, and the raw value comes back once that
   * check is false.
   */
  public int getAppNotificationIcon() {
    final String sNotificationIcon = this.m_SharedPref.getString(this.m_Context.getString(R.string.show_app_icon_key), this.m_Context.getString(R.string.show_app_icon_defaultvalue));
    int iNotificationIcon = Integer.parseInt(sNotificationIcon);
    // LightManager 2 maps the stored index onto icon 0 or icon 3
    if (AppUtil.isLightManager2(this.m_Context))
      iNotificationIcon = (iNotificationIcon < 3 ? 0 : 3);
    return iNotificationIcon;
  }

  /**
   * Saves the number unmapped, as a decimal string. The two-value collapse happens only on read,
   * in getAppNotificationIcon.
   */
  public void setAppNotificationIcon(int _notificationIcon) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.show_app_icon_key), String.valueOf(_notificationIcon)).apply();
  }

  /**
   * A separate flag under its own key that falls back to false. setAppNotificationIcon does not
   * touch it, so a caller who wants it set must call setAppNotificationIconConfigured as well.
   */
  public boolean isAppNotificationIconConfigured() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.app_icon_configured_pref_tag), false);
  }

  /**
   * Only this method writes the configured flag, and it stays as written until cleared or wiped by
   * clearSharedPref.
   */
  public void setAppNotificationIconConfigured(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.app_icon_configured_pref_tag), _value).apply();
  }

  /**
   * One-time flag that falls back to false. Once set, it stays true until changed here or wiped by
   * clearSharedPref.
   */
  public boolean isDoubleTapTestingDone() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.double_tap_testing_pref_tag), false);
  }

  /**
   * Plain boolean write under the double-tap key; no other setting changes with it.
   */
  public void setDoubleTapTestingDone(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.double_tap_testing_pref_tag), _value).apply();
  }

  /**
   * Same ordinal scheme as getOperatingMode, indexing ELanguage.values() with the saved string or
   * the resource default.
   */
  public ELanguage getLanguage() {
    final String sLanguage = this.m_SharedPref.getString(this.m_Context.getString(R.string.language_key), this.m_Context.getString(R.string.language_defaultvalue));
    return ELanguage.values()[Integer.parseInt(sLanguage)];
  }

  /**
   * Saves the language ordinal as a string, which getLanguage indexes back into
   * ELanguage.values().
   */
  public void setLanguage(ELanguage _language) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.language_key), String.valueOf(_language.ordinal())).apply();
  }

  /**
   * Same ordinal scheme, indexing ETheme.values(); a stored index beyond the enum's last constant
   * throws instead of falling back.
   */
  public ETheme getTheme() {
    final String sTheme = this.m_SharedPref.getString(this.m_Context.getString(R.string.theme_key), this.m_Context.getString(R.string.theme_defaultvalue));
    return ETheme.values()[Integer.parseInt(sTheme)];
  }

  /**
   * Saves the theme ordinal as a string for getTheme.
   */
  public void setTheme(ETheme _theme) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.theme_key), String.valueOf(_theme.ordinal())).apply();
  }

  /**
   * Falls back to true, unlike most flags in this class, so toasts are shown until turned off.
   */
  public boolean isShowToast() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.show_toast_key), true);
  }

  /**
   * Boolean write read by isShowToast.
   */
  public void setShowToast(boolean _showToast) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.show_toast_key), _showToast).apply();
  }

  /**
   * First of a run of independent sleep-time flags. Each has its own key and falls back to false.
   * Nothing in this class combines them or links them to the start and stop times, which callers
   * read separately.
   */
  public boolean isCustomSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.custom_time_sleeptime_pref_tag), false);
  }

  /**
   * Writes only the custom-sleep flag. The start and stop times have their own setters and are not
   * changed here.
   */
  public void setCustomSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.custom_time_sleeptime_pref_tag), _customSleeptime).apply();
  }

  /**
   * Low-battery sleep flag under its own key; falls back to false.
   */
  public boolean isLowBatterySleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.low_battery_sleeptime_pref_tag), false);
  }

  /**
   * Stores a boolean under the low-battery sleep key; the parameter name is shared with the other
   * sleep setters but only this key changes.
   */
  public void setLowBatterySleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.low_battery_sleeptime_pref_tag), _customSleeptime).apply();
  }

  /**
   * Charging sleep flag; falls back to false.
   */
  public boolean isChargingSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.charging_sleeptime_pref_tag), false);
  }

  /**
   * Writes only the charging sleep key.
   */
  public void setChargingSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.charging_sleeptime_pref_tag), _customSleeptime).apply();
  }

  /**
   * Charged sleep flag; falls back to false and is separate from the charging flag above.
   */
  public boolean isChargedSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.charged_sleeptime_pref_tag), false);
  }

  /**
   * Writes only the charged sleep key.
   */
  public void setChargedSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.charged_sleeptime_pref_tag), _customSleeptime).apply();
  }

  /**
   * Airplane-mode sleep flag; falls back to false. It is stored apart from the AirplaneModeOn
   * group's settings further down.
   */
  public boolean isAirplaneModeSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.airplane_mode_sleeptime_pref_tag), false);
  }

  /**
   * Writes only the airplane-mode sleep key.
   */
  public void setAirplaneModeSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.airplane_mode_sleeptime_pref_tag), _customSleeptime).apply();
  }

  /**
   * Silent-mode sleep flag; falls back to false and is independent of the SilentModeOn group.
   */
  public boolean isSilentModeSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.silent_mode_sleeptime_pref_tag), false);
  }

  /**
   * Writes only the silent-mode sleep key.
   */
  public void setSilentModeSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.silent_mode_sleeptime_pref_tag), _customSleeptime).apply();
  }

  /**
   * Vibration-mode sleep flag; falls back to false and is independent of the VibrationModeOn
   * group.
   */
  public boolean isVibrationModeSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.vibration_mode_sleeptime_pref_tag), false);
  }

  /**
   * Writes only the vibration-mode sleep key.
   */
  public void setVibrationModeSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.vibration_mode_sleeptime_pref_tag), _customSleeptime).apply();
  }

  /**
   * Do-not-disturb sleep flag; falls back to false.
   */
  public boolean isDndModeSleepTimeEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.dnd_mode_sleeptime_pref_tag), false);
  }

  /**
   * Writes only the do-not-disturb sleep key.
   */
  public void setDndModeSleepTime(boolean _customSleeptime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.dnd_mode_sleeptime_pref_tag), _customSleeptime).apply();
  }

  /**
   * Stored as a real int with putInt, unlike the enum settings. The default is parsed from a
   * string resource on every call. Java evaluates that argument before getInt runs, so a
   * non-numeric resource throws NumberFormatException even when a saved value exists.
   */
  public int getSleepingStartTime() {
    return this.m_SharedPref.getInt(this.m_Context.getString(R.string.starttime_pref_tag), Integer.parseInt(this.m_Context.getString(R.string.starttime_defaultvalue)));
  }

  /**
   * No range check is made; any int is saved as given and getSleepingStartTime returns it
   * unchanged.
   */
  public void setSleepingStartTime(int _startTime) {
    this.m_SharedPref.edit().putInt(this.m_Context.getString(R.string.starttime_pref_tag), _startTime).apply();
  }

  /**
   * Same int storage and eagerly parsed resource default as getSleepingStartTime, under the
   * stop-time key.
   */
  public int getSleepingStopTime() {
    return this.m_SharedPref.getInt(this.m_Context.getString(R.string.stoptime_pref_tag), Integer.parseInt(this.m_Context.getString(R.string.stoptime_defaultvalue)));
  }

  /**
   * Saves any int unchecked. Nothing here compares it with the start time, so a stop before the
   * start is stored as given.
   */
  public void setSleepingStopTime(int _stopTime) {
    this.m_SharedPref.edit().putInt(this.m_Context.getString(R.string.stoptime_pref_tag), _stopTime).apply();
  }

  /**
   * First of three independent exception flags. Each falls back to false and has its own key.
   */
  public boolean isBatterySleepExceptionEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.battery_sleep_exception_pref_tag), false);
  }

  /**
   * Writes only the battery exception key.
   */
  public void setBatterySleepException(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.battery_sleep_exception_pref_tag), _value).apply();
  }

  /**
   * Network exception flag; falls back to false.
   */
  public boolean isNetworkSleepExceptionEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.network_sleep_exception_pref_tag), false);
  }

  /**
   * Writes only the network exception key.
   */
  public void setNetworkSleepException(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.network_sleep_exception_pref_tag), _value).apply();
  }

  /**
   * Status exception flag; falls back to false.
   */
  public boolean isStatusSleepExceptionEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.status_sleep_exception_pref_tag), false);
  }

  /**
   * Writes only the status exception key.
   */
  public void setStatusSleepException(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.status_sleep_exception_pref_tag), _value).apply();
  }

  /**
   * Ordinal scheme as in getOperatingMode, indexing EIntervalOfChange.values().
   */
  public EIntervalOfChange getIntervalOfChange() {
    final String sInterval = this.m_SharedPref.getString(this.m_Context.getString(R.string.alternating_interval_key), this.m_Context.getString(R.string.alternating_interval_defaultvalue));
    return EIntervalOfChange.values()[Integer.parseInt(sInterval)];
  }

  /**
   * Saves the interval ordinal; reordering EIntervalOfChange constants changes what saved values
   * mean.
   */
  public void setIntervalOfChange(EIntervalOfChange _interval) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.alternating_interval_key), String.valueOf(_interval.ordinal())).apply();
  }

  /**
   * Three settings here use EAutoCancel: this one, getScreenModeTimeout and getNormalAutoCancel,
   * each with its own key and resource default. Changing the enum's constant order shifts all
   * three saved values at once.
   */
  public EAutoCancel getAlternatingAutoCancel() {
    final String sAutoCancel = this.m_SharedPref.getString(this.m_Context.getString(R.string.alternating_auto_cancel_key), this.m_Context.getString(R.string.alternating_auto_cancel_defaultvalue));
    return EAutoCancel.values()[Integer.parseInt(sAutoCancel)];
  }

  /**
   * Saves the ordinal under the alternating auto-cancel key only.
   */
  public void setAlternatingAutoCancel(EAutoCancel _autoCancel) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.alternating_auto_cancel_key), String.valueOf(_autoCancel.ordinal())).apply();
  }

  /**
   * An int stored with putInt. As in getSleepingStartTime, the resource default is parsed on every
   * call, before the saved value is looked up.
   */
  public int getSmoothness() {
    return this.m_SharedPref.getInt(this.m_Context.getString(R.string.alternating_smoothness_key), Integer.parseInt(this.m_Context.getString(R.string.alternating_smoothness_defaultvalue)));
  }

  /**
   * No bounds are applied; the int is saved exactly as given.
   */
  public void setSmoothness(int _smoothness) {
    this.m_SharedPref.edit().putInt(this.m_Context.getString(R.string.alternating_smoothness_key), _smoothness).apply();
  }

  /**
   * Returns an EAutoCancel through the ordinal scheme, read from the screen-mode timeout key and
   * not from either auto-cancel key.
   */
  public EAutoCancel getScreenModeTimeout() {
    final String sAutoCancel = this.m_SharedPref.getString(this.m_Context.getString(R.string.screen_mode_timeout_key), this.m_Context.getString(R.string.screen_mode_timeout_defaultvalue));
    return EAutoCancel.values()[Integer.parseInt(sAutoCancel)];
  }

  /**
   * Writes the EAutoCancel ordinal under the screen-mode timeout key.
   */
  public void setScreenModeTimeout(EAutoCancel _autoCancel) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.screen_mode_timeout_key), String.valueOf(_autoCancel.ordinal())).apply();
  }

  /**
   * The screen time and screen date flags are separate keys, and both fall back to false.
   */
  public boolean isShowScreenTime() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.show_screen_time_key), false);
  }

  /**
   * Writes only the show-time key; the date flag is unaffected.
   */
  public void setShowScreenTime(boolean _showScreenTime) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.show_screen_time_key), _showScreenTime).apply();
  }

  /**
   * Falls back to false, independently of isShowScreenTime.
   */
  public boolean isShowScreenDate() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.show_screen_date_key), false);
  }

  /**
   * Writes only the show-date key.
   */
  public void setShowScreenDate(boolean _showScreenDate) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.show_screen_date_key), _showScreenDate).apply();
  }

  /**
   * ESize is used both here and by getIconSize; the two differ only in key and resource default.
   */
  public ESize getDateTimeSize() {
    final String sSize = this.m_SharedPref.getString(this.m_Context.getString(R.string.datetime_size_key), this.m_Context.getString(R.string.datetime_size_defaultvalue));
    return ESize.values()[Integer.parseInt(sSize)];
  }

  /**
   * Saves the ESize ordinal under the date-time size key.
   */
  public void setDateTimeSize(ESize _dateTimeSize) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.datetime_size_key), String.valueOf(_dateTimeSize.ordinal())).apply();
  }

  /**
   * Same ESize ordinal lookup as getDateTimeSize, under the icon-size key.
   */
  public ESize getIconSize() {
    final String sSize = this.m_SharedPref.getString(this.m_Context.getString(R.string.icon_size_key), this.m_Context.getString(R.string.icon_size_defaultvalue));
    return ESize.values()[Integer.parseInt(sSize)];
  }

  /**
   * Saves the ESize ordinal under the icon-size key.
   */
  public void setIconSize(ESize _iconSize) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.icon_size_key), String.valueOf(_iconSize.ordinal())).apply();
  }

  /**
   * Falls back to true, so pocket mode is on until disabled.
   */
  public boolean isEnablePocketMode() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.enable_pocket_mode_key), true);
  }

  /**
   * Boolean write read by isEnablePocketMode.
   */
  public void setEnablePocketMode(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.enable_pocket_mode_key), _value).apply();
  }

  /**
   * Falls back to false.
   */
  public boolean isEnableVolumeControl() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.enable_volume_control_key), false);
  }

  /**
   * Boolean write read by isEnableVolumeControl.
   */
  public void setEnableVolumeControl(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.enable_volume_control_key), _value).apply();
  }

  /**
   * An int stored with putInt. Its resource default is parsed on each call, as in
   * getSleepingStartTime, and neither side enforces a range.
   */
  public int getScreenBrightness() {
    return this.m_SharedPref.getInt(this.m_Context.getString(R.string.screen_brightness_key), Integer.parseInt(this.m_Context.getString(R.string.screen_brightness_defaultvalue)));
  }

  /**
   * Saves the brightness int unchecked.
   */
  public void setScreenBrightness(int _screenBrightness) {
    this.m_SharedPref.edit().putInt(this.m_Context.getString(R.string.screen_brightness_key), _screenBrightness).apply();
  }

  /**
   * Ordinal scheme indexing ELedBrightness.values().
   */
  public ELedBrightness getLedBrightness() {
    final String sLedBrightness = this.m_SharedPref.getString(this.m_Context.getString(R.string.led_brightness_key), this.m_Context.getString(R.string.led_brightness_defaultvalue));
    return ELedBrightness.values()[Integer.parseInt(sLedBrightness)];
  }

  /**
   * Saves the ELedBrightness ordinal as a string.
   */
  public void setLedBrightness(ELedBrightness _ledBrightness) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.led_brightness_key), String.valueOf(_ledBrightness.ordinal())).apply();
  }

  /**
   * Ordinal scheme indexing ELedTurnOnTime.values().
   */
  public ELedTurnOnTime getLedTurnOnTime() {
    final String sLedTurnOnTime = this.m_SharedPref.getString(this.m_Context.getString(R.string.led_turn_on_time_key), this.m_Context.getString(R.string.led_turn_on_time_defaultvalue));
    return ELedTurnOnTime.values()[Integer.parseInt(sLedTurnOnTime)];
  }

  /**
   * Saves the ELedTurnOnTime ordinal as a string.
   */
  public void setLedTurnOnTime(ELedTurnOnTime _ledTurnOnTime) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.led_turn_on_time_key), String.valueOf(_ledTurnOnTime.ordinal())).apply();
  }

  /**
   * Only the default depends on the device. Once setStaticLed has saved a value, that value is
   * returned on every device. With nothing saved, a device that passes the manufacturer test below
   * gets EStaticLed.OPTION_2 and any other device gets the resource default. Both cases then go
   * through the same ordinal lookup.
   */
  public EStaticLed getStaticLed() {
    String sStaticLed = this.m_Context.getString(R.string.led_static_defaultvalue);
    // The manufacturer is lower-cased before the comparison, but the model is compared exactly.
    // Only that one exact model string is excluded from the OPTION_2 default.
    if (Build.MANUFACTURER.toLowerCase().equals("lge") && !Build.MODEL.equals("Nexus 4"))
      sStaticLed = String.valueOf(EStaticLed.OPTION_2.ordinal());

    // The device-specific string is only the fallback passed to getString, so a saved value always
    // wins.
    sStaticLed = this.m_SharedPref.getString(this.m_Context.getString(R.string.led_static_key), sStaticLed);
    return EStaticLed.values()[Integer.parseInt(sStaticLed)];
  }

  /**
   * Saves the EStaticLed ordinal. After this call the device-based default in getStaticLed no
   * longer applies.
   */
  public void setStaticLed(EStaticLed _staticLed) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.led_static_key), String.valueOf(_staticLed.ordinal())).apply();
  }

  /**
   * The third EAutoCancel setting, read from the normal auto-cancel key.
   */
  public EAutoCancel getNormalAutoCancel() {
    final String sAutoCancel = this.m_SharedPref.getString(this.m_Context.getString(R.string.normal_auto_cancel_key), this.m_Context.getString(R.string.normal_auto_cancel_defaultvalue));
    return EAutoCancel.values()[Integer.parseInt(sAutoCancel)];
  }

  /**
   * Saves the ordinal under the normal auto-cancel key.
   */
  public void setNormalAutoCancel(EAutoCancel _autoCancel) {
    this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.normal_auto_cancel_key), String.valueOf(_autoCancel.ordinal())).apply();
  }

  /**
   * The unlock and screen-on cancel flags are independent, and both fall back to false.
   */
  public boolean isCancelLedAfterUnlock() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.cancel_led_after_unlock_key), false);
  }

  /**
   * Writes only the cancel-after-unlock key.
   */
  public void setCancelLedAfterUnlock(boolean _cancelLedAfterUnlock) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.cancel_led_after_unlock_key), _cancelLedAfterUnlock).apply();
  }

  /**
   * Falls back to false, independently of isCancelLedAfterUnlock.
   */
  public boolean isCancelLedAfterScreenOn() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.cancel_led_after_screenon_key), false);
  }

  /**
   * Writes only the cancel-after-screen-on key.
   */
  public void setCancelLedAfterScreenOn(boolean _cancelLedAfterScreenOn) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.cancel_led_after_screenon_key), _cancelLedAfterScreenOn).apply();
  }

  /**
   * Falls back to false.
   */
  public boolean isLoggingEnabled() {
    return this.m_SharedPref.getBoolean(this.m_Context.getString(R.string.enable_logging_key), false);
  }

  /**
   * Boolean write read by isLoggingEnabled.
   */
  public void setEnableLogging(boolean _value) {
    this.m_SharedPref.edit().putBoolean(this.m_Context.getString(R.string.enable_logging_key), _value).apply();
  }

  /**
   * Returns a new JSONObject parsed from the stored text on each call. It returns null when the
   * key is absent or its text is not a JSON object, and the parse error is swallowed. Changes to
   * the returned object are not saved until it is passed to one of the setters.
   */
  public JSONObject getMissedCallByContact() {
    JSONObject retval = null;
    String json = this.m_SharedPref.getString(this.m_Context.getString(R.string.pref_misscall_by_contact), null);
    if (json != null) {
      try { retval = new JSONObject(json); } catch (JSONException e) {}
    }
    return retval;
  }

  /**
   * Updates one entry by read-modify-write: the whole map is loaded, contactName is set and the
   * whole map is saved again. org.json removes a name when put receives a null value, so a null
   * contact deletes that entry. For example, with {"A":{}} stored, setMissedCallByContact("A",
   * null) empties the map, and the key is then cleared.
   */
  public void setMissedCallByContact(String contactName, JSONObject contact) {
    // Loading the saved map first keeps the other contacts; starting from a new object here would
    // drop them all.
    JSONObject json = this.getMissedCallByContact();
    try {
      // A missing map and an unparsable one both come back as null. Either way the write below
      // starts from an empty object, so unreadable stored text is overwritten by a map holding
      // only this entry.
      if (json == null)
        json = new JSONObject();
      // A put that throws, such as one with a null name, is caught, and the map is still written
      // back as it was loaded.
      json.put(contactName, contact);
    } catch (Exception e) {}
    // Putting a null string through the editor removes the key. An emptied map therefore leaves
    // nothing stored, and getMissedCallByContact then returns null rather than an empty object.
    if (json.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_misscall_by_contact), json.toString()).apply();
    } else
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_misscall_by_contact), null).apply();
  }

  /**
   * Replaces the whole map in one write, for callers that edited the object returned by
   * getMissedCallByContact; an empty object removes the key. allContact must not be null, because
   * length() is called on it first.
   */
  public void setMissedCallByContact(JSONObject allContact) {
    // Checks for an empty map first, so an empty map removes the key instead of being stored as
    // "{}".
    if (allContact.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_misscall_by_contact), allContact.toString()).apply();
    } else
      this.m_SharedPref.edit().remove(this.m_Context.getString(R.string.pref_misscall_by_contact)).apply();
  }

  /**
   * Same parse-or-null contract as getMissedCallByContact, under the pref_message_by_contact key.
   */
  public JSONObject getMessageByContact() {
    JSONObject retval = null;
    String json = this.m_SharedPref.getString(this.m_Context.getString(R.string.pref_message_by_contact), null);
    if (json != null) {
      try { retval = new JSONObject(json); } catch (JSONException e) {}
    }
    return retval;
  }

  /**
   * Same single-entry read-modify-write as setMissedCallByContact(String, JSONObject), applied to
   * the message map; a null contact deletes that name.
   */
  public void setMessageByContact(String contactName, JSONObject contact) {
    // Loads the existing message map so that the other names survive this write.
    JSONObject json = this.getMessageByContact();
    try {
      if (json == null)
        json = new JSONObject();
      json.put(contactName, contact);
    } catch (Exception e) {}
    // An emptied message map clears the key, because a null string passed to putString acts as
    // remove.
    if (json.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_message_by_contact), json.toString()).apply();
    } else
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_message_by_contact), null).apply();
  }

  /**
   * Replaces the whole message map; an empty map removes the key.
   */
  public void setMessageByContact(JSONObject allContact) {
    if (allContact.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_message_by_contact), allContact.toString()).apply();
    } else
      this.m_SharedPref.edit().remove(this.m_Context.getString(R.string.pref_message_by_contact)).apply();
  }

  /**
   * Parse-or-null reader for the pref_mms_by_contact map, returning a new object on each call.
   */
  public JSONObject getMmsByContact() {
    JSONObject retval = null;
    String json = this.m_SharedPref.getString(this.m_Context.getString(R.string.pref_mms_by_contact), null);
    if (json != null) {
      try { retval = new JSONObject(json); } catch (JSONException e) {}
    }
    return retval;
  }

  /**
   * Single-entry update of the MMS map, loading and rewriting the whole object.
   */
  public void setMmsByContact(String contactName, JSONObject contact) {
    JSONObject json = this.getMmsByContact();
    try {
      if (json == null)
        json = new JSONObject();
      // A null contact removes this name from the MMS map rather than storing a null.
      json.put(contactName, contact);
    } catch (Exception e) {}
    if (json.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_mms_by_contact), json.toString()).apply();
    } else
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_mms_by_contact), null).apply();
  }

  /**
   * Replaces the whole MMS map; an empty map removes the key.
   */
  public void setMmsByContact(JSONObject allContact) {
    if (allContact.length() != 0) {
      this.m_SharedPref.edit().putString(this.m_Context.getString(R.string.pref_mms_by_contact), allContact.toString()).apply();
    } else
      this.m_SharedPref.edit().remove(this.m_Context.getString(R.string.pref_mms_by_contact)).apply();
  }

  /**
   * Parse-or-null reader for the by-account map: a new object on each call, or null when nothing
   * valid is stored.
   */
  public JSONObject getGmailByAccount() {
    JSONObject retval = null;
    String json = this.m_SharedPref.getString(this.m_Context.getString(R.string.pref_gmail_by_account), null);
    if (json != null) {
      try { retval = new JSONObject(json); } catch (JSONException e) {}
    }
    return retval;
  }



    /**
     * Account
     */
    public void setGmailByAccount(String key, JSONObject value) {
        // Loads the whole by-account map so that the other accounts survive the write below.
        JSONObject jsonObject = getGmailByAccount();

        try {
            // A null result covers both an absent key and stored text that failed to parse, so in
            // either case only this one entry will be saved.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // With a null value, org.json drops the key instead of storing it.
            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An empty map after the put, for example when a null value removed the last entry, clears
        // the key.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_account), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_account), null).apply();
        }
    }

    /**
     * Replaces the whole by-account map; an empty object removes the key, and a null argument
     * throws at length().
     */
    public void setGmailByAccount(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_account), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_gmail_by_account)).apply();
        }
    }

    /**
     * Label
     */
    public JSONObject getGmailByLabel() {
        // Parse-or-null reader for the by-label map; a parse failure is swallowed and reported as
        // null.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_gmail_by_label), null);
        JSONObject jsonObject = null;
        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setGmailByLabel(String key, JSONObject value) {
        // Single-entry update of the by-label map; the whole map is loaded and written back.
        JSONObject jsonObject = getGmailByLabel();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // A null value removes this label entry.
            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied label map clears its key rather than leaving "{}" stored.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_label), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_label), null).apply();
        }
    }

    /**
     * Replaces the whole by-label map; an empty object removes the key.
     */
    public void setGmailByLabel(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_label), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_gmail_by_label)).apply();
        }
    }

    /**
     * Keyword
     */
    public JSONObject getHangoutsByKeyword() {
        // Parse-or-null reader for this group's by-keyword map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_hangouts_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setHangoutsByKeyword(String key, JSONObject value) {
        // Loads this by-keyword map before changing one entry, so the other keywords survive.
        JSONObject jsonObject = getHangoutsByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // A null value removes the keyword, and a put that throws leaves the loaded map
            // unchanged.
            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied map clears the key.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_hangouts_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_hangouts_by_contact), null).apply();
        }
    }

    /**
     * Replaces this by-keyword map in full; an empty object removes the key.
     */
    public void setHangoutsByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_hangouts_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_hangouts_by_contact)).apply();
        }
    }

    public JSONObject getEmailByKeyword() {
        // Parse-or-null reader for the email by-keyword map.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_email_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setEmailByKeyword(String key, JSONObject value) {
        // Single-entry update of the email keyword map, loading and rewriting the whole object.
        JSONObject jsonObject = getEmailByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // A null value removes this keyword from the email map.
            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_email_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_email_by_keyword), null).apply();
        }
    }

    /**
     * Replaces the email keyword map in full; an empty object removes the key.
     */
    public void setEmailByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_email_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_email_by_keyword)).apply();
        }
    }

    public JSONObject getFacebookByKeyword() {
        // Parse-or-null reader for another by-keyword map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_facebook_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setFacebookByKeyword(String key, JSONObject value) {
        // Loads that keyword map so the other entries survive this single-entry write.
        JSONObject jsonObject = getFacebookByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied map clears the key, so the getter then returns null.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_facebook_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_facebook_by_keyword), null).apply();
        }
    }

    /**
     * Whole-map replacement for that keyword map.
     */
    public void setFacebookByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_facebook_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_facebook_by_keyword)).apply();
        }
    }

    public JSONObject getMessengerByKeyword() {
        // Parse-or-null reader for a further by-keyword map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_messenger_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setMessengerByKeyword(String key, JSONObject value) {
        // Single-entry update of that map; a null value removes the keyword.
        JSONObject jsonObject = getMessengerByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied map clears the key.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_by_keyword), null).apply();
        }
    }

    /**
     * Whole-map replacement; an empty object removes the key.
     */
    public void setMessengerByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_messenger_by_keyword)).apply();
        }
    }

    public JSONObject getMessengerBySms() {
        // Parse-or-null reader for the map under pref_messenger_sms_led. Its setters use the same
        // load, put and store pattern as the keyword maps.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_messenger_sms_led), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setMessengerBySms(String key, JSONObject value) {
        // Loads the stored map first so that the other entries survive this update.
        JSONObject jsonObject = getMessengerBySms();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // A null value removes the entry from this map.
            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_sms_led), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_sms_led), null).apply();
        }
    }

    /**
     * Replaces the whole map under this key; an empty object removes the key.
     */
    public void setMessengerBySms(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_sms_led), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_messenger_sms_led)).apply();
        }
    }

    public JSONObject getTwitterByKeyword() {
        // Parse-or-null reader for another by-keyword map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_twitter_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setTwitterByKeyword(String key, JSONObject value) {
        // Single-entry update of that keyword map, loading and rewriting the whole object.
        JSONObject jsonObject = getTwitterByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied map clears the key.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_twitter_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_twitter_by_keyword), null).apply();
        }
    }

    /**
     * Whole-map replacement for that keyword map.
     */
    public void setTwitterByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_twitter_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_twitter_by_keyword)).apply();
        }
    }

    public JSONObject getWhatsAppByKeyword() {
        // Parse-or-null reader for another by-keyword map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_whatsapp_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setWhatsAppByKeyword(String key, JSONObject value) {
        // Loads that keyword map so that other keywords survive this write.
        JSONObject jsonObject = getWhatsAppByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // A null value removes the keyword entry.
            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_by_keyword), null).apply();
        }
    }

    /**
     * Whole-map replacement; an empty object removes the key.
     */
    public void setWhatsAppByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_whatsapp_by_keyword)).apply();
        }
    }

    public JSONObject getWhatsAppByGroup() {
        // Parse-or-null reader for the by-group map under pref_whatsapp_group_led.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_whatsapp_group_led), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setWhatsAppByGroup(String key, JSONObject value) {
        // Single-entry update of the by-group map; the whole map is loaded and written back.
        JSONObject jsonObject = getWhatsAppByGroup();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied group map clears its key.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_group_led), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_group_led), null).apply();
        }
    }

    /**
     * Replaces the whole by-group map; an empty object removes the key.
     */
    public void setWhatsAppByGroup(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_group_led), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_whatsapp_group_led)).apply();
        }
    }

    public JSONObject getBbmByKeyword() {
        // Parse-or-null reader for another by-keyword map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_bbm_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setBbmByKeyword(String key, JSONObject value) {
        // Single-entry update of that map; a null value removes the keyword.
        JSONObject jsonObject = getBbmByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_bbm_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_bbm_by_keyword), null).apply();
        }
    }

    /**
     * Whole-map replacement for that keyword map.
     */
    public void setBbmByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_bbm_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_bbm_by_keyword)).apply();
        }
    }

    public JSONObject getLineByKeyword() {
        // Parse-or-null reader for another by-keyword map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_line_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setLineByKeyword(String key, JSONObject value) {
        // Loads that keyword map so that other entries survive this write.
        JSONObject jsonObject = getLineByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied map clears the key.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_line_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_line_by_keyword), null).apply();
        }
    }

    /**
     * Whole-map replacement; an empty object removes the key.
     */
    public void setLineByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_line_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_line_by_keyword)).apply();
        }
    }

    /**
     * GoSMS Pro
     */
    public JSONObject getGoSmsByContact() {
        // Parse-or-null reader for this per-contact map.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_gosmspro_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setGoSmsByContact(String key, JSONObject value) {
        // Single-entry update of that per-contact map, loading and rewriting the whole object.
        JSONObject jsonObject = getGoSmsByContact();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // A null value removes this contact.
            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gosmspro_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gosmspro_by_contact), null).apply();
        }
    }

    /**
     * Replaces that per-contact map in full; an empty object removes the key.
     */
    public void setGoSmsByContact(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gosmspro_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_gosmspro_by_contact)).apply();
        }
    }

    /**
     * HandcentSMS
     */
    public JSONObject getHandcentSmsByContact() {
        // Parse-or-null reader for another per-contact map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_handcent_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setHandcentSmsByContact(String key, JSONObject value) {
        // Loads that contact map so that other contacts survive this write.
        JSONObject jsonObject = getHandcentSmsByContact();

        try {
            if (jsonObject == null) {
                jsonObject  = new JSONObject();
            }

            // A null value removes the contact entry, and a put that throws leaves the loaded map
            // unchanged.
            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_handcent_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_handcent_by_contact), null).apply();
        }
    }

    /**
     * Whole-map replacement for that contact map.
     */
    public void setHandcentSmsByContact(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_handcent_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_handcent_by_contact)).apply();
        }
    }

    /**
     * ChompSMS
     */
    public JSONObject getChompSmsByContact() {
        // Parse-or-null reader for another per-contact map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_chompsms_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setChompSmsByContact(String key, JSONObject value) {
        // Single-entry update of that map; the whole map is loaded first.
        JSONObject jsonObject = getChompSmsByContact();

        try {
            if (jsonObject == null) {
                jsonObject  = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied map clears the key.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_chompsms_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_chompsms_by_contact), null).apply();
        }
    }

    /**
     * Whole-map replacement; an empty object removes the key.
     */
    public void setChompSmsByContact(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_chompsms_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_chompsms_by_contact)).apply();
        }
    }

    /**
     * TextraSMS
     */
    public JSONObject getTextraSmsByContact() {
        // Parse-or-null reader for another per-contact map, read from its own preference key.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_textrasms_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setTextraSmsByContact(String key, JSONObject value) {
        // Loads that contact map so that other contacts survive this write.
        JSONObject jsonObject = getTextraSmsByContact();

        try {
            if (jsonObject == null) {
                jsonObject  = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        // An emptied map clears the key.
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_textrasms_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_textrasms_by_contact), null).apply();
        }
    }

    /**
     * Whole-map replacement for that contact map.
     */
    public void setTextraSmsByContact(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_textrasms_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_textrasms_by_contact)).apply();
        }
    }

    /**
     * Verizon Messages
     */
    public JSONObject getVerizonMessagesSmsByContact() {
        // Parse-or-null reader for another per-contact map. Its setters below are named
        // setVerizonMessagesByContact, without the Sms part this getter's name has.
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_verizonmessages_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }


    //#region MEMBER VARIABLES


    //#endregion MEMBER VARIABLES

    //#region GETTER AND SETTER

    public void setVerizonMessagesByContact(String contactName, JSONObject jsonNewContact) {
        // Loads the stored contact map first so that other contacts are kept.
        JSONObject joVerizonMessages = getVerizonMessagesSmsByContact();
        try {
            // Same effect as the if-null blocks elsewhere: a missing or unparsable map becomes a
            // new empty object.
            joVerizonMessages = (null == joVerizonMessages) ? (new JSONObject()) : joVerizonMessages;
            // A null jsonNewContact removes contactName from the map.
            joVerizonMessages.put(contactName, jsonNewContact);
        } catch (Exception e) {
        }
        // An emptied map clears the key through putString with null.
        if (0 != joVerizonMessages.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_verizonmessages_by_contact), joVerizonMessages.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_verizonmessages_by_contact), null).apply();
        }
    }

    /**
     * Replaces that contact map in full; an empty object removes the key, and a null argument
     * throws at length().
     */
    public void setVerizonMessagesByContact(JSONObject jsonAllContact) {
        if (0 != jsonAllContact.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_verizonmessages_by_contact), jsonAllContact.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_verizonmessages_by_contact)).apply();
        }
    }

    /**
     * Parse-or-null reader for the map keyed by percentage name, using the same contract as the
     * contact maps.
     */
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
        // Loads the percentage map so that other percentages survive this write.
        JSONObject jsonChargingByPercentage = getChargingByPercentage();
        try {
            // A missing or unparsable map starts over as an empty object, so unreadable stored
            // text is replaced.
            jsonChargingByPercentage = (null == jsonChargingByPercentage) ? (new JSONObject()) : jsonChargingByPercentage;
            // A null jsonNewPercentage removes percentageName from the map.
            jsonChargingByPercentage.put(percentageName, jsonNewPercentage);
        } catch (Exception e) {
        }
        // An emptied percentage map clears the key.
        if (0 != jsonChargingByPercentage.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_charging_by_percentage), jsonChargingByPercentage.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_charging_by_percentage), null).apply();
        }
    }

    /**
     * Replaces the whole percentage map; an empty object removes the key.
     */
    public void setChargingByPercentage(JSONObject jsonAllPercentage) {
        if (0 != jsonAllPercentage.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_charging_by_percentage), jsonAllPercentage.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_charging_by_percentage)).apply();
        }
    }

    /**
     * Parse-or-null reader for the map keyed by package name.
     */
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
        // Loads the added-app map so that other packages survive this write.
        JSONObject joAddedApp = getAddedApp();
        try {
            joAddedApp = (null == joAddedApp) ? (new JSONObject()) : joAddedApp;
            // A null jsonNewApp removes packageName from the map, which is how one app's entry can
            // be deleted.
            joAddedApp.put(packageName, jsonNewApp);
        } catch (Exception e) {
        }
        // An emptied app map clears the key, and getAddedApp then returns null.
        if (0 != joAddedApp.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_added_application), joAddedApp.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_added_application), null).apply();
        }
    }

    /**
     * Replaces the whole added-app map; an empty object removes the key.
     */
    public void setAddedApp(JSONObject jsonAllApp) {
        if (0 != jsonAllApp.length()) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_added_application), jsonAllApp.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_added_application)).apply();
        }
    }

    //#endregion GETTER AND SETTER

    public class NfcOn {
        /**
         * Each accessor in this group reads the outer m_SharedPref, so an instance is created as
         * outerPref.new NfcOn() and reflects that object's file. Enabled falls back to false.
         * Flash rate and color use the ordinal scheme, the custom color is a raw string that falls
         * back to color_map_pink_default, and inversion falls back to false.
         */
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.nfc_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.nfc_on_enable_key), bIsEnable).apply();
        }

        /**
         * Indexes EFlashRate.values() with the saved string or the resource default. For example,
         * "2" yields values()[2], and a value beyond the array throws
         * ArrayIndexOutOfBoundsException.
         */
        public EFlashRate getFlashRate() {
            String strEflashRate = m_SharedPref.getString(m_Context.getString(R.string.nfc_on_flashrate_key),
                    m_Context.getString(R.string.nfc_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(strEflashRate)];
        }

        /**
         * Saves the ordinal, so the getter's indexing stays correct only while EFlashRate keeps
         * its constant order.
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.nfc_on_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        /**
         * Indexes EColor.values() the same way. The custom color string below is stored separately
         * and is not consulted here.
         */
        public EColor getColor() {
            String strEColor = m_SharedPref.getString(m_Context.getString(R.string.nfc_on_color_key),
                    m_Context.getString(R.string.nfc_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(strEColor)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.nfc_on_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Returned exactly as saved, with no validation. The fallback is the same resource that
         * ColorMapping.getPink uses as its default, but unlike ColorMapping this string is not
         * parsed into an int here.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.nfc_on_custom_color_key),
                    m_Context.getString(R.string.color_map_pink_default));
        }

        /**
         * Saves any string unchecked. A null is treated by the editor as removing the key, so the
         * pink default applies again.
         */
        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.nfc_on_custom_color_key), strCustomColor).apply();
        }

        /**
         * Falls back to false.
         */
        public boolean isInverted() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.nfc_on_invert_key), false);
        }

        public void setInverted(boolean bIsInvent) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.nfc_on_invert_key), bIsInvent).apply();
        }

        /**
         * Unlike the ordinal-backed values, priority is saved as EPriority.getValue() and
         * converted back through EPriority.get, not values(). The priority_defaultvalue resource
         * is the shared fallback for every group's priority.
         */
        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.nfc_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        /**
         * Must use the same encoding as getPriority, since that getter passes the parsed number to
         * EPriority.get.
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.nfc_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

    /**
     * Same layout as NfcOn, but under bluetooth_on_* keys. Enabled falls back to false and the
     * custom color falls back to color_map_blue_default. This group has no inversion setting.
     */
    public class BluetoothOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.bluetooth_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.bluetooth_on_enable_key), bIsEnable).apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the Bluetooth flash-rate key.
         */
        public EFlashRate getFlashRate() {
            String strEflashRate = m_SharedPref.getString(m_Context.getString(R.string.bluetooth_on_flashrate_key),
                    m_Context.getString(R.string.bluetooth_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(strEflashRate)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bluetooth_on_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        /**
         * Ordinal lookup into EColor.values() under the Bluetooth color key.
         */
        public EColor getColor() {
            String strEColor = m_SharedPref.getString(m_Context.getString(R.string.bluetooth_on_color_key),
                    m_Context.getString(R.string.bluetooth_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(strEColor)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bluetooth_on_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Raw string falling back to the blue color-map resource, with no validation.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.bluetooth_on_custom_color_key),
                    m_Context.getString(R.string.color_map_blue_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bluetooth_on_custom_color_key), strCustomColor).apply();
        }

        /**
         * Priority value decoded through EPriority.get, falling back to the shared priority
         * default.
         */
        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.bluetooth_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.bluetooth_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

    /**
     * Settings under gps_on_* keys. Enabled falls back to false, the custom color falls back to
     * color_map_yellow_default, and an inversion flag falls back to false.
     */
    public class GpsOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gps_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gps_on_enable_key), bIsEnable).apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the GPS key.
         */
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

        /**
         * Raw string falling back to the yellow color-map resource.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.gps_on_custom_color_key),
                    m_Context.getString(R.string.color_map_yellow_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gps_on_custom_color_key), strCustomColor).apply();
        }

        /**
         * Falls back to false; only setInverted in this group writes it.
         */
        public boolean isInverted() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gps_on_invert_key), false);
        }

        public void setInverted(boolean bIsInvent) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gps_on_invert_key), bIsInvent).apply();
        }

        /**
         * Priority decoded through EPriority.get from the stored value.
         */
        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.gps_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.gps_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

    /**
     * Settings under wifi_hotspot_on_* keys. Enabled falls back to false and inversion to false.
     * The custom color falls back to color_map_yellow_default, the same resource as GpsOn, so both
     * groups share that color until one is customized.
     */
    public class WifiHotspotOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wifi_hotspot_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wifi_hotspot_on_enable_key), bIsEnable).apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the hotspot key.
         */
        public EFlashRate getFlashRate() {
            String strEflashRate = m_SharedPref.getString(m_Context.getString(R.string.wifi_hotspot_on_flashrate_key),
                    m_Context.getString(R.string.wifi_hotspot_on_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(strEflashRate)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_hotspot_on_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        /**
         * Ordinal lookup into EColor.values() under the hotspot color key.
         */
        public EColor getColor() {
            String strEColor = m_SharedPref.getString(m_Context.getString(R.string.wifi_hotspot_on_color_key),
                    m_Context.getString(R.string.wifi_hotspot_on_color_defaultvalue));
            return EColor.values()[Integer.parseInt(strEColor)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_hotspot_on_color_key), String.valueOf(color.ordinal())).apply();
        }

        /**
         * Raw string with the yellow fallback shared with GpsOn.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.wifi_hotspot_on_custom_color_key),
                    m_Context.getString(R.string.color_map_yellow_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_hotspot_on_custom_color_key), strCustomColor).apply();
        }

        /**
         * Falls back to false.
         */
        public boolean isInverted() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wifi_hotspot_on_invert_key), false);
        }

        public void setInverted(boolean bIsInvent) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wifi_hotspot_on_invert_key), bIsInvent).apply();
        }

        /**
         * Priority value decoded through EPriority.get.
         */
        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.wifi_hotspot_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_hotspot_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }

    /**
     * Settings under wifi_on_* keys. Enabled falls back to false, the custom color to
     * color_map_cyan_default, and inversion to false.
     */
    public class WifiOn {
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wifi_on_enable_key), false);
        }

        public void setEnabled(boolean bIsEnable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wifi_on_enable_key), bIsEnable).apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the Wi-Fi key.
         */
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

        /**
         * Raw string falling back to the cyan color-map resource, the same fallback NoWifi uses.
         */
        public String getCustomColor() {
            return m_SharedPref.getString(m_Context.getString(R.string.wifi_on_custom_color_key),
                    m_Context.getString(R.string.color_map_cyan_default));
        }

        public void setCustomColor(String strCustomColor) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_on_custom_color_key), strCustomColor).apply();
        }

        /**
         * Falls back to false.
         */
        public boolean isInverted() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wifi_on_invert_key), false);
        }

        public void setInverted(boolean bIsInvent) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wifi_on_invert_key), bIsInvent).apply();
        }

        /**
         * Priority value decoded through EPriority.get.
         */
        public EPriority getPriority() {
            String strPriority = m_SharedPref.getString(m_Context.getString(R.string.wifi_on_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(strPriority));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.wifi_on_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }


    /**
     * Settings under airplane_mode_on_* keys. Enabled falls back to false, the custom color to
     * color_map_white_default, and there is no inversion flag. These keys are separate from the
     * top-level airplane-mode sleep flag.
     */
    public class AirplaneModeOn {

        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.airplane_mode_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.airplane_mode_on_enable_key), enable)
                    .apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the airplane-mode key.
         */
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

        /**
         * Ordinal lookup into EColor.values().
         */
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

        /**
         * Raw string falling back to the white color-map resource.
         */
        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.airplane_mode_on_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.airplane_mode_on_custom_color_key), hexColorCode)
                    .apply();
        }

        /**
         * Priority value decoded through EPriority.get.
         */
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

    /**
     * Settings under nowifi_* keys, plus two trigger flags stored under keys outside that prefix.
     * Enabled falls back to false and the custom color to color_map_cyan_default.
     */
    public class NoWifi{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.nowifi_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.nowifi_enable_key), enable)
                    .apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the nowifi key.
         */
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

        /**
         * Raw string falling back to the cyan resource, shared with WifiOn.
         */
        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.nowifi_custom_color_key),
                    m_Context.getString(R.string.color_map_cyan_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.nowifi_custom_color_key), hexColorCode)
                    .apply();
        }

        /**
         * Stored under no_connected_wifi_pref_tag and falls back to true. It is independent of
         * isEnabled, so on a fresh install this trigger reads true while the group itself reads
         * false.
         */
        public boolean isNoConnectedWifiTriggered(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.no_connected_wifi_pref_tag), true);
        }
        public void setNoConnectedWifiTriggered(boolean trigger){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.no_connected_wifi_pref_tag), trigger)
                    .apply();
        }

        /**
         * The second trigger also falls back to true, and it is independent of the first. Turning
         * one off leaves the other unchanged.
         */
        public boolean isNoWifiInternetAccessTriggered(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.no_wifi_internet_access_pref_tag), true);
        }
        public void setNoWifiInternetAccessTriggered(boolean trigger){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.no_wifi_internet_access_pref_tag), trigger)
                    .apply();
        }

        /**
         * Priority value decoded through EPriority.get.
         */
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

    /**
     * Settings under no3g_* keys. Enabled falls back to false, the custom color to
     * color_map_purple_default, and there is no inversion flag.
     */
    public class No3g{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.no3g_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.no3g_enable_key), enable)
                    .apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the no3g key.
         */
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

        /**
         * Raw string falling back to the purple resource, which MobileDataOn and Email also use.
         */
        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.no3g_custom_color_key),
                    m_Context.getString(R.string.color_map_purple_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.no3g_custom_color_key), hexColorCode)
                    .apply();
        }

        /**
         * Priority value decoded through EPriority.get.
         */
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

    /**
     * Settings under mobile_data_on_* keys. Enabled falls back to false, the custom color to
     * color_map_purple_default, and inversion to false.
     */
    public class MobileDataOn{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.mobile_data_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.mobile_data_on_enable_key), enable)
                    .apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the mobile-data key.
         */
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

        /**
         * Falls back to false.
         */
        public boolean isInverted(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.mobile_data_on_invert_key), false);
        }
        public void setInverted(boolean invert){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.mobile_data_on_invert_key), invert)
                    .apply();
        }

        /**
         * Priority value decoded through EPriority.get.
         */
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

    /**
     * Settings under ringer_mode_on_* keys. Enabled falls back to false, the custom color to
     * color_map_white_default, and there is no inversion flag.
     */
    public class RingerModeOn{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.ringer_mode_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.ringer_mode_on_enable_key), enable)
                    .apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the ringer-mode key.
         */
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

        /**
         * Raw string falling back to the white resource.
         */
        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.ringer_mode_on_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.ringer_mode_on_custom_color_key), hexColorCode)
                    .apply();
        }


        /**
         * Priority value decoded through EPriority.get.
         */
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

    /**
     * Settings under silent_mode_on_* keys, separate from the top-level silent-mode sleep flag.
     * Enabled falls back to false and the custom color to white.
     */
    public class SilentModeOn{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.silent_mode_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.silent_mode_on_enable_key), enable)
                    .apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the silent-mode key.
         */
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

        /**
         * Raw string falling back to the white resource.
         */
        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.silent_mode_on_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.silent_mode_on_custom_color_key), hexColorCode)
                    .apply();
        }

        /**
         * Priority value decoded through EPriority.get.
         */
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

    /**
     * Settings under vibration_mode_on_* keys, separate from the top-level vibration sleep flag.
     * Enabled falls back to false and the custom color to white.
     */
    public class VibrationModeOn{
        public boolean isEnabled(){
            return m_SharedPref.getBoolean(m_Context.getString(R.string.vibration_mode_on_enable_key), false);
        }
        public void setEnabled(boolean enable){
            m_SharedPref.edit()
                    .putBoolean(m_Context.getString(R.string.vibration_mode_on_enable_key), enable)
                    .apply();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the vibration-mode key.
         */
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

        /**
         * Raw string falling back to the white resource.
         */
        public String getCustomColor(){
            return m_SharedPref.getString(m_Context.getString(R.string.vibration_mode_on_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default));
        }
        public void setCustomColor(String hexColorCode){
            m_SharedPref.edit()
                    .putString(m_Context.getString(R.string.vibration_mode_on_custom_color_key), hexColorCode)
                    .apply();
        }

        /**
         * Priority value decoded through EPriority.get.
         */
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


    //region Roaming

    /**
     * クラス：ローミング
     */
    public class Roaming {
        /**
         * 機能：有効化判定
         * @return 有効化されているならtrue。
         */
        public boolean isEnabled() {
            // Falls back to false, so this group stays off until setEnabled(true) is called. Each
            // Roaming accessor reads the outer m_SharedPref under a roaming_* key, and this group
            // has no inversion flag.
            return m_SharedPref.getBoolean(m_Context.getString(R.string.roaming_enable_key), false);
        }

        /**
         * 機能：有効化
         * @param enable 有効化する場合はtrue。
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.roaming_enable_key), enable
            ).apply();
        }

        /**
         * 機能：点滅レートを取得
         * @return 保存されている点滅レート。
         */
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.roaming_flashrate_key),
                    m_Context.getString(R.string.roaming_flashrate_defaultvalue)
            );
            // A stored "0" yields EFlashRate.values()[0]. A value beyond the enum throws rather
            // than falling back.
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        /**
         * 機能：点滅レートを設定
         * @param flashRate 点滅レート。
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.roaming_flashrate_key),
                    String.valueOf(flashRate.ordinal())
            ).apply();
        }

        /**
         * 機能：カラーを取得
         * @return 保存されているカラー。
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.roaming_color_key),
                    m_Context.getString(R.string.roaming_color_defaultvalue)
            );
            // Indexes EColor.values(); the saved number is an ordinal, so the enum's order must
            // not change.
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        /**
         * 機能：カラーを設定
         * @param color カラー。
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.roaming_color_key),
                    String.valueOf(color.ordinal())
            ).apply();
        }

        /**
         * 機能：カスタムカラーを取得
         * @return 保存されているカスタムカラー。
         */
        public String getCustomColor() {
            // Returned as saved, with no hex check, falling back to the white resource.
            return m_SharedPref.getString(
                    m_Context.getString(R.string.roaming_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default)
            );
        }

        /**
         * 機能：カスタムカラーを設定
         * @param hexColorCode Hexカラーコード。
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.roaming_custom_color_key),
                    hexColorCode
            ).apply();
        }

        /**
         * 機能：優先順位を取得
         * @return 保存されている優先順位。
         */
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(
                    m_Context.getString(R.string.roaming_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue)
            );

            // Decoded with EPriority.get, not values(), because the setter saves getValue().
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        /**
         * 機能：優先順位を設定
         * @param priority 優先順位。
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.roaming_priority_key),
                    String.valueOf(priority.getValue())
            ).apply();
        }
    }

    //endregion

    //region NoSignal

    /**
     * クラス：圏外
     */
    public class NoSignal {
        /**
         * 機能：有効化判定
         * @return 有効化されているならtrue。
         */
        public boolean isEnabled() {
            // Falls back to false. The nosignal_* group also has an inversion flag and three
            // trigger flags that fall back to true.
            return m_SharedPref.getBoolean(m_Context.getString(R.string.nosignal_enable_key), false);
        }

        /**
         * 機能：有効化
         * @param enable 有効化する場合はtrue。
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.nosignal_enable_key), enable
            ).apply();
        }

        /**
         * 機能：点滅レートを取得
         * @return 保存されている点滅レート。
         */
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.nosignal_flashrate_key),
                    m_Context.getString(R.string.nosignal_flashrate_defaultvalue)
            );
            // Ordinal lookup into EFlashRate.values() under the nosignal key.
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        /**
         * 機能：点滅レートを設定
         * @param flashRate 点滅レート。
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.nosignal_flashrate_key),
                    String.valueOf(flashRate.ordinal())
            ).apply();
        }

        /**
         * 機能：カラーを取得
         * @return 保存されているカラー。
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.nosignal_color_key),
                    m_Context.getString(R.string.nosignal_color_defaultvalue)
            );
            // Ordinal lookup into EColor.values().
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        /**
         * 機能：カラーを設定
         * @param color カラー。
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.nosignal_color_key),
                    String.valueOf(color.ordinal())
            ).apply();
        }

        /**
         * 機能：カスタムカラーを取得
         * @return 保存されているカスタムカラー。
         */
        public String getCustomColor() {
            // Raw string falling back to the white resource.
            return m_SharedPref.getString(
                    m_Context.getString(R.string.nosignal_custom_color_key),
                    m_Context.getString(R.string.color_map_white_default)
            );
        }

        /**
         * 機能：カスタムカラーを設定
         * @param hexColorCode Hexカラーコード。
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.nosignal_custom_color_key),
                    hexColorCode
            ).apply();
        }

        /**
         * 機能：反転状態を取得
         * @return 反転する場合はtrue。
         */
        public boolean isInverted() {
            // Falls back to false.
            return m_SharedPref.getBoolean(
                    m_Context.getString(R.string.nosignal_invert_key),
                    false
            );
        }

        /**
         * 機能：反転状態を設定
         * @param invert 反転する場合はtrue。
         */
        public void setInverted(boolean invert) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.nosignal_invert_key),
                    invert
            ).apply();
        }

        /**
         * 機能：圏外点灯判定
         * @return 圏外時に発光する場合はtrue。
         */
        public boolean isOutOfServiceTriggered() {
            // Stored under out_of_service_pref_tag and falls back to true, independent of
            // isEnabled. On a fresh install the group reads disabled while all three of its
            // triggers read true.
            return m_SharedPref.getBoolean(
                    m_Context.getString(R.string.out_of_service_pref_tag),
                    true
            );
        }

        /**
         * 機能：圏外点灯設定
         * @param trigger true:圏外時に発光する。false:無効。
         */
        public void setOutOfServiceTriggered(boolean trigger) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.out_of_service_pref_tag),
                    trigger
            ).apply();
        }

        /**
         * 機能：電波無効点灯判定
         * @return 電波無効時に発光する場合はtrue。
         */
        public boolean isPowerOffTriggered() {
            // Stored under power_off_pref_tag and falls back to true, independent of the other two
            // triggers.
            return m_SharedPref.getBoolean(
                    m_Context.getString(R.string.power_off_pref_tag),
                    true
            );
        }

        /**
         * 機能：電波無効点灯設定
         * @param trigger true:電波無効時に発光する。false:無効。
         */
        public void setPowerOffTriggered(boolean trigger) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.power_off_pref_tag),
                    trigger
            ).apply();
        }

        /**
         * 機能：緊急被信onlyのみ点灯判定
         * @return 緊急被信のみ発光する場合はtrue。
         */
        public boolean isEmergencyOnlyTriggered() {
            // Stored under emergency_only_pref_tag and falls back to true, independent of the
            // other triggers.
            return m_SharedPref.getBoolean(
                    m_Context.getString(R.string.emergency_only_pref_tag),
                    true
            );
        }

        /**
         * 機能：緊急被信のみ点灯設定
         * @param trigger true:緊急被信のみ発光する。false:無効。
         */
        public void setEmergencyOnlyTriggered(boolean trigger) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.emergency_only_pref_tag),
                    trigger
            ).apply();
        }

        /**
         * 機能：優先順位を取得
         * @return 保存されている優先順位。
         */
        public EPriority getPriority() {
            String priorityValue = m_SharedPref.getString(
                    m_Context.getString(R.string.nosignal_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue)
            );

            // Decoded with EPriority.get from the stored getValue() number.
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        /**
         * 機能：優先順位を設定
         * @param priority 優先順位。
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.nosignal_priority_key),
                    String.valueOf(priority.getValue())
            ).apply();
        }
    }

    //endregion

    //region BatteryCharged

    /**
     * クラス：電池Charged
     */
    public class BatteryCharged {
        /**
         * 機能：有効化判定
         * @return 有効化されているならtrue。
         */
        public boolean isEnabled() {
            // Falls back to true, unlike the network groups, so this battery group is active until
            // disabled. It also keeps an EChargedThreshold threshold, and its custom color falls
            // back to color_map_green_default.
            return m_SharedPref.getBoolean(
                    m_Context.getString(R.string.chargedbattery_enable_key),
                    true
            );
        }

        /**
         * 機能：有効化
         * @param enable 有効化する場合はtrue。
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.chargedbattery_enable_key), enable
            ).apply();
        }

        /**
         * 機能：点滅レートを取得
         * @return 保存されている点滅レート。
         */
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.chargedbattery_flashrate_key),
                    m_Context.getString(R.string.chargedbattery_flashrate_defaultvalue)
            );
            // Ordinal lookup into EFlashRate.values() under the charged-battery key.
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        /**
         * 機能：点滅レートを設定
         * @param flashRate 点滅レート。
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargedbattery_flashrate_key),
                    String.valueOf(flashRate.ordinal())
            ).apply();
        }

        /**
         * 機能：カラーを取得
         * @return 保存されているカラー。
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.chargedbattery_color_key),
                    m_Context.getString(R.string.chargedbattery_color_defaultvalue)
            );
            // Ordinal lookup into EColor.values().
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        /**
         * 機能：カラーを設定
         * @param color カラー。
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargedbattery_color_key),
                    String.valueOf(color.ordinal())
            ).apply();
        }

        /**
         * 機能：カスタムカラーを取得
         * @return 保存されているカスタムカラー。
         */
        public String getCustomColor() {
            // Raw string falling back to the green resource, which MissedCall and
            // ColorMapping.getGreen also use.
            return m_SharedPref.getString(
                    m_Context.getString(R.string.chargedbattery_custom_color_key),
                    m_Context.getString(R.string.color_map_green_default)
            );
        }

        /**
         * 機能：カスタムカラーを設定
         * @param hexColorCode Hexカラーコード。
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargedbattery_custom_color_key),
                    hexColorCode
            ).apply();
        }

        /**
         * 機能：優先順位を取得
         * @return 保存されている優先順位。
         */
        public EPriority getPriority() {
            String priority = m_SharedPref.getString(
                    m_Context.getString(R.string.chargedbattery_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue)
            );

            // Decoded with EPriority.get.
            return EPriority.get(Integer.parseInt(priority));
        }

        /**
         * 機能：優先順位を設定
         * @param priority 優先順位。
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargedbattery_priority_key),
                    String.valueOf(priority.getValue())
            ).apply();
        }

        /**
         * 機能：閾値を取得
         * @return 保存されている閾値レベル。
         */
        public EChargedThreshold getThreshold() {
            String thresholdIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.chargedbattery_threshold_key),
                    m_Context.getString(R.string.chargedbattery_threshold_defaultvalue)
            );
            // Ordinal lookup into EChargedThreshold.values(). The saved number is an index, not a
            // percentage, so reordering that enum changes saved thresholds.
            return EChargedThreshold.values()[Integer.parseInt(thresholdIndex)];
        }

        /**
         * 機能：閾値を設定
         * @param threshold 閾値レベル。
         */
        public void setThreshold(EChargedThreshold threshold) {
            // Saves the threshold ordinal as a string for getThreshold.
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargedbattery_threshold_key),
                    String.valueOf(threshold.ordinal())
            ).apply();
        }
    }

    //endregion

    //region BatteryCharging

    /**
     * クラス：電池Charging
     */
    public class BatteryCharging {
        /**
         * 機能：有効化判定
         * @return 有効化されているならtrue。
         */
        public boolean isEnabled() {
            // Falls back to true. This group has no threshold, and its custom color falls back to
            // color_map_red_default.
            return m_SharedPref.getBoolean(
                    m_Context.getString(R.string.chargingbattery_enable_key),
                    true
            );
        }

        /**
         * 機能：有効化
         * @param enable 有効化する場合はtrue。
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.chargingbattery_enable_key), enable
            ).apply();
        }

        /**
         * 機能：点滅レートを取得
         * @return 保存されている点滅レート。
         */
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.chargingbattery_flashrate_key),
                    m_Context.getString(R.string.chargingbattery_flashrate_defaultvalue)
            );
            // Ordinal lookup into EFlashRate.values() under the charging-battery key.
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        /**
         * 機能：点滅レートを設定
         * @param flashRate 点滅レート。
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargingbattery_flashrate_key),
                    String.valueOf(flashRate.ordinal())
            ).apply();
        }

        /**
         * 機能：カラーを取得
         * @return 保存されているカラー。
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.chargingbattery_color_key),
                    m_Context.getString(R.string.chargingbattery_color_defaultvalue)
            );
            // Ordinal lookup into EColor.values().
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        /**
         * 機能：カラーを設定
         * @param color カラー。
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargingbattery_color_key),
                    String.valueOf(color.ordinal())
            ).apply();
        }

        /** 機能：カスタムカラーを取得
         * @return 保存されているカスタムカラー。
         */
        public String getCustomColor() {
            // Raw string falling back to the red resource, which BatteryLow also uses.
            return m_SharedPref.getString(
                    m_Context.getString(R.string.chargingbattery_custom_color_key),
                    m_Context.getString(R.string.color_map_red_default)
            );
        }

        /**
         * 機能：カスタムカラーを設定
         * @param hexColorCode Hexカラーコード。
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargingbattery_custom_color_key),
                    hexColorCode
            ).apply();
        }

        /**
         * 機能：優先順位を取得
         * @return 保存されている優先順位。
         */
        public EPriority getPriority() {
            String priority = m_SharedPref.getString(
                    m_Context.getString(R.string.chargingbattery_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue)
            );

            // Decoded with EPriority.get.
            return EPriority.get(Integer.parseInt(priority));
        }

        /**
         * 機能：優先順位を設定
         * @param priority 優先順位。
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.chargingbattery_priority_key),
                    String.valueOf(priority.getValue())
            ).apply();
        }
    }

    //endregion

    //region BatteryLow

    /**
     * クラス：電池Low
     */
    public class BatteryLow {
        /**
         * 機能：有効化判定
         * @return 有効化されているならtrue。
         */
        public boolean isEnabled() {
            // Falls back to true. This group keeps an ELowThreshold threshold, and its custom
            // color falls back to color_map_red_default.
            return m_SharedPref.getBoolean(
                    m_Context.getString(R.string.lowbattery_enable_key),
                    true
            );
        }

        /**
         * 機能：有効化
         * @param enable 有効化する場合はtrue。
         */
        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(
                    m_Context.getString(R.string.lowbattery_enable_key), enable
            ).apply();
        }

        /**
         * 機能：点滅レートを取得
         * @return 保存されている点滅レート。
         */
        public EFlashRate getFlashRate() {
            String flashRateIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.lowbattery_flashrate_key),
                    m_Context.getString(R.string.lowbattery_flashrate_defaultvalue)
            );
            // Ordinal lookup into EFlashRate.values() under the low-battery key.
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        /**
         * 機能：点滅レートを設定
         * @param flashRate 点滅レート。
         */
        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.lowbattery_flashrate_key),
                    String.valueOf(flashRate.ordinal())
            ).apply();
        }

        /**
         * 機能：カラーを取得
         * @return 保存されているカラー。
         */
        public EColor getColor() {
            String colorIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.lowbattery_color_key),
                    m_Context.getString(R.string.lowbattery_color_defaultvalue)
            );
            // Ordinal lookup into EColor.values().
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        /**
         * 機能：カラーを設定
         * @param color カラー。
         */
        public void setColor(EColor color) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.lowbattery_color_key),
                    String.valueOf(color.ordinal())
            ).apply();
        }

        /**
         * 機能：カスタムカラーを取得
         * @return 保存されているカスタムカラー。
         */
        public String getCustomColor() {
            // Raw string falling back to red, the same default as BatteryCharging.
            return m_SharedPref.getString(
                    m_Context.getString(R.string.lowbattery_custom_color_key),
                    m_Context.getString(R.string.color_map_red_default)
            );
        }

        /**
         * 機能：カスタムカラーを設定
         * @param hexColorCode Hexカラーコード。
         */
        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.lowbattery_custom_color_key),
                    hexColorCode
            ).apply();
        }

        /**
         * 機能：優先順位を取得
         * @return 保存されている優先順位。
         */
        public EPriority getPriority() {
            String priority = m_SharedPref.getString(
                    m_Context.getString(R.string.lowbattery_priority_key),
                    m_Context.getString(R.string.priority_defaultvalue)
            );

            // Decoded with EPriority.get.
            return EPriority.get(Integer.parseInt(priority));
        }

        /**
         * 機能：優先順位を設定
         * @param priority 優先順位。
         */
        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.lowbattery_priority_key),
                    String.valueOf(priority.getValue())
            ).apply();
        }

        /**
         * 機能：閾値を取得
         * @return 保存されている閾値レベル。
         */
        public ELowThreshold getThreshold() {
            String thresholdIndex = m_SharedPref.getString(
                    m_Context.getString(R.string.lowbattery_threshold_key),
                    m_Context.getString(R.string.lowbattery_threshold_defaultvalue)
            );
            // Ordinal lookup into ELowThreshold, a separate enum from the charged threshold, so
            // the two saved numbers are not comparable.
            return ELowThreshold.values()[Integer.parseInt(thresholdIndex)];
        }

        /**
         * 機能：閾値を設定
         * @param threshold 閾値レベル。
         */
        public void setThreshold(ELowThreshold threshold) {
            // Saves the ELowThreshold ordinal as a string.
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.lowbattery_threshold_key),
                    String.valueOf(threshold.ordinal())
            ).apply();
        }
    }

    //endregion


	public class VerizonMessages {
		/**
		 * Falls back to false. Besides the LED settings, this messaging group keeps an icon color,
		 * an icon custom color, an icon location and a wake-screen flag. Its LED custom color
		 * falls back to color_map_orange_default.
		 */
		public boolean isEnabled() {
			return m_SharedPref.getBoolean(m_Context
					.getString(R.string.verizonmessages_enable_key), false);
		}
		
		public void setEnabled(boolean enable) {
			m_SharedPref
					.edit()
					.putBoolean(
							m_Context
									.getString(R.string.verizonmessages_enable_key),
							enable).apply();
		}
		
		/**
		 * Ordinal lookup into EFlashRate.values() under this group's flash-rate key.
		 */
		public EFlashRate getFlashRate() {
			String flashRateIndex = m_SharedPref
					.getString(m_Context
							.getString(R.string.verizonmessages_flashrate_key),
							m_Context
									.getString(R.string.verizonmessages_flashrate_defaultvalue));
			return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
		}
		
		public void setFlashRate(EFlashRate flashRate) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.verizonmessages_flashrate_key),
							String.valueOf(flashRate.ordinal())).apply();
		}
		
		/**
		 * Ordinal lookup into EColor.values() for the LED color.
		 */
		public EColor getColor() {
			String colorIndex = m_SharedPref
					.getString(m_Context.getString(R.string.verizonmessages_color_key),
							m_Context
									.getString(R.string.verizonmessages_color_defaultvalue));
			return EColor.values()[Integer.parseInt(colorIndex)];
		}
		
		public void setColor(EColor color) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.verizonmessages_color_key),
							String.valueOf(color.ordinal())).apply();
		}
		
		/**
		 * Raw LED custom-color string falling back to the orange resource.
		 */
		public String getCustomColor() {
			return m_SharedPref.getString(m_Context.getString(R.string.verizonmessages_custom_color_key), m_Context.getString(R.string.color_map_orange_default));
		}
		
		public void setCustomColor(String hexColorCode) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.verizonmessages_custom_color_key),
							hexColorCode).apply();
		}
		
		/**
		 * The icon color is a second EColor setting, independent of the LED color. It falls back
		 * to the icon_color_defaultvalue resource, which every group with an icon color shares.
		 */
		public EColor getIconColor() {
			String colorIndex = m_SharedPref
					.getString(m_Context.getString(R.string.verizonmessages_icon_color_key),
							m_Context
									.getString(R.string.icon_color_defaultvalue));
			return EColor.values()[Integer.parseInt(colorIndex)];
		}
		
		public void setIconColor(EColor color) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.verizonmessages_icon_color_key),
							String.valueOf(color.ordinal())).apply();
		}
		
		/**
		 * The icon custom color is stored apart from the LED custom color and falls back to white.
		 */
		public String getIconCustomColor() {
			return m_SharedPref.getString(m_Context.getString(R.string.verizonmessages_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
		}
		
		public void setIconCustomColor(String hexColorCode) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.verizonmessages_icon_custom_color_key),
							hexColorCode).apply();
		}
		
		/**
		 * Ordinal lookup into EIconLocation.values().
		 */
		public EIconLocation getIconLocation() {
			String locationIndex = m_SharedPref
					.getString(m_Context.getString(R.string.verizonmessages_iconloc_key),
							m_Context.getString(R.string.verizonmessages_iconloc_defaultvalue));
			return EIconLocation.values()[Integer.parseInt(locationIndex)];
		}
		
		public void setIconLocation(EIconLocation iconLocation) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.verizonmessages_iconloc_key),
							String.valueOf(iconLocation.ordinal())).apply();
		}
		
		/**
		 * Decoded with EPriority.get from the stored getValue() number.
		 */
		public EPriority getPriority() {
			String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.verizonmessages_priority_key), 
						m_Context.getString(R.string.priority_defaultvalue));
			
			return EPriority.get(Integer.parseInt(priorityValue));
		}
		
		public void setPriority(EPriority priority) {
			m_SharedPref.edit().putString(m_Context.getString(R.string.verizonmessages_priority_key),
					String.valueOf(priority.getValue())).apply();
		}

		/**
		 * The default is computed from Build on each call. It is true only when SDK_INT equals
		 * Build.VERSION_CODES.M exactly and the manufacturer string matches the named one,
		 * ignoring case. Any saved value overrides it. For example, on an SDK 24 device from that
		 * maker the default is false.
		 */
		public boolean isWakeScreenEnabled() {
			boolean wakeScreen = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("samsung");
			
			return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_verizonmessages_key), wakeScreen);
		}
		
		public void setWakeScreenEnabled(boolean enable) {
			m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_verizonmessages_key), enable).apply();
		}
	}

	/**
	 * Same settings as the previous messaging group under this group's own keys. Enabled falls
	 * back to false and the LED custom color to orange.
	 */
	public class TextraSms {
		public boolean isEnabled() {
			return m_SharedPref.getBoolean(m_Context
					.getString(R.string.textrasms_enable_key), false);
		}
		
		public void setEnabled(boolean enable) {
			m_SharedPref
					.edit()
					.putBoolean(
							m_Context
									.getString(R.string.textrasms_enable_key),
							enable).apply();
		}
		
		/**
		 * Ordinal lookup into EFlashRate.values().
		 */
		public EFlashRate getFlashRate() {
			String flashRateIndex = m_SharedPref
					.getString(m_Context
							.getString(R.string.textrasms_flashrate_key),
							m_Context
									.getString(R.string.textrasms_flashrate_defaultvalue));
			return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
		}
		
		public void setFlashRate(EFlashRate flashRate) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.textrasms_flashrate_key),
							String.valueOf(flashRate.ordinal())).apply();
		}
		
		public EColor getColor() {
			String colorIndex = m_SharedPref
					.getString(m_Context.getString(R.string.textrasms_color_key),
							m_Context
									.getString(R.string.textrasms_color_defaultvalue));
			return EColor.values()[Integer.parseInt(colorIndex)];
		}
		
		public void setColor(EColor color) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.textrasms_color_key),
							String.valueOf(color.ordinal())).apply();
		}
		
		public String getCustomColor() {
			return m_SharedPref.getString(m_Context.getString(R.string.textrasms_custom_color_key), m_Context.getString(R.string.color_map_orange_default));
		}
		
		public void setCustomColor(String hexColorCode) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.textrasms_custom_color_key),
							hexColorCode).apply();
		}
		
		/**
		 * Icon color falling back to the shared icon_color_defaultvalue resource.
		 */
		public EColor getIconColor() {
			String colorIndex = m_SharedPref
					.getString(m_Context.getString(R.string.textrasms_icon_color_key),
							m_Context
									.getString(R.string.icon_color_defaultvalue));
			return EColor.values()[Integer.parseInt(colorIndex)];
		}
		
		public void setIconColor(EColor color) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.textrasms_icon_color_key),
							String.valueOf(color.ordinal())).apply();
		}
		
		public String getIconCustomColor() {
			return m_SharedPref.getString(m_Context.getString(R.string.textrasms_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
		}
		
		public void setIconCustomColor(String hexColorCode) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.textrasms_icon_custom_color_key),
							hexColorCode).apply();
		}
		
		/**
		 * Ordinal lookup into EIconLocation.values().
		 */
		public EIconLocation getIconLocation() {
			String locationIndex = m_SharedPref
					.getString(m_Context.getString(R.string.textrasms_iconloc_key),
							m_Context.getString(R.string.textrasms_iconloc_defaultvalue));
			return EIconLocation.values()[Integer.parseInt(locationIndex)];
		}
		
		public void setIconLocation(EIconLocation iconLocation) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.textrasms_iconloc_key),
							String.valueOf(iconLocation.ordinal())).apply();
		}
		
		/**
		 * Decoded with EPriority.get.
		 */
		public EPriority getPriority() {
			String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.textrasms_priority_key), 
						m_Context.getString(R.string.priority_defaultvalue));
			
			return EPriority.get(Integer.parseInt(priorityValue));
		}
		
		public void setPriority(EPriority priority) {
			m_SharedPref.edit().putString(m_Context.getString(R.string.textrasms_priority_key),
					String.valueOf(priority.getValue())).apply();
		}

		/**
		 * Falls back to true only on SDK M with a case-insensitive manufacturer match; a saved
		 * value always wins.
		 */
		public boolean isWakeScreenEnabled() {
			boolean wakeScreen = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("samsung");
			
			return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_textrasms_key), wakeScreen);
		}
		
		public void setWakeScreenEnabled(boolean enable) {
			m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_textrasms_key), enable).apply();
		}		
	}

	/**
	 * Same settings again under this group's own keys. Enabled falls back to false and the LED
	 * custom color to orange.
	 */
	public class ChompSms {
		public boolean isEnabled() {
			return m_SharedPref.getBoolean(m_Context
					.getString(R.string.chompsms_enable_key), false);
		}
		
		public void setEnabled(boolean enable) {
			m_SharedPref
					.edit()
					.putBoolean(
							m_Context
									.getString(R.string.chompsms_enable_key),
							enable).apply();
		}
		
		/**
		 * Ordinal lookup into EFlashRate.values().
		 */
		public EFlashRate getFlashRate() {
			String flashRateIndex = m_SharedPref
					.getString(m_Context
							.getString(R.string.chompsms_flashrate_key),
							m_Context
									.getString(R.string.chompsms_flashrate_defaultvalue));
			return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
		}
		
		public void setFlashRate(EFlashRate flashRate) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.chompsms_flashrate_key),
							String.valueOf(flashRate.ordinal())).apply();
		}
		
		public EColor getColor() {
			String colorIndex = m_SharedPref
					.getString(m_Context.getString(R.string.chompsms_color_key),
							m_Context
									.getString(R.string.chompsms_color_defaultvalue));
			return EColor.values()[Integer.parseInt(colorIndex)];
		}
		
		public void setColor(EColor color) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.chompsms_color_key),
							String.valueOf(color.ordinal())).apply();
		}
		
		public String getCustomColor() {
			return m_SharedPref.getString(m_Context.getString(R.string.chompsms_custom_color_key), m_Context.getString(R.string.color_map_orange_default));
		}
		
		public void setCustomColor(String hexColorCode) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.chompsms_custom_color_key),
							hexColorCode).apply();
		}
		
		/**
		 * Icon color falling back to the shared icon default.
		 */
		public EColor getIconColor() {
			String colorIndex = m_SharedPref
					.getString(m_Context.getString(R.string.chompsms_icon_color_key),
							m_Context
									.getString(R.string.icon_color_defaultvalue));
			return EColor.values()[Integer.parseInt(colorIndex)];
		}
		
		public void setIconColor(EColor color) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.chompsms_icon_color_key),
							String.valueOf(color.ordinal())).apply();
		}
		
		public String getIconCustomColor() {
			return m_SharedPref.getString(m_Context.getString(R.string.chompsms_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
		}
		
		public void setIconCustomColor(String hexColorCode) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.chompsms_icon_custom_color_key),
							hexColorCode).apply();
		}
		
		/**
		 * Ordinal lookup into EIconLocation.values().
		 */
		public EIconLocation getIconLocation() {
			String locationIndex = m_SharedPref
					.getString(m_Context.getString(R.string.chompsms_iconloc_key),
							m_Context.getString(R.string.chompsms_iconloc_defaultvalue));
			return EIconLocation.values()[Integer.parseInt(locationIndex)];
		}
		
		public void setIconLocation(EIconLocation iconLocation) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.chompsms_iconloc_key),
							String.valueOf(iconLocation.ordinal())).apply();
		}
		
		/**
		 * Decoded with EPriority.get.
		 */
		public EPriority getPriority() {
			String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.chompsms_priority_key), 
						m_Context.getString(R.string.priority_defaultvalue));
			
			return EPriority.get(Integer.parseInt(priorityValue));
		}
		
		public void setPriority(EPriority priority) {
			m_SharedPref.edit().putString(m_Context.getString(R.string.chompsms_priority_key),
					String.valueOf(priority.getValue())).apply();
		}

		/**
		 * Device-based default that a saved value overrides, computed as in the other groups.
		 */
		public boolean isWakeScreenEnabled() {
			boolean wakeScreen = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("samsung");
			
			return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_chompsms_key), wakeScreen);
		}
		
		public void setWakeScreenEnabled(boolean enable) {
			m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_chompsms_key), enable).apply();
		}		
	}

	/**
	 * Same settings under this group's own keys. Enabled falls back to false and the LED custom
	 * color to orange.
	 */
	public class HandcentSms {
		public boolean isEnabled() {
			return m_SharedPref.getBoolean(m_Context
					.getString(R.string.handcentsms_enable_key), false);
		}
		
		public void setEnabled(boolean enable) {
			m_SharedPref
					.edit()
					.putBoolean(
							m_Context
									.getString(R.string.handcentsms_enable_key),
							enable).apply();
		}
		
		/**
		 * Ordinal lookup into EFlashRate.values().
		 */
		public EFlashRate getFlashRate() {
			String flashRateIndex = m_SharedPref
					.getString(m_Context
							.getString(R.string.handcentsms_flashrate_key),
							m_Context
									.getString(R.string.handcentsms_flashrate_defaultvalue));
			return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
		}
		
		public void setFlashRate(EFlashRate flashRate) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.handcentsms_flashrate_key),
							String.valueOf(flashRate.ordinal())).apply();
		}
		
		public EColor getColor() {
			String colorIndex = m_SharedPref
					.getString(m_Context.getString(R.string.handcentsms_color_key),
							m_Context
									.getString(R.string.handcentsms_color_defaultvalue));
			return EColor.values()[Integer.parseInt(colorIndex)];
		}
		
		public void setColor(EColor color) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.handcentsms_color_key),
							String.valueOf(color.ordinal())).apply();
		}
		
		public String getCustomColor() {
			return m_SharedPref.getString(m_Context.getString(R.string.handcentsms_custom_color_key), m_Context.getString(R.string.color_map_orange_default));
		}
		
		public void setCustomColor(String hexColorCode) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.handcentsms_custom_color_key),
							hexColorCode).apply();
		}
		
		/**
		 * Icon color falling back to the shared icon default.
		 */
		public EColor getIconColor() {
			String colorIndex = m_SharedPref
					.getString(m_Context.getString(R.string.handcentsms_icon_color_key),
							m_Context
									.getString(R.string.icon_color_defaultvalue));
			return EColor.values()[Integer.parseInt(colorIndex)];
		}
		
		public void setIconColor(EColor color) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.handcentsms_icon_color_key),
							String.valueOf(color.ordinal())).apply();
		}
		
		public String getIconCustomColor() {
			return m_SharedPref.getString(m_Context.getString(R.string.handcentsms_icon_custom_color_key), m_Context.getString(R.string.color_map_white_default));
		}
		
		public void setIconCustomColor(String hexColorCode) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.handcentsms_icon_custom_color_key),
							hexColorCode).apply();
		}
		
		/**
		 * Ordinal lookup into EIconLocation.values().
		 */
		public EIconLocation getIconLocation() {
			String locationIndex = m_SharedPref
					.getString(m_Context.getString(R.string.handcentsms_iconloc_key),
							m_Context.getString(R.string.handcentsms_iconloc_defaultvalue));
			return EIconLocation.values()[Integer.parseInt(locationIndex)];
		}
		
		public void setIconLocation(EIconLocation iconLocation) {
			m_SharedPref
					.edit()
					.putString(
							m_Context
									.getString(R.string.handcentsms_iconloc_key),
							String.valueOf(iconLocation.ordinal())).apply();
		}
		
		/**
		 * Decoded with EPriority.get.
		 */
		public EPriority getPriority() {
			String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.handcentsms_priority_key), 
						m_Context.getString(R.string.priority_defaultvalue));
			
			return EPriority.get(Integer.parseInt(priorityValue));
		}
		
		public void setPriority(EPriority priority) {
			m_SharedPref.edit().putString(m_Context.getString(R.string.handcentsms_priority_key),
					String.valueOf(priority.getValue())).apply();
		}

		/**
		 * Device-based wake-screen default that a saved value overrides.
		 */
		public boolean isWakeScreenEnabled() {
			boolean wakeScreen = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("samsung");
			
			return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_handcentsms_key), wakeScreen);
		}
		
		public void setWakeScreenEnabled(boolean enable) {
			m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_handcentsms_key), enable).apply();
		}		
	}



    /**
     * Same settings under this group's own keys. Enabled falls back to false and the LED custom
     * color to orange.
     */
    public class GoSms {
        
        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.gosmspro_enable_key), false);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.gosmspro_enable_key), enable).apply();
        }

        /////////////////////////// FLASH RATE /////////////////////////////////
        public EFlashRate getFlashRate() {
            // Ordinal lookup into EFlashRate.values().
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
            // Icon color falling back to the shared icon default.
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
            // Ordinal lookup into EIconLocation.values().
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
            // Decoded with EPriority.get.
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
            // Written as an if block, but it gives the same default as the one-expression form in
            // the earlier groups.
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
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

    /**
     * Same settings under this group's own keys, but the LED custom color falls back to a
     * group-specific *_custom_color_code resource instead of a shared color_map_*_default.
     */
    public class Line {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.line_enable_key), false);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.line_enable_key), enable).apply();
        }

        /////////////////////////// FLASH RATE /////////////////////////////////
        public EFlashRate getFlashRate() {
            // Ordinal lookup into EFlashRate.values().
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

        /**
         * Falls back to the group-specific color-code resource, not to a color-map default.
         */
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
            // Icon color falling back to the shared icon default.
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
            // Ordinal lookup into EIconLocation.values().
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
            // Decoded with EPriority.get.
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
            // Default true only on SDK M with the case-insensitive manufacturer match; a saved
            // value overrides it.
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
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

    /**
     * Same settings under this group's own keys; the LED custom color falls back to a
     * group-specific color-code resource.
     */
    public class Bbm {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.bbm_enable_key), false);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.bbm_enable_key), enable).apply();
        }

        /////////////////////////// FLASH RATE /////////////////////////////////
        public EFlashRate getFlashRate() {
            // Ordinal lookup into EFlashRate.values().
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

        /**
         * Falls back to a group-specific color-code resource.
         */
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
            // Icon color falling back to the shared icon default.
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
            // Ordinal lookup into EIconLocation.values().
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
            // Decoded with EPriority.get.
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
            // Device-based default that a saved value overrides.
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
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

    /**
     * Same settings under this group's own keys; the LED custom color falls back to a
     * group-specific color-code resource.
     */
    public class WhatsApp {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.whatsapp_enable_key), false);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.whatsapp_enable_key), enable).apply();
        }

        /////////////////////////// FLASH RATE /////////////////////////////////
        public EFlashRate getFlashRate() {
            // Ordinal lookup into EFlashRate.values().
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

        /**
         * Falls back to a group-specific color-code resource.
         */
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
            // Icon color falling back to the shared icon default.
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
            // Ordinal lookup into EIconLocation.values().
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
            // Decoded with EPriority.get.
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
            // Device-based default that a saved value overrides.
            boolean wakeScreenDefault = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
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


    /**
     * Same settings under this group's own keys. Enabled falls back to false and the LED custom
     * color to color_map_cyan_default.
     */
    public class Twitter {

        public boolean isEnabled () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.twitter_enable_key), false);
        }

        public void setEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.twitter_enable_key), enable).apply ();
        }

        /**
         * The fully qualified java.lang.Integer behaves the same as the plain Integer used
         * elsewhere; this is the same ordinal lookup.
         */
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

        /**
         * Raw string falling back to the cyan resource.
         */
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

        /**
         * Icon color falling back to the shared icon default.
         */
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

        /**
         * Ordinal lookup into EIconLocation.values().
         */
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

        /**
         * Decoded with EPriority.get.
         */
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

        /**
         * The nested ifs give the same default as the single-expression form: true only for SDK M
         * with the manufacturer match.
         */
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

    /**
     * Same settings under this group's own keys. Enabled falls back to false and the LED custom
     * color to cyan.
     */
    public class Messenger {

        public boolean isEnabled () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.messenger_enable_key), false);
        }

        public void setEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.messenger_enable_key), enable).apply ();
        }

        /**
         * Ordinal lookup into EFlashRate.values().
         */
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

        /**
         * Raw string falling back to the cyan resource.
         */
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

        /**
         * Icon color falling back to the shared icon default.
         */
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

        /**
         * Ordinal lookup into EIconLocation.values().
         */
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

        /**
         * Decoded with EPriority.get.
         */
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

        /**
         * Device-based default that a saved value overrides.
         */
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

    /**
     * Same settings under this group's own keys. Enabled falls back to false and the LED custom
     * color to cyan.
     */
    public class Facebook {

        public boolean isEnabled () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.facebook_enable_key), false);
        }

        public void setEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.facebook_enable_key), enable).apply ();
        }

        /**
         * Ordinal lookup into EFlashRate.values().
         */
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

        /**
         * Raw string falling back to the cyan resource.
         */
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

        /**
         * Icon color falling back to the shared icon default.
         */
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

        /**
         * Ordinal lookup into EIconLocation.values().
         */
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

        /**
         * Decoded with EPriority.get.
         */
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

        /**
         * Device-based default that a saved value overrides.
         */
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

    /**
     * Same settings under email_* keys, plus an allow-recreate flag. Enabled falls back to false
     * and the LED custom color to color_map_purple_default.
     */
    public class Email {

        public boolean isEnabled () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.email_enable_key), false);
        }

        public void setEnabled (boolean enable) {
            m_SharedPref.edit ().putBoolean (m_Context.getString (R.string.email_enable_key), enable).apply ();
        }

        /**
         * Ordinal lookup into EFlashRate.values() under the email key.
         */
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

        /**
         * Raw string falling back to the purple resource.
         */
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

        /**
         * Icon color falling back to the shared icon default.
         */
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

        /**
         * Falls back to false; only setAllowRecreate in this group writes it.
         */
        public boolean isAllowRecreate () {
            return m_SharedPref.getBoolean (m_Context.getString (R.string.email_allow_recreate_key), false);
        }

        public void setAllowRecreate (boolean allow) {
            m_SharedPref.edit ()
                .putBoolean (m_Context.getString (R.string.email_allow_recreate_key), allow)
                .apply ();
        }

        /**
         * Ordinal lookup into EIconLocation.values().
         */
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

        /**
         * Decoded with EPriority.get.
         */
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

        /**
         * Device-based default that a saved value overrides.
         */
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


    //
    // Fields.
    //

    //
    // Google Now service settings.
    //
    public class GoogleNow {

        /**
         * Getter. Default value: not enabled.
         */
        public boolean isEnabled() {
            // Read through the outer m_SharedPref. Like the messaging groups, this group keeps
            // icon color, icon location and wake-screen settings, and it adds an allow-recreate
            // flag.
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
            // A non-numeric string throws NumberFormatException here, before the array lookup.
            int value = Integer.parseInt(rateIndex);
            // An index beyond EFlashRate's last constant throws ArrayIndexOutOfBoundsException;
            // there is no fallback.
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
            // Parsed before the lookup, so a stored "3" gives EColor.values()[3].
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
            // Icon color parsed the same way, from the shared icon default when nothing is saved.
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
            // Stored index into EIconLocation.values().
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
            // The parsed number goes to EPriority.get, so it must be the priority value saved by
            // setPriority.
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
            // Both parts of the test must hold, so an SDK M device from another maker gets false.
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
            // The ternary gives the negation of the version test. For example, SDK_INT 17 gives a
            // default of true, and 18 or higher gives false. A saved value overrides either.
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
            // A non-numeric flash-rate string throws here.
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
            // Parsed color index used directly as the EColor array index.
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
            // Icon color index parsed from the saved value or the shared icon default.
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
            // Stored index into EIconLocation.values().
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
            // Passed to EPriority.get as the stored getValue() number.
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
            // True only when both the SDK and manufacturer tests hold.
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
            // Settings under reminder_* keys. The LED custom color falls back to
            // color_map_blue_default, the same resource BluetoothOn uses.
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
            // A non-numeric stored value throws NumberFormatException.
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
            // Parsed index into EColor.values().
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
            // Icon color index parsed from the saved value or the shared icon default.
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
            // Stored index into EIconLocation.values().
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
            // Passed to EPriority.get.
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
            // True only when both the SDK and manufacturer tests hold; a saved value overrides it.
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
            // Falls back to the same pink resource as NfcOn for the LED custom color, and keeps an
            // allow-recreate flag like Email.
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
            // A non-numeric stored value throws NumberFormatException.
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
            // Parsed index into EColor.values().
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
            // Icon color index parsed from the saved value or the shared icon default.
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
            // Stored index into EIconLocation.values().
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
            // Passed to EPriority.get.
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
            // True only when both the SDK and manufacturer tests hold.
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





    /**
     * Settings under mms_* keys. Enabled falls back to true and the LED custom color to
     * color_map_yellow_default. This group has no icon location or allow-recreate setting.
     */
    public class Mms {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.mms_enable_key), true);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.mms_enable_key), enable).apply();
        }

        public EFlashRate getFlashRate() {
            // Ordinal lookup into EFlashRate.values() under the MMS key.
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.mms_flashrate_key), m_Context.getString(R.string.mms_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            // Ordinal lookup into EColor.values().
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.mms_color_key), m_Context.getString(R.string.mms_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            // Raw string falling back to the yellow resource.
            return m_SharedPref.getString(m_Context.getString(R.string.mms_custom_color_key), m_Context.getString(R.string.color_map_yellow_default));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_custom_color_key), hexColorCode).apply();
        }

        public EColor getIconColor() {
            // Icon color falling back to the shared icon default.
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
            // Decoded with EPriority.get.
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.mms_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.mms_priority_key), String.valueOf(priority.getValue())).apply();
        }

        public boolean isWakeScreenEnabled() {
            // Device-based default that a saved value overrides.
            boolean wakeScreenDefault = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("samsung");
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_mms_key), wakeScreenDefault);
        }

        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_mms_key), enable).apply();
        }
    }


    /**
     * Settings under message_* keys. Enabled falls back to true and the LED custom color to
     * orange. This group also keeps an EFiltering setting.
     */
    public class Message {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.message_enable_key), true);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.message_enable_key), enable).apply();
        }

        public EFlashRate getFlashRate() {
            // Ordinal lookup into EFlashRate.values() under the message key.
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.message_flashrate_key), m_Context.getString(R.string.message_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            // Ordinal lookup into EColor.values().
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.message_color_key), m_Context.getString(R.string.message_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            // Raw string falling back to the orange resource.
            return m_SharedPref.getString(m_Context.getString(R.string.message_custom_color_key), m_Context.getString(R.string.color_map_orange_default));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_custom_color_key), hexColorCode).apply();
        }

        public EColor getIconColor() {
            // Icon color falling back to the shared icon default.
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
            // Ordinal lookup into EFiltering.values(), so reordering that enum changes saved
            // filtering choices.
            String filteringIndex = m_SharedPref.getString(m_Context.getString(R.string.message_filtering_key), m_Context.getString(R.string.message_filtering_defaultvalue));
            return EFiltering.values()[Integer.parseInt(filteringIndex)];
        }

        public void setFiltering(EFiltering filtering) {
            // Saves the EFiltering ordinal as a string.
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_filtering_key), String.valueOf(filtering.ordinal())).apply();
        }

        public EIconLocation getIconLocation() {
            // Ordinal lookup into EIconLocation.values().
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.message_iconloc_key), m_Context.getString(R.string.message_iconloc_defaultvalue));
            return EIconLocation.values()[Integer.parseInt(locationIndex)];
        }

        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_iconloc_key), String.valueOf(iconLocation.ordinal())).apply();
        }

        public EPriority getPriority() {
            // Decoded with EPriority.get.
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.message_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.message_priority_key), String.valueOf(priority.getValue())).apply();
        }

        public boolean isWakeScreenEnabled() {
            // Device-based default that a saved value overrides.
            boolean wakeScreenDefault = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("samsung");
            return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_message_key), wakeScreenDefault);
        }

        public void setWakeScreenEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_message_key), enable).apply();
        }
    }


    /**
     * Settings under misscall_* keys. Enabled falls back to true and the LED custom color to
     * color_map_green_default. This group has no wake-screen setting.
     */
    public class MissedCall {

        public boolean isEnabled() {
            return m_SharedPref.getBoolean(m_Context.getString(R.string.misscall_enable_key), true);
        }

        public void setEnabled(boolean enable) {
            m_SharedPref.edit().putBoolean(m_Context.getString(R.string.misscall_enable_key), enable).apply();
        }

        public EFlashRate getFlashRate() {
            // Ordinal lookup into EFlashRate.values() under the missed-call key.
            String flashRateIndex = m_SharedPref.getString(m_Context.getString(R.string.misscall_flashrate_key), m_Context.getString(R.string.misscall_flashrate_defaultvalue));
            return EFlashRate.values()[Integer.parseInt(flashRateIndex)];
        }

        public void setFlashRate(EFlashRate flashRate) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_flashrate_key), String.valueOf(flashRate.ordinal())).apply();
        }

        public EColor getColor() {
            // Ordinal lookup into EColor.values().
            String colorIndex = m_SharedPref.getString(m_Context.getString(R.string.misscall_color_key), m_Context.getString(R.string.misscall_color_defaultvalue));
            return EColor.values()[Integer.parseInt(colorIndex)];
        }

        public void setColor(EColor color) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_color_key), String.valueOf(color.ordinal())).apply();
        }

        public String getCustomColor() {
            // Raw string falling back to the green resource.
            return m_SharedPref.getString(m_Context.getString(R.string.misscall_custom_color_key), m_Context.getString(R.string.color_map_green_default));
        }

        public void setCustomColor(String hexColorCode) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_custom_color_key), hexColorCode).apply();
        }

        public EColor getIconColor() {
            // Icon color falling back to the shared icon default.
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
            // Ordinal lookup into EIconLocation.values().
            String locationIndex = m_SharedPref.getString(m_Context.getString(R.string.misscall_iconloc_key), m_Context.getString(R.string.misscall_iconloc_defaultvalue));
            return EIconLocation.values()[Integer.parseInt(locationIndex)];
        }

        public void setIconLocation(EIconLocation iconLocation) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_iconloc_key), String.valueOf(iconLocation.ordinal())).apply();
        }

        public EPriority getPriority() {
            // Decoded with EPriority.get.
            String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.misscall_priority_key), m_Context.getString(R.string.priority_defaultvalue));
            return EPriority.get(Integer.parseInt(priorityValue));
        }

        public void setPriority(EPriority priority) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.misscall_priority_key), String.valueOf(priority.getValue())).apply();
        }
    }


    /**
     * Unlike the group classes, these getters return parsed int colors. Each one validates the
     * stored hex text with ColorUtil.isHexColorValid and uses a fixed ARGB literal when the check
     * fails.
     */
    public class ColorMapping {

        /**
         * Adds a '#' before parsing, so values are meant to be saved as bare hex digits.
         * Color.parseColor accepts "#RRGGBB" and "#AARRGGBB". If isHexColorValid rejects the saved
         * string, the literal fallback is returned instead of an exception being thrown.
         */
        public int getRed() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_red_key), m_Context.getString(R.string.color_map_red_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFFFF0000;
        }

        /**
         * Saves the string unchecked, and validation happens only in getRed. A bad value therefore
         * stays stored and is replaced by the fallback on every read.
         */
        public void setRed(String red) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_red_key), red).apply();
        }

        /**
         * Same validate-then-parse flow as getRed, with its own key, resource default and fallback
         * literal.
         */
        public int getOrange() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_orange_key), m_Context.getString(R.string.color_map_orange_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFFFF6000;
        }

        /**
         * Saves the raw string; getOrange validates it on read.
         */
        public void setOrange(String orange) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_orange_key), orange).apply();
        }

        /**
         * Validate-then-parse, as in getRed, for the yellow entry.
         */
        public int getYellow() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_yellow_key), m_Context.getString(R.string.color_map_yellow_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFFFFFF00;
        }

        /**
         * Saves the raw string; getYellow validates it on read.
         */
        public void setYellow(String yellow) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_yellow_key), yellow).apply();
        }

        /**
         * Validate-then-parse for the green entry. Its resource default is also the fallback for
         * the BatteryCharged and MissedCall custom colors.
         */
        public int getGreen() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_green_key), m_Context.getString(R.string.color_map_green_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFF00FF00;
        }

        /**
         * Saves the raw string; getGreen validates it on read.
         */
        public void setGreen(String green) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_green_key), green).apply();
        }

        /**
         * Validate-then-parse for the blue entry.
         */
        public int getBlue() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_blue_key), m_Context.getString(R.string.color_map_blue_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFF0000FF;
        }

        /**
         * Saves the raw string; getBlue validates it on read.
         */
        public void setBlue(String blue) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_blue_key), blue).apply();
        }

        /**
         * Validate-then-parse for the pink entry.
         */
        public int getPink() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_pink_key), m_Context.getString(R.string.color_map_pink_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFFFF00FF;
        }

        /**
         * Saves the raw string; getPink validates it on read.
         */
        public void setPink(String pink) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_pink_key), pink).apply();
        }

        /**
         * Validate-then-parse for the purple entry.
         */
        public int getPurple() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_purple_key), m_Context.getString(R.string.color_map_purple_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFF6300FF;
        }

        /**
         * Saves the raw string; getPurple validates it on read.
         */
        public void setPurple(String purple) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_purple_key), purple).apply();
        }

        /**
         * Validate-then-parse for the white entry. Its resource default is the fallback for many
         * groups' custom and icon custom colors.
         */
        public int getWhite() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_white_key), m_Context.getString(R.string.color_map_white_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFFFFFFFF;
        }

        /**
         * Saves the raw string; getWhite validates it on read.
         */
        public void setWhite(String white) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_white_key), white).apply();
        }

        /**
         * Validate-then-parse for the cyan entry.
         */
        public int getCyan() {
            String color = m_SharedPref.getString(m_Context.getString(R.string.color_map_cyan_key), m_Context.getString(R.string.color_map_cyan_default));
            return ColorUtil.isHexColorValid(color) ? Color.parseColor("#" + color) : 0xFF00FFFF;
        }

        /**
         * Saves the raw string; getCyan validates it on read.
         */
        public void setCyan(String cyan) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.color_map_cyan_key), cyan).apply();
        }
    }
}
