/*
 * Covers the flashcard setup screen and a training session. The setup screen counts cards from
 * three spinners and can reset all training data; its start button opens CLearnMode for a result,
 * with the chosen ids under "arrayList". In a session a wrong answer resets the card and puts it
 * back into the deck, a right one raises its count and schedules it ahead, and the session ends on
 * the last right card.
 */
package com.talroza.spanishverbs;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrainingTest extends AppTestBase {
	private static CLearnStart startTraining() {
		Verbs verbs = startVerbs().get();
		shadowOf(verbs).clickMenuItem(R.id.menu_flashcards);
		CLearnStart setup = Robolectric.buildActivity(CLearnStart.class,
				shadowOf(verbs).getNextStartedActivity()).setup().get();
		// Runs the first spinner callbacks, so the initial count is in place.
		idle();
		return setup;
	}

	private static void select(CLearnStart setup, int spinner, int position) {
		((Spinner) setup.findViewById(spinner)).setSelection(position);
		// Spinner selection callbacks are posted, so the count updates only after idle.
		idle();
	}

	@Test
	public void setupCountsTheCardsItsSpinnersChooseAndClearMakesAllDue() {
		// Marks 2, 5 and 8; 5 and 6 get a future eng_showdate, and 2 a future for_showdate.
		sql("UPDATE data SET favorite=1 WHERE _id IN (2, 5, 8)");
		sql("UPDATE data SET eng_showdate=datetime('now','1 day') WHERE _id IN (5, 6)");
		sql("UPDATE data SET for_showdate=datetime('now','1 day') WHERE _id=2");
		CLearnStart setup = startTraining();
		// Marked verbs due by eng_showdate: 2 and 8, since 5 waits.
		assertEquals("Cards to Learn: 2", text(setup, R.id.num_marked));
		select(setup, R.id.spin_start, 1);
		// With spin_start at 1, for_showdate counts instead: 5 and 8 are due and 2 waits, so the
		// count is still 2.
		assertEquals("Cards to Learn: 2", text(setup, R.id.num_marked));
		select(setup, R.id.spin_mode, 1);
		// spin_mode 1 ignores the dates: all three marked verbs.
		assertEquals("Cards to Learn: 3", text(setup, R.id.num_marked));
		select(setup, R.id.spin_size, 1);
		// spin_size 1 takes every verb instead of only the marked ones: 12.
		assertEquals("Cards to Learn: 12", text(setup, R.id.num_marked));
		select(setup, R.id.spin_mode, 0);
		// Back to due cards only, by for_showdate: 12 minus _id 2 gives 11.
		assertEquals("Cards to Learn: 11", text(setup, R.id.num_marked));

		sql("UPDATE data SET eng_num=3, for_num=3");
		click(setup, R.id.clear_button);
		// Clear zeroes both counts and brings every date to now or earlier.
		assertEquals(0, number("SELECT count(*) FROM data WHERE eng_num<>0 OR eng_showdate>datetime('now')"
				+ " OR for_num<>0 OR for_showdate>datetime('now')"));
		// With nothing waiting, all 12 are due again.
		assertEquals("Cards to Learn: 12", text(setup, R.id.num_marked));
		assertEquals("All training data cleared.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithNoCardsToTrainSaysSo() {
		CLearnStart setup = startTraining();
		assertEquals("Cards to Learn: 0", text(setup, R.id.num_marked));
		click(setup, R.id.start);
		assertEquals("No cards to train, try later, or clear data.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void trainingFlipsWrongKeepsRightSchedulesAndTheLastRightEnds() {
		// Both cards start at eng_num 1, so each answer shows as a change from 1.
		sql("UPDATE data SET favorite=1, eng_num=1 WHERE _id IN (1, 2)");
		CLearnStart setup = startTraining();
		click(setup, R.id.start);
		Intent session = shadowOf(setup).getNextStartedActivityForResult().intent;
		// The card order is not fixed, so the test reads it from the intent and follows either
		// order.
		ArrayList<Integer> cards = new ArrayList<Integer>(session.getIntegerArrayListExtra("arrayList"));
		ActivityController<CLearnMode> controller = Robolectric.buildActivity(CLearnMode.class, session).setup();
		CLearnMode train = controller.get();
		String english = cards.get(0) == 1 ? "to speak" : "to eat";
		assertEquals(english, text(train, R.id.text));
		assertEquals("1/2", text(train, R.id.numcards));
		assertEquals(View.INVISIBLE, train.findViewById(R.id.correct).getVisibility());
		// Advancing the main looper two seconds drives the timer to 00:02.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("00:02", text(train, R.id.timer));

		click(train, R.id.flip);
		assertEquals(View.VISIBLE, train.findViewById(R.id.answer).getVisibility());
		assertEquals(cards.get(0) == 1 ? "hablar" : "comer", text(train, R.id.text));
		click(train, R.id.wrong);
		// A wrong answer sets eng_num to 0 and leaves the card due now.
		assertEquals(0, number("SELECT eng_num FROM data WHERE eng_showdate<=datetime('now') AND _id=" + cards.get(0)));
		// The wrong card goes back into the deck, so the counter shows card 2 of still 2.
		assertEquals("2/2", text(train, R.id.numcards));

		click(train, R.id.flip);
		click(train, R.id.correct);
		// A right answer raises eng_num from 1 to 2 and sets the next showing 24 hours ahead.
		assertEquals(2, number("SELECT eng_num FROM data WHERE _id=" + cards.get(1)));
		assertEquals(24, number("SELECT round((julianday(eng_showdate) - julianday('now')) * 24) FROM data WHERE _id="
				+ cards.get(1)));
		// Only the wrongly answered card remains: 1/1, showing its English side again.
		assertEquals("1/1", text(train, R.id.numcards));
		assertEquals(english, text(train, R.id.text));

		click(train, R.id.flip);
		click(train, R.id.correct);
		// Right this time: 0 becomes 1, and the deck is empty.
		assertEquals(1, number("SELECT eng_num FROM data WHERE _id=" + cards.get(0)));
		assertEquals("Training completed..", ShadowToast.getTextOfLatestToast());
		assertTrue(train.isFinishing());
		// After destroy the timer must stop: two more seconds leave its text unchanged.
		controller.pause().stop().destroy();
		String timer = text(train, R.id.timer);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(timer, text(train, R.id.timer));
		// Result code 0 from the session makes the setup screen finish too.
		shadowOf(setup).receiveResult(session, 0, null);
		assertTrue(setup.isFinishing());
	}
}
