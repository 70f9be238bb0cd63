/*
 * Binds itself to the view on construction and, when started, only asks the view to rebuild its
 * page.
 */
package com.dramevel.lightmanager.shared.views.wakescreen;

public class CWakeScreenPresenter implements IWakeScreenContract.Presenter {
    private IWakeScreenContract.View m_View;

    public CWakeScreenPresenter(IWakeScreenContract.View view) {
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
