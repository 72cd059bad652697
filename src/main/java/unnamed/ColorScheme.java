/*
 * An immutable set of twelve colour values fixed at construction; byName lets a caller fetch one
 * by its role string instead of naming the field.
 */
package unnamed;

/** The twelve colours of a theme. */
public final class ColorScheme {
    public final int foreground;
    public final int collapsibleHeader;
    public final int h1;
    public final int icons;
    public final int accent;
    public final int bg1;
    public final int bg2;
    public final int bg3;
    public final int input;
    public final int btn1;
    public final int btn2;
    public final int danger;

    /**
     * The arguments follow the field order, and since all twelve are ints, a swapped pair still
     * compiles and quietly mislabels two colours.
     */
    public ColorScheme(int foreground, int collapsibleHeader, int h1, int icons, int accent, int bg1, int bg2, int bg3, int input, int btn1, int btn2, int danger) {
        this.foreground = foreground;
        this.collapsibleHeader = collapsibleHeader;
        this.h1 = h1;
        this.icons = icons;
        this.accent = accent;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.bg3 = bg3;
        this.input = input;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.danger = danger;
    }

    /** The colour of a role named by a view's tag (see StyleHelper). */
    public Integer byName(String role) {
        // Returns a boxed Integer so that an unknown role can give null; the role names use
        // underscores, so "bg_1" finds bg1 while "bg1" gives null.
        switch (role) {
            case "foreground": return foreground;
            case "collapsible_header": return collapsibleHeader;
            case "h1": return h1;
            case "icons": return icons;
            case "accent": return accent;
            case "bg_1": return bg1;
            case "bg_2": return bg2;
            case "bg_3": return bg3;
            case "input": return input;
            case "btn_1": return btn1;
            case "btn_2": return btn2;
            case "danger": return danger;
            // Callers must check for null before unboxing, or an unknown role throws
            // NullPointerException.
            default: return null;
        }
    }
}
