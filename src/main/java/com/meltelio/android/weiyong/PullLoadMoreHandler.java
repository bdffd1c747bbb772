/*
 * Ends a pull-up load by calling finishLoadMore(10). SearchRefreshListener posts to it after 100
 * ms when every search result has already been loaded.
 */
package com.meltelio.android.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.android.pullUtils.PullToRefreshLayout;

class PullLoadMoreHandler extends Handler
{
  PullToRefreshLayout pullToRefreshLayout;
  private SearchRefreshListener searchRefreshListener;

  PullLoadMoreHandler(SearchRefreshListener searchRefreshListener, PullToRefreshLayout pullToRefreshLayout)
  {
    this.searchRefreshListener = searchRefreshListener;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  public void handleMessage(Message msg)
  {
    this.pullToRefreshLayout.finishLoadMore(10);
  }
}
