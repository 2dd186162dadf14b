/*
 * Runs the interest-group screen: createView inflates the layout, initView binds its views and
 * starts loading, and release tears everything down. Loading goes network first, cache second:
 * loadFromNetwork posts 33 or -33, the handler answers -33 by calling loadFromLocal, which posts
 * 22 or -22. The handler then fills the list or shows the no-network or no-data view. The items
 * list and the cache store are shared between the loaders and the handler.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetix.appshop.comp.view.JZADMyListview;

import java.util.ArrayList;
import java.util.List;

public final class InterestPage
{
    private View rootView;
    private PushUtils helper = new PushUtils();
    /**
     * Built with the page, so its messages and posted runnables run on the thread that constructs
     * the page.
     */
    private Handler handler = new InterestHandler(this);
    InterestGroupAdapter adapter;
    List items;
    Activity activity;
    JZADMyListview listView;
    LinearLayout loadingView;
    LinearLayout noNetView;
    LinearLayout noDataView;
    /**
     * Local store of interest groups: written after each successful network load and read when the
     * network load fails.
     */
    private MenuLoader cacheDb;

    public InterestPage(Activity activity)
    {
        this.activity = activity;
        this.cacheDb = new MenuLoader(activity);
    }

    // Hides the empty views and fills the list with the loaded items.
    static void showItems(InterestPage page)
    {
        page.noNetView.setVisibility(View.GONE);
        page.noDataView.setVisibility(View.GONE);
        // A new adapter is built over the current items each time, so every result replaces the
        // previous list instead of merging with it.
        page.adapter = new InterestGroupAdapter(page.activity, page.items);
        page.listView.setAdapter(page.adapter);
    }

    final void showLoading()
    {
        this.loadingView.setVisibility(View.VISIBLE);
        this.noNetView.setVisibility(View.GONE);
        // The load itself is posted on the handler with a 50 ms delay rather than run here.
        this.handler.postDelayed(new DeferredLoadRunnable(this), 50L);
    }

    public final void release()
    {
        // Pending result messages are dropped first, so a result queued before release cannot
        // reach showItems after the items are cleared, nor call loadFromLocal on a closed store.
        this.handler.removeMessages(33);
        this.handler.removeMessages(-33);
        this.handler.removeMessages(22);
        this.handler.removeMessages(-22);
        if (this.adapter != null)
        	this.adapter.clearItems();
        if (this.cacheDb != null)
        	this.cacheDb.close();
        if (this.items != null)
        	this.items.clear();
    }

    public final View createView()
    {
    	SdkManager.getInstance();
    	this.rootView = PushUtils.inflateLayout(this.activity, "jzad_30_interest");
    	return this.rootView;
    }

    public final void initView()
    {
        // Every view below is looked up by name under rootView, so createView must have run before
        // this method.
        SdkManager.getInstance();
        ((TextView)PushUtils.findViewByName(this.activity, "jzad_30_TitleText", this.rootView)).setText("兴趣组");
        SdkManager.getInstance();
        ((LinearLayout)PushUtils.findViewByName(this.activity, "jzad_30_TitleSearchButtonLayout", this.rootView)).setOnClickListener(new SearchButtonListener(this));
        SdkManager.getInstance();
        ((LinearLayout)PushUtils.findViewByName(this.activity, "jzad_30_TitleDownButtonLayout", this.rootView)).setOnClickListener(new CategoryButtonListener(this));
        SdkManager.getInstance();
        this.listView = (JZADMyListview)PushUtils.findViewByName(this.activity, "jzad_30_insterest_listview", this.rootView);
        SdkManager.getInstance();
        this.noNetView = ((LinearLayout)PushUtils.findViewByName(this.activity, "jzad_30_no_net_view", this.rootView));
        SdkManager.getInstance();
        this.noDataView = ((LinearLayout)PushUtils.findViewByName(this.activity, "jzad_30_no_data_view", this.rootView));
        // Both empty-state views start hidden; tapping no-data reloads directly, while tapping
        // no-network first checks the connection.
        this.noDataView.setVisibility(View.GONE);
        this.noDataView.setOnClickListener(new ReloadClickListener4(this));
        this.noNetView.setVisibility(View.GONE);
        this.noNetView.setOnClickListener(new RetryClickListener6(this));
        SdkManager.getInstance();
        this.loadingView = ((LinearLayout)PushUtils.findViewByName(this.activity, "jzad_30_loading_view", this.rootView));
        SdkManager.getInstance();
        ImageView imageView = (ImageView)PushUtils.findViewByName(this.activity, "jzad_30_loading_img", this.rootView);
        SdkManager.getInstance();
        Animation animView = AnimationUtils.loadAnimation(this.activity, PushUtils.getAnimResId(this.activity, "jzad_30_loading_animation"));
        imageView.startAnimation(animView);
        showLoading();
    }

    public final void loadFromNetwork()
    {
        Message message = new Message();
        RequestParams requestConfig = AdSourceFactory.create(this.activity);
        try
        {
            new AdResponseParser();
            // The request parameters are encrypted for the activity and passed to the parser,
            // which returns the parsed response or null.
            MenuResponse menuResponse = AdResponseParser.parseInterestGroups(this.activity, requestConfig.encryptInfo(this.activity));
            if (menuResponse != null)
            {
                String code = menuResponse.getCode();
                SdkManager.getInstance();
                // On success the network items become the page's items and also replace the cached
                // interests, so a later offline load shows this same list.
                if (code.equals("100"))
                {
                    message.what = 33;
                    this.items = menuResponse.getItems();
                    cacheDb.replaceInterests(menuResponse.getItems());
                }
                else
                {
                    message.what = -33;
                }
            }
            else
            {
            	message.what = -33;
            }
            // Any other code or a null response posts -33, which falls back to the local store. An
            // exception posts -33 as well.
            handler.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.handler.sendEmptyMessage(-33);
        }
    }

    public final void loadFromLocal()
    {
        Message message = new Message();
        MenuResponse menuResponse = new MenuResponse();
        ArrayList interests = cacheDb.loadInterests();
        SdkManager.getInstance();
        menuResponse.setCode("100");
        menuResponse.setMessage("成功");
        // A null or empty cache changes the code to "101002", which leads to -22; for example, a
        // first run with no network and no cached data ends in one of the empty-state views.
        if ((interests == null) || (interests.size() == 0))
        {
            SdkManager.getInstance();
            menuResponse.setCode("101002");
            menuResponse.setMessage("无兴趣组数据记录");
        }
        String code = menuResponse.getCode();
        SdkManager.getInstance();
        if (code.equals("100"))
        {
            message.what = 22;
            this.items = interests;
        }
        else
        {
            message.what = -22;
        }
        this.handler.sendMessage(message);
    }
}
