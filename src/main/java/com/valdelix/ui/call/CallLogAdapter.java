/*
 * Binds a list of download records to the rows of CallLogActivity's list. The constructor stores
 * the list and the row layout. getView reuses rows through a ContactViewHolder kept in the view
 * tag. It shortens the URL or file path for the title, shows the total in parentheses and formats
 * the file name as a relative time. It then picks the icon and title colour from the record's
 * status. Each row's bottom container carries its record as a tag and gets a
 * CallLogItemClickListener2 built on this adapter.
 */
package com.valdelix.ui.call;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.DownloadInfo;
import com.valdelix.mzzq.util.CommonUtils;

import java.util.List;

/**
 * BaseAdapter，主要提供了显示数据列表、获得相应数据索引的位置的功能。
 */
public final class CallLogAdapter extends BaseAdapter {


	public CallLogAdapter(CallLogActivity activity, Context context,
			List downloadList) {
		this.activity = activity;
		this.context = context;
		this.items = downloadList;
		this.layoutResId = R.layout.call_log_item_layout;
		this.inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
	}

	/**
	 * Raw list; getView casts each element to DownloadInfo, so any other element type fails when
	 * its row is drawn.
	 */
	private List items;
	Context context;
	private int layoutResId;
	private CallLogActivity activity;
	private LayoutInflater inflater;

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so ids change whenever the list is reordered.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// While the activity's list is hidden, no row is bound and the recycled view is handed
		// back as is.
		if (activity.lvLog.getVisibility() == View.GONE) {
			return convertView;
		}

        ContactViewHolder holder;
		View view;
		// On first use the layout is inflated and its five child views are cached in a holder
		// stored as the tag. Recycled views read the holder back and skip the findViewById
		// lookups.
		if (convertView == null) {
            holder = new ContactViewHolder();
			view = inflater.inflate(layoutResId, null);
			holder.timeView = (TextView) view.findViewById(R.id.call_et_time);
			holder.titleView = (TextView) view.findViewById(R.id.call_et_title);
			holder.numberView = (TextView) view.findViewById(R.id.call_et_number);
			holder.container = (LinearLayout) view.findViewById(R.id.call_bottom_layout);
			holder.icon = (ImageView) view.findViewById(R.id.call_info_icon);
			view.setTag(holder);
		} else {
            holder = (ContactViewHolder) convertView.getTag();
			view = convertView;
		}

		DownloadInfo obj = (DownloadInfo) items.get(position);
        //设置标题内容
        String path = obj.getFilePath();
        // A path of 15 or more characters keeps its first 14 plus "...", so a 20-character path
        // shows 14 characters.
        if (path != null && path.length() >= 15) {
            path = path.substring(0, 14) + "...";
        }
        String url = obj.getUrl();
        // A URL containing Chinese text is cut harder: from 7 characters it keeps 6. Other URLs of
        // 13 or more keep 12, so a 30-character ASCII URL shows 12 characters plus "...".
        if(url != null && CommonUtils.containsChinese(url) && url.length()>=7){
            url = url.substring(0, 6) + "...";
        }else if(url != null && url.length()>=13){
            url = url.substring(0, 12) + "...";
        }
		String percent = String.valueOf(obj.getProgress());
		Integer maxSize = obj.getTotal();
		String m = obj.getFileName();
		int status = obj.getStatus();
        //URL为空的情况下，显示path
        String mTitle = null;
        if(!CommonUtils.isNullOrEmpty(url)){
            mTitle = url;
        }else {
            mTitle = path;
        }
        holder.timeView.setText(Html.fromHtml(mTitle));
        // A total of 0 or 1 shows nothing, while 5 shows " (5)". A null total throws when it is
        // unboxed.
        if (maxSize.intValue() <= 1) {
            holder.titleView.setText("");
        } else {
            holder.titleView.setText(" " + Html.fromHtml("(" + maxSize + ")"));
        }

		holder.container.setTag(obj);
		holder.container.setOnClickListener(new CallLogItemClickListener2(this));
        // The file name is parsed as a long and passed to formatRelativeTime; a non-numeric name
        // throws NumberFormatException.
        String time = CommonUtils.formatRelativeTime(Long.parseLong(m));

        holder.numberView.setText(time);
		// The default colour is set on every bind, so a recycled row that had the path colour is
		// reset.
		holder.timeView.setTextColor(activity.getResources().getColorStateList(
                R.drawable.call_log_url_color));
		// AppConfig2.phoneQueryMode is tested first. If it equals 1 or 3, that status takes this
		// branch instead of the one below.
		if (status == AppConfig2.phoneQueryMode) {
			holder.icon.setBackgroundResource(R.drawable.jjckdl);
		} else if (status == 2) {
			holder.icon.setBackgroundResource(R.drawable.jjckdl);
		} else if (status == 1) {
			holder.icon.setBackgroundResource(R.drawable.jjcb);
		} else if (status == 3) {
			// For status 3 and any unmatched status, a row titled by its path because it has no
			// URL gets the path colour.
			holder.icon.setBackgroundResource(R.drawable.jjchdl);
            if(CommonUtils.isNullOrEmpty(url)){
                holder.timeView.setTextColor(activity.getResources().getColorStateList(
                        R.drawable.path_text));
            }
		} else {
			holder.icon.setBackgroundResource(R.drawable.jjchdl);
                if(CommonUtils.isNullOrEmpty(url)){
                holder.timeView.setTextColor(activity.getResources().getColorStateList(
                        R.drawable.path_text));
            }
		}

		return view;
	}

}
