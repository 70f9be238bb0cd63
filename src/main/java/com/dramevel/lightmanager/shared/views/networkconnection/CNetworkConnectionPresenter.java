/*
 * Presenter that wires itself to its view when constructed; start() simply calls loadPage(), which
 * asks the view to show its page.
 */
package com.dramevel.lightmanager.shared.views.networkconnection;

public class CNetworkConnectionPresenter implements INetworkConnectionContract.Presenter {

    private INetworkConnectionContract.View m_View;

    public CNetworkConnectionPresenter(INetworkConnectionContract.View view) {
        m_View = view;

        // Registers this presenter with the view so the view can call back into it.
        m_View.setPresenter(this);
    }

    @Override
    public void start() {
        loadPage();
    }

    @Override
    public void loadPage() {
        m_View.showPage();
    }
}
