/*
 * Shows the app's download records in an ExpandableListView, grouped as downloading, not installed
 * and installed. Each group is an ExpandableGroup whose GroupHeader carries a type code and a
 * title with the item count. buildDownloadGroups reads MenuLoader's download map to make those
 * groups, and addAndExpand appends them and expands every group. Child rows are built according to
 * the group's type, and each type wires its buttons to its own pair of listeners.
 * installDownloadedApk either starts the package installer or, when the APK is gone, drops the
 * download record and broadcasts the DOWNLOAD action that DownloadReceiver3 listens for, with an
 * error message.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpandableAppAdapter extends BaseExpandableListAdapter {
	Activity activity;
	private ExpandableListView listView;
	LinearLayout layout;
	/**
	 * Created in the constructor and closed by clearAll. It is used to read the download map and
	 * to remove records.
	 */
	MenuLoader updateManager;
	/**
	 * This empty list is replaced by the caller's list in the constructor; the add and clear
	 * methods then change that list in place.
	 */
	private List groups = new ArrayList();
	private PushUtils helper = new PushUtils();
	
	public ExpandableAppAdapter(Activity ctx, List items, ExpandableListView nlistView, LinearLayout nlayout) {
		this.activity = ctx;
		this.groups = items;
		this.listView = nlistView;
		this.layout = nlayout;
		updateManager = new MenuLoader(ctx);
	}

	// Starts the installer for a downloaded APK, or broadcasts an install error when the file is missing
	static void installDownloadedApk(ExpandableAppAdapter adapter, Activity activity, MenuItem2 item) {
		String apkFileName = item.getApkFileName();
		// When isUsable rejects the stored APK name, the same record removal and error broadcast
		// runs as for a missing file.
		if (StringUtils.isUsable(apkFileName)) {
			File apkFile = new ApkFileLocator(activity).getFile(apkFileName);
			// isFile is false both when nothing exists at the path and when the path is a
			// directory.
			if (apkFile.isFile()) {
				Uri uri = Uri.fromFile(apkFile);
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				String id = item.getId();
				SdkManager.getInstance();
				// The request code is the item id with "25" appended as digits; for example, id
				// "7" gives 725. parseInt throws NumberFormatException if the id is not numeric or
				// the result is past the int range.
				activity.startActivityForResult(intent, Integer.parseInt(id + "25"));
			} else {
				// Removes the stored record for this URL, then broadcasts a DOWNLOAD intent
				// carrying msgwhat -1, a downsize and filesize of 2, and the error text.
				// DownloadReceiver3 forwards it only to a host whose paused progress bar is tagged
				// with this URL.
				adapter.updateManager.removeDownloadRecord(item.getDownloadUrl());
				Intent intent = new Intent();
				SdkManager.getInstance();
				intent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
				Bundle bundle = new Bundle();
				bundle.putString("packname", activity.getPackageName());
				bundle.putString("downurl", item.getDownloadUrl());
				bundle.putInt("downsize", 2);
				bundle.putInt("filesize", 2);
				bundle.putInt("msgwhat", -1);
				bundle.putString("error", "安装错误，安装文件不存在或格式错误，请重新下载!");
				intent.putExtras(bundle);
				activity.sendBroadcast(intent);
			}
		} else {
			// Same record removal and error broadcast as in the missing-file branch.
			adapter.updateManager.removeDownloadRecord(item.getDownloadUrl());
			Intent intent = new Intent();
			SdkManager.getInstance();
			intent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
			Bundle bundle = new Bundle();
			bundle.putString("packname", activity.getPackageName());
			bundle.putString("downurl", item.getDownloadUrl());
			bundle.putInt("downsize", 2);
			bundle.putInt("filesize", 2);
			bundle.putInt("msgwhat", -1);
			bundle.putString("error", "安装错误，安装文件不存在或格式错误，请重新下载!");
			intent.putExtras(bundle);
			activity.sendBroadcast(intent);
		}
	}

	// Builds the "00" (downloading), "10" (not installed) and "11" (installed) groups
	static List buildDownloadGroups(ExpandableAppAdapter adapter) {
		HashMap groupMap = new HashMap();
		// The new HashMap above is discarded for loadDownloadMap's result; a null or empty result
		// gives an empty list.
		groupMap = adapter.updateManager.loadDownloadMap();
		List result = new ArrayList();
		if ((groupMap != null) && (!groupMap.isEmpty())) {
			new ExpandableGroup();
			new GroupHeader();
			SdkManager.getInstance();
			// Groups are added in the fixed order 00, 10, 11, and absent keys are skipped, so
			// group positions shift when a category is missing. For example, with only 10 and 11
			// present, 10 becomes group 0.
			if (groupMap.containsKey("00")) {
				List groupItems = (List) groupMap.get("00");
				ExpandableGroup group = new ExpandableGroup();
				GroupHeader header = new GroupHeader();
				// The title ends with the item count; three items give a title ending in （3）.
				String title = "下载中（" + groupItems.size() + "）";
				header.type = "00";
				header.title = title;
				group.header = header;
				// addAll copies the map's element references into the group's own items list.
				group.items.addAll(groupItems);
				result.add(group);
			}
			if (groupMap.containsKey("10")) {
				List groupItems = (List) groupMap.get("10");
				ExpandableGroup group = new ExpandableGroup();
				GroupHeader header = new GroupHeader();
				String title = "未安装（" + groupItems.size() + "）";
				header.type = "10";
				header.title = title;
				group.header = header;
				group.items.addAll(groupItems);
				result.add(group);
			}
			if (groupMap.containsKey("11")) {
				List groupItems = (List) groupMap.get("11");
				ExpandableGroup group = new ExpandableGroup();
				GroupHeader header = new GroupHeader();
				String title = "已安装（" + groupItems.size() + "）";
				header.type = "11";
				header.title = title;
				group.header = header;
				group.items.addAll(groupItems);
				result.add(group);
			}
		}
		return result;
	}

	/**
	 * Closes the MenuLoader as well as emptying groups; nothing in this class reopens it.
	 */
	public final void clearAll() {
		if (groups != null) {
			groups.clear();
		}
		if (updateManager != null) {
			updateManager.close();
		}
	}

	/**
	 * After appending, every group is expanded, including ones that were already there; a null or
	 * empty list changes nothing.
	 */
	public final void addAndExpand(List list) {
		if ((list != null) && (list.size() > 0)) {
			groups.addAll(list);
			int length = groups.size();
			for (int i = 0; i <length; i++) {
				listView.expandGroup(i);
			}
		}
	}

	public final void clearGroups() {
		groups.clear();
	}

	public final Object getChild(int groupPosition, int childPosition) {
		// Both positions index the lists directly, so out-of-range values throw
		// IndexOutOfBoundsException.
		return ((ExpandableGroup) this.groups.get(groupPosition)).items.get(childPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(int groupPosition, int childPosition,
			boolean islast, View convertView, ViewGroup parent) {
		// A new row and holder are built on every call. convertView is returned unchanged only
		// when the group header is null.
		View itemView = convertView;
		GroupHeader itemGroup = new GroupHeader();
		itemGroup = (GroupHeader) this.getGroup(groupPosition);
		if (itemGroup != null) {
			DetailViewHolder holder = new DetailViewHolder(this);
			AppItemView view = new AppItemView();
			// createItemView receives the group's type code, so the row layout follows the group
			// it belongs to.
			itemView = view.createItemView(this.activity, itemGroup.type);
			// Holder field names differ from the getters that fill them: deleteButton holds
			// getDownloadButton, installButton holds getDeleteButton and pauseButton holds
			// getUninstallButton. The branches below use the fields.
			holder.icon = view.getAppIcon();
			holder.title = view.getAppName();
			holder.subtitle = view.getSlogan();
			holder.description = view.getAppSize();
			holder.rating = view.getAppStar();
			holder.progress = view.getProgressBar();
			holder.secondaryProgress = view.getProgressBar2();
			holder.downloadButton = view.getSetupButton();
			holder.installButton = view.getDeleteButton();
			holder.openButton = view.getOpenButton();
			holder.pauseButton = view.getUninstallButton();
			holder.cancelButton = view.getCancelButton();
			holder.deleteButton = view.getDownloadButton();
			itemView.setTag(holder);

			MenuItem2 item = (MenuItem2) this.getChild(groupPosition, childPosition);
			String iconUrl = item.getIconUrl();
			ImageView iconView = holder.icon;
			// The view shows the jzad_30_icon placeholder until ImageLoader completes, and its tag
			// records the URL it expects.
			iconView.setTag(iconUrl);
			SdkManager.getInstance();
			iconView.setImageResource(PushUtils.getDrawableResId(this.activity, "jzad_30_icon"));
			ImageLoadListener2 loadListener = new ImageLoadListener2(this, iconView);
			ImageLoader.getInstance().displayImage(iconUrl, iconView, loadListener);
			holder.title.setText(item.getAppName());
			// For downloading rows, the button from getDownloadButton and the second progress bar
			// are both tagged with the download URL. DownloadClickListener receives the codes "25"
			// and "11" along with the item.
			if (itemGroup.type.equals("00")) {
				holder.subtitle.setText(item.getSlogan());

				JZADButton deleteButton = holder.deleteButton;
				deleteButton.setTag(item.getDownloadUrl());
				JZADProgressBar secondaryProgress = holder.secondaryProgress;
				secondaryProgress.setTag(item.getDownloadUrl());
				DownloadClickListener listener = new DownloadClickListener(this.activity, secondaryProgress, item, "25", "11", null, deleteButton);
				deleteButton.setOnClickListener(listener);
				CancelDownloadClickListener cancelDownloadClickListener = new CancelDownloadClickListener(this, secondaryProgress, item);
				holder.cancelButton.setOnClickListener(cancelDownloadClickListener);
			} else if (itemGroup.type.equals("10")) {
				holder.subtitle.setText(PushUtils.formatFileSize(item.getFileSize()));

				JZADButton downloadButton = holder.downloadButton;
				JZADButton installButton = holder.installButton;
				ActionClickListener3 installClickListener = new ActionClickListener3(this, item);
				downloadButton.setOnClickListener(installClickListener);

				installButton.setOnClickListener(new ConfirmDeleteListener(this, item));
			} else if (itemGroup.type.equals("11")) {

				holder.subtitle.setText(PushUtils.formatFileSize(item.getFileSize()));

				JZADButton openButton = holder.openButton;
				JZADButton pauseButton = holder.pauseButton;
				LaunchAppClickListener launchClickListener = new LaunchAppClickListener(this, item);
				openButton.setOnClickListener(launchClickListener);

				pauseButton.setOnClickListener(new UninstallClickListener(this, item));
			}
		}
		return itemView;
	}

	public final int getChildrenCount(int groupPosition) {
		return ((ExpandableGroup) this.groups.get(groupPosition)).items.size();
	}

	public final Object getGroup(int groupPosition) {
		return ((ExpandableGroup) this.groups.get(groupPosition)).header;
	}

	public final int getGroupCount() {
		return this.groups.size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		DetailViewHolder titleViewHolder = null;
		View groupView = null;
		// Unlike child rows, group headers reuse convertView and its cached holder, so only the
		// title text is rebound.
		if (convertView == null) {
			titleViewHolder = new DetailViewHolder(this);
			SdkManager.getInstance();
			groupView = ((LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_down_title"));

			SdkManager.getInstance();
			TextView textView = (TextView) PushUtils.findViewByName(activity, "jzad_30_2_DownTitleText", groupView);
			SdkManager.getInstance();
			ImageView imageView = (ImageView) PushUtils.findViewByName(activity, "jzad_30_2_DownTitleIcon", groupView);
			titleViewHolder.title = textView;
			titleViewHolder.icon = imageView;
			groupView.setTag(titleViewHolder);
		} else {
			titleViewHolder = (DetailViewHolder) convertView.getTag();
			groupView = convertView;
		}
		GroupHeader itemGroup = new GroupHeader();
		// The GroupHeader made above is discarded; getGroup returns the stored header, whose title
		// already includes the count.
		itemGroup = (GroupHeader) this.getGroup(groupPosition);
		if (itemGroup != null) {
			titleViewHolder.title.setText(itemGroup.title);
		}
		return groupView;
	}

	public final boolean hasStableIds() {
		return true;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
