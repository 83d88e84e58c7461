// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.audio.sound;

import android.media.SoundPool;

import java.util.ArrayList;

/**
 * One SoundPool for all sounds. Its master volume scales every sound it made; a sound counts as
 * loaded once the pool says so.
 */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();
	private float mMasterVolume = 1;

	public SoundManager() {
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(final SoundPool pSoundPool, final int pSoundID, final int pStatus) {
				for (final Sound sound : mSounds) {
					if (sound.getSoundID() == pSoundID) {
						sound.setLoaded(pStatus == 0);
					}
				}
			}
		});
	}

	SoundPool getSoundPool() {
		return mSoundPool;
	}

	void add(final Sound pSound) {
		mSounds.add(pSound);
	}

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
		for (final Sound sound : mSounds) {
			sound.onMasterVolumeChanged();
		}
	}
}
