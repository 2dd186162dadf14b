/*
 * Backs a list of MenuItem2 entries where each row shows a remote icon and a title cut to four
 * characters. Rows are recycled through an AppViewHolder kept in the row's tag. The two flags are
 * not read here; the click exit threads read them to pick the detail-screen code.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {

    private PushUtils helper = new PushUtils();

    Activity activity;

    List items;

    boolean installEnabled;

    boolean recommendEnabled;

    public AppListAdapter(Activity activity, List items,
            boolean installEnabled, boolean recommendEnabled) {
        super();

        this.activity = activity;
        this.items = items;
        this.installEnabled = installEnabled;
        this.recommendEnabled = recommendEnabled;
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
        AppViewHolder holder;

        View layout;
        // A recycled row already carries its holder in its tag, so only a fresh row is inflated
        // with layout code "21" and has its views looked up.
        if (convertView != null) {
            layout = convertView;

            holder = (AppViewHolder) layout.getTag();
        } else {
            holder = new AppViewHolder(this);

            AppItemHolder holderUtil = new AppItemHolder();

            layout = holderUtil.inflateItem(this.activity, "21");

            holder.icon = holderUtil.getIcon();
            holder.title = holderUtil.getName();

            layout.setTag(holder);
        }

        MenuItem2 item = (MenuItem2) getItem(position);

        String iconUrl = item.getIconUrl();
        ImageView iconView = holder.icon;
        // The icon is tagged with its URL and shows the placeholder before the load starts,
        // replacing whatever picture the recycled row last displayed.
        iconView.setTag(iconUrl);
        iconView.setImageResource(PushUtils.getDrawableResId(this.activity,
                "jzad_30_icon"));

        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage(iconUrl, iconView, new AdIconLoadListener(this,
                iconView));

        TextView text = holder.title;
        String title = item.getTitle();
        // Titles longer than four characters are cut, e.g. "Calculator" becomes "Calc"; null or
        // shorter titles pass unchanged.
        if ((title != null) && (title.length() > 4)) {
            title = title.substring(0, 4);
        }
        text.setText(title);

        return layout;
    }
}
