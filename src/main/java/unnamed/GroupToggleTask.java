/*
 * Callback that moves a group by one place through the activity's groups manager, then posts a
 * BinderRunnable to the row's parent view so that the follow-up runs on a later pass of the
 * message queue.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

public final class GroupToggleTask implements Callback {
   public final String groupId;
   public final SettingsViewBinder binder;
   public final LinearLayout row;
   public final int mode;

   public GroupToggleTask(SettingsViewBinder binder, String groupId, LinearLayout row, int mode) {
      this.mode = mode;
      this.binder = binder;
      this.groupId = groupId;
      this.row = row;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         // Mode 0 moves the group by -1 and posts BinderRunnable mode 2; any other mode moves it
         // by +1 and posts mode 1. The row must still have a View parent.
         case 0: {
            SettingsViewBinder binder = this.binder;
            binder.activity.getGroupsManager().moveGroup(this.groupId, -1);
            ViewParent parent = this.row.getParent();
            ((View) parent).post(new BinderRunnable(binder, 2));
            return KotlinUnit.INSTANCE;
         }
         default: {
            SettingsViewBinder binder = this.binder;
            binder.activity.getGroupsManager().moveGroup(this.groupId, 1);
            ViewParent parent = this.row.getParent();
            ((View) parent).post(new BinderRunnable(binder, 1));
            return KotlinUnit.INSTANCE;
         }
      }
   }
}
