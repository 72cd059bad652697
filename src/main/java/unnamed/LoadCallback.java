/*
 * Takes either the loaded result or the failure; one call per load.
 */
package unnamed;

/** Receives the outcome of loading the emoji metadata. */
public abstract class LoadCallback {
    public abstract void onSuccess(LoadResult result);

    public abstract void onFailure(Throwable th);
}
