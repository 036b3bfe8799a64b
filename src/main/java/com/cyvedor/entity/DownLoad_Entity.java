/*
 * Serializable record of one game download: its source and image URLs, name, byte counts, speed,
 * progress, and stop and over flags. Every field has a plain getter and setter with no validation,
 * so keeping progress, downloadsize and filesize consistent is up to the caller. The stop and over
 * flags start false, progress starts at 0, and these three fields are package-private.
 */
package com.cyvedor.entity;

import java.io.Serializable;

public class DownLoad_Entity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 284636021329821624L;

	private String gamedownUrl;
	private String imgUrl;
	private String gameName;
	private long downloadsize;
	private long filesize;
	private float speeder;
	//download is over
	boolean isOver = false;
	//download is stop
	boolean isStop = false;
	// progress
	int progress = 0;

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	public boolean isOver() {
		return isOver;
	}

	public void setOver(boolean isOver) {
		this.isOver = isOver;
	}

	public String getGamedownUrl() {
		return gamedownUrl;
	}

	public void setGamedownUrl(String gamedownUrl) {
		this.gamedownUrl = gamedownUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public long getDownloadsize() {
		return downloadsize;
	}

	public void setDownloadsize(long downloadsize) {
		this.downloadsize = downloadsize;
	}

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	public float getSpeeder() {
		return speeder;
	}

	public void setSpeeder(float speeder) {
		this.speeder = speeder;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

}
