/*
 * Hosts one of several store pages in a single activity, picked in onCreate from the process-wide
 * ClickState.pageType, which a "fromView" extra can overwrite. onCreate fixes the window to
 * portrait with no title bar, plays the fade/hold transition and registers a receiver for the
 * download action. It then reads the listing extras and builds the matching page: it creates the
 * root view, sets it as content, then binds it. onActivityResult and onResume refresh whichever
 * pages exist. onDestroy drops queued handler messages, unregisters the receiver and releases
 * every page or loader that was created.
 */
package com.jalmetix.appshop.views;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalmetix.common.views.BaseActivity;
import com.jalmetix.ads.AdUtils;
import com.jalmetix.ads.BigImageView;
import com.jalmetix.ads.ClickState;
import com.jalmetix.ads.CommentPanel;
import com.jalmetix.ads.PushDetailView;
import com.jalmetix.ads.DownloadProgressHandler;
import com.jalmetix.ads.DownloadProgressReceiver2;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.FavoritesPage;
import com.jalmetix.ads.FeedbackPage;
import com.jalmetix.ads.ManagePage;
import com.jalmetix.ads.MenuLoader;
import com.jalmetix.ads.SearchResultsView;
import com.jalmetix.ads.SearchSession;
import com.jalmetix.ads.StringUtils;
import com.jalmetix.ads.UpdatePage;

public class JZAD30ViewActivity extends BaseActivity {

    /**
     * Animation resource ids looked up by name through AdUtils at runtime and passed to
     * overridePendingTransition in onCreate.
     */
    private int fadeAnimId; // 渐变动画
    private int holdAnimId;

    /**
     * onCreate assigns at most one of the page fields below, the one matching pageType, so the
     * rest stay null; every later lifecycle method checks for null before touching a page.
     */
    private SearchSession bannerView = null;
    private FeedbackPage categoryView;
    private FavoritesPage mainView;
    private SearchResultsView detailView;
    private UpdatePage promotionView;
    private ManagePage interestView;
    // 评论view
    private PushDetailView commentView;
    // 回复评论view
    private CommentPanel recommentView;
    // 大图view
    private BigImageView bigImageView;

    /**
     * Resolves resource ids and views by name instead of through generated R constants.
     */
    private AdUtils resourceUtil = new AdUtils();
    /**
     * Start as empty strings, but Bundle.getString returns null for an absent key, so any of these
     * can become null once the launching intent carries extras.
     */
    private String keyId = "";
    private String keywords = "";
    private String menuId = "";
    private String recomId = "";
    private String inId = "";
    private String adClickType = "";

    /**
     * Created in onCreate and closed at the end of onDestroy.
     */
    private MenuLoader shopLoader;
    /**
     * Bound to this activity; onDestroy removes its pending messages with what codes 1 to 4 and -1
     * to -4.
     */
    private Handler messageHandler = new DownloadProgressHandler(this);

    /**
     * Registered in onCreate for the download broadcast action and unregistered in onDestroy.
     */
    private DownloadProgressReceiver2 downloadReceiver;

    /**
     * Static accessors expose this instance's fields to callers that hold the activity; each
     * returns null when that page was not built for the current pageType or before onCreate has
     * run.
     */
    public static SearchSession getBanner(JZAD30ViewActivity a) {
        return a.bannerView;
    }

    public static MenuLoader getShopLoader(JZAD30ViewActivity a) {
        return a.shopLoader;
    }

    public static Handler getMessageHandler(JZAD30ViewActivity a) {
        return a.messageHandler;
    }

    public static FavoritesPage getMainView(JZAD30ViewActivity a) {
        return a.mainView;
    }

    public static SearchResultsView getDetailView(JZAD30ViewActivity a) {
        return a.detailView;
    }

    public static UpdatePage getPromotionView(JZAD30ViewActivity a) {
        return a.promotionView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on the shared pageType rather than on requestCode: "reComment" refreshes the
        // comment view, "30" refreshes interestView, and any other value refreshes the banner
        // view, each only if it exists.
        if (ClickState.getInstance().pageType.equals("reComment")) {
            if (null != commentView) {
                commentView.refresh();
            }
        } else if (ClickState.getInstance().pageType.equals("30")) {
            if (interestView != null) {
                interestView.refresh();
            }
        } else {
            // Turns the request code into text and cuts its last two digits, so 12345 becomes
            // "123", while a one-digit code such as 7 stays "7" because the length check fails.
            String str = "" + requestCode;
            if (null != str && str.length() >= 2) {
                str = str.substring(0, str.length() - 2);// 去掉末两位
            }
            if (null != bannerView) {
                bannerView.refresh();
            }
        }
    }

