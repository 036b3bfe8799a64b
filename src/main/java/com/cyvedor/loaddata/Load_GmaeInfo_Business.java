/*
 * Keeps an OK game-detail result as its raw string, leaving parsing to whoever calls getData.
 * Other statuses leave data unchanged, which is null at first.
 */
package com.cyvedor.loaddata;

import com.cyvedor.base.ResultModel;
import com.cyvedor.interfaces.IBaseBusiness;
import com.cyvedor.util.Config;

/***
 * 游戏详情页面处理
 * 
 *
 */
public class Load_GmaeInfo_Business implements IBaseBusiness {
	private String data;

	@Override
	public void handlerBusiness(ResultModel model, int Status) {
		if (model.getStatus() == Config.STATUS_CODE_OK) {
			data = model.getResult().toString();
		}
	}

	@Override
	public Object getData() {
		return data;
	}

	@Override
	public int getRequestCode() {
		return 0;
	}

	@Override
	public int getStatus() {
		return 0;
	}

}
