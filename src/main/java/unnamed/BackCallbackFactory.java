/*
 * Builds platform back-gesture callbacks from four handlers (start, progress, invoke and cancel)
 * through one shared instance.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function1;

public final class BackCallbackFactory {

    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback create(Function1 onBackStarted, Function1 onBackProgressed, Callback onBackInvoked, Callback onBackCancelled) {
        return new BackInvokedCallbackImpl(onBackStarted, onBackProgressed, onBackInvoked, onBackCancelled);
    }
}
