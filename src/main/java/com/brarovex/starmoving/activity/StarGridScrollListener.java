/*
 * Grid scroll listener that loads the next page of results. When the end of the grid is in view
 * and no load is running, it takes the id of the last item in gridItems as the cursor. It then
 * calls loadContentList with the same query plus finalImgCodeStr.
 */
package com.brarovex.starmoving.activity;

import android.widget.AbsListView;

import com.brarovex.starmoving.model.Transfer;

class StarGridScrollListener implements AbsListView.OnScrollListener {

	final StarGridFragment fragment;

	StarGridScrollListener(StarGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 40 items with 12 visible give 28, so a first visible index of 28 or more means
		// the last rows are on screen.
		int lastItemIndex = totalItemCount - visibleItemCount;

		// While requestCount is 0, each scroll callback only flips loading, so no page is
		// requested.
		if (fragment.requestCount == 0) {
			fragment.loading = !fragment.loading;
		} else {

			if ((firstVisibleItem >= lastItemIndex)) {

				// An empty grid or an empty list requests nothing, which also keeps get(size - 1)
				// below within range.
				if ((totalItemCount != 0) && (StarGridFragment.gridItems.size() > 0)) {
					if (!fragment.loading) {
						Transfer tg = StarGridFragment.gridItems.get(StarGridFragment.gridItems.size() - 1);

						fragment.lastImgCode = String.valueOf(tg.getId());

						String loadListUrl = "http://content.example:15001/app/servlet/MainServlet?pName=contentlist&" + StarGridFragment.queryKeys[0] + fragment.query.getName() + "&" + StarGridFragment.queryKeys[1]
								+ fragment.query.getFolder() + "&" + StarGridFragment.queryKeys[2] + fragment.query.getCoverPath() + "&finalImgCodeStr=" + fragment.lastImgCode;
						fragment.loadContentList(loadListUrl);
						// Moves the selection to the last loaded item after loadContentList has
						// set a new adapter.
						fragment.gridView.setSelection(StarGridFragment.gridItems.size() - 1);
					}
				}
			}
		}
	}
}
