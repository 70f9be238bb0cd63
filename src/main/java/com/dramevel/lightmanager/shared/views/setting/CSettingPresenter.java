/*
 * Drives a settings screen tied to one EApplication value and one package name, both fixed at
 * construction, and raises or clears a sample alert for that value. The constructor hands itself
 * to the view, and start() only asks the view to show its settings. testAlert first destroys every
 * current alert, then stores the icon, status bitmap or counter the alert needs in
 * CActiveNotification, asks NotificationUtil to create the alert, and finally sets the testing
 * flag. cancelAlert clears that flag and destroys all alerts, undoing both visible effects of
 * testAlert.
 */
package com.dramevel.lightmanager.shared.views.setting;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.PictureUtil;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Holds nothing beyond the two constructor values and the view; whatever testAlert needs is read
 * from a CSharedPref and written to a CActiveNotification, each built fresh from the passed
 * Context on every call.
 */
public class CSettingPresenter implements ISettingContract.Presenter {
    @SuppressWarnings("unused")
    private static final String TAG = CSettingPresenter.class.getSimpleName();

    // [ Variables ]
    private ISettingContract.View m_View;
    /**
     * Selects which testAlert branch runs; within this class it is only assigned in the
     * constructor.
     */
    private EApplication m_Application;
    /**
     * Read only by getPackageName and the ADDED_APP branches of testAlert, where it is matched
     * case-insensitively against the added-app keys; every other branch passes null as the package
     * instead.
     */
    private String m_PackageName;

    // ************************************************ [Contructors] ************************************************ //
    public CSettingPresenter(EApplication application, String packageName, ISettingContract.View view) {
        m_View = view;
        m_Application = application;
        m_PackageName = packageName;
        // Registration comes last, so the fields above are already set if the view calls
        // getApplication or getPackageName while accepting the presenter.
        m_View.setPresenter(this);
    }

    // ************************************************ [Override] ************************************************ //
    @Override
    public void start() {
        // Nothing is fetched here; loading means asking the view to render, so start and
        // loadSetting have the same effect.
        loadSetting();
    }

    @Override
    public void loadSetting() {
        m_View.showSetting();
    }

    @Override
    public EApplication getApplication() {
        return m_Application;
    }

    @Override
    public String getPackageName() {
        return m_PackageName;
    }

