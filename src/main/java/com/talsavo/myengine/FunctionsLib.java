/*
 * Offers two static helpers: word-wrapping text to a pixel width in a given font, and shuffling an
 * int array in place.
 */
package com.talsavo.myengine;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontUtils;
import org.andengine.util.math.MathUtils;

public class FunctionsLib {

	/**
	 * Breaks pText into lines no wider than pWidth in pFont, at its spaces: a space becomes the
	 * line break, so the text keeps its length. A word wider than pWidth stands on a line of its
	 * own.
	 */
	public static String getNormalizedText(Font pFont, String pText, float pWidth) {
		StringBuilder text = new StringBuilder();
		StringBuilder line = new StringBuilder();
		// The -1 limit keeps empty pieces, so doubled or trailing spaces are not lost; empty text
		// gives one empty word and an empty result.
		for (String word : pText.split(" ", -1)) {
			// With the width of "aaaa bbbb", "aaaa bbbb cc" is too wide, so "aaaa bbbb" is flushed
			// and "cc" starts the next line.
			if (line.length() > 0 && FontUtils.measureText(pFont, line + " " + word) > pWidth) {
				text.append(line).append('\n');
				line.setLength(0);
			} else if (line.length() > 0) {
				line.append(' ');
			}
			line.append(word);
		}
		return text.append(line).toString();
	}

	/**
	 * Shuffles pArray in place (Fisher-Yates), so it keeps its values.
	 */
	public static void shuffleArray(int[] pArray) {
		for (int i = pArray.length - 1; i > 0; i--) {
			// j is drawn from 0..i, the part not yet fixed; arrays of length 0 or 1 skip the loop
			// and stay as they are.
			int j = MathUtils.random(0, i);
			int value = pArray[j];
			pArray[j] = pArray[i];
			pArray[i] = value;
		}
	}
}
