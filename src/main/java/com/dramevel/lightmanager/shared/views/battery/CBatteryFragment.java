/*
 * Shows a fixed list of three battery events (low, charging, charged) and lets the user open each
 * one's settings screen or switch the global operating mode. onResume calls the presenter's start,
 * which calls back showPage; showPage and every mode change rebuild the list through loadBattery
 * and hand it to the private adapter. A row click goes from the adapter through
 * m_BatteryItemListener to startSetting, which swaps in a settings fragment and creates its
 * presenter. setPresenter must run before onResume, because m_Presenter is used there without a
 * null check.
 */
package com.dramevel.lightmanager.shared.views.battery;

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

public class CBatteryFragment extends Fragment implements IBatteryContract.View {
    public static final String TAG = "CBatteryFragment";

    /**
     * Created with the fragment, so it already exists when onCreateView passes it to the adapter.
     */
    BatteryItemListener m_BatteryItemListener = new BatteryItemListener() {
        @Override
        public void onItemClickListener(CApplicationData applicationData) {
            startSetting(applicationData.getApplication());
        }
    };

    private Context m_Context;
    private ListView m_LvApplication;
    private BatteryAdapter m_BatteryAdapter;

    private CSharedPref m_SharedPref;

    private MenuItem m_MiMode;

    private IBatteryContract.Presenter m_Presenter;

