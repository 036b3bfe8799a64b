/*
 * Download list that turns taps into pause or resume broadcasts and refreshes itself from progress
 * broadcasts. The receiver is registered in onCreate and unregistered in onDestroy. A tap on an
 * unfinished item broadcasts RESTART if it is stopped and STOP otherwise, carrying the entity as a
 * serializable extra. Only UPDATE_FILE_PROCESS makes the adapter reload and redraw.
 */
package com.cyvedor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvedor.adapter.DownLoad_Adapter;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.boradcast.SendBoradCast;
import com.cyvedor.control.TopControl;
import com.cyvedor.entity.DownLoad_Entity;
import com.cyvedor.util.L;
import com.cyvedor.view.MainListView;
import com.cyvedor.vr_game.R;

/**
 * @TODO 资源下载列表
 */

public class DownLoadManger_Activity extends BaseActivity {

	private Context ct;
	private MainListView downlistview;
	private DownLoad_Adapter download_adapter;
	private TopControl topcontrol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_activity);
		ct = this;

		topcontrol = (TopControl) findViewById(R.id.top_control);
		mPageName = "下载管理";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);

		// Registering before the adapter exists is fine, since receivers registered this way run
		// on the main thread, which cannot deliver anything until onCreate returns.
		RegBroadcast();

		downlistview = (MainListView) findViewById(R.id.donwlistview);
		download_adapter = new DownLoad_Adapter(ct);
		downlistview.setAdapter(download_adapter);

		downlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				boolean isOver = ((DownLoad_Entity) download_adapter
						.getItem(position)).isOver();
				L.e("isOver=" + isOver);

				// Items that are already finished are ignored on tap.
				if (!isOver) { // 是否下载完成
					if (((DownLoad_Entity) download_adapter.getItem(position))
							.isStop()) {
						Intent intent = new Intent(
								SendBoradCast.UPDATE_FILE_RESTART);
						Bundle bundel = new Bundle();
						// The entity travels under the key "download_entity"; the receiving side
						// has to read that same key.
						bundel.putSerializable("download_entity",
								(DownLoad_Entity) download_adapter.getItem(position));
						intent.putExtras(bundel);
						sendBroadcast(intent);
					} else {
						Intent intent = new Intent(
								SendBoradCast.UPDATE_FILE_STOP);
						Bundle bundel = new Bundle();
						bundel.putSerializable("download_entity",
								(DownLoad_Entity) download_adapter.getItem(position));
						intent.putExtras(bundel);
						sendBroadcast(intent);
					}
				}
		
			}
		});

	}

	/**
	 * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
	 * must run once per registration.
	 */
	public void unRegBroadcast() {
		unregisterReceiver(downloadui_boradcast);
	}

	// 注册下载相关的广播
	public void RegBroadcast() {
		IntentFilter dynamic_filter = new IntentFilter();
		dynamic_filter.addAction(SendBoradCast.UPDATE_FILE_PROCESS);
		// STOP, RESTART and DELETE are also received, but onReceive acts only on PROCESS.
		dynamic_filter.addAction(SendBoradCast.UPDATE_FILE_STOP);
		dynamic_filter.addAction(SendBoradCast.UPDATE_FILE_RESTART);
		dynamic_filter.addAction(SendBoradCast.UPDATE_FILE_DELETE);
		registerReceiver(downloadui_boradcast, dynamic_filter);
		L.w("下载界面，注册了广告");
	}

	public BroadcastReceiver downloadui_boradcast = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String actionServer = intent.getAction();
			if (actionServer.equals(SendBoradCast.UPDATE_FILE_PROCESS)) {
				// The adapter reloads its own list before the view is redrawn; the intent's extras
				// are not read.
				download_adapter.reLoad();
				download_adapter.notifyDataSetChanged();
				L.w("收到广播了" + actionServer);
			} 

		}

	};

	@Override
	public void onDestroy() {

		// Matches the registration made in onCreate, so the receiver does not outlive the
		// activity.
		unRegBroadcast();

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
