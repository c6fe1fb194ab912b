/*
 * Screen that opens a YouTube mobile search for the keyword in the "S_NAME" extra inside a
 * WebView, with a banner ad below. Back steps through the WebView's history before it closes the
 * screen. The activity's pause, resume and stop callbacks are passed on to the WebView by looking
 * up its methods by name with reflection.
 */
package com.brarovex.starmoving.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brarovex.starmoving.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;

public class YoutubeWebActivity extends Activity{
	private static final String TAG = YoutubeWebActivity.class.getSimpleName();

	private String searchKeyword;
	private AdView adView;
	private String searchUrl;
	private WebView webView;
	ProgressBar progressBar;
	
	private final String nameKey = "S_NAME";
	
	private void initWebView(){
		// URLEncoder.encode(String) uses the platform default charset and turns spaces into "+",
		// so "a b" becomes "a+b". A null keyword makes this line throw.
		searchUrl = "https://m.youtube.com/results?q=" + URLEncoder.encode(searchKeyword); // Full Youtube Search Url
     
		progressBar = (ProgressBar) findViewById(R.id.loading);
		
		webView = (WebView) findViewById(R.id.mainWebview);
		// YoutubeWebViewClient, built with this activity, handles page events for the WebView.
		webView.setWebViewClient(new YoutubeWebViewClient(this));
		webView.loadUrl(searchUrl);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setSupportMultipleWindows(true);
		// Settings are changed after loadUrl has started. JavaScript and multiple windows are
		// switched on here.
		webView.getSettings().setJavaScriptEnabled(true);
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it. A null webView skips the
	 * call.
	 */
	private void invokeWebView(String methodName) {
        if (null != webView)
            try {
                WebView.class
                        .getMethod(methodName, new Class[0])
                        .invoke(webView, new Object[0]);
            } catch (NoSuchMethodException localNoSuchMethodException) {
                // Every reflection failure is printed and swallowed, so a lifecycle callback never
                // throws from here.
                localNoSuchMethodException.printStackTrace();
            } catch (IllegalAccessException localIllegalAccessException) {
                localIllegalAccessException.printStackTrace();
            } catch (IllegalArgumentException localIllegalArgumentException) {
                localIllegalArgumentException.printStackTrace();
            } catch (InvocationTargetException localInvocationTargetException) {
                localInvocationTargetException.printStackTrace();
            }
    }
	
	private void initAd(){
		LinearLayout layout = (LinearLayout) findViewById(R.id._admob);  
	    // Unlike the other screens, the ad view is built with the application context, not the
	    // activity.
	    adView = new AdView(getApplicationContext());
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(getString(R.string.MY_AD_GENENAL_ID));
	    layout.addView(adView);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_webview);
        
        searchKeyword = (String) getIntent().getSerializableExtra(nameKey);

        // FLAG_HARDWARE_ACCELERATED exists only from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        
        // initWebView needs searchKeyword, so the extra is read before it runs.
        initWebView();
    	initAd();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean res = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	// Back first walks the WebView history, and closes the screen only when there is no
        	// page to go back to.
        	if(webView.canGoBack()){
        		webView.goBack();
        	}else{
        		finish();
        	}
        }else{
        	// Held-down repeats of back and all other keys go to the default handling.
        	res = super.onKeyDown(keyCode, event);
        }
        
        return res;
    }

	@Override
	public void onPause() {
		super.onPause();
	    invokeWebView("onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
	    invokeWebView("onResume");
	}
	
	@Override
    public void onStop() {
        super.onStop();
        invokeWebView("onStop");
    }
}
