/*
 * Wraps SQLiteOpenHelper around verbs.db at schema version 1. Every open goes through
 * getWritableDatabase, which calls onCreate only while the database has no version yet, and
 * onCreate runs the asset's statements one at a time. A missing asset becomes an SQLException
 * inside onCreate so that it can leave getWritableDatabase, and createDataBase turns it back into
 * an IOException for its callers.
 */
package com.talroza.spanishverbs;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * Opens the verb database. The first open builds the tables "data" and "conj" from the SQL
 * statements in the asset verbs.sql, one statement per ";" at a line end; later opens keep what
 * the user changed.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "verbs.db";
	private static final String DATA_FILE = "verbs.sql";
	private final Context mContext;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	/**
	 * Builds the database on first run. A data file that cannot be read throws IOException and
	 * leaves the database unbuilt, so the next open tries again.
	 */
	public void createDataBase() throws IOException {
		try {
			getWritableDatabase();
		} catch (SQLException e) {
			throw new IOException("Unable to build " + DB_NAME, e);
		}
	}

	public void openDataBase() throws SQLException {
		// The returned database is dropped; the helper keeps it open for later get calls until
		// close.
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Scanner statements;
		try {
			// Splitting on ";\n" gives execSQL one statement per call, since execSQL runs a single
			// statement.
			statements = new Scanner(mContext.getAssets().open(DATA_FILE), "UTF-8").useDelimiter(";\n");
		} catch (IOException e) {
			throw new SQLException("Unable to read " + DATA_FILE, e);
		}
		while (statements.hasNext())
			db.execSQL(statements.next());
		statements.close();
	}

	/**
	 * With the version fixed at 1, SQLiteOpenHelper never calls this.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
