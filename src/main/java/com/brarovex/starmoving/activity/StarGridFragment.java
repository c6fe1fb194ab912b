/*
 * Fragment that shows search results as a grid of thumbnails fetched with Volley, with an AdMob
 * banner and two menu buttons. onCreateView rebuilds the query from the arguments that newInstance
 * stored and requests the first page through loadContentList. It then attaches
 * StarGridScrollListener, which asks for further pages as the grid nears its end. Response and
 * error listeners are handed the fragment itself. The list being filled, gridItems, is static and
 * shared, as are starList and filterActive. Each request first removes its URL from the Volley
 * cache and turns caching off.
 */
package com.brarovex.starmoving.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.adapter.WebThumbnailAdapter;
import com.brarovex.starmoving.app.AppController;
import com.brarovex.starmoving.model.Album;
import com.brarovex.starmoving.model.Transfer;
import com.brarovex.starmoving.util.AppSettings;
import com.brarovex.starmoving.util.WallpaperHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

// 검색 결과 목록.
public class StarGridFragment extends Fragment implements View.OnClickListener {

	GridView gridView;
	/**
	 * Pixel width of one column, computed in updateGridLayout and passed to the thumbnail adapter.
	 */
	private int columnWidth;
	LinearLayout myMenuButton, menuButton;
	/**
	 * Supplies the number of grid columns.
	 */
	private AppSettings columnHelper;
	/**
	 * Supplies the screen width used to size the columns.
	 */
	private WallpaperHelper screenMetrics;
	WebThumbnailAdapter gridAdapter;
	Album query;
	/**
	 * Id of the last loaded item, sent as finalImgCodeStr to request the following page.
	 */
	String lastImgCode;
	/**
	 * Set to 0 in onCreateView; while it stays 0, the scroll listener only flips loading and
	 * requests nothing.
	 */
	int requestCount;
	private final int pageSize = 14;
	private static final String simpleClassName = StarGridFragment.class.getSimpleName();
	/**
	 * Volley image loader for the ad popup image; showAdPopup fetches it again if the field is
	 * null.
	 */
	com.android.volley.toolbox.ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Static list handed in by newInstance and forwarded to MenuActivity as the "starList" extra.
	 */
	private static ArrayList starList = null;

	// 검색조건 key.
	final static String[] queryKeys = { "starCode=", "tag=", "imgType=" };

	/**
	 * Flipped rather than assigned: loadContentList flips it on each call, and the scroll listener
	 * requests a page only while it is false.
	 */
	boolean loading = false;
	/**
	 * Static, so every fragment instance and the scroll listener share one list; each onCreateView
	 * replaces it with a new empty list.
	 */
	static ArrayList<Transfer> gridItems;
	private com.google.android.gms.ads.AdView adView;
	/**
	 * Static flag taken from newInstance and set to true by loadAdList.
	 */
	static boolean filterActive = false;

	public StarGridFragment() {
	}

	/**
	 * Name, folder and cover path go into the arguments under the three query keys. The star list
	 * and the filter flag go into static fields instead, so they are not kept in the Bundle.
	 */
	public static StarGridFragment newInstance(Album query, ArrayList array, boolean filter) {
		StarGridFragment fragment = new StarGridFragment();
		Bundle args = new Bundle();

		args.putString(queryKeys[0], query.getName());
		args.putString(queryKeys[1], query.getFolder());
		args.putString(queryKeys[2], query.getCoverPath());

		StarGridFragment.starList = array;
		filterActive = filter;
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Requests the content selected by wallCode as JSON, with the result going to
	 * GridEmptyResponseListener or GridEmptyErrorListener.
	 */
	void loadSelectedContent(int wallCode) {
		String selectedList = "http://content.example:15001/app/servlet/MainServlet?pName=selectcontent&selecttype=img&selectcode=" + wallCode;
		com.android.volley.toolbox.JsonObjectRequest volleyJsonReq = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, selectedList, null, new GridEmptyResponseListener(this),
				new GridEmptyErrorListener(this));
		AppController.getInstance().getRequestQueue().getCache().remove(selectedList);
		volleyJsonReq.setShouldCache(false);
		AppController.getInstance().addToRequestQueue(volleyJsonReq);
	}

