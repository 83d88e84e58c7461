// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.engine.handler;

import java.util.ArrayList;

/**
 * Runs its handlers from the last registered to the first, so a handler may unregister itself (or
 * others) while the list runs.
 */
public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = size() - 1; i >= 0; i--) {
			if (i < size()) {
				get(i).onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for (int i = size() - 1; i >= 0; i--) {
			get(i).reset();
		}
	}
}
