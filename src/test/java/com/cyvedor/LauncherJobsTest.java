/*
 * Robolectric tests for the launcher screen and the shared dialog helper. The first test runs
 * VrMainActivity through its lifecycle and checks that it starts the download service and sets up
 * the image loader. It then clicks each button and checks which screen each one opens, reads the
 * options menu, and checks that a recreate leaves the service running while a real teardown stops
 * it. The second test drives PublicDialog's three forms on a bare Activity: a toast hint, a tip
 * dialog closed by its own button, and a bottom popup menu that dims the window until it is
 * dismissed.
 */
package com.cyvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedor.activity.DianZhan;
import com.cyvedor.activity.DownLoadManger_Activity;
import com.cyvedor.activity.EditUserInfo_Activity;
import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.activity.Load_anim_test;
import com.cyvedor.activity.Main_Activity;
import com.cyvedor.activity.SimpleLoad_MainActivity;
import com.cyvedor.activity.UserReg_Activity;
import com.cyvedor.activity.Web_Activity;
import com.cyvedor.dialog.PublicDialog;
import com.cyvedor.server.FileDownLoadServer;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.vr_game.R;
import com.cyvedor.vr_game.VrMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1 (app start and launcher) and J28 (PublicDialog). */
@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {

	@Test
	public void launcherStartsAppOpensEachScreenAndStopsServiceOnLeave() {
		// setup() runs create, start and resume. visible() attaches the window, so lookups and
		// clicks behave as they would on a shown screen.
		ActivityController<VrMainActivity> controller = Robolectric.buildActivity(VrMainActivity.class).setup().visible();
		Application app = RuntimeEnvironment.getApplication();
		// getNextStartedService removes the start it returns from the queue, so the service must
		// have been started during setup; if nothing was started, it returns null and the chained
		// call throws.
		assertEquals(FileDownLoadServer.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(ImageUtil.mImageLoader.isInited());

		VrMainActivity activity = controller.get();
		// ids and screens are parallel arrays: the button at index i must open the class at index
		// i, for example R.id.dianzhan at index 5 opens DianZhan. A new button needs an entry at
		// the same position in both arrays.
		int[] ids = {R.id.main_btn, R.id.reg_btn, R.id.web_btn, R.id.anim_test, R.id.anim_cat,
				R.id.dianzhan, R.id.gameinfo, R.id.download_file, R.id.edit_userinfo};
		Class<?>[] screens = {Main_Activity.class, UserReg_Activity.class, Web_Activity.class,
				Load_anim_test.class, SimpleLoad_MainActivity.class, DianZhan.class,
				GameInfoActivity.class, DownLoadManger_Activity.class, EditUserInfo_Activity.class};
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) activity.findViewById(ids[i]);
			assertFalse(button.getText().toString().isEmpty());
			button.performClick();
			// Each click's intent is popped before the next click, so a button that started two
			// activities would shift every later comparison.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// RoboMenu lets the test call onCreateOptionsMenu directly, without an action bar
		// inflating the menu.
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());

		controller.recreate(); // as on rotation: the download service keeps running
		// The stopped-service queue must still be empty here, so the only stop this test accepts
		// is the one from the full teardown below.
		assertNull(shadowOf(app).getNextStoppedService());
		controller.pause().stop().destroy();
		assertEquals(FileDownLoadServer.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void publicDialogShowsHintTipAndBottomMenu() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PublicDialog dialog = new PublicDialog(activity);

		dialog.showHint("已保存", R.drawable.icon_presale_step_success);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.txt_info)).getText().toString());

		dialog.showTipDialog("网络错误", "关闭");
		AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView close = (TextView) tip.findViewById(R.id.txt_close);
		assertEquals("网络错误", ((TextView) tip.findViewById(R.id.txt_tip)).getText().toString());
		assertEquals("关闭", close.getText().toString());
		close.performClick();
		// The close click may post the dismissal to the main looper; idling runs it before
		// isShowing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(tip.isShowing());

		View anchor = activity.getWindow().getDecorView();
		dialog.showBottomDialog(anchor);
		assertTrue(dialog.getmenuWindow().isShowing());
		// A delta of 0f requires exactly 0.5 while the menu is open, and exactly 1 after
		// menuDialogDismiss restores the window.
		assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
		dialog.menuDialogDismiss();
		assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
	}
}
