/*
 * Value key that pairs a Resources with a theme, for hash-based lookups; equals and hashCode both
 * use the same two fields.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources.Theme theme;
    public final Resources resources;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object objectThat) {
        if (this == objectThat) {
            return true;
        }
        if (objectThat == null || getClass() != objectThat.getClass()) {
            return false;
        }
        ResourcesThemeKey that = (ResourcesThemeKey) objectThat;
        // resources must be non-null because equals is called on it. theme may be null on either
        // side, and two null themes match.
        if (!this.resources.equals(that.resources) || !Objects.equals(this.theme, that.theme)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
