/*
 * Holds a shared static list of default user channels, and when built from an SQLHelper it creates
 * a ChannelDao from that helper's context.
 */
package com.cyvedor.control;

import android.database.SQLException;

import com.cyvedor.entity.ChannelItem_Entity;

import java.util.ArrayList;
import java.util.List;

//频道管理类
public class ChannelManage {
	public static List<ChannelItem_Entity> defaultUserChannels = new ArrayList<ChannelItem_Entity>();
	private ChannelDao channelDao;

	private ChannelManage(SQLHelper dbhelper) throws SQLException {
		if (channelDao == null) {
			channelDao = new ChannelDao(dbhelper.getContext());
		}
	}

}
