/*
 * Preference screen that sells an ad-removal item and four donation items through the in-app
 * billing service. onCreate loads the preferences and wires each item's click to buyItem, which
 * asks the service for a buy intent and launches it on the activity. On each resume the action bar
 * title is chosen per app variant, and the presenter's start comes back to showRemoveAds.
 * showRemoveAds fills in titles and prices from the store's product details and disables items
 * already owned. The service sits in a static field set by newInstance, which must receive a bound
 * service before the fragment resumes or buys.
 */
package com.dramevel.lightmanager.shared.views.removeads;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.dramevel.lightmanager.shared.R;
import com.dramevel.lightmanager.shared.data.CSharedPref;
import com.dramevel.lightmanager.shared.utils.AppUtil;
import com.dramevel.lightmanager.shared.utils.MessageUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class CRemoveAdsFragment extends PreferenceFragment implements IRemoveAdsContract.View
{
    public static final String TAG = "CRemoveAdsFragment";

    private IRemoveAdsContract.Presenter m_Presenter;

    /**
     * Static so newInstance can hand it over before the fragment exists; every instance shares the
     * last service passed in.
     */
    private static IInAppBillingService m_IapService;

    private Context m_Context;
    private CSharedPref m_SharedPref;

    /**
     * Parent screen, kept so the no-ads item can be removed from it in the pro variant.
     */
    private PreferenceScreen m_PsRemoveAdsPage;
    private PreferenceScreen m_PsNoAds;
    private PreferenceScreen m_PsDonation;
    private PreferenceScreen m_PsBigDonation;
    private PreferenceScreen m_PsHugeDonation;
    private PreferenceScreen m_PsSuperDonation;

    public static CRemoveAdsFragment newInstance(IInAppBillingService iapService)
    {
        m_IapService = iapService;
        return new CRemoveAdsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A failure while loading or wiring the preferences is caught here and shown as a toast
        // only when the stored show-toast flag is set.
        try
        {
            addPreferencesFromResource(R.xml.remove_ads);

            m_Context = getActivity().getApplicationContext();
            m_SharedPref = new CSharedPref(m_Context);

            // Initializes views.
            m_PsRemoveAdsPage = (PreferenceScreen) findPreference(getString(R.string.remove_ads_page_key));

            m_PsNoAds = (PreferenceScreen) findPreference(getString(R.string.no_ads_key));
            m_PsDonation = (PreferenceScreen) findPreference(getString(R.string.donation_key));
            m_PsBigDonation = (PreferenceScreen) findPreference(getString(R.string.big_donation_key));
            m_PsHugeDonation = (PreferenceScreen) findPreference(getString(R.string.huge_donation_key));
            m_PsSuperDonation = (PreferenceScreen) findPreference(getString(R.string.super_donation_key));

            // Set listener.
            m_PsNoAds.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    // In one variant the no-ads item opens the store page of the pro package
                    // through a market URI; in the other it buys remove_ads. Returning false
                    // leaves the click to the preference's default handling as well.
                    if (AppUtil.isLightManager(m_Context))
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dramevel.lightmanagerpro"));
                        startActivity(intent);
                    }
                    else if (AppUtil.isLightManager2(m_Context))
                    {
                        buyItem("remove_ads");
                    }

                    return false;
                }
            });

            // Each donation item buys its own product ID, and these IDs must match the ones
            // queried and matched in showRemoveAds.
            m_PsDonation.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    buyItem("donation");
                    return false;
                }
            });

            m_PsBigDonation.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    buyItem("big_donation");
                    return false;
                }
            });

            m_PsHugeDonation.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    buyItem("huge_donation");
                    return false;
                }
            });

            m_PsSuperDonation.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    buyItem("super_donation");
                    return false;
                }
            });
        }
        catch (Exception ex)
        {
            if (m_SharedPref.isShowToast())
                MessageUtil.showToast(m_Context, "CRemoveAdsFragment.onCreate(): " + ex.getMessage());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Set title for Light Manager and Light Manager 2.
        if (AppUtil.isLightManager(m_Context) || AppUtil.isLightManager2(m_Context))
        {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.no_ads_title);
        }
        else if (AppUtil.isLightManagerPro(m_Context))
        {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.donate);
        }

        // Reaches showRemoveAds through the presenter, so product details and owned items are
        // fetched again on every resume.
        m_Presenter.start();
    }

    @Override
    public void setPresenter(IRemoveAdsContract.Presenter presenter)
    {
        m_Presenter = presenter;
    }

    @Override
    public void showToast(String message)
    {
        Toast.makeText(m_Context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBar(String message)
    {
        // Needs the fragment's view to exist, so it works only while the screen is shown.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showPopup(String message)
    {
        AlertDialog ad = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int clicked)
                    {
                        dialog.dismiss();
                    }
                }).create();
        ad.show();
    }

    /**
     * Left empty; this view shows no loading state.
     */
    @Override
    public void showLoading(boolean loading)
    {

    }

    @Override
    public void showRemoveAds()
    {
        try
        {
            // Sets the no-ads item per variant before the store query: the pro variant removes it,
            // and the others get their own title and summary, which a returned remove_ads entry
            // then overwrites.
            if(AppUtil.isLightManager(m_Context))
            {
                m_PsNoAds.setTitle(getString(R.string.remove_ads_title));
                m_PsNoAds.setSummary(getString(R.string.remove_ads_summary));
            }
            else if (AppUtil.isLightManagerPro(m_Context))
            {
                m_PsRemoveAdsPage.removePreference(m_PsNoAds);
            }
            else if (AppUtil.isLightManager2(m_Context))
            {
                m_PsNoAds.setTitle(getString(R.string.no_ads_title));
                m_PsNoAds.setSummary(getString(R.string.no_ads_summary));
            }

            // Query in-app purchase.
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("remove_ads");
            skuList.add("donation");
            skuList.add("big_donation");
            skuList.add("huge_donation");
            skuList.add("super_donation");

            // The ITEM_ID_LIST and DETAILS_LIST keys follow the in-app billing API; the first
            // argument 3 is the API version and "inapp" selects one-time products.
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

            Bundle skuDetails = m_IapService.getSkuDetails(3, m_Context.getPackageName(), "inapp", querySkus);
            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

            for (String thisResponse : responseList)
            {
                JSONObject joProducts = new JSONObject(thisResponse);
                String sku = joProducts.getString("productId");
                String title = joProducts.getString("title");
                // The title ends with the app name in parentheses, which is cut off below.
                int index = title.indexOf("(");

                String desc = joProducts.getString("description");
                String price = joProducts.getString("price");

                // Each detail entry is matched by productId to its preference. The title is cut
                // before the space ahead of "(" and the price is appended: for "Donation (App)"
                // the index is 9, substring(0, 8) gives "Donation", shown as "Donation - $1.00".
                if  (sku.equals("remove_ads"))
                {
                    m_PsNoAds.setTitle(title.substring(0, index - 1) + " - " + price);
                    m_PsNoAds.setSummary(desc);
                }
                else if (sku.equals("donation"))
                {
                    m_PsDonation.setTitle(title.substring(0, index - 1) + " - " + price);
                    m_PsDonation.setSummary(desc);
                }
                else if (sku.equals("big_donation"))
                {
                    m_PsBigDonation.setTitle(title.substring(0, index - 1) + " - " + price);
                    m_PsBigDonation.setSummary(desc);
                }
                else if (sku.equals("huge_donation"))
                {
                    m_PsHugeDonation.setTitle(title.substring(0, index - 1) + " - " + price);
                    m_PsHugeDonation.setSummary(desc);
                }
                else if (sku.equals("super_donation"))
                {
                    m_PsSuperDonation.setTitle(title.substring(0, index - 1) + " - " + price);
                    m_PsSuperDonation.setSummary(desc);
                }
            }

            // Query all my purchases.
            Bundle ownedItems = m_IapService.getPurchases(3, m_Context.getPackageName(), "inapp", null);
            // Response code 0 means the query succeeded; any other code leaves every item enabled.
            final int nResponse = ownedItems.getInt("RESPONSE_CODE");
            if (nResponse == 0)
            {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                // Owning any item switches the action bar title to the donate text, replacing the
                // title onResume set.
                if (purchaseDataList.size() > 0)
                {
                    ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.donate);
                }

                // The two lists run in parallel, so index i gives the product ID of the i-th
                // purchase. Each owned item is disabled so it can't be clicked again, and
                // donations also show their thank-you summary.
                for (int i = 0; i < purchaseDataList.size(); i++)
                {
                    String sku = ownedSkus.get(i);

                    if (sku.equals("remove_ads"))
                    {
                        m_PsNoAds.setEnabled(false);
                    }
                    else if (sku.equals("donation"))
                    {
                        m_PsDonation.setEnabled(false);
                        m_PsDonation.setSummary(getString(R.string.donation_thank_summary));
                    }
                    else if (sku.equals("big_donation"))
                    {
                        m_PsBigDonation.setEnabled(false);
                        m_PsBigDonation.setSummary(getString(R.string.big_donation_thank_summary));
                    }
                    else if (sku.equals("huge_donation"))
                    {
                        m_PsHugeDonation.setEnabled(false);
                        m_PsHugeDonation.setSummary(getString(R.string.huge_donation_thank_summary));
                    }
                    else if (sku.equals("super_donation"))
                    {
                        m_PsSuperDonation.setEnabled(false);
                        m_PsSuperDonation.setSummary(getString(R.string.super_donation_thank_summary));
                    }
                }
            }
        }
        catch (Exception ex)
        {
            if (m_SharedPref.isShowToast())
                MessageUtil.showToast(m_Context, "CRemoveAdsFragment.showRemoveAds(): " + ex.getMessage());
        }
    }

    /**
     * Requests a buy intent for one product and launches the store's purchase flow with request
     * code 1001; the result goes to the activity's onActivityResult, not this fragment. A nonzero
     * response code, a RemoteException or a failure to send the intent all end in the same toast:
     * the no-ads failure text for remove_ads and the donation failure text otherwise.
     */
    private void buyItem(String sku)
    {
        try
        {
            Bundle bundle = m_IapService.getBuyIntent(3, m_Context.getPackageName(), sku, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
            int response = bundle.getInt("RESPONSE_CODE");
            if (response != 0)
            {
                if (sku.equals("remove_ads"))
                {
                    String message = getString(R.string.no_ads_purchase_fail);
                    showToast(message);
                }
                else
                {
                    String message = getString(R.string.donation_fail);
                    showToast(message);
                }
            }
            else
            {
                PendingIntent pendingIntent = (PendingIntent) bundle.getParcelable("BUY_INTENT");
                // The three zeros are flagsMask, flagsValues and extraFlags, so no intent flags
                // are changed.
                getActivity().startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
            }
        }
        catch (RemoteException e)
        {
            if (sku.equals("remove_ads"))
            {
                String message = getString(R.string.no_ads_purchase_fail);
                showToast(message);
            }
            else
            {
                String message = getString(R.string.donation_fail);
                showToast(message);
            }
        }
        catch (IntentSender.SendIntentException e)
        {
            if (sku.equals("remove_ads"))
            {
                String message = getString(R.string.no_ads_purchase_fail);
                showToast(message);
            }
            else
            {
                String message = getString(R.string.donation_fail);
                showToast(message);
            }
        }
    }
}
