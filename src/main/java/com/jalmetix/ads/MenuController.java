/*
 * Builds a tabbed menu screen inside a FragmentActivity. Call createView first, which inflates the
 * layout and sets rootView, then initView, which finds views, wires the search and category
 * buttons, and posts LoadMenuTask. Every view lookup uses rootView. When MenuHandler receives code
 * 22 it fills menuNames and menuIntents, then calls setupPager and buildTabs to create one
 * ItemListController page and one title TextView per menu entry. PageChangeListener and
 * TabClickListener2 use this class's viewPager and other fields.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/************************************************************************
 * * 菜单交互层
 ************************************************************************/

public final class MenuController {
	/** 上下文 **/
	FragmentActivity activity;
	/** 根视图 **/
	private View rootView;
	/** 业务逻辑 **/
	private AdUtils viewHelper = new AdUtils();
	/** 是否Ux横幅 **/
	private boolean uxBanner = false;

	/** 业务数据 **/
	private ArrayList fragments = new ArrayList();
	/** 标题数据引用集 **/
	ArrayList menuNames = new ArrayList();
	/** 菜单项目传参集 **/
	ArrayList menuIntents = new ArrayList();
	/** 菜单数据加载器 **/
	MenuLoader menuLoader;
	/** 菜单ID **/
	String menuId;
	/** 菜单标题 **/
	private String menuName;
	/** 菜单数据 **/
	MenuResponse menuData;
	/** 可滑动视图控制器 **/
	ViewPager viewPager;
	/** 标题控件集 **/
	TextView[] tabViews;
	/** 标题底线 **/
	ImageView bottomLine;
	/** 标题底线宽度 **/
	private int indicatorWidth;
	/** 标题滑动距离 **/
	int tabWidth;
	/** 当前滑动选择位置 **/
	int currentIndex = 0;
	/** 标题选中位移 **/
	int lineOffset = 0;
	/** 列表初始装载获取异步Hanlder对象 **/
	Handler handler = new MenuHandler(this);
	/** 加载视图 **/
	LinearLayout loadingView;
	/** 标题颜色选中 **/
	int selectedColor;
	/** 标题颜色未选中 **/
	int normalColor;

	/***********************************************************************
	 * * 构造函数
	 * @param act 上下文
	 ***********************************************************************/

	public MenuController(FragmentActivity act) {
		// Reads menuid, menuname and isUxbanner from the launching Intent. Without extras, menuId
		// and menuName stay null, uxBanner stays false, and the null menuId is still passed to
		// loadMenuPage.
		activity = act;
		menuLoader = new MenuLoader(activity);
		Bundle bundle = act.getIntent().getExtras();
		if (bundle != null) {
			menuId = bundle.getString("menuid");
			menuName = bundle.getString("menuname");
			uxBanner = bundle.getBoolean("isUxbanner", false);
		}
	}

	/***********************************************************************
	 * * 标题装载
	 * @param menunamelist 标题名称集
	 ***********************************************************************/

	final void buildTabs(ArrayList menunamelist) {
		// Precondition: menunamelist must be non-empty, because its size is used as a divisor
		// below. MenuHandler only calls this after adding at least one name.
		LinearLayout menuLayout = (LinearLayout) AdUtils.findViewByName(
				activity, "jzad_30_menu_text_layout", rootView);
		menuLayout.setWillNotCacheDrawing(true);

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// tabViews has one slot per name, in the same order as the ViewPager pages.
		tabViews = new TextView[menunamelist.size()];
		int menuWidth = metrics.widthPixels;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPx = dm.widthPixels;

		// 滑动标题车道
		bottomLine = (ImageView) AdUtils.findViewByName(activity,
				"jzad_30_iv_bottom_line", rootView);
		LinearLayout bottomLineLayout = (LinearLayout) AdUtils
				.findViewByName(activity, "jzad_30_bottomline_layout", rootView);
		// Each tab and indicator gets an equal share of the screen width. Example: 1080 pixels and
		// 3 menus give 360 pixels each.
		int bottomWidth = widthPx / menunamelist.size();
		LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(bottomWidth, -1);
		// With a single menu the indicator is hidden and keeps the width set by the layout.
		if (menunamelist.size() == 1) {
			bottomLine.setVisibility(View.GONE);
		} else {
			bottomLine.setLayoutParams(bottomParam);
		}
		indicatorWidth = bottomLine.getLayoutParams().width;
		// lineOffset centres the indicator inside a tab as (tab width − indicator width) / 2.
		// After setLayoutParams both widths are bottomWidth, so it is 0. With one menu it uses the
		// hidden line's layout width instead.
		lineOffset = bottomWidth - indicatorWidth;
		lineOffset = lineOffset / 2;// 计算偏移量
		// tabWidth is the distance between neighbouring tab positions, equal to one tab's share of
		// the screen.
		tabWidth = bottomWidth;// 将view移动的距离
		bottomLineLayout.setVisibility(View.VISIBLE);

		// Tabs are 18 dp tall. The first starts selected at 15 sp in selectedColor, and the rest
		// use 13.5 sp in normalColor, so initView must set these colours before the menu result
		// arrives.
		int heightPx = AdUtils.dpToPx(activity, 18.0f);
		int width = menuWidth / menunamelist.size();
		for (int i = 0; i < menunamelist.size(); i++) {
			TextView tv = new TextView(activity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, heightPx);
			param.gravity = Gravity.CENTER;
			tv.setText((CharSequence) menunamelist.get(i));
			if (i == 0) {
				tv.setTextSize(15.0f);
				tv.setTextColor(selectedColor);
			} else {
				tv.setTextSize(13.5f);
				tv.setTextColor(normalColor);
			}
			// Each tab listener carries its own index, and a tap moves the ViewPager to that page.
			tv.setOnClickListener(new TabClickListener2(this, i));
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(param);
			tabViews[i] = tv;
			menuLayout.addView(tv);
		}
		menuLayout.setVisibility(View.VISIBLE);

	}

