/*
 * Builds and shows the colour dialog. Hue, saturation and value live in three shared holders that
 * every control writes and updateColor reads. The hue bar (through hueListener), the square
 * (through SquareChangeListener) and the hex field each update the holders and then redraw. The
 * updating flag keeps the hex field's own text changes from feeding back into it. OK turns the
 * holders into a colour for SettingsCallback mode 3, while Cancel leaves the picker's colour
 * unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.alvario.bohio.widgets.HSVSquareView;
import com.alvario.bohio.widgets.WdColorPicker;
import com.alvario.mako.R;

import java.util.Locale;

/** The colour dialog of a WdColorPicker: hue bar, saturation/value square, hex input, preview. */
public final class ColorPickers {

    /**
     * Shows the colour of the three holders in the preview, the square and the hex input. While
     * updating is set (the hex input is being typed in) the input is left as it is.
     */
    public static void updateColor(FloatHolder hue, FloatHolder saturation, FloatHolder value, View preview, BooleanHolder updating, EditText hexInput, HSVSquareView square) {
        // The colour is worked out fresh from the holders on each call, so the preview, the square
        // and the hex field always agree.
        int color = Color.HSVToColor(new float[]{hue.value, saturation.value, value.value});
        preview.setBackgroundColor(color);
        square.setHue(hue.value);
        square.setSelection(saturation.value, value.value);
        // If updating is already set, the hex field is the source of the change, and rewriting it
        // would overwrite what is being typed.
        if (!updating.value) {
            // afterTextChanged runs synchronously inside setText, so with the flag set it returns
            // early instead of parsing the text just written.
            updating.value = true;
            // The mask drops the alpha byte; for example, opaque red 0xFFFF0000 becomes "#FF0000".
            hexInput.setText(String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
            updating.value = false;
        }
    }

    public static void show(final WdColorPicker picker) {
        Context context = picker.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        final HSVSquareView square = view.findViewById(R.id.color_square);
        final SeekBar hueBar = view.findViewById(R.id.hue_bar);
        final EditText hexInput = view.findViewById(R.id.hex_input);
        final View preview = view.findViewById(R.id.color_preview);
        // One array serves as scratch for every HSV conversion, the hex watcher's included.
        final float[] hsv = new float[3];
        Color.colorToHSV(picker.getColor(), hsv);
        final FloatHolder hue = new FloatHolder();
        final FloatHolder saturation = new FloatHolder();
        final FloatHolder value = new FloatHolder();
        hue.value = hsv[0];
        saturation.value = hsv[1];
        value.value = hsv[2];
        final BooleanHolder updating = new BooleanHolder();

        final ColorPickerBinder hueListener = new ColorPickerBinder(hue, saturation, value, preview, updating, hexInput, square);
        square.onChange = new SquareChangeListener(saturation, value, hue, preview, updating, hexInput, square);
        // Hue runs from 0 to 360 degrees, so the bar shows it rounded to a whole degree; for
        // example, 212.6 shows as 213.
        hueBar.setMax(360);
        hueBar.setProgress(Math.round(hue.value));
        hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress called from the hex watcher also lands here with fromUser false and
                // is skipped, so the exact hue is not replaced by the rounded bar value.
                if (fromUser) {
                    hueListener.invoke((float) progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        hexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // A complete "#RRGGBB" (the # may be left out) moves the hue, square and preview.
            @Override
            public void afterTextChanged(Editable s) {
                if (updating.value) {
                    return;
                }
                String text = s.toString().trim();
                if (!text.startsWith("#")) {
                    text = "#" + text;
                }
                int color;
                try {
                    // Seven characters means exactly six digits after the '#': shorter input typed
                    // so far simply waits, and 8-digit alpha forms are not taken.
                    if (text.length() != 7) {
                        return;
                    }
                    // parseColor throws for digits that aren't hex, for example "#12GG45", and the
                    // catch leaves everything as it was.
                    color = Color.parseColor(text);
                } catch (IllegalArgumentException e) {
                    return;
                }
                Color.colorToHSV(color, hsv);
                hue.value = hsv[0];
                saturation.value = hsv[1];
                value.value = hsv[2];
                hueBar.setProgress(Math.round(hue.value));
                // With updating held true, updateColor leaves alone the field being edited.
                updating.value = true;
                updateColor(hue, saturation, value, preview, updating, hexInput, square);
                updating.value = false;
            }
        });
        // Draws the starting colour once; updating is not set yet, so the hex field gets filled
        // in.
        updateColor(hue, saturation, value, preview, updating, hexInput, square);

        // OK reads the holders at the moment it is pressed; AlertDialog closes itself after either
        // button.
        new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        new SettingsCallback(3, picker).invoke(Color.HSVToColor(new float[]{hue.value, saturation.value, value.value})))
                .show();
    }
}
