/*
 * Full-screen pager over a list of history images, with a menu bar and a banner ad. onCreate reads
 * the image, link and star lists and the start position from the launching intent, sets up the
 * image loader and the pager, and then wires the menu. Each menu button either opens a confirm
 * dialog titled with the current star's name, or starts a worker thread to set or save the current
 * image behind a spinner dialog, or closes the screen. The helper listeners and workers are each
 * built with this activity, so they share its package-private state.
 */
package com.brarovex.starmoving.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.util.WallpaperHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FullScreenHistoryViewActivity extends Activity implements View.OnClickListener{
	private final static String TAG = FullScreenHistoryViewActivity.class.getSimpleName();

	private ArrayList imageList;
	private ArrayList starList;
	private LinearLayout menuBackground;
	private LinearLayout setWallpaperLayout;
	private LinearLayout downloadWallpaperLayout;
	private LinearLayout backLayout;
	private LinearLayout newsLinkLayout;
	private AlertDialog.Builder dialogBuilder;
	private AdView adView;
	
	/**
	 * Index of the page being shown. It starts from the "position" extra (0 if absent) and indexes
	 * starList when the news dialog title is built.
	 */
	int position;
	ArrayList linkList;
	ViewPager pager;
	WallpaperHelper wallpaperHelper;
	/**
	 * Kept in a field rather than a local so that code holding this activity, such as the worker
	 * threads started in onClick, can reach the spinner dialog.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * The fields from here down are package-private, so same-package classes constructed with this
	 * activity can access them.
	 */
	View contentView;
	HistoryPageListener pageChangeListener;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	/**
	 * Requires setContentView to have run first, since every view lookup here returns null
	 * otherwise.
	 */
	private void initViews(){
		menuBackground = (LinearLayout)findViewById(R.id.llMenuBackground);
		
		setWallpaperLayout = (LinearLayout)findViewById(R.id.llSetWallpaper);
		downloadWallpaperLayout = (LinearLayout)findViewById(R.id.llDownloadWallpaper);
		backLayout = (LinearLayout)findViewById(R.id.llBack);
		newsLinkLayout = (LinearLayout)findViewById(R.id.llNewsLink);
		
		wallpaperHelper = new WallpaperHelper(getApplicationContext());
		
		setWallpaperLayout.setOnClickListener(this);
		downloadWallpaperLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		newsLinkLayout.setOnClickListener(this);
		
		// Drawable alpha runs from 0 to 255, so 40 leaves the menu backdrop about 16% opaque and
		// the value 5 below leaves each button about 2% opaque.
		menuBackground.getBackground().setAlpha(40);
		
		setWallpaperLayout.getBackground().setAlpha(5);
		downloadWallpaperLayout.getBackground().setAlpha(5);
		backLayout.getBackground().setAlpha(5);
		newsLinkLayout.getBackground().setAlpha(5);
		
		// The ad setup needs the _admob container from the same layout.
		initAd();
	}
	
	private void initAd(){
		// Builds a smart-banner AdView in code, adds it to the container, and requests an ad with
		// an empty request.
		LinearLayout layout = (LinearLayout) findViewById(R.id._admob);  
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
	    layout.addView(adView);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_history);
        
        // All three lists come in as Serializable extras. The pager adapter uses only imageList,
        // and starList must have an entry at every pager index used as position.
        imageList = (ArrayList)getIntent().getSerializableExtra("imgList");
        linkList = (ArrayList)getIntent().getSerializableExtra("linkList");
        starList = (ArrayList)getIntent().getSerializableExtra("starList");
        position = getIntent().getIntExtra("position", 0);
        
        imageLoader = ImageLoader.getInstance();
        // The image loader is a process-wide singleton, and it is configured with defaults before
        // the adapter can ask it for images.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        
        // RGB_565 takes 2 bytes per pixel instead of 4, and IN_SAMPLE_INT reduces the image by an
        // integer factor while decoding, which keeps large wallpapers within memory.
        displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(new HistoryPagerAdapter(this, imageList));
        // Jumps straight to the tapped item. This is set before the change listener is attached.
        pager.setCurrentItem(position);

        pageChangeListener = new HistoryPageListener(this);
        pager.setOnPageChangeListener(pageChangeListener);
        
        // Runs after the pager setup, so the pager is ready before any menu button can be clicked.
        initViews();
	}
	
	@Override
	public void onClick(View v) {
		
    	switch(v.getId()){
    		
    		case R.id.llNewsLink:
    			dialogBuilder = new AlertDialog.Builder(this);	
    			// The title reads the star name at the current position. The dialog cannot be
    			// cancelled by touching outside it or by back, so the user must pick one of the
    			// two buttons.
    			dialogBuilder.setTitle((String)starList.get(position)+ " " + getString(R.string.full_dialog_title))
    					  .setMessage(getString(R.string.full_dialog_message))
    					  .setCancelable(false)
    					  .setPositiveButton(R.string.full_dialog_ok, new PositiveClickListener(this))
    					  .setNegativeButton(R.string.full_dialog_cancel, new HistoryCancelListener(this));

				AlertDialog dialog = dialogBuilder.create();
    	        dialog.show();
    			break;
	    	case R.id.llSetWallpaper:
	    		progressDialog = new ProgressDialog(this);
	    		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    		progressDialog.setMessage("Please wait... Set wallpaper");
	    		// The spinner is shown before the thread starts, so it is already visible while
	    		// the bitmap work runs off the UI thread.
	    		progressDialog.show();
	        	// Each click starts a new thread and replaces progressDialog with a new dialog.
	        	new Thread(new HistoryBitmapUpdater(this)).start();
	    		break;
	    	case R.id.llDownloadWallpaper:
	    		progressDialog = new ProgressDialog(this);
	    		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    		progressDialog.setMessage("Please wait... Downloading");
	    		progressDialog.show();
	        	new Thread(new HistoryBitmapSaver(this)).start();
	    		break;
	    	case R.id.llBack:
	    		finish();
	    		break;
    	}
    }//onClick
	
}
