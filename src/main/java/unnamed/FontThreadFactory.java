/*
 * Creates plain threads named "fonts-androidx" for the runnables it is given.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes FontLoader's worker thread. */
public final class FontThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "fonts-androidx");
    }
}
