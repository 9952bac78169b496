/*
 * Base for listeners that react to action events a ClipperGame dispatches; onAction ignores every
 * action unless a subclass overrides it.
 */
package unnamed;

import com.progimax.hairclipper.engine.Action;
import com.progimax.hairclipper.engine.State;

/**
 * Listen to specific action event
 * 
 */
public abstract class ActionListener
      extends Listener<ClipperGame,GameLayout,State> {

  public void onAction(ClipperGame game, Action action, float value) {
    // Nothing
  }
}
