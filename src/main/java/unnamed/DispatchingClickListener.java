/*
 * Handles a click with one of two actions chosen by mode. In mode 0 the target is a lock screen:
 * the listener's value is appended as a digit to its entered PIN, and the display is refreshed
 * with one asterisk per digit. In any other mode the target is a range widget, and the value is
 * passed to its select method. The target is held as a KeyEvent.Callback and cast for each mode,
 * so a mode that does not match its target fails with ClassCastException on click.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvario.bohio.widgets.WdRange;
import com.alvario.mako.activities.LockActivity;

public final class DispatchingClickListener implements View.OnClickListener
{
    public final int mode;
    public final KeyEvent.Callback target;
    public final int value;

    public DispatchingClickListener(KeyEvent.Callback host, int value, int mode)
    {
        this.mode = mode;
        this.target = host;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.mode)
        {
            case 0:
            {
                LockActivity holder = (LockActivity) this.target;
                StringBuilder enteredPin = holder.enteredPin;
                // Caps the PIN at 10 characters; once it is full, further clicks change neither
                // the PIN nor the display.
                if (enteredPin.length() >= 10) {
                    break;
                }
                enteredPin.append(this.value);
                TextView pinDisplay = holder.pinDisplay;
                // If the display was never set, the helper call reports the uninitialized property
                // and the following throw keeps this path from continuing.
                if (pinDisplay == null) {
                    Closeables.throwUninitialized("pinDisplay");
                    throw null;
                }
                i = enteredPin.length();
                if (i < 0) {
                    throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + i + '.');
                }
                // Show one asterisk per entered digit
                String str;
                switch (i) {
                    case 0:
                        str = "";
                        break;
                    case 1:
                        str = "*";
                        break;
                    default:
                        // Example: 3 entered digits give a 3-char array filled with '*', so the
                        // display shows ***.
                        char[] cArr = new char[i];
                        for (int i2 = 0; i2 < i; i2++) {
                            cArr[i2] = "*".charAt(0);
                        }
                        str = new String(cArr);
                        break;
                }
                pinDisplay.setText(str);
                return;
            }
            default:
            {
                WdRange holder2 = (WdRange) this.target;
                i = WdRange.defaultSelection;
                holder2.select(this.value);
                return;
            }
        }
    }
}
