/*
 * A TextView set up for rows of the about screen: 8 dp of vertical padding and icon gap, text
 * centred vertically, and styled whenever its context is an AppContext.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

// A line of text on the about screen with an icon at its start.
public class InfoRow extends TextView {
    public InfoRow(Context context) {
        super(context);
        // 8 dp rounded to pixels, e.g. 21 at density 2.625.
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setCompoundDrawablePadding(pad);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // Rows are added after the screen got its theme, so each takes the theme's colours itself.
        if (context instanceof AppContext) {
            StyleHelper.applyStyle((AppContext) context, this);
        }
    }

    // 0 shows no icon
    public void setIcon(int drawableRes) {
        // Uses the relative start side, so the icon sits on the right in right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
