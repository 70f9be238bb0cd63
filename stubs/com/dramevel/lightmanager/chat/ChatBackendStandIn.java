/*
 * Stands in for the assistant's chat backend: the remote conversational service that answers the questions asked in
 * the Assistant page (views.assistant.CAssistantPresenter). That service can't be had here, so this plain stand-in
 * answers every question itself, on the main looper as the real service's client would, with a short reply that
 * points to the FAQ, or to the support community when the question asks for support.
 */
package com.dramevel.lightmanager.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class ChatBackendStandIn {

    public static final String FAQ_LINK = "https://faq.example/document/edit";
    public static final String SUPPORT_LINK = "https://support.example/community";

    /** What the backend reports back, always on the main looper. */
    public interface Listener {
        void onConnected(String greeting);

        void onReply(String message, String link);
    }

    private final Handler m_Handler = new Handler(Looper.getMainLooper());
    private final Listener m_Listener;
    private boolean m_Connected = false;

    public ChatBackendStandIn(Listener listener) {
        m_Listener = listener;
    }

    public boolean isConnected() {
        return m_Connected;
    }

    public void connect() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                m_Connected = true;
                m_Listener.onConnected("Hi! Ask me anything about Light Manager.");
            }
        });
    }

    /**
     * Asks a question; the reply comes back through the listener.
     *
     * @param question    the user's question
     * @param languageTag the language to answer in, or null for the question's own language (the stand-in answers in
     *                    English either way)
     */
    public void ask(final String question, final String languageTag) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (!m_Connected)
                    return;
                String q = (question == null) ? "" : question.toLowerCase(Locale.ROOT);
                if (q.contains("support") || q.contains("contact") || q.contains("help") || q.contains("bug")) {
                    m_Listener.onReply("You can reach the developer and other users on the support community.",
                            SUPPORT_LINK);
                } else {
                    m_Listener.onReply("The FAQ answers most questions about Light Manager's settings and LED.",
                            FAQ_LINK);
                }
            }
        });
    }
}
