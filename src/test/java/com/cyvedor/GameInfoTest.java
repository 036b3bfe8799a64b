/*
 * Robolectric tests of GameInfoActivity against StubServer. They cover a game's fields,
 * screenshots and comments; posting a comment when logged in; and the register/login menu that a
 * comment or like shows when logged out. open() waits until the scroll view is visible and then
 * advances the looper, so lists and pagers are laid out before their children are read.
 */
package com.cyvedor;

import static com.cyvedor.UserSteps.hint;
import static com.cyvedor.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.activity.UserLogin_Activity;
import com.cyvedor.activity.UserReg_Activity;
import com.cyvedor.server.UserServer;
import com.cyvedor.vr_game.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: the game detail against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	private static GameInfoActivity open(String gameid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameInfoActivity.class);
		intent.putExtra("gameid", gameid);
		final GameInfoActivity activity = Robolectric.buildActivity(GameInfoActivity.class, intent).setup().get();
		// The scroll view becomes visible once the detail has loaded, and frame() then lets the
		// lists lay out their rows.
		waitFor(() -> activity.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
		frame();
		return activity;
	}

	private static void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static PopupWindow latestMenu() {
		// The most recent popup in the app. Each tap that needs a login shows a new one, which the
		// tests tell apart with assertNotSame.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void detailShowsEveryFieldScreenshotsAndComments() {
		GameInfoActivity activity = open("101");
		View page = activity.getWindow().getDecorView();
		assertEquals(View.GONE, activity.findViewById(R.id.loading_linear).getVisibility());
		assertEquals("太空漫步", text(page, R.id.game_title));
		assertEquals("大小：0.31M", text(page, R.id.game_filesize));
		assertEquals("人气：12850", text(page, R.id.game_downcount));
		assertEquals("在失重的空间站里自由穿行", text(page, R.id.game_subtitle));
		assertEquals("驾驶小型推进器在空间站内外探索，收集散落的零件修复飞船。", text(page, R.id.game_content));
		assertEquals("动作冒险", text(page, R.id.game_classname));
		assertEquals("免费", text(page, R.id.game_money));
		assertEquals("Android 4.1 及以上", text(page, R.id.game_os));
		assertEquals("暴风魔镜、Cardboard", text(page, R.id.game_device));
		// This game has help text, so the help section is shown.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_gamehelp).getVisibility());
		assertEquals("转动头部控制方向，凝视按钮确认", text(page, R.id.game_help));

		// The screenshot pager sits inside the game_banner view and holds one page per screenshot:
		// three here.
		ViewPager shots = (ViewPager) activity.findViewById(R.id.game_banner).findViewById(R.id.adv_pager);
		assertEquals(3, shots.getAdapter().getCount());

		// comments newest first
		assertEquals("更多评论:2", text(page, R.id.more_comment));
		ListView comments = (ListView) activity.findViewById(R.id.mListView);
		assertEquals(2, comments.getChildCount());
		assertEquals("小明", text(comments.getChildAt(0), R.id.username));
		assertEquals("推进器的手感很好！", text(comments.getChildAt(0), R.id.user_comment));
		assertEquals("2016-03-02 18:05:12", text(comments.getChildAt(0), R.id.post_time));
		assertEquals("小红", text(comments.getChildAt(1), R.id.username));
	}

	@Test
	public void loggedInCommentIsPostedAndShownOnTopEmptyCommentGivesHint() {
		// A registered user is logged in. Game 107 starts with one comment, so a successful post
		// makes the count 2.
		UserSteps.registerNewUser();
		GameInfoActivity activity = open("107");
		View submit = activity.findViewById(R.id.btn_submit_comment);
		// An empty comment shows only the hint and sends nothing.
		submit.performClick();
		assertEquals("请输入评论内容", hint());

		final EditText input = (EditText) activity.findViewById(R.id.et_comment);
		input.setText("第五关的陨石雨太壮观了");
		submit.performClick();
		final ListView comments = (ListView) activity.findViewById(R.id.mListView);
		waitFor(() -> comments.getCount() == 2);
		frame();
		assertEquals("第五关的陨石雨太壮观了", text(comments.getChildAt(0), R.id.user_comment));
		// The new comment is on top, under the current user's name, and the input is cleared after
		// success.
		assertEquals(UserServer.getStirng("username"), text(comments.getChildAt(0), R.id.username));
		assertEquals("陨石太多了，第三关好难。", text(comments.getChildAt(1), R.id.user_comment));
		assertEquals("", input.getText().toString());
		assertEquals("回复成功", hint());

		// the server keeps it: the detail opened again lists it first
		GameInfoActivity again = open("107");
		assertEquals("第五关的陨石雨太壮观了",
				text(((ListView) again.findViewById(R.id.mListView)).getChildAt(0), R.id.user_comment));
	}

	@Test
	public void loggedOutCommentAndLikeOpenRegisterLoginMenuAndLikeIsUndone() {
		// With the user cleared, every action that needs a login shows the menu instead.
		UserServer.clearUser();
		GameInfoActivity activity = open("101");

		activity.findViewById(R.id.btn_submit_comment).performClick();
		PopupWindow menu = latestMenu();
		assertTrue(menu.isShowing());
		assertEquals("注册", text(menu.getContentView(), R.id.btn_funone));
		assertEquals("登录", text(menu.getContentView(), R.id.btn_funtwo));
		// Login closes the menu and starts UserLogin_Activity.
		menu.getContentView().findViewById(R.id.btn_funtwo).performClick();
		assertFalse(menu.isShowing());
		assertEquals(UserLogin_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// a like asks for login too, and is undone after 300 ms: the next tap is a like again
		View like = activity.findViewById(R.id.tpv2);
		like.performClick();
		PopupWindow likeMenu = latestMenu();
		assertNotSame(menu, likeMenu);
		assertTrue(likeMenu.isShowing());
		// The 300 ms idle lets the delayed undo run before the register button starts
		// UserReg_Activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		likeMenu.getContentView().findViewById(R.id.btn_funone).performClick();
		assertEquals(UserReg_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Another tap shows yet another new menu.
		like.performClick();
		assertNotSame(likeMenu, latestMenu());
		assertTrue(latestMenu().isShowing());
	}
}
