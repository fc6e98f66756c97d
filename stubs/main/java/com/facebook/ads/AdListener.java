// Stand-in for the Audience Network SDK's AdListener. onLoggingImpression has a default body:
// one listener of the app does not implement it. See README, "stubs/".
package com.facebook.ads;

public interface AdListener {

	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	default void onLoggingImpression(Ad ad) {
	}
}
