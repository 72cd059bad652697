package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

/**
 * Default implementation: no insets, not visible, not consumed, and no cutout. Setters are no-ops
 * and every root getter returns the wrapped value itself.
 */
public class InsetsImpl {

    public static final WindowInsetsWrapper EMPTY;

    public final WindowInsetsWrapper impl;

    public InsetsImpl(WindowInsetsWrapper impl) {
        this.impl = impl;
    }

    public WindowInsetsWrapper getCompatRoot() {
        return impl;
    }

    public WindowInsetsWrapper getStableRoot() {
        return impl;
    }

    public WindowInsetsWrapper getDisplayRoot() {
        return impl;
    }

    public void setRootView(View rootView) {
    }

    public DisplayCutoutWrapper getDisplayCutout() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsImpl)) return false;
        InsetsImpl that = (InsetsImpl) o;
        // Compares through the accessors rather than fields, so subclasses that override them are
        // compared by their reported values.
        return isVisible() == that.isVisible()
                && isConsumed() == that.isConsumed()
                && Objects.equals(getStableInsets(), that.getStableInsets())
                && Objects.equals(getSystemInsets(), that.getSystemInsets())
                && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    public InsetsValue getSystemInsets() {
        return InsetsValue.NONE;
    }

    public InsetsValue getStableInsets() {
        return InsetsValue.NONE;
    }

    public WindowInsetsWrapper inset(int left,
            int top,
            int right,
            int bottom) {
        // Ignores the amounts and always returns the shared EMPTY value.
        return EMPTY;
    }

    @Override
    public int hashCode() {
        // Hashes the same five accessors used by equals, keeping the two consistent.
        return Objects.hash(isVisible(), isConsumed(), getStableInsets(), getSystemInsets(),
                getDisplayCutout());
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public void setRootWindowInsets(WindowInsetsWrapper insets) {
    }

    public void setStableInsets(InsetsValue insets) {
    }

    public void setInsets(InsetsValue[] insets) {
    }

    public void setVisibility(int types) {
    }

    static {
        final WindowInsetsWrapper consumed;
        // EMPTY is built once per process by the builder for the running API level. The root
        // getters are then followed down to a single wrapper.
        if (Build.VERSION.SDK_INT >= 34) {
            consumed = new InsetsBuilder34().build().impl.getCompatRoot().impl.getStableRoot().impl.getDisplayRoot();
        } else if (Build.VERSION.SDK_INT >= 31) {
            consumed = new InsetsBuilder31().build().impl.getCompatRoot().impl.getStableRoot().impl.getDisplayRoot();
        } else if (Build.VERSION.SDK_INT >= 30) {
            consumed = new InsetsBuilder30().build().impl.getCompatRoot().impl.getStableRoot().impl.getDisplayRoot();
        } else if (Build.VERSION.SDK_INT >= 29) {
            consumed = new InsetsBuilder29().build().impl.getCompatRoot().impl.getStableRoot().impl.getDisplayRoot();
        } else {
            consumed = new InsetsBuilderBase().build().impl.getCompatRoot().impl.getStableRoot().impl.getDisplayRoot();
        }
        EMPTY = consumed;
    }
}
