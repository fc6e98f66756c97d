// Stand-in for the AdMob SDK's AdListener (com.google.android.gms.ads): callbacks of a load, all
// empty by default. See README, "stubs/".
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
