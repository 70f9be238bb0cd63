package com.dramevel.lightmanager.shared.foregroundapp;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dramevel.lightmanager.shared.constants.CPackageName;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.ScreenUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * CForegoundAppCheck.java: while the screen is on, checks periodically which app is in the foreground and clears
 * the alert of that app: the user is looking at it. Started on screen on, stopped on screen off.
 * The foreground app comes from the usage statistics (usage access must be granted to the app).
 * State is static: every caller makes its own instance.
 */
public class CForegoundAppCheck {
    private static final String TAG = "CForegoundAppCheck";

    private static final long CHECK_INTERVAL_MS = 1000;
    // how far back the first query looks for the app last brought to the foreground
    private static final long FIRST_LOOKBACK_MS = 60 * 60 * 1000;
    private static final long QUERY_OVERLAP_MS = 2000;

    private static Handler m_Handler = null;
    private static Runnable m_CheckRunnable = null;
    private static boolean m_IsRunning = false;
    private static String m_ForegroundPackageName = null;
    private static long m_LastQueryTime = 0;

    private Context m_Context;

    public CForegoundAppCheck(Context context) {
        m_Context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Starts the periodic check, if the screen is on and it is not running yet
     */
    public void start() {
        if (m_IsRunning || !ScreenUtil.isScreenOnNow(m_Context))
            return;

        StorageUtil.sendToLog(m_Context, TAG + ".start()");

        final Context context = m_Context;
        m_IsRunning = true;
        m_CheckRunnable = new Runnable() {
            @Override
            public void run() {
                if (!m_IsRunning || m_CheckRunnable != this)
                    return;

                if (!ScreenUtil.isScreenOnNow(context)) {
                    // screen off: nobody looks at an app
                    m_IsRunning = false;
                    m_CheckRunnable = null;
                    return;
                }

                try {
                    checkForegroundApp(context);
                } catch (Exception e) {
                    Log.d(TAG, ".run(): " + e.getMessage());
                }

                if (m_IsRunning && m_CheckRunnable == this)
                    getHandler().postDelayed(this, CHECK_INTERVAL_MS);
            }
        };
        getHandler().post(m_CheckRunnable);
    }

    /**
     * Stops the periodic check
     */
    public void stop() {
        if (m_IsRunning)
            StorageUtil.sendToLog(m_Context, TAG + ".stop()");

        m_IsRunning = false;
        if (m_CheckRunnable != null && m_Handler != null)
            m_Handler.removeCallbacks(m_CheckRunnable);
        m_CheckRunnable = null;
        m_ForegroundPackageName = null;
        m_LastQueryTime = 0;
    }

    // a handler on the main looper (made again if the main looper changed)
    private static Handler getHandler() {
        if (m_Handler == null || m_Handler.getLooper() != Looper.getMainLooper())
            m_Handler = new Handler(Looper.getMainLooper());

        return m_Handler;
    }

    // clears the alerts of the foreground app
    private static void checkForegroundApp(Context context) {
        String packageName = getForegroundPackageName(context);
        if (packageName == null || packageName.equals(context.getPackageName()))
            return;

        CActiveNotification activeNotification = new CActiveNotification(context);
        for (EApplication application : getApplications(activeNotification, packageName)) {
            if (activeNotification.isActive(application)) {
                StorageUtil.sendToLog(context, TAG + ".checkForegroundApp(): " + packageName + " in foreground, destroy " + application.name());
                NotificationUtil.destroyAlert(context, application, false);
            }
        }
    }

    // the app last brought to the foreground
    @SuppressWarnings("deprecation")
    private static String getForegroundPackageName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageStatsManager == null)
                return m_ForegroundPackageName;

            long now = System.currentTimeMillis();
            // the windows overlap a little: events are recorded a bit late. The last foreground event of the
            // window is the latest one; no event since the last query: the foreground app stays the same
            long begin = (m_LastQueryTime == 0) ? now - FIRST_LOOKBACK_MS : m_LastQueryTime - QUERY_OVERLAP_MS;
            UsageEvents usageEvents = usageStatsManager.queryEvents(begin, now);
            if (usageEvents != null) {
                UsageEvents.Event event = new UsageEvents.Event();
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
                        m_ForegroundPackageName = event.getPackageName();
                }
            }
            m_LastQueryTime = now;
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null)
                    m_ForegroundPackageName = tasks.get(0).topActivity.getPackageName();
            }
        }

        return m_ForegroundPackageName;
    }

    // applications whose alerts belong to the package, as the notification listener maps them
    private static List<EApplication> getApplications(CActiveNotification activeNotification, String packageName) {
        List<EApplication> applications = new ArrayList<>();

        if (AppUtil.isMissedCall(packageName)) {
            applications.add(EApplication.MISSED_CALL);
        }
        if (AppUtil.isMessage(packageName)) {
            applications.add(EApplication.MESSAGE);
            applications.add(EApplication.MMS);
        }
        if (AppUtil.isCalendar(packageName)) {
            applications.add(EApplication.CALENDAR);
        }
        if (AppUtil.isEmail(packageName)) {
            applications.add(EApplication.EMAIL);
        }
        if (AppUtil.isHandcentSms(packageName)) {
            applications.add(EApplication.HANDCENT_SMS);
        }

        if (packageName.equalsIgnoreCase(CPackageName.GMAIL)) {
            applications.add(EApplication.GMAIL);
        } else if (packageName.equalsIgnoreCase(CPackageName.HANGOUTS)) {
            applications.add(EApplication.HANGOUTS);
        } else if (packageName.equalsIgnoreCase(CPackageName.GOOGLE_NOW)) {
            applications.add(EApplication.GOOGLE_NOW);
        } else if (packageName.equalsIgnoreCase(CPackageName.FACEBOOK)) {
            applications.add(EApplication.FACEBOOK);
        } else if (packageName.equalsIgnoreCase(CPackageName.MESSENGER)) {
            applications.add(EApplication.MESSENGER);
        } else if (packageName.equalsIgnoreCase(CPackageName.TWITTER)) {
            applications.add(EApplication.TWITTER);
        } else if (packageName.equalsIgnoreCase(CPackageName.WHATSAPP)) {
            applications.add(EApplication.WHATSAPP);
        } else if (packageName.equalsIgnoreCase(CPackageName.BBM)) {
            applications.add(EApplication.BBM);
        } else if (packageName.equalsIgnoreCase(CPackageName.LINE)) {
            applications.add(EApplication.LINE);
        } else if (packageName.equalsIgnoreCase(CPackageName.GO_SMS)) {
            applications.add(EApplication.GO_SMS);
        } else if (packageName.equalsIgnoreCase(CPackageName.CHOMP_SMS)) {
            applications.add(EApplication.CHOMP_SMS);
        } else if (packageName.equalsIgnoreCase(CPackageName.TEXTRA_SMS)) {
            applications.add(EApplication.TEXTRA_SMS);
        } else if (packageName.equalsIgnoreCase(CPackageName.VERIZON_MESSAGES)) {
            applications.add(EApplication.VERIZON_MESSAGES);
        }

        // apps added by the user
        for (EApplication application : EApplication.values()) {
            if (application.ordinal() >= EApplication.ADDED_APP1.ordinal()
                    && application.ordinal() <= EApplication.ADDED_APP20.ordinal()
                    && packageName.equalsIgnoreCase(activeNotification.getAddedAppPackageName(application))) {
                applications.add(application);
            }
        }

        return applications;
    }
}
