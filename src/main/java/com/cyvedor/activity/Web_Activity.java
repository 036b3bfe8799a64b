/*
 * Shows a web page whose address and initial title come from the "url" and "title" intent extras.
 * The `WebView` is built in code and placed in the `fragmentContainer` frame. `webchrome` keeps
 * the title bar and progress bar in step with the page, and `VrWebViewClient` keeps every link
 * navigation inside the same view. `onDestroy` detaches the view before destroying it.
 */
package com.cyvedor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.control.TopControl;
import com.cyvedor.util.L;
import com.cyvedor.vr_game.R;

public class Web_Activity extends BaseActivity {

	private WebView webView = null;

	@ViewInject(R.id.top_control)
	private TopControl topcontrol;

	@ViewInject(R.id.hd_loading_process)
	private ProgressBar webviewprogressbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_activity);
		// Fills the `@ViewInject` fields, so it must follow `setContentView` and come before
		// `topcontrol` or the progress bar is used.
		ViewUtils.inject(this);
		String titleName = getIntent().getStringExtra("title");
		// A missing extra becomes an empty title instead of null; the page's own title replaces it
		// once received.
		titleName = titleName == null ? "" : titleName;
		mPageName = titleName;
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackIcon(R.drawable.close);// 设置返回按钮为叉叉
		topcontrol.setIvBackVisibility(View.VISIBLE);
		FrameLayout webContent = (FrameLayout) findViewById(R.id.fragmentContainer);
		
		// 实例化webview
		webView = new WebView(this);
		// The wide viewport combined with the narrow-columns layout fits pages to the screen
		// width; JavaScript is enabled for page scripts.
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		// 加载url
		webView.loadUrl(getIntent().getStringExtra("url"));
		// 解决url显示标题
		webView.setWebChromeClient(webchrome);
		// Without this client, link clicks could leave the app for an outside browser.
		webView.setWebViewClient(new VrWebViewClient());
		webContent.addView(webView);
		// Starts hidden; `onProgressChanged` shows it whenever progress is below 100.
		webviewprogressbar.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		((ViewGroup) webView.getParent()).removeView(webView);
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * 解析Url,所有定向页面都从WebView打开
	 */
	private class VrWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading here marks the navigation as handled inside this
			// `WebView`.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	WebChromeClient webchrome = new WebChromeClient() {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Titles over 10 characters are cut: "0123456789AB" becomes "0123456789...".
			if (title.length() > 10) {
				topcontrol.setTitleText(title.substring(0, 10) + "...");
			} else {
				topcontrol.setTitleText(title);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			L.w("newProgress=" + newProgress);
			webviewprogressbar.setProgress(newProgress);
			// Progress runs 0 to 100, so only a fully loaded page (100) hides the bar.
			if (newProgress > 99) {
				webviewprogressbar.setVisibility(View.GONE);
			} else {
				webviewprogressbar.setVisibility(View.VISIBLE);
			}
		}
	};

}
