/*
 * Handles back presses on the lock screen by finishing the activity, and keeps the list and
 * callback that StateHolder.detach reads.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The back callback of the lock screen: back leaves the screen without unlocking, so the caller
 * gets RESULT_CANCELED.
 */
public final class LockBackCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;
    // Read by StateHolder.detach: the cancel handles and the enabled-changed callback
    public final List handles = new ArrayList();
    public Callback changeCallback;

    public LockBackCallback(Activity activity, int kind) {
        // Passing true enables the callback from the start, so back is handled as soon as it is
        // registered.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // finish is called without setting a result, so the caller gets RESULT_CANCELED.
        activity.finish();
    }
}
