/*
 * Hosts the home, game category and user center fragments in one container and switches between
 * them from a radio-button tab bar. The three fragments are created once in onCreate, and
 * switchContent hides the current one and adds or shows the target. mContent tracks which fragment
 * is on screen.
 */
package com.cyvedor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.umeng.analytics.MobclickAgent;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.fragment.GameClass_Fragment;
import com.cyvedor.fragment.Main_Fragment;
import com.cyvedor.fragment.User_Fragment;
import com.cyvedor.vr_game.R;

/**
 * 主窗体
 * 
 * 
 */
public class Main_Activity extends BaseActivity {

	private RadioGroup radioGroupMenu;

	/**
	 * The fragment currently shown. It is null until the first switchContent call, which makes
	 * that call add instead of hide.
	 */
	private Fragment mContent;

	private GameClass_Fragment game_class;

	private User_Fragment user_fragment;

	private Main_Fragment jx_fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 窗体都在下面重新装载，重建时不恢复系统保存的旧窗体，避免重叠
		super.onCreate(null);

		setContentView(R.layout.main_activity);
		mPageName = "MainActivity";

		// 初始化自定义视图
		initFragment();
		// This runs after initFragment so the listener finds the fragments. If check() changes the
		// selection, the listener already switches to jx_fragment, and the next explicit call then
		// finds it current and does nothing.
		initView();
		// 默认主界面
		radioGroupMenu.check(R.id.radio_main);
		// 装载首页窗体
		switchContent(jx_fragment);

	}

	// 单选按钮点击事件
	private void initView() {

		radioGroupMenu = (RadioGroup) findViewById(R.id.tab_menu);
		radioGroupMenu.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// 首页
				case R.id.radio_main:
					switchContent(jx_fragment);
					break;
				// 游戏分类
				case R.id.game_type:
					switchContent(game_class);
					break;
				// 用户中心
				case R.id.radio_mycenter:
					switchContent(user_fragment);
					break;
				// Any other id leaves the current fragment in place.
				default:
					break;
				}
			}
		});

	}

	// 初始化窗体
	private void initFragment() {
		// 加载首页fragment
		jx_fragment = new Main_Fragment();
		// 加载用户中心
		user_fragment = new User_Fragment();
		// 加载游戏分类fragment
		game_class = new GameClass_Fragment();

	}

	/**
	 * 界面切换
	 * 
	 * @param to
	 *            需要切换到的窗体
	 */
	public void switchContent(Fragment to) {

		// The transaction is begun on every call. When the target is already current, nothing is
		// committed.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		if (mContent == null) {
			// 首次打开直接加载主界面
			transaction.add(R.id.context_framlayout, to).commitAllowingStateLoss();

		} else if (mContent != to) {
			// 隐藏当前fragment并添加目标fragment
			if (!to.isAdded()) {
				// The first visit to a tab adds its fragment. Later visits only show it again, so
				// each fragment keeps its view state while hidden.
				transaction.hide(mContent).add(R.id.context_framlayout, to)
						.commitAllowingStateLoss();
			} else {
				// 若已经添加则直接显示
				transaction.hide(mContent).show(to)
						.commitAllowingStateLoss();
			}
		}
		// This is updated in every branch, including the same-fragment case, where it stays the
		// same.
		mContent = to;


	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking under "MainActivity", ended in onPause.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

}
