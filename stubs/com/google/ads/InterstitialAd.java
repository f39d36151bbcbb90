// Stand-in for the ad SDK's full-screen ad: it loads nothing, so it never has an ad to show.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Does nothing, whereas the SDK's show displays a loaded ad.
	 */
	public void show() {
	}
}
