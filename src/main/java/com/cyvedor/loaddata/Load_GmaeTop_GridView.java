/*
 * Builds home-page header sections from an OK response. Each element of the game_item array
 * becomes a Gmae_Header_Entity with its title and background color. Its game_entity array is kept
 * as a JSON string for later parsing.
 */
package com.cyvedor.loaddata;

import com.cyvedor.base.ResultModel;
import com.cyvedor.entity.Gmae_Header_Entity;
import com.cyvedor.interfaces.IBaseBusiness;
import com.cyvedor.util.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 首页 Grid Heder 头部数据 处理类
 * 
 *
 */
public class Load_GmaeTop_GridView implements IBaseBusiness {
	/**
	 * Created once and only appended to, so two handlerBusiness calls accumulate both responses'
	 * headers.
	 */
	private List<Gmae_Header_Entity> data = new ArrayList<Gmae_Header_Entity>();

	@Override
	public void handlerBusiness(ResultModel model, int Status) {
		
		if (model.getStatus() == Config.STATUS_CODE_OK) {
			try {
				JSONObject tmpObj = new JSONObject(model.getResult().toString());

				// 需要加载几个头 下面进行循环
				JSONArray gametypeArray = tmpObj.getJSONArray("game_item");

				// 将每个head 转意成单独的属性
				for (int i = 0; i < gametypeArray.length(); i++) {
					Gmae_Header_Entity tmp = new Gmae_Header_Entity();
					// A missing key throws JSONException, ending the loop while keeping the
					// entries already added.
					JSONObject entiy_game = gametypeArray.getJSONObject(i);
					tmp.setTitle(entiy_game.getString("header_title"));
					tmp.setBg_color(entiy_game.getString("bg_color"));
					// 游戏item 数据字符串转意 返回一个json 字符串
					JSONArray gamebody = entiy_game.getJSONArray("game_entity");
					tmp.setGameBody(gamebody.toString());
					data.add(tmp);

				}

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
