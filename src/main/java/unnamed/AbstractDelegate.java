package unnamed;

/**
 * Declares no members; everything comes from ArrayUtils.
 */
public abstract class AbstractDelegate extends ArrayUtils {
}
