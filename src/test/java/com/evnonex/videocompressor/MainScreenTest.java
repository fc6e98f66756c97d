/*
 * Robolectric tests of the main screen. They cover first-launch handling of the cached ffmpeg
 * binary, keyed on the counter preference, along with the promo web page and native ads. They also
 * cover the gallery picker and the checks on its result, the promo link's store intent, and the
 * exit dialog opened by back. launch waits for adsEnabled, which the offline test shows stays
 * false without a network.
 */
package com.evnonex.videocompressor;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.facebook.ads.AdChoicesView;
import com.google.android.gms.ads.formats.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Tests seed this cache file before launch to see whether launch replaces it or keeps it.
	 */
	private static File cachedFfmpeg() {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), "ffmpeg");
	}

	private static MainActivity launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Returns only once adsEnabled is true, giving it up to 5 s of looper and clock time.
		Clips.runUntil(() -> activity.adsEnabled, 5);
		return activity;
	}

	// An old cached ffmpeg goes on the first run; the machine's ffmpeg takes its place; ads fill.
	@Test
	public void launchReplacesCachedFfmpegAndShowsPromoAndAds() throws Exception {
		// Writing old before the first run makes the replacement visible: afterwards the file is
		// an executable symbolic link and counter is 1.
		Files.write(cachedFfmpeg().toPath(), "old".getBytes());
		MainActivity activity = launch();

		assertEquals(1, prefs().getInt("counter", 0));
		assertTrue(Files.isSymbolicLink(cachedFfmpeg().toPath()));
		assertTrue(Files.isExecutable(cachedFfmpeg().toPath()));
		WebView webView = activity.findViewById(R.id.webView);
		assertEquals(View.VISIBLE, webView.getVisibility());
		// The promo page is three quarters of the display width high; for example, a width of 720
		// gives 720 * 75 / 100 = 540.
		assertEquals(activity.adUrl, shadowOf(webView).getLastLoadedUrl());
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() * 75 / 100,
				webView.getLayoutParams().height);
		// The Audience Network ad's AdChoices view is expected as the first child of the ad
		// container.
		assertTrue(activity.adContainer.getChildAt(0) instanceof AdChoicesView);
		assertNotNull(Clips.findText(activity.adContainer, "Test ad"));
		assertTrue(activity.adContainer.getLayoutParams().height > 0);
	}

	// The counter rule: once the counter is stored, the cached binary stays.
	@Test
	public void storedCounterKeepsCachedFfmpeg() throws Exception {
		// With counter already 1, launch must leave the cached file's bytes unchanged.
		prefs().edit().putInt("counter", 1).commit();
		Files.write(cachedFfmpeg().toPath(), "kept".getBytes());
		launch();
		assertEquals("kept", new String(Files.readAllBytes(cachedFfmpeg().toPath())));
	}

	@Test
	public void offlineLaunchHidesPromoPage() {
		// Without a network the promo web view is hidden and adsEnabled stays false, so no wait is
		// used here.
		Clips.offline();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
		assertFalse(activity.adsEnabled);
	}

	@Test
	public void startOpensGalleryOnceUntilResume() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.startButton.performClick();
		// The second tap must not start another picker: only one request is recorded, and the
		// button stays disabled until the activity resumes.
		activity.startButton.performClick();

		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		assertEquals("video/*", started.intent.getType());
		assertTrue(started.intent.getBooleanExtra(Intent.EXTRA_LOCAL_ONLY, false));
		// Request code 100 is the one that pickedFilesThatFailChecksOnlyToast later passes to
		// onActivityResult.
		assertEquals(100, started.requestCode);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertFalse(activity.startButton.isEnabled());

		controller.pause().resume();
		assertTrue(activity.startButton.isEnabled());
		activity.startButton.performClick();
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	// The gallery answers with a content Uri, whose _data column is the file.
	@Test
	public void pickedVideoOpensCompressScreen() throws Exception {
		File clip = Clips.make("clip.mp4", 2);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Uri picked = Uri.parse("content://com.example.gallery/video/7");
		// The fake cursor returns the clip path only for the _data column named in the projection
		// that setQuery recorded; any other column gives null and the path assertion fails.
		shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
			String[] columns;

			@Override
			public void setQuery(Uri uri, String[] projection, String selection, String[] args, String order) {
				columns = projection;
			}

			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public String getString(int column) {
				return MediaStore.MediaColumns.DATA.equals(columns[column]) ? clip.getPath() : null;
			}

			@Override
			public void close() {
			}
		});
		activity.startButton.performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(picker, MainActivity.RESULT_OK, new Intent().setData(picked));

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CompressOperation.class.getName(), next.getComponent().getClassName());
		assertEquals(clip.getPath(), next.getStringExtra("videopath"));
	}

	// The extension, length and readability checks.
	@Test
	public void pickedFilesThatFailChecksOnlyToast() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		File notText = File.createTempFile("broken", ".mp4");
		// Each case has its own toast: an mkv extension, a half-second mp4 and an empty .mp4 file.
		// The two format texts differ in their number of dots, so each assertion shows which check
		// fired.
		Object[][] cases = {
				{ Clips.make("clip.mkv", 2), "Supports only mp4,3gp,flv and avi formats..." },
				{ Clips.make("short.mp4", 0.5), "Format not supported...." },
				{ notText, "Format not supported..." } };
		for (Object[] c : cases) {
			// callOnActivityResult skips the picker and delivers the file Uri directly.
			shadowOf(activity).callOnActivityResult(100, MainActivity.RESULT_OK, Clips.picked((File) c[0]));
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void promoLinkReloadsPageAndOpensStore() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = activity.webView;
		// Returning true means the web view does not load the market link itself; instead the page
		// is reloaded and a store intent with the same Uri is started.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
				"market://details?id=com.example.app"));

		assertEquals(activity.adUrl, shadowOf(webView).getLastLoadedUrl());
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.app", store.getDataString());

		// Offline, the same link only toasts and starts nothing.
		Clips.offline();
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
				"market://details?id=com.example.app");
		assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Sends back as a down and up pair; the exit dialog must show without finishing the activity.
	 */
	private static Dialog pressBack(MainActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		return ShadowDialog.getLatestDialog();
	}

	// Each back shows the ad loaded so far; the two ad kinds arrive in turn.
	@Test
	public void backShowsExitDialogWithEachAdKind() throws Exception {
		MainActivity activity = launch();
		Dialog first = pressBack(activity);
		// Running queued main-thread work between the presses lets the other ad kind arrive, so
		// the two dialogs' ad views differ in class.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog second = pressBack(activity);

		assertNotNull(Clips.findText(first.getWindow().getDecorView(), "Thanks for using this app"));
		assertNotNull(Clips.findText(first.getWindow().getDecorView(), "Would you like to try more?"));
		View firstAd = ((FrameLayout) first.findViewById(R.id.popup_adplaceholder_dialog)).getChildAt(0);
		View secondAd = ((FrameLayout) second.findViewById(R.id.popup_adplaceholder_dialog)).getChildAt(0);
		assertTrue(firstAd instanceof NativeAdView && secondAd instanceof NativeAdView);
		assertNotEquals(firstAd.getClass(), secondAd.getClass());
		assertNotNull(Clips.findText(secondAd, "Test ad"));
	}

	@Test
	public void exitDialogNoClosesAndYesOpensPublisherSearch() throws Exception {
		MainActivity activity = launch();
		// pic_dialog_yes finishes the activity without starting anything.
		pressBack(activity).findViewById(R.id.pic_dialog_yes).performClick();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		MainActivity other = launch();
		Dialog dialog = pressBack(other);
		// The button with id pic_dialog_no is labelled Yes; it opens the store search, finishes
		// the activity and dismisses the dialog.
		assertEquals("Yes", ((android.widget.TextView) dialog.findViewById(R.id.pic_dialog_no)).getText());
		dialog.findViewById(R.id.pic_dialog_no).performClick();
		assertEquals("market://search?q=pub:SAMPLE STUDIO", shadowOf(other).getNextStartedActivity().getDataString());
		assertTrue(other.isFinishing());
		assertFalse(dialog.isShowing());
	}
}
