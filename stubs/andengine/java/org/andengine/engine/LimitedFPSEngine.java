// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/**
 * Ticks at most pFramesPerSecond times a second.
 */
public class LimitedFPSEngine extends Engine {
	private final long mTickMillis;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		mTickMillis = 1000 / pFramesPerSecond;
	}

	@Override
	protected long getTickMillis() {
		return mTickMillis;
	}
}
