// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Steps through its frames on each engine update, each frame held for its duration in
 * milliseconds. A loop count of -1 loops for ever; n plays the frames n + 1 times, then the last
 * frame stays.
 */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopsLeft;
	private int mFrame;
	private float mFrameMillis;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		animate(pFrameDurations, null, pLoop ? -1 : 0);
	}

	/**
	 * pFrames names the tile of each frame; null shows tiles 0, 1, 2, ...
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopsLeft = pLoopCount;
		mFrame = 0;
		mFrameMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(getFrameTile(0));
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	private int getFrameTile(final int pFrame) {
		return (mFrames == null) ? pFrame : mFrames[pFrame];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameMillis += pSecondsElapsed * 1000;
			while (mAnimationRunning && mFrameMillis >= mFrameDurations[mFrame]) {
				mFrameMillis -= mFrameDurations[mFrame];
				if (mFrame + 1 < mFrameDurations.length) {
					mFrame++;
				} else if (mLoopsLeft == 0) {
					mAnimationRunning = false;
				} else {
					if (mLoopsLeft > 0) {
						mLoopsLeft--;
					}
					mFrame = 0;
				}
				setCurrentTileIndex(getFrameTile(mFrame));
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
