/*
 * Sets up and runs the game's AndEngine activity: it builds a fixed portrait camera and engine
 * options, creates banner and interstitial ads, then hands work to ResourcesManager and
 * SceneManager. The camera made in onCreateEngineOptions is later passed to ResourcesManager.setup
 * in onCreateResources. Population then starts a one-second timer that swaps the splash scene for
 * the game scene. The back key is routed by the current scene's menu state to an exit dialog or a
 * back-to-menu dialog. Pause and resume mute audio and then restore it from saved preferences.
 */
package game.ailamillionare;

import android.os.Bundle;

import com.talsavo.myengine.dialog.CustomDialog;

import game.ailamillionare.managers.ResourcesManager;
import game.ailamillionare.managers.SFXManager;
import game.ailamillionare.managers.SceneManager;
import game.ailamillionare.services.AdvertisingManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final float CAMERA_WIDTH = 736;
	/**
	 * Camera size in world units; MenuLayer uses CAMERA_HEIGHT to work out its on-screen and
	 * off-screen slide positions.
	 */
	public static final float CAMERA_HEIGHT = 1216;

	// ===========================================================
	// Fields
	// ===========================================================

	private CustomDialog exitDialog;
	private CustomDialog backToMenu;
	private Camera camera;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps the engine's update and render rate at 60 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera must exist before onCreateResources, which hands it to
		// ResourcesManager.setup.
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Fullscreen, locked portrait; FillResolutionPolicy stretches the 736x1216 view over the
		// whole surface without keeping the aspect ratio.
		EngineOptions options = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), camera);

		// AndEngine only creates its music and sound managers when they are requested here.
		options.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		options.getRenderOptions().setDithering(true);
		options.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return options;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// Ads are created only after super.onCreate has built the engine and its view.
		AdvertisingManager.createBannerAd(
				this, 
				AdvertisingManager.PositionV.BOTTOM,
				AdvertisingManager.PositionH.LEFT);
		AdvertisingManager.createInterstitialAd(this);
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {

		// ResourcesManager must be set up first, because both dialogs take their context from
		// ResourcesManager.getActivity().
		ResourcesManager.setup(this, getEngine(), camera, getVertexBufferObjectManager());
		exitDialog = new CustomDialog("Exit Game", "Do you want to exit?", "No", "Yes", ResourcesManager.getActivity(), true) {

			@Override
			public void doYesMethod() {
				// Choosing Yes ends the process at once.
				System.exit(0);
			}

			@Override
			public void doNoMethod() {

			}
		};

		backToMenu = new CustomDialog("Back to Menu", "You really want to stop this game?", "No", "Yes", ResourcesManager.getActivity(), true) {

			@Override
			public void doYesMethod() {
				// Order: show the interstitial, stop all audio, then switch to the menu scene.
				AdvertisingManager.showInterstitialAd(GameActivity.this);
				SFXManager.getInstance().stopAllSoundsandMusics();
				SceneManager.getInstance().backToMenuScene();
			}

			@Override
			public void doNoMethod() {

			}
		};
		// The engine does not move on to onCreateScene until this callback is made.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// The splash scene stays visible while this one-shot timer waits 1 second and then, on the
		// update thread, loads all resources and the game scene.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				ResourcesManager.getInstance().loadAllResources();
				SceneManager.getInstance().loadGameScene();
				SceneManager.getInstance().destroySplashScene();
				// Removes the spent timer so it is not kept on the engine.
				mEngine.unregisterUpdateHandler(pTimerHandler);
			}
		}));
		// Population is reported as finished at once; the loading above happens later, when the
		// timer fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void onBackPressed() {

		// Menu shown: ask to exit. Menu out with no full-app change in progress: close the full
		// app if it is open, otherwise ask to go back to the menu. Any other state ignores the
		// key, and any exception from these queries is swallowed.
		try {
			if (SceneManager.getInstance().getCurrentScene().isMenuShowed()) {
				exitDialog.show();
			} else if (SceneManager.getInstance().getCurrentScene().isMenuOut()
					&& !SceneManager.getInstance().getCurrentScene().isFullAppModifying()) {
				if (SceneManager.getInstance().getCurrentScene().isFullAppIn()) {
					SceneManager.getInstance().getCurrentScene().closeFullApp();
				} else {
					backToMenu.show();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both channels are muted only once the game has loaded.
		if (isGameLoaded()) {
			SFXManager.getInstance().setSoundsMuted(true, false);
			SFXManager.getInstance().setMusicMuted(true, false);
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		System.gc();
		if (isGameLoaded()) {
			// Each channel is restored from its saved preference, and a missing key counts as not
			// muted.
			if (!ResourcesManager.getInstance().getSharedPreference().getBoolean(ResourcesManager.SOUNDS_MUTED, false)) {
				SFXManager.getInstance().setSoundsMuted(false, false);
			} else {
				SFXManager.getInstance().setSoundsMuted(true, false);
			}

			if (!ResourcesManager.getInstance().getSharedPreference().getBoolean(ResourcesManager.MUSIC_MUTED, false)) {
				SFXManager.getInstance().setMusicMuted(false, false);
			} else {
				SFXManager.getInstance().setMusicMuted(true, false);
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once the game has loaded, destroying the activity also ends the process.
		if (isGameLoaded()) {
			System.exit(0);
		}
	}

	/**
	 * Null until onCreateResources has run.
	 */
	public CustomDialog getBackToMenuDialog() {
		return backToMenu;
	}

}
