/*
 * Pairs the notice view and presenter: the view adds showNotice and the presenter adds loadNotice
 * to the shared base interfaces.
 */
package com.dramevel.lightmanager.shared.views.notice;

import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface INoticeContract
{
    interface View extends IBaseView<Presenter>
    {
        void showNotice();
    }

    interface Presenter extends IBasePresenter
    {
        void loadNotice();
    }
}
