/*
 * Robolectric checks that drive all forty day pages through the drawer of one MainActivity. Each
 * check compares what a page shows and stores with the prefs40 file. Resource ids are looked up by
 * names built from the day number, so a single loop covers every page. The last test instead
 * launches a fresh activity for each value of the notification's day extra.
 */
package com.vallalix.a40amaneceres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forty day pages: read, tick and untick, finish, and open from the notification. */
@RunWith(RobolectricTestRunner.class)
public class DaysTest {

    /**
     * This is the same file the day fragments write. Robolectric gives each test a fresh
     * application, so the file starts empty.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("prefs40", Context.MODE_PRIVATE);

    private static int id(String name) {
        return res(name, "id");
    }

    /**
     * Names such as "dia_7" or "checkBoxD7" are built from n, hence the lookup by name; an unknown
     * name yields 0.
     */
    private static int res(String name, String type) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, "com.vallalix.a40amaneceres");
    }

    /** Chooses day n in the drawer and returns that page's check box. */
    private static CheckBox choose(MainActivity activity, int n) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(id("dia_" + n), 0);
        // Idling lets the navigation finish, so the new page's check box is in the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id("checkBoxD" + n));
    }

    @Test
    public void choosingADayShowsItsTextAndStoredTick() {
        for (int n = 1; n <= 40; n++) {
            // Even days are stored as ticked and odd ones as not, so D2 is true and D3 is false.
            // commit() writes synchronously, so the values are in place before launch.
            prefs.edit().putBoolean("D" + n, n % 2 == 0).commit();
        }
        MainActivity activity = AppTest.start(null);
        for (int n = 1; n <= 40; n++) {
            CheckBox tick = choose(activity, n);
            // This relies on the page's text being the first child of the check box's parent.
            TextView text = (TextView) ((ViewGroup) tick.getParent()).getChildAt(0);
            assertEquals(activity.getString(res("D" + n, "string")), text.getText().toString());
            assertEquals(n % 2 == 0, tick.isChecked());
            assertEquals("Día " + n, activity.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void tickingStoresTheDayAndAdvancesDiaUntickingKeepsDia() {
        MainActivity activity = AppTest.start(null);
        for (int n = 1; n <= 40; n++) {
            CheckBox tick = choose(activity, n);
            // performClick toggles the box and runs the fragment's listener, so each pair of
            // clicks ticks and then unticks.
            tick.performClick();
            assertTrue(prefs.getBoolean("D" + n, false));
            // Ticking day n sets dia to n + 1, so day 36 gives 37.
            assertEquals(n + 1, prefs.getInt("dia", 0));
            tick.performClick();
            assertFalse(prefs.getBoolean("D" + n, true));
            assertEquals(n + 1, prefs.getInt("dia", 0));
        }
    }

    @Test
    public void tickingDayFortyFinishesAndDisablesBootReceiver() {
        MainActivity activity = AppTest.start(null);
        ComponentName boot = new ComponentName(activity, BootReceiver.class);
        PackageManager pm = activity.getPackageManager();
        // The receiver is enabled first, so the disabled state checked below can only come from
        // ticking day 40.
        pm.setComponentEnabledSetting(boot, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        choose(activity, 40).performClick();
        assertEquals(41, prefs.getInt("dia", 0));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(boot));
    }

    @Test
    public void theDayExtraOpensThatDayAndNoneOrZeroOpensHome() {
        for (int n = 0; n <= 40; n++) {
            MainActivity activity = AppTest.start(n);
            // 0 has no page and falls back to home. 1 to 40 open dia_n, and the drawer marks that
            // same item.
            int page = n == 0 ? R.id.nav_home : id("dia_" + n);
            assertEquals(page, Navigation.findNavController(activity, R.id.nav_host_fragment)
                    .getCurrentDestination().getId());
            assertEquals(page, ((NavigationView) activity.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        }
        // A launch with no extra at all also lands on home.
        MainActivity activity = AppTest.start(null);
        assertEquals(R.id.nav_home, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
    }
}
