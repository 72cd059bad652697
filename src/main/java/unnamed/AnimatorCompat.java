/*
 * Static helper that sets an ObjectAnimator's auto-cancel flag, a method added in API 18.
 */
package unnamed;

import android.animation.ObjectAnimator;

public abstract class AnimatorCompat {
   public static void setAutoCancel(ObjectAnimator animator, boolean autoCancel) {
      animator.setAutoCancel(autoCancel);
   }
}
