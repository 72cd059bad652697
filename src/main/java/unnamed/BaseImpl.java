package unnamed;

/** Base of DefaultImpl. */
public abstract class BaseImpl {
}
