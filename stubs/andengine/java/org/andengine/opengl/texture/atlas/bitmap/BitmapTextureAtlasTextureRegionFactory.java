// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * pAssetBasePath is empty or ends with '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		if (!pAssetBasePath.endsWith("/") && pAssetBasePath.length() != 0) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be length zero.");
		}
		sAssetBasePath = pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	/**
	 * A region the size of the image, placed in the atlas at pTextureX, pTextureY.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(),
				sAssetBasePath + pAssetPath);
		final TextureRegion region = new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY,
				source.getTextureWidth(), source.getTextureHeight(), false);
		pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return region;
	}
}
