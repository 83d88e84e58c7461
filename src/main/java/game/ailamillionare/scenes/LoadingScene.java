/*
 * Black scene with one "Loading..." text in the number font at (368, 608), scaled 1.68 times,
 * shown while the game scene is rebuilt.
 */
package game.ailamillionare.scenes;

import game.ailamillionare.managers.ResourcesManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class LoadingScene extends Scene{

    public LoadingScene() {
        setBackground(new Background(Color.BLACK));
        Text txtLoading = new Text(368f,608f,ResourcesManager.getInstance().numberFont,"Loading...", ResourcesManager.getVBOM());
        txtLoading.setScale(1.68f);
        this.attachChild(txtLoading);
    }
}
