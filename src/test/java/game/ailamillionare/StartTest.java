/*
 * Checks the start-up path: a splash first, then the GameScene menu with its music, every asset
 * loaded without a logged exception, and the question bank copied according to the stored
 * language.
 */
package game.ailamillionare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import game.ailamillionare.managers.ResourcesManager;
import game.ailamillionare.managers.SFXManager;
import game.ailamillionare.scenes.GameScene;
import game.ailamillionare.scenes.SplashScene;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTestBase {

	@Test
	public void splashThenTheMenuWithItsMusic() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// At 0.5 s the game is loaded but the splash still shows; one more second reaches the
		// menu.
		run(0.5);
		assertTrue(activity.isGameLoaded());
		assertTrue(activity.getEngine().getScene() instanceof SplashScene);

		run(1);
		assertTrue(activity.getEngine().getScene() instanceof GameScene);
		assertTrue(scene().isMenuShowed());
		assertTrue(SFXManager.getInstance().menu_theme.isPlaying());
		// Every asset loaded, each sprite sized from its file.
		assertEquals(300, ResourcesManager.getInstance().region_menu_buttons.getWidth(), 0);
		assertEquals(80, ResourcesManager.getInstance().region_menu_buttons.getHeight(), 0);
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Any log entry with a throwable fails the test.
			assertTrue(item.toString(), item.throwable == null);
		}
		// With no language stored, the English bank.
		assertTrue(activity.getDatabasePath("DB_Anh.sqlite").exists());
	}

	@Test
	public void theStoredLanguagePicksTheBank() {
		// Written to the "Data" preferences before the activity exists, so it is read on start.
		RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
				.putString("Languages", "DB_Duc.sqlite").commit();
		startGame();
		assertTrue(activity.getDatabasePath("DB_Duc.sqlite").exists());
		// Only the stored bank is copied.
		assertFalse(activity.getDatabasePath("DB_Anh.sqlite").exists());
	}
}
