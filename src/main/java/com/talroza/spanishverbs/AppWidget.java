/*
 * Shows one random card from the "data" table on the home-screen widget and refreshes it when a
 * MY_WIDGET_UPDATE broadcast arrives. Broadcasts come from the widget's refresh button or from the
 * repeating alarm that the configure screen sets. onReceive gathers the ids of every placed
 * instance and passes them to onUpdate. onUpdate opens the database into the static db field,
 * calls updateAppWidget for each id, then closes it. updateAppWidget reads db, so it only works
 * inside that open/close window. The static alarm fields are written by SaveAlarmManager and read
 * by onDisabled.
 */
package com.talroza.spanishverbs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.IOException;

public class AppWidget extends AppWidgetProvider {
	private static final String TAG = "AppWidget";
	/**
	 * Written by SaveAlarmManager and read by onDisabled. Both are null until SaveAlarmManager has
	 * run in this process.
	 */
	static AlarmManager myAlarmManager;
	static PendingIntent myPendingIntent;
    private static DatabaseHelper myDbHelper;
	/**
	 * Shared with updateAppWidget. It is non-null only between opening and closing in onUpdate.
	 */
	private static SQLiteDatabase db;
	public static final String REFRESH = "com.talroza.spanishverbs.REFRESH";
	
	/**
	 * Broadcast action used by both the refresh button and the configure screen's alarm. onReceive
	 * matches it to force a full refresh.
	 */
	public static String MY_WIDGET_UPDATE = "WIDGET_UPDATE";
	public static String MY_WIDGET_LAUNCH = "WIDGET_LAUNCH";
	
	/**
	 * Process all incoming messages. When a pending update message is received,
	 * update the views with new data.  
	 */
	@Override
    public void onReceive(Context ctxt, Intent intent) {
    	// The base class still dispatches the standard widget actions, so system update requests
    	// reach onUpdate without the check below.
    	super.onReceive(ctxt, intent);
    	
    	Log.d(TAG, "onReceive");
    	
    	if (MY_WIDGET_UPDATE.equals(intent.getAction())) {
    		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctxt);
			// getAppWidgetIds returns every placed instance of this provider, so one refresh
			// broadcast updates all of them.
			ComponentName thisAppWidget = new ComponentName(ctxt.getPackageName(), AppWidget.class.getName());
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
			onUpdate(ctxt, appWidgetManager, appWidgetIds);
    	}
    }
    
    @Override
    public void onUpdate(Context ctxt, AppWidgetManager mgr, int[] appWidgetIds) {
    	Log.d(TAG, "onUpdate");

        myDbHelper = new DatabaseHelper(ctxt);
        
        try{
        	// The helper is created and closed before openDataBase is called. An IOException here
        	// becomes an Error that aborts the update.
        	myDbHelper.createDataBase();
        	myDbHelper.close();
        }catch (IOException ioe) {
        	throw new Error("Unable to create database");
        }
        try {
        	myDbHelper.openDataBase();
        }catch(SQLException sqle){
        	throw sqle;
        }
        
        // db must be assigned before the loop, because updateAppWidget queries it directly.
        db = myDbHelper.getWritableDatabase();
        
        int N = appWidgetIds.length;

        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];

        	updateAppWidget(ctxt, mgr, appWidgetId);
        }
        
        // Closing and nulling db ends the window in which updateAppWidget may run.
        myDbHelper.close();
        db = null;
    }
        
    @Override
    public void onEnabled(Context ctxt) {
    	Log.d(TAG, "onEnabled");
    }

    @Override
    public void onDisabled(Context ctxt) {
    	Log.d(TAG, "onDisabled");
    	// The last instance is gone, so the repeating refresh alarm that the configure screen
    	// saved is cancelled.
    	if (myAlarmManager != null)
    		myAlarmManager.cancel(myPendingIntent);
    }

    static void SaveAlarmManager(AlarmManager tAlarmManager, PendingIntent tPendingIntent) {
    	myAlarmManager = tAlarmManager;
    	myPendingIntent = tPendingIntent;
    }
    
    /**
     * Picks one card, writes its front and "* " plus its back into the layout, and wires the
     * refresh and launch buttons. The update targets the ComponentName rather than appWidgetId, so
     * each call repaints every instance; with several ids, the card from the last call is the one
     * shown.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
    	Log.d(TAG, "updateAppWidget appWidgetId=" + appWidgetId);
    	// Stays 0 when no card matches or the query throws. The launch intent then carries 0, and
    	// Verbs shows the last card viewed.
    	int cardID = 0;
    	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	int type = 0;
    	try
    	{
    		// card_type is stored as a string. A value that fails to parse leaves type at 0, which
    		// means all cards.
    		type = Integer.valueOf(prefs.getString("card_type", "0"));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
        String cardtype = null;
        // Only 1 adds a favorites filter. With any other value, cardtype stays null and the query
        // has no WHERE clause.
        if (type == 1) // favorites only
        	cardtype = "favorite='1'";

    	ComponentName me = new ComponentName(context, AppWidget.class);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        
        Intent widget_intent = new Intent(MY_WIDGET_UPDATE);
        // Implicit broadcast carrying MY_WIDGET_UPDATE, which onReceive turns back into a full
        // onUpdate.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, widget_intent, 0);
        // connect the views and the pending intent
        views.setOnClickPendingIntent(R.id.widget_refresh, pendingIntent);
        
        try
        {        	
            // Ordering by RANDOM() with limit "1" returns a single random row, optionally
            // restricted to favorites.
            Cursor c = db.query(true, "data", new String[] {"_id","front", "back"}, cardtype, null,
                    null, null, "RANDOM()", "1");
    		if (c != null)
    		{
    			if (c.getCount() > 0)
    			{
	                c.moveToFirst();
	                cardID = c.getInt(0);
	        		views.setTextViewText(R.id.widget_word, c.getString(1));
	        		views.setTextViewText(R.id.widget_translation, "* "+c.getString(2));
    			} else {
	        		// An empty result, for example favorites-only with no favorite rows, shows
	        		// this text and leaves cardID at 0.
	        		views.setTextViewText(R.id.widget_word, "No Marked Verbs");
	        		views.setTextViewText(R.id.widget_translation, "");
    			}
    			c.close();
    		} else {
        		views.setTextViewText(R.id.widget_word, "No Marked Verbs");
        		views.setTextViewText(R.id.widget_translation, "");
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        
        // create the intent that will launch Verbs.java when clicked.
        Intent launch_intent = new Intent();
        launch_intent.setAction("VerbAction");
        launch_intent.putExtra("cardID", cardID);
        Log.d("cardID", "ID: " + cardID);
        launch_intent.setClassName("com.talroza.spanishverbs", "com.talroza.spanishverbs.Verbs");

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // launch button carries the cardID of this refresh.
        PendingIntent myPI = PendingIntent.getActivity(context, 0, launch_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // connect the views and the pending intent
        views.setOnClickPendingIntent(R.id.widget_launch, myPI);

        // Tell the widget manager
        appWidgetManager.updateAppWidget(me, views);
    }
}
