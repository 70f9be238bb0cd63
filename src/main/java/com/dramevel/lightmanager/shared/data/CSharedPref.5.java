package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EChargedThreshold;
import com.dramevel.lightmanager.shared.constants.EColor;
import com.dramevel.lightmanager.shared.constants.EFlashRate;
import com.dramevel.lightmanager.shared.constants.ELowThreshold;
import com.dramevel.lightmanager.shared.constants.EPriority;

public class CSharedPref {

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
            return EChargedThreshold.values()[Integer.parseInt(thresholdIndex)];
        }

        /**
         * 機能：閾値を設定
         * @param threshold 閾値レベル。
         */
        public void setThreshold(EChargedThreshold threshold) {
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
            return ELowThreshold.values()[Integer.parseInt(thresholdIndex)];
        }

        /**
         * 機能：閾値を設定
         * @param threshold 閾値レベル。
         */
        public void setThreshold(ELowThreshold threshold) {
            m_SharedPref.edit().putString(
                    m_Context.getString(R.string.lowbattery_threshold_key),
                    String.valueOf(threshold.ordinal())
            ).apply();
        }
    }

    //endregion

    /**
     * フィールド：Context
     */
    private Context m_Context;

    /**
     * フィールド：共有プリファレンス
     */
    private SharedPreferences m_SharedPref;
}
