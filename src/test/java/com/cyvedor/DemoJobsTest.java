/*
 * Robolectric tests for three demo screens: the arc loading dialog, the like buttons and a frame
 * animation. Each test builds its activity with setup and checks state right after clicks, because
 * these screens make no server calls.
 */
package com.cyvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvedor.activity.DianZhan;
import com.cyvedor.activity.Load_anim_test;
import com.cyvedor.activity.SimpleLoad_MainActivity;
import com.cyvedor.view.simplearcload.SimpleArcDialog;
import com.cyvedor.vr_game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J25 (arc loader demo), J26 (like demo), J27 (animation test). */
@RunWith(RobolectricTestRunner.class)
public class DemoJobsTest {

	@Test
	public void arcDialogHidesRootAndDismissRestoresIt() {
		// A random-loader click shows a SimpleArcDialog and hides the root layout with INVISIBLE.
		// The dialog's text is the LOADING string resource.
		Activity activity = Robolectric.buildActivity(SimpleLoad_MainActivity.class).setup().get();
		View root = activity.findViewById(R.id.rootlayout);
		activity.findViewById(R.id.loaderButtonRandom).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SimpleArcDialog);
		assertTrue(dialog.isShowing());
		assertEquals(View.INVISIBLE, root.getVisibility());
		assertEquals(activity.getString(R.string.LOADING),
				((TextView) dialog.findViewById(R.id.loadertext)).getText().toString());

		// Back dismisses the dialog. The main looper is idled so that work posted on dismissal
		// runs before the root is checked for VISIBLE again.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(View.VISIBLE, root.getVisibility());
	}

	@Test
	public void likeDemoLikesAndUnlikesAll() {
		Activity activity = Robolectric.buildActivity(DianZhan.class).setup().get();
		int[] texts = {R.id.tv1, R.id.tv2, R.id.tv3};
		// Tapping the first like view changes only the first label; the second stays unliked.
		activity.findViewById(R.id.tpv1).performClick();
		assertEquals("已赞", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
		assertEquals("未赞", ((TextView) activity.findViewById(R.id.tv2)).getText().toString());
		// The all-like and all-unlike buttons set all three labels in texts, whatever their state
		// was before.
		activity.findViewById(R.id.btn_all_like).performClick();
		for (int id : texts) {
			assertEquals("已赞", ((TextView) activity.findViewById(id)).getText().toString());
		}
		activity.findViewById(R.id.btn_all_unlike).performClick();
		for (int id : texts) {
			assertEquals("未赞", ((TextView) activity.findViewById(id)).getText().toString());
		}
	}

	@Test
	public void animationTestPlaysItsAnimation() {
		Activity activity = Robolectric.buildActivity(Load_anim_test.class).setup().get();
		// The background must be a four-frame AnimationDrawable. isRunning being true right after
		// setup shows the activity starts it itself.
		AnimationDrawable anim = (AnimationDrawable) activity.findViewById(R.id.cool_view).getBackground();
		assertEquals(4, anim.getNumberOfFrames());
		assertTrue(anim.isRunning());
	}
}
