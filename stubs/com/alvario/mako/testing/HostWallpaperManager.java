// Stand-in for Robolectric's WallpaperManager shadow, which on SDK 35 cannot load (it names
// android.app.wallpaper.WallpaperDescription, an SDK 36 class). Registered in robolectric.properties
// for the tests and the start harness; the app never calls it.
package com.alvario.mako.testing;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class HostWallpaperManager {

    /** The host always has a wallpaper to show behind the home screen. */
    @Implementation
    protected boolean isWallpaperSupported() {
        // Fixed true here; WallpaperManager gives false where wallpapers are unsupported.
        return true;
    }
}
