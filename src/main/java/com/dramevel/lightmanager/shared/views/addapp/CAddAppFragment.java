/*
 * Shows a list of launchable applications that the user can add to the app's added-application
 * settings. The paired presenter calls showLoading and then showAppList from start(), which runs
 * on every resume. showAppList reads the stored added-application JSON, which is keyed by package
 * name. It refuses to go on once every ADDED_APP slot is taken, and otherwise lists launcher apps
 * that are not added yet, sorted by name. A tap stores a default settings object for the chosen
 * package, asks for a backup and pops the fragment off the back stack.
 */
package com.dramevel.lightmanager.shared.views.addapp;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.constants.EIconLocation;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class CAddAppFragment extends Fragment implements IAddAppContract.View {

    public static final String TAG = "CAddAppFragment";

    // One ADDED_APP slot (ADDED_APP1 ... ADDED_APP20) per added application
    private static final int MAX_ADDED_APP = EApplication.ADDED_APP20.ordinal() - EApplication.ADDED_APP1.ordinal() + 1;

    private Context m_Context;
    private CSharedPref m_SharedPref;

    private IAddAppContract.Presenter m_Presenter;

    private RelativeLayout m_RlLoading, m_RlAppList;
    private ListView m_LvAppList;

    public static CAddAppFragment newInstance() {
        return new CAddAppFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.addaccount_frag, container, false);
        // The application context, not the activity, backs the preferences, the package manager
        // and toasts, so these calls do not hold on to the activity.
        m_Context = getActivity().getApplicationContext();
        m_SharedPref = new CSharedPref(m_Context);

        // Reuses the add-account layout and its ids for the application list.
        m_RlLoading = (RelativeLayout)root.findViewById(R.id.rlLoading);
        m_RlAppList = (RelativeLayout)root.findViewById(R.id.rlAccountList);
        m_LvAppList = (ListView)root.findViewById(R.id.lvAccountList);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.application_title);

        // start() is called with no null check, so setPresenter must have been called before the
        // fragment first resumes.
        m_Presenter.start();
    }

    @Override
    public void setPresenter(IAddAppContract.Presenter presenter) {
        m_Presenter = presenter;
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(m_Context, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Hiding only removes the loading panel; the list panel becomes visible only in
        // showAppList.
        if (isLoading) {
            m_RlLoading.setVisibility(View.VISIBLE);
            m_RlAppList.setVisibility(View.GONE);
        } else {
            m_RlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppList() {
        m_RlAppList.setVisibility(View.VISIBLE);

        JSONObject joAddedAppAll = m_SharedPref.getAddedApp();
        // Each key of the stored JSON is one added package, so the key count is the number of
        // slots in use.
        final int addedAppCount = (joAddedAppAll == null) ? 0 : joAddedAppAll.length();

        // When the count equals the slot count, nothing more can be stored, so the user is told
        // and sent back instead of shown a list.
        if (addedAppCount >= MAX_ADDED_APP) {
            showToast(getString(R.string.add_app_limit_reached));
            getFragmentManager().popBackStack();
            return;
        }

        // Launchable applications that are not added yet, sorted by name
        final List<AppEntry> lstApp = new ArrayList<>();
        Set<String> setPackageName = new HashSet<>();
        PackageManager pm = m_Context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> lstResolveInfo = pm.queryIntentActivities(intent, 0);
        // Each launcher activity is one entry here, so an app with several launcher activities
        // shows up several times.
        for (ResolveInfo ri : lstResolveInfo) {
            if (ri.activityInfo == null)
                continue;
            String packageName = ri.activityInfo.packageName;
            // Skips this app's own package, packages already listed because of another launcher
            // activity, and packages that already have a JSON entry.
            if (packageName == null
                    || packageName.equals(m_Context.getPackageName())
                    || setPackageName.contains(packageName)
                    || (joAddedAppAll != null && joAddedAppAll.has(packageName)))
                continue;
            setPackageName.add(packageName);

            CharSequence label = null;
            try {
                // A failure here leaves label null, so the activity's own label is tried next.
                label = ri.activityInfo.applicationInfo.loadLabel(pm);
            } catch (Exception e) {
            }
            if (label == null || label.toString().trim().length() == 0)
                label = ri.loadLabel(pm);
            // Falls back to the package name when both labels are missing or blank.
            String appName = (label == null || label.toString().trim().length() == 0) ? packageName : label.toString().trim();
            lstApp.add(new AppEntry(appName, packageName));
        }

        Collections.sort(lstApp, new Comparator<AppEntry>() {
            @Override
            public int compare(AppEntry ae1, AppEntry ae2) {
                // Case-insensitive, so names starting with a lowercase letter are not sorted after
                // all capitalised ones.
                return ae1.m_AppName.compareToIgnoreCase(ae2.m_AppName);
            }
        });

        // ArrayAdapter shows each row by calling toString(), which is why AppEntry returns its
        // name there.
        ArrayAdapter<AppEntry> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.addaccount_item, lstApp);
        m_LvAppList.setAdapter(arrayAdapter);

        m_LvAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes lstApp directly, which holds because the adapter was
                    // built over this same sorted list.
                    final AppEntry appEntry = lstApp.get(position);

                    // update share pref with default application setting
                    JSONObject joApp = new JSONObject();
                    joApp.put(getString(R.string.json_app_name), appEntry.m_AppName);
                    joApp.put(getString(R.string.json_added_time), String.valueOf(System.currentTimeMillis()));
                    // Values are stored as strings, including the enable flag and the time in
                    // milliseconds.
                    joApp.put(getString(R.string.json_enable), "1");
                    joApp.put(getString(R.string.json_flash_rate), getString(R.string.application_flashrate_defaultvalue));
                    joApp.put(getString(R.string.json_color), getString(R.string.application_color_defaultvalue));
                    joApp.put(getString(R.string.json_hex_code), getString(R.string.application_custom_color_code));
                    // addedAppCount is the count from when the list was built, so new apps cycle
                    // through the icon locations. With 4 locations and 5 apps already added, the
                    // new app gets location 5 % 4 = 1.
                    joApp.put(getString(R.string.json_icon_loc), String.valueOf(addedAppCount % EIconLocation.values().length));

                    // Keyed by package name, which is what the filter above checks to hide apps
                    // that are already added.
                    m_SharedPref.setAddedApp(appEntry.m_PackageName, joApp);

                    // Update backup file
                    AppUtil.requestBackup(m_Context);

                    // Back to the application list, which shows the new application
                    getFragmentManager().popBackStack();
                } catch (Exception ex) {
                    // A failure leaves the fragment open; the user sees the error only if toasts
                    // are enabled.
                    if (m_SharedPref.isShowToast()) {
                        showToast("CAddAppFragment.showAppList(): " + ex.getMessage());
                    }
                }
            }
        });
    }

    // A row of the list: the application's name is what the row shows
    private static class AppEntry {
        private final String m_AppName;
        private final String m_PackageName;

        AppEntry(String appName, String packageName) {
            m_AppName = appName;
            m_PackageName = packageName;
        }

        @Override
        public String toString() {
            return m_AppName;
        }
    }
}
