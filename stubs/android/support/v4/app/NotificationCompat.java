// Stand-in for the Android support library's NotificationCompat (not served by any registry here):
// hands on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationCompat {
    public static final int VISIBILITY_SECRET = Notification.VISIBILITY_SECRET;

    public static class Builder {
        private final Notification.Builder m_Builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            m_Builder = new Notification.Builder(context);
        }

        /**
         * Unlike the library, which checks the platform release and ignores the channel where
         * channels don't exist, this calls the framework constructor directly, which throws on
         * releases that lack it.
         */
        public Builder(Context context, String channelId) {
            m_Builder = new Notification.Builder(context, channelId);
        }

        public Builder setAutoCancel(boolean autoCancel) {
            m_Builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            m_Builder.setOngoing(ongoing);
            return this;
        }

        /**
         * Likewise, this, setColor and setChannelId call the framework without the release check
         * that the library's builder makes.
         */
        public Builder setVisibility(int visibility) {
            m_Builder.setVisibility(visibility);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setPriority(int priority) {
            m_Builder.setPriority(priority);
            return this;
        }

        public Builder setShowWhen(boolean show) {
            m_Builder.setShowWhen(show);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            m_Builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            m_Builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            m_Builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            m_Builder.setContentText(text);
            return this;
        }

        public Builder setSubText(CharSequence text) {
            m_Builder.setSubText(text);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setContentInfo(CharSequence info) {
            m_Builder.setContentInfo(info);
            return this;
        }

        public Builder setNumber(int number) {
            m_Builder.setNumber(number);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setContent(RemoteViews views) {
            m_Builder.setContent(views);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            m_Builder.setContentIntent(intent);
            return this;
        }

        public Builder setColor(int argb) {
            m_Builder.setColor(argb);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            m_Builder.setSound(sound);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setVibrate(long[] pattern) {
            m_Builder.setVibrate(pattern);
            return this;
        }

        public Builder setChannelId(String channelId) {
            m_Builder.setChannelId(channelId);
            return this;
        }

        public Notification build() {
            return m_Builder.build();
        }
    }
}
