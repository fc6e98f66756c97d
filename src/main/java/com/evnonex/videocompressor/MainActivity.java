/*
 * Launcher screen of the compressor. On creation it resets and loads the ffmpeg binary, sizes a
 * web banner and the native ad area from the screen size, starts native ad loads, and gives the
 * start button a VideoPickClickListener. A result for request code 100 is handled in
 * onActivityResult: the path is resolved, the duration read and the extension checked, and only
 * then is CompressOperation started with that path. Loaded ads are kept in the ad fields, which
 * the static populate helpers render into views. Back opens a full-screen exit dialog that can
 * embed the held native ad.
 */
package com.evnonex.videocompressor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.androidffmpeg.FfmpegAndroid;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.File;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Default display, kept for the populate helpers, which size ad images from its height.
	 */
	Display display;
	/**
	 * Pixel size of the display, set in onCreate before setupAdLayout and the banner sizing read
	 * it.
	 */
	private int screenWidth, screenHeight;
	int sdkVersion;
	Context context;
	/**
	 * Its binary is loaded in onCreate, after resetCacheOnUpdate may have deleted the cached copy
	 * named ffmpeg.
	 */
	private FfmpegAndroid ffmpeg;
	private Uri videoUri;
	/**
	 * Path and duration of the most recent pick, overwritten on each handled result.
	 */
	private String videoPath, durationText;
	private long durationMs;
	private int durationSeconds;
	ImageButton startButton;
	WebView webView;
	private ScrollView scrollView;
	/**
	 * Page shown in the web banner when a network is connected at creation.
	 */
	String adUrl = "http://www.ads-host.example/BadgeAd/Android/startadsnew.php?id=com.evnonex.videocompressor";
	/**
	 * onActivityResult handles only results with this code; any other code goes straight to super.
	 */
	int videoPickRequestCode = 100;
	/**
	 * Stored counter value below which the cached ffmpeg binary is deleted once; raising it makes
	 * the next launch delete the cache again.
	 */
	private int counterThreshold = 1;
	boolean ready = true;
	NativeAd nativeAd;
	AdChoicesView adChoicesView;
	/**
	 * When true, showExitDialog reveals its ad container and fills it with the held native ad.
	 */
	boolean adsEnabled = false;
	LinearLayout adContainer;
	ViewGroup.LayoutParams layoutParams;
	LayoutInflater inflater;
	LinearLayout nativeAdLayout;
	/**
	 * Chooses which held ad the exit dialog renders: appInstallAd when true, contentAd when false.
	 */
	boolean useAppInstallAd;
	NativeAppInstallAd appInstallAd;
	NativeContentAd contentAd;

	/**
	 * Uses the system display density and truncates, so 50 dp at density 3.0 is 150 px, and 3 dp
	 * at 1.5 is 4 px.
	 */
	public static int dpToPx(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem()
				.getDisplayMetrics();
		return (int) (dp * (displayMetrics.density));
	}

	public static void populateNativeAd(NativeAd nativeAd, View adView,
			Context context) {
		// Set the Text.
		ImageView adIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
		TextView nativeAdTitle = (TextView) adView
				.findViewById(R.id.nativeAdTitle);
		TextView nativeAdBody = (TextView) adView
				.findViewById(R.id.nativeAdBody);
		MediaView nativeAdMedia = (MediaView) adView
				.findViewById(R.id.nativeAdMedia);
		Button nativeAdCallToAction = (Button) adView
				.findViewById(R.id.nativeAdCallToAction);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());

		// Download and display the ad icon.
		NativeAd.Image adIconImage = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIconImage, adIcon);

		// Size the media view from the cover image, at most a third of the screen height.
		NativeAd.Image coverImage = nativeAd.getAdCoverImage();
		int imageHeight = coverImage.getHeight();
		int imageWidth = coverImage.getWidth();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int displayHeight = dm.heightPixels;
		int displayWidth = dm.widthPixels;

		// A zero image width gives an infinite ratio; for a positive image height this casts to
		// the largest int, and the cap below then applies.
		double displayRatio = (double) displayWidth / imageWidth;

		int scaledImageHeight = (int) (displayRatio * imageHeight);
		scaledImageHeight = Math.min(scaledImageHeight, displayHeight / 3);

		nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(
				displayWidth, scaledImageHeight));

		nativeAdMedia.setNativeAd(nativeAd);

		// Wire up the View with the native ad, the whole nativeAdContainer will
		// be clickable.
		nativeAd.registerViewForInteraction(adView);
	}

	/**
	 * Registers each asset view with the ad view and fills in the headline, body, call-to-action
	 * and icon. The image height is set to the screen height divided by 3.5, so 1920 gives 548 px.
	 */
	public static void populateAppInstallAd(NativeAppInstallAd nativeAd,
			NativeAppInstallAdView adView, Display display) {

		adView.setHeadlineView(adView
				.findViewById(R.id.popup_appinstall_headline_dialog));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.height = (int) (display.getHeight() / 3.5f);
		adView.findViewById(R.id.popup_appinstall_image_dialog)
				.setLayoutParams(layoutParams);
		adView.setImageView(adView
				.findViewById(R.id.popup_appinstall_image_dialog));
		adView.setBodyView(adView
				.findViewById(R.id.popup_appinstall_body_dialog));
		adView.setCallToActionView(adView
				.findViewById(R.id.popup_appinstall_call_to_action_dialog));
		adView.setIconView(adView
				.findViewById(R.id.popup_appinstall_app_icon_dialog));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setVisibility(View.VISIBLE);
		((Button) adView.getCallToActionView()).setText(nativeAd
				.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
				.getDrawable());
		List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
		// With no images, the image view keeps whatever the layout gave it.
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
					.getDrawable());
		}
		// Called after every asset view is registered and filled, so the ad binds to the complete
		// view.
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Same steps as populateAppInstallAd for a content ad, including the height of screen height /
	 * 3.5, and it adds a logo view.
	 */
	public static void populateContentAd(NativeContentAd nativeContentAd,
			NativeContentAdView adView, Display display) {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.height = (int) (display.getHeight() / 3.5f);
		adView.findViewById(R.id.contentAdsImage_dialog).setLayoutParams(
				layoutParams);

		// Set the ad view's headline view.
		adView.setHeadlineView(adView
				.findViewById(R.id.contentAdsTitle_dialog));

		// Set the ad view's body view.
		adView.setBodyView(adView.findViewById(R.id.contentAdsBody_dialog));

		// Set the ad view's image view.
		adView.setImageView(adView.findViewById(R.id.contentAdsImage_dialog));

		adView.setCallToActionView(adView
				.findViewById(R.id.contentAction_dialog));
		adView.setLogoView(adView.findViewById(R.id.contentAdsLogo_dialog));

		// Set the text view.
		((TextView) adView.getHeadlineView()).setText(nativeContentAd
				.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((Button) adView.getCallToActionView()).setVisibility(View.VISIBLE);
		((Button) adView.getCallToActionView()).setText(nativeContentAd
				.getCallToAction());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd
				.getCallToAction());

		// Set the ad view's logo view.
		com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();
		// GONE removes the logo's space as well as hiding it, so ads without a logo lay out
		// without a gap.
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage
					.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		// Set the image.
		if (nativeContentAd.getImages().size() > 0) {
			((ImageView) adView.getImageView())
					.setImageDrawable(nativeContentAd.getImages().get(0)
							.getDrawable());
		}
		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Builds a fresh full-screen dialog on each call. The ad block is only touched when adsEnabled
	 * is set, and the matching ad field must then be non-null for the populate call.
	 */
	private void showExitDialog(String message) {

		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
		dialog.setContentView(R.layout.customdialog);
		FrameLayout popUpAdContainer = (FrameLayout) dialog
				.findViewById(R.id.popup_adplaceholder_dialog);
		LinearLayout layoutContainer = (LinearLayout) dialog
				.findViewById(R.id.layoutContainer_dialog);
		View bottomLine = dialog
				.findViewById(R.id.bottomline);
		if (adsEnabled) {
			layoutContainer.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
			if (useAppInstallAd) {
				NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
						.inflate(R.layout.ad_app_install_popup_dialog, null);
				populateAppInstallAd(appInstallAd, adView, display);
				// Clearing first leaves the new ad view as the container's only child.
				popUpAdContainer.removeAllViews();
				popUpAdContainer.addView(adView);
			} else {
				NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
						.inflate(R.layout.native_content_ads_dialog,
								null);
				populateContentAd(contentAd, adView, display);
				popUpAdContainer.removeAllViews();
				popUpAdContainer.addView(adView);

			}
		}

		TextView title = (TextView) dialog.findViewById(R.id.pic_reset_confirm);
		TextView text = (TextView) dialog.findViewById(R.id.pic_reset_txt);
		text.setText(message);
		title.setText("Thanks for using this app");

		TextView yesButton = (TextView) dialog.findViewById(R.id.pic_dialog_yes);
		TextView noButton = (TextView) dialog.findViewById(R.id.pic_dialog_no);
		// The labels are crossed relative to the view ids. The view whose id says yes reads "No"
		// and gets DismissAndExitListener, and the one whose id says no reads "Yes" and gets
		// MarketSearchClickListener.
		yesButton.setText("No");
		noButton.setText("Yes");

		yesButton.setOnClickListener(new DismissAndExitListener(this, dialog));

		noButton.setOnClickListener(new MarketSearchClickListener(this, dialog));

		dialog.show();
	}

	// Google Ad load method.
	private void loadAds() {
		// One loader asks for either an app-install or a content ad; the served type goes to its
		// matching listener, and failures go to AdLoadFailureListener. Each call builds a new
		// loader and sends a new request.
		AdLoader.Builder builder = new AdLoader.Builder(
				getApplicationContext(), "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
		builder.forAppInstallAd(new AppInstallAdListener(this));
		builder.forContentAd(new ContentAdListener(this));
		AdLoader adLoader = builder.withAdListener(
				new AdLoadFailureListener(this)).build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Starts a VIEW intent only when a network is connected. If no activity can take it, the
	 * exception is caught and nothing is shown.
	 */
	final void openUrl(String adUrl) {
		if (isNetworkAvailable()) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(adUrl));
				startActivity(intent);
			} catch (Exception e) {
			}
		} else {
			Toast.makeText(this, "Please Check Internet Connection..",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void resetCacheOnUpdate() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A fresh install reads 0, which is below a threshold of 1, so the cache is cleared and 1
		// is stored; later launches read 1 and skip this.
		int counter = sharedPreferences.getInt("counter", 0);

		if (counter != counterThreshold && counter < counterThreshold) {
			// Reads the context field, so it must run after onCreate assigns it.
			File cacheFfmpegBinary = new File(context.getCacheDir(), "ffmpeg");
			if (cacheFfmpegBinary.exists()) {
				cacheFfmpegBinary.delete();
			}
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("counter", counterThreshold);
			// commit writes synchronously, so the new counter is saved before onCreate goes on to
			// load the binary.
			editor.commit();
		}
	}

	/**
	 * Returns true if any entry reported by getAllNetworkInfo is CONNECTED. A missing service, a
	 * null array or any exception gives false.
	 */
	private boolean isNetworkAvailable() {
		try {
			ConnectivityManager mgr = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mgr != null) {
				NetworkInfo[] info = mgr.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Each call replaces nativeAd with a new instance and starts an asynchronous load whose result
	 * goes to FacebookAdListener.
	 */
	private void loadFacebookAd() {
		nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
		nativeAd.setAdListener(new FacebookAdListener(this));
		nativeAd.loadAd();
	}

	void setupAdLayout() {
		adContainer = (LinearLayout) findViewById(R.id.nativeAdContainer);
		layoutParams = adContainer.getLayoutParams();
		// Height is a third of the screen plus 50 dp, then 25 dp more and 15 px. Example at 1920
		// px and density 3: 640 + 150 = 790, then 790 + 75 + 15 = 880.
		int px50dp = MainActivity.dpToPx(50);
		int adHeight = (screenHeight / 3) + px50dp;
		int height = (adHeight) + (px50dp / 2) + 15;
		layoutParams.height = height;
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadFacebookAd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// resultCode is not consulted; only the request code and the presence of data decide.
		if (requestCode == videoPickRequestCode && data != null) {
			try {
				videoUri = data.getData();
				// Both SDK branches run the same steps and differ only in the zero-duration toast
				// text.
				if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
					try {
						videoPath = UriPathResolver.getPath(context, videoUri);
						MediaMetadataRetriever retriever = new MediaMetadataRetriever();
						try {
							retriever.setDataSource(videoPath);
							durationText = retriever
									.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
							// extractMetadata can return null, and parseInt then throws; the catch
							// below reports the format as unsupported.
							durationMs = Integer.parseInt(durationText);
							// Anything shorter than one second truncates to 0 and is rejected
							// below.
							durationSeconds = (int) (durationMs / 1000);
						} finally {
							retriever.release();
						}
						if (durationSeconds != 0) {
							// The match is case-sensitive against two spellings each, so .mp4 and
							// .MP4 pass but .Mp4 does not; with no dot checked, a name ending in
							// "clipmp4" also passes.
							if (videoPath.endsWith("mp4")
									|| videoPath.endsWith("MP4")
									|| videoPath.endsWith("avi")
									|| videoPath.endsWith("AVI")
									|| videoPath.endsWith("3gp")
									|| videoPath.endsWith("3GP")
									|| videoPath.endsWith("flv")
									|| videoPath.endsWith("FLV")) {

								Intent intent = new Intent(this,
										CompressOperation.class);
								// CompressOperation reads the resolved file path under this key.
								intent.putExtra("videopath", videoPath);
								startActivity(intent);
							} else {
								Toast.makeText(
										getApplicationContext(),
										"Supports only mp4,3gp,flv and avi formats...",
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"Format not supported....",
									Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(),
								"Format not supported...", Toast.LENGTH_SHORT)
								.show();
					}

				} else if (sdkVersion < Build.VERSION_CODES.KITKAT) {

					try {
						videoPath = UriPathResolver.getPath(context, videoUri);
						MediaMetadataRetriever retriever = new MediaMetadataRetriever();
						try {
							retriever.setDataSource(videoPath);
							durationText = retriever
									.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
							durationMs = Integer.parseInt(durationText);
							durationSeconds = (int) (durationMs / 1000);
						} finally {
							retriever.release();
						}
						if (durationSeconds != 0) {
							if (videoPath.endsWith("mp4")
									|| videoPath.endsWith("MP4")
									|| videoPath.endsWith("avi")
									|| videoPath.endsWith("AVI")
									|| videoPath.endsWith("3gp")
									|| videoPath.endsWith("3GP")
									|| videoPath.endsWith("flv")
									|| videoPath.endsWith("FLV")) {
								Intent intent = new Intent(this,
										CompressOperation.class);
								intent.putExtra("videopath", videoPath);
								startActivity(intent);
							} else {
								Toast.makeText(
										getApplicationContext(),
										"Supports only mp4,3gp,flv and avi formats...",
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"Format not supported...",
									Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(),
								"Format not supported...", Toast.LENGTH_SHORT)
								.show();
					}

				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Unsupported format....", Toast.LENGTH_SHORT).show();
			}
		}
		// Every result, handled or not, is also passed to the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// Set before resetCacheOnUpdate, which reads context.
		context = this;
		sdkVersion = Build.VERSION.SDK_INT;
		ffmpeg = new FfmpegAndroid();
		try {
			// A failure here is ignored so that startup continues.
			resetCacheOnUpdate();
		} catch (Exception e) {

		}

		// When this instance is not the root of its task, it finishes before loading the binary or
		// any ads.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		// Runs after resetCacheOnUpdate, so a cache cleared there is gone before this call.
		ffmpeg.loadBinary(context);
		display = getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int width = display.getWidth(), height = display.getHeight();
		screenWidth = width;
		screenHeight = height;
		sdkVersion = Build.VERSION.SDK_INT;
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.smoothScrollTo(0, 0);
		startButton = (ImageButton) findViewById(R.id.start);
		webView = (WebView) findViewById(R.id.webView);
		try {
			if (isNetworkAvailable()) {
				ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
				// The banner height is 75% of the screen width, so 1080 px gives 810 px.
				layoutParams.height = (screenWidth * 75 / 100);
				webView.setLayoutParams(layoutParams);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.loadUrl(adUrl);
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.setVisibility(View.VISIBLE);
				webView.setWebViewClient(new MarketLinkWebViewClient(this));
			} else {
				// With no connection at creation the banner is hidden, and the check is not
				// repeated later.
				webView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		// Facebook Ad load method.
		setupAdLayout();
		loadAds();

		// Set last, after the ad area and ad loads are in place.
		startButton.setOnClickListener(new VideoPickClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first down event of a press counts; repeats from a held key are ignored. It is
		// consumed, so the dialog's buttons alone close the app.
		// loadAds starts an asynchronous request, so the dialog uses whatever ad has already
		// loaded.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			loadAds();
			showExitDialog("Would you like to try more?");
			return true;
		}

		// Keys other than the first Back press get default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Runs each time the screen returns, for example after CompressOperation closes, and
		// re-enables picking. onCreate's early finish skips onResume, so startButton is set
		// whenever this runs.
		startButton.setEnabled(true);
		ready = true;
		super.onResume();
	}
}
