/*
 * Runs the whole quiz on one AndEngine scene: the main menu, a promo panel, language choice, a
 * fifteen-row prize ladder, question and answer boards, a 30-second countdown, four lifelines,
 * result dialogs and best-score upload. The constructor builds the entities first and then the
 * slide animators, because the animators read those entities' positions. The finish callbacks of
 * the slide animators chain the screens: menu out, promo in and out, languages in and out, ladder
 * shown, question shown, answers A to D in turn, then the timer starts. indexQ is the shared
 * cursor through the ladder. The enabled states of slideXMenu and startDialog act as flags that
 * decide whether a slide-out leads back to the menu or on to the next question.
 */
package game.ailamillionare.scenes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.talsavo.myengine.FunctionsLib;
import com.talsavo.myengine.InternetConnection.ConnectionDetector;
import com.talsavo.myengine.buttons.AlphaClickedButton;
import com.talsavo.myengine.buttons.TwoSpriteButton;
import com.talsavo.myengine.database.AvailableDatabase;
import com.talsavo.myengine.dialog.BulletinDialog;
import com.talsavo.myengine.dialog.CustomDialog;
import com.talsavo.myengine.dialog.InputDialog;
import com.talsavo.myengine.modifiedEntity.SlideXEntity;
import com.talsavo.myengine.modifiedEntity.SlideYEntity;
import com.talsavo.myengine.time.CountTimer;
import com.calnevel.bean.Rank;
import com.calnevel.bean.ScoreDataRespone;
import com.calnevel.getdata.ScoreData;

import game.ailamillionare.managers.GameManager;
import game.ailamillionare.managers.ResourcesManager;
import game.ailamillionare.managers.SFXManager;
import game.ailamillionare.mytypes.QueryList;
import game.ailamillionare.services.AdvertisingManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;
import org.andengine.util.math.MathUtils;

public class GameScene extends Scene
{

	/**
	 * One button per language; its index goes through getDatabaseToLoad, so index 0 gets the
	 * default database.
	 */
	private AlphaClickedButton[] btnLanguages = new AlphaClickedButton[8];
	private Rectangle layerMenu;
	private Rectangle layerLanguage;
	private Rectangle layerHelp;
	private AlphaClickedButton btnStart;
	private AlphaClickedButton btnHighScore;
	private Sprite background_board;
	private AlphaClickedButton btnLike;
	private AlphaClickedButton btnRateMe;
	private AlphaClickedButton btnMoreGames;
	private AlphaClickedButton spr_full_app;
	private TwoSpriteButton btnSound;
	/**
	 * The ladder's fifteen rows. Tile 0 is a normal row and tile 1 marks rows 4, 9 and 14. Tile 2
	 * marks the current question and tile 3 a passed one.
	 */
	private TiledSprite[] listQSprite = new TiledSprite[15];
	private Sprite sprQuestion;
	private Text txtQuestion;
	private Sprite sprMiniQ;
	private Text txtMiniQ;
	private AnimatedSprite aniSprFlashingClock;
	/**
	 * Created with 30 and 0, so each question has a 30-second countdown; onFinish handles time
	 * running out.
	 */
	private CountTimer countTimer;
	private Text[] txtAnswer = new Text[4];
	/**
	 * The A–D answer boards. Tile 0 is idle and tile 1 selected; the right/wrong sequences flash
	 * frames 0 and 2 on the correct board.
	 */
	private AnimatedSprite[] aniSprAnswer = new AnimatedSprite[4];
	private Sprite logo;
	private TwoSpriteButton btnHelpCall, btnHelp50, btnHelpAsk, btnHelpChange;

	private Sprite sprHelpAsk;
	private AlphaClickedButton btnOkAsk;
	private Sprite[] sprPercentCol = new Sprite[4];
	private Text[] txtPercent = new Text[4];

	private Sprite sprWin;

	private Sprite spr_call_board;
	private Sprite spr_dream_board;

	private AlphaClickedButton btn_cu_trong_xoay;
	private AlphaClickedButton btn_khong_minh;
	private AlphaClickedButton btn_ronaldo;
	private AlphaClickedButton btnOkCall;

	private Text txtAnswerCall;
	/**
	 * Its enabled flag also means a new game is not yet confirmed: the ladder's slide-out shows it
	 * only while it is enabled, and "Yes" disables it.
	 */
	private final CustomDialog startDialog;

	// SlideX Objects
	private SlideXEntity slideXMenu;
	/**
	 * Each slide entity is built in initSlideXObjects with an in position and an out position.
	 * slideIn and slideOut move the entity between the two, and the overridden callbacks chain the
	 * next step.
	 */
	private SlideYEntity slideYHelp;
	private SlideXEntity slideCall2;
	private SlideXEntity slideCall3;
	/**
	 * The ladder board sits off-screen at x -240 (its in position) and is visible at x 240 (its
	 * out position), so slideOut shows the ladder and slideIn hides it.
	 */
	private SlideXEntity slideXListQuestion;
	private SlideXEntity slideQuestion;
	private SlideXEntity slideAnswerA;
	private SlideXEntity slideAnswerB;
	private SlideXEntity slideAnswerC;
	private SlideXEntity slideAnswerD;
	private SlideXEntity slideLanguages;
	private SlideYEntity slideHelpAsk;
	private SlideYEntity slideHelpCall;
	private SlideXEntity slideXBtnSound;
	private SlideYEntity slideYFullApp;

	/**
	 * -1 while on the menu and 0–14 during a game. It indexes listQ and listQSprite, and it scales
	 * lifeline odds and the prize amounts.
	 */
	private int indexQ = -1;

	// BooleanObjects
	private boolean hasChosenChangeQuestion = false;
	/**
	 * True blocks answer touches. It starts true and becomes false only when board D finishes
	 * sliding in, so taps during the slide-in sequence are ignored.
	 */
	private boolean hasChosenAnswer = true;
	/**
	 * Lifelines already used in this game. checkEnableHelps re-enables only those still false, and
	 * resetGame clears them.
	 */
	private boolean disableHelp50, disableHelpChange, disableHelpAsk, disableHelpCall;

	/**
	 * The board index (0–3) the player touched. It is judged by comparing it with indexAnswer[0].
	 */
	private int answer = 0;
	/**
	 * A permutation of board positions, shuffled per question. Element 0 is the board holding the
	 * correct answer and elements 1–3 hold the wrong answers in source order; help50, helpCall and
	 * helpAsk rely on this layout.
	 */
	private int[] indexAnswer =
	{ 0, 1, 2, 3 };
	private final String answerName[] =
	{ "A", "B", "C", "D" };
	/**
	 * Four clock frames at 100 ms each.
	 */
	private final long[] ANIMATION_FLASHING_CLOCK =
	{ 100, 100, 100, 100 };
	/**
	 * Two frames at 100 ms each. They are played with ANIMATION_ANSWER_INDEX for 10 loops to flash
	 * the correct board.
	 */
	private final long[] ANIMATION_ANSWER =
	{ 100, 100 };
	/**
	 * Frame indices 0 and 2: the idle tile and the highlight tile.
	 */
	private final int[] ANIMATION_ANSWER_INDEX =
	{ 0, 2 };

	/**
	 * The array taken from GameManager. Slots 0–14 are the ladder's questions and slot 15 is read
	 * by loadQuestionChanged as the replacement question.
	 */
	private QueryList[] listQ;
	private BulletinDialog internetDialog;
	private final CustomDialog forSureDialog;
	private final BulletinDialog bulletinDialog;
	private InputDialog inputDialog;
	private InputDialog inputDialogAgain;
	/**
	 * Set by help50 and cleared when the next question board finishes sliding in. The Ask and Call
	 * OK buttons use it to re-register only the two surviving answer boards.
	 */
	private boolean help50IsChosen = false;
	/**
	 * Whole seconds since the player confirmed the start, counted by a 1-second handler on
	 * background_board. It is stored as the best time, and the count stops when
	 * background_board.clearUpdateHandlers runs at game end.
	 */
	private int countForTimeSinceStart = 0;


