/*
 * Hosts a drawer navigation over a home screen and forty day screens, opens the screen chosen by
 * the launching intent's "day" extra, and handles three menu actions: an about dialog, sharing the
 * static sharethis text, and picking a daily reminder time. A picked time passes through
 * cancelReminder and then setReminder, which build equal broadcast PendingIntents for
 * AlarmReceiver, so the cancel and the new schedule act on the same alarm. The chosen time is kept
 * in the "prefs40" preferences as a display string and as epoch milliseconds, and the milliseconds
 * preload the picker the next time it opens.
 */
package com.vallalix.a40amaneceres;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity 

{
	/**
	 * Set from Build.MANUFACTURER in onCreate and later compared, case-sensitively, with "Xiaomi"
	 * inside the time picker callback, so it must be filled before any menu action runs.
	 */
	public String deviceMan;
	
    /**
     * Static, so one value is shared by every instance; the share action appends a suffix to it,
     * and if it was never set, string concatenation yields a body starting with "null".
     */
    public static String sharethis;

    public static void setSharethis(String sharethis) {
        MainActivity.sharethis = sharethis;
    }
    /**
     * Built in onCreate and reused by onSupportNavigateUp; only nav_home is listed as top-level,
     * so the day screens show an up arrow instead of the drawer icon.
     */
    private AppBarConfiguration mAppBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

		deviceMan = Build.MANUFACTURER;

		// Creating the channel before the layout means it already exists by the time any reminder
		// can fire for this install.
		createNotificationChannel();

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
		toolbar.setBackground(getDrawable(R.drawable.appbargradient));
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
		fab.hide();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home)
                .setDrawerLayout(drawer)
                .build();
        // Must come after setContentView, because the nav_host_fragment view only exists once the
        // layout is inflated.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);


			// A missing extra defaults to 0 and lands on home; 1 to 40 map to dia_1 to dia_40 (for
			// example 7 goes to dia_7), and any other value matches no case and leaves the graph's
			// start destination. setCheckedItem keeps the drawer highlight in step with the screen
			// navigated to.
			int day=getIntent().getIntExtra("day",0);
			switch (day){
				case 0:
					navigationView.setCheckedItem(R.id.nav_home);
					navController.navigate(R.id.nav_home);
				break;
				case 1:
				navigationView.setCheckedItem(R.id.dia_1);
				navController.navigate(R.id.dia_1);
				break;		
				case 2:
				navigationView.setCheckedItem(R.id.dia_2);
				navController.navigate(R.id.dia_2);
				break;		
				case 3:
				navigationView.setCheckedItem(R.id.dia_3);
				navController.navigate(R.id.dia_3);
				break;		
				case 4:
				navigationView.setCheckedItem(R.id.dia_4);
				navController.navigate(R.id.dia_4);
				break;		
				case 5:
				navigationView.setCheckedItem(R.id.dia_5);
				navController.navigate(R.id.dia_5);
				break;
				case 6:
				navigationView.setCheckedItem(R.id.dia_6);
				navController.navigate(R.id.dia_6);
				break;		
				case 7:
				navigationView.setCheckedItem(R.id.dia_7);
				navController.navigate(R.id.dia_7);
				break;		
				case 8:
				navigationView.setCheckedItem(R.id.dia_8);
				navController.navigate(R.id.dia_8);
				break;		
				case 9:
				navigationView.setCheckedItem(R.id.dia_9);
				navController.navigate(R.id.dia_9);
				break;
				case 10:
				navigationView.setCheckedItem(R.id.dia_10);
				navController.navigate(R.id.dia_10);
				break;		
				case 11:
				navigationView.setCheckedItem(R.id.dia_11);
				navController.navigate(R.id.dia_11);
				break;		
				case 12:
				navigationView.setCheckedItem(R.id.dia_12);
				navController.navigate(R.id.dia_12);
				break;		
				case 13:
				navigationView.setCheckedItem(R.id.dia_13);
				navController.navigate(R.id.dia_13);
				break;
				case 14:
				navigationView.setCheckedItem(R.id.dia_14);
				navController.navigate(R.id.dia_14);
				break;		
				case 15:
				navigationView.setCheckedItem(R.id.dia_15);
				navController.navigate(R.id.dia_15);
				break;		
				case 16:
				navigationView.setCheckedItem(R.id.dia_16);
				navController.navigate(R.id.dia_16);
				break;		
				case 17:
				navigationView.setCheckedItem(R.id.dia_17);
				navController.navigate(R.id.dia_17);
				break;
				case 18:
				navigationView.setCheckedItem(R.id.dia_18);
				navController.navigate(R.id.dia_18);
				break;		
				case 19:
				navigationView.setCheckedItem(R.id.dia_19);
				navController.navigate(R.id.dia_19);
				break;		
				case 20:
				navigationView.setCheckedItem(R.id.dia_20);
				navController.navigate(R.id.dia_20);
				break;		
				case 21:
				navigationView.setCheckedItem(R.id.dia_21);
				navController.navigate(R.id.dia_21);
				break;
				case 22:
				navigationView.setCheckedItem(R.id.dia_22);
				navController.navigate(R.id.dia_22);
				break;		
				case 23:
				navigationView.setCheckedItem(R.id.dia_23);
				navController.navigate(R.id.dia_23);
				break;		
				case 24:
				navigationView.setCheckedItem(R.id.dia_24);
				navController.navigate(R.id.dia_24);
				break;		
				case 25:
				navigationView.setCheckedItem(R.id.dia_25);
				navController.navigate(R.id.dia_25);
				break;
				case 26:
				navigationView.setCheckedItem(R.id.dia_26);
				navController.navigate(R.id.dia_26);
				break;		
				case 27:
				navigationView.setCheckedItem(R.id.dia_27);
				navController.navigate(R.id.dia_27);
				break;		
				case 28:
				navigationView.setCheckedItem(R.id.dia_28);
				navController.navigate(R.id.dia_28);
				break;		
				case 29:
				navigationView.setCheckedItem(R.id.dia_29);
				navController.navigate(R.id.dia_29);
				break;
				case 30:
				navigationView.setCheckedItem(R.id.dia_30);
				navController.navigate(R.id.dia_30);
				break;		
				case 31:
				navigationView.setCheckedItem(R.id.dia_31);
				navController.navigate(R.id.dia_31);
				break;		
				case 32:
				navigationView.setCheckedItem(R.id.dia_32);
				navController.navigate(R.id.dia_32);
				break;		
				case 33:
				navigationView.setCheckedItem(R.id.dia_33);
				navController.navigate(R.id.dia_33);
				break;
				case 34:
				navigationView.setCheckedItem(R.id.dia_34);
				navController.navigate(R.id.dia_34);
				break;		
				case 35:
				navigationView.setCheckedItem(R.id.dia_35);
				navController.navigate(R.id.dia_35);
				break;		
				case 36:
				navigationView.setCheckedItem(R.id.dia_36);
				navController.navigate(R.id.dia_36);
				break;		
				case 37:
				navigationView.setCheckedItem(R.id.dia_37);
				navController.navigate(R.id.dia_37);
				break;
				case 38:
				navigationView.setCheckedItem(R.id.dia_38);
				navController.navigate(R.id.dia_38);
				break;		
				case 39:
				navigationView.setCheckedItem(R.id.dia_39);
				navController.navigate(R.id.dia_39);
				break;		
				case 40:
				navigationView.setCheckedItem(R.id.dia_40);
				navController.navigate(R.id.dia_40);
				break;
			}


    }
	/**
	 * Schedules one exact RTC_WAKEUP alarm at the wall-clock time held in when, waking the device
	 * to broadcast to AlarmReceiver. Request code 0 with FLAG_UPDATE_CURRENT means a second call
	 * reuses the same PendingIntent and replaces the earlier alarm. Afterwards BootReceiver is
	 * enabled, and DONT_KILL_APP keeps the app process running while the component state changes.
	 */
	public static void setReminder(Context context, Calendar when){
		//Create an Intent to broadcast to the AlarmReceiver
		Intent mNotificationReceiverIntent = new Intent(context, AlarmReceiver.class);
		//Create an PendingIntent that holds the NotificationReceiverIntent
		PendingIntent mNotificationReceiverPendingIntent = PendingIntent.getBroadcast(context, 0, mNotificationReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		//Get the AlarmManager Service
		AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		//Schedule the alarm at the given time, in milliseconds.
		mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), mNotificationReceiverPendingIntent);
		
		// Enable {@code BootReceiver} to automatically restart the alarm when the
		// device is rebooted.
		ComponentName receiver = new ComponentName(context, BootReceiver.class);
		PackageManager pm = context.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
									  PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
									  PackageManager.DONT_KILL_APP);
	}
	/**
	 * Rebuilds an intent and request code equal to those in setReminder, which is what lets
	 * AlarmManager.cancel match the scheduled alarm. BootReceiver is left enabled here.
	 */
	public static void cancelReminder(Context context){
		//Create an Intent to broadcast to the AlarmReceiver
		Intent mNotificationReceiverIntent = new Intent(context, AlarmReceiver.class);
		//Create an PendingIntent that holds the NotificationReceiverIntent
		PendingIntent mNotificationReceiverPendingIntent = PendingIntent.getBroadcast(context, 0, mNotificationReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		//Get the AlarmManager Service
		AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		//Cancel Alarm using PendingIntent. this will stop the Alarm.
		mAlarmManager.cancel(mNotificationReceiverPendingIntent);
	}
	
	public void createNotificationChannel() {

		// Notification channels exist only from API 26; on older devices nothing is created and
		// notifications use the app's defaults.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = "Recordatorio";
			String description = "Recordatorio para la lectura del día";
			int importance = NotificationManager.IMPORTANCE_HIGH;

			// Notifications meant for this channel must be posted with this exact id string; the
			// name and description are what the user sees in system settings.
			NotificationChannel channel = new NotificationChannel("40 Amaneceres", name, importance);
			channel.setDescription(description);
			// Public visibility shows the whole notification content on a locked screen.
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			// Register the channel with the system. You can't change the importance
			// or other notification behaviors after this.
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
  


		// The positive button only closes the dialog; builder.show() builds and shows its own
		// dialog.
		if (item.getItemId() == R.id.action_about) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.action_about)
				.setMessage(R.string.acerca)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
			builder.create();
			builder.show();
			return true;
		}
	
		// No early return here, so after the chooser starts, control passes the remaining check
		// and returns the superclass result.
		if (item.getItemId() == R.id.action_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			String shareBody =sharethis+"\n \n*Compartido de 40 amaneceres apk*";
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "40 Amaneceres");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Compartir Lectura"));
		}
        if (item.getItemId() == R.id.action_notif) {
			setTitle(R.string.action_notif);
			
            
            // Declared final so the listener can use them; both are reset to the current moment
            // inside onTimeSet, so "now" means when the time is confirmed, not when the menu was
            // tapped.
            final Calendar c = Calendar.getInstance();
			final Calendar cnow = Calendar.getInstance();
			
			final View dialogView = getLayoutInflater().inflate(R.layout.timepicker, null);
			
            // The 6:30 start and 12-hour display given here are replaced below by updateTime
            // before the dialog is shown.
            final TimePickerDialog d =new TimePickerDialog(this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener(){

					public void onTimeSet(TimePicker timePicker, int h, int m) {
						cnow.setTime(new Date());
						c.setTime(new Date());
                    	c.set(Calendar.HOUR_OF_DAY, h);
                    	c.set(Calendar.MINUTE, m);
                    	c.set(Calendar.SECOND, 0);
						
						// A time already past today is scheduled for tomorrow
						if(c.before(cnow)){
							    // Example: at 14:00, picking 6:30 gives 6:30 today, which is
							    // before now, so c moves to 6:30 tomorrow.
							    c.add(Calendar.DATE, 1);
						}
						
                   		// Clears any alarm scheduled through the same PendingIntent before the new
                   		// time is set.
                   		cancelReminder(getApplicationContext());
                    	setReminder(getApplicationContext(), c);
						// Hours 12 to 23 count as PM, 0 to 11 as AM.
						String am_pm = "";
						if(c.get(Calendar.HOUR_OF_DAY)>11){
							am_pm="PM";
						}else{
							am_pm="AM";
						}
						// Only hours above 12 lose twelve: 13:05 shows as "1:05 PM", 12:30 as
						// "12:30 PM", and 0:15 keeps hour 0 and shows as "0:15 AM".
						int horadia=c.get(Calendar.HOUR_OF_DAY)>12?c.get(Calendar.HOUR_OF_DAY)-12:c.get(Calendar.HOUR_OF_DAY);
						// Minutes below 10 get a leading zero, so minute 7 prints as "07".
						String horaFinal = horadia+
							":"+(c.get(Calendar.MINUTE)<10?"0":"")+c.get(Calendar.MINUTE)+" "+am_pm;
                        Toast.makeText(getApplicationContext(),"Notifiaciones programadas para "+horaFinal, Toast.LENGTH_LONG).show();
						
						// "hora" holds the display string and "milis" the absolute trigger time;
						// apply() writes to disk in the background.
						final SharedPreferences p = getSharedPreferences("prefs40", Context.MODE_PRIVATE);
						SharedPreferences.Editor e=p.edit();
						e.putString("hora",horaFinal);
						e.putLong("milis", c.getTimeInMillis());
						e.apply();
						
						// Defaults to false, so the Xiaomi settings dialog appears once; the flag
						// is set as soon as the dialog is shown, whether or not OK is pressed.
						boolean bsnotif= p.getBoolean("bsnotif",false);
	
						if(!bsnotif&&deviceMan.equals("Xiaomi")){
							
							Log.d("dxi",deviceMan);
							AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setView(R.layout.test_dialog);
							builder.setTitle("Notificaciones");
							builder.setPositiveButton("OK",
								new AlertDialog.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
											// Opens this app's notification settings page; both
											// the "app_package"/"app_uid" extras and the provider
											// package extra are filled so settings screens reading
											// either form get the package. NEW_TASK lets the
											// settings screen start in its own task.
											Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
											intent.putExtra("app_package", getPackageName());
											intent.putExtra("app_uid", getApplicationInfo().uid);
											intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);
										
										
									}
								});
							builder.show();
							
							// The editor from above is reused; this second apply persists the flag
							// alongside the values already written.
							e.putBoolean("bsnotif", true);
							e.apply();
							
						}
						
                    }

				},6 , 30, false); 
			
			// If "milis" was never stored, the default is the current time, so a first opening
			// shows now; later openings show the last chosen hour and minute.
			final SharedPreferences p = getSharedPreferences("prefs40", Context.MODE_PRIVATE);
			Calendar c2 = Calendar.getInstance();
			c2.setTimeInMillis(p.getLong("milis",c2.getTimeInMillis()));
			
			d.updateTime(
			c2.get(Calendar.HOUR_OF_DAY),
			c2.get(Calendar.MINUTE));
			
			// The inflated timepicker layout replaces the dialog's standard title.
			d.setCustomTitle(dialogView);
			d.show();	
		}

        // Every branch ends here, so the handled actions also return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // NavigationUI opens the drawer on the top-level home screen and pops back from a day
        // screen; if it handles neither, the superclass default is used.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
}
