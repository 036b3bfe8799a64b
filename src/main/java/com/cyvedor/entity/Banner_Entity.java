/*
 * Mutable holder for one banner entry: an image URL, its description, an open type and a
 * parameter. All four are strings, none is checked, and each is null until set.
 */
package com.cyvedor.entity;

public class Banner_Entity {
	private String img_url;
	private String img_dec;
	private String open_type;
	private String param;
	
	
	
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getImg_dec() {
		return img_dec;
	}
	public void setImg_dec(String img_dec) {
		this.img_dec = img_dec;
	}
	public String getOpen_type() {
		return open_type;
	}
	public void setOpen_type(String open_type) {
		this.open_type = open_type;
	}
	public String getParam() {
		return param;
	}
	public void setParam(String param) {
		this.param = param;
	}
	
	
}
