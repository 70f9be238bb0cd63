package com.dramevel.lightmanager.shared.views.setting;
import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.views.colorpicker.ColorPickerPreference;
import java.util.Objects;
import org.json.JSONObject;

public class CSettingFragment
	extends PreferenceFragment
	implements ISettingContract.View
{
	private CSharedPref m_SharedPref;

	private ISettingContract.Presenter m_Presenter;

	private Context m_Context;

	private SwitchPreference m_SpAllowRecreate;
	private SwitchPreference m_SpPersonalEmail;
	private ListPreference m_LpSettingColor;
	private ColorPickerPreference m_CppSettingCustomColor;
	private ListPreference m_LpSettingFlashRate;
	private ListPreference m_LpSettingFiltering;
	private ListPreference m_LpBatteryLowThreshold;
	private ListPreference m_LpBatteryChargedThreshold;

	private ListPreference m_LpSettingIconLocation;
	private ListPreference m_LpSettingIconColor;
	private ColorPickerPreference m_CppSettingIconCustomColor;

	private ColorBoxPreference m_CbpSettingBy;
	private PreferenceScreen m_PsSettingTriggerCondition;
	private SwitchPreference m_SpSettingInvert;

	private ListPreference m_LpSettingPriority;

	private PreferenceScreen m_PsSettingTest;

	private PreferenceCategory m_PcSettingNotificationBy;

	// Enables or disables the setting controls according to the stored state of the selected application.
	private void setSettingEnabled(String callerName) {

		boolean bEnabled = true;
		boolean bUseCustomColor = false;
		boolean bUseIconCustomColor = false;

		int colorIndex = 0;
		int iconColorIndex = 0;
		switch (m_Presenter.getApplication()) {
			case MISSED_CALL:
				CSharedPref.MissedCall missedCall = Objects.requireNonNull(m_SharedPref).new MissedCall();
				bEnabled = missedCall.isEnabled();
				bUseCustomColor = bEnabled && missedCall.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && missedCall.getIconColor() == EColor.CUSTOM;
				break;
			case MESSAGE:
				CSharedPref.Message message = Objects.requireNonNull(m_SharedPref).new Message();
				bEnabled = message.isEnabled();
				bUseCustomColor = bEnabled && message.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && message.getIconColor() == EColor.CUSTOM;
				break;
			case MMS:
				CSharedPref.Mms mms = Objects.requireNonNull(m_SharedPref).new Mms();
				bEnabled = mms.isEnabled();
				bUseCustomColor = bEnabled && mms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && mms.getIconColor() == EColor.CUSTOM;
				break;
			case GMAIL:
				CSharedPref.Gmail gmail = Objects.requireNonNull(m_SharedPref).new Gmail();
				bEnabled = gmail.isEnabled();
				bUseCustomColor = bEnabled && gmail.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && gmail.getIconColor() == EColor.CUSTOM;
				break;
			case CALENDAR:
				CSharedPref.Calendar calendar = Objects.requireNonNull(m_SharedPref).new Calendar();
				bEnabled = calendar.isEnabled();
				bUseCustomColor = bEnabled && calendar.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && calendar.getIconColor() == EColor.CUSTOM;
				break;
			case HANGOUTS:
				CSharedPref.Hangouts hangouts = Objects.requireNonNull(m_SharedPref).new Hangouts();
				bEnabled = hangouts.isEnabled();
				bUseCustomColor = bEnabled && hangouts.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && hangouts.getIconColor() == EColor.CUSTOM;
				break;
			case GOOGLE_NOW:
				CSharedPref.GoogleNow googleNow = Objects.requireNonNull(m_SharedPref).new GoogleNow();
				bEnabled = googleNow.isEnabled();
				bUseCustomColor = bEnabled && googleNow.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && googleNow.getIconColor() == EColor.CUSTOM;
				break;
			case EMAIL:
				CSharedPref.Email email = Objects.requireNonNull(m_SharedPref).new Email();
				bEnabled = email.isEnabled();
				bUseCustomColor = bEnabled && email.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && email.getIconColor() == EColor.CUSTOM;
				break;
			case FACEBOOK:
				CSharedPref.Facebook facebook = Objects.requireNonNull(m_SharedPref).new Facebook();
				bEnabled = facebook.isEnabled();
				bUseCustomColor = bEnabled && facebook.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && facebook.getIconColor() == EColor.CUSTOM;
				break;
			case MESSENGER:
				CSharedPref.Messenger messenger = Objects.requireNonNull(m_SharedPref).new Messenger();
				bEnabled = messenger.isEnabled();
				bUseCustomColor = bEnabled && messenger.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && messenger.getIconColor() == EColor.CUSTOM;
				break;
			case TWITTER:
				CSharedPref.Twitter twitter = Objects.requireNonNull(m_SharedPref).new Twitter();
				bEnabled = twitter.isEnabled();
				bUseCustomColor = bEnabled && twitter.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && twitter.getIconColor() == EColor.CUSTOM;
				break;
			case WHATSAPP:
				CSharedPref.WhatsApp whatsApp = Objects.requireNonNull(m_SharedPref).new WhatsApp();
				bEnabled = whatsApp.isEnabled();
				bUseCustomColor = bEnabled && whatsApp.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && whatsApp.getIconColor() == EColor.CUSTOM;
				break;
			case BBM:
				CSharedPref.Bbm bbm = Objects.requireNonNull(m_SharedPref).new Bbm();
				bEnabled = bbm.isEnabled();
				bUseCustomColor = bEnabled && bbm.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && bbm.getIconColor() == EColor.CUSTOM;
				break;
			case LINE:
				CSharedPref.Line line = Objects.requireNonNull(m_SharedPref).new Line();
				bEnabled = line.isEnabled();
				bUseCustomColor = bEnabled && line.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && line.getIconColor() == EColor.CUSTOM;
				break;
			case GO_SMS:
				CSharedPref.GoSms goSms = Objects.requireNonNull(m_SharedPref).new GoSms();
				bEnabled = goSms.isEnabled();
				bUseCustomColor = bEnabled && goSms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && goSms.getIconColor() == EColor.CUSTOM;
				break;
			case HANDCENT_SMS:
				CSharedPref.HandcentSms handcentSms = Objects.requireNonNull(m_SharedPref).new HandcentSms();
				bEnabled = handcentSms.isEnabled();
				bUseCustomColor = bEnabled && handcentSms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && handcentSms.getIconColor() == EColor.CUSTOM;
				break;
			case CHOMP_SMS:
				CSharedPref.ChompSms chompSms = Objects.requireNonNull(m_SharedPref).new ChompSms();
				bEnabled = chompSms.isEnabled();
				bUseCustomColor = bEnabled && chompSms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && chompSms.getIconColor() == EColor.CUSTOM;
				break;
			case TEXTRA_SMS:
				CSharedPref.TextraSms textraSms = Objects.requireNonNull(m_SharedPref).new TextraSms();
				bEnabled = textraSms.isEnabled();
				bUseCustomColor = bEnabled && textraSms.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && textraSms.getIconColor() == EColor.CUSTOM;
				break;
			case VERIZON_MESSAGES:
				CSharedPref.VerizonMessages verizonMessages = Objects.requireNonNull(m_SharedPref).new VerizonMessages();
				bEnabled = verizonMessages.isEnabled();
				bUseCustomColor = bEnabled && verizonMessages.getColor() == EColor.CUSTOM;
				bUseIconCustomColor = bEnabled && verizonMessages.getIconColor() == EColor.CUSTOM;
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
					JSONObject addedApp = m_SharedPref.getAddedApp();
					JSONObject joApp = addedApp.getJSONObject(callerName);
					if (joApp != null) {
						bEnabled = joApp.getInt(getString(R.string.json_enable)) != 0;
						colorIndex = joApp.getInt(getString(R.string.json_color));
						bUseCustomColor = bEnabled && EColor.values()[colorIndex] == EColor.CUSTOM;

						iconColorIndex = Integer.parseInt(getString(R.string.icon_color_defaultvalue));
						try {
							iconColorIndex = joApp.getInt(getString(R.string.json_icon_color));
						} catch (Exception ignored) {
						}
						bUseIconCustomColor = bEnabled && EColor.values()[iconColorIndex] == EColor.CUSTOM;
					}
				} catch (Exception ignored) {
				}
				break;
			case BATTERY_LOW:
				CSharedPref.BatteryLow batteryLow = Objects.requireNonNull(m_SharedPref).new BatteryLow();
				bEnabled = batteryLow.isEnabled();
				bUseCustomColor = bEnabled && batteryLow.getColor() == EColor.CUSTOM;
				break;
			case BATTERY_CHARGING:
				CSharedPref.BatteryCharging batteryCharging = Objects.requireNonNull(m_SharedPref).new BatteryCharging();
				bEnabled = batteryCharging.isEnabled();
				bUseCustomColor = bEnabled && batteryCharging.getColor() == EColor.CUSTOM;
				break;
			case BATTERY_CHARGED:
				CSharedPref.BatteryCharged batteryCharged = Objects.requireNonNull(m_SharedPref).new BatteryCharged();
				bEnabled = batteryCharged.isEnabled();
				bUseCustomColor = bEnabled && batteryCharged.getColor() == EColor.CUSTOM;
				break;
			case NO_SIGNAL:
				CSharedPref.NoSignal noSignal = Objects.requireNonNull(m_SharedPref).new NoSignal();
				bEnabled = noSignal.isEnabled();
				bUseCustomColor = bEnabled && noSignal.getColor() == EColor.CUSTOM;
				break;
			case ROAMING:
				CSharedPref.Roaming roaming = Objects.requireNonNull(m_SharedPref).new Roaming();
				bEnabled = roaming.isEnabled();
				bUseCustomColor = bEnabled && roaming.getColor() == EColor.CUSTOM;
				break;
			case NO_3G:
				CSharedPref.No3g no3g = Objects.requireNonNull(m_SharedPref).new No3g();
				bEnabled = no3g.isEnabled();
				bUseCustomColor = bEnabled && no3g.getColor() == EColor.CUSTOM;
				break;
			case NO_WIFI:
				CSharedPref.NoWifi noWifi = Objects.requireNonNull(m_SharedPref).new NoWifi();
				bEnabled = noWifi.isEnabled();
				bUseCustomColor = bEnabled && noWifi.getColor() == EColor.CUSTOM;
				break;
			case AIRPLANE_MODE_ON:
				CSharedPref.AirplaneModeOn airplaneModeOn = Objects.requireNonNull(m_SharedPref).new AirplaneModeOn();
				bEnabled = airplaneModeOn.isEnabled();
				bUseCustomColor = bEnabled && airplaneModeOn.getColor() == EColor.CUSTOM;
				break;
			case SILENT_MODE_ON:
				CSharedPref.SilentModeOn silentModeOn = Objects.requireNonNull(m_SharedPref).new SilentModeOn();
				bEnabled = silentModeOn.isEnabled();
				bUseCustomColor = bEnabled && silentModeOn.getColor() == EColor.CUSTOM;
				break;
			case VIBRATION_MODE_ON:
				CSharedPref.VibrationModeOn vibrationModeOn = Objects.requireNonNull(m_SharedPref).new VibrationModeOn();
				bEnabled = vibrationModeOn.isEnabled();
				bUseCustomColor = bEnabled && vibrationModeOn.getColor() == EColor.CUSTOM;
				break;
			case RINGER_MODE_ON:
				CSharedPref.RingerModeOn ringerModeOn = Objects.requireNonNull(m_SharedPref).new RingerModeOn();
				bEnabled = ringerModeOn.isEnabled();
				bUseCustomColor = bEnabled && ringerModeOn.getColor() == EColor.CUSTOM;
				break;
			case MOBILE_DATA_ON:
				CSharedPref.MobileDataOn mobileDataOn = Objects.requireNonNull(m_SharedPref).new MobileDataOn();
				bEnabled = mobileDataOn.isEnabled();
				bUseCustomColor = bEnabled && mobileDataOn.getColor() == EColor.CUSTOM;
				break;
			case WIFI_ON:
				CSharedPref.WifiOn wifiOn = m_SharedPref.new WifiOn();
				bEnabled = wifiOn.isEnabled();
				bUseCustomColor = bEnabled && wifiOn.getColor() == EColor.CUSTOM;
				break;
			case WIFI_HOTSPOT_ON:
				CSharedPref.WifiHotspotOn wifiHotspotOn = Objects.requireNonNull(m_SharedPref).new WifiHotspotOn();
				bEnabled = wifiHotspotOn.isEnabled();
				bUseCustomColor = bEnabled && wifiHotspotOn.getColor() == EColor.CUSTOM;
				break;
			case GPS_ON:
				CSharedPref.GpsOn gpsOn = Objects.requireNonNull(m_SharedPref).new GpsOn();
				bEnabled = gpsOn.isEnabled();
				bUseCustomColor = bEnabled && gpsOn.getColor() == EColor.CUSTOM;
				break;
			case BLUETOOTH_ON:
				CSharedPref.BluetoothOn bluetoothOn = Objects.requireNonNull(m_SharedPref).new BluetoothOn();
				bEnabled = bluetoothOn.isEnabled();
				bUseCustomColor = bEnabled && bluetoothOn.getColor() == EColor.CUSTOM;
				break;
			case NFC_ON:
				CSharedPref.NfcOn nfcOn = Objects.requireNonNull(m_SharedPref).new NfcOn();
				bEnabled = nfcOn.isEnabled();
				bUseCustomColor = bEnabled && nfcOn.getColor() == EColor.CUSTOM;
				break;
		}

		if (AppUtil.isLightManager2(m_Context)) {
			disableFlashRateSetting();
		} else {
			m_LpSettingFlashRate.setEnabled(bEnabled);
		}

		m_LpBatteryLowThreshold.setEnabled(bEnabled);
		m_LpBatteryChargedThreshold.setEnabled(bEnabled);

		m_LpSettingColor.setEnabled(bEnabled);
		m_CppSettingCustomColor.setEnabled(bUseCustomColor);
		m_LpSettingIconColor.setEnabled(bEnabled);
		m_CppSettingIconCustomColor.setEnabled(bUseIconCustomColor);

		m_SpPersonalEmail.setEnabled(bEnabled);
		m_SpAllowRecreate.setEnabled(bEnabled);

		m_LpSettingFiltering.setEnabled(bEnabled);

		m_LpSettingIconLocation.setEnabled(bEnabled);

		m_CbpSettingBy.setEnabled(bEnabled);
		m_PsSettingTriggerCondition.setEnabled(bEnabled);
		m_SpSettingInvert.setEnabled(bEnabled);

		m_LpSettingPriority.setEnabled(bEnabled);
		m_PsSettingTest.setEnabled(bEnabled);
		m_PcSettingNotificationBy.setEnabled(bEnabled);
	}
}
