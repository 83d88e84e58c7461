/*
 * Checks the menu's side features in a running GameActivity: the link buttons, the sound toggle
 * and its tie to pause and resume, the back key in each state, and SceneManager's modal layer.
 * Link taps are checked through the VIEW intents the shadow activity records. Sound is checked
 * through SFXManager and the engine's master volumes, and scenes through which scene the engine
 * shows.
 */
package game.ailamillionare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import game.ailamillionare.layers.MenuLayer;
import game.ailamillionare.managers.ResourcesManager;
import game.ailamillionare.managers.SFXManager;
import game.ailamillionare.managers.SceneManager;
import game.ailamillionare.scenes.GameScene;
import game.ailamillionare.scenes.LoadingScene;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MenuTest extends GameTestBase {

	@Test
	public void linksOpenTheirAddresses() {
		startGame();
		// Three menu buttons 85 apart, each checked against the next recorded intent.
		tap(368, 543);
		assertViewed("https://m.facebook.com/ExampleGameStudio");
		tap(368, 458);
		assertViewed("https://play.google.com/store/apps/developer?id=ExampleGameStudio");
		tap(368, 373);
		assertViewed("https://play.google.com/store/apps/details?id=game.ailamillionare");

		tap(368, 713);
		run(2);
		// The promo's link opens its page, and the promo closes within 1.1 s.
		tap(368, 608);
		assertViewed("https://play.google.com/store/apps/details?id=game.ailamillionare");
		run(1.1);
		assertFalse(scene().isFullAppIn());
	}

	private void assertViewed(String pAddress) {
		// Takes the recorded intents in order, so each tap must be checked before the next one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(pAddress, intent.getDataString());
	}

	@Test
	public void theSoundButtonMutesAndPausingMutesUntilResumed() {
		// The controller is kept so that pause and resume can be driven below.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		run(1.5);
		tap(368, 233);
		assertTrue(SFXManager.getInstance().isMusicMuted());
		assertTrue(SFXManager.getInstance().isSoundMuted());
		assertEquals(0, activity.getMusicManager().getMasterVolume(), 0);
		assertTrue(ResourcesManager.getInstance().getSharedPreference().getBoolean("Music_Muted", false));
		// Volumes set while muted are stored, but the master volumes stay at 0; unmuting then
		// applies 0.5.
		SFXManager.getInstance().setMusicsVolumeWithPref(0.5f);
		SFXManager.getInstance().setSoundsVolumeWithPref(0.5f);
		assertEquals(0, activity.getMusicManager().getMasterVolume(), 0);
		assertEquals(0, activity.getSoundManager().getMasterVolume(), 0);
		tap(368, 233);
		assertFalse(SFXManager.getInstance().isMusicMuted());
		assertEquals(0.5f, activity.getMusicManager().getMasterVolume(), 0);

		// Pausing mutes both channels, and resuming restores them.
		controller.pause();
		assertTrue(SFXManager.getInstance().isMusicMuted());
		assertTrue(SFXManager.getInstance().isSoundMuted());
		controller.resume();
		assertFalse(SFXManager.getInstance().isMusicMuted());
		assertFalse(SFXManager.getInstance().isSoundMuted());
	}

	@Test
	public void theBackKeyAsksToExitOrReturnsToTheMenu() {
		startGame();
		activity.onBackPressed();
		AlertDialog exit = latestDialog();
		assertEquals("Do you want to exit?", messageOf(exit));
		press(exit, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(scene().isMenuShowed());

		// With the promo in, back closes it.
		tap(368, 713);
		run(2);
		activity.onBackPressed();
		run(1.7);
		assertFalse(scene().isFullAppIn());

		// Taps language button 1, then Yes, then runs 5 s into the game.
		tap(368, 754 - 75);
		run(1.5);
		pressYes(latestDialog());
		run(5);
		GameScene game = scene();
		activity.onBackPressed();
		assertEquals("You really want to stop this game?", messageOf(latestDialog()));
		pressYes(latestDialog());
		// Stopping goes through LoadingScene at once; 1.5 s later a new GameScene shows the menu.
		assertTrue(activity.getEngine().getScene() instanceof LoadingScene);
		run(1.5);
		assertNotSame(game, scene());
		assertSame(scene(), activity.getEngine().getScene());
		assertTrue(scene().isMenuShowed());
	}

	@Test
	public void aModalLayerSlidesInAndOut() {
		startGame();
		Entity layerRect = field(MenuLayer.getInstance(), "layerRect");
		// With all flags false, the layer goes on the camera's HUD.
		SceneManager.getInstance().showLayer(MenuLayer.getInstance(), false, false, false);
		assertSame(MenuLayer.getInstance(), ResourcesManager.getCamera().getHUD().getChildScene());
		run(0.5);
		MenuLayer.getInstance().onHideLayer();
		run(1);
		// After hiding, layerRect ends at y 1216 and the HUD is removed.
		assertEquals(1216, layerRect.getY(), 0);
		assertNull(ResourcesManager.getCamera().getHUD());

		// With the flags true, the layer becomes a child scene and slides to y 608.
		SceneManager.getInstance().showLayer(MenuLayer.getInstance(), true, true, true);
		run(1);
		assertEquals(608, layerRect.getY(), 0);
		assertTrue(scene().hasChildScene());
		MenuLayer.getInstance().onHideLayer();
		run(1);
		assertFalse(scene().hasChildScene());
		assertFalse(SceneManager.getInstance().mIsLayerShown);
	}
}
