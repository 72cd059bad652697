/*
 * Adapts the interface to the platform provider: the constructor creates one provider for the
 * view, and each callback forwards its four arguments unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;
import android.view.View;

/** Passes scroll events to the platform's feedback provider for the view (API 35). */
public final class ViewScrollListener implements ScrollFeedback {
    public final ScrollFeedbackProvider provider;

    public ViewScrollListener(View view) {
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
        provider.onScrollLimit(inputDeviceId, source, axis, isStart);
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }
}
