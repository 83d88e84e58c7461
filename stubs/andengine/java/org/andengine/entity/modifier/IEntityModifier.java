// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/**
	 * Applies the modifier to pEntity for this update; true once it has finished.
	 */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity);
}
