/*
 * Reads font:style from the owner's settings preferences, substituting "default" both when the key
 * is missing and when a null is stored.
 */
package unnamed;

/** Asks for the typeface of a screen's stored font style (SettingsTask kind 0). */
public final class StyleRequest {
    public final AppContext owner;

    public StyleRequest(AppContext owner) {
        this.owner = owner;
    }

    /** The stored font style: "default", "jersey-25" or "custom". */
    public String read() {
        String style = this.owner.getSettings().preferences.getString("font:style", "default");
        return style == null ? "default" : style;
    }
}
