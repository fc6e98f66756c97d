/*
 * Turns ads off on the shared MainActivity whenever an ad request fails, whatever the error code.
 */
package com.evnonex.videocompressor;

import com.google.android.gms.ads.AdListener;

class AdLoadFailureListener extends AdListener
{	
	final MainActivity activity;
	
	AdLoadFailureListener(MainActivity activity_)
	{
		activity=activity_;
	}	
	
	@Override
    public void onAdFailedToLoad(int errorCode) 
	{
		activity.adsEnabled = false;
    }
}
