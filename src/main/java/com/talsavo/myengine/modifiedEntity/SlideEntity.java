/*
 * Moves one coordinate of an entity linearly from wherever it is toward its in or out position,
 * using an update handler made for each slide. A state field tells callers whether the entity
 * rests in, rests out or is moving. Subclasses pick the axis through getPosition and setPosition.
 * A newer slide replaces an older one by raising a counter that the older handler checks on its
 * next update.
 */
package com.talsavo.myengine.modifiedEntity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/**
 * Slides an entity along one axis between its "in" and "out" positions in a fixed time, calling
 * the started and finished hooks. A disabled slide stays where it is. Each slide registers its own
 * update handler on the entity, so clearing the entity's handlers between slides costs nothing.
 */
abstract class SlideEntity {
	private static final int IN = 0;
	private static final int OUT = 1;
	private static final int MOVING_IN = 2;
	/**
	 * A moving state is left only when the handler that set it finishes its run.
	 */
	private static final int MOVING_OUT = 3;

	private final float mDuration;
	private final float mInPosition;
	private final float mOutPosition;
	private final Entity mEntity;
	private boolean mEnabled = true;
	private int mState;
	/**
	 * Numbers the latest slide; each handler compares it with its own number to know whether it
	 * still drives the entity.
	 */
	private int mSlideCount;

	SlideEntity(float pDuration, float pInPosition, float pOutPosition, Entity pEntity, boolean pIsIn) {
		mDuration = pDuration;
		mInPosition = pInPosition;
		mOutPosition = pOutPosition;
		mEntity = pEntity;
		mState = pIsIn ? IN : OUT;
		setPosition(pEntity, pIsIn ? pInPosition : pOutPosition);
	}

	abstract float getPosition(Entity pEntity);

	abstract void setPosition(Entity pEntity, float pPosition);

	public void slideIn() {
		// A slide that is already in, or heading in, is ignored, but one heading out can be turned
		// back midway.
		if (mEnabled && mState != IN && mState != MOVING_IN) {
			slide(true);
		}
	}

	public void slideOut() {
		if (mEnabled && mState != OUT && mState != MOVING_OUT) {
			slide(false);
		}
	}

	private void slide(final boolean pIn) {
		final int slide = ++mSlideCount;
		// Starting from the current position lets a reversed slide begin where the last one
		// stopped, not at the far end.
		final float from = getPosition(mEntity);
		final float to = pIn ? mInPosition : mOutPosition;
		mState = pIn ? MOVING_IN : MOVING_OUT;
		mEntity.registerUpdateHandler(new IUpdateHandler() {
			private float mSecondsElapsed;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// A later slide of the same entity takes over from this one.
				if (slide != mSlideCount) {
					mEntity.unregisterUpdateHandler(this);
					return;
				}
				// The clamp makes the last step land on the target: for 0.7 s from -240 to 240,
				// 0.35 s puts x at 0, and 0.8 s ends at 240.
				mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
				setPosition(mEntity, from + (to - from) * mSecondsElapsed / mDuration);
				if (mSecondsElapsed >= mDuration) {
					mEntity.unregisterUpdateHandler(this);
					// The state changes before the hook, so the hook already sees isIn or isOut.
					mState = pIn ? IN : OUT;
					if (pIn) {
						onSlideInFinished();
					} else {
						onSlideOutFinished();
					}
				}
			}

			@Override
			public void reset() {
			}
		});
		// The started hook runs after the state is set to moving and the handler is registered.
		if (pIn) {
			onSlideInStarted();
		} else {
			onSlideOutStarted();
		}
	}

	protected void onSlideInStarted() {
	}

	protected void onSlideInFinished() {
	}

	protected void onSlideOutStarted() {
	}

	protected void onSlideOutFinished() {
	}

	public boolean isIn() {
		return mState == IN;
	}

	public boolean isOut() {
		return mState == OUT;
	}

	public boolean isModifying() {
		return mState == MOVING_IN || mState == MOVING_OUT;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}
}
