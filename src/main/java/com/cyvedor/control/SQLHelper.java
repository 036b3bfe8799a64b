/*
 * Opens vr_game.db at schema version 1 and creates the channel table the first time the database
 * is created. Its column names are public constants that ChannelDao uses to build values.
 */
package com.cyvedor.control;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库: 频道表 channel
 */
public class SQLHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "vr_game.db";
	public static final int VERSION = 1;
	public static final String TABLE_CHANNEL = "channel";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String ORDERID = "orderId";
	public static final String SELECTED = "selected";

	private Context context;

	public SQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is a separate autoincrement key, so the channel id column can repeat.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ID
				+ " INTEGER, " + NAME + " TEXT, " + ORDERID + " INTEGER, "
				+ SELECTED + " INTEGER)");
	}

	/**
	 * Empty, so raising VERSION would keep the existing table and data unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
