/*
 * Lists favourite games, each row showing an icon, a title and a subtitle. Both SetData overloads
 * append to the held list, either every entry of a list or a single entry, and refresh the view at
 * once; nothing is ever removed. getView reuses a recycled LinearLayout row or inflates
 * game_favorite_item. setView then loads the icon through the ImageLoader singleton and renders
 * the title and subtitle as HTML.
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
import com.cyvedor.entity.Favorite_Entity;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteList_Adapter extends BaseAdapter {
	private Context ct;
	private LayoutInflater mLayoutInflater;
	private List<Favorite_Entity> gameEntity;

	public FavoriteList_Adapter(Context ct) {
		this.ct=ct;
		mLayoutInflater=LayoutInflater.from(ct);
		gameEntity=new ArrayList<Favorite_Entity>();
	}
	
	/**
	 * Appends after the existing items instead of replacing them, so passing the same list twice
	 * shows each favourite twice.
	 */
	public void SetData(List<Favorite_Entity> igameEntity)
	{
		if (gameEntity==null) {
			gameEntity=new ArrayList<Favorite_Entity>();
		}
		for (Favorite_Entity tmpEntity:igameEntity) {
			gameEntity.add(tmpEntity);
		}
		this.notifyDataSetChanged();
	}
	
	public void SetData(Favorite_Entity gameentity)
	{
		if (gameEntity==null) {
			gameEntity=new ArrayList<Favorite_Entity>();
		}
		gameEntity.add(gameentity);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// An empty list reports zero rows.
		if (gameEntity.size()!=0&&gameEntity!=null) {
			return gameEntity.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (gameEntity.size()!=0&&gameEntity!=null) {
			return gameEntity.get(position);
		}else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		    // A recycled row is reused only when it is a LinearLayout; otherwise
		    // game_favorite_item is inflated again with no parent.
		    if (convertView==null) {
		    	convertView=mLayoutInflater.inflate(R.layout.game_favorite_item, null);
			}else {
				if (!(convertView instanceof LinearLayout)) {
					convertView=mLayoutInflater.inflate(R.layout.game_favorite_item, null);
				}
			}
		    setView(convertView, gameEntity.get(position));
		return convertView;
	}
	
	private void setView(View view,Favorite_Entity entity)
	{
		ImageView game_icon=(ImageView) ViewHolder.get(view, R.id.game_icon);
		TextView game_title=(TextView) ViewHolder.get(view, R.id.game_title);
		TextView game_subtitle=(TextView) ViewHolder.get(view,R.id.game_subtitle);
		ImageLoader.getInstance().displayImage(entity.getGame_icon(), game_icon, ImageUtil.getOptions());
		// Html.fromHtml turns any tags in the name and the subtitle into formatting instead of
		// showing them as raw text.
		game_title.setText(Html.fromHtml(entity.getGame_name()));
		game_subtitle.setText(Html.fromHtml(entity.getGame_subtitle()));
		
	}
}
