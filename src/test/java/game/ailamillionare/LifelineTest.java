/*
 * Uses each of the four lifelines once in the first question, checks what each changes on screen,
 * and then checks that all four buttons end disabled. The lifelines share the scene's clock and
 * answer texts, so the order matters. The audience goes first, then 50:50, whose two hidden
 * answers limit what the friend may name, then the change of question.
 */
package game.ailamillionare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talsavo.myengine.buttons.TwoSpriteButton;

import game.ailamillionare.managers.GameManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class LifelineTest extends GameTestBase {

	@Test
	public void eachLifelineWorksOnceAGame() {
		startGame();
		startNewGame(1);
		startQuestions();
		Text clock = field(scene(), "countTimer");
		Text[] answers = field(scene(), "txtAnswer");
		// indexAnswer holds the right board first, and the two boards that 50:50 blanks at
		// positions 2 and 3.
		int[] order = field(scene(), "indexAnswer");

		// Ask the audience: four shares that sum to 100, the clock stopped until OK.
		tap(288, 1096);
		run(1);
		Text[] shares = field(scene(), "txtPercent");
		int sum = 0;
		for (Text share : shares) {
			assertTrue(share.isVisible());
			sum += Integer.parseInt(share.getText().toString().replace("%", ""));
		}
		assertEquals(100, sum);
		String stopped = clock.getText().toString();
		run(2);
		assertEquals(stopped, clock.getText());
		// OK on the audience's result restarts the clock.
		tap(368, 402);
		run(2);
		assertNotEquals(stopped, clock.getText());

		// 50:50 blanks two wrong answers and keeps the right one.
		tap(448, 1096);
		run(1);
		assertEquals("", answers[order[2]].getText());
		assertEquals("", answers[order[3]].getText());
		// The answer text carries a prefix, so only its end is compared.
		assertTrue(answers[order[0]].getText().toString().endsWith(rightAnswerText(0)));

		// Phone a friend: the chosen advisor names an answer that is still shown.
		// Taps on its hidden OK and, once a friend is chosen, where a hidden friend stood change nothing.
		tap(288 - 150, 1096);
		run(1);
		Sprite board = field(scene(), "spr_call_board");
		String paused = clock.getText().toString();
		// While a friend is being chosen, a tap where OK would be moves nothing and the clock
		// stays paused.
		tap(418, 816);
		run(2);
		assertEquals(966, board.getY(), 0);
		assertEquals(paused, clock.getText());
		tap(163, 966);
		Sprite chosen = field(scene(), "btn_cu_trong_xoay");
		tap(368, 966);
		run(2);
		assertTrue(chosen.isVisible());
		Sprite reply = field(scene(), "spr_dream_board");
		assertTrue(reply.isVisible());
		Text hint = field(scene(), "txtAnswerCall");
		// The last character of the hint is the friend's answer, A to D.
		String named = hint.getText().toString().substring(hint.getText().length() - 1);
		// After 50:50 only order[0] and order[1] are still shown.
		assertTrue(named.equals("ABCD".substring(order[0], order[0] + 1)) || named.equals("ABCD".substring(order[1], order[1] + 1)));
		tap(418, 816);
		run(1);

		// Change the question: another question of the same step.
		tap(598, 1096);
		run(10);
		Text question = field(scene(), "txtQuestion");
		// The replacement comes from slot 15, the one past the fifteen steps.
		assertEquals(GameManager.getInstance().listQ[15].question, question.getText());
		assertEquals("Question 1:", ((Text) field(scene(), "txtMiniQ")).getText());
		// substring(3) drops the three-character prefix shown before the answer; correctAnswer
		// counts from 1.
		assertEquals(answers[rightAnswer()].getText().toString().substring(3),
				GameManager.getInstance().listQ[15].answer[GameManager.getInstance().listQ[15].correctAnswer - 1]);

		// All four are used now.
		for (String name : new String[] { "btnHelp50", "btnHelpAsk", "btnHelpCall", "btnHelpChange" }) {
			TwoSpriteButton button = field(scene(), name);
			assertFalse(name, button.isEnabled());
			// Tile 1 is the used look.
			assertEquals(name, 1, button.getCurrentTileIndex());
		}
	}

	private static String rightAnswerText(int pStep) {
		// correctAnswer counts from 1, so a value of 3 selects answer[2].
		return GameManager.getInstance().listQ[pStep].answer[GameManager.getInstance().listQ[pStep].correctAnswer - 1];
	}
}
