/*
 * Presenter for the system status page: it registers itself with its view, then start shows the
 * page through loadPage.
 */
package com.dramevel.lightmanager.shared.views.systemstatus;

public class CSystemStatusPresenter implements ISystemStatusContract.Presenter
{
	private ISystemStatusContract.View m_View;
	
	public CSystemStatusPresenter(ISystemStatusContract.View view)
	{
		m_View = view;
		// A null view fails here with an exception.
		m_View.setPresenter(this);
	}
	
	@Override
	public void start() 
	{
		loadPage();
	}

	@Override
	public void loadPage() 
	{
		m_View.showPage();
	}
}
