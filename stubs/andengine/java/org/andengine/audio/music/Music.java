// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.audio.music;

import android.media.MediaPlayer;

/**
 * A MediaPlayer, played at its volume times its manager's master volume.
 */
public class Music {
	private final MusicManager mMusicManager;
	private final MediaPlayer mMediaPlayer;
	private float mVolume = 1;

	Music(final MusicManager pMusicManager, final MediaPlayer pMediaPlayer) {
		mMusicManager = pMusicManager;
		mMediaPlayer = pMediaPlayer;
		onMasterVolumeChanged();
	}

	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public void play() {
		mMediaPlayer.start();
	}

	public void stop() {
		mMediaPlayer.stop();
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
		onMasterVolumeChanged();
	}

	void onMasterVolumeChanged() {
		final float volume = mVolume * mMusicManager.getMasterVolume();
		mMediaPlayer.setVolume(volume, volume);
	}
}
