package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {

    /**
     * Shared stateless instance. create passes its four arguments on in the same order.
     */
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback create(PinSavedListener pinSavedListener, PinSavedListener pinSavedListener2, Callback callback, Callback callback2) {
        return new BackInvokedCallbackImpl(pinSavedListener, pinSavedListener2, callback, callback2);
    }
}
