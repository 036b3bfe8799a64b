package com.cyvedor.entity;

import java.io.Serializable;

/**
 * One game channel from game_channel.asp; also a row of the channel table. Serializable because
 * the channel list is cached with CacheUtil.
 */
public class ChannelItem_Entity implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private int orderId;
	private int selected;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}

}
