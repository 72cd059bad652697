/*
 * A Runnable for a ForwardingTouchListener whose kind picks one of two jobs. Kind 0 only stops the
 * source view's parent from intercepting touches. Any other kind starts forwarding after a long
 * press.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressTask implements Runnable {
    public final int kind;
    public final ForwardingTouchListener target;

    public LongPressTask(ForwardingTouchListener target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewParent parent = this.target.sourceView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return;
            default:
                ForwardingTouchListener listener = this.target;
                listener.clearCallbacks();
                View view = listener.sourceView;
                // Forwarding starts only for an enabled view with no long-click behavior of its
                // own, and only if onForwardingStarted returns true.
                if (view.isEnabled() && !view.isLongClickable()) {
                    if (!listener.onForwardingStarted()) {
                        return;
                    }
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // cancel the source view's own touch handling
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The synthetic ACTION_CANCEL ends the gesture the view was tracking before
                    // the forwarding flag is set, and the event is recycled right after use.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    listener.forwarding = true;
                    return;
                }
                return;
        }
    }
}
