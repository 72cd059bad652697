/*
 * Abstract base for list-based popup menus over a MenuBuilder. It fixes the presenter hooks to do
 * nothing: action views never expand or collapse, and initForMenu does no setup. Anchor, gravity,
 * offsets and the other setters are left to subclasses. List clicks are routed back to the menu
 * behind the adapter, and a static helper measures how wide the list content needs to be, up to a
 * cap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.ShowableListMenu;

public abstract class PopupMenuBase implements ShowableListMenu, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    @Override
    public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
    }

    public abstract void setAnchorView(View view);

    public abstract void setCheckable(boolean checkable);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setMenu(MenuBuilder menu);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int offset);

    /**
     * Unwraps a HeaderViewListAdapter to reach the MenuAdapter and its menu. The clicked item,
     * though, is read from the outer adapter, so position counts any header rows. A CascadingMenu
     * passes flag 4 to performItemAction; every other subclass passes 0.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ListAdapter adapter;
        MenuAdapter menuAdapter;
        adapter = (ListAdapter) parent.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter = (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (MenuAdapter) adapter;
        }
        menuAdapter.getAdapterMenu().performItemAction((MenuItem) adapter.getItem(position), this, !(this instanceof CascadingMenu) ? 0 : 4);
    }

    /**
     * Measures each item with UNSPECIFIED specs, so each reports its natural width, and returns
     * the widest. It stops early with maxWidth once any item reaches it. For example, widths 120,
     * 300 and 200 with a maxWidth of 250 return 250 at the second item. An empty adapter returns
     * 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int maxWidth) {
        int desiredWidth = 0;
        View itemView = null;
        int itemType = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = listAdapter.getCount();

        FrameLayout measureParent = null;

        for (int i = 0; i < count; i++) {
            int positionType = listAdapter.getItemViewType(i);
            // A view is reused only between items of the same view type; a type change drops it,
            // so getView never receives a view of the wrong type to convert.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            // The parent is created lazily and only once. It gives getView a parent to inflate
            // against, and an empty adapter never builds it.
            if (measureParent == null) {
                measureParent = new FrameLayout(context);
            }

            itemView = listAdapter.getView(i, itemView, measureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            int width = itemView.getMeasuredWidth();

            if (width >= maxWidth) {
                return maxWidth;
            }

            if (width > desiredWidth) {
                desiredWidth = width;
            }
        }

        return desiredWidth;
    }
}
