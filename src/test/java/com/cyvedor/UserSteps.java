package com.cyvedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedor.activity.UserLogin_Activity;
import com.cyvedor.activity.UserReg_Activity;
import com.cyvedor.vr_game.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps the user-centre tests share: waiting for the stub server, reading hints, registering. */
final class UserSteps {

	private static int count;

	/** Runs posted work until the condition holds (at most about 10 s) and asserts it. */
	static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!condition.getAsBoolean()) {
				sleep(100);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs posted work for about a second, for requests whose answer changes nothing on screen. */
	static void settle() {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest hint toast (layout toast_normal), or null. */
	static String hint() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txt_info)).getText().toString();
	}

	/** Types into a NormalEditText (its inner et_normal field). */
	static void type(Activity activity, int normalEditTextId, String text) {
		((EditText) activity.findViewById(normalEditTextId).findViewById(R.id.et_normal)).setText(text);
	}

	static String newMobile() {
		return String.format("139%04d%04d", (System.currentTimeMillis() / 1000) % 10000, ++count);
	}

	/** Registers a new mobile through UserReg_Activity (code from "send code"); returns it. */
	static String registerNewUser() {
		StubServer.start();
		String mobile = newMobile();
		UserReg_Activity reg = Robolectric.buildActivity(UserReg_Activity.class).setup().get();
		type(reg, R.id.et_mobile, mobile);
		type(reg, R.id.et_pwd, "pw1234");
		reg.findViewById(R.id.btn_sendyzm).performClick();
		reg.findViewById(R.id.btn_reg).performClick();
		waitFor(reg::isFinishing);
		return mobile;
	}

	/** Logs in through UserLogin_Activity. */
	static void login(String mobile, String pwd) {
		StubServer.start();
		UserLogin_Activity login = Robolectric.buildActivity(UserLogin_Activity.class).setup().get();
		type(login, R.id.et_mobile, mobile);
		type(login, R.id.et_pwd, pwd);
		login.findViewById(R.id.btn_login).performClick();
		waitFor(login::isFinishing);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private UserSteps() {
	}
}
