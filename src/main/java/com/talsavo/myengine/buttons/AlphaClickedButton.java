/*
 * Supplies a sprite button that dims while pressed and, on release, restores full alpha and fires
 * onClicked.
 */
package com.talsavo.myengine.buttons;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that fades while pressed and calls onClicked when released, while it is enabled and visible.
 */
public abstract class AlphaClickedButton extends Sprite {
	private static final float PRESSED_ALPHA = 0.6f;

	private boolean mEnabled = true;

	public AlphaClickedButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public abstract void onClicked();

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false leaves the touch unconsumed, so a disabled or hidden button lets it
		// reach other touch areas.
		if (!mEnabled || !isVisible()) {
			return false;
		}
		if (pSceneTouchEvent.isActionDown()) {
			setAlpha(PRESSED_ALPHA);
		} else if (pSceneTouchEvent.isActionUp()) {
			setAlpha(1f);
			onClicked();
		}
		// Every touch that gets this far is consumed, so touch areas registered under this button
		// never see it.
		return true;
	}
}
