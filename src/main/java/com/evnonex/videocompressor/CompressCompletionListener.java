/*
 * When playback finishes, returns the CompressOperation screen to its still state: the thumbnail
 * and play button are shown, and the video view is hidden but keeps its layout space.
 */
package com.evnonex.videocompressor;

import android.media.MediaPlayer;
import android.view.View;

class CompressCompletionListener implements MediaPlayer.OnCompletionListener {

	final CompressOperation compressOperation;

	CompressCompletionListener(CompressOperation compressOperation) {
		this.compressOperation = compressOperation;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		compressOperation.thumbnailView.setVisibility(View.VISIBLE);
		compressOperation.videoView.setVisibility(View.INVISIBLE);
		compressOperation.playButton.setVisibility(View.VISIBLE);
	}
}
