/*
 * Read-only holder of profile fields and the session token, all strings. With no setters or
 * constructor, values can only arrive by reflection. Flags such as vip and sex stay as text.
 */
package com.cyvedor.entity;

/**
 * The user returned by register and login, filled by Gson.
 */
public class UserBaseInfo_Entity {
	private String userid;
	private String username;
	private String mobile;
	private String sex;
	private String birthday;
	private String pic;
	private String token;
	private String vip;
	private String address;
	private String city;
	private String qianmin;

	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public String getMobile() {
		return mobile;
	}
	public String getSex() {
		return sex;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getPic() {
		return pic;
	}
	public String getToken() {
		return token;
	}
	public String getVip() {
		return vip;
	}
	public String getAddress() {
		return address;
	}
	public String getCity() {
		return city;
	}
	public String getQianmin() {
		return qianmin;
	}

}
