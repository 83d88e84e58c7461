/*
 * Checks the High score button. It uploads the player's best score to the score server and opens
 * the leaderboard activity, which shows the ranks and the player's own row. highScore runs the
 * shared path: it sets the name and best score, taps, captures the started intent, and waits for
 * the upload's answer. It then builds the leaderboard from that intent and waits for its loading
 * dialog to close. serverList talks to the server directly, both to seed other players and to read
 * the list back.
 */
package game.ailamillionare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnevel.config.JSONParser;

import game.ailamillionare.leaderboard.MainActivity;
import game.ailamillionare.managers.GameManager;
import game.ailamillionare.managers.ResourcesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8 and 9: High score on the menu uploads the best score and opens the leaderboard. */
public class HighScoreTest extends GameTestBase {

	private static String serverList(String cmd3) {
		// A null argument asks for the list with cmd=2; otherwise the pairs are sent with cmd=3,
		// which is how players are seeded.
		return new JSONParser().getJSONFromUrl(server.url() + "?cmd=" + (cmd3 == null ? "2&uid=0" : "3&uid=0&os=2&" + cmd3))
				.toString();
	}

	/** Taps High score as the player with that best score; returns the leaderboard once it has its ranks. */
	private MainActivity highScore(String pName, int pScore, int pTime) throws InterruptedException {
		startGame();
		GameManager.getInstance().setPlayerName(pName);
		GameManager.getInstance().setBestScore(pScore, pTime);
		// Taps the High score button. The started intent is only recorded, so the leaderboard is
		// built by hand below.
		tap(368, 628);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// The upload's answer marks the server as answered again.
		waitUntil(() -> ResourcesManager.getInstance().isReceivedFromSever());

		MainActivity board = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// The ranks may already have come while the activity was set up.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading data...", String.valueOf(shadowOf(progress).getMessage()));
		// Returns only once the progress dialog is hidden, by which point the ranks have been
		// filled in.
		waitUntil(() -> !progress.isShowing());
		return board;
	}

	private static String text(MainActivity pBoard, int pId) {
		return ((TextView) pBoard.findViewById(pId)).getText().toString();
	}

	@Test
	public void uploadsTheBestScoreAndListsTheRanks() throws Exception {
		serverList("name=Hoa&sc=10000&tf=50");
		serverList("name=Khoa&sc=3000&tf=40");
		serverList("name=Linh&sc=200&tf=30");
		MainActivity board = highScore("Mai", 5000, 95);
		// Seeded scores of 10000, 3000 and 200 put Mai's 5000 second.
		assertTrue(serverList(null).contains("\"Rank\":\"2\",\"UserName\":\"Mai\",\"Score\":\"5000\""));

		ListView list = board.findViewById(R.id.list);
		assertTrue(list.getAdapter().getCount() >= 4);
		// Rows 1 to 3 each take their own colour, and row 4 onward is white.
		int[] colours = { Color.RED, 0xffff3000, 0xffff6000, Color.WHITE };
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView rank = row.findViewById(R.id.rank);
			assertEquals(String.valueOf(i + 1), rank.getText().toString());
			assertEquals(colours[i], rank.getCurrentTextColor());
		}
		// The player's own row joins rank, name, score and time: 2, Mai, 5000 and 95.
		assertEquals("2 Mai 5000 95", text(board, R.id.rankPlayer) + " " + text(board, R.id.namePlayer) + " "
				+ text(board, R.id.scorePlayer) + " " + text(board, R.id.timePlayer));
		assertEquals(Color.RED, ((TextView) board.findViewById(R.id.namePlayer)).getCurrentTextColor());
		// fillText is hidden when the player has a rank.
		assertEquals(View.GONE, board.findViewById(R.id.fillText).getVisibility());

		board.findViewById(R.id.btn_close).performClick();
		assertTrue(board.isFinishing());
	}

	@Test
	public void aPlayerOutsideTheListIsToldSo() throws Exception {
		// Another player holds the name, so the upload is refused and the player has no rank.
		serverList("name=Ann&sc=100&tf=20");
		MainActivity board = highScore("Ann", 7000, 60);
		TextView fill = board.findViewById(R.id.fillText);
		assertEquals(View.VISIBLE, fill.getVisibility());
		assertEquals("You're not in top 600", fill.getText().toString());
		assertEquals("", text(board, R.id.rankPlayer));
		// The refused score never reaches the list.
		assertFalse(serverList(null).contains("7000"));
	}

	@Test
	public void offlineShowsTheConnectionErrorAndStartsNothing() {
		startGame();
		// Offline is simulated by having no active network.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(368, 628);
		assertEquals("Internet Connection Error", String.valueOf(shadowOf(latestDialog()).getTitle()));
		assertTrue(latestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Opening the leaderboard offline leaves its latest dialog closed once the looper is
		// drained.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
