/*
 * Builds a fixed table of accessibility actions when the class loads, pairing each integer action
 * id with a framework AccessibilityNodeInfo.AccessibilityAction object. Most entries are built and
 * then dropped. Only six are kept in public static fields for callers. For API-gated actions, the
 * framework's predefined action object is wrapped when the running SDK is new enough. Otherwise
 * the constructor makes a new unlabeled AccessibilityAction from the id. Equality and hashing go
 * by the wrapped action alone, while toString names the action from its id through
 * AccessibilityActionNames and falls back to the action's label.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionWrapper {

  /**
   * Holds the wrapper built for id 4096 in the static block; it is assigned once and shared by
   * every caller.
   */
  public static final AccessibilityActionWrapper ACTION_SCROLL_FORWARD;

  public static final AccessibilityActionWrapper ACTION_SCROLL_BACKWARD;

  public static final AccessibilityActionWrapper ACTION_SCROLL_TO_POSITION;

  public static final AccessibilityActionWrapper ACTION_SCROLL_UP;

  public static final AccessibilityActionWrapper ACTION_SCROLL_DOWN;

  public static final AccessibilityActionWrapper ACTION_SCROLL_IN_DIRECTION;

  /**
   * Kept apart from the action object so toString can look up a name by id even when a framework
   * constant was wrapped.
   */
  public final int actionId;
  /**
   * Typed as Object but never null after construction, since the constructor replaces a null
   * argument with a new AccessibilityAction; toString relies on this when it casts the value back.
   */
  public final Object action;

  static {
    // Ids 1 to 2097152 double at each step, so each is a single bit. Each is passed with a null
    // action, so the constructor makes a fresh unlabeled AccessibilityAction for it, and the
    // result is discarded unless it is assigned below.
    new AccessibilityActionWrapper(null, 1, null);
    new AccessibilityActionWrapper(null, 2, null);
    new AccessibilityActionWrapper(null, 4, null);
    new AccessibilityActionWrapper(null, 8, null);
    new AccessibilityActionWrapper(null, 16, null);
    new AccessibilityActionWrapper(null, 32, null);
    new AccessibilityActionWrapper(null, 64, null);
    new AccessibilityActionWrapper(null, 128, null);
    // The third argument, an arguments class, is accepted but the constructor does not store it,
    // so it has no effect on the wrapper built here.
    new AccessibilityActionWrapper(null, 256, AccessibilityViewCommand.MoveAtGranularityArguments.class);
    new AccessibilityActionWrapper(null, 512, AccessibilityViewCommand.MoveAtGranularityArguments.class);
    new AccessibilityActionWrapper(null, 1024, AccessibilityViewCommand.MoveHtmlArguments.class);
    new AccessibilityActionWrapper(null, 2048, AccessibilityViewCommand.MoveHtmlArguments.class);
    ACTION_SCROLL_FORWARD = new AccessibilityActionWrapper(null, 4096, null);
    ACTION_SCROLL_BACKWARD = new AccessibilityActionWrapper(null, 8192, null);
    new AccessibilityActionWrapper(null, 16384, null);
    new AccessibilityActionWrapper(null, 32768, null);
    new AccessibilityActionWrapper(null, 65536, null);
    new AccessibilityActionWrapper(null, 131072, AccessibilityViewCommand.SetSelectionArguments.class);
    new AccessibilityActionWrapper(null, 262144, null);
    new AccessibilityActionWrapper(null, 524288, null);
    new AccessibilityActionWrapper(null, 1048576, null);
    new AccessibilityActionWrapper(null, 2097152, AccessibilityViewCommand.SetTextArguments.class);
    // Framework action objects exist only on newer API levels; older ones fall back to a bare id
    int sdk = Build.VERSION.SDK_INT;
    // On API 23 or higher this wraps the framework's shared constant; on lower levels the null
    // makes the constructor build an action from the android.R.id value instead.
    new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null,
        android.R.id.accessibilityActionShowOnScreen, null);
    ACTION_SCROLL_TO_POSITION = new AccessibilityActionWrapper(
        sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null,
        android.R.id.accessibilityActionScrollToPosition, AccessibilityViewCommand.ScrollToPositionArguments.class);
    ACTION_SCROLL_UP = new AccessibilityActionWrapper(
        sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null,
        android.R.id.accessibilityActionScrollUp, null);
    new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null,
        android.R.id.accessibilityActionScrollLeft, null);
    ACTION_SCROLL_DOWN = new AccessibilityActionWrapper(
        sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null,
        android.R.id.accessibilityActionScrollDown, null);
    new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null,
        android.R.id.accessibilityActionScrollRight, null);
    // The page actions need API 29, a higher bar than the scroll actions above, so a device on API
    // 23 to 28 gets framework scroll objects but self-built page objects.
    new AccessibilityActionWrapper(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
        android.R.id.accessibilityActionPageUp, null);
    new AccessibilityActionWrapper(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
        android.R.id.accessibilityActionPageDown, null);
    new AccessibilityActionWrapper(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
        android.R.id.accessibilityActionPageLeft, null);
    new AccessibilityActionWrapper(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
        android.R.id.accessibilityActionPageRight, null);
    new AccessibilityActionWrapper(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null,
        android.R.id.accessibilityActionContextClick, null);
    new AccessibilityActionWrapper(sdk >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
        android.R.id.accessibilityActionSetProgress, AccessibilityViewCommand.SetProgressArguments.class);
    new AccessibilityActionWrapper(sdk >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
        android.R.id.accessibilityActionMoveWindow, AccessibilityViewCommand.MoveWindowArguments.class);
    new AccessibilityActionWrapper(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
        android.R.id.accessibilityActionShowTooltip, null);
    new AccessibilityActionWrapper(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
        android.R.id.accessibilityActionHideTooltip, null);
    new AccessibilityActionWrapper(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
        android.R.id.accessibilityActionPressAndHold, null);
    new AccessibilityActionWrapper(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
        android.R.id.accessibilityActionImeEnter, null);
    new AccessibilityActionWrapper(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
        android.R.id.accessibilityActionDragStart, null);
    new AccessibilityActionWrapper(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
        android.R.id.accessibilityActionDragDrop, null);
    new AccessibilityActionWrapper(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
        android.R.id.accessibilityActionDragCancel, null);
    new AccessibilityActionWrapper(
        sdk >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
        android.R.id.accessibilityActionShowTextSuggestions, null);
    // Scroll-in-direction exists only from API 34.
    ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionWrapper(sdk >= 34 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION : null,
        android.R.id.accessibilityActionScrollInDirection, null);
  }

  /**
   * Stores the id, then keeps the given action or, if it is null, creates one. For example, (null,
   * 4096, null) gives actionId 4096 and a new AccessibilityAction(4096, null).
   * commandArgumentsClass is never read.
   */
  public AccessibilityActionWrapper(Object action, int id, Class commandArgumentsClass) {
    this.actionId = id;
    if (action == null) {
      // The null label means toString has no label to fall back on for these wrappers.
      this.action = new AccessibilityNodeInfo.AccessibilityAction(id, null);
      return;
    }
    this.action = action;
  }

  /**
   * Two wrappers are equal when their wrapped actions are equal; actionId is not compared. So a
   * wrapper holding a framework constant equals another wrapper only if the action objects
   * themselves compare equal.
   */
  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (!(other instanceof AccessibilityActionWrapper)) {
      return false;
    }
    AccessibilityActionWrapper that = (AccessibilityActionWrapper) other;
    if (this.action == null) {
      return that.action == null;
    }
    return this.action.equals(that.action);
  }

  @Override
  public final int hashCode() {
    // Hashes the same field equals compares, so equal wrappers always share a hash; the 0 branch
    // only matters for a null action, which the constructor never leaves.
    return this.action != null ? this.action.hashCode() : 0;
  }

  @Override
  public final String toString() {
    // For example, a wrapper for id 4096 prints the prefix followed by whatever name
    // AccessibilityActionNames.nameOf returns for 4096.
    StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");
    String actionIdString = AccessibilityActionNames.nameOf(actionId);
    // When nameOf reports ACTION_UNKNOWN, the action's label replaces it if one exists; a
    // label-less action keeps the text ACTION_UNKNOWN.
    if (actionIdString.equals("ACTION_UNKNOWN")) {
      AccessibilityNodeInfo.AccessibilityAction obj = (AccessibilityNodeInfo.AccessibilityAction) this.action;
      if (obj.getLabel() != null) {
        actionIdString = obj.getLabel().toString();
      }
    }
    return builder.append(actionIdString).toString();
  }
}
