/*
 * Contract pairing the settings view with its presenter: the view shows settings, toasts and a
 * loading state, while the presenter reports its EApplication and package name and starts or
 * cancels test alerts.
 */
package com.dramevel.lightmanager.shared.views.setting;

import android.content.Context;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface ISettingContract {
    interface View extends IBaseView<Presenter> {
        void showSetting();
        void showToast(String message);
        void showLoading(boolean show);
    }

    interface Presenter extends IBasePresenter {
        void loadSetting();
        void testAlert(Context context);
        void cancelAlert(Context context);
        EApplication getApplication();
        String getPackageName();
    }
}
