/*
 * Binds a list of Tag items to rows inflated from a layout the caller gives. Each row's
 * NetworkImageView loads a star image named by the Tag's code through the app-wide Volley
 * ImageLoader, sized by screen width. Two TextViews show the name and second name in a font read
 * from the app's assets. Rows are reused through convertView, and the item id is simply the
 * position.
 */
package com.brarovex.starmoving.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.app.AppController;
import com.brarovex.starmoving.model.Tag;

import java.util.ArrayList;

/**
 * List adapter over Tag items. Each row shows a star image named after the code, plus two text
 * lines.
 */
public class StarListAdapter extends BaseAdapter {
	/**
	 * Taken from AppController at construction; getView fetches it again if it is null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private final int itemLayoutId;
	private final Context context;
	private final LayoutInflater inflater;
	private final ArrayList<Tag> items;

	public StarListAdapter(Context context, int itemLayoutId,
			ArrayList<Tag> items) {
		 this.inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     this.items = items;
	     this.itemLayoutId = itemLayoutId;
	     this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
        // This returns the Tag's name, not the Tag itself.
        return items.get(position).getName();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Recycled rows are reused. Inflating with attachToRoot false gives the row the parent's
		// layout params without adding it, since the list adds the row itself.
		if (convertView == null)
	         convertView = inflater.inflate(itemLayoutId, parent, false);
 	// get data item for position
        Tag entity = items.get(position);

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		// The image file name is the Tag code with ".png" appended.
		String photoUrl = "http://media.example:15001/app/content_files/star/"+entity.getCode()+".png";
			
		int thumbnailHeight = 0;
		NetworkImageView thumbItem = (NetworkImageView) convertView.findViewById(R.id.s_list_thumbnail);
		thumbItem.setScaleType(NetworkImageView.ScaleType.CENTER_CROP);
		WindowManager wManger = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wManger.getDefaultDisplay();
		int disw = disp.getWidth();
		
		// Screens wider than 1000 px get 360 x 240 thumbnails and the others get 240 x 160, both
		// 3:2; a 1080 px screen takes the first branch. The smaller size also adds 10 px of bottom
		// padding.
		if(disw > 1000){
			thumbnailHeight = 240;		
			thumbItem.setLayoutParams(new RelativeLayout.LayoutParams(360,thumbnailHeight));		
			thumbItem.setPadding(30,40,0,0);		
			
			
		}else{
			thumbnailHeight = 160;
			thumbItem.setLayoutParams(new RelativeLayout.LayoutParams(240,thumbnailHeight));		
			thumbItem.setPadding(30,40,0,10);	
		}
		
		thumbItem.setImageUrl(photoUrl, imageLoader);
	
		TextView tv_star_list_name = (TextView) convertView.findViewById(R.id.iv_star_list_name);
		// Both text lines use the same asset font, which is loaded from the asset file for each of
		// the two views on every bind.
		tv_star_list_name.setTypeface(Typeface.createFromAsset( this.context.getAssets(),"vrinda.ttf"));
		tv_star_list_name.setText(entity.getName());
		
		TextView tv_star_list_name2 = (TextView) convertView.findViewById(R.id.iv_star_list_name2);
		tv_star_list_name2.setTypeface(Typeface.createFromAsset( this.context.getAssets(),"vrinda.ttf"));
		tv_star_list_name2.setText(entity.getSecondName());

		return convertView;
	}

}
