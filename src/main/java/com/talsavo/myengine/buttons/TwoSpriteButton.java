/*
 * Supplies a tiled sprite that flips between two tiles on each released tap and reports the new
 * state through its abstract hooks.
 */
package com.talsavo.myengine.buttons;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A two-tile toggle: while enabled, each tap switches it between released (tile 0) and pressed
 * (tile 1) and calls onPressed or onReleased.
 */
public abstract class TwoSpriteButton extends TiledSprite {
	private boolean mEnabled = true;
	/**
	 * Mirrors the shown tile, where true means tile 1; the constructor, reset and each tap keep
	 * the two in step.
	 */
	private boolean mPressed;

	public TwoSpriteButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, boolean pPressed, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mPressed = pPressed;
		setCurrentTileIndex(pPressed ? 1 : 0);
	}

	public abstract void onPressed();

	public abstract void onReleased();

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	/**
	 * Back to released, on tile 0.
	 */
	public void reset() {
		// Calls neither hook, so listeners are not told of the reset.
		mPressed = false;
		setCurrentTileIndex(0);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!mEnabled) {
			return false;
		}
		// Only the up toggles, while downs and moves are still consumed, so one tap changes the
		// state exactly once.
		if (pSceneTouchEvent.isActionUp()) {
			mPressed = !mPressed;
			setCurrentTileIndex(mPressed ? 1 : 0);
			// The hook runs after the tile has changed, so it already sees the new tile.
			if (mPressed) {
				onPressed();
			} else {
				onReleased();
			}
		}
		return true;
	}
}
