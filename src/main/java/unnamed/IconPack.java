/*
 * A fixed record for the icon-pack list: packageName is what selection stores and compares, and
 * name is the visible label.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** An installed icon pack: its package, label and icon (null when it could not be loaded). */
public final class IconPack {
    public final String packageName;
    public final String name;
    public final Drawable icon;

    public IconPack(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }
}
