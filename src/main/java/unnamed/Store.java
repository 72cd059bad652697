package unnamed;

/** What a StoreHolder holds and builds its Table over. */
public interface Store {
}
