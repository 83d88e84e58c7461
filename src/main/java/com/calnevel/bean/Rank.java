/*
 * Pairs the caller's own row with the ordered list of top rows; both fields start non-null.
 */
package com.calnevel.bean;

import java.util.ArrayList;
import java.util.List;

public class Rank {

	public HighScoreRow rankInfoOfUser = new HighScoreRow();
	public List<HighScoreRow> listHighScore = new ArrayList<>();
}