	public GameScene()
	{
		// Requests an interstitial now so one may be ready for the showInterstitialAd calls later.
		AdvertisingManager.requestInterstitialAd(ResourcesManager.getActivity());
		listQ = GameManager.getInstance().listQ;
		createBackground();
		loadMenu();
		loadHelpButtons();
		loadSprites();

		initSlideXObjects();

		startDialog = new CustomDialog("To be a millionaire", "Are you ready?", "No", "Yes", ResourcesManager.getActivity(), false)
		{
			@Override
			public void doYesMethod()
			{
				// Registered on background_board rather than on the engine, so the game-end paths
				// stop it with background_board.clearUpdateHandlers.
				background_board.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
				{

					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{
						countForTimeSinceStart ++;
					}
				}));
				
				// Two ticks 1.27 s apart. The first hides the ladder and disables slideXMenu, so
				// that later slide-outs advance the game instead of returning to the menu. The
				// second sets indexQ from -1 to 0 and shows the ladder, whose slide-out callback
				// loads the first question.
				ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1.27f, true, new ITimerCallback()
				{
					int count = 0;

					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{
						count++;

						if (count == 1)
						{
							slideXListQuestion.slideIn();
							slideXMenu.setEnabled(false);
						}
						if (count == 2)
						{
							ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
							// Keeps the ladder's later slide-outs, one per question, from showing
							// this dialog again.
							startDialog.setEnabled(false);

							indexQ++;
							slideXListQuestion.slideOut();
							// Puts the ladder board above the lifeline layer in drawing order;
							// resetGame sets the board back to 0.
							layerHelp.setZIndex(0);
							background_board.setZIndex(1);
							sortChildren();
						}
					}
				}));
			}

			@Override
			public void doNoMethod()
			{
				// Declining hides the ladder again. slideXMenu is still enabled, so the ladder's
				// onSlideInFinished brings the menu and sound button back.
				AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
				slideXListQuestion.slideIn();
			}
		};
		
		internetDialog = new BulletinDialog("Internet Connection Error", "Please check your internet connection!", "Cancel", ResourcesManager.getActivity())
		{
			@Override
			public void onClickButton()
			{
				
			}
		};

		forSureDialog = new CustomDialog("Confirm", "Are you sure with this answer?", "No", "Yes", ResourcesManager.getActivity(), false)
		{
			@Override
			public void doYesMethod()
			{
				// Stops the countdown and clock before judging, so time cannot run out while the
				// result sequence plays.
				countTimer.pause();
				aniSprFlashingClock.stopAnimation(0);
				if (answer == indexAnswer[0])
				{
					haveRightAnswer();
				}
				else
				{
					haveWrongAnswer();
				}
			}

			@Override
			public void doNoMethod()
			{
				// Lets the player pick again: answer touches reopen, unused lifelines come back
				// and the selected board returns to its idle tile.
				hasChosenAnswer = false;
				checkEnableHelps();
				aniSprAnswer[answer].setCurrentTileIndex(0);
			}
		};

		// Shown at every game end with the prize text; its OK button returns the scene to the menu
		// through resetGame.
		bulletinDialog = new BulletinDialog("Millionaire:", "", "Ok", ResourcesManager.getActivity())
		{
			@Override
			public void onClickButton()
			{
				resetGame();
				// With no stored player name, the name prompt is shown in place of the ad.
				if (GameManager.getInstance().getPlayerName().equals(""))
				{
					inputDialog.show();
				}
				else
				{
					AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
				}
				AdvertisingManager.requestInterstitialAd(ResourcesManager.getActivity());
			}
		};

		// An empty entry closes this prompt and opens inputDialogAgain. A non-empty name shows an
		// ad, stores the name and tries to upload the saved best score and time under it.
		inputDialog = new InputDialog("Input your name:", "", "Ok", ResourcesManager.getActivity(), false)
		{
			@Override
			protected void doYesMethod()
			{
				if (inputDialog.getInputString().equals(""))
				{
					inputDialog.getDialog().dismiss();
					inputDialogAgain.show();
				}
				else
				{
					AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
					if (GameManager.getInstance().getPlayerName() == "")
					{
						GameManager.getInstance().setPlayerName(inputDialog.getInputString());
						sendInfoToSever(GameManager.getInstance().getBestScore(), GameManager.getInstance().getBestTime(), inputDialog.getInputString());
					}
				}
			}
		};

		inputDialogAgain = new InputDialog("Input your name:", "You must input your name!", "Ok", ResourcesManager.getActivity(), false)
		{
			@Override
			protected void doYesMethod()
			{
				// Keep asking again while the name stays empty
				inputDialogAgain.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener()
				{
					@Override
					public void onDismiss(DialogInterface arg0)
					{
						if (inputDialogAgain.getInputString().equals(""))
						{
							inputDialogAgain.show();
						}
					}
				});
				// Same as the first prompt's success path, for a name entered on the retry dialog.
				if (!inputDialogAgain.getInputString().equals(""))
				{
					AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
					if (GameManager.getInstance().getPlayerName() == "")
					{
						GameManager.getInstance().setPlayerName(inputDialogAgain.getInputString());
						sendInfoToSever(GameManager.getInstance().getBestScore(), GameManager.getInstance().getBestTime(), inputDialogAgain.getInputString());
					}
				}
			}
		};
	}


	// //////////////////////////////////////////////////////////////////////////////////////////
	// HELPS BUTTONS
	// /////////////////////////////////////////////////////////////////////////////////////////
	private void loadHelpButtons()
	{
		// Lifeline buttons are children of this zero-size layer, so slideYHelp moves them together
		// between y 1096 (shown) and this starting y of 1336 (off-screen).
		layerHelp = new Rectangle(368, 1096 + 240, 0, 0, ResourcesManager.getVBOM());
		btnHelpCall = new TwoSpriteButton(-230, 0, ResourcesManager.getInstance().region_btn_helpCall, false, ResourcesManager.getVBOM())
		{

			@Override
			public void onPressed()
			{
				// Each lifeline works once per game. It marks itself used with tile 1, disables
				// all lifelines, stops the countdown and clock, and locks the answers until the
				// lifeline finishes.
				if (isEnabled())
				{
					setEnabled(false);
					setCurrentTileIndex(1);
					disableHelpCall = true;
					disableAllHelp();

					countTimer.pause();
					aniSprFlashingClock.stopAnimation(0);
					disableTouchOnAnswers();
					// helpCall fills in the caller's text before the board slides into view.
					helpCall();
					slideHelpCall.slideIn();
				}
			}

			@Override
			public void onReleased()
			{
			}
		};

		btnHelpAsk = new TwoSpriteButton(-80, 0, ResourcesManager.getInstance().region_btn_helpAsk, false, ResourcesManager.getVBOM())
		{

			@Override
			public void onPressed()
			{
				if (isEnabled())
				{
					setEnabled(false);
					setCurrentTileIndex(1);
					disableHelpAsk = true;
					disableAllHelp();

					countTimer.pause();
					aniSprFlashingClock.stopAnimation(0);
					disableTouchOnAnswers();
					slideHelpAsk.slideIn();
					helpAsk();
					// The OK button is enabled only after Ask is used; resetGame disables it
					// again.
					btnOkAsk.setEnabled(true);
				}
			}

			@Override
			public void onReleased()
			{
			}
		};

		btnHelp50 = new TwoSpriteButton(80, 0, ResourcesManager.getInstance().region_btn_help50, false, ResourcesManager.getVBOM())
		{

			@Override
			public void onReleased()
			{

			}

			@Override
			public void onPressed()
			{
				if (isEnabled())
				{
					setEnabled(false);
					setCurrentTileIndex(1);
					disableHelp50 = true;
					disableAllHelp();

					countTimer.pause();
					aniSprFlashingClock.stopAnimation(0);
					disableTouchOnAnswers();
					
					// The half-second delay keeps the lifeline's effect from landing in the same
					// frame as the press.
					ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
							
							SFXManager.getInstance().press_button.play();
							
							help50();
							
							countTimer.resume();
							checkEnableHelps();
							
							// Only the correct board and the single kept wrong board become
							// touchable again; help50 blanked the other two texts.
							registerTouchArea(aniSprAnswer[indexAnswer[0]]);
							registerTouchArea(aniSprAnswer[indexAnswer[1]]);
						}
					}));
					
					
				}
			}
		};

		btnHelpChange = new TwoSpriteButton(230, 0, ResourcesManager.getInstance().region_btn_helpChange, false, ResourcesManager.getVBOM())
		{

			@Override
			public void onPressed()
			{
				if (isEnabled())
				{
					setEnabled(false);
					setCurrentTileIndex(1);
					disableHelpChange = true;
					disableAllHelp();

					countTimer.pause();

					aniSprFlashingClock.stopAnimation(0);
					disableTouchOnAnswers();
					// Swaps the question without advancing indexQ. The countdown stays paused
					// until the new answers finish sliding in.
					helpChange();
				}
			}

			@Override
			public void onReleased()
			{
			}
		};

		// Lifelines start disabled and are first enabled by checkEnableHelps when board D of the
		// first question finishes sliding in.
		btnHelp50.setEnabled(false);
		btnHelpAsk.setEnabled(false);
		btnHelpCall.setEnabled(false);
		btnHelpChange.setEnabled(false);

		layerHelp.attachChild(btnHelp50);
		layerHelp.attachChild(btnHelpAsk);
		layerHelp.attachChild(btnHelpCall);
		layerHelp.attachChild(btnHelpChange);

		registerTouchArea(btnHelp50);
		registerTouchArea(btnHelpAsk);
		registerTouchArea(btnHelpCall);
		registerTouchArea(btnHelpChange);

		attachChild(layerHelp);
	}


	// //////////////////////////////////////////////////////////////////////////////////////////
	// INIT SLIDE_X OBJECTS
	// /////////////////////////////////////////////////////////////////////////////////////////
	private void initSlideXObjects()
	{
		// The menu starts in at its current x (368) and leaves to x 1104. When it finishes
		// leaving, the promo panel slides in; this is the first step after Start is pressed.
		slideXMenu = new SlideXEntity(0.7f, layerMenu.getX(), 1104, layerMenu, true)
		{
			@Override
			protected void onSlideOutFinished()
			{
				super.onSlideOutFinished();
				slideYFullApp.slideIn();
			}
		};
		
		// The promo panel is shown at y 608 and hidden at its start y of 1824. Closing it by any
		// route leads to the language panel.
		slideYFullApp = new SlideYEntity(1f, 608, spr_full_app.getY(), spr_full_app, false)
		{
			@Override
			protected void onSlideOutFinished()
			{
				super.onSlideOutFinished();
				slideLanguages.slideIn();
			}
		};
		
		// The sound button leaves to x -368 alongside the menu.
		slideXBtnSound = new SlideXEntity(0.7f, btnSound.getX(), -368, btnSound, true);
		
		slideXListQuestion = new SlideXEntity(0.7f, background_board.getX(), 240, background_board, true)
		{
			@Override
			protected void onSlideOutStarted()
			{
				super.onSlideOutStarted();
				// Marks the ladder as it appears. For example, with indexQ 5, row 5 gets tile 2
				// and rows 0–4 get tile 3, which also replaces the milestone tile of row 4 until
				// resetGame.
				if (indexQ >= 0)
				{
					listQSprite[indexQ].setCurrentTileIndex(2);

					for (int i = 0; i < indexQ; i++)
					{
						listQSprite[i].setCurrentTileIndex(3);
					}

				}
			}

			@Override
			protected void onSlideOutFinished()
			{
				super.onSlideOutFinished();
				// Closes the back-to-menu dialog if it is open, so it does not overlay the
				// question that is about to load.
				if(ResourcesManager.getActivity().getBackToMenuDialog().isShowing())
				{
					ResourcesManager.getActivity().getBackToMenuDialog().getDialog().dismiss();
				}
				if (startDialog.isEnabled())
				{
					startDialog.setTitleTextSize(20);
					startDialog.show();
				}
				// The question is loaded while the ladder is visible. After 2 s the ladder hides
				// and the question board slides in, which starts the answer chain.
				if (indexQ >= 0)
				{
					loadQuestion();

					ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(2, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
							slideQuestion.setEnabled(true);
							slideXListQuestion.slideIn();
							slideQuestion.slideIn();
						}
					}));
				}
			}

			@Override
			protected void onSlideInFinished()
			{
				super.onSlideInFinished();
				// When the ladder hides with the menu still enabled (the start was declined), the
				// menu returns and its theme plays.
				if (slideXMenu.isEnabled())
				{
					slideXMenu.slideIn();
					slideXBtnSound.slideIn();
					SFXManager.getInstance().menu_theme.play();
				}
			}
		};

		// The lifeline layer is shown at y 1096.
		slideYHelp = new SlideYEntity(0.7f, 1096, layerHelp.getY(), layerHelp, false);
		// The question board is shown at x 368 and hidden at its start x of 1104.
		slideQuestion = new SlideXEntity(1.05f, 368, sprQuestion.getX(), sprQuestion, false)
		{
			@Override
			protected void onSlideInFinished()
			{
				super.onSlideInFinished();
				help50IsChosen = false;
				// The next slide-ins happen in a fixed order: lifeline layer and answer A here,
				// then B, C and D, each started by the previous one's finish.
				slideYHelp.slideIn();
				slideAnswerA.slideIn();
			}

			@Override
			protected void onSlideOutFinished()
			{
				super.onSlideOutFinished();
				// After resetGame, slideXMenu is enabled again, so the question leaving means a
				// return to the menu. Otherwise the ladder is shown for the next question or the
				// replacement question.
				if (slideXMenu.isEnabled())
				{
					aniSprAnswer[indexAnswer[0]].setCurrentTileIndex(0);
					slideXMenu.slideIn();
					slideXBtnSound.slideIn();
					SFXManager.getInstance().menu_theme.play();
				}
				else
				{
					slideXListQuestion.slideOut();
				}
			}

			@Override
			protected void onSlideOutStarted()
			{
				super.onSlideOutStarted();
				slideYHelp.slideOut();
			}

			@Override
			protected void onSlideInStarted()
			{
				super.onSlideInStarted();
				// Answers stay untouchable during the whole slide-in sequence; board D's finish
				// re-registers them.
				disableTouchOnAnswers();
			}
		};

		slideAnswerA = new SlideXEntity(1, 368, aniSprAnswer[0].getX(), aniSprAnswer[0], false)
		{
			@Override
			protected void onSlideInFinished()
			{
				super.onSlideInFinished();
				SFXManager.getInstance().tick.play();
				slideAnswerB.slideIn();
			}
		};

		slideAnswerB = new SlideXEntity(1, 368, aniSprAnswer[1].getX(), aniSprAnswer[1], false)
		{
			@Override
			protected void onSlideInFinished()
			{
				super.onSlideInFinished();
				SFXManager.getInstance().tick.play();
				slideAnswerC.slideIn();
			}
		};

		slideAnswerC = new SlideXEntity(1, 368, aniSprAnswer[2].getX(), aniSprAnswer[2], false)
		{
			@Override
			protected void onSlideInFinished()
			{
				super.onSlideInFinished();
				SFXManager.getInstance().tick.play();
				slideAnswerD.slideIn();
			}
		};

		slideAnswerD = new SlideXEntity(1, 368, aniSprAnswer[3].getX(), aniSprAnswer[3], false)
		{
			@Override
			protected void onSlideInFinished()
			{

				super.onSlideInFinished();
				SFXManager.getInstance().tick.play();

				// The question is fully on screen only now, so the clock animates, the 30-second
				// countdown starts, unused lifelines re-enable and answers open for touch.
				aniSprFlashingClock.animate(ANIMATION_FLASHING_CLOCK, true);
				countTimer.start();
				checkEnableHelps();
				hasChosenAnswer = false;
				enabledTouchOnAnswer();
			}

			@Override
			protected void onSlideOutFinished()
			{
				super.onSlideOutFinished();
				aniSprAnswer[indexAnswer[0]].setCurrentTileIndex(0);

				// The countdown is reset here, so the start call above begins each question from
				// the full 30 seconds.
				countTimer.reset();
			}
		};

		// Disabled until its first slide-in; the ladder's delayed callback enables it right before
		// calling slideIn.
		slideQuestion.setEnabled(false);

		// Ask board: shown at y 608 and off-screen at its start y of 1824.
		slideHelpAsk = new SlideYEntity(0.2f, 608, sprHelpAsk.getY(), sprHelpAsk, false);

		// Call board: shown at y 966 and off-screen at its start y of 1466.
		slideHelpCall = new SlideYEntity(0.2f, 966, spr_call_board.getY(), spr_call_board, false);

		// Moves the middle caller to the left caller's slot, then reveals the speech bubble and
		// OK. resetGame slides it back.
		slideCall2 = new SlideXEntity(1.2f, btn_cu_trong_xoay.getX(), btn_khong_minh.getX(), btn_khong_minh, false)
		{
			@Override
			protected void onSlideInFinished()
			{
				super.onSlideInFinished();
				spr_dream_board.setVisible(true);
				btnOkCall.setVisible(true);
			}
		};

		slideCall3 = new SlideXEntity(1.2f, btn_cu_trong_xoay.getX(), btn_ronaldo.getX(), btn_ronaldo, false)
		{
			@Override
			protected void onSlideInFinished()
			{
				super.onSlideInFinished();
				spr_dream_board.setVisible(true);
				btnOkCall.setVisible(true);
			}
		};

		// The language panel is shown at x 368 and hidden at x 1104. Leaving it clears the
		// lifeline tiles, stops the menu theme and starts the game.
		slideLanguages = new SlideXEntity(0.6f, 368, 1104, layerLanguage, false)
		{
			@Override
			protected void onSlideOutFinished()
			{
				super.onSlideOutFinished();

				btnHelp50.setCurrentTileIndex(0);
				btnHelpAsk.setCurrentTileIndex(0);
				btnHelpCall.setCurrentTileIndex(0);
				btnHelpChange.setCurrentTileIndex(0);
				
				if(SFXManager.getInstance().menu_theme.isPlaying())
				{
					SFXManager.getInstance().stopMusic(SFXManager.getInstance().menu_theme, ResourcesManager.getActivity(), "menu_theme.mp3");
				}
				
				goToGameScene();
			}
		};
	}


	// //////////////////////////////////////////////////////////////////////////////////////////
	// LOAD SPRITES
	// /////////////////////////////////////////////////////////////////////////////////////////
	private void loadSprites()
	{
		background_board = new Sprite(-240, 608, ResourcesManager.getInstance().region_background_board, ResourcesManager.getVBOM());
		for (int i = 0; i < listQSprite.length; i++)
		{
			// Rows stack 44 px apart from near the bottom of the board, so row 0 (200) is lowest
			// and row 14 (1.000.000) is highest.
			listQSprite[i] = new TiledSprite(background_board.getWidth() / 2 + 3, (background_board.getHeight() / 15) + 2 + 44 * i, ResourcesManager
					.getInstance().region_list_question, ResourcesManager.getVBOM());
			background_board.attachChild(listQSprite[i]);

			if (i == 4 || i == 9 || i == 14)
			{
				listQSprite[i].setCurrentTileIndex(1);
			}

			// Every row shares the same texture region, so row 0's size centres the label on every
			// row.
			listQSprite[i].attachChild(new Text(listQSprite[0].getWidth() / 2, listQSprite[0].getHeight() / 2 + 7, ResourcesManager.getInstance().numberFont,
					getTextList(i), ResourcesManager.getVBOM()));
		}
		background_board.setScale(1.36f);
		attachChild(background_board);

		// The promo panel starts off-screen above; tapping anywhere on it closes it and opens the
		// link.
		spr_full_app = new AlphaClickedButton(368, 1824, ResourcesManager.getInstance().region_full_app, ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{

				slideYFullApp.slideOut();
				redirectLink("https://play.google.com/store/apps/details?id=game.ailamillionare");
			}
		};
		attachChild(spr_full_app);
		spr_full_app.setCullingEnabled(true);
		
		AlphaClickedButton btnFullAppClose = new AlphaClickedButton(spr_full_app.getWidth() - 30, spr_full_app.getHeight() - 30, ResourcesManager.getInstance().region_btn_full_app_close, ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				slideYFullApp.slideOut();
			}
		};
		
		spr_full_app.attachChild(btnFullAppClose);
		
		registerTouchArea(btnFullAppClose);
		registerTouchArea(spr_full_app);
		
		sprQuestion = new Sprite(1104, 716 + 42, ResourcesManager.getInstance().region_question_board, ResourcesManager.getVBOM());
		// The text capacity is 290 characters, so longer question text does not fit.
		txtQuestion = new Text(sprQuestion.getWidth() / 2, sprQuestion.getHeight() / 2, ResourcesManager.getInstance().mainFont, "", 290,
				ResourcesManager.getVBOM());
		sprQuestion.attachChild(txtQuestion);
		sprQuestion.setAlpha(0.6f);
		attachChild(sprQuestion);

		sprMiniQ = new Sprite(120, sprQuestion.getHeight(), ResourcesManager.getInstance().region_mini_qBoard, ResourcesManager.getVBOM());
		sprMiniQ.setAlpha(0.8f);
		sprQuestion.attachChild(sprMiniQ);

		// The capacity is sized to "Question 15:", the longest label loadQuestion writes.
		txtMiniQ = new Text(sprMiniQ.getWidth() / 2, sprMiniQ.getHeight() / 2, ResourcesManager.getInstance().mainFont, "", "Question 15:".length(),
				ResourcesManager.getVBOM());
		txtMiniQ.setScale(0.7f);
		sprMiniQ.attachChild(txtMiniQ);

		aniSprFlashingClock = new AnimatedSprite(sprQuestion.getWidth() / 2, 0, ResourcesManager.getInstance().region_flashing_clock, ResourcesManager.getVBOM());
		sprQuestion.attachChild(aniSprFlashingClock);

		countTimer = new CountTimer(aniSprFlashingClock.getWidth() / 2, aniSprFlashingClock.getHeight() / 2, ResourcesManager.getInstance().mainFont, 30,
				0, ResourcesManager.getVBOM())
		{

			@Override
			public void onFinish()
			{
				// Time running out ends the game like a wrong answer. The congratulation text uses
				// indexQ and the stored score uses the row below it, so a time-out on the first
				// question records 0.
				disableAllHelp();
				aniSprFlashingClock.stopAnimation(0);
				SFXManager.getInstance().timesup.play();
				disableTouchOnAnswers();

				// A confirmation still open when time runs out is dismissed, so its Yes cannot
				// judge an answer after the game has ended.
				if (forSureDialog.isShowing())
				{
					forSureDialog.getDialog().dismiss();
				}

				// The bulletin waits 2.7 s. The questions are reloaded right away instead of
				// inside the delayed callback.
				ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(2.7f, new ITimerCallback()
				{
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{

						ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
						bulletinDialog.setText(getCongratStringList(indexQ));
						GameManager.getInstance().setBestScore(getMaxScore(indexQ - 1), countForTimeSinceStart);
						background_board.clearUpdateHandlers();
						bulletinDialog.show();
					}
				}));
				GameManager.getInstance().loadQuestions();


			}
		};
		aniSprFlashingClock.attachChild(countTimer);
		
		
		for (int i = 0; i < aniSprAnswer.length; i++)
		{
			final int j = i;
			// Boards stack downward from y 508 in 90 px steps: A at 508, B at 418, C at 328 and D
			// at 238.
			aniSprAnswer[i] = new AnimatedSprite(1104, 508 - i * 90, ResourcesManager.getInstance().region_answer_board, ResourcesManager.getVBOM())
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{

					// Only the first action-down per question counts. hasChosenAnswer stays true
					// until Confirm's No or the next question's board D finishes.
					if (!hasChosenAnswer && pSceneTouchEvent.isActionDown())
					{
						disableAllHelp();
						hasChosenAnswer = true;
						answer = j;
						setCurrentTileIndex(1);
						SFXManager.getInstance().press_button.play();

						// From indexQ 5 onward (the sixth question), the forSureDialog
						// confirmation is asked first; earlier questions are judged immediately.
						if (indexQ < 5)
						{
							countTimer.pause();
							aniSprFlashingClock.stopAnimation(0);
							if (answer == indexAnswer[0])
							{

								haveRightAnswer();
							}
							else
							{
								haveWrongAnswer();
							}
						}
						else
							forSureDialog.show();

					}

					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			// Left-anchored at x 120, so answer text runs to the right of the letter area on the
			// board.
			txtAnswer[i] = new Text(120, aniSprAnswer[i].getHeight() / 2, ResourcesManager.getInstance().mainFont, "", 150, ResourcesManager.getVBOM());
			txtAnswer[i].setAnchorCenterX(0);
			aniSprAnswer[i].attachChild(txtAnswer[i]);
			aniSprAnswer[i].setAlpha(0.6f);
			attachChild(aniSprAnswer[i]);
		}

		sprHelpAsk = new Sprite(368, 1816 + 8, ResourcesManager.getInstance().region_ask_board, ResourcesManager.getVBOM());
		attachChild(sprHelpAsk);
		for (int i = 0; i < sprPercentCol.length; i++)
		{
			// Bars sit 82 px apart from x 62. With the bottom anchor, scaleY grows each bar upward
			// from y 132, and scale 0 hides it until helpAsk runs.
			sprPercentCol[i] = new Sprite(62 + i * 82, 132, ResourcesManager.getInstance().region_percent_col, ResourcesManager.getVBOM());
			sprPercentCol[i].setAnchorCenterY(0);
			sprPercentCol[i].setScaleY(0);
			sprHelpAsk.attachChild(sprPercentCol[i]);
			Text txtName = new Text(62 + i * 82, 108, ResourcesManager.getInstance().mainFont, answerName[i], ResourcesManager.getVBOM());
			sprHelpAsk.attachChild(txtName);
			txtPercent[i] = new Text(62 + i * 82, sprPercentCol[i].getHeight() * sprPercentCol[i].getScaleY() + 152 + 8, ResourcesManager.getInstance().mainFont,
					"100%", ResourcesManager.getVBOM());
			txtPercent[i].setVisible(false);
			sprHelpAsk.attachChild(txtPercent[i]);
		}
		btnOkAsk = new AlphaClickedButton(sprHelpAsk.getWidth() / 2, 50, ResourcesManager.getInstance().region_btn_ok, ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				slideHelpAsk.slideOut();
				countTimer.resume();
				checkEnableHelps();
				// After a 50:50 only the two surviving boards become touchable again; otherwise
				// all four do.
				if (help50IsChosen)
				{
					registerTouchArea(aniSprAnswer[indexAnswer[0]]);
					registerTouchArea(aniSprAnswer[indexAnswer[1]]);
				}
				else
				{
					enabledTouchOnAnswer();
				}
			}
		};
		btnOkAsk.setEnabled(false);
		registerTouchArea(btnOkAsk);
		sprHelpAsk.setScale(1.29f);
		sprHelpAsk.attachChild(btnOkAsk);

		spr_call_board = new Sprite(368, 1466, ResourcesManager.getInstance().region_call_board, ResourcesManager.getVBOM());
		attachChild(spr_call_board);
		spr_call_board.setAlpha(0.8f);
		spr_call_board.setZIndex(1);
		sortChildren();

		// The first caller shows its answer in place. The other two slide into its slot first
		// through slideCall2 and slideCall3, whose finish reveals the bubble.
		btn_cu_trong_xoay = new AlphaClickedButton(spr_call_board.getWidth() / 2 - 205, spr_call_board.getHeight() / 2,
				ResourcesManager.getInstance().region_einstein, ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				btn_khong_minh.setVisible(false);
				btn_ronaldo.setVisible(false);
				spr_dream_board.setVisible(true);
				btnOkCall.setVisible(true);
				this.setEnabled(false);
			}
		};
		spr_call_board.attachChild(btn_cu_trong_xoay);

		btn_khong_minh = new AlphaClickedButton(spr_call_board.getWidth() / 2, spr_call_board.getHeight() / 2, ResourcesManager.getInstance().region_khong_minh,
				ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				btn_cu_trong_xoay.setVisible(false);
				btn_ronaldo.setVisible(false);
				slideCall2.slideIn();
				this.setEnabled(false);
			}
		};
		spr_call_board.attachChild(btn_khong_minh);

		btn_ronaldo = new AlphaClickedButton(spr_call_board.getWidth() / 2 + 205, spr_call_board.getHeight() / 2, ResourcesManager.getInstance().region_batman,
				ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				btn_cu_trong_xoay.setVisible(false);
				btn_khong_minh.setVisible(false);
				slideCall3.slideIn();
				this.setEnabled(false);
			}
		};
		spr_call_board.attachChild(btn_ronaldo);

		spr_dream_board = new Sprite(400, spr_call_board.getHeight() / 2 + 30, ResourcesManager.getInstance().region_dream_board, ResourcesManager.getVBOM());
		spr_call_board.attachChild(spr_dream_board);
		spr_dream_board.setVisible(false);

		// Placeholder text; helpCall replaces it before the board is shown. Text is wrapped to 240
		// px so it fits the bubble.
		txtAnswerCall = new Text(spr_dream_board.getWidth() / 2, spr_dream_board.getHeight() / 2, ResourcesManager.getInstance().mainFont,
									FunctionsLib.getNormalizedText(ResourcesManager.getInstance().mainFont, "I confirm that answer is A", 240),
									ResourcesManager.getVBOM());
		txtAnswerCall.setColor(Color.BLACK);
		spr_dream_board.attachChild(txtAnswerCall);

		btnOkCall = new AlphaClickedButton(spr_dream_board.getX(), 50, ResourcesManager.getInstance().region_btn_ok, ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				slideHelpCall.slideOut();
				countTimer.resume();
				checkEnableHelps();
				if (help50IsChosen)
				{
					registerTouchArea(aniSprAnswer[indexAnswer[0]]);
					registerTouchArea(aniSprAnswer[indexAnswer[1]]);
				}
				else
				{
					enabledTouchOnAnswer();
				}
			}
		};
		spr_call_board.attachChild(btnOkCall);
		btnOkCall.setVisible(false);

		registerTouchArea(btn_cu_trong_xoay);
		registerTouchArea(btn_khong_minh);
		registerTouchArea(btn_ronaldo);
		registerTouchArea(btnOkCall);

		sprWin = new Sprite(1104, 608, ResourcesManager.getInstance().region_win, ResourcesManager.getVBOM());
		sprWin.setCullingEnabled(true);
		attachChild(sprWin);
		sprWin.setVisible(false);
		
		// ADD LANGUAGES SPRITES
		layerLanguage = new Rectangle(1104, 644, 0, 0, ResourcesManager.getVBOM());
		layerLanguage.setAlpha(0f);
		attachChild(layerLanguage);
		
		for(int i = 0; i < btnLanguages.length; i++)
		{
			final int j = i;
			btnLanguages[i] = new AlphaClickedButton(0, 110 - i * 75, ResourcesManager.getInstance().region_languages.getTextureRegion(i), ResourcesManager.getVBOM())
			{
				@Override
				public void onClicked()
				{
					// Taps count only while the panel is fully in, so a button under a moving
					// panel cannot start a second game.
					if(slideLanguages.isIn())
					{
						if(SFXManager.getInstance().press_button.isLoaded())
							SFXManager.getInstance().press_button.play();
						
						// The database choice is set for this session and saved under
						// ResourcesManager.LANGUAGE before the questions are reloaded.
						AvailableDatabase.setDataName(getDatabaseToLoad(j));
						ResourcesManager.getInstance().getSharedPreference().edit().putString(ResourcesManager.LANGUAGE, getDatabaseToLoad(j)).apply();
						loadQuestionForLanguage();
						slideLanguages.slideOut();
					}
				}
			};
			layerLanguage.attachChild(btnLanguages[i]);
			registerTouchArea(btnLanguages[i]);
		}
		
	}

	private void loadQuestionForLanguage()
	{
		try
		{
			// Any exception from loading is logged and not rethrown, so the slide-out and game
			// start still follow.
			GameManager.getInstance().loadQuestions();
		} catch (Exception e)
		{
			Log.e("GameScene", "loi database");
		}
	}


	// //////////////////////////////////////////////////////////////////////////////////////////
	// LOAD BACKGROUND
	// /////////////////////////////////////////////////////////////////////////////////////////
	private void createBackground()
	{
		attachChild(new Sprite(368, 608, ResourcesManager.getInstance().region_background, ResourcesManager.getVBOM()));
	}


	// //////////////////////////////////////////////////////////////////////////////////////////
	// LOAD MENU
	// /////////////////////////////////////////////////////////////////////////////////////////
	private void loadMenu()
	{
		// Binding keeps the move and up events of a touch going to the area that received its down
		// event.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

		layerMenu = new Rectangle(368, 608, 0, 0, ResourcesManager.getVBOM());
		layerMenu.setAlpha(0);
		attachChild(layerMenu);

		btnStart = new AlphaClickedButton(0, 105, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(0), ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				AdvertisingManager.requestInterstitialAd(ResourcesManager.getActivity());
				// Start works only when the menu is fully in; its slide-out begins the promo,
				// language and game chain.
				if (slideXMenu.isIn())
				{
					if (SFXManager.getInstance().press_button.isLoaded())
						SFXManager.getInstance().press_button.play();
					slideXMenu.slideOut();
					slideXBtnSound.slideOut();
				}
			}
		};

		btnHighScore = new AlphaClickedButton(0, 20, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(2), ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				if (slideXMenu.isIn())
				{
					AdvertisingManager.requestInterstitialAd(ResourcesManager.getActivity());
					if (SFXManager.getInstance().press_button.isLoaded())
						SFXManager.getInstance().press_button.play();
					
					ConnectionDetector cd = new ConnectionDetector(ResourcesManager.getActivity().getApplicationContext());
					boolean isInternetPresent = cd.isConnectingToInternet();
					Log.e("chan nhi", isInternetPresent + ", " + ResourcesManager.getInstance().isReceivedFromSever());
					// With a connection, the leaderboard opens in every case. The upload runs only
					// when no earlier upload is still pending.
					if (isInternetPresent)
					{
						if (ResourcesManager.getInstance().isReceivedFromSever())
						{
							// The upload is started on the UI thread. The pending flag is cleared
							// after it starts and set back by either upload callback.
							ResourcesManager.getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{

									ScoreData.HighScoreListener highScoreListener = new ScoreData.HighScoreListener()
									{
										@Override
										public void onHighScoreReceived(Rank rank)
										{
										}

										@Override
										public void onUploadScoreSuccess(String currentRank)
										{
											Log.e("GameScene btnHighscore", "upload success");
											ResourcesManager.getInstance().setReceivedFromSever(true);
										}

										@Override
										public void onUploadScoreError(ScoreDataRespone respone)
										{
											Log.e("GameScene btnHighscore", "upload error");
											ResourcesManager.getInstance().setReceivedFromSever(true);
										}

										@Override
										public void onHighScoreFailedToReceive(ScoreDataRespone reponse)
										{
										}

										@Override
										public void onGetHighScoreError(ScoreDataRespone respone)
										{
										}
									};
									ScoreData mScoreData = new ScoreData(highScoreListener, "<GAME_ID>");
									mScoreData.uploadScoreToServer(ResourcesManager.getActivity().getApplicationContext(),
											GameManager.getInstance().getPlayerName(),
											GameManager.getInstance().getBestScore() + "",
											GameManager.getInstance().getBestTime() + "",
											"no status",
											false);
									
									ResourcesManager.getInstance().setReceivedFromSever(false);
								}
							});
							
						}
						ResourcesManager.getInstance().goToLeaderBoard();
					}
					else
					{
						internetDialog.show();
					}
				}
			}
		};

		btnLike = new AlphaClickedButton(0, -65, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(3), ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				if (slideXMenu.isIn())
				{
					if (SFXManager.getInstance().press_button.isLoaded())
						SFXManager.getInstance().press_button.play();

					redirectLink("https://m.facebook.com/ExampleGameStudio");
				}
			}
		};

		btnMoreGames = new AlphaClickedButton(0, -150, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(4), ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				if (slideXMenu.isIn())
				{
					if (SFXManager.getInstance().press_button.isLoaded())
						SFXManager.getInstance().press_button.play();
					redirectLink("https://play.google.com/store/apps/developer?id=ExampleGameStudio");
				}
			}
		};

		btnRateMe = new AlphaClickedButton(0, -235, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(1), ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked()
			{
				if (slideXMenu.isIn())
				{
					if (SFXManager.getInstance().press_button.isLoaded())
						SFXManager.getInstance().press_button.play();

					redirectLink("https://play.google.com/store/apps/details?id=game.ailamillionare");
				}
			}
		};

		// The initial state comes from the saved music-mute setting. Pressing mutes both music and
		// sound effects and releasing unmutes both, each only while the button is fully in.
		btnSound = new TwoSpriteButton(368, 233, ResourcesManager.getInstance().region_btn_sound, SFXManager.getInstance().isMusicMuted(),
				ResourcesManager.getVBOM())
		{
			@Override
			public void onReleased()
			{
				if (slideXBtnSound.isIn())
				{
					if (SFXManager.getInstance().press_button.isLoaded())
						SFXManager.getInstance().press_button.play();
					SFXManager.getInstance().setMusicMuted(false, true);
					SFXManager.getInstance().setSoundsMuted(false, true);
				}
			}

			@Override
			public void onPressed()
			{
				if (slideXBtnSound.isIn())
				{
					SFXManager.getInstance().setMusicMuted(true, true);
					SFXManager.getInstance().setSoundsMuted(true, true);
				}
			}
		};

		layerMenu.attachChild(btnStart);

		layerMenu.attachChild(btnHighScore);
		layerMenu.attachChild(btnLike);
		layerMenu.attachChild(btnMoreGames);
		layerMenu.attachChild(btnRateMe);
		attachChild(btnSound);

		registerTouchArea(btnStart);
		registerTouchArea(btnHighScore);
		registerTouchArea(btnLike);
		registerTouchArea(btnMoreGames);
		registerTouchArea(btnRateMe);
		registerTouchArea(btnSound);
	}

	

	private void goToGameScene()
	{
		// Logs the loaded questions and answers before the ladder appears.
		showResult();
		// Show game scene
		slideXListQuestion.slideOut();
	}


	public void showResult()
	{
		// Stops before the last entry of listQ, so the replacement slot is not logged.
		// correctAnswer is 1-based, hence the -1.
		for (int i = 0; i < listQ.length - 1; i++)
		{
			Log.e("GameScene", "Cau " + (i + 1) + ": " + listQ[i].question);
			Log.e("GameScene", "Correct: " + listQ[i].answer[listQ[i].correctAnswer - 1]);
		}
	}


	private void loadQuestion()
	{
		if (hasChosenChangeQuestion)
		{
			// Asks GameManager for a replacement using the 1-based question number and shows slot
			// 15 instead. The flag is cleared so the next question loads normally.
			GameManager.getInstance().loadQuestionChanged(indexQ + 1);
			loadQuestionChanged();
			hasChosenChangeQuestion = false;
		}
		else
		{
			txtQuestion.setText(listQ[indexQ].question);

			txtMiniQ.setText("Question " + (indexQ + 1) + ":");

			// Example: correctAnswer 3 with indexAnswer shuffled to {2,0,3,1}. Board C gets "C: "
			// + answer[2]. The loop skips i=2 and fills A with answer[0], D with answer[1] and B
			// with answer[3]. This needs exactly four answers and correctAnswer in 1–4.
			FunctionsLib.shuffleArray(indexAnswer);

			txtAnswer[indexAnswer[0]].setText(answerName[indexAnswer[0]] + ": " + listQ[indexQ].answer[listQ[indexQ].correctAnswer - 1]);
			int j = 1;
			for (int i = 0; i < 4; i++)
			{
				if (i != listQ[indexQ].correctAnswer - 1)
				{
					txtAnswer[indexAnswer[j]].setText(answerName[indexAnswer[j]] + ": " + listQ[indexQ].answer[i]);
					j++;
				}
			}

		}
	}


	private void loadQuestionChanged()
	{
		// Same layout as loadQuestion, but from slot 15 and with the same question number kept.
		txtQuestion.setText(listQ[15].question);

		txtMiniQ.setText("Question " + (indexQ + 1) + ":");

		FunctionsLib.shuffleArray(indexAnswer);
		txtAnswer[indexAnswer[0]].setText(answerName[indexAnswer[0]] + ": " + listQ[15].answer[listQ[15].correctAnswer - 1]);

		int j = 1;
		for (int i = 0; i < 4; i++)
		{
			if (i != listQ[15].correctAnswer - 1)
			{
				txtAnswer[indexAnswer[j]].setText(answerName[indexAnswer[j]] + ": " + listQ[15].answer[i]);
				j++;
			}
		}
	}


	private void help50()
	{
		help50IsChosen = true;

		// Only the texts are cleared. The blanked boards stay on screen and are simply not
		// re-registered for touch.
		txtAnswer[indexAnswer[2]].setText("");
		txtAnswer[indexAnswer[3]].setText("");
	}


	private void helpAsk()
	{
		int[] randomPercent = new int[4];
		// The correct answer gets a base of 5×(14−indexQ) plus a random amount. The remaining
		// shares are drawn from what is left, and the last takes the remainder to 100. Example at
		// indexQ 10: base 20, draws 12, 40 and 10 give 32, 40, 10 and 18.
		randomPercent[0] = MathUtils.random(31) + 5 * (14 - indexQ);
		randomPercent[1] = MathUtils.random(101 - randomPercent[0]);
		randomPercent[2] = MathUtils.random(101 - randomPercent[0] - randomPercent[1]);
		randomPercent[3] = 100 - randomPercent[0] - randomPercent[1] - randomPercent[2];

		if (!help50IsChosen)
		{
			for (int i = 0; i < randomPercent.length; i++)
			{
				// Shares follow indexAnswer, so the correct board gets share 0. The bar height is
				// percent/100, and the label sits 160 px above the bar's base plus its height.
				sprPercentCol[indexAnswer[i]].setScaleY(randomPercent[i] / 100f);
				txtPercent[indexAnswer[i]].setText(randomPercent[i] + "%");
				txtPercent[indexAnswer[i]].setVisible(true);
				txtPercent[indexAnswer[i]].setY(sprPercentCol[indexAnswer[i]].getHeight() * sprPercentCol[indexAnswer[i]].getScaleY() + 160);
			}
		}
		else
		{
			// After a 50:50 the two blanked boards' shares go to the survivors. In the example,
			// the correct board shows 32+10=42% and the other shows 40+18=58%.
			sprPercentCol[indexAnswer[0]].setScaleY((randomPercent[0] + randomPercent[2]) / 100f);
			sprPercentCol[indexAnswer[1]].setScaleY((randomPercent[1] + randomPercent[3]) / 100f);
			txtPercent[indexAnswer[0]].setText((randomPercent[0] + randomPercent[2]) + "%");
			txtPercent[indexAnswer[1]].setText((randomPercent[1] + randomPercent[3]) + "%");
			txtPercent[indexAnswer[0]].setVisible(true);
			txtPercent[indexAnswer[1]].setVisible(true);
			txtPercent[indexAnswer[0]].setY(sprPercentCol[indexAnswer[0]].getHeight() * sprPercentCol[indexAnswer[0]].getScaleY() + 160);
			txtPercent[indexAnswer[1]].setY(sprPercentCol[indexAnswer[1]].getHeight() * sprPercentCol[indexAnswer[1]].getScaleY() + 160);
		}
	}


	private void helpCall()
	{
		int random = MathUtils.random(100);
		// The caller names the correct letter unless the draw is at most 3×indexQ; in that case it
		// names the wrong board indexAnswer[1]. Example: at indexQ 10, a draw of 30 or less gives
		// the wrong letter.
		if (random > indexQ * 3)
		{
			txtAnswerCall.setText(FunctionsLib.getNormalizedText(ResourcesManager.getInstance().mainFont,
					getStringForHelpCall() + answerName[indexAnswer[0]], 240));
		}
		else
		{
			txtAnswerCall.setText(FunctionsLib.getNormalizedText(ResourcesManager.getInstance().mainFont,
					getStringForHelpCall() + answerName[indexAnswer[1]], 240));
		}
	}


	private void helpChange()
	{
		hasChosenChangeQuestion = true;
		slideOutQuestion();
	}


	/**
	 * Ladder labels use dots as thousands separators. Any index outside 0–13 shows the top prize.
	 */
	private String getTextList(int index)
	{
		String string = "";
		switch (index)
		{
			case 0:
				string = "200";
				break;
			case 1:
				string = "400";
				break;
			case 2:
				string = "600";
				break;
			case 3:
				string = "800";
				break;
			case 4:
				string = "1.000";
				break;
			case 5:
				string = "2.000";
				break;
			case 6:
				string = "4.000";
				break;
			case 7:
				string = "8.000";
				break;
			case 8:
				string = "16.000";
				break;
			case 9:
				string = "32.000";
				break;
			case 10:
				string = "64.000";
				break;
			case 11:
				string = "125.000";
				break;
			case 12:
				string = "250.000";
				break;
			case 13:
				string = "500.000";
				break;
			case 14:
			default:
				string = "1.000.000";
				break;
		}
		return string;
	}
	
	/**
	 * Numeric prize for ladder row index. Any other index gives 0, including the -1 passed after a
	 * first-question loss.
	 */
	private int getMaxScore(int index)
	{
		int score = 0;
		switch (index)
		{
			case 0:
				score = 200;
				break;
			case 1:
				score = 400;
				break;
			case 2:
				score = 600;
				break;
			case 3:
				score = 800;
				break;
			case 4:
				score = 1000;
				break;
			case 5:
				score = 2000;
				break;
			case 6:
				score = 4000;
				break;
			case 7:
				score = 8000;
				break;
			case 8:
				score = 16000;
				break;
			case 9:
				score = 32000;
				break;
			case 10:
				score = 64000;
				break;
			case 11:
				score = 125000;
				break;
			case 12:
				score = 250000;
				break;
			case 13:
				score = 500000;
				break;
			case 14:
				score = 1000000;
				break;
			default:
				break;
		}
		return score;
	}


	/**
	 * Indexed by rows cleared, one above getMaxScore. Index n names row n−1's prize, 15 is the
	 * win, and 0 or anything else gives the consolation line.
	 */
	private String getCongratStringList(int index)
	{
		String string = "";
		switch (index)
		{
			case 1:
				string = "You have won 200 USD!";
				break;
			case 2:
				string = "You have won 400 USD!";
				break;
			case 3:
				string = "You have won 600 USD!";
				break;
			case 4:
				string = "You have won 800 USD!";
				break;
			case 5:
				string = "You have won 1.000 USD!";
				break;
			case 6:
				string = "You have won 2.000 USD!";
				break;
			case 7:
				string = "You have won 4.000 USD!";
				break;
			case 8:
				string = "You have won 8.000 USD!";
				break;
			case 9:
				string = "You have won 16.000 USD!";
				break;
			case 10:
				string = "You have won 32.000 USD!";
				break;
			case 11:
				string = "You have won 64.000 USD!";
				break;
			case 12:
				string = "You have won 125.000 USD!";
				break;
			case 13:
				string = "You have won 250.000 USD!";
				break;
			case 14:
				string = "You have won 500.000 USD!";
				break;
			case 15:
				string = "You have won 1.000.000 USD!";
				break;
			case 0:
			default:
				string = "Wish you success in life!";
				break;
		}
		return string;
	}


	private void disableTouchOnAnswers()
	{
		for (int i = 0; i < aniSprAnswer.length; i++)
		{
			unregisterTouchArea(aniSprAnswer[i]);
		}
	}


	private void enabledTouchOnAnswer()
	{
		for (int i = 0; i < aniSprAnswer.length; i++)
		{
			registerTouchArea(aniSprAnswer[i]);
		}
	}


	private void slideOutQuestion()
	{
		slideQuestion.slideOut();
		slideAnswerA.slideOut();
		slideAnswerB.slideOut();
		slideAnswerC.slideOut();
		slideAnswerD.slideOut();
	}


	private void resetGame()
	{
		// Only rows up to indexQ can have changed, so only those are restored. Rows 4, 9 and 14
		// get their milestone tile back.
		for (int i = 0; i <= indexQ; i++)
		{
			if (i != 4 && i != 9 && i != 14)
			{
				listQSprite[i].setCurrentTileIndex(0);
			}
			else
				listQSprite[i].setCurrentTileIndex(1);
		}
		for (int i = 0; i < sprPercentCol.length; i++)
		{
			sprPercentCol[i].setScaleY(0);
			txtPercent[i].setVisible(false);
		}

		indexQ = -1;

		countTimer.reset();

		btnOkAsk.setEnabled(false);

		// Re-enabling these two makes the question slide-out below return to the menu and lets the
		// next start show the confirmation again.
		slideXMenu.setEnabled(true);
		startDialog.setEnabled(true);

		disableHelp50 = false;
		disableHelpAsk = false;
		disableHelpCall = false;
		disableHelpChange = false;

		// Lifeline tiles stay marked used until the language panel leaves at the next start.
		btnHelp50.reset();
		btnHelpAsk.reset();
		btnHelpCall.reset();
		btnHelpChange.reset();
		disableAllHelp();
		disableTouchOnAnswers();

		btn_cu_trong_xoay.setVisible(true);
		btn_khong_minh.setVisible(true);
		btn_ronaldo.setVisible(true);

		btn_cu_trong_xoay.setEnabled(true);
		btn_khong_minh.setEnabled(true);
		btn_ronaldo.setEnabled(true);
		spr_dream_board.setVisible(false);
		btnOkCall.setVisible(false);

		sprWin.setVisible(false);
		sprWin.setX(1104);

		// Puts the two sliding callers back in their own slots for the next game.
		slideCall2.slideOut();
		slideCall3.slideOut();
		slideYHelp.slideOut();
		for (int i = 0; i < aniSprAnswer.length; i++)
		{
			aniSprAnswer[i].setCurrentTileIndex(0);
		}
		background_board.setZIndex(0);
		sortChildren();
		// Hiding the question last triggers slideQuestion's slide-out finish, which brings the
		// menu back because slideXMenu is enabled again.
		slideOutQuestion();
		
		countForTimeSinceStart = 0;

		Log.e("ResetGame", "yes");
	}


	private void haveRightAnswer()
	{
		// Ticks run once per second. At tick 2 applause plays and the correct board flashes; at
		// tick 6 the game advances, about six seconds after the answer.
		ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
		{
			int count = 0;

			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{

				count++;

				if (count == 2)
				{
					SFXManager.getInstance().claps.play();
					aniSprAnswer[indexAnswer[0]].animate(ANIMATION_ANSWER, ANIMATION_ANSWER_INDEX, 10);
				}
				if (count == 6)
				{
					ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
					if (indexQ == 14)
					{
						// Win animation on 0.1 s ticks. Tick 1 scales the win sprite from 0.25 to
						// 1 over 3 s. Ticks 31–60 blink it, hidden on even ticks. Tick 60, about 6
						// s, shows the million-prize dialog with the sprite hidden.
						ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
						{

							int count = 0;

							@Override
							public void onTimePassed(TimerHandler pTimerHandler)
							{

								count++;
								if (count == 1)
								{
									sprWin.setX(368);
									sprWin.setVisible(true);
									sprWin.registerEntityModifier(new ScaleModifier(3, 0.25f, 1));
								}
								if (count >= 31)
								{
									if (count % 2 == 0)
									{
										sprWin.setVisible(false);
									}
									else
										sprWin.setVisible(true);
								}
								if (count == 60)
								{
									ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);

									bulletinDialog.setText(getCongratStringList(15));

									GameManager.getInstance().loadQuestions();
									GameManager.getInstance().setBestScore(getMaxScore(14), countForTimeSinceStart);
									
									background_board.clearUpdateHandlers();
									bulletinDialog.show();
								}
							}
						}));
					}

					// Before the last question, hiding the question advances the cursor. The
					// slide-out chain then shows the ladder with the new current row.
					if (indexQ < 14)
					{
						slideOutQuestion();
						indexQ++;
					}
				}
			}
		}));
	}


	private void haveWrongAnswer()
	{
		// Same timing as a right answer, but with the losing sound. The flash still marks the
		// correct board, so the player sees what was right.
		ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
		{
			int count = 0;

			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{

				count++;

				if (count == 2)
				{
					SFXManager.getInstance().lose.play();
					aniSprAnswer[indexAnswer[0]].animate(ANIMATION_ANSWER, ANIMATION_ANSWER_INDEX, 10);
				}
				if (count == 6)
				{
					ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);

					// Example: a loss at indexQ 3 shows "You have won 600 USD!" and stores
					// getMaxScore(2), 600, with the elapsed seconds.
					bulletinDialog.setText(getCongratStringList(indexQ));
					GameManager.getInstance().loadQuestions();
					GameManager.getInstance().setBestScore(getMaxScore(indexQ - 1), countForTimeSinceStart);
					background_board.clearUpdateHandlers();
					bulletinDialog.show();
				}
			}
		}));
	}


	private String getStringForHelpCall()
	{
		String string = "";

		// The confidence phrase falls as the questions advance. indexQ 0–3 gives "sure", 4–6
		// "confirm", 7–9 "believe" and 10–14 "think"; for example, indexQ 10 gives 70, which is
		// not above 70.
		int percent = 100 - 3 * indexQ;
		if (percent > 90)
		{
			string = "I'm sure the answer is ";
		}
		else if (percent <= 90 && percent > 80)
		{
			string = "I confirm that answer is ";
		}
		else if (percent <= 80 && percent > 70)
		{
			string = "I believe the answer is ";
		}
		else
		{
			string = "I think the answer is ";
		}

		return string;
	}

	/**
	 * These accessors expose the slide states of the menu and promo panel to callers outside the
	 * scene.
	 */
	public boolean isMenuShowed()
	{
		return slideXMenu.isIn();
	}

	public boolean isMenuOut()
	{
		return slideXMenu.isOut();
	}
	
	public boolean isFullAppIn()
	{
		return slideYFullApp.isIn();
	}

	public boolean isFullAppModifying()
	{
		return slideYFullApp.isModifying();
	}
	
	public void closeFullApp()
	{
		slideYFullApp.slideOut();
	}
	
	public void redirectLink(String url)
	{
		// A VIEW intent started from the game activity; Android picks the app that handles the
		// URI.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		ResourcesManager.getActivity().startActivity(i);
	}

	/**
	 * Enables only lifelines not yet used in this game.
	 */
	private void checkEnableHelps()
	{
		if (!disableHelp50)
			btnHelp50.setEnabled(true);
		if (!disableHelpAsk)
			btnHelpAsk.setEnabled(true);
		if (!disableHelpCall)
			btnHelpCall.setEnabled(true);
		if (!disableHelpChange)
			btnHelpChange.setEnabled(true);
	}


	private void disableAllHelp()
	{
		btnHelp50.setEnabled(false);
		btnHelpAsk.setEnabled(false);
		btnHelpCall.setEnabled(false);
		btnHelpChange.setEnabled(false);
	}
	
	/**
	 * Maps a language button index to its database file; index 0 and any value outside 1–7 get the
	 * default file.
	 */
	private String getDatabaseToLoad(int pIndex)
	{
		String database = "";
		switch (pIndex)
		{
		case 1:
			database = "DB_Anh.sqlite";
			break;
		case 2:
			database = "DB_Phap.sqlite";
			break;
		case 3:
			database = "DB_TayBanNha.sqlite";
			break;
		case 4:
			database = "DB_Y.sqlite";
			break;
		case 5:
			database = "DB_Duc.sqlite";
			break;
		case 6:
			database = "DB_Arap.sqlite";
			break;
		case 7:
			database = "DB_Nga.sqlite";
			break;
		default:
			database = "DB_VietNam.sqlite";
			break;
		}
		
		return database;
	}
	
	public void slideOutLanguages()
	{
		slideLanguages.slideOut();
	}
	
	private void sendInfoToSever(final int bestScore, final int bestTime, final String playerName)
	{
		// Uploads only with a non-empty name, a nonzero score and time, and no pending upload.
		// Clearing the flag before posting blocks a second upload until a callback sets it back.
		if (playerName != "" && bestScore != 0 && bestTime != 0 && ResourcesManager.getInstance().isReceivedFromSever())
		{
			ResourcesManager.getInstance().setReceivedFromSever(false);
			ResourcesManager.getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{

					ScoreData.HighScoreListener highScoreListener = new ScoreData.HighScoreListener()
					{
						@Override
						public void onHighScoreReceived(Rank rank)
						{
						}

						@Override
						public void onUploadScoreSuccess(String currentRank)
						{
							Log.e("sendInfoToSever", "upload success");
							ResourcesManager.getInstance().setReceivedFromSever(true);
						}

						@Override
						public void onUploadScoreError(ScoreDataRespone respone)
						{
							Log.e("sendInfoToSever", "upload error");
							ResourcesManager.getInstance().setReceivedFromSever(true);
						}

						@Override
						public void onHighScoreFailedToReceive(ScoreDataRespone reponse)
						{
						}

						@Override
						public void onGetHighScoreError(ScoreDataRespone respone)
						{
						}
					};
					ScoreData mScoreData = new ScoreData(highScoreListener, "<GAME_ID>");
					mScoreData.uploadScoreToServer(ResourcesManager.getActivity().getApplicationContext(), playerName, bestScore + "", bestTime + "", "no status", true);
				}
			});
		}
	}
}
