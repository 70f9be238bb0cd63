/*
 * Declares the paired view and presenter interfaces for the network-connection screen; the view is
 * typed by this contract's Presenter, and the presenter adds a single page-loading call to its
 * base.
 */
package com.dramevel.lightmanager.shared.views.networkconnection;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface INetworkConnectionContract {

    interface View extends IBaseView<Presenter> {

        void showLoading(boolean show);

        void showPage();

        void startSetting(EApplication application);
    }

    interface Presenter extends IBasePresenter {

        void loadPage();
    }
}
