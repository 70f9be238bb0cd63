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
	private SharedPreferences m_SharedPref;
	private Context m_Context;

	public class VerizonMessages {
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
		
		public EPriority getPriority() {
			String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.verizonmessages_priority_key), 
						m_Context.getString(R.string.priority_defaultvalue));
			
			return EPriority.get(Integer.parseInt(priorityValue));
		}
		
		public void setPriority(EPriority priority) {
			m_SharedPref.edit().putString(m_Context.getString(R.string.verizonmessages_priority_key),
					String.valueOf(priority.getValue())).apply();
		}

		public boolean isWakeScreenEnabled() {
			boolean wakeScreen = Build.VERSION.SDK_INT == 23 && Build.MANUFACTURER.equalsIgnoreCase("samsung");
			
			return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_verizonmessages_key), wakeScreen);
		}
		
		public void setWakeScreenEnabled(boolean enable) {
			m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_verizonmessages_key), enable).apply();
		}
	}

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
		
		public EPriority getPriority() {
			String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.textrasms_priority_key), 
						m_Context.getString(R.string.priority_defaultvalue));
			
			return EPriority.get(Integer.parseInt(priorityValue));
		}
		
		public void setPriority(EPriority priority) {
			m_SharedPref.edit().putString(m_Context.getString(R.string.textrasms_priority_key),
					String.valueOf(priority.getValue())).apply();
		}

		public boolean isWakeScreenEnabled() {
			boolean wakeScreen = Build.VERSION.SDK_INT == 23 && Build.MANUFACTURER.equalsIgnoreCase("samsung");
			
			return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_textrasms_key), wakeScreen);
		}
		
		public void setWakeScreenEnabled(boolean enable) {
			m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_textrasms_key), enable).apply();
		}		
	}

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
		
		public EPriority getPriority() {
			String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.chompsms_priority_key), 
						m_Context.getString(R.string.priority_defaultvalue));
			
			return EPriority.get(Integer.parseInt(priorityValue));
		}
		
		public void setPriority(EPriority priority) {
			m_SharedPref.edit().putString(m_Context.getString(R.string.chompsms_priority_key),
					String.valueOf(priority.getValue())).apply();
		}

		public boolean isWakeScreenEnabled() {
			boolean wakeScreen = Build.VERSION.SDK_INT == 23 && Build.MANUFACTURER.equalsIgnoreCase("samsung");
			
			return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_chompsms_key), wakeScreen);
		}
		
		public void setWakeScreenEnabled(boolean enable) {
			m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_chompsms_key), enable).apply();
		}		
	}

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
		
		public EPriority getPriority() {
			String priorityValue = m_SharedPref.getString(m_Context.getString(R.string.handcentsms_priority_key), 
						m_Context.getString(R.string.priority_defaultvalue));
			
			return EPriority.get(Integer.parseInt(priorityValue));
		}
		
		public void setPriority(EPriority priority) {
			m_SharedPref.edit().putString(m_Context.getString(R.string.handcentsms_priority_key),
					String.valueOf(priority.getValue())).apply();
		}

		public boolean isWakeScreenEnabled() {
			boolean wakeScreen = Build.VERSION.SDK_INT == 23 && Build.MANUFACTURER.equalsIgnoreCase("samsung");
			
			return m_SharedPref.getBoolean(m_Context.getString(R.string.wake_screen_handcentsms_key), wakeScreen);
		}
		
		public void setWakeScreenEnabled(boolean enable) {
			m_SharedPref.edit().putBoolean(m_Context.getString(R.string.wake_screen_handcentsms_key), enable).apply();
		}		
	}

}
