/*
 * Runs when the daily alarm fires. It re-arms the same alarm for the next day at the saved time,
 * then wakes the screen briefly and posts a notification for the current reading day. The time
 * comes from "milis" and the day from "dia" in the "prefs40" preferences. The next alarm is
 * scheduled before the notification, so each firing keeps the daily chain going.
 */
package com.vallalix.a40amaneceres;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    String TAG = "AlarmReceiver";
    String cantidad;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences datosRecu = context.getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        Calendar myAlarmDate = Calendar.getInstance();
        Calendar Today = Calendar.getInstance();
        // Schedule the next alarm for tomorrow at the saved time
        Today.set(Calendar.DAY_OF_YEAR, (myAlarmDate.get(Calendar.DAY_OF_YEAR))+1);
        // Only the time of day from the saved value is kept, because the next two lines overwrite
        // the year and the day; with nothing saved it falls back to now.
        myAlarmDate.setTimeInMillis(datosRecu.getLong("milis", myAlarmDate.getTimeInMillis()));
        // Calendar is lenient by default, so on the last day of a year the +1 above rolls Today
        // over to day 1 of the next year, and copying both fields keeps the date consistent.
        myAlarmDate.set(Calendar.YEAR,Today.get(Calendar.YEAR));
        myAlarmDate.set(Calendar.DAY_OF_YEAR,Today.get(Calendar.DAY_OF_YEAR));
        setReminder(context,myAlarmDate);
        Integer valorDia = datosRecu.getInt("dia",1);

        // A stored dia of 41 is shown as 40; dia defaults to 1 when it was never written.
        Integer valorError = valorDia > 40 ? 40 : valorDia;

        PowerManager powerManager =(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,"Mytag:aa");
        // The lock releases itself after 3000 ms, and ACQUIRE_CAUSES_WAKEUP turns the screen on
        // when the lock is taken.
        wakeLock.acquire(3000);
        showNotification(context, MainActivity.class, "40 Amaneceres","Lectura para el día " + valorError,valorError);
    }

    public static void setReminder(Context context, Calendar calendar) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on each call, so a
        // new alarm replaces the pending one instead of adding a second.
        PendingIntent pending = PendingIntent.getBroadcast(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pending);
    }

    public void showNotification(Context context, Class<?> cls, String title, String content, Integer valorDia) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("day", valorDia);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context, "40 Amaneceres")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setContentText(content);
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 1, each day's notification replaces the previous one if it is still
        // showing.
        notificationManager.notify(1, notificationCompat.build());

    }
}
