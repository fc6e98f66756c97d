// Stand-in for the AdMob SDK's app-install ad: adds an icon. See README, "stubs/".
package com.google.android.gms.ads.formats;

import android.content.Context;

import com.google.android.gms.ads.StandInAds;

public class NativeAppInstallAd extends NativeAd {

	private final Image icon;

	public NativeAppInstallAd(Context context) {
		super(context);
		icon = new Image(StandInAds.solid(context, 96, 96, 0xFF43A047));
	}

	public Image getIcon() {
		return icon;
	}

	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}
}
