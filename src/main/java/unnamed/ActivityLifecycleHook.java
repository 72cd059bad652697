package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

public final class ActivityLifecycleHook extends ActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // getClass() only forces a null check; a null activity throws before tracking starts.
        activity.getClass();
        ReportFragment.injectIfNeededIn(activity);
    }
}
