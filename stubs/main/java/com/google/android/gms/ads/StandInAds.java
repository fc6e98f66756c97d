// Part of the AdMob stand-in: how a stand-in load answers. A load answers on the main looper
// after the call returns; with no connected network it fails, else it hands over a test ad.
// See README, "stubs/".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class StandInAds {

	/** The texts of every test ad, in both ad networks' stand-ins. */
	public static final String TITLE = "Test ad";
	public static final String BODY = "A plain test ad from the stand-in ad network.";
	public static final String CALL_TO_ACTION = "Install";

	private StandInAds() {
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	/** A solid-colour image of the given size. */
	public static Bitmap solidBitmap(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	public static BitmapDrawable solid(Context context, int width, int height, int color) {
		return new BitmapDrawable(context.getResources(), solidBitmap(width, height, color));
	}
}
