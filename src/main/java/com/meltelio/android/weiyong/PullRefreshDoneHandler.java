/*
 * Ends a pull-down refresh by calling finishRefresh(0). SearchRefreshListener posts to it 1 ms
 * after onRefresh, so a pull-down sends no new request.
 */
package com.meltelio.android.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.android.pullUtils.PullToRefreshLayout;

class PullRefreshDoneHandler extends Handler
{
  private PullToRefreshLayout pullToRefreshLayout;
  private SearchRefreshListener searchRefreshListener;

  PullRefreshDoneHandler(SearchRefreshListener searchRefreshListener, PullToRefreshLayout pullToRefreshLayout)
  {
    this.searchRefreshListener = searchRefreshListener;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  public void handleMessage(Message msg)
  {
    this.pullToRefreshLayout.finishRefresh(0);
  }
}
