/*
 * Robolectric tests of the game search, the ad collection page and the web page, against the stub
 * API server, which is started once for the class. Search results and grid items load in the
 * background. Each test therefore waits for the adapter count, then idles the main looper so the
 * list lays out its rows before any row is read. The web test only checks the loaded URL and the
 * title bar, because the WebView does no real loading here.
 */
package com.cyvedor;

import static com.cyvedor.UserSteps.hint;
import static com.cyvedor.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvedor.activity.Ad_GameItem_Activity;
import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.activity.SearchGame_Activity;
import com.cyvedor.activity.Web_Activity;
import com.cyvedor.vr_game.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7 (search), J8 (ad item page), J9 (web page) against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class SearchAdWebJobsTest {

	@BeforeClass
	public static void server() {
		// The first call runs StubServer's static initializer, which binds the server; later calls
		// only return its address.
		StubServer.start();
	}

	private static void frame() {
		// Advances the main looper by 50 ms and runs the tasks that fall due, so the list or grid
		// lays out its children; before that, getChildAt returns null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void searchListsMatchingGamesAndHintsOnEmptyKeyOrNoMatch() {
		SearchGame_Activity activity = Robolectric.buildActivity(SearchGame_Activity.class).setup().get();
		// The lookup is scoped to the top bar, because the id txt_right can also appear elsewhere
		// in the layout.
		View search = activity.findViewById(R.id.top_control).findViewById(R.id.txt_right);
		assertEquals("搜索", ((TextView) search).getText().toString());

		// With an empty key, the screen must show a hint without sending a request.
		search.performClick();
		assertEquals("请输入查找关键字", hint());

		// "太空" is in the name of 101 and the subtitle of 107
		UserSteps.type(activity, R.id.et_searchgame, "太空");
		search.performClick();
		final ListView results = (ListView) activity.findViewById(R.id.searchlist);
		waitFor(() -> results.getCount() == 2);
		frame();
		assertEquals("太空漫步", text(results.getChildAt(0), R.id.game_title));
		assertEquals("热门", text(results.getChildAt(0), R.id.game_tag1));
		assertEquals("星际战机", text(results.getChildAt(1), R.id.game_title));

		// 104 has no tags
		UserSteps.type(activity, R.id.et_searchgame, "深海");
		search.performClick();
		waitFor(() -> results.getCount() == 1);
		frame();
		assertEquals(View.GONE, results.getChildAt(0).findViewById(R.id.game_tag1).getVisibility());

		UserSteps.type(activity, R.id.et_searchgame, "赛车");
		search.performClick();
		// A key with no match shows the hint and leaves the list with zero rows.
		waitFor(() -> "抱歉，未查询到相关内容".equals(hint()));
		assertEquals(0, results.getCount());
	}

	@Test
	public void adItemPageShowsItsGridAndOpensTheTappedGame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ad_GameItem_Activity.class);
		intent.putExtra("title", "热门合集");
		// The "param" extra selects which collection the page loads; the "title" extra is shown in
		// the top bar.
		intent.putExtra("param", "hot");
		Ad_GameItem_Activity activity = Robolectric.buildActivity(Ad_GameItem_Activity.class, intent).setup().get();
		assertEquals("热门合集", text(activity.findViewById(R.id.top_control), R.id.txt_title));

		final GridView grid = (GridView) activity.findViewById(R.id.game_gridview);
		waitFor(() -> grid.getCount() == 4);
		frame();
		assertEquals("星际战机", text(grid.getChildAt(1), R.id.game_title));
		// Clicking position 1 must start GameInfoActivity with that item's id, "107", the same
		// game whose title is read above.
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameInfoActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("107", game.getStringExtra("gameid"));
	}

	@Test
	public void webPageLoadsTheUrlAndShowsTheTitle() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Web_Activity.class);
		intent.putExtra("url", StubServer.URL + "about.asp");
		intent.putExtra("title", "关于我们");
		Web_Activity activity = Robolectric.buildActivity(Web_Activity.class, intent).setup().get();
		assertEquals("关于我们", text(activity.findViewById(R.id.top_control), R.id.txt_title));
		ImageView close = (ImageView) activity.findViewById(R.id.iv_back);
		// getCreatedFromResId confirms that the back icon was created from R.drawable.close.
		assertEquals(R.drawable.close, shadowOf(close.getDrawable()).getCreatedFromResId());
		// The WebView is added at runtime as the first child of fragmentContainer, not declared in
		// the layout.
		WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.fragmentContainer)).getChildAt(0);
		assertEquals(StubServer.URL + "about.asp", shadowOf(web).getLastLoadedUrl());
	}
}
