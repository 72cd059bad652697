/*
 * Draws a checkbox as an outlined 18 dp square at the left, vertically centred and tinted with the
 * current text colour. When the base class's checked field is set, a filled inner square is added.
 * The base class draws the text first, so the box goes on top of that.
 */
package com.alvario.bohio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import unnamed.BaseCheckbox;

/** A checkbox drawn as a square left of its text, in the text colour, filled when checked. */
public class WdCheckbox extends BaseCheckbox {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public WdCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight((int) (40 * density));
        // The extra 30 dp of left padding keeps the text clear of the 2 dp margin plus the 18 dp
        // box.
        setPadding(getPaddingLeft() + (int) (30 * density), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = 18 * density;
        float left = 2 * density;
        // Centres the box: a 40 dp row at density 2 is 80 px and the box 36 px, so top is 22 px.
        float top = (getHeight() - size) / 2;
        paint.setColor(getCurrentTextColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(left, top, left + size, top + size, paint);
        if (checked) {
            // The 4 dp inset leaves a gap between the outline and the fill.
            float inset = 4 * density;
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left + inset, top + inset, left + size - inset, top + size - inset, paint);
        }
    }
}
