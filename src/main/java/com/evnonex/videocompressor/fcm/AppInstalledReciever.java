/*
 * Compares the package in each received broadcast's data Uri with the package saved under
 * appPackageNameFromFCM in the fcm_prefs preferences. On a match it logs a SELECT_CONTENT
 * analytics event with that package as the item id.
 */
package com.evnonex.videocompressor.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evnonex.videocompressor.AppConstants;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the install of the promoted app: a package-added broadcast counts only when its package is
 * the stored appPackageNameFromFCM.
 */
public class AppInstalledReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// For a package broadcast the data Uri has the form package:name, so the scheme-specific
		// part is the bare package name.
		String addedPackage = intent.getData().getSchemeSpecificPart();
		String promotedPackage = context.getApplicationContext()
				.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)
				.getString("appPackageNameFromFCM", null);
		// A missing stored package gives null, which equals never matches.
		if (addedPackage != null && addedPackage.equals(promotedPackage)) {
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, addedPackage);
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "installed");
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
			FirebaseAnalytics.getInstance(context).logEvent(
					FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		}
	}
}
