/*
 * Receives a loaded native app-install ad and stores it on MainActivity, setting the flags that
 * enable ads and pick this ad type over a content ad.
 */
package com.evnonex.videocompressor;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

	final MainActivity activity;
	
	AppInstallAdListener(MainActivity activity_)
	{
		activity=activity_;
	}
	
	@Override
	public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
		activity.adsEnabled = true;
		activity.useAppInstallAd = true;
		activity.appInstallAd = appInstallAd;
	}

}
