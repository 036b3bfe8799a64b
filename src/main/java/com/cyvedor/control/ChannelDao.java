/*
 * Reads and writes the channel table in SQLHelper's database. listCache and viewCache run
 * caller-supplied SQL with bound parameters and turn rows into column-name-to-text maps via
 * rowToMap. addCache, updateCache and deleteCache report success from the insert result or the
 * affected-row count, and clearFeedTable empties the table.
 */
package com.cyvedor.control;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvedor.entity.ChannelItem_Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Channel rows in SQLHelper.TABLE_CHANNEL. Values always go to SQLite as parameters.
 */
public class ChannelDao implements ChannelDaoInface {
	private SQLHelper helper;

	public ChannelDao(Context context) {
		helper = new SQLHelper(context);
	}

	@Override
	public List<Map<String, String>> listCache(String sql, String[] params) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, params);
		try {
			while (cursor.moveToNext()) {
				list.add(rowToMap(cursor));
			}
		} finally {
			// Closing in finally releases the cursor even when reading a row throws.
			cursor.close();
		}
		return list;
	}

	@Override
	public boolean updateCache(ContentValues values, String whereClause,
			String[] whereArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// True only when at least one row changed; a where clause matching nothing gives false.
		return db.update(SQLHelper.TABLE_CHANNEL, values, whereClause, whereArgs) > 0;
	}

	@Override
	public boolean deleteCache(String whereClause, String[] whereArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		return db.delete(SQLHelper.TABLE_CHANNEL, whereClause, whereArgs) > 0;
	}

	@Override
	public boolean addCache(ChannelItem_Entity cache) {
		ContentValues values = new ContentValues();
		// Only these four columns are set; _id is assigned by SQLite, and id has no unique
		// constraint, so adding the same channel twice stores two rows.
		values.put(SQLHelper.ID, cache.getId());
		values.put(SQLHelper.NAME, cache.getName());
		values.put(SQLHelper.ORDERID, cache.getOrderId());
		values.put(SQLHelper.SELECTED, cache.getSelected());
		SQLiteDatabase db = helper.getWritableDatabase();
		// insert returns -1 on failure instead of throwing, so that value is the failure signal.
		return db.insert(SQLHelper.TABLE_CHANNEL, null, values) != -1;
	}

	/**
	 * The first row of the query, or an empty map when there is none.
	 */
	@Override
	public Map<String, String> viewCache(String sql, String[] params) {
		Map<String, String> map = new HashMap<String, String>();
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, params);
		try {
			// With no rows the map created above is returned empty rather than null.
			if (cursor.moveToFirst()) {
				map = rowToMap(cursor);
			}
		} finally {
			cursor.close();
		}
		return map;
	}

	@Override
	public void clearFeedTable() {
		SQLiteDatabase db = helper.getWritableDatabase();
		// A null where clause deletes every row of the table.
		db.delete(SQLHelper.TABLE_CHANNEL, null, null);
	}

	/**
	 * Every column is read with getString, so integers come back as text (orderId 3 becomes "3"),
	 * and SQL NULL becomes a null value.
	 */
	private Map<String, String> rowToMap(Cursor cursor) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			map.put(cursor.getColumnName(i), cursor.getString(i));
		}
		return map;
	}
}
