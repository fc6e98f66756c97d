/*
 * Click handler that dismisses the dialog, opens a store search for the publisher's apps through
 * MainActivity.openUrl, and then finishes the activity.
 */
package com.evnonex.videocompressor;

import android.app.Dialog;
import android.view.View;

class MarketSearchClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	final Dialog dialog;
	
	MarketSearchClickListener(MainActivity activity_, Dialog dialog_)
	{
		activity=activity_;
		dialog = dialog_;
	}
	
	@Override
    public void onClick(View v) 
	{
		dialog.dismiss();	        	
		activity.openUrl("market://search?q=pub:" + "SAMPLE STUDIO");
		activity.finish();	        	
    }
}
