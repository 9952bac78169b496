/*
 * Holds the clipper's controls and turns touch events into them. The left cursor sets hairLength,
 * the right cursor sets a cut rate snapped to five steps, the knob toggles the on/off animation,
 * and the button toggles clipperOn. attach stores the scene and, from clipperOnOffAnimStart,
 * recomputes progress, the scene state (ON or NORMAL) and swing. The painters read these fields,
 * and FeedbackPlayer receives RATE, BUTTON, PROXIMITY and TOUCH_BLADE actions from here.
 */
package unnamed;

import android.graphics.Color;

import com.progimax.hairclipper.engine.Action;
import com.progimax.hairclipper.engine.State;

import java.util.List;

public final class HairController extends Component {
  /**
   * getHairColor blends neighboring entries: seven colors form six segments along the 0 to 1 range
   * of 1 - hairLength.
   */
  private static final int[] palette = {
    Color.RED,
    Color.YELLOW,
    Color.MAGENTA,
    Color.BLUE,
    Color.CYAN,
    Color.GREEN,
    Color.WHITE
  };
  public float hairLength;
  public float rate;
  /**
   * The five allowed rate steps; touch positions snap to the nearest one.
   */
  private final float[] rates = new float[] { 0.0f, 0.25f, 0.5f, 0.75f, 1f };
  /**
   * True when a press on a cursor started the on animation, so that releasing the press reverses
   * it.
   */
  private boolean dragging;
  public float swing;
  public float progress;
  public ClipperGame game;
  /**
   * Start time in ms of the current on/off animation; a PAUSE sets it to 0.
   */
  private long clipperOnOffAnimStart;
  public boolean clipperOn;
  private boolean clipperOnOffTouching;
  private final long clipperOnOffAnimDuration = 100L;

  private void setClipperTouching(final boolean touching) {
    if(clipperOnOffTouching != touching) {
      clipperOnOffTouching = touching;
      final long now = System.currentTimeMillis();
      // keeps the on/off animation continuous when it is reversed midway
      clipperOnOffAnimStart = now - Math.max(clipperOnOffAnimDuration - (now - clipperOnOffAnimStart),0);
    }
  }
  
  public final float getRate() {
    // Maps the 0 to 1 rate step onto the span from .95 to 1.05, which FeedbackPlayer passes to
    // SoundEffects as the playback rate.
    return MathUtil.lerp(rate,.95f,1.05f);
  }
  
  @Override
  public final void attach(final Scene scene) {
    game = (ClipperGame)scene;
    final long now = System.currentTimeMillis();
    // progress is the elapsed time normalized over the 100 ms duration. It rises while the knob is
    // on and is mirrored (1 - progress) when it is off.
    progress = MathUtil.normalize(
        now - clipperOnOffAnimStart,
        0.0f,
        clipperOnOffAnimDuration);

    if(!clipperOnOffTouching) {
      progress = 1-progress;
    }
    // The scene is ON only when progress equals 1; any other value sets NORMAL.
    game.setState(progress == 1 ?
        State.ON :
          State.NORMAL);
    if(game.hasState(State.ON)) {
      final long t = System.currentTimeMillis();
      final int d = MathUtil.lerpInt(1 - rate, 20, 50);
      // (t - start) / d is long division, so swing changes in steps of d ms. For example, with
      // d=20 and 45 ms elapsed it is sin(2). d is chosen by 1 - rate between 20 and 50.
      swing = (float)Math.sin((t - clipperOnOffAnimStart) / d);
    } else {
      swing = 0;
    }
  }

  @Override
  public final void onStateChanged(final Signal signal) {
    final State state = (State)signal;
    // A pause clears the animation and drag state, so the clipper is not left switched on or
    // mid-drag.
    if(state == State.PAUSE) {
      clipperOnOffAnimStart = 0;
      clipperOnOffTouching = false;
      dragging = false;
    }
  }

