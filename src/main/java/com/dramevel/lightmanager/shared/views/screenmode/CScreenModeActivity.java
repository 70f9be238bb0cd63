package com.dramevel.lightmanager.shared.views.screenmode;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.receivers.ScreenModeReceiver;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;

/**
 * CScreenModeActivity.java: host of the screen mode, shows {@link CScreenModeFragment} over the lock screen.
 * Started by {@link com.dramevel.lightmanager.shared.CScreenMode#showRefreshScreen(boolean)}; refreshed, re-laid and
 * finished by the local broadcasts ACTION_REFRESH_SCREEN, ACTION_TRANSLATE_SCREEN and ACTION_FINISH_SCREEN
 * (extra EXTRA_FINISH_IMMEDIATE). While it shows, {@link ScreenModeReceiver} is called every minute to refresh
 * the time and move the content. With the volume keys setting on, volume up or down closes it.
 */
public class CScreenModeActivity extends Activity {
    private static final String TAG = "CScreenModeActivity";

    /**
     * 60 000 ms: one refresh a minute.
     */
    private static final long REFRESH_INTERVAL_MS = 60 * 1000;

    // the instance shown now, null when none
    private static CScreenModeActivity m_ShowingActivity = null;

    private CScreenModeFragment m_ScreenModeFragment;
    private IScreenModeContract.View m_View;
    private IScreenModeContract.Presenter m_Presenter;
    private LocalBroadcastManager m_LocalBroadcastManager;
    private BroadcastReceiver m_ScreenModeActionReceiver;
    private PendingIntent m_PiRefresh;

    /**
     * @return true while the screen mode is shown (created and not finishing)
     */
    public static boolean isShowing() {
        return m_ShowingActivity != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StorageUtil.sendToLog(this, TAG + ".onCreate()...");

        // full, dark screen over the lock screen, kept on while shown
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // These flags cover older releases; from 8.1 on, the calls below set the same behaviour on
        // the activity.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        window.getDecorView().setBackgroundColor(Color.BLACK);

        // the fragment survives a re-creation of the activity; it needs its presenter again
        Fragment fragment = getFragmentManager().findFragmentByTag(CScreenModeFragment.TAG);
        if (fragment instanceof CScreenModeFragment) {
            m_ScreenModeFragment = (CScreenModeFragment) fragment;
        } else {
            m_ScreenModeFragment = CScreenModeFragment.newInstance();
            ActivityUtil.addFragmentToActivitiy(getFragmentManager(), m_ScreenModeFragment, android.R.id.content, CScreenModeFragment.TAG);
        }
        m_View = m_ScreenModeFragment;
        // The presenter is not kept with the fragment, so each new activity builds one for it.
        m_Presenter = new CScreenModePresenter(m_View);

        m_ScreenModeActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onScreenModeAction(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_SCREEN");
        intentFilter.addAction("ACTION_TRANSLATE_SCREEN");
        intentFilter.addAction("ACTION_FINISH_SCREEN");
        m_LocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered in onCreate and removed in onDestroy, so actions still arrive while the
        // activity is stopped.
        m_LocalBroadcastManager.registerReceiver(m_ScreenModeActionReceiver, intentFilter);

        setRefreshTimer();
        m_ShowingActivity = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // started again while shown: refresh
        if (isViewReady())
            m_View.showScreen(false);
    }

    @Override
    public void finish() {
        // Cleared here, before onDestroy, so isShowing is false at once; only the current instance
        // clears it, so an older one finishing does not hide a newer one.
        if (m_ShowingActivity == this)
            m_ShowingActivity = null;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        StorageUtil.sendToLog(this, TAG + ".onDestroy()...");
        if (m_ShowingActivity == this)
            m_ShowingActivity = null;
        // a newer instance shown now uses the same alarm: keep it then
        if (m_ShowingActivity == null)
            cancelRefreshTimer();
        if (m_LocalBroadcastManager != null && m_ScreenModeActionReceiver != null) {
            m_LocalBroadcastManager.unregisterReceiver(m_ScreenModeActionReceiver);
        }
        m_ScreenModeActionReceiver = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Advanced settings' "Volume keys": volume up or down closes the screen
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && new CSharedPref(this).isEnableVolumeControl()) {
            // Goes the same way as an ACTION_FINISH_SCREEN broadcast asking for an immediate
            // close.
            onScreenModeAction(new Intent("ACTION_FINISH_SCREEN").putExtra("EXTRA_FINISH_IMMEDIATE", true));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onScreenModeAction(Intent intent) {
        String action = intent.getAction();
        // Once finishing, late broadcasts are ignored.
        if (action == null || isFinishing())
            return;

        if (action.equals("ACTION_FINISH_SCREEN")) {
            boolean bCloseImmediately = intent.getBooleanExtra("EXTRA_FINISH_IMMEDIATE", false);
            StorageUtil.sendToLog(this, TAG + ".onScreenModeAction(): finish, immediately " + bCloseImmediately);
            if (isViewReady())
                m_View.finishScreen(bCloseImmediately);
            else
                finish();                       // nothing shown yet
        } else if (isViewReady()) {
            if (action.equals("ACTION_REFRESH_SCREEN"))
                m_View.showScreen(false);       // refresh the content
            else if (action.equals("ACTION_TRANSLATE_SCREEN"))
                m_View.showScreen(true);        // lay the content out again at another position
        }
    }

    private boolean isViewReady() {
        // Before the fragment is added and has its view, nothing can be shown or refreshed through
        // it.
        return m_ScreenModeFragment != null && m_ScreenModeFragment.isAdded() && m_ScreenModeFragment.getView() != null;
    }

    private void setRefreshTimer() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Request code 0, the same intent and FLAG_UPDATE_CURRENT give every instance the same
            // PendingIntent, so a second setRepeating replaces the alarm instead of adding one.
            m_PiRefresh = PendingIntent.getBroadcast(this, 0, new Intent(this, ScreenModeReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            // ELAPSED_REALTIME does not wake the device; the first call comes one interval after
            // the screen shows.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS, m_PiRefresh);
        } catch (Exception e) {
            // On failure the screen still shows, only without the minute refresh.
            StorageUtil.sendToLog(this, TAG + ".setRefreshTimer(): " + e.getMessage());
        }
    }

    private void cancelRefreshTimer() {
        if (m_PiRefresh != null) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(m_PiRefresh);
            // The PendingIntent itself is cancelled too, so it can no longer be sent.
            m_PiRefresh.cancel();
            m_PiRefresh = null;
        }
    }
}
