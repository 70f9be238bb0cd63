package com.dramevel.lightmanager.shared;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.ActivityUtil;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.ServiceUtil;
import com.dramevel.lightmanager.shared.views.ads.CAdsFragment;
import com.dramevel.lightmanager.shared.views.ads.CAdsPresenter;
import com.dramevel.lightmanager.shared.views.advancedsetting.CAdvancedSettingFragment;
import com.dramevel.lightmanager.shared.views.advancedsetting.CAdvancedSettingPresenter;
import com.dramevel.lightmanager.shared.views.application.CApplicationFragment;
import com.dramevel.lightmanager.shared.views.application.CApplicationPresenter;
import com.dramevel.lightmanager.shared.views.assistant.CAssistantFragment;
import com.dramevel.lightmanager.shared.views.assistant.CAssistantPresenter;
import com.dramevel.lightmanager.shared.views.battery.CBatteryFragment;
import com.dramevel.lightmanager.shared.views.battery.CBatteryPresenter;
import com.dramevel.lightmanager.shared.views.networkconnection.CNetworkConnectionFragment;
import com.dramevel.lightmanager.shared.views.networkconnection.CNetworkConnectionPresenter;
import com.dramevel.lightmanager.shared.views.notice.CNoticeFragment;
import com.dramevel.lightmanager.shared.views.notice.CNoticePresenter;
import com.dramevel.lightmanager.shared.views.removeads.CRemoveAdsFragment;
import com.dramevel.lightmanager.shared.views.removeads.CRemoveAdsPresenter;
import com.dramevel.lightmanager.shared.views.setting.CSettingFragment;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByFragment;
import com.dramevel.lightmanager.shared.views.settingby.CSettingByPresenter;
import com.dramevel.lightmanager.shared.views.systemstatus.CSystemStatusFragment;
import com.dramevel.lightmanager.shared.views.systemstatus.CSystemStatusPresenter;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
  implements NavigationView.OnNavigationItemSelectedListener
{
  // PERMISSIONS
  public static final int PERMISSION_STORAGE_BACKUP = 1;
  public static final int PERMISSION_STORAGE_RESTORE = 2;
  public static final int PERMISSION_STORAGE_LOGGING = 3;
  public static final int PERMISSION_STORAGE_SEND_LOG_FILE = 22;
  public static final int PERMISSION_GMAIL_ADD = 4;
  public static final int PERMISSION_MISSCALL_ADD = 6;
  public static final int PERMISSION_MISSCALL_CONTACTS = 7;
  public static final int PERMISSION_MESSAGE_ADD = 8;
  public static final int PERMISSION_MESSAGE_CONTACTS = 9;
  public static final int PERMISSION_MMS_ADD = 10;
  public static final int PERMISSION_MMS_CONTACTS = 11;
  
  /**
   * Request codes for startActivityForResult, matched in onActivityResult. AppCompatActivity
   * requires these to fit in 16 bits.
   */
  public static final int IAP_PURCHASED = 1001;
  /**
   * Product ids for in-app items. Owning any of these removes ads, as checked in checkIfRemoveAds.
   */
  public static final String REMOVE_ADS_KEY = "remove_ads";
  public static final String DONATION_KEY = "donation";
  public static final String BIG_DONATION_KEY = "big_donation";
  public static final String HUGE_DONATION_KEY = "huge_donation";
  public static final String SUPER_DONATION_KEY = "super_donation";
  
  
  // PICK CONTACT
  public static final int PICK_MISSCALL_CONTACT = 88;
  public static final int PICK_MESSAGE_CONTACT = 89;
  public static final int PICK_MMS_CONTACT = 90;
  public static final int PICK_GOSMSPRO_CONTACT = 92;
  public static final int PICK_CHOMPSMS_CONTACT = 93;
  public static final int PICK_TEXTRASMS_CONTACT = 94;
  public static final int PICK_HANDCENTSMS_CONTACT = 95;
  public static final int PICK_VERIZONMESSAGES_CONTACT = 96;
  public static final int PICK_GMAIL_ACCOUNT = 97;
  
  
  private static final String  TAG = "MainActivity";
  private CSharedPref   m_SharedPref;
  private Context   m_Context;
  private DrawerLayout  m_Drawer;
  private ActionBarDrawerToggle m_Toggle;
  private NavigationView  m_NavigationView;
  private Toolbar   m_Toolbar;
  private CAdsFragment  m_AdsFragment; 
  /**
   * Static, so the count survives the activity being recreated. startApplicationFragment and any
   * back-stack pop reset it to zero, so only consecutive presses on the application list count
   * toward exiting.
   */
  private static int    m_ExitCount;
  /**
   * Static and shared by every instance of this activity. The connection callbacks set it and
   * clear it, and every reader checks for null because the bind completes asynchronously after
   * onCreate.
   */
  private static IInAppBillingService m_IapService;
  private CAdsPresenter m_AdsPresenter;
  private MenuItem    m_MiLedSetting;
  private MenuItem    m_MiApplication;
  private MenuItem    m_MiBattery;
  private MenuItem    m_MiNetworkConn;
  private MenuItem    m_MiSystemStatus;
  private MenuItem    m_MiAdvancedSettings;
  private MenuItem    m_MiShare;
  private MenuItem    m_MiFaq;
  private MenuItem    m_MiSupport;
  private MenuItem    m_MiAssistant;
  private MenuItem    m_MiTranslate;
  private MenuItem    m_MiCheckUpdates;
  private MenuItem    m_MiUpgrade;
  
  /**
   * On connect it reads existing purchases and then retitles the upgrade item, so a user who
   * already paid loses the ads without reopening the screen. On disconnect it clears the
   * reference, so later purchase checks do nothing until the service reconnects.
   */
  ServiceConnection m_ServiceConn = new ServiceConnection() {
    @Override
    public void onServiceDisconnected(ComponentName name) {
      m_IapService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, 
        IBinder service) {
      m_IapService = IInAppBillingService.Stub.asInterface(service);
      checkIfRemoveAds();
      refreshUpgradeMenuItem();
    }
  };
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    m_SharedPref = new CSharedPref(this);
    // The theme must be applied before setContentView inflates any view, or the layout keeps the
    // manifest theme. That is why m_SharedPref is created first, since the theme comes from it.
    setAppTheme();
    
    setContentView(R.layout.activity_main);
    
    m_Toolbar = (Toolbar) findViewById(R.id.toolbar);
    m_Drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    m_NavigationView = (NavigationView) findViewById(R.id.nav_view);

    ImageView ivLogo = (ImageView) m_NavigationView.getHeaderView(0).findViewById(R.id.ivLogo);
    TextView  tvAppName = (TextView) m_NavigationView.getHeaderView(0).findViewById(R.id.tvAppName);

    m_MiLedSetting = m_NavigationView.getMenu().findItem(R.id.miLedSetting);
    m_MiApplication = m_NavigationView.getMenu().findItem(R.id.miApplication);
    m_MiBattery = m_NavigationView.getMenu().findItem(R.id.miBattery);
    m_MiNetworkConn = m_NavigationView.getMenu().findItem(R.id.miNetwork);
    m_MiSystemStatus = m_NavigationView.getMenu().findItem(R.id.miSystemStatus);
    m_MiAdvancedSettings = m_NavigationView.getMenu().findItem(R.id.miAdvancedSetting);
    m_MiShare = m_NavigationView.getMenu().findItem(R.id.miShare);
    m_MiFaq = m_NavigationView.getMenu().findItem(R.id.miFaq);
    m_MiSupport = m_NavigationView.getMenu().findItem(R.id.miSupport);
    m_MiAssistant = m_NavigationView.getMenu().findItem(R.id.miAssistant);
    m_MiTranslate = m_NavigationView.getMenu().findItem(R.id.miTranslate);
    m_MiCheckUpdates = m_NavigationView.getMenu().findItem(R.id.miCheckUpdates);
    m_MiUpgrade = m_NavigationView.getMenu().findItem(R.id.miUpgrade);

    setSupportActionBar(m_Toolbar);
    
    m_Toggle = new ActionBarDrawerToggle(
        this, m_Drawer, m_Toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    m_Drawer.addDrawerListener(m_Toggle);
    m_Toggle.syncState();

    m_NavigationView.setNavigationItemSelectedListener(this);
    m_Context = this;
  
    final FragmentManager fragmentManager = getFragmentManager();

    // Keeps the toolbar's navigation button in step with the back stack. With entries on the stack
    // it shows an up arrow that acts as Back. With an empty stack it restores the drawer toggle
    // and opens the drawer.
    fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
      @Override
      public void onBackStackChanged() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
          
          // If the drawer is open while the stack changes, the up arrow is shown only for the
          // assistant and remove-ads screens, which are the screens the drawer itself pushes onto
          // the back stack.
          if (!m_Drawer.isDrawerOpen(Gravity.START)) {
            MainActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            MainActivity.this.m_Toolbar.setNavigationOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  MainActivity.this.onBackPressed();
              }  
            });
          }
          else {
            Fragment assistant = getFragmentManager().findFragmentByTag("CAssistantFragment");
            Fragment removeAds = getFragmentManager().findFragmentByTag("CRemoveAdsFragment");
            
            if (assistant != null || removeAds != null) {
              MainActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
              MainActivity.this.m_Toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.this.onBackPressed();
                }  
              });
            }
          }
        } 
        else {
          MainActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
          // syncState redraws the hamburger icon after the up arrow is turned off. The click
          // listener is replaced because the one set for the up arrow would otherwise stay and
          // keep calling onBackPressed.
          MainActivity.this.m_Toggle.syncState();
          MainActivity.this.m_Toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            m_Drawer.openDrawer(Gravity.START);
          }});
        }
      }
    });
    
    // Only these three operating modes start the background service here. Any other mode leaves it
    // stopped.
    switch (m_SharedPref.getOperatingMode()) {
      case NORMAL:
      case ALTERNATING:
      case SCREEN:
        ServiceUtil.startLMService(m_Context);
        break;
    }
    
    // Branding per app variant. The Pro variant hides the assistant item and the third variant
    // hides the update check item. If no variant matches, the layout defaults stay.
    if (AppUtil.isLightManager(this)) {
      ivLogo.setImageResource(R.drawable.ic_lm);
      tvAppName.setText(this.getString(R.string.app_name_lm));
    }
    else if (AppUtil.isLightManagerPro(this)) {
      ivLogo.setImageResource(R.drawable.ic_lm);
      tvAppName.setText(this.getString(R.string.app_name_lmpro));
      m_MiAssistant.setVisible(false);
    }
    else if (AppUtil.isLightManager2(this)) {
      ivLogo.setImageResource(R.drawable.ic_lm);
      tvAppName.setText(this.getString(R.string.app_name_lm2));
      m_MiCheckUpdates.setVisible(false);
    }
    
    // setPackage makes the bind intent explicit, which bindService requires on newer Android
    // versions. Binding happens only here and is undone in onDestroy.
    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    intent.setPackage("com.android.vending");
    bindService(intent, m_ServiceConn, Context.BIND_AUTO_CREATE);
    
    ServiceUtil.restartNLS(this);
    
    // After a configuration change the fragment manager restores the content fragment on its own.
    // The list is added only when nothing is in flContent, so a second copy is never stacked on
    // top.
    CApplicationFragment frgApplication = (CApplicationFragment) 
        getFragmentManager().findFragmentById(R.id.flContent);
    
    if (frgApplication == null) {
      startApplicationFragment(true);
    }
    
    // Existing notice and ads fragments are reused, but their presenters are created again on
    // every onCreate because presenters are not restored with the fragments.
    startNoticeFragment();
    startAdsFragment();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The language is applied before the titles are refreshed, so menu titles come from the chosen
    // locale. Doing this in onResume also picks up a language changed on another screen.
    setAppLanguage();
    refreshAllMenuTitle();
  }

  @Override
  protected void onDestroy() {
    // The service is unbound only while a reference is held. After onServiceDisconnected has
    // cleared it, this check skips the unbind.
    if (m_IapService != null) {
      unbindService(m_ServiceConn);
    }
    super.onDestroy();
  }
  
  @Override
  public void onBackPressed() {
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    
    // Back handling in priority order: close the drawer, then pop the back stack, then return to
    // the application list, and finally exit.
    if (drawer.isDrawerOpen(GravityCompat.START)) {
        drawer.closeDrawer(GravityCompat.START);
    } else {
      
      if (getFragmentManager().getBackStackEntryCount() > 0) {
        m_ExitCount = 0;
        super.onBackPressed();
      } else {
        Fragment frgAppLists = getFragmentManager().findFragmentByTag("CApplicationFragment");
        
        // Any top-level screen other than the list goes back to the list instead of leaving the
        // app. These screens use replace without a back stack entry, so there is nothing to pop.
        if (frgAppLists == null) {
          startApplicationFragment(false);
        }
        else {
          // A second back press on the application list exits the app
          m_ExitCount++;
          
          // On the list, the first press sets the count to 1 and shows a hint. The second press
          // sets it to 2, finishes the activity and ends the process, which also stops anything
          // else running in it.
          if (m_ExitCount >= 2) {
            super.onBackPressed();
            System.exit(0);
          }
          else if (m_ExitCount == 1) {
            showToast(getString(R.string.exit_app));
          }
        }
      }
    }
  }
  
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    
    if (id == R.id.miApplication) {
      startApplicationFragment(false);
    } else if (id == R.id.miBattery) {
      startBatteryFragment();
    } else if (id == R.id.miNetwork) {
      startNetworkConnectionFragment();
    } else if (id == R.id.miSystemStatus) {
      startSystemStatusFragment();
    } else if (id == R.id.miAdvancedSetting) {
      startAdvancedSettingFragment();
    } else if (id == R.id.miShare) {
      // The share text gets a store link built from this build's package name, so each variant
      // shares its own listing.
      Intent i = new Intent(android.content.Intent.ACTION_SEND);
      i.setType("text/plain");
      i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
      i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());

      startActivity(Intent.createChooser(i, getString(R.string.share_link)));
    } else if (id == R.id.miFaq) {
      Uri uri = Uri.parse("https://faq.example/document/edit");
      Intent it  = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(it);
    } else if (id == R.id.miAssistant) {
      startAssistantFragment();
    } else if (id == R.id.miSupport) {
      Uri uri  = Uri.parse("https://support.example/community");
      Intent it  = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(it);
    } else if (id == R.id.miTranslate) {
      Uri uri  = Uri.parse("https://translate.example/spreadsheet");
      Intent it  = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(it);
    } else if (id == R.id.miCheckUpdates) {
      // The update page receives both the package name and the installed version so it can compare
      // them.
      Uri uri = Uri.parse("https://updates.example/index.html?id="+getPackageName()+"&v="+AppUtil.getAppVersion(this));
      Intent it  = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(it);
    } else if (id == R.id.miUpgrade) {
      startRemoveAdsFragment();
    }
    
    // The drawer closes after every selection, including external links. Returning true marks the
    // item as selected.
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
    
    return true;
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    
    switch(requestCode){
      case PICK_MISSCALL_CONTACT: {
        if (resultCode == Activity.RESULT_OK) {
          Uri uriContactData = data.getData();
          // The picked contact row supplies the display name, which becomes the key of the
          // per-contact settings. Two contacts with the same name therefore share one entry.
          Cursor c =  getContentResolver().query(uriContactData, null, null, null, null);
          
          if (c.moveToFirst()) {
              try {
                  String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                  String szContactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                  
                  try {
                    // getJSONObject throws when no entry exists for this name, so the catch block
                    // below is the path that adds a new contact. Success means the contact is
                    // already configured, and only a toast is shown.
                    m_SharedPref.getMissedCallByContact().getJSONObject(contactName);
                    showToast(getString(R.string.contact_existed));
                  } catch (Exception ex) {
                    JSONObject  joContact = new JSONObject();
                    
                    String  szAllPhoneNum = "";
                    // Collects every number stored for the contact id. Each number is followed by
                    // ";", so two numbers give "5551;5552;", with a trailing separator. Missed
                    // calls are the only case that stores numbers. The other cases store the name
                    // alone.
                    Cursor cPhoneNum = this.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?", new String[] { szContactId }, null);
                    
                            while (cPhoneNum.moveToNext()) {
                      String szPhoneNum = cPhoneNum.getString(cPhoneNum.getColumnIndex(Phone.DATA));
                              szAllPhoneNum += szPhoneNum + ";";
                            }
                            cPhoneNum.close();
                            
                            joContact.put(getString(R.string.json_phone_number), szAllPhoneNum);
                            // New entries start enabled and use the default flash rate and color
                            // for their kind. The hex code default differs per kind: green for
                            // missed calls, orange for messages and the third-party SMS apps,
                            // yellow for MMS, and pink for accounts.
                            joContact.put(getString(R.string.json_enable), "1");
                            joContact.put(getString(R.string.json_flash_rate),getString(R.string.misscall_flashrate_defaultvalue));
                            joContact.put(getString(R.string.json_color),getString(R.string.misscall_color_defaultvalue));
                            joContact.put(getString(R.string.json_hex_code), getString(R.string.color_map_green_default));
                            m_SharedPref.setMissedCallByContact(contactName, joContact);
      
                            // A backup is requested after each stored change so the new entry is
                            // included.
                            AppUtil.requestBackup(m_Context);
                            
                            CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
                            // The settings screen for the new entry goes on the back stack, so
                            // Back returns to the previous screen.
                            ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                                R.id.flContent, true, "CSettingByFragment");
                            new CSettingByPresenter(EApplication.MISSED_CALL, null, contactName, frgSettingBy);
                  }
              } catch (Exception ex) {
                // Errors reach the user only when toasts are enabled in preferences. Otherwise the
                // pick is dropped silently.
                if (m_SharedPref.isShowToast())
                  showToast("MainActivity.onActivityResult(): " + ex.getMessage());
              }
          }
          else {
            // Shown when the picker returned a row that the query could not read.
            showToast(getString(R.string.cannot_add_contact));
          }
        }
      }
      break;
      
      case PICK_MESSAGE_CONTACT: {
        if (resultCode == Activity.RESULT_OK) {
          Uri uriContactData = data.getData();
          Cursor c =  getContentResolver().query(uriContactData, null, null, null, null);
          
          if (c.moveToFirst()) {
            try {
                String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                
                try {
                  m_SharedPref.getMessageByContact().getJSONObject(contactName);
                  showToast(getString(R.string.contact_existed));
                } catch (Exception ex) {
                  JSONObject  joContact = new JSONObject();
                  
                  joContact.put(getString(R.string.json_enable), "1");
                  joContact.put(getString(R.string.json_flash_rate),getString(R.string.misscall_flashrate_defaultvalue));
                  joContact.put(getString(R.string.json_color),getString(R.string.message_color_defaultvalue));
                  joContact.put(getString(R.string.json_hex_code), getString(R.string.color_map_orange_default));
                  m_SharedPref.setMessageByContact(contactName, joContact);
    
                  AppUtil.requestBackup(m_Context);
                  
                  CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
                  ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                      R.id.flContent, true, "CSettingByFragment");
                  new CSettingByPresenter(EApplication.MESSAGE, null, contactName, frgSettingBy);
                }
            } catch (Exception ex) {
              if (m_SharedPref.isShowToast())
                showToast("MainActivity.onActivityResult(): " + ex.getMessage());
            }
          }
          else {
            showToast(getString(R.string.cannot_add_contact));
          }
        }
      }
      break;
      
      case PICK_MMS_CONTACT: {
        if (resultCode == Activity.RESULT_OK) {
          Uri uriContactData = data.getData();
          Cursor c =  getContentResolver().query(uriContactData, null, null, null, null);
          
          if (c.moveToFirst()) {
            try {
                String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                
                try {
                  m_SharedPref.getMmsByContact().getJSONObject(contactName);
                  showToast(getString(R.string.contact_existed));
                } catch (Exception ex) {
                  JSONObject  joContact = new JSONObject();
                  
                  joContact.put(getString(R.string.json_enable), "1");
                  joContact.put(getString(R.string.json_flash_rate),getString(R.string.misscall_flashrate_defaultvalue));
                  joContact.put(getString(R.string.json_color),getString(R.string.mms_color_defaultvalue));
                  joContact.put(getString(R.string.json_hex_code), getString(R.string.color_map_yellow_default));
                  m_SharedPref.setMmsByContact(contactName, joContact);
    
                  AppUtil.requestBackup(m_Context);
                  
                  CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
                  ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                      R.id.flContent, true, "CSettingByFragment");
                  new CSettingByPresenter(EApplication.MMS, null, contactName, frgSettingBy);
                }
            } catch (Exception ex) {
              if (m_SharedPref.isShowToast())
                showToast("MainActivity.onActivityResult(): " + ex.getMessage());
            }
          }
          else {
            showToast(getString(R.string.cannot_add_contact));
          }
        }
      }
      break;

      case PICK_GOSMSPRO_CONTACT: {
        if (resultCode == Activity.RESULT_OK) {
          Uri uriContactData = data.getData();
          Cursor c =  getContentResolver().query(uriContactData, null, null, null, null);
          
          if (c.moveToFirst()) {
            try {
                String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                
                try {
                  m_SharedPref.getGoSmsByContact().getJSONObject(contactName);
                  showToast(getString(R.string.contact_existed));
                } catch (Exception ex) {
                  JSONObject  joContact = new JSONObject();
                  
                  joContact.put(getString(R.string.json_enable), "1");
                  joContact.put(getString(R.string.json_flash_rate),getString(R.string.misscall_flashrate_defaultvalue));
                  joContact.put(getString(R.string.json_color),getString(R.string.message_color_defaultvalue));
                  joContact.put(getString(R.string.json_hex_code), getString(R.string.color_map_orange_default));
                  m_SharedPref.setGoSmsByContact(contactName, joContact);
    
                  AppUtil.requestBackup(m_Context);
                  
                  CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
                  ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                      R.id.flContent, true, "CSettingByFragment");
                  new CSettingByPresenter(EApplication.GO_SMS, null, contactName, frgSettingBy);
                }
            } catch (Exception ex) {
              if (m_SharedPref.isShowToast())
                showToast("MainActivity.onActivityResult(): " + ex.getMessage());
            }
          }
          else {
            showToast(getString(R.string.cannot_add_contact));
          }
        }
      }
      break;

      case PICK_CHOMPSMS_CONTACT: {
        if (resultCode == Activity.RESULT_OK) {
          Uri uriContactData = data.getData();
          Cursor c =  getContentResolver().query(uriContactData, null, null, null, null);
          
          if (c.moveToFirst()) {
            try {
                String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                
                try {
                  m_SharedPref.getChompSmsByContact().getJSONObject(contactName);
                  showToast(getString(R.string.contact_existed));
                } catch (Exception ex) {
                  JSONObject  joContact = new JSONObject();
                  
                  joContact.put(getString(R.string.json_enable), "1");
                  joContact.put(getString(R.string.json_flash_rate),getString(R.string.misscall_flashrate_defaultvalue));
                  joContact.put(getString(R.string.json_color),getString(R.string.message_color_defaultvalue));
                  joContact.put(getString(R.string.json_hex_code), getString(R.string.color_map_orange_default));
                  m_SharedPref.setChompSmsByContact(contactName, joContact);
    
                  AppUtil.requestBackup(m_Context);
                  
                  CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
                  ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                      R.id.flContent, true, "CSettingByFragment");
                  new CSettingByPresenter(EApplication.CHOMP_SMS, null, contactName, frgSettingBy);
                }
            } catch (Exception ex) {
              if (m_SharedPref.isShowToast())
                showToast("MainActivity.onActivityResult(): " + ex.getMessage());
            }
          }
          else {
            showToast(getString(R.string.cannot_add_contact));
          }
        }
      }
      break;

      case PICK_TEXTRASMS_CONTACT: {
        if (resultCode == Activity.RESULT_OK) {
          Uri uriContactData = data.getData();
          Cursor c =  getContentResolver().query(uriContactData, null, null, null, null);
          
          if (c.moveToFirst()) {
            try {
                String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                
                try {
                  m_SharedPref.getTextraSmsByContact().getJSONObject(contactName);
                  showToast(getString(R.string.contact_existed));
                } catch (Exception ex) {
                  JSONObject  joContact = new JSONObject();
                  
                  joContact.put(getString(R.string.json_enable), "1");
                  joContact.put(getString(R.string.json_flash_rate),getString(R.string.misscall_flashrate_defaultvalue));
                  joContact.put(getString(R.string.json_color),getString(R.string.message_color_defaultvalue));
                  joContact.put(getString(R.string.json_hex_code), getString(R.string.color_map_orange_default));
                  m_SharedPref.setTextraSmsByContact(contactName, joContact);
    
                  AppUtil.requestBackup(m_Context);
                  
                  CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
                  ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                      R.id.flContent, true, "CSettingByFragment");
                  new CSettingByPresenter(EApplication.TEXTRA_SMS, null, contactName, frgSettingBy);
                }
            } catch (Exception ex) {
              if (m_SharedPref.isShowToast())
                showToast("MainActivity.onActivityResult(): " + ex.getMessage());
            }
          }
          else {
            showToast(getString(R.string.cannot_add_contact));
          }
        }
      }
      break;

      case PICK_HANDCENTSMS_CONTACT: {
        if (resultCode == Activity.RESULT_OK) {
          Uri uriContactData = data.getData();
          Cursor c =  getContentResolver().query(uriContactData, null, null, null, null);
          
          if (c.moveToFirst()) {
            try {
                String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                
                try {
                  m_SharedPref.getHandcentSmsByContact().getJSONObject(contactName);
                  showToast(getString(R.string.contact_existed));
                } catch (Exception ex) {
                  JSONObject  joContact = new JSONObject();
                  
                  joContact.put(getString(R.string.json_enable), "1");
                  joContact.put(getString(R.string.json_flash_rate),getString(R.string.misscall_flashrate_defaultvalue));
                  joContact.put(getString(R.string.json_color),getString(R.string.message_color_defaultvalue));
                  joContact.put(getString(R.string.json_hex_code), getString(R.string.color_map_orange_default));
                  m_SharedPref.setHandcentSmsByContact(contactName, joContact);
    
                  AppUtil.requestBackup(m_Context);
                  
                  CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
                  ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                      R.id.flContent, true, "CSettingByFragment");
                  new CSettingByPresenter(EApplication.HANDCENT_SMS, null, contactName, frgSettingBy);
                }
            } catch (Exception ex) {
              if (m_SharedPref.isShowToast())
                showToast("MainActivity.onActivityResult(): " + ex.getMessage());
            }
          }
          else {
            showToast(getString(R.string.cannot_add_contact));
          }
        }
      }
      break;

      case PICK_VERIZONMESSAGES_CONTACT: {
        if (resultCode == Activity.RESULT_OK) {
          Uri uriContactData = data.getData();
          Cursor c =  getContentResolver().query(uriContactData, null, null, null, null);
          
          if (c.moveToFirst()) {
            try {
                String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                
                try {
                  m_SharedPref.getVerizonMessagesSmsByContact().getJSONObject(contactName);
                  showToast(getString(R.string.contact_existed));
                } catch (Exception ex) {
                  JSONObject  joContact = new JSONObject();
                  
                  joContact.put(getString(R.string.json_enable), "1");
                  joContact.put(getString(R.string.json_flash_rate),getString(R.string.misscall_flashrate_defaultvalue));
                  joContact.put(getString(R.string.json_color),getString(R.string.message_color_defaultvalue));
                  joContact.put(getString(R.string.json_hex_code), getString(R.string.color_map_orange_default));
                  m_SharedPref.setVerizonMessagesByContact(contactName, joContact);
    
                  AppUtil.requestBackup(m_Context);
                  
                  CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
                  ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                      R.id.flContent, true, "CSettingByFragment");
                  new CSettingByPresenter(EApplication.VERIZON_MESSAGES, null, contactName, frgSettingBy);
                }
            } catch (Exception ex) {
              if (m_SharedPref.isShowToast())
                showToast("MainActivity.onActivityResult(): " + ex.getMessage());
            }
          }
          else {
            showToast(getString(R.string.cannot_add_contact));
          }
        }
      }
      break;
      
      case PICK_GMAIL_ACCOUNT: {
        if (resultCode == Activity.RESULT_OK) {
          try {
            // The account name is the key, so adding the same account a second time only shows the
            // "already existed" toast.
            String gmailAccount = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            
            try {
              m_SharedPref.getGmailByAccount().getJSONObject(gmailAccount);
              showToast(getString(R.string.account_existed));
            } catch (Exception ex) {
              JSONObject  joGmailAccount = new JSONObject();
              
              joGmailAccount.put(getString(R.string.json_enable), "1");
              joGmailAccount.put(getString(R.string.json_flash_rate),getString(R.string.gmail_flashrate_defaultvalue));
              joGmailAccount.put(getString(R.string.json_color),getString(R.string.gmail_color_defaultvalue));
              joGmailAccount.put(getString(R.string.json_hex_code), getString(R.string.color_map_pink_default));
              m_SharedPref.setGmailByAccount(gmailAccount, joGmailAccount);
              
              AppUtil.requestBackup(m_Context);
              
              CSettingByFragment frgSettingBy = CSettingByFragment.newInstance();
              ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSettingBy, 
                  R.id.flContent, true, "CSettingByFragment");
              new CSettingByPresenter(EApplication.GMAIL, null, gmailAccount, frgSettingBy);
            }
          } catch (Exception ex) {
            if (m_SharedPref.isShowToast())
              showToast("MainActivity.onActivityResult(): " + ex.getMessage());
          }
        }
      }
      break;
      
      case MainActivity.IAP_PURCHASED: {
          if (resultCode == Activity.RESULT_OK) { 
              // A completed purchase re-reads all owned items instead of trusting the result
              // intent, using the same path as at startup.
              checkIfRemoveAds();
          }
      }
      break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, 
      @NonNull String permissions[], @NonNull int[] grantResults) 
  {
      switch (requestCode) {
          case PERMISSION_STORAGE_BACKUP: {
              // Each case acts only when the first result is granted. An empty results array,
              // which the platform delivers when the request is interrupted, is treated as a
              // denial.
              if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                  CAdvancedSettingFragment.executeBackup(this);
              }
          }
          break;
          
          case PERMISSION_STORAGE_RESTORE: {
              if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                  CAdvancedSettingFragment.executeRestore(this);
              }
          }
          break;
          
          // A granted result needs no action. A denied one turns logging off, so logging is never
          // left on without storage access.
          case PERMISSION_STORAGE_LOGGING: {
              if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              }
              else {
                CAdvancedSettingFragment.executeDisableLogging(this);
              }
          }
          break;
          
          case PERMISSION_STORAGE_SEND_LOG_FILE: {
              if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CAdvancedSettingFragment.executeSendLogFile(this);
              }
          }
          break;
          
          case PERMISSION_GMAIL_ADD: {
              if (grantResults.length > 0 
                  && grantResults[0] == PackageManager.PERMISSION_GRANTED)
              {
                  CSettingFragment.startSelectAccount(this);
              }
          }
          break;
          
          case PERMISSION_MISSCALL_ADD: {
              // These requests ask for two permissions, and the action runs only when both are
              // granted. The service is restarted before the picker opens so it starts with the
              // new permissions.
              if (grantResults.length > 0 
                  && grantResults[0] == PackageManager.PERMISSION_GRANTED
                  && grantResults[1] == PackageManager.PERMISSION_GRANTED)
              {
                ServiceUtil.restartLMService(this);
                  CSettingFragment.startSelectContact(this, EApplication.MISSED_CALL);
              }
          }
          break;
          
          case PERMISSION_MISSCALL_CONTACTS: {
              if (grantResults.length > 0 
                  && grantResults[0] == PackageManager.PERMISSION_GRANTED
                  && grantResults[1] == PackageManager.PERMISSION_GRANTED)
              {
                ServiceUtil.restartLMService(this);
              }
          }
          break;
          
          case PERMISSION_MESSAGE_ADD: {
              if (grantResults.length > 0 
                  && grantResults[0] == PackageManager.PERMISSION_GRANTED
                  && grantResults[1] == PackageManager.PERMISSION_GRANTED)
              {
                  CSettingFragment.startSelectContact(this, EApplication.MESSAGE);
              }
          }
          break;
          
          case PERMISSION_MESSAGE_CONTACTS: {
              if (grantResults.length > 0 
                  && grantResults[0] == PackageManager.PERMISSION_GRANTED
                  && grantResults[1] == PackageManager.PERMISSION_GRANTED)
              {
              }
          }
          break;
          
          case PERMISSION_MMS_ADD: {
              if (grantResults.length > 0 
                  && grantResults[0] == PackageManager.PERMISSION_GRANTED
                  && grantResults[1] == PackageManager.PERMISSION_GRANTED)
              {
                  CSettingFragment.startSelectContact(this, EApplication.MMS);
              }
          }
          break;
          
          case PERMISSION_MMS_CONTACTS: {
              if (grantResults.length > 0 
                  && grantResults[0] == PackageManager.PERMISSION_GRANTED
                  && grantResults[1] == PackageManager.PERMISSION_GRANTED)
              {
              }
          }
          break;
      }
  }
  
  private void showToast(String szMessage) {
    Toast toast = Toast.makeText(m_Context, szMessage, Toast.LENGTH_LONG);
    toast.show();
  }
  
  private void startNoticeFragment() {
    CNoticeFragment noticeFragment = 
        (CNoticeFragment) getFragmentManager().findFragmentById(R.id.flNotice);
    
    if (noticeFragment == null) {
      noticeFragment = CNoticeFragment.newInstance();
      ActivityUtil.addFragmentToActivitiy(getFragmentManager(), noticeFragment,
          R.id.flNotice,"CNoticeFragment");
    }

    new CNoticePresenter(noticeFragment);
  }
  
  private void startAdsFragment() {
    // The fragment is kept in a field so purchase checks can remove its ads later. The restored
    // instance is reused when one exists.
    m_AdsFragment = 
        (CAdsFragment) getFragmentManager().findFragmentById(R.id.flAds);
    
    if (m_AdsFragment == null) {
      m_AdsFragment = CAdsFragment.newInstance();
      ActivityUtil.addFragmentToActivitiy(getFragmentManager(), m_AdsFragment,
          R.id.flAds,"CAdsFragment");
    }

    m_AdsPresenter = new CAdsPresenter(m_AdsFragment);
  }
  
  /**
   * isFirstRun adds to the empty container. Other calls replace the current screen without a back
   * stack entry, so the list is always the root screen. Resetting the exit counter makes the
   * two-press exit start over.
   */
  private void startApplicationFragment(boolean isFirstRun) {
    m_ExitCount = 0;
    m_NavigationView.setCheckedItem(R.id.miApplication);
    CApplicationFragment frgApplication = CApplicationFragment.newInstance();
    new CApplicationPresenter(frgApplication);

    if (isFirstRun)
      ActivityUtil.addFragmentToActivitiy(getFragmentManager(), frgApplication, 
          R.id.flContent, "CApplicationFragment");
    else
      ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgApplication, 
          R.id.flContent, false, "CApplicationFragment");
  }
  
  /**
   * Top-level screens replace the content without adding to the back stack, so Back from them
   * returns to the list through onBackPressed.
   */
  private void startBatteryFragment() {
    CBatteryFragment frgBattery = CBatteryFragment.newInstance();
    ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgBattery, 
        R.id.flContent, false, "CBatteryFragment");
    new CBatteryPresenter(frgBattery);
  }
  
  private void startNetworkConnectionFragment() {
    CNetworkConnectionFragment frgNetworkConnection = CNetworkConnectionFragment.newInstance();
    ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgNetworkConnection,
        R.id.flContent, false, "CNetworkConnectionFragment");
    new CNetworkConnectionPresenter(frgNetworkConnection);
  }
  
  private void startSystemStatusFragment() {
    CSystemStatusFragment frgSystemStatus = CSystemStatusFragment.newInstance();
    ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgSystemStatus, 
        R.id.flContent, false, "CSystemStatusFragment");
    new CSystemStatusPresenter(frgSystemStatus);
  }
  
  private void startAdvancedSettingFragment() {
    CAdvancedSettingFragment frgAdvancedSetting = CAdvancedSettingFragment.newInstance();
    ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgAdvancedSetting, 
        R.id.flContent, false, "CAdvancedSettingFragment");
    new CAdvancedSettingPresenter(frgAdvancedSetting);
  }
  
  /**
   * Unlike the top-level screens, this one goes on the back stack, which gives it the up arrow
   * that the back stack listener sets up.
   */
  private void startAssistantFragment() {
    CAssistantFragment frgAssistant = CAssistantFragment.newInstance();
    ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgAssistant, 
        R.id.flContent, true, "CAssistantFragment");
    new CAssistantPresenter(frgAssistant);
  }
  
  private void startRemoveAdsFragment() {
    // The fragment receives whatever the billing field holds at this moment, which is null until
    // the service has connected.
    CRemoveAdsFragment frgRemoveAds = CRemoveAdsFragment.newInstance(m_IapService);
    ActivityUtil.replaceFragmentToActivitiy(getFragmentManager(), frgRemoveAds, 
        R.id.flContent, true, "CRemoveAdsFragment");
    new CRemoveAdsPresenter(frgRemoveAds);
  }
  
  /**
   * Queries owned in-app items through the bound billing service and switches ads off when any
   * qualifying product is found. It does nothing while the service is unbound.
   */
  private void checkIfRemoveAds() {
    try {
        if (m_IapService != null) {
            Bundle ownedItems = m_IapService.getPurchases(3, 
                getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            
            // Zero is the billing service's success code. Any other code leaves the ad state
            // unchanged.
            if (response == 0) {
                ArrayList<String> ownedSkus =
                    ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = 
                    ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                // The item list and the data list are parallel. Index i in one refers to the same
                // purchase in the other, so both must come from the same response bundle.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String sku = ownedSkus.get(i);
                    
                    // Owning any of these five products removes ads, so a donation also counts as
                    // an ad-free purchase. Any other product is ignored.
                    if (sku.equals(REMOVE_ADS_KEY) 
                            || sku.equals(DONATION_KEY)
                            || sku.equals(BIG_DONATION_KEY)
                            || sku.equals(HUGE_DONATION_KEY)
                            || sku.equals(SUPER_DONATION_KEY)) {
                      try {
                          m_AdsPresenter.isRemoveAds(true);
                          m_AdsFragment.destroyAds();
                          
                          // Besides removing the ad view, the ad area's height is adjusted. Any
                          // failure is printed and the loop goes on with the next item.
                          if (m_AdsFragment != null)
                              m_AdsFragment.adjustAdsHeight(false);
                      }
                      catch (Exception ex) {
                        ex.printStackTrace();
                      }
                    }
                }
            }
        }
    } catch (RemoteException e) {
    }
  }
  
  /**
   * Titles are set again from resources because the locale may have changed since the menu was
   * inflated.
   */
  private void refreshAllMenuTitle() {
    m_MiLedSetting.setTitle(getString(R.string.menu_led_setting));
    m_MiApplication.setTitle(getString(R.string.menu_application));
    m_MiBattery.setTitle(getString(R.string.menu_battery));
    m_MiNetworkConn.setTitle(getString(R.string.menu_network));
    m_MiSystemStatus.setTitle(getString(R.string.menu_system_status));
    m_MiAdvancedSettings.setTitle(getString(R.string.advancedsettings_title));
    m_MiShare.setTitle(getString(R.string.share_title));
    m_MiFaq.setTitle(getString(R.string.faq_title));
    m_MiSupport.setTitle(getString(R.string.support_title));
    m_MiAssistant.setTitle(getString(R.string.assistant_title)); 
    m_MiTranslate.setTitle(getString(R.string.translate_title));
    m_MiCheckUpdates.setTitle(getString(R.string.check_updates_title));
    
    refreshUpgradeMenuItem();
  }
  
  private void refreshUpgradeMenuItem() {
    // The two ad-supported variants offer donation once ads are removed and ad removal before
    // that. The Pro variant always offers donation.
    if (AppUtil.isLightManager(this) || AppUtil.isLightManager2(this)) {
      if (m_AdsPresenter.isRemoveAds()) 
        m_MiUpgrade.setTitle(getString(R.string.donate));
      else
        m_MiUpgrade.setTitle(getString(R.string.no_ads_title));
    }
    else if (AppUtil.isLightManagerPro(this)) {
      m_MiUpgrade.setTitle(getString(R.string.donate));
    }
  }
  
  private void setAppTheme() {
    // Cases with no match leave the manifest theme in place.
    switch (m_SharedPref.getTheme()) {
      case DARK:
        setTheme(R.style.AppThemeDark_NoActionBar);
        break;
      case LIGHT:
        setTheme(R.style.AppTheme_NoActionBar);
        break;
      case BLACK:
        setTheme(R.style.AppThemeBlack_NoActionBar);
        break;
    }
  }
  
  /**
   * Builds a copy of the current configuration with the chosen locale and applies it to this
   * activity's resources. Strings already on screen change only when they are set again.
   */
  private void setAppLanguage() {
    Configuration newConfig = new Configuration(this.getResources().getConfiguration());

    switch (m_SharedPref.getLanguage()) {
      case ARABIC:
        newConfig.locale = new Locale("ar");
        break;
      case CHINESE_SIMPLIFIED:
        // Simplified Chinese adds the country, while Traditional uses the bare language code, so
        // the two resolve to different resource folders.
        newConfig.locale = new Locale("zh", "CN");
        break;
      case CHINESE_TRADITIONAL:
        newConfig.locale = new Locale("zh");
        break;
      case CROATIAN:
        newConfig.locale = new Locale("hr");
        break;
      case CZECH:
        newConfig.locale = new Locale("cs");
        break;
      case DANISH:
        newConfig.locale = new Locale("da");
        break;
      case DUTCH:
        newConfig.locale = new Locale("nl");
        break;
      case ENGLISH:
        newConfig.locale = new Locale("");
        break;
      case FINNISH:
        newConfig.locale = new Locale("fi");
        break;
      case FRENCH:
        newConfig.locale = new Locale("fr");
        break;
      case GERMAN:
        newConfig.locale = new Locale("de");
        break;
      case GREEK:
        newConfig.locale = new Locale("el");
        break;
      case HEBREW:
        // These are Java's legacy codes for Hebrew and Indonesian, which Locale itself produces,
        // so resource lookup matches them.
        newConfig.locale = new Locale("iw");
        break;
      case HUNGARIAN:
        newConfig.locale = new Locale("hu");
        break;
      case ITALIAN:
        newConfig.locale = new Locale("it");
        break;
      case KOREAN:
        newConfig.locale = new Locale("ko");
        break;
      case POLISH:
        newConfig.locale = new Locale("pl");
        break;
      case PORTUGUESE:
        newConfig.locale = new Locale("pt");
        break;
      case PORTUGUESE_BRAZIL:
        newConfig.locale = new Locale("pt", "BR");
        break;
      case RUSSIAN:
        newConfig.locale = new Locale("ru");
        break;
      case SERBIAN_LATIN:
        newConfig.locale = new Locale("sr");
        break;
      case SLOVAK:
        newConfig.locale = new Locale("sk");
        break;
      case SLOVENIAN:
        newConfig.locale = new Locale("sl");
        break;
      case SPANISH:
        newConfig.locale = new Locale("es");
        break;
      case SWEDISH:
        newConfig.locale = new Locale("sv");
        break;
      case TURKISH:
        newConfig.locale = new Locale("tr");
        break;
      case VIETNAMESE:
        newConfig.locale = new Locale("vi");
        break;
      case ROMANIAN:
        newConfig.locale = new Locale("ro");
        break;
      case NORWEGIAN:
        newConfig.locale = new Locale("no");
        break;
      case THAI:
        newConfig.locale = new Locale("th");
        break;
      case MALAY:
        newConfig.locale = new Locale("ms");
        break;
      case LATVIAN:
        newConfig.locale = new Locale("lv");
        break;
      case LITHUANIAN:
        newConfig.locale = new Locale("lt");
        break;
      case UKRAINIAN:
        newConfig.locale = new Locale("uk");
        break;
      case JAPANESE:
        newConfig.locale = new Locale("ja");
        break;
      case PERSIAN:
        newConfig.locale = new Locale("fa");
        break;
      case INDONESIAN:
        newConfig.locale = new Locale("in");
        break;
      case LUXEMBOURGISH:
        newConfig.locale = new Locale("lb");
        break;
      case CATALAN:
        newConfig.locale = new Locale("ca");
        break;
      case BULGARIAN:
        newConfig.locale = new Locale("bg");
        break;
      case BENGALI:
        newConfig.locale = new Locale("bn");
        break;
      default:
        // Any unlisted choice follows the system locale's language and country.
        newConfig.locale = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage(), Resources.getSystem().getConfiguration().locale.getCountry());
    }
    getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
  }
}
