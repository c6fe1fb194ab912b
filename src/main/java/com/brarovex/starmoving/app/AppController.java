/*
 * Holds one process-wide application object. It lazily builds a single Volley request queue, and
 * an image loader backed by a bitmap memory cache. It also creates the preference wrapper at
 * startup. instance is set only in onCreate, so getInstance returns null before the platform has
 * created the application. Requests added through addToRequestQueue all carry the same tag, so the
 * queue can cancel them together by that tag.
 */
package com.brarovex.starmoving.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.brarovex.starmoving.util.AppSettings;
import com.brarovex.starmoving.util.BitmapLruCache;

public class AppController extends Application {
	
	public static final String TAG = AppController.class
            .getSimpleName();
	
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	private static AppController instance;
	
	private AppSettings settings;
	
	BitmapLruCache bitmapCache;
	
	public static synchronized AppController getInstance() {
		return instance;
	}
	
	public void addToRequestQueue(Request req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}
	
	public ImageLoader getImageLoader() {
		// The loader reads the requestQueue field directly rather than the getter, so the queue
		// must exist first.
		getRequestQueue();
		if (imageLoader == null) {
			// For the same reason, the bitmapCache field must be filled before it is passed to the
			// loader.
			getBitmapCache();
			imageLoader = new ImageLoader(this.requestQueue,
					bitmapCache);
		}
		
		return this.imageLoader;
	}
	
	public BitmapLruCache getBitmapCache() {
		if(bitmapCache == null) {
			bitmapCache = new BitmapLruCache();
		}
		return bitmapCache;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;
		
		settings = new AppSettings(this);
	}
	
}
