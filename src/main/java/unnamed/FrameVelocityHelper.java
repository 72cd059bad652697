/*
 * Passes a velocity to View.setFrameContentVelocity and catches LinkageError, so a platform
 * without that method turns the call into a no-op.
 */
package unnamed;

import android.view.View;

public abstract class FrameVelocityHelper {
    public static void setFrameVelocity(View view, float velocity) {
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError ignored) {
        }
    }
}
