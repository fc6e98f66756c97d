// Stand-in for the AdMob SDK's content ad view: adds the logo view. See README, "stubs/".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {

	private View logoView;

	public NativeContentAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLogoView(View view) {
		logoView = view;
	}

	public View getLogoView() {
		return logoView;
	}
}
