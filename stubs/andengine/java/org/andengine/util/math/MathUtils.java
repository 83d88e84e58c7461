// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	public static final Random RANDOM = new Random();

	/**
	 * A whole number from 0 to pMax - 1.
	 */
	public static int random(final int pMax) {
		return RANDOM.nextInt(pMax);
	}

	/**
	 * A whole number from pMin to pMax, both included.
	 */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}
}
