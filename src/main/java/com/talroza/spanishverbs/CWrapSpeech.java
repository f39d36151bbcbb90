/*
 * Wraps a TextToSpeech engine so callers reach speech through plain methods, and starts the system
 * activities that check for or install voice data. The static block loads the TextToSpeech class
 * when this class is initialised and turns a failure into a RuntimeException; calling the empty
 * checkAvailable triggers that initialisation.
 */
package com.talroza.spanishverbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Locale;

public class CWrapSpeech {
	public interface OnInitListener {
		void onInit(int status);
	}

	static
	{
		// Fails when the TextToSpeech class is not available
		try{
			Class.forName ("android.speech.tts.TextToSpeech"); }
		catch (Exception ex)
		{
			// Pass through original exception
			throw new RuntimeException (ex);
		}
	}

	public static void checkAvailable()
	{
	}

	private static final int MY_DATA_CHECK_CODE = 20;
	private TextToSpeech mTTS;
	private OnInitListener onInitListener = null;

	public CWrapSpeech(Context context) {

		// No init listener is passed, so callers get no notice of when the engine is ready.
		mTTS = new TextToSpeech(context, null);
	}

	public int setSpeechRate(float speechRate){
		return mTTS.setSpeechRate(speechRate);
	}
	public void shutdown(){
		mTTS.shutdown();	
	}
	
	public int speak(String text, int queue, HashMap<String, String> params){
		return mTTS.speak(text, queue, params);	
	}
	
	public int setLanguage(Locale loc){
		return mTTS.setLanguage(loc);
	}
	
	public boolean isLanguageAvailable (Locale loc){
		// Only an exact LANG_AVAILABLE counts; a locale reported with country support returns
		// false.
		return (mTTS.isLanguageAvailable (loc)==TextToSpeech.LANG_AVAILABLE);
	}

	public void installSpeech(Context ctx){
		Intent installIntent = new Intent();
        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(installIntent);
	}

	public void checkIntent(Activity ctx){
		Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        ctx.startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);			
	}
}
