/*
 * Grid adapter over three parallel lists: thumbnail file names, links and star names, shown in
 * reverse order. The constructor reverses all three lists in place. The fields refer to the
 * caller's lists, so those lists are reordered too, and index i still matches across them. getView
 * builds each thumbnail URL from the file name and sizes the cell at the given width with a height
 * of 1.67 times that width.
 */
package com.brarovex.starmoving.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.app.AppController;

import java.util.ArrayList;
import java.util.Collections;

public class ThumbnailAdapter extends BaseAdapter {

	private static final String TAG = ThumbnailAdapter.class
			.getSimpleName();
	private final Activity activity;
	private final int thumbnailWidth;
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	private ArrayList linkItems = new ArrayList();
	private ArrayList starItems = new ArrayList();
	 ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	 public ThumbnailAdapter(Activity activity, ArrayList imagePaths, 
			 ArrayList links, ArrayList starNames, int thumbnail) {

			this.items = imagePaths;
			this.linkItems = links;
			this.starItems = starNames;
			this.thumbnailWidth = thumbnail;
			// show the lists in reverse order
			Collections.reverse(this.items);
			Collections.reverse(this.linkItems);
			Collections.reverse(this.starItems);
			this.activity = activity;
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
		
		// The inflater is fetched from the activity on the first getView and kept for later calls.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null)
			convertView = inflater.inflate(R.layout.grid_item_photo, null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		NetworkImageView thumbitem = (NetworkImageView) convertView.findViewById(R.id.thumbnail);

		
		// thumbnail file name on the content server
		String path = (String) this.items.get(position);

		String photoUrl = "http://media.example:15001/app/content_files/thumbnails/"+path;
		// Height is width times 1.67, truncated to an int: a width of 250 gives 417 (from 417.5),
		// and 300 gives 501.
		int thumbnailHeight = (int) (thumbnailWidth * 1.67);
		thumbitem.setScaleType(NetworkImageView.ScaleType.CENTER_CROP);
        
		thumbitem.setLayoutParams(new RelativeLayout.LayoutParams(
				thumbnailWidth,thumbnailHeight));
		
		thumbitem.setImageUrl(photoUrl, imageLoader);

		return convertView;
	}

}
