package com.dramevel.lightmanager.shared;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EBatteryStatus;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.receivers.SleepStartTimeReceiver;
import com.dramevel.lightmanager.shared.receivers.SleepStopTimeReceiver;
import com.dramevel.lightmanager.shared.utils.StorageUtil;
import com.dramevel.lightmanager.shared.utils.SystemUtil;

import java.util.Calendar;

/**
 * CSleepTime.java: to handle sleep time, when no LED alert is created.
 * Sleep time is a custom daily window and/or a condition (low battery, charging, charged, airplane, silent,
 * vibrate, do not disturb); ESleepException lets battery, network or status alerts through.
 * A "time tag" is the number of minutes since midnight (hour * 60 + minute).
 * {@link com.dramevel.lightmanager.shared.receivers.SleepStartTimeReceiver}
 * {@link com.dramevel.lightmanager.shared.receivers.SleepStopTimeReceiver}
 */
public class CSleepTime {
    private static final String TAG = "CSleepTime";

    // static: every caller makes its own instance
    private static boolean m_IsSoundProfileNight = false;
    private static boolean m_IsBatteryCharging = false;
    private static boolean m_IsBatteryCharged = false;

    private Context m_Context;
    private CSharedPref m_SharedPref;

    public CSleepTime(Context context) {
        m_Context = context;
        m_SharedPref = new CSharedPref(context);
    }

    /**
     * @return true if it is sleep time now: inside the custom window or while an enabled condition holds
     */
    public boolean isSleepTimeNow() {
        if (m_SharedPref.isCustomSleepTimeEnabled() && isInCustomSleepTime(Calendar.getInstance()))
            return true;

        if (m_SharedPref.isLowBatterySleepTimeEnabled()
                && new CActiveNotification(m_Context).getBatteryStatus() == EBatteryStatus.BATTERY_LOW)
            return true;

        if (m_SharedPref.isChargingSleepTimeEnabled() && m_IsBatteryCharging)
            return true;

        if (m_SharedPref.isChargedSleepTimeEnabled() && m_IsBatteryCharged)
            return true;

        try {
            if (m_SharedPref.isAirplaneModeSleepTimeEnabled() && SystemUtil.isAirplaneModeOn(m_Context))
                return true;

            if (m_SharedPref.isSilentModeSleepTimeEnabled() && SystemUtil.isSilentModeOn(m_Context))
                return true;

            if (m_SharedPref.isVibrationModeSleepTimeEnabled() && SystemUtil.isVibrationModeOn(m_Context))
                return true;

            if (m_SharedPref.isDndModeSleepTimeEnabled() && SystemUtil.isDndModeOn(m_Context))
                return true;
        } catch (Exception e) {
            Log.d(TAG, ".isSleepTimeNow(): " + e.getMessage());
        }

        return false;
    }

    /**
     * @return true if any kind of sleep time (custom window or condition) is enabled
     */
    public boolean isSleepTimeEnabled() {
        return m_SharedPref.isCustomSleepTimeEnabled()
                || m_SharedPref.isLowBatterySleepTimeEnabled()
                || m_SharedPref.isChargingSleepTimeEnabled()
                || m_SharedPref.isChargedSleepTimeEnabled()
                || m_SharedPref.isAirplaneModeSleepTimeEnabled()
                || m_SharedPref.isSilentModeSleepTimeEnabled()
                || m_SharedPref.isVibrationModeSleepTimeEnabled()
                || m_SharedPref.isDndModeSleepTimeEnabled();
    }

    /**
     * @return true if the alert of this application is let through during sleep time (ESleepException)
     */
    public boolean isExcludedFromSleepTime(EApplication application) {
        if (application == null)
            return false;

        switch (application) {
            case BATTERY_LOW:
            case BATTERY_CHARGING:
            case BATTERY_CHARGED:
                return m_SharedPref.isBatterySleepExceptionEnabled();

            case NO_SIGNAL:
            case ROAMING:
            case NO_3G:
            case NO_WIFI:
                return m_SharedPref.isNetworkSleepExceptionEnabled();

            case AIRPLANE_MODE_ON:
            case SILENT_MODE_ON:
            case VIBRATION_MODE_ON:
            case RINGER_MODE_ON:
            case MOBILE_DATA_ON:
            case WIFI_ON:
            case WIFI_HOTSPOT_ON:
            case GPS_ON:
            case BLUETOOTH_ON:
            case NFC_ON:
                return m_SharedPref.isStatusSleepExceptionEnabled();

            default:
                return false;
        }
    }

