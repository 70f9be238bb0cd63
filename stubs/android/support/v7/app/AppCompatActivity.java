// Stand-in for the Android support library's AppCompatActivity (not served by any registry here):
// an android.app.Activity whose support action bar is the framework's (Activity.setActionBar/getActionBar).
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    private ActionBar m_SupportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        m_SupportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        if (m_SupportActionBar == null || m_SupportActionBar.getFrameworkActionBar() != actionBar) {
            m_SupportActionBar = new ActionBar(actionBar);
        }
        return m_SupportActionBar;
    }
}
