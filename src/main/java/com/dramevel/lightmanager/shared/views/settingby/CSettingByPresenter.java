/*
 * Presenter for a settings screen tied to one application type, one package name and one key name,
 * all given at construction. The constructor stores the three values and registers itself with the
 * view, after which start leads to the view's showSetting. testAlert clears every alert, copies
 * the current key name into the CActiveNotification field chosen by the application type, then
 * asks NotificationUtil to create an alert for that application and package. cancelLed only clears
 * alerts, and setKeyName changes the key that later testAlert calls and getKeyName use.
 */
package com.dramevel.lightmanager.shared.views.settingby;

import android.content.Context;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

/**
 * Setting By Presenter
 *
 */
public class CSettingByPresenter implements ISettingByContract.Presenter {

    /**
     * definition
     */
    private static final String TAG = "CSettingByPresenter";

    /**
     * data
     */
    private ISettingByContract.View m_View;
    /**
     * Selects the setter branch in testAlert and is handed to NotificationUtil.createAlert; a null
     * value here makes the switch in testAlert throw NullPointerException.
     */
    private EApplication m_Application;
    /**
     * May be null; the MESSENGER and WHATSAPP branches check for null before comparing it, and it
     * is passed unchanged to createAlert.
     */
    private String m_PackageName;
    /**
     * The only field with a setter, so testAlert always reads the latest value rather than the one
     * given at construction.
     */
    private String m_KeyName;

    /**
     * constructor
     */
    public CSettingByPresenter(EApplication application,
                               String packageName,
                               String keyName,
                               ISettingByContract.View view) {
        // The view is dereferenced a few lines below, so a null view makes construction fail with
        // NullPointerException.
        m_View = view;
        m_Application = application;
        m_PackageName = packageName;
        m_KeyName = keyName;
        // Registration comes last so that, if the view reads back through the getters during
        // setPresenter, it sees the fields already assigned.
        m_View.setPresenter(this);
    }

    /**
     * start
     */
    @Override
    public void start() {
        loadSetting();
    }

    /**
     * load setting
     */
    @Override
    public void loadSetting() {
        // No data is passed to showSetting; this presenter reads and changes nothing here.
        m_View.showSetting();
    }

