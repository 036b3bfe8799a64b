/*
 * Turns an OK game-list response into a list of GameItem_Entity parsed from the result's game_item
 * field. getData returns the last successfully parsed list. It returns null if no OK response has
 * been parsed yet, or if the first one failed to parse.
 */
package com.cyvedor.loaddata;

import com.google.gson.reflect.TypeToken;
import com.cyvedor.base.ResultModel;
import com.cyvedor.entity.GameItem_Entity;
import com.cyvedor.interfaces.IBaseBusiness;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Load_Game_List_Business implements IBaseBusiness {
	private List<GameItem_Entity> data;

	@Override
	public void handlerBusiness(ResultModel model, int Status) {
		if (model.getStatus() == Config.STATUS_CODE_OK) {
			try {
				JSONObject tmpObj = new JSONObject(model.getResult().toString());
				data = JsonUtils.fromJson(tmpObj.getString("game_item"),
						new TypeToken<List<GameItem_Entity>>() {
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

		// Fixed at 0 regardless of the response, as is getStatus below.
		return 0;
	}

	@Override
	public int getStatus() {

		return 0;
	}

}
