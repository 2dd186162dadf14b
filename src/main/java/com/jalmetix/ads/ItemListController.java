/*
 * Shows one ad slot as a tab: a banner or paged app-grid header above a list that grows one page
 * at a time. Fetching runs through the static helpers, which take the controller as an argument.
 * loadFirstData and loadMoreData fetch a page, sort its items, store them through reporter, queue
 * reports and post a result code to mainHandler. showFirstData and onLoadMoreFinished then build
 * or extend the views from that data. pageIndex, maxCount, loadedCount and loadState are shared by
 * all of these. loadState is 0 from startLoadMore until onLoadMoreFinished sets it back to 1, and
 * onDestroy undoes the receiver, timers, adapters and cached data set up along the way.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalmetix.common.component.JZADGallery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This controller manages the tab views.
 */
public class ItemListController extends Fragment {

    private PushUtils utils = new PushUtils();
    /**
     * page state
     */
    int loadState = 1, maxCount = 1000, pageIndex = 1, loadedCount = 0, pendingCount = 0, extraCount = 0, bannerInterval, position = 0;
    /** 1 while the list shows cached data (44), 0 while it waits for the server. */
    int selectedIndex = 0;
    /**
     * Host activity from the long constructor. It stays null when the no-argument constructor is
     * used; onCreate then builds no view and setUserVisibleHint finishes the host activity.
     */
    Activity activity;
    private View rootView = null;
    /**
     * Unboxed in onCreate whenever sourceType is 0, so it must be non-null for that tab type.
     */
    private Boolean fromCache;

    /**
     * Loads, saves and replaces the cached items for slotId; closed in onDestroy.
     */
    MenuLoader reporter;
    /**
     * Paused by startLoadMore before each next-page load begins.
     */
    ImageLoader2 collector;

    /**
     * BANNER ITEM DATA
     */
    private BannerPagerAdapter pagerAdapter;
    /**
     * Set only on the single-row banner path of setupRecommend and cleared in onDestroy.
     */
    private BannerAdapter galleryAdapter;
    /**
     * Both are set by setupRecommend only when the header has more than one page. Message 444
     * re-arms the timer with bannerInterval, and onDestroy kills it by the key stored in
     * scrollHolder's image URL.
     */
    TimerManager scrollTimer = null;
    GalleryHolder scrollHolder = null;

    /**
     * LISTVIEW VIEWS
     */
    ListView listView;
    /**
     * fillGridViews overwrites this for every grid page, so it refers to the last page's adapter,
     * and that is the one onDestroy clears.
     */
    private AdListHost gridAdapter;
    /**
     * Stays null until showFirstData builds a list from non-empty data; setUserVisibleHint uses
     * the null value to decide whether cached data still has to be loaded.
     */
    RecommendListAdapter listAdapter;
    /**
     * Responses for the first page and the latest next page. Each is released before it is
     * replaced and again in onDestroy.
     */
    MenuResponse firstData, moreData;
    /**
     * slotId is also the request key, the SharedPreferences suffix and the title that ties running
     * banner timers to this tab.
     */
    String slotId, listStyle;
    /**
     * Value 0 enables the saved maxCount, skips the loading view for cached data and skips the
     * delayed reload in setUserVisibleHint.
     */
    int sourceType;
    LinearLayout listLayout, loadingView, loadMoreLayout, noNetView, noDataView;
    Button loadMoreButton;
    ProgressBar loadProgress;
    /**
     * Receives result codes 33/-33, 44/-44, 55/-55, 444 and 4444 from this class. onDestroy
     * removes each of these before releasing data.
     */
    Handler mainHandler = new ItemHandler(this);
    /**
     * onDestroy removes codes -4 to -1 and 1 to 4 from this handler.
     */
    Handler refreshHandler = new DownloadHandler(this);
    /**
     * Registered in the constructor and unregistered only in onDestroy.
     */
    private DownloadProgressReceiver downloadReceiver;
    private LinearLayout contentLayout;

    /**
     * With this constructor activity, slotId and the loaders stay null, so onCreate returns no
     * view and setUserVisibleHint finishes the host activity.
     */
    public ItemListController() {

    }

    /**
     * Besides storing the tab settings, this creates the item loaders and registers
     * downloadReceiver for the download action. That receiver is removed only in onDestroy, so
     * every instance built here needs to reach onDestroy.
     */
    public ItemListController(Activity activity, String slotId, int sourceType, String style, Boolean fromCache,
                              int position) {
        this.position = position;
        this.activity = activity;
        this.slotId = slotId;
        this.fromCache = fromCache;
        this.sourceType = sourceType;
        this.listStyle = style;

        this.reporter = new MenuLoader(activity);
        collector = new ImageLoader2(activity);

        downloadReceiver = new DownloadProgressReceiver(this);
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
        activity.registerReceiver(downloadReceiver, downloadFilter);

    }

