/*
 * Runs one background task's execute method on its own thread once started.
 */
package unnamed;

public final class WorkerThread extends Thread {
    public final BackgroundTask task;

    public WorkerThread(BackgroundTask backgroundTask) {
        this.task = backgroundTask;
    }

    @Override
    public final void run() {
        this.task.execute();
    }
}
