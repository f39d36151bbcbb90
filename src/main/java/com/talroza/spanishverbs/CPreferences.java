/*
 * Shows the settings screen built from the preferences resource; it only stores the user's choices
 * and applies none of them itself.
 */
package com.talroza.spanishverbs;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. Verbs and CLearnMode read these values from the default shared preferences
 * when they resume.
 */
public class CPreferences extends PreferenceActivity
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.preferences);
	}
}
