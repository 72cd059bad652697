/*
 * Handles the two buttons of a PIN field: mode 0 checks the typed PIN and passes it on, any other
 * mode switches the field between hidden and visible digits.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.alvario.mako.R;
import com.alvario.mako.widgets.WdPinField;

/** Mode 0 passes the field's PIN (digits only, possibly empty) to onPinSaved; mode 1 shows or hides the digits. */
public final class PinClickListener implements View.OnClickListener {
    public final WdPinField field;
    public final int mode;

    public PinClickListener(WdPinField field, int mode) {
        this.field = field;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        WdPinField field = this.field;
        if (this.mode == 0) {
            String pin = field.getPin();
            // pinValid is updated on every save click, valid or not; "" and "0123456789" pass,
            // while an 11-digit PIN or any non-digit fails.
            field.pinValid = pin.matches("[0-9]{0,10}");
            // onPinSaved is optional; without it a valid PIN is only marked valid.
            if (field.pinValid && field.onPinSaved != null) {
                field.onPinSaved.invoke(pin);
            }
            return;
        }
        // The field counts as hidden while the password variation bit is set.
        boolean hidden = (field.pinField.getInputType() & InputType.TYPE_NUMBER_VARIATION_PASSWORD) != 0;
        // The bit is flipped: hidden digits become visible and visible ones hidden.
        field.pinField.setInputType(InputType.TYPE_CLASS_NUMBER | (hidden ? InputType.TYPE_NUMBER_VARIATION_NORMAL : InputType.TYPE_NUMBER_VARIATION_PASSWORD));
        // After the type change the cursor is moved back to the end of the text.
        field.pinField.setSelection(field.pinField.getText().length());
        // Visible digits show the crossed-eye icon, hidden ones the plain eye.
        field.toggleVisibilityImage.setImageResource(hidden ? R.drawable.px_eye_cross : R.drawable.px_eye);
    }
}
