/*
 * Shows a list of four fixed network-condition entries: no signal, roaming, no 3G and no Wi-Fi.
 * Each entry has a logo, a name, a description and a colour bar, and tapping an entry opens a
 * settings screen for it. The fragment acts as the view side of a presenter contract: the
 * presenter comes in through setPresenter and is started on every resume, and showPage rebuilds
 * the list through loadNetworkConnection. The options menu switches the operating mode stored in
 * CSharedPref, restarts or stops the service through ServiceUtil, and rebuilds the list because
 * the entry colours depend on the mode.
 */
package com.dramevel.lightmanager.shared.views.networkconnection;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CApplicationData;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ColorUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;
import com.dramevel.lightmanager.shared.utils.NotificationUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;
import com.dramevel.lightmanager.shared.views.setting.CSettingFragment;
import com.dramevel.lightmanager.shared.views.setting.CSettingPresenter;

import java.util.Vector;

public class CNetworkConnectionFragment extends Fragment implements INetworkConnectionContract.View {
    public static final String TAG = "CNetworkConnectionFragment";
    /**
     * Assigned only by setPresenter, and onResume calls start on it unconditionally, so
     * setPresenter must run before the fragment first resumes or a NullPointerException follows.
     */
    private INetworkConnectionContract.Presenter m_Presenter;

    /**
     * Set in onCreateView together with m_SharedPref; the menu callbacks and loadNetworkConnection
     * read both, so neither is usable before the view is created.
     */
    private Context m_Context;
    private CSharedPref m_SharedPref;

    private ListView m_LvApplication;
    private NetworkConnectionAdapter m_NetworkConnectionAdapter;

    /**
     * Captured in onCreateOptionsMenu so that each mode selection can retitle the parent item to
     * show the mode now in effect.
     */
    private MenuItem m_MiMode;

    /**
     * Given to the adapter so that a row tap reaches the fragment; it forwards only the row's
     * EApplication to startSetting.
     */
    NetworkConnectionItemListener m_NetworkConnectionItemListener = new NetworkConnectionItemListener() {
        @Override
        public void onItemClickListener(CApplicationData applicationData) {
            startSetting(applicationData.getApplication());
        }
    };

    public CNetworkConnectionFragment() {

    }

    public static CNetworkConnectionFragment newInstance(){
        return new CNetworkConnectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.application_frag, container, false);

        // Enabled here so onCreateOptionsMenu runs for this fragment and builds the mode menu.
        setHasOptionsMenu(true);

        m_Context = getActivity();
        m_SharedPref = new CSharedPref(m_Context);

        m_LvApplication = (ListView) root.findViewById(R.id.lvApplication);

