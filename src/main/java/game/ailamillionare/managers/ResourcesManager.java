/*
 * Holds, as one shared instance, the engine objects, fonts, texture regions and saved preferences
 * that the game's scenes use. setup must store the activity, engine, camera and buffer manager
 * first, because every loader below draws on them. SFXManager's constructor also asks for the
 * activity when that class is first used. loadSplashTextures and unloadSplashTextures bracket the
 * splash image. loadAllResources then builds the fonts, reads the preferences into SFXManager and
 * GameManager, and loads the shared textures, each into an atlas sized to its own image. Fonts and
 * shared regions are filled only while still null, so a repeated load keeps the existing ones.
 */
package game.ailamillionare.managers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.talsavo.myengine.database.AvailableDatabase;

import game.ailamillionare.GameActivity;
import game.ailamillionare.leaderboard.MainActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class ResourcesManager {

	/**
	 * Created eagerly when the class loads; setup fills its engine fields later, so the static
	 * getters return null until then.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Keys under which loadData and SFXManager read and write settings in the preferences file
	 * named by SHARED_PREFS_MAIN.
	 */
	public static final String SOUNDS_VOLUME_PREFS = "Sounds";
	public static final String MUSICS_VOLUME_PREFS = "Musics";
	public static final String SOUNDS_MUTED = "Sound_Muted";
	public static final String MUSIC_MUTED = "Music_Muted";
	public static final String SHARED_PREFS_MAIN = "Data";
	/**
	 * Holds the question database file name rather than a language code; loadData falls back to
	 * DB_Anh.sqlite when it is absent.
	 */
	public static final String LANGUAGE = "Languages";
	
	private Engine engine;
	private GameActivity activity;
	private Camera camera;
	private VertexBufferObjectManager vbom;

	public Font mainFont;
	public Font numberFont;
	public float cameraWidth;
	public float cameraHeight;
	public float cameraScaleFactorX; 
	public float cameraScaleFactorY; 

	// Shared Textures of the game
	public ITextureRegion region_background;
	public ITextureRegion region_background_board;
	public ITextureRegion region_question_board;
	public ITextureRegion region_ask_board;
	public ITextureRegion region_percent_col;
	public ITextureRegion region_btn_ok;
	public ITextureRegion region_mini_qBoard;
	public ITextureRegion region_call_board;
	public ITextureRegion region_dream_board;
	public ITextureRegion region_einstein;
	public ITextureRegion region_khong_minh;
	public ITextureRegion region_batman;
	public ITextureRegion region_win;
	public ITextureRegion region_background_splash;
	public ITextureRegion region_logo;
	public ITextureRegion region_full_app;
	public ITextureRegion region_btn_full_app_close;
	
	// TiledTextureRegion shared in game
	public ITiledTextureRegion region_menu_buttons;
	public ITiledTextureRegion region_btn_sound;
	public ITiledTextureRegion region_list_question;
	public ITiledTextureRegion region_answer_board;
	public ITiledTextureRegion region_btn_help50;
	public ITiledTextureRegion region_btn_helpCall;
	public ITiledTextureRegion region_btn_helpAsk;
	public ITiledTextureRegion region_btn_helpChange;
	public ITiledTextureRegion region_flashing_clock;
	
	public ITiledTextureRegion region_languages;

	
	private SharedPreferences pref;
	private boolean isReceivedFromSever = true;
	
	/**
	 * Built in loadData to open the leaderboard's MainActivity, so goToLeaderBoard relies on
	 * loadData having run first.
	 */
	Intent intent;

	private BitmapTextureAtlas splashTextureAtlas;
	public ITextureRegion region_splash;

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Must run before any load method and before SFXManager.getInstance is first called, since
	 * both read these fields through getActivity and the engine.
	 */
	public static void setup(final GameActivity pActivity,
			final Engine pEngine, final Camera pCamera, VertexBufferObjectManager vbom) {
		getInstance().activity = pActivity;
		getInstance().engine = pEngine;
		getInstance().camera = pCamera;
		getInstance().vbom = vbom;
	}

	public static Engine getEngine() {
		return getInstance().engine;
	}

	public static Camera getCamera() {
		return getInstance().camera;
	}

	public static GameActivity getActivity() {
		return getInstance().activity;
	}

	public static VertexBufferObjectManager getVBOM() {
		return getInstance().vbom;
	}
	
	/**
	 * Null until loadData has run; SFXManager writes through it when saving volume or mute
	 * changes.
	 */
	public SharedPreferences getSharedPreference() {
		return pref;
	}
	
	public void setReceivedFromSever(boolean boo) {
		this.isReceivedFromSever = boo;
	}
	
	public boolean isReceivedFromSever() {
		return this.isReceivedFromSever;
	}
	
	public void goToLeaderBoard() {
		getActivity().startActivity(intent);
	}

	// ---------------------------------------------------------------- Splash
	// Texture
	public void loadSplashTextures() {
		// Asset paths resolve under gfx/, so the image is read from gfx/splash.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Fixed 736 by 1216 atlas with bilinear filtering; the splash image is placed at its
		// top-left corner.
		splashTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 736, 1216, TextureOptions.BILINEAR);
		region_splash = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Must follow loadSplashTextures, and only once, because the atlas field is cleared here.
	 */
	public void unloadSplashTextures() {
		splashTextureAtlas.unload();
		splashTextureAtlas = null;
		region_splash = null;
	}

	/**
	 * Fonts are built first, then loadData opens pref and sets up the audio and game state, then
	 * the textures are loaded.
	 */
	public void loadAllResources() {
		loadFonts();
		loadData();	
		loadSharedTextures();
	}
	
	public void loadData() {
		pref = getInstance().activity.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE);
		// Missing volumes default to SFXManager's full volume, 1.0.
		float soundVolume = pref.getFloat(SOUNDS_VOLUME_PREFS, SFXManager.MAX_SOUND_VOLUME);
		float musicVolume = pref.getFloat(MUSICS_VOLUME_PREFS, SFXManager.MAX_MUSIC_VOLUME);
		
		// The stored volumes are set without being applied. The mute calls below then apply either
		// 0 or these volumes, and pass false so the flags just read are not written back.
		SFXManager.getInstance().setCurrentSoundVolume(soundVolume);
		SFXManager.getInstance().setCurrentMusicVolume(musicVolume);
		SFXManager.getInstance().setSoundsMuted(pref.getBoolean(SOUNDS_MUTED, false), false);
		SFXManager.getInstance().setMusicMuted(pref.getBoolean(MUSIC_MUTED, false), false);
		GameManager.getInstance().initBestScore();
		GameManager.getInstance().initBestTime();
		
		// The language choice is kept as the question database's file name, and it is set before
		// the questions are loaded.
		AvailableDatabase.setDataName(pref.getString(LANGUAGE, "DB_Anh.sqlite"));
		// Load bank questions with current language
		GameManager.getInstance().loadQuestions();
		GameManager.getInstance().initPlayerName(); 
		
		// Kept for goToLeaderBoard, which starts it from the game activity.
		intent = new Intent(getActivity(), MainActivity.class);
	}

	private void loadFonts() {
		// Each font is built and loaded once; later calls skip it while the field is non-null.
		if (mainFont == null) {
			// getFont sizes the atlas for 45 points but creates the font at 39, which is 6 less.
			mainFont = getFont(Typeface.createFromAsset(activity.getAssets(), "fonts/utmcookies.ttf"), 45f, true); 
			mainFont.load();
		} 
		if (numberFont == null) {
			numberFont = getFont(Typeface.createFromAsset(activity.getAssets(), "fonts/UTMCooperBlackItalic.ttf"), 36f, true); 
			numberFont.load();
		}
	} 

	// AI LAM TRIEU PHU TEXTURES
	private void loadSharedTextures() {
		// getLimitableTR and getLimitableTTR build their asset paths from this base path, so it
		// must be set before they run.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Every region gets its own atlas sized to its image and is loaded only while its field is
		// still null.
		if (region_background == null)
			region_background = getLimitableTR("background.png", TextureOptions.DEFAULT);
		if (region_background_board == null)
			region_background_board = getLimitableTR("background_board.png", TextureOptions.DEFAULT);
		if (region_question_board == null)
			region_question_board = getLimitableTR("question_board.png", TextureOptions.DEFAULT);
		if (region_mini_qBoard == null)
			region_mini_qBoard = getLimitableTR("mini_qBoard.png", TextureOptions.DEFAULT);
		if (region_ask_board == null)
			region_ask_board = getLimitableTR("ask_board.png", TextureOptions.DEFAULT);
		if (region_percent_col == null)
			region_percent_col = getLimitableTR("percent_col.png", TextureOptions.DEFAULT);
		if (region_btn_ok == null)
			region_btn_ok = getLimitableTR("ok.png", TextureOptions.DEFAULT);
		if (region_call_board == null)
			region_call_board = getLimitableTR("call_board.png", TextureOptions.DEFAULT);
		if (region_dream_board == null)
			region_dream_board = getLimitableTR("dream_board.png", TextureOptions.DEFAULT);
		if (region_einstein == null)
			region_einstein = getLimitableTR("einstein.png", TextureOptions.DEFAULT);
		if (region_khong_minh == null)
			region_khong_minh = getLimitableTR("khong_minh.png", TextureOptions.DEFAULT);
		if (region_batman == null)
			region_batman = getLimitableTR("batman.png", TextureOptions.DEFAULT);
		if (region_win == null)
			region_win = getLimitableTR("win.png", TextureOptions.DEFAULT);
		if (region_background_splash == null)
			region_background_splash = getLimitableTR("background_splash.png", TextureOptions.DEFAULT);
		if (region_logo == null)
			region_logo = getLimitableTR("logo.png", TextureOptions.DEFAULT);
		if (region_full_app == null)
			region_full_app = getLimitableTR("full_app.png", TextureOptions.DEFAULT);
		if (region_btn_full_app_close == null)
			region_btn_full_app_close = getLimitableTR("btn_full_app_close.png", TextureOptions.DEFAULT);
		
		// Load TILED_TextureRegion
		if (region_menu_buttons == null)
			region_menu_buttons = getLimitableTTR("buttons.png", 1, 5,
					TextureOptions.DEFAULT);
		if (region_btn_sound == null)
			region_btn_sound = getLimitableTTR("sound.png", 2, 1,
					TextureOptions.DEFAULT);
		
		if (region_list_question == null)
			region_list_question = getLimitableTTR("list_question.png", 1,
					4, TextureOptions.BILINEAR);
		
		if (region_answer_board == null)
			region_answer_board = getLimitableTTR("answer_board.png", 1, 4,
					TextureOptions.DEFAULT);
		
		if (region_btn_help50 == null)
			region_btn_help50 = getLimitableTTR("help50.png", 2, 1,
					TextureOptions.DEFAULT);
		
		if (region_btn_helpAsk == null)
			region_btn_helpAsk = getLimitableTTR("help_ask.png", 2, 1,
					TextureOptions.DEFAULT);
		
		if (region_btn_helpCall == null)
			region_btn_helpCall = getLimitableTTR("help_call.png", 2, 1,
					TextureOptions.DEFAULT);
		
		if (region_btn_helpChange == null)
			region_btn_helpChange = getLimitableTTR("help_change.png", 2, 1,
					TextureOptions.DEFAULT);
		
		// Four tiles side by side, indexed 0 to 3 from the left.
		if (region_flashing_clock == null)
			region_flashing_clock = getLimitableTTR("flashing_clock.png", 4, 1,
					TextureOptions.DEFAULT);
		
		if (region_languages == null)
			region_languages = getLimitableTTR("languages.png", 1, 8, TextureOptions.DEFAULT);
	}
	

