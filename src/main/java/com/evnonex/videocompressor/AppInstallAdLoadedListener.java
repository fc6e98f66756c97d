/*
 * Handles a loaded native app-install ad by storing it on the CompressOperation and revealing the
 * animated popup button, which shows the ad's icon.
 */
package com.evnonex.videocompressor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

	final CompressOperation compressOperation;

	AppInstallAdLoadedListener(CompressOperation compressOperation) {
		this.compressOperation = compressOperation;
	}

	@Override
	public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
		// The content-ad listener sets this back to false, so whichever ad type loaded last
		// decides which layout is used.
		compressOperation.useAppInstallAd = true;
		// Assumes the icon drawable is a BitmapDrawable; the cast fails for any other drawable
		// type.
		Bitmap bitmap = ((BitmapDrawable) appInstallAd.getIcon().getDrawable())
				.getBitmap(); // Here Bitmap is android.graphics.Bitmap

		compressOperation.popUpImageView.setImageBitmap(bitmap);

		compressOperation.appInstallAd = appInstallAd;

		compressOperation.popupButton.setVisibility(View.VISIBLE);
		compressOperation.popupButton.setEnabled(true);
		compressOperation.popupButton
				.startAnimation(compressOperation.scaleAnimation);
	}
}
