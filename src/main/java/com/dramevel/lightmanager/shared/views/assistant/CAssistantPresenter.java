/*
 * Runs the assistant conversation between the fragment and a chat backend. setupAssistant creates
 * and connects the backend once, and the connecting bar shows until onConnected, which also posts
 * a non-empty greeting. postQuestion shows the user's question, sets the waiting flag and asks the
 * backend. onReply clears the flag and shows the answer with its link. Because postQuestion
 * refuses while waiting, one question is in flight at a time.
 */
package com.dramevel.lightmanager.shared.views.assistant;

import android.app.Activity;

import com.dramevel.lightmanager.chat.ChatBackendStandIn;

import java.util.Locale;

public class CAssistantPresenter implements IAssistantContract.Presenter {

    private IAssistantContract.View m_View;
    private ChatBackendStandIn m_ChatBackend = null;
    private boolean m_IsWaiting = false;
    private boolean m_IsAutoTranslate = false;

    public CAssistantPresenter(IAssistantContract.View view) {
        m_View = view;
        m_View.setPresenter(this);
    }

    @Override
    public void start() {
        loadPage();
    }

    @Override
    public void loadPage() {
        m_View.showLoading(false);
        m_View.showPage();
        m_View.showTyping(m_IsWaiting);
    }

    @Override
    public void setupAssistant(Activity p_Activity) {
        // Returns when a backend already exists, so the repeated calls from each onActivityCreated
        // do not create a second connection.
        if (m_ChatBackend != null)
            return;

        m_View.showConnecting(true);
        m_ChatBackend = new ChatBackendStandIn(new ChatBackendStandIn.Listener() {
            @Override
            public void onConnected(String greeting) {
                m_View.showConnecting(false);
                if (greeting != null && greeting.length() > 0) {
                    m_View.addConversation(new CConversation(greeting, "", true));
                    m_View.scrollToBottom(true);
                }
            }

            @Override
            public void onReply(String message, String link) {
                setIsWaiting(false);
                m_View.showTyping(false);
                m_View.addConversation(new CConversation(message, link, true));
                m_View.scrollToBottom(true);
            }
        });
        m_ChatBackend.connect();
    }

    @Override
    public void postQuestion(String p_sQuestion, boolean p_bTransalteToggle) {
        if (p_sQuestion == null)
            return;
        String question = p_sQuestion.trim();
        if (question.length() == 0 || isWaiting() || m_ChatBackend == null)
            return;

        m_View.addConversation(new CConversation(question, "", false));
        m_View.clearInput();
        // Waiting is set before ask, so a reply delivered during ask clears it instead of having
        // it set again afterwards.
        setIsWaiting(true);
        m_View.showTyping(true);
        m_View.scrollToBottom(true);

        // With translation on, passes the device locale as a BCP 47 tag such as en-US; otherwise
        // it passes null.
        String languageTag = p_bTransalteToggle ? Locale.getDefault().toLanguageTag() : null;
        m_ChatBackend.ask(question, languageTag);
    }

    @Override
    public boolean isWaiting() {
        return m_IsWaiting;
    }

    @Override
    public void setIsWaiting(boolean isWaiting) {
        m_IsWaiting = isWaiting;
    }

    @Override
    public void setAutoTranslate(boolean _isAutoTranslate) {
        m_IsAutoTranslate = _isAutoTranslate;
    }

    @Override
    public boolean isAutoTranslate() {
        return m_IsAutoTranslate;
    }
}
