/*
 * Shows one progress row per game download, using the list returned by
 * DownLoadCacher.getCacheContent(). getView reuses or inflates a row, and setView fills in the
 * icon, the title, the progress bar, the downloaded and total sizes in megabytes, and the speed.
 * reLoad empties the held list and fetches the cache content again. It does not call
 * notifyDataSetChanged, so a bound list view shows the new rows only after the adapter is
 * notified.
 */
package com.cyvedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvedor.control.DownLoadCacher;
import com.cyvedor.control.ViewHolder;
import com.cyvedor.entity.DownLoad_Entity;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.vr_game.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class DownLoad_Adapter extends BaseAdapter {
	private Context ct;
	private LayoutInflater mLayoutInflater;
	private List<DownLoad_Entity> gameloadEntity;
	/**
	 * Locale-aware formatter limited to two decimals and rounding away from zero, so 1.231 is
	 * shown as 1.24.
	 */
	private NumberFormat nf=NumberFormat.getNumberInstance();
	
	public DownLoad_Adapter(Context ct) {
		this.ct=ct;
		nf.setMaximumFractionDigits(2);
		nf.setRoundingMode(RoundingMode.UP);
		mLayoutInflater=LayoutInflater.from(ct);
		gameloadEntity=DownLoadCacher.getCacheContent();
	}
	
	public  void reLoad()
	{
		// The list held so far is cleared before the cache content is requested again.
		if (gameloadEntity!=null) {
			gameloadEntity.clear();
		}
		gameloadEntity=DownLoadCacher.getCacheContent();
	}
	
	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so getView is never asked for a row.
		if (gameloadEntity!=null&&gameloadEntity.size()!=0) {
			return gameloadEntity.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (gameloadEntity!=null&&gameloadEntity.size()!=0) {
			return gameloadEntity.get(position);
		}else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		    // A recycled row is reused only when it is a LinearLayout; any other view gets a fresh
		    // download_progress_item inflated with no parent.
		    if (convertView==null) {
		    	convertView=mLayoutInflater.inflate(R.layout.download_progress_item, null);
			}else {
				if (!(convertView instanceof LinearLayout)) {
					convertView=mLayoutInflater.inflate(R.layout.download_progress_item, null);
				}
			}
		    setView(convertView, gameloadEntity.get(position));
		return convertView;
	}
	
	private void setView(View view,DownLoad_Entity entity)
	{
		
		ImageView game_icon=(ImageView) ViewHolder.get(view, R.id.game_icon);
		TextView game_title=(TextView) ViewHolder.get(view, R.id.game_title);
		ProgressBar game_load_progress=(ProgressBar) ViewHolder.get(view,R.id.game_load_progress);
		TextView total_loadsize= (TextView) ViewHolder.get(view,R.id.total_loadsize);
		TextView total_filesize= (TextView) ViewHolder.get(view,R.id.total_filesize);
		TextView now_speeder=(TextView) ViewHolder.get(view, R.id.now_speeder);
		
		ImageLoader.getInstance().displayImage(entity.getImgUrl(), game_icon, ImageUtil.getOptions());
		game_title.setText(entity.getGameName());
		game_load_progress.setProgress(entity.getProgress());
		
		
		// Sizes are divided by 1024*1024 to get megabytes. Example: 5767168 gives 5.5, shown as
		// "5.5MB".
		double tmpLoadSize=(entity.getDownloadsize())/(1024.0*1024.0);
		double tmpFileSize=(entity.getFilesize())/(1024.0*1024.0);
		double speedernum=entity.getSpeeder();
		total_loadsize.setText(nf.format(tmpLoadSize)+"MB");
		total_filesize.setText(nf.format(tmpFileSize)+"MB");
		// The speed goes through the same formatter but gets no unit suffix.
		now_speeder.setText(nf.format(speedernum)+"");
		// Each bind prints the raw speed and downloaded size to standard output.
		System.out.println("适配器里的数据："+entity.getSpeeder());
		System.out.println("适配器里的已下载数据："+entity.getDownloadsize());
	}

}
