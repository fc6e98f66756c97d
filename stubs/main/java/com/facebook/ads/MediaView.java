// Stand-in for the Audience Network SDK's MediaView: shows the ad's cover image.
// See README, "stubs/".
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public void setNativeAd(NativeAd ad) {
		NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), this);
	}
}
