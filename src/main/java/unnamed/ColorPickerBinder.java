/*
 * One-argument callback that takes a new hue as a boxed Float, writes it into the shared hue
 * holder, and then passes the hue, saturation and value holders, the preview, the updating flag,
 * the hex field and the HSV square to ColorPickers.updateColor. The holders and the flag are held
 * by reference, so other code holding the same objects sees the new hue. It returns the KotlinUnit
 * singleton as its result.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.alvario.bohio.widgets.HSVSquareView;

import kotlin.jvm.functions.Function1;

public final class ColorPickerBinder implements Function1 {
    public final EditText hexInput;
    public final FloatHolder hueHolder;
    public final View preview;
    public final BooleanHolder updating;
    public final FloatHolder valueHolder;
    public final HSVSquareView squareView;
    public final FloatHolder saturationHolder;

    public ColorPickerBinder(FloatHolder hueHolder, FloatHolder saturationHolder, FloatHolder valueHolder, View preview, BooleanHolder updating, EditText hexInput, HSVSquareView squareView) {
        this.hueHolder = hueHolder;
        this.saturationHolder = saturationHolder;
        this.valueHolder = valueHolder;
        this.preview = preview;
        this.updating = updating;
        this.hexInput = hexInput;
        this.squareView = squareView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a Float. The hue is stored
        // before the call, so updateColor receives a holder that already carries the new value.
        this.hueHolder.value = (Float) obj;
        ColorPickers.updateColor(this.hueHolder, this.saturationHolder, this.valueHolder, this.preview, this.updating, this.hexInput, this.squareView);
        return KotlinUnit.INSTANCE;
    }
}
