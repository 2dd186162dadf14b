/*
 * Builds one list-row view from the jzad_30_listview_item layout and chooses which of its child
 * views show, based on a two-character state code. createItemView inflates the row, looks up each
 * child by resource name through AdUtils and stores it in a field. It then sets visibility,
 * gravity and layout params according to the branch the state matches. The getters return those
 * fields, so they are null until createItemView has run, and after that they refer to the row
 * built by the most recent call.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

public final class AppItemView {
	private ImageView appIcon;
	private TextView appName;
	private TextView slogan;
	/**
	 * Shown with a text label and no percent, in the 28/21/23/29/32, 26 and 30 states.
	 */
	private JZADProgressBar progressBar;
	private TextView appSize;
	private RatingBar appStar;

	private JZADButton downloadButton;
	private JZADButton cancelButton;
	/**
	 * Shows percent and size instead of a label, and is visible only in state 00.
	 */
	private JZADProgressBar progressBar2;

	private JZADButton setupButton;
	private JZADButton deleteButton;
	private JZADButton openButton;
	private JZADButton uninstallButton;

	/**
	 * Visible only in the 28/21/23/29/32 state group.
	 */
	private TextView score;

	private LinearLayout buttonLayout;

	private AdUtils resources = new AdUtils();

	/**
	 * Returns the inflated root row. state must be non-null because state.equals is called on it.
	 * A code that matches no branch leaves every child except icon, name and slogan at the
	 * visibility the layout resource gives it.
	 */
	public final View createItemView(Context context, String state) {
		LinearLayout root = (LinearLayout) AdUtils.inflateLayout(context,
				"jzad_30_listview_item");
		// Drawing and animation caches are turned off on the row; the icon, rating bar and button
		// layout below also opt out of drawing cache.
		root.setDrawingCacheEnabled(false);
		root.setAlwaysDrawnWithCacheEnabled(false);
		root.setAnimationCacheEnabled(false);
		root.setWillNotCacheDrawing(true);


		// Each lookup is cast to a fixed widget type, so the layout resource must hold views of
		// these types under these names, or a ClassCastException follows.
		appIcon = (ImageView) AdUtils.findViewByName(context,
				"jzad_30_appicon", root);
		appIcon.setWillNotCacheDrawing(true);

		appName = (TextView) AdUtils.findViewByName(context,
				"jzad_30_appname", root);
		
		slogan = (TextView) AdUtils.findViewByName(context,
				"jzad_30_slogan", root);

		appSize = (TextView) AdUtils.findViewByName(context,
				"jzad_30_appsize", root);

		appStar = (RatingBar) AdUtils.findViewByName(context,
				"jzad_30_appstar", root);
		
		appStar.setWillNotCacheDrawing(true);
		buttonLayout = (LinearLayout) AdUtils.findViewByName(context,
				"jzad_30_ButtonLayout", root);
		buttonLayout.setWillNotCacheDrawing(true);

		progressBar = (JZADProgressBar) AdUtils.findViewByName(context,
				"jzad_30_mBar", root);
		progressBar.setShowlabel(true);
		progressBar.setShowPercent(false);
		progressBar.setShowPercentSize(false);
		// Both bars are given the same label text, but only this one displays it, because
		// progressBar2 has setShowlabel(false).
		progressBar.setText_label("\u4e0b\u8f7d");

		progressBar2 = (JZADProgressBar) AdUtils.findViewByName(context,
				"jzad_30_mBar2", root);
		progressBar2.setShowlabel(false);
		progressBar2.setShowPercent(true);
		progressBar2.setShowPercentSize(true);
		progressBar2.setText_label("\u4e0b\u8f7d");

		setupButton = (JZADButton) AdUtils.findViewByName(context,
				"jzad_30_2_ButtonSetup", root);

		deleteButton = (JZADButton) AdUtils.findViewByName(context,
				"jzad_30_2_ButtonDel", root);

		openButton = (JZADButton) AdUtils.findViewByName(context,
				"jzad_30_2_ButtonOpen", root);

		uninstallButton = (JZADButton) AdUtils.findViewByName(context,
				"jzad_30_2_ButtonXiezai", root);

		cancelButton = (JZADButton) AdUtils.findViewByName(context,
				"jzad_30_2_ButtonCancel", root);

		downloadButton = (JZADButton) AdUtils.findViewByName(context,
				"jzad_30_2_ButtonDown", root);

		score = (TextView) AdUtils.findViewByName(context,
				"jzad_30_2_Score", root);

		
		// These three are made visible up front so that each branch only has to hide what it does
		// not need; state 00 hides the slogan again straight after.
		appIcon.setVisibility(View.VISIBLE);
		appName.setVisibility(View.VISIBLE);
		slogan.setVisibility(View.VISIBLE);
		
		if (state.equals("00")) {
			// 正常点击进行下载
			slogan.setVisibility(View.GONE);
			appSize.setVisibility(View.GONE);
			appStar.setVisibility(View.GONE);
			
			progressBar.setVisibility(View.GONE);
			progressBar2.setVisibility(View.VISIBLE);

			setupButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.GONE);

			cancelButton.setVisibility(View.VISIBLE);
			downloadButton.setVisibility(View.VISIBLE);

			score.setVisibility(View.GONE);

			 buttonLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			// RelativeLayout params assume buttonLayout's parent is a RelativeLayout. They fill
			// the parent and add a 25 dp bottom margin, in this state only.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, 0, AdUtils.dpToPx(context, 25.0F));
			buttonLayout.setLayoutParams(params);

		} else if (state.equals("10")) {
			// 下载成功，有快速安装按钮
			appSize.setVisibility(View.GONE);
			appStar.setVisibility(View.GONE);

			progressBar.setVisibility(View.GONE);
			progressBar2.setVisibility(View.GONE);

			// Install and delete take the place of download and cancel here, and the slogan keeps
			// the visibility set above.
			setupButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			openButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.GONE);

			cancelButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);

			score.setVisibility(View.GONE);

			 buttonLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		} else if (state.equals("11")) {
			// 安装成功，显示打开
			appSize.setVisibility(View.GONE);
			appStar.setVisibility(View.GONE);

			progressBar.setVisibility(View.GONE);
			progressBar2.setVisibility(View.GONE);

			setupButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			// Open and uninstall are the only buttons shown in this state.
			openButton.setVisibility(View.VISIBLE);
			uninstallButton.setVisibility(View.VISIBLE);

			cancelButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);

			score.setVisibility(View.GONE);

			 buttonLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		} else if (state.equals("28")
				|| state.equals("21")
				|| state.equals("23")
				|| state.equals("29")
				|| state.equals("32")) {

			// These five codes share one layout: size, rating, the labelled bar and the score are
			// shown, with no action buttons.
			appSize.setVisibility(View.VISIBLE);
			appStar.setVisibility(View.VISIBLE);

			progressBar.setVisibility(View.VISIBLE);
			progressBar2.setVisibility(View.GONE);

			setupButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.GONE);

			cancelButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);

			score.setVisibility(View.VISIBLE);

			 buttonLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			 // Only this branch sets buttonLayout to vertical; the other branches never set
			 // orientation, so they keep the layout resource's value.
			 buttonLayout.setOrientation(LinearLayout.VERTICAL);

			// A single params object is shared by name and slogan: full width, wrapped height and
			// a 110 dp right margin.
			LinearLayout.LayoutParams parmes =
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
			parmes.setMargins(0, 0, AdUtils.dpToPx(context, 110.0F), 0);

			// Assigning LinearLayout params assumes that appName and slogan sit directly inside a
			// LinearLayout.
			appName.setLayoutParams(parmes);
			slogan.setLayoutParams(parmes);


		} else if (state.equals("26")) {

			appSize.setVisibility(View.VISIBLE);
			appStar.setVisibility(View.VISIBLE);

			progressBar.setVisibility(View.VISIBLE);
			progressBar2.setVisibility(View.GONE);

			setupButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.GONE);

			// Same as the five-code branch, except that cancel is shown and the score stays
			// hidden.
			cancelButton.setVisibility(View.VISIBLE);
			downloadButton.setVisibility(View.GONE);

			score.setVisibility(View.GONE);

			 buttonLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		} else if (state.equals("30")) {

			// Same as state 26, but with no button shown at all.
			appSize.setVisibility(View.VISIBLE);
			appStar.setVisibility(View.VISIBLE);

			progressBar.setVisibility(View.VISIBLE);
			progressBar2.setVisibility(View.GONE);

			setupButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.GONE);

			cancelButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);

			score.setVisibility(View.GONE);

			 buttonLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		}

		// The root is returned even for an unmatched code, with only the initial visibility
		// changes applied.
		return root;
	}

	/**
	 * Each getter returns the view found by the latest createItemView call, or null if it has not
	 * been called yet.
	 */
	public final TextView getScore() {
		return score;
	}

	public final ImageView getAppIcon() {
		return appIcon;
	}

	public final TextView getAppName() {
		return appName;
	}

	public final TextView getSlogan() {
		return slogan;
	}

	public final JZADProgressBar getProgressBar() {
		return progressBar;
	}

	public final TextView getAppSize() {
		return appSize;
	}

	public final RatingBar getAppStar() {
		return appStar;
	}

	public final JZADButton getDownloadButton() {
		return downloadButton;
	}

	public final JZADButton getCancelButton() {
		return cancelButton;
	}

	public final JZADProgressBar getProgressBar2() {
		return progressBar2;
	}

	public final JZADButton getSetupButton() {
		return setupButton;
	}

	public final JZADButton getDeleteButton() {
		return deleteButton;
	}

	public final JZADButton getOpenButton() {
		return openButton;
	}

	public final JZADButton getUninstallButton() {
		return uninstallButton;
	}
}
