/*
 * Copies touch position, progress and swipe edge out of a platform BackEvent into final fields,
 * reading each value through the BackEventApi34 helper. toString prints all four values.
 */
package unnamed;

import android.window.BackEvent;

public final class BackGestureEvent {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * The BackEvent itself is not kept; only its four primitive values are, so this object does
     * not change afterwards.
     */
    public BackGestureEvent(BackEvent backEvent) {
        BackEventApi34 helper = BackEventApi34.INSTANCE;
        float x = helper.getTouchX(backEvent);
        float y = helper.getTouchY(backEvent);
        float fraction = helper.getProgress(backEvent);
        int edge = helper.getSwipeEdge(backEvent);
        this.touchX = x;
        this.touchY = y;
        this.progress = fraction;
        this.swipeEdge = edge;
    }

    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}
