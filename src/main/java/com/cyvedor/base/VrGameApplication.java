/*
 * Application entry point that stores itself in a static field and sets up Config, the image
 * loader, UserServer and the file downloader. It then starts FileDownLoadServer, so the downloader
 * is ready before the service runs. A shared SQLHelper is created on first request and closed on
 * termination, together with the downloader.
 */
package com.cyvedor.base;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.cyvedor.control.SQLHelper;
import com.cyvedor.server.FileDownLoadServer;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.Config;
import com.cyvedor.util.ImageUtil;

import java.io.File;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

public class VrGameApplication extends Application{
	
	private static VrGameApplication mAppApplication;
	private SQLHelper sqlHelper;
	@Override
	public void onCreate() {
		super.onCreate();
		mAppApplication = this;
		// 初始化config配置
		Config.instantiate(mAppApplication);
		// 初始化ImageLoader
		ImageUtil.mImageLoader = ImageUtil.initImageLoader(this, ImageUtil.mImageLoader);
		UserServer.init(this);
		// The downloader must be initialized before the download service starts.
		initFileLoader();
		Intent i = new Intent(this, FileDownLoadServer.class);
		startService(i);
	}
	
	/**
	 * Created lazily on the first call and reused afterwards.
	 */
	public SQLHelper getSQLHelper() {
		if(sqlHelper == null) {
			sqlHelper = new SQLHelper(mAppApplication);
		}
		return sqlHelper;
	}
	
	
	@Override
	public void onTerminate() {
		if(sqlHelper != null) {
			sqlHelper.close();
		}
		super.onTerminate();
		releaseFileDownloader();
	}
	
	/**
     * 初始化文件下载器
     */
    public void initFileLoader(){

        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(this);

        // 配置下载文件保存的文件夹
        builder.configFileDownloadDir(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "VrGameDownload");

        // 配置同时下载任务数量
        builder.configDownloadTaskSize(3);

        // 配置失败时尝试重试的次数
        builder.configRetryDownloadTimes(5);

        // 开启调试模式，方便查看日志等调试相关
        builder.configDebugMode(true);

        // 配置连接网络超时时间，单位：毫秒
        builder.configConnectTimeout(15000);

        FileDownloadConfiguration configuration = builder.build();

        // 初始化
        FileDownloader.init(configuration);
    }

    /**
     * 释放文件下载器
     */
    private void releaseFileDownloader(){
        FileDownloader.release();
    }
	
	
}
