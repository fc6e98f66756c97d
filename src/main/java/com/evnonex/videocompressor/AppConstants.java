package com.evnonex.videocompressor;

/**
 * Names shared by the promoted-app intent, the cross-promo screen and the install receiver.
 */
public class AppConstants {

	/** Extra of the promoted-app intent: the package to promote. */
	public static final String EXTRA_APP_PACKAGE = "app_package";

	/** Extra of the promoted-app intent: the image to show for it. */
	public static final String EXTRA_APP_IMAGE_URL = "app_image_url";

	/** Preferences file that keeps appPackageNameFromFCM. */
	public static final String PREFS_NAME = "fcm_prefs";
}
