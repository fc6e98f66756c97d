// Stand-in for the AdMob SDK's InterstitialAd: a load makes it loaded (or fails offline); show()
// closes it at once and it is no longer loaded. See README, "stubs/".
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final Context context;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		StandInAds.post(new Runnable() {
			@Override
			public void run() {
				boolean online = StandInAds.isOnline(context);
				loaded = online;
				if (adListener == null) {
					return;
				}
				if (online) {
					adListener.onAdLoaded();
				} else {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
