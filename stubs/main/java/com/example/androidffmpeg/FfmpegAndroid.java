// Replacement of the ffmpeg wrapper: the app's ffmpeg is the machine's own (Debian's ffmpeg
// package), linked at cacheDir/ffmpeg, where the wrapper keeps its binary. See README, "stubs/".
package com.example.androidffmpeg;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class FfmpegAndroid {

	static final String MACHINE_FFMPEG = "/usr/bin/ffmpeg";

	/** Puts ffmpeg at cacheDir/ffmpeg when it is not there. */
	public void loadBinary(Context context) {
		File binary = binary(context);
		if (binary.exists()) {
			return;
		}
		try {
			Files.createSymbolicLink(binary.toPath(), new File(MACHINE_FFMPEG).toPath());
		} catch (IOException e) {
			Log.e("FfmpegAndroid", "cannot link " + MACHINE_FFMPEG, e);
		}
	}

	public void init(Context context) {
		loadBinary(context);
	}

	/**
	 * Writes the first seconds of in to out, re-encoded at a lower bitrate in the container that
	 * out's extension names, and returns when ffmpeg ends. An interrupt stops ffmpeg.
	 */
	public void compress(Context context, String in, int seconds, String out) {
		String video = out.toLowerCase().endsWith(".avi") ? "mpeg4" : "libx264";
		List<String> command = Arrays.asList(binary(context).getPath(), "-y", "-v", "error",
				"-i", in, "-t", String.valueOf(seconds), "-c:v", video, "-b:v", "400k",
				"-pix_fmt", "yuv420p", "-c:a", "aac", "-b:a", "64k", out);
		Process process = null;
		try {
			process = new ProcessBuilder(command).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			int exit = process.waitFor();
			if (exit != 0) {
				Log.e("FfmpegAndroid", "ffmpeg exited with " + exit + " for " + in);
			}
		} catch (IOException e) {
			Log.e("FfmpegAndroid", "cannot run ffmpeg", e);
		} catch (InterruptedException e) {
			process.destroyForcibly();
			Thread.currentThread().interrupt();
		}
	}

	private static File binary(Context context) {
		return new File(context.getCacheDir(), "ffmpeg");
	}
}
