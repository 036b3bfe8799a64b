// Small replacement of xUtils 2 written for this project (stubs/xutils): only what the app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request with HttpURLConnection on a worker thread and reports to the callback on the
 * main thread. Answers are not cached.
 */
public class HttpUtils {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private final int timeout;

	public HttpUtils(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * The expiry is ignored and no answer is ever cached, unlike xUtils, whose HttpUtils can serve
	 * a repeated GET from its cache within that expiry.
	 */
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	/**
	 * Returns nothing, unlike xUtils, whose send returns a handler that can cancel the request.
	 * The callback here takes only String results.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<String> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> callBack.onStart());
		EXECUTOR.execute(() -> {
			try {
				String result = request(method, url, params, handler, callBack);
				handler.post(() -> callBack.onSuccess(new ResponseInfo<String>(result)));
			} catch (Exception e) {
				HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
				handler.post(() -> callBack.onFailure(error, e.getMessage()));
			}
		});
	}

	private String request(HttpRequest.HttpMethod method, String url, RequestParams params,
			Handler handler, RequestCallBack<String> callBack) throws Exception {
		String query = encode(params.getQueryStringParams());
		if (query.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setRequestMethod(method.name());
		for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
			conn.setRequestProperty(header.getKey(), header.getValue());
		}
		if (method == HttpRequest.HttpMethod.POST) {
			byte[] body;
			if (params.getFileParams().isEmpty()) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				body = encode(params.getBodyParams()).getBytes("UTF-8");
			} else {
				String boundary = "----xutils" + System.currentTimeMillis();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				body = multipart(params, boundary);
			}
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Upload progress is reported once, after the whole body is written, and download
			// progress is never reported, unlike xUtils, which calls onLoading as bytes move.
			handler.post(() -> callBack.onLoading(body.length, body.length, true));
		}
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			String message = conn.getResponseMessage();
			conn.disconnect();
			throw new HttpException(code, code + " " + message);
		}
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		copy(conn.getInputStream(), result);
		conn.disconnect();
		return result.toString("UTF-8");
	}

	private static String encode(List<String[]> pairs) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] pair : pairs) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(pair[1] == null ? "" : pair[1], "UTF-8"));
		}
		return sb.toString();
	}

	private static byte[] multipart(RequestParams params, String boundary) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String[] pair : params.getBodyParams()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair[0]
					+ "\"\r\n\r\n" + (pair[1] == null ? "" : pair[1]) + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> part : params.getFileParams().entrySet()) {
			String name = part.getValue().getName();
			String type = name.toLowerCase().matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
					+ "\"; filename=\"" + name + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
			copy(new FileInputStream(part.getValue()), out);
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
	}
}
