package unnamed;

/** Base of BaseDispatcher. */
public abstract class AbstractDispatcher {
}
