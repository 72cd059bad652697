/*
 * Static helper that sets a view's tooltip text, a View method added in API 26.
 */
package unnamed;

import android.view.View;

public abstract class TooltipHelper {
   public static void setTooltipText(View view, CharSequence text) {
      view.setTooltipText(text);
   }
}
