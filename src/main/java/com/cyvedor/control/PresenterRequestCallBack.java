/*
 * Turns the stages of an xUtils string request into calls on an IBaseView. On start it shows the
 * loading indicator, and on a network failure it shows a fixed error message. On success it parses
 * the body into a ResultModel and branches on its status field. Only the OK status lets the
 * business object handle the result and then passes its data to bindData.
 */
package com.cyvedor.control;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cyvedor.base.ResultModel;
import com.cyvedor.interfaces.IBaseBusiness;
import com.cyvedor.interfaces.IBaseEspeciallyView;
import com.cyvedor.interfaces.IBaseView;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.util.L;

public class PresenterRequestCallBack extends RequestCallBack<String> {
	private IBaseView view;// 回调的view方法
	private IBaseBusiness business;// 回调的实体对象
	private boolean hasEspeciallyStatus = false;

	public PresenterRequestCallBack(IBaseView view, IBaseBusiness business,
			boolean hasEspeciallyStatus) {
		this.view = view;
		this.business = business;
		this.hasEspeciallyStatus = hasEspeciallyStatus;
	}

	@Override
	public void onStart() {
		view.showLoading();
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		view.showFailure("网络有误。请稍后重试");
		L.e("请求错误信息:" + msg);
		L.e("服务器错误信息:code=" + exception.getExceptionCode());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		view.hideLoading();
		ResultModel result = JsonUtils.fromJson(
				responseInfo.result, ResultModel.class);
		int status = result.getStatus();

		// The request code is reported before any status branch, so the view learns which request
		// answered, whatever the status is.
		view.onRequestCode(business.getRequestCode());
		if (status == Config.STATUS_TOKEN_FAIL) {
			view.onTokenInvalidation();
		} else if (status == Config.STATUS_CODE_OK) {
			business.handlerBusiness(result, status);
			view.bindData(business.getData());
		} else if (status == Config.STATUE_FORCED_UPDAT) {
			// 强制更新状态
			view.forcedUpdate();
		} else {
			// Any other status either shows the server's message or, when the flag is set, goes to
			// handleEspeciallyStaus. In that case the view must implement IBaseEspeciallyView, or
			// the cast throws ClassCastException.
			if (!hasEspeciallyStatus) {
				view.showFailure(result.getMessage());
			} else {
				((IBaseEspeciallyView) view).handleEspeciallyStaus(status);
			}
		}
	}
}
