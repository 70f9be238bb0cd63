/*
 * Shows a banner asking the user to fix one missing setting, and its button opens the matching
 * system settings screen. On each resume the fragment calls its presenter's start, which comes
 * back to showNotice. showNotice shows the first unmet requirement and records it in m_NoticeType.
 * The button listener reads m_NoticeType to pick the settings intent, so showNotice must run
 * before a click selects the right screen. setPresenter must be called before onResume, or the
 * start call there has no presenter.
 */
package com.dramevel.lightmanager.shared.views.notice;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;

public class CNoticeFragment extends Fragment implements INoticeContract.View
{
    /**
     * Codes kept in m_NoticeType so the click listener knows which screen to open; 0 is also the
     * field's default before showNotice runs.
     */
    private static final int NOTICE_NOTIFICATION_ACCESS = 0;
    private static final int NOTICE_BATTERY_OPTIMIZATION = 1;
    private static final int NOTICE_APP_NOTIFICATION = 2;

    private INoticeContract.Presenter m_Presenter;

    public static final String TAG = "CNoticeFragment";

    private Context m_Context;
    /**
     * Written only by showNotice and read by the button listener; when every check passes it keeps
     * its last value, but the banner is gone then.
     */
    private int m_NoticeType;

    private LinearLayout m_LlNotice;
    private Button m_BtnNotice;
    private TextView m_TvNotice;

    public static CNoticeFragment newInstance()
    {
        return new CNoticeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.notice_frag, container, false);
        // Application context, used later for the AppUtil checks, the package name and the color
        // lookup.
        m_Context = getActivity().getApplicationContext();

        m_LlNotice = (LinearLayout) root.findViewById(R.id.llNotice);
        m_BtnNotice = (Button) root.findViewById(R.id.btnNotice);
        m_TvNotice = (TextView) root.findViewById(R.id.tvNotice);

        m_BtnNotice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Asks the system to exempt this package, named by the package: URI, from battery
                // optimization; if starting that screen throws, a snackbar reports the failure
                // instead.
                if (m_NoticeType == NOTICE_BATTERY_OPTIMIZATION)
                {
                    try
                    {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + m_Context.getPackageName()));
                        startActivity(intent);
                    }
                    catch (Exception ex)
                    {
                        MessageUtil.showSnackBar(getActivity(), v, getString(R.string.battery_optimization_fail));
                    }
                }
                else if (m_NoticeType == NOTICE_NOTIFICATION_ACCESS)
                {
                    // Opens the system list of apps with notification listener access, where the
                    // user turns this app on.
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    startActivity(intent);
                }
                else if (m_NoticeType == NOTICE_APP_NOTIFICATION)
                {
                    Intent intent = new Intent();
                    // Picks the screen by API level: 26 and up use the platform action with
                    // EXTRA_APP_PACKAGE, 21 to 25 use the raw action string with app_package and
                    // app_uid extras, and 19 opens the app's details screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, m_Context.getPackageName());
                    }
                    else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                    {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, m_Context.getPackageName());
                    }
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", m_Context.getPackageName());
                        intent.putExtra("app_uid", m_Context.getApplicationInfo().uid);
                    }
                    else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
                    {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + m_Context.getPackageName()));
                    }
                    startActivity(intent);
                }
            }
        });

        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so after the user returns from a settings screen the banner moves
        // on to the next unmet requirement.
        m_Presenter.start();
    }

    @Override
    public void setPresenter(INoticeContract.Presenter presenter)
    {
        m_Presenter = presenter;
    }

    // Show notice message.
    public void showNotice()
    {
        // Checks run in a fixed priority: notification access (only tested on API 18+), then app
        // notifications, then battery optimization, and only the first failing one is shown.
        // Example: access granted but notifications blocked gives the red app-notification notice
        // and m_NoticeType 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !AppUtil.isNotificationAccessEnabled(m_Context))
        {
            m_TvNotice.setText(getString(R.string.notification_access_required));
            m_BtnNotice.setText(getString(R.string.enable_title));
            m_LlNotice.setVisibility(View.VISIBLE);
            m_LlNotice.setBackgroundColor(Color.RED);
            m_NoticeType = NOTICE_NOTIFICATION_ACCESS;
        }
        else if (!AppUtil.isAppNotificationEnabled(m_Context))
        {
            m_TvNotice.setText(getString(R.string.app_notification_required));
            m_BtnNotice.setText(getString(R.string.enable_title));
            m_LlNotice.setVisibility(View.VISIBLE);
            m_LlNotice.setBackgroundColor(Color.RED);
            m_NoticeType = NOTICE_APP_NOTIFICATION;
        }
        else if (!AppUtil.isBatteryOptimizationDisabled(m_Context))
        {
            m_TvNotice.setText(getString(R.string.battery_optimization_notice));
            m_BtnNotice.setText(getString(R.string.disable_title));
            m_LlNotice.setVisibility(View.VISIBLE);
            m_LlNotice.setBackgroundColor(ContextCompat.getColor(m_Context, R.color.colorBackgroundGray));
            m_NoticeType = NOTICE_BATTERY_OPTIMIZATION;
        }
        else
        {
            // All three checks pass, so the banner is removed from the layout.
            m_LlNotice.setVisibility(View.GONE);
        }
    }
}
