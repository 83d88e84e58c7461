// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public final class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Stored unchecked here; AndEngine throws when a path of one or more characters lacks a
		// trailing slash.
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Loads the asset into pSoundManager's SoundPool.
	 */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		try (AssetFileDescriptor fd = pContext.getAssets().openFd(sAssetBasePath + pAssetPath)) {
			final Sound sound = new Sound(pSoundManager, pSoundManager.getSoundPool().load(fd, 1));
			pSoundManager.add(sound);
			return sound;
		}
	}
}
