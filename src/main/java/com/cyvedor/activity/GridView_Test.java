/*
 * An activity that only runs the base setup and sets no layout of its own.
 */
package com.cyvedor.activity;

import android.os.Bundle;

import com.cyvedor.base.BaseActivity;

public class GridView_Test extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
