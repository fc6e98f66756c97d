// Stand-in for the AdMob SDK's native ad base: a test ad with solid-colour BitmapDrawable
// images. See README, "stubs/".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.StandInAds;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {

	private final List<Image> images;

	NativeAd(Context context) {
		// Every ad here has one fixed 600x314 image; real ads carry the server's images.
		images = Collections.singletonList(new Image(StandInAds.solid(context, 600, 314, 0xFF5C6BC0)));
	}

	public CharSequence getHeadline() {
		return StandInAds.TITLE;
	}

	public CharSequence getBody() {
		return StandInAds.BODY;
	}

	public CharSequence getCallToAction() {
		return StandInAds.CALL_TO_ACTION;
	}

	public List<Image> getImages() {
		return images;
	}

	public static class Image {
		private final Drawable drawable;

		Image(Drawable drawable) {
			this.drawable = drawable;
		}

		public Drawable getDrawable() {
			return drawable;
		}
	}
}
