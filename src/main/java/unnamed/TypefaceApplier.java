/*
 * Posted Runnable that carries a callback and a typeface and, when run, delivers that typeface
 * through onTypefaceRetrieved.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

/** Hands a retrieved typeface to the font request's callback. */
public final class TypefaceApplier implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;
    public final Typeface typeface;

    // kind 1, the only one used, delivers the typeface.
    public TypefaceApplier(FontsContractCompat.FontRequestCallback callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
