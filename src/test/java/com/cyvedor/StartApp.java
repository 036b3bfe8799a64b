package com.cyvedor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvedor.vr_game.VrMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not a test: its name matches none of surefire's test patterns, so
 * only -Dtest=StartApp runs it. Starts the API server of stubs/ at cyvedor.apiurl, then the app
 * from its manifest (VrGameApplication, launcher VrMainActivity) in Robolectric, prints the texts
 * on the screen and saves a screenshot of the launcher window to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("API server: " + StubServer.start());
		VrMainActivity activity = Robolectric.buildActivity(VrMainActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();

		View decor = activity.getWindow().getDecorView();
		System.out.println("Screen of " + activity.getClass().getName() + ":");
		printTexts(decor);

		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target", "launcher.png").getAbsoluteFile();
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot of the launcher: " + png);
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
