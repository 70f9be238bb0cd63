/*
 * Holds a banner ad in a frame created in code. The frame starts hidden, and each resume lets the
 * paired presenter decide between loading the banner and removing it. adjustAdsHeight then shows
 * or hides the frame and sizes its parent container to the banner's height or to zero.
 * onDestroyView releases the banner and drops the frame, and the null checks then make later calls
 * do nothing.
 */
package com.dramevel.lightmanager.shared.views.ads;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dramevel.lightmanager.ads.AdNetworkStandIn;

public class CAdsFragment extends Fragment
{
    public static final String TAG = "CAdsFragment";

    private CAdsPresenter m_Presenter;

    private FrameLayout m_FlAds;
    private View m_AdView;

    public static CAdsFragment newInstance()
    {
        return new CAdsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        m_FlAds = new FrameLayout(getActivity());
        m_FlAds.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until adjustAdsHeight(true) finds a banner, so a page without ads takes no space.
        m_FlAds.setVisibility(View.GONE);

        return m_FlAds;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Without a presenter the frame stays hidden and no banner is created.
        if (m_Presenter != null)
            m_Presenter.start();
    }

    @Override
    public void onDestroyView()
    {
        // The banner is released before the frame is dropped, so no banner is left behind when the
        // view is recreated.
        destroyAds();
        m_FlAds = null;
        super.onDestroyView();
    }

    public void setPresenter(CAdsPresenter presenter)
    {
        m_Presenter = presenter;
    }

    // Shows the banner in the frame, once
    void loadAds()
    {
        // Returns without a banner when there is no view or activity, and keeps the existing
        // banner so repeated resumes do not add another.
        if (m_FlAds == null || getActivity() == null || m_AdView != null)
            return;

        m_AdView = AdNetworkStandIn.createBanner(getActivity());
        m_FlAds.addView(m_AdView);
    }

    public void destroyAds()
    {
        if (m_AdView != null)
        {
            AdNetworkStandIn.destroyBanner(m_AdView);
            m_AdView = null;
        }
    }

    public void adjustAdsHeight(boolean show)
    {
        if (m_FlAds == null)
            return;

        // Visible only when a banner exists. For example, show=true after loadAds returned early
        // still hides the frame and sets the parent container's height to 0.
        boolean visible = show && m_AdView != null;
        m_FlAds.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The activity's ads frame takes the banner's height, or none
        if (m_FlAds.getParent() instanceof ViewGroup)
        {
            ViewGroup vgContainer = (ViewGroup) m_FlAds.getParent();
            ViewGroup.LayoutParams lp = vgContainer.getLayoutParams();
            if (lp != null)
            {
                lp.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                vgContainer.setLayoutParams(lp);
            }
        }
    }
}
