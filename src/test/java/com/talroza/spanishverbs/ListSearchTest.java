/*
 * Covers the two screens that list verbs for picking: the full list opened from Verbs and the
 * search screen. Both show one verb per row, write the row's check box straight to favorite, and
 * finish with the tapped verb's id under "mID". The first test also checks that Verbs, given that
 * result, returns to all verbs on the picked card.
 */
package com.talroza.spanishverbs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListSearchTest extends AppTestBase {
	private static View row(Activity screen, int list, int position) {
		ListView view = (ListView) screen.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	private static String verb(View row) {
		// Joins the two row texts, so hablar's row reads "hablar (to speak)".
		return ((TextView) row.findViewById(R.id.list_text1)).getText() + " "
				+ ((TextView) row.findViewById(R.id.list_text2)).getText();
	}

	/** Ticks the row's check box twice, then taps the row: the screen returns that verb's id. */
	private static void markUnmarkAndPick(Activity screen, View row, long id) {
		// Each tap writes favorite at once, 0 to 1 and then back to 0, before the row is picked.
		row.findViewById(R.id.list_checkbox).performClick();
		assertEquals(1, number("SELECT favorite FROM data WHERE _id=" + id));
		row.findViewById(R.id.list_checkbox).performClick();
		assertEquals(0, number("SELECT favorite FROM data WHERE _id=" + id));
		row.performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent().getLongExtra("mID", 0));
	}

	@Test
	public void verbListShowsEveryVerbAndATappedRowBringsVerbsBackOnIt() {
		ActivityController<Verbs> controller = startVerbs();
		Verbs verbs = controller.get();
		// Marking _id 3 and switching to marked verbs shows that the list still offers all 12, not
		// just the marked one.
		sql("UPDATE data SET favorite=1 WHERE _id=3");
		shadowOf(verbs).clickMenuItem(R.id.menu_switchview);
		shadowOf(verbs).clickMenuItem(R.id.menu_verblist);
		ShadowActivity.IntentForResult request = shadowOf(verbs).getNextStartedActivityForResult();
		CList list = Robolectric.buildActivity(CList.class, request.intent).setup().get();
		assertEquals(12, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
		View row = row(list, R.id.listview, 0);
		assertEquals("hablar (to speak)", verb(row));
		markUnmarkAndPick(list, row, 1);

		controller.pause();
		// The result is delivered while Verbs is paused, as Android does when the list screen
		// finishes.
		shadowOf(verbs).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		controller.resume();
		assertEquals("hablar (regular)", text(verbs, R.id.front));
		// In marked mode with only _id 3 marked, prev would stay on vivir; wrapping to lavarse
		// shows the pick put Verbs back on all verbs.
		click(verbs, R.id.prev);
		assertEquals("lavarse (reflexive)", text(verbs, R.id.front));
	}

	@Test
	public void searchFindsEnglishOrSpanishSubstringsAndIgnoresAnEmptyBox() {
		Verbs verbs = startVerbs().get();
		shadowOf(verbs).clickMenuItem(R.id.menu_search);
		CSearch search = Robolectric.buildActivity(CSearch.class,
				shadowOf(verbs).getNextStartedActivityForResult().intent).setup().get();
		EditText box = (EditText) search.findViewById(R.id.searchtext);
		box.setText("to be");
		click(search, R.id.search_english);
		ListAdapter found = ((ListView) search.findViewById(R.id.searchList)).getAdapter();
		// "to be" matches two English texts, listed as ser and then llamarse.
		assertEquals(2, found.getCount());
		assertEquals("ser (to be)", verb(row(search, R.id.searchList, 0)));
		assertEquals("llamarse (to be called)", verb(row(search, R.id.searchList, 1)));

		box.setText("");
		click(search, R.id.search_foreign);
		// An empty box keeps the previous results: the very same adapter stays on the list.
		assertSame(found, ((ListView) search.findViewById(R.id.searchList)).getAdapter());

		// "ava" is a Spanish substring found in lavarse, _id 12.
		box.setText("ava");
		click(search, R.id.search_foreign);
		View row = row(search, R.id.searchList, 0);
		assertEquals("lavarse (to wash oneself)", verb(row));
		markUnmarkAndPick(search, row, 12);
	}
}
