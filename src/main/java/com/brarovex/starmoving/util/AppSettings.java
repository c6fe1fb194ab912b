/*
 * Reads settings from a private shared-preferences file opened once per instance. These are the
 * grid column count, 3 when unset, and the name of the folder that saved images go into, which has
 * its own default.
 */
package com.brarovex.starmoving.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

	private static final String TAG = AppSettings.class.getSimpleName();	
		
	int mode = Context.MODE_PRIVATE;
	
	Context context;
	
	SharedPreferences preferences;
	
	public AppSettings(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences("K-StarWallpapers", mode);
	}

	public int getNumberOfColumns() {
		return preferences.getInt("no_of_columns", 3);
	}
	
	public String getGalleryName() {
		return preferences.getString("gallery_name", "kStarWP");
	}			
	
}
