/*
 * Abstract subclass of AbstractDispatcher that declares no members of its own.
 */
package unnamed;

public abstract class BaseDispatcher extends AbstractDispatcher {
}
