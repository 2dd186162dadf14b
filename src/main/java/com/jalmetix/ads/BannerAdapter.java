/*
 * Backs a banner gallery of MenuItem2 images loaded from URLs, with a big-image placeholder shown
 * until each one arrives. With two or more banners the count is reported as Integer.MAX_VALUE and
 * positions are wrapped onto the real list, so scrolling appears endless.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class BannerAdapter extends BaseAdapter {

    private PushUtils helper = new PushUtils();

    Activity activity;

    List items;

    String label;

    public BannerAdapter(Activity activity, List items, String label) {
        super();

        this.activity = activity;
        this.items = items;
        this.label = label;
    }

    public final void clear() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    public int getCount() {
        // Zero or one banner returns the true size, so a single banner does not repeat and an
        // empty list shows nothing.
        if (this.items.size() <= 1) {
            return this.items.size();
        }

        // More than one banner: report an endless count so the gallery loops
        return Integer.MAX_VALUE;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BannerHolder holder;

        View layout;
        if (convertView != null) {
            layout = convertView;

            holder = (BannerHolder) layout.getTag();
        } else {
            holder = new BannerHolder(this);

            RecommendItemHolder holderUtil = new RecommendItemHolder();
            layout = holderUtil.inflateItem(this.activity, "1");
            holder.imageView = holderUtil.getIcon();

            layout.setTag(holder);
        }

        // Wraps the virtual position onto the real list, e.g. position 7 with three banners gives
        // item 1. getItem must receive this wrapped value.
        position %= this.items.size();

        MenuItem2 item = (MenuItem2) getItem(position);

        ImageView iconView = (ImageView) holder.imageView;

        String iconUrl = item.getIconUrl();
        iconView.setTag(iconUrl);
        iconView.setImageResource(PushUtils.getDrawableResId(this.activity,
                "jzad_30_icon_bigimg"));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);

        // No listener is passed, so the loaded image is shown as is, without the rounding applied
        // to list icons.
        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage(iconUrl, iconView);

        return layout;
    }
    
}
