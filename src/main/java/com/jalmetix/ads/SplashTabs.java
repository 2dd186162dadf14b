/*
 * Drives an SDK's tabbed app-shop screen: it shows a splash or loading layer, loads menu data from
 * a local cache or a server, and then replaces a placeholder tab with one tab per menu plus fixed
 * interest and management tabs. initTabHost must run first to inflate the TabHost, and setup then
 * finds views inside it, adds the placeholder tab and posts AdLoadOwner. The loader methods fill
 * menuList and send result codes to the shared handler, and buildTabs consumes and nulls that
 * list. Download state lives in DownloadRegistry's static maps, which each construction creates
 * only where they are still null. The same instance holds the cache database, preferences and
 * badge view used by the static helpers.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalmetix.appshop.views.JZAD30ViewActivity;
import com.jalmetix.appshop.views.JZADInterestActivity;
import com.jalmetix.appshop.views.JZADTabAppFragActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SplashTabs {
	/**
	 * Message codes that match what loadMenusFromServer sends on Wi-Fi (11 on success, -11 on
	 * failure) and what loadCachedMenus sends (22 on success, -22 on failure); release removes
	 * these four from the handler.
	 */
	private static final int SHOW_LOADING = 11;
	private static final int HIDE_LOADING = -11;
	private static final int SHOW_NET_TIPS = 22;
	private static final int HIDE_NET_TIPS = -22;
	
	/**
	 * Cache database wrapper shared by the loaders, the badge count and cleanExpiredCache; it is
	 * closed in release.
	 */
	MenuLoader cacheDb;
	
	public TabHost tabHost;
	LinearLayout loadingView;
	LinearLayout noNetView;
	LinearLayout noDataView;
	
	/**
	 * Raw menu list set by loadCachedMenus or loadMenusFromServer; buildTabs reads it once and
	 * then clears and nulls it, so each build needs a fresh load first.
	 */
	List menuList;
	/**
	 * Set in setup from the network type; loadMenusFromServer uses it to choose between codes
	 * 11/-11 and 33/-33.
	 */
	boolean isWifi;

	private ImageLoader2 iconLoader;
	
	PushUtils resUtils = new PushUtils();
	
	int pageNo = 1;

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs this object; delayed runnables and loader messages all run there.
	 */
	Handler handler = new SplashHandler(this);	
	
	Activity activity;
	private boolean uxBanner;
	RelativeLayout tipLayout;
	SharedPreferences prefs;
	
	ImageView splashImage;
	/**
	 * Update-count badge on the management tab; it is assigned in buildTabs, so refreshUpdateTip
	 * needs buildTabs to have run first.
	 */
	TextView tipView;
	
	/**
	 * Taken at construction, so the elapsed splash time in finishSplash counts from when this
	 * object was created, not from setup.
	 */
	long startTime = System.currentTimeMillis();
	
	/**
	 * Minimum splash duration in milliseconds, read in setup from preferences.
	 */
	long splashTime;
	
	boolean hasLoaded;
	
	public SplashTabs(Activity activity) {
		this.activity = activity;
		cacheDb = new MenuLoader(activity);
		iconLoader = new ImageLoader2(activity);
		
		// Each static registry slot is created only when it is null, so later instances reuse the
		// download manager and maps made by the first one instead of resetting them.
		if(DownloadRegistry.downloadManager == null){
			SdkManager.getInstance().getClass();
			DownloadRegistry.downloadManager = new DownloadManager(activity, false);
		}

		if (DownloadRegistry.downloadCache == null){
			DownloadRegistry.downloadCache = new HashMap<>();
		}
		if (DownloadRegistry.downloadTasks == null){
			DownloadRegistry.downloadTasks = new HashMap<>();
		}
		if (DownloadRegistry.downloadProgress == null){
			DownloadRegistry.downloadProgress = new HashMap<>();
		}
		if (DownloadRegistry.iconCache == null){
			DownloadRegistry.iconCache = new HashMap<>();
		}
		if (DownloadRegistry.downloadingFlags == null){
			DownloadRegistry.downloadingFlags = new HashMap<>();
		}
		if (DownloadRegistry.pausedFlags == null){
			DownloadRegistry.pausedFlags = new HashMap<>();
		}
		if (DownloadRegistry.installedFlags == null){
			DownloadRegistry.installedFlags = new HashMap<>();
		}
		if (DownloadRegistry.updateFlags == null){
			DownloadRegistry.updateFlags = new HashMap<>();
		}
	}
	
	/**
	 * Scales only horizontally (Y stays at 1) around the view's centre over 300 ms, and
	 * setFillAfter keeps the end scale; createScaleAnimation(1, 0) shrinks a view to zero width.
	 */
	public static Animation createScaleAnimation(float start, float end) {
		ScaleAnimation anim = new ScaleAnimation(start, end, 1F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		anim.setDuration(300);
		anim.setFillAfter(true);

		return anim;
	}
	
	/**
	 * 显示Tab提示层并创建Tab,剩余的闪屏时间过后再隐藏提示层
	 */
	static void finishSplash(SplashTabs tabs) {
		long currentTimeMillis = System.currentTimeMillis();
		long elapsed = currentTimeMillis - tabs.startTime;
		System.out.println("-=-------tempTime1------>" + elapsed);
		// Example: splashTime 2000 and 1500 ms since construction give remaining 500, so
		// HideProgressRunnable is posted to run after 500 ms; at 2500 ms elapsed, remaining is
		// -500 and the layer is hidden at once.
		long remaining = tabs.splashTime - elapsed;
		System.out.println("-=-------currTime------>" + currentTimeMillis);
		System.out.println("-=-------mStartTime_splash------>" + tabs.startTime);
		System.out.println("-=-------tempTime2------>" + remaining);
		// The tip layer is made visible before the tabs are rebuilt and stays up for whatever
		// splash time is left.
		tabs.tipLayout.setVisibility(View.VISIBLE);
		tabs.buildTabs();
		if (remaining > 0L) {
			tabs.handler.postDelayed(new HideProgressRunnable(tabs), remaining);
		} else {
			tabs.tipLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 根据当前Tab刷新管理菜单上的更新数量提示
	 */
	static void refreshUpdateTip(SplashTabs tabs, String tabId) {
		// Tab ids are the numeric strings set in buildTabs, and an unusable id counts as 0; a
		// non-numeric id would make parseInt throw here.
		int current = StringUtils.isUsable(tabId) ? Integer.parseInt(tabId) : 0;
		int childCount = tabs.tabHost.getTabWidget().getChildCount();
		List updates = tabs.cacheDb.loadUpdates();
		Activity activity = tabs.activity;
		SdkManager.getInstance().getClass();
		// Only status "3" entries under menu id "1314" count here, whereas buildTabs seeds the
		// badge with every row loadUpdates returns.
		List filtered = PushUtils.filterByMenu(activity, updates, "1314");
		List updateList = new ArrayList();
		if (filtered != null && filtered.size() > 0) {
			for (MenuItem2 item : (List<MenuItem2>) filtered) {
				SdkManager.getInstance().getClass();
				if ("3".equals(String.valueOf(item.getStatus()))) {
					updateList.add(item);
				}
			}
		}
		int uCount;
		if (!updateList.isEmpty()) {
			uCount = updateList.size();
		} else {
			uCount = 0;
		}
		// buildTabs tags the management tab with the menu count + 2, which equals the child count
		// when every menu tab was added. Example: three menu tabs get tags 0, 1 and 2, the
		// interest tab gets "4" and the management tab gets "5", for 5 children. Selecting
		// management therefore hides the badge, and any other tab shows it when updates exist.
		if (current != childCount && uCount > 0) {
			tabs.tipView.setText("" + uCount);
			tabs.tipView.setVisibility(View.VISIBLE);
		} else {
			tabs.tipView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns true only when the current time is after the date TimeUtils.addDays gives for the
	 * stored "spf_lastTime" and 2. In that case it first stores the current time, so the next
	 * check starts from it. With nothing stored, the default year-2000 string is used, and any
	 * exception makes it return false.
	 */
	final boolean checkDailyRefresh() {
		boolean aftTime = false;
		try {
			Date currTime = new Date();
			SdkManager.getInstance().getClass();
			String bfTimeStr = prefs.getString("spf_lastTime", "2000-01-01 00:00:00");
			Date bfTime = TimeUtils.addDays(bfTimeStr, 2L);
			if (!currTime.after(bfTime)) {
				return false;
			}
			SharedPreferences.Editor editPre = prefs.edit();
			SdkManager.getInstance().getClass();
			String nowTimeStr = TimeUtils.currentDateTime();
			editPre.putString("spf_lastTime", nowTimeStr).commit();
			aftTime = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aftTime;
	}
	
	/**
	 * Only items with menu type "0" become content tabs, in list order, with tags counting up from
	 * 0 and skipping items whose indicator or spec is null. The interest tab follows with tag
	 * count + 1 and the management tab with count + 2, and tab 0 is selected last. Any exception
	 * is caught and printed, leaving whatever tabs were already added.
	 */
	final void buildTabs() {
		try {
			tabHost.clearAllTabs();
			
			List realList = new ArrayList();
			for (int i = 0, size = menuList.size(); i < size; i++) {
				MenuItem2 item = (MenuItem2) menuList.get(i);
				if ((item != null) && (item.getMenuType().equals("0"))) {
					realList.add(item);
				}
			}
			
			// Clearing and nulling here means buildTabs cannot run twice on one load; a second
			// call fails at menuList.size() and lands in the catch.
			menuList.clear();
			menuList = null;
			
			int realSize = realList.size();
			if (realSize > 0) {
				int index = 0;
				int tabIndex = 0;
				for (int count = realSize; index < count;) {
					MenuItem2 menuItem = (MenuItem2) realList.get(index);
					TabHost.TabSpec spec = tabHost.newTabSpec("" + tabIndex);
					SdkManager.getInstance().getClass();
					LinearLayout tabIndicator = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_tab_widget_1menu");
					
					SdkManager.getInstance().getClass();
					Button tabWidget = (Button) PushUtils.findViewByName(activity, "jzad_30_tab_widget_img", tabIndicator);
					
					Resources res = activity.getResources();
					SdkManager.getInstance().getClass();
					// Both states use the same transparent bitmap; the icon URLs are handed to
					// iconLoader.setStateBackground afterwards.
					Bitmap srcb = BitmapFactory.decodeResource(res, PushUtils.getDrawableResId(activity, "jzad_30_transparent"));
					BitmapDrawable noDrawable = new BitmapDrawable(srcb);
					BitmapDrawable selectedDrawable = noDrawable;
					Drawable stateListDrawable = PushUtils.createSelectorDrawable(noDrawable, selectedDrawable);
					tabWidget.setBackgroundDrawable(stateListDrawable);
					
					tabWidget.setTag(menuItem.getIconUrl() + menuItem.getPressedIconUrl());
					iconLoader.setStateBackground(tabWidget, menuItem.getIconUrl(), menuItem.getPressedIconUrl());
					
					SdkManager.getInstance().getClass();
					TextView textView = (TextView) PushUtils.findViewByName(activity, "jzad_30_tab_widget_text", tabIndicator);
					textView.setText(menuItem.getMenuName());
					
					if ((tabHost != null) && (tabIndicator != null) && (spec != null)) {
						spec.setIndicator(tabIndicator);
						
						// Each menu tab hosts JZADTabAppFragActivity with the menu id, name, order
						// number and the uxBanner flag given to initTabHost.
						Intent intent = new Intent(activity, JZADTabAppFragActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("menuid", menuItem.getMenuId());
						bundle.putString("menuname", menuItem.getMenuName());
						bundle.putInt("menuorderno", menuItem.getOrderNo());
						bundle.putBoolean("isUxbanner", uxBanner);
						intent.putExtras(bundle);	
						spec.setContent(intent);
						tabHost.addTab(spec);
						tabIndex++;
					}
					index++;
				}
			}
			
			int menuTabCount = realList.size();
			realList.clear();
			
			//额外添加兴趣组TAB菜单,tag为菜单数+1
			int interestMenuIndex = menuTabCount + 1;
			TabHost.TabSpec interestMenuSpec = tabHost.newTabSpec("" + interestMenuIndex);
			SdkManager.getInstance().getClass();
			LinearLayout interestMenuIndicator = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_tab_widget_1menu");
			
			SdkManager.getInstance().getClass();
			Button interestMenuWidget = (Button) PushUtils.findViewByName(activity, "jzad_30_tab_widget_img", interestMenuIndicator);
			SdkManager.getInstance().getClass();
			int normal = PushUtils.getDrawableResId(activity, "jzad_30_interest_menu_nor");
			SdkManager.getInstance().getClass();
			int press = PushUtils.getDrawableResId(activity, "jzad_30_interest_menu_press");
			Drawable stateListDrawable = PushUtils.createFocusStateDrawable(activity, normal, press);
			interestMenuWidget.setBackgroundDrawable(stateListDrawable);
			
			SdkManager.getInstance().getClass();
			TextView interestMenuTextView = (TextView) PushUtils.findViewByName(activity, "jzad_30_tab_widget_text", interestMenuIndicator);
			SdkManager.getInstance().getClass();
			interestMenuTextView.setText("兴趣组");
			interestMenuSpec.setIndicator(interestMenuIndicator);
			
			Intent interestMenuIntent = new Intent(activity, JZADInterestActivity.class);
			interestMenuSpec.setContent(interestMenuIntent);
			tabHost.addTab(interestMenuSpec);
			
			//下面是管理菜单,放到最后一个,tag为菜单数+2
			int manageMenuIndex = interestMenuIndex + 1;
			TabHost.TabSpec manageMenuSpec = tabHost.newTabSpec("" + manageMenuIndex);
			SdkManager.getInstance().getClass();
			LinearLayout manageMenuIndicator = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_tab_widget_1menu_manage");
			
			SdkManager.getInstance().getClass();
			Button manageWidget = (Button) PushUtils.findViewByName(activity, "jzad_30_tab_widget_img", manageMenuIndicator);
			SdkManager.getInstance().getClass();
			int normal2 = PushUtils.getDrawableResId(activity, "jzad_30_manage");
			SdkManager.getInstance().getClass();
			int press2 = PushUtils.getDrawableResId(activity, "jzad_30_manage_down");
			Drawable stateListDrawable2 = PushUtils.createFocusStateDrawable(activity, normal2, press2);
			manageWidget.setBackgroundDrawable(stateListDrawable2);
			
			// The badge starts from the unfiltered count of cached updates; refreshUpdateTip
			// recounts later with its status and menu filter.
			List updates = cacheDb.loadUpdates();		
			int uCount = 0;
			if ((updates != null) && (!updates.isEmpty())) {		
				uCount = updates.size();
			}
			
			SdkManager.getInstance().getClass();
			tipView = (TextView) PushUtils.findViewByName(activity, "jzad_30_tab_update_tip", manageMenuIndicator);
			if (uCount > 0) {
				tipView.setText(uCount + "");
				Animation anim = createScaleAnimation(1, 0);
				anim.setAnimationListener(new FadeInAnimationListener(this, tipView, uCount));
				tipView.startAnimation(anim);
				
				tipView.setVisibility(View.VISIBLE);
			} else {
				tipView.setVisibility(View.GONE);
			}
			
			SdkManager.getInstance().getClass();
			TextView manageMenuTextView = (TextView) PushUtils.findViewByName(activity, "jzad_30_tab_widget_text", manageMenuIndicator);
			SdkManager.getInstance().getClass();
			manageMenuTextView.setText("管理");
			manageMenuSpec.setIndicator(manageMenuIndicator);
			Intent manageMenuIntent = new Intent(activity, JZAD30ViewActivity.class);
			Bundle bundle = new Bundle();
			SdkManager.getInstance().getClass();
			bundle.putString("fromView", "24");
			manageMenuIntent.putExtras(bundle);
			manageMenuSpec.setContent(manageMenuIntent);
			tabHost.addTab(manageMenuSpec);
			
			// The listener is attached after setCurrentTab(0), so this initial selection is not
			// passed to TabChangeListener.
			tabHost.setCurrentTab(0);
			tabHost.setOnTabChangedListener(new TabChangeListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** The daily upkeep: drops expired cache rows and files. */
	final void updateSlots() {
		cleanExpiredCache(this);
	}
	
	static void postDelayedLoad(SplashTabs tabs) {
		tabs.handler.postDelayed(new LoadTask(tabs), 50L);
	}
	
	/**
	 * 删除两天前的缓存记录,缓存文件过大或存储空间不足时删除部分缓存文件
	 */
	static void cleanExpiredCache(SplashTabs tabs) {
		try {
			// The cut-off is two days before now, formatted as yyyy-MM-dd HH:mm:ss; rows whose
			// createtime is below it are deleted from each of the five cache tables.
			String expireTime = TimeUtils.format2(TimeUtils.addDays(TimeUtils.currentDateTime(), -2L), "yyyy-MM-dd HH:mm:ss");
			MenuLoader cacheDb = tabs.cacheDb;
			SQLiteDatabase database = null;
			try {
				database = cacheDb.dbHelper.getWritableDatabase();
				database.execSQL("delete from jzad_30_cache_menu where createtime < ?",
						new Object[]{expireTime});
				database.execSQL("delete from jzad_30_cache_item where createtime < ?",
						new Object[]{expireTime});
				database.execSQL("delete from jzad_30_cache_detail where createtime < ?",
						new Object[]{expireTime});
				database.execSQL("delete from jzad_30_cache_comment where createtime < ?",
						new Object[]{expireTime});
				database.execSQL("delete from jzad_30_cache_dfkeys where createtime < ?",
						new Object[]{expireTime});
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The database is closed even when a delete fails, but the deletes after the first
				// failure are skipped because they share one try.
				if (database != null) {
					database.close();
				}
			}
			
			PushUtils resUtils = tabs.resUtils;
			Activity activity = tabs.activity;
			String cacheDir = PushUtils.getCacheDir(tabs.activity);
			// Files whose names contain this hash of "111" are protected: they are left out of the
			// size total and never deleted.
			String keepKey = HashUtils.hash("111");
			File[] files = new File(cacheDir).listFiles();
			if (files != null) {
				int totalSize = 0;
				for (int i = 0; i < files.length; i++) {
					if (!files[i].getName().contains(keepKey)) {
						totalSize = (int) (totalSize + files[i].length());
					}
				}
				// Cleanup starts when the unprotected files exceed 30,000,000 bytes, or when
				// getAvailableStorageMb reports less than 2.
				if (totalSize > 30000000 || 2 > PushUtils.getAvailableStorageMb(activity)) {
					// Example: 10 files give (int)(4 + 1) = 5, so the first five in sorted order
					// are candidates (never more than there are). Protected files among them
					// still take up a slot.
					int deleteCount = (int) (0.4 * files.length + 1.0);
					// The sort order comes from FileTimeComparator, so which files count as the
					// first deleteCount depends on it.
					Arrays.sort(files, new FileTimeComparator(resUtils));
					for (int i = 0; i < deleteCount && i < files.length; i++) {
						if (!files[i].getName().contains(keepKey)) {
							files[i].delete();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 从缓存读取菜单数据,并通知Handler
	 */
	static void loadCachedMenus(SplashTabs tabs) {
		Message message = new Message();
		new MenuResponse();
		MenuLoader cacheDb = tabs.cacheDb;
		SdkManager.getInstance().getClass();
		// The cached page for "0" is read, and its code starts as "100"; each empty list checked
		// below overwrites the code, so the last failing check wins.
		MenuResponse result = cacheDb.loadInterestPage("0");
		SdkManager.getInstance().getClass();
		result.setCode("100");
		result.setMessage("\u6210\u529f");
		if (result != null) {
			if (result.getBannerList() == null || result.getBannerList().size() == 0) {
				SdkManager.getInstance().getClass();
				result.setCode("300");
				result.setMessage("\u65e0\u6a2a\u5e45banner\u63a8\u8350\u4f4d\u6570\u636e\u8bb0\u5f55");
			}
			if (result.getRecommendList() == null || result.getRecommendList().size() == 0) {
				SdkManager.getInstance().getClass();
				result.setCode("200");
				result.setMessage("\u65e0app\u63a8\u8350\u4f4d\u6570\u636e\u8bb0\u5f55");
			}
			if (result.getItemList() == null || result.getItemList().size() == 0) {
				SdkManager.getInstance().getClass();
				result.setCode("101003");
				result.setMessage("\u65e0\u5217\u8868\u6570\u636e\u8bb0\u5f55");
			}
			if (result.getMenuList() == null || result.getMenuList().size() == 0) {
				SdkManager.getInstance().getClass();
				result.setCode("101002");
				result.setMessage("\u65e0\u83dc\u5355\u6570\u636e\u8bb0\u5f55");
			}
		}
		// Example: empty banner and item lists end at "101003" and give -22, while an empty banner
		// list alone ends at "300" and still gives 22. Only a missing item or menu list makes this
		// a failure.
		String code = result.getCode();
		SdkManager.getInstance().getClass();
		if (code.equals("100") || code.equals("200") || code.equals("300")) {
			message.what = 22;
		} else {
			message.what = -22;
		}
		// menuList is set even on failure, so buildTabs sees whatever the cache held.
		tabs.menuList = result.getMenuList();
		tabs.handler.sendMessage(message);
	}
	
	/**
	 * 从服务器获取菜单数据,缓存后通知Handler,并上报展示统计
	 */
	static void loadMenusFromServer(SplashTabs tabs) {
		Message message = new Message();
		RequestParams client = AdSourceFactory.create(tabs.activity);
		try {
			// The response code decides the message: 100, 200 and 300 succeed, 101001 and 201001
			// also copy the code into arg1, and any other code, a null result or an exception
			// sends the failure code for the current network type.
			MenuResponse result = client.fetchMenus(tabs.activity, "" + tabs.pageNo);
			if (result != null) {
				String code = result.getCode();
				SdkManager.getInstance().getClass();
				if (code.equals("100") || code.equals("200") || code.equals("300")) {
					if (tabs.isWifi) {
						message.what = 11;
					} else {
						message.what = 33;
					}
					MenuLoader cacheDb = tabs.cacheDb;
					List menus = result.getMenuList();
					SdkManager.getInstance().getClass();
					// Menus replace the cached set under "0" before any item handling, so they
					// stay cached even if a later step throws.
					cacheDb.replaceMenus(menus, "0");
					if (StringUtils.isUsable(result.getDataSize())) {
						SharedPreferences.Editor editor = tabs.prefs.edit();
						if (StringUtils.isUsable(result.getDataSize())) {
							SdkManager.getInstance().getClass();
							editor.putInt("firstview_datasize", Integer.parseInt(result.getDataSize())).commit();
						}
						// pageSize is stored only when dataSize is usable. A non-numeric value
						// makes parseInt throw into the outer catch, which then sends a failure
						// message even though the menus were already cached.
						if (StringUtils.isUsable(result.getPageSize())) {
							SdkManager.getInstance().getClass();
							editor.putInt("firstview_pagesize", Integer.parseInt(result.getPageSize())).commit();
						}
					}
					if (result.getMenuList() != null && result.getMenuList().size() > 0) {
						String firstMenuId = "";
						for (MenuItem2 item : (List<MenuItem2>) result.getMenuList()) {
							// The first menu with order number 0 whose type is not "0" supplies
							// the id; if none matches, firstMenuId stays "" and items are filtered
							// and cached under the empty id.
							if (item.getOrderNo() == 0 && !item.getMenuType().equals("0")) {
								firstMenuId = item.getMenuId();
								break;
							}
						}
						List items = PushUtils.filterByMenu(tabs.activity, result.getItemList(), firstMenuId);
						List updateList = new ArrayList();
						for (MenuItem2 item : (List<MenuItem2>) items) {
							SdkManager.getInstance().getClass();
							if ("3".equals(String.valueOf(item.getStatus()))) {
								updateList.add(item);
							}
						}
						MenuLoader itemCache = tabs.cacheDb;
						SdkManager.getInstance().getClass();
						// Only status "3" items are cached as "list" entries, while the full
						// filtered list replaces the result's item list before saveMenuItems.
						itemCache.replaceItems(updateList, firstMenuId, "list");
						result.setItemList(items);
						tabs.cacheDb.saveMenuItems(result, firstMenuId);
					}
					// get(0) throws when the menu list is empty or null, and the outer catch turns
					// that into a failure message.
					String menuId = ((MenuItem2) result.getMenuList().get(0)).getMenuId();
					List records = new ArrayList();
					// 有横幅数据时统计横幅,否则统计app推荐位
					List adList = null;
					if (result.getBannerList() != null && result.getBannerList().size() > 0) {
						adList = result.getBannerList();
					} else if (result.getRecommendList() != null && result.getRecommendList().size() > 0) {
						adList = result.getRecommendList();
					}
					if (adList != null) {
						for (MenuItem2 item : (List<MenuItem2>) adList) {
							ReportData record = new ReportData();
							record.setRequestId(result.getRequestId());
							record.setMenuId(menuId);
							record.setAppIds(item.getAppId());
							SdkManager.getInstance().getClass();
							// Ad type "5" reports action "15", "6" reports "17", and any other
							// type reports "6"; every record counts 1.
							if (item != null && "5".equals(item.getAdType())) {
								record.setActionType("15");
							} else if (item != null && "6".equals(item.getAdType())) {
								record.setActionType("17");
							} else {
								record.setActionType("6");
							}
							SdkManager.getInstance().getClass();
							record.setCount("1");
							records.add(record);
						}
					}
					if (result.getItemList() != null && result.getItemList().size() > 0) {
						// App ids are joined with ";" in list order, so items a, b and c give
						// "a;b;c", and they are sent as one action "5" record.
						StringBuffer buffer = new StringBuffer(100);
						Iterator iterator = result.getItemList().iterator();
						int i = 0;
						while (iterator.hasNext()) {
							MenuItem2 item = (MenuItem2) iterator.next();
							if (i == 0) {
								buffer.append(item.getAppId());
							} else {
								buffer.append(";" + item.getAppId());
							}
							i++;
						}
						ReportData record = new ReportData();
						SdkManager.getInstance().getClass();
						record.setActionType("5");
						SdkManager.getInstance().getClass();
						record.setCount("1");
						record.setRequestId(result.getRequestId());
						record.setAppIds(String.valueOf(buffer));
						record.setMenuId(menuId);
						records.add(record);
						// The report thread starts only inside this branch, so banner or recommend
						// records are sent only when the item list is non-empty.
						new SplashReportThread(tabs, records).start();
					}
				} else if (code.equals("101001") || code.equals("201001")) {
					if (tabs.isWifi) {
						message.what = -11;
					} else {
						message.what = -33;
					}
					if (StringUtils.isUsable(result.getCode())) {
						message.arg1 = Integer.parseInt(result.getCode());
					}
				} else if (tabs.isWifi) {
					message.what = -11;
				} else {
					message.what = -33;
				}
			} else if (tabs.isWifi) {
				message.what = -11;
			} else {
				message.what = -33;
			}
			// menuList is updated from any non-null result, including error responses; after an
			// exception it keeps its earlier value.
			if (result != null) {
				tabs.menuList = result.getMenuList();
			}
			tabs.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			message.what = tabs.isWifi ? -11 : -33;
			tabs.handler.sendMessage(message);
		}
	}
	
	/**
	 * 只设置一次定时广播
	 */
	static void scheduleAlarm(SplashTabs tabs) {
		SharedPreferences prefs = tabs.prefs;
		SdkManager.getInstance().getClass();
		// The "isAlarmSend" flag makes this run once per preference store; after the flag is
		// written, later calls do nothing.
		if (!StringUtils.isUsable(prefs.getString("isAlarmSend", ""))) {
			Intent intent = new Intent("com.jalmetix.jzadSDK.action.ELITOR_CLOCK");
			Bundle bundle = new Bundle();
			bundle.putString("packname", tabs.activity.getPackageName());
			intent.putExtras(bundle);
			// The same action and request code 0 match any earlier PendingIntent built here, so
			// cancel clears a previous alarm before the new one is set.
			PendingIntent broadcast = PendingIntent.getBroadcast(tabs.activity, 0, intent, 0);
			AlarmManager alarmManager = (AlarmManager) tabs.activity.getSystemService("alarm");
			alarmManager.cancel(broadcast);
			long triggerAt = System.currentTimeMillis() + 1000L;
			SdkManager.getInstance().getClass();
			// Type 0 is AlarmManager.RTC_WAKEUP; the broadcast first fires one second from now and
			// then repeats every 900000 ms, which is 15 minutes.
			alarmManager.setRepeating(0, triggerAt, 900000L, broadcast);
			SharedPreferences.Editor editor = tabs.prefs.edit();
			SdkManager.getInstance().getClass();
			editor.putString("isAlarmSend", "1");
			editor.commit();
		}
	}
	
	/**
	 * Must run before setup, which looks up every view inside the TabHost inflated here; the flag
	 * also selects the loading layer in setup and is passed to every menu tab.
	 */
	public final View initTabHost(boolean isUxbanner) {
		this.uxBanner = isUxbanner;
		
		SdkManager.getInstance().getClass();
		this.tabHost = (TabHost) PushUtils.inflateLayout(activity, "jzad_30_tabhost_1menu");
		return this.tabHost;
	}
	
	public final void release() {
		this.handler.removeMessages(SHOW_LOADING);
		this.handler.removeMessages(HIDE_LOADING);
		this.handler.removeMessages(SHOW_NET_TIPS);
		this.handler.removeMessages(HIDE_NET_TIPS);
		
		if (this.iconLoader != null) {
			this.iconLoader.release();
		}
		
		if (tabHost != null){
			tabHost.clearAllTabs();
		}
		
		if (menuList != null){
			menuList.clear();
		}
		
		if (cacheDb != null){
			cacheDb.close();
		}
	}
	
	/**
	 * 初始化,设置Tab选项卡
	 */
	public final void setup(boolean isTabs) {
		// The mode is stored in the static DownloadRegistry.tabMode, so it applies process-wide
		// rather than per instance.
		if (isTabs) {
			DownloadRegistry.tabMode = 1;
		} else {
			DownloadRegistry.tabMode = 0;
		}
		
		PushUtils pushUtils = new PushUtils();
		String NetType = pushUtils.getNetworkType(activity);
		// Only "_WIFI_NETWORK" counts as Wi-Fi; every other type uses the non-Wi-Fi codes in
		// loadMenusFromServer.
		isWifi = (NetType.equals("_WIFI_NETWORK"));
		
		SdkManager.getInstance().getClass();
		tipLayout = (RelativeLayout) PushUtils.findViewByName(activity, "jzad_30_2_TabTipLayout", tabHost);
		
		SdkManager.getInstance().getClass();
		splashImage = (ImageView) PushUtils.findViewByName(activity, "jzad_30_splash_image", tabHost);
		
		SdkManager.getInstance().getClass();
		prefs = activity.getSharedPreferences("jzad_30_userLogin", 0);
		
		SdkManager.getInstance().getClass();
		String splashUrl = prefs.getString("splash_url2", "");
		
		SdkManager.getInstance().getClass();
		// Example: a stored "3500" gives a 3.5 s splash, while a missing value or "abc" falls back
		// to 2000 ms.
		String splashTimeStr = prefs.getString("splash_time", "2000");
		try {
			splashTime = Long.parseLong(splashTimeStr);
		} catch (Exception e) {
			splashTime = 2000;
		}
		
		// A usable stored URL is loaded through Universal Image Loader's singleton; otherwise the
		// bundled default splash drawable is shown.
		if (StringUtils.isUsable(splashUrl)) {
			ImageLoader.getInstance().displayImage(splashUrl, splashImage);
		} else {
			SdkManager.getInstance().getClass();
			splashImage.setImageResource(PushUtils.getDrawableResId(activity, "jzad_30_def_splash"));
		}
   
		SdkManager.getInstance().getClass();
		this.loadingView = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_loading_view", tabHost);
		// With uxBanner, the animated loading view replaces the tip layer; otherwise the tip layer
		// is shown now, and finishSplash decides when it is hidden.
		if (uxBanner) {
			tipLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			SdkManager.getInstance().getClass();
			ImageView loadingImg = (ImageView) PushUtils.findViewByName(activity, "jzad_30_loading_img", tabHost);
			SdkManager.getInstance().getClass();
			int animId = PushUtils.getAnimResId(activity, "jzad_30_loading_animation");
			Animation animation = AnimationUtils.loadAnimation(activity, animId);
			loadingImg.startAnimation(animation);
		} else {
			loadingView.setVisibility(View.GONE);
			tipLayout.setVisibility(View.VISIBLE);
		}
		
		SdkManager.getInstance().getClass();
		this.noNetView = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_no_net_view", tabHost);
		SdkManager.getInstance().getClass();
		this.noDataView = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_no_data_view", tabHost);
		
		noNetView.setVisibility(View.GONE);
		noNetView.setOnClickListener(new RetryOnClickListener(this));  
		noDataView.setVisibility(View.GONE);
		noDataView.setOnClickListener(new NoDataClickListener2(this));

		tabHost.clearAllTabs();
		
		/**
		 * 直接设置默认显示的Tab
		 */
		TabHost.TabSpec spec = tabHost.newTabSpec("0000");
		SdkManager.getInstance().getClass();
		LinearLayout tabIndicator = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_tab_widget_2menu");
		spec.setIndicator(tabIndicator);
		
		MenuItem2 menuItem = new MenuItem2();
		menuItem.setLabel("");
		SdkManager.getInstance().getClass();
		LinearLayout content = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_tab_content");
		String initState = "start";
		if (initState.equals("fail")) {
			String netType = PushUtils.getNetworkType(activity);
			SdkManager.getInstance().getClass();
			netType.equals("_NO_NETWORK");
		}
		
		TabContentFactory tabContentFactory = new TabContentFactory(this, content);
		spec.setContent(tabContentFactory);
		tabHost.addTab(spec);
		tabHost.setCurrentTab(0);
		
		// Loading starts 50 ms later through AdLoadOwner on this handler, after the placeholder
		// tab is in place.
		this.handler.postDelayed(new AdLoadOwner(this), 50);
	}
}
