/*
 * ScrollFeedback whose scroll callbacks do nothing and whose accepts returns false for any text;
 * INSTANCE is not assigned in this class.
 */
package unnamed;

public class EmptyScrollListener implements ScrollFeedback {
   public static EmptyScrollListener INSTANCE;

   public boolean accepts(CharSequence charSequence) {
      return false;
   }

   @Override
   public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
   }

   @Override
   public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
   }
}
