/*
 * Backs a list of MenuItem2 entries that show a local icon resource and a four-character title.
 * Only the last row also shows a badge with the count given at construction. The badge is squashed
 * horizontally to nothing and then grown back through CountdownAnimationListener, and both halves
 * use createScaleAnimation. Rows are recycled through a ViewHolder stored in the row tag.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class BadgeListAdapter extends BaseAdapter {

    private PushUtils helper = new PushUtils();

    Activity activity;

    private List items;

    private int badgeCount;

    public BadgeListAdapter(Activity activity, List items, int badgeCount) {
        super();

        this.activity = activity;
        this.items = items;
        this.badgeCount = badgeCount;
    }

    public final void clear() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View layout;
        if (convertView != null) {
            layout = convertView;

            holder = (ViewHolder) layout.getTag();
        } else {
            holder = new ViewHolder(this);

            AppItemHolder holderUtil = new AppItemHolder();

            // Layout code "24" provides the extra update-count view, which is used as the badge.
            layout = holderUtil.inflateItem(this.activity, "24");

            holder.image = holderUtil.getIcon();
            holder.title = holderUtil.getName();
            holder.desc = holderUtil.getUpdateCount();

            layout.setTag(holder);
        }

        // The last item shows the update count with a shrink-then-grow animation
        if (position == this.items.size() - 1 && this.badgeCount > 0) {
            // With badgeCount 3 and five items, only position 4 shows "3"; a zero or negative
            // count hides the badge on every row.
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(this.badgeCount + "");

            TextView updateTextView = holder.desc;

            int updateCount = this.badgeCount;

            Animation animation = createScaleAnimation(1.0F, 0.0F);
            animation
                    .setAnimationListener(new CountdownAnimationListener(
                            this, updateTextView, updateCount));

            updateTextView.startAnimation(animation);
        } else {
            // Recycled rows must hide the badge explicitly, because a row that was once last may
            // be reused at another position.
            holder.desc.setVisibility(View.GONE);
        }

        MenuItem2 item = (MenuItem2) getItem(position);

        ImageView logo = (ImageView) holder.image;
        // Icons here are drawable resource ids, not URLs, so no image loader is involved; FIT_XY
        // stretches them to the view bounds.
        logo.setImageResource(item.getIconResId());
        logo.setScaleType(ImageView.ScaleType.FIT_XY);

        TextView text = (TextView) holder.title;
        String title = item.getTitle();
        // Same four-character title cut as in AppListAdapter.
        if ((title != null) && (title.length() > 4)) {
            title = title.substring(0, 4);
        }
        text.setText(title);

        return layout;
    }

    /**
     * Scales only on the x axis, from sx to ex, pivoting on the view's own centre (type 1 is
     * Animation.RELATIVE_TO_SELF, at 0.5), over 300 ms. Fill-after keeps the end scale, so a
     * 1-to-0 run leaves the badge invisible until the reverse run starts.
     */
    public static Animation createScaleAnimation(float sx, float ex) {
        ScaleAnimation animation = new ScaleAnimation(sx, ex, 1.0F, 1.0F, 1,
                0.5F, 1, 0.5F);

        animation.setDuration(300L);
        animation.setFillAfter(true);

        return animation;
    }

}
