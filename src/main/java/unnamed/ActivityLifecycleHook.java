/*
 * Injects the lifecycle ReportFragment into each activity as it is created, so that activity
 * reports its lifecycle events.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

public final class ActivityLifecycleHook extends ActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
