/*
 * Grid adapter over Transfer items. Each cell holds both a NetworkImageView and a WebView, and
 * only one is shown, chosen by the item's type. Type 1 cells load the thumbnail URL into the
 * WebView and attach a WebTouchListener, which opens showMoveDialog with MoveConfirmListener and
 * MoveCancelListener as its buttons. The package-visible moveDialogShown flag is shared with those
 * listeners so that a touch opens no second dialog while one is marked as open.
 */
package com.brarovex.starmoving.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.app.AppController;
import com.brarovex.starmoving.model.Transfer;

import java.util.ArrayList;

/**
 * Thumbnail adapter; items of type 1 are shown in a WebView.
 * */
public class WebThumbnailAdapter extends BaseAdapter {

	private static final String TAG = WebThumbnailAdapter.class
			.getSimpleName();
	final Activity activity;
	private final int thumbnailWidth;
	private LayoutInflater inflater;
	/**
	 * getImageName() supplies the thumbnail file name and getType() picks the view.
	 */
	private ArrayList<Transfer> items = new ArrayList<Transfer>();
	 ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * False means a touch may open the move dialog. WebTouchListener sets it to true before
	 * showing the dialog, and MoveCancelListener flips it back.
	 */
	boolean moveDialogShown = false;

	 /**
	  * Keeps the caller's list itself, not a copy, so later changes to that list show on the next
	  * bind.
	  */
	 public WebThumbnailAdapter(Activity activity, ArrayList<Transfer> imagePaths, int thumbnail) {

			this.items = imagePaths;
			this.thumbnailWidth = thumbnail;
			this.activity = activity;
		}
	 /**
	  * Builds and shows the move confirm dialog. moveUrl goes only to the YES handler, and
	  * starName is placed in the message text.
	  */
	 public void showMoveDialog(final String starName, final String moveUrl)
     {
         AlertDialog.Builder builder=new AlertDialog.Builder(activity);

              
         builder.setTitle("Move PlayStore?")
         
          .setMessage("Do you really want to "+ starName +" Live Wallpaper?")
          .setPositiveButton("YES", new MoveConfirmListener(this, moveUrl))
          .setNegativeButton("NO", new MoveCancelListener(this));
         
         builder.show();
          
     }
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with no parent; the thumbnail sizes are set below with explicit layout params.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.grid_item_photo, null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		
		
		
		// thumbnail file name on the content server
		String path = this.items.get(position).getImageName();
		String photoUrl = "http://media.example:15001/app/content_files/thumbnails/"+path;
		
		int thumbnailHeight = (int) (thumbnailWidth * 1.67);
		NetworkImageView thumbitem = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
		WebView thumbwebitem = (WebView) convertView.findViewById(R.id.thumbnailwabview);
		Transfer webitem = this.items.get(position);
		
		// Items of type 1 are shown in the WebView. The NetworkImageView still loads the same URL
		// but is hidden.
		if (webitem.getType()==1) {
			
			
			thumbwebitem.setLayoutParams(new RelativeLayout.LayoutParams(
					thumbnailWidth, thumbnailHeight));
			thumbwebitem.loadUrl(photoUrl);
			thumbwebitem.setBackgroundColor(Color.TRANSPARENT);
		
			thumbwebitem.setHorizontalScrollBarEnabled(false);
				thumbwebitem.setVerticalScrollBarEnabled(false);
				
				// A new listener is attached on each bind so that a recycled cell's touches refer
				// to the item now shown in it.
				thumbwebitem.setOnTouchListener(new WebTouchListener (this, webitem));
			thumbitem.setScaleType(NetworkImageView.ScaleType.CENTER_CROP);
			        
			thumbitem.setLayoutParams(new RelativeLayout.LayoutParams(
					thumbnailWidth,thumbnailHeight));
			
			thumbitem.setImageUrl(photoUrl, imageLoader);
			// A recycled cell may have shown the other type before, so each branch sets the
			// visibility of both views.
			thumbwebitem.setVisibility(View.VISIBLE);
			thumbitem.setVisibility(View.GONE);	
			
		} 
		else {
			
			thumbitem.setScaleType(NetworkImageView.ScaleType.CENTER_CROP);
			        
			thumbitem.setLayoutParams(new RelativeLayout.LayoutParams(
					thumbnailWidth,thumbnailHeight));
			
			thumbitem.setImageUrl(photoUrl, imageLoader);
			thumbitem.setVisibility(View.VISIBLE);
			thumbwebitem.setVisibility(View.GONE);		
				
				
			}

		return convertView;
	}

}
