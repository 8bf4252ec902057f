/*
 * Holds the session ID, user ID and nickname from a login callback on top of the empty UserVo
 * base. Each field has a plain getter and setter and starts as null.
 */
package com.renterio.entity.callback.login;

public class UserMiVo extends UserVo{
	/** 用户会话ID */
	private String sessionId;
	/** 用户ID */
	private String uId;
	/** 用户昵称 */
	private String nikeName;
	
	public String getNikeName() {
		return nikeName;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getuId() {
		return uId;
	}
	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setuId(String uId) {
		this.uId = uId;
	}

	
}
