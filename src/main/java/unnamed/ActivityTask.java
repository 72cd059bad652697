/*
 * Wraps a back-press dispatcher as a no-argument callback whose mode picks the action. Mode 1 does
 * nothing, and every other mode calls onBackPressed on the dispatcher. Every path returns the unit
 * instance.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public final class ActivityTask extends IdentifiedValue implements Callback {
    public final int mode;
    public final OnBackPressedDispatcher dispatcher;

    public ActivityTask(OnBackPressedDispatcher dispatcher, int mode) {
        super(0);
        this.mode = mode;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke()
    {
        switch (this.mode)
        {
            case 0:
                this.dispatcher.onBackPressed();
                return KotlinUnit.INSTANCE;
            case 1:
                // A cancelled back gesture: activity 1.2.4 has no such stage, so nothing is dispatched.
                return KotlinUnit.INSTANCE;
            // Any mode besides 0 and 1 takes the same path as mode 0.
            default:
                this.dispatcher.onBackPressed();
                return KotlinUnit.INSTANCE;
        }
    }
}
