/*
 * Presenter for the notice banner: the constructor registers it with the view, and start forwards
 * to loadNotice, which asks the view to redraw.
 */
package com.dramevel.lightmanager.shared.views.notice;

public class CNoticePresenter implements INoticeContract.Presenter
{
    private INoticeContract.View m_View;

    public CNoticePresenter(INoticeContract.View view)
    {
        m_View = view;
        m_View.setPresenter(this);
    }

    @Override
    public void start()
    {
        loadNotice();
    }

    @Override
    public void loadNotice()
    {
        m_View.showNotice();
    }
}
