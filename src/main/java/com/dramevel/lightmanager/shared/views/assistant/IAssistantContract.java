/*
 * Declares the presenter and view interfaces for the assistant screen. The presenter sets up the
 * assistant against an activity, loads the page, posts questions with a translation flag, and
 * holds waiting and auto-translate flags. The view shows loading, connecting and typing states,
 * appends conversation entries, scrolls and clears input.
 */
package com.dramevel.lightmanager.shared.views.assistant;

import android.app.Activity;

import com.dramevel.lightmanager.shared.mvp.IBasePresenter;
import com.dramevel.lightmanager.shared.mvp.IBaseView;

public class IAssistantContract {

    interface Presenter extends IBasePresenter {

        void loadPage();

        void setupAssistant(Activity p_Activity);

        void postQuestion(String p_sQuestion, boolean p_bTransalteToggle);

        boolean isWaiting();

        void setIsWaiting(boolean isWaiting);

        void setAutoTranslate(boolean _isAutoTranslate);

        boolean isAutoTranslate();
    }

    public interface View extends IBaseView<Presenter> {

        void showLoading(boolean show);

        void showPage();

        void showConnecting(boolean show);

        void addConversation(CConversation p_Conversation);

        void showTyping(boolean _bShow);

        void scrollToBottom(boolean _bShow);

        void clearInput();

    }
}
