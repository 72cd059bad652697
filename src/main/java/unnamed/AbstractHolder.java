package unnamed;

/**
 * Declares no members; everything comes from Checks.
 */
public abstract class AbstractHolder extends Checks {
}
