/*
 * List adapter over the activity's voice-recognition results. The count, the items and the row
 * text are read from that list on each call. Rows keep a view holder in their tag, so a recycled
 * row skips the inflate and the view lookup.
 */
package com.jalmetix.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 语音识别结果列表适配器，继承自BaseAdapter
public final class SearchResultAdapter extends BaseAdapter {

	private JZADSearchActivity activity;

	// 构造方法，传入 JZADSearchActivity 实例
	public SearchResultAdapter(JZADSearchActivity activity) {
		this.activity = activity;
	}

	// 获取列表项数量
	public final int getCount() {
		return JZADSearchActivity.getVoiceResults(activity).size();
	}

	// 获取列表项数据
	public final Object getItem(int position) {
		return JZADSearchActivity.getVoiceResults(activity).get(position);
	}

	// 获取列表项ID
	public final long getItemId(int position) {
		// The ID is the position, so IDs shift whenever the results list changes.
		return position;
	}

	// 获取列表项视图
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder viewHolder; // 视图持有者对象，用于优化列表项加载
		View itemView;
		// A new row is inflated by its resource name and its text view cached in a
		// SearchViewHolder on the row's tag. The row text is each result's toString.
		if (convertView == null) {
			// 创建新的列表项视图和视图持有者
			viewHolder = new SearchViewHolder(activity);
			itemView = AdUtils.inflateLayout(JZADSearchActivity.getHostActivity(activity), "jzad_30_voice_list_item");
			viewHolder.label = (TextView) AdUtils.findViewByName(JZADSearchActivity.getHostActivity(activity), "jzad_30_voice_item_text", itemView);
			itemView.setTag(viewHolder); // 将视图持有者设置为视图的标签
		} else {
			// 使用已存在的列表项视图和视图持有者
			viewHolder = (SearchViewHolder) convertView.getTag();
			// A recycled row must carry a SearchViewHolder tag, since the cast above has no check.
			itemView = convertView;
		}
		// 设置列表项的文本内容
		viewHolder.label.setText(JZADSearchActivity.getVoiceResults(activity).get(position).toString());
		return itemView;
	}
}
