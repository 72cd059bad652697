/*
 * Callback pair: one for reaching a scroll limit at the start or end, one for progress in pixels.
 */
package unnamed;

/** Receives scroll events that may give the user feedback, such as haptics. */
public interface ScrollFeedback {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
