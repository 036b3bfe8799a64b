/*
 * Bottom popup with year, month and day wheels backed by NumberAdapter ranges. The constructor
 * sets the wheels from the given date. It then rebuilds the day wheel through initDay whenever the
 * year or month wheel changes, so the day count fits the month. getText reads the wheel positions
 * back into yyyy-MM-dd, and setSubmitClick lets the caller react to the confirm text.
 */
package com.cyvedor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvedor.adapter.WheelAdapter;
import com.cyvedor.interfaces.OnWheelChangedListener;
import com.cyvedor.vr_game.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期选择: 年、月、日三个滚轮, 以传入的日期(yyyy-MM-dd)为初值, 无效时取今天
 */
public class DatePickerDialog extends PopupWindow {
	/**
	 * First selectable year; the year wheel index and getText both count from it.
	 */
	private static final int START_YEAR = 1950;
	private View mMenuView;
	private TextView txt_submit;
	private WheelView year, month, day;

	@SuppressLint("InflateParams")
	public DatePickerDialog(Activity context, String date) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
		txt_submit = (TextView) mMenuView.findViewById(R.id.txt_submit);
		year = (WheelView) mMenuView.findViewById(R.id.year);
		month = (WheelView) mMenuView.findViewById(R.id.month);
		day = (WheelView) mMenuView.findViewById(R.id.day);

		Calendar c = Calendar.getInstance();
		// The year range ends at the current year, read before c is replaced by the parsed date.
		int nowYear = c.get(Calendar.YEAR);
		try {
			// On success c holds the parsed date; on ParseException it keeps today.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		} catch (ParseException e) {
			// 没有生日时从今天开始选
		}
		// Items run from 1950 to this year, so index 0 is 1950.
		year.setAdapter(new NumberAdapter(START_YEAR, nowYear, "%d年"));
		month.setAdapter(new NumberAdapter(1, 12, "%02d月"));
		// The year becomes an offset: 1990 gives item 40.
		year.setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
		// Calendar.MONTH is zero-based, matching index 0 for month 1.
		month.setCurrentItem(c.get(Calendar.MONTH));
		// Must run after the year and month are set, because initDay reads their current items.
		initDay();
		// Day 1 is index 0.
		day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);

		// 年或月变了, 日的个数跟着变
		OnWheelChangedListener changedListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				initDay();
			}
		};
		year.addChangingListener(changedListener);
		month.addChangingListener(changedListener);

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void initDay() {
		Calendar c = Calendar.getInstance();
		// clear drops the time fields, and setting day 1 keeps the date from rolling into the next
		// month. getActualMaximum then gives that month's length: February 2000 gives 29 and
		// February 2001 gives 28.
		c.clear();
		c.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
		day.setAdapter(new NumberAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d日"));
	}

	public void setSubmitClick(View.OnClickListener listener) {
		txt_submit.setOnClickListener(listener);
	}

	/**
	 * 选中的日期, yyyy-MM-dd
	 */
	public String getText() {
		// Maps indexes back to values: items 40, 0 and 14 give 1990-01-15.
		return String.format(Locale.CHINA, "%d-%02d-%02d", START_YEAR + year.getCurrentItem(),
				month.getCurrentItem() + 1, day.getCurrentItem() + 1);
	}

	/**
	 * Wheel items from min to max inclusive, each shown with the format pattern.
	 */
	private static class NumberAdapter implements WheelAdapter {
		private int min, max;
		private String format;

		NumberAdapter(int min, int max, String format) {
			this.min = min;
			this.max = max;
			this.format = format;
		}

		@Override
		public int getItemsCount() {
			// Inclusive count: 1 to 12 gives 12.
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			return String.format(Locale.CHINA, format, min + index);
		}

		@Override
		public int getMaximumLength() {
			// Takes the width from the last item. With the four-digit year and zero-padded formats
			// used here, every item has the same length.
			return getItem(getItemsCount() - 1).length();
		}
	}
}
