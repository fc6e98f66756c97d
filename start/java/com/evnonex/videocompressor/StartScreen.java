package com.evnonex.videocompressor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnonex.videocompressor.newscreen.CrossPromoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.CrossPromoServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the launcher's part for one main screen under Robolectric, prints the texts that
 * are visible and writes a PNG of the window to target/. MainActivity by default;
 * -Dscreen=crosspromo starts CrossPromoMainActivity, with the cross-promo server replacement.
 * Run: mvn test -Dtest=StartScreen [-Dscreen=crosspromo]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

	@Test
	public void start() throws Exception {
		boolean crossPromo = "crosspromo".equals(System.getProperty("screen"));
		if (crossPromo) {
			CrossPromoServer.start();
		}
		Class<? extends Activity> screen = crossPromo ? CrossPromoMainActivity.class : MainActivity.class;
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		// Ads answer on the main looper; the promo list and its icons come from background threads,
		// whose delayed messages need the clock to move on.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		View window = activity.getWindow().getDecorView();
		printTexts(window);
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target", screen.getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window written to " + png.getPath());
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
