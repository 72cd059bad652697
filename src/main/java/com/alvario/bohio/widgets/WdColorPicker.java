/*
 * Shows the current colour as a square swatch inside a grey frame, and redraws when setColor
 * stores a new colour. A click passes the view itself to ColorPickers.show. onColorSelected is a
 * public field that this class only stores; nothing here invokes it.
 */
package com.alvario.bohio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.functions.Function1;

import unnamed.ColorPickers;

/** A colour swatch; a tap opens the colour dialog, whose choice goes to onColorSelected. */
public class WdColorPicker extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Black until setColor or a direct write to the field changes it.
     */
    public int color = Color.BLACK;
    public Function1 onColorSelected;

    public WdColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void onClick(View view) {
        ColorPickers.show(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 40 dp wish (120 px at density 3) when the parent leaves it free.
        // It takes an EXACTLY size as given and caps the wish at an AT_MOST limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    // The colour fills the swatch inside a grey frame, so black and white swatches both show.
    @Override
    protected void onDraw(Canvas canvas) {
        // The 2 dp inset becomes the width of the grey border left around the fill.
        float inset = 2 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(color);
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
