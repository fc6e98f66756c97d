/*
 * Loads one AdMob native ad for a given unit id and makes it the only view in the container. The
 * builder registers handlers for both the app-install and the content formats. Each handler
 * inflates its own layout, fills it through MainActivity's static populate methods with the
 * default display, and then replaces the container's children.
 */
package com.facebook.android;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evnonex.videocompressor.MainActivity;
import com.evnonex.videocompressor.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * The AdMob native ad shown in a container when the Audience Network ad fails. The install or
 * content ad it gets is filled like MainActivity's exit-dialog ads.
 */
public class AdmobAds {

	final Context context;
	final LinearLayout container;

	public AdmobAds(Context context, LinearLayout container) {
		this.context = context;
		this.container = container;
	}

	public void refreshAd(String adUnitId) {
		// The display and inflater are taken once here and captured by both handlers, which run
		// later when an ad arrives.
		final Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		final LayoutInflater inflater = LayoutInflater.from(context);
		AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
		builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
				NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater
						.inflate(R.layout.ad_app_install_popup_dialog, null);
				MainActivity.populateAppInstallAd(ad, adView, display);
				show(adView);
			}
		});
		builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
			@Override
			public void onContentAdLoaded(NativeContentAd ad) {
				NativeContentAdView adView = (NativeContentAdView) inflater
						.inflate(R.layout.native_content_ads_dialog, null);
				MainActivity.populateContentAd(ad, adView, display);
				show(adView);
			}
		});
		// The request has no targeting, and no AdListener is set, so a failed load leaves the
		// container as it was.
		builder.build().loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Clearing the container first keeps at most one ad in it when refreshAd is called again.
	 */
	void show(View adView) {
		container.removeAllViews();
		container.addView(adView);
	}
}
