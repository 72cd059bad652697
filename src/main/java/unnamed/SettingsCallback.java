/*
 * One-argument Kotlin function whose behaviour is chosen by mode, with target cast to the type
 * that mode needs. Mode 0 is a predicate, mode 1 updates the battery label, mode 2 saves or
 * removes the settings PIN, and any other mode applies a picked color. Every mode except 0 returns
 * Unit.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.alvario.bohio.widgets.WdCheckbox;
import com.alvario.bohio.widgets.WdColorPicker;
import com.alvario.mako.R;
import com.alvario.mako.activities.MainActivity;
import com.alvario.mako.activities.SettingsActivity;

import kotlin.jvm.functions.Function1;

public final class SettingsCallback implements Function1 {
   public final int mode;
   public final Object target;

   public SettingsCallback(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      KotlinUnit unit = KotlinUnit.INSTANCE;
      Object target = this.target;
      switch (this.mode) {
         case 0: {
            ShortcutTarget shortcut = (ShortcutTarget) target;
            String text = (String) value;
            text.getClass();
            // Returns a boxed Boolean: true when the text differs from the shortcut's id.
            return !text.equals(shortcut.shortcutId);
         }
         case 1: {
            MainActivity activity = (MainActivity) target;
            String text = (String) value;
            // The getClass calls in this method act as null checks on the argument.
            text.getClass();
            TextView batteryText = activity.batteryText;
            // batteryText must be initialized before this callback runs.
            if (batteryText == null) {
               Closeables.throwUninitialized("batteryText");
               throw null;
            }

            batteryText.setText(text);
            return unit;
         }
         case 2: {
            SettingsViewBinder binder = (SettingsViewBinder) target;
            SettingsActivity activity = binder.activity;
            String pin = (String) value;
            pin.getClass();
            // A non-empty PIN only opens a confirmation dialog, and ConfirmClickListener mode 1
            // receives the PIN when OK is pressed. An empty PIN removes security:pin at once,
            // unchecks the lock setting and shows a toast.
            if (pin.length() > 0) {
               new AlertDialog.Builder(activity).setTitle(R.string.dialog_save_pin_title)
                     .setMessage(R.string.dialog_save_pin_warning)
                     .setNegativeButton(android.R.string.cancel, null)
                     .setPositiveButton(android.R.string.ok, new ConfirmClickListener(binder, 1, pin)).show();
            } else {
               Object prefs = activity.getSettings().securePreferences.getValue();
               prefs.getClass();
               ((SharedPreferences) prefs).edit().remove("security:pin").apply();
               ((WdCheckbox) activity.findViewById(R.id.lock_settings)).setChecked(false);
               Toast.makeText(activity, activity.getString(R.string.toast_pin_removed), Toast.LENGTH_SHORT).show();
            }

            return unit;
         }
         default: {
            WdColorPicker picker = (WdColorPicker) target;
            Integer color = (Integer) value;
            // Unboxing makes a null color throw before the picker changes.
            int colorValue = color;
            picker.setColor(colorValue);
            Function1 listener = picker.onColorSelected;
            // The picker's own listener receives the same color, but only when one is set.
            if (listener != null) {
               listener.invoke(color);
            }

            return unit;
         }
      }
   }
}
