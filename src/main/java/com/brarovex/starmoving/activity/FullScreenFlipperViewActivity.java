/*
 * Shows the Transfer items passed in through the Intent as swipeable full-screen pages, with a
 * translucent menu of actions on the item at index position. onCreate reads the extras and sets up
 * the image loader and the pager. initViews then binds the five menu layouts to onClick and loads
 * a banner ad. onClick sends a content request for set-wallpaper and download and, for type 2
 * items, runs a worker thread behind a spinner; the other entries finish or open confirm dialogs.
 * saveHistory keeps three parallel JSON arrays in the default SharedPreferences, capped at 25
 * entries.
 */
package com.brarovex.starmoving.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.app.AppController;
import com.brarovex.starmoving.model.Transfer;
import com.brarovex.starmoving.util.WallpaperHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayOptionsBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity class to view Full screen Image
 * */
public class FullScreenFlipperViewActivity extends Activity implements View.OnClickListener {

	
	private static final String TAG = FullScreenFlipperViewActivity.class.getSimpleName();
	   /**
	    * Keys of the three JSON array strings that saveHistory reads and rewrites together; index
	    * i in each array belongs to the same viewed item.
	    */
	   private final String	imgHistoryKey = "img_history";
	   private final String	linkHistoryKey= "link_history";
	   private final String	codeHistoryKey= "code_myhistory";
	   private final String	nameKey="S_NAME";
	   private LinearLayout menuBackground;
	   private LinearLayout setWallpaperLayout;
	   private LinearLayout downloadWallpaperLayout;
	   private LinearLayout backLayout;
	   private LinearLayout newsLinkLayout;
	   private LinearLayout youtubeLayout;
	   

	   private AlertDialog.Builder dialogBuilder;
	   private AdView adView;

	 ViewPager pager;
    ImageLoader imageLoader;
	
        DisplayImageOptions displayOptions;
        WallpaperHelper wallpaperHelper;
        
