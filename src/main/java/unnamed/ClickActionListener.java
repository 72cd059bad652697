/*
 * Click handler that runs one of three actions, chosen by mode, against an AppListController;
 * onClick casts subject and payload to the types that mode needs. Mode 0 toggles a group header's
 * expansion, may collapse other groups, rebuilds the list and scrolls so the header keeps its
 * offset. Mode 1 clears an entry's custom label, reloads and dismisses the dialog. Any other mode
 * stores a group id for each selected app, ends the selection, rebuilds the list and dismisses the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvario.mako.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ClickActionListener implements View.OnClickListener {
   public final int mode;
   public final Object subject;
   public final AppListController controller;
   public final Object payload;

   /**
    * Header constructor; always mode 0, with the holder as subject and the header item as payload.
    */
   public ClickActionListener(GroupHeaderHolder holder, AppListController controller, GroupHeaderItem header) {
      this.mode = 0;
      this.subject = holder;
      this.controller = controller;
      this.payload = header;
   }

   /**
    * Dialog constructor; mode 1 expects a NamedEntry subject, any other mode expects a group id
    * String, and the payload is the dialog to dismiss.
    */
   public ClickActionListener(AppListController controller, Object subject, AlertDialog dialog, int mode) {
      this.mode = mode;
      this.controller = controller;
      this.subject = subject;
      this.payload = dialog;
   }

   @Override
   public final void onClick(View view) {
      int index = 0;
      Object payload = this.payload;
      Object subject = this.subject;
      AppListController controller = this.controller;
      switch (this.mode) {
         case 0: {
            ItemViewHolder holder = (GroupHeaderHolder) subject;
            GroupHeaderItem header = (GroupHeaderItem) payload;
            // The position is -1 when the holder is unbound, detached, or bound to a different
            // adapter.
            int holderPosition = holder.getBindingAdapterPosition();

            int top = holder.itemView.getTop();
            View listView = controller.recyclerView;
            AppSettings store = controller.settings;
            // Distance of the header from the list's top padding, taken before the refresh so it
            // can be restored; e.g. top 120 and padding 16 give 104.
            int offset = top - listView.getPaddingTop();
            String groupId = header.groupId;
            boolean expanded = store.isExpanded(groupId);
            // expanded keeps the old state, so !expanded below means the group has just been
            // opened.
            store.setExpanded(groupId, !expanded);
            // Auto-collapse runs only when a group is opened and the auto_collapse_groups
            // preference is on; closing a group never touches the others.
            if (!expanded && store.preferences.getBoolean("auto_collapse_groups", false)) {
               Iterable groups = controller.getGroupOrder();
               ArrayList toCollapse = new ArrayList();
               for (Object group : groups) {
                  String otherId = (String) group;
                  // Skips the clicked group, fixed groups and groups that are already closed.
                  if (!Closeables.areEqual(otherId, groupId) && !store.isFixed(otherId) && store.isExpanded(otherId)) {
                     toCollapse.add(group);
                  }
               }

               Set collapseSet = kotlin.collections.CollectionsKt.toMutableSet(toCollapse);
               // With nothing to collapse, collapseGroups is not called.
               if (!collapseSet.isEmpty()) {
                  store.collapseGroups(collapseSet);
               }
            }

            // Must run after the state change so that displayedItems reflects it before the header
            // is searched for.
            controller.refreshList();
            ArrayList items = controller.displayedItems;
            int size = items.size();
            int i = 0;

            // Linear search for the header's new position: index counts the items before the
            // match; e.g. items [header A, app, header B] and group B give 2. If no header
            // matches, index becomes -1.
            while (true) {
               if (i >= size) {
                  index = -1;
                  break;
               }

               Object item = items.get(i);
               i++;
               ListItem listItem = (ListItem) item;
               if (listItem instanceof GroupHeaderItem && ((GroupHeaderItem) listItem).groupId.equals(groupId)) {
                  break;
               }

               index++;
            }

            // Scroll target: the header's new index if found, else the holder's old position if it
            // had one, else no scroll.
            if (index != -1) {
               LinearLayoutManager layoutManager = controller.layoutManager;
               if (layoutManager == null) {
                  Closeables.throwUninitialized("layoutManager");
                  throw null;
               }

               layoutManager.scrollToPositionWithOffset(index, offset);
            } else if (holderPosition != -1) {
               // The old position is used only when the header is no longer in the list.
               LinearLayoutManager layoutManager = controller.layoutManager;
               if (layoutManager == null) {
                  Closeables.throwUninitialized("layoutManager");
                  throw null;
               }

               layoutManager.scrollToPositionWithOffset(holderPosition, offset);
            }

            return;
         }
         case 1: {
            NamedEntry entry = (NamedEntry) subject;
            Dialog dialog = (AlertDialog) payload;
            AppSettings store = controller.settings;
            // Removing the entry's ':custom_label' key clears its stored label.
            store.preferences.edit().remove(EntryKeys.keyOf(entry).concat(":custom_label")).apply();
            // As Save does: the reload drops the old label from labelCache.
            controller.reload();
            Context context = controller.activity;
            Toast.makeText(context, context.getString(R.string.toast_label_changed), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
         }
         default: {
            String groupId = (String) subject;
            Dialog dialog = (AlertDialog) payload;
            // For each selected key, a linear scan finds the first app with that key; keys with no
            // matching app are skipped. Cost grows with the number of selected keys times the
            // number of apps.
            for (String key : (LinkedHashSet<String>) controller.selectedKeys) {
               Iterator apps = controller.apps.iterator();
               Object found;
               do {
                  if (!apps.hasNext()) {
                     found = null;
                     break;
                  }

                  found = apps.next();
               } while (!EntryKeys.keyOf((NamedEntry) found).equals(key));

               NamedEntry entry = (NamedEntry) found;
               if (entry != null) {
                  AppSettings store = controller.settings;
                  // Stores the group as '<key>:group_id'; each app gets its own editor and
                  // asynchronous apply.
                  String prefKey = EntryKeys.keyOf(entry).concat(":group_id");
                  SharedPreferences.Editor editor = store.preferences.edit();
                  editor.putString(prefKey, groupId);
                  editor.apply();
               }
            }

            controller.endSelection();
            controller.refreshList();
            dialog.dismiss();
            return;
         }
      }
   }
}
