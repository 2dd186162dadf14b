/*
 * Binds one row per MenuGroup. Each row view is cleared and refilled with one weighted image view
 * per MenuItem2 in the group, so the images share the row's width at a fixed 95 dp height. Images
 * load through the shared Universal Image Loader with disc caching on, memory caching off, and a
 * named drawable for empty or failed URIs. Each image gets an InterestClickListener for its item.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmetix.appshop.comp.view.JZADInterestImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 兴趣分组列表适配器，使用通用图片加载器显示图片
 */
public final class InterestGroupAdapter extends BaseAdapter {
    /**
     * Package-visible so InterestClickListener can start activities from it.
     */
    Context context;
    private int count;
    private List items;
	private AdUtils resources = new AdUtils();
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    /**
     * The item count is taken once here, so items must be non-null. Later changes to the list,
     * other than clearItems, do not update getCount.
     */
    public InterestGroupAdapter(Context context, List items) {
        this.context = context;
        int id = AdUtils.getDrawableResId(context, "jzad_30_icon_bigimg");
        // 图片显示选项
        this.displayOptions = new DisplayImageOptions.Builder().cacheOnDisc(true)
                .cacheInMemory(false).showImageForEmptyUri(id).showImageOnFail(id)
                .displayer(new FadeInBitmapDisplayer(0)).build();
        // The singleton must be initialised before getView loads any image.
        this.imageLoader = ImageLoader.getInstance();
        this.items = items;
        this.count = items.size();
    }

    /**
     * Empties the caller's own list object, since the field holds the list that was passed in, and
     * sets the count to 0.
     */
    public final void clearItems() {
        if (items != null) {
            items.clear();
            this.count = 0;
        }
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        Object holder;
        LinearLayout.LayoutParams params;
        int length;

        if (itemView == null) {
            itemView = AdUtils.inflateLayout(context, "jzad_30_interest_group_item");
            holder = itemView;
            // The row view is its own holder, so the inflated layout root must be a ViewGroup.
            itemView.setTag(holder);
        } else {
            holder = itemView.getTag();
        }

        // Removing all children first keeps a recycled row from showing images of the group it
        // last displayed.
        List itemList = ((MenuGroup) this.items.get(position)).getItems();
        ((ViewGroup) holder).removeAllViews();
        length = itemList.size();
        // Width 0 with weight 1 splits the row equally, for example three items each take a third.
        // One params object is shared by every image.
        params = new LinearLayout.LayoutParams(0,
                AdUtils.dpToPx(this.context, 95.0F), 1.0F);

        // 循环绑定项.
        for (int i = 0; i < length; i++) {
            JZADInterestImageView itemView2 = null;

            // A new image view is inflated for every item on every bind, and the layout root must
            // be a JZADInterestImageView.
            itemView2 = (JZADInterestImageView) AdUtils
                    .inflateLayout(context, "jzad_30_interest_imageview");

            itemView2.setLayoutParams(params);
            itemView2.setScaleType(ImageView.ScaleType.FIT_XY);

            imageLoader.displayImage(((MenuItem2) itemList.get(i)).getImageUrl(), itemView2, displayOptions);

            itemView2.setTag(((MenuItem2) itemList.get(i)).getKey());
            itemView2.setCallback(new InterestClickListener(this, itemList, i));

            ((ViewGroup) holder).addView(itemView2);
        }

        return itemView;
    }
}
