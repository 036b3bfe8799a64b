/*
 * Shows user comments on a game, each as a row with avatar, user name, post time and comment text.
 * The three SetData overloads all add to one list: a whole list at the end, one comment at the
 * end, or one comment at a given index. Each overload refreshes the view. setView looks up the
 * row's views with findViewById on every bind and renders the comment body from HTML.
 */
package com.cyvedor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvedor.entity.Comment_Entity;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.view.CircleImageView;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

public class GameComment_Adapter extends BaseAdapter {
	private Context ct;
	private LayoutInflater mLayoutInflater;
	private List<Comment_Entity> comment_Entity;

	public GameComment_Adapter(Context ct) {
		this.ct=ct;
		mLayoutInflater=LayoutInflater.from(ct);
		comment_Entity=new ArrayList<Comment_Entity>();
	}
	
	/**
	 * Appends every comment after the existing ones; nothing already held is removed.
	 */
	public void SetData(List<Comment_Entity> comments)
	{
		if (comment_Entity==null) {
			comment_Entity=new ArrayList<Comment_Entity>();
		}
		for (Comment_Entity tmpEntity:comments) {
			comment_Entity.add(tmpEntity);
		}
		this.notifyDataSetChanged();
	}
	
	public void SetData(Comment_Entity comment)
	{
		if (comment_Entity==null) {
			comment_Entity=new ArrayList<Comment_Entity>();
		}
		comment_Entity.add(comment);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Inserts at position and shifts later comments down, so position 0 puts a new comment on top.
	 * The index must lie within 0..size, or add throws IndexOutOfBoundsException.
	 */
	public void SetData(int position,Comment_Entity comment)
	{
		if (comment_Entity==null) {
			comment_Entity=new ArrayList<Comment_Entity>();
		}
		comment_Entity.add(position, comment);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// An empty list reports zero rows.
		if (comment_Entity.size()!=0&&comment_Entity!=null) {
			return comment_Entity.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (comment_Entity.size()!=0&&comment_Entity!=null) {
			return comment_Entity.get(position);
		}else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		    // A recycled row is reused only when it is a LinearLayout; otherwise comment_item is
		    // inflated again.
		    if (convertView==null) {
		    	convertView=mLayoutInflater.inflate(R.layout.comment_item, null);
			}else {
				if (!(convertView instanceof LinearLayout)) {
					convertView=mLayoutInflater.inflate(R.layout.comment_item, null);
				}
			}
		    setView(convertView, comment_Entity.get(position));
		return convertView;
	}
	
	private void setView(View view,Comment_Entity entity)
	{
		// No holder caching: each bind searches the row for all four views again.
		CircleImageView user_icon=(CircleImageView) view.findViewById(R.id.user_icon);
		TextView username=(TextView) view.findViewById(R.id.username);
		TextView post_time=(TextView)view.findViewById(R.id.post_time);
		TextView user_comment=(TextView) view.findViewById(R.id.user_comment);
		
		// The avatar URL is loaded into the circular image view with the shared display options
		// from ImageUtil.
		ImageLoader.getInstance().displayImage(entity.getUser_icon(), user_icon, ImageUtil.getOptions());
		username.setText(entity.getUsername());
		post_time.setText(entity.getPost_time());
		// Only the comment body goes through Html.fromHtml; the name and post time are shown as
		// plain strings.
		user_comment.setText(Html.fromHtml(entity.getComment()));
	}
}
