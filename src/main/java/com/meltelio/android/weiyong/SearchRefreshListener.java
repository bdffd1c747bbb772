/*
 * Drives paging for SearchActivity's pull-to-refresh list. A pull-down only ends the refresh. A
 * pull-up requests the next page of the current query from startIndex while results remain;
 * otherwise it just closes the loader. Each case ends through a delayed message to a one-shot
 * handler.
 */
package com.meltelio.android.weiyong;

import com.meltelio.android.pullUtils.OnRefreshListener;
import com.meltelio.android.pullUtils.PullToRefreshLayout;

class SearchRefreshListener implements OnRefreshListener
{
  private SearchActivity searchActivity;

  SearchRefreshListener(SearchActivity searchActivity)
  {
    this.searchActivity = searchActivity;
  }

  public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
  {
 new PullRefreshDoneHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 1L);
  }

  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
  {
    // For example, startIndex 20 with totalCount 20 means nothing is left, so no request is made.
    if (this.searchActivity.startIndex >= this.searchActivity.totalCount)
    {
      new PullLoadMoreHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 100L);
    }
    else
    {
      this.searchActivity.searchApps(this.searchActivity.searchQuery, this.searchActivity.startIndex);
      new PullLoadDoneHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000L);
    }
  }
}
