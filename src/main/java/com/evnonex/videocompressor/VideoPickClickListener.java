/*
 * Starts the system picker for a video from external media when MainActivity is ready. The choice
 * comes back through the activity's result callback under videoPickRequestCode.
 */
package com.evnonex.videocompressor;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class VideoPickClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	VideoPickClickListener(MainActivity activity_)
	{
		activity=activity_;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (activity.ready)
		{
			// Clearing ready and disabling the start button blocks a second pick or a start while
			// the picker is open. This handler never sets ready back to true.
			activity.ready = false;
					
			activity.startButton.setEnabled(false);
			
			Intent openGalleryIntent = new Intent(Intent.ACTION_PICK);
			openGalleryIntent.setDataAndType(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
			// EXTRA_LOCAL_ONLY is added only from Honeycomb on, so older devices get the plain
			// intent.
			if(activity.sdkVersion >= Build.VERSION_CODES.HONEYCOMB)
			{
				openGalleryIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
			}
			activity.startActivityForResult(openGalleryIntent, activity.videoPickRequestCode);
			
			activity.ready = false;
		}		
	}

}
