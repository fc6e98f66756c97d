package com.evnonex.videocompressor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test input and host steps shared by the screen tests. */
public final class Clips {

	private Clips() {
	}

	/** A real clip of the given length from ffmpeg's testsrc and sine sources. */
	public static File make(String name, double seconds) throws Exception {
		File clip = new File(Files.createTempDirectory("clips").toFile(), name);
		String video = name.endsWith(".flv") ? "flv" : "mpeg4";
		Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y",
				"-f", "lavfi", "-i", "testsrc=size=176x144:rate=10:duration=" + seconds,
				"-f", "lavfi", "-i", "sine=duration=" + seconds,
				"-c:v", video, "-c:a", "aac", "-shortest", clip.getPath()).inheritIO().start();
		assertTrue("ffmpeg made " + name, ffmpeg.waitFor() == 0 && clip.length() > 0);
		return clip;
	}

	/** The gallery's answer to the picker: the clip's Uri. */
	public static Intent picked(File clip) {
		return new Intent().setData(Uri.fromFile(clip));
	}

	/** Answers the picker that the activity started last with the clip. */
	public static void pick(Activity activity, File clip) {
		Intent picker = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(clip));
	}

	public static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).clearAllNetworks();
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Lets the main looper and the clock run until done holds, for at most the given seconds. */
	public static void runUntil(BooleanSupplier done, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue("done within " + seconds + " s", done.getAsBoolean());
	}

	/** The first visible text under view that contains part, or null. */
	public static TextView findText(View view, String part) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), part);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
