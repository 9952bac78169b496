/*
 * Tests the clipper scene inside the real activity. The knob, cursors and blade are pressed
 * through Host.touch in scene coordinates, then the recorded actions and controller fields are
 * checked, and the Quads shadow counts what a frame draws. setUp gives the device a proximity
 * sensor and draws one frame. It also registers a listener that logs each action as its name and
 * value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.opengl.GLES10;
import android.view.MotionEvent;

import com.progimax.hairclipper.Application;
import com.progimax.hairclipper.engine.Action;
import com.progimax.hairclipper.engine.State;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The clipper scene through the game screen as the app builds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.ViewToast.class, GameTest.Quads.class })
public class GameTest {

	/**
	 * Counts the quads that a frame draws with a size.
	 */
	@Implements(GLES10.class)
	public static class Quads {
		/**
		 * Static and never reset by the shadow, so a test zeroes it just before the frame it
		 * counts; the frame in setUp counts too.
		 */
		static int drawn;

		@Implementation
		protected static void glVertexPointer(final int size, final int type, final int stride, final Buffer pointer) {
			final FloatBuffer v = (FloatBuffer) pointer;
			// Counts a call only when float 2 exceeds float 0 and float 5 exceeds float 1; with x,
			// y pairs, this skips a quad that has no width or height.
			if (v.get(2) > v.get(0) && v.get(5) > v.get(1)) {
				drawn++;
			}
		}
	}

	private GameView<?> view;
	private ClipperGame game;
	private GameLayout layout;
	// Entries read like "TOUCH_BLADE 1.0", since a float prints with its decimal point.
	private final List<String> actions = new ArrayList<>();

	@Before
	public void setUp() {
		Host.device(true);
		final ProximityActivity activity = Robolectric.buildActivity(ProximityActivity.class).setup().get();
		view = Host.frame(activity.getWindow().getDecorView());
		game = Application.getGame(activity);
		layout = (GameLayout) game.getLayout();
		game.register(new ActionListener() {
			@Override
			public void onAction(final ClipperGame g, final Action action, final float value) {
				actions.add(action + " " + value);
			}
		});
	}

	private void press(final Rect r) {
		// A press with no release.
		Host.touch(view, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
	}

	/**
	 * Waits out the on/off animation, then draws a frame.
	 */
	private void frame() throws InterruptedException {
		Thread.sleep(150);
		Host.frame(view);
	}

	@Test
	public void knobSwitchesOnThenOff() throws InterruptedException {
		// After the animation wait the controller's progress is 1; a second press returns to
		// NORMAL.
		press(layout.knobBounds);
		frame();
		assertTrue(game.hasState(State.ON));
		assertEquals(1f, game.controller.progress, 0);
		press(layout.knobBounds);
		frame();
		assertTrue(game.hasState(State.NORMAL));
	}

	@Test
	public void knobCountsOnlyInsideItsCircle() throws InterruptedException {
		final Rect k = layout.knobBounds;
		// Y runs up, so this point is 2 px inside the top-left corner: within the rectangle but
		// outside the knob's circle.
		Host.touch(view, MotionEvent.ACTION_DOWN, k.left + 2, k.top - 2);
		frame();
		assertTrue(game.hasState(State.NORMAL));
	}

	@Test
	public void leftCursorSetsHairLengthAndColour() {
		final Rect c = layout.leftCursor.bounds;
		// Horizontal position sets hair length: the left edge gives 0 and white, the centre gives
		// 0.5 and blue.
		Host.touch(view, MotionEvent.ACTION_DOWN, c.left, c.centerY());
		assertEquals(0f, game.controller.hairLength, 0);
		assertEquals(Color.WHITE, game.controller.getHairColor());
		Host.touch(view, MotionEvent.ACTION_MOVE, c.centerX(), c.centerY());
		assertEquals(0.5f, game.controller.hairLength, 0.01f);
		assertEquals(Color.BLUE, game.controller.getHairColor());
	}

	@Test
	public void hairColourAtPaletteEndsAndMidpoints() {
		final HairController c = game.controller;
		c.hairLength = 1;
		assertEquals(Color.RED, c.getHairColor());
		c.hairLength = 0.75f;
		assertEquals(Color.rgb(255, 128, 128), c.getHairColor());
		c.hairLength = 0.5f;
		assertEquals(Color.BLUE, c.getHairColor());
		c.hairLength = 0;
		assertEquals(Color.WHITE, c.getHairColor());
	}

	@Test
	public void rightCursorSnapsRateAndSendsRateOnChange() {
		final Rect c = layout.rightCursor.bounds;
		// Vertical position picks a snapped rate: 0.6 of the height gives 0.5, while 0.9 and 0.95
		// both give 1, so the second move changes nothing.
		Host.touch(view, MotionEvent.ACTION_DOWN, c.centerX(), MathUtil.lerp(0.6f, c.bottom, c.top));
		assertEquals(0.5f, game.controller.rate, 0);
		Host.touch(view, MotionEvent.ACTION_MOVE, c.centerX(), MathUtil.lerp(0.9f, c.bottom, c.top));
		Host.touch(view, MotionEvent.ACTION_MOVE, c.centerX(), MathUtil.lerp(0.95f, c.bottom, c.top));
		assertEquals(1f, game.controller.rate, 0);
		// 0.5 was the rate already: only the change to 1 is sent
		assertEquals(1, actions.stream().filter(a -> a.startsWith("RATE")).count());
	}

	@Test
	public void rateTieKeepsTheLowerRate() {
		final CursorPart cursor = layout.rightCursor;
		// Shrinks the real cursor to 8 px tall with bottom 0, so y is the height directly: 5 gives
		// 0.5 and 1 gives 0.
		cursor.bounds.set(0, 8, 1, 0);
		final TouchEvent e = new TouchEvent();
		e.action = TouchEvent.Type.ACTION_MOVE;
		e.target = cursor;
		e.y = 5;
		// The event goes straight to the game with its target already set, skipping the view and
		// hit testing.
		game.dispatchTouchEvents(List.of(e));
		assertEquals(0.5f, game.controller.rate, 0);
		e.y = 1;
		game.dispatchTouchEvents(List.of(e));
		assertEquals(0f, game.controller.rate, 0);
	}

	@Test
	public void bladeTouchWhileOnThenLoneRelease() throws InterruptedException {
		final Rect blade = layout.blade.fixedBlade.bounds;
		press(blade);
		// While the clipper is off, touching the blade sends no touch signal.
		assertFalse(actions.contains("TOUCH_BLADE 1.0"));
		press(layout.knobBounds);
		frame();
		actions.clear();
		press(blade);
		Host.touch(view, MotionEvent.ACTION_UP, blade.centerX(), blade.centerY());
		// While it is on, press and release send 1, then 0.
		assertEquals(List.of("TOUCH_BLADE 1.0", "TOUCH_BLADE 0.0"), actions);
	}

	@Test
	public void frameDrawsBladesBodyHairButtonAndCursors() throws InterruptedException {
		Quads.drawn = 0;
		Host.frame(view);
		assertEquals("fixed blade, body, button, body sprite, cursors", 6, Quads.drawn);
		press(layout.knobBounds);
		frame();
		Quads.drawn = 0;
		Host.frame(view);
		assertEquals("and the moving blade and the hair when on", 8, Quads.drawn);
	}

	@Test
	public void viewIsTheScreenLessTheControlBar() {
		assertEquals("toolbar 60 px and 2 dp", game.getScreenBounds().height() - 62, game.getViewBounds().height(), 0);
	}

	@Test
	public void stateNoticeOnlyOnChange() {
		final List<Signal> heard = new ArrayList<>();
		game.register(new ActionListener() {
			@Override
			public void onStateChanged(final Signal signal) {
				heard.add(signal);
			}
		});
		// The game starts in NORMAL, so this first call is silent; only the change to PAUSE is
		// heard, and only once.
		game.setState(State.NORMAL);
		game.setState(State.PAUSE);
		game.setState(State.PAUSE);
		assertEquals(List.of(State.PAUSE), heard);
	}
}
