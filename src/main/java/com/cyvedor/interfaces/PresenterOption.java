/*
 * Bundles what one request needs: a business handler, a view callback, the request params and the
 * URL, each set and read independently. setParams is where the client headers are attached. It
 * stamps UA, IMEI and network type from Config, plus the fixed publish id and version constants,
 * onto the params before storing them. Params must therefore go through setParams to carry those
 * headers.
 */
package com.cyvedor.interfaces;

import com.lidroid.xutils.http.RequestParams;
import com.cyvedor.util.Config;

public class PresenterOption {
	private IBaseBusiness business;
	private IBaseView view;
	private RequestParams params;
	private String requestUrl;

	// 请求头部 
	public static final String XY_NETWORKTYPE = "CYVEDOR-NETWORKTYPE"; // 网络类型
	public static final String XY_UA = "CYVEDOR-UA";                  // UA
    public static final String XY_IMEI = "CYVEDOR-IMEI";             // IMEI
    public static final String XY_PUBLISHID="CYVEDOR-PUBLISHID";    // 版本类型
    public static final String XY_VALUE_PUBLISHID="ADMIN@VRGAME";        // VRGAME 版本
    public static final String XY_VERSION = "CYVEDOR-VERSION";       // 版本号
    /**
     * Sent as the CYVEDOR-VERSION header on every request whose params pass through setParams.
     */
    public static final String XY_VALUE_VERSION="2.6.3";
    
    
    
	public IBaseBusiness getBusiness() {
		return business;
	}

	public void setBusiness(IBaseBusiness business) {
		this.business = business;
	}

	public IBaseView getView() {
		return view;
	}

	public void setView(IBaseView view) {
		this.view = view;
	}

	public RequestParams getParams() {
		return params;
	}

	/**
	 * Mutates the caller's RequestParams in place and stores that same object. A null argument
	 * throws NullPointerException at the first setHeader, before the field is assigned.
	 */
	public void setParams(RequestParams params) {
		params.setHeader(XY_UA, Config.UA);
		params.setHeader(XY_IMEI, Config.IMEI);
		params.setHeader(XY_NETWORKTYPE, Config.NETWORK_TYPE);
		params.setHeader(XY_PUBLISHID, XY_VALUE_PUBLISHID);
		params.setHeader(XY_VERSION, XY_VALUE_VERSION);
		this.params = params;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
}
