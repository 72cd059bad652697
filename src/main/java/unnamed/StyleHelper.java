/*
 * Resolves the stored theme's colour scheme once, then walks the view tree recursively from the
 * given root. Every TextView gets the typeface and a colour, and images and tagged views are
 * tinted or filled. A String tag is looked up by name in the scheme, and a non-null result
 * overrides the default for that view type. Untagged TextViews still get the foreground colour.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Gives a view tree the stored theme's colours and the font style. A view tagged with a colour
 * role ("foreground", "collapsible_header", "h1", "icons", "accent", "bg_1".."bg_3", "input",
 * "btn_1", "btn_2", "danger") takes that colour: as text colour for plain texts, as tint for
 * buttons, fields and images, as background for other views.
 */
public final class StyleHelper {
    private StyleHelper() {
    }

    /** The font style's typeface holder (value null: the system font). */
    public static ValueHolder findStyle(AppContext owner, String style) {
        // Reads the custom font path from the same preferences, falling back to an empty string,
        // for CustomFontRegistry to resolve.
        return CustomFontRegistry.get(owner, style, owner.getSettings().preferences.getString("font:custom_path", ""));
    }

    public static void applyStyle(AppContext activity, View view) {
        ColorScheme colors = MonochromeTheme.getColors(activity, activity.getSettings().getThemeName());
        apply(view, colors, (Typeface) activity.typeface.getValue());
    }

    private static void apply(View view, ColorScheme colors, Typeface typeface) {
        Object tag = view.getTag();
        // A tag of any other type yields no role.
        Integer role = tag instanceof String ? colors.byName((String) tag) : null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Null is the system font; the view's own style (bold) stays.
            Typeface current = text.getTypeface();
            text.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
            // Buttons and fields always get the foreground text colour; for them the role goes
            // into the tint below instead.
            text.setTextColor(role != null && !(view instanceof Button || view instanceof EditText) ? role : colors.foreground);
            if (view instanceof EditText) {
                text.setHintTextColor(colors.collapsibleHeader);
                text.setBackgroundTintList(ColorStateList.valueOf(role != null ? role : colors.input));
            } else if (view instanceof CompoundButton) {
                ((CompoundButton) view).setButtonTintList(ColorStateList.valueOf(role != null ? role : colors.accent));
            } else if (view instanceof Button) {
                text.setBackgroundTintList(ColorStateList.valueOf(role != null ? role : colors.btn1));
            }
        } else if (view instanceof ImageView) {
            // Untagged plain ImageViews keep their own tint; only ImageButtons get the icons
            // colour by default.
            if (role != null || view instanceof ImageButton) {
                ((ImageView) view).setImageTintList(ColorStateList.valueOf(role != null ? role : colors.icons));
            }
        } else if (role != null) {
            view.setBackgroundColor(role);
        }
        // Recurses into every child with the same scheme and typeface. A ViewGroup that is itself
        // tagged has already had its background set above.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), colors, typeface);
            }
        }
    }
}
