/*
 * Runs the app for a set wall-clock time instead of asserting anything, printing which scene the
 * engine shows each time it changes. game watches GameActivity and, at the end, reports the menu
 * and music state when the engine's scene is the one SceneManager holds. sdkDemo only builds the
 * other activity and feeds the looper. startHost and stopHost bracket each run with a fresh score
 * server.
 */
package game.ailamillionare;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import game.ailamillionare.managers.SFXManager;
import game.ailamillionare.managers.SceneManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import scoreserver.ScoreServer;

/**
 * The README's start commands, run by name (-Dtest=Launcher#game or #sdkDemo). It does the host's
 * part only: starts the score server stand-in and points ScoreData at it, tells Robolectric's
 * MediaPlayer about the media, builds the activity and feeds the main looper for -Dseconds (5), with
 * the app's log on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private ScoreServer server;

	@Before
	public void startHost() throws Exception {
		// Sends the app's log lines to the console.
		ShadowLog.stream = System.out;
		server = ScoreServer.start();
		System.setProperty("calnevel.score.url", server.url());
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	@After
	public void stopHost() {
		server.stop();
	}

	@Test
	public void game() throws InterruptedException {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Object shown = null;
		// The length comes from the "seconds" system property, or 5 when unset; 5 gives a 5000 ms
		// window.
		for (long end = System.currentTimeMillis() + 1000 * Long.getLong("seconds", 5); System.currentTimeMillis() < end;) {
			feedLooper();
			// Compared by identity, so a line is printed only when the scene object changes,
			// starting with "none yet" if the engine has no scene.
			if (activity.getEngine().getScene() != shown) {
				shown = activity.getEngine().getScene();
				System.out.println("Scene shown: " + (shown == null ? "none yet" : shown.getClass().getSimpleName()));
			}
		}
		// The menu details are added only when the engine's scene is SceneManager's current
		// GameScene; otherwise only the class name is printed.
		System.out.println("Scene reached: " + activity.getEngine().getScene().getClass().getSimpleName()
				+ (activity.getEngine().getScene() == SceneManager.getInstance().getCurrentScene()
						? ", menu shown: " + SceneManager.getInstance().getCurrentScene().isMenuShowed()
								+ ", menu music playing: " + SFXManager.getInstance().menu_theme.isPlaying()
						: ""));
	}

	@Test
	public void sdkDemo() throws InterruptedException {
		Robolectric.buildActivity(com.calnevel.game.MainActivity.class).setup();
		for (long end = System.currentTimeMillis() + 1000 * Long.getLong("seconds", 5); System.currentTimeMillis() < end;) {
			feedLooper();
		}
	}

	/**
	 * A tenth of a second on the main looper, where the engine ticks and the score SDK's threads
	 * answer.
	 */
	private static void feedLooper() throws InterruptedException {
		// Each pass moves looper time forward 100 ms but sleeps only 20 ms of real time, so engine
		// time runs ahead of the wall clock. The sleep also gives background threads time to post
		// their answers.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(20);
	}
}
