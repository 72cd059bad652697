/*
 * Describes an app shortcut entry with its id, platform ShortcutInfo and enabled flag. Its key
 * joins package, shortcut id and user hash, so package pkg, id abc and a user hash of 0 give
 * "pkg:shortcut_abc:0".
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.os.UserHandle;

public final class ShortcutTarget extends NamedEntry {

	public final String shortcutId;

	public final ShortcutInfo shortcutInfo;

	public final boolean enabled;

	public ShortcutTarget( String label, String packageName, UserHandle userHandle, String iconLabel, String shortcutId, ShortcutInfo shortcutInfo, boolean enabled ) {
		super( label, packageName, userHandle, iconLabel );
		this.shortcutId = shortcutId;
		this.shortcutInfo = shortcutInfo;
		this.enabled = enabled;
	}

	@Override
	public String getKey() {
		return this.packageName + ":shortcut_" + this.shortcutId + ":" + this.user.hashCode();
	}
}
