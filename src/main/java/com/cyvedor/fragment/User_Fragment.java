/*
 * Builds the user page: a header with avatar, name and signature, plus menu rows that each open
 * another screen with a slide-left transition. onCreateView wires the rows; UserIconLogin finds
 * the header views and logout row, so it must run before LogOut and before LoadUserIcon, which
 * onResume calls to refresh the header from UserServer. The avatar, favorites and follows rows
 * check login first. When signed out, they open the inherited bottom dialog, whose register and
 * login buttons use the shared regactivity and loginactivity listeners. Logging out clears
 * UserServer and resets the header in place.
 */
package com.cyvedor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.cyvedor.base.BaseFragment;
import com.cyvedor.interfaces.IBaseView;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.util.L;
import com.cyvedor.view.CircleImageView;
import com.cyvedor.view.library.PullToRefreshBase;
import com.cyvedor.vr_game.R;

public class User_Fragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ScrollView>, IBaseView {

	private View view;
	private Activity ct;
	private TextView tv_name,tv_user_subject;
	private CircleImageView iv_photo;
	private RelativeLayout log_out;
	private LinearLayout ll_logout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Every helper below looks up its row in this view, so it is assigned before any of them
		// runs.
		view = LayoutInflater.from(ct).inflate(R.layout.user_main, null);// 加载指定的布局文件，转换成一个view
		
		CheckAppUpdate();//检查更新
		AboutApp();//关于app
		SubmitFeedback();//提交反馈
		SystemSetting();//系统设置
		MyDevice_Set();//我的VR
		My_Favorite();//我的收藏
		My_About();//我的关注
		My_VIP();//充值VIP
		// Runs before LogOut because it assigns log_out and the header fields that LogOut and
		// LoadUserIcon use.
		UserIconLogin();//登陆或者注册界面
		
