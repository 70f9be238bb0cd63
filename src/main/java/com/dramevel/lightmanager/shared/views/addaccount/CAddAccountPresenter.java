/*
 * Presenter for the add-account screen: its constructor registers itself on the view, and start
 * shows and then hides the loader before asking the view to list the accounts.
 */
package com.dramevel.lightmanager.shared.views.addaccount;

public class CAddAccountPresenter implements IAddAccountContract.Presenter {

    private IAddAccountContract.View m_View;

    public CAddAccountPresenter(IAddAccountContract.View view) {
        m_View = view;
        m_View.setPresenter(this);
    }

    @Override
    public void start() {
        loadAccountList();
    }

    @Override
    public void loadAccountList() {
        m_View.showLoading(true);
        m_View.showLoading(false);
        m_View.showAccountList();
    }
}