    public boolean isSoundProfileNight() {
        return m_IsSoundProfileNight;
    }

    public void setSoundProfileNight(boolean isSoundProfileNight) {
        m_IsSoundProfileNight = isSoundProfileNight;
    }

    public void setBatteryCharging(boolean isBatteryCharging) {
        m_IsBatteryCharging = isBatteryCharging;
    }

    public void setBatteryCharged(boolean isBatteryCharged) {
        m_IsBatteryCharged = isBatteryCharged;
    }

    /**
     * Sets the daily alarms of the custom sleep time: SleepStartTimeReceiver at the start time,
     * SleepStopTimeReceiver at the stop time. Replaces the alarms set before; sets none if the custom sleep
     * time is disabled.
     */
    public void setCustomSleepTime() {
        cancelCustomSleepTime();

        if (!m_SharedPref.isCustomSleepTimeEnabled())
            return;

        int startTimeTag = m_SharedPref.getSleepingStartTime();
        int stopTimeTag = m_SharedPref.getSleepingStopTime();

        StorageUtil.sendToLog(m_Context, TAG + ".setCustomSleepTime(): " + convertTimeTagToReadableTime(startTimeTag) + " - " + convertTimeTagToReadableTime(stopTimeTag));

        AlarmManager alarmManager = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, getNextTime(startTimeTag), AlarmManager.INTERVAL_DAY, getPendingIntent(SleepStartTimeReceiver.class, PendingIntent.FLAG_UPDATE_CURRENT));
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, getNextTime(stopTimeTag), AlarmManager.INTERVAL_DAY, getPendingIntent(SleepStopTimeReceiver.class, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Cancels the daily alarms of the custom sleep time
     */
    public void cancelCustomSleepTime() {
        Log.d(TAG, ".cancelCustomSleepTime()");

        AlarmManager alarmManager = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent piStart = getPendingIntent(SleepStartTimeReceiver.class, PendingIntent.FLAG_NO_CREATE);
        if (piStart != null) {
            alarmManager.cancel(piStart);
            piStart.cancel();
        }

        PendingIntent piStop = getPendingIntent(SleepStopTimeReceiver.class, PendingIntent.FLAG_NO_CREATE);
        if (piStop != null) {
            alarmManager.cancel(piStop);
            piStop.cancel();
        }
    }

    /**
     * @param timeTag minutes since midnight
     * @return the time in the user's format, e.g. "22:00" or "10:00 PM"
     */
    public String convertTimeTagToReadableTime(int timeTag) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, (timeTag / 60) % 24);
        calendar.set(Calendar.MINUTE, timeTag % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return DateFormat.getTimeFormat(m_Context).format(calendar.getTime());
    }

    // inside the window [start, stop), which may cross midnight; an empty window when start equals stop
    private boolean isInCustomSleepTime(Calendar now) {
        int nowTimeTag = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int startTimeTag = m_SharedPref.getSleepingStartTime();
        int stopTimeTag = m_SharedPref.getSleepingStopTime();

        if (startTimeTag < stopTimeTag)
            return nowTimeTag >= startTimeTag && nowTimeTag < stopTimeTag;
        else if (startTimeTag > stopTimeTag)
            return nowTimeTag >= startTimeTag || nowTimeTag < stopTimeTag;
        else
            return false;
    }

    // next moment, from now on, at the time tag
    private long getNextTime(int timeTag) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, (timeTag / 60) % 24);
        next.set(Calendar.MINUTE, timeTag % 60);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now))
            next.add(Calendar.DAY_OF_MONTH, 1);

        return next.getTimeInMillis();
    }

    private PendingIntent getPendingIntent(Class<?> receiver, int flags) {
        return PendingIntent.getBroadcast(m_Context, 0, new Intent(m_Context, receiver), flags);
    }
}
