/*
 * Exercises ScoreData end to end over HTTP. Each case calls it, reads the listener's callbacks,
 * recorded in order as short strings, and checks them together with the server's list. The cases
 * share one server and its rows, so later cases see rows left by earlier ones and check relative
 * order rather than exact positions.
 */
package com.calnevel.getdata;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.calnevel.bean.HighScoreRow;
import com.calnevel.bean.Rank;
import com.calnevel.bean.ScoreDataRespone;
import com.calnevel.config.JSONParser;

import game.ailamillionare.GameTestBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * ScoreData against the score server stand-in. ScoreData reads the server's address once, so one
 * server serves the class; the case that stops it runs last (methods in name order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreDataTest extends GameTestBase {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Holds each listener call as one string, such as "ok 3" or "error -7"; seen counts the calls
	 * already consumed.
	 */
	private final List<String> calls = new ArrayList<>();
	private Rank rank;
	private int seen;
	private final ScoreData scoreData = new ScoreData(new ScoreData.HighScoreListener() {
		public void onUploadScoreSuccess(String r) { calls.add("ok " + r); }
		// The upload error hook may be given null, so it records null instead of a code.
		public void onUploadScoreError(ScoreDataRespone r) { calls.add("error " + (r == null ? null : r.getResponeCode())); }
		public void onHighScoreReceived(Rank r) { rank = r; calls.add("ranks"); }
		public void onHighScoreFailedToReceive(ScoreDataRespone r) { calls.add("failed " + r.getResponeCode()); }
		public void onGetHighScoreError(ScoreDataRespone r) { calls.add("rankError " + r.getResponeCode()); }
	}, "1");

	/** The next listener call, waiting for it as the main looper delivers it. */
	private String next() throws InterruptedException {
		// Returns once a callback that has not been read has arrived.
		waitUntil(() -> calls.size() > seen);
		return calls.get(seen++);
	}

	private void upload(String name, String score, String time) {
		scoreData.uploadScoreToServer(ctx, name, score, time, "", false);
	}

	private Rank ranks() throws InterruptedException {
		scoreData.getRankFromServer(ctx);
		assertEquals("ranks", next());
		return rank;
	}

	private static JSONArray serverList(String cmd3) {
		// With null this reads the list with cmd=2; otherwise it sends cmd=3 with the given
		// fields, which the ranking case uses to seed rows directly.
		return new JSONParser().getJSONFromUrl(server.url() + "?cmd=" + (cmd3 == null ? "2&uid=0" : "3&uid=0&os=2&" + cmd3))
				.optJSONArray("OtherUser");
	}

	@Test
	public void demoActivityUploadsItsScore() throws Exception {
		Robolectric.buildActivity(com.calnevel.game.MainActivity.class).setup();
		String row = "\"UserName\":\"Cù văn tám\",\"Score\":\"1020\"", list = "";
		// Polls for up to 5 s, idling the main looper every 20 ms so posted work runs, until the
		// row uploaded by the activity shows in the list.
		for (long end = System.currentTimeMillis() + 5000; !list.contains(row) && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
			list = serverList(null).toString();
		}
		assertTrue(list, list.contains(row));
	}

	@Test
	public void offlineRanksAndUploadReportMinus10AndSendNothing() throws Exception {
		// With no active network, both calls must fail at once with -10 and leave the stored id at
		// "0".
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(scoreData.getRankFromServer(ctx));
		assertEquals("rankError -10", next());

		upload("Offline", "100", "10");
		assertEquals("error -10", next());
		assertEquals("0", ScoreData.getUserID(ctx));
		assertTrue(!serverList(null).toString().contains("Offline"));
	}

	@Test
	public void ranksGiveOwnRowAndListByScoreThenTime() throws Exception {
		serverList("name=Bao&sc=500&tf=90");
		serverList("name=Chi&sc=700&tf=80");
		serverList("name=Dan&sc=500&tf=60");
		// Expected order is Chi 700, Em 600, Dan 500 at 60, then Bao 500 at 90, since equal scores
		// go to the smaller finish time.
		upload("Em", "600", "70");
		assertTrue(next().startsWith("ok "));

		Rank r = ranks();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < r.listHighScore.size(); i++) {
			HighScoreRow row = r.listHighScore.get(i);
			// Ranks are 1-based positions in the list.
			assertEquals(String.valueOf(i + 1), row.getRank());
			names.add(row.getUserName());
			if (i > 0) {
				HighScoreRow prev = r.listHighScore.get(i - 1);
				long ds = Long.parseLong(prev.getScore()) - Long.parseLong(row.getScore());
				// Each pair must drop in score, or tie with the earlier row finishing no later.
				assertTrue(ds > 0 || ds == 0 && Long.parseLong(prev.getTimeFinish()) <= Long.parseLong(row.getTimeFinish()));
			}
		}
		int em = names.indexOf("Em");
		assertTrue(names.indexOf("Chi") < em && em < names.indexOf("Dan") && names.indexOf("Dan") < names.indexOf("Bao"));
		assertEquals(String.valueOf(em + 1), r.rankInfoOfUser.getRank());
		assertEquals("Em 600 70", r.rankInfoOfUser.getUserName() + " " + r.rankInfoOfUser.getScore() + " "
				+ r.rankInfoOfUser.getTimeFinish());

		// Without a stored id, the own row comes back with an empty rank.
		ScoreData.clearUserID(ctx);
		assertEquals("", ranks().rankInfoOfUser.getRank());
	}

	@Test
	public void uploadInsertsStoresIdAndNameThenUpdates() throws Exception {
		upload("Anh", "300", "100");
		String inserted = next();
		String id = ScoreData.getUserID(ctx);
		assertNotEquals("0", id);
		assertEquals("Anh", ScoreData.getUserName("", ctx));
		// The success string carries the user's rank, which must match a fresh read.
		assertEquals(inserted, "ok " + ranks().rankInfoOfUser.getRank());

		// The stored id makes the second upload update the same row: the score becomes 900 and the
		// id stays the same.
		upload("Anh", "900", "50");
		String updated = next();
		Rank r = ranks();
		assertEquals(updated, "ok " + r.rankInfoOfUser.getRank());
		assertEquals("900", r.rankInfoOfUser.getScore());
		assertEquals(id, ScoreData.getUserID(ctx));
	}

	/** Runs last: it stops the server. */
	@Test
	public void uploadStatusErrorsReachOnUploadScoreError() throws Exception {
		upload("Lan", "400", "80");
		assertTrue(next().startsWith("ok "));
		// Clearing both the id and the name makes the next upload a fresh one under a name already
		// on the server, and that must give -3.
		ScoreData.clearUserID(ctx);
		ScoreData.clearUserName("Lan", ctx);
		upload("Lan", "450", "70");
		assertEquals("error -3", next());

		// An id the server has no row for gives -2.
		ctx.getSharedPreferences(ScoreData.MyPREFERENCES, Context.MODE_PRIVATE).edit().putString(ScoreData.KEY_UserID, "9999").commit();
		upload("Lan", "450", "70");
		assertEquals("error -2", next());

		// A score that is not a number gives -5.
		upload("Lan", "many", "70");
		assertEquals("error -5", next());

		// With the server down, the upload and the rank read both report -7, each through its own
		// failure hook.
		server.stop();
		upload("Lan", "450", "70");
		assertEquals("error -7", next());
		scoreData.getRankFromServer(ctx);
		assertEquals("failed -7", next());
	}
}
