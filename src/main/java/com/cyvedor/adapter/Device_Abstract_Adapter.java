/*
 * Base list adapter that recycles rows. getView inflates getItemViewId only when no recycled view
 * is passed, gets a holder from createViewHolder and stores it in the view tag. On reuse it takes
 * the holder back from the tag, and fillView fills the row every time.
 */
package com.cyvedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类: 子类给出行布局(getItemViewId), 建立行的ViewHolder(createViewHolder), 填充行(fillView)
 */
public abstract class Device_Abstract_Adapter extends BaseAdapter {
	private LayoutInflater mInflater;

	public Device_Abstract_Adapter(Context ctx) {
		mInflater = LayoutInflater.from(ctx);
	}

	@Override
	public Object getItem(int position) {
		// Always null here, so fillView receives a null item unless a subclass overrides this.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the row's layout params without
			// adding it to the list yet.
			convertView = mInflater.inflate(getItemViewId(), parent, false);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		fillView(convertView, getItem(position), holder, position);
		return convertView;
	}

	protected abstract int getItemViewId();

	protected abstract ViewHolder createViewHolder(View root);

	protected abstract void fillView(View root, Object item, ViewHolder holder,
			int position);

	/**
	 * Empty marker type; subclasses extend it with the child views of their row.
	 */
	protected static class ViewHolder {
	}
}
