package com.cyvedor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvedor.vr_game.R;

/**
 * 输入框: 左边可显示文字(lefeText), 输入框左边可设图标
 */
public class NormalEditText extends LinearLayout {

	private EditText etNormal;
	private TextView tvLeft;

	public NormalEditText(Context context) {
		this(context, null);
	}

	public NormalEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.edittext_normal, this);
		etNormal = (EditText) findViewById(R.id.et_normal);
		tvLeft = (TextView) findViewById(R.id.tv_left);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalEditText);
		etNormal.setHint(a.getString(R.styleable.NormalEditText_android_hint));
		if (a.getBoolean(R.styleable.NormalEditText_isShowLeftText, false)) {
			tvLeft.setVisibility(View.VISIBLE);
			tvLeft.setText(a.getString(R.styleable.NormalEditText_lefeText));
			tvLeft.setTextColor(a.getColor(R.styleable.NormalEditText_lefeTextColor, tvLeft.getCurrentTextColor()));
		}
		a.recycle();
	}

	public void setInputType(int type) {
		etNormal.setInputType(type);
	}

	/**
	 * false 时不能长按(复制粘贴)
	 */
	public void setLongClick(boolean longClick) {
		etNormal.setLongClickable(longClick);
	}

	public void setLeftIocn(int resId) {
		etNormal.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	public String getEditStr() {
		return etNormal.getText().toString();
	}

	public void setTextString(String text) {
		etNormal.setText(text);
	}

	public void setInitText(String text) {
		etNormal.setText(text);
	}

	public void setFoucs() {
		etNormal.requestFocus();
	}
}
