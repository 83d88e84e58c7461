// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.opengl.texture.region;

/**
 * Its size is that of one tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {
	public ITextureRegion getTextureRegion(int pTileIndex);
}
