/*
 * Exercises GameScene's rule methods and GameManager directly, without playing a game. It covers
 * prize texts and sums per step, the best-score rule, the audience shares, the friend's hint and
 * loading each question bank. Private methods and fields are reached by reflection on the scene
 * built in start(). The scene's state is set field by field before each call, so one scene serves
 * every case.
 */
package game.ailamillionare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsavo.myengine.database.AvailableDatabase;

import game.ailamillionare.managers.GameManager;
import game.ailamillionare.managers.ResourcesManager;
import game.ailamillionare.mytypes.QueryList;
import game.ailamillionare.scenes.GameScene;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;

public class RulesTest extends GameTestBase {

	@Before
	public void start() {
		// Every test needs a loaded scene and GameManager, so the game is started first.
		startGame();
	}

	private static Object call(String pMethod, Object... pArgs) throws Exception {
		Class<?>[] types = new Class<?>[pArgs.length];
		for (int i = 0; i < pArgs.length; i++) {
			// Every argument is taken as an int, so only methods whose parameters are all int, or
			// that take none, can be called this way.
			types[i] = int.class;
		}
		Method method = GameScene.class.getDeclaredMethod(pMethod, types);
		method.setAccessible(true);
		return method.invoke(scene(), pArgs);
	}

	private static void set(String pField, Object pValue) throws Exception {
		// Looked up on GameScene itself, so a field declared in a superclass is not found.
		Field field = GameScene.class.getDeclaredField(pField);
		field.setAccessible(true);
		field.set(scene(), pValue);
	}

	@Test
	public void prizesAndResultTexts() throws Exception {
		assertEquals("200", call("getTextList", 0));
		assertEquals("1.000", call("getTextList", 4));
		assertEquals("1.000.000", call("getTextList", 14));
		// getMaxScore gives 0 for step -1 and 125000 at step 11.
		assertEquals(0, call("getMaxScore", -1));
		assertEquals(200, call("getMaxScore", 0));
		assertEquals(125000, call("getMaxScore", 11));
		assertEquals(1000000, call("getMaxScore", 14));
		assertEquals("Wish you success in life!", call("getCongratStringList", 0));
		// The message index is one above getMaxScore's step: message 1 names the 200 of step 0.
		assertEquals("You have won 200 USD!", call("getCongratStringList", 1));
		assertEquals("You have won 1.000.000 USD!", call("getCongratStringList", 15));
	}

	@Test
	public void aBetterScoreOrAnEqualScoreInLessTimeIsKept() {
		GameManager manager = GameManager.getInstance();
		// The same score in less time replaces the time: 120 then 90 keeps 90.
		manager.setBestScore(10, 120);
		manager.setBestScore(10, 90);
		assertEquals(90, manager.getBestTime());
		// A lower score, and the same score in more time, are both ignored and leave the stored
		// time at 90.
		manager.setBestScore(8, 20);
		manager.setBestScore(10, 100);
		assertEquals(10, manager.getBestScore());
		assertEquals(90, ResourcesManager.getInstance().getSharedPreference().getInt("best_time", 0));
		// A higher score is kept even with a longer time.
		manager.setBestScore(12, 200);
		assertEquals(12, ResourcesManager.getInstance().getSharedPreference().getInt("best_score", 0));
		assertEquals(200, manager.getBestTime());
	}

	@Test
	public void theAudienceSharesSumTo100AndFoldIntoTwoAfter5050() throws Exception {
		Text[] shares = field(scene(), "txtPercent");
		int[] order = field(scene(), "indexAnswer");
		for (int step = 0; step < 15; step++) {
			set("indexQ", step);
			set("help50IsChosen", step % 2 == 1);
			for (Text share : shares) {
				// Hidden first, so only the shares that helpAsk shows are counted.
				share.setVisible(false);
			}
			call("helpAsk");
			int sum = 0;
			int shown = 0;
			for (Text share : shares) {
				if (share.isVisible()) {
					int percent = Integer.parseInt(share.getText().toString().replace("%", ""));
					assertTrue(percent >= 0 && percent <= 100);
					sum += percent;
					shown++;
				}
			}
			assertEquals(100, sum);
			// Odd steps run with 50:50 used: two shares stay, and those of the two blanked answers
			// are hidden.
			assertEquals(step % 2 == 1 ? 2 : 4, shown);
			if (step % 2 == 1) {
				assertFalse(shares[order[2]].isVisible() || shares[order[3]].isVisible());
			}
		}
	}

	@Test
	public void theFriendsHintGrowsLessSureByStepAndNamesAShownAnswer() throws Exception {
		Text hint = field(scene(), "txtAnswerCall");
		int[] order = field(scene(), "indexAnswer");
		String[] tones = { "I'm sure the answer is ", "I confirm that answer is ", "I believe the answer is ", "I think the answer is " };
		// Steps 3, 4, 9 and 10 each get a different opening.
		int[] steps = { 3, 4, 9, 10 };
		for (int i = 0; i < steps.length; i++) {
			set("indexQ", steps[i]);
			call("helpCall");
			String text = hint.getText().toString();
			assertTrue(text, text.startsWith(tones[i]));
			String named = text.substring(text.length() - 1);
			assertTrue(named.equals("ABCD".substring(order[0], order[0] + 1)) || named.equals("ABCD".substring(order[1], order[1] + 1)));
		}
	}

	@Test
	public void eachLanguageBankGivesFifteenQuestions() {
		String[] banks = { "DB_VietNam", "DB_Anh", "DB_Phap", "DB_TayBanNha", "DB_Y", "DB_Duc", "DB_Arap", "DB_Nga" };
		for (String bank : banks) {
			AvailableDatabase.setDataName(bank + ".sqlite");
			// A fresh 16-slot array each time, so no question from the previous bank is left
			// behind; slot 15 holds the spare used by the change of question.
			GameManager.getInstance().listQ = new QueryList[16];
			GameManager.getInstance().loadQuestions();
			for (int step = 0; step < 15; step++) {
				QueryList question = GameManager.getInstance().listQ[step];
				// correctAnswer must be 1 to 4 so that correctAnswer - 1 is a valid index into
				// answer.
				assertTrue(bank + " " + step, question.correctAnswer >= 1 && question.correctAnswer <= 4);
				assertFalse(question.question.isEmpty() || question.answer[question.correctAnswer - 1].isEmpty());
			}
		}
	}
}
