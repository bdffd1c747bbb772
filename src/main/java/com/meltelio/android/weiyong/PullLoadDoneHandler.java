package com.meltelio.android.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.android.pullUtils.PullToRefreshLayout;

/**
 * Closes the load-more footer with state 0 after a fetch starts. The posting delay gives the
 * request time before the footer hides.
 */
class PullLoadDoneHandler extends Handler
{
  PullToRefreshLayout paramPullToRefreshLayout;
  private SearchRefreshListener searchRefreshListener;

  PullLoadDoneHandler(SearchRefreshListener paramSearchRefreshListener, PullToRefreshLayout paramPullToRefreshLayout)
  {
    this.searchRefreshListener = paramSearchRefreshListener;
    this.paramPullToRefreshLayout = paramPullToRefreshLayout;
  }

  public void handleMessage(Message paramMessage)
  {
    this.paramPullToRefreshLayout.finishLoadMore(0);
  }
}
