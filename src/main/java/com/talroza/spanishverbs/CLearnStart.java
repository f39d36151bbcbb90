/*
 * Lets the user pick start side, mode, card set and repeat duration with four spinners, counts the
 * due cards in the data table as the choices change, and starts CLearnMode with those settings and
 * a shuffled list of card ids. The database is opened in onResume and closed in onPause, and
 * loadArray, onClick and onItemSelected all go through the static db, so they depend on that
 * pairing. The clear button resets training counts and dates for every card, then recounts. When
 * CLearnMode returns, this screen finishes.
 */
package com.talroza.spanishverbs;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class CLearnStart extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	private ImageButton mBeginButton;
	private Spinner mStartSpin;
	private Spinner mModeSpin;
	private Spinner mSizeSpin;
	private Spinner mDurationSpin;
	private TextView tMarked;
	private Button mClearButton;
	/**
	 * Ids of the cards matched by the last loadArray call, in the random order the query returned;
	 * rebuilt on each call and passed whole to CLearnMode.
	 */
	private ArrayList<Integer> mCardIDArray;
	private DatabaseHelper myDbHelper;
	/**
	 * Static and shared by every instance; onPause sets it to null, so it only holds a database
	 * between onResume and onPause.
	 */
	private static SQLiteDatabase db;
	private ImageView iFlashCard;
	
	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learnstart);
        
        // get the buttons
        mBeginButton = (ImageButton) findViewById(R.id.start);
        mStartSpin = (Spinner) findViewById(R.id.spin_start);
        mModeSpin = (Spinner) findViewById(R.id.spin_mode);
        mSizeSpin = (Spinner) findViewById(R.id.spin_size);
        mDurationSpin = (Spinner) findViewById(R.id.repeat_duration);
        mClearButton = (Button) findViewById(R.id.clear_button);
        tMarked = (TextView) findViewById(R.id.num_marked);
        iFlashCard = (ImageView) findViewById(R.id.flashimage);
        // Dims the flash card image; this setAlpha takes 0 to 255, so 100 is about 40% opaque.
        iFlashCard.setAlpha(100);
        
        ArrayAdapter<CharSequence> adapter;
        
        adapter = ArrayAdapter.createFromResource(
                this, R.array.tbegin_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStartSpin.setAdapter(adapter);
        // Start, mode and size each report changes to onItemSelected, which recounts cards because
        // all three feed the loadArray query.
        mStartSpin.setOnItemSelectedListener(this);
        
        adapter = ArrayAdapter.createFromResource(
                this, R.array.ttrain_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mModeSpin.setAdapter(adapter);
        mModeSpin.setOnItemSelectedListener(this);
        
        adapter = ArrayAdapter.createFromResource(
                this, R.array.tsize_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSizeSpin.setAdapter(adapter);
        mSizeSpin.setOnItemSelectedListener(this);
                
        adapter = ArrayAdapter.createFromResource(
                this, R.array.tduration_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The duration spinner gets no listener: it is not part of the card query, so changing it
        // leaves the count as is, and its position is only read when Begin is pressed.
        mDurationSpin.setAdapter(adapter);

        // Attach the button listeners
        mBeginButton.setOnClickListener(this);
        mClearButton.setOnClickListener(this);
   }
    
    @Override
     public void onPause() {
      super.onPause();
      myDbHelper.close();
      db = null;
     }
    
    @Override
    public void onResume(){
    	super.onResume();  
        
    	// A new helper is made on each resume because onPause closed the previous one.
    	myDbHelper = new DatabaseHelper(this);
        		
        				
        try 
        {
        	// createDataBase runs first and its helper is closed before openDataBase; an
        	// IOException there becomes an Error, which ends the app instead of going on without
        	// data.
        	myDbHelper.createDataBase();
        	myDbHelper.close();
        
        } 
        catch (IOException ioe) 
        {
        	throw new Error("Unable to create database");
        }
 
		try 
		{
 
			myDbHelper.openDataBase();
 
		}
		catch(SQLException sqle)
		{
 
			// Rethrows unchanged, so a failed open also propagates out of onResume.
			throw sqle;
 
		}
		
		// A writable handle, since the clear button runs an UPDATE through db.
		db = myDbHelper.getWritableDatabase();
     }
    
    @Override
    public void onClick(View v) {

        // Do something in response to button
       switch (v.getId()) {
        case R.id.start:
        	// loadArray runs again here so the ids passed on match the spinners at the moment of
        	// the press; with zero matches no activity starts and a toast is shown instead.
        	if (loadArray()>0){
	        	Intent intent = new Intent(this,CLearnMode.class);
	        	// Spinner positions, not labels, are passed, so CLearnMode has to read them in the
	        	// same order as the resource arrays set up in onCreate.
	        	intent.putExtra("beginVal",mStartSpin.getSelectedItemPosition());
	        	intent.putExtra("modeVal",mModeSpin.getSelectedItemPosition());
	        	intent.putExtra("sizeVal", mSizeSpin.getSelectedItemPosition());
	        	intent.putExtra("durationVal", mDurationSpin.getSelectedItemPosition());
	        	// ArrayList is Serializable, so this resolves to the Serializable putExtra
	        	// overload.
	        	intent.putExtra("arrayList", mCardIDArray);
	        	
	            // Request code 0 is the value onActivityResult tests before finishing this screen.
	            startActivityForResult(intent,0);            
        	}
        	else {
               	Toast.makeText(getApplicationContext(), "No cards to train, try later, or clear data.", Toast.LENGTH_SHORT).show();
        	}
            break;
            
        case R.id.clear_button:
        	
        	// Every row with favorite 0 or 1 gets eng_num and for_num reset and both dates set to
        	// now, which makes it due from either side.
        	String strQuery = "UPDATE data SET eng_num='0',eng_showdate=datetime('now'),for_num='0',for_showdate=datetime('now') WHERE favorite='1' OR favorite='0'";
            db.execSQL(strQuery);
            // The count is refreshed after the reset because cleared rows now carry dates equal to
            // now and so pass the due-date filters.
            tMarked.setText("Cards to Learn: " + String.valueOf(loadArray()));
           	Toast.makeText(getApplicationContext(), "All training data cleared.", Toast.LENGTH_SHORT).show();
            break;
            
           }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	// check to see where we got the response
    	if (requestCode == 0){
    		// Finishes whatever the result code, so leaving a training session also leaves this
    		// setup screen.
    		finish();
    	}
    }
    
    /**
     * Rebuilds mCardIDArray from the data table with a WHERE clause chosen from the size, mode and
     * start spinners, and returns how many ids it holds. ORDER BY RANDOM() rides at the end of the
     * selection string, since the orderBy argument is null, so each call shuffles. Example: size
     * 1, mode 0, start 1 gives every row whose for_showdate is up to now or NULL, in random order.
     */
    private int loadArray(){
		// query db with option selected
        String QUERY;
        // go get result and load it in our ArrayList
        mCardIDArray = new ArrayList<Integer>();
        
        // build the selection from the spinner settings
        if (mSizeSpin.getSelectedItemPosition()==0){
        	// Size position 0 limits to favorite='1', and any other size takes all rows. Mode 0
        	// with start 0 filters on eng_showdate, and start 1 on for_showdate. A date up to now,
        	// or NULL, counts as due. Any other mode ignores dates.
        	if ((mModeSpin.getSelectedItemPosition()==0) && (mStartSpin.getSelectedItemPosition()==0))
        		QUERY = "favorite='1' AND (eng_showdate<=datetime('now') OR eng_showdate IS NULL) ORDER BY RANDOM()";
        	else if ((mModeSpin.getSelectedItemPosition()==0) && (mStartSpin.getSelectedItemPosition()==1))
        		QUERY = "favorite='1' AND (for_showdate<=datetime('now') OR for_showdate IS NULL) ORDER BY RANDOM()";
        	else 
        		QUERY = "favorite='1' ORDER BY RANDOM()";
        }
        else {
        	// Any size other than 0 drops the favorite filter from the two date branches; only the
        	// last branch limits rows to favorite 0 or 1.
        	if ((mModeSpin.getSelectedItemPosition()==0) && (mStartSpin.getSelectedItemPosition()==0))
        		QUERY = "(eng_showdate<=datetime('now') OR eng_showdate IS NULL) ORDER BY RANDOM()";
        	else if ((mModeSpin.getSelectedItemPosition()==0) && (mStartSpin.getSelectedItemPosition()==1))	
        		QUERY = "(for_showdate<=datetime('now') OR for_showdate IS NULL) ORDER BY RANDOM()";
        	else
        		QUERY = "favorite='0' OR favorite='1' ORDER BY RANDOM()";
        }
        
        // distinct is true and only _id is selected, so each row id appears once.
        Cursor c= db.query(true, "data", new String[]{"_id"}, QUERY, null, null, null, null, null);
    
        if (c != null){
        	// moveToFirst before the count check lets the do-while read row 0 without advancing
        	// first, and the count check keeps it from reading an empty cursor.
        	c.moveToFirst();
        	if (c.getCount() != 0){     		
        		do{
        			// The long id is narrowed to int, which holds only while ids stay within int
        			// range.
        			mCardIDArray.add((int) c.getLong(0));	
        		}
        		while(c.moveToNext());
        	}
        	c.close();
        }
        return (mCardIDArray.size());
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		 // Runs for each selection on the three listened spinners, including the first one a
		 // spinner reports after its adapter is set.
		 tMarked.setText("Cards to Learn: " + String.valueOf(loadArray()));
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
