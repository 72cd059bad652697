/*
 * Builds one equal-width, centred TextView step per android:entries label and keeps the chosen
 * index in selected. Each step gets a DispatchingClickListener built from this view, its index and
 * 1. select validates the index, stores it, restyles every step through refresh, and sends the
 * label as a String to onValueChanged. The constructor's refresh call shows every step faded,
 * because nothing is selected yet.
 */
package com.alvario.bohio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import unnamed.DispatchingClickListener;

/**
 * A row of labelled steps (android:entries); a tap selects one step and passes its label to
 * onValueChanged.
 */
public class WdRange extends LinearLayout {
    /** The selected index before anything is selected: none. */
    public static final int defaultSelection = -1;

    public CharSequence[] labels;
    public int selected = defaultSelection;
    public Function1 onValueChanged;

    public WdRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        // Without entries the array is empty, so no steps are built and select rejects every
        // index.
        labels = entries != null ? entries : new CharSequence[0];
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView step = new TextView(context);
            step.setText(labels[i]);
            step.setGravity(Gravity.CENTER);
            step.setPadding(0, pad, 0, pad);
            step.setOnClickListener(new DispatchingClickListener(this, i, 1));
            // Width 0 with weight 1 splits the row evenly, so four labels each take a quarter of
            // it.
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    public void setOnValueChanged(Function1 listener) {
        this.onValueChanged = listener;
    }

    public void select(int index) {
        // Out-of-range indexes, -1 included, are ignored without changing the selection or
        // notifying.
        if (index < 0 || index >= labels.length) {
            return;
        }
        selected = index;
        refresh();
        if (onValueChanged != null) {
            onValueChanged.invoke(labels[index].toString());
        }
    }

    // The selected step is bold and opaque, the others faded.
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds for the children the constructor adds, which are all TextViews.
            TextView step = (TextView) getChildAt(i);
            step.setSelected(i == selected);
            step.setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
            step.setAlpha(i == selected ? 1f : 0.5f);
        }
    }
}
