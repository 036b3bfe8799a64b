/*
 * Robolectric tests of the main screen against StubServer: tab switching, home sections and
 * banners, category tabs, and per-channel game lists with paging, taps and downloads.
 * Main_Activity holds one fragment page per tab in context_framlayout and shows only one;
 * shownPage finds that page, and the tests recognise each page by a view only it has. Server
 * answers arrive asynchronously, so the tests wait for adapter counts and then call frame() to lay
 * out rows before reading them. Pulls are sent as raw touch events, and the game list fragment is
 * also hosted alone to test its failure and retry path.
 */
package com.cyvedor;

import static com.cyvedor.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvedor.activity.Ad_GameItem_Activity;
import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.activity.Main_Activity;
import com.cyvedor.activity.SearchGame_Activity;
import com.cyvedor.activity.Web_Activity;
import com.cyvedor.fragment.GameList_Fragment;
import com.cyvedor.fragment.Main_Fragment;
import com.cyvedor.util.CacheUtil;
import com.cyvedor.util.Config;
import com.cyvedor.view.PullToRefreshListView;
import com.cyvedor.vr_game.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

/** J2 (tabs), J3 (home), J4 (categories), J5 (game list) against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	private static void frame() {
		// Advances the main looper's clock by 50 ms so posted layout and UI updates run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The fragment view of Main_Activity that is shown (the others are hidden). */
	private static View shownPage(Main_Activity activity) {
		// Scans every child page. The assertion fails if two are visible, and null is returned if
		// none is.
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.context_framlayout);
		View shown = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull("one page at a time", shown);
				shown = content.getChildAt(i);
			}
		}
		return shown;
	}

	/** The row shown at that list position (the list may have scrolled past its empty header). */
	private static View row(ListView list, int position) {
		// getChildAt counts only on-screen children, so the adapter position is shifted by the
		// first visible one. For example, position 2 with first visible 1 gives child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsSwitchHomeCategoriesAndUserCentre() {
		// The controller is kept so the activity can be recreated later.
		ActivityController<Main_Activity> screen = Robolectric.buildActivity(Main_Activity.class).setup();
		Main_Activity activity = screen.get();
		frame();
		// top_banner marks home, mViewPager the categories page, and rl_my_setting the user
		// centre.
		assertNotNull(shownPage(activity).findViewById(R.id.top_banner));

		activity.findViewById(R.id.game_type).performClick();
		frame();
		assertNotNull(shownPage(activity).findViewById(R.id.mViewPager));

		activity.findViewById(R.id.radio_mycenter).performClick();
		frame();
		assertNotNull(shownPage(activity).findViewById(R.id.rl_my_setting));

		activity.findViewById(R.id.radio_main).performClick();
		frame();
		assertNotNull(shownPage(activity).findViewById(R.id.top_banner));

		// recreated (as on rotation): the restored pages make way for the new home page
		activity = screen.recreate().get();
		frame();
		// After recreation only one page remains in the container, so pages restored from state
		// did not pile up next to the new home page.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.context_framlayout)).getChildCount());
		assertNotNull(shownPage(activity).findViewById(R.id.top_banner));
		// The test passes only if this call does not throw on a fragment that has no view.
		new Main_Fragment().setUserVisibleHint(true); // as a pager may, before the page has its view
	}

	@Test
	public void homeShowsSectionsAndOpensGamesBannersAndSearch() {
		Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
		final ListView sections = (ListView) activity.findViewById(R.id.mListView);
		// Three sections are expected; the adapter fills once the server answers.
		waitFor(() -> sections.getAdapter().getCount() == 3);
		frame();

		// sections of game_main_grid_item.asp: title, colour and grid of games, in order
		View hot = sections.getChildAt(0);
		assertEquals("热门推荐", text(hot, R.id.gv_gametitle));
		// Each section has a background colour; 0xffff6600 is the opaque colour of the first
		// section, whose grid holds four games.
		assertEquals(0xffff6600, ((ColorDrawable) hot.findViewById(R.id.game_iconbg).getBackground()).getColor());
		GridView hotGames = (GridView) hot.findViewById(R.id.game_gridview);
		assertEquals(4, hotGames.getChildCount());
		assertEquals("太空漫步", text(hotGames.getChildAt(0), R.id.game_title));
		View fresh = sections.getChildAt(1);
		assertEquals("新品上架", text(fresh, R.id.gv_gametitle));
		assertEquals("精品射击", text(sections.getChildAt(2), R.id.gv_gametitle));

		// a tap on the second game of "新品上架" (104, 106, 102) opens the detail of 106
		GridView freshGames = (GridView) fresh.findViewById(R.id.game_gridview);
		assertEquals("虚拟钢琴", text(freshGames.getChildAt(1), R.id.game_title));
		// Grid position 1 of the second section is 106. The tap must start GameInfoActivity with
		// that gameid.
		freshGames.performItemClick(freshGames.getChildAt(1), 1, 0);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameInfoActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("106", game.getStringExtra("gameid"));

		// banners of banner.asp: web, game, subject, item
		final ViewPager banner = (ViewPager) activity.findViewById(R.id.top_banner).findViewById(R.id.adv_pager);
		// The banner adapter is set asynchronously. instantiateItem makes each page's view, and
		// each click's started intent is read right after it.
		waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
		Intent[] opened = new Intent[4];
		for (int i = 0; i < 4; i++) {
			((ImageView) banner.getAdapter().instantiateItem(banner, i)).performClick();
			opened[i] = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(Web_Activity.class.getName(), opened[0].getComponent().getClassName());
		assertEquals(StubServer.URL + "about.asp", opened[0].getStringExtra("url"));
		assertEquals(GameInfoActivity.class.getName(), opened[1].getComponent().getClassName());
		assertEquals("101", opened[1].getStringExtra("gameid"));
		assertEquals(Web_Activity.class.getName(), opened[2].getComponent().getClassName());
		assertEquals(StubServer.URL + "about.asp", opened[2].getStringExtra("url"));
		assertEquals(Ad_GameItem_Activity.class.getName(), opened[3].getComponent().getClassName());
		assertEquals("hot", opened[3].getStringExtra("param"));
		assertEquals("热门合集", opened[3].getStringExtra("title"));

		activity.findViewById(R.id.top_control).findViewById(R.id.iv_right).performClick();
		assertEquals(SearchGame_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void categoriesShowChannelsAsTabsEachWithItsGameList() {
		// a channel cache that another app replaced with a list of another type is not read back
		new File(Config.CACHE_DIR).mkdirs();
		CacheUtil.writeCache(Config.PUBLIC_GAME_CHANNEL_CIRCLE, new ArrayList<Object>(Collections.singletonList(new Date(0))));
		Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
		activity.findViewById(R.id.game_type).performClick();
		frame();
		final LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.mRadioGroup_content);
		waitFor(() -> tabs.getChildCount() == 3);
		assertEquals("动作冒险", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("休闲益智", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals("射击竞技", ((TextView) tabs.getChildAt(2)).getText().toString());

		// Tapping the third tab moves the pager to page 2 and marks that tab selected.
		tabs.getChildAt(2).performClick();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		frame();
		// The list count includes header views, so they are subtracted to get the game rows.
		final ListView list = gameList(activity, pager, 2);
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() == 3);
		frame();
		assertEquals("星际战机", text(row(list, 1), R.id.game_title));
	}

	private static ListView gameList(FragmentActivity activity, ViewPager pager, int position) {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The page
		// must already exist, or page is null.
		Fragment page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
		return ((PullToRefreshListView) page.getView().findViewById(R.id.mListView)).getRefreshableView();
	}

	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// A single-pointer event at x = 100 and the given y, with both down and event time set to
		// now. It is recycled after dispatch.
		MotionEvent ev = MotionEvent.obtain(t, t, action, 100, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void gameListShowsRowsPagesOnPullOpensAndDownloadsTheRowsGame() {
		Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
		activity.findViewById(R.id.game_type).performClick();
		frame();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		waitFor(() -> pager.getAdapter() != null);
		frame();
		final ListView list = gameList(activity, pager, 0);
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() == 3);
		frame();

		// a pull down asks only for games newer than the first row: none, so no game shows twice
		View ptr = (View) list.getParent();
		touch(ptr, MotionEvent.ACTION_DOWN, 100);
		touch(ptr, MotionEvent.ACTION_MOVE, 130);
		touch(ptr, MotionEvent.ACTION_MOVE, 350);
		touch(ptr, MotionEvent.ACTION_UP, 350);
		UserSteps.settle();
		assertEquals(3, list.getCount() - list.getHeaderViewsCount());

		// first page of channel 1 (3 rows a page): 101, 102, 103 with their tags, size and count
		View row = row(list, 1);
		assertEquals("太空漫步", text(row, R.id.game_title));
		assertEquals("热门", text(row, R.id.game_tag1));
		assertEquals("冒险", text(row, R.id.game_tag2));
		assertEquals("0.31M", text(row, R.id.game_filesize));
		assertEquals("12850", text(row, R.id.game_downcount));
		// The third game has no second tag, so that view is hidden.
		assertEquals(View.GONE, row(list, 3).findViewById(R.id.game_tag2).getVisibility());

		// a row tap opens that row's game (the pull header takes position 0)
		list.performItemClick(row(list, 2), 2, 0);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameInfoActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("102", game.getStringExtra("gameid"));

		// the row's download icon queues the system download of that game
		row(list, 1).findViewById(R.id.game_download_icon).performClick();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		DownloadManager.Request request = downloads.getRequest(0);
		assertEquals(StubServer.URL + "files/101.apk", shadowOf(request).getUri().toString());
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/VrGameDownload/101.apk"));

		// at the end of the list, a pull up adds the next page (104)
		list.setSelection(list.getCount() - 1);
		frame();
		touch(ptr, MotionEvent.ACTION_DOWN, 300);
		touch(ptr, MotionEvent.ACTION_MOVE, 270);
		touch(ptr, MotionEvent.ACTION_MOVE, 100);
		touch(ptr, MotionEvent.ACTION_UP, 100);
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() == 4);
		list.setSelection(list.getCount() - 1);
		frame();
		assertEquals("深海探险", text(row(list, 4), R.id.game_title));
		// The fourth game, 104, has no first tag, so that tag view is hidden.
		assertEquals(View.GONE, row(list, 4).findViewById(R.id.game_tag1).getVisibility());
	}

	@Test
	public void gameListFirstLoadFailureShowsRetryAndRetryLoads() {
		// The fragment is hosted alone in a plain FragmentActivity, with the same bundle keys a
		// pager page gets: channel 2, position 1.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		GameList_Fragment fragment = new GameList_Fragment();
		Bundle bd = new Bundle();
		bd.putInt("id", 2);
		bd.putInt("fragment_pos", 1);
		bd.putString("text", "休闲益智");
		fragment.setBundle(bd);
		// Config.TIME_OUT is static and shared by all tests, so the finally block restores it even
		// if the wait fails.
		int timeout = Config.TIME_OUT;
		try {
			// a negative timeout makes the connection fail before it is made, like a broken network
			Config.TIME_OUT = -1;
			// executePendingTransactions runs the commit at once, so the fragment has a view to
			// search.
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
			host.getSupportFragmentManager().executePendingTransactions();
			final View root = fragment.getView();
			// The retry image is added only when the first load fails.
			waitFor(() -> root.findViewById(R.id.network_break_img) != null);
		} finally {
			Config.TIME_OUT = timeout;
		}
		View root = fragment.getView();
		final View list = root.findViewById(R.id.mListView);
		assertEquals(View.GONE, list.getVisibility());

		// The tap removes the retry image and reloads. The list becomes visible with channel 2's
		// two games, and the loading view is hidden.
		root.findViewById(R.id.network_break_img).performClick();
		assertNull(root.findViewById(R.id.network_break_img));
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		ListView rows = ((PullToRefreshListView) list).getRefreshableView();
		assertEquals(2, rows.getCount() - rows.getHeaderViewsCount());
		assertEquals(View.GONE, root.findViewById(R.id.loading_linear).getVisibility());
	}
}
