/*
 * Runs a search the activity queued for later, with the query captured when the task was made.
 */
package unnamed;

import com.alvario.mako.activities.MainActivity;

/** The delayed search for the text typed last. */
public final class PendingSearchTask implements Runnable {
    public final MainActivity activity;
    public final String query;

    public PendingSearchTask(MainActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        // Clearing pendingSearch first tells the activity that no search is queued any more.
        this.activity.pendingSearch = null;
        this.activity.appListManager.search(this.query);
    }
}
