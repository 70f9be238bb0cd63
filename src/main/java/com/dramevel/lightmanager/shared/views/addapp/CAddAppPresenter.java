/*
 * Drives the add-application view: on start it shows and then hides the loading panel, then has
 * the view build its list in the same call.
 */
package com.dramevel.lightmanager.shared.views.addapp;

public class CAddAppPresenter implements IAddAppContract.Presenter {

    private IAddAppContract.View m_View;

    /**
     * Registers with the view here, so the view has its presenter before it resumes.
     */
    public CAddAppPresenter(IAddAppContract.View view) {
        m_View = view;
        m_View.setPresenter(this);
    }

    @Override
    public void start() {
        loadAppList();
    }

    @Override
    public void loadAppList() {
        m_View.showLoading(true);
        m_View.showLoading(false);
        m_View.showAppList();
    }
}
