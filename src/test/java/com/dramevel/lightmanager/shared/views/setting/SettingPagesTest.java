package com.dramevel.lightmanager.shared.views.setting;

import static com.dramevel.lightmanager.shared.views.ScreensTest.content;
import static com.dramevel.lightmanager.shared.views.ScreensTest.drawer;
import static com.dramevel.lightmanager.shared.views.ScreensTest.launchMain;
import static com.dramevel.lightmanager.shared.views.ScreensTest.pref;
import static com.dramevel.lightmanager.shared.views.ScreensTest.settle;
import static com.dramevel.lightmanager.shared.views.ScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.MainActivity;
import com.dramevel.lightmanager.shared.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The LED setting page of every entry of the four lists, in each mode chosen from the mode
// menu, takes a new choice in each of its list settings and shows it.
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    /**
     * For three modes and four drawer screens, every entry's page is opened and enabled. Each list
     * setting is moved to its next value, which the row summary must then show.
     */
    @Test
    public void everyEntrysSettingPageShowsEachNewListChoiceInEachMode() throws Exception {
        MainActivity activity = launchMain();
        for (int mode : new int[] {R.id.miNormal, R.id.miAlternating, R.id.miScreen}) {
            // The mode is picked through the options menu, as from the menu itself.
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().findItem(mode));
            settle(activity);
            for (int screen : new int[] {R.id.miApplication, R.id.miBattery, R.id.miNetwork, R.id.miSystemStatus}) {
                drawer(activity, screen);
                for (int i = 0; i < list(activity).getAdapter().getCount(); i++) {
                    View row = list(activity).getAdapter().getView(i, null, list(activity));
                    String title = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
                    if (title.equals(activity.getString(R.string.application_title)))
                        continue; // "add an app", not a setting page
                    row.performClick();
                    settle(activity);
                    CSettingFragment page = (CSettingFragment) content(activity);
                    SwitchPreference enable = (SwitchPreference) pref(page, R.string.setting_enable_key);
                    // The switch is tapped only when off, so a page that is already enabled stays
                    // enabled.
                    if (!enable.isChecked())
                        tap(page, enable);
                    ListAdapter rows = ((ListView) page.getView().findViewById(android.R.id.list)).getAdapter();
                    // In normal mode the charging-battery page lists four slot rows sharing one
                    // key, in this order.
                    if (mode == R.id.miNormal && title.equals(activity.getString(R.string.chargingbattery_title)))
                        assertEquals(Arrays.asList(activity.getString(R.string.charging_first_slot), activity.getString(R.string.charging_second_slot),
                                activity.getString(R.string.charging_third_slot), activity.getString(R.string.charging_fourth_slot)), slots(rows, activity.getString(R.string.charging_by_percentage_ps_key)));
                    for (int r = 0; r < rows.getCount(); r++) {
                        if (!(rows.getItem(r) instanceof ListPreference))
                            continue;
                        ListPreference choice = (ListPreference) rows.getItem(r);
                        // The next choice wraps: with three entries and index 2 current, (2 + 1) %
                        // 3 = 0. A value not among the entries gives -1, so index 0.
                        int next = (choice.findIndexOfValue(choice.getValue()) + 1) % choice.getEntries().length;
                        String value = choice.getEntryValues()[next].toString();
                        // the dialog's choice, handed on as ListPreference does: the change listener, then the value
                        if (choice.getOnPreferenceChangeListener().onPreferenceChange(choice, value))
                            choice.setValue(value);
                        settle(activity);
                        // The message names the page and the setting of a failing row.
                        assertEquals(title + ": " + choice.getTitle(), choice.getEntries()[next].toString(), shown(page, choice));
                    }
                    activity.onBackPressed();
                    settle(activity);
                    // Going back must return to the entry list.
                    assertTrue(title, list(activity) != null);
                }
            }
        }
    }

    // The charging level slots, in the order the page lists them
    private static List<String> slots(ListAdapter rows, String key) {
        // Several rows share one key here, and each one's title is kept.
        List<String> titles = new ArrayList<>();
        for (int r = 0; r < rows.getCount(); r++)
            if (key.equals(((Preference) rows.getItem(r)).getKey()))
                titles.add(String.valueOf(((Preference) rows.getItem(r)).getTitle()));
        return titles;
    }

    private static ListView list(MainActivity activity) {
        return content(activity).getView().findViewById(R.id.lvApplication);
    }

    // The summary as the page's row shows it
    private static String shown(CSettingFragment page, Preference preference) {
        // The summary is read from a row view the adapter builds, as displayed, not from
        // getSummary.
        ListView list = page.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == preference)
                return ((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.summary)).getText().toString();
        // This throws when no row holds the preference.
        throw new AssertionError("not on the page: " + preference.getTitle());
    }
}