    /**
     * Applies a next-page result to the footer and list. Only "succ" and "fail" change the UI; any
     * other string only refreshes the adapter, schedules InitRunnable and clears the loading flag.
     */
    static void onLoadMoreFinished(ItemListController controller, String result) {
        if (result.equals("succ")) {
            controller.loadMoreButton.setText("点击此处查看更多");
            controller.loadProgress.setVisibility(View.GONE);
            if (controller.moreData != null) {
                if (controller.moreData.getCode().equals("100")
                        || controller.moreData.getCode().equals("200")
                        || controller.moreData.getCode().equals("300")) {
                    // The total count is read only on pages 1 and 2. Example: total "25" with
                    // pages of 10, 10 and 5 items gives loadedCount 10, 20, then 25, and the
                    // footer is removed at 25 >= 25.
                    if ((controller.pageIndex == 1 || controller.pageIndex == 2)
                            && StringUtils.isUsable(controller.moreData.getTotalCount()))
                        controller.maxCount = Integer.parseInt(controller.moreData.getTotalCount());
                    // loadedCount counts every fetched list entry, while the adapter receives only
                    // getItems(), the filtered normal items.
                    controller.loadedCount += controller.moreData.getList().size();
                    if (controller.loadedCount >= controller.maxCount)
                        controller.listView.removeFooterView(controller.loadMoreLayout);
                    if (controller.moreData.getList() != null && controller.moreData.getList().size() > 0) {
                        // pageIndex is 1 only after resetPageIndex set it to 0 and loadMoreData
                        // incremented it. That case is a restart, so the old rows are cleared
                        // before the new page is added.
                        if (controller.pageIndex == 1) {
                            if (StringUtils.isUsable(controller.moreData.getTotalCount()))
                                controller.maxCount = Integer.parseInt(controller.moreData.getTotalCount());
                            controller.listAdapter.reset();
                            controller.listAdapter.notifyDataSetChanged();
                        }
                        controller.listAdapter.addAll(controller.moreData.getItems());
                    }
                } else {
                    // Any other response code drops the footer, so the button offers no further
                    // pages.
                    controller.listView.removeFooterView(controller.loadMoreLayout);
                }
            }
        } else if (result.equals("fail")) {
            // With no network the button text asks the user to open the network settings, and its
            // click listener is replaced by SettingsClickListener.
            if (PushUtils.getNetworkType(controller.activity).equals("_NO_NETWORK")) {
                controller.loadMoreButton.setText("网络未连接,点击此处设置网络连接");
                controller.loadProgress.setVisibility(View.GONE);
                controller.loadMoreButton.setOnClickListener(new SettingsClickListener(controller));
            } else {
                // Codes 101001 and 201001 get the server-busy text; every other failure gets the
                // generic try-again text.
                if (controller.moreData != null && (controller.moreData.getCode().equals("101001")
                        || controller.moreData.getCode().equals("201001")))
                    controller.loadMoreButton.setText("服务器网络繁忙,请稍后再试");
                else
                    controller.loadMoreButton.setText("当前加载不给力,请稍后再试");
                controller.loadProgress.setVisibility(View.GONE);
            }
        }
        // These run for every result. The list is refreshed, InitRunnable runs 500 ms later, and
        // loadState returns to 1 so startLoadMore may begin another load.
        controller.listAdapter.notifyDataSetChanged();
        controller.mainHandler.postDelayed(new InitRunnable(controller), 500L);
        controller.loadState = 1;
    }

