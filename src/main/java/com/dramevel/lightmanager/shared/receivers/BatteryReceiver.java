/*
 * Turns each battery broadcast into a percent and acts only when the percent, the full status or
 * the plugged state differs from the last one handled. On a change it stores the level and the
 * enabled charging slot. Low and OK transitions are handed to BatteryLowReceiver and
 * BatteryOkReceiver by calling their onReceive directly. Reaching the charged threshold while
 * plugged in swaps the charging alert for the charged alert and sets CSleepTime's charged flag.
 * Otherwise, a change of slot while charging raises the charging alert again. The last-seen values
 * are static, so they are shared by every instance and last as long as the process.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.dramevel.lightmanager.shared.CSleepTime;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.constants.EChargedThreshold;
import com.dramevel.lightmanager.shared.constants.ELowThreshold;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

import org.json.JSONObject;

/**
 * BatteryReceiver.java: battery level changed (ACTION_BATTERY_CHANGED, registered by LMService).
 * Keeps the battery level and the charging-percentage slot, marks the battery low at the user's low threshold while
 * unplugged, and marks the battery charged once it reaches the charged threshold while plugged in.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private static final String TAG = "BatteryReceiver";

    // last state seen: the broadcast repeats itself (temperature, voltage...), act only on change
    private static int m_LastLevel = -1;
    /**
     * Because m_LastLevel starts at -1 and a valid percent is never negative, the first valid
     * broadcast always passes the change check, whatever these two flags start as.
     */
    private static boolean m_LastIsFull = false;
    private static boolean m_LastIsPlugged = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        CSharedPref sharedPref = new CSharedPref(context);
        // CSleepTime keeps its charged flag in a static field, so setting it on this short-lived
        // instance reaches every other instance.
        CSleepTime sleepTime = new CSleepTime(context);
        CActiveNotification activeNotification = new CActiveNotification(context);

        try {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A missing level gives -1 and stops here. A missing scale defaults to 100, and a zero
            // scale is rejected before the division below.
            if (level < 0 || scale <= 0) {
                return;
            }

            // Integer division truncates: level 57 of scale 200 gives 28, and level 199 of 200
            // gives 99, so 100 needs level equal to scale.
            int percent = level * 100 / scale;
            boolean isFull = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN) == BatteryManager.BATTERY_STATUS_FULL;
            // Any nonzero plug type (AC, USB or wireless) counts as plugged; 0 means running on
            // battery.
            boolean isPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;

            // For example, a repeat at 57%, plugged and not full that only changed temperature or
            // voltage returns here.
            if (percent == m_LastLevel && isFull == m_LastIsFull && isPlugged == m_LastIsPlugged) {
                return;
            }
            // The state is stored before the work below, so if that work throws, the same state is
            // not retried until one of the three values changes.
            m_LastLevel = percent;
            m_LastIsFull = isFull;
            m_LastIsPlugged = isPlugged;

            StorageUtil.sendToLog(context, TAG + ".onReceive(): " + percent + "%, plugged " + isPlugged + ", full " + isFull);

            activeNotification.setBatteryLevel(percent);

            // the charging LED takes the colour of the slot of the level when that slot is on, else the Charging colour
            String oldSlotName = activeNotification.getChargingPercentageName();
            String slotName = getChargingPercentageName(context, percent);
            JSONObject joSlots = sharedPref.getChargingByPercentage();
            JSONObject joSlot = (joSlots == null) ? null : joSlots.optJSONObject(slotName);
            // optInt returns 0 for a missing key, so a slot without the enable key counts as off,
            // as does a slot missing from the JSON.
            if (joSlot == null || joSlot.optInt(context.getString(R.string.json_enable)) == 0) {
                slotName = null;
            }
            // oldSlotName was read before this write, which lets the charging branch below detect
            // a change of slot.
            activeNotification.setChargingPercentageName(slotName);

            // the user's low-battery threshold, crossed either way
            boolean isLow = !isPlugged && percent <= getLowThresholdPercent(sharedPref.new BatteryLow().getThreshold());
            // Comparing with the stored status makes each receiver run once per transition.
            // Plugging in forces isLow to false, so a low battery turns OK as soon as a charger is
            // connected. For example, with threshold 15 while unplugged, 15% counts as low and 16%
            // does not.
            if (isLow && activeNotification.getBatteryStatus() != EBatteryStatus.BATTERY_LOW) {
                // The battery intent is passed on as-is; neither battery receiver reads it.
                new BatteryLowReceiver().onReceive(context, intent);
            } else if (!isLow && activeNotification.getBatteryStatus() == EBatteryStatus.BATTERY_LOW) {
                new BatteryOkReceiver().onReceive(context, intent);
            }

            // For example, PERCENT_90 passes at 90% while plugged, and PERCENT_FULL waits for the
            // FULL status whatever the percent.
            if (isPlugged && isChargedThresholdReached(sharedPref.new BatteryCharged().getThreshold(), percent, isFull)) {
                // Guarded so the charged alert is raised once; later broadcasts at or above the
                // threshold leave it alone.
                if (activeNotification.getBatteryStatus() != EBatteryStatus.BATTERY_CHARGED) {
                    /*
                    ** charged: the charging alert gives way to the charged alert
                    */
                    activeNotification.setBatteryStatus(EBatteryStatus.BATTERY_CHARGED);
                    NotificationUtil.destroyAlert(context, EApplication.BATTERY_CHARGING, false);
                    if (sharedPref.new BatteryCharged().isEnabled()) {
                        NotificationUtil.createAlert(context, EApplication.BATTERY_CHARGED, null, false);
                        activeNotification.setBitmapIcon(EApplication.BATTERY_CHARGED, BitmapFactory.decodeResource(context.getResources(), R.drawable.full));
                    }

                    // Sets the flag that CSleepTime.isSleepTimeNow reads for charged sleep time,
                    // and the refresh right after lets a sleep time that begins now take effect.
                    sleepTime.setBatteryCharged(true);
                    NotificationUtil.refreshAppNotification(context, false);
                }
            } else if (activeNotification.getBatteryStatus() == EBatteryStatus.BATTERY_CHARGING
                    && activeNotification.isActive(EApplication.BATTERY_CHARGING)
                    && !TextUtils.equals(slotName, oldSlotName)) {
                // new slot while charging: light the LED again in the slot's colour
                NotificationUtil.createAlert(context, EApplication.BATTERY_CHARGING, null, false);
            }
        } catch (Exception e) {
            // Exceptions, including any thrown by the delegated receivers, end the broadcast here.
            if (sharedPref.isShowToast()) {
                AppUtil.showToast(context, TAG + ".onReceive(): " + e.getMessage());
            }
        }
    }

    // slot of the charging level: 0-25%, 25-50%, 50-75%, 75-100%
    private static String getChargingPercentageName(Context context, int percent) {
        // Lower bounds are inclusive: 24 falls in the first slot, 25 in the second, and both 75
        // and 100 in the fourth.
        if (percent < 25) {
            return context.getString(R.string.charging_first_slot_key);
        } else if (percent < 50) {
            return context.getString(R.string.charging_second_slot_key);
        } else if (percent < 75) {
            return context.getString(R.string.charging_third_slot_key);
        } else {
            return context.getString(R.string.charging_fourth_slot_key);
        }
    }

    // PERCENT_5 ... PERCENT_40, in steps of 5
    private static int getLowThresholdPercent(ELowThreshold threshold) {
        // Relies on the constants being declared in ascending order: the first gives (0+1)*5 = 5
        // and the third gives (2+1)*5 = 15.
        return (threshold.ordinal() + 1) * 5;
    }

    private static boolean isChargedThresholdReached(EChargedThreshold threshold, int percent, boolean isFull) {
        // The numeric thresholds look only at the percent, so a battery at 100% but not yet
        // reporting FULL passes PERCENT_100 but not PERCENT_FULL.
        switch (threshold) {
            case PERCENT_80:
                return percent >= 80;
            case PERCENT_85:
                return percent >= 85;
            case PERCENT_90:
                return percent >= 90;
            case PERCENT_95:
                return percent >= 95;
            case PERCENT_100:
                return percent >= 100;
            case PERCENT_FULL:
            // Any constant not listed above falls back on the FULL status as well.
            default:
                return isFull;
        }
    }
}
