// Stand-in for the Android support library's GestureDetectorCompat (not served by any registry here):
// hands on to android.view.GestureDetector.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorCompat {
    private final GestureDetector m_Detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        m_Detector = new GestureDetector(context, listener);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        m_Detector.setOnDoubleTapListener(listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return m_Detector.onTouchEvent(event);
    }
}
