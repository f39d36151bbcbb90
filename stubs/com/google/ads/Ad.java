// Stand-in for the ad SDK's Ad type: the app's screens build against it; it serves no ads.
package com.google.ads;

/**
 * Empty, unlike the SDK's Ad, which declares loading methods.
 */
public interface Ad {
}