    @SuppressWarnings("unchecked")
    static void showFirstData(ItemListController controller, String source, int what) {
        if (what != 4444 && what != 444) {
            controller.loadingView.setVisibility(View.GONE);
            // A server response sets maxCount from its total count, or to 0 when the count is
            // unusable. With maxCount 0 the load-more footer is never added.
            if (source.equals("service")) {
                if (StringUtils.isUsable(controller.firstData.getTotalCount()))
                    controller.maxCount = Integer.parseInt(controller.firstData.getTotalCount());
                else
                    controller.maxCount = 0;
            } else if (source.equals("db")) {
                // Cached data on tab type 0 reads a per-slot saved count with 1000 as the default;
                // other tabs assume 1000. pageIndex is set to 1 so the next loadMoreData requests
                // page 2.
                if (controller.sourceType == 0) {
                    SharedPreferences preferences = controller.activity.getSharedPreferences("jzad_30_userLogin", 0);
                    controller.maxCount = preferences.getInt("firstview_datasize" + controller.slotId, 1000);
                } else {
                    controller.maxCount = 1000;
                }
                controller.pageIndex = 1;
            }
            // stop the auto scrollers still running for this slot
            if (DownloadRegistry.activeHolders != null && !DownloadRegistry.activeHolders.isEmpty()) {
                List stopped = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) DownloadRegistry.activeHolders.entrySet()) {
                    GalleryHolder holder = (GalleryHolder) entry.getValue();
                    if (holder != null && holder.getAutoScroller() != null) {
                        String title = holder.getTitle();
                        if (StringUtils.isUsable(title) && title.equals(controller.slotId)) {
                            holder.getAutoScroller().killTimer(holder.getImageUrl());
                            stopped.add(holder.getImageUrl());
                        }
                    }
                }
                if (stopped.size() > 0) {
                    for (String key : (List<String>) stopped) {
                        DownloadRegistry.activeHolders.remove(key);
                    }
                }
            }
            // Both header layouts are inflated each time. Only one becomes the list header, chosen
            // by the column count below.
            List banners = controller.firstData.getBanners();
            LinearLayout bannerLayout = (LinearLayout) PushUtils.inflateLayout(controller.activity,
                    "jzad_30_tab_content_recom_banner_layout");
            LinearLayout gridLayout = (LinearLayout) PushUtils.inflateLayout(controller.activity,
                    "jzad_30_tab_content_recom_gird_v4");
            bannerLayout.setWillNotCacheDrawing(true);
            gridLayout.setWillNotCacheDrawing(true);
            RelativeLayout bannerAllLayout = (RelativeLayout) PushUtils.findViewByName(controller.activity,
                    "jzad_30_tab_content_recom_all_layout", bannerLayout);
            LinearLayout gridAllLayout = (LinearLayout) PushUtils.findViewByName(controller.activity,
                    "jzad_30_tab_content_recom_all_layout", gridLayout);
            bannerAllLayout.setWillNotCacheDrawing(true);
            gridAllLayout.setWillNotCacheDrawing(true);
            JZADGallery gallery = (JZADGallery) PushUtils.findViewByName(controller.activity,
                    "jzad_30_tab_content_recom_GuidePages", bannerLayout);
            gallery.setWillNotCacheDrawing(true);
            ViewPager viewPager = (ViewPager) PushUtils.findViewByName(controller.activity,
                    "jzad_30_tab_content_recom_ViewPage", gridLayout);
            viewPager.setWillNotCacheDrawing(true);
            ViewGroup bannerIndicators = (ViewGroup) PushUtils.findViewByName(controller.activity,
                    "jzad_30_tab_content_recom_ViewGroup", bannerLayout);
            ViewGroup gridIndicators = (ViewGroup) PushUtils.findViewByName(controller.activity,
                    "jzad_30_tab_content_recom_ViewGroup", gridLayout);
            // Old indicator dots are removed so a rebuild does not add a second set.
            bannerIndicators.removeAllViews();
            gridIndicators.removeAllViews();
            int columns;
            if (banners != null && banners.size() > 0) {
                bannerAllLayout.setVisibility(View.VISIBLE);
                gridAllLayout.setVisibility(View.VISIBLE);
                // The scroll interval and the column count come from the first banner only.
                // Example: "4" gives a four-column paged grid (recom_app), while an unusable or
                // "1" value gives the single-row gallery (recom_banner).
                String interval = ((MenuItem2) banners.get(0)).getRecomTime();
                String columnText = ((MenuItem2) banners.get(0)).getRecomImageNum();
                if (StringUtils.isUsable(columnText))
                    columns = Integer.parseInt(columnText);
                else
                    columns = 1;
                if (columns > 1)
                    controller.setupRecommend("recom_app", viewPager, gallery, gridIndicators, banners, columns,
                            controller.slotId, interval);
                else
                    controller.setupRecommend("recom_banner", viewPager, gallery, bannerIndicators, banners, columns,
                            controller.slotId, interval);
            } else {
                bannerAllLayout.setVisibility(View.GONE);
                gridAllLayout.setVisibility(View.GONE);
                columns = 1;
            }
            // The list is rebuilt only when the response has list entries. Otherwise the views
            // already in listLayout stay as they are.
            List items = controller.firstData.getList();
            if (items != null && items.size() > 0) {
                controller.loadedCount = items.size();
                controller.listLayout.removeAllViews();
                // The footer layout and its button are inflated anew, so later calls to
                // onLoadMoreFinished act on this footer.
                controller.loadMoreLayout = (LinearLayout) PushUtils.inflateLayout(controller.activity,
                        "jzad_30_loadmore_button_layout");
                controller.loadMoreLayout.setWillNotCacheDrawing(true);
                controller.loadProgress = (ProgressBar) PushUtils.findViewByName(controller.activity,
                        "jzad_30_loadmore_button_bar", controller.loadMoreLayout);
                controller.loadMoreButton = (Button) PushUtils.findViewByName(controller.activity,
                        "jzad_30_loadmore_button", controller.loadMoreLayout);
                controller.loadMoreButton.setText("点击此处查看更多");
                controller.loadMoreButton.setOnClickListener(new WaitingClickListener(controller));
                controller.listView = (ListView) PushUtils.inflateLayout(controller.activity,
                        "jzad_30_tab_content_list_listview");
                controller.listView.setWillNotCacheDrawing(true);
                controller.listLayout.addView(controller.listView);
                // Header and footer are added before setAdapter, which older Android ListView
                // versions require.
                if (columns > 1) {
                    controller.listView.removeHeaderView(gridLayout);
                    controller.listView.addHeaderView(gridLayout);
                } else {
                    controller.listView.removeHeaderView(bannerLayout);
                    controller.listView.addHeaderView(bannerLayout);
                }
                System.out.println("----------" + controller.loadedCount + "|=" + controller.maxCount);
                // Example: 10 items against maxCount 25 keeps the footer; 10 against 10 leaves it
                // off.
                controller.listView.removeFooterView(controller.loadMoreLayout);
                if (controller.loadedCount < controller.maxCount)
                    controller.listView.addFooterView(controller.loadMoreLayout);
                // The adapter is given only the filtered normal items, not the full list.
                controller.listAdapter = new RecommendListAdapter(controller.activity,
                        controller.firstData.getItems(), controller.listStyle);
                controller.listView.setAdapter(controller.listAdapter);
                // Row clicks are handled only for the "list_single" style; every style gets the
                // scroll listener.
                if ("list_single".equals(controller.listStyle))
                    controller.listView.setOnItemClickListener(new InterestItemClickListener(controller));
                InterestScrollListener scrollListener = new InterestScrollListener(controller);
                controller.listView.setOnScrollListener(scrollListener);
            }
        } else {
            if (what == 444 && controller.scrollTimer != null) {
                String imgURL = controller.scrollTimer.setTimer(controller.scrollHolder, controller.bannerInterval);
                controller.scrollHolder.setImageUrl(imgURL);
            }
            controller.listAdapter.reset();
            controller.listAdapter.addAll(controller.firstData.getItems());
            controller.listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the header pager and its dots. The caller must pass a non-empty list, and increment
     * must be above 0 in grid mode. The single-row mode puts one banner per gallery position. Grid
     * mode splits the apps into GridView pages in a ViewPager. With more than one page it also
     * starts an auto-scroll timer keyed by slotKey.
     */
    @SuppressWarnings({"unused", "unchecked"})
    final void setupRecommend(String ad_slot_type, ViewPager viewPager, JZADGallery gallery,
                              ViewGroup layoutContainer, List appList, int increment, String slotKey, String intervalMillis) {
        int pageCount = 0;
        List gridPages = new ArrayList();
        if (ad_slot_type.equals("recom_banner")) {
            galleryAdapter = new BannerAdapter(activity, appList, slotKey);
            gallery.setAdapter(galleryAdapter);
            // With several banners the gallery starts at size * 1000, far from position 0.
            pageCount = appList.size();
            if (pageCount == 1)
                gallery.setSelection(0);
            else
                gallery.setSelection(appList.size() * 1000);
            gallery.setOnItemClickListener(new GalleryItemClickListener(
                    galleryAdapter));
            if (appList != null && appList.size() > 1) {
                // Create indicators for the Gallery's screens
                final ImageView[] dotViewArray = new ImageView[pageCount];
                // Create the screen indicators and initially show the default pre selected one
                for (int i = 0; i < pageCount; i++) {
                    // Dots are 7.33 dp square; their margins are raw pixels, with 15 below each
                    // dot in this mode and 3 in grid mode.
                    ImageView imgView = new ImageView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            PushUtils.dpToPx(activity, 7.33f),
                            PushUtils.dpToPx(activity, 7.33f));
                    layoutParams.setMargins(5, 0, 5, 15);
                    imgView.setLayoutParams(layoutParams);
                    dotViewArray[i] = imgView;
                    if (i == 0)
                        dotViewArray[i]
                                .setBackgroundResource(PushUtils
                                        .getDrawableResId(
                                                /* pass the context */
                                                activity,
                                                /* pass the drawable name */
                                                "jzad_30_icon_page_indicator_focused"));
                    else
                        dotViewArray[i]
                                .setBackgroundResource(PushUtils
                                        .getDrawableResId(
                                                /* pass the context */
                                                activity,
                                                /* pass the drawable name */
                                                "jzad_30_icon_page_indicator"));

                    layoutContainer.addView(dotViewArray[i]);
                }
                gallery.setOnItemSelectedListener(new PageIndicatorListener(
                        activity, dotViewArray));
            }
        } else {
            // The page count is rounded up. Example: 7 apps in 3 columns gives 7 / 3 = 2.33, which
            // rounds to 3 pages of 3, 3 and 1 apps.
            int count = appList.size();
            double pages = Double.parseDouble(String.valueOf(count))
                    / increment;
            BigDecimal bigDecimal = new BigDecimal(pages);
            pageCount = Integer.parseInt(bigDecimal.setScale(0,
                    BigDecimal.ROUND_UP) + "");
            fillGridViews(appList, increment, slotKey, pageCount, gridPages, count);
            // Two pages are built a second time, so gridPages holds four views, while pageCount,
            // and with it the number of dots, stays at 2.
            if (gridPages.size() == 2) {
                fillGridViews(appList, increment, slotKey, pageCount, gridPages, count);
            }
            pagerAdapter = new BannerPagerAdapter(gridPages);
            viewPager.setAdapter(pagerAdapter);
            // With several pages the pager starts at gridPages.size() * 10000, far from item 0.
            if (pageCount == 1)
                viewPager.setCurrentItem(0);
            else
                viewPager.setCurrentItem(gridPages.size() * 10000);
            viewPager.setOnTouchListener(new TouchFlushListener(this));
            if (pageCount > 1) {
                // Create indicators for the ViewPager's screens
                final ImageView[] dotViewArray = new ImageView[pageCount];
                // Create the screen indicators and initially show the default pre selected one
                for (int i = 0; i < pageCount; i++) {
                    ImageView imgView = new ImageView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            PushUtils.dpToPx(activity, 7.33f),
                            PushUtils.dpToPx(activity, 7.33f));
                    layoutParams.setMargins(5, 0, 5, 3);
                    imgView.setLayoutParams(layoutParams);
                    dotViewArray[i] = imgView;
                    if (i == 0)
                        dotViewArray[i]
                                .setBackgroundResource(PushUtils
                                        .getDrawableResId(
                                                /* pass the context */
                                                activity,
                                                /* pass the drawable name */
                                                "jzad_30_icon_page_indicator_focused"));
                    else
                        dotViewArray[i]
                                .setBackgroundResource(PushUtils
                                        .getDrawableResId(
                                                /* pass the context */
                                                activity,
                                                /* pass the drawable name */
                                                "jzad_30_icon_page_indicator"));

                    layoutContainer.addView(dotViewArray[i]);
                }
                viewPager.setOnPageChangeListener(new BannerPageChangeListener(
                        activity, dotViewArray));
            }
        }

        // A single page hides the dots and starts no timer, so scrollTimer and scrollHolder keep
        // their earlier values, null on first use.
        if (pageCount == 1) {
            layoutContainer.setVisibility(View.INVISIBLE);
        } else {
            scrollHolder = new GalleryHolder();
            scrollHolder.setTitle(slotKey);
            if (ad_slot_type.equals("recom_banner")) {
                scrollHolder.setGallery(gallery);
                // The holder receives the page count and an offset of that count times 10000; for
                // a two-page grid both use the doubled count of 4.
                scrollHolder.setPosition(appList.size());
            } else {
                scrollHolder.setPager(viewPager);
                scrollHolder.setPosition(gridPages.size());
            }
            if (ad_slot_type
                    .equals("recom_banner")) {
                scrollHolder.setOffset(appList.size() * 10000);
            } else {
                scrollHolder.setOffset(gridPages.size() * 10000);
            }
            scrollHolder.setHandler(mainHandler);
            // The interval is parsed as milliseconds from the first banner's text and defaults to
            // 2000.
            if (StringUtils.isUsable(intervalMillis))
                bannerInterval = Integer.parseInt(intervalMillis);
            else
                bannerInterval = 2000;
            scrollHolder.setSize(bannerInterval);
            scrollTimer = new TimerManager(slotKey);
            scrollHolder.setAutoScroller(scrollTimer);
            // The string returned by setTimer is stored as the holder's image URL. showFirstData
            // and onDestroy later kill the timer with it, and the registry cleanup also removes by
            // it.
            String imgURL = scrollTimer.setTimer(scrollHolder, bannerInterval);
            scrollHolder.setImageUrl(imgURL);
        }
    }

    /**
     * Appends pageCount GridViews to gridPages; calling it twice appends a second set. Page i
     * covers indexes i * increment up to i * increment + increment, and the last page ends at
     * count. Example: count 7, increment 3 gives [0,3), [3,6) and [6,7).
     */
    @SuppressWarnings("unused")
    private void fillGridViews(List appList, int increment, String slotKey,
                               int pageCount, List gridPages, int count) {
        for (int i = 0; i < pageCount; i++) {
            GridView grid = (GridView) PushUtils.inflateLayout(activity,
                    "jzad_30_tab_content_recom_girdview");
            // Each grid gets a selector drawable made from the transparent and highlight
            // drawables, looked up by name.
            grid.setSelector(PushUtils.createFocusStateDrawable(activity,
                    PushUtils.getDrawableResId(activity,
                            "jzad_30_transparent"),
                    PushUtils.getDrawableResId(activity,
                            "jzad_30_item_highlight")));
            List result = new ArrayList();
            int begin, end;
            if (i < pageCount - 1) {
                begin = i * increment;
                end = i * increment + increment;
            } else {
                begin = i * increment;
                end = count;
            }
            for (int f = begin; f < end; f++) {
                result.add(appList.get(f));
            }
            grid.setNumColumns(increment);
            gridAdapter = new AdListHost(activity, result,
                    slotKey);
            grid.setAdapter(gridAdapter);

            grid.setOnItemClickListener(new AdItemClickListener(
                    gridAdapter));
            gridPages.add(grid);
        }
    }

    /**
     * Sets pageIndex to 0 so the next loadMoreData fetches page 1. That page then replaces the
     * stored items and clears the list adapter. The return value is always 0.
     */
    static int resetPageIndex(ItemListController controller) {
        controller.pageIndex = 0;
        return 0;
    }

    /**
     * This fetches page pageIndex and reports to mainHandler: 33 on codes 100/200/300, and -33
     * otherwise. For codes 101001 and 201001, arg1 also carries the code. If an exception is
     * thrown, -33 is sent.
     */
    @SuppressWarnings("unchecked")
    static void loadFirstData(ItemListController controller) {
        Message msg = new Message();
        RequestParams service = AdSourceFactory.create(controller.activity);
        try {
            // The page number is sent as text, together with the tab position.
            controller.firstData = service.fetchMenu(controller.activity, controller.slotId,
                    "" + controller.pageIndex, controller.position);
            if (controller.firstData != null) {
                if (controller.firstData.getCode().equals("100")
                        || controller.firstData.getCode().equals("200")
                        || controller.firstData.getCode().equals("300")) {
                    msg.what = 33;
                    // Each banner, or each app when there are no banners, gets a count-1 report
                    // with the response id and ad id. Display type "5" maps to action "15", "6" to
                    // "17", and anything else to "6".
                    List reports = new ArrayList();
                    if (controller.firstData.getBanners() != null && controller.firstData.getBanners().size() > 0) {
                        for (MenuItem2 item : (List<MenuItem2>) controller.firstData.getBanners()) {
                            ReportData report = new ReportData();
                            report.setResponseId(controller.firstData.getResponseId());
                            report.setSlotId(controller.slotId);
                            report.setTabId(controller.slotId);
                            report.setAdIds(item.getAdId());
                            if (item != null && "5".equals(item.getDisplayType()))
                                report.setActionType("15");
                            else if (item != null && "6".equals(item.getDisplayType()))
                                report.setActionType("17");
                            else
                                report.setActionType("6");
                            report.setCount("1");
                            reports.add(report);
                        }
                    } else if (controller.firstData.getApps() != null && controller.firstData.getApps().size() > 0) {
                        for (MenuItem2 item : (List<MenuItem2>) controller.firstData.getApps()) {
                            ReportData report = new ReportData();
                            report.setResponseId(controller.firstData.getResponseId());
                            report.setSlotId(controller.slotId);
                            report.setTabId(controller.slotId);
                            report.setAdIds(item.getAdId());
                            if (item != null && "5".equals(item.getDisplayType()))
                                report.setActionType("15");
                            else if (item != null && "6".equals(item.getDisplayType()))
                                report.setActionType("17");
                            else
                                report.setActionType("6");
                            report.setCount("1");
                            reports.add(report);
                        }
                    }
                    // The filled items are sorted by ad type. Types 3, 22, 2 and 4 are left out of
                    // the normal items, and only type 3 goes to the template list. All items still
                    // end up in the full list.
                    List allItems = PushUtils.fillAdItems(controller.activity, controller.firstData.getList(),
                            controller.slotId);
                    List templateItems = new ArrayList();
                    List normalItems = new ArrayList();
                    for (MenuItem2 item : (List<MenuItem2>) allItems) {
                        if (!"3".equals(String.valueOf(item.getAdType()))
                                && !"22".equals(String.valueOf(item.getAdType()))
                                && !"2".equals(String.valueOf(item.getAdType()))
                                && !"4".equals(String.valueOf(item.getAdType()))) {
                            normalItems.add(item);
                            continue;
                        }
                        if ("3".equals(String.valueOf(item.getAdType())))
                            templateItems.add(item);
                    }
                    controller.firstData.setFullList(allItems);
                    controller.firstData.setItems(normalItems);
                    // The whole response is saved for the slot, and the stored type-3 entries are
                    // replaced. setUserVisibleHint later reads this data back through
                    // loadMenuItems.
                    controller.reporter.saveMenuItems(controller.firstData, controller.slotId);
                    controller.reporter.replaceUpdates(templateItems, controller.slotId, "list");
                    if (normalItems.size() > 0) {
                        // Normal ad ids are joined with ";", for example "a;b;c", into one action
                        // "5" report. SaveListThread starts only here, so the banner and app
                        // reports above are sent only when at least one normal item remains.
                        StringBuffer ids = new StringBuffer(100);
                        Iterator iterator = normalItems.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            MenuItem2 item = (MenuItem2) iterator.next();
                            if (index == 0)
                                ids.append(item.getAdId());
                            else
                                ids.append(";" + item.getAdId());
                            index++;
                        }
                        ReportData report = new ReportData();
                        report.setActionType("5");
                        report.setCount("1");
                        report.setResponseId(controller.firstData.getResponseId());
                        report.setAdIds(String.valueOf(ids));
                        report.setSlotId(controller.slotId);
                        report.setTabId(controller.slotId);
                        reports.add(report);
                        new SaveListThread(controller, reports).start();
                    }
                } else if (controller.firstData.getCode().equals("101001")
                        || controller.firstData.getCode().equals("201001")) {
                    // arg1 carries the numeric code so the receiver can tell 101001 from 201001.
                    msg.what = -33;
                    if (StringUtils.isUsable(controller.firstData.getCode()))
                        msg.arg1 = Integer.parseInt(controller.firstData.getCode());
                } else {
                    msg.what = -33;
                }
            } else {
                msg.what = -33;
            }
            controller.mainHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            controller.mainHandler.sendEmptyMessage(-33);
        }
    }

    /**
     * loadState 0 marks a load in progress until onLoadMoreFinished sets it back to 1. The work
     * itself runs on ItemRefreshThread.
     */
    static void startLoadMore(ItemListController controller) {
        controller.loadState = 0;
        controller.collector.pause();
        new ItemRefreshThread(controller).start();
    }

    @SuppressWarnings("unchecked")
    static void loadMoreData(ItemListController controller) {
        if (controller.sourceType == 0 && controller.position == 0) {
            new PushUtils();
            if (PushUtils.getNetworkType(controller.activity).equals("_WIFI_NETWORK")) {
                controller.pageIndex = controller.pageIndex++;
            }
        }
        // pageIndex is raised before the request and lowered again on every failure path. Example:
        // at 2 this requests page 3, and a failure returns it to 2 so a retry asks for page 3
        // again.
        controller.pageIndex++;
        Message msg = new Message();
        RequestParams service = AdSourceFactory.create(controller.activity);
        try {
            if (controller.moreData != null)
                controller.moreData.release();
            controller.moreData = service.fetchMenu(controller.activity, controller.slotId,
                    "" + controller.pageIndex, controller.position);
            if (controller.moreData != null) {
                if (controller.moreData.getCode().equals("100")
                        || controller.moreData.getCode().equals("200")
                        || controller.moreData.getCode().equals("300")) {
                    // Items are split by the same ad-type rules as loadFirstData, and the full
                    // list is kept alongside the normal items.
                    msg.what = 55;
                    List allItems = PushUtils.fillAdItems(controller.activity, controller.moreData.getList(),
                            controller.slotId);
                    List templateItems = new ArrayList();
                    List normalItems = new ArrayList();
                    for (MenuItem2 item : (List<MenuItem2>) allItems) {
                        if (!"3".equals(String.valueOf(item.getAdType()))
                                && !"22".equals(String.valueOf(item.getAdType()))
                                && !"2".equals(String.valueOf(item.getAdType()))
                                && !"4".equals(String.valueOf(item.getAdType()))) {
                            normalItems.add(item);
                            continue;
                        }
                        if ("3".equals(String.valueOf(item.getAdType())))
                            templateItems.add(item);
                    }
                    controller.moreData.setFullList(allItems);
                    controller.moreData.setItems(normalItems);
                    // Page 1 replaces the stored list items for the slot; later pages are appended
                    // to them.
                    if (controller.pageIndex == 1)
                        controller.reporter.replaceItems(allItems, controller.slotId, "list");
                    else
                        controller.reporter.insertItemsWithType(allItems, controller.slotId, "list");
                    controller.reporter.replaceUpdates(templateItems, controller.slotId, "list");
                    if (normalItems.size() > 0) {
                        StringBuffer ids = new StringBuffer(100);
                        Iterator iterator = normalItems.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            MenuItem2 item = (MenuItem2) iterator.next();
                            if (index == 0)
                                ids.append(item.getAdId());
                            else
                                ids.append(";" + item.getAdId());
                            index++;
                        }
                        // Unlike the first load, only the joined-id report is sent for a next
                        // page.
                        List reports = new ArrayList();
                        ReportData report = new ReportData();
                        report.setActionType("5");
                        report.setCount("1");
                        report.setResponseId(controller.moreData.getResponseId());
                        report.setAdIds(String.valueOf(ids));
                        report.setSlotId(controller.slotId);
                        report.setTabId(controller.slotId);
                        reports.add(report);
                        new SaveListThread(controller, reports).start();
                        ids.delete(0, ids.length() - 1);
                    }
                } else {
                    msg.what = -55;
                    controller.pageIndex--;
                }
            } else {
                msg.what = -55;
                controller.pageIndex--;
            }
            // Success posts 55 and failure posts -55; onLoadMoreFinished is then called with the
            // matching result.
            controller.mainHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            controller.pageIndex--;
            controller.mainHandler.sendEmptyMessage(-55);
        }
    }

    /**
     * Does nothing until showFirstData has created the list adapter.
     */
    public final void refreshAdapter() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isOk = true;
        // A restored state with the HomeExit flag finishes the host activity when
        // DownloadRegistry.homeState is "0" or empty, and then no view is built.
        if (savedInstanceState != null
                && savedInstanceState
                .getBoolean("HomeExit")) {
            if (DownloadRegistry.homeState.equals("0")
                    || DownloadRegistry.homeState.equals("")) {
                getActivity().finish();
                isOk = false;
            }
        }
        if (isOk) {
            if (activity == null)
                rootView = null;
            else {
                // Views are inflated by name from the activity's resources rather than from the
                // inflater. onCreateView returns the result.
                contentLayout = (LinearLayout) PushUtils.inflateLayout(activity,
                        "jzad_30_tab_content");
                contentLayout.setWillNotCacheDrawing(true);
                listLayout = (LinearLayout) PushUtils.findViewByName(activity,
                        "jzad_30_tab_content_list_listview_layout",
                        contentLayout);
                listLayout.setWillNotCacheDrawing(true);

                noNetView = (LinearLayout) PushUtils.findViewByName(activity,
                        "jzad_30_no_net_view", contentLayout);
                noDataView = (LinearLayout) PushUtils.findViewByName(activity,
                        "jzad_30_no_data_view", contentLayout);

                noNetView.setVisibility(View.GONE);
                // Tapping the no-network view goes to NetworkClickListener, and tapping the
                // no-data view goes to ReloadClickListener.
                noNetView.setOnClickListener(new NetworkClickListener(this));
                noDataView.setVisibility(View.GONE);
                noDataView.setOnClickListener(new ReloadClickListener(this));


                loadingView = (LinearLayout) PushUtils.findViewByName(activity,
                        "jzad_30_loading_view", contentLayout);
                // cached data on the first tab is shown without the loading view
                if (this.sourceType == 0 && fromCache) {
                    loadingView.setVisibility(View.GONE);
                } else {
                    // Any other tab shows the loading view with its animation until showFirstData
                    // hides it.
                    loadingView.setVisibility(View.VISIBLE);
                    ImageView img = (ImageView) PushUtils.findViewByName(activity, "jzad_30_loading_img",
                            loadingView);
                    img.startAnimation(AnimationUtils.loadAnimation(activity, PushUtils.getAnimResId(activity, "jzad_30_loading_animation")));
                }
                rootView = contentLayout;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the view built in onCreate, or null when there was no activity or the host was
        // finished.
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Every result code this class posts is removed before the data and adapters below are
        // released.
        mainHandler.removeMessages(44);
        mainHandler.removeMessages(444);
        mainHandler.removeMessages(4444);
        mainHandler.removeMessages(-44);
        mainHandler.removeMessages(33);
        mainHandler.removeMessages(-33);
        mainHandler.removeMessages(55);
        mainHandler.removeMessages(-55);

        refreshHandler.removeMessages(-4);
        refreshHandler.removeMessages(-1);
        refreshHandler.removeMessages(-3);
        refreshHandler.removeMessages(-2);
        refreshHandler.removeMessages(1);
        refreshHandler.removeMessages(2);
        refreshHandler.removeMessages(3);
        refreshHandler.removeMessages(4);

        // Stops this tab's auto-scroll and removes its holder from the shared registry by the same
        // timer key.
        if (scrollTimer != null && scrollHolder != null) {
            scrollTimer.killTimer(scrollHolder.getImageUrl());
            if (DownloadRegistry.activeHolders != null)
                DownloadRegistry.activeHolders.remove(scrollHolder.getImageUrl());
        }
        if (reporter != null)
            reporter.close();
        if (galleryAdapter != null)
            galleryAdapter.clear();
        if (gridAdapter != null)
            gridAdapter.clear();
        if (firstData != null)
            firstData.release();
        if (moreData != null)
            moreData.release();
        if (listAdapter != null)
            listAdapter.clear();
        // The receiver registered in the constructor is unregistered from the same activity.
        if (downloadReceiver != null)
            activity.unregisterReceiver(downloadReceiver);
        if (contentLayout != null)
            contentLayout.removeAllViews();
        if (loadMoreLayout != null)
            loadMoreLayout.removeAllViews();
        if (noNetView != null)
            noNetView.removeAllViews();
        if (noDataView != null)
            noDataView.removeAllViews();
        if (listLayout != null)
            listLayout.removeAllViews();
        super.onDestroy();
    }

    /**
     * On the first time the tab becomes visible, it loads the cached response for the slot and
     * posts 44 or -44. Tabs with a non-zero sourceType also schedule DelayedReloadRunnable 200 ms
     * later. Without an activity, the host activity is finished instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (activity != null) {
            if (isVisibleToUser) {
                if (listAdapter == null) {
                    Message msg = new Message();
                    if (firstData != null)
                        firstData.release();
                    if (reporter != null) {
                        firstData = reporter.loadMenuItems(slotId);
                        firstData.setCode("100");
                        firstData.setMessage("成功");

                        // The checks run in order, so a later one overrides an earlier one.
                        // Example: banners present, no apps and a non-empty list gives "200" and
                        // message 44, but an empty list always ends at "101003" and -44.
                        if (firstData != null) {
                            if (firstData.getBanners() == null || firstData.getBanners().size() == 0) {
                                firstData.setCode("300");
                                firstData.setMessage("无横幅banner推荐位数据记录");
                            }
                            if (firstData.getApps() == null || firstData.getApps().size() == 0) {
                                firstData.setCode("200");
                                firstData.setMessage("无app推荐位数据记录");
                            }
                            if (firstData.getList() == null || firstData.getList().size() == 0) {
                                firstData.setCode("101003");
                                firstData.setMessage("无列表数据记录");
                            }
                        }

                        if (firstData.getCode().equals("100")
                                || firstData.getCode().equals(
                                "200")
                                || firstData.getCode().equals(
                                "300")) {
                            msg.what = 44;
                            List<MenuItem2> apps = PushUtils.fillAdItems(activity, firstData.getList(),
                                    this.slotId);
                            // Uses the same ad-type filter as the network loaders; type-3 items
                            // are dropped here rather than kept aside.
                            List<MenuItem2> padded = new ArrayList<MenuItem2>();
                            for (MenuItem2 item : apps) {
                                if (!"3"
                                        .equals(item.getAdType() + "")
                                        && !"22"
                                        .equals(item.getAdType() + "")
                                        && !"2"
                                        .equals(item.getAdType() + "")
                                        && !"4"
                                        .equals(item.getAdType() + ""))
                                    padded.add(item);
                            }
                            firstData.setItems(padded);
                        } else {
                            msg.what = -44;
                        }
                        mainHandler.sendMessage(msg);
                    }
                    if (this.sourceType != 0) {
                        mainHandler.postDelayed(new DelayedReloadRunnable(this), 200L);
                    }
                }

            }
        } else {
            getActivity().finish();
        }
    }

}
