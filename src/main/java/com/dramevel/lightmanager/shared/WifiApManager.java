package com.dramevel.lightmanager.shared;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * WifiApManager.java: state of the Wi-Fi hotspot (access point), which WifiManager does not publish
 */
public class WifiApManager {
    private static final String TAG = "WifiApManager";

    private final WifiManager m_WifiManager;

    public WifiApManager(Context context) {
        // the application context: WifiManager must not hold an activity
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        m_WifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * @return true if the Wi-Fi hotspot is enabled; false if it is not, or if the state cannot be read
     */
    public boolean isWifiApEnabled() {
        if (m_WifiManager == null)
            return false;

        try {
            Method method = m_WifiManager.getClass().getMethod("isWifiApEnabled");
            Object isEnabled = method.invoke(m_WifiManager);
            return isEnabled instanceof Boolean && (Boolean) isEnabled;
        } catch (Throwable e) {
            Log.d(TAG, ".isWifiApEnabled(): " + e.getMessage());
            return false;
        }
    }
}
