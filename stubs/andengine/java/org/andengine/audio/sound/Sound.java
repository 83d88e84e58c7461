// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.audio.sound;

/**
 * A SoundPool sound, played at its volume times its manager's master volume.
 */
public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private int mStreamID;
	private float mVolume = 1;
	private boolean mLoaded;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	int getSoundID() {
		return mSoundID;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	void setLoaded(final boolean pLoaded) {
		mLoaded = pLoaded;
	}

	private float getActualVolume() {
		return mVolume * mSoundManager.getMasterVolume();
	}

	public void play() {
		mStreamID = mSoundManager.getSoundPool().play(mSoundID, getActualVolume(), getActualVolume(), 1, 0, 1);
	}

	public void stop() {
		if (mStreamID != 0) {
			mSoundManager.getSoundPool().stop(mStreamID);
		}
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
		onMasterVolumeChanged();
	}

	void onMasterVolumeChanged() {
		if (mStreamID != 0) {
			mSoundManager.getSoundPool().setVolume(mStreamID, getActualVolume(), getActualVolume());
		}
	}
}
