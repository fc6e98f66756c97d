/*
 * On create, sets the video path from the filepath extra and starts playback with a media
 * controller. It then requests two Audience Network native ads, one per placement id extra, each
 * tied to its own container. When an ad loads, ad_unit_new is inflated into its container and
 * filled by MainActivity.populateNativeAd. Errors and clicks run empty callbacks, so a failed ad
 * leaves its container empty.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evnonex.videocompressor.MainActivity;
import com.evnonex.videocompressor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * Result screen: plays the compressed file from the extra filepath and shows the two Audience
 * Network native ads whose placement ids are the extras nativeAd1 and nativeAd2.
 */
public class VideoWithNativeAd extends Activity {

	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_with_native_ad);
		Intent intent = getIntent();
		videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(intent.getStringExtra("filepath"));
		videoView.start();
		loadNativeAd(intent.getStringExtra("nativeAd1"),
				(LinearLayout) findViewById(R.id.nativeAdContainer1));
		loadNativeAd(intent.getStringExtra("nativeAd2"),
				(LinearLayout) findViewById(R.id.nativeAdContainer2));
	}

	private void loadNativeAd(String placementId, final LinearLayout container) {
		// nativeAd is final so that the listener can hand this NativeAd instance, rather than the
		// plain Ad argument, to populateNativeAd.
		final NativeAd nativeAd = new NativeAd(this, placementId);
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded(Ad ad) {
				// Inflating with a root attaches ad_unit_new to the container and returns the
				// container, so populateNativeAd receives the container itself.
				MainActivity.populateNativeAd(nativeAd, getLayoutInflater()
						.inflate(R.layout.ad_unit_new, container),
						VideoWithNativeAd.this);
			}

			@Override
			public void onError(Ad ad, AdError error) {
			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		nativeAd.loadAd();
	}
}
