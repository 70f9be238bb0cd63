// Stand-in for the Android support library's GravityCompat (not served by any registry here):
// the framework's android.view.Gravity values.
package android.support.v4.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;

    private GravityCompat() {
    }
}
