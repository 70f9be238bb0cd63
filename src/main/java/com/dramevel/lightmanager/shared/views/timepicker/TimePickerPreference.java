/*
 * Converts between the stored time tag and the hour and minute of a time picker. It uses the newer
 * getters and setters on API 23 and up and the older ones below. The value is stored as a string
 * holding the tag, then parsed back on start and wrapped into one day. The summary gets the stored
 * time in readable form only while it is empty.
 */
package com.dramevel.lightmanager.shared.views.timepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import com.dramevel.lightmanager.shared.CSleepTime;

/**
 * A preference whose value is a time of day, kept as a "time tag": hour * 60 + minute (an int).
 * A click opens a dialog with a time picker; the chosen time tag goes to the change listener and
 * is persisted.
 */
public class TimePickerPreference extends DialogPreference {
    private static final String TAG = TimePickerPreference.class.getSimpleName();

    private static final int MINUTES_PER_HOUR = 60;
    /**
     * 1440 minutes, the range a time tag is wrapped into.
     */
    private static final int MINUTES_PER_DAY = 24 * MINUTES_PER_HOUR;

    // ************************************** [ VARIABLES ] **************************************
    private int m_TimeTag = 0;
    private TimePicker m_TimePicker;

    // ***************************************** [ CONSTRUCTORS ] *****************************************
    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimePickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
    }

    // **************************************** [ OVERRIDE ] ****************************************
    @Override
    protected View onCreateDialogView() {
        m_TimePicker = new TimePicker(getContext());
        // Follows the device's 12 or 24 hour setting.
        m_TimePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        return m_TimePicker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Splits the tag, so 1290 gives 21:30.
        int hour = m_TimeTag / MINUTES_PER_HOUR;
        int minute = m_TimeTag % MINUTES_PER_HOUR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            m_TimePicker.setHour(hour);
            m_TimePicker.setMinute(minute);
        } else {
            m_TimePicker.setCurrentHour(hour);
            m_TimePicker.setCurrentMinute(minute);
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult && m_TimePicker != null) {
            m_TimePicker.clearFocus();
            int hour;
            int minute;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = m_TimePicker.getHour();
                minute = m_TimePicker.getMinute();
            } else {
                hour = m_TimePicker.getCurrentHour();
                minute = m_TimePicker.getCurrentMinute();
            }
            // For example, 7:05 gives 7 * 60 + 5 = 425. The listener receives the int, but the
            // value is persisted as the string "425".
            int timeTag = hour * MINUTES_PER_HOUR + minute;
            if (callChangeListener(timeTag)) {
                m_TimeTag = timeTag;
                persistString(String.valueOf(timeTag));
                notifyChanged();
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        String value = a.getString(index);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
            }
        }
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            // The stored value must be a numeric string, as persistString writes it; parseInt
            // throws on anything else.
            m_TimeTag = Integer.parseInt(getPersistedString(String.valueOf(m_TimeTag)));
        } else {
            if (defaultValue instanceof Integer)
                m_TimeTag = (Integer) defaultValue;
            persistString(String.valueOf(m_TimeTag));
        }
        // Wraps any int into 0..1439, so -30 becomes 1410 (23:30) and 1500 becomes 60 (1:00). The
        // double modulo handles negatives, because Java's % keeps the sign of the dividend.
        m_TimeTag = ((m_TimeTag % MINUTES_PER_DAY) + MINUTES_PER_DAY) % MINUTES_PER_DAY;

        // Until the first change, the summary shows the stored time
        if (getSummary() == null || getSummary().length() == 0) {
            try {
                // A failure while formatting is swallowed and the summary is left as it was.
                setSummary(new CSleepTime(getContext()).convertTimeTagToReadableTime(m_TimeTag));
            } catch (Exception e) {
            }
        }
    }
}
