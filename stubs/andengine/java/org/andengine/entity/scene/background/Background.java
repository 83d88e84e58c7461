// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/**
 * Nothing is drawn, so a background only stands in the calls.
 */
public class Background {
	public Background(final Color pColor) {
	}
}
