/*
 * Runs one compression as an AsyncTask. onPreExecute shows a cancelable progress dialog and keeps
 * the screen on and visible over the lock screen. doInBackground clips the chosen length to the
 * video's duration and hands the job to ffmpeg, and onPostExecute checks the output. The output is
 * accepted only when its metadata reports at least one whole second; it is then opened in the
 * player activity with two native ad slots, and a loaded interstitial is shown. Every failure path
 * ends in a toast.
 */
package com.evnonex.videocompressor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.android.VideoWithNativeAd;

class CompressTask extends AsyncTask<Void, Void, String> {

	private ProgressDialog progressDialog;
	final CompressOperation compressOperation;

	CompressTask(CompressOperation compressOperation) {
		this.compressOperation = compressOperation;
	}

	protected String compressVideo(Void... arg0) {
		// This method runs on the background thread, so pausing playback is posted to the UI
		// thread.
		compressOperation.runOnUiThread(new PlaybackPauser(this));
		// The chosen length can't exceed the video's own duration.
		if (compressOperation.defaultDurationSeconds >= compressOperation.durationSeconds) {
			// Example: a 180 s target on a 95 s video becomes 95.
			compressOperation.defaultDurationSeconds = compressOperation.durationSeconds;
		}
		// The value returned below is the configured output path, not a result taken from this
		// call.
		compressOperation.ffmpeg.compress(compressOperation.context,
				compressOperation.videoPath,
				compressOperation.defaultDurationSeconds,
				compressOperation.outputPath);
		return compressOperation.outputPath;

	}

	protected void onCompressed(String result) {
		progressDialog.dismiss();
		if (result != null) {
			compressOperation.scanMediaFile(result);
			try {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				int durationSeconds;
				try {
					retriever.setDataSource(result);
					String durationText = retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
					// A missing duration makes parseInt throw, which lands in the outer catch and
					// shows the "Not able to compress" toast.
					long durationMs = Integer.parseInt(durationText);
					// Integer division drops the fraction, so 900 ms gives 0 seconds and takes the
					// failure branch below.
					durationSeconds = (int) (durationMs / 1000);
				} finally {
					// Released even when setDataSource or parsing throws.
					retriever.release();
				}
				if (durationSeconds != 0) {
					Intent intent = new Intent(
							compressOperation.getApplicationContext(),
							VideoWithNativeAd.class);
					intent.putExtra("filepath", result);
					intent.putExtra("nativeAd1",
							"YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_1");
					intent.putExtra("nativeAd2",
							"YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_2");
					compressOperation.startActivity(intent);
					if (compressOperation.startInterstitialAd.isLoaded()) {
						compressOperation.startInterstitialAd.show();
					}
				} else {
					Toast.makeText(compressOperation.getApplicationContext(),
							"Something went wrong!!..", Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception e) {
				Toast.makeText(compressOperation.getApplicationContext(),
						"Not able to compress this video...", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(compressOperation.context,
					"Error while compressing...", Toast.LENGTH_LONG)
					.show();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog
				.show(compressOperation.context, "Rendering Video",
						"Please be patient!! We are compressing your video...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		// Backing out only closes the dialog; no cancel listener is set, so the background work
		// keeps running.
		progressDialog.setCancelable(true);
		progressDialog.show();
		compressOperation
				.getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		compressOperation
				.getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		compressOperation
				.getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return compressVideo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onCompressed(result);
	}
}
