/*
 * Shows the signed-in user's stored profile values, read as strings from UserServer, and lets the
 * user change them. Sex and birthday are edited in place through the inherited bottom menu and a
 * DatePickerDialog, then POSTed with the stored token; each stored value changes only after the
 * server replies with STATUS_CODE_OK. The head image goes from camera or gallery to a 1:1 crop, is
 * written as JPEG to Config.TEMP_IMAGE and uploaded, and the URL the server returns is shown and
 * stored. Nickname and signature are edited in other activities and return through
 * onActivityResult, which dispatches on the request-code constants. One temp file path is reused
 * by capture, conversion and upload.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.base.ResultModel;
import com.cyvedor.control.TopControl;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.ImageFileUtil;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.util.Utils;
import com.cyvedor.view.DatePickerDialog;
import com.cyvedor.view.RoundImageView;
import com.cyvedor.vr_game.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑用户信息界面
 */
public class EditUserInfo_Activity extends BaseActivity {
	/**
	 * Assigned to this activity in onCreate.
	 */
	private Context ct;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	public static final int SELECT_CAMERA = 1;
	public static final int SELECT_ALBUM = 2;
	public static final int SELECT_CROP = 3;
	public static final int SELECT_NICKNAME = 4;
	public static final int SELECT_QIANMIN  = 5;
	private RoundImageView ivhead;
	private RelativeLayout rlayout_nick;
	private RelativeLayout rlayout_sex;
	private RelativeLayout rlayout_birthday;
	private RelativeLayout rlayout_mobile;
	private RelativeLayout rlayout_head;
	private RelativeLayout rlayout_qianming;
	private TextView tv_nickname;
	private TextView tv_sex;
	private TextView tv_birthday;
	private TextView tv_mobile;
	private TextView tv_qianming;

	/**
	 * Recreated on every birthday-row tap; dateListner reads the chosen text from the instance
	 * shown last.
	 */
	private DatePickerDialog dWindow;
	
