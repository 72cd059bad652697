/*
 * Immutable holder of the thumb and track drawables together with the view they are drawn on, all
 * fixed at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The fading scrollbar's thumb and track and the view they are drawn on. */
public final class ScrollbarController {
    public final Drawable thumbDrawable;
    public final Drawable trackDrawable;
    public final View hostView;

    public ScrollbarController(Drawable thumbDrawable, Drawable trackDrawable, View hostView) {
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.hostView = hostView;
    }
}
