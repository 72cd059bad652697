/*
 * Receives the saturation and value of a picked point and stores them in holders shared with the
 * hue. It then has ColorPickers.updateColor redraw the indicator, hex text and square from all
 * three values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.alvario.bohio.widgets.HSVSquareView;

/**
 * Updates the color picker when a point of the saturation/value square is picked.
 */
public final class SquareChangeListener implements FloatPairListener {
	public final FloatHolder saturationHolder;
	public final FloatHolder valueHolder;
	public final FloatHolder hueHolder;
	public final View indicatorView;
	public final BooleanHolder hsvState;
	public final EditText hexEditText;
	public final HSVSquareView squareView;
	
	public SquareChangeListener(
		FloatHolder saturationHolder,
		FloatHolder valueHolder,
		FloatHolder hueHolder,
		View indicatorView,
		BooleanHolder hsvState,
		EditText hexEditText,
		HSVSquareView squareView
	) {
		this.saturationHolder = saturationHolder;
		this.valueHolder = valueHolder;
		this.hueHolder = hueHolder;
		this.indicatorView = indicatorView;
		this.hsvState = hsvState;
		this.hexEditText = hexEditText;
		this.squareView = squareView;
	}
	
	@Override
	public Object apply( final Object s, final Object v ) {
		// Both arguments must be Floats. Both holders are set before updateColor runs, because
		// that call reads them.
		saturationHolder.value = (Float)s;
		valueHolder.value = (Float)v;
		ColorPickers.updateColor(hueHolder, saturationHolder, valueHolder, indicatorView, hsvState, hexEditText, squareView);
		// Returns Kotlin's Unit, since the listener interface returns a value.
		return KotlinUnit.INSTANCE;
	}
}
