/*
 * Drives PullToRefreshListView and PullToRefreshScrollView with synthetic touch events and records
 * which refresh callbacks fire. show installs a listener that appends "down" or "up" to the shared
 * calls list, then lays the view out in a 300×400 frame. drag sends a down event, a 30 px move, a
 * move to the target and an up event. The tests check the mode rules, that a running refresh
 * blocks another, that onRefreshComplete scrolls back to 0, that a scroll view pulls up only at
 * its bottom, and the list's position offset.
 */
package com.cyvedor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.cyvedor.view.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

	private Activity activity;
	/**
	 * JUnit creates a new instance for each test, so every test starts with an empty list.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private <V extends View> void show(PullToRefreshBase<V> ptr) {
		ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<V>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
				calls.add("down");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
				calls.add("up");
			}
		});
		FrameLayout root = new FrameLayout(activity);
		// A fixed 300×400 size keeps the drags between y 50 and 350 inside the view; idling the
		// looper then runs layout.
		root.addView(ptr, new FrameLayout.LayoutParams(300, 400));
		activity.setContentView(root);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// x 150 is the horizontal middle of the 300 px width.
		MotionEvent ev = MotionEvent.obtain(t, t, action, 150, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	// the first move passes the touch slop and starts the drag; the content follows at half the distance
	private static void drag(View v, float fromY, float toY) {
		touch(v, MotionEvent.ACTION_DOWN, fromY);
		// signum keeps the first move in the drag's direction: from 100 to 350 the first move goes
		// to 130, from 350 to 50 it goes to 320.
		touch(v, MotionEvent.ACTION_MOVE, fromY + Math.signum(toY - fromY) * 30);
		touch(v, MotionEvent.ACTION_MOVE, toY);
		touch(v, MotionEvent.ACTION_UP, toY);
	}

	@Test
	public void pullPastThresholdRefreshesPerModeUntilComplete() {
		PullToRefreshListView ptr = new PullToRefreshListView(activity, null);
		ptr.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		ptr.setMode(PullToRefreshBase.Mode.BOTH);
		show(ptr);

		// 40 px of finger travel stays below the refresh threshold; on release the view scrolls
		// back to 0 and no callback fires.
		drag(ptr, 100, 140);
		assertEquals("a short pull does not refresh", 0, calls.size());
		assertEquals(0, ptr.getScrollY());

		// 250 px of travel from the top fires the pull-down refresh in BOTH mode.
		drag(ptr, 100, 350);
		assertEquals("[down]", calls.toString());
		drag(ptr, 100, 350);
		assertEquals("no second refresh while refreshing", "[down]", calls.toString());
		ptr.onRefreshComplete();
		// Two rows fit in the 400 px view, so the list is at its top and bottom at once and a pull
		// up also works.
		drag(ptr, 350, 50);
		assertEquals("[down, up]", calls.toString());
		assertEquals("the footer shows while loading", 60, ptr.getScrollY());
		ptr.onRefreshComplete();
		assertEquals(0, ptr.getScrollY());

		// Each drag here goes against what the mode allows, or the mode is DISABLED, so none adds
		// a call or leaves the view scrolled.
		ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		drag(ptr, 350, 50);
		ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		drag(ptr, 100, 350);
		ptr.setMode(PullToRefreshBase.Mode.DISABLED);
		drag(ptr, 100, 350);
		assertEquals("[down, up]", calls.toString());
		assertEquals(0, ptr.getScrollY());
	}

	@Test
	public void scrollViewPullsUpOnlyAtItsBottom() {
		PullToRefreshScrollView ptr = new PullToRefreshScrollView(activity, null);
		ptr.setMode(PullToRefreshBase.Mode.BOTH);
		View content = new View(activity);
		// 2000 px of content in a 400 px view can scroll by up to 2000 − 400 = 1600 px, so
		// scrollTo(0, 1600) reaches the bottom.
		content.setMinimumHeight(2000);
		ptr.addView(content);
		show(ptr);

		drag(ptr, 350, 50);
		assertEquals("at the top a pull up only scrolls", 0, calls.size());
		ScrollView scrollView = ptr.getRefreshableView();
		scrollView.scrollTo(0, 1600);
		drag(ptr, 100, 350);
		// The previous drag scrolled the content, so it is moved to the bottom again before the
		// final pull up.
		assertEquals("below the top a pull down only scrolls", 0, calls.size());
		scrollView.scrollTo(0, 1600);
		drag(ptr, 350, 50);
		assertEquals("[up]", calls.toString());
	}

	@Test
	public void tappedRowIsAdapterItemAtPositionMinusOne() {
		PullToRefreshListView ptr = new PullToRefreshListView(activity, null);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b" });
		ptr.setAdapter(adapter);
		final List<String> clicked = new ArrayList<String>();
		ptr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position includes the refresh header at 0, so adapter items start at position 1.
				clicked.add(adapter.getItem(position - 1));
			}
		});
		show(ptr);

		ListView lv = ptr.getRefreshableView();
		// Child 0 is the header and child 1 is "a", so child 2 is the "b" row.
		View rowB = lv.getChildAt(2);
		float y = (rowB.getTop() + rowB.getBottom()) / 2f;
		touch(ptr, MotionEvent.ACTION_DOWN, y);
		touch(ptr, MotionEvent.ACTION_UP, y);
		// A second of looper time lets the posted click run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("[b]", clicked.toString());
	}
}