/********************************************************************
******************* Limitable font creation ************************
********************************************************************/
	private static String DEFAULT_CHARS = 
			  "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
			+ "abcdefghijklmnopqrstuvwxyz"
			+ "1234567890"
			+ "~`!@#$%^&*()-_=+[] {};:'\",<.>?/\\";

	/**
	 * Grows each font atlas side by 4% beyond the measured text.
	 */
	private static float FONT_TEXTURE_PADDING_RATIO = 1.04f;

	/**
	 * Scratch values recomputed by every getFont call; they hold only the last font's
	 * measurements.
	 */
	private int FontTextureRows;

	private float FontTextureWidth = 0f;
	private float FontTextureHeight = 0f;

	/**
	 * Reused by every measurement; updateTextBounds overwrites it in place.
	 */
	private Rect mTextBounds = new Rect();
	private Paint mPaint;

	public Font getFont (Typeface pTypeface, float pSize, boolean pAntiAlias) {
		return getFont(pTypeface, pSize, pAntiAlias, DEFAULT_CHARS);
	}

	/**
	 * Lays the measured string out in a near-square grid. rows is the rounded square root of the
	 * width-to-height ratio, width is divided across the rows and height multiplied by them, and
	 * both are padded by 4%.
	 */
	public Font getFont (Typeface pTypeface, float pSize, boolean pAntiAlias, String pCharsToUse) {
		updateTextBounds(pTypeface, pSize, pAntiAlias, pCharsToUse);
		FontTextureWidth  = mTextBounds.width()  - mTextBounds.left;
		FontTextureHeight = mTextBounds.height() - mTextBounds.top;
		// If the adjusted bounds come to 2000 by 50, the ratio 40 has root 6.32, which rounds to 6
		// rows. The atlas becomes about 2000 / 6 * 1.04 = 346 wide and 50 * 6 * 1.04 = 312 high
		// after truncation to int.
		FontTextureRows   = (int) Math.round(Math.sqrt(FontTextureWidth / FontTextureHeight));
		FontTextureWidth  = FontTextureWidth  / FontTextureRows * FONT_TEXTURE_PADDING_RATIO;
		FontTextureHeight = FontTextureHeight * FontTextureRows * FONT_TEXTURE_PADDING_RATIO;
		// The font is created 6 points smaller than the size measured for the atlas, in white, on
		// an RGBA_8888 atlas.
		return new Font(engine.getFontManager(), new BitmapTextureAtlas(engine.getTextureManager(), (int) FontTextureWidth, (int) FontTextureHeight, BitmapTextureFormat.RGBA_8888, TextureOptions.DEFAULT), pTypeface, pSize - 6, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);
	}

	/**
	 * Measures the whole character string at the given typeface, size and anti-aliasing into
	 * mTextBounds, using a fresh Paint on each call.
	 */
	private void updateTextBounds(Typeface pTypeface, float pSize, boolean pAntiAlias, String pCharacterAsString) {
		mPaint = new Paint();
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.getTextBounds(pCharacterAsString, 0, pCharacterAsString.length(), mTextBounds);
	}

	/*******************************************************************
	 **************************** TEXTUREREGIONS ***********************
	 *******************************************************************/

	private TextureRegion getLimitableTR(String pTextureRegionPath,
			TextureOptions pTextureOptions) {
		// Loads one image into an atlas exactly its size and returns a region covering all of it;
		// the file is read under the current factory base path.
		IBitmapTextureAtlasSource textureSource = AssetBitmapTextureAtlasSource
				.create(activity.getAssets(),
						BitmapTextureAtlasTextureRegionFactory.getAssetBasePath()
								+ pTextureRegionPath);

		BitmapTextureAtlas bta = new BitmapTextureAtlas(
				activity.getTextureManager(), textureSource.getTextureWidth(),
				textureSource.getTextureHeight(), pTextureOptions);

		TextureRegion textureTextureRegion = new TextureRegion(bta, 0, 0,
				textureSource.getTextureWidth(),
				textureSource.getTextureHeight(), false) {
			@Override
			public void updateUV() {
				super.updateUV();
			}
		};
		// The image is copied in at the atlas origin, then the atlas is loaded through the texture
		// manager.
		bta.addTextureAtlasSource(textureSource, 0, 0);
		bta.load();
		return textureTextureRegion;
	}

	/**
	 * Cuts an image into a columns by rows grid of equal tiles that share one atlas of the image's
	 * size.
	 */
	private TiledTextureRegion getLimitableTTR(String pTiledTextureRegionPath,
			int pColumns, int pRows, TextureOptions pTextureOptions) {
		IBitmapTextureAtlasSource textureSource = AssetBitmapTextureAtlasSource
				.create(activity.getAssets(),
						BitmapTextureAtlasTextureRegionFactory.getAssetBasePath()
								+ pTiledTextureRegionPath);

		BitmapTextureAtlas bta = new BitmapTextureAtlas(
				activity.getTextureManager(), textureSource.getTextureWidth(),
				textureSource.getTextureHeight(), pTextureOptions);

		ITextureRegion[] textureRegions = new ITextureRegion[pColumns * pRows];
		// Integer division means leftover pixels at the right or bottom edge belong to no tile: a
		// 2-column sheet 201 pixels wide gives 100-pixel tiles.
		final int tileWidth = bta.getWidth() / pColumns;
		final int tileHeight = bta.getHeight() / pRows;

		for (int col = 0; col < pColumns; col++) {
			for (int row = 0; row < pRows; row++) {
				// Tiles are numbered row by row: with 2 columns and 2 rows, the tile at column 1,
				// row 1 is index 3, placed at (tileWidth, tileHeight).
				int index = row * pColumns + col;
				int x = col * tileWidth;
				int y = row * tileHeight;

				textureRegions[index] = new TextureRegion(bta, x, y, tileWidth,
						tileHeight, false) {
					@Override
					public void updateUV() {
						super.updateUV();
					}
				};
			}
		}
		// The tiled region takes the tiles in index order.
		TiledTextureRegion tiledTR = new TiledTextureRegion(bta, false,
				textureRegions);
		bta.addTextureAtlasSource(textureSource, 0, 0);
		bta.load();
		return tiledTR;
	}
}
