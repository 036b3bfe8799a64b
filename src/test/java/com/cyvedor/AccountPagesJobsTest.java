/*
 * Robolectric tests that drive the account pages (feedback, default VR device, favourites and
 * follows, settings, and the update check) through their views. Results are read from hints, text
 * colours, dialogs and the intents the pages start. Before each test, setUp starts StubServer and
 * clears the stored user in UserServer, so any test that needs a user registers or logs one in
 * itself. Server answers arrive asynchronously, so assertions that depend on them go through
 * waitFor or UserSteps.settle instead of being checked right after a click. The private helpers
 * build the activities and read single rows by inflating them from the adapter.
 */
package com.cyvedor;

import static com.cyvedor.UserSteps.hint;
import static com.cyvedor.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cyvedor.activity.AppSetting_Activity;
import com.cyvedor.activity.CheckApp_Activity;
import com.cyvedor.activity.Favorite_Activity;
import com.cyvedor.activity.Feedback_Activity;
import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.activity.MyDevice_Activity;
import com.cyvedor.server.UserServer;
import com.cyvedor.view.PullToRefreshListView;
import com.cyvedor.view.SwitchButton;
import com.cyvedor.vr_game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J16 feedback, J17 my VR device, J18 favourites / follows, J19 settings, J20 check update. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesJobsTest {

	/**
	 * Runs before each test. clearUser drops any user an earlier test left behind, so each test
	 * starts logged out whatever order the tests run in.
	 */
	@Before
	public void setUp() {
		StubServer.start();
		UserServer.init(RuntimeEnvironment.getApplication());
		UserServer.clearUser();
	}

	/** J16: under 2 characters gives the hint; an unknown token the server's message; else sent and closed. */
	@Test
	public void feedbackIsCheckedAndSent() {
		UserSteps.registerNewUser();
		// The valid token from registration is kept here so it can be put back after it has been
		// swapped for an unknown one.
		String token = UserServer.getStirng("token");
		Feedback_Activity feedback = Robolectric.buildActivity(Feedback_Activity.class).setup().get();
		EditText comment = (EditText) feedback.findViewById(R.id.ed_comment);
		View send = feedback.findViewById(R.id.btn_feedback);
		// One character is below the two-character minimum, so only the hint appears and nothing
		// is sent.
		comment.setText("好");
		send.performClick();
		assertEquals("请填写反馈内容呀！", hint());

		comment.setText("希望多出射击游戏");
		((EditText) feedback.findViewById(R.id.ed_comment_contact)).setText("qq 10001");
		// With an unknown token the server rejects the feedback. The page must show the server's
		// message and stay open, which isFinishing being false confirms.
		UserServer.putStirng("token", "unknown-token-000");
		send.performClick();
		waitFor(() -> "登录已失效，请重新登录".equals(hint()));
		assertFalse(feedback.isFinishing());

		// With the real token restored, the same click succeeds. The page finishes itself, and the
		// thank-you hint is checked only after that has happened.
		UserServer.putStirng("token", token);
		send.performClick();
		waitFor(feedback::isFinishing);
		assertEquals("感谢您的反馈", hint());
	}

	/** J17: the devices with the user's default checked; a tap selects another and saves it. */
	@Test
	public void deviceIsPickedAndSaved() {
		UserSteps.registerNewUser();
		GridView grid = openDevices();
		// A new user's default is the first of the three devices. It is drawn in #3fa3f0 and the
		// others in #b4b4b4.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("暴风魔镜", row(grid, 0).getText().toString());
		assertEquals(Color.parseColor("#3fa3f0"), row(grid, 0).getCurrentTextColor());
		assertEquals(Color.parseColor("#b4b4b4"), row(grid, 2).getCurrentTextColor());

		// Tapping position 2 swaps the two colours at once. The hint naming the chosen device
		// comes later, once the save has been answered.
		grid.performItemClick(row(grid, 2), 2, 2);
		assertEquals(Color.parseColor("#3fa3f0"), row(grid, 2).getCurrentTextColor());
		assertEquals(Color.parseColor("#b4b4b4"), row(grid, 0).getCurrentTextColor());
		waitFor(() -> "已设置默认设备：三星 Gear VR".equals(hint()));

		// A fresh page reads the default back from storage, so the third row must still be the
		// selected one. This proves the choice was saved and not only redrawn.
		grid = openDevices();
		assertEquals(Color.parseColor("#3fa3f0"), row(grid, 2).getCurrentTextColor());
		assertEquals(Color.parseColor("#b4b4b4"), row(grid, 0).getCurrentTextColor());
	}

	/** J18: favourites and follows of the logged-in user, paged on pull-up, a tap opens that game; none shows the empty view. */
	@Test
	public void favouritesAndFollowsListAndOpenGames() {
		// This fixed account is the one the stub server holds favourites and follows for.
		UserSteps.login("13800000001", "123456");
		Favorite_Activity fav = openFavorites("favorite");
		assertEquals("我的收藏", ((TextView) fav.findViewById(R.id.txt_title)).getText().toString());
		ListView list = listOf(fav);
		// The adapter counts one item besides the game rows, hence 1 + 3. With no games at all the
		// count is 1, as the last part of this test shows.
		waitFor(() -> list.getAdapter().getCount() == 1 + 3);
		assertEquals(View.GONE, fav.findViewById(R.id.ll_null).getVisibility());
		assertEquals(View.VISIBLE, fav.findViewById(R.id.listivew_item).getVisibility());
		assertEquals("太空漫步", title(list, 1));
		assertEquals("101", openedGame(fav, list, 1));
		// Pull-up is called directly with a null view. The second page adds one game, so the count
		// goes from 1 + 3 to 1 + 4.
		fav.onPullUpToRefresh(null);
		waitFor(() -> list.getAdapter().getCount() == 1 + 4);
		assertEquals("方块消除", title(list, 4));
		// A pull-down after paging must leave the count at 1 + 4, so refreshing does not duplicate
		// rows.
		fav.onPullDownToRefresh(null);
		UserSteps.settle();
		assertEquals(1 + 4, list.getAdapter().getCount());

		// The "about" extra turns the same activity into the follows page, with its own title and
		// list.
		Favorite_Activity about = openFavorites("about");
		assertEquals("我的关注", ((TextView) about.findViewById(R.id.txt_title)).getText().toString());
		ListView follows = listOf(about);
		waitFor(() -> follows.getAdapter().getCount() == 1 + 2);
		assertEquals("丧尸围城", title(follows, 2));
		assertEquals("108", openedGame(about, follows, 2));

		// A newly registered user has no favourites. The count stays at the single extra item,
		// ll_null is shown and the list is hidden.
		UserServer.clearUser();
		UserSteps.registerNewUser();
		Favorite_Activity none = openFavorites("favorite");
		UserSteps.settle();
		assertEquals(1, listOf(none).getAdapter().getCount());
		assertEquals(View.VISIBLE, none.findViewById(R.id.ll_null).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.listivew_item).getVisibility());
	}

	/** J19: two switches; the clear-cache dialog's confirm turns it into success, cancel closes it. */
	@Test
	public void settingsSwitchesAndClearCacheDialog() {
		AppSetting_Activity settings = Robolectric.buildActivity(AppSetting_Activity.class).setup().get();
		// These are the switch states a fresh settings page starts with: message push on, network
		// setting off.
		assertTrue(((SwitchButton) settings.findViewById(R.id.sb_message_push)).isChecked());
		assertFalse(((SwitchButton) settings.findViewById(R.id.sb_network_set)).isChecked());

		settings.findViewById(R.id.btn_submit_comment).performClick();
		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确认清除缓存文件吗?", dialog.getTitleText());
		assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
		// Confirm changes the same dialog object in place: it becomes a success dialog with a
		// close button, and its cancel button is hidden.
		dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
		assertEquals("清除完成!", dialog.getTitleText());
		assertEquals("关闭", dialog.getConfirmText());
		assertEquals(View.GONE, dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).getVisibility());

		// A second click opens a new dialog, so getLatestDialog is read again before its cancel
		// button is tapped.
		settings.findViewById(R.id.btn_submit_comment).performClick();
		dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
	}

	/** J20: the version text; the button shows the "latest version" dialog. */
	@Test
	public void checkUpdateShowsLatestVersion() {
		CheckApp_Activity check = Robolectric.buildActivity(CheckApp_Activity.class).setup().get();
		assertEquals("当前版本号：Version 2.6.3", ((TextView) check.findViewById(R.id.tv_version)).getText().toString());
		// The check button shows a success dialog, with no network wait before reading it.
		check.findViewById(R.id.btn_check_version).performClick();
		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
		assertEquals("检查完成!", dialog.getTitleText());
		assertEquals("当前已是最新版本!", dialog.getContentText());
	}

	/**
	 * Builds a new device page on each call. The adapter is set only once the device list has
	 * arrived, so this waits for it before returning.
	 */
	private static GridView openDevices() {
		MyDevice_Activity devices = Robolectric.buildActivity(MyDevice_Activity.class).setup().get();
		GridView grid = (GridView) devices.findViewById(R.id.gv_reply);
		waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	private static TextView row(GridView grid, int position) {
		// getView with a null convertView inflates a fresh row from the adapter's current state.
		// That is why colours can be read right after a tap without a layout pass.
		return (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_demodel);
	}

	private static Favorite_Activity openFavorites(String page) {
		// The "page" extra selects favourites or follows.
		return Robolectric.buildActivity(Favorite_Activity.class, new Intent().putExtra("page", page)).setup().get();
	}

	private static ListView listOf(Favorite_Activity activity) {
		// The pull-to-refresh view wraps the ListView. Its adapter is the one whose count includes
		// the extra item.
		return ((PullToRefreshListView) activity.findViewById(R.id.listivew_item)).getRefreshableView();
	}

	private static String title(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.game_title)).getText().toString();
	}

	/** Taps a row and returns the gameid of the detail screen it opened. */
	private static String openedGame(Favorite_Activity activity, ListView list, int position) {
		// The id passed is 0. getNextStartedActivity removes the intent it returns, so each call
		// sees only the start made by this tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameInfoActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("gameid");
	}
}
