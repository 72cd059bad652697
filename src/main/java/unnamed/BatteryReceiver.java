/*
 * Passes each intent it receives straight to the resolver's updateBatteryInfo without checking the
 * action, so the filter used at registration alone decides what arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands each ACTION_BATTERY_CHANGED to the battery line's resolver (kind 2). */
public final class BatteryReceiver extends BroadcastReceiver {
    public final int kind;
    public final IconResolver resolver;

    public BatteryReceiver(int kind, IconResolver resolver) {
        this.kind = kind;
        this.resolver = resolver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.resolver.updateBatteryInfo(intent);
    }
}
