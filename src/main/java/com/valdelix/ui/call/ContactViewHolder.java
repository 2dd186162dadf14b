/*
 * Plain holder for one list row's container, text views and icon; its fields are package-private
 * and have no accessors.
 */
package com.valdelix.ui.call;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**ViewHolder静态类*/
final class ContactViewHolder {
	/**容器*/
	LinearLayout container;
	/**联系人名称TextView*/
	TextView titleView;
	TextView timeView;
	TextView numberView;
	TextView durationView;
	/**状态*/
	TextView typeView;
	/**icon*/
	ImageView icon;
}
