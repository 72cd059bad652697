package unnamed;

/** The per-key entry that SparseHolder creates on first access. */
public final class SparseValue {
}
