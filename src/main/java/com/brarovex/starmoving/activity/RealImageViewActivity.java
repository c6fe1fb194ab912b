/*
 * Full-screen zoomable view of a single image whose URL comes from the "url" extra. A progress bar
 * is shown first, and the image is loaded asynchronously through the Universal Image Loader
 * singleton with an ImageLoadListener attached.
 */
package com.brarovex.starmoving.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.app.AppController;
import com.brarovex.starmoving.util.ZoomImageView;

public class RealImageViewActivity extends Activity{
	
	private final static String TAG = RealImageViewActivity.class.getSimpleName();

    private ZoomImageView imageView;
	private String imageUrl;
	ProgressBar progressBar;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_image);
        
	    imageView = (ZoomImageView) findViewById(R.id.realImgView);
	    progressBar = (ProgressBar)findViewById(R.id.pbLoader);
	    // Requires the intent to carry extras with a string "url"; with no extras at all this line
	    // throws.
	    imageUrl = (String)getIntent().getExtras().get("url");
	    
	    progressBar.setVisibility(View.VISIBLE);
	    
	    ImageLoader imageLoader = ImageLoader.getInstance();
	    imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		DisplayImageOptions options;
			// RGB_565 with integer subsampling keeps the decoded bitmap small.
			options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		imageLoader.displayImage(imageUrl, imageView, options, new ImageLoadListener(this));
		
		// Also removes any entry for this URL from the Volley queue's cache, which is separate
		// from the image loader used above.
		AppController.getInstance().getRequestQueue().getCache().remove(imageUrl);
	}

    @Override
    protected void onDestroy(){
    	// The view reference is cleared before the superclass teardown.
    	imageView = null;
    	super.onDestroy();
    }
}
