package com.dramevel.lightmanager.shared.views.assistant;

/**
 * One chat bubble: a question of the user (right) or an answer of the assistant (left), with an optional link.
 */
public class CConversation {

    private String m_Message;
    private String m_Link;
    private boolean m_IsDigitalAssistant;

    public CConversation(String p_Message, String p_Link, boolean p_IsDigitalAssistant) {
        m_Message = (p_Message == null) ? "" : p_Message;
        m_Link = (p_Link == null) ? "" : p_Link;
        m_IsDigitalAssistant = p_IsDigitalAssistant;
    }

    public String getMessage() {
        return m_Message;
    }

    public String getLink() {
        return m_Link;
    }

    public boolean isDigitalAssistant() {
        return m_IsDigitalAssistant;
    }
}
