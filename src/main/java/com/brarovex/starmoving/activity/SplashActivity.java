/*
 * Launch screen that builds a star-list request for the device language and sends it without
 * caching through the shared Volley queue. SplashResponseListener and SplashErrorListener, each
 * built with this activity, handle what comes back.
 */
package com.brarovex.starmoving.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import com.android.volley.Request;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.app.AppController;

public class SplashActivity extends Activity {

	private static final String TAG = SplashActivity.class.getSimpleName();
	private final String historyKey = "history";
	private final String historyLinkKey = "historyLink";
	
	String language;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView; Android throws if a window feature is
		// requested after content is set.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		
        setContentView(R.layout.activity_splash);
        
        language = getResources().getConfiguration().locale.toString();
        // Keeps at most the first three characters of the locale string, so "en_US" becomes "en_"
        // and "ko" stays "ko".
        language = language.substring(0, Math.min(3, language.length()));

		String url = "http://api.starapp.example:15001/kstar/servlet/MainServlet?pName=starlist&localLang=" + language;
		
		com.android.volley.toolbox.JsonObjectRequest req;
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		if(preferences.getString(historyKey,null) != null){
		}
		if(preferences.getString(historyLinkKey,null) != null){
		}

		// No body is sent with this GET.
		req = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new SplashResponseListener(this) , new SplashErrorListener(this)) ;
		req.setShouldCache(false);	
		AppController.getInstance().addToRequestQueue(req);
	}
}
