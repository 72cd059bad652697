/*
 * Runs one lock-screen action, chosen by a number when the listener is built, on each click of the
 * view it is attached to.
 */
package unnamed;

import android.view.View;

import com.alvario.mako.activities.LockActivity;

// 0 clears the entry, 1 checks the PIN, 2 closes the lock without unlocking
public final class LockActionListener implements View.OnClickListener {
    public final LockActivity activity;
    public final int action;

    public LockActionListener(LockActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.clearPin();
                break;
            case 1:
                activity.checkPin();
                break;
            // Every action other than 0 and 1 closes the lock screen.
            default:
                activity.finish();
                break;
        }
    }
}
