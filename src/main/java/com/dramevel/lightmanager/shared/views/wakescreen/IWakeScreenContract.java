/*
 * Pairs the two roles of the wake-screen page: the presenter's loadPage leads to the view's
 * showPage, which builds the switch list.
 */
package com.dramevel.lightmanager.shared.views.wakescreen;

import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface IWakeScreenContract {
    interface Presenter extends IBasePresenter {
        void loadPage();
    }

    interface View extends IBaseView<Presenter> {
        void showToast(String msg);
        void showSnackBar(String msg);
        void showLoading(boolean active);
        void showPage();
    }
}
