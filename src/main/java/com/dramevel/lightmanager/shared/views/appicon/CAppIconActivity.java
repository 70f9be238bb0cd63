/*
 * Shows a single-choice dialog of notification icon options, with the stored option preselected.
 * The list used depends on the app variant and the Android version. A choice stores the option's
 * numeric value, marks the option as configured and requests a backup. It then restarts the
 * service through ServiceUtil.restartLMService when the operating mode keeps that service running.
 * Every way the dialog closes finishes the activity, so the activity lasts only as long as the
 * dialog.
 */
package com.dramevel.lightmanager.shared.views.appicon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;

/**
 * Opened from the app's persistent notification while its icon option has not been chosen yet:
 * lets the user choose how the app's notification icon is shown, stores the choice, restarts
 * LMService so that the notification follows it, and closes.
 */
public class CAppIconActivity extends Activity {
    public static final String TAG = "CAppIconActivity";

    private CSharedPref m_SharedPref;
    private AlertDialog m_AdAppIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_SharedPref = new CSharedPref(this);

        // Same entries as the advanced setting "show app icon"
        int entriesId = R.array.show_app_icon_entries;
        int entryValuesId = R.array.show_app_icon_entryvalues;
        // When AppUtil.isLightManagerOri holds, the old lists are used only on API 17 or below.
        // When AppUtil.isLightManager2 holds, its own lists are always used. Any other variant
        // keeps the default pair set above.
        if (AppUtil.isLightManagerOri(this)) {
            if (Build.VERSION.SDK_INT <= 17) {
                entriesId = R.array.show_app_icon_old_entries;
                entryValuesId = R.array.show_app_icon_old_entryvalues;
            }
        }
        else if (AppUtil.isLightManager2(this)) {
            entriesId = R.array.show_app_icon_lm2_entries;
            entryValuesId = R.array.show_app_icon_lm2_entryvalues;
        }

        // Both arrays are read by the same index, so each labels resource must have the same
        // number and order of items as its values resource.
        final CharSequence[] entries = getResources().getTextArray(entriesId);
        final CharSequence[] entryValues = getResources().getTextArray(entryValuesId);

        // Stays -1, which the dialog shows as nothing selected, when the stored icon value matches
        // no entry. Every value must parse as an int or parseInt throws. With duplicate values the
        // last match wins.
        int checkedItem = -1;
        int appNotificationIcon = m_SharedPref.getAppNotificationIcon();
        for (int n = 0; n < entryValues.length; n++) {
            if (Integer.parseInt(entryValues[n].toString()) == appNotificationIcon)
                checkedItem = n;
        }

        m_AdAppIcon = new AlertDialog.Builder(this)
                .setTitle(R.string.show_app_icon_title)
                .setSingleChoiceItems(entries, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is an index into the labels, so the stored number comes from the
                        // parallel values array; for example which 1 stores whatever
                        // entryValues[1] parses to.
                        int appNotificationIconIndex = Integer.parseInt(entryValues[which].toString());
                        m_SharedPref.setAppNotificationIcon(appNotificationIconIndex);
                        m_SharedPref.setAppNotificationIconConfigured(true);
                        AppUtil.requestBackup(CAppIconActivity.this);
                        // The restart comes after the preference is written, so the restarted
                        // service can read the new option.
                        restartService();
                        // Dismissing here fires the dismiss listener below, which finishes the
                        // activity.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // Runs for a choice, for the cancel button and for any other dismissal such as back, so
        // the activity does not stay open behind a closed dialog.
        m_AdAppIcon.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        m_AdAppIcon.show();
    }

    /**
     * Dismisses a dialog that is still showing before the activity goes away, for instance on a
     * configuration change, so its window is not left attached to a destroyed activity. A
     * recreated activity shows a fresh dialog from onCreate.
     */
    @Override
    protected void onDestroy() {
        if (m_AdAppIcon != null && m_AdAppIcon.isShowing())
            m_AdAppIcon.dismiss();
        super.onDestroy();
    }

    /**
     * The NORMAL, ALTERNATING and SCREEN modes restart the service. Any other mode falls to
     * default and nothing happens.
     */
    private void restartService() {
        switch (m_SharedPref.getOperatingMode()) {
            case NORMAL:
            case ALTERNATING:
            case SCREEN:
                ServiceUtil.restartLMService(this);
                break;
            default:
                // Disabled: the service is not running, the choice applies when it starts
                break;
        }
    }
}
