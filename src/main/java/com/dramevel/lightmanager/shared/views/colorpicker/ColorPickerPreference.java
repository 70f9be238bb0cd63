package com.dramevel.lightmanager.shared.views.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.preference.Preference;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.utils.ColorUtil;

/**
 * A preference whose value is a colour (an Integer). A click opens a dialog with red, green and
 * blue sliders and the colour's hex code "RRGGBB"; the chosen colour goes to the change listener
 * and is shown in a colour box beside the preference.
 */
public class ColorPickerPreference extends Preference implements Preference.OnPreferenceClickListener {
    private static final String TAG = ColorPickerPreference.class.getSimpleName();

    // ************************************** [ VARIABLES ] **************************************
    private int m_Value = Color.BLACK;
    private Dialog m_Dialog;

    // ***************************************** [ CONSTRUCTORS ] *****************************************
    public ColorPickerPreference(Context context) {
        super(context);
        init(context, null);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor ends here, so a click on the preference always opens the colour dialog.
     */
    private void init(Context context, AttributeSet attrs) {
        setOnPreferenceClickListener(this);
    }

    // ***************************************** [ PUBLIC ] *****************************************
    /**
     * Takes a new colour: hands it to the change listener and, if the listener accepts it,
     * keeps and persists it and refreshes the colour box.
     *
     * @param color the colour (ARGB)
     */
    public void onColorChanged(int color) {
        // A refusing listener leaves the old colour stored and on screen; nothing below runs.
        if (!callChangeListener(color))
            return;

        m_Value = color;
        if (shouldPersist())
            persistInt(color);
        // Makes the list bind the row again, so onBindView redraws the colour box with the new
        // value.
        notifyChanged();
    }

    // **************************************** [ OVERRIDE ] ****************************************
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A string with "#" goes through Color.parseColor, which takes #RRGGBB or #AARRGGBB; one
        // ColorUtil accepts is converted by it. A failed parse is swallowed and ends, like any
        // other value, at getInt with black as fallback.
        String value = a.getString(index);
        if (value != null) {
            try {
                if (value.startsWith("#"))
                    return Color.parseColor(value);
                if (ColorUtil.isHexColorValid(value))
                    return ColorUtil.convertToColorInt(value);
            } catch (Exception e) {
            }
        }
        return a.getInt(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // Nothing stored yet gives back m_Value, which is still black here.
        if (restorePersistedValue) {
            m_Value = getPersistedInt(m_Value);
        } else {
            // A default that is not an Integer keeps black, and that black is persisted.
            if (defaultValue instanceof Integer)
                m_Value = (Integer) defaultValue;
            if (shouldPersist())
                persistInt(m_Value);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        showColorBox(view, m_Value);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        showDialog();
        // False lets the framework go on with its own click handling, such as an intent set on the
        // preference.
        return false;
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        // Closes an open dialog when the preference leaves its screen, so it is not left showing
        // without it.
        if (m_Dialog != null && m_Dialog.isShowing())
            m_Dialog.dismiss();
    }

    // **************************************** [ PRIVATE ] ****************************************
    private void showDialog() {
        final Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, e.g. density 2.0 gives 32 px.
        int padding = (int) (16 * dp);

        // Only red, green and blue are kept: Color.rgb always gives alpha FF, so a stored
        // 0x80336699 comes back from OK as 0xFF336699.
        final int[] rgb = new int[] {Color.red(m_Value), Color.green(m_Value), Color.blue(m_Value)};

        LinearLayout llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setPadding(padding, padding, padding, 0);

        // Preview of the colour being chosen
        final View vPreview = new View(context);
        vPreview.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
        llContent.addView(vPreview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        // Hex code RRGGBB
        final EditText etHex = new EditText(context);
        etHex.setSingleLine(true);
        etHex.setGravity(Gravity.CENTER);
        etHex.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Six characters fit RRGGBB only; an alpha byte cannot be typed.
        etHex.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        etHex.setText(ColorUtil.convertToRGB(m_Value).toUpperCase());
        llContent.addView(etHex, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Red, green and blue sliders
        final String[] labels = new String[] {"R", "G", "B"};
        final SeekBar[] seekBars = new SeekBar[3];
        // One-element array so the anonymous listeners can set it; it stops slider and hex field
        // from updating each other in a loop.
        final boolean[] updating = new boolean[] {false};
        for (int n = 0; n < 3; n++) {
            final int channel = n;
            LinearLayout llChannel = new LinearLayout(context);
            llChannel.setOrientation(LinearLayout.HORIZONTAL);
            llChannel.setGravity(Gravity.CENTER_VERTICAL);

            TextView tvLabel = new TextView(context);
            tvLabel.setText(labels[n]);
            tvLabel.setMinWidth((int) (24 * dp));
            llChannel.addView(tvLabel);

            SeekBar sbChannel = new SeekBar(context);
            // One slider step per value of a colour byte, 0 to 255.
            sbChannel.setMax(255);
            sbChannel.setProgress(rgb[n]);
            sbChannel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also runs for setProgress from the hex field, so the preview follows typed
                    // codes.
                    rgb[channel] = progress;
                    int color = Color.rgb(rgb[0], rgb[1], rgb[2]);
                    vPreview.setBackgroundColor(color);
                    // Only a user's drag rewrites the hex text; a move made from the hex field
                    // must not overwrite what is being typed.
                    if (fromUser && !updating[0]) {
                        updating[0] = true;
                        etHex.setText(ColorUtil.convertToRGB(color).toUpperCase());
                        updating[0] = false;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            seekBars[n] = sbChannel;
            llChannel.addView(sbChannel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            llContent.addView(llChannel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        etHex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text ColorUtil does not accept, such as a half-typed code, leaves the sliders as
                // they are.
                if (updating[0] || !ColorUtil.isHexColorValid(s.toString()))
                    return;
                int color = ColorUtil.convertToColorInt(s.toString());
                updating[0] = true;
                seekBars[0].setProgress(Color.red(color));
                seekBars[1].setProgress(Color.green(color));
                seekBars[2].setProgress(Color.blue(color));
                updating[0] = false;
            }
        });

        m_Dialog = new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(llContent)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK commits the slider values, which follow the last accepted hex code;
                        // Cancel keeps the old colour.
                        onColorChanged(Color.rgb(rgb[0], rgb[1], rgb[2]));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        m_Dialog.show();
    }

    private void showColorBox(View view, int color) {
        if (view != null) {
            ImageView ivColorBox = new ImageView(getContext());
            LinearLayout llWidgetFrame = (LinearLayout) view.findViewById(android.R.id.widget_frame);

            if (llWidgetFrame != null) {
                llWidgetFrame.setVisibility(View.VISIBLE);

                float dp = getContext().getResources().getDisplayMetrics().density;
                llWidgetFrame.setPadding(llWidgetFrame.getPaddingLeft(), llWidgetFrame.getPaddingTop(), (int) (8 * dp), llWidgetFrame.getPaddingBottom());
                int count = llWidgetFrame.getChildCount();
                // A bound view may be reused, so earlier boxes are removed before the new one is
                // added.
                if (count > 0)
                    llWidgetFrame.removeViews(0, count);
                llWidgetFrame.addView(ivColorBox);
                llWidgetFrame.setMinimumWidth(0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // setBackground exists from Jelly Bean on; older releases take the same
                    // drawable through setBackgroundDrawable.
                    ivColorBox.setBackgroundDrawable(new AlphaPatternDrawable((int) (5 * dp)));
                }
                else {
                    // The checkered pattern shows through a colour whose alpha is below FF.
                    ivColorBox.setBackground(new AlphaPatternDrawable((int) (5 * dp)));
                }
                ivColorBox.setImageBitmap(getColorBox(color, dp));
            }
        }
    }

    private Bitmap getColorBox(int color, float dp) {
        // A 31 dp square, e.g. 93 px at density 3.0.
        int wd = (int) (31 * dp);
        Bitmap bm = Bitmap.createBitmap(wd, wd, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        return bm;
    }
}
