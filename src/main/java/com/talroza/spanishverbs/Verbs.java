/*
 * Runs the main flashcard screen of a Spanish verb trainer. It shows one verb per card from the
 * SQLite data table, steps through cards by buttons or horizontal flings, marks favorites, speaks
 * the front text, and opens the conjugation, search, list, learning and settings screens. The
 * database handle is opened in onResume and released in onPause, so every query method relies on
 * being called between the two. The card position mID ranges from mStartID to mMaxID: in all mode
 * it is a row _id, and in favorites mode it is an index into mFavList that getID turns into an
 * _id. getNewCard moves that position and redraws the card, while the star handler, the menu and
 * activity results reset the position and range whenever the mode changes.
 */
package com.talroza.spanishverbs;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * Acts as its own click listener for the six card buttons and as the listener of the ad banner it
 * creates.
 */
public class Verbs extends ActionBarActivity implements View.OnClickListener, AdListener {
	/**
	 * Static handle shared by every query method; it is assigned in onResume and set to null in
	 * onPause, so queries work only while the activity is resumed.
	 */
	private static SQLiteDatabase db; // your database			
	public static final String KEY_ROWID = "_id";
	public static final String DATABASE_TABLE = "data";
	public static final String CONJUGATE_TABLE = "conj";
	/**
	 * Column names of the data table; getCard selects them in this order, so getNewCard reads
	 * front, back, type and favorite by indexes 0 to 3.
	 */
	public static final String FRONT_COL = "front";
	public static final String BACK_COL = "back";
	public static final String TYPE_COL = "type";
	public static final String FAV_COL = "favorite";	
	public static final String ENG_NUM_COL = "eng_num";
	public static final String ENG_DATE_COL = "eng_showdate";
	public static final String FOR_NUM_COL = "for_num";
	public static final String FOR_DATE_COL = "for_showdate";	
	
	/**
	 * First valid position: 1 in all mode, where positions are row _ids, and 0 in favorites mode,
	 * where positions index mFavList.
	 */
	private int mStartID = 1;
	/**
	 * Current card position, always read through getID; a value of 0 after onCreate means no card
	 * was passed in, and onResume then restores the last viewed card.
	 */
	private long mID = 0;
	/**
	 * Last valid position: the row count in all mode, and the favorite count minus one in
	 * favorites mode, so -1 there means there are no favorites.
	 */
	private long mMaxID = 0;
	private int mType = 0;
	/**
	 * Set once show_tip runs, so later onResume calls on the same activity instance show no
	 * further tip.
	 */
	private boolean mTipShown = false;

	/**
	 * Favorite flag of the card on screen; getNewCard reads it from column 3 and the star button
	 * flips it.
	 */
	private boolean mStar = false;
	/**
	 * True while only favorites are shown; it decides how getID, getNewCard and getMaxID treat
	 * positions.
	 */
	private boolean mDispFav = false;	
	/**
	 * Outer instance reference the gesture listener uses to move cards.
	 */
	private Verbs vInstance = this;
	
	// View items
	private LinearLayout flashcard;
	private TextView tFront;
	private TextView tBack;
	private TextView tHeading;
	private ImageButton bPrev;
	private ImageButton bNext;
	private ImageButton bRandom;
	private ImageButton bStar;
	private ImageButton bConj;
	private LinearLayout layout;		
	private ImageButton bSpeak;		
	private ImageView backgroundImage;	
	private GestureDetector mGestureDetector;		
	/**
	 * Row _ids of favorite rows in query order, rebuilt by fillFavList; while favorites mode is
	 * on, its size is mMaxID + 1.
	 */
	private ArrayList<Long> mFavList;			

	// Database
	private DatabaseHelper myDbHelper;

	// Text sizes for the flashcard and conjugation views
	private int cardTextSize;			
	private int conjTextSize;	
	
	// Text to Speech variables
	private static final int TTS_CHECK = 20;
	/**
	 * The static block sets this when the speech wrapper can be loaded, and onCreate clears it if
	 * the voice-data check throws; because it is static, the result carries over to later
	 * instances in the same process.
	 */
	public static boolean mTTSClassAvailable = false;
	private boolean installTTS = false;
	/**
	 * Stays null when the wrapper class is unavailable; the speak button checks mTTSClassAvailable
	 * before using it.
	 */
	private CWrapSpeech mTts = null;	
	
