package unnamed;

/**
 * Accepts no text and ignores every scroll limit and progress callback.
 */
public class EmptyScrollListener implements ScrollFeedback {
   public static EmptyScrollListener INSTANCE;

   public boolean accepts(CharSequence charSequence) {
      return false;
   }

   @Override
   public void onScrollLimit(int i, int i2, int i3, boolean z) {
   }

   @Override
   public void onScrollProgress(int i, int i2, int i3, int i4) {
   }
}
