package com.brarovex.starmoving.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * A simple cache that stores bitmap images in a {@link LruCache} with a memory
 * cap.
 * 
 */
public class BitmapLruCache extends LruCache implements ImageLoader.ImageCache {

	/**
	 * Default cache size is the 8th of the available app memory.
	 * 
	 */
	public BitmapLruCache() {
		this(defaultCacheSize());
	}

	/**
	 * 
	 * @param sizeInKiloBytes
	 *            Cache size in KB.
	 */
	public BitmapLruCache(int sizeInKiloBytes) {
		super(sizeInKiloBytes);
	}

	@Override
	public Bitmap getBitmap(String url) {
		// Returns null on a miss, which tells the ImageLoader to fetch.
		Bitmap bitmap = (Bitmap) get(url);

		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

	@Override
	protected int sizeOf(Object url, Object bitmap) {
		return bitmapSize((String) url, (Bitmap) bitmap);
	}

	/**
	 * @param url
	 *            The url for the bitmap that will be cached. The default
	 *            implementation returns the size of the bitmap in KB. Override
	 *            to create your own caching behavior.
	 * @param bitmap
	 *            The bitmap that is about to be cached.
	 * @return The size of the bitmap.
	 */
	protected int bitmapSize(String url, Bitmap bitmap) {
		// Integer division: a bitmap under 1 KB counts as 0. Example: 1080x1920 ARGB_8888 is 4320
		// × 1920 / 1024 = 8100 KB.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	/**
	 * @return The default cache size based on the amount of available memory the
	 *         application is started with.
	 */
	public static int defaultCacheSize() {
		// Example: a 64 MB heap gives 65536 KB / 8 = 8192 KB.
		return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
	}
}
