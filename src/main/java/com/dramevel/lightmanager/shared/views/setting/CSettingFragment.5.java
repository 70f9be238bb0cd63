package com.dramevel.lightmanager.shared.views.setting;
import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.views.addaccount.CAddAccountFragment;
import com.dramevel.lightmanager.shared.views.addaccount.CAddAccountPresenter;

public class CSettingFragment extends PreferenceFragment implements ISettingContract.View {

    private ISettingContract.Presenter m_Presenter;
    private Context                    m_Context;

    private Preference createAddContactPreference() {
        Preference pAddContact = new Preference (getActivity());
        pAddContact.setTitle (getString (R.string.add_contact_title));
        pAddContact.setSummary (getString (R.string.add_contact_summary));
        switch ( m_Presenter.getApplication() ) {
            case MISSED_CALL:
                pAddContact.setOnPreferenceClickListener (new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick (Preference preference) {
                        if ( PermissionChecker.checkSelfPermission (getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission (getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED )
                            startSelectContact (getActivity(), m_Presenter.getApplication());
                        else if ( !AppUtil.isLightManager2 (m_Context) || ActivityCompat.shouldShowRequestPermissionRationale (getActivity(), Manifest.permission.READ_CONTACTS) || ActivityCompat.shouldShowRequestPermissionRationale (getActivity(), Manifest.permission.READ_PHONE_STATE) ) {
                            AlertDialog alertDialog = new AlertDialog.Builder (getActivity()).create();
                            alertDialog.setMessage (getString (R.string.permission_check_contacts_phone));
                            alertDialog.setButton (AlertDialog.BUTTON_POSITIVE, getString (android.R.string.ok),
                                             new DialogInterface.OnClickListener() {
                                                 @Override
                                                 public void onClick (DialogInterface dialog, int whichButton) {
                                                     if ( AppUtil.isLightManager2 (m_Context) ) {
                                                         ActivityCompat.requestPermissions (getActivity(), new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, 6);
                                                     }
                                                 }
                                             });
                            alertDialog.setButton (AlertDialog.BUTTON_NEGATIVE, getString (android.R.string.cancel),
                                             new DialogInterface.OnClickListener() {
                                                 @Override
                                                 public void onClick (DialogInterface dialog, int whichButton) {
                                                 }
                                             });
                            alertDialog.show();
                        }
                        else
                            ActivityCompat.requestPermissions (getActivity(), new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, 6);
                        return true;
                    }
                });
                break;
            case MESSAGE:
            case GO_SMS:
            case HANDCENT_SMS:
            case CHOMP_SMS:
            case TEXTRA_SMS:
            case VERIZON_MESSAGES:
                pAddContact.setOnPreferenceClickListener (new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick (Preference preference) {
                        startSelectContact (getActivity(), m_Presenter.getApplication());
                        return true;
                    }
                });
                break;
            case MMS:
                pAddContact.setOnPreferenceClickListener (new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick (Preference preference) {
                        startSelectContact (getActivity(), m_Presenter.getApplication());
                        return true;
                    }
                });
                break;
        }
        return pAddContact;
    }

    public static void startSelectContact (Activity activity, EApplication application) {
        Intent intent = new Intent (Intent.ACTION_PICK, Uri.parse ("content://contacts"));
        intent.setType ("vnd.android.cursor.dir/contact");
        // The request code tells the result handler which application the picked contact belongs to
        switch ( application ) {
            case MISSED_CALL:
                activity.startActivityForResult (intent, 88);
                break;
            case MESSAGE:
                activity.startActivityForResult (intent, 89);
                break;
            case MMS:
                activity.startActivityForResult (intent, 90);
                break;
            case GO_SMS:
                activity.startActivityForResult (intent, 92);
                break;
            case HANDCENT_SMS:
                activity.startActivityForResult (intent, 95);
                break;
            case CHOMP_SMS:
                activity.startActivityForResult (intent, 93);
                break;
            case TEXTRA_SMS:
                activity.startActivityForResult (intent, 94);
                break;
            case VERIZON_MESSAGES:
                activity.startActivityForResult (intent, 96);
                break;
        }
    }

    private Preference createAddAccountPreference() {
        Preference pAddAccount = new Preference (getActivity());
        pAddAccount.setTitle (getString (R.string.add_account_title));
        pAddAccount.setSummary (getString (R.string.add_account_summary));
        pAddAccount.setOnPreferenceClickListener (new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick (Preference preference) {
                if ( PermissionChecker.checkSelfPermission (getActivity(), Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED )
                    startSelectAccount (getActivity());
                else if ( !AppUtil.isLightManager2 (m_Context) || ActivityCompat.shouldShowRequestPermissionRationale (getActivity(), Manifest.permission.GET_ACCOUNTS) ) {
                    AlertDialog alertDialog = new AlertDialog.Builder (getActivity()).create();
                    alertDialog.setMessage (getString (R.string.permission_check_contacts_gmail));
                    alertDialog.setButton (AlertDialog.BUTTON_POSITIVE, getString (android.R.string.ok),
                                     new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick (DialogInterface dialog, int whichButton) {
                                             if ( AppUtil.isLightManager2 (m_Context) ) {
                                                 ActivityCompat.requestPermissions (getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS}, 4);
                                             }
                                         }
                                     });
                    alertDialog.setButton (AlertDialog.BUTTON_NEGATIVE, getString (android.R.string.cancel),
                                     new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick (DialogInterface dialog, int whichButton) {
                                         }
                                     });
                    alertDialog.show();
                }
                else
                    ActivityCompat.requestPermissions (getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS}, 4);
                return true;
            }
        });
        return pAddAccount;
    }

    public static void startSelectAccount (Activity activity) {
        if ( AppUtil.isLightManager2 (activity.getApplicationContext()) ) {
            Intent intent = AccountManager.newChooseAccountIntent (null, null, new String[]{"com.google", "com.google.android.gm.legacyimap", "com.google.android.gm.pop3", "com.google.android.gm.exchange"}, null, null, null, null);
            activity.startActivityForResult (intent, 97);
        }
        else {
            CAddAccountFragment addAccountFragment = CAddAccountFragment.newInstance();
            ActivityUtil.replaceFragmentToActivitiy (activity.getFragmentManager(), addAccountFragment, R.id.flContent, true, "CAddAccountFragment");
            new CAddAccountPresenter (addAccountFragment);
        }
    }
}
