/*
 * Drives the user-centre screens through Robolectric against the stub server. User_Fragment is
 * hosted in a plain FragmentActivity. Its rows and its register/login popup menu start other
 * screens, and the tests check the started intents, the toast hints and what UserServer stores.
 * setUp starts the stub server and clears the stored user, so each test begins logged out.
 * showUserCentre must run before text, open and menuChoice, because it fills the shared host and
 * page fields they read. Server answers are handled by posted main-looper work, which
 * UserSteps.waitFor pumps until the awaited state appears.
 */
package com.cyvedor;

import static com.cyvedor.UserSteps.hint;
import static com.cyvedor.UserSteps.type;
import static com.cyvedor.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvedor.activity.AppSetting_Activity;
import com.cyvedor.activity.CheckApp_Activity;
import com.cyvedor.activity.EditUserInfo_Activity;
import com.cyvedor.activity.Favorite_Activity;
import com.cyvedor.activity.Feedback_Activity;
import com.cyvedor.activity.MyDevice_Activity;
import com.cyvedor.activity.UserLogin_Activity;
import com.cyvedor.activity.UserReg_Activity;
import com.cyvedor.activity.Vip_Activity;
import com.cyvedor.activity.Web_Activity;
import com.cyvedor.fragment.User_Fragment;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.vr_game.R;

