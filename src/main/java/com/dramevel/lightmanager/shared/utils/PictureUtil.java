package com.dramevel.lightmanager.shared.utils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;

/**
 * PictureUtil.java: conversions of drawables and notification icons to bitmaps
 */
public class PictureUtil {
    private static final String TAG = "PictureUtil";

    /**
     * @return the drawable as a bitmap of its intrinsic size (1x1 when it has none), null for a null drawable
     */
    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null)
                return bitmap;
        }

        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // draw at the bitmap's size, then give the drawable its own bounds back
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);

        return bitmap;
    }

    /**
     * @return the large icon of the notification, else the icon of the app that posted it; null if neither can be had
     */
    @SuppressWarnings("deprecation")
    public static Bitmap extractIconFromNotification(Context context, StatusBarNotification sbn) {
        if (context == null || sbn == null)
            return null;

        Bitmap icon = null;

        try {
            Notification notification = sbn.getNotification();

            if (notification != null) {
                // 1. the large icon
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Icon largeIcon = notification.getLargeIcon();
                    if (largeIcon != null)
                        icon = convertDrawableToBitmap(largeIcon.loadDrawable(context));
                }

                if (icon == null && notification.extras != null) {
                    Object extraLargeIcon = notification.extras.get(Notification.EXTRA_LARGE_ICON);
                    if (extraLargeIcon instanceof Bitmap)
                        icon = (Bitmap) extraLargeIcon;
                    else if (extraLargeIcon instanceof Icon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        icon = convertDrawableToBitmap(((Icon) extraLargeIcon).loadDrawable(context));
                }

                if (icon == null && notification.largeIcon != null)
                    icon = notification.largeIcon;
            }
        } catch (Exception e) {
            Log.d(TAG, ".extractIconFromNotification(): large icon: " + e.getMessage());
            icon = null;
        }

        if (icon == null) {
            // 2. the icon of the app that posted the notification
            try {
                icon = convertDrawableToBitmap(context.getPackageManager().getApplicationIcon(sbn.getPackageName()));
            } catch (Exception e) {
                Log.d(TAG, ".extractIconFromNotification(): app icon: " + e.getMessage());
                icon = null;
            }
        }

        return icon;
    }
}
