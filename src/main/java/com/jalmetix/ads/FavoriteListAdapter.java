/*
 * Shows the stored favourite ads, read through a MenuLoader opened on the activity. Each row binds
 * a rounded remote icon, the title, a formatted file size, an optional install count and rating,
 * and a JZADProgressBar wired to DownloadClickListener. Each row also has a cancel button that
 * opens the delete dialog. The listView and footer are kept so FavoriteConfirmListener can switch
 * to the footer once the last favourite is deleted.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class FavoriteListAdapter extends BaseAdapter {

    private PushUtils helper = new PushUtils();

    Activity activity;

    List items;

    MenuLoader loader;

    ListView listView;

    LinearLayout footer;

    public FavoriteListAdapter(Activity activity, List items, ListView listView,
            LinearLayout footer) {
        super();

        this.activity = activity;
        this.items = items;
        this.listView = listView;
        this.footer = footer;

        this.loader = new MenuLoader(activity);
    }

    /**
     * Empties the rows and closes the loader; a null list or loader is skipped.
     */
    public final void reset() {
        if (this.items != null) {
            this.items.clear();
        }

        if (this.loader != null) {
            this.loader.close();
        }
    }

    /**
     * Null input is ignored; otherwise the entries are appended, and calling notifyDataSetChanged
     * is left to the caller.
     */
    public final void appendItems(List items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public final void clearItems() {
        this.items.clear();
    }

    /**
     * Reads the stored ads from the loader; FavoriteConfirmListener calls this after a deletion to
     * rebuild the list.
     */
    public final List fetchItems() {
        return this.loader.loadStoredAds();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder3 holder;

        View layout;
        if (convertView != null) {
            layout = convertView;
            holder = (ItemViewHolder3) layout.getTag();
        } else {
            holder = new ItemViewHolder3(this);

            AppItemView holderUtil = new AppItemView();

            // Row layout code "26" comes from AppItemView, and its cancel-button view becomes the
            // row's delete trigger.
            layout = holderUtil.createItemView(this.activity, "26");

            holder.icon = holderUtil.getAppIcon();
            holder.title = holderUtil.getAppName();
            holder.subtitle = holderUtil.getSlogan();
            holder.downloadLabel = holderUtil.getAppSize();
            holder.rating = holderUtil.getAppStar();
            holder.progress = holderUtil.getProgressBar();
            holder.button = holderUtil.getCancelButton();

            layout.setTag(holder);
        }

        MenuItem2 item = (MenuItem2) getItem(position);

        ImageView logo = (ImageView) holder.icon;
        String iconUrl = item.getIconUrl();
        logo.setTag(iconUrl);
        logo.setImageResource(PushUtils.getDrawableResId(this.activity,
                "jzad_30_icon"));

        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage(iconUrl, logo, new FavoriteIconLoadListener(this,
                logo));

        TextView text = (TextView) holder.title;
        text.setText(item.getTitle());

        // The subtitle view shows the file size, formatted by PushUtils.formatFileSize, not a
        // slogan.
        text = (TextView) holder.subtitle;
        text.setText(PushUtils.formatFileSize(item.getFileSize()));

        text = (TextView) holder.downloadLabel;
        String downloadCount = item.getInstallCount();
        // When usable, the install count is formatted and prefixed with "下载" (download). Otherwise
        // the label is hidden so a recycled row does not show a stale count.
        if (StringUtils.isUsable(downloadCount)) {
            downloadCount = PushUtils.formatInstallCount(downloadCount);
            text.setText("下载" + downloadCount);
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }

        RatingBar ratingBar = (RatingBar) holder.rating;
        // Five read-only stars in half-star steps.
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(0.5F);
        ratingBar.setIsIndicator(true);

        String rating = item.getRating();
        // An unusable rating string hides the bar entirely rather than showing the three-star
        // fallback.
        if (StringUtils.isUsable(rating)) {
            float numRating = PushUtils.parseRating(rating);
            // Fall back to three stars when the rating parses to zero
            if (numRating != 0.0F) {
                ratingBar.setRating(numRating);
            } else {
                ratingBar.setRating(3.0F);
            }
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        JZADProgressBar progressBar = (JZADProgressBar) holder.progress;
        String downloadUrl = item.getDownloadUrl();
        // The progress bar is tagged with the download URL. Its clicks go to a
        // DownloadClickListener built with this item and the codes "26" and "12".
        progressBar.setTag(downloadUrl);
        progressBar.setOnClickListener(new DownloadClickListener(
                this.activity, progressBar, item, "26",
                "12", null, null));

        JZADButton button = (JZADButton)holder.button;
        // A fresh listener is set on every bind and ties the button to the current item, so a
        // recycled row does not act on its previous item.
        button.setOnClickListener(new FavoriteClickListener(this, item));

        return layout;
    }
    
    

}
