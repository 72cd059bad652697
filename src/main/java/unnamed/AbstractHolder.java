package unnamed;

/**
 * Declares no members; everything comes from Closeables.
 */
public abstract class AbstractHolder extends Closeables {
}