	/***********************************************************************
	 * * 可滑动视图容器构建
	 * @param menunamelist 标题名称集
	 * @param menuintentlist 标题附带传参集
	 ***********************************************************************/

	final void setupPager(ArrayList menunamelist, ArrayList menuintentlist) {
		// menuintentlist must have at least as many entries as menunamelist, because it is read at
		// each name's index.
		viewPager = (ViewPager) AdUtils.findViewByName(activity,
				"jzad_30_viewpage", rootView);
		int size = menunamelist.size();
		for (int i = 0; i < size; i++) {
			String menuid = ((Intent) menuintentlist.get(i)).getStringExtra("menuid");
			int menuorderno = ((Intent) menuintentlist.get(i)).getIntExtra("menuorderno", 0);
			String menutype =((Intent) menuintentlist.get(i)).getStringExtra("menutype");
			// A missing or empty menutype falls back to "list", and a missing menuorderno gives 0.
			if (menutype == null || "".equals(menutype)) {
				menutype = "list";
			}
			// Every page gets uxBanner from the launching Intent and 0 as its final argument.
			fragments.add(new ItemListController(activity, menuid, menuorderno, menutype,
					uxBanner, 0)); // 装载页面
		}
		viewPager.setAdapter(new PushPagerAdapter(activity
				.getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		// Keeps up to 5 pages alive on each side of the current page, instead of the ViewPager
		// default of 1.
		viewPager.setOffscreenPageLimit(5); // 缓存多个页面
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/***********************************************************************
	 * * 资源释放
	 ***********************************************************************/

	public final void release() {
		// Drops any undelivered 22 or -22 result, so MenuHandler cannot build pages or tabs after
		// release.
		handler.removeMessages(22);
		handler.removeMessages(-22);
		if (viewPager != null) {
			viewPager.removeAllViews();
		}
		if (menuNames != null) {
			menuNames.clear();
		}
		if (menuIntents != null) {
			menuIntents.clear();
		}
		if (menuLoader != null) {
			menuLoader.close();
		}
		if (menuData != null) {
			menuData.clear();
		}
		if (fragments != null && fragments.size() > 0) {
			fragments.clear();
		}
		// The pager adapter is also told to clear its fragments, separately from the fragments
		// list above.
		if (viewPager != null && viewPager.getAdapter() != null) {
			((PushPagerAdapter) viewPager.getAdapter()).clearFragments();
		}
	}

	/**
	 * Refreshes every page controller's list, last to first. The list itself is not emptied here.
	 */
	public final void destroyFragments() {
		if (fragments != null) {
			for (int i = fragments.size() - 1; i >= 0; i--) {
				/** 释放fragments **/
				((ItemListController) fragments.get(i)).refreshAdapter();
			}
		}
	}

	/***********************************************************************
	 * * 构建视图
	 * @return 视图
	 ***********************************************************************/

	public final View createView() {
		// Must run before initView. Until it does, rootView is null, and every findViewByName call
		// depends on it.
		rootView = AdUtils.inflateLayout(activity, "jzad_30_viewpage_2menu");
		return rootView;
	}

	/***********************************************************************
	 * * 视图初始化
	 ***********************************************************************/

	public final void initView() {
		// The tab colours are fixed here, so tabs built later by buildTabs get these colours only
		// if initView ran first.
		selectedColor = Color.rgb(124, 189, 48);
		normalColor = Color.rgb(51, 51, 51);
		((TextView) AdUtils.findViewByName(activity, "jzad_30_TitleText", rootView))
				.setText(menuName);
		loadingView = (LinearLayout) AdUtils.findViewByName(activity,
				"jzad_30_loading_view", rootView);
		loadingView.setVisibility(View.VISIBLE);
		LinearLayout searchBtn = (LinearLayout) AdUtils.findViewByName(activity,
				"jzad_30_TitleSearchButtonLayout", rootView);
		searchBtn.setOnClickListener(new SearchClickListener(this));// 搜索按钮监听
		LinearLayout cateBtn = (LinearLayout) AdUtils.findViewByName(activity,
				"jzad_30_TitleDownButtonLayout", rootView);
		cateBtn.setOnClickListener(new CategoryClickListener(this)); // 分类按钮监听
		// The 50 ms delay lets initView return before the menu load runs inline on the handler's
		// thread.
		handler.postDelayed(new LoadMenuTask(this), 50);
	}
}
