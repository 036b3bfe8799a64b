/*
 * Parses a favorites response into a list of Favorite_Entity read from the result's game_item JSON
 * field. handlerBusiness must run first to fill the field, and getData then returns it. The list
 * is null if no OK response has been parsed yet.
 */
package com.cyvedor.loaddata;

import com.google.gson.reflect.TypeToken;
import com.cyvedor.base.ResultModel;
import com.cyvedor.entity.Favorite_Entity;
import com.cyvedor.interfaces.IBaseBusiness;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *获取 关于页面我的收藏
 * 
 *
 */
public class About_Favorite_Business implements IBaseBusiness {
	private List<Favorite_Entity> data;

	@Override
	public void handlerBusiness(ResultModel model, int Status) {
		// The Status argument is ignored; only the model's own status decides whether parsing
		// happens.
		if (model.getStatus() == Config.STATUS_CODE_OK) {
			try {
				JSONObject tmpObj = new JSONObject(model.getResult().toString());
				data = JsonUtils.fromJson(tmpObj.getString("game_item"),
						new TypeToken<List<Favorite_Entity>>() {
						}.getType());

			} catch (JSONException e) {
				e.printStackTrace();
			}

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
