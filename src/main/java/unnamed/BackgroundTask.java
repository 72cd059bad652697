/*
 * One unit of work with no input or result; any outcome stays inside the task.
 */
package unnamed;

/** Work that a WorkerThread runs. */
public interface BackgroundTask {
    void execute();
}
