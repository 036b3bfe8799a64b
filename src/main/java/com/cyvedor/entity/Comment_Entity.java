/*
 * Holds one comment as strings. userid and comment_id have setters only, while the name, icon,
 * text and post time can also be read back.
 */
package com.cyvedor.entity;

/**
 * One game comment, all values kept as strings.
 */
public class Comment_Entity {
	private String userid;
	private String username;
	private String user_icon;
	private String comment;
	/**
	 * Kept as text, so the time is stored exactly as given, without date parsing or checking.
	 */
	private String post_time;
	private String comment_id;

	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUser_icon() {
		return user_icon;
	}
	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getPost_time() {
		return post_time;
	}
	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

}
