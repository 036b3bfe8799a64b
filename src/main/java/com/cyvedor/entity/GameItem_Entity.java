/*
 * Holds one game's listing data as nine strings: icon, name, download count, file size, subtitle,
 * download URL, id, class and tag. It can be filled all at once by the nine-argument constructor,
 * or created empty by the no-argument one and filled through the setters. Nothing is validated, so
 * any field that is never set stays null.
 */
package com.cyvedor.entity;

import java.io.Serializable;

/**
 * Game record in which counts and file size are held as strings, so any numeric parsing is up to
 * the caller. Fields are package-private and can be read directly within com.cyvedor.entity.
 */
public class GameItem_Entity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = -4880250911023579818L;
	// 游戏图标
	String gameIcon;
	// 游戏名称
	String gameName;
	// 总下载量
	String gameDowncount;
	// 文件大小
	String gameFilesize;
	// 游戏简介
	String gameSubtitle;
	// 游戏下载地址
	String gameDownurl;
	// 游戏Id
	String gameId;
	// 游戏类别
	String gameClass;
	// 游戏标签
	String gameTag;
	
	/**
	 * Arguments are assigned in declaration order, so callers must pass icon, name, download
	 * count, file size, subtitle, URL, id, class and tag in that sequence. Swapping two adjacent
	 * strings still compiles.
	 */
	public GameItem_Entity(String gameIcon, String gameName,
			String gameDowncount, String gameFilesize, String gameSubtitle,
			String gameDownurl, String gameId, String gameClass, String gameTag) {
		super();
		this.gameIcon = gameIcon;
		this.gameName = gameName;
		this.gameDowncount = gameDowncount;
		this.gameFilesize = gameFilesize;
		this.gameSubtitle = gameSubtitle;
		this.gameDownurl = gameDownurl;
		this.gameId = gameId;
		this.gameClass = gameClass;
		this.gameTag = gameTag;
	}
	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public GameItem_Entity(){
		
	}
	public String getGameIcon() {
		return gameIcon;
	}
	public void setGameIcon(String gameIcon) {
		this.gameIcon = gameIcon;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getGameDowncount() {
		return gameDowncount;
	}
	public void setGameDowncount(String gameDowncount) {
		this.gameDowncount = gameDowncount;
	}
	public String getGameFilesize() {
		return gameFilesize;
	}
	public void setGameFilesize(String gameFilesize) {
		this.gameFilesize = gameFilesize;
	}
	public String getGameSubtitle() {
		return gameSubtitle;
	}
	public void setGameSubtitle(String gameSubtitle) {
		this.gameSubtitle = gameSubtitle;
	}
	public String getGameDownurl() {
		return gameDownurl;
	}
	public void setGameDownurl(String gameDownurl) {
		this.gameDownurl = gameDownurl;
	}
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getGameClass() {
		return gameClass;
	}
	public void setGameClass(String gameClass) {
		this.gameClass = gameClass;
	}
	public String getGameTag() {
		return gameTag;
	}
	public void setGameTag(String gameTag) {
		this.gameTag = gameTag;
	}
	
	
}
