package com.cyvedor.entity;

/**
 * One game of the user's favourites / follows, filled by Gson.
 */
public class Favorite_Entity {
	private String gameid;
	private String game_icon;
	private String game_name;
	private String game_subtitle;

	public String getGameid() {
		return gameid;
	}
	public String getGame_icon() {
		return game_icon;
	}
	public String getGame_name() {
		return game_name;
	}
	public String getGame_subtitle() {
		return game_subtitle;
	}

}
