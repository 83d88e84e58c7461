/*
 * Holds one leaderboard row as plain strings: rank, name, score, user id, finish time and game OS.
 * The row is filled through setters, and nothing here parses or checks the values.
 */
package com.calnevel.bean;

public class HighScoreRow {

	private String rank;
	private String userName;
	private String score;
	private String userID;
	/**
	 * Finish time is kept as text; the ranking test parses it as a whole number to break ties
	 * between equal scores.
	 */
	private String timeFinish;
	private String gameOs;

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getTimeFinish() {
		return timeFinish;
	}

	public void setTimeFinish(String timeFinish) {
		this.timeFinish = timeFinish;
	}

	public String getGameOs() {
		return gameOs;
	}

	public void setGameOs(String gameOs) {
		this.gameOs = gameOs;
	}
}
