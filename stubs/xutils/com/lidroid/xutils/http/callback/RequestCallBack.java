// Small replacement of xUtils 2 written for this project (stubs/xutils): only what the app calls.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Receives the steps of one request, all on the main thread.
 */
public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
