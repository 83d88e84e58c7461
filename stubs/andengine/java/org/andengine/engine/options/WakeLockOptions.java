// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
