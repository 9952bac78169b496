/*
 * The clipper scene owns the HairController component and forwards each action event to those of
 * its listeners that are ActionListeners, such as FeedbackPlayer. The effects and sound fields are
 * public and are not set here. HairController dereferences effects and FeedbackPlayer dereferences
 * sound without null checks.
 */
package unnamed;

import com.progimax.hairclipper.engine.Action;
import com.progimax.hairclipper.engine.State;

/**
 * The clipper scene
 * 
 */
public final class ClipperGame extends Scene {

  public FeedbackPlayer effects;
  
  public SoundSpec sound;

  public final HairController controller = new HairController();
  public ClipperGame() {
    addComponent(controller);
  }

  public final void sendAction(final Action action) {
    // Actions sent this way carry -1, which the "> 0.5" tests in FeedbackPlayer read as off.
    dispatchAction(action, -1);
  }
  
  /**
   * Dispatch actions events
   */
  public final void dispatchAction(final Action action, float value) {
    // The type test is repeated on each dispatch, so other listener kinds in the same list are
    // skipped. The loop rereads size() on every pass.
    for(int i = 0; i<listeners.size(); i++) {
      final Listener l = listeners.get(i);
      if(! (l instanceof ActionListener)) {
        continue;
      }
      ((ActionListener)l).onAction(this, action, value);
    }
  }
  
  @Override
  public final void reset() {
    super.reset();
    setState(State.NORMAL);
  }

  @Override
  protected final SceneLayout createLayout() {
    return new SkinLayout(this);
  }

}
