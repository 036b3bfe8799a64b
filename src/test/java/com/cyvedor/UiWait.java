package com.cyvedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cyvedor.vr_game.R;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Waiting for answers of the stubs/ server, and the text of the app's hint toast. */
public final class UiWait {

	/** Runs the main looper until the condition holds (answers come from real HTTP), up to 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Text of the last hint shown by showHint (layout toast_normal). */
	public static String lastHint() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_info)).getText().toString();
	}

	private UiWait() {
	}
}
