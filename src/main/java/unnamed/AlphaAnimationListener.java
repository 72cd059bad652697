/*
 * Fades a scrollbar: on each animation frame it turns the animator's float value into an alpha,
 * sets it on the ScrollbarController's thumb and track drawables, and invalidates the host view so
 * the change is drawn.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScrollbarController host;

    public AlphaAnimationListener(ScrollbarController host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value is scaled to 0–255 and truncated: 1.0 gives 255, and 0.5 gives 127
        // because 127.5 is cut down.
        int alpha = (int) (((Float) animator.getAnimatedValue()).floatValue() * 255.0f);
        ScrollbarController scroller = this.host;
        scroller.thumbDrawable.setAlpha(alpha);
        scroller.trackDrawable.setAlpha(alpha);
        scroller.hostView.invalidate();
    }
}
