// Stand-in for the Android design library's Snackbar (not served by any registry here): a short message shown at
// the bottom of the view's window content (the nearest content FrameLayout) and taken away after its duration.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final FrameLayout m_Parent;
    private final TextView m_View;
    private final int m_Duration;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        m_Parent = parent;
        m_Duration = duration;
        m_View = new TextView(parent.getContext());
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        m_View.setPadding(padding, padding, padding, padding);
        m_View.setBackgroundColor(0xFF323232);
        m_View.setTextColor(Color.WHITE);
        m_View.setText(text);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    /**
     * Unlike the library, which takes the first CoordinatorLayout it meets, this stub considers
     * only FrameLayouts and prefers the content one.
     */
    private static FrameLayout findParent(View view) {
        FrameLayout fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (FrameLayout) view;
                }
                fallback = (FrameLayout) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    public View getView() {
        return m_View;
    }

    /**
     * Unlike the library, this shows at once with no queue or animation, so several snackbars can
     * be on screen together.
     */
    public void show() {
        if (m_View.getParent() == null) {
            m_Parent.addView(m_View, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (m_Duration != LENGTH_INDEFINITE) {
            int millis = m_Duration == LENGTH_SHORT ? 1500 : m_Duration == LENGTH_LONG ? 2750 : m_Duration;
            m_View.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, millis);
        }
    }

    public void dismiss() {
        m_Parent.removeView(m_View);
    }
}