    public static CBatteryFragment newInstance() {
        return new CBatteryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.application_frag, container, false);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);

        // m_Context and m_SharedPref are set only here, so the menu handlers and loadBattery rely
        // on onCreateView having run first.
        m_Context = getActivity();
        m_SharedPref = new CSharedPref(m_Context);

        m_LvApplication = (ListView) root.findViewById(R.id.lvApplication);
        // The adapter starts empty and is filled when showPage runs after onResume.
        m_BatteryAdapter = new BatteryAdapter(new Vector<CApplicationData>(), m_BatteryItemListener);
        m_LvApplication.setAdapter(m_BatteryAdapter);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.menu_battery);

        // Leads to loadPage and then showPage, which fills the list.
        m_Presenter.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mode, menu);

        m_MiMode = menu.findItem(R.id.miMode);

        // The menu title mirrors the stored mode; a mode outside these four cases keeps the title
        // from the menu XML.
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

        // Below API 18 the Screen option is removed, so miScreen can only be selected on API 18
        // and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            m_MiMode.getSubMenu().removeItem(R.id.miScreen);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each mode branch runs in the same order: clear alerts, restart the service (Disable
        // stops it instead), persist the mode, update the title, rebuild the list, request a
        // backup, then show a snackbar.
        if (id == R.id.miNormal) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            m_SharedPref.setOperatintgMode(EOperatingMode.NORMAL);
            m_MiMode.setTitle(R.string.mode_normal);
            // The rebuild is needed because loadBattery picks each row's colour source from the
            // mode just stored.
            m_BatteryAdapter.refreshList(loadBattery());

            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_normal) + ")");

        } else if (id == R.id.miAlternating) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            m_SharedPref.setOperatintgMode(EOperatingMode.ALTERNATING);
            m_MiMode.setTitle(R.string.mode_alternating);
            m_BatteryAdapter.refreshList(loadBattery());

            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_alternating) + ")");

        } else if (id == R.id.miScreen) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            m_SharedPref.setOperatintgMode(EOperatingMode.SCREEN);
            m_MiMode.setTitle(R.string.mode_screen);
            m_BatteryAdapter.refreshList(loadBattery());

            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_screen) + ")");

        } else if (id == R.id.miDisable) {
            NotificationUtil.destroyAllAlert(m_Context);
            // Disable stops the service rather than restarting it, and its snackbar shows the
            // disabled message with no mode name.
            ServiceUtil.stopLMService(m_Context);

            m_SharedPref.setOperatintgMode(EOperatingMode.DISABLE);
            m_MiMode.setTitle(R.string.mode_disable);
            m_BatteryAdapter.refreshList(loadBattery());

            AppUtil.requestBackup(m_Context);

            MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_disabled));

        } else if (id == R.id.miRestart) {
            NotificationUtil.destroyAllAlert(m_Context);
            ServiceUtil.restartLMService(m_Context);

            // Restart schedules the current activity intent to open 1000 ms later on the RTC clock
            // (for example, now + 1000), and then shuts the app down.
            AlarmManager mAlarmManager = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);

            mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(m_Context, 0, new Intent(getActivity().getIntent()), getActivity().getIntent().getFlags()));

            // On API 18 and above only the activity is finished; below that the whole process
            // exits with status 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                getActivity().finish();
            } else {
                System.exit(2);
            }
        }

        // The superclass result is returned even when one of the branches above handled the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(IBatteryContract.Presenter presenter) {
        m_Presenter = presenter;
    }

    /**
     * Required by the contract; this view shows no loading state.
     */
    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showPage() {
        m_BatteryAdapter.refreshList(loadBattery());
    }

    public interface BatteryItemListener {
        void onItemClickListener(CApplicationData applicationData);
    }

    @Override
    public void startSetting(EApplication p_Application) {
        // The new fragment replaces the content of flContent. A CSettingPresenter is then built
        // with the chosen application, a null second argument and the fragment as its view.
        CSettingFragment fragSetting = CSettingFragment.newInstance();
        ActivityUtil.replaceFragmentToActivitiy(getActivity().getFragmentManager(), fragSetting,
                R.id.flContent, true, "CSettingFragment");
        new CSettingPresenter(p_Application, null, fragSetting);
    }

    /**
     * Builds a new Vector on every call, always with three entries in the fixed order low,
     * charging, charged. Each entry's colour comes from ColorUtil.getIconHexColorCode in SCREEN
     * mode and from getHexColorCode otherwise, and the mode is read again for each entry.
     */
    private Vector<CApplicationData> loadBattery() {
        Vector<CApplicationData> vApplicationData = new Vector<>();

        CApplicationData batteryLow = new CApplicationData();
        batteryLow.setApplication(EApplication.BATTERY_LOW);
        batteryLow.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_battery_alert_grey_48dp));
        batteryLow.setName(getString(R.string.lowbattery_title));
        batteryLow.setDesc(getString(R.string.lowbattery_summary));
        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
            batteryLow.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.BATTERY_LOW, null));
        } else {
            batteryLow.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.BATTERY_LOW, null, null, false));
        }
        vApplicationData.add(batteryLow);

        CApplicationData batteryCharging = new CApplicationData();
        batteryCharging.setApplication(EApplication.BATTERY_CHARGING);
        batteryCharging.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_battery_charging_full_grey_48dp));
        batteryCharging.setName(getString(R.string.chargingbattery_title));
        batteryCharging.setDesc(getString(R.string.chargingbattery_summary));
        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
            batteryCharging.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.BATTERY_CHARGING, null));
        } else {
            batteryCharging.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.BATTERY_CHARGING, null, null, false));
        }
        vApplicationData.add(batteryCharging);

        CApplicationData batteryCharged = new CApplicationData();
        batteryCharged.setApplication(EApplication.BATTERY_CHARGED);
        batteryCharged.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_battery_full_grey_48dp));
        batteryCharged.setName(getString(R.string.chargedbattery_title));
        batteryCharged.setDesc(getString(R.string.chargedbattery_summary));
        if (m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN) {
            batteryCharged.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.BATTERY_CHARGED, null));
        } else {
            batteryCharged.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.BATTERY_CHARGED, null, null, false));
        }
        vApplicationData.add(batteryCharged);

        return vApplicationData;
    }

    /**
     * Static nested adapter, so it holds no reference to the fragment; clicks reach the fragment
     * only through m_Listener.
     */
    private static class BatteryAdapter extends BaseAdapter {
        private BatteryItemListener m_Listener;
        private Vector<CApplicationData> m_VApplicationData;

        public BatteryAdapter(Vector<CApplicationData> applicationData, BatteryItemListener listener) {
            m_Listener = listener;
            m_VApplicationData = applicationData;
        }

        /**
         * Replaces the list reference without copying it; notifyDataSetChanged makes the ListView
         * call getCount and getView again.
         */
        public void refreshList(Vector<CApplicationData> applicationData) {
            m_VApplicationData = applicationData;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return m_VApplicationData.size();
        }

        @Override
        public CApplicationData getItem(int position) {
            return m_VApplicationData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the list has no stable keys.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // All rows use the same layout, so a recycled convertView can be reused as long as
            // every field is set again below.
            View view = convertView;

            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.application_item, parent, false);
            }

            final CApplicationData applicationData = getItem(position);

            ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            View vColorBar = view.findViewById(R.id.vColorBar);
            ivLogo.setImageDrawable(applicationData.getLogo());
            tvName.setText(applicationData.getName());
            tvDesc.setText(applicationData.getDesc());
            vColorBar.setBackgroundColor(applicationData.getColor());

            // The listener is set again on every bind so that a recycled row reports its current
            // item; applicationData is final so the anonymous class can capture it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_Listener.onItemClickListener(applicationData);
                }
            });

            return view;
        }
    }
}
