/*
 * Drives a page for one interest id, taken from the launching intent's extras, made of menu tabs
 * over a ViewPager of ItemListController pages. createView must run first to inflate the layout;
 * bindViews then looks up views inside it and starts a LoadDataRunnable on a new thread.
 * loadCachedMenus reads stored menus and requestMenus fetches them from the server, saving menus,
 * first-menu items and report records; both fill menuResponse and send a result Message to the
 * PageHandler. showMenus turns the menus in menuResponse into tab names and intents, builds the
 * pager, then the tabs. release drops queued result messages and empties the lists, the loader,
 * the response and the adapter.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InterestPresenter {
	/**
	 * PageHandler that receives the 22/-22 and 33/-33 results from the loader methods; release
	 * removes those four codes.
	 */
	Handler handler;
	/**
	 * ItemListController pages in tab order, handed to the pager adapter by setupViewPager.
	 */
	private ArrayList fragments;
	/**
	 * Created in the constructor from the activity, used for stored menus and items, and closed by
	 * release.
	 */
	MenuLoader dataLoader;
	FragmentActivity activity;
	/**
	 * Key for both stored and fetched menus; it stays null when the intent has no extras.
	 */
	String interestId;
	private String interestName;
	private AdUtils helper = new AdUtils();
	private View pageView;
	private boolean isUxBanner = false;
	/**
	 * One TextView per menu, where index i matches pager page i.
	 */
	TextView[] tabViews;
	/**
	 * menuNames and menuIntents are parallel lists filled by showMenus, so entry i of each
	 * describes the same menu.
	 */
	ArrayList menuNames;
	ArrayList menuIntents;
	/**
	 * Tab indicator line whose width buildTabs sets to one tab width; tabWidth gives the step
	 * between tabs and lineOffset centres the line within a tab.
	 */
	ImageView bottomLine;
	int currentIndex = 0;
	private int lineWidth;
	int lineOffset = 0;
	int selectedColor;
	int normalColor;
	int tabWidth;
	/**
	 * Status views: bindViews shows loadingView and hides the no-network and no-data views until a
	 * result arrives.
	 */
	LinearLayout loadingView;
	LinearLayout noNetView;
	LinearLayout noDataView;
	ViewPager viewPager;
	/**
	 * Shared result, written by loadCachedMenus or requestMenus on a worker thread and read by
	 * showMenus; it holds menus, banners, apps, items, the session id and the result code.
	 */
	MenuResponse menuResponse;
	/**
	 * Reads interestid, interestname and isUxbanner from the intent extras; without extras they
	 * stay null, null and false.
	 */
	public InterestPresenter(final FragmentActivity _act) {
        this.fragments = new ArrayList();
        this.menuNames = new ArrayList();
        this.menuIntents = new ArrayList();
        this.handler = new PageHandler(this);
        this.activity = _act;
        this.dataLoader = new MenuLoader(this.activity);
        final Bundle extras = this.activity.getIntent().getExtras();
        if (extras != null) {
            this.interestId = extras.getString("interestid");
            this.interestName = extras.getString("interestname");
            this.isUxBanner = extras.getBoolean("isUxbanner", false);
        }
    }
	
	/**
	 * Needs createView to have set pageView first, because every lookup searches inside it. It
	 * shows the loading view with its animation, hides the empty-state views, wires the title
	 * buttons and then starts loading.
	 */
	public final void bindViews() {
        // Selected tabs use a green RGB colour and the others a dark grey; buildTabs applies them.
        this.selectedColor = Color.rgb(124, 189, 48);
        this.normalColor = Color.rgb(51, 51, 51);
        SdkManager.getInstance();
        ((TextView) AdUtils.findViewByName(this.activity, "jzad_30_TitleText", this.pageView)).setText(this.interestName);
        SdkManager.getInstance();
        this.loadingView = (LinearLayout)AdUtils.findViewByName(this.activity, "jzad_30_loading_view", this.pageView);
        this.loadingView.setVisibility(View.VISIBLE);
        SdkManager.getInstance();
        SdkManager.getInstance();
        ((ImageView)AdUtils.findViewByName(this.activity, "jzad_30_loading_img", this.pageView)).startAnimation(AnimationUtils.loadAnimation(this.activity, AdUtils.getAnimResId(this.activity, "jzad_30_loading_animation")));
        SdkManager.getInstance();
        this.noNetView = (LinearLayout)AdUtils.findViewByName(this.activity, "jzad_30_no_net_view", this.pageView);
        SdkManager.getInstance();
        this.noDataView = (LinearLayout)AdUtils.findViewByName(this.activity, "jzad_30_no_data_view", this.pageView);
        this.noNetView.setVisibility(View.GONE);
        this.noNetView.setOnClickListener(new RetryClickListener2(this));
        this.noDataView.setVisibility(View.GONE);
        this.noDataView.setOnClickListener(new ViewClickListener(this));
        SdkManager.getInstance();
        final LinearLayout returnLayout = (LinearLayout)AdUtils.findViewByName(this.activity, "jzad_30_TitleReturnButtonLayout", this.pageView);
        returnLayout.setVisibility(View.VISIBLE);
        AdUtils.findViewByName(this.activity, "jzad_30_view", this.pageView).setVisibility(View.GONE);
        returnLayout.setOnClickListener(new ReturnClickListener(this));
        SdkManager.getInstance();
        ((LinearLayout)AdUtils.findViewByName(this.activity, "jzad_30_TitleSearchButtonLayout", this.pageView)).setOnClickListener(new SearchLaunchListener(this));
        SdkManager.getInstance();
        ((LinearLayout)AdUtils.findViewByName(this.activity, "jzad_30_TitleDownButtonLayout", this.pageView)).setOnClickListener(new CategoryOpenListener(this));
        // Loading runs on a new thread, so network and storage work stays off the thread that
        // calls bindViews.
        new Thread(new LoadDataRunnable(this)).start();
    }
	
	/**
	 * Builds one tab per name with equal widths and sizes the bottom indicator to one tab width.
	 * The list must not be empty because its size is a divisor; showMenus calls this only when
	 * menus exist. Example: a 1080-pixel screen with 4 menus gives 270-pixel tabs, the line is set
	 * 270 wide, and lineOffset is (270 - 270) / 2 = 0.
	 */
	final void buildTabs(final ArrayList list) {
        SdkManager.getInstance();
        final LinearLayout menuLayout = (LinearLayout)AdUtils.findViewByName(this.activity, "jzad_30_menu_text_layout", this.pageView);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The array is sized to the list, so tabViews[i] always lines up with page i.
        this.tabViews = new TextView[list.size()];
        final int widthPixels = displayMetrics.widthPixels;
        final int size = list.size();
        final DisplayMetrics lineMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(lineMetrics);
        final int lineScreenWidth = lineMetrics.widthPixels;
        SdkManager.getInstance();
        this.bottomLine = (ImageView)AdUtils.findViewByName(this.activity, "jzad_30_iv_bottom_line", this.pageView);
        SdkManager.getInstance();
        final LinearLayout lineLayout = (LinearLayout)AdUtils.findViewByName(this.activity, "jzad_30_bottomline_layout", this.pageView);
        final LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineScreenWidth / size, -1);
        // A single tab needs no indicator, so the line is hidden and keeps its existing layout
        // params, from which lineWidth and lineOffset are then read.
        if (size == 1) {
            this.bottomLine.setVisibility(View.GONE);
        }
        else {
            this.bottomLine.setLayoutParams(lineParams);
        }
        this.lineWidth = this.bottomLine.getLayoutParams().width;
        this.lineOffset = (lineScreenWidth / size - this.lineWidth) / 2;
        this.tabWidth = lineScreenWidth / size;
        lineLayout.setVisibility(View.VISIBLE);
        // Tab height is 18 dp, converted to pixels for this display.
        final int tabHeight = AdUtils.dpToPx(this.activity, 18.0f);
        final int tabTextWidth = widthPixels / size;
        for (int i = 0; i < size; ++i) {
            final TextView tabText = new TextView(this.activity);
            final LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(tabTextWidth, tabHeight);
            // 17 is Gravity.CENTER, applied to the tab within its layout and to its text.
            tabParams.gravity = 17;
            tabText.setText((CharSequence)list.get(i));
            // The first tab starts selected, with larger text and the selected colour, matching
            // setCurrentItem(0) in setupViewPager.
            if (i == 0) {
                tabText.setTextSize(15.0f);
                tabText.setTextColor(this.selectedColor);
            }
            else {
                tabText.setTextSize(13.5f);
                tabText.setTextColor(this.normalColor);
            }
            // Each tab's listener keeps its own index, so a click shows the page with the same
            // number.
            tabText.setOnClickListener(new TabClickListener(this, i));
            tabText.setGravity(17);
            tabText.setLayoutParams(tabParams);
            this.tabViews[i] = tabText;
            menuLayout.addView(tabText);
        }
        menuLayout.setVisibility(View.VISIBLE);
    }
	
	/**
	 * Creates one ItemListController per intent, reading menuid, menuorderno (default 0) and
	 * menutype, where a missing or empty type becomes "list". The loop is bounded by the first
	 * list's size, so both lists must be the same length, as showMenus ensures.
	 */
	final void setupViewPager(final ArrayList list, final ArrayList list2) {
        SdkManager.getInstance();
        this.viewPager = (ViewPager)AdUtils.findViewByName(this.activity, "jzad_30_viewpage", this.pageView);
        for (int size = list.size(), i = 0; i < size; ++i) {
            final String menuId = ((Intent) list2.get(i)).getStringExtra("menuid");
            final int orderNo = ((Intent) list2.get(i)).getIntExtra("menuorderno", 0);
            String menuType = ((Intent) list2.get(i)).getStringExtra("menutype");
            if (menuType == null || "".equals(menuType)) {
                SdkManager.getInstance();
                menuType = "list";
            }
            this.fragments.add(new ItemListController(this.activity, menuId, orderNo, menuType, this.isUxBanner, 1));
        }
        // The adapter gets the shared fragments list. The offscreen limit of 5 keeps up to five
        // pages on each side of the current one, and page changes go to TabPageChangeListener.
        this.viewPager.setAdapter(new PushPagerAdapter(this.activity.getSupportFragmentManager(), this.fragments));
        this.viewPager.setCurrentItem(0);
        this.viewPager.setOffscreenPageLimit(5);
        this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

	/**
	 * Reads the menus that a loader method has already placed in menuResponse. Each menu adds its
	 * name and an intent carrying id, name, type, order number and fromView "23". The pager is set
	 * up before the tabs are built; with no menus only the no-data view is shown.
	 */
	static void showMenus(final InterestPresenter presenter) {
        final List menus = presenter.menuResponse.getMenus();
        if (menus != null && menus.size() > 0) {
            for (final MenuItem2 item : (List<MenuItem2>) menus) {
                presenter.menuNames.add(item.getName());
                final Intent intent = new Intent();
                intent.putExtra("menuid", item.getId());
                intent.putExtra("menuname", item.getName());
                intent.putExtra("menutype", item.getMenuType());
                intent.putExtra("menuorderno", item.getOrderNo());
                SdkManager.getInstance();
                intent.putExtra("fromView", "23");
                presenter.menuIntents.add(intent);
            }
            presenter.setupViewPager(presenter.menuNames, presenter.menuIntents);
            presenter.buildTabs(presenter.menuNames);
        }
        else {
            presenter.noDataView.setVisibility(View.VISIBLE);
        }
    }

	// Loads the stored menu data and reports the result to the handler (22 or -22).
	static void loadCachedMenus(final InterestPresenter presenter) {
        // The result code starts as "100", and each empty part overwrites it in turn, so the last
        // failing check wins. With no banners, apps or menus the code ends as "101002". "100",
        // "200" and "300" all send 22 because menus exist even if banners or apps are missing;
        // only "101002" sends -22.
        final Message message = new Message();
        presenter.menuResponse = new MenuResponse();
        presenter.menuResponse = presenter.dataLoader.loadInterestPage(presenter.interestId);
        final MenuResponse response = presenter.menuResponse;
        SdkManager.getInstance();
        response.setCode("100");
        presenter.menuResponse.setMessage("成功");
        if (presenter.menuResponse != null) {
            if (presenter.menuResponse.getBanners() == null || presenter.menuResponse.getBanners().size() == 0) {
                SdkManager.getInstance();
                presenter.menuResponse.setCode("300");
                presenter.menuResponse.setMessage("无横幅banner推荐位数据记录");
            }
            if (presenter.menuResponse.getApps() == null || presenter.menuResponse.getApps().size() == 0) {
                SdkManager.getInstance();
                presenter.menuResponse.setCode("200");
                presenter.menuResponse.setMessage("无app推荐位数据记录");
            }
            if (presenter.menuResponse.getMenus() == null || presenter.menuResponse.getMenus().size() == 0) {
                SdkManager.getInstance();
                presenter.menuResponse.setCode("101002");
                presenter.menuResponse.setMessage("无菜单数据记录");
            }
        }
        final String code = presenter.menuResponse.getCode();
        SdkManager.getInstance();
        if (!code.equals("100")) {
            final String code1 = presenter.menuResponse.getCode();
            SdkManager.getInstance();
            if (!code1.equals("200")) {
                final String code2 = presenter.menuResponse.getCode();
                SdkManager.getInstance();
                if (!code2.equals("300")) {
                    message.what = -22;
                }
                else {
                    message.what = 22;
                }
            }
            else {
                message.what = 22;
            }
        }
        else {
            message.what = 22;
        }
        presenter.handler.sendMessage(message);
    }

	/**
	 * Queues a DelayedTaskRunnable on the handler's thread 50 ms later.
	 */
	static void postDelayedTask(final InterestPresenter presenter) {
        presenter.handler.postDelayed(new DelayedTaskRunnable(presenter), 50L);
    }

	// Requests the menu data from the server, stores it and reports the result to the handler (33 or -33).
	static void requestMenus(final InterestPresenter presenter) {
        final Message message = new Message();
        // The request URL comes from api.encodeUrl with the activity and the interest id, and the
        // interest id is also passed to the parser.
        final RequestParams api = AdSourceFactory.create(presenter.activity);
        try {
            final FragmentActivity activity = presenter.activity;
            final String interestId = presenter.interestId;
            new AdResponseParser();
            // Makes a network request on the calling thread. Any exception from here to the send
            // is printed, and -33 is sent.
            presenter.menuResponse = AdResponseParser.parseMenuList(activity, api.encodeUrl(activity, interestId), interestId);
            // "100", "200" and "300" count as success: they send 33 and go on to storage. "101001"
            // and "201001" send -33 with the numeric code in arg1. Any other code, or a null
            // response, sends -33 with arg1 left at 0.
            done: {
                if (presenter.menuResponse != null) {
                    final String code = presenter.menuResponse.getCode();
                    SdkManager.getInstance();
                    if (!code.equals("100")) {
                        final String code1 = presenter.menuResponse.getCode();
                        SdkManager.getInstance();
                        if (!code1.equals("200")) {
                            final String code2 = presenter.menuResponse.getCode();
                            SdkManager.getInstance();
                            if (!code2.equals("300")) {
                                final String code3 = presenter.menuResponse.getCode();
                                SdkManager.getInstance();
                                if (!code3.equals("101001")) {
                                    final String code4 = presenter.menuResponse.getCode();
                                    SdkManager.getInstance();
                                    if (!code4.equals("201001")) {
                                        message.what = -33;
                                        break done;
                                    }
                                }
                                message.what = -33;
                                if (NumberUtil.isNumeric(presenter.menuResponse.getCode())) {
                                    message.arg1 = Integer.parseInt(presenter.menuResponse.getCode());
                                }
                                break done;
                            }
                        }
                    }
                    message.what = 33;
                    // Stored menus for this interest are replaced before the first menu's items
                    // are processed.
                    presenter.dataLoader.replaceMenus(presenter.menuResponse.getMenus(), presenter.interestId);
                    if (presenter.menuResponse.getMenus() != null && presenter.menuResponse.getMenus().size() > 0) {
                        // The first page's menu is the one with order number 0, and the loop stops
                        // at the first such menu.
                        String menuId = "";
                        for (final MenuItem2 item : (List<MenuItem2>) presenter.menuResponse.getMenus()) {
                            if (item.getOrderNo() == 0) {
                                menuId = item.getId();
                                break;
                            }
                        }
                        // The server's data size is saved as an int under "firstview_datasize"
                        // plus the menu id, but only when it parses as a number.
                        if (NumberUtil.isNumeric(presenter.menuResponse.getDataSize())) {
                            final FragmentActivity prefsActivity = presenter.activity;
                            SdkManager.getInstance();
                            final SharedPreferences.Editor editor = prefsActivity.getSharedPreferences("jzad_30_userLogin", 0).edit();
                            SdkManager.getInstance();
                            editor.putInt("firstview_datasize" + menuId, Integer.parseInt(presenter.menuResponse.getDataSize())).commit();
                        }
                        // Items are filtered to the first menu. Those with show type 3 are stored
                        // as that menu's "list" items, while the whole filtered list replaces the
                        // response's items and is saved with the response.
                        final List items = AdUtils.filterByMenu(presenter.activity, presenter.menuResponse.getItems(), menuId);
                        final List listItems = new ArrayList<>();
                        for (final MenuItem2 item : (List<MenuItem2>) items) {
                            SdkManager.getInstance();
                            if ("3".equals(String.valueOf(item.getShowType()))) {
                                listItems.add(item);
                            }
                        }
                        final MenuLoader loader = presenter.dataLoader;
                        SdkManager.getInstance();
                        loader.replaceItems(listItems, menuId, "list");
                        presenter.menuResponse.setItems(items);
                        presenter.dataLoader.saveMenuItems(presenter.menuResponse, menuId);
                    }
                    // Report records use the first menu in list order, which can differ from the
                    // order-0 menu above. With a null or empty menu list this line throws, and the
                    // catch below sends -33.
                    final String firstMenuId = ((MenuItem2) presenter.menuResponse.getMenus().get(0)).getId();
                    final List records = new ArrayList<>();
                    // Impression records come from the banners when there are any, otherwise from
                    // the apps, never from both. Ad kind 5 reports type 15, kind 6 reports type 17
                    // and any other kind reports type 6, all with action 1.
                    if (presenter.menuResponse.getBanners() != null && presenter.menuResponse.getBanners().size() > 0) {
                        for (final MenuItem2 item : (List<MenuItem2>) presenter.menuResponse.getBanners()) {
                            final ReportData record = new ReportData();
                            record.setSessionId(presenter.menuResponse.getSessionId());
                            record.setMenuId(firstMenuId);
                            record.setAppIds(item.getAppId());
                            SdkManager.getInstance();
                            if (item != null && "5".equals(item.getAdKind())) {
                                record.setReportType("15");
                            }
                            else if (item != null && "6".equals(item.getAdKind())) {
                                record.setReportType("17");
                            }
                            else {
                                record.setReportType("6");
                            }
                            SdkManager.getInstance();
                            record.setAction("1");
                            records.add(record);
                        }
                    }
                    else if (presenter.menuResponse.getApps() != null && presenter.menuResponse.getApps().size() > 0) {
                        for (final MenuItem2 item : (List<MenuItem2>) presenter.menuResponse.getApps()) {
                            final ReportData record = new ReportData();
                            record.setSessionId(presenter.menuResponse.getSessionId());
                            record.setMenuId(firstMenuId);
                            record.setAppIds(item.getAppId());
                            SdkManager.getInstance();
                            if (item != null && "5".equals(item.getAdKind())) {
                                record.setReportType("15");
                            }
                            else if (item != null && "6".equals(item.getAdKind())) {
                                record.setReportType("17");
                            }
                            else {
                                record.setReportType("6");
                            }
                            SdkManager.getInstance();
                            record.setAction("1");
                            records.add(record);
                        }
                    }
                    // All item app ids are joined with semicolons into one type 5 record that also
                    // carries the interest id. For example, ids 12 and 34 give "12;34".
                    if (presenter.menuResponse.getItems() != null && presenter.menuResponse.getItems().size() > 0) {
                        final StringBuffer buffer = new StringBuffer(100);
                        final Iterator iterator = presenter.menuResponse.getItems().iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            final MenuItem2 item = (MenuItem2) iterator.next();
                            if (index == 0) {
                                buffer.append(item.getAppId());
                            }
                            else {
                                buffer.append(";" + item.getAppId());
                            }
                            index++;
                        }
                        final ReportData record = new ReportData();
                        SdkManager.getInstance();
                        record.setReportType("5");
                        SdkManager.getInstance();
                        record.setAction("1");
                        record.setSessionId(presenter.menuResponse.getSessionId());
                        record.setAppIds(String.valueOf(buffer));
                        record.setMenuId(firstMenuId);
                        record.setInterestId(presenter.interestId);
                        records.add(record);
                        // The thread that receives all the records is started only in this branch,
                        // so a response with no items starts none.
                        new ListClearThread2(presenter, records).start();
                    }
                }
                else {
                    message.what = -33;
                }
            }
            // Sent only after the menus and first-menu items are stored, so a 33 means the stored
            // data is already in place.
            presenter.handler.sendMessage(message);
        }
        catch (Exception e) {
            e.printStackTrace();
            message.what = -33;
            presenter.handler.sendMessage(message);
        }
    }
	
	/**
	 * Drops any still-queued 33, -33, 22 or -22 result messages from the handler. It then empties
	 * the pager views, the name and intent lists, closes the loader, and clears the response, the
	 * fragments and the adapter's fragments, checking each for null first.
	 */
	public final void release() {
        this.handler.removeMessages(33);
        this.handler.removeMessages(-33);
        this.handler.removeMessages(22);
        this.handler.removeMessages(-22);
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
        }
        if (this.menuNames != null) {
            this.menuNames.clear();
        }
        if (this.menuIntents != null) {
            this.menuIntents.clear();
        }
        if (this.dataLoader != null) {
            this.dataLoader.close();
        }
        if (this.menuResponse != null) {
            this.menuResponse.clear();
        }
        if (this.fragments != null && this.fragments.size() > 0) {
            this.fragments.clear();
        }
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            ((PushPagerAdapter)this.viewPager.getAdapter()).clearFragments();
        }
    }
	
	/**
	 * Inflates the page layout and keeps it as pageView. It must run before bindViews, buildTabs
	 * or setupViewPager, which all search pageView.
	 */
	public final View createView() {
        SdkManager.getInstance();
        return this.pageView = AdUtils.inflateLayout(this.activity, "jzad_30_viewpage_2menu");
    }
	
}
