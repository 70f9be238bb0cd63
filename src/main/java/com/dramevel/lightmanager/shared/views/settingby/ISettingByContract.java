package com.dramevel.lightmanager.shared.views.settingby;

import android.content.Context;

import com.dramevel.lightmanager.shared.constants.EApplication;
import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

/**
 * MVP Setting used on Setting Presenter-View Contract
 *
 */
public interface ISettingByContract {

    /**
     * view define UI on Presenter
     */
    interface View extends IBaseView<Presenter> {

        /**
         * show loading
         */
        void showLoading(boolean isLoading);

        /**
         * show toast
         */
        void showToast(String message);

        /**
         * show snack bar
         */
        void showSnackBar(String message);

        /**
         * show setting
         */
        void showSetting();
    }

    /**
     * presenter define action of Setting
     */
    interface Presenter extends IBasePresenter {

        /**
         * load data
         */
        void loadSetting();

        /**
         * test alert
         * @param context context
         */
        void testAlert(Context context);

        /**
         * cancel led
         * @param context context
         */
        void cancelLed(Context context);

        /**
         * get application
         * @return application
         */
        EApplication getApplication();

        /**
         * get package name
         * @return package name
         */
        String getPackageName();

        /**
         * get key name
         * @return key name
         */
        String getKeyName();

        /**
         * set key name
         * @param keyName key name
         */
        void setKeyName(String keyName);
    }
}
