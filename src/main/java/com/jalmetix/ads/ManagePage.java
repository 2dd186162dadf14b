/*
 * Builds the manage screen: a three-column grid of four fixed entries whose adapter also gets a
 * count of apps with updates. createView inflates the layout and bindViews wires the title bar,
 * grid and data, so createView must come first. refresh recomputes the count and installs a new
 * adapter over the same items; release empties adapter, items and layout and closes the
 * MenuLoader. The count comes from loadCategories, which reads stored items, fills them through
 * PushUtils.fillAdItems and counts those of type "3".
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理页面
 */
public final class ManagePage {

    Activity activity;
    /**
     * Opened in the constructor and closed only by release.
     */
    private MenuLoader repository;
    private LinearLayout layout;
    private TextView emptyView;
    private GridView gridView;
    private List items;// 数据列表
    private BadgeListAdapter adapter;// 数据适配器
    /**
     * Number of update-type items found by the last loadCategories; passed into each new
     * BadgeListAdapter.
     */
    private int count;
    private PushUtils util = new PushUtils();

    public ManagePage(final Activity activity) {
        this.activity = activity;
        this.repository = new MenuLoader(activity);
    }

    /**
     * 统计可更新应用数量
     */
    private void loadCategories() {
        List repAdItemList = new ArrayList();
        List adItemList = repository.loadUpdates();// 读取数据库存储的数据

        // fillAdItems may return null or an empty list; either way the count below ends as 0.
        adItemList = PushUtils.fillAdItems(activity, adItemList, "1314");
        if (adItemList != null && adItemList.size() > 0) {
            for (int i = 0; i < adItemList.size(); i++) {
                MenuItem2 adItem = (MenuItem2) adItemList.get(i);

                // The type is compared as text, so both a number 3 and a string "3" match.
                // Example: items of types 1, 3 and 3 give a count of 2.
                if ("3".equals(String.valueOf(adItem.getType()))) {// 是否是应用更新类型
                    repAdItemList.add(adItem);
                }
            }
        }
        if (!repAdItemList.isEmpty()) {// 判断是否有更新应用
            count = repAdItemList.size();
        } else {
            count = 0;
        }
    }

    /**
     * Steps run in this order and each checks for null, so calling before bindViews is allowed;
     * gridView is left null, so refresh must not follow release.
     */
    public final void release() {
        if (adapter != null) {
            adapter.clear();
        }
        if (items != null) {
            items.clear();
        }
        if (layout != null) {
            layout.removeAllViews();
        }
        gridView = null;

        if (this.repository != null) {
            this.repository.close();
        }
    }

    public final View createView() {
        layout = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_search");// 解析加载视图
        layout.setWillNotCacheDrawing(true);// 设置布局为可重绘
        return layout;
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        TextView title = (TextView) PushUtils.findViewByName(activity, "jzad_30_TitleText", layout);
        title.setText("\u7ba1\u7406");

        // 返回按钮 隐藏View
        LinearLayout backLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleReturnButtonLayout", layout);
        // Back and download buttons are hidden, leaving only the search button, sized 45 by 45 dp
        // and pinned to the right of the title bar.
        backLayout.setVisibility(View.GONE);

        LinearLayout searchLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleSearchButtonLayout", layout);
        searchLayout.setOnClickListener(new ManageSearchClickListener(this));
        // dpToPx turns 45 dp into this device's pixels before the params are built.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PushUtils.dpToPx(activity, 45.0F), PushUtils.dpToPx(activity, 45.0F));// 根据像素适配宽高
        params.setMargins(0, 0, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchLayout.setGravity(Gravity.CENTER);
        searchLayout.setLayoutParams(params);

        LinearLayout downLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleDownButtonLayout", layout);
        downLayout.setVisibility(View.GONE);

        // 搜索更多，隐藏搜索更多View
        LinearLayout keywordsLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_2_SearchKeywordsLayout", layout);
        keywordsLayout.setVisibility(View.GONE);

        emptyView = (TextView) PushUtils.findViewByName(activity, "jzad_30_nodata", layout);
        // Loading text shown while the count and entries are prepared; it is hidden at the end of
        // this method.
        emptyView.setText("\n\n\u6b63\u5728\u52a0\u8f7d\u6570\u636e. . .");// 正在加载数据...
        gridView = (GridView) PushUtils.findViewByName(activity, "jzad_30_2_ManageList", layout);
        gridView.setWillNotCacheDrawing(true);
        StateListDrawable selector = PushUtils.createFocusStateDrawable(activity, PushUtils.getDrawableResId(activity, "jzad_30_transparent"),
                android.R.color.transparent);
        gridView.setSelector(selector);

        // The count must be known before the adapter is built, since it is passed into the
        // adapter's constructor.
        loadCategories();// 获取更新应用总数

        items = new ArrayList();

        // item 数据装载
        MenuItem2 downAdItem = new MenuItem2();
        downAdItem.setIconResId(PushUtils.getDrawableResId(activity, "jzad_30_down"));// 下载图标
        downAdItem.setTitle("\u4e0b\u8f7d\u7ba1\u7406");// 下载管理
        items.add(downAdItem);

        MenuItem2 starAdItem = new MenuItem2();
        starAdItem.setIconResId(PushUtils.getDrawableResId(activity, "jzad_30_mystore"));// 收藏
        starAdItem.setTitle("\u6211\u7684\u6536\u85cf");// 我的收藏
        items.add(starAdItem);

        MenuItem2 feedbackAdItem = new MenuItem2();
        feedbackAdItem.setIconResId(PushUtils.getDrawableResId(activity, "jzad_30_myfeedback"));// 反馈
        feedbackAdItem.setTitle("\u610f\u89c1\u53cd\u9988");// 意见反馈
        items.add(feedbackAdItem);

        MenuItem2 updateAdItem = new MenuItem2();
        updateAdItem.setIconResId(PushUtils.getDrawableResId(activity, "jzad_30_update"));// 更新
        updateAdItem.setTitle("\u66f4\u65b0\u7ba1\u7406");// 更新管理
        items.add(updateAdItem);

        adapter = new BadgeListAdapter(activity, items, count);
        gridView.setAdapter(adapter);// 添加数据到管理列表视图
        // With four entries and three columns, the grid shows a row of three and a row of one.
        gridView.setNumColumns(3);// 3列

        // The click listener gets the adapter rather than this page.
        gridView.setOnItemClickListener(new ItemClickListener3(adapter));// 条目点击监听

        emptyView.setVisibility(View.GONE);// 设置空记录可见性为消失状态
    }

    /**
     * 更新列表数据
     */
    public final void refresh() {
        // Needs bindViews to have run first, since gridView and items are set there.
        loadCategories();// 获取更新应用总数

        adapter = null;
        // A new adapter is built so the new count is passed in; the entry list itself is reused.
        adapter = new BadgeListAdapter(activity, items, count);

        gridView.setAdapter(adapter);// 添加数据到管理列表视图
        gridView.setNumColumns(3);// 3列
    }
}
