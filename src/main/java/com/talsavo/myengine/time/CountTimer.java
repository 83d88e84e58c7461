/*
 * Drives a text counter from the engine's per-frame updates, lowering the shown number by one for
 * each whole second of time gathered while it runs. start restarts from the start value, pause and
 * resume only flip the running flag, and reset stops it at the start value.
 */
package com.talsavo.myengine.time;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text that counts down whole seconds from its start value to its end value while it runs, and
 * calls onFinish when it gets there.
 */
public abstract class CountTimer extends Text {
	private final int mStartValue;
	private final int mEndValue;
	private int mValue;
	/**
	 * Time carried toward the next second; it is kept across pause and resume but cleared by
	 * reset.
	 */
	private float mSecondsElapsed;
	private boolean mRunning;

	public CountTimer(float pX, float pY, Font pFont, int pStartValue, int pEndValue, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, String.valueOf(pStartValue), pVertexBufferObjectManager);
		mStartValue = pStartValue;
		mEndValue = pEndValue;
		mValue = pStartValue;
	}

	public abstract void onFinish();

	/**
	 * Counts from the start value again.
	 */
	public void start() {
		reset();
		mRunning = true;
	}

	public void pause() {
		mRunning = false;
	}

	public void resume() {
		mRunning = true;
	}

	/**
	 * Stops and shows the start value.
	 */
	public void reset() {
		mRunning = false;
		mValue = mStartValue;
		mSecondsElapsed = 0;
		setText(String.valueOf(mValue));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mRunning) {
			mSecondsElapsed += pSecondsElapsed;
			// A loop, not an if, so one 2.5 s frame lowers the value by 2 and carries 0.5 s; the
			// running check stops it at the end value.
			while (mRunning && mSecondsElapsed >= 1) {
				mSecondsElapsed -= 1;
				mValue--;
				setText(String.valueOf(mValue));
				// If the end value is at or above the start value, the first second already
				// finishes the count.
				if (mValue <= mEndValue) {
					mRunning = false;
					onFinish();
				}
			}
		}
	}
}
