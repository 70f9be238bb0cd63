/*
 * A Fragment that lists device conditions (airplane mode, silent, vibration, ringer, mobile data,
 * Wi-Fi, hotspot, GPS, Bluetooth and NFC), each shown with a logo, title, summary and colour bar.
 * It also lets the user switch the operating mode stored in CSharedPref. A mode change dismisses
 * alerts, restarts or stops the service, saves the mode and rebuilds the list, because each row's
 * colour depends on the mode. The presenter arrives through setPresenter and is started in
 * onResume, and showPage reloads the rows. Tapping a row goes through SystemStatusItemListener to
 * startSetting, which swaps in a CSettingFragment for that item.
 */
package com.dramevel.lightmanager.shared.views.systemstatus;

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

public class CSystemStatusFragment extends Fragment implements ISystemStatusContract.View
{
	public static final String TAG = "CSystemStatusFragment";
	
	/**
	 * The hosting activity, captured in onCreateView. The menu handlers and loadSystemStatus use
	 * it, so they rely on onCreateView having run first.
	 */
	private Context m_Context;
	
	/**
	 * Assigned only by setPresenter. onResume dereferences it, so it must be set before the
	 * fragment resumes or a NullPointerException follows.
	 */
	private ISystemStatusContract.Presenter m_Presenter;
	
	/**
	 * Created in onCreateView and read by onCreateOptionsMenu and loadSystemStatus to get the
	 * current operating mode.
	 */
	private CSharedPref m_SharedPref;	
	/**
	 * The menu item whose title names the current mode. It is assigned in onCreateOptionsMenu, and
	 * each mode handler in onOptionsItemSelected retitles it.
	 */
	private MenuItem m_MiMode;
	
	private ListView m_LvApplication;
	/**
	 * Starts with an empty list and is refilled by refreshList from showPage or a mode change.
	 */
	private SystemStatusAdapter m_SystemStatusAdapter;
	
	/**
	 * Takes no arguments, so a presenter must be attached separately through setPresenter.
	 */
	public static CSystemStatusFragment newInstance() 
	{
		return new CSystemStatusFragment();
    }
	