    @Override
    public void testAlert(Context context) {
        // Supplies the inverted flags for the toggle-style cases and the added-app JSON for the
        // ADDED_APP cases.
        CSharedPref csp = new CSharedPref(context);
        // Collects the icon bitmaps, status bitmaps, counters and testing flag set by the branches
        // below.
        CActiveNotification can = new CActiveNotification(context);
        // Clearing first means the test alert never appears alongside an earlier alert, including
        // a previous test for another application.
        NotificationUtil.destroyAllAlert(context);

        // Each branch other than ADDED_APP creates one alert for m_Application with a null
        // package; the battery cases first store an icon keyed by the enum, the status cases a
        // bitmap in a numbered slot, and the default case a counter of 1.
        switch (m_Application) {
            case BATTERY_LOW:
                // Battery icons are decoded straight from resources, while the status cases
                // convert a Drawable through PictureUtil; in every case the bitmap is stored
                // before createAlert runs.
                can.setBitmapIcon(EApplication.BATTERY_LOW, BitmapFactory.decodeResource(context.getResources(), R.drawable.low));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case BATTERY_CHARGING:
                can.setBitmapIcon(EApplication.BATTERY_CHARGING, BitmapFactory.decodeResource(context.getResources(), R.drawable.charging));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case BATTERY_CHARGED:
                can.setBitmapIcon(EApplication.BATTERY_CHARGED, BitmapFactory.decodeResource(context.getResources(), R.drawable.full));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case NO_SIGNAL:
                // When the no-signal setting is inverted, the test shows the signal-present
                // drawable instead; slot 1 receives whichever one is chosen.
                if (csp.new NoSignal().isInverted()) {
                    can.setBitmapStatus(1, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.yessignal)));
                }
                else {
                    can.setBitmapStatus(1, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nosignal)));
                }
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case ROAMING:
                // ROAMING and NO_3G both write status slot 2, each with its own drawable.
                can.setBitmapStatus(2, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.roaming)));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case NO_3G:
                can.setBitmapStatus(2, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.no3g)));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case NO_WIFI:
                // NO_WIFI puts the nowifi drawable in slot 3; the inverted WIFI_ON case uses the
                // same drawable but in slot 7.
                can.setBitmapStatus(3, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nowifi)));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case AIRPLANE_MODE_ON:
                can.setBitmapStatus(4, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.airplane)));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            // SILENT_MODE_ON, VIBRATION_MODE_ON and RINGER_MODE_ON all write status slot 5, each
            // with its own drawable.
            case SILENT_MODE_ON:
                can.setBitmapStatus(5, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.silent)));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case VIBRATION_MODE_ON:
                can.setBitmapStatus(5, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.vibrate)));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case RINGER_MODE_ON:
                can.setBitmapStatus(5, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ringer)));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case MOBILE_DATA_ON:
                // Inverted mobile data shows the no-data drawable; WIFI_ON, WIFI_HOTSPOT_ON,
                // GPS_ON and NFC_ON below follow the same inverted-or-normal pattern in slots 7,
                // 8, 9 and 11.
                if (csp.new MobileDataOn().isInverted()) {
                    can.setBitmapStatus(6, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nodata)));
                }
                else {
                    can.setBitmapStatus(6, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.data)));
                }
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case WIFI_ON:
                if (csp.new WifiOn().isInverted()) {
                    can.setBitmapStatus(7, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nowifi)));
                }
                else {
                    can.setBitmapStatus(7, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.wifi)));
                }
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case WIFI_HOTSPOT_ON:
                if (csp.new WifiHotspotOn().isInverted()) {
                    can.setBitmapStatus(8, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nohotspot)));
                }
                else {
                    can.setBitmapStatus(8, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.hotspot)));
                }
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case GPS_ON:
                if (csp.new GpsOn().isInverted()) {
                    can.setBitmapStatus(9, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nogps)));
                }
                else {
                    can.setBitmapStatus(9, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.gps)));
                }
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            // BLUETOOTH_ON has no inverted variant and always uses the bluetooth drawable in slot
            // 10.
            case BLUETOOTH_ON:
                can.setBitmapStatus(10, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.bluetooth)));
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            case NFC_ON:
                if (csp.new NfcOn().isInverted()) {
                    can.setBitmapStatus(11, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nonfc)));
                }
                else {
                    can.setBitmapStatus(11, PictureUtil.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.nfc)));
                }
                NotificationUtil.createAlert(context, m_Application, null, true);
                break;
            // For all twenty ADDED_APP values, the slot raised comes from where m_PackageName sits
            // in the stored JSON, not from m_Application itself.
            case ADDED_APP1:
            case ADDED_APP2:
            case ADDED_APP3:
            case ADDED_APP4:
            case ADDED_APP5:
            case ADDED_APP6:
            case ADDED_APP7:
            case ADDED_APP8:
            case ADDED_APP9:
            case ADDED_APP10:
            case ADDED_APP11:
            case ADDED_APP12:
            case ADDED_APP13:
            case ADDED_APP14:
            case ADDED_APP15:
            case ADDED_APP16:
            case ADDED_APP17:
            case ADDED_APP18:
            case ADDED_APP19:
            case ADDED_APP20:
                // The package's position among the added apps picks its ADDED_APP slot
                try {
                    // getAddedApp yields one JSON object keyed by package name; a null result
                    // skips the alert silently.
                    JSONObject joAll = csp.getAddedApp();
                    if (joAll != null) {
                        int counter = 1;
                        // counter is bumped in the loop update, so it equals the 1-based position
                        // of the key being examined: with keys a, b, c and m_PackageName "B", the
                        // match happens at counter 2 and ADDED_APP2 is raised.
                        for (Iterator iterator = joAll.keys(); iterator.hasNext(); counter++) {
                            String jsonPackageName = iterator.next().toString();
                            // Comparison ignores case; a null m_PackageName throws here and the
                            // catch swallows it, leaving no alert.
                            if (m_PackageName.equalsIgnoreCase(jsonPackageName)) {
                                JSONObject joApp = joAll.getJSONObject(jsonPackageName);
                                if (joApp != null) {
                                    // Positions 1 to 20 map to ADDED_APP1 to ADDED_APP20; a match
                                    // at position 21 or later hits no case and raises nothing. The
                                    // loop keeps going after a match, so keys differing only in
                                    // case each raise their own alert.
                                    switch (counter) {
                                        case 1:
                                            // Unlike the icon cases, the alert is created first
                                            // and carries the package name, and the counter for
                                            // the resolved slot is set to 1 afterwards.
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP1, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP1, 1);
                                            break;
                                        case 2:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP2, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP2, 1);
                                            break;
                                        case 3:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP3, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP3, 1);
                                            break;
                                        case 4:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP4, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP4, 1);
                                            break;
                                        case 5:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP5, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP5, 1);
                                            break;
                                        case 6:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP6, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP6, 1);
                                            break;
                                        case 7:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP7, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP7, 1);
                                            break;
                                        case 8:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP8, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP8, 1);
                                            break;
                                        case 9:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP9, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP9, 1);
                                            break;
                                        case 10:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP10, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP10, 1);
                                            break;
                                        case 11:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP11, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP11, 1);
                                            break;
                                        case 12:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP12, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP12, 1);
                                            break;
                                        case 13:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP13, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP13, 1);
                                            break;
                                        case 14:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP14, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP14, 1);
                                            break;
                                        case 15:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP15, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP15, 1);
                                            break;
                                        case 16:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP16, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP16, 1);
                                            break;
                                        case 17:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP17, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP17, 1);
                                            break;
                                        case 18:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP18, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP18, 1);
                                            break;
                                        case 19:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP19, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP19, 1);
                                            break;
                                        case 20:
                                            NotificationUtil.createAlert(context, EApplication.ADDED_APP20, m_PackageName, true);
                                            can.setCounter(EApplication.ADDED_APP20, 1);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                catch (Exception e) {}
                break;
            default:
                // Values without a dedicated case get an alert plus a counter of 1, set after the
                // alert is created.
                NotificationUtil.createAlert(context, m_Application, null, true);
                can.setCounter(m_Application, 1);
                break;
        }
        // Reached after every branch, including an ADDED_APP lookup that found nothing or failed,
        // so the testing flag is set even when no alert was created.
        can.setIsTesting(true);
    }

    /**
     * Clears the testing flag on a fresh CActiveNotification before destroying alerts; this method
     * itself does not reset the bitmaps or counters testAlert stored.
     */
    @Override
    public void cancelAlert(Context context) {
        CActiveNotification can = new CActiveNotification(context);
        can.setIsTesting(false);
        NotificationUtil.destroyAllAlert(context);
    }
}
