package com.evnonex.videocompressor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for native ads that handles nothing itself: returning false lets every touch,
 * including ACTION_DOWN, go on to normal view handling.
 */
class NoOpTouchListener  implements View.OnTouchListener 
{
	final FacebookAdListener listener;
	
	NoOpTouchListener(FacebookAdListener listener_)
	{
		listener=listener_;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) 
	{
		if (e.getAction() == MotionEvent.ACTION_DOWN) 
		{
        }
		return false;
	}
}