    /**
     * 界面初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean canonicalUrl = true;
        // A restored instance whose saved state has HomeExit set finishes and returns before any
        // window setup when DownloadRegistry.homeState is "0" or empty.
        if (savedInstanceState != null && savedInstanceState.getBoolean("HomeExit")) {
            // 主页已退出时关闭本界面
            if (DownloadRegistry.homeState.equals("0") || DownloadRegistry.homeState.equals("")) {
                finish();
                return;
            }
        }
        if (canonicalUrl) {
            // requestWindowFeature has to be called before setContentView, which is why the window
            // setup here comes before any page is built.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // The fade animation is used for the entering activity and the hold animation for the
            // one being covered.
            fadeAnimId = resourceUtil.getAnimResId(this, "jzad_30_activity_fade");
            holdAnimId = resourceUtil.getAnimResId(this, "jzad_30_activity_hold");
            overridePendingTransition(fadeAnimId, holdAnimId);

            shopLoader = new MenuLoader(this);
            downloadReceiver = new DownloadProgressReceiver2(this);
            // The receiver only gets broadcasts for this one custom download action.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
            registerReceiver(downloadReceiver, filter);

            String fromView = "";
            Bundle bundle = this.getIntent().getExtras();
            // Without extras, every field keeps its empty default and fromView stays empty, so the
            // existing pageType is kept.
            if (bundle != null) {
                fromView = bundle.getString("fromView");
                menuId = bundle.getString("menuid");
                keywords = bundle.getString("keywords");
                recomId = bundle.getString("p_recomid");
                inId = bundle.getString("inid");
                keyId = bundle.getString("keyid");
                adClickType = bundle.getString("adclicktype");
            }

            // When StringUtils.isUsable accepts fromView, it replaces the global pageType.
            // Otherwise the value left by an earlier screen decides which page appears.
            if (StringUtils.isUsable(fromView)) {
                ClickState.getInstance().pageType = fromView; // 请求码设定
            }

            // Every branch follows the same order: construct the page, build its root view, and
            // only if that view is non-null set it as content and bind it. A pageType matching
            // none of the branches leaves the activity with no content view.
            if (ClickState.getInstance().pageType.equals("25")) {
                bannerView = new SearchSession(this);
                View view20 = bannerView.createView();
                if (view20 != null) {
                    setContentView(view20);
                    bannerView.bindViews();
                }
            } else if (ClickState.getInstance().pageType.equals("27")) {
                categoryView = new FeedbackPage(this);
                View view10 = categoryView.createView();
                if (view10 != null) {
                    setContentView(view10);
                    categoryView.bindViews();
                }
            } else if (ClickState.getInstance().pageType.equals("30")) {
                promotionView = new UpdatePage(this);
                View view21 = promotionView.createSearchLayout();
                if (view21 != null) {
                    setContentView(view21);
                    promotionView.setupViews();
                }
            } else if (ClickState.getInstance().pageType.equals("26")) {
                mainView = new FavoritesPage(this);
                View view2 = mainView.inflateView();
                if (view2 != null) {
                    setContentView(view2);
                    mainView.initViews();
                }
            } else if (ClickState.getInstance().pageType.equals("29")) {
                // Codes "29" and "32" share SearchResultsView and the detailView field; they
                // differ only in the code string passed to the constructor.
                detailView = new SearchResultsView(this, menuId, keyId, recomId, inId, "29");
                View view2 = detailView.createView();
                if (view2 != null) {
                    setContentView(view2);
                    // Binding gets keyId, keywords and adClickType, which may be null if the
                    // extras lacked them.
                    detailView.bind(keyId, keywords, adClickType);
                }
            } else if (ClickState.getInstance().pageType.equals("32")) {
                detailView = new SearchResultsView(this, menuId, keyId, recomId, inId, "32");
                View view2 = detailView.createView();
                if (view2 != null) {
                    setContentView(view2);
                    detailView.bind(keyId, keywords, adClickType);
                }
            } else if (ClickState.getInstance().pageType.equals("comment")) {
                // 评论界面
                commentView = new PushDetailView(this);
                View view = commentView.createView();
                if (view != null) {
                    setContentView(view);
                    commentView.start2();
                }
            } else if (ClickState.getInstance().pageType.equals("reComment")) {
                recommentView = new CommentPanel(this);
                View view = recommentView.createRootView();
                if (view != null) {
                    setContentView(view);
                    recommentView.initViews();
                }
            } else if (ClickState.getInstance().pageType.equals("bigimg")) {
                // 大图片查看
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                bigImageView = new BigImageView(this);
                View view = bigImageView.createView();
                if (view != null) {
                    setContentView(view);
                    bigImageView.bindViews();
                }
            } else if (ClickState.getInstance().pageType.equals("24")) {
                interestView = new ManagePage(this);
                View view = interestView.createView();
                if (view != null) {
                    setContentView(view);
                    interestView.bindViews();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Queued messages are removed before teardown so that none reaches the handler after the
        // activity is gone.
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
        messageHandler.removeMessages(3);
        messageHandler.removeMessages(4);
        messageHandler.removeMessages(-1);
        messageHandler.removeMessages(-2);
        messageHandler.removeMessages(-3);
        messageHandler.removeMessages(-4);
        super.onDestroy();

        // Matches the registerReceiver in onCreate, which sets downloadReceiver before registering
        // it.
        if (null != downloadReceiver) {
            unregisterReceiver(downloadReceiver);
        }

        // Each page class has its own teardown method (release, reset, cancel or cancelPending),
        // and a page is only torn down if onCreate built it.
        if (bannerView != null) {
            bannerView.release();
        }
        if (interestView != null) {
            interestView.release();
        }
        if (bigImageView != null) {
            bigImageView.release();
        }
        if (commentView != null) {
            commentView.release();
        }
        if (recommentView != null) {
            recommentView.release();
        }
        if (promotionView != null) {
            promotionView.reset();
        }
        if (detailView != null) {
            detailView.cancel();
        }
        if (mainView != null) {
            mainView.release();
        }
        if (categoryView != null) {
            categoryView.cancelPending();
        }
        if (shopLoader != null) {
            shopLoader.close();
        }

        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the activity returns to the front, it notifies the adapters of the pages that have
        // one, so their lists redraw with any data that changed in the meantime.
        if ((bannerView != null) && (bannerView.adapter != null)) {
            bannerView.adapter.notifyDataSetChanged();
        }
        if ((mainView != null) && (mainView.adapter != null)) {
            mainView.adapter.notifyDataSetChanged();
        }
        if ((detailView != null) && (detailView.adapter != null)) {
            detailView.adapter.notifyDataSetChanged();
        }
        if ((promotionView != null) && (promotionView.listAdapter != null)) {
            promotionView.listAdapter.notifyDataSetChanged();
        }

    }
}
