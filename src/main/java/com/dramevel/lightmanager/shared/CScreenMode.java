package com.dramevel.lightmanager.shared;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dramevel.lightmanager.shared.utils.ScreenUtil;
import com.dramevel.lightmanager.shared.utils.StorageUtil;
import com.dramevel.lightmanager.shared.views.screenmode.CScreenModeActivity;

/**
 * CScreenMode.java: to handle screen operating mode, the active notifications shown on a dark screen
 * {@link com.dramevel.lightmanager.shared.views.screenmode.CScreenModeActivity}
 */
public class CScreenMode {
    private static final String TAG = "CScreenMode";

    // static: every caller makes its own instance
    private static boolean m_IsScreenTimeout = false;
    private static boolean m_IsInPocket = false;

    private Context m_Context;

    public CScreenMode(Context context) {
        m_Context = context;
    }

    /**
     * Refreshes the screen mode if it is showing, else starts it. Unless it is a preview,
     * it is not started while the screen is in use or the device is in a pocket.
     * @param isPreview true when the user tests the screen mode from the settings
     */
    public void showRefreshScreen(boolean isPreview) {
        try {
            if (CScreenModeActivity.isShowing()) {
                Log.d(TAG, ".showRefreshScreen(): refresh");
                LocalBroadcastManager.getInstance(m_Context).sendBroadcast(new Intent("ACTION_REFRESH_SCREEN"));
            } else if (isPreview || (!m_IsInPocket && !ScreenUtil.isScreenOnNow(m_Context))) {
                StorageUtil.sendToLog(m_Context, TAG + ".showRefreshScreen(): start screen mode, preview " + isPreview);
                Intent intent = new Intent(m_Context, CScreenModeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                m_Context.startActivity(intent);
            }
        } catch (Exception e) {
            StorageUtil.sendToLog(m_Context, TAG + ".showRefreshScreen(): " + e.getMessage());
        }
    }

    public boolean isScreenTimeout() {
        return m_IsScreenTimeout;
    }

    public void setScreenTimeout(boolean isScreenTimeout) {
        m_IsScreenTimeout = isScreenTimeout;
    }

    public boolean isInPocket() {
        return m_IsInPocket;
    }

    public void setInPocket(boolean isInPocket) {
        m_IsInPocket = isInPocket;
    }
}