        ProgressDialog progressDialog;
        FlipperPageListener pageChangeListener;
        /**
         * Index into imageList of the item that loadAd, saveHistory and every menu action read; it
         * starts at the Intent's "position" extra, default 0.
         */
        int position;
        ArrayList<Transfer> imageList;
        Transfer currentItem;
        View placeholderView;
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_flipper);

        // Actions read imageList.get(position) without a bounds check, so the "imgList" extra must
        // hold a list with an entry at the "position" index.
        currentItem = (Transfer) getIntent().getSerializableExtra("fullsizeimage");
        imageList = (ArrayList) getIntent().getSerializableExtra("imgList");
        position = getIntent().getIntExtra("position", 0);
        

	       imageLoader = ImageLoader.getInstance();
	       // The shared loader gets a default configuration here, before the display options below
	       // are used.
	       imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	       // RGB_565 stores 2 bytes per pixel instead of 4, so a 1080 x 1920 image decodes to
	       // about 4.1 MB rather than 8.3 MB; IN_SAMPLE_INT lets the decoder subsample by a
	       // whole-number factor.
	       displayOptions = new DisplayOptionsBuilder()
           .bitmapConfig(Bitmap.Config.RGB_565)
           .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
           .build();
       
       pager = (ViewPager) findViewById(R.id.pager);
       FlipperPagerAdapter adapter = new FlipperPagerAdapter(FullScreenFlipperViewActivity.this, imageList);
       pager.setAdapter(adapter);
       // The start page is selected only after the adapter is set, since the pager has no pages to
       // select before that.
       pager.setCurrentItem(position);
       pageChangeListener = new FlipperPageListener(FullScreenFlipperViewActivity.this);
       pager.setOnPageChangeListener(pageChangeListener);

		// Runs after imageList and position are set, because initViews ends with loadAd, which
		// reads the current item.
		initViews();
		
			}        
	
	private void initViews() {
		menuBackground = (LinearLayout)findViewById(R.id.llMenuBackground);
		setWallpaperLayout = (LinearLayout)findViewById(R.id.llSetWallpaper);		
		downloadWallpaperLayout = (LinearLayout)findViewById(R.id.llDownloadWallpaper);		
		backLayout = (LinearLayout)findViewById(R.id.llBack);
		newsLinkLayout = (LinearLayout)findViewById(R.id.llNewsLink);
		
		youtubeLayout = (LinearLayout)findViewById(R.id.llYoutube);
		wallpaperHelper = new WallpaperHelper(getApplicationContext());
		
		setWallpaperLayout.setOnClickListener(this);
		downloadWallpaperLayout.setOnClickListener(this);		
		backLayout.setOnClickListener(this);	
		newsLinkLayout.setOnClickListener(this);	
		youtubeLayout.setOnClickListener(this);	
           
		// Drawable alpha runs from 0 (clear) to 255 (opaque), so 40 leaves the menu bar about 16%
		// opaque and 5 leaves each button background about 2%.
		menuBackground.getBackground().setAlpha(40);
		setWallpaperLayout.getBackground().setAlpha(5);
		downloadWallpaperLayout.getBackground().setAlpha(5);		
		backLayout.getBackground().setAlpha(5);	
		newsLinkLayout.getBackground().setAlpha(5);
		youtubeLayout.getBackground().setAlpha(5);
				        
				        loadAd();
		
	}

	
	 /**
	  * Sends a GET for the given content id; FlipperResponseListener and FlipperEmptyErrorListener
	  * receive the reply. For id 42 the query ends in selectcode=42.
	  */
	 private void requestContentImage(int contentId) {
		        String url = "http://media.example:15001/app/servlet/MainServlet?pName=selectcontent&selecttype=img&selectcode=" + String.valueOf(contentId);

		        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
		                url, null, 
		                new FlipperResponseListener(FullScreenFlipperViewActivity.this), 
		                new FlipperEmptyErrorListener(FullScreenFlipperViewActivity.this));      

		        // Drops any cached reply for this exact URL, and the next line keeps the new reply
		        // out of the cache, so each call reaches the server.
		        AppController.getInstance().getRequestQueue().getCache().remove(url);        

		        jsonObjReq.setShouldCache(false);

		        AppController.getInstance().addToRequestQueue(jsonObjReq);
		    }
	/**
	 * Adds a SMART_BANNER ad to the _admob layout. The ad unit id depends on the current item's
	 * star code: the general unit is used only when the code equals the fixed value below.
	 */
	private void loadAd() {
		
		LinearLayout admobLayout = (LinearLayout) findViewById(R.id._admob);

		adView = new AdView(this);

		// Set the ad size.
		adView.setAdSize(AdSize.SMART_BANNER);

		// Set the ad unit ID.
		if ( imageList.get(position).getStarCode().equals("999999999") ) {
			adView.setAdUnitId(getString(R.string.MY_AD_GENENAL_ID));
		} else {
			adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		}

		admobLayout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
				
	}
	
	/**
	 * Records the current item in the viewing history unless an entry with the same image name is
	 * already there. The three stored strings are parsed into lists, the item's image name, link
	 * and star name are appended, and all three are written back in one commit. Example: with 25
	 * entries stored, the oldest is dropped from each list before the new one is added, so the
	 * count stays 25.
	 */
	final void saveHistory() {
	
	 SharedPreferences pref = PreferenceManager .getDefaultSharedPreferences(FullScreenFlipperViewActivity.this);
	
	 String contentList_history = pref.getString(imgHistoryKey, null);
	 String linkList_history = pref.getString(linkHistoryKey, null);
	 String codeList_history  = pref.getString(codeHistoryKey, null);
	 		JSONArray contentList_List = new JSONArray();
	        JSONArray linkList_List = new JSONArray();
	        JSONArray codeList_List = new JSONArray();
	        List<String> historyList=new ArrayList<String>();
	        List<String> linkHistory = new ArrayList<String>();
	        List<String> starHistory = new ArrayList<String>();
	
	
	        // When no image history is stored, the link and code strings are not parsed and all
	        // three lists start empty.
	        if(null!=contentList_history){
	
	            try {
	
	                /*
	                 * Parse the stored histories into lists; they are saved back with the Editor below.
	                 */
	
	                contentList_List = new JSONArray(contentList_history);
	                // If any of the three strings fails to parse, the loop below never runs. The
	                // lists then stay empty, and a new entry overwrites the stored history with
	                // just that entry.
	                linkList_List = new JSONArray(linkList_history);
	                codeList_List = new JSONArray(codeList_history);
	                // The image array sets the length; optString gives an empty string for an
	                // index missing from the link or code array instead of throwing.
	                for(int i=0; i<contentList_List.length();i++){
	
	                    historyList.add(contentList_List.optString(i));
	                    linkHistory.add(linkList_List.optString(i));
	                    starHistory.add(codeList_List.optString(i));
	                }
	
	            } catch (JSONException e) {
	
	                e.printStackTrace();
	
	            }
	
	        }
	        // When an entry with the image name of the shown page is found, nothing is written.
	        boolean alreadySaved =false;
	        for(int j=0;j<historyList.size();j++){
	            // Matching is by exact image name only; link and star name are not compared.
	            if(historyList.get(j).equals(imageList.get(position).getImageName())){
	                alreadySaved=true;
	            }
	        }
	        
	        if(!alreadySaved){
	            SharedPreferences.Editor editor = pref.edit();
	            // Only the image list's size is checked; the other two lists stay the same length
	            // because they are added to and removed from in step. With 24 or fewer entries the
	            // new one is appended, giving at most 25.
	            if(historyList.size()<=24){
	                
	                historyList.add(imageList.get(position).getImageName());
	                // The item's link is stored only when it is non-empty and the type is not 1.
	                // Otherwise a fixed page is stored, and the same rule applies in both
	                // branches.
	                if(imageList.get(position).getLink()!=null && !imageList.get(position).getLink().equals("") && imageList.get(position).getType()!=1){
	                    linkHistory.add(imageList.get(position).getLink());	
	                }else{
	                    linkHistory.add("http://m.magazine.example/index.html");
	                }
	                
	
	                starHistory.add(imageList.get(position).getStarName());
	
	            }
	
	            else{
	                // sliding window: drop the oldest entry
	
	                historyList.remove(0);
	
	                historyList.add(imageList.get(position).getImageName());
	
	                linkHistory.remove(0);
	                if(imageList.get(position).getLink()!=null && !imageList.get(position).getLink().equals("") && imageList.get(position).getType()!=1){
	                    linkHistory.add(imageList.get(position).getLink());	
	                }else{
	                    linkHistory.add("http://m.magazine.example/index.html");
	                }

	
	                starHistory.remove(0);
	                starHistory.add(imageList.get(position).getStarName());
	
	
	            }
	
	            // Each list becomes a JSONArray, and its string form is what the next read parses
	            // back.
	            contentList_List = new JSONArray(historyList);
	            linkList_List = new JSONArray(linkHistory);
	            codeList_List = new JSONArray(starHistory);
	
	            editor.putString(imgHistoryKey, contentList_List.toString());
	            editor.putString(linkHistoryKey, linkList_List.toString());
	            editor.putString(codeHistoryKey, codeList_List.toString());
	
	            // commit writes to storage synchronously on this thread before returning.
	            editor.commit();
	
	        }
	}
	
	@Override
	public void onClick(View view) { 
		// Dispatches on the id of the tapped menu layout; the five layouts bound in initViews are
		// the views that register this listener.
		switch(view.getId()){
			
		case R.id.llBack:
			finish();
		break;
		case R.id.llNewsLink:{
			// Not cancelable, so only the OK or Cancel button closes it; FlipperOpenWebListener
			// handles OK.
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder
					.setTitle( imageList.get(position).getStarName()+ " " +   getString(R.string.full_dialog_title))
					.setMessage(getString(R.string.full_dialog_message))
					.setCancelable(false)
					.setPositiveButton(R.string.full_dialog_ok, new FlipperOpenWebListener(this))  
					.setNegativeButton(R.string.full_dialog_cancel, new FlipperCancelListener(this));

			AlertDialog alertDialog = dialogBuilder.create();
			alertDialog.show();
		break;
		}
		case R.id.llSetWallpaper: {
			// The content request is sent for every item before branching on type.
			requestContentImage(imageList.get(position).getId());
			
			// Type 1 asks to open the live wallpaper, and type 2 runs FlipperBitmapUpdater on a
			// worker thread behind a spinner. Other types only send the request.
			if ( imageList.get(position).getType()==1) {
				new AlertDialog.Builder(FullScreenFlipperViewActivity.this)
						.setTitle("Move PlayStore?")
						.setMessage(
								"Do you really want to "+ imageList.get(position).getStarName() +" Live Wallpaper?")
						.setPositiveButton("YES",
								new WallpaperPositiveListener(this))
						.setNegativeButton("NO", new FlipperDismissListener(this)).show();
			} else if ( imageList.get(position).getType()==2){
				// The spinner goes into the shared progressDialog field, replacing any earlier
				// one. The wallpaper work runs off the UI thread, so the spinner keeps drawing.
				progressDialog = new ProgressDialog(FullScreenFlipperViewActivity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Please wait... Set wallpaper");
				progressDialog.show();
				new Thread( new FlipperBitmapUpdater(FullScreenFlipperViewActivity.this)).start();
			}
			break;
			}
		
		case R.id.llDownloadWallpaper:
			
			// As with set-wallpaper, the content request goes out for every type before the type
			// check.
			requestContentImage(imageList.get(position).getId());
			
			// Only type 2 items start a download. Other types only send the content request.
			if ( imageList.get(position).getType()==2){
				progressDialog = new ProgressDialog(FullScreenFlipperViewActivity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Please wait... Downloading");
				progressDialog.show();
				// FlipperBitmapSaver gets this activity and runs on its own thread while the
				// spinner shows.
				new Thread( new FlipperBitmapSaver(FullScreenFlipperViewActivity.this)).start();
			}

		break;
		

		case R.id.llYoutube:
			// Same confirm pattern as the news link: FlipperYoutubeClickListener handles YES and
			// FlipperCancelDialogListener handles NO.
			new AlertDialog.Builder(FullScreenFlipperViewActivity.this)
					.setTitle("Move Youtube")
					.setMessage(
							"Do you really want to " + imageList.get(position).getStarName() + " Youtube?")
					.setPositiveButton("YES",
							new FlipperYoutubeClickListener(this))
					.setNegativeButton("NO", new FlipperCancelDialogListener(this)).show();
			break;
		 }
	}

}
