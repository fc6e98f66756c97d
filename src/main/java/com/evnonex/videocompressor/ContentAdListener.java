/*
 * Receives a loaded native content ad and stores it on MainActivity with ads enabled.
 */
package com.evnonex.videocompressor;

import com.google.android.gms.ads.formats.NativeContentAd;

class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {

	final MainActivity activity;
	
	ContentAdListener(MainActivity activity_)
	{
		activity=activity_;
	}
	
	@Override
	public void onContentAdLoaded(NativeContentAd contentAd) {
		activity.adsEnabled = true; 
		// Cleared so that a previously loaded app-install ad is no longer the one selected.
		activity.useAppInstallAd  = false;
		activity.contentAd = contentAd;
	}

}