		//登出用户
		LogOut();
		return view;
		
	}
	/**
	 * 初始化登出用户
	 */
	private void LogOut() {
		log_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the stored user, then puts the header back to its signed-out look at once
				// instead of waiting for onResume.
				UserServer.clearUser();
				iv_photo.setImageResource(R.drawable.man_big);
				tv_name.setText("未登录");
				tv_user_subject.setText("");
				ll_logout.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 加载用户头像信息
	 */
	private void LoadUserIcon(){
		
			// When signed in, fills the header from stored values and shows the logout row;
			// otherwise it only hides that row.
			if (UserServer.CheckLogin(ct)&&iv_photo!=null) {
				String iconUrl = UserServer.getStirng("pic");

				L.e("ICONURL=" + iconUrl);
				ImageLoader.getInstance().displayImage(iconUrl, iv_photo,
						ImageUtil.getOptions());
				String tmpUname = UserServer.getStirng("username");
				// A missing username, or one of one character or fewer, falls back to the mobile
				// number; for example "A" has length 1, so the header shows the prefix plus the
				// stored mobile.
				if (tmpUname != null && tmpUname.length() > 1) {
					tv_name.setText(tmpUname);
				} else {
					// 用户名为空 显示电话号码
					tv_name.setText("尊敬的:" + UserServer.getStirng("mobile"));
				}
				// The signature line shows the stored "qianmin" value.
				tv_user_subject.setText(UserServer.getStirng("qianmin"));
			
				  ll_logout.setVisibility(View.VISIBLE);
			}else{
				  ll_logout.setVisibility(View.GONE);
			}

	}
	/**
	 * 点击头像：已登录跳转到编辑资料界面，未登录弹出注册/登录选择
	 */
	private void UserIconLogin(){
	
		tv_name=(TextView) view.findViewById(R.id.tv_name);
		tv_user_subject=(TextView) view.findViewById(R.id.tv_user_subject);
		iv_photo=(CircleImageView) view.findViewById(R.id.iv_photo);
		log_out=(RelativeLayout) view.findViewById(R.id.log_out);
		ll_logout=(LinearLayout)view.findViewById(R.id.ll_logout);
		
		iv_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserServer.CheckLogin(ct)) {
					Intent intent = new Intent(ct,EditUserInfo_Activity.class);
					User_Fragment.this.startActivity(intent);
					ct.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}else{
					
				   // The dialog is shown first, then its two buttons are labelled and wired to the
				   // shared register and login listeners.
				   showBottomDialog(v);
				   menuWindow.setFunone("注册", regactivity);
				   menuWindow.setFuntwo("登录", loginactivity);
				}
			}
		});
	}
	
	//注册界面
	private View.OnClickListener regactivity =new View.OnClickListener() {
		// Shared by every login-guarded row; it closes the dialog before opening registration.
		public void onClick(View v) {
			menuWindow.dismiss();
			Intent intent = new Intent(ct,
					UserReg_Activity.class);
			User_Fragment.this.startActivity(intent);
		}
	};
	//登录界面
	private View.OnClickListener loginactivity =new View.OnClickListener() {
		// Same as regactivity but opens the login screen.
		public void onClick(View v) {
			menuWindow.dismiss();
			Intent intent = new Intent(ct,
					UserLogin_Activity.class);
			User_Fragment.this.startActivity(intent);
		}
	};
	
	/**
	 * 初始化我的收藏
	 */
	private void My_Favorite() {
		RelativeLayout rl_my_sc = (RelativeLayout) view
				.findViewById(R.id.rl_my_sc);
		rl_my_sc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserServer.CheckLogin(ct)) {
					Intent intent = new Intent(ct,Favorite_Activity.class);
					// Favorites and follows open the same Favorite_Activity; only the "page" extra
					// differs, "favorite" here and "about" in My_About.
					intent.putExtra("page", "favorite");
					User_Fragment.this.startActivity(intent);
					// Called straight after startActivity so the slide-left animation applies to
					// that screen change.
					ct.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}else{
					showBottomDialog(v);
					menuWindow.setFunone("注册", regactivity);
					menuWindow.setFuntwo("登录", loginactivity);
				}
				
			}
		});

	}
	
	/**
	 * 充值会员VIP
	 */
	private void My_VIP() {
		RelativeLayout rl_my_vip = (RelativeLayout) view
				.findViewById(R.id.rl_my_vip);
		rl_my_vip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// VIP opens without a login check, unlike favorites and follows.
				Intent intent = new Intent(ct,Vip_Activity.class);
				User_Fragment.this.startActivity(intent);
				ct.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		
	}

	/**
	 * 我的关注
	 */
	private void My_About() {
		RelativeLayout rl_my_gz = (RelativeLayout) view
				.findViewById(R.id.rl_my_gz);
		rl_my_gz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserServer.CheckLogin(ct)) {
					Intent intent = new Intent(ct,Favorite_Activity.class);
					// Same screen as My_Favorite, chosen by the "about" extra.
					intent.putExtra("page", "about");
					User_Fragment.this.startActivity(intent);
					ct.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}else{
					showBottomDialog(v);
					menuWindow.setFunone("注册", regactivity);
					menuWindow.setFuntwo("登录", loginactivity);
				}
			}
		});

	}
	
	/**
	 * 检测版本更新
	 */
	private void CheckAppUpdate() {
		RelativeLayout rl_my_checkupdate = (RelativeLayout) view
				.findViewById(R.id.rl_my_checkupdate);
		rl_my_checkupdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The update check, device, feedback, settings and about rows all open without a
				// login check.
				Intent intent = new Intent(ct,CheckApp_Activity.class);
				User_Fragment.this.startActivity(intent);
				ct.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				
			}
		});

	}
	

	
	/**
	 * 初始化我的设备
	 */
	private void MyDevice_Set() {
		RelativeLayout rl_my_vr = (RelativeLayout) view
				.findViewById(R.id.rl_my_vr);
		rl_my_vr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ct,
						MyDevice_Activity.class);
				User_Fragment.this.startActivity(intent);
				ct.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

	}

	/**
	 * 提交反馈
	 */
	private void SubmitFeedback() {
		RelativeLayout rl_my_backinfo = (RelativeLayout) view
				.findViewById(R.id.rl_my_backinfo);
		rl_my_backinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ct,Feedback_Activity.class);//我的反馈
				User_Fragment.this.startActivity(intent);
				ct.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

	}
	
	/**
	 * 初始化系统设置
	 */
	private void SystemSetting() {
		
		RelativeLayout rl_my_setting = (RelativeLayout) view
				.findViewById(R.id.rl_my_setting);
		rl_my_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ct,
						AppSetting_Activity.class);
				User_Fragment.this.startActivity(intent);
				ct.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
	}
	
	
	/**
	 * desc:初始化关于游戏
	 */
	private void AboutApp() {

		RelativeLayout rl = (RelativeLayout) view
				.findViewById(R.id.rl_my_aboutapp);
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ct,Web_Activity.class);
				// Web_Activity receives the page address and the screen title as extras.
				intent.putExtra("url", ApiUrl.MY_ABOUT_APP);
				intent.putExtra("title", "关于VRGAME");
				User_Fragment.this.startActivity(intent);
				ct.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

	}


	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}


	@Override
	public void showLoading() {

	}


	@Override
	public void hideLoading() {

	}


	@Override
	public void showFailure(String msg) {

	}


	@Override
	public void onRequestCode(int requestCode) {

	}


	@Override
	public void bindData(Object object) {

	}


	@Override
	public void onTokenInvalidation() {

	}


	@Override
	public void other(String status) {

	}


	@Override
	public void forcedUpdate() {

	}


	/**
	 * Both pull callbacks are empty, and this class registers no refresh listener.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}


	/**
	 * Stores the host activity in ct; every helper uses it for intents, login checks and
	 * transitions, so it must run before onCreateView.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ct = activity;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Refreshing the header on every resume picks up changes made on the login, registration
		// or profile-edit screens opened from here.
		LoadUserIcon();
	}


	@Override
	public void onPause() {
		super.onPause();
	}


	


}
