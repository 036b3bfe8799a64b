package com.cyvedor.entity;

/**
 * One home section: title, background colour and its games as a JSON array string.
 */
public class Gmae_Header_Entity {
	private String title;
	private String bg_color;
	private String gameBody;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBg_color() {
		return bg_color;
	}
	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}
	public String getGameBody() {
		return gameBody;
	}
	public void setGameBody(String gameBody) {
		this.gameBody = gameBody;
	}

}
