package com.dramevel.lightmanager.shared.data;

/**
 * An application the user added to the list: its name, package, the time it was added
 * (the lists are sorted by it) and whether its notifications wake the screen.
 */
public class CAddAppData {

    private String m_AppName = "";
    private String m_PackageName = "";
    private long m_AddedTime = 0;
    private boolean m_WakeScreen = false;

    public CAddAppData() {
    }

    public String getAppName() {
        return m_AppName;
    }

    public void setAppName(String appName) {
        m_AppName = appName;
    }

    public String getPackageName() {
        return m_PackageName;
    }

    public void setPackageName(String packageName) {
        m_PackageName = packageName;
    }

    public long getAddedTime() {
        return m_AddedTime;
    }

    public void setAddedTime(long addedTime) {
        m_AddedTime = addedTime;
    }

    public boolean isWakeScreenEnabled() {
        return m_WakeScreen;
    }

    public void setWakeScreen(boolean wakeScreen) {
        m_WakeScreen = wakeScreen;
    }
}
