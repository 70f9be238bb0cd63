/*
 * On screen off, recreates the LED alert that matches the stored battery status if that alert type
 * is enabled in preferences, then checks network and system status. It then acts by operating
 * mode: normal mode recreates any pending alerts, alternating mode turns the LED off when no
 * active notifications remain, and screen mode shows the refresh screen unless a screen timeout or
 * in-pocket state is set. It ends by stopping the foreground-app check.
 */
package com.dramevel.lightmanager.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dramevel.lightmanager.shared.CScreenMode;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CActiveNotification;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.foregroundapp.CForegoundAppCheck;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;

public class ScreenOffReceiver extends BroadcastReceiver 
{
    private static final String TAG = "ScreenOffReceiver";
    
    /**
     * Both fields are reassigned at the start of every onReceive call and are used only within it.
     */
    private CSharedPref m_SharedPref;
    private CActiveNotification m_ActiveNotification;
    
    @Override
    public void onReceive(Context context, Intent intent) 
    {
        m_SharedPref = new CSharedPref(context);
        m_ActiveNotification = new CActiveNotification(context);
        
        CForegoundAppCheck appCheck = new CForegoundAppCheck(context);
        CScreenMode screenMode = new CScreenMode(context);
        
        /*
        ** depending on the current battery status, create an alert
        */
        switch(m_ActiveNotification.getBatteryStatus())
        {
            case BATTERY_LOW:
                // BatteryLow is an inner class of the preferences, so it is created against this
                // instance with the outer.new syntax.
                if (m_SharedPref.new BatteryLow().isEnabled())
                {
                    NotificationUtil.createAlert(context, EApplication.BATTERY_LOW, null, false);
                }
                break;
            case BATTERY_CHARGING:
                if (m_SharedPref.new BatteryCharging().isEnabled())
                {
                    NotificationUtil.createAlert(context, EApplication.BATTERY_CHARGING, null, false);
                }
                break;
            case BATTERY_CHARGED:
                if (m_SharedPref.new BatteryCharged().isEnabled())
                {
                    NotificationUtil.createAlert(context, EApplication.BATTERY_CHARGED, null, false);
                }
                break;
        }
        
        NotificationUtil.checkNetworkConnAndSystemStatus(context);
        
        switch (m_SharedPref.getOperatingMode())
        {
            case NORMAL:
                NotificationUtil.createAlertIfAny(context);
                break;
                
            case ALTERNATING:
                // A count of zero means no active notification is left; even then, the LED stays
                // on when the ambient-display check returns true.
                if (m_ActiveNotification.getCount() == 0)
                {
                    if (!AppUtil.hasAmbientDisplayIssue())
                    { 
                        NotificationUtil.turnOffLed(context); 
                    } 
                }
                break;
                
            case SCREEN:
            	// The refresh screen is skipped when the screen has timed out or the device is
            	// reported as in a pocket.
            	if (!screenMode.isScreenTimeout() && !screenMode.isInPocket() )
                {
            		screenMode.showRefreshScreen(false);
                }
                break;
        }
        
        // Stopped on every screen off; ScreenOnReceiver starts it again when the screen turns back
        // on.
        appCheck.stop();
    }
}
