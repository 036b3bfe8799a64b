/*
 * Shows the details of one game, fetched from the server by the id passed in the launching intent.
 * onCreate sizes the status-bar placeholder, hides the content behind a loading view and then
 * calls LoadServerGameInfo, which hands a request with the token, device info and gameid to a
 * BasePresenter that has this activity as its view. bindData receives the response string, swaps
 * the loading view for the content and passes the string to setData. setData parses the JSON,
 * fills the views and wires the download buttons, comment submission and the login-checked
 * thumb-up. gameid, comment_adapter and comment_Entity are shared between the request, the parsing
 * and the comment callbacks.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.cyvedor.adapter.GameComment_Adapter;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.boradcast.SendBoradCast;
import com.cyvedor.control.BasePresenter;
import com.cyvedor.control.DownLoadCacher;
import com.cyvedor.entity.Comment_Entity;
import com.cyvedor.entity.DownLoad_Entity;
import com.cyvedor.interfaces.Comment_Update;
import com.cyvedor.interfaces.IBaseView;
import com.cyvedor.interfaces.PresenterOption;
import com.cyvedor.loaddata.Load_GmaeInfo_Business;
import com.cyvedor.loaddata.Submit_Game_Comment;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.util.Utils;
import com.cyvedor.view.ImageCycleView;
import com.cyvedor.view.ImageCycleView.ImageCycleViewListener;
import com.cyvedor.view.MainListView;
import com.cyvedor.view.ThumbUpView;
import com.cyvedor.view.ThumbUpView.OnThumbUp;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐游戏简介
 * 
 */
public class GameInfoActivity extends BaseActivity implements IBaseView {

	/**
	 * Created anew on each LoadServerGameInfo call, with this activity registered as its view.
	 */
	private BasePresenter basePresenter;

	private Context ct;

	/**
	 * Read from the intent extra "gameid". It is sent with the info request and the comment
	 * submission, and it names the downloaded file as gameid + ".apk".
	 */
	private String gameid;

	private GameComment_Adapter comment_adapter;

	private ScrollView scrollview;

	private LinearLayout loading_linear;

