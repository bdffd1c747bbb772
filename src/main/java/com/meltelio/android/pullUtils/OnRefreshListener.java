package com.meltelio.android.pullUtils;

public interface OnRefreshListener {
	/** Pulled down past the threshold and released. */
	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	/** Pulled up at the end of the list past the threshold and released. */
	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