  @Override
  public final void onTouchEvents(final List events) {
    // Touches that arrive before attach has set game, or before the layout exists, are dropped.
    if(game != null) {
      final GameLayout layout = (GameLayout) game.getLayout();
      if(layout != null) {
        final CursorPart
        leftCursor = layout.leftCursor,
        rightCursor = layout.rightCursor;

        final Rect knobBounds = layout.knobBounds;
        final Rect  buttonBounds = layout.buttonBounds;

        // fixed blade
        final Rect headBounds = layout.blade.fixedBlade.bounds;

        for(int i = 0; i < events.size(); i++) {
          final TouchEvent event = (TouchEvent) events.get(i);
          switch(event.action) {
          case ACTION_DOWN:
          case ACTION_LONG_DOWN:
            // The blade head uses the left cursor's offset as its touch margin. The later checks
            // overwrite target, so where areas overlap, the knob wins over the cursors, and the
            // cursors win over the head.
            if(headBounds.containsWithMargin(event.x, event.y, leftCursor.offset)) {
              event.target = headBounds;
            }

            // A cursor press starts the on animation only when it is not already on, and marks
            // dragging so the release reverses it.
            if(leftCursor.bounds.containsWithMargin(event.x, event.y, leftCursor.offset)) {
              event.target = leftCursor;
              if(!clipperOnOffTouching) {
                dragging = true;
                setClipperTouching(true);
              }
              game.sendAction(Action.BUTTON);
            }
            if(rightCursor.bounds.containsWithMargin(event.x, event.y, rightCursor.offset)) {
              event.target = rightCursor;
              if(!clipperOnOffTouching) {
                dragging = true;
                setClipperTouching(true);
              }
              game.sendAction(Action.BUTTON);
            }

            // the knob is round: only touches inside its circle count
            final boolean knobTouched = knobBounds.contains(event.x, event.y) && (float)Math.sqrt(
                Math.pow(
                    event.x - knobBounds.centerX(),
                    2) +
                    Math.pow(
                        event.y - knobBounds.centerY(),
                        2)) < knobBounds.width() /2f;
            if(knobTouched) {
              event.target = knobBounds;
              dragging = false;
              // A knob press flips the animation direction and clears dragging, so releasing it
              // leaves the clipper latched.
              setClipperTouching(!clipperOnOffTouching);
              game.sendAction(Action.BUTTON);
            }
            if(buttonBounds.contains(event.x, event.y)) {
              // check here that effect must be launched
              final FeedbackPlayer effects = game.effects;
              final boolean show = effects.proximitySensor == null;
              // Without a proximity sensor the button only shows a toast and clipperOn stays
              // unchanged.
              if(show) {
                effects.notSupportedToast.show();
              }
              if(!show) {
                clipperOn = !clipperOn;
                game.sendAction(Action.BUTTON);
                game.dispatchAction(Action.PROXIMITY, clipperOn ? 1 : 0);
              }

            }
            // a press also applies to the touched element like a move
          case ACTION_MOVE:
            if(event.target == leftCursor) {
              // hairLength is the touch x normalized across the left cursor's bounds.
              hairLength = MathUtil.normalize(event.x,leftCursor.bounds.left,leftCursor.bounds.right);
            }else if(event.target == rightCursor) {
              final float y = MathUtil.normalize(event.y, rightCursor.bounds.bottom, rightCursor.bounds.top);
              // For example, y=0.6 gives distances 0.6, 0.35, 0.1, 0.15 and 0.4, so r=0.5. Because
              // the test is strict, a tie such as y=0.625 keeps the lower step, 0.5. r starts at 0
              // because rates[0] is 0.
              float min = Math.abs(rates[0] - y), r = 0;
              for(int j = 1; j < rates.length; j++) {
                final float distance = Math.abs(rates[j] - y);
                if(distance < min) {
                  min = distance;
                  r = rates[j];
                }
              }
              // RATE is sent only when the step changes, so FeedbackPlayer's sleep and restart run
              // once per step and not on every move.
              if(r != rate) {
                rate = r;
                game.sendAction(Action.RATE);
              }
            }else if(event.target == headBounds && game.hasState(State.ON)) {
              game.dispatchAction(Action.TOUCH_BLADE, 1f);
            }
            break;
          case ACTION_UP:
          case UNKNOWN:    // when all touches are released whatever happened we stop to cut
            // Release handling runs only when the batch holds exactly this one event; in larger
            // batches an UP neither reverses the animation nor sends TOUCH_BLADE 0.
            if(events.size() == 1) {
              if(dragging) {
                final Object tag = event.target;
                // Only drags that began on a cursor reverse the animation on release; knob presses
                // cleared dragging, so they stay latched.
                if(tag == leftCursor || tag == rightCursor) {
                  setClipperTouching(false);
                }

              }
              dragging = false;
              game.dispatchAction(Action.TOUCH_BLADE, 0);
            }
          }
        }
      }
    }
  }



  /**
   * With p = 1 - hairLength: hairLength 1 gives RED, and hairLength 0 gives WHITE. hairLength 0.25
   * gives p 0.75 and i 4.5, so CYAN and GREEN are blended at weight 0.5. The early returns keep p
   * below 1, which keeps i1+1 at most 6.
   */
  public final int getHairColor() {
    final float p =  1-hairLength;

    if(p <= 0) {
      return palette[0];
    } else if(p >= 1) {
      return palette[palette.length-1];
    }

    final float i = p * (palette.length-1);
    final int i1 = (int)i;
    final float p2 = i - i1;

    final int c1 = palette[i1];
    final int c2 = palette[i1+1];

    return Color.argb(
        ColorUtil.interpolate(Color.alpha(c1), Color.alpha(c2), p2),
        ColorUtil.interpolate(Color.red(c1), Color.red(c2), p2),
        ColorUtil.interpolate(Color.green(c1), Color.green(c2), p2),
        ColorUtil.interpolate(Color.blue(c1), Color.blue(c2), p2) );
  }	
}
