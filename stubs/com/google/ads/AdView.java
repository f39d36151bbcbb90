// Stand-in for the ad SDK's banner view: an empty View in the screen's layout; it loads no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	/**
	 * Drops the size and ad unit id, which the SDK's view uses to request a banner.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad is served, so the banner takes no room in the screen.
		setMeasuredDimension(0, 0);
	}
}
