/*
 * Feeds a grid of game tiles, each showing a title, a subtitle and an image. The header-entity
 * constructor parses the entity's game body as a JSON array and appends one entry per object
 * through setData. The string constructor ignores its content and starts with an empty list for
 * setData to fill. getView reuses a recycled LinearLayout or inflates gridview_item, and setView
 * renders the text as HTML and loads the image with ImageLoader. getItem returns the entry itself,
 * and GameListGridView_Adapter reads the game id from it on click.
 */
package com.cyvedor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvedor.control.ViewHolder;
import com.cyvedor.entity.GameGridView_Entity;
import com.cyvedor.entity.Gmae_Header_Entity;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameGridView_Adapter extends BaseAdapter {
	
	private Context ct;
	private LayoutInflater mInflater;
	private List<GameGridView_Entity> datalist=new ArrayList<GameGridView_Entity>();

	public GameGridView_Adapter(Context ctx,Gmae_Header_Entity entiy) {
		this.ct=ctx;
		mInflater=LayoutInflater.from(ct);
		// Parsing happens during construction, so the grid's entries exist before it is first
		// drawn.
		getJsonData(entiy.getGameBody());
	   
	}
	/**
	 * content is not read; the list stays empty until setData is called.
	 */
	public GameGridView_Adapter(Context ctx,String content) {
		this.ct=ctx;
		mInflater=LayoutInflater.from(ct);
		
	}
   
	//把json数据保存到数据集里
	private void getJsonData(String jsonStr)
	{
		
		// A JSONException stops parsing at the faulty element: objects before it are already
		// added, later ones are dropped, and the error is only printed. Each object needs all five
		// keys, because getString throws when one is missing. Example: in a three-object array
		// whose second object lacks clickCount, only the first tile is added.
		try {
			
			JSONArray jsonarray = new JSONArray(jsonStr);
			for(int j=0;j<jsonarray.length();j++)
			{
				GameGridView_Entity tmpgridview=new GameGridView_Entity();
				JSONObject json = jsonarray.getJSONObject(j);
				tmpgridview.setGametitle(json.getString("gametitle"));
				tmpgridview.setGameid(json.getString("gameid"));
				tmpgridview.setGameImg(json.getString("gameImg"));
				tmpgridview.setGameSubtitle(json.getString("gameSubtitle"));
				tmpgridview.setClickCount(json.getString("clickCount"));
				setData(tmpgridview);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//把对象添加到数据集里
	public void setData(GameGridView_Entity gvEntity)
	{
			// Does not call notifyDataSetChanged, so an already bound grid shows the new entry
			// only after a refresh.
			datalist.add(gvEntity);
	}
	
	/**
	 * Appends every element after the existing entries, without a refresh.
	 */
	public void setData(List<GameGridView_Entity> idatalist)
	{
		
		for (GameGridView_Entity tmp:idatalist) {
			datalist.add(tmp);
		}
	}
	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		    // A recycled tile is reused only when it is a LinearLayout; otherwise gridview_item is
		    // inflated again.
		    if (convertView==null) {
		    	convertView=mInflater.inflate(R.layout.gridview_item, null);
			}else {
				if (!(convertView instanceof LinearLayout)) {
					convertView=mInflater.inflate(R.layout.gridview_item, null);
				}
			}
		    setView(convertView, datalist.get(position));
		return convertView;
	}
	
	
	private void setView(View convertView,GameGridView_Entity gridEntity)
	{
		  TextView gametitle= (TextView) ViewHolder.get(convertView, R.id.game_title);
		  TextView game_desc=(TextView) ViewHolder.get(convertView, R.id.game_desc); 
		  ImageView gameimg=(ImageView) ViewHolder.get(convertView, R.id.gv_game_icon);
		  gametitle.setText(Html.fromHtml(gridEntity.getGametitle()));
		  game_desc.setText(Html.fromHtml(gridEntity.getGameSubtitle()));
		  // The image URL is loaded with the shared ImageUtil display options.
		  ImageLoader.getInstance().displayImage(gridEntity.getGameImg(), gameimg, ImageUtil.getOptions());
	}
	
	
	
}