	// Menu items
	private static final int SEARCH_SELECT = 4;
	
	// Enumerators
	public enum Direction { Start, Next, Previous, Random };
	
	// Swipe related variables
	public static final int SWIPEMINDISTANCE = 10;
	/**
	 * Fling thresholds used by LearnGestureListener: a fling moves a card only if it travels at
	 * least SWIPEMINDISTANCE horizontally, at SWIPEMINVELOCITY or faster, and drifts less than
	 * SWIPEMAXOFFPATH vertically.
	 */
	public static final int SWIPEMINVELOCITY = 10;
	public static final int SWIPEMAXOFFPATH  = 45;	
	
    // Detect whether the text to speech wrapper can be used
    static {
        // Any Throwable from checkAvailable, including linkage errors raised while loading the
        // wrapper class, leaves speech marked unavailable rather than failing class loading.
        try {
        	CWrapSpeech.checkAvailable();
        	mTTSClassAvailable = true;
        } catch (Throwable t) {
        	mTTSClassAvailable = false;
        }
    }	      		
     
	// +++ Begin AdRequest Database
    public static final String ADMOB_KEY = "YOUR_ADMOB_AD_UNIT_ID";
	// Hashtables for ads
	public static Hashtable<String,Integer> clickTable      = new Hashtable<String,Integer>(8);
	/**
	 * Static, so these tables are shared by every instance of the activity in the process;
	 * Hashtable synchronizes each access.
	 */
	public static Hashtable<String,Integer> impressionTable = new Hashtable<String,Integer>(8);	
	public static final double MAX_CTR = 6.0;
	public static final int LOW_AD_TIMER  = 30000;
	public static final int HIGH_AD_TIMER = 60000;
	// --- End AdRequest Database	
	
    private AdView adView;
    private AdRequest request;	    
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Views and listeners are bound once here; the database is not opened until onResume, so
		// nothing in onCreate may query it.
		flashcard = (LinearLayout)findViewById(R.id.flashcard);
		backgroundImage = (ImageView)findViewById(R.id.background_image);
		tFront = (TextView)findViewById(R.id.front);				
		tBack  = (TextView)findViewById(R.id.back);
		tHeading = (TextView)findViewById(R.id.heading);
		bPrev = (ImageButton)findViewById(R.id.prev);
		bNext = (ImageButton)findViewById(R.id.next);
		bRandom = (ImageButton)findViewById(R.id.random);
		bStar = (ImageButton)findViewById(R.id.star);
		bConj = (ImageButton)findViewById(R.id.conj);
		bSpeak = (ImageButton)findViewById(R.id.speak);
		layout = (LinearLayout)findViewById(R.id.bottomLayout);
		bPrev.setOnClickListener(this);
		bNext.setOnClickListener(this);
		bRandom.setOnClickListener(this);
		bStar.setOnClickListener(this);
		bConj.setOnClickListener(this);
		bSpeak.setOnClickListener(this);					
		// Flings reach this detector through onTouchEvent.
		mGestureDetector = new GestureDetector(this,new LearnGestureListener());
		mFavList = new ArrayList<Long>();
				
		// +++ ADMOB Advertising
		// Create the adView (must be done first)
		adView = new AdView(this, AdSize.BANNER, ADMOB_KEY);
		// The banner goes into the bottom layout, which onResume makes visible.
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
		// Ad requests from the emulator are marked as test requests.
		request.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.setAdListener(this);
		adView.loadAd(request);
		// --- ADMOB Advertising setup finished
		
      	// Check for TTS
        if (mTTSClassAvailable)
        {
	        mTts = new CWrapSpeech(getApplicationContext());
	        
	        try {
	        	// If the voice-data check throws, speech is turned off instead of onCreate
	        	// failing.
	        	mTts.checkIntent(this);
	        } catch ( Exception e ) {
	        	mTTSClassAvailable = false;
	        }
        }
        
