/*
 * Menu screen that lists stars, offers a search box and a home button, and shows a banner ad plus
 * an ad pager. Each of the three actions (search, home, tapping a star) fills an Album with a
 * name, a folder and a cover path. It then relaunches MainActivity with clear-top and single-top
 * flags, so an existing grid screen gets the Album through onNewIntent, and finishes itself.
 * Network calls go through the shared Volley queue in AppController with caching switched off. The
 * ad list request is sent from onCreate and answered by MenuAdResponseListener.
 */
package com.brarovex.starmoving.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.adapter.StarListAdapter;
import com.brarovex.starmoving.app.AppController;
import com.brarovex.starmoving.model.Album;
import com.brarovex.starmoving.model.Tag;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MenuActivity extends Activity implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener{
	
	private ListView starListView;
	
	private static final String TAG = MenuActivity.class.getSimpleName();
	/**
	 * Static, so the value is shared by every instance. onCreate resets it to "-1", and all three
	 * actions copy it into the Album's cover path.
	 */
	private static String selectedId;
	private ArrayList<Tag> starList = null;
	private StarListAdapter starAdapter;
	private Button searchButton;
	private EditText searchText;
	private ImageButton homeButton;
	private TextView updateText;
	/**
	 * Package-private, like adList, adPager, imageLoader and clientParams, so same-package
	 * listeners built with this activity can access them.
	 */
	TextView adPositionText;
	ArrayList adList;
	private AdView adView;
	
	ViewPager adPager;
	private MenuPageChangeListener adPageListener;
	com.android.volley.toolbox.ImageLoader imageLoader;
	/**
	 * Created in onCreate and replaced by the search and home actions. Only a star tap reuses the
	 * current instance.
	 */
	Album clientParams;
	
	/**
	 * The star's code, not its display name, is appended to the query string as given.
	 */
	private void loadStarContent(String starName){
		String url = "http://api.starapp.example:15001/kstar/servlet/MainServlet?pName=selectcontent&selecttype=star&selectcode=" + starName;
		com.android.volley.toolbox.JsonObjectRequest req = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new MenuEmptyResponseListener(this), new MenuEmptyErrorListener(this)) ;
		// Removing any cached entry for this URL and turning caching off means the request always
		// goes to the network.
		AppController.getInstance().getRequestQueue().getCache().remove(url);
		req.setShouldCache(false);
	    // Adding request to request queue
	    AppController.getInstance().addToRequestQueue(req);
	}
	
	/**
	 * Shows adList starting from page 0 and attaches the page listener. It relies on adList
	 * already holding the ads, since it runs no request of its own.
	 */
	final void initAdPager(){
		adPager = (ViewPager) findViewById(R.id.adPager);
        adPager.setAdapter(new AdPagerAdapter(this, adList));
        adPager.setCurrentItem(0);
        
        adPageListener = new MenuPageChangeListener(this);
        adPager.setOnPageChangeListener(adPageListener);
	}
	
	private void loadAdList(String url) {
    	// A fresh empty list is assigned before the request is sent, so adList is never null while
    	// the response is pending.
    	adList = new ArrayList();
    	com.android.volley.toolbox.JsonObjectRequest req = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, 
        	  											  url, 
        	  											  null, 
        	  											  new MenuAdResponseListener(this), 
        	  											  new MenuErrorListener(this)) ;
		req.setShouldCache(false);
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(req);
	}
	
	private void initImageLoader() {
		imageLoader = AppController.getInstance().getImageLoader();
	}
	
	/**
	 * Must run after setContentView. It wires both buttons and the Enter key of the search box to
	 * this activity.
	 */
	private void initViews(){
    	homeButton = (ImageButton) findViewById(R.id.homeBtn);
    	updateText = (TextView) findViewById(R.id.updateTv);
    	adPositionText = (TextView) findViewById(R.id.adPosition);
    	
    	searchButton = (Button) findViewById(R.id.searchBtn);
    	searchText = (EditText) findViewById(R.id.searchText);
    	
    	searchButton.setOnClickListener(this);
    	searchButton.setBackgroundColor(Color.TRANSPARENT);

		searchText.setOnKeyListener(this);
    	searchText.setBackgroundColor(Color.TRANSPARENT);
    	
    	homeButton.setOnClickListener(this);
    	
    	// Shows today's date as a four-digit year, then month and day, separated by slashes,
    	// formatted with the default locale.
    	String strCurTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())); 
		updateText.setText(strCurTime);
	}
	
	private void initStarList(){
		// The adapter and the item-click handler share the same starList, so a tapped position
		// maps directly to a list entry.
		starAdapter = new StarListAdapter(this, R.layout.star_list_item, starList);
		starListView = (ListView) findViewById(R.id.list_starmenu);
		starListView.setAdapter(starAdapter);
	}
	
	public void initAd(){
		LinearLayout layout = (LinearLayout) findViewById(R.id.llListView);  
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
        setContentView(R.layout.activity_menu);
        
        starList = (ArrayList) getIntent().getSerializableExtra("starList");
        // initStarList must run before the item-click listener is set below, because it assigns
        // starListView.
        initStarList();
        initViews();
        initImageLoader();

        clientParams = new Album();
        
        starListView.setOnItemClickListener(this);

		// Resets the shared static on every creation of this screen.
		selectedId = "-1";
		
    	initAd();
		loadAdList("http://api.starapp.example:15001/kstar/servlet/MainServlet?pName=madlist&adtype=1");
	}
    
	@Override
    public void onDestroy(){
    	super.onDestroy();
    	// Drops the ad list when the screen is destroyed.
    	adList = null;
    }
	
	@Override
	public void onClick(View v) {
    	switch(v.getId()){
	    	case R.id.searchBtn:
		    	
	    		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    		// Hides the soft keyboard before leaving the screen.
	    		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

                clientParams = new Album();
                clientParams.setName("00000000000000");
                clientParams.setCoverPath(selectedId);
	    		// An empty search box sends the same fixed folder string as the home button.
	    		// Otherwise the typed text becomes the folder.
	    		if ((searchText.getText() != null) && !searchText.getText().toString().equals("")){
	    			clientParams.setFolder(searchText.getText().toString());
	    		}else{
	    			clientParams.setFolder("R^-*(_^R");
	    		}
	    		
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP makes an existing MainActivity receive the intent in
                // onNewIntent instead of a new instance being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("clientparamMD", clientParams);
                startActivity(intent);
                finish();
                break;
	    	case R.id.homeBtn:
	    		
	    		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	    		
	    		clientParams = new Album();
                clientParams.setCoverPath(selectedId);
                clientParams.setName("00000000000000");
                clientParams.setFolder("R^-*(_^R");
	    		
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.putExtra("clientparamMD", clientParams);
                startActivity(intent2);
                finish();
		    	break;
    	}
    }//onClick
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The toast shows the star's name, while the Album gets the star's code as its name.
		Toast.makeText(getBaseContext(), starList.get(position).getName(), Toast.LENGTH_SHORT).show();
		clientParams.setName(starList.get(position).getCode());
        clientParams.setFolder("R^-*(_^R");
        clientParams.setCoverPath(selectedId);
        
        // The content request is sent before this screen finishes.
        loadStarContent(clientParams.getName());

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("clientparamMD", clientParams);
        startActivity(intent);
        finish();
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// If the event is a key-up event on the "enter" button
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
          // Perform action on key press
        	InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
    		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

    		clientParams = new Album();
            clientParams.setName("00000000000000");
            clientParams.setCoverPath(selectedId);
            // Unlike the search button, this path uses the text as typed, with no check for an
            // empty box.
            clientParams.setFolder(searchText.getText().toString());
            
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("clientparamMD", clientParams);
            startActivity(intent);
            
            finish();
        }
        // Always returns false, so the key event is also passed on to the default handling.
        return false;
	}
}
