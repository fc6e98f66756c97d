/*
 * Handles a loaded native content ad. It stores the ad on the CompressOperation, marks content ads
 * as the active type, and reveals the animated popup button showing the ad's logo. When the logo
 * cannot be read, it falls back to a bundled ads icon.
 */
package com.evnonex.videocompressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAd;

class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {

	final CompressOperation compressOperation;

	ContentAdLoadedListener(CompressOperation compressOperation) {
		this.compressOperation = compressOperation;
	}

	@Override
	public void onContentAdLoaded(NativeContentAd nativeContentAd) {
		// Clearing this flag makes the content layout win over any earlier app-install ad.
		compressOperation.useAppInstallAd = false;
		Bitmap bitmap = null;
		try {
			// A missing logo or drawable yields null here rather than throwing; a drawable that is
			// not a BitmapDrawable throws and is handled by the catch.
			if (nativeContentAd.getLogo() != null
					&& nativeContentAd.getLogo().getDrawable() != null)
				bitmap = ((BitmapDrawable) nativeContentAd.getLogo()
						.getDrawable()).getBitmap();
			else
				bitmap = null;
			if (bitmap == null)
				bitmap = BitmapFactory.decodeResource(
						compressOperation.getResources(),
						R.drawable.ic_action_ads);
		} catch (Exception e) {
			// Any failure while reading the logo still ends with the bundled icon when no bitmap
			// was obtained.
			if (bitmap == null)
				bitmap = BitmapFactory.decodeResource(
						compressOperation.getResources(),
						R.drawable.ic_action_ads);
		}

		compressOperation.popUpImageView.setImageBitmap(bitmap);

		compressOperation.contentAd = nativeContentAd;

		compressOperation.popupButton.setVisibility(View.VISIBLE);
		compressOperation.popupButton.setEnabled(true);
		compressOperation.popupButton
				.startAnimation(compressOperation.scaleAnimation);
	}
}
