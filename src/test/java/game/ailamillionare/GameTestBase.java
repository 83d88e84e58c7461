/*
 * Shared harness for the game tests: it boots GameActivity under Robolectric, advances the paused
 * main looper by fixed spans so the engine ticks, and sends touch events at scene coordinates.
 * Helpers read private fields by reflection, fetch the latest AlertDialog and press its buttons.
 * Each of these steps drains the looper afterwards, so posted work runs before the next assertion.
 * startNewGame and startQuestions must be called in that order from the menu; rightAnswer and
 * tapAnswer then act on the question shown.
 */
package game.ailamillionare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import game.ailamillionare.managers.SceneManager;
import game.ailamillionare.scenes.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.input.touch.TouchEvent;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import scoreserver.ScoreServer;

/**
 * Starts GameActivity as the app starts, lets the engine tick on the main looper, and taps at scene
 * coordinates as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * Static so that one server lives for the whole class, between startScoreServer and
	 * stopScoreServer.
	 */
	protected static ScoreServer server;
	protected GameActivity activity;

	/**
	 * ScoreData reads the server's address once, so one server serves a test class.
	 */
	@BeforeClass
	public static void startScoreServer() throws Exception {
		server = ScoreServer.start();
		// Set before any test builds an activity, since the address is read only once.
		System.setProperty("calnevel.score.url", server.url());
	}

	@AfterClass
	public static void stopScoreServer() {
		server.stop();
	}

	@Before
	public void tellTheHostAboutMedia() {
		// Every media source reports a 600000 ms duration and no preparation delay, so music can
		// be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	protected GameActivity startGame() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// 1.5 s takes the app past the splash to the menu.
		run(1.5);
		return activity;
	}

	protected static void run(double pSeconds) {
		// Fractional seconds are truncated to whole milliseconds: 1.5 becomes 1500 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected void tap(float pX, float pY) {
		// A down and then an up at the same point; idling afterwards runs whatever the handlers
		// posted.
		activity.getEngine().onTouchEvent(TouchEvent.obtain(pX, pY, TouchEvent.ACTION_DOWN));
		activity.getEngine().onTouchEvent(TouchEvent.obtain(pX, pY, TouchEvent.ACTION_UP));
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Waits up to 5 s for the score SDK's threads, whose answers come through the main looper.
	 */
	protected static void waitUntil(BooleanSupplier pDone) throws InterruptedException {
		// 250 rounds of 20 ms bound the wait to about 5 s. The final assert fails the test if the
		// condition still does not hold.
		for (int i = 0; i < 250 && !pDone.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(pDone.getAsBoolean());
	}

	protected static GameScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String messageOf(AlertDialog pDialog) {
		return String.valueOf(shadowOf(pDialog).getMessage());
	}

	protected static void press(AlertDialog pDialog, int pWhich) {
		pDialog.getButton(pWhich).performClick();
		shadowOf(getMainLooper()).idle();
	}

	protected static void pressYes(AlertDialog pDialog) {
		press(pDialog, DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * From the menu: Start, the promo's X, language button pLanguage, up to "Are you ready?".
	 */
	protected void startNewGame(int pLanguage) {
		// Each run() span lets the slide before the next tap finish.
		tap(368, 713);
		run(2);
		tap(638, 978);
		run(1.7);
		// Button 1 sits at y 679 and button 2 at y 604.
		tap(368, 754 - 75 * pLanguage);
		run(1.5);
	}

	/**
	 * Yes to "Are you ready?", then until question 1's four answers are in and its clock runs.
	 */
	protected void startQuestions() {
		pressYes(latestDialog());
		run(11);
	}

	/**
	 * The board that holds the right answer: 0..3 for A..D.
	 */
	protected static int rightAnswer() {
		int[] indexAnswer = field(scene(), "indexAnswer");
		// The first entry of indexAnswer is the board holding the right answer.
		return indexAnswer[0];
	}

	protected void tapAnswer(int pBoard) {
		// Board 0 is at y 508 and each following board is 90 lower, so board 3 is at 238.
		tap(368, 508 - 90 * pBoard);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pObject, String pName) {
		// Walks up the class chain so inherited fields are found too; a field missing everywhere
		// fails the test.
		for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pObject);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}
}
