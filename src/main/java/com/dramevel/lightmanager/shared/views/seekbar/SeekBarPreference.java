/*
 * Reads the maximum from the XML attributes, builds the dialog content in code, and binds it to
 * the stored value when the dialog opens. The label follows the bar while dragging. Only OK passes
 * the bar's value to the change listener, and only an accepted value is stored and announced with
 * notifyChanged. The initial value comes from storage or the XML default and is clamped to the
 * range.
 */
package com.dramevel.lightmanager.shared.views.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A preference whose value is an int between 0 and android:max (100 when not given). A click
 * opens a dialog with a seek bar and the value it shows; the chosen value goes to the change
 * listener and is persisted as an int.
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = SeekBarPreference.class.getSimpleName();
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX = 100;

    // ************************************** [ VARIABLES ] **************************************
    private int m_Max = DEFAULT_MAX;
    private int m_Value = 0;
    private SeekBar m_SeekBar;
    private TextView m_TvValue;

    // ***************************************** [ CONSTRUCTORS ] *****************************************
    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // android:max may be a resource reference (@integer/...), which is read through the
            // resources, or a literal such as 50. A missing attribute keeps 100.
            int resId = attrs.getAttributeResourceValue(ANDROID_NS, "max", 0);
            if (resId != 0)
                m_Max = context.getResources().getInteger(resId);
            else
                m_Max = attrs.getAttributeIntValue(ANDROID_NS, "max", DEFAULT_MAX);
        }
        // Zero or a negative max falls back to 100, so the seek bar always has a range.
        if (m_Max <= 0)
            m_Max = DEFAULT_MAX;
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
    }

    // **************************************** [ OVERRIDE ] ****************************************
    @Override
    protected View onCreateDialogView() {
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * dp);

        LinearLayout llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setPadding(padding, padding, padding, padding);

        // The dialog message from XML, if there is one, goes above the value label.
        if (getDialogMessage() != null) {
            TextView tvMessage = new TextView(context);
            tvMessage.setText(getDialogMessage());
            llContent.addView(tvMessage);
        }

        m_TvValue = new TextView(context);
        m_TvValue.setGravity(Gravity.CENTER_HORIZONTAL);
        m_TvValue.setTextSize(24);
        llContent.addView(m_TvValue, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        m_SeekBar = new SeekBar(context);
        m_SeekBar.setMax(m_Max);
        m_SeekBar.setOnSeekBarChangeListener(this);
        llContent.addView(m_SeekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return llContent;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Max is set before progress so the stored value is not clamped to an older max. The label
        // is set directly because setProgress calls onProgressChanged only when the progress
        // changes; for example, a stored 0 on a fresh bar fires no callback.
        m_SeekBar.setMax(m_Max);
        m_SeekBar.setProgress(m_Value);
        m_TvValue.setText(String.valueOf(m_Value));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Cancel or dismissal leaves both the stored and the in-memory value unchanged. The
        // listener can also veto a value confirmed with OK.
        if (positiveResult && m_SeekBar != null) {
            int value = m_SeekBar.getProgress();
            if (callChangeListener(value)) {
                m_Value = value;
                persistInt(value);
                notifyChanged();
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Accepts a default written as a string, so " 40 " gives 40. Otherwise it falls back to
        // getInt with 0 as the default.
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
            // Uses the current m_Value, 0, as the fallback when nothing is stored yet.
            m_Value = getPersistedInt(m_Value);
        } else {
            if (defaultValue instanceof Integer)
                m_Value = (Integer) defaultValue;
            persistInt(m_Value);
        }
        // Clamping comes after persisting. For example, a default of 150 with max 100 is stored as
        // 150 while the dialog starts at 100, and a stored -5 starts at 0.
        m_Value = Math.max(0, Math.min(m_Max, m_Value));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Keeps the label in step with the bar during a drag; nothing is stored until OK.
        if (m_TvValue != null)
            m_TvValue.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
