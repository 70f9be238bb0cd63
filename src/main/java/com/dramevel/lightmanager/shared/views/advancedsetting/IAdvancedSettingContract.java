/*
 * Declares the view and presenter pair for the advanced setting page. The presenter loads the
 * settings. The view shows them and reports status through toasts, snackbars, popups and a loading
 * state.
 */
package com.dramevel.lightmanager.shared.views.advancedsetting;

import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public class IAdvancedSettingContract
{
    public interface View extends IBaseView<Presenter>
    {
        void showToast(String message);
        void showSnackBar(String message);
        void showPopup(String message);
        void showLoading(boolean loading);
        void showAdvancedSetting();
    }

    interface Presenter extends IBasePresenter
    {
        void loadAdvancedSetting();
    }
}
