/*
 * Shows and hides a single overlay layer holding an invisible zero-size rectangle that carries one
 * start button. Showing registers an engine update handler that slides the rectangle up at 3000
 * units per second to y=608; hiding registers one that slides it down below the screen. Each
 * handler unregisters itself on reaching its target, and the slide-out one then calls
 * SceneManager.hideLayer. The instance is built when the class loads, so ResourcesManager and its
 * menu button region must be ready before first use.
 */
package game.ailamillionare.layers;

import com.talsavo.myengine.buttons.AlphaClickedButton;

import game.ailamillionare.GameActivity;
import game.ailamillionare.managers.ResourcesManager;
import game.ailamillionare.managers.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;

public class MenuLayer extends ManagedLayer {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final MenuLayer INSTANCE = new MenuLayer();

	// ===========================================================
	// Fields
	// ===========================================================
	private final AlphaClickedButton btnStart;
	private Rectangle layerRect;

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public static MenuLayer getInstance() {
		return INSTANCE;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {

		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Target 608 is CAMERA_HEIGHT/2 (1216/2). At 60 fps a frame moves 3000/60 = 50 units,
			// and Math.max stops it from overshooting.
			if (layerRect.getY() > 608) {
				layerRect.setY(Math.max(layerRect.getY() - 3000 * pSecondsElapsed, 608));
			} else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
			}
		}
	};

	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {

		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The target is CAMERA_HEIGHT plus half the rectangle's height; with its zero height
			// that is 1216, and Math.min clamps the last step.
			if (layerRect.getY() < GameActivity.CAMERA_HEIGHT + layerRect.getHeight() / 2) {
				layerRect.setY(Math.min(layerRect.getY() + 3000 * pSecondsElapsed,
						GameActivity.CAMERA_HEIGHT + layerRect.getHeight() / 2));
			} else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}
		}
	};

	public MenuLayer() {
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		// Starts centred at (368, 608), the slide-in target, so the first show finishes on the
		// first frame.
		layerRect = new Rectangle(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2, 0, 0, ResourcesManager.getVBOM());
		layerRect.setAlpha(0f);
		attachChild(layerRect);

		// Placed at (0,0) in the rectangle's local coordinates, so it moves with the rectangle.
		btnStart = new AlphaClickedButton(0, 0, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(0),
				ResourcesManager.getVBOM()) {

			@Override
			public void onClicked() {

			}
		};
		layerRect.attachChild(btnStart);
	}

	@Override
	public void onLoadLayer() {
		if (mHasLoaded) {

		}
	}

	@Override
	public void onHideLayer() {
		ResourcesManager.getEngine().registerUpdateHandler(mSlideOutUpdateHandler);
	}

	@Override
	public void onUnloadLayer() {

	}

	@Override
	public void onShowLayer() {
		ResourcesManager.getEngine().registerUpdateHandler(mSlideInUpdateHandler);
	}
}