import java.net.CookieHandler;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J10 register, J11 login, J12 user centre, J21 VIP page, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

	/**
	 * Kept as a controller, not just the activity, so tests can call pause().resume() after a
	 * login; the header is then expected to show the new user.
	 */
	private ActivityController<FragmentActivity> host;
	/**
	 * Root view of the hosted User_Fragment, set by showUserCentre; null until that runs.
	 */
	private View page;

	@Before
	public void setUp() {
		// The stub server must be running before UserServer or any screen sends a request.
		StubServer.start();
		UserServer.init(RuntimeEnvironment.getApplication());
		// Removes any stored user so no test depends on a login left behind by another.
		UserServer.clearUser();
	}

	/** J10 + J11 + J12: register a new mobile from the user centre, log out, log in with it; no password in a URL. */
	@Test
	public void registerLogOutAndLogInShowHeader() {
		// the JDK's HttpURLConnection asks the cookie handler once per request, with its address
		List<String> addresses = new CopyOnWriteArrayList<>();
		// Only observes: get records each request address and returns no cookies, and put drops
		// whatever the server sends.
		CookieHandler.setDefault(new CookieHandler() {
			@Override
			public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
				// A CopyOnWriteArrayList collects the addresses because requests may run off the
				// test thread.
				addresses.add(uri.toString());
				return Collections.emptyMap();
			}

			@Override
			public void put(URI uri, Map<String, List<String>> headers) {
			}
		});
		// Logged out, the header shows the placeholder name and the logout row is hidden.
		showUserCentre();
		assertEquals("未登录", text(R.id.tv_name));
		assertEquals(View.GONE, page.findViewById(R.id.ll_logout).getVisibility());

		// The intent started by the menu choice builds the register screen, so it receives the
		// same extras as when the app opens it.
		UserReg_Activity reg = Robolectric.buildActivity(UserReg_Activity.class,
				menuChoice(R.id.iv_photo, R.id.btn_funone, UserReg_Activity.class)).setup().get();
		// A fresh number, so registration does not hit the taken-mobile branch.
		String mobile = UserSteps.newMobile();
		type(reg, R.id.et_mobile, mobile);
		type(reg, R.id.et_pwd, "pw1234");
		// Send code is tapped first because it fills the code field, as the countdown test reads
		// back, so no code has to be typed.
		reg.findViewById(R.id.btn_sendyzm).performClick();
		reg.findViewById(R.id.btn_reg).performClick();
		// waitFor runs posted work until the register screen finishes itself after the server's
		// answer.
		waitFor(reg::isFinishing);
		assertEquals(mobile, UserServer.getStirng("mobile"));
		assertTrue(UserServer.CheckLogin(reg));

		// Pausing and resuming the host runs the fragment's resume path, where the header is
		// expected to pick up the stored user.
		host.pause().resume();
		// The name is a fixed prefix plus the mobile from index 7: an 11-digit mobile such as
		// 13912340001 gives "0001".
		assertEquals("玩家" + mobile.substring(7), text(R.id.tv_name));
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_logout).getVisibility());

		// Log out is checked right away, without waiting, so the header must change synchronously.
		page.findViewById(R.id.log_out).performClick();
		assertEquals("未登录", text(R.id.tv_name));
		assertEquals(View.GONE, page.findViewById(R.id.ll_logout).getVisibility());
		assertFalse(UserServer.CheckLogin(reg));

		// The second menu button opens login, where the number just registered is used again.
		UserLogin_Activity login = Robolectric.buildActivity(UserLogin_Activity.class,
				menuChoice(R.id.iv_photo, R.id.btn_funtwo, UserLogin_Activity.class)).setup().get();
		type(login, R.id.et_mobile, mobile);
		type(login, R.id.et_pwd, "pw1234");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(login::isFinishing);
		host.pause().resume();
		assertEquals("玩家" + mobile.substring(7), text(R.id.tv_name));
		// The default handler is reset before the assertions, so a failing assertion cannot leave
		// the recorder installed for later tests.
		CookieHandler.setDefault(null);
		// The login request must appear as an address with a query string, yet the password must
		// not appear in any requested address.
		assertTrue(addresses.toString(), addresses.stream().anyMatch(a -> a.contains("user_login.asp?")));
		assertFalse(addresses.toString(), addresses.stream().anyMatch(a -> a.contains("pw1234")));
	}

	/** J10: each input rule's hint, the code button's countdown, a taken mobile, the link to login. */
	@Test
	public void registerRulesCountdownAndTakenMobile() {
		// Built without an intent, unlike the user-centre tests, to check the input rules alone.
		UserReg_Activity reg = Robolectric.buildActivity(UserReg_Activity.class).setup().get();
		Button reg_btn = (Button) reg.findViewById(R.id.btn_reg);
		Button code = (Button) reg.findViewById(R.id.btn_sendyzm);
		// The hints come in the order the screen checks its input: mobile missing, mobile
		// malformed, password missing, then code missing.
		code.performClick();
		assertEquals("请手入手机号", hint());
		// An 11-digit number starting with 2 is rejected, while the same digits starting with 1
		// pass on to the password check.
		type(reg, R.id.et_mobile, "23800000001");
		reg_btn.performClick();
		assertEquals("手机号不正确", hint());
		type(reg, R.id.et_mobile, "13800000001");
		reg_btn.performClick();
		assertEquals("密码不能不空", hint());
		type(reg, R.id.et_pwd, "abc");
		reg_btn.performClick();
		assertEquals("验证码不能不空", hint());

		// With a valid mobile the code is sent and written into the code field: six digits, the
		// first non-zero.
		code.performClick();
		assertEquals("验证码已发送", hint());
		String yzm = ((EditText) reg.findViewById(R.id.et_yzm).findViewById(R.id.et_normal)).getText().toString();
		assertTrue(yzm, yzm.matches("[1-9]\\d{5}"));
		assertFalse(code.isEnabled());
		// Advances the Robolectric clock by 1.1 s, enough for at least one countdown tick to
		// relabel the disabled button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(code.getText().toString(), code.getText().toString().endsWith("秒后再次发送"));
		// Another 60 s ends the countdown, which restores the label and re-enables the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("再次发送验证码", code.getText().toString());
		assertTrue(code.isEnabled());

		// 13800000001 is already known to the stub server, so registration fails with the
		// taken-number hint, the screen stays open and no token is stored.
		reg_btn.performClick();
		waitFor(() -> "该手机号已注册，请直接登录".equals(hint()));
		assertFalse(reg.isFinishing());
		// An absent key reads back as an empty string.
		assertEquals("", UserServer.getStirng("token"));

		// The login link starts UserLogin_Activity and closes the register screen.
		reg.findViewById(R.id.tv_login).performClick();
		assertEquals(UserLogin_Activity.class.getName(),
				shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reg.isFinishing());
	}

	/** J11: input hints, a wrong password's server message, a good login stored, the link to register. */
	@Test
	public void loginRulesWrongPasswordAndSuccess() {
		UserLogin_Activity login = Robolectric.buildActivity(UserLogin_Activity.class).setup().get();
		View btn = login.findViewById(R.id.btn_login);
		btn.performClick();
		assertEquals("请输入手机号", hint());
		// A 10-digit number fails the format check.
		type(login, R.id.et_mobile, "1380000000");
		btn.performClick();
		assertEquals("请手入正确的手机号", hint());
		type(login, R.id.et_mobile, "13800000002");
		btn.performClick();
		assertEquals("请输入密码", hint());
		// 13800000002 exists on the stub server with password 654321, so 000000 brings the
		// server's wrong-password message as the hint and the screen stays open.
		type(login, R.id.et_pwd, "000000");
		btn.performClick();
		waitFor(() -> "密码错误".equals(hint()));
		assertFalse(login.isFinishing());

		type(login, R.id.et_pwd, "654321");
		btn.performClick();
		waitFor(login::isFinishing);
		// A good login stores the stub profile's name and token through UserServer.
		assertEquals("小红", UserServer.getStirng("username"));
		assertEquals("tok13800000002demo", UserServer.getStirng("token"));

		// A new screen is built because the previous one has finished.
		login = Robolectric.buildActivity(UserLogin_Activity.class).setup().get();
		login.findViewById(R.id.tv_reg).performClick();
		assertEquals(UserReg_Activity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/** J12: favourites and follows ask for login when logged out; logged in every row opens its screen. */
	@Test
	public void userCentreRowsOpenTheirScreens() {
		showUserCentre();
		// Logged out, the follows row shows the register/login menu; this only checks that its
		// first choice targets registration.
		menuChoice(R.id.rl_my_gz, R.id.btn_funone, UserReg_Activity.class);
		// The favourites row's second choice opens login, used here to sign in as a stub user.
		UserLogin_Activity login = Robolectric.buildActivity(UserLogin_Activity.class,
				menuChoice(R.id.rl_my_sc, R.id.btn_funtwo, UserLogin_Activity.class)).setup().get();
		type(login, R.id.et_mobile, "13800000001");
		type(login, R.id.et_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(login::isFinishing);

		// After resume the header shows that stub user's name and subject line.
		host.pause().resume();
		assertEquals("小明", text(R.id.tv_name));
		assertEquals("爱玩VR游戏", text(R.id.tv_user_subject));
		// Favourites and follows both open Favorite_Activity, told apart by the "page" extra.
		assertEquals("favorite", open(R.id.rl_my_sc, Favorite_Activity.class).getStringExtra("page"));
		assertEquals("about", open(R.id.rl_my_gz, Favorite_Activity.class).getStringExtra("page"));
		assertEquals(ApiUrl.MY_ABOUT_APP, open(R.id.rl_my_aboutapp, Web_Activity.class).getStringExtra("url"));
		// Once logged in, the photo opens the profile editor rather than the menu.
		open(R.id.iv_photo, EditUserInfo_Activity.class);
		open(R.id.rl_my_vip, Vip_Activity.class);
		open(R.id.rl_my_vr, MyDevice_Activity.class);
		open(R.id.rl_my_setting, AppSetting_Activity.class);
		open(R.id.rl_my_backinfo, Feedback_Activity.class);
		open(R.id.rl_my_checkupdate, CheckApp_Activity.class);
	}

	/** J21: the VIP page opened from the user centre shows its title and offers. */
	@Test
	public void vipPageOpensFromUserCentre() {
		// No login in this test: the VIP row is expected to open Vip_Activity directly, with no
		// menu in between.
		showUserCentre();
		Vip_Activity vip = Robolectric.buildActivity(Vip_Activity.class, open(R.id.rl_my_vip, Vip_Activity.class))
				.setup().get();
		assertEquals("充值VIP", ((TextView) vip.findViewById(R.id.txt_title)).getText().toString());
		// All three offer buttons must be visible.
		for (int id : new int[] {R.id.btn_open_vipy, R.id.btn_open_vipz, R.id.btn_open_vipt}) {
			assertEquals(View.VISIBLE, vip.findViewById(id).getVisibility());
		}
	}

	private void showUserCentre() {
		// setup() takes the host activity through create, start and resume, so the fragment added
		// next is attached to a resumed activity.
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		User_Fragment fragment = new User_Fragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// A commit is only queued; running the pending transactions makes the fragment's view
		// exist before getView is read.
		host.get().getSupportFragmentManager().executePendingTransactions();
		page = fragment.getView();
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Taps a row and returns the intent it started for the given screen. */
	private Intent open(int rowId, Class<?> screen) {
		page.findViewById(rowId).performClick();
		// getNextStartedActivity takes the oldest unread started intent, so each tap must be read
		// right after it or the queue falls out of step.
		Intent intent = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Taps a row that shows the register/login bottom menu, taps one choice, returns the screen it starts. */
	private Intent menuChoice(int rowId, int buttonId, Class<?> screen) {
		page.findViewById(rowId).performClick();
		// The register/login menu is a PopupWindow, found as the latest one Robolectric saw shown.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(buttonId).performClick();
		// Choosing an item must dismiss the menu as well as start the screen.
		assertFalse(menu.isShowing());
		Intent intent = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
