// Stand-in for the AdMob SDK's content ad: its logo is optional, and the test ad has none.
// See README, "stubs/".
package com.google.android.gms.ads.formats;

import android.content.Context;

public class NativeContentAd extends NativeAd {

	public NativeContentAd(Context context) {
		super(context);
	}

	public Image getLogo() {
		return null;
	}

	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}
}
