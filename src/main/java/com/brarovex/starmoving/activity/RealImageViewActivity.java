package com.brarovex.starmoving.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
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
	    imageUrl = (String)getIntent().getExtras().get("url");
	    
	    progressBar.setVisibility(View.VISIBLE);
	    
	    g_2 imageLoader = g_2.a();
	    imageLoader.a(com.a.a.b.h.a(this));
		d_2 options;
			options = new f_2().a(Bitmap.Config.RGB_565).a(com.a.a.b.a.e.IN_SAMPLE_INT).a();
		imageLoader.a(imageUrl, imageView, options, new ImageLoadListener(this));
		
		AppController.getInstance().getRequestQueue().d().b(imageUrl);
	}

    @Override
    protected void onDestroy(){
    	imageView = null;
    	super.onDestroy();
    }
}
