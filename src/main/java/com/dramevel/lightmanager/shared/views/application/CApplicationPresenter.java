/*
 * Presenter that registers itself with its view on construction. On start it just asks the view,
 * through loadPage, to show the page.
 */
package com.dramevel.lightmanager.shared.views.application;

public class CApplicationPresenter implements IApplicationContract.Presenter {

    private IApplicationContract.View m_View;

    public CApplicationPresenter(IApplicationContract.View view) {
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
