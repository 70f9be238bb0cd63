/*
 * Decides on each start whether the ads fragment shows a banner. It removes the banner when ads
 * are switched off or the app is Light Manager Pro, and loads it otherwise.
 */
package com.dramevel.lightmanager.shared.views.ads;

import android.app.Activity;

import com.dramevel.lightmanager.shared.utils.AppUtil;

public class CAdsPresenter
{
    private CAdsFragment m_Fragment;
    /**
     * Ads are shown by default until isRemoveAds(true) is called.
     */
    private boolean m_IsRemoveAds = false;

    public CAdsPresenter(CAdsFragment fragment)
    {
        m_Fragment = fragment;
        m_Fragment.setPresenter(this);
    }

    public void start()
    {
        Activity activity = m_Fragment.getActivity();
        // Light Manager Pro has no ads
        if (m_IsRemoveAds || (activity != null && AppUtil.isLightManagerPro(activity)))
        {
            m_Fragment.destroyAds();
            m_Fragment.adjustAdsHeight(false);
        }
        else
        {
            m_Fragment.loadAds();
            m_Fragment.adjustAdsHeight(true);
        }
    }

    public boolean isRemoveAds()
    {
        return m_IsRemoveAds;
    }

    /**
     * Only stores the flag; it changes the banner at the next start(), which the fragment calls on
     * resume.
     */
    public void isRemoveAds(boolean isRemoveAds)
    {
        m_IsRemoveAds = isRemoveAds;
    }
}
