/*
 * Robolectric checks of MainActivity's start state, its about dialog and its share action. Each
 * check runs on an activity launched with the manifest's launcher intent. Two helpers are shared
 * with the other test classes: start launches the activity and settles it, and pick fires a
 * toolbar menu item.
 */
package com.vallalix.a40amaneceres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, about and share, each from MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static MainActivity start(Integer day) {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs the tasks posted during startup, so the assertions see the settled screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, Launch.intent(day)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Picks a toolbar menu item as a tap does, through the toolbar's own menu. */
    static void pick(MainActivity activity, int item) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        // Idling lets any dialog or page change that the item posts appear before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnHomeWithDrawerAndChannel() {
        MainActivity activity = start(null);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertEquals("Inicio", activity.getSupportActionBar().getTitle().toString());
        assertEquals(R.id.nav_home, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        // With 41 items, index 40 is the last, so Día 40 closes the menu.
        assertEquals(41, drawer.getMenu().size());
        assertEquals("Día 40", drawer.getMenu().getItem(40).getTitle().toString());
        assertEquals(R.id.nav_home, drawer.getCheckedItem().getItemId());
        // The notification channel exists right after launch, before any reminder is chosen. Its
        // id is the one ReminderTest expects on the reminder's notification.
        assertNotNull(activity.getSystemService(NotificationManager.class)
                .getNotificationChannel("40 Amaneceres"));
    }

    @Test
    public void aboutShowsTheAboutText() {
        MainActivity activity = start(null);
        pick(activity, R.id.action_about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.acerca), shadowOf(dialog).getMessage());
    }

    @Test
    public void shareSendsTheOpenDayWithTheSignature() {
        // The day extra 4 opens day 4, so the share must carry that day's text.
        MainActivity activity = start(4);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The share item shows in the bar, so a tap reaches its view.
        toolbar.findViewById(R.id.action_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the day's string, a newline, a space and another newline, then the
        // signature.
        assertEquals(activity.getString(R.string.D4) + "\n \n*Compartido de 40 amaneceres apk*",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
