/*
 * Holds the view a drag starts on, a flag for whether forwarding is active and two tasks posted on
 * that view. clearCallbacks removes whichever tasks are set, so neither runs later, and subclasses
 * supply onForwardingStarted.
 */
package unnamed;

import android.view.View;

/** Forwards a drag that starts on sourceView to a popup; the popup side decides when it starts. */
public abstract class ForwardingTouchListener {
    public final View sourceView;
    public boolean forwarding;
    public Runnable disallowIntercept;
    public Runnable triggerLongPress;

    public ForwardingTouchListener(View sourceView) {
        this.sourceView = sourceView;
    }

    // Drops the pending intercept and long-press tasks.
    public void clearCallbacks() {
        // Each task field is null until a task is assigned, so the checks skip tasks that were
        // never created.
        if (triggerLongPress != null) {
            sourceView.removeCallbacks(triggerLongPress);
        }
        if (disallowIntercept != null) {
            sourceView.removeCallbacks(disallowIntercept);
        }
    }

    // Returns whether forwarding may start, e.g. after showing the popup.
    public abstract boolean onForwardingStarted();
}
