/*
 * Static helpers shared by the tests. sql and number each open a new helper and close it
 * afterwards, so whichever opens first builds the database from the asset, and every call sees
 * what the screens have written so far. click and idle run the main looper's pending work, so a
 * test can assert on what a tap posted.
 */
package com.talroza.spanishverbs;

import android.app.Activity;
import android.app.Application;
import android.database.DatabaseUtils;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the app, its database and the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void sql(String statement) {
		DatabaseHelper helper = new DatabaseHelper(app());
		helper.getWritableDatabase().execSQL(statement);
		helper.close();
	}

	static long number(String query) {
		DatabaseHelper helper = new DatabaseHelper(app());
		long number = DatabaseUtils.longForQuery(helper.getReadableDatabase(), query, null);
		helper.close();
		return number;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * setup() runs create, start and resume and makes the window visible, so the launcher screen
	 * is ready for clicks.
	 */
	static ActivityController<Verbs> startVerbs() {
		return Robolectric.buildActivity(Verbs.class).setup();
	}
}
