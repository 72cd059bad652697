/*
 * Final subclass of BaseImpl that adds nothing of its own.
 */
package unnamed;

public final class DefaultImpl extends BaseImpl {
}
