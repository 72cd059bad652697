package unnamed;

/** The ChaCha20-Poly1305 key that ChaChaKeyBindings serializes. */
public final class ChaChaKeySerializer {
}
