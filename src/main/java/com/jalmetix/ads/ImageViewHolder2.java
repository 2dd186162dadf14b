/*
 * Per-cell holder kept as a cell's tag, so a recycled cell reuses its image view without another
 * lookup.
 */
package com.jalmetix.ads;

import android.widget.ImageView;

final class ImageViewHolder2
{
  private PushGridAdapter adapter = null;
  ImageView image;

  ImageViewHolder2(PushGridAdapter baseAdapter)
  {
    this.adapter = baseAdapter;
  }
}
