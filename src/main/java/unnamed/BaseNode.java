package unnamed;

/** Base of EmptyNode. */
public abstract class BaseNode {
}
