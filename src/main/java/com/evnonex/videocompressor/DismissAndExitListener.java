package com.evnonex.videocompressor;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that closes the given dialog and then finishes MainActivity, so one button both
 * hides the prompt and exits.
 */
class DismissAndExitListener implements View.OnClickListener {
	
	final MainActivity activity;
	final Dialog dialog;
	
	DismissAndExitListener(MainActivity activity_, Dialog dialog_)
	{
		activity = activity_;
		dialog = dialog_;
	}
	
	@Override
    public void onClick(View v) 
	{
		dialog.dismiss();	        	
		activity.finish();
    }
}
