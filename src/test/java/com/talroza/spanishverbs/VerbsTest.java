/*
 * Exercises the main card screen, Verbs, against the 12-verb database: the launcher card and tips
 * dialog, moving by buttons and by swipe in all and marked modes, the star, clearing marks,
 * speech, conjugation, settings, the about box and the card kept across restarts. The helpers read
 * back drawable resource ids and the latest dialog, and press runs the main looper after a button
 * so its work is done before the asserts.
 */
package com.talroza.spanishverbs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerbsTest extends AppTestBase {
	private static int image(Verbs verbs, int id) {
		// Robolectric records the resource id a drawable came from, so it can be compared with
		// R.drawable constants.
		return shadowOf(((ImageView) verbs.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void launcherShowsTheFirstCardAndATipUntilHiddenForever() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(Verbs.class.getName(), launch.getComponent().getClassName());
		Verbs verbs = Robolectric.buildActivity(Verbs.class, launch).setup().get();
		assertEquals("Currently showing All Verbs", text(verbs, R.id.heading));
		assertEquals("hablar (regular)", text(verbs, R.id.front));
		assertEquals("to speak", text(verbs, R.id.back));
		// The tips dialog appears on launch until it is dismissed with its negative button.
		assertEquals("Application Tips", shadowOf(dialog()).getTitle());

		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		// Clearing the latest dialog means the null below proves the new start opened none.
		ShadowAlertDialog.reset();
		startVerbs();
		assertNull(dialog());
	}

	@Test
	public void nextAndPrevReachEveryCardAndWrapInBothModes() {
		Verbs verbs = startVerbs().get();
		Set<String> fronts = new HashSet<String>();
		// Twelve next taps from hablar visit 12 different fronts and come back to hablar.
		for (int i = 0; i < 12; i++) {
			fronts.add(text(verbs, R.id.front));
			click(verbs, R.id.next);
		}
		assertEquals(12, fronts.size());
		assertEquals("hablar (regular)", text(verbs, R.id.front));
		click(verbs, R.id.prev);
		// prev from the first card wraps to the last one, lavarse.
		assertEquals("lavarse (reflexive)", text(verbs, R.id.front));

		long t = SystemClock.uptimeMillis();
		// A 200 px leftward swipe, from x 300 to x 100 over 40 ms, moves to the next card, here
		// wrapping from lavarse back to hablar.
		verbs.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		verbs.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
		verbs.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals("hablar (regular)", text(verbs, R.id.front));

		// Marked mode walks _id 3, vivir, then _id 7, tener, and wraps back to vivir.
		sql("UPDATE data SET favorite=1 WHERE _id IN (3, 7)");
		shadowOf(verbs).clickMenuItem(R.id.menu_switchview);
		assertEquals("vivir (regular)", text(verbs, R.id.front));
		click(verbs, R.id.next);
		assertEquals("tener (irregular)", text(verbs, R.id.front));
		click(verbs, R.id.next);
		assertEquals("vivir (regular)", text(verbs, R.id.front));
	}

	@Test
	public void starMarksAndUnmarksTheVerb() {
		Verbs verbs = startVerbs().get();
		// star_state is the unmarked image; right after a tap, the marked image is star_sel.
		assertEquals(R.drawable.star_state, image(verbs, R.id.star));
		click(verbs, R.id.star);
		assertEquals(1, number("SELECT favorite FROM data WHERE _id=1"));
		assertEquals(R.drawable.star_sel, image(verbs, R.id.star));
		click(verbs, R.id.next);
		click(verbs, R.id.prev);
		// Arriving on a marked verb shows star2_state rather than star_sel, and unmarking shows
		// star.
		assertEquals(R.drawable.star2_state, image(verbs, R.id.star));
		click(verbs, R.id.star);
		assertEquals(0, number("SELECT favorite FROM data WHERE _id=1"));
		assertEquals(R.drawable.star, image(verbs, R.id.star));
	}

	@Test
	public void switchViewShowsOnlyMarkedVerbsOrSaysThereAreNone() {
		ActivityController<Verbs> controller = startVerbs();
		Verbs verbs = controller.get();
		shadowOf(verbs).clickMenuItem(R.id.menu_switchview);
		// With no marked verbs the switch refuses: it shows a toast, and the heading stays on all
		// verbs.
		assertEquals("There are no marked verbs.", ShadowToast.getTextOfLatestToast());
		assertEquals("Currently showing All Verbs", text(verbs, R.id.heading));

		click(verbs, R.id.next);
		click(verbs, R.id.star);
		shadowOf(verbs).clickMenuItem(R.id.menu_switchview);
		assertEquals("Displaying 1 marked verbs.", ShadowToast.getTextOfLatestToast());
		assertEquals("Currently showing Marked Verbs", text(verbs, R.id.heading));
		click(verbs, R.id.next);
		// With only comer marked, next and random both stay on it.
		click(verbs, R.id.random);
		assertEquals("comer (regular)", text(verbs, R.id.front));

		shadowOf(verbs).clickMenuItem(R.id.menu_switchview);
		assertEquals("Currently showing All Verbs", text(verbs, R.id.heading));
		// Switching back to all verbs starts at the first card, not at comer.
		assertEquals("hablar (regular)", text(verbs, R.id.front));

		// _id 3 is marked straight in the database; the switch reads the marks afresh and lists 2
		// and 3.
		sql("UPDATE data SET favorite=1 WHERE _id=3");
		shadowOf(verbs).clickMenuItem(R.id.menu_switchview);
		click(verbs, R.id.next);
		// pause and resume reread the marks and keep the card, vivir.
		controller.pause().resume();
		assertEquals("vivir (regular)", text(verbs, R.id.front));
		click(verbs, R.id.star);
		// Unmarking the shown verb in marked mode moves the screen on to comer.
		assertEquals("comer (regular)", text(verbs, R.id.front));
		sql("UPDATE data SET favorite=0");
		// With every mark cleared while paused, next after resume stays on comer.
		controller.pause().resume();
		click(verbs, R.id.next);
		assertEquals("comer (regular)", text(verbs, R.id.front));
	}

	@Test
	public void clearFavoritesCountsThemAndYesUnmarksAll() {
		sql("UPDATE data SET favorite=1 WHERE _id IN (1, 4)");
		Verbs verbs = startVerbs().get();
		shadowOf(verbs).clickMenuItem(R.id.menu_clearfavorites);
		// The question counts the marked verbs, 2 here.
		assertEquals("Are you sure you want to clear 2 favorite verbs?", shadowOf(dialog()).getMessage());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, number("SELECT count(*) FROM data WHERE favorite=1"));
		// The shown verb, _id 1, was marked, so its star goes back to the unmarked image.
		assertEquals(R.drawable.star_state, image(verbs, R.id.star));
	}

	@Test
	public void speakSaysTheVerbInSpanishAndOffersTheInstallerOrSaysThereIsNoTts() {
		Verbs verbs = startVerbs().get();
		click(verbs, R.id.speak);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals("hablar", tts.getLastSpokenText());
		// The Locale is built from the three-letter codes "spa" and "ESP".
		assertEquals(new Locale("spa", "ESP"), tts.getCurrentLanguage());

		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA,
				shadowOf(verbs).getNextStartedActivityForResult().intent.getAction());
		// Answering request 20 with result code 0, CHECK_VOICE_DATA_FAIL rather than PASS, makes
		// Verbs offer the installer.
		shadowOf(verbs).callOnActivityResult(20, 0, null);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
				shadowOf(app()).getNextStartedActivity().getAction());

		// mTTSClassAvailable is static, so it is put back before the assert; a failing assert then
		// cannot leave it false for later tests.
		Verbs.mTTSClassAvailable = false;
		click(verbs, R.id.speak);
		Verbs.mTTSClassAvailable = true;
		assertEquals(app().getString(R.string.no_tts), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void conjugateShowsTheVerbsTenTextsInTheConjugationSize() {
		// conjSizePref "16" sizes the conjugation text at 16 sp, which is compared below in
		// pixels.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("conjSizePref", "16").commit();
		Verbs verbs = startVerbs().get();
		click(verbs, R.id.conj);
		CConjugate conj = Robolectric.buildActivity(CConjugate.class,
				shadowOf(verbs).getNextStartedActivity()).setup().get();
		assertEquals("hablar = to speak", conj.getTitle().toString());
		// c0 holds the present tense: a heading line, then one line per person.
		assertEquals("Presente\nyo hablo\ntú hablas\nél habla\nnosotros hablamos\nvosotros habláis\nellos hablan",
				text(conj, R.id.c0));
		assertTrue(text(conj, R.id.c9).startsWith("Subjuntivo imperfecto\nyo hablara\n"));
		// applyDimension turns 16 sp into pixels with the display's scale, the unit that
		// getTextSize returns.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, conj.getResources().getDisplayMetrics());
		assertEquals(px, ((TextView) conj.findViewById(R.id.c9)).getTextSize(), 0.01);
	}

	@Test
	public void settingsChangedThroughTheirScreenShowWhenVerbsResumes() {
		ActivityController<Verbs> controller = startVerbs();
		Verbs verbs = controller.get();
		assertEquals(R.drawable.dark_background, image(verbs, R.id.background_image));
		shadowOf(verbs).clickMenuItem(R.id.menu_settings);
		PreferenceActivity settings = Robolectric.buildActivity(CPreferences.class,
				shadowOf(verbs).getNextStartedActivity()).setup().get();
		((ListPreference) settings.findPreference("backgroundPref")).setValue("0");
		((ListPreference) settings.findPreference("cardSizePref")).setValue("32");

		// setValue above persisted both choices, and resume rereads them: background "0" gives
		// chalkboard, and card size "32" gives 32 sp.
		controller.pause().resume();
		assertEquals(R.drawable.chalkboard, image(verbs, R.id.background_image));
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, verbs.getResources().getDisplayMetrics());
		assertEquals(px, ((TextView) verbs.findViewById(R.id.front)).getTextSize(), 0.01);
	}

	@Test
	public void aboutShowsTheAppNameAndVersion() {
		Verbs verbs = startVerbs().get();
		shadowOf(verbs).clickMenuItem(R.id.menu_about);
		String about = ((TextView) shadowOf(dialog()).getView().findViewById(R.id.text)).getText().toString();
		// assertTrue gets the text as its message, so a failure shows what the box said.
		assertTrue(about, about.startsWith("Spanish Verbs\n\nVersion: 1.0\n"));
	}

	@Test
	public void aNewStartShowsTheLastCardViewed() {
		ActivityController<Verbs> first = startVerbs();
		// Two next taps from hablar reach vivir, the third verb.
		click(first.get(), R.id.next);
		click(first.get(), R.id.next);
		// Destroying the screen must save the card, since the new instance opens on it.
		first.pause().stop().destroy();
		ActivityController<Verbs> second = startVerbs();
		assertEquals("vivir (regular)", text(second.get(), R.id.front));
		sql("UPDATE data SET favorite=1 WHERE _id=7");
		shadowOf(second.get()).clickMenuItem(R.id.menu_switchview);
		second.pause().stop().destroy();
		// The switch to marked verbs moved the card to tener, _id 7, and the next start opens
		// there.
		assertEquals("tener (irregular)", text(startVerbs().get(), R.id.front));
	}
}
