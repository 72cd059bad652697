/*
 * Menu click listener that calls the reflected method on target with the clicked item; both fields
 * must be set before a click.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuMethodInvoker implements MenuItem.OnMenuItemClickListener {
   public static final Class[] PARAM_TYPES = {MenuItem.class};
   public Method method;
   public Object target;

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Object target = this.target;
      Method method = this.method;

      try {
         // Only a primitive boolean return is passed back as the click result; any other return
         // type reports the click as handled. Reflection failures are rethrown unchecked.
         if (method.getReturnType() == Boolean.TYPE) {
            return (Boolean) method.invoke(target, item);
         }

         method.invoke(target, item);
         return true;
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }
}
