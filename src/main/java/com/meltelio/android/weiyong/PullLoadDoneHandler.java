/*
 * Ends a pull-up load on the PullToRefreshLayout it was built with by calling finishLoadMore(0).
 * SearchRefreshListener posts to it one second after requesting another page of results.
 */
package com.meltelio.android.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.android.pullUtils.PullToRefreshLayout;

class PullLoadDoneHandler extends Handler
{
  PullToRefreshLayout pullToRefreshLayout;
  private SearchRefreshListener searchRefreshListener;

  PullLoadDoneHandler(SearchRefreshListener searchRefreshListener, PullToRefreshLayout pullToRefreshLayout)
  {
    this.searchRefreshListener = searchRefreshListener;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  public void handleMessage(Message msg)
  {
    this.pullToRefreshLayout.finishLoadMore(0);
  }
}
