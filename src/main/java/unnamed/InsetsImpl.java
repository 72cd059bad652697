/*
 * Base window-insets object wrapping a WindowInsetsCompat, whose defaults describe nothing: no
 * system or stable insets, no display cutout, not visible and not consumed. inset returns the
 * shared EMPTY value. Each root getter returns the wrapped object and each setter does nothing, so
 * subclasses can override them to supply real values. equals and hashCode are both built from the
 * same five overridable getters, which keeps them consistent for any subclass.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class InsetsImpl {

    public static final WindowInsetsCompat EMPTY;

    public final WindowInsetsCompat impl;

    public InsetsImpl(WindowInsetsCompat impl) {
        this.impl = impl;
    }

    public WindowInsetsCompat getCompatRoot() {
        return impl;
    }

    public WindowInsetsCompat getStableRoot() {
        return impl;
    }

    public WindowInsetsCompat getDisplayRoot() {
        return impl;
    }

    public void setRootView(View rootView) {
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    /**
     * The comparison goes through the getters, not fields, so subclass overrides take part. impl
     * is never compared, so two plain instances wrapping different insets are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsImpl)) return false;
        InsetsImpl that = (InsetsImpl) o;
        return isVisible() == that.isVisible()
                && isConsumed() == that.isConsumed()
                && Objects.equals(getStableInsets(), that.getStableInsets())
                && Objects.equals(getSystemInsets(), that.getSystemInsets())
                && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    public Insets getSystemInsets() {
        return Insets.NONE;
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    /**
     * The four amounts are ignored here; every call returns the same EMPTY instance.
     */
    public WindowInsetsCompat inset(int left,
            int top,
            int right,
            int bottom) {
        return EMPTY;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five values equals compares, in a fixed order, so equal objects get
        // equal hashes.
        return Objects.hash(isVisible(), isConsumed(), getStableInsets(), getSystemInsets(),
                getDisplayCutout());
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public void setRootWindowInsets(WindowInsetsCompat insets) {
    }

    public void setStableInsets(Insets insets) {
    }

    public void setInsets(Insets[] insets) {
    }

    public void setVisibility(int types) {
    }

    static {
        // EMPTY is androidx's CONSUMED: the fully consumed insets for the running API level, made
        // once per process.
        EMPTY = WindowInsetsCompat.CONSUMED;
    }
}
