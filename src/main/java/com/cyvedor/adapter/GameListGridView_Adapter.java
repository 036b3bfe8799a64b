/*
 * Builds a vertical list of game sections; each row holds a title, a coloured block and an
 * embedded grid. setData(List) replaces both the header list and a parallel list of
 * GameGridView_Adapter instances, one built from each header so that positions line up, and then
 * refreshes. getView binds the row at a position to the header and grid adapter at that same
 * index. It also installs a click listener that opens GameInfoActivity with the tapped tile's game
 * id.
 */
package com.cyvedor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.entity.GameGridView_Entity;
import com.cyvedor.entity.Gmae_Header_Entity;
import com.cyvedor.view.GridViewWithHeaderAndFooter;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

public class GameListGridView_Adapter extends BaseAdapter {
	
	private Context ct;
	private LayoutInflater mInflater;
	/**
	 * Must stay the same length as body_entity: getCount counts this list, while getView reads
	 * body_entity at the same index.
	 */
	private List<GameGridView_Adapter> data_adapter=new ArrayList<GameGridView_Adapter>();
	private List<Gmae_Header_Entity> body_entity=new ArrayList<Gmae_Header_Entity>();

	public GameListGridView_Adapter(Context ctx) {
		this.ct=ctx;
		mInflater=LayoutInflater.from(ct);
	}
	
	//把对象添加到数据集里
	public void setData(List<Gmae_Header_Entity> arrayData)
	{
		    // Both lists are cleared first, so a new call replaces the earlier sections instead of
		    // adding to them.
		    body_entity.clear();
		    data_adapter.clear();
		    for (Gmae_Header_Entity tmp:arrayData) {
		    	body_entity.add(tmp);
		    	// Each section's grid adapter parses that header's JSON body as it is constructed.
		    	setData(new GameGridView_Adapter(ct,tmp));
			}
			notifyDataSetChanged();
	}
	//把对象添加到数据集里
	public void setData(GameGridView_Adapter adapter)
	{
			// setData(List) calls this right after adding the matching header, which keeps the two
			// lists the same length.
			data_adapter.add(adapter);
	}

	@Override
	public int getCount() {
		return data_adapter.size();
	}

	@Override
	public Object getItem(int position) {
		return data_adapter.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		    if (convertView==null) {
		    	convertView=mInflater.inflate(R.layout.gridview_layout, null);
			}else {
				// A recycled row is reused only when it is a GridViewWithHeaderAndFooter;
				// otherwise gridview_layout is inflated again.
				if (!(convertView instanceof GridViewWithHeaderAndFooter)) {
					convertView=mInflater.inflate(R.layout.gridview_layout, null);
				}
			}
		    TextView gametitle=	(TextView)convertView.findViewById(R.id.gv_gametitle);
		    gametitle.setText(body_entity.get(position).getTitle());
		    
			View game_iconbg=	convertView.findViewById(R.id.game_iconbg);
			// Color.parseColor accepts #RRGGBB, #AARRGGBB or a few colour names; any other
			// bg_color throws IllegalArgumentException.
			game_iconbg.setBackgroundColor(Color.parseColor(body_entity.get(position).getBg_color()));
			
			GridViewWithHeaderAndFooter gridview=(GridViewWithHeaderAndFooter) convertView.findViewById(R.id.game_gridview);
			gridview.setAdapter(data_adapter.get(position));
			// A new listener is set on every bind and replaces the one from the row's previous
			// position.
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int gvposition, long id) {
					Intent intent=new Intent(ct, GameInfoActivity.class);
					// The final position picks the section bound to this row and gvposition picks
					// the tile. Example: tapping the third tile of the second section sends the
					// gameid of data_adapter.get(1).getItem(2).
					intent.putExtra("gameid", ((GameGridView_Entity)data_adapter.get(position).getItem(gvposition)).getGameid());
					ct.startActivity(intent);
				}
			});
		return convertView;
	}
	
}
