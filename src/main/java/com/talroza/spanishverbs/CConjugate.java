/*
 * Shows a verb's conjugation table built only from the launching intent. Ten strings from extras
 * c0 to c9 go into ten TextViews of one shared size, and the title is "front = back". A banner ad
 * and an interstitial ad are loaded with the same keyword request. The activity listens to both
 * ads, and the interstitial is shown as soon as it arrives.
 */
package com.talroza.spanishverbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.HashSet;
import java.util.Set;

public class CConjugate extends Activity implements AdListener
{
	private AdView adView;
	private AdRequest request; 
	private LinearLayout layout;
	private InterstitialAd interstitial;
	
	/**
	 * Launching intent. Every displayed value comes from its extras; nothing is read from the
	 * database.
	 */
	private Intent i = null;
	private TextView c0;
	private TextView c1;
	private TextView c2;
	private TextView c3;
	private TextView c4;
	private TextView c5;
	private TextView c6;
	private TextView c7;
	private TextView c8;
	private TextView c9;
	private String front = "";
	private String back = "";
	private int textsize;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conjugate);
        
        c0 = (TextView) findViewById(R.id.c0);
        c1 = (TextView) findViewById(R.id.c1);
        c2 = (TextView) findViewById(R.id.c2);
        c3 = (TextView) findViewById(R.id.c3);
        c4 = (TextView) findViewById(R.id.c4);
        c5 = (TextView) findViewById(R.id.c5);
        c6 = (TextView) findViewById(R.id.c6);
        c7 = (TextView) findViewById(R.id.c7);
        c8 = (TextView) findViewById(R.id.c8);
        c9 = (TextView) findViewById(R.id.c9);
        layout = (LinearLayout)findViewById(R.id.bottomLayout);
        
        i = getIntent();
        
        // Each extra cN fills the view with the same name, so the sender must use keys c0 through
        // c9.
        c0.setText(i.getStringExtra("c0"));
        c1.setText(i.getStringExtra("c1"));
        c2.setText(i.getStringExtra("c2"));
        c3.setText(i.getStringExtra("c3"));
        c4.setText(i.getStringExtra("c4"));
        c5.setText(i.getStringExtra("c5"));
        c6.setText(i.getStringExtra("c6"));
        c7.setText(i.getStringExtra("c7"));
        c8.setText(i.getStringExtra("c8"));
        c9.setText(i.getStringExtra("c9"));
        
        front = i.getStringExtra("front");
        back = i.getStringExtra("back");
        // Defaults to 12 when the sender passes no size. The int is applied through
        // setTextSize(float), which interprets it in scaled pixels.
        textsize = i.getIntExtra("textsize", 12);
        
        c0.setTextSize(textsize);
        c1.setTextSize(textsize);
        c2.setTextSize(textsize);
        c3.setTextSize(textsize);
        c4.setTextSize(textsize);
        c5.setTextSize(textsize);
        c6.setTextSize(textsize);
        c7.setTextSize(textsize);
        c8.setTextSize(textsize);
        c9.setTextSize(textsize);
        
        // For example, front "hablar" and back "to speak" give the title "hablar = to speak".
        setTitle(front + " = " + back);
        
        // Create an ad.
        adView = new AdView(this, AdSize.BANNER, "YOUR_BANNER_AD_UNIT_ID");
        // The banner is appended to the bottom layout, below whatever that layout already holds.
        layout.addView(adView);
        layout.invalidate();
        
        // Initiate a generic request to load it with an ad
        request = new AdRequest();
        
        // One keyword set serves both the banner and the interstitial, because both load with the
        // same request object.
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
        	   
        // Requests from the emulator are marked as test requests.
        request.addTestDevice(AdRequest.TEST_EMULATOR);
        
        // Initiate a request to load an ad.
        adView.setAdListener(this);
        adView.loadAd(request);

        // Interstitial Ad
        interstitial = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Request
        interstitial.loadAd(request);
        // Both ads report to this activity, so the callbacks below must tell them apart.
        interstitial.setAdListener(this);
	}
	
	/**
	 * Empty bodies satisfy the AdListener interface; only onReceiveAd acts.
	 */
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
        // The identity check keeps banner loads from triggering show(). The interstitial appears
        // as soon as it loads, over whatever is on screen.
        if (ad == interstitial) {
            interstitial.show();
        }
    }
	@Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
    }
}
