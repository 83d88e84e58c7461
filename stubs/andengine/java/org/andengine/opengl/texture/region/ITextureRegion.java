// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
