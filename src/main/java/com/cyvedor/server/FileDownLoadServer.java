/*
 * Service that keeps a list of download entities, drives FileDownloader from the app's own
 * broadcasts and feeds the results back into that list. onCreate loads the list from
 * DownLoadCacher and registers the command receiver, which adds, pauses or resumes tasks by their
 * download URL. onStartCommand attaches this service as the library's status and file listener.
 * Each downloading, paused or completed callback finds the entity by URL, updates it, saves the
 * whole list to the cache and broadcasts UPDATE_FILE_PROCESS. onDestroy saves, detaches, pauses
 * every download and unregisters the receiver.
 */
package com.cyvedor.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.cyvedor.boradcast.SendBoradCast;
import com.cyvedor.control.DownLoadCacher;
import com.cyvedor.entity.DownLoad_Entity;
import com.cyvedor.util.L;

import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

public class FileDownLoadServer extends Service
		implements OnRetryableFileDownloadStatusListener, OnDownloadFileChangeListener
{

	/**
	 * Static list of tracked downloads, newest first, matched to library callbacks by download URL
	 * and written back to the cache after every change.
	 */
	public static List<DownLoad_Entity> gameloadEntity; // 正在请求信息的
	/**
	 * Never assigned, so onStartCommand returns 0, which Android treats as
	 * START_STICKY_COMPATIBILITY.
	 */
	int mStartMode; // indicates how to behave if the service is killed
	/**
	 * Never assigned, so onBind returns null and binding clients get no interface.
	 */
	IBinder mBinder; // interface for clients that bind
	/**
	 * Left false, so onUnbind asks for no later onRebind call.
	 */
	boolean mAllowRebind; // indicates whether onRebind should be used

	/**
	 * Each command intent carries its task as the serializable "download_entity" extra, and the
	 * task is named to FileDownloader only by its download URL.
	 */
	public BroadcastReceiver downloadboradcast = new BroadcastReceiver()
	{
		private DownLoad_Entity request_Entity;

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			request_Entity = (DownLoad_Entity) intent.getSerializableExtra("download_entity");

			if (SendBoradCast.ADD_DOWNLOAD_TASK.equals(action))
			{
				L.e("收到一个新增的广播消息");
				if (request_Entity != null)
				{
					// The entity is listed and cached before the library starts, so the first
					// progress callback can find it by URL.
					AddDownLoadTask(request_Entity);
					FileDownloader.start(request_Entity.getGamedownUrl());
				}
			} else if (SendBoradCast.UPDATE_FILE_STOP.equals(action))
			{
				L.e("收到一个暂停下载的广播消息");
				FileDownloader.pause(request_Entity.getGamedownUrl());// 暂停下载
			} else if (SendBoradCast.UPDATE_FILE_RESTART.equals(action))
			{
				L.e("收到一个恢复下载的广播消息");
				// Resuming uses the same start call as a new task; the stop flag is cleared later
				// by the downloading callback.
				FileDownloader.start(request_Entity.getGamedownUrl()); // 恢复下载
			}
		}

	};

	@Override
	public void onCreate()
	{
		// The service is being created
		gameloadEntity = DownLoadCacher.getCacheContent();
		// The receiver is registered on creation, so commands are accepted at once, while the
		// progress listeners attach only once the service is started.
		RegBroadcast();
		L.p("注册监听");
	}

	public void AddDownLoadTask(DownLoad_Entity tmpEntity)
	{
		if (gameloadEntity == null)
		{
			gameloadEntity = new ArrayList<DownLoad_Entity>();
			L.e("NEW了一个数组LIST");
		}
		// Index 0 keeps the newest task first; duplicate URLs are not checked, and getArrayPostion
		// then finds this newest copy.
		gameloadEntity.add(0, tmpEntity);
		L.i("gameloadEntity.size=" + gameloadEntity.size());

		DownLoadCacher.SaveCache(gameloadEntity); // 保存缓存列表

	}



	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The service is starting, due to a call to startService()
		FileDownloader.registerDownloadStatusListener(this);
		// Runs on each start request; onDestroy removes both listeners.
		FileDownloader.registerDownloadFileChangeListener(this);
		return mStartMode;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// A client is binding to the service with bindService()
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		// All clients have unbound with unbindService()
		return mAllowRebind;
	}

	@Override
	public void onRebind(Intent intent)
	{
		// A client is binding to the service with bindService(),
		// after onUnbind() has already been called

	}

	@Override
	public void onDestroy()
	{
		// The service is no longer used and is being destroyed
		if (gameloadEntity != null && gameloadEntity.size() > 0)
		{
			// An empty or missing list is not saved here, so it does not overwrite the cache.
			DownLoadCacher.SaveCache(gameloadEntity); // 保存缓存列表
		}
		FileDownloader.unregisterDownloadStatusListener(this);
		FileDownloader.unregisterDownloadFileChangeListener(this);
		// Downloads are paused when the service ends and run again only after a later start call.
		FileDownloader.pauseAll();
		unRegBroadcast();
		L.p("取消注册监听");
	}

	@Override
	public void onDownloadFileCreated(DownloadFileInfo downloadFileInfo)
	{
		System.out.println(" 一个新下载文件被创建，也许你需要同步你自己的数据存储，比如在你的业务数据库中增加一条记录   ");
	}

	@Override
	public void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, OnDownloadFileChangeListener.Type type)
	{
		System.out.println(" 一个下载文件被更新，也许你需要同步你自己的数据存储，比如在你的业务数据库中更新一条记录  ");
	}

	@Override
	public void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo)
	{
		System.out.println(" 一个下载文件被删除，也许你需要同步你自己的数据存储，比如在你的业务数据库中删除一条记录  ");
	}

	@Override
	public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes)
	{
		System.out.println(" 正在重试下载");
	}

	@Override
	public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo)
	{
		System.out.println("等待下载（等待其它任务执行完成，或者FileDownloader在忙别的操作）  ");
	}

	@Override
	public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo)
	{
		System.out.println("准备中（即，正在连接资源）  ");
	}

	@Override
	public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo)
	{
		System.out.println("已准备好（即，已经连接到了资源）  ");
	}

	@Override
	public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed,
			long remainingTime)
	{
		long totalfilesize = downloadFileInfo.getFileSizeLong();
		long downloadfilesize = downloadFileInfo.getDownloadedSizeLong();
		// An untracked URL gives -1 and a null tmpEntity; the cache is still saved and the
		// broadcast still sent.
		int pos = getArrayPostion(downloadFileInfo.getUrl());
		DownLoad_Entity tmpEntity = pos < 0 ? null : gameloadEntity.get(pos);
		if (tmpEntity != null)
		{
			tmpEntity.setFilesize(totalfilesize);
			tmpEntity.setSpeeder(downloadSpeed);
			tmpEntity.setDownloadsize(downloadfilesize);
			// Percentage from byte counts, cut down by the int cast: 512 of 2048 bytes gives 25.0,
			// stored as 25.
			float pst = (float) downloadfilesize / totalfilesize * 100;
			tmpEntity.setProgress((int)pst);
			tmpEntity.setStop(false); // 恢复下载后重新显示为下载中

		}

		DownLoadCacher.SaveCache(gameloadEntity); // 保存缓存列表
		SendBoradCast.Update_DownLoad_Broadcast(this, SendBoradCast.UPDATE_FILE_PROCESS);
		System.out.println(
				"发送了广播 ， 正在下载，downloadSpeed为当前下载速度，" + downloadSpeed + "KB/s，" + remainingTime + "预估的剩余时间，单位秒");
	}

	@Override
	public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo)
	{
		System.out.println("下载已被暂停  ");
		int pos = getArrayPostion(downloadFileInfo.getUrl());
		if (pos >= 0)
		{
			// The stop flag stays set until the next downloading callback clears it.
			gameloadEntity.get(pos).setStop(true);
		}
		DownLoadCacher.SaveCache(gameloadEntity);
		SendBoradCast.Update_DownLoad_Broadcast(this, SendBoradCast.UPDATE_FILE_PROCESS);
	}

	@Override
	public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo)
	{
		System.out.println("下载完成（整个文件已经全部下载完成）  ");
		int pos = getArrayPostion(downloadFileInfo.getUrl());
		if (pos >= 0)
		{
			// Only the over flag is set; progress keeps the last value reported while downloading.
			gameloadEntity.get(pos).setOver(true);
		}
		DownLoadCacher.SaveCache(gameloadEntity);
		SendBoradCast.Update_DownLoad_Broadcast(this, SendBoradCast.UPDATE_FILE_PROCESS);
	}

	@Override
	public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo,
			OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason)
	{
		// 任务状态：失败，详细查看失败状态码
		final String failType = failReason.getType();
		final String failUrl = failReason.getUrl();
		System.out.println("failType=" + failType);
		System.out.println("failUrl=" + failUrl);
		// These branches only tell the failure kinds apart; a failure changes no entity and sends
		// no broadcast.
		if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType))
		{
			// 下载失败是因为URL不合法
		} else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType))
		{
			// 下载失败是因为存储空间不足
		} else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType))
		{
			// 下载失败是因为网络被拒绝
		} else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType))
		{
			// 下载失败是因为网络超时
		}

		Throwable failCause = failReason.getCause();// 失败原因异常
		if (failCause != null)
		{
			System.out.println(failCause.getMessage());
		}
		final String failMsg = failReason.getMessage();// 失败详细信息
		System.out.println("failMsg=" + failMsg);
	}

	public void RegBroadcast()
	{
		IntentFilter dynamic_filter = new IntentFilter();
		dynamic_filter.addAction(SendBoradCast.ADD_DOWNLOAD_TASK);
		// The receiver has no branch for this action, so such broadcasts are ignored.
		dynamic_filter.addAction(SendBoradCast.COMPLETE_DOWNLOAD_TASK);
		dynamic_filter.addAction(SendBoradCast.UPDATE_FILE_STOP);
		dynamic_filter.addAction(SendBoradCast.UPDATE_FILE_RESTART);
		// From Android 13 a runtime receiver must state whether it is exported; not exported means
		// other apps cannot send to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			registerReceiver(downloadboradcast, dynamic_filter, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			registerReceiver(downloadboradcast, dynamic_filter);
		}
	}

	public void unRegBroadcast()
	{
		unregisterReceiver(downloadboradcast);
	}

	/**
	 * Linear scan for the first entity whose download URL equals url; -1 for a null or empty list
	 * or no match.
	 */
	public int getArrayPostion(String url)
	{
		if (gameloadEntity != null && gameloadEntity.size() > 0)
		{
			for (int p = 0; p < gameloadEntity.size(); p++)
			{
				if (gameloadEntity.get(p).getGamedownUrl().equals(url))
				{
					return p;
				}
			}
		}
		return -1;
	}
}
