/*
 * Presenter for the remove-ads screen: constructing it registers it with the view, and start
 * forwards to loadRemoveAds, which has the view query the store and redraw.
 */
package com.dramevel.lightmanager.shared.views.removeads;

public class CRemoveAdsPresenter implements IRemoveAdsContract.Presenter
{
    private IRemoveAdsContract.View m_View;

    public CRemoveAdsPresenter(IRemoveAdsContract.View view)
    {
        m_View = view;
        m_View.setPresenter(this);
    }

    @Override
    public void start()
    {
        loadRemoveAds();
    }

    @Override
    public void loadRemoveAds()
    {
        m_View.showRemoveAds();
    }
}
