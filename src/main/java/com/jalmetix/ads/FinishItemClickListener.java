/*
 * Item click listener that ignores which item was tapped and finishes the adapter's activity on
 * any tap.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

public final class FinishItemClickListener
  implements AdapterView.OnItemClickListener
{
  private PushGridAdapter baseAdapter;

  public FinishItemClickListener(PushGridAdapter adapter)
  {
    this.baseAdapter = adapter;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long id)
  {
    this.baseAdapter.activity.finish();
  }
}
