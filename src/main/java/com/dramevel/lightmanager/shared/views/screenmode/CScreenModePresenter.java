/*
 * Presenter whose start asks the view to show the screen with bInitialize true. The constructor
 * registers it with the view.
 */
package com.dramevel.lightmanager.shared.views.screenmode;

public class CScreenModePresenter implements IScreenModeContract.Presenter {

    private IScreenModeContract.View m_View;

    public CScreenModePresenter(IScreenModeContract.View view) {
        m_View = view;
        m_View.setPresenter(this);
    }

    @Override
    public void start() {
        m_View.showScreen(true);
    }
}
