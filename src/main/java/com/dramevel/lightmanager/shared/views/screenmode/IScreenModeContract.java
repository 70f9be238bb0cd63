/*
 * View and presenter pair for screen mode. The view shows the screen, optionally initialising it,
 * and finishes it, optionally at once. The presenter adds nothing of its own.
 */
package com.dramevel.lightmanager.shared.views.screenmode;

import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public interface IScreenModeContract {

    interface View extends IBaseView<Presenter> {

        void showScreen(boolean bInitialize);

        void finishScreen(boolean bCloseImmediately);
    }

    interface Presenter extends IBasePresenter {
    }
}
