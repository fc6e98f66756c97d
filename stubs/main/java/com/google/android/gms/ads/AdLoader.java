// Stand-in for the AdMob SDK's AdLoader: answers with a plain test ad, an app-install ad and a
// content ad in turn, or with a network error when offline. See README, "stubs/".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

	private static boolean nextIsInstallAd = true;

	private final Builder builder;

	private AdLoader(Builder builder) {
		this.builder = builder;
	}

	/**
	 * The request is ignored in this stub; the real loader sends it with the ad query.
	 */
	public void loadAd(AdRequest request) {
		StandInAds.post(new Runnable() {
			@Override
			public void run() {
				if (!StandInAds.isOnline(builder.context)) {
					if (builder.adListener != null) {
						builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
					}
					return;
				}
				boolean installAd = builder.contentListener == null
						|| (builder.installListener != null && nextIsInstallAd);
				nextIsInstallAd = !installAd;
				if (installAd) {
					builder.installListener.onAppInstallAdLoaded(new NativeAppInstallAd(builder.context));
				} else {
					builder.contentListener.onContentAdLoaded(new NativeContentAd(builder.context));
				}
				if (builder.adListener != null) {
					builder.adListener.onAdLoaded();
				}
			}
		});
	}

	public static class Builder {
		final Context context;
		NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
		NativeContentAd.OnContentAdLoadedListener contentListener;
		AdListener adListener;

		/**
		 * The ad unit id is ignored here; the real loader requests ads for that unit.
		 */
		public Builder(Context context, String adUnitId) {
			this.context = context;
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			installListener = listener;
			return this;
		}

		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
			contentListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			adListener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
