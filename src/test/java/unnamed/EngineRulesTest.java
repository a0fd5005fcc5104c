/*
 * Checks the engine pieces that the game's screens rely on: a timer that fires once per elapsed
 * interval, modifiers that move, rotate and fade a sprite over time, and touch handling through a
 * layer for buttons and touch areas. Each test builds its objects directly. It then advances them
 * with onUpdate in seconds, or feeds built TouchEvents to a Layer, and reads back counts or entity
 * state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Rules of the first commit's engine-level classes that the jobs rest on. */
public class EngineRulesTest {
	/**
	 * One 100 by 40 region shared by every sprite and button here. The Clicks button sits at
	 * 100,100, and the tests expect a touch at 150,120 to land on it and one at 10,10 to miss it.
	 */
	private static final ButtonTexture REGION = new ButtonTexture(new Texture(256, 256, TextureOptions.DEFAULT), 0, 0, 100, 40);

	/**
	 * Counts onFire calls, so a test can read how many intervals elapsed.
	 */
	private static final class CountingTimer extends IntervalTimer {
		int fired;

		CountingTimer(float interval, boolean repeating) {
			super(interval, repeating);
		}

		@Override
		public void onFire() {
			fired++;
		}
	}

	@Test
	public void repeatingTimerFiresOncePerIntervalAndKeepsTheRest() {
		CountingTimer timer = new CountingTimer(1f, true);
		// At a 1 second interval, 2.5 seconds fires twice and carries 0.5 over; the next 0.5
		// completes a third interval, so fired reaches 3.
		timer.onUpdate(2.5f);
		assertEquals(2, timer.fired);
		timer.onUpdate(0.5f);
		assertEquals(3, timer.fired);
	}

	@Test
	public void oneShotTimerFiresOnceUntilReset() {
		CountingTimer timer = new CountingTimer(1f, false);
		// Only the first full interval fires; the extra 5 seconds add nothing until reset rearms
		// the timer.
		timer.onUpdate(1f);
		timer.onUpdate(5f);
		assertEquals(1, timer.fired);
		timer.reset();
		timer.onUpdate(1f);
		assertEquals(2, timer.fired);
	}

	@Test
	public void stoppedTimerDoesNotCount() {
		CountingTimer timer = new CountingTimer(1f, true);
		timer.stopped = true;
		timer.onUpdate(3f);
		assertEquals(0, timer.fired);
	}

	@Test
	public void modifierGroupRunsItsPartsInTurnAndTellsItsListenerOnce() {
		Sprite sprite = new Sprite(0, 0, REGION);
		final int[] calls = new int[2];
		Easing listener = new Easing() {
			@Override
			public void onModifierStarted(ModifierBase modifier, Object item) {
				calls[0]++;
			}

			@Override
			public void onModifierFinished(ModifierBase modifier, Object item) {
				calls[1]++;
			}
		};
		// Each part takes one second, the first taking y from 0 to 10 and the second from 10 back
		// to 0. The traced values show they run one after the other: y is 5 at 0.5 s and 5 again
		// at 1.5 s, and 0 at 2.5 s. The listener hears one start and one finish for the whole
		// group, and the sprite stops animating.
		sprite.registerEntityModifier(new ParallelModifier(listener, new MoveYModifier(1f, 0f, 10f), new MoveYModifier(1f, 10f, 0f)));
		sprite.onUpdate(0.5f);
		assertEquals(5f, sprite.getY(), 0.01f);
		sprite.onUpdate(1f);
		assertEquals(5f, sprite.getY(), 0.01f);
		assertEquals(0, calls[1]);
		sprite.onUpdate(1f);
		assertEquals(0f, sprite.getY(), 0.01f);
		assertEquals(1, calls[0]);
		assertEquals(1, calls[1]);
		assertFalse(sprite.isAnimating());
	}

