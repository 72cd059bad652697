/*
 * Holds one shared DefaultHolder instance, created when the class initializes.
 */
package unnamed;

public final class DefaultHolder extends HolderBase {

	public static final DefaultHolder INSTANCE = new DefaultHolder();
}
