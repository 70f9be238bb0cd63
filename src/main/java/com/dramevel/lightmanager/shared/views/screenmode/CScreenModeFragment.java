/*
 * Drives a full-screen notification display made of status icons, a clock, a date, a charging
 * level and ten app-icon slots with counters, all dimmed according to the ambient light sensor.
 * onCreateView binds the views, wires the gesture detectors and starts an optional screen-off
 * timer. onResume registers for light readings and starts the presenter. showScreen is reached
 * through the view contract and from light-sensor events; it computes one alpha value, passes it
 * to each show helper, and showIcon fills static per-slot fields through mapIconToLocation before
 * copying them into the views. A double tap on the page closes the activity, while a double tap on
 * a slot sends that slot's stored PendingIntent.
 */
package com.dramevel.lightmanager.shared.views.screenmode;

import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.CScreenMode;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EIconLocation;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.PictureUtil;
import com.dramevel.lightmanager.shared.utils.ScreenUtil;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CScreenModeFragment extends Fragment implements IScreenModeContract.View, SensorEventListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public static final String TAG = "CScreenModeFragment";

    /**
     * Latest ambient light reading from onSensorChanged; for the light sensor, values[0] is in
     * lux. It starts at 100 and keeps that value until the first reading arrives, so getAlpha and
     * adjustScreenBrightness work from 100 before then. Being public and static, it is shared by
     * every instance and is also visible outside this class.
     */
    public static float m_LightValue = 100.0f;

    /**
     * Slot numbers 1 to 10 that the icon and counter touch listeners stamp into a MotionEvent's
     * source field. DoubleTapLaunchAppListener.onDoubleTap switches on that source to choose which
     * m_PendingIntentN to send. Each value must stay distinct and must match a case in that
     * switch; a value with no case is silently ignored.
     */
    private static final int ACTION_LAUNCH_APP_ICON1 = 1;
    private static final int ACTION_LAUNCH_APP_ICON2 = 2;
    private static final int ACTION_LAUNCH_APP_ICON3 = 3;
    private static final int ACTION_LAUNCH_APP_ICON4 = 4;
    private static final int ACTION_LAUNCH_APP_ICON5 = 5;
    private static final int ACTION_LAUNCH_APP_ICON6 = 6;
    private static final int ACTION_LAUNCH_APP_ICON7 = 7;
    private static final int ACTION_LAUNCH_APP_ICON8 = 8;
    private static final int ACTION_LAUNCH_APP_ICON9 = 9;
    private static final int ACTION_LAUNCH_APP_ICON10 = 10;

    /**
     * m_Priority holds the priority of the notification currently being offered to a slot, and
     * each m_LastActivePriorityLocN holds the priority of whatever occupies slot N. All slot
     * fields here are static, so they are shared by every instance of this fragment. showIcon
     * zeroes these priorities before each pass. mapIconToLocation lets a notification take slot N
     * only when m_Priority is strictly greater than the slot's stored value, so a priority of 0 or
     * less never appears.
     */
    private static int m_Priority, m_LastActivePriorityLoc1, m_LastActivePriorityLoc2, m_LastActivePriorityLoc3, m_LastActivePriorityLoc4, m_LastActivePriorityLoc5;
    private static int m_LastActivePriorityLoc6, m_LastActivePriorityLoc7, m_LastActivePriorityLoc8, m_LastActivePriorityLoc9, m_LastActivePriorityLoc10;
    /**
     * Per-slot colour from ColorUtil. showIcon applies it both as the icon's colour filter and as
     * the counter's text colour. A slot that nothing claimed keeps the reset value 0.
     */
    private static int m_IconColor1, m_IconColor2, m_IconColor3, m_IconColor4, m_IconColor5;
    private static int m_IconColor6, m_IconColor7, m_IconColor8, m_IconColor9, m_IconColor10;
    /**
     * Per-slot bitmaps. A slot that nothing claimed stays null, which leaves its ImageView without
     * an image once showIcon copies these fields into the views.
     */
    private static Bitmap m_Icon1, m_Icon2, m_Icon3, m_Icon4, m_Icon5;
    private static Bitmap m_Icon6, m_Icon7, m_Icon8, m_Icon9, m_Icon10;
    /**
     * Per-slot counter text set by mapIconToLocation. It is empty for a count of 0, the number for
     * counts from 1 to 9, and "9+" for counts above 9.
     */
    private static String m_Counter1, m_Counter2, m_Counter3, m_Counter4, m_Counter5;
    private static String m_Counter6, m_Counter7, m_Counter8, m_Counter9, m_Counter10;
    /**
     * Per-slot intent sent on a double tap. showIcon does not reset these, so each keeps its last
     * assignment until mapIconToLocation claims the slot again. A slot that was never claimed
     * holds null; calling send on it throws inside the try block in onDoubleTap, where the
     * exception is caught and printed.
     */
    private static PendingIntent m_PendingIntent1, m_PendingIntent2, m_PendingIntent3, m_PendingIntent4, m_PendingIntent5;
    private static PendingIntent m_PendingIntent6, m_PendingIntent7, m_PendingIntent8, m_PendingIntent9, m_PendingIntent10;

    private LinearLayout m_LlScreenPage, m_LlStatuses, m_LlShowTime, m_LlShowDate, m_LlIcons, m_LlIcons2;
    private ImageView m_IvBatteryLevel, m_IvStatus1, m_IvStatus2, m_IvStatus3, m_IvStatus4, m_IvStatus5, m_IvStatus6;
    private ImageView m_IvStatus7, m_IvStatus8, m_IvStatus9, m_IvStatus10, m_IvStatus11;

    /**
     * Top margin in pixels applied to m_LlStatuses, which moves all of the content vertically. It
     * starts as a random value from 0 to 49, and each showScreen(true) call adds one fifteenth of
     * the screen height to it. Once it passes the limit checked in showScreen, it is set back to a
     * new random start.
     */
    private static int m_HeightInPixel;

    private ImageView m_IvIcon1, m_IvIcon2, m_IvIcon3, m_IvIcon4, m_IvIcon5, m_IvIcon6, m_IvIcon7, m_IvIcon8, m_IvIcon9, m_IvIcon10;
    private TextView m_TvTime, m_TvDate, m_TvBatteryLevel, m_TvDoubleTapTesting;
    private TextView m_TvCount1, m_TvCount2, m_TvCount3, m_TvCount4, m_TvCount5, m_TvCount6, m_TvCount7, m_TvCount8, m_TvCount9, m_TvCount10;

    /**
     * m_GestureDetector receives touches on the whole page and reports to this fragment's own
     * gesture callbacks. m_GdDoubleTapLaunchApp is a separate detector shared by all twenty icon
     * and counter views, and it reports to DoubleTapLaunchAppListener instead.
     */
    private GestureDetectorCompat m_GestureDetector;
    private GestureDetector m_GdDoubleTapLaunchApp;


    /**
     * m_CdtTimeout closes the screen after the configured timeout. m_CdtInPocket waits to see
     * whether the device stays in a pocket. onDestroy cancels both timers.
     */
    private CountDownTimer m_CdtTimeout, m_CdtInPocket;
    private Sensor m_Light;
    private Context m_Context;
    private CSharedPref m_SharedPref;
    private CScreenMode m_ScreenMode;
    private CActiveNotification m_ActiveNotification;

    /**
     * Set through setPresenter. It must be non-null before onResume runs, because onResume calls
     * start on it.
     */
    private IScreenModeContract.Presenter m_Presenter;
    private SensorManager m_SensorManager;

    /**
     * Static reference to the hosting activity, set in each onCreateView. finishScreen uses it to
     * close the activity and showBatteryLevel uses it to read resources. Because it is shared by
     * all instances, the most recent onCreateView decides which activity these calls act on.
     */
    private static Activity m_Activity;

    /**
     * Factory with no arguments. The caller still has to call setPresenter before the fragment
     * resumes.
     */
    public static CScreenModeFragment newInstance() {
        return new CScreenModeFragment();
    }

    /**
     * Inflates the layout, creates the preference, notification and screen-mode helpers, looks up
     * every view, attaches the touch handlers and, when a timeout is configured, starts the
     * screen-off timer. Nothing is drawn here: time, icons, alpha and brightness are filled in
     * later by showScreen.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_mode_frag, container, false);

        m_Activity = getActivity();
        // The helpers created below receive the application context rather than the activity. Only
        // m_Activity keeps a reference to the hosting activity.
        m_Context = getActivity().getApplicationContext();
        m_SharedPref = new CSharedPref(m_Context);
        m_ActiveNotification = new CActiveNotification(m_Context);
        m_ScreenMode = new CScreenMode(m_Context);

        m_LlScreenPage = (LinearLayout) root.findViewById(R.id.llScreenPage);
        m_LlStatuses = (LinearLayout) root.findViewById(R.id.llStatuses);
        m_IvStatus1 = (ImageView) root.findViewById(R.id.ivStatus1);
        m_IvStatus2 = (ImageView) root.findViewById(R.id.ivStatus2);
        m_IvStatus3 = (ImageView) root.findViewById(R.id.ivStatus3);
        m_IvStatus4 = (ImageView) root.findViewById(R.id.ivStatus4);
        m_IvStatus5 = (ImageView) root.findViewById(R.id.ivStatus5);
        m_IvStatus6 = (ImageView) root.findViewById(R.id.ivStatus6);
        m_IvStatus7 = (ImageView) root.findViewById(R.id.ivStatus7);
        m_IvStatus8 = (ImageView) root.findViewById(R.id.ivStatus8);
        m_IvStatus9 = (ImageView) root.findViewById(R.id.ivStatus9);
        m_IvStatus10 = (ImageView) root.findViewById(R.id.ivStatus10);
        m_IvStatus11 = (ImageView) root.findViewById(R.id.ivStatus11);
        m_LlShowTime = (LinearLayout) root.findViewById(R.id.llShowTime);
        m_TvTime = (TextView) root.findViewById(R.id.tvTime);
        m_LlShowDate = (LinearLayout) root.findViewById(R.id.llShowDate);
        m_TvDate = (TextView) root.findViewById(R.id.tvDate);
        m_IvBatteryLevel = (ImageView) root.findViewById(R.id.ivBatteryLevel);
        m_TvBatteryLevel = (TextView) root.findViewById(R.id.tvBatteryLevel);
        m_LlIcons = (LinearLayout) root.findViewById(R.id.llIcons);
        m_LlIcons2 = (LinearLayout) root.findViewById(R.id.llIcons2);
        m_IvIcon1 = (ImageView) root.findViewById(R.id.ivIcon1);
        m_IvIcon2 = (ImageView) root.findViewById(R.id.ivIcon2);
        m_IvIcon3 = (ImageView) root.findViewById(R.id.ivIcon3);
        m_IvIcon4 = (ImageView) root.findViewById(R.id.ivIcon4);
        m_IvIcon5 = (ImageView) root.findViewById(R.id.ivIcon5);
        m_IvIcon6 = (ImageView) root.findViewById(R.id.ivIcon6);
        m_IvIcon7 = (ImageView) root.findViewById(R.id.ivIcon7);
        m_IvIcon8 = (ImageView) root.findViewById(R.id.ivIcon8);
        m_IvIcon9 = (ImageView) root.findViewById(R.id.ivIcon9);
        m_IvIcon10 = (ImageView) root.findViewById(R.id.ivIcon10);
        m_TvCount1 = (TextView) root.findViewById(R.id.tvCount1);
        m_TvCount2 = (TextView) root.findViewById(R.id.tvCount2);
        m_TvCount3 = (TextView) root.findViewById(R.id.tvCount3);
        m_TvCount4 = (TextView) root.findViewById(R.id.tvCount4);
        m_TvCount5 = (TextView) root.findViewById(R.id.tvCount5);
        m_TvCount6 = (TextView) root.findViewById(R.id.tvCount6);
        m_TvCount7 = (TextView) root.findViewById(R.id.tvCount7);
        m_TvCount8 = (TextView) root.findViewById(R.id.tvCount8);
        m_TvCount9 = (TextView) root.findViewById(R.id.tvCount9);
        m_TvCount10 = (TextView) root.findViewById(R.id.tvCount10);

        m_TvDoubleTapTesting = (TextView) root.findViewById(R.id.tvDoubleTapTesting);
        // The double-tap hint stays visible until the first page double tap, which onDoubleTap
        // records in preferences. After that, every newly created view hides the hint at creation
        // time.
        if(m_SharedPref.isDoubleTapTestingDone()) {
            m_TvDoubleTapTesting.setVisibility(View.GONE);
        }

        //set the offset position so the screen content will be on different position each time
        m_HeightInPixel = new Random().nextInt(50);

        // The sensor lookup is done here first. onResume repeats it only if either field is still
        // null, and then registers the listener. getDefaultSensor returns null on a device that
        // has no light sensor.
        m_SensorManager = (SensorManager) m_Context.getSystemService(Context.SENSOR_SERVICE);
        m_Light = m_SensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // The page detector gets this fragment as its gesture listener. The second call,
        // setOnDoubleTapListener, also installs the fragment as the double-tap listener; without
        // it, this fragment's onDoubleTap would never be called.
        m_GestureDetector = new GestureDetectorCompat(m_Context, this);
        m_GestureDetector.setOnDoubleTapListener(this);
        // A plain GestureDetector with its own listener. It only sees the touches that the icon
        // and counter views route to it.
        m_GdDoubleTapLaunchApp = new GestureDetector(m_Context, new DoubleTapLaunchAppListener());

        // Returns true for every event, whatever the detector reports. This fragment's onDown
        // returns false, so returning the detector's result instead would reject the down event.
        // The page would then stop receiving the move and up events that double-tap detection
        // needs.
        m_LlScreenPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                m_GestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        // Stamps slot 1 into the event's source before handing the event to the shared detector.
        // The returned value comes from the detector, and DoubleTapLaunchAppListener.onDown
        // returns true. Because the down event counts as handled, this view keeps receiving the
        // rest of each gesture. setSource overwrites the event's original input source, which the
        // detector's listener then reads as a slot number.
        m_IvIcon1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON1);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        // The counter text beside icon 1 is routed to the same slot number. A double tap on either
        // the icon or its count therefore sends m_PendingIntent1.
        m_TvCount1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON1);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        // The same pattern repeats for slots 2 to 10 below. Each icon-and-counter pair uses its
        // own ACTION_LAUNCH_APP_ICON constant. A mismatched constant would make a double tap send
        // a different slot's intent.
        m_IvIcon2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON2);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON2);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_IvIcon3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON3);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON3);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_IvIcon4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON4);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON4);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_IvIcon5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON5);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON5);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_IvIcon6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON6);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON6);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_IvIcon7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON7);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON7);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_IvIcon8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON8);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON8);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_IvIcon9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON9);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON9);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_IvIcon10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON10);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        m_TvCount10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setSource(ACTION_LAUNCH_APP_ICON10);
                return m_GdDoubleTapLaunchApp.onTouchEvent(event);
            }
        });

        // Timeout in milliseconds, chosen from the preference; 0 means no timer is started.
        // Example: HOUR_3 gives 3 * 60 * 60 * 1000 = 10,800,000 ms. The largest value, HOUR_5,
        // gives 18,000,000 ms, which is well within int range, so the int arithmetic cannot
        // overflow.
        int nScreenOnTimeoutMs = 0;
        switch (m_SharedPref.getScreenModeTimeout()) {
            case MINUTE_2:
                nScreenOnTimeoutMs = 2 * 60 * 1000;
                break;
            case MINUTE_5:
                nScreenOnTimeoutMs = 5 * 60 * 1000;
                break;
            case MINUTE_10:
                nScreenOnTimeoutMs = 10 * 60 * 1000;
                break;
            case MINUTE_20:
                nScreenOnTimeoutMs = 20 * 60 * 1000;
                break;
            case MINUTE_30:
                nScreenOnTimeoutMs = 30 * 60 * 1000;
                break;
            case HOUR_1:
                nScreenOnTimeoutMs = 60 * 60 * 1000;
                break;
            case HOUR_3:
                nScreenOnTimeoutMs = 3 * 60 * 60 * 1000;
                break;
            case HOUR_5:
                nScreenOnTimeoutMs = 5 * 60 * 60 * 1000;
                break;
            // NEVER, and any value not listed, leaves the timeout at 0, so the guard below starts
            // no timer.
            case NEVER:
            default:
                break;
        }

        if (nScreenOnTimeoutMs > 0) {
            // The timer ticks once a minute, but onTick is empty; only onFinish has an effect. It
            // is started once per view creation, and onDestroy cancels it.
            m_CdtTimeout = new CountDownTimer(nScreenOnTimeoutMs, 60 * 1000) {

                public void onTick(long millisUntilFinished) {}

                public void onFinish() {
                    // While either charging notification is active, the timer ends without closing
                    // the screen and is not restarted, so the screen stays open until another path
                    // closes it. Otherwise the steps run in this order: record the timeout in
                    // m_ScreenMode, clear all alerts through NotificationUtil, then close the
                    // activity immediately.
                    if(!m_ActiveNotification.isActive(EApplication.BATTERY_CHARGING) && !m_ActiveNotification.isActive(EApplication.BATTERY_CHARGED)) {
                        //turn off by system
                        m_ScreenMode.setScreenTimeout(true);
                        NotificationUtil.destroyAllAlert(m_Context);
                        finishScreen(true);
                    }
                }
            }.start();
        }

        return root;
    }

    /**
     * Re-acquires the sensor objects if they are missing, registers for light updates at the
     * normal rate, and then starts the presenter. onPause removes the registration, so light
     * readings only arrive while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(m_SensorManager == null) {
            m_SensorManager = (SensorManager) m_Context.getSystemService(Context.SENSOR_SERVICE);
        }

        if(m_Light == null) {
            m_Light = m_SensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }

        m_SensorManager.registerListener(this, m_Light, SensorManager.SENSOR_DELAY_NORMAL);
        m_Presenter.start();
    }

    @Override
    public void onPause() {
        // Unregistering first means no further light reading reaches onSensorChanged, and so no
        // redraw happens, while the fragment is paused.
        m_SensorManager.unregisterListener(this);
        super.onPause();
    }

    /**
     * Cancels both timers so that neither onFinish can close the activity after this fragment is
     * destroyed. Nulling m_CdtTimeout makes a repeated call skip the timeout timer.
     */
    @Override
    public void onDestroy() {
        if (m_CdtTimeout != null) {
            m_CdtTimeout.cancel();
            m_CdtTimeout = null;
        }

        cancelInPocketTimer();
        super.onDestroy();
    }

    /**
     * Stores every light reading but redraws only when the current wall-clock second is a multiple
     * of 5. Events arrive at irregular times, so a redraw needs an event to land in such a second.
     * Example: readings at seconds 4 and 5 are both stored, but only the reading at second 5
     * redraws. Several events within one qualifying second each cause a redraw. Passing false
     * keeps the current vertical offset.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if(sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
            m_LightValue = sensorEvent.values[0];

            if(Calendar.getInstance().get(Calendar.SECOND) % 5 == 0) {
                showScreen(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Listener for the shared icon detector. onDown returns true, so the detector reports the
     * first event of each gesture as handled. The icon view's touch listener passes that true
     * result back, which keeps the view receiving the events needed to recognise a double tap.
     */
    public class DoubleTapLaunchAppListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * Sends the PendingIntent for the slot whose number was stamped into the event's source.
         * Any exception from send is caught and printed, including a null intent for a slot that
         * was never claimed or an intent that has been cancelled, so a double tap on such a slot
         * has no visible effect. A source value outside 1 to 10 falls to default and does nothing.
         * True is returned in every case.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(e != null) {
                switch(e.getSource()) {
                    case ACTION_LAUNCH_APP_ICON1:
                        try {
                            m_PendingIntent1.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON2:
                        try {
                            m_PendingIntent2.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON3:
                        try {
                            m_PendingIntent3.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON4:
                        try {
                            m_PendingIntent4.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON5:
                        try {
                            m_PendingIntent5.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON6:
                        try {
                            m_PendingIntent6.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON7:
                        try {
                            m_PendingIntent7.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON8:
                        try {
                            m_PendingIntent8.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON9:
                        try {
                            m_PendingIntent9.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    case ACTION_LAUNCH_APP_ICON10:
                        try {
                            m_PendingIntent10.send();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            }

            return true;
        }
    }

    /**
     * Apart from onDoubleTap, the page gesture callbacks below do nothing and return false.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    /**
     * A double tap anywhere on the page first records that the hint has been learned, which hides
     * the hint in future views. It then closes the activity immediately through
     * finishScreen(true).
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        m_SharedPref.setDoubleTapTestingDone(true);
        finishScreen(true);

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Returning false here does not stop double-tap detection, because the page touch listener
     * itself consumes every event.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    /**
     * Must be called before onResume, because onResume calls start on the stored presenter without
     * checking for null.
     */
    @Override
    public void setPresenter(IScreenModeContract.Presenter presenter) {
        m_Presenter = presenter;
    }

    /**
     * Redraws everything at a single alpha value. With bInitialize true, it first moves
     * m_LlStatuses down by the current offset. With false, only the content, the alpha and the
     * window brightness are refreshed, and the position stays unchanged.
     */
    @Override
    public void showScreen(boolean bInitialize) {
        if(bInitialize) {

            //get display container height minus off height + offset to determine content position
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Reads the display height in pixels. The offset step is one fifteenth of that height
            // using integer division; for example, 1920 / 15 = 128 px.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);

            int nHeightOffset = (displayMetrics.heightPixels / 15);
            // The offset accumulates across initializations. Example: a random start of 20 on a
            // 1920 px screen becomes 148 after the first initialization, then 276, then 404, until
            // it passes the limit checked below.
            m_HeightInPixel = m_HeightInPixel + nHeightOffset;
            // Copies the existing layout params so the width and height are kept, sets only the
            // top margin, and wraps the result as LinearLayout params before applying it to
            // m_LlStatuses.
            ViewGroup.MarginLayoutParams ViewGroupParams = new ViewGroup.MarginLayoutParams(m_LlStatuses.getLayoutParams());
            ViewGroupParams.setMargins(0, m_HeightInPixel, 0, 0);
            LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ViewGroupParams);
            m_LlStatuses.setLayoutParams(LayoutParams);

            // Sums the current heights of the five content blocks. Before the first layout pass,
            // getHeight returns 0, so the sum is smaller and the limit below is larger.
            int nContentHeight = m_LlStatuses.getHeight() + m_LlShowTime.getHeight() + m_LlShowDate.getHeight() + m_LlIcons.getHeight() + m_LlIcons2.getHeight();
            // The offset may not exceed the screen height minus the content height, minus the
            // step, minus 100 pixels in total. Example: a 1920 px screen with 900 px of content
            // and a step of 128 gives 1920 - 900 - 50 - 128 - 50 = 792, so an offset of 820 is
            // replaced by a new random value from 0 to 49. This check runs after the margin has
            // been applied, so the reset only takes effect at the next initialization, which adds
            // the step again.
            if(m_HeightInPixel > (displayMetrics.heightPixels - nContentHeight - (50) - nHeightOffset - (50))) {
                m_HeightInPixel = new Random().nextInt(50);
            }
        }

        // One alpha value, derived from the light reading and the brightness preference, is shared
        // by every element so they all dim together. The window brightness is adjusted last, after
        // the content has been updated.
        float fAlpha = getAlpha();

        showStatus(fAlpha);
        showTime(fAlpha);
        showDate(fAlpha);
        showBatteryLevel(fAlpha);
        showIcon(fAlpha);

        adjustScreenBrightness();
    }

    /**
     * With true, the hosting activity is closed immediately, provided m_Activity is set. With
     * false, a 10-second check starts instead. Any pending check is cancelled first, so repeated
     * calls restart the wait and only the most recent call counts.
     */
    @Override
    public void finishScreen(boolean bCloseImmediately) {
        if(bCloseImmediately) {
            if(m_Activity != null) {
                m_Activity.finish();
            }
        } else {
            cancelInPocketTimer();

            //cdt to wait for screen is off under in-pocket
            m_CdtInPocket = new CountDownTimer(10 * 1000, 5 * 1000) {

                public void onTick(long millisUntilFinished) {}

                // After 10 seconds, the activity is closed only if m_ScreenMode still reports the
                // device as being in a pocket; otherwise the screen stays. In both cases the timer
                // clears its own field. The 5-second ticks do nothing.
                public void onFinish() {
                    if(m_ScreenMode.isInPocket()) {
                        m_Activity.finish();
                    }

                    cancelInPocketTimer();
                }
            }.start();
        }
    }

    /**
     * Fills the eleven status image views with status bitmaps 1 to 11 from CActiveNotification,
     * each at the shared alpha. If a bitmap is null, setImageBitmap clears that view, so only the
     * statuses actually supplied are shown.
     */
    private void showStatus(float fAlpha) {
        m_IvStatus1.setImageBitmap(m_ActiveNotification.getBitmapStatus(1));
        m_IvStatus1.setAlpha(fAlpha);
        m_IvStatus1.invalidate();

        m_IvStatus2.setImageBitmap(m_ActiveNotification.getBitmapStatus(2));
        m_IvStatus2.setAlpha(fAlpha);
        m_IvStatus2.invalidate();

        m_IvStatus3.setImageBitmap(m_ActiveNotification.getBitmapStatus(3));
        m_IvStatus3.setAlpha(fAlpha);
        m_IvStatus3.invalidate();

        m_IvStatus4.setImageBitmap(m_ActiveNotification.getBitmapStatus(4));
        m_IvStatus4.setAlpha(fAlpha);
        m_IvStatus4.invalidate();

        m_IvStatus5.setImageBitmap(m_ActiveNotification.getBitmapStatus(5));
        m_IvStatus5.setAlpha(fAlpha);
        m_IvStatus5.invalidate();

        m_IvStatus6.setImageBitmap(m_ActiveNotification.getBitmapStatus(6));
        m_IvStatus6.setAlpha(fAlpha);
        m_IvStatus6.invalidate();

        m_IvStatus7.setImageBitmap(m_ActiveNotification.getBitmapStatus(7));
        m_IvStatus7.setAlpha(fAlpha);
        m_IvStatus7.invalidate();

        m_IvStatus8.setImageBitmap(m_ActiveNotification.getBitmapStatus(8));
        m_IvStatus8.setAlpha(fAlpha);
        m_IvStatus8.invalidate();

        m_IvStatus9.setImageBitmap(m_ActiveNotification.getBitmapStatus(9));
        m_IvStatus9.setAlpha(fAlpha);
        m_IvStatus9.invalidate();

        m_IvStatus10.setImageBitmap(m_ActiveNotification.getBitmapStatus(10));
        m_IvStatus10.setAlpha(fAlpha);
        m_IvStatus10.invalidate();

        m_IvStatus11.setImageBitmap(m_ActiveNotification.getBitmapStatus(11));
        m_IvStatus11.setAlpha(fAlpha);
        m_IvStatus11.invalidate();
    }

    /**
     * When enabled, the time is shown in white at the shared alpha; when disabled, it is set to
     * GONE so it takes no space. Text size is 72 sp by default, 100 sp for LARGE and 128 sp for
     * VERY_LARGE.
     */
    private void showTime(float fAlpha) {
        if(m_SharedPref.isShowScreenTime()) {
            m_TvTime.setVisibility(View.VISIBLE);
            m_TvTime.setAlpha(fAlpha);
            m_TvTime.setTextColor(Color.WHITE);
            m_TvTime.invalidate();

            // The hour format follows the system 24-hour setting. "H:mm" renders 14:05, while
            // "h:mm" renders 2:05 with no AM or PM marker.
            if(DateFormat.is24HourFormat(m_Context)) {
                m_TvTime.setText(DateFormat.format("H:mm", Calendar.getInstance().getTime()));
            } else {
                m_TvTime.setText(DateFormat.format("h:mm", Calendar.getInstance().getTime()));
            }

            switch(m_SharedPref.getDateTimeSize()) {
                case LARGE:
                    m_TvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 100);
                    break;
                case VERY_LARGE:
                    m_TvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 128);
                    break;
                default:
                    m_TvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 72);
                    break;
            }
        } else {
            m_TvTime.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same visibility, colour and alpha rules as showTime, with text sizes of 24, 34 or
     * 44 sp for default, LARGE and VERY_LARGE.
     */
    private void showDate(float fAlpha) {
        if(m_SharedPref.isShowScreenDate()) {
            m_TvDate.setVisibility(View.VISIBLE);
            m_TvDate.setAlpha(fAlpha);
            m_TvDate.setTextColor(Color.WHITE);
            m_TvDate.invalidate();

            switch(m_SharedPref.getDateTimeSize()) {
                case LARGE:
                    m_TvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                    break;
                case VERY_LARGE:
                    m_TvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
                    break;
                default:
                    m_TvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    break;
            }

            // getBestDateTimePattern adapts the weekday, day and short-month skeleton to the
            // default locale. The order and separators therefore follow the locale rather than the
            // literal "E dd MMM".
            m_TvDate.setText(DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "E dd MMM"), Calendar.getInstance().getTime()));
        } else {
            m_TvDate.setVisibility(View.GONE);
        }
    }

    /**
     * The BATTERY_CHARGING icon acts as the switch for this display. When that icon exists, the
     * icon and the percentage are shown; when it is null, both views are set to GONE.
     */
    private void showBatteryLevel(float fAlpha) {
        // While battery-low is active, its stored icon is replaced with the bundled low drawable,
        // decoding the resource on every redraw. This step is independent of the charging display
        // below; it only updates what CActiveNotification holds.
        if(m_ActiveNotification.isActive(EApplication.BATTERY_LOW)) {
            m_ActiveNotification.setBitmapIcon(EApplication.BATTERY_LOW, BitmapFactory.decodeResource(m_Activity.getResources(), R.drawable.low));
        }

        Bitmap bmp = m_ActiveNotification.getBitmapIcon(EApplication.BATTERY_CHARGING);
        if(bmp != null) {
            // Text size and square icon size grow together: 24 sp with a 34 dp icon, 34 sp with 44
            // dp, and 44 sp with 54 dp. The icon's existing layout params are edited in place
            // rather than replaced.
            switch(m_SharedPref.getDateTimeSize()) {
                case LARGE:
                    m_TvBatteryLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                    m_IvBatteryLevel.getLayoutParams().height = ScreenUtil.convertDpToPx(44);
                    m_IvBatteryLevel.getLayoutParams().width = ScreenUtil.convertDpToPx(44);
                    break;
                case VERY_LARGE:
                    m_TvBatteryLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
                    m_IvBatteryLevel.getLayoutParams().height = ScreenUtil.convertDpToPx(54);
                    m_IvBatteryLevel.getLayoutParams().width = ScreenUtil.convertDpToPx(54);
                    break;
                default:
                    m_TvBatteryLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    m_IvBatteryLevel.getLayoutParams().height = ScreenUtil.convertDpToPx(34);
                    m_IvBatteryLevel.getLayoutParams().width = ScreenUtil.convertDpToPx(34);
                    break;
            }

            m_IvBatteryLevel.setVisibility(View.VISIBLE);
            m_IvBatteryLevel.setImageBitmap(bmp);
            m_IvBatteryLevel.setAlpha(fAlpha);
            m_IvBatteryLevel.invalidate();

            m_TvBatteryLevel.setVisibility(View.VISIBLE);
            // Example: a battery level of 87 is shown as "87%".
            m_TvBatteryLevel.setText(String.valueOf(m_ActiveNotification.getBatteryLevel()) + "%");
            m_TvBatteryLevel.setAlpha(fAlpha);
            m_TvBatteryLevel.setTextColor(Color.WHITE);
            m_TvBatteryLevel.invalidate();
        } else {
            m_IvBatteryLevel.setVisibility(View.GONE);
            m_TvBatteryLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds all ten slots on every redraw in three phases. First it resets the slot state. Next
     * it offers every active notification to its configured slot through mapIconToLocation.
     * Finally it applies the icon-size preference and copies the slot state into the views.
     * Built-in apps are offered first, in the fixed order below, and user-added apps after them.
     * When two candidates for the same slot have equal priority, the earlier one keeps the slot
     * because the comparison is strict.
     */
    private void showIcon(float fAlpha) {
        // With every priority at zero, the first notification with a positive priority can claim
        // any slot.
        m_Priority = 0;
        m_LastActivePriorityLoc1 = 0;
        m_LastActivePriorityLoc2 = 0;
        m_LastActivePriorityLoc3 = 0;
        m_LastActivePriorityLoc4 = 0;
        m_LastActivePriorityLoc5 = 0;
        m_LastActivePriorityLoc6 = 0;
        m_LastActivePriorityLoc7 = 0;
        m_LastActivePriorityLoc8 = 0;
        m_LastActivePriorityLoc9 = 0;
        m_LastActivePriorityLoc10 = 0;

        m_Icon1 = null;
        m_Icon2 = null;
        m_Icon3 = null;
        m_Icon4 = null;
        m_Icon5 = null;

        m_Icon6 = null;
        m_Icon7 = null;
        m_Icon8 = null;
        m_Icon9 = null;
        m_Icon10 = null;

        m_IconColor1 = 0;
        m_IconColor2 = 0;
        m_IconColor3 = 0;
        m_IconColor4 = 0;
        m_IconColor5 = 0;

        m_IconColor6 = 0;
        m_IconColor7 = 0;
        m_IconColor8 = 0;
        m_IconColor9 = 0;
        m_IconColor10 = 0;

        m_Counter1 = "";
        m_Counter2 = "";
        m_Counter3 = "";
        m_Counter4 = "";
        m_Counter5 = "";

        m_Counter6 = "";
        m_Counter7 = "";
        m_Counter8 = "";
        m_Counter9 = "";
        m_Counter10 = "";

        // Each block sets m_Priority before calling mapIconToLocation, which reads the priority
        // from this field rather than from a parameter, so the two steps must stay in this order.
        // Example: a missed call with priority 3 at LOC_1 claims the slot; a message with priority
        // 5 at LOC_1 then replaces it; a later app with priority 5 at LOC_1 does not.
        if(m_ActiveNotification.isActive(EApplication.MISSED_CALL)) {
            m_Priority = m_SharedPref.new MissedCall().getPriority().getValue();
            mapIconToLocation(EApplication.MISSED_CALL, null, m_SharedPref.new MissedCall().getIconLocation());
        }

        // SMS and MMS share one entry. If either is active, the MESSAGE icon, counter and intent
        // are placed using the Message preferences.
        if(m_ActiveNotification.isActive(EApplication.MESSAGE) || m_ActiveNotification.isActive(EApplication.MMS)) {
            m_Priority = m_SharedPref.new Message().getPriority().getValue();
            mapIconToLocation(EApplication.MESSAGE, null, m_SharedPref.new Message().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.GMAIL)) {
            m_Priority = m_SharedPref.new Gmail().getPriority().getValue();
            mapIconToLocation(EApplication.GMAIL, null, m_SharedPref.new Gmail().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.CALENDAR)) {
            m_Priority = m_SharedPref.new Calendar().getPriority().getValue();
            mapIconToLocation(EApplication.CALENDAR, null, m_SharedPref.new Calendar().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.HANGOUTS)) {
            m_Priority = m_SharedPref.new Hangouts().getPriority().getValue();
            mapIconToLocation(EApplication.HANGOUTS, null, m_SharedPref.new Hangouts().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.GOOGLE_NOW)) {
            m_Priority = m_SharedPref.new GoogleNow().getPriority().getValue();
            mapIconToLocation(EApplication.GOOGLE_NOW, null, m_SharedPref.new GoogleNow().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.EMAIL)) {
            m_Priority = m_SharedPref.new Email().getPriority().getValue();
            mapIconToLocation(EApplication.EMAIL, null, m_SharedPref.new Email().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.FACEBOOK)) {
            m_Priority = m_SharedPref.new Facebook().getPriority().getValue();
            mapIconToLocation(EApplication.FACEBOOK, null, m_SharedPref.new Facebook().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.MESSENGER)) {
            m_Priority = m_SharedPref.new Messenger().getPriority().getValue();
            mapIconToLocation(EApplication.MESSENGER, null, m_SharedPref.new Messenger().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.TWITTER)) {
            m_Priority = m_SharedPref.new Twitter().getPriority().getValue();
            mapIconToLocation(EApplication.TWITTER, null, m_SharedPref.new Twitter().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.WHATSAPP)) {
            m_Priority = m_SharedPref.new WhatsApp().getPriority().getValue();
            mapIconToLocation(EApplication.WHATSAPP, null, m_SharedPref.new WhatsApp().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.BBM)) {
            m_Priority = m_SharedPref.new Bbm().getPriority().getValue();
            mapIconToLocation(EApplication.BBM, null, m_SharedPref.new Bbm().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.LINE)) {
            m_Priority = m_SharedPref.new Line().getPriority().getValue();
            mapIconToLocation(EApplication.LINE, null, m_SharedPref.new Line().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.GO_SMS)) {
            m_Priority = m_SharedPref.new GoSms().getPriority().getValue();
            mapIconToLocation(EApplication.GO_SMS, null, m_SharedPref.new GoSms().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.HANDCENT_SMS)) {
            m_Priority = m_SharedPref.new HandcentSms().getPriority().getValue();
            mapIconToLocation(EApplication.HANDCENT_SMS, null, m_SharedPref.new HandcentSms().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.CHOMP_SMS)) {
            m_Priority = m_SharedPref.new ChompSms().getPriority().getValue();
            mapIconToLocation(EApplication.CHOMP_SMS, null, m_SharedPref.new ChompSms().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.TEXTRA_SMS)) {
            m_Priority = m_SharedPref.new TextraSms().getPriority().getValue();
            mapIconToLocation(EApplication.TEXTRA_SMS, null, m_SharedPref.new TextraSms().getIconLocation());
        }

        if(m_ActiveNotification.isActive(EApplication.VERIZON_MESSAGES)) {
            m_Priority = m_SharedPref.new VerizonMessages().getPriority().getValue();
            mapIconToLocation(EApplication.VERIZON_MESSAGES, null, m_SharedPref.new VerizonMessages().getIconLocation());
        }

        // User-added apps are stored as one JSON object keyed by package name. The n-th key
        // returned by keys() is checked against ADDED_APPn, so the key's position in the iteration
        // decides which ADDED_APP constant is used, not the package name. Keys after the twentieth
        // fall to default and are skipped.
        try {
            JSONObject joAllApp = m_SharedPref.getAddedApp();
            if(joAllApp != null) {
                Iterator iterAllApp = joAllApp.keys();

                // nCounter advances for every key, including keys whose app is not active, so each
                // position stays aligned with its ADDED_APP constant.
                int nCounter = 1;
                while(iterAllApp.hasNext()) {
                    String packageName = iterAllApp.next().toString();
                    // getJSONObject throws if the value is not a JSON object. That exception
                    // reaches the outer catch and ends processing for all remaining added apps.
                    JSONObject joApp = (joAllApp.getJSONObject(packageName));
                    if(joApp != null) {
                        switch (nCounter) {
                            case 1:
                                // A missing or non-integer priority falls back to the default from
                                // resources, parsed as an int. A missing icon location falls back
                                // to LOC_5. An index outside EIconLocation.values() throws an
                                // exception that is not a JSONException, so it reaches the outer
                                // catch instead. The package name is passed along so ColorUtil can
                                // choose a colour for this app.
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP1)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP1, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP1, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 2:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP2)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP2, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP2, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 3:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP3)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP3, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP3, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 4:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP4)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP4, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP4, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 5:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP5)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP5, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP5, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 6:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP6)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP6, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP6, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 7:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP7)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP7, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP7, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 8:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP8)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP8, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP8, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 9:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP9)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP9, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP9, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 10:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP10)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP10, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP10, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 11:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP11)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP11, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP11, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 12:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP12)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP12, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP12, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 13:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP13)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP13, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP13, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 14:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP14)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP14, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP14, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 15:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP15)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP15, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP15, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 16:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP16)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP16, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP16, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 17:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP17)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP17, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP17, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 18:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP18)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP18, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP18, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 19:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP19)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP19, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP19, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            case 20:
                                if (m_ActiveNotification.isActive(EApplication.ADDED_APP20)) {
                                    try {
                                        m_Priority = joApp.getInt(m_Context.getString(R.string.json_priority));
                                    } catch (JSONException e) {
                                        m_Priority = Integer.parseInt(m_Context.getString(R.string.priority_defaultvalue));
                                    }

                                    try {
                                        int nIndex = joApp.getInt(m_Context.getString(R.string.json_icon_loc));
                                        mapIconToLocation(EApplication.ADDED_APP20, packageName, EIconLocation.values()[nIndex]);
                                    } catch (JSONException e) {
                                        mapIconToLocation(EApplication.ADDED_APP20, packageName, EIconLocation.LOC_5);
                                    }
                                }
                                break;
                            // Keys from position 21 onward land here and are skipped.
                            default:
                                break;
                        }
                    }

                    nCounter++;
                }
            }
        } catch(Exception e) {
            // Any failure ends added-app processing, but slots already assigned stay as they are
            // and the views below are still updated. The message appears as a toast only when the
            // toast preference is enabled.
            if(m_SharedPref.isShowToast()) {
                MessageUtil.showToast(m_Context, "CScreenModeFragment.showIcon(): " + e.getMessage());
            }
        }

        // LARGE and VERY_LARGE hide every counter and centre the icons at 50 or 70 dp tall. The
        // default branch bottom-aligns the icons with FIT_END at 30 dp and does not change counter
        // visibility, so counters keep whatever state they already have.
        switch(m_SharedPref.getIconSize()) {
            case LARGE:
                m_TvCount1.setVisibility(View.GONE);
                m_TvCount2.setVisibility(View.GONE);
                m_TvCount3.setVisibility(View.GONE);
                m_TvCount4.setVisibility(View.GONE);
                m_TvCount5.setVisibility(View.GONE);
                m_TvCount6.setVisibility(View.GONE);
                m_TvCount7.setVisibility(View.GONE);
                m_TvCount8.setVisibility(View.GONE);
                m_TvCount9.setVisibility(View.GONE);
                m_TvCount10.setVisibility(View.GONE);
                m_IvIcon1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon4.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon5.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon6.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon7.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon8.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon9.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon10.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon1.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon2.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon3.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon4.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon5.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon6.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon7.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon8.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon9.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                m_IvIcon10.getLayoutParams().height = ScreenUtil.convertDpToPx(50);
                break;
            case VERY_LARGE:
                m_TvCount1.setVisibility(View.GONE);
                m_TvCount2.setVisibility(View.GONE);
                m_TvCount3.setVisibility(View.GONE);
                m_TvCount4.setVisibility(View.GONE);
                m_TvCount5.setVisibility(View.GONE);
                m_TvCount6.setVisibility(View.GONE);
                m_TvCount7.setVisibility(View.GONE);
                m_TvCount8.setVisibility(View.GONE);
                m_TvCount9.setVisibility(View.GONE);
                m_TvCount10.setVisibility(View.GONE);
                m_IvIcon1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon4.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon5.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon6.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon7.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon8.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon9.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon10.setScaleType(ImageView.ScaleType.FIT_CENTER);
                m_IvIcon1.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon2.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon3.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon4.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon5.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon6.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon7.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon8.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon9.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                m_IvIcon10.getLayoutParams().height = ScreenUtil.convertDpToPx(70);
                break;
            default:
                m_IvIcon1.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon2.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon3.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon4.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon5.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon6.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon7.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon8.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon9.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon10.setScaleType(ImageView.ScaleType.FIT_END);
                m_IvIcon1.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon2.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon3.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon4.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon5.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon6.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon7.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon8.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon9.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                m_IvIcon10.getLayoutParams().height = ScreenUtil.convertDpToPx(30);
                break;
        }

        // Copies each slot's state into its views at the shared alpha. A null bitmap clears the
        // image, and the counter text may be empty. Every redraw goes through this copy, so each
        // slot's views always reflect the latest pass.
        m_IvIcon1.setImageBitmap(m_Icon1);
        m_IvIcon1.setAlpha(fAlpha);
        m_IvIcon1.setColorFilter(m_IconColor1);
        m_IvIcon1.invalidate();
        m_TvCount1.setAlpha(fAlpha);
        m_TvCount1.setTextColor(m_IconColor1);
        m_TvCount1.setText(m_Counter1);
        m_TvCount1.invalidate();

        m_IvIcon2.setImageBitmap(m_Icon2);
        m_IvIcon2.setAlpha(fAlpha);
        m_IvIcon2.setColorFilter(m_IconColor2);
        m_IvIcon2.invalidate();
        m_TvCount2.setAlpha(fAlpha);
        m_TvCount2.setTextColor(m_IconColor2);
        m_TvCount2.setText(m_Counter2);
        m_TvCount2.invalidate();

        m_IvIcon3.setImageBitmap(m_Icon3);
        m_IvIcon3.setAlpha(fAlpha);
        m_IvIcon3.setColorFilter(m_IconColor3);
        m_IvIcon3.invalidate();
        m_TvCount3.setAlpha(fAlpha);
        m_TvCount3.setTextColor(m_IconColor3);
        m_TvCount3.setText(m_Counter3);
        m_TvCount3.invalidate();

        m_IvIcon4.setImageBitmap(m_Icon4);
        m_IvIcon4.setAlpha(fAlpha);
        m_IvIcon4.setColorFilter(m_IconColor4);
        m_IvIcon4.invalidate();
        m_TvCount4.setAlpha(fAlpha);
        m_TvCount4.setTextColor(m_IconColor4);
        m_TvCount4.setText(m_Counter4);
        m_TvCount4.invalidate();

        m_IvIcon5.setImageBitmap(m_Icon5);
        m_IvIcon5.setAlpha(fAlpha);
        m_IvIcon5.setColorFilter(m_IconColor5);
        m_IvIcon5.invalidate();
        m_TvCount5.setAlpha(fAlpha);
        m_TvCount5.setTextColor(m_IconColor5);
        m_TvCount5.setText(m_Counter5);
        m_TvCount5.invalidate();

        m_IvIcon6.setImageBitmap(m_Icon6);
        m_IvIcon6.setAlpha(fAlpha);
        m_IvIcon6.setColorFilter(m_IconColor6);
        m_IvIcon6.invalidate();
        m_TvCount6.setAlpha(fAlpha);
        m_TvCount6.setTextColor(m_IconColor6);
        m_TvCount6.setText(m_Counter6);
        m_TvCount6.invalidate();

        m_IvIcon7.setImageBitmap(m_Icon7);
        m_IvIcon7.setAlpha(fAlpha);
        m_IvIcon7.setColorFilter(m_IconColor7);
        m_IvIcon7.invalidate();
        m_TvCount7.setAlpha(fAlpha);
        m_TvCount7.setTextColor(m_IconColor7);
        m_TvCount7.setText(m_Counter7);
        m_TvCount7.invalidate();

        m_IvIcon8.setImageBitmap(m_Icon8);
        m_IvIcon8.setAlpha(fAlpha);
        m_IvIcon8.setColorFilter(m_IconColor8);
        m_IvIcon8.invalidate();
        m_TvCount8.setAlpha(fAlpha);
        m_TvCount8.setTextColor(m_IconColor8);
        m_TvCount8.setText(m_Counter8);
        m_TvCount8.invalidate();

        m_IvIcon9.setImageBitmap(m_Icon9);
        m_IvIcon9.setAlpha(fAlpha);
        m_IvIcon9.setColorFilter(m_IconColor9);
        m_IvIcon9.invalidate();
        m_TvCount9.setAlpha(fAlpha);
        m_TvCount9.setTextColor(m_IconColor9);
        m_TvCount9.setText(m_Counter9);
        m_TvCount9.invalidate();

        m_IvIcon10.setImageBitmap(m_Icon10);
        m_IvIcon10.setAlpha(fAlpha);
        m_IvIcon10.setColorFilter(m_IconColor10);
        m_IvIcon10.invalidate();
        m_TvCount10.setAlpha(fAlpha);
        m_TvCount10.setTextColor(m_IconColor10);
        m_TvCount10.setText(m_Counter10);
        m_TvCount10.invalidate();
    }

    /**
     * Places eApplication in the given slot only if m_Priority is greater than the priority
     * currently stored for that slot, then records the new priority. On success, the icon, colour,
     * intent and counter are all replaced together. packageName is only forwarded to ColorUtil;
     * the built-in apps pass null.
     */
    private void mapIconToLocation(EApplication eApplication, String packageName, EIconLocation eIconLocation) {
        switch(eIconLocation) {
            case LOC_1:
                if(m_Priority > m_LastActivePriorityLoc1) {
                    m_Icon1 = m_ActiveNotification.getBitmapIcon(eApplication);
                    // When CActiveNotification has no bitmap for the app, the bundled white icon
                    // is used, so a claimed slot always gets an image.
                    if(m_Icon1 == null) {
                        m_Icon1 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor1 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent1 = m_ActiveNotification.getPendingIntent(eApplication);

                    // Counter text rules: a count above 9 gives "9+", a count of 0 gives an empty
                    // string, and any other count gives its decimal form. Examples: 4 gives "4"
                    // and 12 gives "9+".
                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter1 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter1 = "";
                    } else {
                        m_Counter1 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    // Recording the priority only after a successful claim is what lets a later,
                    // higher-priority notification displace this one, while an equal or lower one
                    // cannot.
                    m_LastActivePriorityLoc1 = m_Priority;
                }
                break;

            // Cases LOC_2 to LOC_10 repeat the LOC_1 logic against their own fields. Any change to
            // the slot rules has to be made in every case.
            case LOC_2:
                if(m_Priority > m_LastActivePriorityLoc2) {
                    m_Icon2 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon2 == null) {
                        m_Icon2 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor2 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent2 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter2 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter2 = "";
                    } else {
                        m_Counter2 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc2 = m_Priority;
                }
                break;

            case LOC_3:
                if(m_Priority > m_LastActivePriorityLoc3) {
                    m_Icon3 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon3 == null) {
                        m_Icon3 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor3 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent3 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter3 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter3 = "";
                    } else {
                        m_Counter3 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc3 = m_Priority;
                }
                break;

            case LOC_4:
                if(m_Priority > m_LastActivePriorityLoc4) {
                    m_Icon4 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon4 == null) {
                        m_Icon4 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor4 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent4 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter4 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter4 = "";
                    } else {
                        m_Counter4 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc4 = m_Priority;
                }
                break;

            case LOC_5:
                if(m_Priority > m_LastActivePriorityLoc5) {
                    m_Icon5 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon5 == null) {
                        m_Icon5 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor5 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent5 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter5 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter5 = "";
                    } else {
                        m_Counter5 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc5 = m_Priority;
                }
                break;

            case LOC_6:
                if(m_Priority > m_LastActivePriorityLoc6) {
                    m_Icon6 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon6 == null) {
                        m_Icon6 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor6 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent6 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter6 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter6 = "";
                    } else {
                        m_Counter6 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc6 = m_Priority;
                }
                break;

            case LOC_7:
                if(m_Priority > m_LastActivePriorityLoc7) {
                    m_Icon7 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon7 == null) {
                        m_Icon7 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor7 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent7 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter7 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter7 = "";
                    } else {
                        m_Counter7 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc7 = m_Priority;
                }
                break;

            case LOC_8:
                if(m_Priority > m_LastActivePriorityLoc8) {
                    m_Icon8 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon8 == null) {
                        m_Icon8 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor8 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent8 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter8 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter8 = "";
                    } else {
                        m_Counter8 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc8 = m_Priority;
                }
                break;

            case LOC_9:
                if(m_Priority > m_LastActivePriorityLoc9) {
                    m_Icon9 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon9 == null) {
                        m_Icon9 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor9 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent9 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter9 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter9 = "";
                    } else {
                        m_Counter9 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc9 = m_Priority;
                }
                break;

            case LOC_10:
                if(m_Priority > m_LastActivePriorityLoc10) {
                    m_Icon10 = m_ActiveNotification.getBitmapIcon(eApplication);
                    if(m_Icon10 == null) {
                        m_Icon10 = PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(m_Context, R.drawable.icon_white));
                    }

                    m_IconColor10 = ColorUtil.getIconHexColorCode(m_Context, eApplication, packageName);
                    m_PendingIntent10 = m_ActiveNotification.getPendingIntent(eApplication);

                    if(m_ActiveNotification.getCounter(eApplication) > 9) {
                        m_Counter10 = "9+";
                    } else if(m_ActiveNotification.getCounter(eApplication) == 0) {
                        m_Counter10 = "";
                    } else {
                        m_Counter10 = String.valueOf(m_ActiveNotification.getCounter(eApplication));
                    }

                    m_LastActivePriorityLoc10 = m_Priority;
                }
                break;

            // Any other location leaves every slot unchanged, so the notification is not shown.
            default:
                break;
        }
    }

    /**
     * Overrides the window brightness only when the preference is above 100. The amount above 100
     * is added to the light reading, and the sum is mapped to a brightness from 0.03 to 0.30.
     * Example: a preference of 120 gives an excess of 20; with 30 lux the sum is 50, which falls
     * in the band up to 80, so brightness is 0.24. At 100 or below the window keeps its current
     * brightness. Any exception is swallowed, so a redraw never fails here.
     */
    private void adjustScreenBrightness() {
        try {
            // getAttributes returns the window's current params. Changes made to them only take
            // effect once setAttributes writes them back below.
            WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();

            int nScreenBrightnessPercentage = m_SharedPref.getScreenBrightness();
            float fScreenBrightness = nScreenBrightnessPercentage - 100;

            if(fScreenBrightness > 0) {
                // The band limits roughly double at each step (0, 1, 3, 5, 10, 20, 40, 80, 160),
                // while brightness rises by 0.03 per band; sums above 160 get 0.3.
                if((m_LightValue + fScreenBrightness) <= 0) {
                    layoutpars.screenBrightness = 3 / (float) 100;
                } else if((m_LightValue + fScreenBrightness) <= 1) {
                    layoutpars.screenBrightness = 6 / (float) 100;
                } else if((m_LightValue + fScreenBrightness) <= 3) {
                    layoutpars.screenBrightness = 9 / (float) 100;
                } else if((m_LightValue + fScreenBrightness) <= 5) {
                    layoutpars.screenBrightness = 12 / (float) 100;
                } else if((m_LightValue + fScreenBrightness) <= 10) {
                    layoutpars.screenBrightness = 15 / (float) 100;
                } else if((m_LightValue + fScreenBrightness) <= 20) {
                    layoutpars.screenBrightness = 18 / (float) 100;
                } else if((m_LightValue + fScreenBrightness) <= 40) {
                    layoutpars.screenBrightness = 21 / (float) 100;
                } else if((m_LightValue + fScreenBrightness) <= 80) {
                    layoutpars.screenBrightness = 24 / (float) 100;
                } else if((m_LightValue + fScreenBrightness) <= 160) {
                    layoutpars.screenBrightness = 27 / (float) 100;
                } else {
                    layoutpars.screenBrightness = 3 / (float) 10;
                }

                // The params are written back only inside this branch, so a preference at or below
                // 100 leaves the window untouched.
                getActivity().getWindow().setAttributes(layoutpars);
            }
        } catch(Exception e) {

        }
    }

    /**
     * Maps the light reading plus a bonus derived from the preference onto an alpha from 0.1 to
     * 1.0, using the same bands as adjustScreenBrightness.
     */
    private float getAlpha() {
        float fAlpha = 1;
        int nScreenBrightness = m_SharedPref.getScreenBrightness();

        // The bonus is the brightness cubed divided by 10000, in integer arithmetic. Examples: 50
        // gives 125000 / 10000 = 12, 100 gives 100, and 20 gives 8000 / 10000 = 0. With a
        // preference of 50 and 5 lux, the sum is 17, which falls in the band up to 20, so alpha is
        // 0.6.
        int nAutoBrightnessAdjustThreshold = nScreenBrightness * nScreenBrightness * nScreenBrightness / 10000;
        if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 0) {
            fAlpha = (float) 0.1;
        } else if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 1) {
            fAlpha = (float) 0.2;
        } else if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 3) {
            fAlpha = (float) 0.3;
        } else if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 5) {
            fAlpha = (float) 0.4;
        } else if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 10) {
            fAlpha = (float) 0.5;
        } else if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 20) {
            fAlpha = (float) 0.6;
        } else if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 40) {
            fAlpha = (float) 0.7;
        } else if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 80) {
            fAlpha = (float) 0.8;
        } else if((m_LightValue + nAutoBrightnessAdjustThreshold) <= 160) {
            // A sum above 160 matches no branch, so alpha stays at its starting value of 1 and the
            // content is fully opaque.
            fAlpha = (float) 0.9;
        }

        return fAlpha;
    }

    /**
     * Cancels and discards any pending in-pocket check. It does nothing when no check is running,
     * so finishScreen and onDestroy can call it unconditionally.
     */
    private void cancelInPocketTimer() {
        if (m_CdtInPocket != null) {
            m_CdtInPocket.cancel();
            m_CdtInPocket = null;
        }
    }
}
