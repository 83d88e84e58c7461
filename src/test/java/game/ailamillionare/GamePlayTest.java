/*
 * Drives whole games through the real GameActivity, using scene taps and simulated looper time,
 * and checks what the player sees and what is stored afterwards. Each test starts from the menu
 * with the base class helpers and reads GameScene's private fields by name. Animations are waited
 * out with fixed run() spans, so these spans must cover the scene's own delays. Outcomes are
 * checked through the latest AlertDialog, the "best_score" preference and GameManager.
 */
package game.ailamillionare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.calnevel.getdata.ScoreData;
import com.talsavo.myengine.dialog.InputDialog;

import game.ailamillionare.managers.GameManager;
import game.ailamillionare.managers.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class GamePlayTest extends GameTestBase {

	@Test
	public void newGameThroughThePromoAndALanguageToQuestionOne() throws Exception {
		startGame();
		// A copy of the bank cut short before any byte: it fails to load and the game goes on.
		activity.getDatabasePath("DB_Phap.sqlite").createNewFile();
		// Language button 2 is tapped at y 754 - 75 * 2 = 604. The choice is stored under
		// "Languages" even though its bank file is empty.
		startNewGame(2);
		assertEquals("DB_Phap.sqlite", ResourcesManager.getInstance().getSharedPreference().getString("Languages", ""));
		AlertDialog ready = latestDialog();
		assertEquals("Are you ready?", messageOf(ready));

		// No on "Are you ready?" leads back to the menu once the 1.5 s transition has run.
		press(ready, DialogInterface.BUTTON_NEGATIVE);
		run(1.5);
		assertTrue(scene().isMenuShowed());

		startNewGame(1);
		startQuestions();
		Text question = field(scene(), "txtQuestion");
		assertEquals(GameManager.getInstance().listQ[0].question, question.getText());
		TiledSprite[] steps = field(scene(), "listQSprite");
		// Tile 2 marks the step being played; the next test shows a passed step at tile 3.
		assertEquals(2, steps[0].getCurrentTileIndex());
		Text clock = field(scene(), "countTimer");
		// Two seconds of engine time take the clock to "28".
		run(2);
		assertEquals("28", clock.getText());
	}

	@Test
	public void aRightAnswerMovesOnAndAWrongOneEndsTheGame() {
		startGame();
		startNewGame(1);
		startQuestions();
		int right = rightAnswer();
		// 2.5 s later the chosen board is still animating; the further 13 s cover the reveal and
		// the move to question 2.
		tapAnswer(right);
		run(2.5);
		AnimatedSprite[] boards = field(scene(), "aniSprAnswer");
		assertTrue(boards[right].isAnimationRunning());
		run(13);
		Text step = field(scene(), "txtMiniQ");
		assertEquals("Question 2:", step.getText());
		TiledSprite[] steps = field(scene(), "listQSprite");
		assertEquals(3, steps[0].getCurrentTileIndex());
		assertEquals(2, steps[1].getCurrentTileIndex());

		// Adding 1 modulo 4 always picks a board other than the right one; for example, a right
		// board of 3 gives 0.
		tapAnswer((rightAnswer() + 1) % 4);
		run(6.5);
		// One right answer is worth 200, which is both the result text and the new best score.
		assertEquals("You have won 200 USD!", messageOf(latestDialog()));
		assertEquals(200, ResourcesManager.getInstance().getSharedPreference().getInt("best_score", 0));
		assertTrue(GameManager.getInstance().getBestTime() > 20);
	}

	@Test
	public void timeUpEndsTheGame() {
		startGame();
		startNewGame(1);
		startQuestions();
		run(29);
		// At 29 s nothing new has been shown, so the latest dialog is still the earlier one. The
		// result appears within 4 more seconds, with the zero-answer text.
		assertEquals("Are you ready?", messageOf(latestDialog()));
		run(4);
		assertEquals("Wish you success in life!", messageOf(latestDialog()));
	}

	@Test
	public void fifteenRightAnswersWinTheMillion() {
		startGame();
		startNewGame(1);
		startQuestions();
		for (int step = 0; step < 15; step++) {
			if (step == 5) {
				// From step 6 an answer is confirmed first; No reopens the question.
				tapAnswer((rightAnswer() + 1) % 4);
				assertEquals("Are you sure with this answer?", messageOf(latestDialog()));
				press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
			}
			tapAnswer(rightAnswer());
			if (step >= 5) {
				pressYes(latestDialog());
			}
			// 15.5 s per step covers the reveal and the next question; after the fifteenth answer
			// only 7 s are run before the win sprite is checked.
			run(step < 14 ? 15.5 : 7);
		}
		Sprite win = field(scene(), "sprWin");
		assertEquals(368, win.getX(), 0);
		run(6);
		assertEquals("You have won 1.000.000 USD!", messageOf(latestDialog()));
		assertEquals(1000000, ResourcesManager.getInstance().getSharedPreference().getInt("best_score", 0));
	}

	@Test
	public void afterTheResultANameIsAskedUntilGivenThenTheBestScoreUploaded() throws InterruptedException {
		startGame();
		// A best score of 1000 set beforehand is what gets uploaded, since this game ends with
		// nothing won.
		GameManager.getInstance().setBestScore(1000, 40);
		startNewGame(1);
		startQuestions();
		tapAnswer((rightAnswer() + 1) % 4);
		run(6.5);
		pressYes(latestDialog());
		run(2);
		assertTrue(scene().isMenuShowed());
		AlertDialog name = latestDialog();
		assertEquals("", messageOf(name));
		// Yes with an empty name is refused, and the name is asked for again.
		pressYes(name);
		assertEquals("You must input your name!", messageOf(latestDialog()));
		pressYes(latestDialog());
		assertTrue(latestDialog().isShowing());

		// The reopened dialog is the scene's inputDialogAgain; its EditText is filled directly.
		InputDialog again = field(scene(), "inputDialogAgain");
		EditText input = field(again, "mInput");
		input.setText("Ann");
		pressYes(latestDialog());
		assertEquals("Ann", ResourcesManager.getInstance().getSharedPreference().getString("name_player", ""));
		// A user id other than "0" means the server has answered the upload.
		waitUntil(() -> !ScoreData.getUserID(activity).equals("0"));
		assertEquals("Ann", ScoreData.getUserName("", activity));
		assertTrue(ResourcesManager.getInstance().isReceivedFromSever());
	}
}
