/*
 * Handles Facebook native ad callbacks for MainActivity. When the ad the activity holds finishes
 * loading, it inflates the ad layout into the activity's container and fills it. It then adds an
 * AdChoices view if none exists and attaches a touch listener. Click and error callbacks do
 * nothing.
 */
package com.evnonex.videocompressor;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookAdListener implements AdListener
{
	final MainActivity activity;
	
	FacebookAdListener(MainActivity activity_)
	{
		activity=activity_;
	}
			
	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) 
	{
		// Nothing is shown if the activity holds no native ad yet.
		if (activity.nativeAd != null) 
		{
			// Callbacks for any other ad object, such as an earlier request, are ignored.
			if(activity.nativeAd != ad) 
			{
   				return;
   			}
				
   			// Wire up the UI for the native ad.
   			activity.nativeAd.unregisterView();
   			activity.nativeAdLayout = (LinearLayout) activity.inflater.inflate(R.layout.ad_unit_new, activity.adContainer);
   			MainActivity.populateNativeAd(activity.nativeAd, activity.nativeAdLayout, activity.context);
   				
   			// Add an AdChoices view to the layout.
   			if(activity.adChoicesView == null)
   			{
    			// Created only while adChoicesView is null and kept on the activity, so later
    			// loads add no second AdChoices view; index 0 puts it first in the layout.
    			activity.adChoicesView = new AdChoicesView(activity.context, activity.nativeAd);
    			activity.nativeAdLayout.addView(activity.adChoicesView, 0);
   			}
    			
   			// Attach a touch listener to the native ad.
   			activity.nativeAd.setOnTouchListener(new NoOpTouchListener(this));
		}			
	}

	@Override
	public void onError(Ad ad, AdError error) {
	}

}
