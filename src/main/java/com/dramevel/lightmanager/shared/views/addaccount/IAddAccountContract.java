/*
 * Contract pairing the add-account view and presenter: the view shows messages, a loading state
 * and the account list, and the presenter adds loadAccountList to the inherited start.
 */
package com.dramevel.lightmanager.shared.views.addaccount;

import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface IAddAccountContract {

    interface View extends IBaseView<Presenter> {

        void showToast(String s);

        void showSnackBar(String s);

        void showLoading(boolean isLoading);

        void showAccountList();
    }

    interface Presenter extends IBasePresenter {
        void loadAccountList();
    }
}
