/*
 * Three custom views in Robolectric. ImageCycleView advances its ViewPager on a timer and reports
 * the tapped page's position. TopControl.setAlpha gives both background layouts the same alpha.
 * ThumbUpView alternates between reporting a like and an unlike.
 */
package com.cyvedor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cyvedor.control.TopControl;
import com.cyvedor.vr_game.R;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	@Test
	public void bannerMovesOnAndReportsClickedPosition() {
		ImageCycleView banner = new ImageCycleView(RuntimeEnvironment.getApplication());
		// Nothing is loaded from these URLs: displayImage only records each page's ImageView, so
		// the test can tap the one on the current page.
		final ArrayList<String> urls = new ArrayList<String>(Arrays.asList("http://h/a.png", "http://h/b.png", "http://h/c.png"));
		final Map<String, ImageView> shown = new HashMap<String, ImageView>();
		final List<Integer> clicked = new ArrayList<Integer>();
		banner.setImageResources(urls, new ImageCycleView.ImageCycleViewListener() {
			@Override
			public void displayImage(String imageURL, ImageView imageView) {
				shown.put(imageURL, imageView);
			}

			@Override
			public void onImageClick(int position, View imageView) {
				clicked.add(position);
			}
		});
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(banner);

		ViewPager pager = (ViewPager) banner.findViewById(R.id.adv_pager);
		// Each 3 s of looper time moves the pager one page, from 0 to 1 and then to 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(2, pager.getCurrentItem());

		// Tapping the image on page 2 reports position 2.
		shown.get(urls.get(pager.getCurrentItem())).performClick();
		assertEquals(Arrays.asList(2), clicked);
	}

	@Test
	public void topBarAlphaFadesBothLayouts() {
		TopControl top = new TopControl(Robolectric.buildActivity(Activity.class).setup().get());
		// The same alpha, 128 out of 255, must reach both backgrounds.
		top.setAlpha(128);
		assertEquals(128, top.findViewById(R.id.rl_main).getBackground().getAlpha());
		assertEquals(128, top.findViewById(R.id.rl_out_main).getBackground().getAlpha());
	}

	@Test
	public void thumbUpReportsLikeThenUnlike() {
		ThumbUpView view = new ThumbUpView(RuntimeEnvironment.getApplication());
		final List<Boolean> likes = new ArrayList<Boolean>();
		view.setOnThumbUp(new ThumbUpView.OnThumbUp() {
			@Override
			public void like(boolean like) {
				likes.add(like);
			}
		});
		// The first tap reports a like, the second an unlike.
		view.performClick();
		view.performClick();
		assertEquals(Arrays.asList(true, false), likes);
	}
}
