/*
 * Gives a camera scene a load-once, show-many life: the first show runs onLoadLayer, and every
 * show then runs onShowLayer.
 */
package game.ailamillionare.layers;

import org.andengine.entity.scene.CameraScene;

/**
 * A modal layer that SceneManager shows on the camera's HUD. It loads once, on its first show.
 */
public abstract class ManagedLayer extends CameraScene {
	public boolean mHasLoaded = false;

	public ManagedLayer() {
		// With no background drawn, the scene below stays visible.
		setBackgroundEnabled(false);
	}

	public void onShowManagedLayer() {
		if (!mHasLoaded) {
			mHasLoaded = true;
			onLoadLayer();
		}
		onShowLayer();
	}

	public abstract void onLoadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();

	public abstract void onUnloadLayer();
}
