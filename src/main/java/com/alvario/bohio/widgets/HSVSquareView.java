/*
 * Draws one hue's saturation-value square with a ring marker at the current selection, and turns
 * touches into a new selection. The square is two gradients multiplied together: white to the pure
 * hue across, and white to black down. The top-left corner is therefore white, the top-right the
 * pure hue, and the bottom row black. setHue and setSelection store state and invalidate.
 * onTouchEvent maps the touch point back to saturation and value, applies it through setSelection,
 * then notifies onChange.
 */
package com.alvario.bohio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.FloatPairListener;

/**
 * The saturation (left to right) and value (top to bottom) square of one hue; a touch picks a
 * point and passes its saturation and value to onChange.
 */
public class HSVSquareView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float hue;
    public float saturation;
    /**
     * Starts at 1, so before any selection the marker sits on the top row.
     */
    public float value = 1f;
    public FloatPairListener onChange;

    public HSVSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setHue(float hue) {
        this.hue = hue;
        invalidate();
    }

    public void setSelection(float saturation, float value) {
        this.saturation = saturation;
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int pure = Color.HSVToColor(new float[]{hue, 1f, 1f});
        Shader sat = new LinearGradient(0, 0, w, 0, Color.WHITE, pure, Shader.TileMode.CLAMP);
        Shader val = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // MULTIPLY scales each channel of the horizontal colour by the vertical grey, so
        // brightness falls toward the bottom whatever the saturation.
        paint.setShader(new ComposeShader(val, sat, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, w, h, paint);
        float x = saturation * w;
        // Value grows upward: value 1 gives y = 0, and value 0.25 on a 400 px square gives y =
        // 300.
        float y = (1f - value) * h;
        // The marker is white on dark colours and black on light ones.
        marker.setColor(value < 0.5f ? Color.WHITE : Color.BLACK);
        canvas.drawCircle(x, y, 6 * getResources().getDisplayMetrics().density, marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // Keeps a scrolling parent from taking over the drag while the marker moves.
        getParent().requestDisallowInterceptTouchEvent(true);
        float s = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        // Both ratios are clamped to 0..1, so a finger dragged past an edge pins the selection to
        // that edge; y = 300 on a 400 px height gives v = 0.25.
        float v = Math.max(0f, Math.min(1f, 1f - event.getY() / getHeight()));
        setSelection(s, v);
        if (onChange != null) {
            onChange.apply(s, v);
        }
        return true;
    }
}
