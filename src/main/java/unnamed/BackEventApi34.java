/*
 * A stateless singleton that reads the four values of a platform BackEvent, so every call to this
 * API 34 class goes through one place.
 */
package unnamed;

import android.window.BackEvent;

/** Reads BackEvent, a class that exists only from API 34. */
public final class BackEventApi34 {
    public static final BackEventApi34 INSTANCE = new BackEventApi34();

    public float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    public float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    /**
     * The edge is one of BackEvent's EDGE constants, not a coordinate.
     */
    public int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }
}
