/*
 * Pairs a view, which can show loading, the page or a setting for an EApplication value, with a
 * presenter whose loadPage leads to the page being shown.
 */
package com.dramevel.lightmanager.shared.views.systemstatus;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface ISystemStatusContract 
{	
	interface View extends IBaseView<ISystemStatusContract.Presenter>
	{
		void showLoading(boolean show);
		void showPage();
		void startSetting(EApplication eApplication);
	}

	interface Presenter extends IBasePresenter
	{
		void loadPage();
	}
}
