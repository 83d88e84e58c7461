/*
 * Carries the status of a server reply as strings (a code, a description, a rank and a user id),
 * set and read through plain accessors.
 */
package com.calnevel.bean;

public class ScoreDataRespone {

	/**
	 * The code stays a string, and the score test compares it as text, such as "-10".
	 */
	private String responeCode;
	private String responeDesc;
	private String responeRank;
	private String responeUserID;

	public String getResponeCode() {
		return responeCode;
	}

	public void setResponeCode(String responeCode) {
		this.responeCode = responeCode;
	}

	public String getResponeDesc() {
		return responeDesc;
	}

	public void setResponeDesc(String responeDesc) {
		this.responeDesc = responeDesc;
	}

	public String getResponeRank() {
		return responeRank;
	}

	public void setResponeRank(String responeRank) {
		this.responeRank = responeRank;
	}

	public String getResponeUserID() {
		return responeUserID;
	}

	public void setResponeUserID(String responeUserID) {
		this.responeUserID = responeUserID;
	}
}
