/*
 * Shows the locally saved viewing history as a thumbnail grid with a banner ad and a back button
 * that finishes the host activity. onCreateView reads three JSON-array strings from the default
 * SharedPreferences into parallel lists of image names, links and star codes. It then inflates the
 * layout, sizes the grid columns from the screen width and hands the lists to a ThumbnailAdapter.
 * HistoryItemClickListener reads the same package-visible lists to open the full-screen history
 * view.
 */
package com.brarovex.starmoving.activity;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brarovex.starmoving.R;
import com.brarovex.starmoving.adapter.ThumbnailAdapter;
import com.brarovex.starmoving.util.AppSettings;
import com.brarovex.starmoving.util.WallpaperHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryFragment extends Fragment implements
        View.OnClickListener {

    // Log cat tag
    private static final String TAG = HistoryFragment.class.getSimpleName();

    /**
     * Pixel width of one column, set by applyGridLayout and passed to the adapter, so
     * applyGridLayout must run before the adapter is built.
     */
    private int columnWidth;

    private ThumbnailAdapter historyAdapter;
    private GridView gridView;

    private WallpaperHelper screenHelper;
    private AppSettings columnHelper;

    private AdView adView;

    private LinearLayout backButton;

    private SharedPreferences preferences;

    /**
     * Parallel lists indexed by grid position. A history click passes all three to the full-screen
     * viewer.
     */
    ArrayList imgHistory;
    ArrayList linkHistory;
    ArrayList starHistory;

    /**
     * Preference keys under which each history list is stored as a JSON array string.
     */
    private final String imgHistoryKey = "img_history";
    private final String linkHistoryKey = "link_history";
    private final String codeHistoryKey = "code_myhistory";

    public HistoryFragment() {

    }

    public static HistoryFragment newInstance(String code) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString("myhistory", code);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Splits the screen width into equal columns with a 1dp gap at both edges and between columns.
     * With n columns there are n+1 gaps, so the width is (screen - (n+1)*gap) / n. For example, a
     * 1080px screen with 3 columns and a 3px gap gives (1080 - 12) / 3 = 356px.
     */
    private void applyGridLayout() {
        float columnSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, getResources()
                .getDisplayMetrics());

        columnWidth = (int) ((screenHelper.getScreenWidth() - ((columnHelper
                .getNumberOfColumns() + 1) * columnSpacing)) / columnHelper
                .getNumberOfColumns());

        gridView.setNumColumns(columnHelper.getNumberOfColumns());
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH holds columns at the computed width. The padding (two gaps) plus the spacing
        // (n-1 gaps) makes up the n+1 gaps subtracted above.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) columnSpacing, (int) columnSpacing, (int) columnSpacing,
                (int) columnSpacing);
        gridView.setHorizontalSpacing((int) columnSpacing);
        gridView.setVerticalSpacing((int) columnSpacing);
    }

    /**
     * Builds a smart-banner AdView in code, adds it to the _admob container and starts loading it
     * with a default request.
     */
    public void setupAds(View rootView) {
        LinearLayout alayout = (LinearLayout) rootView.findViewById(R.id._admob);
        adView = new AdView(getActivity().getApplicationContext());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
        alayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBackHistory:
                getActivity().finish();

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        columnHelper = new AppSettings(getActivity());

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // A missing image-history entry means nothing has been saved yet. In that case parsing is
        // skipped and all three lists stay empty, so the grid shows no items.
        String tmpImgHistory = preferences.getString(imgHistoryKey, null);
        imgHistory  = new ArrayList<String>();

        String tmpLinkHistory = preferences.getString(linkHistoryKey, null);
        linkHistory = new ArrayList<String>();

        String tmpStarHistory = preferences.getString(codeHistoryKey, null);
        starHistory = new ArrayList<String>();


        if (tmpImgHistory != null)
        {
            try {
                JSONArray jsonImageTemp = new JSONArray(tmpImgHistory);
                for (int i = 0; i < jsonImageTemp.length(); i++)
                {
                    // optString turns each array element into a string, so the lists hold plain
                    // strings whatever type was stored.
                    String url = jsonImageTemp.optString(i);
                    imgHistory.add(url);
                }

                // The link and star arrays are parsed only when image history exists, in the same
                // try block.
                JSONArray jsonUrlTemp = new JSONArray(tmpLinkHistory);
                for (int i = 0; i < jsonUrlTemp.length(); i++)
                {
                    String url = jsonUrlTemp.optString(i);
                    linkHistory.add(url);
                }

                JSONArray jsonStarTemp = new JSONArray(tmpStarHistory);
                for (int i = 0; i < jsonUrlTemp.length(); i++)
                {
                    String star = jsonStarTemp.optString(i);
                    starHistory.add(star);
                }
            } catch (JSONException e1) {
                // A malformed stored value is only logged. The fragment still builds with whatever
                // was added before the error.
                e1.printStackTrace();
            }
        }

        View rootView = inflater.inflate(R.layout.fragment_grid_history, container,
                false);

        gridView = (GridView) rootView
                .findViewById(R.id.grid_view_history);

        gridView.setVisibility(View.VISIBLE);

        screenHelper = new WallpaperHelper(getActivity());

        backButton = (LinearLayout) rootView.findViewById(R.id.llBackHistory);
        backButton.setOnClickListener(this);
        // An alpha of 5 out of 255 makes the back button's background nearly transparent.
        backButton.getBackground().setAlpha(5);


        setupAds(rootView);

        // Must run after screenHelper is created, since it reads the screen width, and before the
        // adapter is built, since that takes columnWidth.
        applyGridLayout();

        historyAdapter = new ThumbnailAdapter(getActivity(),
                imgHistory,
                linkHistory,
                starHistory,
                columnWidth);
        gridView.setAdapter(historyAdapter);
        gridView.setOnItemClickListener(new HistoryItemClickListener(this));

        return rootView;
    }


}
