/*
 * Declares cache storage for channel items. List and view queries take SQL with parameters and
 * return rows as string maps, update and delete take where clauses and report success as booleans,
 * and a feed table can be cleared.
 */
package com.cyvedor.control;

import android.content.ContentValues;

import com.cyvedor.entity.ChannelItem_Entity;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {

	List<Map<String, String>> listCache(String sql, String[] params);

	boolean updateCache(ContentValues values, String whereClause,
			String[] whereArgs);

	boolean deleteCache(String whereClause, String[] whereArgs);

	boolean addCache(ChannelItem_Entity cache);

	Map<String, String> viewCache(String sql, String[] params);

	void clearFeedTable();
}
