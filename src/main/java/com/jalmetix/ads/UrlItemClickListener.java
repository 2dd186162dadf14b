/*
 * On an item tap, opens the tapped item's URL with an ACTION_VIEW intent and then finishes the
 * activity; a null item or null URL does nothing and leaves the screen open. The position is used
 * directly as an index into the adapter's item list.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

public final class UrlItemClickListener
  implements AdapterView.OnItemClickListener
{
  private PushGridAdapter baseAdapter;

  public UrlItemClickListener(PushGridAdapter adapter)
  {
    this.baseAdapter = adapter;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long id)
  {
    MenuItem2 item = (MenuItem2)this.baseAdapter.items.get(position);
    if ((item != null) && (item.getUrl() != null))
    {
      Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(item.getUrl()));
      this.baseAdapter.activity.startActivity(localIntent);
      this.baseAdapter.activity.finish();
    }
  }
}
