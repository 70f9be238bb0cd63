package com.dramevel.lightmanager.shared.views.setting;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import org.json.JSONObject;

public class CSettingFragment extends PreferenceFragment implements ISettingContract.View {
    private ISettingContract.Presenter m_Presenter;
    private Context m_Context;
    private CSharedPref m_SharedPref;

    /*
     * Builds the preference that adds a keyword for the selected application,
     * validating the entered keyword before saving it.
     */
    private EditTextPreference createAddKeywordPreference() {
        EditTextPreference etpAddKeyword = new EditTextPreference(getActivity());
        etpAddKeyword.setDialogTitle(getString(R.string.add_keyword_title));
        etpAddKeyword.setTitle(getString(R.string.add_keyword_title));

        switch (m_Presenter.getApplication()) {
            case ADDED_APP1:
            case ADDED_APP2:
            case ADDED_APP3:
            case ADDED_APP4:
            case ADDED_APP5:
            case ADDED_APP6:
            case ADDED_APP7:
            case ADDED_APP8:
            case ADDED_APP9:
            case ADDED_APP10:
            case ADDED_APP11:
            case ADDED_APP12:
            case ADDED_APP13:
            case ADDED_APP14:
            case ADDED_APP15:
            case ADDED_APP16:
            case ADDED_APP17:
            case ADDED_APP18:
            case ADDED_APP19:
            case ADDED_APP20: {
                etpAddKeyword.setSummary(getString(R.string.application_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String keyword = o.toString().trim();
                            JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
                            if (joApp != null) {
                                JSONObject joAllKeyword = null;
                                try {
                                    joAllKeyword = joApp.getJSONObject(getString(R.string.json_app_keyword));
                                } catch (Exception ignored) {
                                    joApp.put(getString(R.string.json_app_keyword), new JSONObject());
                                    m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
                                }

                                if (joAllKeyword != null) {
                                    //Check keyword is existed
                                    try {
                                        JSONObject joKeyword = joAllKeyword.getJSONObject(keyword);
                                        showToast(getString(R.string.keyword_existed));
                                    } catch (Exception e) {
                                        if (m_Presenter.getPackageName().equalsIgnoreCase("com.whatsapp")) {
                                            if (keyword.contains("@")) {
                                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                                alertDialog.setMessage(getString(R.string.contain_alias_alert_message));
                                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                                alertDialog.show();
                                                return false;
                                            }
                                        }
                                        JSONObject jsNotificationInfo = new JSONObject();
                                        jsNotificationInfo.put(getString(R.string.json_enable), "1");
                                        jsNotificationInfo.put(getString(R.string.json_flash_rate), getString(R.string.application_flashrate_defaultvalue));
                                        jsNotificationInfo.put(getString(R.string.json_color), getString(R.string.application_color_defaultvalue));
                                        jsNotificationInfo.put(getString(R.string.json_hex_code), getString(R.string.application_custom_color_code));
                                        joAllKeyword.put(keyword, jsNotificationInfo);

                                        joApp.put(getString(R.string.json_app_keyword), joAllKeyword);
                                        m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);

                                        AppUtil.requestBackup(m_Context);
                                        startSettingBy(m_Presenter.getApplication(), m_Presenter.getPackageName(), keyword);
                                    }
                                }
                            }

                        } catch (Exception e) {

                        }
                        return true;
                    }
                });
                break;
            }

            case WHATSAPP: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                JSONObject groupNameObject = m_SharedPref.getWhatsAppByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    if (groupName.contains("@")) {
                                        AlertDialog adContainsAlias = new AlertDialog.Builder(getActivity()).create();
                                        adContainsAlias.setMessage(getString(R.string.contain_alias_alert_message));
                                        adContainsAlias.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        adContainsAlias.show();
                                        return false;
                                    }
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.whatsapp_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.whatsapp_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.whatsapp_custom_color_code));

                                    m_SharedPref.setWhatsAppByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            case MESSENGER: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                JSONObject groupNameObject = m_SharedPref.getMessengerByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    if (groupName.equalsIgnoreCase("@SMS")) {
                                        AlertDialog adContainsAlias = new AlertDialog.Builder(getActivity()).create();
                                        adContainsAlias.setMessage(getString(R.string.contain_alias_sms_alert_message));
                                        adContainsAlias.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        adContainsAlias.show();
                                        return false;
                                    }
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.messenger_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.messenger_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.messenger_custom_color_code));

                                    m_SharedPref.setMessengerByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            case HANGOUTS: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                JSONObject groupNameObject = m_SharedPref.getHangoutsByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.gtalk_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.gtalk_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.gtalk_custom_color_code));

                                    m_SharedPref.setHangoutsByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            case LINE: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                JSONObject groupNameObject = m_SharedPref.getLineByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.line_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.line_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.line_custom_color_code));

                                    m_SharedPref.setLineByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            case FACEBOOK: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                JSONObject groupNameObject = m_SharedPref.getFacebookByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.facebook_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.facebook_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.facebook_custom_color_code));

                                    m_SharedPref.setFacebookByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            case TWITTER: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                JSONObject groupNameObject = m_SharedPref.getTwitterByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.twitter_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.twitter_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.twitter_custom_color_code));

                                    m_SharedPref.setTwitterByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }

                        return true;
                    }
                });

                break;
            }
            case EMAIL: {
                etpAddKeyword.setSummary(getString(R.string.application_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String keyword = o.toString().trim();
                            //Check keyword is existed
                            try {
                                JSONObject joKeyword = m_SharedPref.getEmailByKeyword().getJSONObject(keyword);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (keyword.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                }
                                JSONObject jsEmailKeyword = new JSONObject();
                                jsEmailKeyword.put(getString(R.string.json_enable), "1");
                                jsEmailKeyword.put(getString(R.string.json_flash_rate), getString(R.string.email_flashrate_defaultvalue));
                                jsEmailKeyword.put(getString(R.string.json_color), getString(R.string.email_color_defaultvalue));
                                jsEmailKeyword.put(getString(R.string.json_hex_code), getString(R.string.email_custom_color_code));

                                m_SharedPref.setEmailByKeyword(keyword, jsEmailKeyword);
                                AppUtil.requestBackup(m_Context);
                                startSettingBy(m_Presenter.getApplication(), null, keyword);
                            }


                        } catch (Exception e) {
                        }
                        return true;
                    }
                });
                break;
            }
            case BBM: {
                etpAddKeyword.setSummary(getString(R.string.whatsapp_add_keyword_summary));
                etpAddKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        try {
                            String groupName = o.toString().trim();
                            try {
                                JSONObject groupNameObject = m_SharedPref.getBbmByKeyword().getJSONObject(groupName);
                                showToast(getString(R.string.keyword_existed));
                            } catch (Exception e) {
                                if (groupName.length() == 0) {
                                    AlertDialog adKeywordEmpty = new AlertDialog.Builder(getActivity()).create();
                                    adKeywordEmpty.setMessage(getString(R.string.keyword_empty_alert_message));
                                    adKeywordEmpty.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adKeywordEmpty.show();
                                    return false;
                                } else {
                                    JSONObject jsGroupName = new JSONObject();
                                    jsGroupName.put(getString(R.string.json_enable), "1");
                                    jsGroupName.put(getString(R.string.json_flash_rate), getString(R.string.bbm_flashrate_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_color), getString(R.string.bbm_color_defaultvalue));
                                    jsGroupName.put(getString(R.string.json_hex_code), getString(R.string.bbm_custom_color_code));


                                    m_SharedPref.setBbmByKeyword(groupName, jsGroupName);
                                    AppUtil.requestBackup(m_Context);
                                    startSettingBy(m_Presenter.getApplication(), null, groupName);
                                }
                            }
                        } catch (Exception e) {
                        }
                        return true;
                    }
                });
                break;
            }
        }
        return etpAddKeyword;
    }
}
