/*
 * Sends an HTTP request built from a PresenterOption and passes the answer through a
 * PresenterRequestCallBack to the option's view and business objects. Callers first supply the
 * option, through the constructor or setOption, and then call getDataFromWebServer. The
 * special-status flag must be set before that call, because its current value is copied into each
 * new callback.
 */
package com.cyvedor.control;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyvedor.interfaces.IBaseBusiness;
import com.cyvedor.interfaces.IBaseView;
import com.cyvedor.interfaces.PresenterOption;
import com.cyvedor.util.Config;

public class BasePresenter {
	/**
	 * These are the selector values for getDataFromWebServer(int); any other value sends no
	 * request at all.
	 */
	public static final int POST = 0;
	public static final int GET = 1;

	private RequestParams params;
	private String requestUrl;
	private PresenterOption option;

	private IBaseBusiness business;

	private IBaseView view;
	private boolean hasEspeciallyStatus = false;

	public void setEspeciallyStatus(boolean hasEspeciallyStatus) {
		this.hasEspeciallyStatus = hasEspeciallyStatus;
	}

	public PresenterOption getOption() {
		return option;
	}

	/**
	 * This keeps whatever the option's getters return at this moment, and the option must not be
	 * null because its getters are called at once.
	 */
	public void setOption(PresenterOption option) {
		this.option = option;
		this.view = option.getView();
		this.params = option.getParams();
		this.requestUrl = option.getRequestUrl();
		this.business = option.getBusiness();
	}

	public BasePresenter() {

	}

	public BasePresenter(PresenterOption option) {
		this.view = option.getView();
		this.params = option.getParams();
		this.requestUrl = option.getRequestUrl();
		this.business = option.getBusiness();
	}

	/**
	 * This always uses POST, and each call builds a fresh HttpUtils with the configured timeout
	 * and cache expiry.
	 */
	public void getDataFromWebServer() {
		HttpUtils http = new HttpUtils(Config.TIME_OUT);
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, requestUrl, params,
				new PresenterRequestCallBack(view, business,
						hasEspeciallyStatus));
	}

	public void getDataFromWebServer(int httpType) {
		HttpUtils http = new HttpUtils(Config.TIME_OUT);
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		if (httpType == POST) {
			http.send(HttpRequest.HttpMethod.POST, requestUrl, params,
					new PresenterRequestCallBack(view, business,
							hasEspeciallyStatus));
		} else if (httpType == GET) {
			http.send(HttpRequest.HttpMethod.GET, requestUrl, params,
					new PresenterRequestCallBack(view, business,
							hasEspeciallyStatus));
		}
	}

}
