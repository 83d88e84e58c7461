// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.opengl.font;

import android.graphics.Paint;

public final class FontUtils {
	/**
	 * The width of pText on one line in pFont.
	 */
	public static float measureText(final Font pFont, final CharSequence pText) {
		final Paint paint = new Paint();
		paint.setTypeface(pFont.getTypeface());
		paint.setTextSize(pFont.getSize());
		paint.setAntiAlias(pFont.isAntiAlias());
		return paint.measureText(pText, 0, pText.length());
	}
}
