package game.ailamillionare;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import game.ailamillionare.managers.SceneManager;
import game.ailamillionare.scenes.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts GameActivity as the app starts, lets the engine tick on the main looper, and taps at scene
 * coordinates as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected GameActivity activity;

	@Before
	public void tellTheHostAboutMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	protected GameActivity startGame() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		run(1.5);
		return activity;
	}

	protected static void run(double pSeconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected void tap(float pX, float pY) {
		activity.getEngine().onTouchEvent(TouchEvent.obtain(pX, pY, TouchEvent.ACTION_DOWN));
		activity.getEngine().onTouchEvent(TouchEvent.obtain(pX, pY, TouchEvent.ACTION_UP));
		shadowOf(getMainLooper()).idle();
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

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pObject, String pName) {
		try {
			Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(pObject);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
