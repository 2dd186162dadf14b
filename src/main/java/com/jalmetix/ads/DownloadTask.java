/*
 * Runs the detail page for one advertised app. It reads the selected list item from ClickState,
 * inflates and binds the detail layout, and fills it from the local cache first, then from the
 * server when the cache is missing or older than the item. Outcomes travel as message codes on
 * detailHandler. bindViews posts 11 or -11 after the cache lookup. handleCacheResult either binds
 * the cache through updateState(33) or starts DataLoadThread. loadDetailFromServer posts 22 or
 * -22. updateState then caches, queues view reports and calls bindDetail. createView must run
 * before bindViews, and the cached* copies taken from the list item in the constructor override
 * the server's values.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADGallery;
import com.jalmetix.common.component.JZADProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DownloadTask {
    Activity activity;
    /**
     * Detail, recommended, related and comment lists for this page. bindViews sets it from the
     * cache and loadDetailFromServer replaces it with the server answer. updateState and
     * bindDetail then read it, and releaseResources releases it.
     */
    MenuResponse detailResult;
    /**
     * Local cache access. bindViews reads the cached detail through loadAdDetail, updateState
     * writes new rows through its dbHelper, and releaseResources closes it.
     */
    MenuLoader detailLoader;
    /**
     * Registered in the constructor for the download broadcast action. The receiver is given this
     * task so it can reach the page's fields.
     */
    public DownloadReceiver downloadReceiver;
    private ImageLoader2 imageCache;
    private ImageGalleryAdapter galleryAdapter;
    /**
     * Code of the page that opened the detail, copied from ClickState. updateState uses it to pick
     * the report type and bindDetail uses it to pick the click code, and both call equals on it,
     * so it must not be null.
     */
    private String pageCode;
    private LinearLayout detailLayout;
    LinearLayout loadingLayout;
    LinearLayout noNetLayout;
    LinearLayout noDataLayout;
    /**
     * Intent flags read in the constructor. Either one hides the search and menu buttons in
     * bindViews, and both are passed to the grid adapters; isUxSecretary also gates the automatic
     * download click.
     */
    boolean isUxBanner;
    /**
     * Starts as the list item from ClickState.detailItem and is replaced in bindDetail by the
     * bound detail. The static helpers below reach it through the task, so they see whichever item
     * is current.
     */
    MenuItem2 appInfo;
    ImageView appIconView;
    private boolean isUxSecretary;
    private TextView titleText;
    private TextView appSizeText;
    private TextView scoreText;
    private RatingBar ratingBar;
    private TextView downloadCountText;
    private TextView shareCountText;
    private TextView commentCountText;
    private TextView versionText;
    private LinearLayout imageUrlsLayout;
    private LinearLayout imageUrlsTextLayout;
    private TextView imageUrlsText;
    private TextView imageUrlsButton;
    private GridView imageUrlsGrid;
    TextView contentText;
    private LinearLayout contentControlLayout;
    TextView contentControlText;
    ImageView contentControlImage;
    private TextView commentTitleText;
    private View commentLine;
    private LinearLayout commentBottomLayout;
    private TextView concernTitleText;
    private View concernLine;
    private LinearLayout concernLayout;
    private GridView concernGrid;
    private ViewGroup concernViewGroup;
    private TextView recomTitleText;
    private View recomLine;
    private GridView recomGrid;
    private ViewGroup recomViewGroup;
    /**
     * Download bar of the page. It is found in bindViews, tagged with the app link and given the
     * download listener in bindDetail; it is public so other classes can reach it.
     */
    public JZADProgressBar downloadProgress;
    private LinearLayout shareButtonLayout;
    private LinearLayout storeButtonLayout;
    private TextView contentTextLabel;
    private View contentLine;
    /**
     * Display strings built in updateState from the cached counts and read back by bindDetail.
     * ratingText must hold a float in text form, because bindDetail parses it.
     */
    private String ratingText;
    private String downloadLabel2;
    private String sizeText2;
    private PushUtils utils = new PushUtils();

    public DownloadTask(Activity activity) {
        // The download manager lives in DownloadRegistry, so only the first detail page
        // constructed creates it and later pages reuse it.
        if (DownloadRegistry.manager == null) {
            SdkManager.getInstance().getClass();
            DownloadRegistry.manager = new DownloadManager(activity, false);
        }

        // Marks the detail page as active in the shared click state; bindDetail and bindViews set
        // the same flag again.
        ClickState.getInstance().isDetail = true;
        this.activity = activity;
        detailLoader = new MenuLoader(activity);
        // The item chosen in the list. Every later step dereferences it, so ClickState.detailItem
        // must be set before this page is built.
        this.appInfo = ClickState.getInstance().detailItem;

        // The score text comes only from the list item. An unusable value becomes the empty
        // string, which bindDetail treats as "hide the score".
        if (this.appInfo != null && StringUtils.isUsable(this.appInfo.getScore())) {
            this.cachedSizeText = this.appInfo.getScore();
        } else {
            this.cachedSizeText = "";
        }

        this.pageCode = ClickState.getInstance().pageCode;
        Intent intent = activity.getIntent();
        this.isUxBanner = intent.getBooleanExtra("isUxbanner", false);
        this.isUxSecretary = intent.getBooleanExtra("isUxsecretary", false);
        // These copies of the list item's values take priority later: updateState only fills one
        // from the server detail when the copy here is unusable. bindDetail puts package, category
        // and description back on the new appInfo from these copies.
        this.cachedUxFlag = this.appInfo.getUxFlag();
        this.cachedSize = this.appInfo.getSize();
        this.cachedStars = this.appInfo.getStars();
        this.cachedDownloadNum = this.appInfo.getDownloadNum();
        this.cachedShareNum = this.appInfo.getShareNum();
        this.cachedCommentNum = this.appInfo.getCommentNum();
        this.cachedFavNum = this.appInfo.getFavNum();
        this.cachedPackageInfo = this.appInfo.getPackageInfo();
        this.cachedCategory = this.appInfo.getCategory();
        this.cachedDescription = this.appInfo.getDescription();
        this.imageCache = new ImageLoader2(activity);
        this.downloadReceiver = new DownloadReceiver(this);
        // The receiver only gets broadcasts for this one download action, registered against the
        // activity.
        IntentFilter intentFilter = new IntentFilter();
        SdkManager.getInstance().getClass();
        intentFilter.addAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
        activity.registerReceiver(this.downloadReceiver, intentFilter);
    }

    /**
     * Turns a load outcome into screen state. 22 (a server answer) is first written to the cache.
     * Both 22 and 33 (a fresh enough cache) then build the display strings, queue the view reports
     * and bind the page. -22 shows the no-network or no-data panel. Any other code only hides the
     * loading view.
     */
    private void updateState(int what) {
        // loadingLayout is found in bindViews, so this check covers an outcome that arrives before
        // the views are bound.
        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(View.GONE);
        }

        if (what == 22 || what == 33) {
            if (what == 22) {
                // cache the freshly loaded detail, its recommended and related apps and its comments
                MenuLoader loader = this.detailLoader;
                String adId = this.appInfo.getAdId();
                MenuResponse response = this.detailResult;
                SQLiteDatabase db = null;

                // All deletes and inserts share one transaction. An exception skips
                // setTransactionSuccessful, so endTransaction rolls everything back and the old
                // cached rows survive a failed rewrite.
                try {
                    db = loader.dbHelper.getWritableDatabase();
                    db.beginTransaction();
                    SdkManager.getInstance().getClass();
                    // Rows are keyed by parent. The ad's own detail has parentid 0, and its
                    // recommended and related apps carry the ad id as parentid. These two deletes
                    // therefore clear the whole set before it is rewritten, and the third clears
                    // the ad's comments.
                    db.execSQL("delete from jzad_30_cache_detail where adid=? and parentid=? ", new Object[]{adId, "0"});
                    db.execSQL("delete from jzad_30_cache_detail where parentid=? ", new Object[]{adId});
                    db.execSQL("delete from jzad_30_cache_comment where adid=? ", new Object[]{adId});
                    MenuItem2 detailData = response.getDetail();
                    List<MenuItem2> menuDetailList = response.getRecommendList();
                    SdkManager.getInstance().getClass();
                    SdkManager.getInstance().getClass();
                    // The ad's own row: parentid 0, itemtype 0, and the current time as its
                    // creation time, so a later cache read gets back the same shape of row.
                    db.execSQL("insert into jzad_30_cache_detail(content,imageurl,appdevelop,appshare,parentid,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{detailData.getContent(), detailData.getImageUrl(), detailData.getAppDevelop(), detailData.getAppShare(), "0", detailData.getReqId(), adId, detailData.getAdModTime(), detailData.getAppIcon(), detailData.getAppName(), detailData.getSlogan(), detailData.getAppLink(), detailData.getSize(), detailData.getStars(), detailData.getDownloadNum(), detailData.getShareNum(), detailData.getCommentNum(), detailData.getFavNum(), detailData.getAppPackageName(), detailData.getAppVersion(), detailData.getAppCode(), detailData.getScore(), detailData.getMenuId(), "0", detailData.getClickType(), detailData.getSetupStatus(), TimeUtils.currentDateTime()});
                    if (menuDetailList != null && menuDetailList.size() > 0) {
                        for (MenuItem2 recomDetailData : menuDetailList) {
                            SdkManager.getInstance().getClass();
                            // Each recommended app is stored under the page's ad id as parent,
                            // with its own ad id and itemtype recom, so a cache read can split
                            // recommended apps from related ones.
                            db.execSQL("insert into jzad_30_cache_detail(content,imageurl,appdevelop,appshare,parentid,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{recomDetailData.getContent(), recomDetailData.getImageUrl(), recomDetailData.getAppDevelop(), recomDetailData.getAppShare(), adId, recomDetailData.getReqId(), recomDetailData.getAdId(), recomDetailData.getAdModTime(), recomDetailData.getAppIcon(), recomDetailData.getAppName(), recomDetailData.getSlogan(), recomDetailData.getAppLink(), recomDetailData.getSize(), recomDetailData.getStars(), recomDetailData.getDownloadNum(), recomDetailData.getShareNum(), recomDetailData.getCommentNum(), recomDetailData.getFavNum(), recomDetailData.getAppPackageName(), recomDetailData.getAppVersion(), recomDetailData.getAppCode(), recomDetailData.getScore(), recomDetailData.getMenuId(), "recom", recomDetailData.getClickType(), recomDetailData.getSetupStatus(), TimeUtils.currentDateTime()});
                        }
                    }

                    new ArrayList<>();
                    List<MenuItem2> concernList = response.getConcernList();
                    if (concernList != null && concernList.size() > 0) {
                        for (MenuItem2 concernDetailData : concernList) {
                            SdkManager.getInstance().getClass();
                            // Related apps use the same parent key as recommended ones; only
                            // itemtype concern tells them apart.
                            db.execSQL("insert into jzad_30_cache_detail(content,imageurl,appdevelop,appshare,parentid,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{concernDetailData.getContent(), concernDetailData.getImageUrl(), concernDetailData.getAppDevelop(), concernDetailData.getAppShare(), adId, concernDetailData.getReqId(), concernDetailData.getAdId(), concernDetailData.getAdModTime(), concernDetailData.getAppIcon(), concernDetailData.getAppName(), concernDetailData.getSlogan(), concernDetailData.getAppLink(), concernDetailData.getSize(), concernDetailData.getStars(), concernDetailData.getDownloadNum(), concernDetailData.getShareNum(), concernDetailData.getCommentNum(), concernDetailData.getFavNum(), concernDetailData.getAppPackageName(), concernDetailData.getAppVersion(), concernDetailData.getAppCode(), concernDetailData.getScore(), concernDetailData.getMenuId(), "concern", concernDetailData.getClickType(), concernDetailData.getSetupStatus(), TimeUtils.currentDateTime()});
                        }
                    }

                    new ArrayList<>();
                    List<MenuItem2> commentList = response.getCommentList();
                    if (commentList != null && commentList.size() > 0) {
                        for (MenuItem2 commentData : commentList) {
                            // Comments are keyed by the page's ad id, not by any id of their own,
                            // so the single delete above removes all of them.
                            db.execSQL("insert into jzad_30_cache_comment(adid,averstar,datasize,name,time,star,content,createtime) values(?,?,?,?,?,?,?,?)", new Object[]{adId, commentData.getAverStar(), commentData.getDataSize(), commentData.getCommentName(), commentData.getCommentTime(), commentData.getStar(), commentData.getCommentContent(), TimeUtils.currentDateTime()});
                        }
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // endTransaction is skipped on a database that is no longer open. close still
                    // runs whenever a database was obtained, even after an exception.
                    if (db != null) {
                        if (db.isOpen()) {
                            db.endTransaction();
                        }

                        db.close();
                    }

                }
            }

            StringBuffer adidbuff;
            ReportData commentData3;
            // Merges server data with the list item's copies. Each count keeps the list item's
            // value unless that is unusable, and only then takes the detail's. After its fields
            // are read, the detail is replaced by the item fillAdItemFromCache returns for it.
            if (this.detailResult.getDetail() != null) {
                MenuItem2 detailData2 = PushUtils.fillAdItemFromCache(this.activity, this.detailResult.getDetail());
                if (!StringUtils.isUsable(this.cachedSize)) {
                    this.cachedSize = this.detailResult.getDetail().getSize();
                }

                // Size, rating and install count are turned into display text here. bindDetail
                // only reads the resulting strings, so it depends on this branch having run.
                this.sizeText2 = PushUtils.formatFileSize(this.cachedSize);
                if (!StringUtils.isUsable(this.cachedStars)) {
                    this.cachedStars = this.detailResult.getDetail().getStars();
                }

                // The float from parseRating is kept as text: a rating of 3.5 becomes "3.5", which
                // bindDetail parses back into a float.
                this.ratingText = "" + PushUtils.parseRating(this.cachedStars);
                if (!StringUtils.isUsable(this.cachedDownloadNum)) {
                    this.cachedDownloadNum = this.detailResult.getDetail().getDownloadNum();
                }

                this.downloadLabel2 = PushUtils.formatInstallCount(this.cachedDownloadNum);
                if (!StringUtils.isUsable(this.cachedShareNum)) {
                    this.cachedShareNum = this.detailResult.getDetail().getShareNum();
                }

                if (!StringUtils.isUsable(this.cachedCommentNum)) {
                    this.cachedCommentNum = this.detailResult.getDetail().getCommentNum();
                }

                if (!StringUtils.isUsable(this.cachedFavNum)) {
                    this.cachedFavNum = this.detailResult.getDetail().getFavNum();
                }

                this.detailResult.setDetail(detailData2);
            }

            // Collects up to three view reports: recommended list, related list and the page
            // itself. A background thread started below takes the whole list.
            ArrayList adModelList2 = new ArrayList();
            if (this.detailResult.getRecommendList() != null && this.detailResult.getRecommendList().size() > 0) {
                // Ids are joined with ";" and no trailing separator, with i marking the first id.
                // Ids a, b and c give "a;b;c", and a single id gives just that id.
                adidbuff = new StringBuffer(100);
                int i = 0;

                for (MenuItem2 item : this.detailResult.getRecommendList()) {
                    if (i == 0) {
                        adidbuff.append(item.getAdId());
                    } else {
                        adidbuff.append(";" + item.getAdId());
                    }

                    ++i;
                }

                // Type 7 reports the recommended list. It carries the page item's request and menu
                // ids and the package, category and description copies taken from the list item.
                commentData3 = new ReportData();
                SdkManager.getInstance().getClass();
                commentData3.setType("7");
                SdkManager.getInstance().getClass();
                commentData3.setVersion("1");
                commentData3.setReqId(this.appInfo.getReqId());
                commentData3.setAdIds(String.valueOf(adidbuff));
                commentData3.setMenuId(this.appInfo.getMenuId());
                commentData3.setPackageInfo(this.cachedPackageInfo);
                commentData3.setCategory(this.cachedCategory);
                commentData3.setDescription(this.cachedDescription);
                adModelList2.add(commentData3);
            }

            if (this.detailResult.getConcernList() != null && this.detailResult.getConcernList().size() > 0) {
                adidbuff = new StringBuffer(100);
                int i = 0;

                for (MenuItem2 detail2 : this.detailResult.getConcernList()) {
                    if (i == 0) {
                        adidbuff.append(detail2.getAdId());
                    } else {
                        adidbuff.append(";" + detail2.getAdId());
                    }

                    ++i;
                }

                // Type 8 reports the related list and is built the same way as the type 7 report,
                // from the related apps' ids.
                commentData3 = new ReportData();
                SdkManager.getInstance().getClass();
                commentData3.setType("8");
                SdkManager.getInstance().getClass();
                commentData3.setVersion("1");
                commentData3.setReqId(this.appInfo.getReqId());
                commentData3.setAdIds(String.valueOf(adidbuff));
                commentData3.setMenuId(this.appInfo.getMenuId());
                commentData3.setPackageInfo(this.cachedPackageInfo);
                commentData3.setCategory(this.cachedCategory);
                commentData3.setDescription(this.cachedDescription);
                adModelList2.add(commentData3);
            }

            // report type follows the page the detail was opened from; 2000 and 7000 report as 2001 and 7001
            commentData3 = new ReportData();
            // Each branch compares pageCode with one known code in turn. A code missing from the
            // chain, such as 99, reports as 55, the same as page 55 itself.
            String code = this.pageCode;
            SdkManager.getInstance().getClass();
            if (code.equals("55")) {
                SdkManager.getInstance().getClass();
                commentData3.setType("55");
            } else {
                code = this.pageCode;
                SdkManager.getInstance().getClass();
                if (code.equals("66")) {
                    SdkManager.getInstance().getClass();
                    commentData3.setType("66");
                } else {
                    code = this.pageCode;
                    SdkManager.getInstance().getClass();
                    if (code.equals("77")) {
                        SdkManager.getInstance().getClass();
                        commentData3.setType("77");
                    } else {
                        code = this.pageCode;
                        SdkManager.getInstance().getClass();
                        if (code.equals("88")) {
                            SdkManager.getInstance().getClass();
                            commentData3.setType("88");
                        } else {
                            code = this.pageCode;
                            SdkManager.getInstance().getClass();
                            if (code.equals("1010")) {
                                SdkManager.getInstance().getClass();
                                commentData3.setType("1010");
                            } else {
                                code = this.pageCode;
                                SdkManager.getInstance().getClass();
                                if (code.equals("1313")) {
                                    SdkManager.getInstance().getClass();
                                    commentData3.setType("1313");
                                } else {
                                    code = this.pageCode;
                                    SdkManager.getInstance().getClass();
                                    if (code.equals("16")) {
                                        SdkManager.getInstance().getClass();
                                        commentData3.setType("16");
                                    } else {
                                        code = this.pageCode;
                                        SdkManager.getInstance().getClass();
                                        if (code.equals("18")) {
                                            SdkManager.getInstance().getClass();
                                            commentData3.setType("18");
                                        } else {
                                            code = this.pageCode;
                                            SdkManager.getInstance().getClass();
                                            if (code.equals("1111")) {
                                                SdkManager.getInstance().getClass();
                                                commentData3.setType("1111");
                                            } else {
                                                code = this.pageCode;
                                                SdkManager.getInstance().getClass();
                                                if (code.equals("1212")) {
                                                    SdkManager.getInstance().getClass();
                                                    commentData3.setType("1212");
                                                } else {
                                                    code = this.pageCode;
                                                    SdkManager.getInstance().getClass();
                                                    if (code.equals("2000")) {
                                                        SdkManager.getInstance().getClass();
                                                        commentData3.setType("2001");
                                                    } else {
                                                        code = this.pageCode;
                                                        SdkManager.getInstance().getClass();
                                                        if (code.equals("2002")) {
                                                            SdkManager.getInstance().getClass();
                                                            commentData3.setType("2002");
                                                        } else {
                                                            code = this.pageCode;
                                                            SdkManager.getInstance().getClass();
                                                            if (code.equals("2003")) {
                                                                SdkManager.getInstance().getClass();
                                                                commentData3.setType("2003");
                                                            } else {
                                                                code = this.pageCode;
                                                                SdkManager.getInstance().getClass();
                                                                if (code.equals("7000")) {
                                                                    SdkManager.getInstance().getClass();
                                                                    commentData3.setType("7001");
                                                                } else {
                                                                    code = this.pageCode;
                                                                    SdkManager.getInstance().getClass();
                                                                    if (code.equals("7002")) {
                                                                        SdkManager.getInstance().getClass();
                                                                        commentData3.setType("7002");
                                                                    } else {
                                                                        code = this.pageCode;
                                                                        SdkManager.getInstance().getClass();
                                                                        if (code.equals("7003")) {
                                                                            SdkManager.getInstance().getClass();
                                                                            commentData3.setType("7003");
                                                                        } else {
                                                                            SdkManager.getInstance().getClass();
                                                                            commentData3.setType("55");
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            SdkManager.getInstance().getClass();
            // The page report carries only this page's ad id, not a joined list.
            commentData3.setVersion("1");
            commentData3.setReqId(this.appInfo.getReqId());
            commentData3.setAdIds(this.appInfo.getAdId());
            commentData3.setMenuId(this.appInfo.getMenuId());
            // The report is added before its last three fields are set. The list holds the same
            // object, so those fields are in place by the time the thread starts.
            adModelList2.add(commentData3);
            commentData3.setPackageInfo(this.cachedPackageInfo);
            commentData3.setCategory(this.cachedCategory);
            commentData3.setDescription(this.cachedDescription);
            (new ListSaveThread3(this, adModelList2)).start();
            // Binding comes after caching and report setup. A 33 outcome reaches this point
            // without touching the database, because only 22 writes the cache.
            this.bindDetail(this.detailResult);
        } else if (what == -22) {
            // For -22 the panel is chosen from the live network type, not from the response code.
            // No network shows the no-network panel; any other type shows the no-data panel.
            this.loadingLayout.setVisibility(View.GONE);
            String netType = PushUtils.getNetworkType(this.activity);
            SdkManager.getInstance().getClass();
            if (netType.equals("_NO_NETWORK")) {
                this.noNetLayout.setVisibility(View.VISIBLE);
                this.noDataLayout.setVisibility(View.GONE);
            } else {
                this.noNetLayout.setVisibility(View.GONE);
                this.noDataLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills every section of the detail page from menuResponse and wires its listeners. appInfo
     * becomes the response's detail, with the list item's package, category and description put
     * back on it. Sizes and counts come from strings updateState prepared, so this must run after
     * updateState and after bindViews has found the views. The sections bindViews hid are shown
     * again at the end.
     */
    private void bindDetail(MenuResponse menuResponse) {
        ClickState.getInstance().isDetail = true;
        this.appInfo = menuResponse.getDetail();
        this.appInfo.setPackageInfo(this.cachedPackageInfo);
        this.appInfo.setCategory(this.cachedCategory);
        this.appInfo.setDescription(this.cachedDescription);
        List<MenuItem2> recomAdList = menuResponse.getRecommendList();
        List<MenuItem2> concernAdList = menuResponse.getConcernList();
        List<MenuItem2> commentList = menuResponse.getCommentList();
        if (StringUtils.isUsable(this.appInfo.getAppName())) {
            this.titleText.setText(this.appInfo.getAppName());
        }

        String iconUrl = this.appInfo.getAppIcon();
        // Only a usable icon URL replaces the icon. The tag records the URL, and a placeholder
        // drawable shows until ImageLoader hands the bitmap to BitmapLoadListener.
        if (StringUtils.isUsable(iconUrl)) {
            this.appIconView.setTag(iconUrl);
            SdkManager.getInstance().getClass();
            this.appIconView.setImageResource(PushUtils.getDrawableResId(this.activity, "jzad_30_icon"));
            ImageLoader.getInstance().displayImage(iconUrl, this.appIconView, new BitmapLoadListener(this));
        }

        SdkManager.getInstance().getClass();
        this.appSizeText.setText("大小：" + this.sizeText2);
        // The score label shrinks its font to fit. Text containing a digit and at most four
        // characters, such as "9.5", gets 8.7. Longer text with digits, such as "12345", gets 7.5,
        // and text without digits gets 7.0. An empty score hides the label.
        if (StringUtils.isUsable(this.cachedSizeText)) {
            this.scoreText.setVisibility(View.VISIBLE);
            this.scoreText.setText(this.cachedSizeText);
            if (hasDigit(this.cachedSizeText)) {
                if (this.cachedSizeText.length() <= 4) {
                    this.scoreText.setTextSize(8.7F);
                } else {
                    this.scoreText.setTextSize(7.5F);
                }
            } else {
                this.scoreText.setTextSize(7.0F);
            }
        } else {
            this.scoreText.setVisibility(View.GONE);
        }

        // ratingText "0.0" is shown as three stars rather than none; "4.5" is shown as 4.5.
        float ratingValue = Float.parseFloat(this.ratingText);
        if (ratingValue == 0.0F) {
            this.ratingBar.setRating(3.0F);
        } else {
            this.ratingBar.setRating(ratingValue);
        }

        SdkManager.getInstance().getClass();
        this.downloadCountText.setText("下载：" + this.downloadLabel2);
        // Whether a count is shown depends on the cached copy, but the number written comes from
        // the new appInfo. An unusable copy leaves just the bare label.
        if (!StringUtils.isUsable(this.cachedShareNum)) {
            SdkManager.getInstance().getClass();
            this.shareCountText.setText("分享：");
        } else {
            SdkManager.getInstance().getClass();
            this.shareCountText.setText("分享：" + this.appInfo.getShareNum() + "次");
        }

        if (!StringUtils.isUsable(this.cachedCommentNum)) {
            this.commentCountText.setText("");
        } else {
            SdkManager.getInstance().getClass();
            String commentNum = this.appInfo.getCommentNum();
            SdkManager.getInstance().getClass();
            this.commentCountText.setText("(已有" + commentNum + "评论)");
        }

        if (!StringUtils.isUsable(this.cachedFavNum)) {
            SdkManager.getInstance().getClass();
            this.favCountText.setText("收藏：");
        } else {
            SdkManager.getInstance().getClass();
            this.favCountText.setText("收藏：" + this.appInfo.getFavNum() + "次");
        }

        SdkManager.getInstance().getClass();
        this.versionText.setText("版本：" + this.appInfo.getAppVersion());
        String netType = PushUtils.getNetworkType(this.activity);
        String[] imgurlArray;
        List list;
        // Screenshots are listed in one string separated by "§", so "a§b" yields two images. With
        // no network, the grid is swapped for a prompt that leads to network settings.
        if (this.appInfo.getImageUrl() != null) {
            imgurlArray = this.appInfo.getImageUrl().split("§");
            SdkManager.getInstance().getClass();
            if (netType.equals("_NO_NETWORK")) {
                this.imageUrlsTextLayout.setVisibility(View.VISIBLE);
                this.imageUrlsGrid.setVisibility(View.GONE);
                SdkManager.getInstance().getClass();
                this.imageUrlsText.setText("当前手机无网路，请开启网络后下载您喜好的软件。");
                SdkManager.getInstance().getClass();
                this.imageUrlsButton.setText("需要设置网络，请点击此处");
                // The prompt layout as a whole is clickable and opens network settings through
                // SettingsClickListener3.
                this.imageUrlsTextLayout.setOnClickListener(new SettingsClickListener3(this));
            } else {
                list = new ArrayList();
                if (imgurlArray.length > 0) {
                    this.imageUrlsTextLayout.setVisibility(View.GONE);
                    this.imageUrlsGrid.setVisibility(View.VISIBLE);

                    // Each URL becomes a bare MenuItem2 that only carries the image and a click
                    // type the gallery adapter can recognise.
                    for (String url : imgurlArray) {
                        MenuItem2 imageItem = new MenuItem2();
                        imageItem.setImageUrl(url);
                        SdkManager.getInstance().getClass();
                        imageItem.setClickType("bigimgOFdetailClick");
                        list.add(imageItem);
                    }
                }

                // One column per screenshot, and a width of that count times the scaled 240-unit
                // item width. For example, 3 screenshots give 3 columns and three scaled widths;
                // the height wraps its content.
                this.imageUrlsGrid.setNumColumns(list.size());
                this.imageUrlsGrid.setLayoutParams(new LinearLayout.LayoutParams(list.size() * PushUtils.scaleWidth(this.activity, this.itemWidth), -2));
                Activity galleryActivity = this.activity;
                SdkManager.getInstance().getClass();
                // The adapter gets no gallery, only the shared image cache, which releaseResources
                // later releases together with this adapter.
                this.galleryAdapter = new ImageGalleryAdapter(galleryActivity, list, "bigimgOFdetail", (JZADGallery) null, this.imageCache);
                this.imageUrlsGrid.setAdapter(this.galleryAdapter);
                GalleryItemClickListener2 itemClickListener = new GalleryItemClickListener2(Objects.requireNonNull(this.galleryAdapter));
                this.imageUrlsGrid.setOnItemClickListener(itemClickListener);
            }

            this.imageUrlsLayout.setVisibility(View.VISIBLE);
        } else {
            this.imageUrlsLayout.setVisibility(View.GONE);
        }

        // The description starts collapsed with the expand label and open icon, matching
        // contentExpanded's initial true. Both the text and the control layout toggle it through
        // their listeners.
        this.contentText.setText(this.appInfo.getContent());
        this.contentText.setOnClickListener(new RefreshClickListener(this));
        SdkManager.getInstance().getClass();
        this.contentControlText.setText("展开");
        SdkManager.getInstance().getClass();
        int dnimg = PushUtils.getDrawableResId(this.activity, "jzad_30_detail_open");
        this.contentControlImage.setBackgroundResource(dnimg);
        this.contentControlLayout.setOnClickListener(new ActionClickListener2(this));
        this.contentControlLayout.setVisibility(View.VISIBLE);
        // Each comment gets its own inflated row plus a 1-pixel light grey divider of full width,
        // appended to commentBottomLayout in list order.
        if (commentList != null && commentList.size() > 0) {
            for (MenuItem2 com : commentList) {
                CommentItemView commentView = new CommentItemView();
                View commentLayout = commentView.inflate(this.activity);
                commentView.getAppName().setText(com.getCommentName());
                commentView.getCommentTime().setText(com.getCommentTime());
                TextView commentText = commentView.getContent();
                commentText.setText(com.getCommentContent());
                commentText.setOnClickListener(new ExpandTextListener(this));
                RatingBar commentRatingBar = commentView.getRatingBar();
                // A read-only five-star bar in half steps. As with the app rating, a parsed value
                // of 0 is shown as three stars.
                commentRatingBar.setNumStars(5);
                commentRatingBar.setStepSize(0.5F);
                commentRatingBar.setIsIndicator(true);
                float star = PushUtils.parseRating(com.getStar());
                if (star != 0.0F) {
                    commentRatingBar.setRating(star);
                } else {
                    commentRatingBar.setRating(3.0F);
                }

                this.commentBottomLayout.addView(commentLayout);
                View divider = new View(this.activity);
                divider.setBackgroundColor(Color.LTGRAY);
                divider.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
                this.commentBottomLayout.addView(divider);
            }

            // After the comments, a load-more button is added that opens more comments through
            // ReloadClickListener3.
            SdkManager.getInstance().getClass();
            LinearLayout loadLayout = (LinearLayout) PushUtils.inflateLayout(this.activity, "jzad_30_detail_comment_loadmore_layout");
            SdkManager.getInstance().getClass();
            Button loadButton = (Button) PushUtils.findViewByName(this.activity, "jzad_30_loadmore_button", loadLayout);
            SdkManager.getInstance().getClass();
            loadButton.setText("查看更多评论");
            loadButton.setOnClickListener(new ReloadClickListener3(this));
            this.commentBottomLayout.addView(loadLayout);
            this.commentBottomLayout.setVisibility(View.VISIBLE);
            this.concernLine.setVisibility(View.VISIBLE);
        } else {
            // With no comments, the same button layout is reused with an invitation text and
            // NextPageClickListener instead, so the comment area always ends with a button.
            SdkManager.getInstance().getClass();
            LinearLayout loadLayout = (LinearLayout) PushUtils.inflateLayout(this.activity, "jzad_30_detail_comment_loadmore_layout");
            SdkManager.getInstance().getClass();
            Button loadButton = (Button) PushUtils.findViewByName(this.activity, "jzad_30_loadmore_button", loadLayout);
            SdkManager.getInstance().getClass();
            loadButton.setText("要有你的看法");
            loadButton.setOnClickListener(new NextPageClickListener(this));
            this.commentBottomLayout.addView(loadLayout);
            this.commentBottomLayout.setVisibility(View.VISIBLE);
            this.concernLine.setVisibility(View.VISIBLE);
        }

        // Related apps fill a four-column grid whose height is computed, not wrapped, so every row
        // shows inside the scrolling page.
        if (concernAdList != null && concernAdList.size() > 0) {
            double concernCount = Double.parseDouble("" + concernAdList.size());
            SdkManager.getInstance().getClass();
            // The row count is rounded up, since rounding mode 0 is ROUND_UP. For example, 5 apps
            // give 1.25, which becomes 2 rows, so the grid is 140 dp tall; 4 apps give exactly 1
            // row and 70 dp.
            int pageCount = Integer.parseInt("" + (new BigDecimal(concernCount / 4.0D)).setScale(0, 0));
            AppListAdapter concernAdapter = new AppListAdapter(this.activity, concernAdList, this.isUxBanner, this.isUxSecretary);
            this.concernGrid.setAdapter(concernAdapter);
            SdkManager.getInstance().getClass();
            this.concernGrid.setNumColumns(4);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.height = PushUtils.dpToPx(this.activity, pageCount * 70);
            this.concernGrid.setLayoutParams(layoutParams);
            PrimaryItemClickListener itemListener = new PrimaryItemClickListener(Objects.requireNonNull(concernAdapter));
            this.concernGrid.setOnItemClickListener(itemListener);
            // One dot per app, not per row: 5 apps get 5 dots of 20 by 20 pixels with 5-pixel side
            // margins, and the first dot is the focused one. PageIndicatorListener switches them
            // as the selection moves.
            ImageView[] imageViews = new ImageView[concernAdList.size()];

            for (int i = 0; i < imageViews.length; ++i) {
                ImageView imageView = new ImageView(this.activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
                lp.setMargins(5, 0, 5, 0);
                imageView.setLayoutParams(lp);
                imageViews[i] = imageView;
                if (i == 0) {
                    SdkManager.getInstance().getClass();
                    int resId = PushUtils.getDrawableResId(this.activity, "jzad_30_icon_page_indicator_focused");
                    imageViews[i].setBackgroundResource(resId);
                } else {
                    SdkManager.getInstance().getClass();
                    int resId = PushUtils.getDrawableResId(this.activity, "jzad_30_icon_page_indicator");
                    imageViews[i].setBackgroundResource(resId);
                }

                this.concernViewGroup.addView(imageViews[i]);
            }

            PageIndicatorListener listener = new PageIndicatorListener(this.activity, imageViews);
            this.concernGrid.setOnItemSelectedListener(listener);
            this.concernTitleText.setVisibility(View.VISIBLE);
            this.concernLayout.setVisibility(View.VISIBLE);
        } else {
            this.concernTitleText.setVisibility(View.GONE);
            this.concernLayout.setVisibility(View.GONE);
        }

        // Recommended apps are laid out exactly like the related apps above, with their own grid,
        // dots and click listener.
        if (recomAdList != null && recomAdList.size() > 0) {
            double recomCount = Double.parseDouble("" + recomAdList.size());
            SdkManager.getInstance().getClass();
            int pageCount = Integer.parseInt("" + (new BigDecimal(recomCount / 4.0D)).setScale(0, 0));
            AppListAdapter recomAdapter = new AppListAdapter(this.activity, recomAdList, this.isUxBanner, this.isUxSecretary);
            this.recomGrid.setAdapter(recomAdapter);
            SdkManager.getInstance().getClass();
            this.recomGrid.setNumColumns(4);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.height = PushUtils.dpToPx(this.activity, pageCount * 70);
            this.recomGrid.setLayoutParams(layoutParams);
            SecondaryItemClickListener itemListener = new SecondaryItemClickListener(Objects.requireNonNull(recomAdapter));
            this.recomGrid.setOnItemClickListener(itemListener);
            ImageView[] imageViews2 = new ImageView[recomAdList.size()];

            for (int i = 0; i < imageViews2.length; ++i) {
                ImageView imageView = new ImageView(this.activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
                lp.setMargins(5, 0, 5, 0);
                imageView.setLayoutParams(lp);
                imageViews2[i] = imageView;
                if (i == 0) {
                    SdkManager.getInstance().getClass();
                    int resId = PushUtils.getDrawableResId(this.activity, "jzad_30_icon_page_indicator_focused");
                    imageViews2[i].setBackgroundResource(resId);
                } else {
                    SdkManager.getInstance().getClass();
                    int resId = PushUtils.getDrawableResId(this.activity, "jzad_30_icon_page_indicator");
                    imageViews2[i].setBackgroundResource(resId);
                }

                this.recomViewGroup.addView(imageViews2[i]);
            }

            PageIndicatorListener indicatorListener = new PageIndicatorListener(this.activity, imageViews2);
            this.recomGrid.setOnItemSelectedListener(indicatorListener);
            this.recomTitleText.setVisibility(View.VISIBLE);
            // The separator above the recommended apps appears only when the related section is
            // also present; otherwise the recommended title sits directly below the comments.
            if (concernAdList != null && concernAdList.size() > 0) {
                this.recomLine.setVisibility(View.VISIBLE);
            } else {
                this.recomLine.setVisibility(View.GONE);
            }
        } else {
            this.recomTitleText.setVisibility(View.GONE);
            this.recomLine.setVisibility(View.GONE);
        }

        String clickCode;
        SdkManager.getInstance().getClass();
        // Same lookup as the report type in updateState, with two differences: 2000 and 7000 keep
        // their own code, and 16 and 18 are not listed, so they fall through to 55 like any other
        // unknown code.
        String code = this.pageCode;
        SdkManager.getInstance().getClass();
        if (code.equals("55")) {
            SdkManager.getInstance().getClass();
            clickCode = "55";
        } else {
            code = this.pageCode;
            SdkManager.getInstance().getClass();
            if (code.equals("66")) {
                SdkManager.getInstance().getClass();
                clickCode = "66";
            } else {
                code = this.pageCode;
                SdkManager.getInstance().getClass();
                if (code.equals("77")) {
                    SdkManager.getInstance().getClass();
                    clickCode = "77";
                } else {
                    code = this.pageCode;
                    SdkManager.getInstance().getClass();
                    if (code.equals("88")) {
                        SdkManager.getInstance().getClass();
                        clickCode = "88";
                    } else {
                        code = this.pageCode;
                        SdkManager.getInstance().getClass();
                        if (code.equals("1010")) {
                            SdkManager.getInstance().getClass();
                            clickCode = "1010";
                        } else {
                            code = this.pageCode;
                            SdkManager.getInstance().getClass();
                            if (code.equals("1313")) {
                                SdkManager.getInstance().getClass();
                                clickCode = "1313";
                            } else {
                                code = this.pageCode;
                                SdkManager.getInstance().getClass();
                                if (code.equals("1111")) {
                                    SdkManager.getInstance().getClass();
                                    clickCode = "1111";
                                } else {
                                    code = this.pageCode;
                                    SdkManager.getInstance().getClass();
                                    if (code.equals("1212")) {
                                        SdkManager.getInstance().getClass();
                                        clickCode = "1212";
                                    } else {
                                        code = this.pageCode;
                                        SdkManager.getInstance().getClass();
                                        if (code.equals("2000")) {
                                            SdkManager.getInstance().getClass();
                                            clickCode = "2000";
                                        } else {
                                            code = this.pageCode;
                                            SdkManager.getInstance().getClass();
                                            if (code.equals("2002")) {
                                                SdkManager.getInstance().getClass();
                                                clickCode = "2002";
                                            } else {
                                                code = this.pageCode;
                                                SdkManager.getInstance().getClass();
                                                if (code.equals("2003")) {
                                                    SdkManager.getInstance().getClass();
                                                    clickCode = "2003";
                                                } else {
                                                    code = this.pageCode;
                                                    SdkManager.getInstance().getClass();
                                                    if (code.equals("7000")) {
                                                        SdkManager.getInstance().getClass();
                                                        clickCode = "7000";
                                                    } else {
                                                        code = this.pageCode;
                                                        SdkManager.getInstance().getClass();
                                                        if (code.equals("7002")) {
                                                            SdkManager.getInstance().getClass();
                                                            clickCode = "7002";
                                                        } else {
                                                            code = this.pageCode;
                                                            SdkManager.getInstance().getClass();
                                                            if (code.equals("7003")) {
                                                                SdkManager.getInstance().getClass();
                                                                clickCode = "7003";
                                                            } else {
                                                                SdkManager.getInstance().getClass();
                                                                clickCode = "55";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The bar is tagged with the app link before its click listener is attached and before any
        // automatic click below.
        this.downloadProgress.setTag(this.appInfo.getAppLink());
        SdkManager.getInstance().getClass();
        // The listener receives the activity, the bar, the bound item, the fixed code 20 and the
        // page's click code, with no extra text view or button.
        DownloadClickListener downloadclick = new DownloadClickListener(this.activity, this.downloadProgress, this.appInfo, "20", clickCode, (TextView) null, (JZADButton) null);
        this.downloadProgress.setOnClickListener(downloadclick);
        // opened from the secretary with the auto flag: start or resume the download right away
        if (this.isUxSecretary && "1".equals(this.cachedUxFlag)) {
            SdkManager.getInstance().getClass();
            // Only the download, continue and upgrade labels trigger the click. Any other label on
            // the bar leaves it untouched, so an automatic open does not repeat an action already
            // under way.
            if ("下载".equals(this.downloadProgress.getText_label())) {
                this.downloadProgress.performClick();
            } else {
                SdkManager.getInstance().getClass();
                if ("继续".equals(this.downloadProgress.getText_label())) {
                    this.downloadProgress.performClick();
                } else {
                    SdkManager.getInstance().getClass();
                    if ("升级".equals(this.downloadProgress.getText_label())) {
                        this.downloadProgress.performClick();
                    }
                }
            }
        }

        // Share and store buttons are wired only once data is bound, because their listeners act
        // on appInfo.
        this.shareButtonLayout.setOnClickListener(new ActionClickListener(this));
        this.storeButtonLayout.setOnClickListener(new RetryClickListener4(this));
        // Undoes the hiding done in bindViews, so the sections appear only after data has been
        // bound.
        this.concernGrid.setVisibility(View.VISIBLE);
        this.recomGrid.setVisibility(View.VISIBLE);
        this.appIconView.setVisibility(View.VISIBLE);
        this.ratingBar.setVisibility(View.VISIBLE);
        this.imageUrlsLayout.setVisibility(View.VISIBLE);
        this.contentTextLabel.setVisibility(View.VISIBLE);
        this.contentLine.setVisibility(View.VISIBLE);
        this.commentTitleText.setVisibility(View.VISIBLE);
        this.commentLine.setVisibility(View.VISIBLE);
        this.downloadProgress.setVisibility(View.VISIBLE);
        this.storeButtonLayout.setVisibility(View.VISIBLE);
        this.shareButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reacts to the cache lookup posted by bindViews. For 11 it compares the list item's
     * modification time with the cached detail's. When either cannot be parsed, or the cache is
     * older, the loading view shows and DataLoadThread fetches from the server; otherwise
     * updateState(33) binds the cache directly. For -11 the server load starts at once, since
     * bindViews left the loading view visible.
     */
    static void handleCacheResult(DownloadTask task, int what) {
        if (what == 11) {
            String modTime = task.appInfo.getAdModTime();
            Date date;
            // The format is chosen by length. 10 characters is a date alone, 19 adds the time, and
            // a longer value, such as one with fraction digits, is cut to its first 19 characters.
            // Any other length, or an unusable value, gives null.
            if (StringUtils.isUsable(modTime) && modTime.length() == 10) {
                date = TimeUtils.parse2(modTime, "yyyy-MM-dd");
            } else if (StringUtils.isUsable(modTime) && modTime.length() == 19) {
                date = TimeUtils.parse2(modTime, "yyyy-MM-dd HH:mm:ss");
            } else if (StringUtils.isUsable(modTime) && modTime.length() > 19) {
                date = TimeUtils.parse2(modTime.substring(0, 19), "yyyy-MM-dd HH:mm:ss");
            } else {
                date = null;
            }

            String cachedModTime = task.detailResult.getDetail().getAdModTime();
            Date cachedDate;
            if (StringUtils.isUsable(cachedModTime) && cachedModTime.length() == 10) {
                cachedDate = TimeUtils.parse2(cachedModTime, "yyyy-MM-dd");
            } else if (StringUtils.isUsable(cachedModTime) && cachedModTime.length() == 19) {
                cachedDate = TimeUtils.parse2(cachedModTime, "yyyy-MM-dd HH:mm:ss");
            } else if (StringUtils.isUsable(cachedModTime) && cachedModTime.length() > 19) {
                cachedDate = TimeUtils.parse2(cachedModTime.substring(0, 19), "yyyy-MM-dd HH:mm:ss");
            } else {
                cachedDate = null;
            }

            // Equal times count as fresh because before is false for them, so the cache is shown.
            // A missing time on either side always forces a server load.
            if (date != null && cachedDate != null) {
                task.loadingLayout.setVisibility(View.VISIBLE);
                // the cached detail is older than the ad: reload it, otherwise show the cache
                if (cachedDate.before(date)) {
                    new DataLoadThread(task).start();
                } else {
                    task.updateState(33);
                }
            } else {
                task.loadingLayout.setVisibility(View.VISIBLE);
                new DataLoadThread(task).start();
            }
        } else if (what == -11) {
            new DataLoadThread(task).start();
        }
    }

    /**
     * Stops at the first digit. An empty string returns false, so bindDetail gives it the smallest
     * font.
     */
    private static boolean hasDigit(String content) {
        boolean flag = false;

        for (int i = 0; i < content.length(); ++i) {
            if (Character.isDigit(content.charAt(i))) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Static entry to the private updateState, so code outside this class can deliver the 22, 33
     * and -22 outcomes.
     */
    static void dispatchState(DownloadTask task, int what) {
        task.updateState(what);
    }

    /**
     * Runs the detail request on the calling thread and posts the outcome to detailHandler. Codes
     * 100 and 200 post 22. Any other code, or a null result, posts -22, with a usable code also
     * put in arg1. An exception is printed and posts -22.
     */
    static void loadDetailFromServer(DownloadTask task) {
        Message message = new Message();
        RequestParams client = AdSourceFactory.create(task.activity);
        try {
            Activity activity = task.activity;
            MenuItem2 item = task.appInfo;
            new AdResponseParser();
            // The request is built from the current item and its encrypted parameters. The result
            // replaces detailResult even when it is null, and the null case posts -22 below.
            task.detailResult = AdResponseParser.getAdDetail(activity, item, client.encryptWithKey(activity, item));
            if (task.detailResult != null) {
                String code = task.detailResult.getCode();
                SdkManager.getInstance().getClass();
                if (!code.equals("100")) {
                    String code2 = task.detailResult.getCode();
                    SdkManager.getInstance().getClass();
                    if (!code2.equals("200")) {
                        message.what = -22;
                        if (StringUtils.isUsable(task.detailResult.getCode())) {
                            // A code that is not numeric throws here; the catch below still posts
                            // -22, with arg1 left unset.
                            message.arg1 = Integer.parseInt(task.detailResult.getCode());
                        }
                    } else {
                        message.what = 22;
                    }
                } else {
                    message.what = 22;
                }
            } else {
                message.what = -22;
            }

            task.detailHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -22;
            task.detailHandler.sendMessage(message);
        }
    }

    /**
     * The comment screen reads its item from ClickState.selectedItem, so the item is stored there
     * before the activity opens.
     */
    static void openComment(DownloadTask task) {
        ClickState.getInstance().selectedItem = task.appInfo;
        SdkManager.getInstance().getClass();
        PushUtils.openAdActivity(task.activity, "comment");
    }

    /**
     * Scans every installed package for the app's package name. An unusable name on either side
     * never matches, and then only a toast asks the user to install the app first.
     */
    static void openReCommentIfInstalled(DownloadTask task) {
        Iterator<PackageInfo> iterator = task.activity.getPackageManager().getInstalledPackages(8192).iterator();
        boolean installed;
        while (true) {
            if (!iterator.hasNext()) {
                installed = false;
                break;
            }

            String packageName = iterator.next().packageName;
            if (StringUtils.isUsable(packageName) && StringUtils.isUsable(task.appInfo.getAppPackageName()) && packageName.equals(task.appInfo.getAppPackageName())) {
                installed = true;
                break;
            }
        }

        if (installed) {
            ClickState.getInstance().selectedItem = task.appInfo;
            SdkManager.getInstance().getClass();
            PushUtils.openAdActivity(task.activity, "reComment");
        } else {
            Toast.makeText(task.activity.getApplicationContext(), "安装后才能进行评论", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds share text for the app and opens a chooser limited to a few share targets. A share
     * report is stored in ClickState before anything opens, even when no target is found.
     */
    static void shareApp(DownloadTask task) {
        String sid = "";
        try {
            // The sid joins a compact timestamp and a suffix. If building it fails, the sid stays
            // empty and sharing goes on with "&sid=" and no value.
            sid = TimeUtils.currentCompactDateTime() + PushUtils.sidSuffix();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReportData report = new ReportData();
        report.setSid(sid);
        report.setShareFlag("0");
        report.setAdIds(task.appInfo.getAdId());
        report.setPackageInfo(task.appInfo.getPackageInfo());
        report.setCategory(task.appInfo.getCategory());
        report.setDescription(task.appInfo.getDescription());
        // The share report starts with shareFlag 0 and uses the item's own package, category and
        // description, not the constructor's copies.
        ClickState.getInstance().shareReport = report;
        // share config is "template§name§link"; anything else is used as the text itself
        String shareConfig = task.appInfo.getAppShare();
        String appName;
        String template;
        String link;
        // An unusable share config gives empty text, so the chooser would share an empty message.
        if (StringUtils.isUsable(shareConfig)) {
            String[] parts = shareConfig.split("§");
            if (parts.length == 3) {
                template = parts[0];
                appName = parts[1];
                link = parts[2];
            } else {
                // Without exactly three parts, the whole config becomes the text with "&sid=" and
                // the sid appended. Name and link are empty, so the placeholders in it become
                // empty and "&sid=" plus the sid.
                template = shareConfig + "&sid=" + sid;
                appName = "";
                link = "";
            }
        } else {
            link = "";
            template = "";
            appName = "";
        }

        // Worked case: config "Get $adname$: $adlink$§Foo§L" with sid S gives "Get Foo: L&sid=S".
        // The name and link also pass through replaceAll as replacement strings.
        String shareText = template.replaceAll("\\$adname\\$", appName).replaceAll("\\$adlink\\$", link + "&sid=" + sid);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // Lists every activity that can take plain-text SEND; the filter below keeps a subset of
        // them.
        List<ResolveInfo> resolveInfos = task.activity.getPackageManager().queryIntentActivities(intent, 0);
        if (!resolveInfos.isEmpty()) {
            List<Intent> targets = new ArrayList<>();
            for (ResolveInfo info : resolveInfos) {
                Intent target = new Intent("android.intent.action.SEND");
                target.setType("text/plain");
                ActivityInfo activityInfo = info.activityInfo;
                // only messaging, Weibo, WeChat and QQ are offered
                if (!activityInfo.packageName.contains("com.android.mms")
                        && !activityInfo.name.contains("com.tencent.WBlog")
                        && !activityInfo.name.contains("com.sina.weibo")
                        && !activityInfo.name.contains("com.tencent.mm")
                        && !activityInfo.name.contains("com.tencent.mobileqq")) {
                    continue;
                }

                // Each kept target gets the same text and is pinned to its package, so the chooser
                // opens that app directly.
                target.putExtra("android.intent.extra.TEXT", shareText);
                target.setPackage(activityInfo.packageName);
                targets.add(target);
            }

            // The first target becomes the chooser's base intent and the rest go in as initial
            // intents, so each matching app appears once. If nothing matches, no chooser opens.
            if (!targets.isEmpty()) {
                Intent first = targets.remove(0);
                SdkManager.getInstance().getClass();
                Intent chooser = Intent.createChooser(first, "请选择您要分享的方式");
                if (chooser != null) {
                    chooser.putExtra("android.intent.extra.INITIAL_INTENTS", targets.toArray(new Parcelable[0]));
                    try {
                        // Request code 0. A missing share activity only shows a toast.
                        task.activity.startActivityForResult(chooser, 0);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(task.activity, "找不到分享的组件", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Asks whether to favourite the app. The neutral button carries the yes label and
     * FavoriteDialogListener; the positive button carries the no label and DialogCancelListener.
     */
    static void showFavoriteDialog(DownloadTask task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
        SdkManager.getInstance().getClass();
        builder.setTitle("应用将被收藏");
        SdkManager.getInstance().getClass();
        builder.setMessage("是否收藏\"" + task.appInfo.getAppName() + "\"");
        SdkManager.getInstance().getClass();
        builder.setNeutralButton("是", new FavoriteDialogListener(task));
        SdkManager.getInstance().getClass();
        builder.setPositiveButton("否", new DialogCancelListener(task));
        builder.create().show();
    }

    /**
     * Drops queued messages for every code this page posts on detailHandler (11, -11, 22, -22) and
     * for codes 1 to 4 and -1 to -4 on actionHandler, so queued outcomes are not delivered after
     * this call. It then clears both grid adapters and releases the image cache, gallery, loader
     * and result. 33 needs no removal, because handleCacheResult calls updateState directly.
     */
    public final void releaseResources() {
        this.detailHandler.removeMessages(11);
        this.detailHandler.removeMessages(-11);
        this.detailHandler.removeMessages(22);
        this.detailHandler.removeMessages(-22);
        Handler handler = this.actionHandler;
        SdkManager.getInstance().getClass();
        handler.removeMessages(1);
        handler = this.actionHandler;
        SdkManager.getInstance().getClass();
        handler.removeMessages(2);
        handler = this.actionHandler;
        SdkManager.getInstance().getClass();
        handler.removeMessages(3);
        handler = this.actionHandler;
        SdkManager.getInstance().getClass();
        handler.removeMessages(4);
        handler = this.actionHandler;
        SdkManager.getInstance().getClass();
        handler.removeMessages(-1);
        handler = this.actionHandler;
        SdkManager.getInstance().getClass();
        handler.removeMessages(-2);
        handler = this.actionHandler;
        SdkManager.getInstance().getClass();
        handler.removeMessages(-3);
        handler = this.actionHandler;
        SdkManager.getInstance().getClass();
        handler.removeMessages(-4);
        // The adapter check covers a page closed before bindDetail ever set one.
        if (this.concernGrid != null && this.concernGrid.getAdapter() != null) {
            ((AppListAdapter) this.concernGrid.getAdapter()).clear();
        }

        if (this.recomGrid != null && this.recomGrid.getAdapter() != null) {
            ((AppListAdapter) this.recomGrid.getAdapter()).clear();
        }

        if (this.imageCache != null) {
            this.imageCache.release();
        }

        if (this.galleryAdapter != null) {
            this.galleryAdapter.refresh();
        }

        if (this.detailLoader != null) {
            this.detailLoader.close();
        }

        if (this.detailResult != null) {
            this.detailResult.release();
        }

    }

    /**
     * contentExpanded true means the next call expands. The text may then take up to 100 lines,
     * the control shows the collapse label with the close icon, and the flag turns false.
     * Otherwise the text returns to 3 lines with the expand label and open icon, and the flag
     * turns true.
     */
    public final void toggleContent(Activity activity, TextView contentView, TextView controlText, ImageView controlImage) {
        int pnimg;
        if (this.contentExpanded) {
            contentView.setSingleLine(false);
            contentView.setMaxLines(100);
            contentView.setMinLines(1);
            SdkManager.getInstance().getClass();
            controlText.setText("收起");
            SdkManager.getInstance().getClass();
            pnimg = PushUtils.getDrawableResId(activity, "jzad_30_detail_close");
            controlImage.setBackgroundResource(pnimg);
            this.contentExpanded = false;
        } else {
            contentView.setSingleLine(false);
            contentView.setMaxLines(3);
            contentView.setMinLines(1);
            SdkManager.getInstance().getClass();
            controlText.setText("展开");
            SdkManager.getInstance().getClass();
            pnimg = PushUtils.getDrawableResId(activity, "jzad_30_detail_open");
            controlImage.setBackgroundResource(pnimg);
            this.contentExpanded = true;
        }

    }

    /**
     * Inflates the page layout and keeps its root, which bindViews searches by name, so this must
     * be called first.
     */
    public final View createView() {
        Activity activity = this.activity;
        SdkManager.getInstance().getClass();
        this.detailLayout = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_detail");
        return this.detailLayout;
    }

    /**
     * Looks up every view of the inflated layout by resource name, hides all data sections and
     * starts the loading animation. It then reads the cached detail synchronously and posts 11 or
     * -11 to detailHandler, which begins the load chain.
     */
    public final void bindViews() {
        Activity activity = this.activity;
        SdkManager.getInstance().getClass();
        this.titleText = (TextView) PushUtils.findViewByName(activity, "jzad_30_TitleText", this.detailLayout);

        SdkManager.getInstance().getClass();
        LinearLayout backLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleReturnButtonLayout", this.detailLayout);
        // Back, search and menu buttons get their listeners here. The search and menu buttons are
        // hidden when the page was opened from a banner or the secretary.
        backLayout.setOnClickListener(new TabPageListener2(this));
        backLayout.setVisibility(View.VISIBLE);
        SdkManager.getInstance().getClass();
        LinearLayout searchLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleSearchButtonLayout", this.detailLayout);
        searchLayout.setOnClickListener(new SearchPageListener(this));
        SdkManager.getInstance().getClass();
        LinearLayout menuLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleDownButtonLayout", this.detailLayout);
        menuLayout.setOnClickListener(new CloseClickListener(this));
        if (this.isUxBanner || this.isUxSecretary) {
            ClickState.getInstance().isDetail = true;
            searchLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
        }

        SdkManager.getInstance().getClass();
        this.noNetLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_no_net_view", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.noDataLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_no_data_view", this.detailLayout);
        // Both error panels start hidden and act as retry or settings buttons when updateState
        // shows one of them.
        this.noNetLayout.setVisibility(View.GONE);
        this.noNetLayout.setOnClickListener(new NetworkClickListener2(this));
        this.noDataLayout.setVisibility(View.GONE);
        this.noDataLayout.setOnClickListener(new NoDataRetryListener(this));
        SdkManager.getInstance().getClass();
        this.loadingLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_loading_view", this.detailLayout);
        // The loading view stays visible until updateState hides it, or until handleCacheResult
        // shows it again for a server load.
        this.loadingLayout.setVisibility(View.VISIBLE);
        SdkManager.getInstance().getClass();
        ImageView loadingView = (ImageView) PushUtils.findViewByName(activity, "jzad_30_loading_img", this.detailLayout);
        SdkManager.getInstance().getClass();
        int id = PushUtils.getAnimResId(activity, "jzad_30_loading_animation");
        loadingView.startAnimation(AnimationUtils.loadAnimation(this.activity, id));
        SdkManager.getInstance().getClass();
        this.appIconView = (ImageView) PushUtils.findViewByName(activity, "jzad_30_appicon", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.appSizeText = (TextView) PushUtils.findViewByName(activity, "jzad_30_appsize", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.scoreText = (TextView) PushUtils.findViewByName(activity, "jzad_30_2_Score", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.ratingBar = (RatingBar) PushUtils.findViewByName(activity, "jzad_30_appstar", this.detailLayout);
        // The app rating bar is read-only, with five stars in half steps, matching the comment
        // bars in bindDetail.
        this.ratingBar.setNumStars(5);
        this.ratingBar.setStepSize(0.5F);
        this.ratingBar.setIsIndicator(true);
        SdkManager.getInstance().getClass();
        this.downloadCountText = (TextView) PushUtils.findViewByName(activity, "jzad_30_appdownloadnum", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.shareCountText = (TextView) PushUtils.findViewByName(activity, "jzad_30_sharenum", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.favCountText = (TextView) PushUtils.findViewByName(activity, "jzad_30_favnum", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.commentCountText = (TextView) PushUtils.findViewByName(activity, "jzad_30_2_ComnumText", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.versionText = (TextView) PushUtils.findViewByName(activity, "jzad_30_appversion", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.imageUrlsLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_imageUrlsLayout", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.imageUrlsTextLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text_layout", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.imageUrlsText = (TextView) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.imageUrlsButton = (TextView) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text_button", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.imageUrlsGrid = (GridView) PushUtils.findViewByName(activity, "jzad_30_imageUrls", this.detailLayout);
        SdkManager.getInstance().getClass();
        int transparentId = PushUtils.getDrawableResId(activity, "jzad_30_transparent");
        SdkManager.getInstance().getClass();
        // One focus-state selector, transparent with a highlight, is shared by the screenshot,
        // related and recommended grids.
        StateListDrawable drawable = PushUtils.createFocusStateDrawable(activity, transparentId, PushUtils.getDrawableResId(activity, "jzad_30_item_highlight"));
        this.imageUrlsGrid.setSelector(drawable);
        SdkManager.getInstance().getClass();
        this.contentTextLabel = (TextView) PushUtils.findViewByName(activity, "jzad_30_contentText", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.contentLine = PushUtils.findViewByName(activity, "jzad_30_contentLine", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.contentText = (TextView) PushUtils.findViewByName(activity, "jzad_30_content", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.contentControlLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_content_control", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.contentControlText = (TextView) PushUtils.findViewByName(activity, "jzad_30_content_control_text", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.contentControlText.setText("展开");
        SdkManager.getInstance().getClass();
        this.contentControlImage = (ImageView) PushUtils.findViewByName(activity, "jzad_30_content_control_img", this.detailLayout);
        SdkManager.getInstance().getClass();
        int openId = PushUtils.getDrawableResId(activity, "jzad_30_detail_open");
        this.contentControlImage.setBackgroundResource(openId);
        SdkManager.getInstance().getClass();
        this.commentTitleText = (TextView) PushUtils.findViewByName(activity, "jzad_30_2_CommentText", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.commentLine = PushUtils.findViewByName(activity, "jzad_30_2_CommentLine", this.detailLayout);
        this.commentBottomLayout = (LinearLayout) PushUtils.findViewByName(this.activity, "jzad_30_2_CommentBottom", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.concernTitleText = (TextView) PushUtils.findViewByName(activity, "jzad_30_2_ConcernText", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.concernLine = PushUtils.findViewByName(activity, "jzad_30_2_ConcernLine", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.concernLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_2_ConcernLayout", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.concernGrid = (GridView) PushUtils.findViewByName(activity, "jzad_30_2_ConcernGuidePages", this.detailLayout);
        this.concernGrid.setSelector(drawable);
        SdkManager.getInstance().getClass();
        this.concernViewGroup = (ViewGroup) PushUtils.findViewByName(activity, "jzad_30_2_ConcernViewGroup", this.detailLayout);
        // The dot containers are emptied and hidden, so dots added by bindDetail never pile up
        // from an earlier binding.
        this.concernViewGroup.removeAllViews();
        this.concernViewGroup.setVisibility(View.GONE);
        SdkManager.getInstance().getClass();
        this.recomTitleText = (TextView) PushUtils.findViewByName(activity, "jzad_30_recomText", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.recomLine = PushUtils.findViewByName(activity, "jzad_30_RecomLine", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.recomGrid = (GridView) PushUtils.findViewByName(activity, "jzad_30_tab_content_recom_GuidePages", this.detailLayout);
        this.recomGrid.setSelector(drawable);
        SdkManager.getInstance().getClass();
        this.recomViewGroup = (ViewGroup) PushUtils.findViewByName(activity, "jzad_30_tab_content_recom_ViewGroup", this.detailLayout);
        this.recomViewGroup.removeAllViews();
        this.recomViewGroup.setVisibility(View.GONE);
        SdkManager.getInstance().getClass();
        this.shareButtonLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_shareButton_layout", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.storeButtonLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_2_StoreButtonLayout", this.detailLayout);
        SdkManager.getInstance().getClass();
        this.downloadProgress = (JZADProgressBar) PushUtils.findViewByName(activity, "jzad_30_mBar", this.detailLayout);
        // The download bar shows only its text label, no percentage or size. bindDetail compares
        // this label with the download, continue and upgrade texts.
        this.downloadProgress.setShowlabel(true);
        this.downloadProgress.setShowPercent(false);
        this.downloadProgress.setShowPercentSize(false);
        // Everything that needs data stays hidden until bindDetail makes it visible, so an empty
        // layout is never shown.
        this.appIconView.setVisibility(View.GONE);
        this.ratingBar.setVisibility(View.GONE);
        this.imageUrlsLayout.setVisibility(View.GONE);
        this.imageUrlsGrid.setVisibility(View.GONE);
        this.contentTextLabel.setVisibility(View.GONE);
        this.contentLine.setVisibility(View.GONE);
        this.contentControlLayout.setVisibility(View.GONE);
        this.commentTitleText.setVisibility(View.GONE);
        this.commentLine.setVisibility(View.GONE);
        this.concernTitleText.setVisibility(View.GONE);
        this.concernLine.setVisibility(View.GONE);
        this.concernLayout.setVisibility(View.GONE);
        this.recomTitleText.setVisibility(View.GONE);
        this.recomLine.setVisibility(View.GONE);
        this.downloadProgress.setVisibility(View.GONE);
        this.storeButtonLayout.setVisibility(View.GONE);
        this.shareButtonLayout.setVisibility(View.GONE);
        Message detailMessage = new Message();
        this.detailResult = new MenuResponse();
        // The fresh MenuResponse is replaced at once by the loader's result.
        this.detailResult = this.detailLoader.loadAdDetail(this.appInfo);
        MenuResponse result = this.detailResult;
        SdkManager.getInstance().getClass();
        // The code is set in steps: 100 by default, 200 when the recommended list is empty, and
        // 101003 when there is no detail, the last step overriding the others. A cached detail
        // without recommendations gives 200 and so message 11; no cached detail gives 101003 and
        // so -11.
        result.setCode("100");
        this.detailResult.setMessage("成功");
        if (this.detailResult != null) {
            if (this.detailResult.getRecommendList() == null || this.detailResult.getRecommendList().size() == 0) {
                result = this.detailResult;
                SdkManager.getInstance().getClass();
                result.setCode("200");
                this.detailResult.setMessage("无推荐位数据记录");
            }

            if (this.detailResult.getDetail() == null) {
                result = this.detailResult;
                SdkManager.getInstance().getClass();
                result.setCode("101003");
                this.detailResult.setMessage("无详情数据记录");
            }
        }

        String code = this.detailResult.getCode();
        SdkManager.getInstance().getClass();
        if (!code.equals("100")) {
            code = this.detailResult.getCode();
            SdkManager.getInstance().getClass();
            if (!code.equals("200")) {
                detailMessage.what = -11;
            } else {
                detailMessage.what = 11;
            }
        } else {
            detailMessage.what = 11;
        }

        // The outcome goes through the handler rather than a direct call, so the cache decision
        // runs after bindViews returns.
        this.detailHandler.sendMessage(detailMessage);
    }

    /**
     * Copies of the list item's values taken in the constructor. updateState fills any unusable
     * one from the server detail, and bindDetail uses them to decide which counts to show.
     */
    private String cachedUxFlag;
    private String cachedSize;
    private String cachedStars;
    private String cachedDownloadNum;
    private String cachedShareNum;
    private String cachedCommentNum;
    private String cachedFavNum;
    private String cachedPackageInfo;
    private String cachedCategory;
    private String cachedDescription;
    /**
     * The list item's score text shown in scoreText; empty when the item had none usable.
     */
    private String cachedSizeText;
    /**
     * Carries the cache outcomes (11, -11) and server outcomes (22, -22) for this page;
     * releaseResources removes any still queued.
     */
    Handler detailHandler = new StatusHandler(this);
    /**
     * Carries action codes 1 to 4 and -1 to -4, which releaseResources removes when the page
     * closes.
     */
    Handler actionHandler = new DownloadProgressHandler3(this);
    /**
     * Base width of one screenshot column, scaled by PushUtils.scaleWidth in bindDetail and
     * multiplied by the screenshot count.
     */
    private float itemWidth = 240.0F;
    private TextView favCountText;
    /**
     * True while the description is collapsed, so the next toggleContent call expands it.
     */
    private boolean contentExpanded = true;

}
