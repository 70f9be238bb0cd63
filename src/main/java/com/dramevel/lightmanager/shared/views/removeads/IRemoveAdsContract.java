/*
 * Declares what the remove-ads view offers its presenter: toast, snackbar and popup messages, a
 * loading flag and a full redraw. The presenter adds only loadRemoveAds to the shared base.
 */
package com.dramevel.lightmanager.shared.views.removeads;

import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public class IRemoveAdsContract
{
    public interface View extends IBaseView<Presenter>
    {
        void showToast(String message);
        void showSnackBar(String message);
        void showPopup(String message);
        void showLoading(boolean loading);
        void showRemoveAds();
    }

    interface Presenter extends IBasePresenter
    {
        void loadRemoveAds();
    }
}
