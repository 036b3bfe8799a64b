/*
 * Feeds a list of search results. Callers empty it with clear and extend it through the SetData
 * overloads, and each of these calls notifyDataSetChanged so the attached list redraws at once.
 * getView binds each entity into an inflated search_game_list_item row showing the icon, title, up
 * to two styled tags, size, download count and subtitle. No click handling is set on these rows.
 */
package com.cyvedor.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.cyvedor.entity.GameItem_Entity;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

public class SearchGameList_Adapter extends BaseAdapter {
	private Context ct;
	private LayoutInflater mLayoutInflater;
	private List<GameItem_Entity> gameEntity;

	public SearchGameList_Adapter(Context ct) {
		this.ct = ct;
		mLayoutInflater = LayoutInflater.from(ct);
		gameEntity = new ArrayList<GameItem_Entity>();
	}

	/**
	 * Appends the list after the existing rows and then notifies once, so earlier rows stay in
	 * place; a null list throws at the for-each.
	 */
	public void SetData(List<GameItem_Entity> igameEntity) {
		if (gameEntity == null) {
			gameEntity = new ArrayList<GameItem_Entity>();
		}
		for (GameItem_Entity tmpEntity : igameEntity) {
			gameEntity.add(tmpEntity);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Empties the rows and notifies so the list redraws empty; getCount then returns 0 until
	 * SetData adds more.
	 */
	public void clear() {
		if (gameEntity != null)
			gameEntity.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Appends a single entity and notifies, so adding many items this way sends one change
	 * notification per item.
	 */
	public void SetData(GameItem_Entity gameentity) {
		if (gameEntity == null) {
			gameEntity = new ArrayList<GameItem_Entity>();
		}
		gameEntity.add(gameentity);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gameEntity.size() != 0 && gameEntity != null ? gameEntity.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return gameEntity.size() != 0 && gameEntity != null ? gameEntity
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row identity must come from the position or the entity.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a recycled LinearLayout is reused; a null or any other view is replaced by a
		// freshly inflated search row, inflated without a parent.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.search_game_list_item, null);
		} else if (!(convertView instanceof LinearLayout)) {
			convertView = mLayoutInflater.inflate(
					R.layout.search_game_list_item, null);
		}
		// Every field is rebound on each call because a recycled row still holds the previous
		// result's values.
		setView(convertView, gameEntity.get(position));
		return convertView;
	}

	private void setView(View view, GameItem_Entity entity) {
		ImageView game_icon = ViewHolder.get(view, R.id.game_icon);
		TextView game_title = ViewHolder.get(view, R.id.game_title);
		TextView game_tag1 = ViewHolder.get(view, R.id.game_tag1);
		TextView game_tag2 = ViewHolder.get(view, R.id.game_tag2);
		TextView game_filesize = ViewHolder.get(view, R.id.game_filesize);
		TextView game_downcount = ViewHolder.get(view, R.id.game_downcount);
		TextView game_subtitle = ViewHolder.get(view, R.id.game_subtitle);

		// The icon is fetched by URL through the shared ImageLoader, using the display options
		// from ImageUtil.
		ImageLoader.getInstance().displayImage(entity.getGameIcon(), game_icon,
				ImageUtil.getOptions());

		// Both tags are hidden first so that a recycled row does not keep tags the current game
		// lacks.
		game_tag1.setVisibility(View.GONE);
		game_tag2.setVisibility(View.GONE);

		game_title.setText(Html.fromHtml(entity.getGameName()));
		// tags come as "name,style|name,style"; only the first two are shown; "" means no tags
		String[] tag = entity.getGameTag().isEmpty() ? new String[0] : entity.getGameTag().split("\\|");
		// Example: "New,green" shows only tag1 "New" in green with the green border background,
		// and tag2 stays hidden. Each entry must contain a comma, because index 1 of its split is
		// read.
		for (int t = 0; t < tag.length; t++) {
			if (t == 0) {
				game_tag1.setVisibility(View.VISIBLE);
				String tag1_name = tag[0].split(",")[0];
				String tag1_style = tag[0].split(",")[1];
				game_tag1.setText(tag1_name);
				// A style outside the five listed sets neither text color nor background, so the
				// view keeps those from its last binding.
				if (tag1_style.equals("blue")) {
					game_tag1.setTextColor(Color.BLUE);
					game_tag1.setBackgroundResource(R.drawable.text_biankuan_blue);
				} else if (tag1_style.equals("red")) {
					game_tag1.setTextColor(Color.RED);
					game_tag1.setBackgroundResource(R.drawable.text_biankuan_red);
				} else if (tag1_style.equals("zs")) {
					game_tag1.setTextColor(Color.MAGENTA);
					game_tag1.setBackgroundResource(R.drawable.text_biankuan_zs);
				} else if (tag1_style.equals("yellow")) {
					game_tag1.setTextColor(Color.parseColor("#fe7e00"));
					game_tag1
							.setBackgroundResource(R.drawable.text_biankuan_yellow);
				} else if (tag1_style.equals("green")) {
					game_tag1.setTextColor(Color.GREEN);
					game_tag1
							.setBackgroundResource(R.drawable.text_biankuan_green);
				}
			} else if (t == 1) {
				game_tag2.setVisibility(View.VISIBLE);
				String tag2_name = tag[1].split(",")[0];
				String tag2_style = tag[1].split(",")[1];
				game_tag2.setText(tag2_name);
				if (tag2_style.equals("blue")) {
					game_tag2.setTextColor(Color.BLUE);
					game_tag2.setBackgroundResource(R.drawable.text_biankuan_blue);
				} else if (tag2_style.equals("red")) {
					game_tag2.setTextColor(Color.RED);
					game_tag2.setBackgroundResource(R.drawable.text_biankuan_red);
				} else if (tag2_style.equals("zs")) {
					game_tag2.setTextColor(Color.MAGENTA);
					game_tag2.setBackgroundResource(R.drawable.text_biankuan_zs);
				} else if (tag2_style.equals("yellow")) {
					game_tag2.setTextColor(Color.parseColor("#fe7e00"));
					game_tag2
							.setBackgroundResource(R.drawable.text_biankuan_yellow);
				} else if (tag2_style.equals("green")) {
					game_tag2.setTextColor(Color.GREEN);
					game_tag2
							.setBackgroundResource(R.drawable.text_biankuan_green);
				}
			}
		}
		// These texts may carry HTML markup, which Html.fromHtml renders as styled text.
		game_filesize.setText(Html.fromHtml(entity.getGameFilesize()));
		game_downcount.setText(Html.fromHtml(entity.getGameDowncount()));
		game_subtitle.setText(Html.fromHtml(entity.getGameSubtitle()));
	}
}
