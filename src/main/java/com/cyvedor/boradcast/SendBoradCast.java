/*
 * Action names for the download broadcasts, plus a helper that sends a bare intent carrying one of
 * them.
 */
package com.cyvedor.boradcast;

import android.content.Context;
import android.content.Intent;

public class SendBoradCast {

    public static final String COMPLETE_DOWNLOAD_TASK = "com.cyvedor.vrgame.DOWNLOADCOMPLETETASK";//轮循完成广播
    public static final String ADD_DOWNLOAD_TASK = "com.cyvedor.vrgame.ADDDOWNLOADTASK";//插入一个任务广播
    public static final String UPDATE_FILE_PROCESS = "com.cyvedor.vrgame.action.DOWNLOADUPDATE";//文件下载更新
    public static final String UPDATE_FILE_STOP = "com.cyvedor.vrgame.action.STOPDOWNLOADFILE";//文件暂停
    public static final String UPDATE_FILE_RESTART = "com.cyvedor.vrgame.action.RESTARTDOWNLOADFILE";//文件重新开始下载
    public static final String UPDATE_FILE_DELETE = "com.cyvedor.vrgame.action.DELETEDOWNLOADFILE";//文件删除

    public static void Update_DownLoad_Broadcast(Context ct, String action){
        // The intent carries only the action, with no extras and no target package, so an
        // ADD_DOWNLOAD_TASK sent this way gives the receiver a null entity.
        ct.sendBroadcast(new Intent(action));
    }
}
