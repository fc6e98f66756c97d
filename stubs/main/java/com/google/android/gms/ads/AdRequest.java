// Stand-in for the AdMob SDK's AdRequest: carries nothing. See README, "stubs/".
package com.google.android.gms.ads;

public class AdRequest {

	/** The code that a load without a connected network reports. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
