/*
 * Robolectric tests of CrossPromoMainActivity: its native-ad container, the promo grid and exit
 * dialog filled from the cross-promo server, the permission-then-picker path to CompressOperation,
 * the promoted-app dialog opened from intent extras, and the package-install receiver. Before
 * every test the local cross-promo server is started, so the screen's promo JSON and icons are
 * served from files. Tests build the screen through launch(), which waits for the grid when the
 * online layout is shown. tap() sends real touch events to list items, and analytics() reads the
 * logged analytics events back as strings.
 */
package com.evnonex.videocompressor.newscreen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnonex.videocompressor.AppConstants;
import com.evnonex.videocompressor.Clips;
import com.evnonex.videocompressor.CompressOperation;
import com.evnonex.videocompressor.PromoAppInfo;
import com.evnonex.videocompressor.R;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.android.AdmobAds;
import com.google.android.gms.ads.formats.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.CrossPromoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoScreenTest {

	/**
	 * Store intents are checked as this prefix plus a package, e.g. STORE +
	 * "com.example.slowmotion".
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";
	/**
	 * The pair the start button asks for; passed to onRequestPermissionsResult and later granted
	 * to the whole application.
	 */
	private static final String[] STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@Before
	public void startServer() throws Exception {
		// start() creates the server only once but sets the proxy properties again on every call,
		// so each test reaches the same server.
		CrossPromoServer.start();
	}

	/**
	 * setup() runs create, start and resume. If start_new is hidden, the screen took the online
	 * layout, so this waits until the grid exists and has bound at least one child. Offline the
	 * grid never fills, so no wait is made.
	 */
	private static ActivityController<CrossPromoMainActivity> launch(Intent intent) throws Exception {
		ActivityController<CrossPromoMainActivity> controller =
				Robolectric.buildActivity(CrossPromoMainActivity.class, intent).setup();
		CrossPromoMainActivity activity = controller.get();
		if (activity.findViewById(R.id.start_new).getVisibility() != View.VISIBLE) {
			Clips.runUntil(() -> activity.crossPromoRecycler != null
					&& activity.crossPromoRecycler.getChildCount() > 0, 10);
		}
		return controller;
	}

	private static void tap(View view) {
		// The centre of the view, moved into the parent's coordinates by adding left/top: a view
		// at left 120 and width 100 gives x = 170.
		int[] at = { view.getWidth() / 2, view.getHeight() / 2 };
		long now = SystemClock.uptimeMillis();
		View parent = (View) view.getParent();
		float x = view.getLeft() + at[0], y = view.getTop() + at[1];
		// DOWN then UP, 50 ms apart, go to the parent, so any touch handling the list installs
		// sees a whole gesture; performClick would bypass it.
		parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Messages logged under the FirebaseAnalytics tag, oldest first; tests match them as
	 * "select_content ..." strings.
	 */
	private static List<String> analytics() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
			events.add(item.msg);
		}
		return events;
	}

	// The grid leaves this app out, the exit list is the dialog array, a tap opens the store.
	@Test
	public void launchShowsAdAndPromoGrid() throws Exception {
		CrossPromoMainActivity activity = launch(null).get();

		assertEquals(View.GONE, activity.findViewById(R.id.ad_loading_layout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.trMorerelative).getVisibility());
		LinearLayout ads = activity.findViewById(R.id.nativeAdContainer);
		assertNotNull(Clips.findText(ads, "Test ad"));
		RecyclerView grid = activity.crossPromoRecycler;
		// A 3-column grid whose adapter holds one item more than crossPromoApps (4 against 3).
		assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertEquals(4, grid.getAdapter().getItemCount());
		assertNull(Clips.findText(grid, "Video Compressor"));
		assertEquals(3, activity.crossPromoApps.size());

		// Waits until the first icon has arrived from the server before tapping.
		Clips.runUntil(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.appIcon)).getDrawable() != null, 5);
		tap(grid.getChildAt(1));
		assertEquals(STORE + "com.example.slowmotion", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void offlineLaunchShowsOnlyStart() throws Exception {
		// Set before launch, so every ad load and the promo load see no network.
		Clips.offline();
		CrossPromoMainActivity activity = launch(null).get();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.start_new).getVisibility());
		for (int id : new int[] { R.id.start, R.id.trMorerelative, R.id.layout_recyclerView, R.id.nativeAdContainer }) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		AppBarLayout bar = activity.findViewById(R.id.appBarLayout);
		AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
		// canDragView is declared protected on a superclass of AppBarLayout.Behavior, so it is
		// reached by reflection; false means the bar cannot be dragged.
		Method canDrag = AppBarLayout.Behavior.class.getSuperclass().getDeclaredMethod("canDragView", View.class);
		canDrag.setAccessible(true);
		assertFalse((Boolean) canDrag.invoke(behavior, bar));
		// Offline, back finishes at once with no exit dialog.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	// An Audience Network error hands the container to AdmobAds.
	@Test
	public void facebookErrorFillsContainerWithAdmobAd() throws Exception {
		CrossPromoMainActivity activity = launch(null).get();
		LinearLayout ads = activity.findViewById(R.id.nativeAdContainer);
		Field fbAd = CrossPromoMainActivity.class.getDeclaredField("fbNativeAd");
		fbAd.setAccessible(true);
		Field listener = com.facebook.ads.NativeAd.class.getDeclaredField("adListener");
		listener.setAccessible(true);
		((AdListener) listener.get(fbAd.get(activity))).onError(null, AdError.NETWORK_ERROR);
		Clips.runUntil(() -> ads.getChildAt(0) instanceof NativeAdView, 5);
		assertNotNull(Clips.findText(ads, "Test ad"));
	}

	@Test
	public void admobAdsShowsEachAdKindInItsContainer() throws Exception {
		// A bare Activity hosts AdmobAds, apart from the cross-promo screen.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout container = new LinearLayout(activity);
		AdmobAds admobAds = new AdmobAds(activity, container);
		admobAds.refreshAd("unit");
		Clips.runUntil(() -> container.getChildCount() == 1, 5);
		Class<?> first = container.getChildAt(0).getClass();
		admobAds.refreshAd("unit");
		Clips.runUntil(() -> container.getChildAt(0).getClass() != first, 5);
		// Still one child: the second ad replaced the first instead of being added.
		assertEquals(1, container.getChildCount());
		assertNotNull(Clips.findText(container, "Install"));
	}

	// The permissions are asked first; once granted the picker opens, and a picked
	// video opens the compress screen even after the screen was stopped for the picker.
	@Test
	public void startAsksPermissionsThenPicksVideo() throws Exception {
		ActivityController<CrossPromoMainActivity> controller = launch(null);
		CrossPromoMainActivity activity = controller.get();
		activity.findViewById(R.id.start).performClick();
		// 103 is the request code of the start button's permission request.
		assertEquals(103, shadowOf(activity).getLastRequestedPermission().requestCode);
		// getNextStartedActivity removes what it returns, so later checks only see intents started
		// after this point.
		assertNotEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());

		activity.onRequestPermissionsResult(103, STORAGE, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.onRequestPermissionsResult(103, STORAGE, new int[] { PackageManager.PERMISSION_GRANTED });
		// peek leaves the picker intent queued.
		assertEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivity().getAction());

		File clip = Clips.make("clip.3gp", 2);
		// Stopping the screen mimics leaving it for the picker; the result must still open the
		// compress screen.
		controller.pause().stop();
		Clips.pick(activity, clip);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CompressOperation.class.getName(), next.getComponent().getClassName());
		assertEquals(clip.getPath(), next.getStringExtra("videopath"));
		assertNull(ShadowToast.getTextOfLatestToast());

		// With the permissions already held, start_new opens the picker without asking.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		activity.findViewById(R.id.start_new).performClick();
		assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void pickedShortVideoToastsAsMainScreen() throws Exception {
		CrossPromoMainActivity activity = launch(null).get();
		// Request code 100 carries a picked clip made with length 0.5.
		shadowOf(activity).callOnActivityResult(100, Activity.RESULT_OK, Clips.picked(Clips.make("short.mp4", 0.5)));
		assertEquals("Format not supported....", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backShowsExitDialogWithPromoApps() throws Exception {
		CrossPromoMainActivity activity = launch(null).get();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		RecyclerView list = dialog.findViewById(R.id.recycler);
		// The exit dialog lists the promo apps horizontally, and showing it does not finish the
		// screen.
		assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
		assertEquals(3, list.getAdapter().getItemCount());
		assertFalse(activity.isFinishing());

		Clips.runUntil(() -> list.getChildCount() > 0, 5);
		tap(list.getChildAt(0));
		assertEquals(STORE + "com.example.videocutter", shadowOf(activity).getNextStartedActivity().getDataString());
		// The confirm button both dismisses the dialog and finishes the screen.
		dialog.findViewById(R.id.btnYes).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	// Without dialog apps the exit list stays empty, and back is plain.
	@Test
	public void backIsPlainWithoutDialogApps() throws Exception {
		CrossPromoMainActivity activity = launch(null).get();
		activity.promoDialogApps = new ArrayList<>();
		activity.crossPromoApps = new ArrayList<>();
		PromoAppInfo app = new PromoAppInfo();
		app.setPackageName("com.example.videocutter");
		// Calls the inner task's showPromoApps directly with a one-app list, skipping the server
		// load.
		activity.new CrossPromoLoadTask().showPromoApps(new ArrayList<>(Collections.singletonList(app)));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Both extras the promoted-app dialog needs; the image host is answered by the local server
	 * through the proxy.
	 */
	private static Intent promoted(String imageUrl) {
		return new Intent().putExtra(AppConstants.EXTRA_APP_PACKAGE, "com.example.videocutter")
				.putExtra(AppConstants.EXTRA_APP_IMAGE_URL, imageUrl);
	}

	// The promoted-app dialog, its click and the later install are logged.
	@Test
	public void promotedAppDialogOpensStoreAndInstallIsLogged() throws Exception {
		CrossPromoMainActivity activity = launch(promoted("http://crosspromo.example/icons/cutter.png")).get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ImageView image = dialog.findViewById(R.id.image);
		// The close button appears once the image attempt has ended.
		Clips.runUntil(() -> dialog.findViewById(R.id.ad_close).getVisibility() == View.VISIBLE, 5);
		// The promoted package is kept in the shared preferences under "appPackageNameFromFCM".
		assertEquals("com.example.videocutter", activity.getApplicationContext()
				.getSharedPreferences(AppConstants.PREFS_NAME, 0).getString("appPackageNameFromFCM", null));

		image.performClick();
		assertEquals("market://details?id=com.example.videocutter", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
		assertTrue(analytics().get(0).matches("select_content .*item_name=clicked.*"));

		// An install of another package logs nothing; the looper is idled so that the broadcast
		// gets delivered.
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, analytics().size());
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.videocutter")));
		Clips.runUntil(() -> analytics().size() == 2, 2);
		assertTrue(analytics().get(1).matches("select_content .*item_id=com.example.videocutter.*"));
		assertTrue(analytics().get(1).contains("item_name=installed"));
	}

	// A new intent with both extras shows the dialog; a failed image still offers close.
	@Test
	public void promotedAppNeedsBothExtras() throws Exception {
		// The package extra alone shows no dialog.
		CrossPromoMainActivity activity = launch(new Intent().putExtra(AppConstants.EXTRA_APP_PACKAGE, "com.example.videocutter")).get();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		// The server answers 404 for a missing file, yet the close button still appears.
		activity.onNewIntent(promoted("http://crosspromo.example/icons/missing.png"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		Clips.runUntil(() -> dialog.findViewById(R.id.ad_close).getVisibility() == View.VISIBLE, 5);
		dialog.findViewById(R.id.ad_close).performClick();
		assertFalse(dialog.isShowing());
	}

	// The receiver is registered while the screen lives.
	@Test
	public void installReceiverIsUnregisteredOnDestroy() throws Exception {
		ActivityController<CrossPromoMainActivity> controller = launch(null);
		// One PACKAGE_ADDED receiver while the screen lives, none after destroy.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x"))).size());
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x"))).size());
	}
}
