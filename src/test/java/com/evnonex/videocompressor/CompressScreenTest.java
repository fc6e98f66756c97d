/*
 * Robolectric tests of the compress screen, run on clips made by ffmpeg. They check the tips
 * dialog, the square preview and the delayed popup button on open, then play, settings, compress,
 * failure, the popup ad and back during compression. Results are read from the activity's fields
 * and from the dialogs, toasts and started intents that the shadows record. Output files are real
 * and are measured with MediaMetadataRetriever.
 */
package com.evnonex.videocompressor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.VideoView;

import com.facebook.android.VideoWithNativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompressScreenTest {

	/**
	 * setup runs create, start and resume, so the tips dialog and delayed posts already exist when
	 * a test begins; the clip reaches the activity only through the videopath extra.
	 */
	private static ActivityController<CompressOperation> open(File clip) {
		return Robolectric.buildActivity(CompressOperation.class,
				new Intent().putExtra("videopath", clip.getPath())).setup();
	}

	/**
	 * Reads the duration metadata in milliseconds; parseLong throws when the file has none, which
	 * fails the test.
	 */
	private static long durationMs(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);
		return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
	}

	/** Taps Compress and waits for the result: the started screen, or null after a toast. */
	private static Intent compress(CompressOperation activity) throws Exception {
		activity.findViewById(R.id.compress).performClick();
		// The latest dialog must already be showing when the click returns, before any looper time
		// passes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Waits up to 60 s because compression ends either in a started activity or in a toast;
		// peek leaves the intent for getNextStartedActivity, which returns null on the toast path.
		Clips.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
				|| ShadowToast.getTextOfLatestToast() != null, 60);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void openShowsTipsSquarePreviewAndPopupButton() throws Exception {
		File clip = Clips.make("clip.mp4", 3);
		CompressOperation activity = open(clip).get();

		Dialog tips = ShadowDialog.getLatestDialog();
		assertNotNull(Clips.findText(tips.getWindow().getDecorView(), "Tips"));
		tips.findViewById(R.id.ok_btn).performClick();
		assertFalse(tips.isShowing());
		// The preview's layout params must equal the display width on both sides, so the preview
		// is square.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		View preview = activity.findViewById(R.id.relativelayout);
		assertEquals(width, preview.getLayoutParams().width);
		assertEquals(width, preview.getLayoutParams().height);
		// durationSeconds holds the clip length in whole seconds, 3 for this clip.
		assertEquals(3, activity.durationSeconds);
		// Opening the screen alone creates the output folder under external storage, before any
		// compression.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "VideoCompressor").isDirectory());

		// The popup button shows only after a delayed post, so the looper runs for up to 5 s; its
		// scale animation has a 5000 ms start offset.
		Clips.runUntil(() -> activity.popupButton.getVisibility() == View.VISIBLE, 5);
		assertTrue(activity.popupButton.isEnabled());
		assertNotNull(activity.popUpImageView.getDrawable());
		assertEquals(5000, activity.scaleAnimation.getStartOffset());
	}

	@Test
	public void playShowsVideoUntilItEndsOrPauses() throws Exception {
		File clip = Clips.make("clip.mp4", 2);
		ActivityController<CompressOperation> controller = open(clip);
		CompressOperation activity = controller.get();
		ShadowVideoView video = shadowOf(activity.videoView);

		activity.playButton.performClick();
		assertEquals(clip.getPath(), video.getVideoPath());
		assertTrue(activity.videoView.isPlaying());
		assertEquals(View.VISIBLE, activity.videoView.getVisibility());
		assertEquals(View.INVISIBLE, activity.thumbnailView.getVisibility());
		assertEquals(View.INVISIBLE, activity.playButton.getVisibility());

		// Completion is fired by hand through the shadow and must bring back the thumbnail and the
		// play button.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, activity.thumbnailView.getVisibility());
		assertEquals(View.VISIBLE, activity.playButton.getVisibility());

		activity.playButton.performClick();
		// Pausing the activity must stop playback and show play again; after resume the video view
		// stays invisible until play is tapped.
		controller.pause();
		assertFalse(activity.videoView.isPlaying());
		assertEquals(View.VISIBLE, activity.playButton.getVisibility());
		controller.resume();
		assertEquals(View.INVISIBLE, activity.videoView.getVisibility());
	}

	private static AlertDialog openSettings(CompressOperation activity) {
		activity.findViewById(R.id.settings).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	// Each choice's length, the warning over 30 s, OK keeping and Cancel resetting.
	@Test
	public void settingsChoicesSetLengthAndWarnOver30Seconds() throws Exception {
		CompressOperation activity = open(Clips.make("clip.mp4", 3)).get();
		// ids and seconds are parallel: choice i sets defaultDurationSeconds to seconds[i], and
		// the seventh gives 3, the clip's whole length. Warnings come for 45, 60, 120, 180 and the
		// whole-length choice, but not for 15 or 30.
		int[] ids = { R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5, R.id.rb6, R.id.rb7 };
		int[] seconds = { 15, 30, 45, 60, 120, 180, 3 };
		for (int i = 0; i < ids.length; i++) {
			AlertDialog settings = openSettings(activity);
			// Counting the shown dialogs before the check tells whether checking the radio button
			// opened a warning.
			int shown = ShadowDialog.getShownDialogs().size();
			((RadioButton) settings.findViewById(ids[i])).setChecked(true);
			assertEquals(seconds[i], activity.defaultDurationSeconds);
			boolean warned = ShadowDialog.getShownDialogs().size() > shown;
			assertEquals("warning for choice " + (i + 1), seconds[i] > 30 || i == 6, warned);
			if (warned) {
				// The warning is closed through its own ok button before the settings dialog's OK
				// is pressed.
				ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
			}
			settings.findViewById(R.id.dlg_ok_btn).performClick();
			assertFalse(settings.isShowing());
			assertEquals(seconds[i], activity.defaultDurationSeconds);
		}
		// The loop's last OK stored 3, yet after choosing 120 and pressing Cancel the value is 15,
		// so Cancel goes back to 15 and not to the last confirmed choice.
		AlertDialog settings = openSettings(activity);
		((RadioButton) settings.findViewById(R.id.rb5)).setChecked(true);
		settings.findViewById(R.id.dlg_cancel_btn).performClick();
		assertEquals(15, activity.defaultDurationSeconds);
		assertFalse(settings.isShowing());
	}

	// From the picker on the main screen to the result screen playing the first 15 s.
	@Test
	public void pickedVideoCompressesToResultScreen() throws Exception {
		// A 17 s clip is longer than the 15 s default, so the result must last 15 s within 500 ms
		// and be smaller than the source.
		File clip = Clips.make("long.mp4", 17);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.startButton.performClick();
		// Follows the real flow: the start button, the picked result, then the intent MainActivity
		// starts builds the compress screen.
		Clips.pick(main, clip);
		Intent open = shadowOf(main).getNextStartedActivity();
		CompressOperation activity = Robolectric.buildActivity(CompressOperation.class, open).setup().get();
		// Playback is started here so the test can check that compressing stops it.
		activity.playButton.performClick();

		Intent result = compress(activity);
		assertFalse(activity.videoView.isPlaying());
		String output = result.getStringExtra("filepath");
		assertEquals(VideoWithNativeAd.class.getName(), result.getComponent().getClassName());
		// The output is finalVideo followed by digits, in the VideoCompressor folder, and keeps
		// the mp4 extension.
		assertTrue(output.matches(".*/VideoCompressor/finalVideo\\d+\\.mp4"));
		assertEquals(15000, durationMs(output), 500);
		assertTrue(new File(output).length() < clip.length());

		VideoWithNativeAd screen = Robolectric.buildActivity(VideoWithNativeAd.class, result).setup().get();
		// Only the second container is waited on; the first is then expected to hold test ad text
		// as well.
		Clips.runUntil(() -> ((LinearLayout) screen.findViewById(R.id.nativeAdContainer2)).getChildCount() > 0, 5);
		VideoView video = screen.findViewById(R.id.videoView);
		assertEquals(output, shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());
		assertNotNull(Clips.findText(screen.findViewById(R.id.nativeAdContainer1), "Test ad"));
		// The result intent must carry these two placement id strings as they are.
		assertEquals("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_1", result.getStringExtra("nativeAd1"));
		assertEquals("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_2", result.getStringExtra("nativeAd2"));
	}

	// The length is clamped to the video's, and every container keeps its extension.
	@Test
	public void compressKeepsExtensionAndClampsLength() throws Exception {
		// A 2 s clip is shorter than the 15 s default, so defaultDurationSeconds clamps to 2 and
		// the output must last 2 s within 300 ms in each container.
		for (String extension : new String[] { "3gp", "avi", "flv" }) {
			CompressOperation activity = open(Clips.make("clip." + extension, 2)).get();
			String output = compress(activity).getStringExtra("filepath");
			assertTrue(output, output.endsWith("." + extension));
			assertEquals(2, activity.defaultDurationSeconds);
			assertEquals(2000, durationMs(output), 300);
		}
	}

	@Test
	public void compressFailureToasts() throws Exception {
		File clip = Clips.make("gone.mp4", 2);
		CompressOperation activity = open(clip).get();
		// Deleting the source after opening makes the compression itself fail, so compress returns
		// null and the failure toast shows.
		assertTrue(clip.delete());
		assertEquals(null, compress(activity));
		assertEquals("Not able to compress this video...", ShadowToast.getTextOfLatestToast());

		// A mov file is refused at the tap with a format toast, before any compression starts, and
		// back then finishes the screen.
		CompressOperation other = open(Clips.make("clip.mov", 2)).get();
		other.findViewById(R.id.compress).performClick();
		assertEquals("Supports only mp4,3gp,flv and avi formats...", ShadowToast.getTextOfLatestToast());
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}

	@Test
	public void popupShowsStoredAdAndComesBackAfterClose() throws Exception {
		CompressOperation activity = open(Clips.make("clip.mp4", 2)).get();
		// The first round closes the popup through the ad's close button and the second through
		// back, which must not finish the activity.
		for (int round = 0; round < 2; round++) {
			Clips.runUntil(() -> activity.popupButton.getVisibility() == View.VISIBLE, 5);
			assertTrue(activity.popupButton.isEnabled());
			activity.popupButton.performClick();
			assertEquals(View.VISIBLE, activity.layoutContainer.getVisibility());
			// The button stays disabled while the popup shows and must be enabled again within 5 s
			// after the last close.
			assertFalse(activity.popupButton.isEnabled());
			View ad = activity.popupAdPlaceholder.getChildAt(0);
			assertTrue(ad instanceof NativeAdView);
			assertNotNull(Clips.findText(ad, "Test ad"));
			if (round == 0) {
				// The close button's id depends on which stored ad kind is shown, app install or
				// content.
				View close = ad.findViewById(activity.useAppInstallAd ? R.id.close_ad_popup : R.id.close_ad_content);
				close.performClick();
			} else {
				activity.onBackPressed();
				assertFalse(activity.isFinishing());
			}
			assertEquals(View.GONE, activity.layoutContainer.getVisibility());
			assertFalse(activity.popupVisible);
		}
		Clips.runUntil(() -> activity.popupButton.isEnabled(), 5);
	}

	@Test
	public void backCancelsCompressionAndDeletesPartialFile() throws Exception {
		CompressOperation activity = open(Clips.make("long.avi", 120)).get();
		// Using the clip's full 120 s makes compression run long enough for back to interrupt it.
		activity.defaultDurationSeconds = activity.durationSeconds;
		activity.findViewById(R.id.compress).performClick();
		// Back is pressed only once the output file exists, so it arrives while the file is partly
		// written.
		Clips.runUntil(() -> new File(activity.outputPath).exists(), 10);

		activity.onBackPressed();
		// Half a second gives the cancelled work time to delete the partial file before the check.
		Thread.sleep(500);
		assertFalse(new File(activity.outputPath).exists());
		assertTrue(activity.isFinishing());
	}
}
