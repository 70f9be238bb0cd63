// Stand-in for the Android support library's v7 ActionBar (not served by any registry here):
// hands on to the framework's android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar m_ActionBar;

    ActionBar(android.app.ActionBar actionBar) {
        m_ActionBar = actionBar;
    }

    android.app.ActionBar getFrameworkActionBar() {
        return m_ActionBar;
    }

    public void setTitle(CharSequence title) {
        m_ActionBar.setTitle(title);
    }

    public void setTitle(int resId) {
        m_ActionBar.setTitle(resId);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        m_ActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
