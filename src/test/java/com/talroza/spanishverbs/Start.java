/*
 * Launches whatever activity the manifest names as launcher and prints its heading and both card
 * texts; it asserts nothing, so it fails only if startup throws.
 */
package com.talroza.spanishverbs;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app as Android does, through its manifest's launcher activity, and prints the screen. */
public class Start extends AppTestBase {
	@Test
	public void start() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		for (int id : new int[] {R.id.heading, R.id.front, R.id.back})
			System.out.println(text(screen, id));
	}
}