	/**
	 * Holds the comments parsed in setData, which are then handed to comment_adapter.
	 */
	List<Comment_Entity> comment_Entity = new ArrayList<Comment_Entity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_info);

		mPageName = "游戏详情";

		setStatusBar();
		// 将占位视图高度设为状态栏高度
		final View sub_root = findViewById(R.id.kg_view);
		// The cast requires kg_view's parent to be a RelativeLayout, otherwise a
		// ClassCastException is thrown here.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sub_root
				.getLayoutParams();
		layoutParams.height = getStatusBarHeight();
		sub_root.setLayoutParams(layoutParams);

		ct = GameInfoActivity.this;
		// The adapter is created before any data arrives because setData and the comment callback
		// both write into it.
		comment_adapter = new GameComment_Adapter(ct);

		initUI();
		// 接收上一个页面传过来的游戏ID
		gameid = getIntent().getStringExtra("gameid");
		// gameid must already be set here, since the request puts it into the query string.
		LoadServerGameInfo();

	}

	private void initUI() {
		ImageView back = (ImageView) findViewById(R.id.iv_gameback);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// This is called right after finish() so that the custom slide animation replaces
				// the default exit transition.
				overridePendingTransition(R.anim.push_drdc_in,
						R.anim.push_drdc_out);
			}
		});

		scrollview = (ScrollView) findViewById(R.id.scrollview);
		// The content stays hidden and the loading view visible until bindData receives a non-null
		// result.
		scrollview.setVisibility(View.GONE);

		loading_linear = (LinearLayout) findViewById(R.id.loading_linear);
		loading_linear.setVisibility(View.VISIBLE);

	}

	/**
	 * 显示加载动画
	 */
	@Override
	public void showLoading() {

	}

	/**
	 * 隐藏加载动画
	 */
	@Override
	public void hideLoading() {

	}

	/**
	 * 获取异常
	 */
	@Override
	public void showFailure(String msg) {

	}

	@Override
	public void onRequestCode(int requestCode) {

	}

	/**
	 * 接口返回数据
	 */
	@Override
	public void bindData(Object object) {
		// A null result leaves the loading view showing and the content hidden.
		if (object != null) {
			scrollview.setVisibility(View.VISIBLE);
			loading_linear.setVisibility(View.GONE);

			// The result must be the raw JSON string; any other type throws a ClassCastException
			// here.
			this.setData((String) object);

		}
	}

	/**
	 * json 解析数据
	 * 
	 * @param jsonStr
	 */
	private void setData(String jsonStr) {
		// 游戏图标
		ImageView game_icon = (ImageView) findViewById(R.id.game_icon);
		// 游戏下载图标
		ImageView game_download_icon = (ImageView) findViewById(R.id.game_download_icon);
		// 游戏名称
		TextView game_title = (TextView) findViewById(R.id.game_title);
		// 游戏标签1
		TextView game_tag1 = (TextView) findViewById(R.id.game_tag1);
		// 游戏标签2
		TextView game_tag2 = (TextView) findViewById(R.id.game_tag2);
		// 游戏大小
		TextView game_filesize = (TextView) findViewById(R.id.game_filesize);
		// 游戏人气
		TextView game_downcount = (TextView) findViewById(R.id.game_downcount);
		// 游戏简述
		TextView game_subtitle = (TextView) findViewById(R.id.game_subtitle);
		// 游戏完整介绍
		TextView game_content = (TextView) findViewById(R.id.game_content);
		// 游戏分类
		TextView game_classname = (TextView) findViewById(R.id.game_classname);
		// 游戏付费
		TextView game_money = (TextView) findViewById(R.id.game_money);
		// 游戏系统支持
		TextView game_os = (TextView) findViewById(R.id.game_os);
		// 游戏设备支持
		TextView game_device = (TextView) findViewById(R.id.game_device);

		// 游戏攻略 内容
		TextView game_help = (TextView) findViewById(R.id.game_help);

		// 动态截图banner
		ImageCycleView game_banner = (ImageCycleView) findViewById(R.id.game_banner);

		MainListView mListView = (MainListView) findViewById(R.id.mListView);

		// 游戏攻略布局
		LinearLayout ll_gamehelp = (LinearLayout) findViewById(R.id.ll_gamehelp);

		// 下载游戏线性布局,用于页面简介展示
		LinearLayout game_down_linearlay = (LinearLayout) findViewById(R.id.game_down_linearlay);
		// 更多评论按钮
		TextView more_comment = (TextView) findViewById(R.id.more_comment);

		// 下载游戏按钮,用于页面底部展示
		Button btn_downgame = (Button) findViewById(R.id.btn_downgame);

		// Every getString/getJSONArray below requires its key. The first missing key throws a
		// JSONException, which skips the rest of this block, but the comment and thumb-up wiring
		// after the catch still runs.
		try {

			JSONObject myjson = new JSONObject(jsonStr);

			// 从服务器端获取标题部分数据
			String str_game_name = myjson.getString("game_name");
			String str_game_icon = myjson.getString("game_icon");
			String str_game_downcount = myjson.getString("game_downcount");
			String str_game_filesize = myjson.getString("game_filesize");
			String str_game_subtitle = myjson.getString("game_subtitle");
			// 游戏下载链接
			final String str_game_downurl = myjson.getString("game_downurl");

			String str_game_content = myjson.getString("game_content");
			// 游戏分类ID
			String str_game_class_id = myjson.getString("game_class_id");
			// 游戏分类名称
			String str_game_class_name = myjson.getString("game_class_name");

			// 游戏系统支持
			String str_game_system = myjson.getString("game_system");
			String str_game_device = myjson.getString("game_device");
			// 游戏攻略
			String str_game_help = myjson.getString("game_help");

			// 游戏付费 game_money
			String str_game_money = myjson.getString("game_money");

			// The icon loads asynchronously through the shared ImageLoader with the app-wide
			// display options.
			ImageLoader.getInstance().displayImage(str_game_icon, game_icon,
					ImageUtil.getOptions());
			// 显示游戏标题
			game_title.setText(str_game_name);
			// 游戏标签 1
			game_tag1.setText("");

			// Both tag views are cleared rather than filled from the response.
			game_tag2.setText("");

			// 游戏大小
			game_filesize.setText("大小：" + str_game_filesize);

			// 游戏人气
			game_downcount.setText("人气：" + str_game_downcount);

			// 游戏简述
			game_subtitle.setText(str_game_subtitle);

			// 游戏完整介绍
			game_content.setText(str_game_content);

			// 游戏分类
			game_classname.setText(str_game_class_name);

			// 是否付费
			game_money.setText(Html.fromHtml(str_game_money));

			// 游戏攻略
			if (str_game_help.length() > 0) {
				// The guide section is shown only for a non-empty string. For example, "" hides
				// the whole layout, and any markup is rendered through Html.fromHtml.
				ll_gamehelp.setVisibility(View.VISIBLE);
				game_help.setText(Html.fromHtml(str_game_help));
			} else {
				ll_gamehelp.setVisibility(View.GONE);
			}

			// The system and device fields may contain HTML markup, so they are rendered rather
			// than shown as plain text.
			game_os.setText(Html.fromHtml(str_game_system));
			game_device.setText(Html.fromHtml(str_game_device));

			// 循环解析图片地址
			JSONArray imgarray = myjson.getJSONArray("game_sreen_img");
			ArrayList<String> mImageUrl = new ArrayList<String>();

			for (int j = 0; j < imgarray.length(); j++) {
				mImageUrl.add(imgarray.getString(j));
			}

			// An empty screenshot array leaves the banner unconfigured instead of giving it an
			// empty list.
			if (mImageUrl.size() > 0) {
				game_banner.setImageResources(mImageUrl, mAdCycleViewListener);
			}

			// The entity starts with zero sizes, speed and progress, and as neither finished nor
			// stopped. Only the bottom button uses it.
			final DownLoad_Entity downLoadInfo = new DownLoad_Entity();
			downLoadInfo.setDownloadsize(0);
			downLoadInfo.setFilesize(0);
			downLoadInfo.setGameName(str_game_name);
			downLoadInfo.setImgUrl(str_game_icon);
			downLoadInfo.setProgress(0);
			downLoadInfo.setSpeeder(0);
			downLoadInfo.setOver(false);
			downLoadInfo.setStop(false);
			downLoadInfo.setGamedownUrl(str_game_downurl);

			// 跳转游戏下载

			game_down_linearlay.setOnClickListener(new GameDown(
					str_game_downurl, str_game_name, "", gameid + ".apk"));

			// 跳转到游戏底部下载: 交给下载服务 FileDownLoadServer
			btn_downgame.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bottom button queues the download by broadcasting the entity, while the
					// icon and the intro layout go through GameDown to DownLoadCacher instead.
					Intent intent = new Intent(SendBoradCast.ADD_DOWNLOAD_TASK);
					intent.putExtra("download_entity", downLoadInfo);
					sendBroadcast(intent);
				}
			});

			// 调转到图标处点击下载游戏
			game_download_icon.setOnClickListener(new GameDown(
					str_game_downurl, str_game_name, "", gameid + ".apk"));

			// 评论列表解析
			JSONObject commentJson = myjson.getJSONObject("game_comment");
			// The count is shown exactly as the server sends it. Each entry of comment_result must
			// carry all six keys read below.
			String str_comment_count = commentJson.getString("comment_count");
			JSONArray commarray = commentJson.getJSONArray("comment_result");

			// 设置评论总数
			more_comment.setText("更多评论:" + str_comment_count);

			for (int k = 0; k < commarray.length(); k++) {
				JSONObject commobject = commarray.getJSONObject(k);
				Comment_Entity tmpCommentity = new Comment_Entity();
				tmpCommentity
						.setUserid(commobject.getString("userid"));
				tmpCommentity.setUsername(commobject
						.getString("username"));
				tmpCommentity.setUser_icon(commobject.getString("user_icon"));
				tmpCommentity.setComment(commobject.getString("comment"));
				tmpCommentity.setPost_time(commobject.getString("post_time"));
				tmpCommentity.setComment_id(commobject.getString("comment_id"));
				comment_Entity.add(tmpCommentity);
			}

			// The adapter only receives the list when at least one comment was parsed, but it is
			// attached to the list view in either case.
			if (comment_Entity.size() > 0) {
				comment_adapter.SetData(comment_Entity);
			}

			mListView.setAdapter(comment_adapter);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		// 提交评论数据
		final EditText et_comment = (EditText) findViewById(R.id.et_comment);
		// These listeners are set after the try block, so they are attached even when parsing
		// failed.
		final Button btn_submit_comment = (Button) findViewById(R.id.btn_submit_comment);

		et_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		btn_submit_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				// 已登录则提交评论，未登录则弹出注册或登录选择
				if (UserServer.CheckLogin(ct)) {

					// Only the length is checked. Empty text shows a hint and sends nothing.
					String commStr = et_comment.getText().toString();

					if (commStr.length() < 1) {
						showHint("请输入评论内容", R.drawable.icon_path_failure_red);
					} else {
						// 清除软键盘
						Utils.hideSoftInput(v);
						// Submits the text for this gameid. The callback gets the new comment
						// entity, or null.
						new Submit_Game_Comment().Submit_comment(commStr,
								gameid, ct, new Comment_Update() {

									@Override
									public void updateComment(Object obj) {
										// 返回新评论时插入到列表顶部
										if (obj != null) {
											// On a non-null result the new comment goes to
											// position 0. The input is cleared only then, so text
											// stays in the box when the result is null.
											comment_adapter.SetData(0,
													(Comment_Entity) obj);

											et_comment.setText("");

											showHint("回复成功",
													R.drawable.icon_presale_step_success);
										}

									}

								});
					}
				}
				// 弹起选择注册或者登录界面
				else {
					// A non-logged-in user gets the bottom dialog, whose two buttons are then
					// labelled and bound to the register and login listeners.
					showBottomDialog(v);
					menuWindow.setFunone("注册", regactivity);
					menuWindow.setFuntwo("登录", loginactivity);
				}

			}
		});

		final ThumbUpView tpv2 = (ThumbUpView) findViewById(R.id.tpv2);

		tpv2.setOnThumbUp(new OnThumbUp() {
			@Override
			public void like(boolean like) {
				// Only a like event is checked. Unliking needs no login.
				if (like) {
					// 验证所有点赞的都需要验证登录
					// 未登录则弹出注册或登录选择，并取消点赞
					if (!UserServer.CheckLogin(ct)) {

						// The dialog is anchored to the submit button because that view is in
						// scope in this listener.
						showBottomDialog(btn_submit_comment);

						menuWindow.setFunone("注册", regactivity);
						menuWindow.setFuntwo("登录", loginactivity);

						// The like is reverted on the view 300 ms later through UnLike, after the
						// dialog has been shown.
						tpv2.postDelayed(new Runnable() {
							@Override
							public void run() {
								tpv2.UnLike();
							}
						}, 300);

					}
				}
			}
		});

		tpv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

	}

	/**
	 * Dismisses the dialog, then opens registration. This activity is not finished, so back
	 * returns here.
	 */
	private OnClickListener regactivity = new OnClickListener() {
		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			Intent intent = new Intent(ct, UserReg_Activity.class);
			startActivity(intent);
		}
	};

	/**
	 * Dismisses the dialog, then opens login. This activity is kept on the back stack.
	 */
	private OnClickListener loginactivity = new OnClickListener() {
		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			Intent intent = new Intent(ct, UserLogin_Activity.class);
			startActivity(intent);
		}
	};

	@Override
	public void onTokenInvalidation() {

	}

	@Override
	public void other(String status) {

	}

	@Override
	public void forcedUpdate() {

	}

	// 获取游戏简介
	public void LoadServerGameInfo() {
		// The device description from Config.baseInfo and the stored token go with every info
		// request.
		String MobileInformation = Config.baseInfo(ct);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token",
				UserServer.getStirng("token", ct));
		params.addQueryStringParameter("info", MobileInformation);
		// 获取游戏ID
		params.addQueryStringParameter("gameid", gameid);
		PresenterOption option = new PresenterOption();
		option.setRequestUrl(ApiUrl.GAMEINFO);
		option.setParams(params);
		option.setBusiness(new Load_GmaeInfo_Business());
		option.setView(this);
		basePresenter = new BasePresenter(option);
		// Starts the request. The response reaches this activity through the IBaseView methods it
		// implements.
		basePresenter.getDataFromWebServer();
	}

	/**
	 * Captures the values for one system download. Both uses pass an empty description and gameid
	 * + ".apk" as the file name.
	 */
	class GameDown implements OnClickListener {

		String url, title, desc, filename;

		public GameDown(String url, String title, String desc, String filename) {
			this.url = url;
			this.title = title;
			this.desc = desc;
			this.filename = filename;
		}

		@Override
		public void onClick(View v) {

			// 将该游戏添加到下载的列表中
			DownLoadCacher.AddSystemDownLoad(ct, url, title, desc, filename);
		}

	}

	/**
	 * Screenshot clicks are ignored. Each banner image loads through ImageLoader with the shared
	 * options.
	 */
	private ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {

		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView,
					ImageUtil.getOptions());
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts with mPageName here and ends in onPause, so each visit is counted
		// between the two.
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
