/*
 * Battery screen presenter: the constructor registers it with its view, and start goes through
 * loadPage to the view's showPage.
 */
package com.dramevel.lightmanager.shared.views.battery;

public class CBatteryPresenter implements IBatteryContract.Presenter {

    private IBatteryContract.View m_View;

    public CBatteryPresenter(IBatteryContract.View view) {
        m_View = view;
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
