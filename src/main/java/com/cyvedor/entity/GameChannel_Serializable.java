/*
 * Serializable wrapper that lets a whole list of ChannelItem_Entity travel as one object. The list
 * is stored and returned as given and is null until set.
 */
package com.cyvedor.entity;

import java.io.Serializable;
import java.util.List;

public class GameChannel_Serializable implements Serializable {

	private static final long serialVersionUID = 7805898281275621782L;

	private List<ChannelItem_Entity> arryChannel;

	/**
	 * @return the arryChannel
	 */
	public List<ChannelItem_Entity> getArryChannel() {
		return arryChannel;
	}

	/**
	 * @param arryChannel
	 *            the arryChannel to set
	 */
	public void setArryChannel(List<ChannelItem_Entity> arryChannel) {
		this.arryChannel = arryChannel;
	}

}
