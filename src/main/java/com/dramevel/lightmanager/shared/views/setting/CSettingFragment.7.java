package com.dramevel.lightmanager.shared.views.setting;

import android.content.DialogInterface;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByFragment;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByPresenter;

public class CSettingFragment extends PreferenceFragment implements ISettingContract.View  {
    private CSharedPref m_SharedPref;
    private ISettingContract.Presenter m_Presenter;

    private void startSettingBy(EApplication application, String packageName, String keyName) {
        // Create Fragment
        CSettingByFragment settingByFragment = CSettingByFragment.newInstance();
        ActivityUtil.replaceFragmentToActivitiy(
                this.getActivity().getFragmentManager(),
                settingByFragment,
                R.id.flContent,
                true, // Add To BackStack
                "CSettingByFragment");

        // Create Presenter
        new CSettingByPresenter(application, packageName, keyName, settingByFragment);
    }

    private boolean[] fnGetNoSignalTriggerCondition() {
        boolean[] arTriggerCondition = new boolean[] {
                m_SharedPref.new NoSignal().isOutOfServiceTriggered(),
                m_SharedPref.new NoSignal().isPowerOffTriggered(),
                m_SharedPref.new NoSignal().isEmergencyOnlyTriggered()
        };

        return arTriggerCondition;
    }

    private boolean[] fnGetNoWifiTriggerCondition() {
        boolean[] arTriggerCondition = new boolean[] {
                m_SharedPref.new NoWifi().isNoConnectedWifiTriggered(),
                m_SharedPref.new NoWifi().isNoWifiInternetAccessTriggered()
        };

        return arTriggerCondition;
    }

    private void showDisableLedInstruction() {
        if (m_SharedPref.getOperatingMode() == EOperatingMode.NORMAL
                || m_SharedPref.getOperatingMode() == EOperatingMode.ALTERNATING) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

            switch (m_Presenter.getApplication()) {
                case FACEBOOK:
                    alertDialog.setMessage(getString(R.string.facebook_disable_led_message));
                    break;
                case MESSENGER:
                    alertDialog.setMessage(getString(R.string.messenger_disable_led_message));
                    break;
                case TWITTER:
                    alertDialog.setMessage(getString(R.string.twitter_disable_led_message));
                    break;
                case WHATSAPP:
                    alertDialog.setMessage(getString(R.string.whatsapp_disable_led_message));
                    break;
                case BBM:
                    alertDialog.setMessage(getString(R.string.bbm_disable_led_message));
                    break;
                case LINE:
                    alertDialog.setMessage(getString(R.string.line_disable_led_message));
                    break;
                case HANDCENT_SMS:
                    alertDialog.setMessage(getString(R.string.handcent_disable_led_message));
                    break;
                case CHOMP_SMS:
                    alertDialog.setMessage(getString(R.string.chomp_disable_led_message));
                    break;
                case TEXTRA_SMS:
                    alertDialog.setMessage(getString(R.string.textra_disable_led_message));
                    break;
                default:
                    return;
            }

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }
}
