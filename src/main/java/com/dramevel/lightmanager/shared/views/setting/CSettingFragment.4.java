package com.dramevel.lightmanager.shared.views.setting;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;

import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.SortedMap;
import java.util.TreeMap;
import org.json.JSONObject;

public class CSettingFragment extends PreferenceFragment implements ISettingContract.View {
	private Context m_Context;
	private PreferenceScreen m_PsSettingPage;
	private ISettingContract.Presenter m_Presenter;
	private ListPreference m_LpSettingFlashRate;
	private CSharedPref m_SharedPref;
	
	private PreferenceCategory m_PcSettingNotificationBy;
	private void disableFlashRateSetting() {
		m_LpSettingFlashRate.setEnabled(false);
		m_LpSettingFlashRate.setSummary(getString(R.string.flash_rate_not_supported));
	}
	
	/**
	 * Show setting of specific application.
	 *
	 * @param application the application whose entries are listed
	 */
	private void showSettingNotificationBy(final EApplication application) {
		m_PcSettingNotificationBy.removeAll();
		
		JSONObject joAll;
		Iterator itAll;
		
		SortedMap<String, String> smAll;
		Iterator itLinkedList;
		
		switch (application) {
			case MISSED_CALL:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getMissedCallByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.misscall_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								if (AppUtil.isLightManagerOri(m_Context)) {
									startSettingBy(application, null, contactName);
								}
								else {
									if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
											&& PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
										startSettingBy(application, null, contactName);
									}
									else {
										if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)
												|| ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
											AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
											alertDialog.setMessage(getActivity().getString(R.string.permission_check_contacts_phone));
											alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, 7);
												}
											});
											alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {}
											});
											alertDialog.show();
										}
										else {
											ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, 7);
										}
									}
								}
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			case MESSAGE:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getMessageByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.message_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			case MMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getMmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.mms_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			case GMAIL:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddAccountPreference());
				}
				
				AccountManager accountManager = AccountManager.get(m_Context);
				Account accounts[] = accountManager.getAccountsByType("com.google");
				for (Account account : accounts) {
					try {
						String gmailAccount = account.name;
						try {
							m_SharedPref.getGmailByAccount().getJSONObject(gmailAccount);
						}
						catch (Exception ex) {
							JSONObject joGmailAccount = new JSONObject();
							joGmailAccount.put(getString(R.string.json_enable), "1");
							joGmailAccount.put(getString(R.string.json_flash_rate), getString(R.string.gmail_flashrate_defaultvalue));
							joGmailAccount.put(getString(R.string.json_color), getString(R.string.gmail_color_defaultvalue));
							joGmailAccount.put(getString(R.string.json_hex_code), getString(R.string.color_map_pink_default));
							m_SharedPref.setGmailByAccount(gmailAccount, joGmailAccount);
							AppUtil.requestBackup(m_Context);
						}
					}
					catch (Exception ex) {
						if (m_SharedPref.isShowToast()) {
							showToast("CSettingFragment.showSettingNotificationBy(): " + ex.getMessage());
						}
					}
				}
				
				joAll = m_SharedPref.getGmailByAccount();
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String account = itAll.next().toString();
						smAll.put(account, account);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String accountName = (String)itLinkedList.next();
						ColorBoxPreference cbpAccount = new ColorBoxPreference(getActivity(), null);
						cbpAccount.setTitle(accountName);
						cbpAccount.setKey(getString(R.string.gmail_by_account_ps_key));
						cbpAccount.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.GMAIL, null, accountName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpAccount);
					}
				}
				break;
			case HANGOUTS:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllHangoutsKeyword = m_SharedPref.getHangoutsByKeyword();
				if (joAllHangoutsKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllHangoutsKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.hangouts_by_contact_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.HANGOUTS, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			case EMAIL:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllEmailKeyword = m_SharedPref.getEmailByKeyword();
				if (joAllEmailKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllEmailKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.email_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.EMAIL, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			case FACEBOOK:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllFacebookKeyword = m_SharedPref.getFacebookByKeyword();
				if (joAllFacebookKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllFacebookKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.facebook_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.FACEBOOK, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			case MESSENGER:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllMessengerKeyword = m_SharedPref.getMessengerByKeyword();
				if (joAllMessengerKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllMessengerKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.messenger_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.MESSENGER, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			case TWITTER:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllTwitterKeyword = m_SharedPref.getTwitterByKeyword();
				if (joAllTwitterKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllTwitterKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.twitter_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.TWITTER, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			case WHATSAPP:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllWhatsAppKeyword = m_SharedPref.getWhatsAppByKeyword();
				if (joAllWhatsAppKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllWhatsAppKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.whatsapp_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.WHATSAPP, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			case BBM:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllBbmKeyword = m_SharedPref.getBbmByKeyword();
				if (joAllBbmKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllBbmKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.bbm_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.BBM, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			case LINE:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
				}
				
				JSONObject joAllLineKeyword = m_SharedPref.getLineByKeyword();
				if (joAllLineKeyword != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllLineKeyword.keys();
					while (itAll.hasNext()) {
						final String keyword = itAll.next().toString();
						smAll.put(keyword, keyword);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String keyName = (String)itLinkedList.next();
						ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity(), null);
						cbpKeyword.setTitle(keyName);
						cbpKeyword.setKey(getString(R.string.line_by_keyword_ps_key));
						cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.LINE, null, keyName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpKeyword);
					}
				}
				break;
			case GO_SMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getGoSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.gosmspro_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			case HANDCENT_SMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getHandcentSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.handcent_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			case CHOMP_SMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getChompSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.chompsms_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			case TEXTRA_SMS:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getTextraSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.textrasms_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
			case VERIZON_MESSAGES:
				m_PcSettingNotificationBy.addPreference(createAddContactPreference());
				joAll = m_SharedPref.getVerizonMessagesSmsByContact();
				
				if (joAll != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAll.keys();
					while (itAll.hasNext()) {
						final String contactName = itAll.next().toString();
						smAll.put(contactName, contactName);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String contactName = (String)itLinkedList.next();
						ColorBoxPreference cbpContact = new ColorBoxPreference(getActivity(), null);
						cbpContact.setTitle(contactName);
						cbpContact.setKey(getString(R.string.verizonmessages_by_contact_ps_key));
						cbpContact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(application, null, contactName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpContact);
					}
				}
				break;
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
			case ADDED_APP20:
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					m_PsSettingPage.removePreference(m_PcSettingNotificationBy);
				}
				else {
					m_PcSettingNotificationBy.addPreference(createAddKeywordPreference());
					
					try {
						JSONObject joApp = m_SharedPref.getAddedApp().getJSONObject(m_Presenter.getPackageName());
						if (joApp != null) {
							JSONObject joAllKeyword = null;
							try {
								joAllKeyword = joApp.getJSONObject(getString(R.string.json_app_keyword));
							}
							catch (Exception ex) {
								joApp.put(getString(R.string.json_app_keyword), new JSONObject());
								m_SharedPref.setAddedApp(m_Presenter.getPackageName(), joApp);
							}
							
							if (joAllKeyword != null) {
								smAll = new TreeMap<String, String>();
								itAll = joAllKeyword.keys();
								while (itAll.hasNext()) {
									final String keyword = itAll.next().toString();
									smAll.put(keyword, keyword);
								}
								LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
								itLinkedList = listLinkedList.iterator();
								while (itLinkedList.hasNext()) {
									final String keyword = (String)itLinkedList.next();
									ColorBoxPreference cbpKeyword = new ColorBoxPreference(getActivity());
									cbpKeyword.setPackageName(m_Presenter.getPackageName());
									cbpKeyword.setTitle(keyword);
									cbpKeyword.setKey(getString(R.string.application_by_keyword_ps_key));
									cbpKeyword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
										@Override
										public boolean onPreferenceClick(Preference preference) {
											startSettingBy(m_Presenter.getApplication(), m_Presenter.getPackageName(), keyword);
											return true;
										}
									});
									m_PcSettingNotificationBy.addPreference(cbpKeyword);
								}
							}
						}
					}
					catch (Exception ex) {
					}
				}
				break;
			case BATTERY_CHARGING:
				if (m_SharedPref.getChargingByPercentage() == null) {
					try {
						JSONObject joFirstSlot = new JSONObject();
						joFirstSlot.put(getString(R.string.json_enable), "0");
						joFirstSlot.put(getString(R.string.json_flash_rate), "0");
						joFirstSlot.put(getString(R.string.json_color), "0");
						joFirstSlot.put(getString(R.string.json_hex_code), "FF0000");
						m_SharedPref.setChargingByPercentage(getString(R.string.charging_first_slot_key), joFirstSlot);
						
						JSONObject joSecondSlot = new JSONObject();
						joSecondSlot.put(getString(R.string.json_enable), "0");
						joSecondSlot.put(getString(R.string.json_flash_rate), "0");
						joSecondSlot.put(getString(R.string.json_color), "0");
						joSecondSlot.put(getString(R.string.json_hex_code), "FF0000");
						m_SharedPref.setChargingByPercentage(getString(R.string.charging_second_slot_key), joSecondSlot);
						
						JSONObject joThirdSlot = new JSONObject();
						joThirdSlot.put(getString(R.string.json_enable), "0");
						joThirdSlot.put(getString(R.string.json_flash_rate), "0");
						joThirdSlot.put(getString(R.string.json_color), "0");
						joThirdSlot.put(getString(R.string.json_hex_code), "FF0000");
						m_SharedPref.setChargingByPercentage(getString(R.string.charging_third_slot_key), joThirdSlot);
						
						JSONObject joFourthSlot = new JSONObject();
						joFourthSlot.put(getString(R.string.json_enable), "0");
						joFourthSlot.put(getString(R.string.json_flash_rate), "0");
						joFourthSlot.put(getString(R.string.json_color), "0");
						joFourthSlot.put(getString(R.string.json_hex_code), "FF0000");
						m_SharedPref.setChargingByPercentage(getString(R.string.charging_fourth_slot_key), joFourthSlot);
					}
					catch (Exception ex) {
						if (m_SharedPref.isShowToast()) {
							showToast("CSettingFragment.showSettingNotificationBy(): " + ex.getMessage());
						}
					}
				}
				
				JSONObject joAllPercentage = m_SharedPref.getChargingByPercentage();
				if (joAllPercentage != null) {
					smAll = new TreeMap<String, String>();
					itAll = joAllPercentage.keys();
					while (itAll.hasNext()) {
						final String percentage = itAll.next().toString();
						smAll.put(percentage, percentage);
					}
					LinkedList<String> listLinkedList = new LinkedList<String>(smAll.values());
					itLinkedList = listLinkedList.iterator();
					while (itLinkedList.hasNext()) {
						final String percentageName = (String)itLinkedList.next();
						ColorBoxPreference cbpPercentage = new ColorBoxPreference(getActivity(), null);
						
						if (percentageName.equals(getString(R.string.charging_first_slot_key))) {
							cbpPercentage.setTitle(getString(R.string.charging_first_slot));
						}
						else if (percentageName.equals(getString(R.string.charging_second_slot_key))) {
							cbpPercentage.setTitle(getString(R.string.charging_second_slot));
						}
						else if (percentageName.equals(getString(R.string.charging_third_slot_key))) {
							cbpPercentage.setTitle(getString(R.string.charging_third_slot));
						}
						else if (percentageName.equals(getString(R.string.charging_fourth_slot_key))) {
							cbpPercentage.setTitle(getString(R.string.charging_fourth_slot));
						}
						
						cbpPercentage.setKey(getString(R.string.charging_by_percentage_ps_key));
						cbpPercentage.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								startSettingBy(EApplication.BATTERY_CHARGING, null, percentageName);
								return true;
							}
						});
						m_PcSettingNotificationBy.addPreference(cbpPercentage);
					}
				}
				break;
		}
	}
	
}
