package unnamed;

/** The loaded emoji metadata that a LoadCallback receives. */
public final class LoadResult {
}
