/*
 * Contract between the application page's view and presenter. The presenter only loads the page.
 * The view shows the page and a loading state, and starts either the setting for one application
 * and package or the add-app screen.
 */
package com.dramevel.lightmanager.shared.views.application;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface IApplicationContract {

    interface Presenter extends IBasePresenter {
        void loadPage();
    }

    interface View extends IBaseView<Presenter> {

        void showLoading(boolean show);

        void showPage();

        void startSetting(EApplication p_Application, String p_PackageName);

        void startAddApp();
    }
}
