/*
 * Screen that lists the device accounts whose type is one of three Gmail app account types and,
 * when one is picked, stores default Gmail settings for it and opens the per-account settings
 * screen. A presenter passed in through setPresenter drives the screen: onResume calls start,
 * which leads to showAccountList. The view references and the context set in onCreateView are used
 * by every later call, so onCreateView must run first. Stored accounts are keys of a JSON object
 * in shared preferences, and a key that already exists stops the account from being added again.
 */
package com.dramevel.lightmanager.shared.views.addaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Fragment;
import android.content.Context;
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
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByFragment;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByPresenter;

import java.util.ArrayList;

import org.json.JSONObject;

public class CAddAccountFragment extends Fragment implements IAddAccountContract.View {

    public static final String TAG = "CAddAccountFragment";
    private Context m_Context;
    private CSharedPref m_SharedPref;

    /**
     * Set through setPresenter by the presenter's constructor; onResume calls start on it, so it
     * must be set before the fragment resumes.
     */
    private IAddAccountContract.Presenter m_Presenter;

    private RelativeLayout m_RlLoading, m_RlAccountList;
    private ListView m_LvAccountList;

    public static CAddAccountFragment newInstance() {
        return new CAddAccountFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.addaccount_frag, container, false);
        // Uses the application context, which is kept for toasts, shared preferences and the
        // account lookup.
        m_Context = getActivity().getApplicationContext();
        m_SharedPref = new CSharedPref(m_Context);

        m_RlLoading = (RelativeLayout)root.findViewById(R.id.rlLoading);
        m_RlAccountList = (RelativeLayout)root.findViewById(R.id.rlAccountList);
        m_LvAccountList = (ListView)root.findViewById(R.id.lvAccountList);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.add_account_title);

        // The list is rebuilt on every resume, including when the user returns to this screen.
        m_Presenter.start();
    }

    @Override
    public void setPresenter(IAddAccountContract.Presenter presenter) {
        m_Presenter = presenter;
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(m_Context, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBar(String s) {
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Showing the loader also hides the list, and hiding the loader leaves the list hidden
        // until showAccountList makes it visible.
        if (isLoading) {
            m_RlLoading.setVisibility(View.VISIBLE);
            m_RlAccountList.setVisibility(View.GONE);
        } else {
            m_RlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAccountList() {
        m_RlAccountList.setVisibility(View.VISIBLE);

        final ArrayList<String> lstGmailAccount = new ArrayList<>();
        AccountManager manager = AccountManager.get(m_Context);
        Account[] accounts = manager.getAccounts();
        for (Account acc : accounts) {
            // Only accounts of these three types are listed, by name. For example, a device with
            // one POP3 Gmail account and one plain Google account lists only the POP3 one.
            if (acc.type.equals("com.google.android.gm.legacyimap")
                    || acc.type.equals("com.google.android.gm.pop3")
                    || acc.type.equals("com.google.android.gm.exchange")) {
                lstGmailAccount.add(acc.name);
            }
        }

        // When there is nothing to list, a toast is shown and this fragment is popped off the back
        // stack, which returns to the previous screen.
        if (lstGmailAccount.isEmpty()) {
            showToast(getString(R.string.no_gmail_account));
            getFragmentManager().popBackStack();
        } else {
            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.addaccount_item, lstGmailAccount);
            m_LvAccountList.setAdapter(arrayAdapter);

            m_LvAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // position indexes the same list the adapter shows, so it maps directly to
                        // the account name.
                        final String gmailAccount = lstGmailAccount.get(position);

                        try {
                            // throws when the account is not stored yet
                            m_SharedPref.getGmailByAccount().getJSONObject(gmailAccount);
                            showToast(getString(R.string.account_existed));
                        } catch (Exception e) {
                            // This screen is popped before the settings screen is added, so going
                            // back from settings does not return to this list.
                            getFragmentManager().popBackStack();

                            // update share pref with default Gmail setting
                            JSONObject joGmailAccount = new JSONObject();
                            // All keys and default values come from string resources, and enable
                            // is stored as the string "1", not as a boolean.
                            joGmailAccount.put(getString(R.string.json_enable), "1");
                            joGmailAccount.put(getString(R.string.json_flash_rate), getString(R.string.gmail_flashrate_defaultvalue));
                            joGmailAccount.put(getString(R.string.json_color), getString(R.string.gmail_color_defaultvalue));
                            joGmailAccount.put(getString(R.string.json_hex_code), getString(R.string.color_map_pink_default));

                            m_SharedPref.setGmailByAccount(gmailAccount, joGmailAccount);

                            // Update backup file
                            AppUtil.requestBackup(m_Context);

                            // Go to setting flash rate for accounts
                            CSettingByFragment settingByFragment = CSettingByFragment.newInstance();

                            ActivityUtil.replaceFragmentToActivitiy(getActivity().getFragmentManager(), settingByFragment, R.id.flContent, true, "CSettingByFragment");

                            // Built with the GMAIL application type and the chosen account name,
                            // and the new instance is not kept in this fragment.
                            new CSettingByPresenter(EApplication.GMAIL, null, gmailAccount, settingByFragment);
                        }

                    } catch (Exception ex) {
                        // A failure while saving or navigating shows its message only when the
                        // shared-preference toast switch is on; otherwise it is dropped.
                        if (m_SharedPref.isShowToast()) {
                            showToast("CAddAccountFragment.showAccountList(): " + ex.getMessage());
                        }
                    }
                }
            });
        }
    }
}
