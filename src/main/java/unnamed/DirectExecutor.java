/*
 * Runs each task on the calling thread at once, so execute returns only after the task ends and
 * any exception it throws reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
