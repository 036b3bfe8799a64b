/*
 * Receives download broadcasts. For ADD_DOWNLOAD_TASK it logs the event and stores the
 * DownLoad_Entity passed as the download_entity extra; every other action is ignored.
 */
package com.cyvedor.boradcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvedor.entity.DownLoad_Entity;
import com.cyvedor.interfaces.DownLoadObserver;
import com.cyvedor.util.L;

public class DonwLoadTaskBoradcast extends BroadcastReceiver {
    private DownLoad_Entity request_Entity;
    DownLoadObserver obser;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(SendBoradCast.ADD_DOWNLOAD_TASK.equals(action)) {
            L.e("收到一个新增的广播消息");
            // Null if the extra is absent; a different Serializable type throws
            // ClassCastException.
            request_Entity = (DownLoad_Entity)intent.getSerializableExtra("download_entity");
        }
    }
}
