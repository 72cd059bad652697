package unnamed;

/**
 * Declares no members; everything comes from ColorResources.
 */
public abstract class AbstractDelegate extends ColorResources {
}
