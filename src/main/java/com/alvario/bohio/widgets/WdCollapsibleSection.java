/*
 * Builds a vertical container holding a bold header text and an inner vertical content layout,
 * both added straight to the superclass. Every later addView call, including those for children
 * declared in layout XML, is redirected into the content layout. A click on the header toggles the
 * content between VISIBLE and GONE.
 */
package com.alvario.bohio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The container of a settings section: a title (android:text) above the section's views; a tap on
 * the title shows or hides them.
 */
public class WdCollapsibleSection extends LinearLayout implements View.OnClickListener {
    public final TextView header;
    public final LinearLayout content;

    public WdCollapsibleSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only android:text is read; with no such attribute getText gives null and the header
        // shows no text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setText(title);
        header.setTextSize(20f);
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
        header.setPadding(0, pad, 0, pad);
        header.setOnClickListener(this);
        // super.addView is needed here because this class's own addView forwards to content, which
        // is still null at this point.
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        super.addView(content, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // The views declared inside the section go into its content.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        content.addView(child, index, params);
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE, so a hidden section gives up its height in the layout.
        content.setVisibility(content.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
