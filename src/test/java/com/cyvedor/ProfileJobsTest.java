/*
 * Robolectric tests of the profile screens against the stub API server. Before each test the
 * server is started, UserServer is bound to the application, any stored user is cleared and a
 * fresh user is registered, so every test starts logged in with a new mobile number. The tests
 * drive the screens with clicks and synthetic touch events. They use UserSteps.waitFor to wait for
 * background requests, then check both the text on screen and the values UserServer stored. The
 * nickname and signature screens are built from the intent the profile screen launched, and
 * returnResult carries their results back.
 */
package com.cyvedor;

import static com.cyvedor.UserSteps.hint;
import static com.cyvedor.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvedor.activity.EditUserInfo_Activity;
import com.cyvedor.activity.NickNameActivity;
import com.cyvedor.activity.QianMingActivity;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.Config;
import com.cyvedor.vr_game.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J13 edit profile, J14 nickname, J15 signature, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

	/**
	 * Mobile number of the user registered in setUp; the default nickname is built from its tail.
	 */
	private String mobile;

	/**
	 * The order matters: the server must be running before registration, and clearUser runs first
	 * so that no token or field from an earlier test is still stored.
	 */
	@Before
	public void setUp() {
		StubServer.start();
		UserServer.init(RuntimeEnvironment.getApplication());
		UserServer.clearUser();
		mobile = UserSteps.registerNewUser();
	}

	/** J13 (+ J14, J15 success): sex, birthday, nickname and signature changed, shown and stored. */
	@Test
	public void editSexBirthdayNicknameAndSignature() {
		// The birthday is stored before the screen is built, so the screen shows it on create and
		// the date picker starts from it.
		UserServer.putStirng("birthday", "1990-05-20");
		EditUserInfo_Activity edit = Robolectric.buildActivity(EditUserInfo_Activity.class).setup().visible().get();
		// substring(7) keeps the characters from index 7 onward; for an 11-character number that
		// is the last four digits after the prefix.
		assertEquals("玩家" + mobile.substring(7), text(edit, R.id.tv_nickname));
		assertEquals(mobile + "(已绑定)", text(edit, R.id.tv_mobile));
		assertEquals("未选", text(edit, R.id.tv_sex));

		edit.findViewById(R.id.rlayout_sex).performClick();
		PopupWindow menu = latestPopup();
		assertEquals("男", text(menu.getContentView(), R.id.btn_funone));
		// The second option of the sex menu must show the second label and store "0" as sex, as
		// the wait below checks.
		menu.getContentView().findViewById(R.id.btn_funtwo).performClick();
		assertEquals("女", text(edit, R.id.tv_sex));
		// The save runs off the main thread, so the test polls the stored value instead of reading
		// it right away.
		waitFor(() -> "0".equals(UserServer.getStirng("sex")));
		assertEquals("保存成功", hint());

		// the picker opens on the shown birthday; drag the year two rows down, the month one row up
		edit.findViewById(R.id.rlayout_birthday).performClick();
		PopupWindow picker = latestPopup();
		View content = picker.getContentView();
		// Row height is 40dp converted to pixels; at density 2.0 that is 80 px.
		int row = (int) (40 * edit.getResources().getDisplayMetrics().density);
		// Two rows down takes the year from 1990 to 1988, and one row up takes the month from 05
		// to 06. The day stays 20, which gives the 1988-06-20 asserted below.
		drag(content.findViewById(R.id.year), 2 * row);
		drag(content.findViewById(R.id.month), -row);
		content.findViewById(R.id.txt_submit).performClick();
		assertFalse(picker.isShowing());
		assertEquals("1988-06-20", text(edit, R.id.tv_birthday));
		waitFor(() -> "1988-06-20".equals(UserServer.getStirng("birthday")));

		edit.findViewById(R.id.rlayout_nick).performClick();
		Intent toNick = shadowOf(edit).getNextStartedActivityForResult().intent;
		NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, toNick).setup().get();
		assertEquals("玩家" + mobile.substring(7), ((EditText) nick.findViewById(R.id.nick_name)).getText().toString());
		((EditText) nick.findViewById(R.id.nick_name)).setText("阿强VR");
		nick.findViewById(R.id.txt_right).performClick();
		// The nickname screen finishes only after the server accepts the change, so waiting on
		// isFinishing also waits for the request.
		waitFor(nick::isFinishing);
		assertEquals("阿强VR", UserServer.getStirng("username"));
		// Activities built separately by Robolectric do not pass results to each other, so the
		// child's code and intent are fed to the profile screen's onActivityResult here.
		returnResult(edit, toNick, nick);
		assertEquals("阿强VR", text(edit, R.id.tv_nickname));

		edit.findViewById(R.id.rlayout_qianming).performClick();
		Intent toSign = shadowOf(edit).getNextStartedActivityForResult().intent;
		QianMingActivity sign = Robolectric.buildActivity(QianMingActivity.class, toSign).setup().get();
		((EditText) sign.findViewById(R.id.tv_qianming)).setText("周末一起玩");
		sign.findViewById(R.id.txt_right).performClick();
		waitFor(sign::isFinishing);
		assertEquals("周末一起玩", UserServer.getStirng("qianmin"));
		returnResult(edit, toSign, sign);
		assertEquals("周末一起玩", text(edit, R.id.tv_qianming));
	}

	/** J13: avatar from the camera cropped, uploaded and shown; from the album converted and cropped. */
	@Test
	public void avatarFromCameraAndAlbumIsCroppedUploadedAndShown() throws IOException {
		EditUserInfo_Activity edit = Robolectric.buildActivity(EditUserInfo_Activity.class).setup().visible().get();
		// Writes a 150x150 red JPEG to Config.TEMP_IMAGE, the file the camera intent must target.
		// Its bytes are kept to serve later as the crop result and as the album image.
		File temp = new File(Config.TEMP_IMAGE);
		temp.getParentFile().mkdirs();
		Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(temp)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		byte[] jpeg = java.nio.file.Files.readAllBytes(temp.toPath());

		edit.findViewById(R.id.rlayout_head).performClick();
		latestPopup().getContentView().findViewById(R.id.btn_funone).performClick();
		Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertEquals(Uri.fromFile(temp), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The data is null because a camera that writes to EXTRA_OUTPUT returns no data; the
		// screen must then open the crop on the temp file.
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(temp), crop.getData());

		// The crop returns the bitmap in the "data" extra, decoded from the same red JPEG.
		Intent cropped = new Intent().putExtra("data", BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, cropped);
		waitFor(() -> UserServer.getStirng("pic").contains("/face/u"));
		assertEquals("头像已更新", hint());
		ImageView head = (ImageView) edit.findViewById(R.id.ivhead);
		// JPEG is lossy, so isRed tests the centre pixel against thresholds instead of an exact
		// Color.RED.
		waitFor(() -> head.getDrawable() instanceof BitmapDrawable && isRed(((BitmapDrawable) head.getDrawable()).getBitmap()));

		// The temp file is deleted first, so temp.length() > 0 later proves that the album branch
		// copied the picked image there before cropping.
		temp.delete();
		Uri album = Uri.parse("content://media/external/images/media/7");
		// registerInputStream makes the content resolver return the JPEG bytes for this Uri,
		// standing in for the album.
		shadowOf(edit.getContentResolver()).registerInputStream(album, new ByteArrayInputStream(jpeg));
		edit.findViewById(R.id.rlayout_head).performClick();
		latestPopup().getContentView().findViewById(R.id.btn_funtwo).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(album));
		crop = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Uri.fromFile(temp), crop.getData());
		assertTrue(temp.length() > 0);

		// a crop that answers with a Uri the media store does not know changes nothing
		String pic = UserServer.getStirng("pic");
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/99")).putExtra("crop", "true"));
		// Lets any pending background work finish, so the unchanged value is not passed just
		// because the check ran too early.
		UserSteps.settle();
		assertEquals(pic, UserServer.getStirng("pic"));
	}

	/** J14: empty, over 12 GBK bytes, all digits give hints; an unknown token the server's; the clear icon. */
	@Test
	public void nicknameRules() {
		NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class,
				new Intent().putExtra("username", "阿强")).setup().visible().get();
		EditText field = (EditText) nick.findViewById(R.id.nick_name);
		View save = nick.findViewById(R.id.txt_right);
		assertEquals("保存", ((TextView) save).getText().toString());

		// Touches 5 px inside the right edge, where the clear icon sits; the field must be empty
		// afterwards.
		tapRightEdge(field);
		assertEquals("", field.getText().toString());
		save.performClick();
		assertEquals("请输入昵称", hint());
		// Seven CJK characters take 14 GBK bytes, over the 12-byte limit; the six used at the
		// token step take exactly 12 and pass.
		field.setText("一二三四五六七");
		save.performClick();
		assertEquals("不能超出6字", hint());
		// Six digits are 6 bytes, so this passes the length rule and is rejected only because it
		// is all digits.
		field.setText("123456");
		save.performClick();
		assertEquals("昵称不能是全数字", hint());

		// The stub server does not know this token, so the save fails with the server's message
		// and the screen must stay open.
		UserServer.putStirng("token", "unknown-token-000");
		field.setText("一二三四五六");
		save.performClick();
		waitFor(() -> "登录已失效，请重新登录".equals(hint()));
		assertFalse(nick.isFinishing());
	}

	/** J15: the same rules with 120 bytes; the clear icon. */
	@Test
	public void signatureRules() {
		QianMingActivity sign = Robolectric.buildActivity(QianMingActivity.class,
				new Intent().putExtra("qianmin", "旧签名")).setup().visible().get();
		EditText field = (EditText) sign.findViewById(R.id.tv_qianming);
		View save = sign.findViewById(R.id.txt_right);

		tapRightEdge(field);
		assertEquals("", field.getText().toString());
		save.performClick();
		assertEquals("请输入个性签名 ", hint());
		// 61 CJK characters take 122 GBK bytes, over the 120-byte limit.
		field.setText(new String(new char[61]).replace('\0', '玩'));
		save.performClick();
		assertEquals("不能超出60字", hint());
		field.setText("20160301");
		save.performClick();
		assertEquals("不能是全数字", hint());
		// 59 CJK characters plus "a" take 118 + 1 = 119 bytes, under the limit and not all digits,
		// so the save goes through.
		field.setText(new String(new char[59]).replace('\0', '玩') + "a");
		save.performClick();
		waitFor(sign::isFinishing);
		// After a successful save the signature screen must finish with result code 5.
		assertEquals(5, shadowOf(sign).getResultCode());
	}

	private static boolean isRed(Bitmap bitmap) {
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
	}

	/**
	 * Asserts that the popup is showing, so a menu that failed to open makes the test fail at this
	 * step rather than at a later lookup.
	 */
	private static PopupWindow latestPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Hands the child screen's result back to the profile screen. */
	private static void returnResult(Activity parent, Intent started, Activity child) {
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Down, move and up share the same down time t and x = 10, and start at y = 100; a positive dy
	 * drags downward.
	 */
	private static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
	}

	/**
	 * Uses getWidth, so the field must already be laid out; that is why the activities in these
	 * tests are made visible.
	 */
	private static void tapRightEdge(EditText field) {
		long t = SystemClock.uptimeMillis();
		field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, field.getWidth() - 5, 10, 0));
		field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, field.getWidth() - 5, 10, 0));
	}
}
