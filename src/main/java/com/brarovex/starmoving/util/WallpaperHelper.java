/*
 * Provides screen, scaling and saving helpers for wallpaper bitmaps. saveToGallery writes a JPEG
 * into a folder under the public Pictures directory named by the settings. It then has the system
 * index the file, through a scanner connection on KitKat and later or a media-mounted broadcast
 * before that. setAsWallpaper hands a bitmap to the wallpaper manager, rescaling it first when it
 * is taller than the desired height. If that path throws, it falls back to the original bitmap.
 */
package com.brarovex.starmoving.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class WallpaperHelper {
	
	private final String TAG = WallpaperHelper.class.getSimpleName();
	
	private final Context context;
	
	private final AppSettings settings;
	
	public WallpaperHelper(Context context) {
		this.context = context;
		this.settings = new AppSettings(this.context);
	}
	
	public int getScreenWidth() {
		Display display = ((WindowManager)context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		try {
			display.getSize(size);
		} catch(NoSuchMethodError e) {
			size.x = display.getWidth();
			size.y = display.getHeight();			
		}
		return size.x;
	}
	
	public Bitmap scaleBitmap(Bitmap src, int height) {				
		// Keeps the aspect ratio: a 1200x800 source at height 400 gives width floor(1200*400/800)
		// = 600; flooring never exceeds the exact width.
		int width = (int) Math.floor(((double)src.getWidth() * height)/ src.getHeight());
		Bitmap dest = Bitmap.createScaledBitmap(src, width, height, true);
		return dest;
	}
	
	public void saveToGallery(final Bitmap bitmap) {
		File file = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				settings.getGalleryName());
		// Creates the folder and any missing parents; an existing folder is left as it is.
		file.mkdirs();
						
		// The name is random in 0–9999. A name already taken is drawn again, so an earlier save
		// stays.
		String filename = "Wallpaper-" + (new Random()).nextInt(10000) + ".jpg";
		File mediaFile = new File(file, filename);
		while(mediaFile.exists()) {
			mediaFile = new File(file, "Wallpaper-" + (new Random()).nextInt(10000) + ".jpg");
		}
		try {
			FileOutputStream fout = new FileOutputStream(mediaFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
			fout.flush();
			fout.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		scanMedia(mediaFile.getAbsolutePath());
	}

	public void scanMedia(final String path) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			File file = new File(path);
			new MediaScanNotifier(context, file);				
		} else {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
		}
	}
	
	public void setAsWallpaper(final Bitmap bitmap) {
		WallpaperManager manager = WallpaperManager.getInstance(context);
		try {
			if (manager.getDesiredMinimumHeight() < bitmap.getHeight()) {					
				// Offsets are half the shortfall on each side, and 0 where the bitmap already
				// covers it. For example, desired width 1080 and bitmap width 720 give
				// (1080-720)/2 = 180. In this branch the bitmap is taller than the desired height,
				// so yOffset is 0.
				int xOffset = Math.max(0, manager.getDesiredMinimumWidth() - bitmap.getWidth()) / 2;
				int yOffset = Math.max(0, manager.getDesiredMinimumHeight() - bitmap.getHeight()) / 2;

				Bitmap b = scaleBitmap(bitmap, manager.getDesiredMinimumHeight());

				int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
				b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
				b.setPixels(pixels, 0, b.getWidth(), xOffset, yOffset, b.getWidth(), b.getHeight());
				manager.setBitmap(b);
			} else {
				manager.setBitmap(bitmap);
			}
		} catch(Exception e) {				
			e.printStackTrace();
			try {
				manager.setBitmap(bitmap);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} 
	}	
	
}
