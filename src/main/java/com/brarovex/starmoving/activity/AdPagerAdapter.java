/*
 * Pager adapter for the menu's ad strip, where each page shows two network images taken from one
 * entry of the shared ads list. instantiateItem inflates a page, sizes both images by screen
 * width, starts their loads through the activity's image loader, attaches click handlers that open
 * the entry's links, and adds the page to the pager. destroyItem removes that page again. After
 * each pager update, finishUpdate writes a "current / total" label. No page state is saved or
 * restored.
 */
package com.brarovex.starmoving.activity;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Wallpaper;

import java.util.ArrayList;

class AdPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;

    final MenuActivity activity;
    /**
     * Raw list of Wallpaper entries filled by MenuAdResponseListener. Items are cast on every
     * read, and both click listeners also index into it by position.
     */
    final ArrayList ads;

    AdPagerAdapter(MenuActivity activity, ArrayList ads) {
        this.activity = activity;

        this.ads = ads;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        View imageLayout = inflater.inflate(R.layout.adfragment_page, null);

        NetworkImageView imageViewOne = (NetworkImageView) imageLayout.findViewById(R.id.adImgOne);
        NetworkImageView imageViewTwo = (NetworkImageView) imageLayout.findViewById(R.id.adImgTwo);

        // The two image file names come from the entry's name and url fields, which hold
        // AD_IMG_ONE and AD_IMG_TWO, and each is appended to a fixed ad-content path.
        String urlOne = "http://media.example:15001/kstar/content_files/ad/" + ((Wallpaper) ads.get(position)).getName();
        String urlTwo = "http://media.example:15001/kstar/content_files/ad/" + ((Wallpaper) ads.get(position)).getUrl();

        imageViewOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageViewTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // Sizes are fixed pixels chosen by display width. A display 1080 wide gets 510x340 images
        // and one 720 wide gets 340x227, so both keep roughly a 3:2 ratio.
        if (width > 1000)
        {
            imageViewOne.setLayoutParams(new LinearLayout.LayoutParams(510, 340));
            imageViewTwo.setLayoutParams(new LinearLayout.LayoutParams(510, 340));
        }
        else
        {
            imageViewOne.setLayoutParams(new LinearLayout.LayoutParams(340, 227));
            imageViewTwo.setLayoutParams(new LinearLayout.LayoutParams(340, 227));
        }

        imageViewOne.setImageUrl(urlOne, activity.imageLoader);
        imageViewTwo.setImageUrl(urlTwo, activity.imageLoader);

        imageViewOne.setOnClickListener(new AdImageOneClickListener(this, position));
        imageViewTwo.setOnClickListener(new AdImageTwoClickListener(this, position));

        ViewPager vp = (ViewPager) view;
        // Adding at index 0 puts the page into the pager. Returning the same view lets
        // isViewFromObject match the page by equality.
        vp.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state when it is recreated.
        return null;
    }

    @Override
    public void finishUpdate(View container) {
        // getCurrentItem is zero-based, so one is added. The third of five pages reads "3 / 5".
        String pageNumber = String.valueOf(activity.adPager.getCurrentItem() + 1);

        String text = pageNumber + " / " + String.valueOf(ads.size());
        activity.adPositionText.setText(text);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
