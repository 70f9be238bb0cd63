/*
 * Watches the telephony service state and reports changes in signal availability. Each of three
 * no-service states counts as unavailable only when its own NoSignal preference is enabled; any
 * other state counts as available. The result is compared with the flag kept in
 * CActiveNotification. Only a change in either direction updates that flag and triggers
 * NotificationUtil.checkNetworkConnAndSystemStatus.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

public class NoSignalListener extends PhoneStateListener {
    private static final String TAG = "NoSignalListener";

    private Context m_Context;
    private CSharedPref m_SharedPref;
    private CActiveNotification m_ActiveNotification;

    public NoSignalListener(Context context) {
        super();
        m_Context = context;
        m_SharedPref = new CSharedPref(context);
        m_ActiveNotification = new CActiveNotification(context);
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);

        // Defaults to available, so states not listed below, such as in-service, never count as
        // lost signal.
        boolean isServiceAvailable = true;

        switch (serviceState.getState()) {
            case ServiceState.STATE_OUT_OF_SERVICE:
                if (m_SharedPref.new NoSignal().isOutOfServiceTriggered())
                    isServiceAvailable = false;
                break;
            case ServiceState.STATE_EMERGENCY_ONLY:
                if (m_SharedPref.new NoSignal().isEmergencyOnlyTriggered())
                    isServiceAvailable = false;
                break;
            case ServiceState.STATE_POWER_OFF:
                if (m_SharedPref.new NoSignal().isPowerOffTriggered())
                    isServiceAvailable = false;
                break;
        }

        // Acts only on transitions: repeated reports of the same availability do nothing, so the
        // status check runs once per change.
        if (m_ActiveNotification.isServiceAvailable()) { //Service was available before.
            if (!isServiceAvailable) {
                m_ActiveNotification.setIsServiceAvailable(false);
                NotificationUtil.checkNetworkConnAndSystemStatus(m_Context);
            }
        } else { //Service was unavailable before.
            if (isServiceAvailable) {
                m_ActiveNotification.setIsServiceAvailable(true);
                NotificationUtil.checkNetworkConnAndSystemStatus(m_Context);
            }
        }
    }
}