    /**
     * test alert
     */
    @Override
    public void testAlert(Context context) {
        CActiveNotification activeNotification = new CActiveNotification(context);
        // Clearing first means the test alert is shown on its own instead of alongside alerts that
        // were already active.
        NotificationUtil.destroyAllAlert(context);
        // Application values with no case here skip every setter, but createAlert is still called
        // for them after the switch.
        switch (m_Application) {
            case MISSED_CALL:
                activeNotification.setMissedCallContactName(m_KeyName);
                activeNotification.setMissedCallPhoneNum("");
                break;
            case MESSAGE:
                activeNotification.setMessageContactName(m_KeyName);
                break;
            case MMS:
                activeNotification.setMmsContactName(m_KeyName);
                break;
            case GMAIL:
                activeNotification.setGmailAccountName(m_KeyName);
                break;
            case HANGOUTS:
                activeNotification.setHangoutsKeyword(m_KeyName);
                break;
            case EMAIL:
                activeNotification.setEmailKeyword(m_KeyName);
                break;
            case FACEBOOK:
                activeNotification.setFacebookKeyword(m_KeyName);
                break;
            case MESSENGER:
                // An exact, case-sensitive match on "@SMS" makes the package name itself the
                // keyword; for example, packageName "@SMS" with keyName "abc" sets "@SMS", while
                // packageName "com.x" sets "abc". The null check keeps equals from being called on
                // null.
                if(m_PackageName != null && m_PackageName.equals("@SMS"))
                    activeNotification.setMessengerKeyword(m_PackageName);
                else
                    activeNotification.setMessengerKeyword(m_KeyName);
                break;
            case TWITTER:
                activeNotification.setTwitterKeyword(m_KeyName);
                break;
            case WHATSAPP:
                // Same rule as the MESSENGER branch but matching only "@": packageName "@" sets
                // "@" as the keyword, and any other or null package name sets the key name.
                if(m_PackageName != null && m_PackageName.equals("@"))
                    activeNotification.setWhatsAppKeyword(m_PackageName);
                else
                    activeNotification.setWhatsAppKeyword(m_KeyName);
                break;
            case BBM:
                activeNotification.setBbmKeyword(m_KeyName);
                break;
            case LINE:
                activeNotification.setLineKeyword(m_KeyName);
                break;
            case GO_SMS:
                activeNotification.setGoSmsContactName(m_KeyName);
                break;
            case HANDCENT_SMS:
                activeNotification.setHandcentSmsContactName(m_KeyName);
                break;
            case CHOMP_SMS:
                activeNotification.setChompSmsContactName(m_KeyName);
                break;
            case TEXTRA_SMS:
                activeNotification.setTextraSmsContactName(m_KeyName);
                break;
            case VERIZON_MESSAGES:
                activeNotification.setVerizonMessagesContactName(m_KeyName);
                break;
            // Each of the twenty numbered ADDED_APP values maps to the setter with the same
            // number, always receiving the key name.
            case ADDED_APP1:
                activeNotification.setAddedApp1Keyword(m_KeyName);
                break;
            case ADDED_APP2:
                activeNotification.setAddedApp2Keyword(m_KeyName);
                break;
            case ADDED_APP3:
                activeNotification.setAddedApp3Keyword(m_KeyName);
                break;
            case ADDED_APP4:
                activeNotification.setAddedApp4Keyword(m_KeyName);
                break;
            case ADDED_APP5:
                activeNotification.setAddedApp5Keyword(m_KeyName);
                break;
            case ADDED_APP6:
                activeNotification.setAddedApp6Keyword(m_KeyName);
                break;
            case ADDED_APP7:
                activeNotification.setAddedApp7Keyword(m_KeyName);
                break;
            case ADDED_APP8:
                activeNotification.setAddedApp8Keyword(m_KeyName);
                break;
            case ADDED_APP9:
                activeNotification.setAddedApp9Keyword(m_KeyName);
                break;
            case ADDED_APP10:
                activeNotification.setAddedApp10Keyword(m_KeyName);
                break;
            case ADDED_APP11:
                activeNotification.setAddedApp11Keyword(m_KeyName);
                break;
            case ADDED_APP12:
                activeNotification.setAddedApp12Keyword(m_KeyName);
                break;
            case ADDED_APP13:
                activeNotification.setAddedApp13Keyword(m_KeyName);
                break;
            case ADDED_APP14:
                activeNotification.setAddedApp14Keyword(m_KeyName);
                break;
            case ADDED_APP15:
                activeNotification.setAddedApp15Keyword(m_KeyName);
                break;
            case ADDED_APP16:
                activeNotification.setAddedApp16Keyword(m_KeyName);
                break;
            case ADDED_APP17:
                activeNotification.setAddedApp17Keyword(m_KeyName);
                break;
            case ADDED_APP18:
                activeNotification.setAddedApp18Keyword(m_KeyName);
                break;
            case ADDED_APP19:
                activeNotification.setAddedApp19Keyword(m_KeyName);
                break;
            case ADDED_APP20:
                activeNotification.setAddedApp20Keyword(m_KeyName);
                break;
            case BATTERY_CHARGING:
                activeNotification.setChargingPercentageName(m_KeyName);
                break;
        }
        // The key name is not passed here; createAlert receives only the context, the application
        // type, the package name and a fixed true flag.
        NotificationUtil.createAlert(context, m_Application, m_PackageName, true);
    }

    /**
     * cancel led
     */
    @Override
    public void cancelLed(Context context) {
        // Uses the same call that testAlert makes before building a test alert, so every active
        // alert is cleared, not only the one this screen created.
        NotificationUtil.destroyAllAlert(context);
    }

    /**
     * get application
     */
    @Override
    public EApplication getApplication() {
        return m_Application;
    }

    /**
     * get package name
     */
    @Override
    public String getPackageName() {
        return m_PackageName;
    }

    /**
     * get key name
     * @return key name
     */
    @Override
    public String getKeyName() {
        return m_KeyName;
    }

    /**
     * set key name
     * @param keyName key name
     */
    @Override
    public void setKeyName(String keyName) {
        // No check is made, so a null or changed key is used as is by the next testAlert and
        // returned by getKeyName.
        m_KeyName = keyName;
    }
}
