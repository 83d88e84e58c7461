// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.audio.music;

import android.media.MediaPlayer;

/**
 * A MediaPlayer, played at its manager's master volume.
 */
public class Music {
	private final MusicManager mMusicManager;
	private final MediaPlayer mMediaPlayer;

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

	void onMasterVolumeChanged() {
		mMediaPlayer.setVolume(mMusicManager.getMasterVolume(), mMusicManager.getMasterVolume());
	}
}
