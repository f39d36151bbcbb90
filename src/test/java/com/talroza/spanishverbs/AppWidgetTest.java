/*
 * Drives the home-screen widget through Robolectric's widget host. The Host shadow passes
 * provider-wide updates to each widget id, so getViewFor returns what the provider last drew. One
 * test checks what an update shows for all or only marked verbs and where the launch and refresh
 * taps lead. The other backs out of the configure screen and checks its result, the repeating
 * alarm and the filled widget.
 */
package com.talroza.spanishverbs;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = AppWidgetTest.Host.class)
public class AppWidgetTest extends AppTestBase {
	/** Robolectric's widget host, completed with the update by provider that a home screen does. */
	@Implements(AppWidgetManager.class)
	public static class Host extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Passes the update to every widget id created for this provider, which getViewFor
			// then reads back.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private static View view(int widget) {
		return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(widget);
	}

	private static String shown(int widget, int id) {
		return ((TextView) view(widget).findViewById(id)).getText().toString();
	}

	@Test
	public void updateShowsAVerbOrNoMarkedVerbsAndATapOpensVerbsOnIt() {
		// createWidget also runs the provider's onUpdate, so the widget already shows a verb here.
		int widget = shadowOf(AppWidgetManager.getInstance(app())).createWidget(AppWidget.class, R.layout.widget);
		String word = shown(widget, R.id.widget_word);
		// The translation line is the verb's back text after "* ", so exactly one row must match;
		// for example hacer shows "* to do, to make".
		assertEquals(1, number("SELECT count(*) FROM data WHERE front='" + word + "' AND '* ' || back='"
				+ shown(widget, R.id.widget_translation) + "'"));

		// With card_type "1" the widget picks only from marked verbs, and none are marked yet.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("card_type", "1").commit();
		app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widget}));
		// The broadcast is delivered on the main looper, so idle runs the provider before the
		// widget is read.
		idle();
		assertEquals("No Marked Verbs", shown(widget, R.id.widget_word));
		view(widget).findViewById(R.id.widget_launch).performClick();
		// Even with "No Marked Verbs" shown, the launch tap opens Verbs, which lands on its first
		// card.
		Verbs none = Robolectric.buildActivity(Verbs.class, shadowOf(app()).getNextStartedActivity()).setup().get();
		assertEquals("hablar (regular)", text(none, R.id.front));

		// Marking only _id 9 leaves one candidate, so the refresh must show hacer.
		sql("UPDATE data SET favorite=1 WHERE _id=9");
		view(widget).findViewById(R.id.widget_refresh).performClick();
		idle();
		assertEquals("hacer", shown(widget, R.id.widget_word));
		assertEquals("* to do, to make", shown(widget, R.id.widget_translation));

		// This time Verbs opens on the shown verb, hacer, instead of its first card, hablar.
		view(widget).findViewById(R.id.widget_launch).performClick();
		Intent open = shadowOf(app()).getNextStartedActivity();
		assertEquals(Verbs.class.getName(), open.getComponent().getClassName());
		Verbs verbs = Robolectric.buildActivity(Verbs.class, open).setup().get();
		assertEquals("hacer (irregular)", text(verbs, R.id.front));
	}

	@Test
	public void backOnConfigureConfirmsTheWidgetSchedulesItsRefreshAndFillsIt() {
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));
		// Makes each update build fresh views instead of reapplying onto the old ones.
		host.setAlwaysRecreateViewsDuringUpdate(true);
		int widget = host.createWidget(AppWidget.class, R.layout.widget);
		// "3" means every three hours: the alarm below must repeat every 3 × 3,600,000 =
		// 10,800,000 ms.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("update_freq", "3").commit();
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
		AppWidgetConfigure screen = Robolectric.buildActivity(AppWidgetConfigure.class, configure).setup().get();
		long now = System.currentTimeMillis();
		// Backing out confirms the widget: the screen returns RESULT_OK with its id instead of
		// cancelling.
		screen.onBackPressed();
		idle();

		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(widget, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(3 * 3600000L, alarm.getIntervalMs());
		// The first run comes one interval from now, with a minute of slack for the time the test
		// itself takes.
		assertEquals(now + 3 * 3600000L, alarm.getTriggerAtMs(), 60000);
		assertEquals("WIDGET_UPDATE", shadowOf(alarm.operation).getSavedIntent().getAction());
		// The widget was filled during configuration, so its word is a real verb from data.
		assertEquals(1, number("SELECT count(*) FROM data WHERE front='" + shown(widget, R.id.widget_word) + "'"));
	}
}
