// Stand-in for the Android support library's ActionBarDrawerToggle (not served by any registry here): a
// DrawerLayout listener that puts a drawer ("hamburger") icon on the framework Toolbar and toggles the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout m_Drawer;
    private final Toolbar m_Toolbar;
    private final int m_OpenDescRes;
    private final int m_CloseDescRes;
    private final Drawable m_Icon;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        m_Drawer = drawerLayout;
        m_Toolbar = toolbar;
        m_OpenDescRes = openDrawerContentDescRes;
        m_CloseDescRes = closeDrawerContentDescRes;
        TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
        int color = a.getColor(0, 0xFFFFFFFF);
        a.recycle();
        // The library uses an arrow drawable that morphs from bars to an arrow as the drawer
        // opens; this icon always shows three bars.
        m_Icon = new MenuIcon(color, activity.getResources().getDisplayMetrics().density);
        // The library toggles on a navigation tap only while its drawer indicator is enabled; this
        // stub always toggles.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void toggle() {
        if (m_Drawer.isDrawerOpen(GravityCompat.START)) {
            m_Drawer.closeDrawer(GravityCompat.START);
        } else {
            m_Drawer.openDrawer(GravityCompat.START);
        }
    }

    public void syncState() {
        m_Toolbar.setNavigationIcon(m_Icon);
        m_Toolbar.setNavigationContentDescription(
                m_Drawer.isDrawerOpen(GravityCompat.START) ? m_CloseDescRes : m_OpenDescRes);
    }

    /**
     * The library moves its arrow icon with the slide offset here; this stub ignores the offset.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        m_Toolbar.setNavigationContentDescription(m_CloseDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        m_Toolbar.setNavigationContentDescription(m_OpenDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    // Three bars, 24dp square, as the support library's drawer-arrow icon shows when closed.
    private static final class MenuIcon extends Drawable {
        private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int m_Size;

        MenuIcon(int color, float density) {
            m_Paint.setColor(color);
            m_Size = Math.round(24 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            float unit = m_Size / 24f;
            float left = getBounds().left + 3 * unit;
            float right = getBounds().left + 21 * unit;
            for (int i = 0; i < 3; i++) {
                float top = getBounds().top + (6 + 5 * i) * unit;
                canvas.drawRect(left, top, right, top + 2 * unit, m_Paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return m_Size;
        }

        @Override
        public int getIntrinsicHeight() {
            return m_Size;
        }

        @Override
        public void setAlpha(int alpha) {
            m_Paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            m_Paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
