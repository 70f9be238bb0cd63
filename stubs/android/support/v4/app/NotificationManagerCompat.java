// Stand-in for the Android support library's NotificationManagerCompat (not served by any registry here):
// hands on to android.app.NotificationManager.
package android.support.v4.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    private final NotificationManager m_NotificationManager;

    private NotificationManagerCompat(Context context) {
        m_NotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        return m_NotificationManager.areNotificationsEnabled();
    }
}
