/*
 * Adapts the platform's back animation callback to four function objects. Start and progress
 * events are wrapped in a BackGestureEvent before they are handed on, while invoke and cancel
 * carry no data. The platform calls onBackStarted first, then any number of onBackProgressed, and
 * ends with either onBackInvoked or onBackCancelled.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import kotlin.jvm.functions.Function1;

/** Passes the platform's back gesture steps on to the four given functions (API 34). */
public final class BackInvokedCallbackImpl implements OnBackAnimationCallback {
    /**
     * Both start and progress functions receive a BackGestureEvent, and their return values are
     * dropped.
     */
    public final Function1 onBackStarted;
    public final Function1 onBackProgressed;
    public final Callback onBackInvoked;
    public final Callback onBackCancelled;

    public BackInvokedCallbackImpl(Function1 onBackStarted, Function1 onBackProgressed, Callback onBackInvoked, Callback onBackCancelled) {
        this.onBackStarted = onBackStarted;
        this.onBackProgressed = onBackProgressed;
        this.onBackInvoked = onBackInvoked;
        this.onBackCancelled = onBackCancelled;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        onBackStarted.invoke(new BackGestureEvent(backEvent));
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        onBackProgressed.invoke(new BackGestureEvent(backEvent));
    }

    @Override
    public void onBackInvoked() {
        onBackInvoked.invoke();
    }

    @Override
    public void onBackCancelled() {
        onBackCancelled.invoke();
    }
}
