// Makes up for a gap in the host only: Robolectric 4.18.1's WallpaperManager shadow names this
// API 36 class, which the SDK 35 jar lacks. Empty, so that the real WallpaperManager loads.
package android.app.wallpaper;

public class WallpaperDescription {
}