        // Get values passed from other activities:
        Intent intent = getIntent();
        // Without a cardID extra the default is the current mID, which is 0 at this point, so
        // onResume later restores the last viewed card; the extra is read as an int and widened to
        // long.
        mID = intent.getIntExtra("cardID", (int)mID);
        Log.d("SpanishVerbs", "Id Start: " + mID);
        
	}// End onCreate()
	
    @Override
    public void onStop() {
        super.onStop();
    } 
    				
    public void onPause() {
		super.onPause();

		// Database
		myDbHelper.close();
		// getID below reads only mFavList, so the saved _id can still be worked out after the
		// database is closed.
		db = null;

		// Save current ID as last viewed
		SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(this);
		// The row _id of the current card is stored narrowed to int. In favorites mode mID is a
		// list index, so it is resolved through getID first.
		prefs.edit().putInt("lastID",(int)getID(mID)).commit();	
	}	
	
	@Override
	public void onResume() {
		super.onResume();

		// Initialize Database
		myDbHelper = new DatabaseHelper(this);
		
		// An IOException while creating the database is rethrown as an Error, ending the activity;
		// an SQLException from opening it is rethrown unchanged.
		try {
			myDbHelper.createDataBase();
			myDbHelper.close();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}

		// Every later query in this class goes through this handle until onPause clears it.
		db = myDbHelper.getWritableDatabase();

		// Get max card ID
		mMaxID = getMaxID(db,mDispFav);

		// Favorites mode survives pause and resume, so its index range, which starts at 0, is
		// restored here.
		if ( mDispFav == true ) 
			mStartID = 0;
			
		// Fill up our Favorites List:
		fillFavList();

		SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(this);
		// The preference is stored as a string: "0" selects the chalk board and any other number
		// selects the slate, while a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		int bkground = Integer.valueOf(prefs.getString("backgroundPref", "1"));

		if ( bkground == 0 ) // Chalk board
			backgroundImage.setImageResource(R.drawable.chalkboard);
		else // Slate
			backgroundImage.setImageResource(R.drawable.dark_background);

		// Retrieve last selected ID, if id is first run (no card given, so mID is still 0). lastID
		// is an _id, so favorites mode keeps its own list index.
		if ( mID == 0 && mDispFav == false )
			mID = prefs.getInt("lastID",1);

		// Set up card and conjugation texts
		cardTextSize = Integer.valueOf(prefs.getString("cardSizePref", "24"));
		// Both sizes are stored as strings and parsed here, with defaults of 24 for the card and
		// 12 for the conjugation view; the second is passed to CConjugate as an extra.
		conjTextSize = Integer.valueOf(prefs.getString("conjSizePref", "12"));
		tFront.setTextSize(cardTextSize);
		tBack.setTextSize(cardTextSize);		
		
		// First run
		getNewCard(Direction.Start);

		// Show Tip of the Day		
		if ( prefs.getBoolean("showStartupTips", true) == true && mTipShown == false ) {
			// mTipShown limits this to one tip per activity instance, even though onResume runs on
			// every return to the screen.
			show_tip();
		}
		
		// Display initial All mode
		if ( mDispFav == true ) {
			// The mode toast and the heading are refreshed on every resume.
			Toast.makeText(getApplicationContext(),getResources().getString(R.string.favmode),
					Toast.LENGTH_SHORT).show();
			tHeading.setText("Currently showing Marked Verbs");
		} else {
			Toast.makeText(getApplicationContext(),getResources().getString(R.string.allmode),
					Toast.LENGTH_SHORT).show();	
			tHeading.setText("Currently showing All Verbs");			
		}
	
		// Show the bottom layout
		layout.setVisibility(View.VISIBLE);			
	}
	
	// Keydown, used to get system call for searching
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the search key is handled here, by opening CSearch for a result; every key, search
        // included, still goes on to the superclass.
        switch (keyCode) {
        case KeyEvent.KEYCODE_SEARCH:
    		Intent intent = new Intent(this, CSearch.class);
    		startActivityForResult(intent,SEARCH_SELECT);   	

            break;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// new card, go to previous card
		case R.id.prev:			
			getNewCard(Direction.Previous);
			
			break;
		// new card, go to a random card
		case R.id.random:			
			getNewCard(Direction.Random);

			break;

		// launch activity for conjugation
		case R.id.conj:
			// Passes the position, not the _id; getConjugate resolves it through getID.
			getConjugate(mID);
			
			break;
		// get speech from text 
		case R.id.speak:
			if ( mTTSClassAvailable ) {				
				// The Spanish locale is set before each utterance, and QUEUE_FLUSH drops anything
				// still being spoken, so only the current card is heard.
				mTts.setLanguage(new Locale("spa", "ESP"));
				mTts.speak(getFrontText(mID), TextToSpeech.QUEUE_FLUSH, null);
			} else {
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_tts),
						Toast.LENGTH_SHORT).show();					
			}
			
			break;
		// new card, go to next card
		case R.id.next:
			getNewCard(Direction.Next);

			break;

		// star card as favorite and update database
		case R.id.star:
			// Toggles the favorite column of the current row: when mStar is true it writes 0 and
			// shows the plain star, and otherwise it writes 1 and shows the selected star.
			ContentValues args = new ContentValues();
			
			if ( mStar == true ) {
				args.put(FAV_COL,0);				
				mStar = false;
				bStar.setImageResource(R.drawable.star);
			} else {
				args.put(FAV_COL,1);
				mStar = true;
				bStar.setImageResource(R.drawable.star_sel);
			}

			// The WHERE clause goes through getID, so in favorites mode the index is turned into
			// the row _id before the write.
			db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + getID(mID), null);

			// Handle removing item from fav database
			if ( mDispFav == true ) {
				// update fav list
				mFavList.clear();
				// Unmarking a card shrinks the favorites list and shifts every later index, so the
				// list is rebuilt and the view restarts at index 0. Example: with favorites 5, 9
				// and 12, unmarking 9 leaves the list 5, 12 and sets mMaxID to 1.
				fillFavList();

				// update display behavior
				mID = 0;
				mStartID = 0;
				mMaxID = getMaxID(db,mDispFav);

				// In favorites mode mMaxID is the count minus one, so -1 means the last favorite
				// was just removed; the view then falls back to all mode, starting at row 1.
				if ( mMaxID < 0 ) { // no more items to display
					mDispFav = false;
					mID = 1;
					mStartID = 1;					
					mMaxID = getMaxID(db,mDispFav);
					
					Toast.makeText(getApplicationContext(),
							"There are no more favorites. Switching display to all verbs.",
							Toast.LENGTH_SHORT).show();	
					tHeading.setText("Currently showing All Verbs");					
				}
				// Show the card now at mID, so the star's state and the next press belong to it.
				getNewCard(Direction.Start);
			}
			break;
		}		
	}

	/**
	 * Moves mID in direction d, animates the card, then loads and shows the row at that position.
	 * Next past mMaxID wraps to mStartID, Previous below mStartID wraps to mMaxID, and Start keeps
	 * mID and only redraws. Example with three favorites: mMaxID is 2, so Next from 2 gives 3,
	 * which wraps to 0.
	 */
	void getNewCard(Direction d) {
		Animation anim;
		switch(d) {
			case Start:
				anim = AnimationUtils.loadAnimation(
						getApplicationContext(),R.anim.random_anim);
				flashcard.startAnimation(anim);
				break;
			case Next:
				mID += 1;

				// Check if card is out of range
				if ( mID > mMaxID )
					mID = mStartID;

				anim = AnimationUtils.loadAnimation(
						getApplicationContext(),R.anim.right_to_left);
				flashcard.startAnimation(anim);
				break;
			case Previous:
				mID -= 1;

				// Check if card is out of range
				if ( mID < mStartID ) {
					// Both modes wrap to the last position, mMaxID, the same upper end at which
					// Next wraps back to mStartID.
					if ( mDispFav == true ) {
						mID = mMaxID;
					} else {
						mID = mMaxID;
					}
				}

				anim = AnimationUtils.loadAnimation(
						getApplicationContext(),R.anim.left_to_right);
				flashcard.startAnimation(anim);
				break;			
			case Random:
				// All mode draws 1 to mMaxID, so 100 rows give nextInt(100)+1, a value from 1 to
				// 100; favorites mode draws 0 to mMaxID, because mMaxID is already the last index.
				Random random = new Random();

				anim = AnimationUtils.loadAnimation(
						getApplicationContext(),R.anim.random_anim);
				flashcard.startAnimation(anim);

				// +1 needed to display last row
				if ( mDispFav == true ) // dont need the +1
					mID = random.nextInt((int)mMaxID+1); 
				else
					mID = random.nextInt((int)mMaxID)+1;				

				break;			
		}

		// get new card
		Cursor c;
		
		try {
			// Any exception from resolving or querying the position, such as an index outside
			// mFavList, resets the view to all mode and loads row 1 instead.
			c = getCard ( getID(mID) );
		} catch ( Exception e ) { // this is bad, just do something simple
			mDispFav = false;
			mID = 1;
			mStartID = 1;
			mMaxID = getMaxID(db,mDispFav);
			c = getCard ( 1 );			
		}

		String front = "";
		
		// grab type integer
		mType = c.getInt(2);

		// Append text type string to front of card
		switch ( mType )
		{
			// Types 0, 1 and 2 each append their own label string after the verb; any other type
			// value leaves front empty.
			case 0:
				front = c.getString(0) + " " 
					+ getResources().getString(R.string.vtype0);
				break;
			case 1:
				front = c.getString(0) + " " 
					+ getResources().getString(R.string.vtype1);
				break;
			case 2:
				front = c.getString(0) + " " 
					+ getResources().getString(R.string.vtype2);
				break;
		}

		tFront.setText(front);
		tBack.setText(c.getString(1));

		// Determine current favorite state
		mStar = false;
		
		// Only a stored 1 marks the card as a favorite, matching the FAV_COL=1 filter the
		// favorites queries use.
		if (c.getInt(3) == 1)
			mStar = true;

		if (mStar == true) {
			bStar.setImageResource(R.drawable.star2_state);
		} else {
			bStar.setImageResource(R.drawable.star_state);
		}

		// On the normal path the cursor is closed here, after all four columns have been read.
		c.close();
	}
	 
	// Pull the items of the main table from the database
	public Cursor getCard(long rowId) throws SQLException, NullPointerException 
	{
		// Selects all eight card columns for one _id with a distinct query and moves to the first
		// row, so callers read columns directly; a missing _id leaves no row to read.
		Cursor mCursor =
			db.query(true, DATABASE_TABLE, new String[] {FRONT_COL, BACK_COL, TYPE_COL, FAV_COL,
				ENG_NUM_COL, ENG_DATE_COL, FOR_NUM_COL, FOR_DATE_COL}, KEY_ROWID + "=" + rowId, null,
				null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		} 

		return mCursor; 
	} 

	// ++++++ Menu Creation Methods +++++
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.options, menu);

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		CharSequence message;
		
	    switch (item.getItemId()) {
		case R.id.menu_flashcards:
			// fire off new intent with learning mode
			Intent ia = new Intent(this, CLearnStart.class);
			// numFavs carries getMaxID's favorites value, which is the last index: one less than
			// the number of favorites, and -1 when there are none.
			ia.putExtra("numFavs",getMaxID(db,true));
			startActivity(ia);			
			
			break;
		case R.id.menu_verblist:
			//Go to the verb listing screen
			Intent ib = new Intent(this, CList.class);
			// The list screen uses SEARCH_SELECT too, so a pick there is handled like a search
			// result in onActivityResult.
			startActivityForResult(ib,SEARCH_SELECT);
			
			break;
		case R.id.menu_search:
			// Go to the search screen
			Intent ic = new Intent(this, CSearch.class);
			startActivityForResult(ic,SEARCH_SELECT);
		
			break;
		case R.id.menu_switchview:
			// switch display mode
			if ( mDispFav == true ) {
				mDispFav = false;
				mID = 1;
				mStartID = 1;
				mMaxID = getMaxID(db,mDispFav);
				getNewCard(Direction.Start);
				message = "Displaying all verbs";
				tHeading.setText("Currently showing All Verbs");
			} else {
				mDispFav = true;
				mFavList.clear();
				fillFavList();
				mMaxID = getMaxID(db,mDispFav);
				
				if ( mMaxID < 0 ) {
					mDispFav = false;
					mStartID = 1;
					mMaxID = getMaxID(db,mDispFav);
					message = "There are no marked verbs.";
				} else { // there are faves
					mID = 0;
					mStartID = 0;
					// mMaxID is the last index, so four favorites give mMaxID 3 and the message
					// says 4.
					message = "Displaying " + (mMaxID + 1) + " marked verbs."; // +1 needed here
					getNewCard(Direction.Start);	
					tHeading.setText("Currently showing Marked Verbs");					
				}
			}

			Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();					
			
			break;
		case R.id.menu_clearfavorites:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			// The count shown is taken when the dialog is built.
			int numFavs = getNumFavs();			
			builder.setMessage("Are you sure you want to clear "+ numFavs + 
					" favorite verbs?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Clears the flag on every row, then redraws the current position so its star
					// shows the change.
					clearFavorites();									
					Toast.makeText(getApplicationContext(),
							"Cleared all favorite verbs.",
							Toast.LENGTH_SHORT).show();		
					getNewCard(Direction.Start);	
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();					
				}
			});
			AlertDialog alert = builder.create();
			alert.show();		
			
			break;			
		case R.id.menu_settings:
			Intent in = new Intent(this, CPreferences.class);
			startActivity(in);

			break;
		case R.id.menu_about:
			show_about();

			break;
		}		
		
		return super.onOptionsItemSelected(item);
	}	
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A TTS_CHECK result other than CHECK_VOICE_DATA_PASS offers to install speech data
		// through the wrapper.
		case TTS_CHECK:
			// make sure test speech service is installed
        	if ( resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
        		// The application context is captured as final so the Yes handler can pass it to
        		// installSpeech.
        		final Context ctx = getApplicationContext();
        		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        		builder.setMessage("Text to Speech is not installed on your phone."+
                		" Do you want to install it now to enable speech playback?" )
        		.setTitle ("Notice") 
        		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
        			public void onClick( DialogInterface dialog, int which ) {
        				mTts.installSpeech (ctx);
        			}
        		}) 
        		.setNegativeButton ("No", null ); 
        		AlertDialog alert = builder.create();
        		alert.show();
        	}
			break;
		case SEARCH_SELECT:
			if ( resultCode == RESULT_OK ) {
				// The returned value is a row _id, not a favorites index. Favorites mode is
				// therefore turned off, and mStartID goes back to all mode's first _id, so getID
				// uses it directly. onResume, which runs after this, recomputes mMaxID for all mode.
				mID = data.getLongExtra("mID", mStartID);
				mDispFav = false;
				mStartID = 1;
			}
			break;
		}		
    }    
	
	/**
	 * Builds the about dialog from the app name and the installed versionName; Linkify turns the
	 * contact address in the text into a link, and LinkMovementMethod lets taps reach it.
	 */
	private void show_about() {
		PackageInfo pInfo = null;

		try {
			pInfo = getPackageManager().getPackageInfo(
					"com.talroza.spanishverbs",PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String version = pInfo.versionName;
		String app_name = getResources().getString(R.string.app_name);

		LayoutInflater inflater = (LayoutInflater) 
			getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.text, (ViewGroup)
			findViewById(R.id.layout_root));

		TextView message = (TextView)layout.findViewById(R.id.text);
		SpannableString spannable = new SpannableString(app_name +
			"\n\nVersion: " + version + "\n\nDeveloped By: \n\t" +
			"Alex Sample\n\tdeveloper@mail.example\n"); 
		Linkify.addLinks(spannable,Linkify.ALL);

		message.setText(spannable);
		message.setMovementMethod(LinkMovementMethod.getInstance());
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout)				
			.setPositiveButton("OK", null);
		AlertDialog alert = builder.create();
		alert.show();

	}
	
	// ++++++++ Base Database Handler functions +++++++++
	public boolean onTouchEvent(MotionEvent event){
        // Every touch the activity receives goes to the gesture detector, and the method returns
        // whatever the detector reports as handled.
        return mGestureDetector.onTouchEvent(event);
    }
    	
	@SuppressWarnings("unused")
	private long getMaxID(SQLiteDatabase dBase, boolean fav) throws SQLException {
		Cursor mCursor = null;
		long max = 0;

		if ( fav == true ) { // get max favorites
			mCursor = dBase.query(true, DATABASE_TABLE, new String[] {
					KEY_ROWID}, FAV_COL + "=1", null,
					null, null, null, null);

			if (mCursor != null) {
				max = mCursor.getCount()-1;
			}
		} else { // get full count max
			mCursor = dBase.query(true, DATABASE_TABLE, new String[] {
					KEY_ROWID}, null, null,
					null, null, null, null);

			if (mCursor != null) {
				max = mCursor.getCount();
			}
		}

		mCursor.close();
		return max;
	}
	
	@SuppressWarnings("unused")
	private void setFav(long rid) throws SQLException {
		Cursor mCursor = db.query(true, DATABASE_TABLE,
				new String[] {"other"}, KEY_ROWID + "=" + rid, null,
				null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		
		mCursor.close();
	} 
	
	@SuppressWarnings("unused")
	private int clearFavorites() throws SQLException { 	
		ContentValues args = new ContentValues();
		
		args.put(FAV_COL,0);

		return db.update(DATABASE_TABLE, args, null, null);
	}
	
	/**
	 * Rebuilds mFavList from the same FAV_COL=1 query that getMaxID counts, so list indexes 0 to
	 * mMaxID match the positions favorites mode uses. The count check skips the loop on an empty
	 * result, where moveToFirst has no row to land on.
	 */
	private void fillFavList() throws SQLException { 
		Cursor mCursor;
		mFavList.clear();

		mCursor = db.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID}, FAV_COL + "=1", null,
				null, null, null, null);

		if ( mCursor != null ) {
			mCursor.moveToFirst();

			if ( mCursor.getCount() != 0 ) {
				do {
					mFavList.add(mCursor.getLong(0));
				} while ( mCursor.moveToNext() );
			}
		}
		
		mCursor.close();
	}	
	
	/**
	 * Counts the rows a distinct FRONT_COL query returns over favorites; the clear-favorites
	 * dialog shows this number.
	 */
	private int getNumFavs() {
		Cursor mCursor;

		mCursor = db.query(true, DATABASE_TABLE, new String[] {
				FRONT_COL}, FAV_COL + "=1", null,
				null, null, null, null);

		if ( mCursor != null ) {
			int count = mCursor.getCount();
			mCursor.close();
			return count;
		}
		
		return 0;
	}
	
	/**
	 * Maps a position to a row _id: in all mode the position is returned as it is, and in
	 * favorites mode it returns the _id stored at that index of mFavList, so with list 5, 9, 12,
	 * position 1 gives 9.
	 */
	private long getID(long id) {
		long mid = id;

		if ( mDispFav == true )
			mid = mFavList.get((int)id);
				
		return mid;
	}	
	
	/**
	 * Reads the front column for a position after translating it with getID; this is the stored
	 * text without the type label that getNewCard adds.
	 */
	private String getFrontText(long id) {
		Cursor mCursor;
		long mid = getID(id);
		
		mCursor = db.query(true, DATABASE_TABLE, new String[] {
				FRONT_COL}, KEY_ROWID + "=" + mid, null,
				null, null, null, null);

		if ( mCursor != null ) {
			mCursor.moveToFirst();
		}

		String text = mCursor.getString(0);
		mCursor.close();
		
		return text;
	}
	
    /**
     * Reads the ten conjugation columns c0 to c9 from the conj row with the same _id as the
     * current card. It passes them to CConjugate as extras of the same names, along with the front
     * text, the back text now shown and the conjugation text size.
     */
    private void getConjugate(long id) {		
		Cursor c = db.query(true, CONJUGATE_TABLE, new String[] {
				"c0","c1","c2","c3","c4","c5","c6","c7","c8","c9"}, KEY_ROWID + "=" + getID(id), null,
				null, null, null, null);

		if (c != null)
			c.moveToFirst();

		// fire off new intent with the conjugation data
		Intent ia = new Intent(this, CConjugate.class);
		ia.putExtra("c0", c.getString(0));
		ia.putExtra("c1", c.getString(1));
		ia.putExtra("c2", c.getString(2));
		ia.putExtra("c3", c.getString(3));
		ia.putExtra("c4", c.getString(4));
		ia.putExtra("c5", c.getString(5));
		ia.putExtra("c6", c.getString(6));
		ia.putExtra("c7", c.getString(7));
		ia.putExtra("c8", c.getString(8));
		ia.putExtra("c9", c.getString(9));		

		// The conjugation cursor is closed before getFrontText opens its own query.
		c.close();		
		ia.putExtra("front", getFrontText(id));	
		ia.putExtra("back", tBack.getText());
		ia.putExtra("textsize", conjTextSize);		
		startActivity(ia);		
	} 
    
	/**
	 * Picks one of six tips at random; cases 0 to 4 set a matching icon, while case 5 keeps the
	 * layout's own image.
	 */
	private void show_tip() {
		LayoutInflater inflater = (LayoutInflater) 
				getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.text, (ViewGroup)
				findViewById(R.id.layout_root));		
		final Context mContext = getApplicationContext();
		
		TextView message = (TextView)layout.findViewById(R.id.text);
		ImageView image = (ImageView)layout.findViewById(R.id.textimage);	
		SpannableString spannable = null;
		String msg;
		Random rand = new Random();
		int type = rand.nextInt(6); // 6 different initial tips

		switch ( type ) {
		case 0:
			image.setImageResource(R.drawable.conjugate);
			msg = getResources().getString(R.string.tip_conjugate);
			spannable = new SpannableString(msg);
			break;
		case 1:
			image.setImageResource(R.drawable.random);
			msg = getResources().getString(R.string.tip_random);
			spannable = new SpannableString(msg); 
			break;
		case 2:
			image.setImageResource(R.drawable.star);
			msg = getResources().getString(R.string.tip_fav);
			spannable = new SpannableString(msg); 
			break;
		case 3:
			image.setImageResource(R.drawable.speak);			
			msg = getResources().getString(R.string.tip_speak);
			spannable = new SpannableString(msg); 
			break;			
		case 4:
			image.setImageResource(R.drawable.ic_menu_view);
			msg = getResources().getString(R.string.tip_favnorm);
			spannable = new SpannableString(msg);
			break;
		case 5:
			msg = getResources().getString(R.string.tip_flashcard);
			spannable = new SpannableString(msg);
			break;
		}		

		Linkify.addLinks(spannable,Linkify.ALL);

		message.setText(spannable);
		message.setMovementMethod(LinkMovementMethod.getInstance());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout).setTitle("Application Tips")
			.setPositiveButton("OK", null)
			.setNegativeButton("Hide Forever",new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Writes the preference that onResume checks, so tips stop appearing on later
					// starts; OK only closes the dialog.
					SharedPreferences prefs =
						PreferenceManager.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("showStartupTips", false);
					editor.commit();
				}
			});

		AlertDialog alert = builder.create();
		alert.show();		

		mTipShown = true;
	}	    
	
    // Gesture detection
    class LearnGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
        	boolean logicFlag = false;
        	Log.d("e1",e1.toString());
        	Log.d("e2",e2.toString()+" Vel:"+velocityX);
        	
            // Accepts a fling only if it is mostly horizontal. Example: from (300, 200) to (100,
            // 220) with velocityX -800, the vertical drift of 20 is under 45, the horizontal
            // travel of 200 is at least 10 and the speed of 800 is at least 10, so the negative
            // velocity moves to the next card.
            if(Math.abs(e1.getY()-e2.getY())<SWIPEMAXOFFPATH && 
            		Math.abs(e1.getX()-e2.getX())>=SWIPEMINDISTANCE && 
            		Math.abs(velocityX)>=SWIPEMINVELOCITY) {
            	if(velocityX<0) { // swipe left
            		vInstance.getNewCard(Verbs.Direction.Next);
            		logicFlag = true;
            	} else { // right
            		vInstance.getNewCard(Verbs.Direction.Previous);
            		logicFlag = true;            		
            	}
            }
            
            // Returns true only when a card changed, so other flings are reported as not handled.
            return logicFlag;
        }
    }	    	

	/**
	 * The ad callbacks take no action; the activity must define them because it implements
	 * AdListener.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
	}	
}
