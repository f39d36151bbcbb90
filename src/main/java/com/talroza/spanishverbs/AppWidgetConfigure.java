package com.talroza.spanishverbs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import java.util.Calendar;

/**
 * Preference screen for widget configuration. Leaving it with back confirms the widget and
 * schedules the repeating refresh.
 */
public class AppWidgetConfigure extends PreferenceActivity
{
	private static String CONFIGURE_ACTION = "android.appwidget.action.APPWIDGET_CONFIGURE";
	private EditTextPreference updatePref;
	  
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.layout.appwidgetprefs);
        PreferenceManager.setDefaultValues(this, R.layout.appwidgetprefs, false); 
        updatePref = (EditTextPreference) findPreference("update_freq");
 	}
	
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Build.VERSION.SDK is a string. Before API level 5 the back key does not call
			// onBackPressed, so it is called here.
			if (Integer.parseInt(Build.VERSION.SDK) < 5)
				onBackPressed();
		}
		    
		return super.onKeyDown(keyCode, event);
    }
 
	public void onBackPressed() {
		if (CONFIGURE_ACTION.equals(getIntent().getAction())) {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// Falls back to INVALID_APPWIDGET_ID when the extra is absent.
				int id = extras.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
				AppWidgetManager mgr = AppWidgetManager.getInstance(this);
				RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget);
	            mgr.updateAppWidget(id, views);
	        
				
				Intent result = new Intent();
				result.putExtra("appWidgetId", id);
				// The result must carry the appWidgetId extra for the host to keep the widget.
				setResult(RESULT_OK, result);
		        // create a pending intent to send intent 'UPDATE'
		        Intent widget_intent = new Intent(AppWidget.MY_WIDGET_UPDATE);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, widget_intent, 0);
				
				AlarmManager alarmManager = (AlarmManager)
				getSystemService(ALARM_SERVICE); // prepare a calendar and get the current time
				Calendar calendar = Calendar.getInstance();
			            calendar.setTimeInMillis(System.currentTimeMillis());
				// update interval in hours, 1 if not a valid number
				int updateVal = 1;
		    	try
		        {
		    		updateVal = Integer.valueOf(updatePref.getText());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				calendar.add(Calendar.HOUR, updateVal);
				// The first trigger is one interval from now, then it repeats every updateVal hours of
				// INTERVAL_HOUR ms. For example, 3 gives 10,800,000 ms. RTC_WAKEUP wakes the device to
				// deliver it.
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 
			            calendar.getTimeInMillis(), 
			            AlarmManager.INTERVAL_HOUR * updateVal,
			            pendingIntent);
				// Kept in static fields of AppWidget so the alarm can be reached later.
				AppWidget.SaveAlarmManager(alarmManager, pendingIntent);
				Intent update = new Intent(this, AppWidget.class);
				update.setAction(AppWidget.MY_WIDGET_UPDATE);
				sendBroadcast(update);
			}
		}
		super.onBackPressed();
	}
}
