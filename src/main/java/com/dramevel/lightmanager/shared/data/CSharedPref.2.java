package com.dramevel.lightmanager.shared.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dramevel.lightmanager.shared.R;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Getters and setters that store per-service keyword, contact, label and SMS settings
 * as JSON in shared preferences.
 */
public class CSharedPref {
    private Context m_Context;
    private SharedPreferences m_SharedPref;

    /**
     * Account
     */
    public void setGmailByAccount(String key, JSONObject value) {
        JSONObject jsonObject = getGmailByAccount();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_account), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_account), null).apply();
        }
    }

    public void setGmailByAccount(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_account), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_gmail_by_account)).apply();
        }
    }

    /**
     * Label
     */
    public JSONObject getGmailByLabel() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_gmail_by_label), null);
        JSONObject jsonObject = null;
        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setGmailByLabel(String key, JSONObject value) {
        JSONObject jsonObject = getGmailByLabel();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_label), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_label), null).apply();
        }
    }

    public void setGmailByLabel(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gmail_by_label), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_gmail_by_label)).apply();
        }
    }

    /**
     * Keyword
     */
    public JSONObject getHangoutsByKeyword() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_hangouts_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setHangoutsByKeyword(String key, JSONObject value) {
        JSONObject jsonObject = getHangoutsByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_hangouts_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_hangouts_by_contact), null).apply();
        }
    }

    public void setHangoutsByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_hangouts_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_hangouts_by_contact)).apply();
        }
    }

    public JSONObject getEmailByKeyword() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_email_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setEmailByKeyword(String key, JSONObject value) {
        JSONObject jsonObject = getEmailByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_email_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_email_by_keyword), null).apply();
        }
    }

    public void setEmailByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_email_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_email_by_keyword)).apply();
        }
    }

    public JSONObject getFacebookByKeyword() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_facebook_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setFacebookByKeyword(String key, JSONObject value) {
        JSONObject jsonObject = getFacebookByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_facebook_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_facebook_by_keyword), null).apply();
        }
    }

    public void setFacebookByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_facebook_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_facebook_by_keyword)).apply();
        }
    }

    public JSONObject getMessengerByKeyword() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_messenger_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setMessengerByKeyword(String key, JSONObject value) {
        JSONObject jsonObject = getMessengerByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_by_keyword), null).apply();
        }
    }

    public void setMessengerByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_messenger_by_keyword)).apply();
        }
    }

    public JSONObject getMessengerBySms() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_messenger_sms_led), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setMessengerBySms(String key, JSONObject value) {
        JSONObject jsonObject = getMessengerBySms();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_sms_led), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_sms_led), null).apply();
        }
    }

    public void setMessengerBySms(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_messenger_sms_led), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_messenger_sms_led)).apply();
        }
    }

    public JSONObject getTwitterByKeyword() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_twitter_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setTwitterByKeyword(String key, JSONObject value) {
        JSONObject jsonObject = getTwitterByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_twitter_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_twitter_by_keyword), null).apply();
        }
    }

    public void setTwitterByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_twitter_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_twitter_by_keyword)).apply();
        }
    }

    public JSONObject getWhatsAppByKeyword() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_whatsapp_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setWhatsAppByKeyword(String key, JSONObject value) {
        JSONObject jsonObject = getWhatsAppByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_by_keyword), null).apply();
        }
    }

    public void setWhatsAppByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_whatsapp_by_keyword)).apply();
        }
    }

    public JSONObject getWhatsAppByGroup() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_whatsapp_group_led), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setWhatsAppByGroup(String key, JSONObject value) {
        JSONObject jsonObject = getWhatsAppByGroup();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_group_led), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_group_led), null).apply();
        }
    }

    public void setWhatsAppByGroup(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_whatsapp_group_led), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_whatsapp_group_led)).apply();
        }
    }

    public JSONObject getBbmByKeyword() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_bbm_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setBbmByKeyword(String key, JSONObject value) {
        JSONObject jsonObject = getBbmByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_bbm_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_bbm_by_keyword), null).apply();
        }
    }

    public void setBbmByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_bbm_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_bbm_by_keyword)).apply();
        }
    }

    public JSONObject getLineByKeyword() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_line_by_keyword), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setLineByKeyword(String key, JSONObject value) {
        JSONObject jsonObject = getLineByKeyword();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_line_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_line_by_keyword), null).apply();
        }
    }

    public void setLineByKeyword(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_line_by_keyword), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_line_by_keyword)).apply();
        }
    }

    /**
     * GoSMS Pro
     */
    public JSONObject getGoSmsByContact() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_gosmspro_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setGoSmsByContact(String key, JSONObject value) {
        JSONObject jsonObject = getGoSmsByContact();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gosmspro_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gosmspro_by_contact), null).apply();
        }
    }

    public void setGoSmsByContact(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_gosmspro_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_gosmspro_by_contact)).apply();
        }
    }

    /**
     * HandcentSMS
     */
    public JSONObject getHandcentSmsByContact() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_handcent_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setHandcentSmsByContact(String key, JSONObject value) {
        JSONObject jsonObject = getHandcentSmsByContact();

        try {
            if (jsonObject == null) {
                jsonObject  = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_handcent_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_handcent_by_contact), null).apply();
        }
    }

    public void setHandcentSmsByContact(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_handcent_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_handcent_by_contact)).apply();
        }
    }

    /**
     * ChompSMS
     */
    public JSONObject getChompSmsByContact() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_chompsms_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setChompSmsByContact(String key, JSONObject value) {
        JSONObject jsonObject = getChompSmsByContact();

        try {
            if (jsonObject == null) {
                jsonObject  = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_chompsms_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_chompsms_by_contact), null).apply();
        }
    }

    public void setChompSmsByContact(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_chompsms_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_chompsms_by_contact)).apply();
        }
    }

    /**
     * TextraSMS
     */
    public JSONObject getTextraSmsByContact() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_textrasms_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    public void setTextraSmsByContact(String key, JSONObject value) {
        JSONObject jsonObject = getTextraSmsByContact();

        try {
            if (jsonObject == null) {
                jsonObject  = new JSONObject();
            }

            jsonObject.put(key, value);
        } catch (Exception e) {
        }

        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_textrasms_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_textrasms_by_contact), null).apply();
        }
    }

    public void setTextraSmsByContact(JSONObject jsonObject) {
        if (jsonObject.length() != 0) {
            m_SharedPref.edit().putString(m_Context.getString(R.string.pref_textrasms_by_contact), jsonObject.toString()).apply();
        } else {
            m_SharedPref.edit().remove(m_Context.getString(R.string.pref_textrasms_by_contact)).apply();
        }
    }

    /**
     * Verizon Messages
     */
    public JSONObject getVerizonMessagesSmsByContact() {
        String strJson = m_SharedPref.getString(m_Context.getString(R.string.pref_verizonmessages_by_contact), null);
        JSONObject jsonObject = null;

        if (strJson != null) {
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

}
