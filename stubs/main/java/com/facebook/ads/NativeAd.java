// Stand-in for the Audience Network SDK's NativeAd: a load answers on the main looper with a
// plain test ad (solid-colour images), or with a network error when offline.
// See README, "stubs/".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.StandInAds;

public class NativeAd implements Ad {

	private final Context context;
	private AdListener adListener;
	private View registeredView;

	/**
	 * The placement id is ignored here; the real SDK requests an ad for that placement.
	 */
	public NativeAd(Context context, String placementId) {
		this.context = context;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd() {
		StandInAds.post(new Runnable() {
			@Override
			public void run() {
				if (adListener == null) {
					return;
				}
				if (StandInAds.isOnline(context)) {
					adListener.onAdLoaded(NativeAd.this);
				} else {
					adListener.onError(NativeAd.this, AdError.NETWORK_ERROR);
				}
			}
		});
	}

	/** The whole view becomes the ad's click target. */
	public void registerViewForInteraction(View view) {
		registeredView = view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adListener.onAdClicked(NativeAd.this);
			}
		});
	}

	public void unregisterView() {
		if (registeredView != null) {
			registeredView.setOnClickListener(null);
			registeredView = null;
		}
	}

	public void setOnTouchListener(View.OnTouchListener listener) {
		if (registeredView != null) {
			registeredView.setOnTouchListener(listener);
		}
	}

	public String getAdTitle() {
		return StandInAds.TITLE;
	}

	public String getAdBody() {
		return StandInAds.BODY;
	}

	public String getAdCallToAction() {
		return StandInAds.CALL_TO_ACTION;
	}

	public Image getAdIcon() {
		return new Image(96, 96, 0xFF43A047);
	}

	public Image getAdCoverImage() {
		return new Image(1200, 628, 0xFF5C6BC0);
	}

	/**
	 * Sets the bitmap at once on the calling thread; the real SDK downloads the image first.
	 */
	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
		if (image != null) {
			imageView.setImageBitmap(image.toBitmap());
		}
	}

	public static class Image {
		private final int width, height, color;

		Image(int width, int height, int color) {
			this.width = width;
			this.height = height;
			this.color = color;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		Bitmap toBitmap() {
			return StandInAds.solidBitmap(width, height, color);
		}
	}
}
