/*
 * Background thread that passes the list and the presenter's activity to PushUtils.fetchAdsBatch,
 * then clears the list, so the caller's list ends empty only if the fetch returns normally.
 */
package com.jalmetix.ads;

import java.util.List;

final class ListClearThread2 extends Thread
{
  private List items = null;
  private InterestPresenter interestpresenter = null;

  ListClearThread2(InterestPresenter interestpresenter, List list)
  {
    this.interestpresenter = interestpresenter;
    this.items = list;
  }

  public final void run()
  {
    PushUtils.fetchAdsBatch(this.interestpresenter.activity, this.items);
    this.items.clear();
  }
}
