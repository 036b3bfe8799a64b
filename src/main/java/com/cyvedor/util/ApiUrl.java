/*
 * Holds the full request URLs for the server pages, each built by appending a page name to
 * Config.APIURL. The values are computed once, when ApiUrl is first loaded, so later changes to
 * Config.APIURL do not reach them. No separator is inserted, so the base must end with a slash.
 */
package com.cyvedor.util;

public class ApiUrl {
	/**
	 * Reading any constant here first loads Config. Config's APIURL comes from the cyvedor.apiurl
	 * system property when it is set, and from its built-in default otherwise.
	 */
	public static final String BANNER_URL = Config.APIURL + "banner.asp";
	public static final String USERREG_URL = Config.APIURL + "user_Reg.asp";
	public static final String GAMECHANNEL = Config.APIURL + "game_channel.asp";
	public static final String GAMEBASELIST = Config.APIURL + "game_item.asp";
	public static final String GAMEMAININFO = Config.APIURL
			+ "game_main_grid_item.asp";
	public static final String GAMEINFO = Config.APIURL + "game_info.asp";
	public static final String MY_ABOUT_APP = Config.APIURL + "about.asp";
	public static final String MY_DEVICE_LIST = Config.APIURL + "my_device.asp";
	public static final String MY_FAVORITE_LIST = Config.APIURL
			+ "my_favorite.asp";
	public static final String MY_ABOUT_LIST = Config.APIURL + "my_about.asp";
	public static final String USER_LOGIN = Config.APIURL + "user_login.asp";
	public static final String POST_GAME_COMMENT = Config.APIURL
			+ "post_coment.asp";
	public static final String GAME_SEARCH = Config.APIURL + "game_search.asp";
	public static final String GAME_TASTE_SEARCH = Config.APIURL
			+ "taste_search.asp";
	// 保存个人资料
	public static final String SAVE_USERNAME = Config.APIURL
			+ "save_username.asp";
	public static final String SAVE_QIANMIN = Config.APIURL
			+ "save_qianmin.asp";
	public static final String SAVE_USERSEX = Config.APIURL + "save_sex.asp";
	public static final String SAVE_USERBIRTHDAY = Config.APIURL
			+ "save_birthday.asp";
	public static final String USER_PIC = Config.APIURL + "save_faceico.asp";
	public static final String USER_FEEDBACK = Config.APIURL + "feedback.asp";
	public static final String SAVE_SELECT_DEVICE = Config.APIURL
			+ "save_device.asp";
	public static final String ADGAME_ITEMACTIVITY = Config.APIURL
			+ "ad_gameitem_activity.asp";

}
