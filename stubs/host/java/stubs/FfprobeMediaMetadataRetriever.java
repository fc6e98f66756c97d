// Host replacement (Robolectric shadow) for MediaMetadataRetriever's duration: Robolectric's own
// shadow answers only what a test registers; this one answers METADATA_KEY_DURATION (ms) of the
// real file through the machine's ffprobe (Debian's ffmpeg package), and nothing for a file that
// ffprobe can't read. Registered in robolectric.properties. See README, "stubs/".
package stubs;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@Implements(MediaMetadataRetriever.class)
public class FfprobeMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

	private String path;

	@Implementation
	@Override
	protected void setDataSource(String path) {
		this.path = path;
		super.setDataSource(path);
	}

	@Implementation
	@Override
	protected String extractMetadata(int keyCode) {
		if (keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION || path == null) {
			return super.extractMetadata(keyCode);
		}
		try {
			Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
					"format=duration", "-of", "default=noprint_wrappers=1:nokey=1", path).start();
			String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
			if (process.waitFor() != 0 || line == null) {
				return null;
			}
			return String.valueOf(Math.round(Double.parseDouble(line.trim()) * 1000));
		} catch (Exception e) {
			return null;
		}
	}
}
