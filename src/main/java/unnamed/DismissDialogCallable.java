/*
 * No-argument callback that dismisses the captured dialog and returns the KotlinUnit singleton.
 */
package unnamed;

import android.app.Dialog;

public final class DismissDialogCallable implements Callback {
    public final int mode;
    public final Dialog dialog;

    public DismissDialogCallable(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // All three branches, 0, 1 and any other value, perform the same dismiss, so mode does not
        // change what happens.
        return switch (mode) {
            case 0 -> {
                dialog.dismiss();
                yield KotlinUnit.INSTANCE;
            }
            case 1 -> {
                dialog.dismiss();
                yield KotlinUnit.INSTANCE;
            }
            default -> {
                dialog.dismiss();
                yield KotlinUnit.INSTANCE;
            }
        };
    }
}
