package com.meltelio.android.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.android.pullUtils.PullToRefreshLayout;

/**
 * Closes the load-more footer with state 10. It is used when every result has already been
 * fetched.
 */
class PullLoadMoreHandler extends Handler
{
  PullToRefreshLayout paramPullToRefreshLayout;
  private SearchRefreshListener searchRefreshListener;

  PullLoadMoreHandler(SearchRefreshListener paramSearchRefreshListener, PullToRefreshLayout paramPullToRefreshLayout)
  {
    this.searchRefreshListener = paramSearchRefreshListener;
    this.paramPullToRefreshLayout = paramPullToRefreshLayout;
  }

  public void handleMessage(Message paramMessage)
  {
    this.paramPullToRefreshLayout.finishLoadMore(10);
  }
}
