/*
 * Holds one grid cell's title, id, image, subtitle and click count as strings. clickCount can be
 * set but has no getter in this class.
 */
package com.cyvedor.entity;

/**
 * One game cell of a grid.
 */
public class GameGridView_Entity {
	private String gametitle;
	private String gameid;
	private String gameImg;
	private String gameSubtitle;
	private String clickCount;

	public String getGametitle() {
		return gametitle;
	}
	public void setGametitle(String gametitle) {
		this.gametitle = gametitle;
	}
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public String getGameImg() {
		return gameImg;
	}
	public void setGameImg(String gameImg) {
		this.gameImg = gameImg;
	}
	public String getGameSubtitle() {
		return gameSubtitle;
	}
	public void setGameSubtitle(String gameSubtitle) {
		this.gameSubtitle = gameSubtitle;
	}
	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}

}
