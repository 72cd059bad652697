package unnamed;

/** A menu popup that opens submenus beside its parent instead of replacing it. */
public abstract class CascadingMenu extends PopupMenuBase {
}
