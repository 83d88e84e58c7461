/*
 * Loads the game's music track and sound effects from the sfx/ assets and manages two separate
 * master volumes, one for sounds and one for music. The single instance is built when the class is
 * first used, and its constructor reads the activity from ResourcesManager, so setup there must
 * come first. Muting sets a master volume to 0 while keeping the chosen level in
 * currentPlaySoundVolume or currentPlayMusicVolume, so unmuting restores it. The volume setters,
 * and the mute setters when asked to, save through ResourcesManager's preferences, which loadData
 * must have opened.
 */
package game.ailamillionare.managers;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager {

	private static final SFXManager INSTANCE = new SFXManager();

	public static final float MAX_SOUND_VOLUME = 1.0f;
	public static final float MAX_MUSIC_VOLUME = 1.0f;

	public Sound press_button;
	public Sound start_question;
	public Sound claps;
	public Sound lose;
	public Sound tick;
	public Sound timesup;
	
	public Music menu_theme;

	private boolean mSoundMuted;
	private boolean mMusicMuted;

	/**
	 * Kept even while muted so unmuting can restore it; setCurrentSoundVolume and
	 * setCurrentMusicVolume store it without applying it.
	 */
	public float currentPlaySoundVolume;
	public float currentPlayMusicVolume;

	public static SFXManager getInstance() {
		return INSTANCE;
	}

	public SFXManager() {
		SoundFactory.setAssetBasePath("sfx/");
		MusicFactory.setAssetBasePath("sfx/");
		// One try block covers every load, so an IOException is logged and leaves the item that
		// failed, and every one after it, null.
		try {

			menu_theme  = MusicFactory.createMusicFromAsset(ResourcesManager.getActivity().getMusicManager(),
							ResourcesManager.getActivity(), "menu_theme.mp3");
			
			press_button = SoundFactory.createSoundFromAsset(ResourcesManager
					.getActivity().getSoundManager(),
					ResourcesManager.getActivity(), "press_button.mp3");
			
			start_question = SoundFactory.createSoundFromAsset(ResourcesManager
					.getActivity().getSoundManager(),
					ResourcesManager.getActivity(), "start_question.mp3");
			// This effect alone is set to a fifth of full volume.
			start_question.setVolume(0.2f);
			
			claps = SoundFactory.createSoundFromAsset(ResourcesManager
					.getActivity().getSoundManager(),
					ResourcesManager.getActivity(), "claps.mp3");
			
			lose = SoundFactory.createSoundFromAsset(ResourcesManager
					.getActivity().getSoundManager(),
					ResourcesManager.getActivity(), "lose.mp3");
			
			tick = SoundFactory.createSoundFromAsset(ResourcesManager
					.getActivity().getSoundManager(),
					ResourcesManager.getActivity(), "tick.wav");
			
			timesup = SoundFactory.createSoundFromAsset(ResourcesManager
					.getActivity().getSoundManager(),
					ResourcesManager.getActivity(), "timesup.mp3");

		} catch (IOException e) {
			Debug.e(e);
		}
	}

	public boolean isSoundMuted() {
		return SFXManager.getInstance().mSoundMuted;
	}

	public boolean isMusicMuted() {
		return SFXManager.getInstance().mMusicMuted;
	}

	public void setSoundsVolumeWithPref(float pVolume) {
		SFXManager.getInstance().currentPlaySoundVolume = pVolume;
		// A muted category keeps master volume 0; the new level is only stored and saved.
		ResourcesManager.getActivity().getSoundManager().setMasterVolume(mSoundMuted ? 0 : pVolume);
		ResourcesManager.getInstance().getSharedPreference()
				.edit()
				.putFloat(ResourcesManager.SOUNDS_VOLUME_PREFS, pVolume)
				.apply();
	}

	public void setMusicsVolumeWithPref(float pVolume) {
		SFXManager.getInstance().currentPlayMusicVolume = pVolume;
		ResourcesManager.getActivity().getMusicManager().setMasterVolume(mMusicMuted ? 0 : pVolume);
		ResourcesManager.getInstance().getSharedPreference()
				.edit()
				.putFloat(ResourcesManager.MUSICS_VOLUME_PREFS, pVolume)
				.apply();
	}

	/**
	 * With write false the state changes without being saved, as loadData does when restoring the
	 * saved flags.
	 */
	public void setSoundsMuted(boolean pMuted, boolean write) {
		SFXManager.getInstance().mSoundMuted = pMuted;
		if (pMuted)
			ResourcesManager.getActivity().getSoundManager().setMasterVolume(0);
		else
			ResourcesManager.getActivity().getSoundManager().setMasterVolume(
					currentPlaySoundVolume);
		if (write) {
			ResourcesManager.getInstance().getSharedPreference().edit()
					.putBoolean(ResourcesManager.SOUNDS_MUTED, pMuted).apply();
		}
	}

	public void setMusicMuted(boolean pMuted, boolean write) {
		SFXManager.getInstance().mMusicMuted = pMuted;

		if (pMuted)
			ResourcesManager.getActivity().getMusicManager().setMasterVolume(0);
		else
			ResourcesManager.getActivity().getMusicManager().setMasterVolume(
					currentPlayMusicVolume);
		if (write)
			ResourcesManager.getInstance().getSharedPreference().edit()
					.putBoolean(ResourcesManager.MUSIC_MUTED, pMuted).apply();
	}

	public void setCurrentSoundVolume(float pSound) {
		SFXManager.getInstance().currentPlaySoundVolume = pSound;
	}

	public void setCurrentMusicVolume(float pMusic) {
		SFXManager.getInstance().currentPlayMusicVolume = pMusic;
	}
	
	public void stopAllSoundsandMusics() {
		// Music goes through stopMusic only while playing, so it is left ready to play again.
		if(menu_theme.isPlaying())
			stopMusic(menu_theme, ResourcesManager.getActivity(), "menu_theme.mp3");
		start_question.stop();
		timesup.stop();
		claps.stop();
		lose.stop();
	}
	
	public void stopMusic(Music music, Activity activity, String fileName) {
		music.stop();
		// An Android MediaPlayer cannot start again after stop until it is prepared, so reset, a
		// new data source from the sfx/ asset, and prepare return it to the prepared state.
		music.getMediaPlayer().reset();
		try {
			AssetFileDescriptor assetFileDescriptor = activity.getAssets().openFd(MusicFactory.getAssetBasePath() + fileName);
			music.getMediaPlayer().setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
			music.getMediaPlayer().prepare();
			assetFileDescriptor.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
