/*
 * Keeps one process-wide instance in a volatile field and runs its metadata loader at most once.
 * get reads the field and throws if nothing was set yet; load is synchronized, so concurrent
 * callers cannot start the loader twice.
 */
package unnamed;

/** emoji2's EmojiCompat, reduced to the process-wide instance and the metadata load it starts. */
public final class EmojiCompat {
    public static volatile EmojiCompat sInstance;

    public final Runnable metadataLoader;
    public boolean loadStarted;

    public EmojiCompat(Runnable metadataLoader) {
        this.metadataLoader = metadataLoader;
    }

    public static EmojiCompat get() {
        // Read into a local once, so the null check and the return see the same instance.
        EmojiCompat instance = sInstance;
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return instance;
    }

    /** Starts loading the emoji metadata; later calls do nothing. */
    public synchronized void load() {
        if (!loadStarted) {
            loadStarted = true;
            metadataLoader.run();
        }
    }
}
