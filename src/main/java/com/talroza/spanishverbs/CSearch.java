/*
 * Lets the user search the data table by English or foreign text and shows the matches as verbs
 * with definitions and favorite checkboxes, above a banner ad. The database is opened in onResume
 * and closed in onPause; each press of a search button runs search, turns the cursor into CVerb
 * objects and gives them to a new MyAdapter. Ticking a checkbox writes the favorite value to the
 * table, and tapping a row returns its id to the caller as the mID extra and finishes.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CSearch extends ActionBarActivity implements android.view.View.OnClickListener, AdListener {
	/**
	 * Static and shared with MyAdapter, which updates favorite through it; open only between
	 * onResume and onPause.
	 */
	private static SQLiteDatabase db;
	private enum search_option {english, foreign};
	private ListView mSearchList;
	private LinearLayout mSearchLayout;
	private Button bENSearch,bOTSearch;
	private EditText eSearchText;
	MyAdapter mListAdapter;
	int choice;
	private LinearLayout layout;
	private AdView adView;
	private AdRequest request;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		bENSearch = (Button)findViewById(R.id.search_english);
		bOTSearch = (Button)findViewById(R.id.search_foreign);
		eSearchText = (EditText)findViewById(R.id.searchtext);
		bENSearch.setOnClickListener(this);
		bOTSearch.setOnClickListener(this);

		mSearchList = (ListView)findViewById(R.id.searchList);
		layout = (LinearLayout)findViewById(R.id.bottomLayout);
		mSearchLayout = (LinearLayout)findViewById(R.id.searchLayout);
		// Stays hidden until a search returns at least one row.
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
        adView.loadAd(request);
	}

	@Override
	public void onResume(){
		super.onResume();
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		// Opened on each resume because onPause closes it; search and the checkbox updates both
		// use this handle.
		db = myDbHelper.getReadableDatabase();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		db.close();
	}

	@Override
	public void onClick(View v) {
		// English is the default; only the two search buttons are given this listener, so one of
		// the cases below sets the choice.
		search_option val = search_option.english;
		switch (v.getId()) {
		case R.id.search_english:
			val = search_option.english;
			break;
		case R.id.search_foreign:
			val = search_option.foreign;
			break;
		}

		// search returns null for an empty term, and then the block below is skipped, leaving the
		// previous results and visibility in place.
		Cursor c=search(eSearchText.getText().toString(),val);
		int cnt = 0;

		if (c!=null){
			cnt = c.getCount();
			ArrayList<CVerb> mArr = new ArrayList<CVerb>();			
			c.moveToFirst();
			for (int i=0;i<cnt;i++){
				// Columns follow search(): _id, front, back, favorite; favorite 1 maps to checked.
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

	/**
	 * Runs a distinct query for rows whose chosen column contains the term anywhere. The term goes
	 * in as a bound argument wrapped in %, so "habl" becomes "%habl%" and matches any text
	 * containing it; % or _ typed by the user still act as LIKE wildcards. An empty term returns
	 * null without querying.
	 */
	public Cursor search(String searchterm, search_option choice) throws SQLException {
		// search the foreign (front) or english (back) column
		String selection;
		Cursor mCursor = null;
		if (!searchterm.contentEquals("")){
			if (choice==search_option.foreign)
				selection="front LIKE ?";
			else
				selection="back LIKE ?";

			mCursor =db.query(true, "data", new String[] {"_id","front", "back", "favorite"}, selection, new String[] {"%"+searchterm+"%"}, null, null, null, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
		}

		return mCursor;

	}


	/**
	 * Same row adapter as the list screen: the checkbox toggles favorite in memory and in the
	 * table, and a row click returns the row's id.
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
				// The tag is the CVerb bound in getView, so the toggle flips the same object the
				// list redraws from.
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
				// Updates only the clicked row by _id, to the value already set in memory.
				db.update("data", args, "_id=" + String.valueOf(verb.getId()), null);

				break;   
			default:
				Intent returnIntent = new Intent();
				// Clicks that are not the checkbox come from row views, whose view id getView set
				// to the entry's _id, so that id is returned as mID.
				long id = v.getId();
				returnIntent.putExtra("mID",id);
				CSearch.this.setResult(RESULT_OK,returnIntent);     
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

			// New views are inflated and wired once; recycled ones bring their ViewHolder in the
			// tag.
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
			// Listener and tag are set on every bind so a recycled checkbox acts on its current
			// entry.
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
	}

}
