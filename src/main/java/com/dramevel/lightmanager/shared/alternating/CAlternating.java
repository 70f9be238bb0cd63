/*
 * Drives the alternating mode with one wake-up alarm that broadcasts to
 * AlternatingMultipleReceiver. setAlternatingTimer arms the first alarm to fire at once, and
 * setSubsequentAlternatingTimer arms the next one a single interval after the current time.
 * checkStopAlternatingTimer ends the cycle once one or no active notification is left. The alarm
 * service and the pending alarm are static, so every instance in the process shares the same
 * alarm, and clearAlarm cancels it for all of them. The interval is read from preferences on each
 * call, so a change applies to the next alarm.
 */
package com.dramevel.lightmanager.shared.alternating;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.receivers.AlternatingMultipleReceiver;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

/**
 * CAlternating.java: to handle alternating operating mode
 * {@link com.dramevel.lightmanager.shared.receivers.AlternatingMultipleReceiver}
 */
public class CAlternating {
    private static final String TAG = "CAlternating";
    private Context m_Context;
    /**
     * Static so that an alarm set through one instance can be cancelled through another; null
     * whenever no alarm is pending.
     */
    private static PendingIntent m_PiAlarm = null;
    /**
     * Reassigned by every constructor; clearAlarm skips the AlarmManager cancel while it is null.
     */
    private static AlarmManager m_AmAlarm = null;
    private CActiveNotification m_ActiveNotification;
    private CSharedPref m_SharedPref;
    private PowerManager m_PowerManager;

    public CAlternating (Context context) {
        m_Context = context;      
        m_ActiveNotification = new CActiveNotification(context);
        m_SharedPref = new CSharedPref(m_Context);
        m_AmAlarm = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
        m_PowerManager = (PowerManager) m_Context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Setup first alarm, only 1 type of alarm is allowed at a time
     */
    public void setAlternatingTimer() {
        final long interval;

        // The enum's ordinal is used as the interval in seconds, e.g. ordinal 3 gives 3 * 1000 =
        // 3000 ms below.
        interval = m_SharedPref.getIntervalOfChange().ordinal();

        // Any earlier alarm is cancelled first, so only one is pending at a time.
        clearAlarm();

        // Request code 0 and the same receiver intent match any earlier alarm, and
        // FLAG_CANCEL_CURRENT drops that one even if the static reference was lost.
        m_PiAlarm = PendingIntent.getBroadcast(m_Context, 0, new Intent(m_Context, AlternatingMultipleReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The trigger time is now, so the first change happens at once, and from M on it may
            // fire during idle. From KitKat on these alarms are one-shot, so
            // setSubsequentAlternatingTimer must re-arm them.
            m_AmAlarm.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), m_PiAlarm);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            m_AmAlarm.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), m_PiAlarm);
        }
        else {
            // Before KitKat one repeating alarm covers the whole cycle, firing every interval *
            // 1000 ms.
            m_AmAlarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), interval * 1000, m_PiAlarm);
        }
    }

    /**
     * Setup subsequent alarm, only 1 type of alarm is allowed at a time
     */
    public void setSubsequentAlternatingTimer() {
        final long interval;
        final int smoothness;

        interval = m_SharedPref.getIntervalOfChange().ordinal();
        smoothness = m_SharedPref.getSmoothness();

        // Before KitKat nothing is re-armed, because the repeating alarm from setAlternatingTimer
        // keeps firing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            clearAlarm();

            m_PiAlarm = PendingIntent.getBroadcast(m_Context, 0, new Intent(m_Context, AlternatingMultipleReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                m_AmAlarm.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (interval * 1000), m_PiAlarm);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                m_AmAlarm.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (interval * 1000), m_PiAlarm);
            }
        }

        // Timed partial wakelock, released automatically after the timeout
        PowerManager.WakeLock wl = m_PowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LM Wakelock 1");
        // The timeout in ms is interval * 10 * smoothness, e.g. interval 3 and smoothness 5 hold
        // the CPU for 150 ms.
        wl.acquire((interval * 10) * smoothness);
    }

    /**
     * Checks the remaining active notifications to determine it should stop the timer
     * @param application application of the remaining notification
     * @param isTurnOffLed true to turn off the LED, false to cancel the LED
     */
    public void checkStopAlternatingTimer(EApplication application, boolean isTurnOffLed) {
        // With two or more notifications neither branch runs, and the alarm keeps alternating.
        if (m_ActiveNotification.getCount() == 1) {
            clearAlarm();
            // With one notification left, alternating stops and the remaining alert is recreated,
            // unless it is a battery alert on a device with the ambient display issue.
            switch (application) {
                case BATTERY_CHARGED:
                case BATTERY_CHARGING:
                case BATTERY_LOW:
                    // Battery alerts are skipped on devices with the ambient display issue
                    if (!AppUtil.hasAmbientDisplayIssue()) {
                        NotificationUtil.createAlertIfAny(m_Context);
                    }
                    break;
                default:
                    NotificationUtil.createAlertIfAny(m_Context);
            }
            // The expiration timer is set whether or not the alert was recreated.
            m_ActiveNotification.setExpirationTimer(application);
        }
        else if (m_ActiveNotification.getCount() == 0) {
            clearAlarm();
            // With none left the alarm stops, and isTurnOffLed chooses between turning the LED off
            // and cancelling it.
            if (isTurnOffLed) {
                NotificationUtil.turnOffLed(m_Context);
            }
            else {
                NotificationUtil.cancelLed(m_Context);
            }
        }
    }

    /**
     * Clear the active alarm, 1 type of alarm is only expected at a time
     */
    private void clearAlarm () {
        if (m_PiAlarm != null) {
            if (m_AmAlarm != null) {
                // The scheduled alarm is cancelled before the PendingIntent itself, and the static
                // is then cleared so later calls skip this block.
                m_AmAlarm.cancel(m_PiAlarm);
            }
            if (m_PiAlarm != null) {
                m_PiAlarm.cancel();
                m_PiAlarm = null;
            }
        }

    }
}
