package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

/**
 * kind 0, from the two-argument constructor, does nothing. kind 1 loads EmojiCompat only when an
 * instance exists.
 */
public final class EmojiInitTask implements Runnable {

    public final int kind;

    public EmojiInitTask() {
        this.kind = 1;
    }

    public EmojiInitTask(Table table, int code) {
        this.kind = 0;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                try {
                    Method method = EmojiReflection.traceMethod;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if ((EmojiCompat.sInstance != null ? 1 : 0) != 0) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    Method method2 = EmojiReflection.traceMethod;
                    Trace.endSection();
                }
        }
    }
}
