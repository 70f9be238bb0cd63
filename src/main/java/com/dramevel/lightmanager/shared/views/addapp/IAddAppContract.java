/*
 * Pairs the add-application view with its presenter. The presenter calls showLoading and
 * showAppList on the view, and the view calls the presenter's start on resume.
 */
package com.dramevel.lightmanager.shared.views.addapp;

import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface IAddAppContract {

    interface View extends IBaseView<Presenter> {

        void showToast(String s);

        void showLoading(boolean isLoading);

        void showAppList();
    }

    interface Presenter extends IBasePresenter {
        void loadAppList();
    }
}
