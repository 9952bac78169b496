package unnamed;

/**
 * What a state change carries to the scene's listeners.
 */
public interface Signal {
}
