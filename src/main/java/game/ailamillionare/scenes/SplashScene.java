/*
 * White scene showing the splash texture region at (368, 608) scaled by 1.5. The region must be
 * loaded before construction, and unloadScene hands this scene to SceneManager, which disposes it
 * on the UI thread.
 */
package game.ailamillionare.scenes;

import game.ailamillionare.managers.ResourcesManager;
import game.ailamillionare.managers.SceneManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class SplashScene extends Scene {
    private Sprite sprite_splash;
    public SplashScene() {
        createScene();
    }

    public void createScene() {
        this.setBackground(new Background(Color.WHITE));

        sprite_splash = new Sprite(0,0, ResourcesManager.getInstance().region_splash,ResourcesManager.getVBOM());
        sprite_splash.setPosition(368f,608f);
        sprite_splash.setScale(1.5f);
        attachChild(sprite_splash);
    }

    public void unloadScene(){
        SceneManager.getInstance().unloadScene(this);
    }
}
