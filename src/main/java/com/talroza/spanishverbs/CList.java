/*
 * Shows every row of the data table as a list of verbs with definitions and a favorite checkbox,
 * with a banner ad and an interstitial ad. onResume opens the database, reads all rows into CVerb
 * objects and hands them to MyAdapter; onPause closes it. Ticking a checkbox writes the new
 * favorite value straight to the table, and tapping a row returns that row's id to the caller as
 * the mID extra and finishes.
 */
package com.talroza.spanishverbs;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CList extends ActionBarActivity implements AdListener {
	/**
	 * Static and shared with MyAdapter, which writes through it; it is only open between onResume
	 * and onPause.
	 */
	private static SQLiteDatabase db;
	private ListView mSearchList;
	private LinearLayout mSearchLayout;
	MyAdapter mListAdapter;
	int choice;
	
	private InterstitialAd interstitial;
	private LinearLayout layout;
	private AdView adView;
	private AdRequest request;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		mSearchList = (ListView)findViewById(R.id.listview);
		layout = (LinearLayout)findViewById(R.id.bottomLayout);
		mSearchLayout = (LinearLayout)findViewById(R.id.searchLayout);
		// Hidden until onResume finds at least one row.
		mSearchLayout.setVisibility(View.INVISIBLE);

        // Create the banner AdView and load a request.
        adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
        layout.addView(adView);
        layout.invalidate();
        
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
        // The emulator is registered as a test device, so ads loaded there are test ads.
        request.addTestDevice(AdRequest.TEST_EMULATOR);  
        
        adView.setAdListener(this);
        // The banner and the interstitial both report to this activity, so onReceiveAd has to tell
        // them apart.
        adView.loadAd(request);
        
        // Create an interstitial ad and load an ad
        interstitial = new InterstitialAd(this, "ca-app-pub-0000000000000000/1111111111");
        interstitial.loadAd(request);
        
        // set the listener
        interstitial.setAdListener(this);
        
	}
	
	@Override
	public void onResume(){
		super.onResume();
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		// A fresh helper on each resume, and the list is rebuilt each time, so favorite changes
		// made on other screens show up on return.
		db = myDbHelper.getReadableDatabase();

		Cursor c=search();
		int cnt = 0;

		if (c!=null){
			cnt = c.getCount();
			ArrayList<CVerb> mArr = new ArrayList<CVerb>();			
			c.moveToFirst();
			for (int i=0;i<cnt;i++){
				// Column order follows search(): _id, front, back, favorite; favorite 1 becomes
				// checked and any other value unchecked.
				mArr.add(new CVerb(c.getInt(0),c.getString(1),c.getString(2),(c.getInt(3)==1)));
				c.moveToNext();
			}
			c.close();

			MyAdapter adapter = new MyAdapter(this,mArr);
			mSearchList.setAdapter(adapter);
			
			// set visibility
			if (cnt>0)
				mSearchLayout.setVisibility(View.VISIBLE);
			else
				mSearchLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
    public void onStop()
    {
	   super.onStop();
    }

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the open in onResume, so MyAdapter's favorite updates only reach the table
		// while the activity is resumed.
		db.close();
	}
	
	// load view with entire set
	public Cursor search() throws SQLException {

		// All rows, distinct, with no filter and no order, so rows come back in whatever order
		// SQLite yields.
		Cursor mCursor =db.query(true, "data", new String[] {"_id","front", "back", "favorite"}, null, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		
		return mCursor;

	}

	
	/**
	 * Adapts the CVerb list to mylist rows and handles both kinds of click on a row: the checkbox
	 * toggles favorite, and the row itself answers the caller.
	 */
	private class MyAdapter extends BaseAdapter implements android.view.View.OnClickListener {

		class ViewHolder {
			TextView text2;
			TextView text1;
			CheckBox check;
		}
		
		private LayoutInflater mInflater;
		private Context context;
		private List<CVerb> verbList;

		public MyAdapter(Context context, List<CVerb> verbList){
			mInflater = LayoutInflater.from(context);
			this.context = context;
			this.verbList = verbList;
		}

		 @Override
		 public void onClick(View v) {
		        switch (v.getId()) {
            	case R.id.list_checkbox:
		            	// The checkbox tag holds the CVerb bound in getView, so the toggle reads
		            	// and flips the same in-memory state the list redraws from.
		            	CVerb verb = (CVerb) v.getTag();	
		                ContentValues args = new ContentValues();
	
		            	// see if user clicked and checked
		            	if (verb.isChecked()){
	            			// checkbox is checked, unmark
			    			args.put("favorite",0);
		        			verb.setChecked(false);
		            	}
		            	else{  		
		            		// mark for learning
	            			args.put("favorite",1);
		            		verb.setChecked(true);
		            	}
	            		// Only the clicked row is updated, matched by _id, to the value already
	            		// set in memory, so list and table agree once the update succeeds.
	            		db.update("data", args, "_id=" + String.valueOf(verb.getId()), null);

		        	break;   
		        default:
		        	// Any other id is taken as a row click: getView gives each row view its
		        	// entry's _id as its view id, so that id is what gets returned.
		        	Intent returnIntent = new Intent();
        	    	long id = v.getId();
        	    	returnIntent.putExtra("mID",id);
        	       	// The result goes to whichever activity started this one with
        	       	// startActivityForResult.
        	       	CList.this.setResult(RESULT_OK,returnIntent);     
        	     	finish();
        	     	break;
	        }
		 }
		
		@Override
		public int getCount() {
            return verbList.size();
        }

        @Override
        public Object getItem(int position) {
            return verbList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return verbList.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;
        	
        	CVerb entry = verbList.get(position);

            // Inflation and row listener wiring happen once per new view; recycled views keep
            // their ViewHolder in the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.mylist, null);
                convertView.setClickable(true);
                convertView.setOnClickListener(this); 
              
                holder = new ViewHolder();
                holder.text1 = (TextView) convertView.findViewById(R.id.list_text1);
                holder.text2 = (TextView) convertView.findViewById(R.id.list_text2);
                holder.check = (CheckBox) convertView.findViewById(R.id.list_checkbox);
                
                convertView.setTag(holder);
                
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // recycled rows must carry the id of the entry they now show
            convertView.setId((int)entry.getId());
            
            holder.text1.setText(entry.getVerb());
            holder.text2.setText("(" + entry.getDefinition() + ")");
            holder.check.setChecked(entry.isChecked());
            // Listener and tag are set on every bind because a recycled checkbox would otherwise
            // still point at its previous entry.
            holder.check.setOnClickListener(this);
            holder.check.setTag(entry);	
            
            return convertView;
        }
    }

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
		// Only the interstitial is shown on load; banner loads arrive here too and are ignored.
		if (ad == interstitial) {
            interstitial.show();
		}
		
	}
	
}
