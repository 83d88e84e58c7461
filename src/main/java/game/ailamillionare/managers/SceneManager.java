/*
 * Singleton that builds, switches and disposes the game's scenes and shows overlay layers on the
 * camera HUD. The splash scene comes first; destroying it also builds the loading scene, so
 * destroySplashScene must run before backToMenuScene. loadGameScene sets a fresh GameScene and
 * starts the menu theme, and backToMenuScene shows the loading scene, disposes the old game scene,
 * reloads questions and rebuilds the game scene one second later. showLayer and hideLayer share
 * the HUD and placeholder fields, so they are meant to be called in pairs.
 */
package game.ailamillionare.managers;

import game.ailamillionare.layers.ManagedLayer;
import game.ailamillionare.scenes.GameScene;
import game.ailamillionare.scenes.LoadingScene;
import game.ailamillionare.scenes.SplashScene;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {

    /**
     * Eagerly created, so every caller of getInstance shares the same scene and layer fields.
     */
    private static final SceneManager INSTANCE = new SceneManager();
    private GameScene mScene;
    private SplashScene splashScene;
    private LoadingScene loadingScene;

    public ManagedLayer mCurrentLayer;
    /**
     * Lets hideLayer remove only a HUD that showLayer itself added, leaving any existing HUD in
     * place.
     */
    private boolean mCameraHadHud = false;
    public boolean mIsLayerShown = false;
    /**
     * Created on first modal showLayer and reused after that.
     */
    private Scene mPlaceholderModalScene;

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    // Splash Scene Related
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        // Textures load before the scene is built because the SplashScene constructor reads the
        // splash region.
        ResourcesManager.getInstance().loadSplashTextures();
        splashScene = new SplashScene();
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void destroySplashScene() {
        ResourcesManager.getInstance().unloadSplashTextures();
        splashScene.unloadScene();
        splashScene = null;
        // backToMenuScene later depends on this loading scene.
        loadingScene = new LoadingScene();
    }

    public void loadGameScene() {
        mScene = new GameScene();
        ResourcesManager.getEngine().setScene(mScene);
        SFXManager.getInstance().menu_theme.play();
    }

    public void backToMenuScene() {
        // The loading scene is set before the old game scene is disposed, so the engine stops
        // drawing it first.
        ResourcesManager.getEngine().setScene(loadingScene);
        ResourcesManager.getEngine().clearUpdateHandlers();
        this.unloadScene(mScene);
        mScene = null;
        GameManager.getInstance().loadQuestions();
        // Registered after clearUpdateHandlers so it survives; it unregisters itself so
        // loadGameScene runs once, about one second later.
        ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
                loadGameScene();
            }
        }));
    }

    // ----------------
    // Layer Scene Related
    // ---------------
    public void showLayer(ManagedLayer mLayer, boolean pSuspendSceneDrawing, boolean pSuspendSceneUpdates, boolean pSuspendSceneTouchEvents) {
        if(ResourcesManager.getCamera().hasHUD()) {
            mCameraHadHud = true;
        } else  {
            mCameraHadHud = false;
            HUD placeholderHud = new HUD();
            ResourcesManager.getCamera().setHUD(placeholderHud);
        }

        // Any suspend flag takes the modal path; for example (false, false, true) blocks touches
        // on the game scene but keeps it drawing and updating.
        if (pSuspendSceneDrawing || pSuspendSceneUpdates || pSuspendSceneTouchEvents) {
            ResourcesManager.getCamera().getHUD().setChildScene(mLayer, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);
            ResourcesManager.getCamera().getHUD().setOnSceneTouchListenerBindingOnActionDownEnabled(true);
            if (mPlaceholderModalScene == null) {
                mPlaceholderModalScene = new Scene();
                mPlaceholderModalScene.setBackgroundEnabled(false);
            }

            // The layer sits on the HUD, so the flags are applied to the game scene through an
            // empty, background-less child scene; mScene must not be null here.
            mScene.setChildScene(mPlaceholderModalScene, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);

        } else {
            ResourcesManager.getCamera().getHUD().setChildScene(mLayer);
        }
        mLayer.setCamera(ResourcesManager.getCamera());
        mLayer.onShowManagedLayer();
        mIsLayerShown = true;
        mCurrentLayer = mLayer;
    }

    public void hideLayer() {
        if(mIsLayerShown) {
            ResourcesManager.getCamera().getHUD().clearChildScene();
            // Only the placeholder is removed, so another child scene of the game scene is left
            // alone.
            if(mScene.hasChildScene() && mScene.getChildScene() == mPlaceholderModalScene) {
                mScene.clearChildScene();
            }
            if(!mCameraHadHud) {
                ResourcesManager.getCamera().setHUD(null);
            }
            mIsLayerShown = false;
            mCurrentLayer = null;
        }
    }

    //---------------
    // General
    //---------------
    public void unloadScene(final Scene scene) {
        // Teardown is posted to the UI thread and runs after this returns; an exception skips the
        // remaining steps, and garbage collection is still requested.
        ResourcesManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    scene.clearTouchAreas();
                    scene.clearChildScene();
                    scene.clearEntityModifiers();
                    scene.clearUpdateHandlers();
                    scene.detachSelf();
                    if (!scene.isDisposed()) {
                        scene.dispose();
                    }
                } catch (Exception e) {

                }
                System.gc();
            }
        });

    }

    /**
     * Null before the first loadGameScene and during the back-to-menu delay.
     */
    public GameScene getCurrentScene() {
        return mScene;
    }
}
