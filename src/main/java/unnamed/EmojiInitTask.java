/*
 * Runs one of two deferred actions, chosen by the final kind field: it either reports a failed
 * typeface request's status code to the stored callback, or loads EmojiCompat inside a named trace
 * section.
 */
package unnamed;

import android.os.Trace;

import androidx.core.provider.FontsContractCompat;

/**
 * kind 0, from the two-argument constructor, passes a failed font request's code to its callback.
 * kind 1 loads EmojiCompat only when an instance exists.
 */
public final class EmojiInitTask implements Runnable {

    public final int kind;
    public FontsContractCompat.FontRequestCallback callback;
    public int code;

    public EmojiInitTask() {
        this.kind = 1;
    }

    public EmojiInitTask(FontsContractCompat.FontRequestCallback callback, int code) {
        this.kind = 0;
        this.callback = callback;
        this.code = code;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.onTypefaceRequestFailed(this.code);
                return;
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.sInstance != null) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    // endSection sits in finally so the trace section begun above is closed even
                    // when get() or load() throws.
                    Trace.endSection();
                }
        }
    }
}
