/*
 * Runs a spaced-repetition drill over the card ids passed in "arrayList". Each card first shows
 * its question side; flipping reveals the answer and the correct and wrong buttons. Wrong resets
 * the started side's count, makes the card due now, and keeps it in the list. Correct raises the
 * count, pushes the next showing further out in hours, and removes the card; the drill ends when
 * the list is empty. The database is open from onResume to onPause, and getCard refreshes
 * rightCount and currSide, which onClick relies on. A Handler ticks an elapsed-time display once a
 * second.
 */
package com.talroza.spanishverbs;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CLearnMode extends ActionBarActivity implements View.OnClickListener, AdListener
{
	private AdView adView;
	private AdRequest request; 
	private LinearLayout layout;
	private InterstitialAd interstitial;
	    
	/**
	 * 0 asks from the English side; any other value asks from the foreign side.
	 */
	private int beginVal;
	/**
	 * Arrives as a choice index and is converted to hours in onCreate.
	 */
	private int durationVal;
	/**
	 * Started side's correct-answer count as read by the last getCard. onClick adds one to it when
	 * the answer is correct.
	 */
	private int rightCount = 0;
	private TextView tNumCards;
	private TextView tText;
	private TextView tAnswer;
	private TextView tTimer;
	private LinearLayout flashcard;
	private ImageButton bFlip;
	private ImageButton bCorrect;
	private ImageButton bWrong;
	/**
	 * Shrinks as cards are answered correctly; wrong answers leave a card in place.
	 */
	private ArrayList<Integer> mCardIDArray;
	/**
	 * Index into mCardIDArray of the card on screen.
	 */
	private int ptrCurrent;
	
	private enum cardSide {
		english, foreign
	};
	/**
	 * Fixed for the session by beginVal. It decides which columns are question and answer and
	 * which count is updated.
	 */
	private cardSide startSide;	
	/**
	 * Side currently shown, which the flip button toggles.
	 */
	private cardSide currSide;	
	private ImageView backgroundImage;
    private DatabaseHelper myDbHelper;
	/**
	 * Valid only between onResume and onPause.
	 */
	private static SQLiteDatabase db;
	
	private Handler mHandler = new Handler();
	/**
	 * Elapsed seconds, raised by one on each tick.
	 */
	private int timer = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learnmode);
		
		beginVal = getIntent().getIntExtra("beginVal", 0);
		durationVal = getIntent().getIntExtra("durationVal", 0);
		mCardIDArray = getIntent().getIntegerArrayListExtra("arrayList");
		flashcard = (LinearLayout)findViewById(R.id.flashcard);
		tText = (TextView) findViewById(R.id.text);
		tAnswer = (TextView) findViewById(R.id.answer);
		tNumCards = (TextView) findViewById(R.id.numcards);
		tTimer = (TextView) findViewById(R.id.timer);
		bFlip = (ImageButton) findViewById(R.id.flip);
		bCorrect = (ImageButton) findViewById(R.id.correct);
		bWrong = (ImageButton) findViewById(R.id.wrong);
		layout = (LinearLayout)findViewById(R.id.bottomLayout);
		backgroundImage = (ImageView)findViewById(R.id.background_image);
		      
        bFlip.setOnClickListener(this);
		bCorrect.setOnClickListener(this);
        bWrong.setOnClickListener(this);
        
        // Indexes 0 to 5 map to 12, 24, 48, 72, 96 and 120 hours; for example, 2 becomes 48. Any
        // other value is kept as is and used as hours.
        switch (durationVal)
        {
        case 0:
        	durationVal = 12;
        	break;
        case 1:
        	durationVal = 24;
        	break;
        case 2:
        	durationVal = 48;
        	break;
        case 3:
        	durationVal = 72;
        	break;
        case 4:
        	durationVal = 96;
        	break;
        case 5:
        	durationVal = 120;
        	break;
        }
        
        // Create an ad.
        adView = new AdView(this, AdSize.BANNER, "YOUR_BANNER_AD_UNIT_ID");
        layout.addView(adView);
        layout.invalidate();
        
        // Initiate a generic request to load it with an ad
        request = new AdRequest();
        
        Set<String> keywords = new HashSet<String>();
        keywords.add("spanish language");
        keywords.add("learn spanish");
        keywords.add("spain");
        keywords.add("travel");
        keywords.add("language learning");
        keywords.add("speak spanish");
        keywords.add("foreign language");
        keywords.add("european travel");
        keywords.add("mexico");
        keywords.add("translation");
        request.setKeywords(keywords);
        	   
        request.addTestDevice(AdRequest.TEST_EMULATOR);
        
        // Initiate a request to load an ad.
        adView.setAdListener(this);
        adView.loadAd(request);

        // Interstitial Ad
        interstitial = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Request
        interstitial.loadAd(request);
        interstitial.setAdListener(this);
        
        // Removing first ensures only one copy of the tick is queued.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.post(mUpdateTimeTask);

    }
	
	private Runnable mUpdateTimeTask = new Runnable() 
	{
		public void run() 
		{
			// For example, timer 125 shows "02:05". Minutes are not wrapped into hours, so 3600
			// shows "60:00".
			int seconds = timer % 60;
			int minutes = timer / 60;

			String strSeconds = String.format("%02d", seconds);
			String strMinutes = String.format("%02d", minutes);

			tTimer.setText(strMinutes + ":" + strSeconds);

			timer++;
			// Re-posts itself each second, from onCreate until onDestroy removes it.
			mHandler.postDelayed(this, 1000);
		}
	};
	
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the self-reposting tick so it does not outlive the activity.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}
	
	public void onPause()
	{
		super.onPause();
		// Paired with onResume, which reopens the database, so db is usable whenever the screen is
		// active.
		myDbHelper.close();
		db = null;
	}
	
	public void onResume()
	{
		super.onResume();
		myDbHelper = new DatabaseHelper(this);
        try{

        	// Same sequence as the widget: create, close, then open, with an IOException turned
        	// into an Error.
        	myDbHelper.createDataBase();
        	myDbHelper.close();
        }catch (IOException ioe) {
        	throw new Error("Unable to create database");
        }
        try {
        	myDbHelper.openDataBase();
        }catch(SQLException sqle){
        	throw sqle;
        }
		        
        db = myDbHelper.getWritableDatabase();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The size preference is stored as a string and parsed here, defaulting to 24.
		tText.setTextSize(Integer.valueOf(prefs.getString("cardSizePref", "24")));
        
        // prepare cursor to start from first card
        ptrCurrent = 0;
        // english vs foreign
        if (beginVal == 0) { // English
        	startSide = cardSide.english;
        } else { // Foreign
        	startSide = cardSide.foreign;
        }
        
        // backgroundPref 0 selects the chalkboard image; any other number selects the dark
        // background.
        if (Integer.valueOf(prefs.getString("backgroundPref", "1")) == 0) {
        	backgroundImage.setImageResource(R.drawable.chalkboard);
        } else {
        	backgroundImage.setImageResource(R.drawable.dark_background);
        }

        // Every resume restarts at index 0 of the remaining list, on the question side.
        getCard(ptrCurrent, startSide);
	}
	
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.flip:
			// getCard shows the answer whenever the side differs from startSide, so toggling here
			// switches between question and answer.
			if (currSide == cardSide.english) // reverse side
				currSide = cardSide.foreign;
			else
				currSide = cardSide.english;
			getCard(ptrCurrent, currSide);
			break;
		case R.id.wrong:
			if (startSide == cardSide.english)
			{
				// A wrong answer zeroes the count and makes the card due now. The id is
				// concatenated into the SQL.
				db.execSQL("UPDATE data SET eng_num='0',eng_showdate=datetime('now') WHERE _id=" + String.valueOf(mCardIDArray.get(ptrCurrent)));
			} else {
				db.execSQL("UPDATE data SET for_num='0',for_showdate=datetime('now') WHERE _id=" + String.valueOf(mCardIDArray.get(ptrCurrent)));
			}
			
			// move to next card
			if (ptrCurrent < mCardIDArray.size()-1) // keep from advancing past last card
				ptrCurrent++;
			else
				ptrCurrent = 0;
			// Wraps after the last card. For example, with 3 cards at index 2, the next index is
			// 0, so missed cards come round again.
			getCard(ptrCurrent, startSide);
			break;
		case R.id.correct:
			if (startSide == cardSide.english)
			{
				// The count becomes rightCount+1 and the next showing is
				// (rightCount+1)*durationVal hours from now. For example, rightCount 2 with
				// durationVal 24 gives count 3, due in 72 hours. rightCount is the started side's
				// count that the last getCard read.
				db.execSQL("UPDATE data SET eng_num='"+String.valueOf(rightCount+1)+"',eng_showdate=datetime('now','"+String.valueOf((rightCount+1) * durationVal)+" hours') WHERE _id=" + String.valueOf(mCardIDArray.get(ptrCurrent)));
			} else {
				db.execSQL("UPDATE data SET for_num='"+String.valueOf(rightCount+1)+"',for_showdate=datetime('now','"+String.valueOf((rightCount+1) * durationVal)+" hours') WHERE _id=" + String.valueOf(mCardIDArray.get(ptrCurrent)));
			}
			// move on
			mCardIDArray.remove(ptrCurrent); // remove card if it was answered correctly
			// After removal, the following card slides into ptrCurrent, so the index only resets
			// when the removed card was last. For example, size 3 at index 2 becomes size 2, and 2
			// >= 2 resets to 0.
			if (ptrCurrent >= mCardIDArray.size()) // adjust count if at end
				ptrCurrent = 0;
			if (mCardIDArray.size() > 0) // next card
				getCard(ptrCurrent, startSide);
			else { // end
				Toast.makeText(getApplicationContext(), "Training completed..",
						Toast.LENGTH_SHORT).show();
				// The list is empty, so every card in the drill was answered correctly.
				finish();
			}
			break;
		}
	}
	
	//=================================================================================================
	// pass in array index pointer
	void getCard(int currentCard, cardSide side)
	{
		// Reads the row for mCardIDArray[currentCard] and shows the question or answer text
		// depending on side. It also records that side in currSide and refreshes rightCount and
		// the position counter. Any exception, such as an empty cursor or a bad index, ends the
		// activity.
		Cursor c;
		String textVal;
		try
		{
			// Get data (front and back) from db
			c = db.query(true,
				"data",
				new String[] {"front", "back", "type", "favorite", "eng_num", "eng_showdate", "for_num", "for_showdate"}, 
				"_id="+String.valueOf(mCardIDArray.get(currentCard)),
				null,
				null, null, null, null);
		
			if (c != null) {
				c.moveToFirst();
			}
			
			Animation anim;
	        if (side != startSide) // reverse side (answer)
	        {
		        tAnswer.setVisibility(View.VISIBLE);
		        bCorrect.setVisibility(View.VISIBLE);
		        bWrong.setVisibility(View.VISIBLE);
		        bFlip.setVisibility(View.INVISIBLE);
		        // With an English start, the answer is front (column 0) and the question is back
		        // (column 1); a foreign start swaps them.
		        if (startSide == cardSide.english)
		        	textVal = c.getString(0);
		        else
		        	textVal = c.getString(1);
		        
		        // Change color and type of animation
		        tText.setTextColor(Color.MAGENTA);
		        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.random_anim);
		        flashcard.startAnimation(anim);

	        } else { // startSide (question)
	        	// On the question side, only flip is offered, so correct and wrong cannot be
	        	// pressed before the answer is seen.
	        	tAnswer.setVisibility(View.GONE);
		        bCorrect.setVisibility(View.INVISIBLE);
		        bWrong.setVisibility(View.INVISIBLE);
		        bFlip.setVisibility(View.VISIBLE);
		        tText.setTextColor(Color.WHITE);
		        if (startSide == cardSide.english)
		        	textVal = c.getString(1);
		        else
		        	textVal = c.getString(0);
		        
		        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right);
		        flashcard.startAnimation(anim);
	        }
	        
			// The count always comes from the started side's column, eng_num (4) or for_num (6),
			// whichever side is on screen.
			if (startSide == cardSide.english)
				rightCount = c.getInt(4);
			else
				rightCount = c.getInt(6);
	        tText.setText(textVal);
	        // Recorded so the next flip toggles from the side actually shown.
	        currSide = side;
	        // Display card number over total
	        tNumCards.setText(String.valueOf(currentCard+1) + "/" +
	            	String.valueOf(mCardIDArray.size()));
	        
	        // The position counter shows index plus one over the remaining size. For example,
	        // index 0 of 5 shows "1/5".
	        c.close();	        
		} catch(Exception e)
		{
			e.printStackTrace();
			// The activity finishes before the toast is shown, and the toast uses the application
			// context.
			finish();
			Toast.makeText(getApplicationContext(), "Training already completed...",
					Toast.LENGTH_SHORT).show();
		}
    }
	
	@Override
    public void onLeaveApplication(Ad ad) {
    }
	@Override
    public void onDismissScreen(Ad ad) {        
    }
	@Override
    public void onPresentScreen(Ad ad) {        
    }
	@Override
    public void onReceiveAd(Ad ad) {
        // Same as the conjugation screen: the interstitial is shown as soon as it loads, and
        // banner loads are ignored.
        if (ad == interstitial) {
            interstitial.show();
        }
    }
	@Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
    }
}
