// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A typeface at a size; its glyphs are measured with android.graphics.Paint, not rendered.
 */
public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;

	public Font(final FontManager pFontManager, final BitmapTextureAtlas pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		mTypeface = pTypeface;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
	}

	public void load() {
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public float getSize() {
		return mSize;
	}

	public boolean isAntiAlias() {
		return mAntiAlias;
	}
}
