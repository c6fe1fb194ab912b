package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
 * which the Android 15 runtime lacks, so WallpaperManager can't load without it.
 */
public final class WallpaperDescription {
}