	// Content 리스트 배열에 담는다.
	void loadContentList(String url) {
		// Starting from false, the first call from onCreateView makes loading true; after that,
		// while requestCount is 0, each onScroll flips it again.
		loading = !loading;
		com.android.volley.toolbox.JsonObjectRequest volleyJsonReq = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new ContentListResponseListener(this), new WallFetchErrorListener(this));
		AppController.getInstance().getRequestQueue().getCache().remove(url);
		volleyJsonReq.setShouldCache(false);
		AppController.getInstance().addToRequestQueue(volleyJsonReq);
		// Each call recomputes the layout and sets a new adapter over the shared gridItems, not
		// only the first call; the scroll listener then moves the selection back to the last item.
		this.updateGridLayout();
		gridAdapter = new WebThumbnailAdapter(getActivity(), gridItems, this.columnWidth);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new WallItemClickListener(this));			
	}

	// 광고 팝업 표시.
	void showAdPopup(String adMessage, String adImageCode, final String adUrl) {
		// Full-screen translucent dialog without a title; it is cancelable, so the back key closes
		// it as well as the close button.
		Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.ad_popup);
		TextView text = (TextView) dialog.findViewById(R.id.popupText);
		text.setText(adMessage);
		text.setVerticalScrollBarEnabled(true);
		text.setMovementMethod(new ScrollingMovementMethod());

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();

		// The ad image path is built from adImageCode, and the Volley image loader fetches the
		// image into the NetworkImageView.
		String adImageUrl = "http://content.example:15001/app/content_files/ad/" + adImageCode;

		NetworkImageView adImage = (NetworkImageView) dialog.findViewById(R.id.ad_popup_image);
		adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		adImage.setImageUrl(adImageUrl, imageLoader);
		// Taps on the ad image go to AdImageClickListener with the ad URL, and the close button
		// cancels the dialog through DialogCloseListener.
		adImage.setOnClickListener(new AdImageClickListener(this,adUrl));
		ImageButton btnClose = (ImageButton) dialog.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new DialogCloseListener(this, dialog));

		dialog.show();
	}

	// Requests the popup ad list.
	final void loadAdList(String adListUrl) {
		// filterActive is set before the request is queued, whatever the response turns out to be.
		filterActive = true;
		com.android.volley.toolbox.JsonObjectRequest volleyJsonReq = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, adListUrl, null, new AdTemplateResponseListener(this),
				new UnknownErrorListener(this));
		AppController.getInstance().getRequestQueue().getCache().remove(adListUrl);
		volleyJsonReq.setShouldCache(false);
		AppController.getInstance().addToRequestQueue(volleyJsonReq);
	}

	final void showAlert(String msg) {
		AlertDialog.Builder ok = new AlertDialog.Builder(getActivity());

		ok.setPositiveButton("확인", new DialogDismissListener(this));

		// Drops the first four characters, so msg must have at least four characters. For example,
		// "ERR:Network" shows "Network", and a shorter string throws
		// StringIndexOutOfBoundsException.
		ok.setMessage(msg.substring(4, msg.length()));
		ok.show();
	}

	// UI Grid 설정.
	@SuppressWarnings("deprecation")
	private void updateGridLayout() {
		// Spacing : 1dp.
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, getResources().getDisplayMetrics());

		// Column Width : (화면너비 - (컬럼수 + 1) * 간격) / 컬럼수
		columnWidth = (int) ((screenMetrics.getScreenWidth() - ((columnHelper.getNumberOfColumns()) + 1) * padding) / (columnHelper.getNumberOfColumns()));
		// Example: a 1080 px screen, 3 columns and 3 px padding (1dp at density 3) give (1080 -
		// 4*3)/3 = 356 px. The same padding, cast to int, is used for the grid padding and
		// spacing.
		gridView.setNumColumns(columnHelper.getNumberOfColumns());
		gridView.setColumnWidth(columnWidth);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}

	// AdMob 설정.
	@SuppressWarnings("deprecation")
	public void setupAdView(View view) {
		LinearLayout ll = (LinearLayout) view.findViewById(R.id._admob);
		adView = new com.google.android.gms.ads.AdView(getActivity().getApplicationContext());
		adView.setAdSize(AdSize.SMART_BANNER);

		// The general ad unit is used only when the query name is exactly "999999999"; a null
		// query or a null name gets the regular unit.
		if (query == null || query.getName() == null || (!query.getName().equals("999999999"))) {
			adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		} else {
			adView.setAdUnitId(getString(R.string.MY_AD_GENENAL_ID));
		}

		ll.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@SuppressWarnings("deprecation")
	public void onClick(View view) {
		// Only the two menu button ids are handled; clicks on any other view do nothing.
		switch (view.getId()) {
		case R.id.llMyMenu:
			Intent myMenuAction = new Intent(getActivity(), MyMenuActivity.class);
			startActivity(myMenuAction);
			break;

		case R.id.llMenu:
			Intent menuAction = new Intent(getActivity(), MenuActivity.class);
			// MenuActivity receives the static star list that newInstance stored.
			menuAction.putExtra("starList", starList);
			startActivity(menuAction);
			break;
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = null;		
		// Each view creation resets the request counter and replaces the shared gridItems with an
		// empty list.
		requestCount = 0;
		gridItems = new ArrayList<Transfer>();
		columnHelper = new AppSettings(getActivity());
		query = new Album();

		try {
			// Only the tag is URL-encoded before it goes into the query string; name and cover
			// path are inserted as given. If the encoding throws, the catch only prints the trace.
			String tempTags = getArguments().getString(queryKeys[1]);
			String filterTags = URLEncoder.encode(new String(tempTags.getBytes("UTF-8")));
			query.setName(getArguments().getString(queryKeys[0]));
			query.setFolder(filterTags);
			query.setCoverPath(getArguments().getString(queryKeys[2]));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// For example, name A, tag B and type C give
		// ...pName=contentlist&starCode=A&tag=B&imgType=C.
		String queryUrl = "http://content.example:15001/app/servlet/MainServlet?pName=contentlist&" + queryKeys[0] + query.getName() + "&" + queryKeys[1] + query.getFolder() + "&" + queryKeys[2] + query.getCoverPath();

		view = inflater.inflate(R.layout.fragment_grid, container, false);
		gridView = (GridView) view.findViewById(R.id.grid_view);
		// The grid and both menu buttons start hidden.
		gridView.setVisibility(View.GONE);
		screenMetrics = new WallpaperHelper(getActivity());

		myMenuButton = (LinearLayout) view.findViewById(R.id.llMyMenu);
		myMenuButton.setOnClickListener(this);
		// An alpha of 5 out of 255 makes the button backgrounds nearly transparent.
		myMenuButton.getBackground().setAlpha(5);
		myMenuButton.setVisibility(View.GONE);
		
		menuButton = (LinearLayout) view.findViewById(R.id.llMenu);
		menuButton.setOnClickListener(this);
		menuButton.getBackground().setAlpha(5);
		menuButton.setVisibility(View.GONE);

		// The ad view is set up before the first request. loadContentList must run after gridView,
		// columnHelper and screenMetrics are assigned, because it sizes the grid and sets its
		// adapter.
		setupAdView(view);
		loadContentList(queryUrl);

		// On scroll bottom, request more data.
		gridView.setOnScrollListener(new StarGridScrollListener(this));

		return view;	
	}
}
