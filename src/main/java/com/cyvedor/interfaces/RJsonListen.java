/*
 * Receives the parsed channel list, or null when parsing the response fails.
 */
package com.cyvedor.interfaces;

import com.cyvedor.entity.ChannelItem_Entity;

import java.util.List;

/**
 * 返回信息接口
 * 
 *
 */
public interface RJsonListen {
	public void response(List<ChannelItem_Entity> data);
}
