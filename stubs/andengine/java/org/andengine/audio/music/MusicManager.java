// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.audio.music;

import java.util.ArrayList;

/**
 * Its master volume scales every music it made.
 */
public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();
	private float mMasterVolume = 1;

	void add(final Music pMusic) {
		mMusics.add(pMusic);
	}

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
		for (final Music music : mMusics) {
			music.onMasterVolumeChanged();
		}
	}
}
