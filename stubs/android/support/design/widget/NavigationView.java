// Stand-in for the Android design library's NavigationView (not served by any registry here): a scrolling column
// with the header layout (app:headerLayout) above one row per item of the menu (app:menu); a tapped row is handed
// to the OnNavigationItemSelectedListener. The menu is a framework android.view.Menu (from a PopupMenu).
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu m_Menu;
    private final LinearLayout m_Column;
    private final List<View> m_Headers = new ArrayList<>();
    private final List<MenuItem> m_RowItems = new ArrayList<>();
    private final List<TextView> m_Rows = new ArrayList<>();
    private OnNavigationItemSelectedListener m_Listener;
    private MenuItem m_CheckedItem;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)) {
                setBackgroundColor(value.data);
            }
        }
        ScrollView scroll = new ScrollView(context);
        m_Column = new LinearLayout(context);
        m_Column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(m_Column, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        m_Menu = new PopupMenu(context, this).getMenu();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int headerRes = a.getResourceId(R.styleable.NavigationView_headerLayout, 0);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();
        if (headerRes != 0) {
            View header = LayoutInflater.from(context).inflate(headerRes, m_Column, false);
            m_Headers.add(header);
            m_Column.addView(header);
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, m_Menu);
            addRows(m_Menu);
        }
    }

    /**
     * Rows are built only here, from the menu inflated in the constructor. Items added to
     * getMenu() later get no row in this stub, whereas the design library's NavigationView shows
     * them.
     */
    private void addRows(Menu menu) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setMinHeight(Math.round(48 * density));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * density), 0, Math.round(16 * density), 0);
            row.setCompoundDrawablePadding(Math.round(32 * density));
            if (item.hasSubMenu()) {
                row.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (m_Listener != null && m_Listener.onNavigationItemSelected(item) && item.isCheckable()) {
                            setCheckedItem(item.getItemId());
                        }
                    }
                });
            }
            m_RowItems.add(item);
            m_Rows.add(row);
            m_Column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (item.hasSubMenu()) {
                addRows(item.getSubMenu());
            }
        }
    }

    // Rows follow their items' current title, icon, visibility, enabled and checked state; a wrap_content width is
    // the design library's drawer width (280dp, or less when the parent is narrower).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = Math.round(280 * getResources().getDisplayMetrics().density);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            int width = widthMode == MeasureSpec.AT_MOST
                    ? Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth) : maxWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        for (int i = 0; i < m_Rows.size(); i++) {
            MenuItem item = m_RowItems.get(i);
            TextView row = m_Rows.get(i);
            if (!String.valueOf(item.getTitle()).equals(String.valueOf(row.getText()))) {
                row.setText(item.getTitle());
            }
            if (row.getCompoundDrawablesRelative()[0] != item.getIcon()) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            }
            row.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            row.setEnabled(item.isEnabled());
            row.setActivated(item.isChecked());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public View getHeaderView(int index) {
        // An index with no header throws IndexOutOfBoundsException in this stub, whereas the
        // design library's getHeaderView returns null.
        return m_Headers.get(index);
    }

    public Menu getMenu() {
        return m_Menu;
    }

    public void setCheckedItem(int id) {
        MenuItem item = m_Menu.findItem(id);
        if (item != null) {
            if (m_CheckedItem != null && m_CheckedItem != item) {
                m_CheckedItem.setChecked(false);
            }
            m_CheckedItem = item;
            item.setChecked(true);
            requestLayout();
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        m_Listener = listener;
    }
}
