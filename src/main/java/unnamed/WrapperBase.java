package unnamed;

/** Base of AbstractWrapper. */
public abstract class WrapperBase {
}
