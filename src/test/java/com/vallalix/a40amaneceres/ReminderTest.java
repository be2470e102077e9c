/*
 * Robolectric checks of the daily reminder: choosing a time from the toolbar, what is then stored
 * and scheduled, a settings prompt shown once on one maker, the alarm's notification and
 * rescheduling, and the alarm after a reboot. Expected times come from next(), which maps a time
 * of day to its next occurrence. onlyAlarm() requires that every step leaves exactly one exact
 * wake-up alarm. The stored "milis" value links the paths: choosing a time writes it, and both the
 * alarm and boot paths schedule from it.
 */
package com.vallalix.a40amaneceres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The daily reminder: time picker, alarm, notification and reboot. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prefs40", Context.MODE_PRIVATE);
    /**
     * This shadow records the alarms the app schedules and can fire them.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    /** The given time of day today, or tomorrow when it has passed. */
    private static Calendar next(Calendar time) {
        // Keeps today's date and copies the time of day down to the millisecond. With now at
        // 10:00, 09:30 becomes 09:30 tomorrow and 10:30 stays today.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        at.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        at.set(Calendar.SECOND, time.get(Calendar.SECOND));
        at.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND));
        if (at.before(Calendar.getInstance())) {
            at.add(Calendar.DATE, 1);
        }
        return at;
    }

    private long onlyAlarm() {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly one alarm must exist, so rescheduling has to replace the earlier alarm rather
        // than add another.
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, scheduled.get(0).getWindowLengthMs());
        return scheduled.get(0).getTriggerAtMs();
    }

    /** Opens the reminder item's time picker, checks where it starts, and chooses h:m. */
    private void choose(MainActivity activity, int startHour, int startMinute, int h, int m) {
        AppTest.pick(activity, R.id.action_notif);
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // TimePickerDialog saves its current hour and minute under these keys, which reveals where
        // the picker opened.
        assertEquals(startHour, picker.onSaveInstanceState().getInt("hour"));
        assertEquals(startMinute, picker.onSaveInstanceState().getInt("minute"));
        picker.updateTime(h, m);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, h);
        at.set(Calendar.MINUTE, m);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        long alarm = onlyAlarm();
        // The chosen minute keeps the milliseconds of the moment it was chosen.
        assertTrue(alarm - next(at).getTimeInMillis() < 1000);
        // Together the two bounds accept an alarm from the expected instant up to 999 ms after it,
        // such as 18:05:00.000 to 18:05:00.999.
        assertTrue(alarm >= next(at).getTimeInMillis());
        // The scheduled instant is also the value stored as "milis".
        assertEquals(alarm, prefs.getLong("milis", 0));
    }

    @Test
    public void choosingATimeSchedulesOneExactAlarmAndEnablesBoot() {
        MainActivity activity = AppTest.start(null);
        Calendar now = Calendar.getInstance();
        // With nothing stored, the picker opens at the current hour and minute.
        choose(activity, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 18, 5);
        // 18:05 appears in 12-hour form, both in the toast and in the stored "hora" string.
        assertEquals("Notifiaciones programadas para 6:05 PM", ShadowToast.getTextOfLatestToast());
        assertEquals("6:05 PM", prefs.getString("hora", null));
        // Choosing a time enables the boot receiver, which the reboot test relies on to restore
        // the alarm.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        // No prompt on other makers: the picker is still the latest dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof TimePickerDialog);

        // Again, at a time still ahead today, then at one already past: one alarm each time.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 2);
        // The picker now opens at the last choice, 18:05. Two minutes ahead still falls today.
        choose(activity, 18, 5, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        now = Calendar.getInstance();
        // The current minute with zero seconds is normally already past, so next() moves it to
        // tomorrow.
        choose(activity, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    @Test
    public void onXiaomiTheFirstChoiceShowsTheSettingsPromptOnce() {
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity activity = AppTest.start(null);
        Calendar now = Calendar.getInstance();
        choose(activity, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 7, 30);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notificaciones", shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the prompt opens the app's notification settings, naming the app by its
        // package in the extra.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // On the second choice the picker opens at 7:30, and no new prompt replaces it as the
        // latest dialog.
        choose(activity, 7, 30, 8, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof TimePickerDialog);
    }

    @Test
    public void theAlarmNotifiesTheStoredDayAndSchedulesTomorrow() {
        Calendar saved = Calendar.getInstance();
        saved.set(Calendar.HOUR_OF_DAY, 7);
        saved.set(Calendar.MINUTE, 30);
        // Saved a year ago: tomorrow still falls in this year.
        Calendar lastYear = (Calendar) saved.clone();
        lastYear.add(Calendar.YEAR, -1);
        // The stored instant is a year old, and the expected alarm below takes only its time of
        // day.
        prefs.edit().putLong("milis", lastYear.getTimeInMillis()).commit();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Each pair holds the stored dia and the day expected in the text. 5 gives 5, 41 gives 40,
        // and 0 means no stored value, which gives 1.
        int[][] dias = {{5, 5}, {41, 40}, {0, 1}};
        for (int[] dia : dias) {
            if (dia[0] == 0) {
                prefs.edit().remove("dia").commit();
            } else {
                prefs.edit().putInt("dia", dia[0]).commit();
            }
            // Schedules an alarm at the current time, so there is an alarm to fire.
            MainActivity.setReminder(app, Calendar.getInstance());
            alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
            shadowOf(Looper.getMainLooper()).idle();

            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("40 Amaneceres", shown.getChannelId());
            assertEquals("Lectura para el día " + dia[1], shown.extras.getString(Notification.EXTRA_TEXT));
            // The tap opens MainActivity with the same day as the text; DaysTest shows that this
            // extra opens that day's page.
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(dia[1], tap.getIntExtra("day", 0));

            Calendar tomorrow = (Calendar) saved.clone();
            tomorrow.add(Calendar.DATE, 1);
            // After the alarm fires, the single remaining alarm is tomorrow at 7:30, with the
            // seconds and milliseconds of saved and not its year-old date.
            assertEquals(tomorrow.getTimeInMillis(), onlyAlarm());
        }
    }

    @Test
    public void afterARebootTheAlarmIsSetAtTheSavedTimeTodayOrTomorrow() {
        // An alarm exists before any boot broadcast, so onlyAlarm shows that each reboot leaves
        // one alarm rather than adding a second.
        MainActivity.setReminder(app, Calendar.getInstance());
        for (int years : new int[] {0, -1}) {
            // Four cases: saved one hour ahead or behind, this year or a year ago. With now at
            // 10:00, 11:00 stays today and 09:00 moves to tomorrow, whatever the stored year.
            for (int hours : new int[] {1, -1}) {
                Calendar saved = Calendar.getInstance();
                saved.add(Calendar.HOUR_OF_DAY, hours);
                saved.add(Calendar.YEAR, years);
                prefs.edit().putLong("milis", saved.getTimeInMillis()).commit();
                app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                // Idling lets the boot broadcast be handled before the alarm is read.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(next(saved).getTimeInMillis(), onlyAlarm());
            }
        }
    }
}
