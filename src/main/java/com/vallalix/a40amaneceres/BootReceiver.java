/*
 * After the device boots, re-arms the daily alarm, which is otherwise lost on reboot. It rebuilds
 * the alarm from the time of day saved in "milis" in "prefs40", placed on today or tomorrow. It
 * then hands it to the same AlarmReceiver broadcast that AlarmReceiver itself uses.
 */
package com.vallalix.a40amaneceres;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            SharedPreferences datosRecu = context.getSharedPreferences("prefs40", Context.MODE_PRIVATE);
            Calendar myAlarmDate = Calendar.getInstance();
            Calendar Today = Calendar.getInstance();
            // With nothing saved, this falls back to the current instant, so the comparison below
            // is not true and the alarm is set for today at about now.
            myAlarmDate.setTimeInMillis(datosRecu.getLong("milis", myAlarmDate.getTimeInMillis()));
            myAlarmDate.set(Calendar.YEAR, Today.get(Calendar.YEAR));
            myAlarmDate.set(Calendar.DAY_OF_YEAR, Today.get(Calendar.DAY_OF_YEAR));
            // When the saved time today has already passed, the day is pushed to tomorrow; while it
            // is still ahead, Today keeps today's day.
            if (myAlarmDate.getTimeInMillis() < Today.getTimeInMillis()) {
                Today.set(Calendar.DAY_OF_YEAR, (myAlarmDate.get(Calendar.DAY_OF_YEAR) + 1));
            }
            // Copying both fields again applies the possibly moved day, and the year too when
            // tomorrow falls in the next year.
            myAlarmDate.set(Calendar.YEAR, Today.get(Calendar.YEAR));
            myAlarmDate.set(Calendar.DAY_OF_YEAR, Today.get(Calendar.DAY_OF_YEAR));
            setReminder(context,myAlarmDate);
            Log.d("BOOT", "onBoot: recibido");
        }
    }

    /**
     * Same intent, request code 0 and flags as AlarmReceiver.setReminder, so it replaces any alarm
     * already pending rather than adding another.
     */
    public static void setReminder(Context context, Calendar calendar) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pending);
    }
}
