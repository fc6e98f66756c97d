// Stand-in for the AdMob SDK's MobileAds: nothing to set up. See README, "stubs/".
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String applicationId) {
	}
}
