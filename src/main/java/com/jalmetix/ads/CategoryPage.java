/*
 * Builds and drives the category screen: a title bar, a row of menu tabs, and a ViewPager with one
 * AdLoadingView page per menu. createView must come first, because initViews and the tab and pager
 * builders all look up views inside rootView. initViews wires the title bar and status views and
 * then calls showLoading, which posts a PageLoadRunnable after 50 ms. loadCategories fetches
 * menus, caches them through MenuLoader and messages CategoryHandler, which fills menuNames and
 * menuIntents and then calls setupViewPager and buildMenuTabs. release drops pending messages,
 * clears the shared lists and fragments, and closes the store.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class CategoryPage {
	/**
	 * One text view per menu; index i matches ViewPager page i, which onPageSelected relies on
	 * when it restyles the tabs.
	 */
	TextView[] menuTextViews;
	ImageView bottomLineView;
	ViewPager viewPager;
	MenuResponse categoryResponse;
	FragmentActivity activity;
	/**
	 * Both colors are assigned in initViews; before that they are 0.
	 */
	int selectedColor;
	int unselectedColor;
	/**
	 * Screen width divided by menu count; buildMenuTabs sets it, and its local itemWidth shadows
	 * this field.
	 */
	int itemWidth;
	/**
	 * Updated to the selected pager position in onPageSelected.
	 */
	int pageIndex = 0;
	/**
	 * Computed in buildMenuTabs from the underline width; with more than one menu it works out to
	 * 0.
	 */
	int lineOffset = 0;
	private ArrayList fragments = new ArrayList();
	/**
	 * Filled by CategoryHandler in the same order as menuIntents; release clears both.
	 */
	ArrayList menuNames = new ArrayList();
	ArrayList menuIntents = new ArrayList();
	LinearLayout loadingView;
	LinearLayout noNetView;
	LinearLayout noDataView;
	/**
	 * Created during field initialization, so it binds to the Looper of the thread that constructs
	 * the page. That thread must have a Looper, or the no-argument Handler constructor throws.
	 */
	private Handler handler = new CategoryHandler(this);
	private View rootView;
	private PushUtils resourceHelper = new PushUtils();
	private MenuLoader categoryStore;

	public CategoryPage(FragmentActivity activity) {
		this.activity = activity;
		this.categoryStore = new MenuLoader(activity);
	}

	/**
	 * 创建顶部导航文本标签
	 */
	final void buildMenuTabs(final ArrayList menus) {
		// Called only from CategoryHandler with a non-empty list; menusCount is used as a divisor
		// below.
		LinearLayout menuTextViewLayout = (LinearLayout) this.resourceHelper.findViewByName(this.activity,
				"jzad_30_menu_text_layout", this.rootView);	// R.id.jzad_30_menu_text_layout
		DisplayMetrics dm1 = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm1);
		int screenWidthForPortrait = dm1.widthPixels;
		// The array is sized to the menus, so each tab fills one slot and onPageSelected can index
		// it by position.
		this.menuTextViews = new TextView[menus.size()];

		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int menusCount = menus.size();

		this.bottomLineView = (ImageView) this.resourceHelper.findViewByName(this.activity,
				"jzad_30_iv_bottom_line", this.rootView);		// R.id.jzad_30_iv_bottom_line

		// 分类底部导航下划线布局
		LinearLayout bottomLineLayout = (LinearLayout) this.resourceHelper.findViewByName(this.activity,
				"jzad_30_bottomline_layout", this.rootView);		// R.id.jzad_30_bottomline_layout
		// The underline is one tab wide: on a 1080 px screen with 4 menus each slot is 270 px.
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(width / menusCount,
				LinearLayout.LayoutParams.FILL_PARENT);
		// With a single menu the underline is hidden and keeps its layout-file parameters.
		if (menusCount == 1) {
			this.bottomLineView.setVisibility(View.GONE);
		} else {
			this.bottomLineView.setLayoutParams(lineParam);
		}
		// With more than one menu this reads back the width just set, so the offset below is (270
		// - 270) / 2 = 0 in the 4-menu example.
		int bottomLineWidth = this.bottomLineView.getLayoutParams().width;
		this.lineOffset = (width / menusCount - bottomLineWidth) / 2;
		this.itemWidth = width / menusCount;
		bottomLineLayout.setVisibility(View.VISIBLE);

		// Each tab is 18 dp tall, converted to pixels for the current display.
		int menuTextLayoutHeight = PushUtils.dpToPx(this.activity, 18);
		int itemWidth = screenWidthForPortrait / menusCount;	//item的宽度
		// 循环添加菜单顶部选项卡
		for (int menuCount = 0; menuCount < menusCount; menuCount++) {
			// 顶部选项卡布局
			TextView menuTextView = new TextView(this.activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, menuTextLayoutHeight);
			// 布局居中
			params.gravity = Gravity.CENTER;
			menuTextView.setText((CharSequence) menus.get(menuCount));
			// Tab 0 starts in the selected style because setupViewPager opens the pager on page 0.
			if (menuCount == 0) {
				menuTextView.setTextSize(15);
				menuTextView.setTextColor(this.selectedColor);
			} else {
				menuTextView.setTextSize(13.5f);
				menuTextView.setTextColor(this.unselectedColor);
			}

			// 选项卡点击事件
			final int index = menuCount;
			// The listener captures index, a per-iteration copy, because the loop variable changes
			// and cannot be captured.
			menuTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CategoryPage.this.viewPager.setCurrentItem(index);
				}
			});

			// 设置选项卡布局居中
			menuTextView.setGravity(Gravity.CENTER);
			menuTextView.setLayoutParams(params);

			menuTextViews[menuCount] = menuTextView;
			menuTextViewLayout.addView(menuTextView);
		}

		menuTextViewLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 为每个分类菜单创建内容页并设置到ViewPager
	 */
	final void setupViewPager(final ArrayList menuNames, final ArrayList menuIntents) {
		this.viewPager = (ViewPager) this.resourceHelper.findViewByName(this.activity, "jzad_30_viewpage",
				this.rootView);		// R.id.jzad_30_viewpage

		// menuNames and menuIntents must be the same length; only names set the loop count.
		final int menusCount = menuNames.size();

		// 将分类里的每个menu的id，名字和类型装进一个list里
		for (int menuCount = 0; menuCount < menusCount; menuCount++) {
			String tmpMenuId = ((Intent) menuIntents.get(menuCount)).getStringExtra("menuid");
			String tmpMenuType = ((Intent) menuIntents.get(menuCount)).getStringExtra("menutype");
			// A missing or empty menu type falls back to "list" before the page view is built.
			if (tmpMenuType == null || "".equals(tmpMenuType)) {
				tmpMenuType = "list";
			}
			// 根据每个menu的id, name和type创建内容视图，即每个menu对应一个内容视图
			AdLoadingView tmpCate1ContentView = new AdLoadingView(this.activity, tmpMenuId,
					tmpMenuType, menuCount);
			// The fragment list only grows here; release is what empties it.
			this.fragments.add(tmpCate1ContentView);
		}
		// The adapter is handed the same fragments list, which release later clears along with the
		// adapter's own fragments.
		this.viewPager.setAdapter(new PushPagerAdapter(this.activity.getSupportFragmentManager(), this.fragments));
		this.viewPager.setCurrentItem(0);	// 设置当前页面为第一个内容页
		// The limit counts pages kept on each side of the current one.
		this.viewPager.setOffscreenPageLimit(6);	// 只预加载6页，后续页需要滑动才加载
		this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int arg0) {
			}

			public void onPageScrolled(int i, float arg1, int arg2) {
			}

			// Every tab is restyled on each selection, so exactly one tab has the larger selected
			// style. This runs only after buildMenuTabs has filled menuTextViews.
			public void onPageSelected(int position) { // 对应的position
				pageIndex = position;
				for (int tab = 0; tab < menuTextViews.length; tab++) {
					if (tab != position) {
						menuTextViews[tab].setTextSize(13.5f);
						menuTextViews[tab].setTextColor(unselectedColor);
					} else {
						menuTextViews[position].setTextSize(15);
						menuTextViews[position].setTextColor(selectedColor);
					}
				}
			}
		});
	}

	/**
	 * 当某一个视图显示加载中文字时,调用该方法来加载并显示加载中提示
	 */
	final void showLoading() {
		// 将加载中提示进度条显示出来
		loadingView.setVisibility(View.VISIBLE);
		// 将网络异常提示视图隐藏
		noNetView.setVisibility(View.GONE);
		// 将加载无数据提示视图隐藏
		noDataView.setVisibility(View.GONE);
		// The runnable is posted to this page's handler, so it runs on the same thread as the
		// message handling, 50 ms after the status views are reset.
		handler.postDelayed(new PageLoadRunnable(this), 50);
	}

	// 必须释放的资源
	// 1. handler.removeMessage();
	// 2. menuNames.clear();
	// 3. menuIntents.clear();
	// 4. fragments.clear();
	// 5. viewPager.getAdapter().
	public final void release() {
		// All three message codes are removed first, so no queued message can run against the
		// lists cleared below.
		handler.removeMessages(-333);
		handler.removeMessages(33);
		handler.removeMessages(-33);
		if (menuNames != null) {
			menuNames.clear();
		}
		if (menuIntents != null) {
			menuIntents.clear();
		}
		if (fragments != null && fragments.size() > 0) {
			fragments.clear();
		}
		// The cast holds because setupViewPager always installs a PushPagerAdapter.
		if (viewPager != null && viewPager.getAdapter() != null) {
			((PushPagerAdapter) viewPager.getAdapter()).clearFragments();
		}
		if (categoryStore != null) {
			categoryStore.close();
		}
		if (categoryResponse != null) {
			categoryResponse.clear();
		}
	}

	/**
	 * Must run before initViews, setupViewPager and buildMenuTabs, since they all search inside
	 * rootView.
	 */
	public final View createView() {
		// 装载主页面
		rootView = PushUtils.inflateLayout(activity, "jzad_30_viewpage_2menu");
		return rootView;
	}

	public final void initViews() {
		// Green marks the selected tab and dark grey the others; setting them here means the tab
		// builders, which run later, read set values.
		selectedColor = Color.rgb(124, 189, 48);
		unselectedColor = Color.rgb(51, 51, 51);

		// 标题显示为分类
		TextView titleText = (TextView) this.resourceHelper.findViewByName(this.activity,
				"jzad_30_TitleText", this.rootView);		// R.id.jzad_30_TitleText
		titleText.setText("分类");

		LinearLayout titleBackButton = (LinearLayout) this.resourceHelper.findViewByName(this.activity,
				"jzad_30_TitleReturnButtonLayout", this.rootView);		// R.id.jzad_30_TitleReturnButtonLayout
		titleBackButton.setVisibility(View.VISIBLE);
		// Hides the title bar view named jzad_30_view on this screen.
		this.resourceHelper.findViewByName(activity, "jzad_30_view", rootView).setVisibility(View.GONE);
		titleBackButton.setOnClickListener(new FinishClickListener(this));


		// 搜索按钮
		LinearLayout searchButton = (LinearLayout) this.resourceHelper.findViewByName(this.activity,
				"jzad_30_TitleSearchButtonLayout", this.rootView);	// R.id.jzad_30_TitleSearchButtonLayout
		searchButton.setOnClickListener(new SearchClickListener2(this));

		// 下载按钮, 分类界面不显示
		LinearLayout downloadButton = (LinearLayout) this.resourceHelper.findViewByName(this.activity,
				"jzad_30_TitleDownButtonLayout", this.rootView);	// R.id.jzad_30_TitleDownButtonLayout
		downloadButton.setVisibility(View.GONE);

		// 网络异常提示视图
		noNetView = (LinearLayout) resourceHelper.findViewByName(activity, "jzad_30_no_net_view",
				rootView);	// R.id.jzad_30_no_net_view
		// 无内容提示视图
		noDataView = (LinearLayout) resourceHelper.findViewByName(activity, "jzad_30_no_data_view",
				rootView);	// R.id.jzad_30_no_data_view
		// Both status views start hidden; showLoading hides them again while loading is shown.
		noNetView.setVisibility(View.GONE);	// 网络异常提示视图隐藏
		noNetView.setOnClickListener(new NetworkSettingsClickListener(this));	// 为该视图设置点击事件
		noDataView.setVisibility(View.GONE);	// 无内容提示视图隐藏
		noDataView.setOnClickListener(new RetryClickListener(this));	// 为该视图设置点击事件

		// 加载中提示进度条
		loadingView = (LinearLayout) resourceHelper.findViewByName(activity, "jzad_30_loading_view",
				rootView);	// R.id.jzad_30_loading_view
		// 加载中提示旋转动画
		ImageView loadingImageView = (ImageView) resourceHelper.findViewByName(activity,
				"jzad_30_loading_img", rootView);	// R.id.jzad_30_loading_img
		// The rotation runs on the loading image for as long as the loading view is visible.
		Animation rotate = AnimationUtils.loadAnimation(activity, resourceHelper.getAnimResId(
				activity, "jzad_30_loading_animation"));		// R.anim.jzad_30_loading_animation
		loadingImageView.startAnimation(rotate);

		// 显示加载中视图
		showLoading();
	}

	/**
	 * 加载分类
	 */
	public final void loadCategories() {
		// Code "100" stores the menus under "0Cate" and the default keys under "23" with the first
		// menu's id, then sends 33, so success needs at least one menu. Any other code, or no
		// response, sends -33. If anything throws, -33 is sent as well.
		Message message = new Message();
		// The request object comes from AdSourceFactory and is created fresh for each load.
		RequestParams requestParams = AdSourceFactory.create(this.activity);
		try {
			categoryResponse = requestParams.newDecodedRequest(this.activity, "");
			if (categoryResponse != null) {
				String code = this.categoryResponse.getCode();
				// getCode must not be null here, since equals is called on it; a null code throws
				// and is caught below as -33.
				if (code.equals("100")) {
					message.what = 33;
					categoryStore.replaceMenus(categoryResponse.getMenus(),
							"0" + "Cate");
					// 分类的id为23
					categoryStore.replaceDfKeys(categoryResponse.getDfKeys(),
							"23",
							((MenuItem2) categoryResponse.getMenus().get(0)).getMenuId());
				} else {
					message.what = -33;
					// arg1 carries the server code only when it parses as an int. A non-numeric
					// code makes parseInt throw, which the catch turns into a plain -33.
					if (StringUtils.isUsable(categoryResponse.getCode())) {
						message.arg1 = Integer.parseInt(categoryResponse.getCode());
					}
				}
			} else {
				message.what = -33;
			}
			// One message per call: 33 only when code "100" came back and the cache writes did not
			// throw.
			this.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(-33);
		}
	}

	/**
	 * 加载缓存的分类
	 */
	public final void loadCachedCategories() {
		// Reads the menus cached under "0Cate" and reports 33 when they include default menus,
		// otherwise -333; a -333 then shows the no-network or no-data view.
		Message message = new Message();
		categoryResponse = new MenuResponse();
		categoryResponse = categoryStore.loadInterestPage("0" + "Cate");
		// The success code is set first and replaced only when no default menus are cached.
		categoryResponse.setCode("100");
		categoryResponse.setMessage("成功");
		if (categoryResponse == null || categoryResponse.getDefaultMenus() == null) {
			categoryResponse.setCode("101003");
			categoryResponse.setMessage("无默认分类数据记录");
		} else {
			// Copying the default menus into menus lets CategoryHandler read getMenus the same way
			// for cached and fresh data.
			categoryResponse.setMenus(categoryResponse.getDefaultMenus());
			categoryResponse.setMessageType("1000");
		}
		String code = categoryResponse.getCode();
		if (code.equals("100")) {
			message.what = 33;
		} else {
			message.what = -333;
		}
		handler.sendMessage(message);
	}
}
