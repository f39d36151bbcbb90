// Stand-in for the ad SDK's request: it takes what the screens set and is never sent anywhere.
package com.google.ads;

import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode {}

	/**
	 * Drops the keywords, which the SDK's request keeps for targeting.
	 */
	public void setKeywords(Set<String> keywords) {
	}

	public void addTestDevice(String device) {
	}
}