	private TopControl topcontrol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_user_center);
		this.ct = this;
		
		topcontrol = (TopControl) findViewById(R.id.top_control);

		// mPageName is inherited and serves both as the title and as the page name reported in
		// onResume and onPause.
		mPageName = "帐号信息";
		topcontrol.setTitleText(mPageName);// 设置标题
		topcontrol.setIvBackVisibility(View.VISIBLE);
		initUI();
	}

	/**
	 * Must run after setContentView, since every lookup reads the inflated edit_user_center
	 * layout. It binds views, fills them from UserServer and attaches one click listener per row.
	 */
	public void initUI() {

		rlayout_nick = (RelativeLayout) findViewById(R.id.rlayout_nick);
		rlayout_sex = (RelativeLayout) findViewById(R.id.rlayout_sex);
		rlayout_birthday = (RelativeLayout) findViewById(R.id.rlayout_birthday);
		rlayout_mobile = (RelativeLayout) findViewById(R.id.rlayout_mobile);
		rlayout_head = (RelativeLayout) findViewById(R.id.rlayout_head);
		rlayout_qianming = (RelativeLayout) findViewById(R.id.rlayout_qianming);

		ivhead = (RoundImageView) findViewById(R.id.ivhead);
		String imgUrl = UserServer.getStirng("pic");
		if (imgUrl.indexOf("http") >= 0) {

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.showImageForEmptyUri( R.drawable.default_man)
					.cacheOnDisc(true).build();

			ImageUtil.mImageLoader.displayImage(imgUrl, ivhead, options);
		}

		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_qianming = (TextView) findViewById(R.id.tv_qianming);

		// 赋值帐号信息
		tv_nickname.setText(UserServer.getStirng("username"));
		// The number is followed by a red "bound" label, which Html.fromHtml turns into styled
		// text.
		tv_mobile.setText(Html.fromHtml(UserServer.getStirng("mobile") + "(<font color=\"#ff0000\" size=\"12px;\">已绑定</font>)"));
		tv_birthday.setText(UserServer.getStirng("birthday"));
		tv_qianming.setText(UserServer.getStirng("qianmin"));
		// Stored codes match what maleListener and femaleListener send: "1" male, "0" female. Any
		// other value shows the "not chosen" text.
		String tmpSex = UserServer.getStirng("sex");
		if ("1".equals(tmpSex)) {// 男
			tv_sex.setText("男");
		} else if ("0".equals(tmpSex)) {// 女
			tv_sex.setText("女");
		} else {
			tv_sex.setText("未选");
		}

		rlayout_nick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditUserInfo_Activity.this,
						NickNameActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("username", UserServer.getStirng("username"));
				// The returned "username" extra is applied in setNameData.
				startActivityForResult(intent, SELECT_NICKNAME);

				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}

		});

		rlayout_sex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bottom menu gets its two entries here. Each entry's listener dismisses the
				// menu before it acts.
				showBottomDialog(rlayout_sex);
				menuWindow.setFunone(getString(R.string.sex_male), maleListener);
				menuWindow.setFuntwo(getString(R.string.sex_female),femaleListener);
			}

		});

		rlayout_birthday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker is seeded with whatever birthday text is shown now, and the window
				// behind it is dimmed to half alpha while it is open.
				dWindow = new DatePickerDialog(EditUserInfo_Activity.this,
						tv_birthday.getText().toString());
			
				backgroundAlpha(0.5f);
				dWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				dWindow.setOnDismissListener(new menuDismissListener());
				dWindow.setSubmitClick(dateListner);		
			}

		});

		rlayout_mobile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number cannot be edited from this screen; tapping the row only shows a hint.
				showHint("3月开放修改", R.drawable.icon_presale_step_success);
			}

		});

		rlayout_head.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showBottomDialog(v);
				menuWindow.setFunone("拍照", cameraListener);
				menuWindow.setFuntwo("从相册选择", photoalListener);			
			}

		});
		
		rlayout_qianming.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditUserInfo_Activity.this,
						QianMingActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("qianmin", UserServer.getStirng("qianmin"));
				startActivityForResult(intent, SELECT_QIANMIN);

				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}

		});

	}



	/**
	 * With EXTRA_OUTPUT the camera app writes the photo to Config.TEMP_IMAGE. The SELECT_CAMERA
	 * branch therefore reads that file and ignores the returned Intent.
	 */
	private OnClickListener cameraListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Config.TEMP_IMAGE)));
			startActivityForResult(intent, SELECT_CAMERA);
		}
	};

	/**
	 * The gallery returns a content Uri, which onActivityResult passes through convertUri before
	 * cropping.
	 */
	private OnClickListener photoalListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, SELECT_ALBUM);

		}
	};
	
	/**
	 * The label changes at once, before the request. The stored "sex" becomes "1" only on
	 * STATUS_CODE_OK, so after a failed save the label and the stored value can differ until the
	 * screen is rebuilt.
	 */
	private OnClickListener maleListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			tv_sex.setText(getString(R.string.sex_male));
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", UserServer.getStirng("token"));
			params.addBodyParameter("sex", "1");
			// Each save builds its own HttpUtils, with timeout and cache expiry from Config.
			final HttpUtils http = new HttpUtils(Config.TIME_OUT);
			http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
			http.send(HttpRequest.HttpMethod.POST, ApiUrl.SAVE_USERSEX,
					params, new RequestCallBack<String>() {

						@Override
						public void onStart() {
							showRequestDialog();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							ResultModel result = JsonUtils.fromJson(
									responseInfo.result, ResultModel.class);
							// OK shows the server message and stores the new code. A token failure
							// or any other status shows the message with the failure icon. The
							// forced-update status shows nothing here.
							if (result.getStatus() == Config.STATUS_CODE_OK) {
								showHint(result.getMessage().toString(),
										R.drawable.icon_presale_step_success);
								UserServer.putStirng("sex", "1");
							} else if (result.getStatus() == Config.STATUS_TOKEN_FAIL) {
								showHint(result.getMessage().toString(),
										R.drawable.icon_path_failure_red);
							} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {
							} else {
								showHint(result.getMessage().toString(),
										R.drawable.icon_path_failure_red);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {

							showHint("未知原因保存失败，请重试",R.drawable.icon_path_failure_red);
						}
					});
			
		}
	};

	/**
	 * Same flow as maleListener, but with code "0".
	 */
	private OnClickListener femaleListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			tv_sex.setText(getString(R.string.sex_female));
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", UserServer.getStirng("token"));
			params.addBodyParameter("sex", "0");
			final HttpUtils http = new HttpUtils(Config.TIME_OUT);
			http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
			http.send(HttpRequest.HttpMethod.POST, ApiUrl.SAVE_USERSEX,
					params, new RequestCallBack<String>() {

						@Override
						public void onStart() {
							showRequestDialog();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							ResultModel result = JsonUtils.fromJson(
									responseInfo.result, ResultModel.class);
							if (result.getStatus() == Config.STATUS_CODE_OK) {
								showHint(result.getMessage().toString(),
										R.drawable.icon_presale_step_success);
								UserServer.putStirng("sex", "0");
							} else if (result.getStatus() == Config.STATUS_TOKEN_FAIL) {
								// On this path a token failure calls the inherited reLogin instead
								// of showing the message.
								reLogin();
							} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {
							} else {
								showHint(result.getMessage().toString(),
										R.drawable.icon_path_failure_red);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {

							showHint("未知原因保存失败，请重试",R.drawable.icon_path_failure_red);
						}
					});

		}
	};
	
	/**
	 * Copies the picker's text to the label and closes the picker, then posts the trimmed value.
	 * An empty value stops with a hint and sends nothing.
	 */
	private OnClickListener dateListner=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			tv_birthday.setText(dWindow.getText());
			dWindow.dismiss();
			// Kept final so the async success callback stores exactly the string that was sent.
			final String birth=tv_birthday.getText().toString().trim();
			if (Utils.isEmpty(birth)) {
				showHint("请选择生日", R.drawable.icon_path_failure_red);
				return;
			}
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", UserServer.getStirng("token"));
			params.addBodyParameter("birthday", birth);
			final HttpUtils http = new HttpUtils(Config.TIME_OUT);
			http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
			http.send(HttpRequest.HttpMethod.POST, ApiUrl.SAVE_USERBIRTHDAY,
					params, new RequestCallBack<String>() {

						@Override
						public void onStart() {
							showRequestDialog();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							ResultModel result = JsonUtils.fromJson(
									responseInfo.result, ResultModel.class);
							if (result.getStatus() == Config.STATUS_CODE_OK) {
								showHint(result.getMessage().toString(),
										R.drawable.icon_presale_step_success);
								// The stored birthday is updated only here. The label already
								// shows the new date even if the save fails.
								UserServer.putStirng("birthday", birth);
							} else if (result.getStatus() == Config.STATUS_TOKEN_FAIL) {
								showHint(result.getMessage().toString(),
										R.drawable.icon_path_failure_red);
							} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {
							} else {
								showHint(result.getMessage().toString(),
										R.drawable.icon_path_failure_red);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {

							showHint("未知原因保存失败，请重试",R.drawable.icon_path_failure_red);
						}
					});
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch applies its result itself, so the super call has no effect on these request
		// codes.
		switch (requestCode) {
		case SELECT_CAMERA:
			// Only the result code is checked, because the photo is in the temp file rather than
			// in data.
			if (resultCode == RESULT_OK) {
				File file = new File(Config.TEMP_IMAGE);
				Uri uri = Uri.fromFile(file);
				CropImg(uri);
			}
			break;
		case SELECT_ALBUM:
			// A cancelled gallery pick returns null data and is ignored without a hint.
			if (data != null) {
				Uri uri = convertUri(data.getData());
				if (uri != null) {
					CropImg(uri);
				} else {
					showHint("图片读取失败，请重试", R.drawable.icon_path_failure_red);
				}
			}
			break;
		case SELECT_CROP:
			// Cancelling the crop gives null data, so nothing is uploaded.
			if (data != null) {
				setResultImage(data);
			}
			break;
		case SELECT_NICKNAME:
			if (data != null) {
				setNameData(data);
			}
			break;
		case SELECT_QIANMIN:
			if (data != null) {
				setQianMinData(data);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Updates only the label with the name the editor returned. UserServer is not written here.
	 */
	public void setNameData(Intent data) {
		if (data != null) {
			tv_nickname.setText(data.getStringExtra("username"));
		}
	}
	
	public void setQianMinData(Intent data) {
		if (data != null) {
			tv_qianming.setText(data.getStringExtra("qianmin"));
		}
	}

	/* content://格式的URI转换为file://格式的Uri */
	private Uri convertUri(Uri uri) {
		// Decodes the picked image, re-encodes it as JPEG at quality 100 into Config.TEMP_IMAGE
		// and returns a file Uri for it. An IO error returns null, which the SELECT_ALBUM branch
		// reports as a read failure.
		Uri tempuri = null;
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
			ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();

			bitmap.compress(CompressFormat.JPEG, 100, arrayOut);

			File file = new File(Config.TEMP_IMAGE);
			// If the file already exists this returns false, and the stream below truncates it
			// anyway, so an earlier image is overwritten.
			file.createNewFile();

			FileOutputStream out = new FileOutputStream(file);
			out.write(arrayOut.toByteArray());
			out.close();

			tempuri = Uri.fromFile(file);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tempuri;
	}

	/* 裁切图片 */
	public void CropImg(Uri uri) {
		// Asks a crop activity for a 1:1 selection scaled to 150×150. With return-data true the
		// result can arrive inline as the "data" extra, which setResultImage checks first.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);// 输出图片大小
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, SELECT_CROP);
	}

	/**
	 * An Intent with no extras is ignored, so nothing is saved or uploaded.
	 */
	public void setResultImage(Intent picdata) {
		Bundle extras = picdata.getExtras();
		Bitmap photo = null;
		if (extras != null) {

			// Some crop activities return only a Uri. The file path is then read from the
			// MediaStore DATA column of the first row; a Uri with no row gives no bitmap.
			if (extras.get("data") == null) {
				// 未直接返回图片时，通过 Uri 查询图片路径
				Uri selectedImage = picdata.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = this.getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						// Only the first row is read; a query that yields no rows leaves photo
						// null, and the upload is skipped.
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						photo = ImageFileUtil.fileToBitmap(picturePath);
					}
					cursor.close();
				}
			} else {
				photo = (Bitmap) extras.get("data");
			}

			if (photo != null) {
				// Overwrites the temp file that the camera capture or convertUri may have filled,
				// so the cropped image is what gets uploaded.
				File file = new File(Config.TEMP_IMAGE);
				FileOutputStream out;
				try {
					out = new FileOutputStream(file);
					ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();
					photo.compress(CompressFormat.JPEG, 100, arrayOut);

					out.write(arrayOut.toByteArray());
					out.close();

					// Called after close, so the upload reads a fully written file. A write error
					// stops before this call and shows a hint instead.
					uploadHeadImg(file);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					showHint("头像保存失败，请重试", R.drawable.icon_path_failure_red);
				} catch (IOException e) {
					e.printStackTrace();
					showHint("头像保存失败，请重试", R.drawable.icon_path_failure_red);
				}
			}

		}
	}

	/**
	 * 上传头像
	 * 
	 * @param file
	 */
	private void uploadHeadImg(File file) {
		// The image is sent as a multipart part named "file". The token goes in the URL query
		// rather than in the body as in the sex and birthday saves.
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", file);
		final HttpUtils http = new HttpUtils(Config.TIME_OUT);
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);

		String UploadUrl = ApiUrl.USER_PIC + "?token="
				+ UserServer.getStirng("token");
		http.send(HttpRequest.HttpMethod.POST, UploadUrl, params,
				new RequestCallBack<String>() {

					// No progress dialog is shown for the upload, and progress callbacks are
					// ignored.
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultModel result = JsonUtils.fromJson(
								responseInfo.result, ResultModel.class);
						// On OK the response's result field is parsed as a JSON object whose "pic"
						// URL is displayed and saved. A JSONException skips the display, the save
						// and the success hint, and shows nothing.
						if (result.getStatus() == Config.STATUS_CODE_OK) {

							try {
								JSONObject obj = new JSONObject(result
										.getResult().toString());
								DisplayImageOptions options = new DisplayImageOptions.Builder()
										.cacheInMemory(true)
										.showImageForEmptyUri(R.drawable.default_man)
										.cacheOnDisc(true).build();

								ImageUtil.mImageLoader.displayImage(
										obj.getString("pic"), ivhead, options);
								// Storing the URL lets initUI show the new avatar the next time
								// this screen opens.
								UserServer.putStirng("pic", obj.getString("pic"));
								showHint(result.getMessage().toString(),
										R.drawable.icon_presale_step_success);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (result.getStatus() == Config.STATUS_TOKEN_FAIL) {
							showHint(result.getMessage().toString(),
									R.drawable.icon_path_failure_red);
						} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {
						} else {
							showHint(result.getMessage().toString(),
									R.drawable.icon_path_failure_red);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showHint("未知原因保存失败，请重试",R.drawable.icon_path_failure_red);
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start and session resume are matched by the end and pause calls in onPause with
		// the same mPageName.
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
}
