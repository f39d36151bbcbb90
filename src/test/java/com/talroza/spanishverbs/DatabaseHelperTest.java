/*
 * Checks that the first open builds the verb tables from the asset, that a later open keeps user
 * edits, and that an unreadable asset fails with IOException without leaving a database behind.
 */
package com.talroza.spanishverbs;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class DatabaseHelperTest extends AppTestBase {
	@Test
	public void firstOpenBuildsTablesFromTheAssetAndLaterOpensKeepChanges() throws IOException {
		DatabaseHelper helper = new DatabaseHelper(app());
		helper.createDataBase();
		helper.close();
		// The asset holds 12 verbs: count and max(_id) are both 12, and every verb has a conj row
		// with c9 filled.
		assertEquals(12, number("SELECT count(*) FROM data"));
		assertEquals(12, number("SELECT max(_id) FROM data"));
		assertEquals(12, number("SELECT count(*) FROM data JOIN conj USING (_id) WHERE c9 <> ''"));
		assertEquals(3, number("SELECT count(DISTINCT type) FROM data"));
		assertEquals(0, number("SELECT count(*) FROM data WHERE favorite <> 0 OR eng_showdate IS NOT NULL"));

		// If the second createDataBase rebuilt from the asset, this mark would be lost.
		sql("UPDATE data SET favorite=1 WHERE _id=5");
		helper.createDataBase();
		helper.close();
		assertEquals(5, number("SELECT _id FROM data WHERE favorite=1"));
	}

	@Test
	public void unreadableDataFileThrowsIOExceptionAndTheNextOpenBuildsAgain() throws IOException {
		// An empty AssetManager has no verbs.sql, so opening it throws inside onCreate.
		DatabaseHelper noData = new DatabaseHelper(new ContextWrapper(app()) {
			@Override
			public AssetManager getAssets() {
				return new AssetManager();
			}
		});
		assertThrows(IOException.class, noData::createDataBase);
		noData.close();

		// number uses the app's real assets, so this open builds all 12 verbs; the failed attempt
		// left no built database in the way.
		assertEquals(12, number("SELECT count(*) FROM data"));
	}
}
