/*
 * Builds a settings screen of on/off switches that choose which notification sources may wake the
 * screen. Control runs through the presenter: onResume calls start on it, and start calls back
 * into showPage, so setPresenter must run before the fragment resumes. showPage empties the screen
 * and adds one switch for each built-in source whose app packages are installed and enabled. It
 * then adds one switch for each user-added app, read from a JSON object in CSharedPref and sorted
 * oldest first. Every switch change requests a backup, and added-app switches also write their new
 * state back into that JSON.
 */
package com.dramevel.lightmanager.shared.views.wakescreen;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.provider.Telephony;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EOperatingMode;
import com.dramevel.lightmanager.shared.data.CAddAppData;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public class CWakeScreenFragment extends PreferenceFragment implements IWakeScreenContract.View {
    public static final String TAG = "CWakeScreenFragment";

    /**
     * Set only through setPresenter and null until then, so onResume throws if no presenter has
     * been attached first.
     */
    private IWakeScreenContract.Presenter m_Presenter;

    // Obj
    private Context m_Context;
    private CSharedPref m_SharedPref;
    /**
     * Container that every switch is added to. It is looked up by key in onCreate, after the XML
     * resource is inflated, and emptied at the start of each showPage.
     */
    private PreferenceScreen m_WakeScreen;

    public CWakeScreenFragment() { }
    /**
     * Returns a fragment with no arguments; the presenter still has to be attached separately, by
     * constructing a presenter with it.
     */
    public static CWakeScreenFragment newInstance() {
        return new CWakeScreenFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findPreference lookup below, which searches the tree this call
        // inflates.
        addPreferencesFromResource(R.xml.wake_screen);
        // The application context serves the shared-pref helper, the app-presence checks and the
        // backup requests made later from change listeners.
        m_Context = getActivity().getApplicationContext();
        m_SharedPref = new CSharedPref(m_Context);
        m_WakeScreen = (PreferenceScreen) findPreference(getString(R.string.wake_screen_ps));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.wake_screen_title);
        // Leads to showPage, so the list is rebuilt on every resume and reflects apps installed or
        // removed since the last visit.
        m_Presenter.start();
    }
    /* For IWakeScreenContract.View */
    @Override
    public void setPresenter(IWakeScreenContract.Presenter presenter) {
        m_Presenter = presenter;
    }
    /**
     * These three view callbacks have no body, so presenter calls to them have no visible effect.
     */
    @Override
    public void showToast(String msg) {

    }
    @Override
    public void showSnackBar(String msg) {

    }
    @Override
    public void showLoading(boolean active) {

    }
    @Override
    public void showPage() {
        // Clearing first keeps each resume from stacking a second copy of every switch.
        m_WakeScreen.removeAll();
        /* Message */
        SwitchPreference spMessage = new SwitchPreference(getActivity());
        // With a key set and the listener returning true, the framework accepts the toggle and
        // persists the boolean under this key. The starting checked state, though, is read from
        // CSharedPref.
        spMessage.setKey(getString(R.string.wake_screen_message_key));
        spMessage.setTitle(getString(R.string.message_title));
        spMessage.setChecked(m_SharedPref.new Message().isWakeScreenEnabled());
        // Returning true accepts the change; the only extra work is asking for a backup of the
        // changed settings. Every built-in switch below uses the same listener.
        spMessage.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                AppUtil.requestBackup(m_Context);
                return true;
            }
        });
        SwitchPreference spMMS = new SwitchPreference(getActivity());
        spMMS.setKey(getString(R.string.wake_screen_mms_key));
        spMMS.setTitle(getString(R.string.mms_title));
        spMMS.setChecked(m_SharedPref.new Mms().isWakeScreenEnabled());
        spMMS.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                AppUtil.requestBackup(m_Context);
                return true;
            }
        });
        // From API 19 the system reports the default SMS app. When that is the chat package that
        // also gets its own switch further down, neither the message switch nor the MMS switch is
        // shown.
        if (Build.VERSION.SDK_INT >= 19) {
            boolean isUseHangoutsSms = false;
            // getDefaultSmsPackage can return null when no default is set. The resulting exception
            // is swallowed and the flag stays false, so the switches still appear.
            try {
                if (Telephony.Sms.getDefaultSmsPackage(m_Context).equalsIgnoreCase("com.google.android.talk")) {
                    isUseHangoutsSms = true;
                }
            } catch (Exception e) {}
            if (!isUseHangoutsSms) {
                m_WakeScreen.addPreference(spMessage);
                // If operating mode is Screen, not show MMS
                if (m_SharedPref.getOperatingMode() != EOperatingMode.SCREEN) {
                    m_WakeScreen.addPreference(spMMS);
                }
            }
        } else {
            m_WakeScreen.addPreference(spMessage);
            m_WakeScreen.addPreference(spMMS);
        }

        // Gmail
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.gm")) {
            SwitchPreference spGmail = new SwitchPreference(getActivity());
            spGmail.setKey(getString(R.string.wake_screen_gmail_key));
            spGmail.setTitle(getString(R.string.gmail_title));
            spGmail.setChecked(m_SharedPref.new Gmail().isWakeScreenEnabled());
            spGmail.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spGmail);
        }

        // Calendar
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.samsung.android.calendar")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.android.calendar")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.calendar")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.sonymobile.calendar")) {
            SwitchPreference spCalendar = new SwitchPreference(getActivity());
            spCalendar.setKey(getString(R.string.wake_screen_reminder_key));
            spCalendar.setTitle(getString(R.string.reminder_title));
            spCalendar.setChecked(m_SharedPref.new Calendar().isWakeScreenEnabled());
            spCalendar.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spCalendar);
        }

        // Google Hangouts
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.talk")) {
            SwitchPreference spHangouts = new SwitchPreference(getActivity());
            spHangouts.setKey(getString(R.string.wake_screen_gtalk_key));
            spHangouts.setTitle(getString(R.string.gtalk_title));
            spHangouts.setChecked(m_SharedPref.new Hangouts().isWakeScreenEnabled());
            spHangouts.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spHangouts);
        }

        // Google Now
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.googlequicksearchbox")) {
            // Needs both the package and API 18 or higher; below 18 no switch appears even when
            // the app is present.
            if (Build.VERSION.SDK_INT >= 18) {
                SwitchPreference spGoogleNow = new SwitchPreference(getActivity());
                spGoogleNow.setKey(getString(R.string.wake_screen_googlenow_key));
                spGoogleNow.setTitle(getString(R.string.googlenow_title));
                spGoogleNow.setChecked(m_SharedPref.new GoogleNow().isWakeScreenEnabled());
                spGoogleNow.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        AppUtil.requestBackup(m_Context);
                        return true;
                    }
                });
                m_WakeScreen.addPreference(spGoogleNow);
            }
        }

        // Email
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.android.email")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.samsung.android.email.ui")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.samsung.android.email.provider")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.google.android.email")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.lge.email")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.motorola.motoemail")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.sonymobile.email")) {
            SwitchPreference spEmail = new SwitchPreference(getActivity());
            spEmail.setKey(getString(R.string.wake_screen_email_key));
            spEmail.setTitle(getString(R.string.email_title));
            spEmail.setChecked(m_SharedPref.new Email().isWakeScreenEnabled());
            spEmail.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spEmail);
        }

        // Facebook
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.facebook.katana")) {
            SwitchPreference spFacebook = new SwitchPreference(getActivity());
            spFacebook.setKey(getString(R.string.wake_screen_facebook_key));
            spFacebook.setTitle(getString(R.string.facebook_title));
            spFacebook.setChecked(m_SharedPref.new Facebook().isWakeScreenEnabled());
            spFacebook.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spFacebook);
        }

        // Messenger
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.facebook.orca")) {
            SwitchPreference spMessenger = new SwitchPreference(getActivity());
            spMessenger.setKey(getString(R.string.wake_screen_messenger_key));
            spMessenger.setTitle(getString(R.string.messenger_title));
            spMessenger.setChecked(m_SharedPref.new Messenger().isWakeScreenEnabled());
            spMessenger.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spMessenger);
        }

        // Twitter
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.twitter.android")) {
            SwitchPreference spTwitter = new SwitchPreference(getActivity());
            spTwitter.setKey(getString(R.string.wake_screen_twitter_key));
            spTwitter.setTitle(getString(R.string.twitter_title));
            spTwitter.setChecked(m_SharedPref.new Twitter().isWakeScreenEnabled());
            spTwitter.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spTwitter);
        }

        // WhatsApp
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.whatsapp")) {
            SwitchPreference spWhatsApp = new SwitchPreference(getActivity());
            spWhatsApp.setKey(getString(R.string.wake_screen_whatsapp_key));
            spWhatsApp.setTitle(getString(R.string.whatsapp_title));
            spWhatsApp.setChecked(m_SharedPref.new WhatsApp().isWakeScreenEnabled());
            spWhatsApp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spWhatsApp);
        }

        // BBM
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.bbm")) {
            SwitchPreference spBbm = new SwitchPreference(getActivity());
            spBbm.setKey(getString(R.string.wake_screen_bbm_key));
            spBbm.setTitle(getString(R.string.bbm_title));
            spBbm.setChecked(m_SharedPref.new Bbm().isWakeScreenEnabled());
            spBbm.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spBbm);
        }

        // Line
        if (AppUtil.isAppExistAndEnabled(m_Context, "jp.naver.line.android")) {
            SwitchPreference spLine = new SwitchPreference(getActivity());
            spLine.setKey(getString(R.string.wake_screen_line_key));
            spLine.setTitle(getString(R.string.line_title));
            spLine.setChecked(m_SharedPref.new Line().isWakeScreenEnabled());
            spLine.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spLine);
        }

        // GOSms Pro
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.jb.gosms")) {
            SwitchPreference spGoSms = new SwitchPreference(getActivity());
            spGoSms.setKey(getString(R.string.wake_screen_gosmspro_key));
            spGoSms.setTitle(getString(R.string.gosmspro_title));
            spGoSms.setChecked(m_SharedPref.new GoSms().isWakeScreenEnabled());
            spGoSms.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spGoSms);
        }

        // Handcent SMS
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.handcent.nextsms")
                || AppUtil.isAppExistAndEnabled(m_Context, "com.handcent.app.nextsms")) {
            SwitchPreference spHandcentSms = new SwitchPreference(getActivity());
            spHandcentSms.setKey(getString(R.string.wake_screen_handcentsms_key));
            spHandcentSms.setTitle(getString(R.string.handcentsms_title));
            spHandcentSms.setChecked(m_SharedPref.new HandcentSms().isWakeScreenEnabled());
            spHandcentSms.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spHandcentSms);
        }

        // ChompSms
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.p1.chompsms")) {
            SwitchPreference spChompSms = new SwitchPreference(getActivity());
            spChompSms.setKey(getString(R.string.wake_screen_chompsms_key));
            spChompSms.setTitle(getString(R.string.chompsms_title));
            spChompSms.setChecked(m_SharedPref.new ChompSms().isWakeScreenEnabled());
            spChompSms.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spChompSms);
        }

        // TextraSms
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.textra")) {
            SwitchPreference spTextraSms = new SwitchPreference(getActivity());
            spTextraSms.setKey(getString(R.string.wake_screen_textrasms_key));
            spTextraSms.setTitle(getString(R.string.textrasms_title));
            spTextraSms.setChecked(m_SharedPref.new TextraSms().isWakeScreenEnabled());
            spTextraSms.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spTextraSms);
        }

        // VerizonMessages
        if (AppUtil.isAppExistAndEnabled(m_Context, "com.verizon.messaging.vzmsgs")) {
            SwitchPreference spVerizonMessages = new SwitchPreference(getActivity());
            spVerizonMessages.setKey(getString(R.string.wake_screen_verizonmessages_key));
            spVerizonMessages.setTitle(getString(R.string.verizonmessages_title));
            spVerizonMessages.setChecked(m_SharedPref.new VerizonMessages().isWakeScreenEnabled());
            spVerizonMessages.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppUtil.requestBackup(m_Context);
                    return true;
                }
            });
            m_WakeScreen.addPreference(spVerizonMessages);
        }

        // Added apps are stored as a JSON object keyed by package name. Each value holds the app
        // name, the added time as a digit string and, optionally, a wake flag. Any exception in
        // this section is swallowed. Switches are added only after the whole object has been
        // parsed, so one unreadable entry hides every added app, while the built-in switches above
        // stay.
        try {
            JSONObject joAll = m_SharedPref.getAddedApp();
            // Null means no apps have been added, and the page ends with the built-in switches.
            if (joAll != null) {
                Vector<CAddAppData> vAddAppData = new Vector<>();
                Iterator iteratorAll = joAll.keys();
                while (iteratorAll.hasNext()) {
                    final String packageName = iteratorAll.next().toString();
                    JSONObject joApp = joAll.getJSONObject(packageName);
                    if (joApp != null) {
                        CAddAppData addAppData = new CAddAppData();
                        addAppData.setAppName(joApp.getString(m_Context.getString(R.string.json_app_name)));
                        addAppData.setPackageName(packageName);
                        // Stored as a string and parsed here; a non-numeric value throws out to
                        // the outer catch.
                        addAppData.setAddedTime(Long.parseLong(joApp.getString(m_Context.getString(R.string.json_added_time))));
                        try {
                            // getInt also accepts the "1" and "0" strings that the listener below
                            // stores, because org.json coerces numeric strings. A missing or
                            // non-numeric value throws into the fallback.
                            if (joApp.getInt(getString(R.string.json_wake_screen)) == 1) {
                                addAppData.setWakeScreen(true);
                            } else {
                                addAppData.setWakeScreen(false);
                            }
                        } catch (Exception e) {
                            // Fallback for a missing or unreadable flag: on for API 23 devices
                            // from one manufacturer, off for all others.
                            if (Build.VERSION.SDK_INT == 23 && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                                addAppData.setWakeScreen(true);
                            } else {
                                addAppData.setWakeScreen(false);
                            }
                        }
                        vAddAppData.add(addAppData);
                    }
                }
                // Sort Vector by added time, put latest one to end
                Collections.sort(vAddAppData, new Comparator<CAddAppData>() {
                    @Override
                    public int compare(CAddAppData caa1, CAddAppData caa2) {
                        // Compares explicitly instead of subtracting, because the difference of
                        // two longs can overflow or not fit in an int.
                        return (caa1.getAddedTime() < caa2.getAddedTime() ? -1 : (caa1.getAddedTime() > caa2.getAddedTime() ? 1 : 0));
                    }
                });
                for(final CAddAppData addAppData : vAddAppData) {
                    // No key is set, so the framework does not persist this switch; its state
                    // lives only in the JSON written by the listener.
                    final SwitchPreference spAddedApp = new SwitchPreference(getActivity());
                    spAddedApp.setTitle(addAppData.getAppName());
                    spAddedApp.setChecked(addAppData.isWakeScreenEnabled());
                    spAddedApp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            try {
                                Boolean isEnabled;
                                try {
                                    // parseBoolean gives true only for "true" in any letter case;
                                    // any other value, null included, gives false.
                                    isEnabled = Boolean.parseBoolean(String.valueOf(newValue));
                                } catch (Exception e) {
                                    isEnabled = false;
                                }
                                // Re-reads the stored JSON when the switch changes, so the entry's
                                // other fields are kept. If the package was removed from storage
                                // after the page was built, getJSONObject throws into the catch.
                                JSONObject joAddedApp = m_SharedPref.getAddedApp().getJSONObject(addAppData.getPackageName());
                                if (isEnabled)
                                    joAddedApp.put(getString(R.string.json_wake_screen), "1");
                                else
                                    joAddedApp.put(getString(R.string.json_wake_screen), "0");
                                m_SharedPref.setAddedApp(addAppData.getPackageName(), joAddedApp);
                            } catch (Exception e) {
                                // The error text appears only when the stored show-toast setting
                                // is on; otherwise a failed save is silent.
                                if (m_SharedPref.isShowToast())
                                    MessageUtil.showToast(m_Context, "CWakeScreenFragment.showPage(): " + e.getMessage());
                            }
                            // Runs whether or not the save succeeded, and returning true always
                            // lets the switch change.
                            AppUtil.requestBackup(m_Context);
                            return true;
                        }
                    });
                    // Added apps always follow the built-in switches, oldest first.
                    m_WakeScreen.addPreference(spAddedApp);
                }
            }
        } catch (Exception e) {
        }
    }
}