        // Starts with an empty vector, so the list shows nothing until showPage or a mode change
        // supplies the real entries.
        m_NetworkConnectionAdapter = new NetworkConnectionAdapter(new Vector<CApplicationData>(), m_NetworkConnectionItemListener);
        m_LvApplication.setAdapter(m_NetworkConnectionAdapter);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.menu_network);

        // Called on every resume, including the return from the settings fragment pushed by
        // startSetting, not only on first display.
        m_Presenter.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mode, menu);

        m_MiMode = menu.findItem(R.id.miMode);

        // Titles the parent item after the stored mode; a mode outside these four cases leaves the
        // title from the menu resource unchanged.
        switch (m_SharedPref.getOperatingMode()) {
            case NORMAL:
                m_MiMode.setTitle(R.string.mode_normal);
                break;
            case ALTERNATING:
                m_MiMode.setTitle(R.string.mode_alternating);
                break;
            case SCREEN:
                m_MiMode.setTitle(R.string.mode_screen);
                break;
            case DISABLE:
                m_MiMode.setTitle(R.string.mode_disable);
                break;
        }

        // Below API level 18 the screen mode entry is removed from the submenu, so SCREEN can't be
        // picked from this menu on those devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            m_MiMode.getSubMenu().removeItem(R.id.miScreen);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Every mode branch runs the same steps in order: clear alerts, restart the service
        // (DISABLE stops it instead), store the mode, retitle the menu, rebuild the list so the
        // colours follow the new mode, request a backup, then show a snackbar.
        if (id == R.id.miNormal){
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);
            m_SharedPref.setOperatintgMode(EOperatingMode.NORMAL);
            m_MiMode.setTitle(R.string.mode_normal);
            m_NetworkConnectionAdapter.refreshList(loadNetworkConnection());
            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " ("+ getString(R.string.mode_normal) +")");
        } else if (id == R.id.miAlternating) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);
            m_SharedPref.setOperatintgMode(EOperatingMode.ALTERNATING);
            m_MiMode.setTitle(R.string.mode_alternating);
            m_NetworkConnectionAdapter.refreshList(loadNetworkConnection());
            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " ("+ getString(R.string.mode_alternating) +")");
        } else if (id == R.id.miScreen) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);
            m_SharedPref.setOperatintgMode(EOperatingMode.SCREEN);
            m_MiMode.setTitle(R.string.mode_screen);
            m_NetworkConnectionAdapter.refreshList(loadNetworkConnection());
            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " ("+ getString(R.string.mode_screen) +")");
        } else if (id == R.id.miDisable) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.stopLMService(m_Context);
            m_SharedPref.setOperatintgMode(EOperatingMode.DISABLE);
            m_MiMode.setTitle(R.string.mode_disable);
            m_NetworkConnectionAdapter.refreshList(loadNetworkConnection());
            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_disabled));
        } else if (id == R.id.miRestart) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            // Schedules a one-shot RTC alarm one second ahead (currentTimeMillis + 1000) that
            // relaunches the activity's own intent with its flags, then ends the current instance
            // so the alarm brings up a fresh one.
            AlarmManager mgr = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(m_Context, 0, new Intent(getActivity().getIntent()), getActivity().getIntent().getFlags()));
            // On API 18 and above only the activity is finished; on older versions the whole
            // process exits with status 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                getActivity().finish();
            }
            else {
                System.exit(2);
            }
        }

        // Every path, including the handled ones, returns whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(INetworkConnectionContract.Presenter presenter) {
        m_Presenter = presenter;
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showPage() {
        // Replaces the whole adapter list with a freshly built vector instead of updating rows one
        // by one.
        m_NetworkConnectionAdapter.refreshList(loadNetworkConnection());
    }

    @Override
    public void startSetting(EApplication application) {
        // Replaces the flContent container with a new settings fragment. The presenter is built
        // only after that, takes the chosen application and the fragment, and is not kept by this
        // class.
        CSettingFragment settingFragment = CSettingFragment.newInstance();
        ActivityUtil.replaceFragmentToActivitiy(getActivity().getFragmentManager(), settingFragment, R.id.flContent, true, "CSettingFragment");
        new CSettingPresenter(application, null, settingFragment);
    }

    //custom method

    private Vector<CApplicationData> loadNetworkConnection() {
        // Builds the four entries in a fixed order. Each entry gets its drawable and strings, then
        // its colour: the stored mode is read again for every entry, SCREEN uses the icon colour
        // code, and any other mode uses getHexColorCode with null arguments and false.
        CApplicationData applicationData;
        Vector<CApplicationData> vApplicationData = new Vector<CApplicationData>();

        applicationData = new CApplicationData();
        applicationData.setApplication(EApplication.NO_SIGNAL);
        // Drawables are loaded through getActivity, so this method needs the fragment to be
        // attached; it is called only from showPage and the menu handlers.
        applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_signal_cellular_off_grey_48dp));
        applicationData.setName(getString(R.string.nosignal_title));
        applicationData.setDesc(getString(R.string.nosignal_summary));

        // For example, after miScreen is chosen, all four entries take their colour from
        // getIconHexColorCode; after miNormal they take it from getHexColorCode.
        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
            applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, applicationData.getApplication(), null));
        } else {
            applicationData.setColor(ColorUtil.getHexColorCode(m_Context, applicationData.getApplication(), null, null, false));
        }

        vApplicationData.add(applicationData);

        applicationData = new CApplicationData();
        applicationData.setApplication(EApplication.ROAMING);
        applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_roaming_cellular_grey_48dp));
        applicationData.setName(getString(R.string.roaming_title));
        applicationData.setDesc(getString(R.string.roaming_summary));

        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
            applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, applicationData.getApplication(), null));
        } else {
            applicationData.setColor(ColorUtil.getHexColorCode(m_Context, applicationData.getApplication(), null, null, false));
        }

        vApplicationData.add(applicationData);

        applicationData = new CApplicationData();
        applicationData.setApplication(EApplication.NO_3G);
        applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_2g_cellular_grey_48dp));
        applicationData.setName(getString(R.string.no3g_title));
        applicationData.setDesc(getString(R.string.no3g_summary));

        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
            applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, applicationData.getApplication(), null));
        } else {
            applicationData.setColor(ColorUtil.getHexColorCode(m_Context, applicationData.getApplication(), null, null, false));
        }

        vApplicationData.add(applicationData);

        applicationData = new CApplicationData();
        applicationData.setApplication(EApplication.NO_WIFI);
        applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_signal_wifi_off_grey_48dp));
        applicationData.setName(getString(R.string.nowifi_title));
        applicationData.setDesc(getString(R.string.nowifi_summary));

        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
            applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, applicationData.getApplication(), null));
        } else {
            applicationData.setColor(ColorUtil.getHexColorCode(m_Context, applicationData.getApplication(), null, null, false));
        }

        vApplicationData.add(applicationData);

        return vApplicationData;
    }

    //inner class

    public interface NetworkConnectionItemListener {
        /**
         * Callback through which the adapter reports the data object of the tapped row.
         */
        void onItemClickListener(CApplicationData applicationData);
    }

    /**
     * Static, so it keeps no reference to the fragment; it reaches the fragment only through the
     * listener it is given.
     */
    private static class NetworkConnectionAdapter extends BaseAdapter {
        private Vector<CApplicationData> m_VApplicationData = null;
        private NetworkConnectionItemListener m_Listener = null;

        public NetworkConnectionAdapter(Vector<CApplicationData> vApplicationData, NetworkConnectionItemListener listener) {
            m_Listener = listener;
            m_VApplicationData = vApplicationData;
        }

        public void refreshList(Vector<CApplicationData> vApplicationData) {
            // Keeps the caller's vector reference instead of copying it, then tells the ListView
            // to redraw every row.
            m_VApplicationData = vApplicationData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With the initial empty vector this returns 0, so no rows are drawn before the first
            // refresh.
            return m_VApplicationData.size();
        }

        @Override
        public CApplicationData getItem(int i) {
            return m_VApplicationData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position, because entries carry no stable identifier of their
            // own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled row is reused, and only a missing one is inflated; every field below is
            // rewritten on each call so nothing from the row's previous item remains.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(R.layout.application_item, viewGroup, false);
            }

            final CApplicationData applicationData = getItem(i);

            ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            View vColorBar = view.findViewById(R.id.vColorBar);

            ivLogo.setImageDrawable(applicationData.getLogo());
            tvName.setText(applicationData.getName());
            tvDesc.setText(applicationData.getDesc());
            vColorBar.setBackgroundColor(applicationData.getColor());

            // A new click listener is bound on every call, capturing this position's data, so a
            // recycled view never reports the item it showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    m_Listener.onItemClickListener(applicationData);
                }
            });

            return view;
        }
    }
}