	@Nullable @Override	
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) 
	{
		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		View root = inflater.inflate(R.layout.application_frag, container, false);  
		// Without this call the framework never invokes onCreateOptionsMenu, and the mode menu
		// would not appear.
		setHasOptionsMenu(true);
		m_Context = getActivity();
        
        m_SharedPref = new CSharedPref(m_Context);
        
        m_LvApplication = (ListView) root.findViewById(R.id.lvApplication);

		// m_SystemStatusItemListener is a field initializer, so it is already set when the
		// fragment is constructed and is non-null here. The list stays empty until the presenter
		// calls showPage.
		m_SystemStatusAdapter = new SystemStatusAdapter(new Vector<CApplicationData>(), m_SystemStatusItemListener);
		m_LvApplication.setAdapter(m_SystemStatusAdapter);
	    
		return root;
	}
	
	@Override 
	public void onResume() 
    {
		super.onResume();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.menu_system_status);
        m_Presenter.start();
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		inflater.inflate(R.menu.mode, menu);  
		// Kept so that later selections can retitle the item without searching the menu again.
		m_MiMode = menu.findItem(R.id.miMode);
		
		// The title mirrors the saved mode. There is no default branch, so any other value keeps
		// the title from the menu resource.
		switch(m_SharedPref.getOperatingMode())
		{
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
		
		// Below API 18 the screen entry is removed from the submenu, so SCREEN cannot be picked
		// from this menu there.
		if(Build.VERSION.SDK_INT < 18)
		{
			m_MiMode.getSubMenu().removeItem(R.id.miScreen);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The four mode branches share one order: dismiss alerts, restart or stop the service,
		// save the mode, retitle, rebuild the list, request a backup, then show a snackbar.
		int itemID = item.getItemId();
		
		if (itemID == R.id.miNormal)
		{
			NotificationUtil.destroyAllAlert(m_Context);
			ServiceUtil.restartLMService(m_Context);

			// The mode must be saved before refreshList, because loadSystemStatus reads it back
			// from m_SharedPref to choose between icon colours and ordinary colours.
			m_SharedPref.setOperatintgMode(EOperatingMode.NORMAL);
			m_MiMode.setTitle(R.string.mode_normal);
			m_SystemStatusAdapter.refreshList(loadSystemStatus());

			AppUtil.requestBackup(m_Context);
			MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_normal) + ")");
		}
		
		else if(itemID == R.id.miAlternating)
		{
			NotificationUtil.destroyAllAlert(m_Context);
			ServiceUtil.restartLMService(m_Context);

			m_SharedPref.setOperatintgMode(EOperatingMode.ALTERNATING);
			m_MiMode.setTitle(R.string.mode_alternating);
			m_SystemStatusAdapter.refreshList(loadSystemStatus());

			AppUtil.requestBackup(m_Context);
			MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_alternating) + ")");
		}
		
		else if(itemID == R.id.miScreen)
		{
			NotificationUtil.destroyAllAlert(m_Context);
			ServiceUtil.restartLMService(m_Context);

			m_SharedPref.setOperatintgMode(EOperatingMode.SCREEN);
			m_MiMode.setTitle(R.string.mode_screen);
			m_SystemStatusAdapter.refreshList(loadSystemStatus());

			AppUtil.requestBackup(m_Context);
			MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_enabled) + " (" + getString(R.string.mode_screen) + ")");
		}
		
		else if(itemID == R.id.miDisable)
		{
			NotificationUtil.destroyAllAlert(m_Context);
			// Unlike the other modes, DISABLE stops the service instead of restarting it, and the
			// snackbar reports it as disabled.
			ServiceUtil.stopLMService(m_Context);

			m_SharedPref.setOperatintgMode(EOperatingMode.DISABLE);
			m_MiMode.setTitle(R.string.mode_disable);
			m_SystemStatusAdapter.refreshList(loadSystemStatus());

			AppUtil.requestBackup(m_Context);
			MessageUtil.showSnackBar(m_Context, getView(), getString(R.string.light_manager_disabled));
		}
		
		else if(itemID == R.id.miRestart)
		{
			NotificationUtil.destroyAllAlert(m_Context);
			ServiceUtil.restartLMService(m_Context);

			// Schedules the activity's own intent to launch one second later on the wall clock
			// (now plus 1000 ms), with request code 0. The activity can then be shut down below
			// and still come back.
			AlarmManager alarmManager = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(
					m_Context, 0, new Intent(getActivity().getIntent()), getActivity().getIntent().getFlags()));

			// On API 18 and above only the activity is finished; on older versions the whole
			// process exits with status 2. In both cases the alarm set above relaunches it.
			if(Build.VERSION.SDK_INT >= 18)
			{
				getActivity().finish();
			}
			else
			{
				System.exit(2);
			}
		}
	  
		// Every branch, handled or not, falls through to the superclass result, so this method
		// returns whatever the base Fragment returns.
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void setPresenter(ISystemStatusContract.Presenter presenter) 
	{
		m_Presenter = presenter;
	}

	@Override
	public void showLoading(boolean show) 
	{
		
	}

	/**
	 * The presenter calls this to rebuild every row from the current mode.
	 */
	@Override
	public void showPage() 
	{
		m_SystemStatusAdapter.refreshList(loadSystemStatus());
	}
	
	@Override
	public void startSetting(EApplication eApplication) 
	{
		// A fresh settings fragment is created for each tap, so no earlier settings state is
		// reused.
		CSettingFragment settingFragment = CSettingFragment.newInstance();
		
		// Replaces whatever is in flContent, using the tag CSettingFragment.
		ActivityUtil.replaceFragmentToActivitiy(getActivity().getFragmentManager(), settingFragment, R.id.flContent, true, "CSettingFragment");			
		// The presenter is built with the chosen item and the new fragment, with null as its
		// second argument. This fragment does not keep a reference to it.
		new CSettingPresenter(eApplication, null, settingFragment);
	}
	

	
	/*************************************************************************************
	 * 애플리케이션 새로고침
	 *************************************************************************************/
	private Vector<CApplicationData> loadSystemStatus()
	{
		// Builds the rows in a fixed order: airplane, silent, vibration, ringer, mobile data,
		// Wi-Fi, hotspot, GPS, Bluetooth, NFC. An adapter position maps to this order, so
		// inserting an entry shifts the position of every row after it.
		Vector<CApplicationData> vApplicationData = new Vector<CApplicationData>();

		CApplicationData applicationData;

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.AIRPLANE_MODE_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_airplanemode_active_grey_48dp));
		applicationData.setName(getString(R.string.airplane_mode_on_title));
		applicationData.setDesc(getString(R.string.airplane_mode_on_summary));

		// In SCREEN mode the row takes the icon colour from ColorUtil.getIconHexColorCode;
		// otherwise it uses getHexColorCode with null and false arguments. The same check is
		// repeated for every row below, reading the mode again each time.
		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.AIRPLANE_MODE_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.AIRPLANE_MODE_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.SILENT_MODE_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_volume_off_grey_48dp));
		applicationData.setName(getString(R.string.silent_mode_on_title));
		applicationData.setDesc(getString(R.string.silent_mode_on_summary));

		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.SILENT_MODE_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.SILENT_MODE_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.VIBRATION_MODE_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_vibration_grey_48dp));
		applicationData.setName(getString(R.string.vibration_mode_on_title));
		applicationData.setDesc(getString(R.string.vibration_mode_on_summary));

		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.VIBRATION_MODE_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.VIBRATION_MODE_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.RINGER_MODE_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_volume_up_grey_48dp));
		applicationData.setName(getString(R.string.ringer_mode_on_title));
		applicationData.setDesc(getString(R.string.ringer_mode_on_summary));

		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.RINGER_MODE_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.RINGER_MODE_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.MOBILE_DATA_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_import_export_grey_48dp));
		applicationData.setName(getString(R.string.mobile_data_on_title));
		applicationData.setDesc(getString(R.string.mobile_data_on_summary));

		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.MOBILE_DATA_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.MOBILE_DATA_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.WIFI_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_signal_wifi_4_bar_grey_48dp));
		applicationData.setName(getString(R.string.wifi_on_title));
		applicationData.setDesc(getString(R.string.wifi_on_summary));

		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.WIFI_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.WIFI_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.WIFI_HOTSPOT_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_wifi_tethering_grey_48dp));
		applicationData.setName(getString(R.string.wifi_hotspot_on_title));
		applicationData.setDesc(getString(R.string.wifi_hotspot_on_summary));

		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.WIFI_HOTSPOT_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.WIFI_HOTSPOT_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		// The test is strictly greater than 21, so GPS appears only from API 22. On an API 21
		// device the list has 9 rows, and on API 22 it has 10.
		if(Build.VERSION.SDK_INT > 21)
		{
			applicationData = new CApplicationData();
			applicationData.setApplication(EApplication.GPS_ON);
			applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_place_grey_48dp));
			applicationData.setName(getString(R.string.gps_on_title));
			applicationData.setDesc(getString(R.string.gps_on_summary));

			if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
			{
				applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.GPS_ON, null));
			}
			else
			{
				applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.GPS_ON, null, null, false));
			}

			vApplicationData.add(applicationData);
		}

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.BLUETOOTH_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_bluetooth_grey_48dp));
		applicationData.setName(getString(R.string.bluetooth_on_title));
		applicationData.setDesc(getString(R.string.bluetooth_on_summary));

		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.BLUETOOTH_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.BLUETOOTH_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		applicationData = new CApplicationData();
		applicationData.setApplication(EApplication.NFC_ON);
		applicationData.setLogo(ContextCompat.getDrawable(getActivity(), R.drawable.ic_nfc_grey_48dp));
		applicationData.setName(getString(R.string.nfc_on_title));
		applicationData.setDesc(getString(R.string.nfc_on_summary));

		if(m_SharedPref.getOperatingMode() == EOperatingMode.SCREEN)
		{
			applicationData.setColor(ColorUtil.getIconHexColorCode(m_Context, EApplication.NFC_ON, null));
		}
		else
		{
			applicationData.setColor(ColorUtil.getHexColorCode(m_Context, EApplication.NFC_ON, null, null, false));
		}

		vApplicationData.add(applicationData);

		// A new Vector is returned on every call; refreshList swaps it in whole and does not merge
		// it with the old one.
		return vApplicationData;
	}

	
	/**
	 * Static, so it keeps no reference to the fragment; clicks reach the fragment only through the
	 * listener passed in.
	 */
	private static class SystemStatusAdapter extends BaseAdapter
	{        
        private SystemStatusItemListener m_Listener;
        private Vector<CApplicationData> m_VApplicationData;
        
        public SystemStatusAdapter(Vector<CApplicationData> vApplicationData, SystemStatusItemListener listener)
        {
        	m_Listener = listener;
        	m_VApplicationData = vApplicationData;
        }
        
        /**
         * Stores the given Vector itself rather than a copy, then notifies the ListView so every
         * visible row is rebound.
         */
        public void refreshList(Vector<CApplicationData> vApplicationData)
        {
        	m_VApplicationData = vApplicationData;
        	notifyDataSetChanged();
        }
        
        @Override
        public int getCount() 
        {
            return m_VApplicationData.size();
        }
        
        @Override
        public CApplicationData getItem(int i)
        {
        	return m_VApplicationData.get(i);
        }
        
        @Override
        public long getItemId(int i) 
        {
            // The row position is used as the id, so ids describe the current order rather than
            // fixed items.
            return i;
        }
        
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) 
        {
        	// A recycled row is inflated only when none is offered. A reused row keeps its old
        	// content until the four views are set below, so each bind must set all of them.
        	if (view == null) 
        	{
        		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(R.layout.application_item, viewGroup, false);
            }
        	
        	// Declared final so the click listener below can capture the item belonging to this
        	// position.
        	final CApplicationData applicationData = getItem(i);
        	
            // Views are looked up on every bind, because no holder is cached on the row.
            ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            View vColorBar = view.findViewById(R.id.vColorBar);

            ivLogo.setImageDrawable(applicationData.getLogo());
            tvName.setText(applicationData.getName());
            tvDesc.setText(applicationData.getDesc());
            vColorBar.setBackgroundColor(applicationData.getColor());
            
            // A new listener is attached on every bind, replacing the one a recycled row carried.
            // This way a click always reports this row's current item rather than the item it
            // showed before.
            view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					m_Listener.onItemClickListener(applicationData);
				}
			});
           
            return view;
        }
    }

	/**
	 * The callback from the static adapter back to the fragment, handing over the tapped row's
	 * data.
	 */
	public interface SystemStatusItemListener
	{
		void onItemClickListener(CApplicationData clickedNotification);
	}
	
	/**
	 * Sends a tap to startSetting with the tapped item's EApplication, which opens the settings
	 * screen for that condition.
	 */
	SystemStatusItemListener m_SystemStatusItemListener = new SystemStatusItemListener()
	{
		@Override
		public void onItemClickListener(CApplicationData applicationData)
		{
			CSystemStatusFragment.this.startSetting(applicationData.getApplication());
		}
	};
}
