/*
 * Static helpers that read the device's current radio, network, sound and security state from
 * Android system services and settings, each taking a Context and returning a boolean. The methods
 * keep no state and are independent, except that isNoWifi calls isWifiOn. Several checks depend on
 * the platform API level and give a fixed answer below it: false for GPS, Do Not Disturb and
 * fingerprint, and true for hasWifiInternet.
 */
package com.dramevel.lightmanager.shared.utils;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.dramevel.lightmanager.shared.WifiApManager;

public class SystemUtil {

    /**
     * Returns the telephony manager's roaming flag for the network the device is registered on.
     */
    public static boolean isRoaming(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.isNetworkRoaming();
    }

    // True when a mobile connection uses a slow network type (GPRS, EDGE, CDMA, 1xRTT)
    public static boolean isNo3g(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
        // Scans every network entry, not only the active one, so any connected mobile entry on one
        // of the four listed subtypes returns true, while other subtypes such as LTE fall through
        // to false.
        for (NetworkInfo info : infos) {
            if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (info.isConnected()) {
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True only when Wi-Fi is switched on but a Wi-Fi entry is not connected, for example when the
     * radio is on but no access point is joined; with Wi-Fi switched off it stays false even
     * though nothing is connected.
     */
    public static boolean isNoWifi(Context ctx) {
        boolean rtnVal = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo info : infos) {
            // isWifiOn is evaluated last, so the Wi-Fi service is only queried for Wi-Fi entries
            // that are not connected.
            if (info.getTypeName().equalsIgnoreCase("WIFI") && !info.isConnected() && isWifiOn(ctx)) {
                return true;
            }
        }

        return rtnVal;
    }

    // On API level 23 or higher, false when the first Wi-Fi network found lacks internet capability
    public static boolean hasWifiInternet(Context ctx) {
        // Starts as true, so internet counts as available below API level 23, when no Wi-Fi
        // network exists, or when any query throws.
        boolean isRtn = true;

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network[] arrNetwork = connectivityManager.getAllNetworks();
                for (Network arr:arrNetwork) {
                    NetworkInfo nwInfo = connectivityManager.getNetworkInfo(arr);
                    if (nwInfo != null && nwInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        NetworkCapabilities nwCapabilities = connectivityManager.getNetworkCapabilities(arr);
                        if (nwCapabilities !=null && nwCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            // Only the first Wi-Fi network found decides the answer: if it has the
                            // internet capability the scan stops and true is returned, and if it
                            // lacks it or its capabilities are null, false is returned at once.
                            break;
                        } else {
                            return false;   //there is no internet
                        }
                    }
                }
            }

        } catch (Exception ex) {
            isRtn = true;
        }

        return isRtn;
    }

    // Check when enable/disable airplane mode
    public static boolean isAirplaneModeOn(Context ctx) {
        // Reads the airplane-mode flag from system settings, and a missing entry counts as 0,
        // which means off.
        return Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    // Check when enable/disable silent mode
    public static boolean isSilentModeOn(Context ctx) {
        //When the mobile is in silent mode, SILENT 
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        return (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * This method and the silent and normal checks compare the same ringer mode against different
     * constants, so at most one of the three is true at a time.
     */
    public static boolean isVibrationModeOn(Context ctx) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        return (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE);
    }

    public static boolean isRingerModeOn(Context ctx) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        return (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
    }

    public static boolean isMobileDataOn(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Compares the live data connection state rather than the user's data setting, so mobile
        // data that is enabled but still connecting or disconnected reads as off.
        return tm.getDataState() == TelephonyManager.DATA_CONNECTED;
    }

    // Check when enable/disable WiFi
    public static boolean isWifiOn(Context ctx) {
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    // Check when enable/disable mobile hotspot
    public static boolean isWifiHotspotOn(Context ctx) {
        // A new WifiApManager is built on each call, and the hotspot state comes from that helper.
        WifiApManager wifiApManager = new WifiApManager(ctx);
        return wifiApManager.isWifiApEnabled();
    }

    // Check when enable/disable main GPS
    public static boolean isGpsOn(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // Only reported as on for API levels above 21
        return locationManager == null ? false : locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;
    }

    // Check when enable/disable Bluetooth
    public static boolean isBluetoothOn(Context ctx) {
        // Reads the Bluetooth flag from system settings, and a missing entry counts as 0, which
        // means off.
        return Settings.System.getInt(ctx.getContentResolver(), Settings.System.BLUETOOTH_ON,0) != 0;
    }

    public static boolean isNfcOn(Context ctx) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(ctx);
        // A device without NFC hardware gives a null adapter, so the method reports false instead
        // of throwing.
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    // zen_mode != 0 means Do Not Disturb is active
    public static boolean isDndModeOn(Context ctx) {
        boolean isRtn = false;

        // Settings.Global exists only from API level 17, so older devices always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // The two-argument getInt throws when zen_mode is absent, and the catch turns that
                // into false.
                isRtn = Settings.Global.getInt(ctx.getContentResolver(), "zen_mode") != 0;
            } catch (Exception e) {
                isRtn = false;
            }
        }

        return isRtn;
    }

    /**
     * Returns true only on API level 23 or higher and only when all four checks below pass; they
     * run in order, so the permission is confirmed before hasEnrolledFingerprints is called, and
     * the first failing check returns false.
     */
    public static boolean isFingerprintEnabled(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) ctx.getSystemService(Context.FINGERPRINT_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);

            // checks if Phone supports fingerprint
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()){
                return false;
            }

            // checks if fingerprint permission is enabled
            if(ActivityCompat.checkSelfPermission(ctx, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED){
                return false;
            }

            // checks if the lock screen is secured
            if(!keyguardManager.isKeyguardSecure()){
                return false;
            }

            // checks if device has at least one fingerprint registered
            if(!fingerprintManager.hasEnrolledFingerprints()){
                return false;
            }

            return true;
        }

        return false;
    }
}