	@Test
	public void loopedModifierRepeats() {
		Sprite sprite = new Sprite(0, 0, REGION);
		// The wrapper repeats the 1 second turn from 0 to 360, so 1.25 s leaves a quarter of a
		// second loop: 90 degrees, still animating.
		sprite.registerEntityModifier(new ModifierWrapper(new RotateModifier(1f, 0f, 360f)));
		sprite.onUpdate(1.25f);
		assertEquals(90f, sprite.getRotation(), 0.01f);
		assertTrue(sprite.isAnimating());
	}

	@Test
	public void fadeGoesFromStartToEndAlpha() {
		Sprite sprite = new Sprite(0, 0, REGION);
		sprite.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		// A quarter of the way from 1 to 0 gives 0.75; running past the end holds alpha at 0.
		sprite.onUpdate(0.25f);
		assertEquals(0.75f, sprite.getAlpha(), 0.01f);
		sprite.onUpdate(1f);
		assertEquals(0f, sprite.getAlpha(), 0.01f);
	}

	private static final class Clicks extends TouchButton {
		int clicks, releases;

		Clicks(Layer layer) {
			super(layer, 100, 100, REGION);
		}

		@Override
		public void onClick() {
			clicks++;
		}

		@Override
		public void onRelease() {
			releases++;
		}
	}

	private static TouchEvent touch(int action, float x, float y) {
		return new TouchEvent(action, 0, x, y);
	}

	@Test
	public void buttonClicksOnPressAndReleaseInside() {
		Layer layer = new Layer();
		Clicks button = new Clicks(layer);
		layer.attachChild(button);
		// onTouch returns true when the touch lands on the button and false when it lands on empty
		// space, where no click is counted.
		assertTrue(layer.onTouch(touch(TouchEvent.ACTION_DOWN, 150, 120)));
		layer.onTouch(touch(TouchEvent.ACTION_UP, 150, 120));
		assertEquals(1, button.clicks);
		assertFalse(layer.onTouch(touch(TouchEvent.ACTION_DOWN, 10, 10)));
		assertEquals(1, button.clicks);
	}

	@Test
	public void hiddenOrDisabledButtonDoesNotClick() {
		Layer layer = new Layer();
		Clicks button = new Clicks(layer);
		// A hidden button, and then a visible but disabled one, get neither onClick nor onRelease
		// from a full press and release.
		button.setVisible(false);
		layer.onTouch(touch(TouchEvent.ACTION_DOWN, 150, 120));
		layer.onTouch(touch(TouchEvent.ACTION_UP, 150, 120));
		assertEquals(0, button.clicks);
		button.setVisible(true);
		button.setEnabled(false);
		layer.onTouch(touch(TouchEvent.ACTION_DOWN, 150, 120));
		layer.onTouch(touch(TouchEvent.ACTION_UP, 150, 120));
		assertEquals(0, button.clicks);
		assertEquals(0, button.releases);
	}

	private static final class Area extends TouchArea {
		int clicks;

		Area(Layer layer) {
			super(layer, 0, 0, new SelectTexture(new Texture(256, 256, TextureOptions.DEFAULT), 0, 0, 200, 50, 2, 1));
		}

		@Override
		public void onClick() {
			clicks++;
		}
	}

	@Test
	public void touchAreaDraggedOutsideGivesNoClickUnlessItComesBack() {
		Layer layer = new Layer();
		// With binding on, the area goes on receiving moves after the press. A drag out then up
		// gives no click, while a drag out, back in, then up gives one.
		layer.setTouchAreaBindingEnabled(true);
		Area area = new Area(layer);
		layer.onTouch(touch(TouchEvent.ACTION_DOWN, 50, 20));
		layer.onTouch(touch(TouchEvent.ACTION_MOVE, 300, 20));
		layer.onTouch(touch(TouchEvent.ACTION_UP, 300, 20));
		assertEquals(0, area.clicks);
		layer.onTouch(touch(TouchEvent.ACTION_DOWN, 50, 20));
		layer.onTouch(touch(TouchEvent.ACTION_MOVE, 300, 20));
		layer.onTouch(touch(TouchEvent.ACTION_MOVE, 60, 20));
		layer.onTouch(touch(TouchEvent.ACTION_UP, 60, 20));
		assertEquals(1, area.clicks);
	}
}
