package com.dramevel.lightmanager.shared.views.setting;

import android.content.Context;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.constants.EPriority;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.views.colorpicker.ColorPickerPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class CSettingFragment extends PreferenceFragment implements ISettingContract.View {
    private Context m_Context;
    private ISettingContract.Presenter m_Presenter;

    private PreferenceScreen m_PsSettingPage;
    private PreferenceCategory m_PcSetting;
    private PreferenceCategory m_PcSettingNotificationBy;
    private SwitchPreference m_SpSettingEnable;
    private ListPreference m_LpSettingFlashRate;
    private ListPreference m_LpBatteryLowThreshold;
    private ListPreference m_LpBatteryChargedThreshold;
    private ListPreference m_LpSettingColor;
    private ColorPickerPreference m_CppSettingCustomColor;
    private ListPreference m_LpSettingIconColor;
    private ColorPickerPreference m_CppSettingIconCustomColor;
    private SwitchPreference m_SpPersonalEmail;
    private SwitchPreference m_SpAllowRecreate;
    private ListPreference m_LpSettingFiltering;
    private ListPreference m_LpSettingIconLocation;
    private ColorBoxPreference m_CbpSettingBy;
    private PreferenceScreen m_PsSettingTriggerCondition;
    private SwitchPreference m_SpSettingInvert;
    private ListPreference m_LpSettingPriority;
    private PreferenceScreen m_PsSettingTest;
    private PreferenceScreen m_PsSettingRemoveList;

    private CSharedPref m_SharedPref;

    @Override
    public void showSetting()
    {
        ActionBar actionBar = ( (AppCompatActivity) getActivity() ).getSupportActionBar();

        switch( m_Presenter.getApplication() ) {
            case MISSED_CALL: {
                actionBar.setTitle( getString( R.string.misscall_title ) );

                m_PcSetting.setTitle( getString( R.string.misscall_title ) );
                CSharedPref.MissedCall missedCall = m_SharedPref.new MissedCall();
                m_SpSettingEnable.setChecked( missedCall.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( missedCall.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingIconColor.setValue( String.valueOf( missedCall.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( missedCall.getIconCustomColor() );
                m_LpSettingColor.setValue( String.valueOf( missedCall.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( missedCall.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( missedCall.getCustomColor() ) );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( missedCall.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( missedCall.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case MESSAGE: {
                actionBar.setTitle( getString( R.string.message_title ) );

                m_PcSetting.setTitle( getString( R.string.message_title ) );
                CSharedPref.Message message = m_SharedPref.new Message();
                m_SpSettingEnable.setChecked( message.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( message.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( message.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( message.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( message.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( message.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( message.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_LpSettingIconLocation.setValue( String.valueOf( message.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( message.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case MMS: {
                actionBar.setTitle( getString( R.string.mms_title ) );

                m_PcSetting.setTitle( getString( R.string.mms_title ) );
                CSharedPref.Mms mms = m_SharedPref.new Mms();
                m_SpSettingEnable.setChecked( mms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( mms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( mms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( mms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( mms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( mms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( mms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( mms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case GMAIL: {
                actionBar.setTitle( getString( R.string.gmail_title ) );

                m_PcSetting.setTitle( getString( R.string.gmail_title ) );
                CSharedPref.Gmail gmail = m_SharedPref.new Gmail();
                m_SpSettingEnable.setChecked( gmail.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( gmail.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( gmail.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( gmail.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( gmail.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( gmail.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( gmail.getIconCustomColor() );
                if( ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ) ||
                        ( AppUtil.isNotificationAccessEnabled( m_Context ) ) ) {
                    m_PcSetting.removePreference( m_SpPersonalEmail );
                }
                if( ( m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL ) &&
                        ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) ) {
                    m_SpAllowRecreate.setChecked( gmail.isAllowRecreate() );
                    m_SpAllowRecreate.setSummaryOn( getString( R.string.gmail_allow_recreate_summaryon ) );
                    m_SpAllowRecreate.setSummaryOff( getString( R.string.gmail_allow_recreate_summaryoff ) );
                } else {
                    m_PcSetting.removePreference( m_SpAllowRecreate );
                }
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( gmail.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( gmail.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_account ) );
                break;
            }
            case CALENDAR: {
                actionBar.setTitle( getString( R.string.reminder_title ) );

                m_PcSetting.setTitle( getString( R.string.reminder_title ) );
                CSharedPref.Calendar calendar = m_SharedPref.new Calendar();
                m_SpSettingEnable.setChecked( calendar.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( calendar.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( calendar.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( calendar.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( calendar.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( calendar.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( calendar.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( calendar.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( calendar.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                break;
            }
            case HANGOUTS: {
                actionBar.setTitle( getString( R.string.gtalk_title ) );

                m_PcSetting.setTitle( getString( R.string.gtalk_title ) );
                CSharedPref.Hangouts hangouts = m_SharedPref.new Hangouts();
                m_SpSettingEnable.setChecked( hangouts.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( hangouts.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( hangouts.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( hangouts.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( hangouts.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( hangouts.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( hangouts.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                if( ( m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL ) &&
                        ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) ) {
                    m_SpAllowRecreate.setChecked( hangouts.isAllowRecreate() );
                    m_SpAllowRecreate.setSummaryOn( getString( R.string.allow_recreate_summaryon ) );
                    m_SpAllowRecreate.setSummaryOff( getString( R.string.allow_recreate_summaryoff ) );
                } else {
                    m_PcSetting.removePreference( m_SpAllowRecreate );
                }
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( hangouts.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( hangouts.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case GOOGLE_NOW: {
                actionBar.setTitle( getString( R.string.googlenow_title ) );

                m_PcSetting.setTitle( getString( R.string.googlenow_title ) );
                CSharedPref.GoogleNow googleNow = m_SharedPref.new GoogleNow();
                m_SpSettingEnable.setChecked( googleNow.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( googleNow.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( googleNow.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( googleNow.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( googleNow.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( googleNow.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( googleNow.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                if( ( m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL ) &&
                        ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) ) {
                    m_SpAllowRecreate.setChecked( googleNow.isAllowRecreate() );
                    m_SpAllowRecreate.setSummaryOn( getString( R.string.googlenow_allow_recreate_summaryon ) );
                    m_SpAllowRecreate.setSummaryOff( getString( R.string.googlenow_allow_recreate_summaryoff ) );
                } else {
                    m_PcSetting.removePreference( m_SpAllowRecreate );
                }
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( googleNow.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( googleNow.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                break;
            }
            case EMAIL: {
                actionBar.setTitle( getString( R.string.email_title ) );

                m_PcSetting.setTitle( getString( R.string.email_title ) );
                CSharedPref.Email email = m_SharedPref.new Email();
                m_SpSettingEnable.setChecked( email.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( email.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( email.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( email.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( email.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( email.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( email.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                if( ( m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL ) &&
                        ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) ) {
                    m_SpAllowRecreate.setChecked( email.isAllowRecreate() );
                    m_SpAllowRecreate.setSummaryOn( getString( R.string.gmail_allow_recreate_summaryon ) );
                    m_SpAllowRecreate.setSummaryOff( getString( R.string.gmail_allow_recreate_summaryoff ) );
                } else {
                    m_PcSetting.removePreference( m_SpAllowRecreate );
                }
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( email.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( email.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case FACEBOOK: {
                actionBar.setTitle( getString( R.string.facebook_title ) );

                m_PcSetting.setTitle( getString( R.string.facebook_title ) );
                CSharedPref.Facebook facebook = m_SharedPref.new Facebook();
                m_SpSettingEnable.setChecked( facebook.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( facebook.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( facebook.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( facebook.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( facebook.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( facebook.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( facebook.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( facebook.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( facebook.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case MESSENGER: {
                actionBar.setTitle( getString( R.string.messenger_title ) );

                m_PcSetting.setTitle( getString( R.string.messenger_title ) );
                CSharedPref.Messenger messenger = m_SharedPref.new Messenger();
                m_SpSettingEnable.setChecked( messenger.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( messenger.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( messenger.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( messenger.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( messenger.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( messenger.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( messenger.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( messenger.getIconLocation().ordinal() ) );
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    try {
                        m_SharedPref.getMessengerBySms().getJSONObject( getString( R.string.messenger_sms_led_title_key ) );
                    } catch( Exception e ) {
                        try {
                            JSONObject joSmsLed = new JSONObject();
                            joSmsLed.put( getString( R.string.json_enable ), "0" );
                            joSmsLed.put( getString( R.string.json_flash_rate ), "3" );
                            joSmsLed.put( getString( R.string.json_color ), "8" );
                            joSmsLed.put( getString( R.string.json_hex_code ), getString( R.string.color_map_cyan_default ) );
                            m_SharedPref.setMessengerBySms( getString( R.string.messenger_sms_led_title_key ), joSmsLed );
                        } catch( Exception e2 ) {
                            if( m_SharedPref.isShowToast() ) MessageUtil.showToast( m_Context, "CSettingFragment.showSetting(): " + e2.getMessage() );
                        }
                    }
                    m_CbpSettingBy.setTitle( getString( R.string.messenger_sms_led_title ) );
                    m_CbpSettingBy.setSummary( getString( R.string.messenger_sms_led_summary ) );
                    m_CbpSettingBy.setPackageName( "@SMS" );
                } else {
                    m_PcSetting.removePreference( m_CbpSettingBy );
                }
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( messenger.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case TWITTER: {
                actionBar.setTitle( getString( R.string.twitter_title ) );

                m_PcSetting.setTitle( getString( R.string.twitter_title ) );
                CSharedPref.Twitter twitter = m_SharedPref.new Twitter();
                m_SpSettingEnable.setChecked( twitter.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( twitter.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( twitter.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( twitter.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( twitter.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( twitter.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( twitter.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( twitter.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( twitter.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case WHATSAPP: {
                actionBar.setTitle( getString( R.string.whatsapp_title ) );

                m_PcSetting.setTitle( getString( R.string.whatsapp_title ) );
                CSharedPref.WhatsApp whatsapp = m_SharedPref.new WhatsApp();
                m_SpSettingEnable.setChecked( whatsapp.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( whatsapp.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( whatsapp.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( whatsapp.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( whatsapp.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( whatsapp.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( whatsapp.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( whatsapp.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( whatsapp.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ) {
                    try {
                        m_SharedPref.getWhatsAppByGroup().getJSONObject( getString( R.string.whatsapp_group_led_title_key ) );
                    } catch( Exception e ) {
                        try {
                            JSONObject joGroupLed = new JSONObject();
                            joGroupLed.put( getString( R.string.json_enable ), "1" );
                            joGroupLed.put( getString( R.string.json_flash_rate ), "3" );
                            joGroupLed.put( getString( R.string.json_color ), "9" );
                            joGroupLed.put( getString( R.string.json_hex_code ), "32CD32" );
                            m_SharedPref.setWhatsAppByGroup( getString( R.string.whatsapp_group_led_title_key ), joGroupLed );
                        } catch( Exception e2 ) {
                            if( m_SharedPref.isShowToast() ) MessageUtil.showToast( m_Context, "CSettingFragment.showSetting(): " + e2.getMessage() );
                        }
                    }
                    m_CbpSettingBy.setTitle( getString( R.string.whatsapp_group_led_title ) );
                    m_CbpSettingBy.setSummary( getString( R.string.whatsapp_group_led_summary ) );
                    m_CbpSettingBy.setPackageName( "@" );
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PcSetting.removePreference( m_CbpSettingBy );
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case BBM: {
                actionBar.setTitle( getString( R.string.bbm_title ) );

                m_PcSetting.setTitle( getString( R.string.bbm_title ) );
                CSharedPref.Bbm bbm = m_SharedPref.new Bbm();
                m_SpSettingEnable.setChecked( bbm.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( bbm.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( bbm.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( bbm.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( bbm.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( bbm.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( bbm.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( bbm.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( bbm.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case LINE: {
                actionBar.setTitle( getString( R.string.line_title ) );

                m_PcSetting.setTitle( getString( R.string.line_title ) );
                CSharedPref.Line line = m_SharedPref.new Line();
                m_SpSettingEnable.setChecked( line.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( line.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( line.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( line.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( line.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( line.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( line.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( line.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( line.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } else {
                    m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                }
                break;
            }
            case GO_SMS: {
                actionBar.setTitle( getString( R.string.gosmspro_title ) );

                m_PcSetting.setTitle( getString( R.string.gosmspro_title ) );
                CSharedPref.GoSms goSms = m_SharedPref.new GoSms();
                m_SpSettingEnable.setChecked( goSms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( goSms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( goSms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( goSms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( goSms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( goSms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( goSms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( goSms.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( goSms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case HANDCENT_SMS: {
                actionBar.setTitle( getString( R.string.handcentsms_title ) );

                m_PcSetting.setTitle( getString( R.string.handcentsms_title ) );
                CSharedPref.HandcentSms handcentSms = m_SharedPref.new HandcentSms();
                m_SpSettingEnable.setChecked( handcentSms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( handcentSms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( handcentSms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( handcentSms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( handcentSms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( handcentSms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( handcentSms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( handcentSms.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( handcentSms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case CHOMP_SMS: {
                actionBar.setTitle( getString( R.string.chompsms_title ) );

                m_PcSetting.setTitle( getString( R.string.chompsms_title ) );
                CSharedPref.ChompSms chompSms = m_SharedPref.new ChompSms();
                m_SpSettingEnable.setChecked( chompSms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( chompSms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( chompSms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( chompSms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( chompSms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( chompSms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( chompSms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( chompSms.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( chompSms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case TEXTRA_SMS: {
                actionBar.setTitle( getString( R.string.textrasms_title ) );

                m_PcSetting.setTitle( getString( R.string.textrasms_title ) );
                CSharedPref.TextraSms textraSms = m_SharedPref.new TextraSms();
                m_SpSettingEnable.setChecked( textraSms.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( textraSms.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( textraSms.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( textraSms.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( textraSms.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( textraSms.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( textraSms.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( textraSms.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( textraSms.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case VERIZON_MESSAGES: {
                actionBar.setTitle( getString( R.string.verizonmessages_title ) );

                m_PcSetting.setTitle( getString( R.string.verizonmessages_title ) );
                CSharedPref.VerizonMessages verizonMessages = m_SharedPref.new VerizonMessages();
                m_SpSettingEnable.setChecked( verizonMessages.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( verizonMessages.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( verizonMessages.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( verizonMessages.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( verizonMessages.getCustomColor() ) );
                m_LpSettingIconColor.setValue( String.valueOf( verizonMessages.getIconColor().ordinal() ) );
                m_CppSettingIconCustomColor.setSummary( verizonMessages.getIconCustomColor() );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_LpSettingIconLocation.setValue( String.valueOf( verizonMessages.getIconLocation().ordinal() ) );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                m_LpSettingPriority.setValue( String.valueOf( verizonMessages.getPriority().getValue() ) );
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_contact ) );
                break;
            }
            case ADDED_APP1: case ADDED_APP2: case ADDED_APP3: case ADDED_APP4: case ADDED_APP5:
            case ADDED_APP6: case ADDED_APP7: case ADDED_APP8: case ADDED_APP9: case ADDED_APP10:
            case ADDED_APP11: case ADDED_APP12: case ADDED_APP13: case ADDED_APP14: case ADDED_APP15:
            case ADDED_APP16: case ADDED_APP17: case ADDED_APP18: case ADDED_APP19: case ADDED_APP20: {
                actionBar.setTitle( m_Presenter.getPackageName() );

                m_PcSetting.setTitle( m_Presenter.getPackageName() );
                try {
                    JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject( m_Presenter.getPackageName() );
                    if( joApp != null ) {
                        boolean isEnabled;
                        if( joApp.getInt( getString( R.string.json_enable ) ) == 0 ) {
                            isEnabled = false;
                        } else {
                            isEnabled = true;
                        }
                        m_SpSettingEnable.setChecked( isEnabled );
                        int flashRateIndex = joApp.getInt( getString( R.string.json_flash_rate ) );
                        m_LpSettingFlashRate.setValue( String.valueOf( flashRateIndex ) );
                        m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                        m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                        int colorIndex = joApp.getInt( getString( R.string.json_color ) );
                        m_LpSettingColor.setValue( String.valueOf( colorIndex ) );
                        String hexColorCode = joApp.getString( getString( R.string.json_hex_code ) );
                        m_CppSettingCustomColor.setSummary( hexColorCode );
                        m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( hexColorCode ) );
                        int iconColorIndex = Integer.parseInt( getString( R.string.icon_color_defaultvalue ) );
                        try {
                            iconColorIndex = joApp.getInt( getString( R.string.json_icon_color ) );
                        } catch( Exception e ) {
                        }
                        m_LpSettingIconColor.setValue( String.valueOf( iconColorIndex ) );
                        String iconHexColorCode = "FFFFFF";
                        try {
                            iconHexColorCode = joApp.getString( getString( R.string.json_icon_hex_code ) );
                        } catch( Exception e ) {
                        }
                        m_CppSettingIconCustomColor.setSummary( iconHexColorCode );
                        m_PcSetting.removePreference( m_SpPersonalEmail );
                        m_PcSetting.removePreference( m_SpAllowRecreate );
                        int iconLocationIndex = joApp.getInt( getString( R.string.json_icon_loc ) );
                        m_PcSetting.removePreference( m_LpSettingFiltering );
                        m_LpSettingIconLocation.setValue( String.valueOf( iconLocationIndex ) );
                        m_PcSetting.removePreference( m_CbpSettingBy );
                        m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                        m_PcSetting.removePreference( m_SpSettingInvert );
                        int priority = EPriority.PRIORITY_NORMAL.getValue();
                        try {
                            priority = joApp.getInt( getString( R.string.json_priority ) );
                        } catch (JSONException e) {
                        }
                        m_LpSettingPriority.setValue( String.valueOf( priority ) );
                    }
                    setSettingEnabled( m_Presenter.getPackageName() );

                    m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_keyword ) );
                } catch( Exception e ) {
                    if( m_SharedPref.isShowToast() ) showToast( "CSettingFragment.showSetting(): " + e.getMessage() );
                }
                break;
            }
            case BATTERY_LOW: {
                actionBar.setTitle( getString( R.string.lowbattery_title ) );

                m_PcSetting.setTitle( getString( R.string.lowbattery_title ) );
                CSharedPref.BatteryLow batteryLow = m_SharedPref.new BatteryLow();
                m_SpSettingEnable.setChecked( batteryLow.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( batteryLow.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpBatteryLowThreshold.setValue( String.valueOf( batteryLow.getThreshold().ordinal() ) );
                m_LpBatteryLowThreshold.setSummary( m_LpBatteryLowThreshold.getEntry() );
                m_LpSettingColor.setValue( String.valueOf( batteryLow.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( batteryLow.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( batteryLow.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( batteryLow.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case BATTERY_CHARGING: {
                actionBar.setTitle( getString( R.string.chargingbattery_title ) );

                m_PcSetting.setTitle( getString( R.string.chargingbattery_title ) );
                CSharedPref.BatteryCharging batteryCharging = m_SharedPref.new BatteryCharging();
                m_SpSettingEnable.setChecked( batteryCharging.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( batteryCharging.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( batteryCharging.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( batteryCharging.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( batteryCharging.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( batteryCharging.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );

                m_PcSettingNotificationBy.setTitle( getString( R.string.notification_by_percentage ) );
                break;
            }
            case BATTERY_CHARGED: {
                actionBar.setTitle( getString( R.string.chargedbattery_title ) );

                m_PcSetting.setTitle( getString( R.string.chargedbattery_title ) );
                CSharedPref.BatteryCharged batteryCharged = m_SharedPref.new BatteryCharged();
                m_SpSettingEnable.setChecked( batteryCharged.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( batteryCharged.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_LpBatteryChargedThreshold.setValue( String.valueOf( batteryCharged.getThreshold().ordinal() ) );
                m_LpBatteryChargedThreshold.setSummary( m_LpBatteryChargedThreshold.getEntry() );
                m_LpSettingColor.setValue( String.valueOf( batteryCharged.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( batteryCharged.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( batteryCharged.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( batteryCharged.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case NO_SIGNAL: {
                actionBar.setTitle( getString( R.string.nosignal_title ) );

                m_PcSetting.setTitle( getString( R.string.nosignal_title ) );
                CSharedPref.NoSignal noSignal = m_SharedPref.new NoSignal();
                m_SpSettingEnable.setChecked( noSignal.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( noSignal.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( noSignal.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( noSignal.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( noSignal.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PsSettingTriggerCondition.setSummary( getString( R.string.nosignal_trigger_summary ) );
                m_SpSettingInvert.setChecked( noSignal.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.nosignal_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.nosignal_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.nosignal_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( noSignal.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case ROAMING: {
                actionBar.setTitle( getString( R.string.roaming_title ) );

                m_PcSetting.setTitle( getString( R.string.roaming_title ) );
                CSharedPref.Roaming roaming = m_SharedPref.new Roaming();
                m_SpSettingEnable.setChecked( roaming.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( roaming.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( roaming.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( roaming.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( roaming.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( roaming.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case NO_3G: {
                actionBar.setTitle( getString( R.string.no3g_title ) );

                m_PcSetting.setTitle( getString( R.string.no3g_title ) );
                CSharedPref.No3g no3g = m_SharedPref.new No3g();
                m_SpSettingEnable.setChecked( no3g.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( no3g.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( no3g.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( no3g.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( no3g.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( no3g.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case NO_WIFI: {
                actionBar.setTitle( getString( R.string.nowifi_title ) );

                m_PcSetting.setTitle( getString( R.string.nowifi_title ) );
                CSharedPref.NoWifi noWifi = m_SharedPref.new NoWifi();
                m_SpSettingEnable.setChecked( noWifi.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( noWifi.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( noWifi.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( noWifi.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( noWifi.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    m_PsSettingTriggerCondition.setSummary( getString( R.string.nowifi_trigger_summary ) );
                } else {
                    m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                }
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( noWifi.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case AIRPLANE_MODE_ON: {
                actionBar.setTitle( getString( R.string.airplane_mode_on_title ) );

                m_PcSetting.setTitle( getString( R.string.airplane_mode_on_title ) );
                CSharedPref.AirplaneModeOn airplaneModeOn = m_SharedPref.new AirplaneModeOn();
                m_SpSettingEnable.setChecked( airplaneModeOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( airplaneModeOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( airplaneModeOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( airplaneModeOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( airplaneModeOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( airplaneModeOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case SILENT_MODE_ON: {
                actionBar.setTitle( getString( R.string.silent_mode_on_title ) );

                m_PcSetting.setTitle( getString( R.string.silent_mode_on_title ) );
                CSharedPref.SilentModeOn silentModeOn = m_SharedPref.new SilentModeOn();
                m_SpSettingEnable.setChecked( silentModeOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( silentModeOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( silentModeOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( silentModeOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( silentModeOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( silentModeOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case VIBRATION_MODE_ON: {
                actionBar.setTitle( getString( R.string.vibration_mode_on_title ) );

                m_PcSetting.setTitle( getString( R.string.vibration_mode_on_title ) );
                CSharedPref.VibrationModeOn vibrationModeOn = m_SharedPref.new VibrationModeOn();
                m_SpSettingEnable.setChecked( vibrationModeOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( vibrationModeOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( vibrationModeOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( vibrationModeOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( vibrationModeOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( vibrationModeOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case RINGER_MODE_ON: {
                actionBar.setTitle( getString( R.string.ringer_mode_on_title ) );

                m_PcSetting.setTitle( getString( R.string.ringer_mode_on_title ) );
                CSharedPref.RingerModeOn ringerModeOn = m_SharedPref.new RingerModeOn();
                m_SpSettingEnable.setChecked( ringerModeOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( ringerModeOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( ringerModeOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( ringerModeOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( ringerModeOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( ringerModeOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case MOBILE_DATA_ON: {
                actionBar.setTitle( getString( R.string.mobile_data_on_title ) );

                m_PcSetting.setTitle( getString( R.string.mobile_data_on_title ) );
                CSharedPref.MobileDataOn mobileDataOn = m_SharedPref.new MobileDataOn();
                m_SpSettingEnable.setChecked( mobileDataOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( mobileDataOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( mobileDataOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( mobileDataOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( mobileDataOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( mobileDataOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.mobile_data_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.mobile_data_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.mobile_data_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( mobileDataOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case WIFI_ON: {
                actionBar.setTitle( getString( R.string.wifi_on_title ) );

                m_PcSetting.setTitle( getString( R.string.wifi_on_title ) );
                CSharedPref.WifiOn wifiOn = m_SharedPref.new WifiOn();
                m_SpSettingEnable.setChecked( wifiOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( wifiOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( wifiOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( wifiOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( wifiOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( wifiOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.wifi_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.wifi_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.wifi_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( wifiOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case WIFI_HOTSPOT_ON: {
                actionBar.setTitle( getString( R.string.wifi_hotspot_on_title ) );

                m_PcSetting.setTitle( getString( R.string.wifi_hotspot_on_title ) );
                CSharedPref.WifiHotspotOn wifiHotspotOn = m_SharedPref.new WifiHotspotOn();
                m_SpSettingEnable.setChecked( wifiHotspotOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( wifiHotspotOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( wifiHotspotOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( wifiHotspotOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( wifiHotspotOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( wifiHotspotOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.wifi_hotspot_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.wifi_hotspot_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.wifi_hotspot_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( wifiHotspotOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case GPS_ON: {
                actionBar.setTitle( getString( R.string.gps_on_title ) );

                m_PcSetting.setTitle( getString( R.string.gps_on_title ) );
                CSharedPref.GpsOn gpsOn = m_SharedPref.new GpsOn();
                m_SpSettingEnable.setChecked( gpsOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( gpsOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( gpsOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( gpsOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( gpsOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( gpsOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.gps_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.gps_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.gps_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( gpsOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case BLUETOOTH_ON: {
                actionBar.setTitle( getString( R.string.bluetooth_on_title ) );

                m_PcSetting.setTitle( getString( R.string.bluetooth_on_title ) );
                CSharedPref.BluetoothOn bluetoothOn = m_SharedPref.new BluetoothOn();
                m_SpSettingEnable.setChecked( bluetoothOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( bluetoothOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( bluetoothOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( bluetoothOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( bluetoothOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_PcSetting.removePreference( m_SpSettingInvert );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( bluetoothOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            case NFC_ON: {
                actionBar.setTitle( getString( R.string.nfc_on_title ) );

                m_PcSetting.setTitle( getString( R.string.nfc_on_title ) );
                CSharedPref.NfcOn nfcOn = m_SharedPref.new NfcOn();
                m_SpSettingEnable.setChecked( nfcOn.isEnabled() );
                m_LpSettingFlashRate.setValue( String.valueOf( nfcOn.getFlashRate().ordinal() ) );
                m_PcSetting.removePreference( m_LpBatteryLowThreshold );
                m_PcSetting.removePreference( m_LpBatteryChargedThreshold );
                m_LpSettingColor.setValue( String.valueOf( nfcOn.getColor().ordinal() ) );
                m_CppSettingCustomColor.setSummary( nfcOn.getCustomColor() );
                m_CppSettingCustomColor.onColorChanged( ColorUtil.convertToColorInt( nfcOn.getCustomColor() ) );
                m_PcSetting.removePreference( m_LpSettingIconColor );
                m_PcSetting.removePreference( m_CppSettingIconCustomColor );
                m_PcSetting.removePreference( m_SpPersonalEmail );
                m_PcSetting.removePreference( m_SpAllowRecreate );
                m_PcSetting.removePreference( m_LpSettingFiltering );
                m_PcSetting.removePreference( m_LpSettingIconLocation );
                m_PcSetting.removePreference( m_CbpSettingBy );
                m_PcSetting.removePreference( m_PsSettingTriggerCondition );
                m_SpSettingInvert.setChecked( nfcOn.isInverted() );
                m_SpSettingInvert.setTitle( getString( R.string.nfc_on_invert_title ) );
                m_SpSettingInvert.setSummaryOn( getString( R.string.nfc_on_invert_summaryon ) );
                m_SpSettingInvert.setSummaryOff( getString( R.string.nfc_on_invert_summaryoff ) );
                if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
                    m_PcSetting.removePreference( m_LpSettingPriority );
                } else {
                    m_LpSettingPriority.setValue( String.valueOf( nfcOn.getPriority().getValue() ) );
                }
                m_PcSetting.removePreference( m_PsSettingRemoveList );
                setSettingEnabled( null );
                break;
            }
            default: {
                m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
                break;
            }
        }

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ) {
            m_PcSetting.removePreference( m_LpSettingFiltering );
        } else if( Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            m_LpSettingFiltering.setEntries( R.array.filtering_old_entries );
            m_LpSettingFiltering.setEntryValues( R.array.filtering_old_entryvalues );
        }

        if( AppUtil.isLightManager2( m_Context ) ) {
            disableFlashRateSetting();
        } else {
            m_LpSettingFlashRate.setSummary( m_LpSettingFlashRate.getEntry() );
        }
        m_LpSettingColor.setSummary( m_LpSettingColor.getEntry() );
        m_LpSettingIconColor.setSummary( m_LpSettingIconColor.getEntry() );
        m_LpSettingFiltering.setSummary( m_LpSettingFiltering.getEntry() );
        m_LpSettingIconLocation.setSummary( m_LpSettingIconLocation.getEntry() );

        // Do not use the preferences below in screen operating mode
        if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
            m_PcSetting.removePreference( m_LpSettingFlashRate );
            m_PcSetting.removePreference( m_LpSettingColor );
            m_PcSetting.removePreference( m_CppSettingCustomColor );
            m_PcSetting.removePreference( m_CbpSettingBy );
            m_PcSetting.removePreference( m_LpSettingFiltering );
            m_PsSettingPage.removePreference( m_PcSettingNotificationBy );
        } else {
            m_PcSetting.removePreference( m_LpSettingIconColor );
            m_PcSetting.removePreference( m_CppSettingIconCustomColor );
            m_PcSetting.removePreference( m_LpSettingIconLocation );
        }

        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            m_PcSetting.removePreference( m_LpSettingPriority );
        } else {
            m_LpSettingPriority.setSummary( m_LpSettingPriority.getEntry() );
        }

        if( m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN ) {
            m_PsSettingTest.setSummary( getString( R.string.test_screen_mode_summary ) );
        }

        showSettingNotificationBy( m_Presenter.getApplication() );
    }
}
