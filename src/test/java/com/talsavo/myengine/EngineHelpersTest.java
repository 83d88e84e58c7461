/*
 * Drives the engine helpers without a running engine: entities advance through direct onUpdate
 * calls in 0.1 s steps, and touches reach a scene as down-up pairs. Each case checks states,
 * positions and the order of callbacks, recorded in one shared string.
 */
package com.talsavo.myengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import com.talsavo.myengine.buttons.AlphaClickedButton;
import com.talsavo.myengine.buttons.TwoSpriteButton;
import com.talsavo.myengine.modifiedEntity.SlideXEntity;
import com.talsavo.myengine.time.CountTimer;

import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest {
	/**
	 * Used to measure text and to draw the counter's text.
	 */
	private final Font font = new Font(null, null, Typeface.DEFAULT, 20, true, 0);
	private final StringBuilder calls = new StringBuilder();

	private static void tick(Entity pEntity, float pSeconds) {
		// Steps until at least pSeconds have passed, so a call may run slightly past the time
		// asked for.
		for (float s = 0; s < pSeconds; s += 0.1f) {
			pEntity.onUpdate(0.1f);
		}
	}

	private static void tap(Scene pScene, float pX, float pY) {
		// The scene routes each event to the registered touch areas under the point, and the
		// buttons act on the up.
		pScene.onSceneTouchEvent(TouchEvent.obtain(pX, pY, TouchEvent.ACTION_DOWN));
		pScene.onSceneTouchEvent(TouchEvent.obtain(pX, pY, TouchEvent.ACTION_UP));
	}

	@Test
	public void aSlideMovesBetweenItsPositionsAndReportsEachStep() {
		Entity board = new Entity(-240, 608, 0, 0);
		SlideXEntity slide = new SlideXEntity(0.7f, -240, 240, board, true) {
			@Override
			protected void onSlideOutStarted() {
				calls.append("out-started ");
			}

			@Override
			protected void onSlideOutFinished() {
				calls.append("out-finished ");
			}

			@Override
			protected void onSlideInFinished() {
				calls.append("in-finished ");
			}
		};
		assertTrue(slide.isIn());
		slide.slideOut();
		// After 0.3 s of a 0.7 s slide the board is still moving, and the second slideOut is
		// ignored, so only one started hook is recorded.
		tick(board, 0.3f);
		assertTrue(slide.isModifying());
		slide.slideOut();
		// 0.8 s in all passes 0.7 s, so the board comes to rest at 240.
		tick(board, 0.5f);
		assertTrue(slide.isOut());
		assertEquals(240, board.getX(), 0);
		assertEquals("out-started out-finished ", calls.toString());

		// A disabled slide stays; cleared handlers do not stop the next slide.
		slide.setEnabled(false);
		slide.slideIn();
		tick(board, 1);
		assertTrue(slide.isOut());
		slide.setEnabled(true);
		// Removes every handler; the next slide still works because it registers a fresh one.
		board.clearUpdateHandlers();
		slide.slideIn();
		tick(board, 1);
		assertEquals(-240, board.getX(), 0);
		assertTrue(slide.isIn());
		assertEquals("out-started out-finished in-finished ", calls.toString());
	}

	@Test
	public void theCountDownStartsPausesResumesResetsAndFinishes() {
		CountTimer timer = new CountTimer(0, 0, font, 30, 0, null) {
			@Override
			public void onFinish() {
				calls.append("finish ");
			}
		};
		timer.start();
		// About 3 s of frames lower 30 to 27.
		tick(timer, 3.05f);
		assertEquals("27", timer.getText());
		timer.pause();
		// Paused time is not counted, and the leftover fraction carries over, so one more second
		// after resume gives 26.
		tick(timer, 5);
		assertEquals("27", timer.getText());
		timer.resume();
		tick(timer, 1);
		assertEquals("26", timer.getText());
		timer.reset();
		// reset also stops the count, so ticking leaves 30 on show.
		tick(timer, 2);
		assertEquals("30", timer.getText());
		timer.start();
		// 40 s is more than the 30 s needed, yet onFinish fires only once, at 0, because running
		// stops there.
		tick(timer, 40);
		assertEquals("0", timer.getText());
		assertEquals("finish ", calls.toString());
	}

	@Test
	public void buttonsAnswerTapsOnlyWhileEnabled() {
		TextureRegion tile = new TextureRegion(null, 0, 0, 100, 100, false);
		Scene scene = new Scene();
		TwoSpriteButton sound = new TwoSpriteButton(50, 50, new TiledTextureRegion(null, false, tile, tile), false, null) {
			@Override
			public void onPressed() {
				calls.append("pressed ");
			}

			@Override
			public void onReleased() {
				calls.append("released ");
			}
		};
		AlphaClickedButton start = new AlphaClickedButton(250, 50, (ITextureRegion) tile, null) {
			@Override
			public void onClicked() {
				calls.append("clicked ");
			}
		};
		scene.attachChild(sound);
		scene.attachChild(start);
		scene.registerTouchArea(sound);
		scene.registerTouchArea(start);

		// Expected results: pressed, released, nothing while disabled, then pressed; reset returns
		// to tile 0 with no hook, so the next tap is pressed again.
		tap(scene, 50, 50);
		assertEquals(1, sound.getCurrentTileIndex());
		tap(scene, 50, 50);
		assertEquals(0, sound.getCurrentTileIndex());
		sound.setEnabled(false);
		tap(scene, 50, 50);
		sound.setEnabled(true);
		tap(scene, 50, 50);
		sound.reset();
		assertEquals(0, sound.getCurrentTileIndex());
		tap(scene, 50, 50);

		tap(scene, 250, 50);
		start.setEnabled(false);
		// The disabled start button records nothing, so the start button adds only one clicked.
		tap(scene, 250, 50);
		assertEquals("pressed released pressed pressed clicked ", calls.toString());
	}

	@Test
	public void textBreaksIntoLinesThatFitAndShufflingKeepsTheValues() {
		// The width holds exactly "aaaa bbbb", so "cc" starts a new line and the long word stands
		// alone on its own line.
		float width = org.andengine.opengl.font.FontUtils.measureText(font, "aaaa bbbb");
		assertEquals("aaaa bbbb\ncc\nddddddddddddd\ne", FunctionsLib.getNormalizedText(font, "aaaa bbbb cc ddddddddddddd e", width));
		assertEquals("short", FunctionsLib.getNormalizedText(font, "short", width));

		int[] values = { 0, 1, 2, 3 };
		boolean moved = false;
		for (int i = 0; i < 20; i++) {
			FunctionsLib.shuffleArray(values);
			// Over 20 shuffles of four values the order must change at least once, while every
			// result still sorts back to 0..3.
			moved |= !Arrays.equals(new int[] { 0, 1, 2, 3 }, values);
			int[] sorted = values.clone();
			Arrays.sort(sorted);
			assertArrayEquals(new int[] { 0, 1, 2, 3 }, sorted);
		}
		assertTrue(moved);
	}
}
