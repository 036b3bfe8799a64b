/*
 * Backs a single-choice list of devices. setData appends entries and adds false flags to a
 * parallel vector; setDefaultChecked or changeState then mark indexes true. fillView paints each
 * row's text with the selected or default background and colour, according to that row's flag.
 * lastPosition remembers the most recently marked index so that the next changeState can clear it.
 * The layout, the holder and the row filling are supplied as overrides of Device_Abstract_Adapter.
 */
package com.cyvedor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvedor.entity.RadioButton_Entity;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DeviceSelecter_Adapter extends Device_Abstract_Adapter

{
	private Context ct;
	private LayoutInflater mInflater;
	private List<RadioButton_Entity> datalist=new ArrayList<RadioButton_Entity>();
	/**
	 * -1 means nothing has been marked yet; changeState checks for it before clearing an earlier
	 * index.
	 */
	private int lastPosition=-1;
	/**
	 * Selection flags read by index in fillView with elementAt, so every shown position needs a
	 * flag here.
	 */
	private  Vector<Boolean> vector=new Vector<Boolean>();
	 
	public DeviceSelecter_Adapter(Context ctx) {
		super(ctx);
		this.ct=ctx;
		mInflater=LayoutInflater.from(ct);
	}
	public void setData(List<RadioButton_Entity> tmpdatalist)
	{
		// An empty input list adds neither entries nor flags.
		if (tmpdatalist.size()>0) {
			for (RadioButton_Entity tmp:tmpdatalist) {
					datalist.add(tmp);
			}
			// Flags start false, so no row looks selected until setDefaultChecked or changeState
			// runs.
			for (int i = 0; i < datalist.size(); i++) {
				vector.add(false);
			}
		}
	}

	//通过设备Id设置默认选中
	public void setDefaultChecked(String userDeviceid)
	{
		// A null or empty id changes nothing and skips the refresh. Earlier flags are not cleared
		// here. If several entries share the id, each is marked and lastPosition ends on the last
		// match.
		if (userDeviceid!=null&&userDeviceid.length()>0) {
			for (int i = 0; i < datalist.size(); i++) {
				if (userDeviceid.equals(datalist.get(i).getDevice_id())) {
					vector.setElementAt(true, i);
					lastPosition=i;
				}
			}
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return datalist.size();
	}
	@Override
	protected int getItemViewId() {
		return R.layout.device_radiobutton;
	}
	@Override
	protected ViewHolder createViewHolder(View root) {
		demodelHolder hold=new demodelHolder();
		hold.tv_demodel=(TextView) root.findViewById(R.id.tv_demodel);
		return hold;
	}
	@Override
	protected void fillView(View root, Object item, ViewHolder holder,
			int position) {
		demodelHolder hold=(demodelHolder) holder;
		hold.demodel=datalist.get(position);
		if (!"".equals(datalist.get(position).getDevice_name())) {
			hold.tv_demodel.setText(datalist.get(position).getDevice_name());
		} else {
			hold.tv_demodel.setText("");
		}
		// The flag alone decides between the selected drawable with blue text and the default
		// drawable with grey text.
		if (vector.elementAt(position)) {
			hold.tv_demodel.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.device_text_bg_selected));
			hold.tv_demodel.setTextColor(Color.parseColor("#3fa3f0"));
		}else
		{
			hold.tv_demodel.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.device_text_bg_default));
			hold.tv_demodel.setTextColor(Color.parseColor("#b4b4b4"));
		}
	}
	
	//改变选择状态
	public void changeState(int position)
   {
	    // Clearing the previous index first keeps a single choice in effect. Example: lastPosition
	    // is 2 and changeState(2) runs; flag 2 is set false, then flipped back to true, so
	    // re-tapping the chosen row keeps it chosen.
	    if(lastPosition!=-1)
	    vector.setElementAt(false, lastPosition);
	    vector.setElementAt(!vector.elementAt(position),position);
	    lastPosition = position;
        this.notifyDataSetChanged();
	    
   }
	 
	//获取device_id
	public String GetDeviceId(int position)
	{
		// An empty list yields "0" instead of an id; on a non-empty list, a position past the end
		// still throws from get.
		if (datalist!=null&& datalist.size()>0) {
			return datalist.get(position).getDevice_id();
		}else {
			return "0";
		}
	}
    /**
     * Keeps the row's TextView, found once in createViewHolder, and the entry last bound to it by
     * fillView.
     */
    private class demodelHolder extends ViewHolder
    {
    	private RadioButton_Entity demodel;
    	private TextView tv_demodel;
    }
	 
}
