/*
 * Builds the detail view that an Activity shows for one push message, and wires its image and
 * download controls. The constructor makes sure the process-wide DownloadRegistry managers and
 * maps exist. It then finds the message whose item id matches the given id, starts a
 * ListClearThread with one ReportData for it, and registers a DownloadReceiver3 for the download
 * broadcast action. createView must be called after construction: it picks a layout by the item's
 * display type and returns it, or it finishes the Activity when no item matched. Several fields
 * are package-private, so the listeners and handlers built with this host read and update the same
 * views and the expanded flag.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmetix.common.component.JZADGallery;
import com.jalmetix.common.component.JZADProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PushDialogHost {
    /**
     * The host Activity: layouts are inflated and views are found through it, links are started
     * from it, and it is finished when no view applies.
     */
    Activity activity;
    private PushUtils resourceHelper;
    LinearLayout detailLayout;
    private RelativeLayout detailBody;
    private RelativeLayout noDataBody;
    private ScrollView scrollBody;
    
    private RelativeLayout webBody;
    private WebView webView;


    private TextView noDataText;
    private ImageView appIcon;
    private TextView appName;
    private TextView appSize;
    private TextView appVersion;
    private LinearLayout imageUrlsLayout;
    LinearLayout imageUrlsTextLayout;
    private TextView imageUrlsText;
    private TextView imageUrlsTextButton;
    GridView imageGrid;
    private View contentLine;
    TextView contentText;
    
    /**
     * Acts as the download control: createView tags it with the item's tag, attaches a
     * DownloadClickListener and may click it from code.
     */
    public JZADProgressBar progressBar;
    
    /**
     * Supplies the stored push messages that the constructor searches by item id.
     */
    MenuLoader adManager;
    private ImageLoader2 imageLoader;

    /**
     * The matched push message, or null when the id was unusable or nothing matched; each branch
     * of createView tests it before use.
     */
    MenuItem2 adItem;
    
    /**
     * Stays null unless the constructor got a usable item id, because only then is a receiver
     * created and registered.
     */
    public DownloadReceiver3 downloadReceiver;
    
    /**
     * Unscaled width of one thumbnail; createView passes it through PushUtils.scaleWidth and
     * multiplies it by the thumbnail count to size the grid.
     */
    float thumbWidth = 240;
    public PushDialogHost(Activity context, String itemId) {
        resourceHelper = new PushUtils();
        this.activity = context;
        // The registry fields are static, so only the first host in the process creates each
        // manager and map; later hosts reuse the same instances and their contents.
        if(DownloadRegistry.primaryManager == null)
        {
            DownloadRegistry.primaryManager = new DownloadManager(activity,true);
        }
        if(DownloadRegistry.secondaryManager == null)
        {
            DownloadRegistry.secondaryManager = new DownloadManager(activity,false);
        }
        if(DownloadRegistry.downloads == null)
        {
            DownloadRegistry.downloads = new HashMap<String, AdRequestConfig>();
        }
        if(DownloadRegistry.infos == null)
        {
            DownloadRegistry.infos = new HashMap<String, MenuItem2>();
        } 
        
        if(DownloadRegistry.requests == null)
        {
            DownloadRegistry.requests = new HashMap<Long, AdRequestConfig>();
        } 
        
        if(DownloadRegistry.sharedKeys == null)
        {
            DownloadRegistry.sharedKeys = new HashMap<Long,String>();
        } 
        
        if(DownloadRegistry.recordMap == null)
        {
            DownloadRegistry.recordMap = new HashMap<String,MenuItem2>();
        } 
        
        adManager = new MenuLoader(activity);
        imageLoader = new ImageLoader2(activity);
        // Without a usable id, no lookup, report or receiver registration happens, so adItem stays
        // null and createView finishes the Activity.
        if(StringUtils.isUsable(itemId))
        {
            // Messages are scanned in list order and the first non-null one with an equal, usable
            // item id wins; any later duplicates are ignored.
            List<MenuItem2> adItems = adManager.loadPushMessages();
            if(adItems != null && adItems.size() > 0)
            {
                for(MenuItem2 itObj : adItems)
                {
                    if (itObj != null
                            && StringUtils.isUsable(itObj.getItemId())
                            && itObj.getItemId().equals(itemId))
                    {
                        adItem = itObj;
                        break;
                    }
                }
                
                // A report is built only for a found item and holds exactly one entry; the fixed
                // position and channel strings are passed as they are.
                if(adItem != null)
                {
                    List<ReportData> tempDatas = new ArrayList<ReportData>();
                    ReportData reportData = new ReportData();
                    reportData.setPosition("4001");
                    reportData.setChannel("0");
                    reportData.setAppId(adItem.getAppId());
                    reportData.setItemId(adItem.getItemId());
                    reportData.setPackageName(adItem.getPackageName());
                    tempDatas.add(reportData);
                    // start() runs the report work on a new thread, so the constructor returns
                    // without waiting for it.
                    new ListClearThread(this,tempDatas).start();
                }
            }
            // The receiver is registered whenever the id was usable, even when no message matched
            // it.
            downloadReceiver = new DownloadReceiver3(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
            activity.registerReceiver(downloadReceiver, filter);
        }
        
    }

    // Toggles the content text between the collapsed (3 lines) and expanded form
    static void toggleContentLines(PushDialogHost host, TextView view)
    {
        // The flag is read before it is flipped. When it is true the text may grow to 100 lines
        // and the flag is cleared; otherwise the text is capped at 3 lines and the flag is set.
        // Because expanded starts false, the first call caps the text at 3 lines.
        if(host.expanded)
        {
            view.setSingleLine(false);
            view.setMaxLines(100);
            view.setMinLines(1);
            host.expanded = false;
        }
        else
        {
            view.setSingleLine(false);
            view.setMaxLines(3);
            view.setMinLines(1);
            host.expanded = true;
        }
    }

    /**
     * Type "1" shows app details as a web page or as native fields, "2" shows one big image in a
     * gallery, "3" opens the item's link, and any other type, or no matched item, finishes the
     * Activity. A matched item must have a non-null display type, since equals is called on it.
     */
    public final View createView(){
        if(adItem!=null&& adItem.getDisplayType().equals("1"))
        {
            detailLayout = (LinearLayout) PushUtils.inflateLayout(activity,"jzad_30_push_detail");                       
            
            // A non-empty web URL selects the web body: the same views that initViews finds are
            // looked up here, but the scroll body is hidden and the WebView loads the URL.
            if(adItem.getWebUrl()!=null && adItem.getWebUrl().length()>0)
            {
                detailBody = (RelativeLayout) PushUtils.findViewByName(activity, "jzad_30_detail_body", detailLayout);
                noDataBody = (RelativeLayout) PushUtils.findViewByName(activity, "jzad_30_detail_nodata_body",detailLayout);
                noDataText = (TextView) PushUtils.findViewByName(activity, "jzad_30_nodata", detailLayout);

                scrollBody = (ScrollView) PushUtils.findViewByName(activity, "jzad_30_scrollbody", detailLayout);
                
                webBody = (RelativeLayout) PushUtils.findViewByName(activity, "jzad_30_webbody", detailLayout);
                webView = (WebView) PushUtils.findViewByName(activity, "jzad_30_webview", detailLayout);
                // The no-data body appears with a fixed text during setup; it is hidden again
                // further down in both branches.
                noDataBody.setVisibility(View.VISIBLE);
                noDataText.setText("\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026");
                appName = (TextView) PushUtils.findViewByName(activity, "jzad_30_appname",detailLayout);
                appIcon = (ImageView) PushUtils.findViewByName(activity, "jzad_30_appicon",detailLayout);
                appSize = (TextView) PushUtils.findViewByName(activity, "jzad_30_appsize",detailLayout);
                appVersion = (TextView) PushUtils.findViewByName(activity, "jzad_30_appversion",detailLayout);
                imageUrlsLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_imageUrlsLayout",detailLayout);
                imageUrlsTextLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text_layout",detailLayout);
                imageUrlsText = (TextView) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text",detailLayout);
                imageUrlsTextButton = (TextView) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text_button",detailLayout);
                imageGrid = (GridView) PushUtils.findViewByName(activity, "jzad_30_imageUrls",detailLayout);
                contentLine = PushUtils.findViewByName(activity, "jzad_30_contentLine", detailLayout);
                contentText = (TextView) PushUtils.findViewByName(activity, "jzad_30_content",detailLayout);
                progressBar = (JZADProgressBar) PushUtils.findViewByName(activity, "jzad_30_mBar",detailLayout);
                progressBar.setShowlabel(true);
                progressBar.setShowPercent(false);
                progressBar.setShowPercentSize(false);
                
                // These stay hidden until the end of this branch, where all of them are made
                // visible after being filled.
                appIcon.setVisibility(View.GONE);
                imageUrlsLayout.setVisibility(View.GONE);
                contentLine.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                
                scrollBody.setVisibility(View.GONE);
                webBody.setVisibility(View.VISIBLE);
                webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.requestFocus();
                webView.loadUrl(adItem.getWebUrl());
                
                // The client is attached after loadUrl has been called, and it receives this host.
                webView.setWebViewClient(new DetailWebViewClient(this));
            }
            else
            {
                initViews();
            }
            
            // Both the web and the native setup reach this point, so the detail body is shown and
            // the no-data body hidden in either case.
            detailBody.setVisibility(View.VISIBLE);
            noDataBody.setVisibility(View.GONE);
            
            // Displayed fields come from this cache-filled copy, while the auto-click flags
            // further down are still read from adItem.
            MenuItem2 item = PushUtils.fillAdItemFromCache(activity, adItem);

            String fileSize = PushUtils.formatFileSize(item.getFileSize());
            appName.setText(item.getTitle());
            
            String iconUrl = item.getIconUrl();
            if(StringUtils.isUsable(iconUrl))
            {
                // The icon view is tagged with its URL before the request, and an ImageBinder for
                // this host is the callback handed to the loader; a null result shows a gray
                // drawable instead.
                appIcon.setTag(iconUrl);
                Bitmap icon = imageLoader.getBitmap(iconUrl, "Icon_pushLogo", new ImageBinder(this));
                if(icon == null)
                {
                    int default_pushLogo = PushUtils.getDrawableResId(activity,"jzad_30_button_gray");
                    appIcon.setImageResource(default_pushLogo);
                }
                else
                {
                    appIcon.setImageBitmap(icon);
                }
                appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            appSize.setText("\u5927\u5c0f\uff1a"+fileSize);
            appVersion.setText("\u7248\u672c\uff1a"+item.getVersionName());
            
            // The network type string decides both how the image section looks and whether
            // auto-download runs.
            String nativeType = PushUtils.getNetworkType(activity);
            
            if(item.getImageUrls()!=null)
            {
                // Image URLs arrive as one string separated by '§'; for example "a§b§c" gives
                // three thumbnails, and even an empty string yields one element.
                String[] urlList = item.getImageUrls().split("§");
                
              
                // Wi-Fi or 3G shows the thumbnail grid. Any other type except 2G and the
                // connection type, which includes no network, shows a text row that opens
                // settings. 2G or the connection type shows a text row whose listener gets the URL
                // list.
                if((nativeType.equals("_WIFI_NETWORK") ||
                        nativeType.equals("_3G_NETWORK")))
                {
                    List<MenuItem2> imgList = new ArrayList<MenuItem2>();
                    if (urlList.length > 0)
                    {
                        imageUrlsTextLayout.setVisibility(View.GONE);
                        imageGrid.setVisibility(View.VISIBLE);

                        
                        for (String url : urlList)
                        {
                            MenuItem2 img = new MenuItem2();
                            img.setImageUrl(url);
                            imgList.add(img);
                        }
                        
                    }
                    // One column per thumbnail and a width of count times the scaled thumbWidth
                    // keep the thumbnails in one row; with 3 URLs the grid has 3 columns and is 3
                    // × scaleWidth(activity, 240) wide.
                    imageGrid.setNumColumns(imgList.size());
                    imageGrid.setLayoutParams(new LinearLayout.LayoutParams(imgList.size() * PushUtils.scaleWidth(activity,thumbWidth), LinearLayout.LayoutParams.WRAP_CONTENT));
                    Activity activity = this.activity;
                    // The adapter gets the grid and no gallery, and the item click listener wraps
                    // that same adapter.
                    PushGridAdapter imageGridData = new PushGridAdapter(activity,imgList, "bigimgOFdetail", imageGrid, null);
                    imageGrid.setAdapter(imageGridData);
                    BigImageItemClickListener imageGridListener = new BigImageItemClickListener(imageGridData);
                    imageGrid.setOnItemClickListener(imageGridListener);
                }
                else if(!nativeType.equals("_2G_NETWORK") && !nativeType.equals("_CONN_NETWORK"))
                {
                    imageUrlsTextLayout.setVisibility(View.VISIBLE);
                    imageGrid.setVisibility(View.GONE);
                    imageUrlsText.setText("\u5f53\u524d\u624b\u673a\u65e0\u7f51\u8def\uff0c\u8bf7\u5f00\u542f\u7f51\u7edc\u540e\u4e0b\u8f7d\u60a8\u559c\u597d\u7684\u8f6f\u4ef6\u3002");
                    imageUrlsTextButton.setText("\u9700\u8981\u8bbe\u7f6e\u7f51\u7edc\uff0c\u8bf7\u70b9\u51fb\u6b64\u5904");
                    imageUrlsTextLayout.setOnClickListener(new SettingsClickListener2(this));
                }
                else
                {
                    imageUrlsTextLayout.setVisibility(View.VISIBLE);
                    imageGrid.setVisibility(View.GONE);
                    imageUrlsText.setText("\u5f53\u524d\u7f51\u7edc\u4e0b\u8f7d\u53ef\u80fd\u6d88\u8017\u5927\u91cf\u6d41\u91cf\u8d39\u7528\uff0c\u5efa\u8bae\u5728WiFi/3G\u6a21\u5f0f\u4e0b\u4e0b\u8f7d\u3002");
                    imageUrlsTextButton.setText("\u9700\u8981\u52a0\u8f7d\u56fe\u7247\uff0c\u8bf7\u70b9\u51fb\u6b64\u5904");
                    imageUrlsTextLayout.setOnClickListener(new DetailOpenListener(this,urlList));
                }
                // The image section is shown in all three network cases once one of them has been
                // set up.
                imageUrlsLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                imageUrlsLayout.setVisibility(View.GONE);
            }
            contentText.setText(item.getContent());
            // A click on the content text is handled by a RetryClickListener3 built on this host.
            contentText.setOnClickListener(new RetryClickListener3(this));
                
            progressBar.setTag(item.getTag());
            // performClick further down runs this same listener that a user tap would run; the
            // fixed strings passed with it are used as they are.
            DownloadClickListener downloadListener = new DownloadClickListener(this.activity, progressBar, item, "40", "4001",null,null);
            progressBar.setOnClickListener(downloadListener);
            
            // Auto-download runs only when the type is not "_NO_NETWORK". Wi-Fi clicks the bar
            // only when autoClickWifi is 1, and every other type does so only when autoClickMobile
            // is 1; both flags come from adItem, not from the cache-filled copy.
            if(!"_NO_NETWORK".equals(nativeType))
            {
                if("_WIFI_NETWORK".equals(nativeType) && adItem.getAutoClickWifi() ==1)
                {
                    progressBar.performClick();
                }
                else if(!"_WIFI_NETWORK".equals(nativeType) && adItem.getAutoClickMobile() ==1)
                {
                    progressBar.performClick();
                }
            }

            // These were hidden during setup and are revealed together once filled; the image
            // section's visibility was already decided above.
            appIcon.setVisibility(View.VISIBLE);
            contentLine.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            return detailLayout;
        }
        else if (adItem!=null && adItem.getDisplayType().equals("2"))
        {
            // Display type "2" builds a one-item list holding only the image URL and link of the
            // message.
            List<MenuItem2> imgList = new ArrayList<MenuItem2>();
            
            MenuItem2 item = new MenuItem2();
            item.setImageUrl(adItem.getImageUrl());
            item.setLink(adItem.getLink());
            
            imgList.add(item);
            
            // The list replaces whatever the SdkManager singleton held, and the gallery adapter
            // below is built from that shared list.
            SdkManager.getInstance().items = imgList;

            detailLayout = (LinearLayout) PushUtils.inflateLayout(activity,"jzad_30_detail_bigimg_large");
            
            JZADGallery bigImgGallery = (JZADGallery) PushUtils.findViewByName(activity, "jzad_30_tab_content_recom_GuidePages",detailLayout);
            PushGridAdapter bigImgData = new PushGridAdapter(activity,SdkManager.getInstance().items, "bigimgOFdetailClick", null, bigImgGallery);
            bigImgGallery.setAdapter(bigImgData);
            // Selection starts at the only item, and the click listener wraps the same adapter.
            bigImgGallery.setSelection(0);
            bigImgGallery.setOnItemClickListener(new UrlItemClickListener(bigImgData));
            return detailLayout;
        }
        else if (adItem!=null&&adItem.getDisplayType().equals("3"))
        {
            // Type "3" inflates the detail layout but fills nothing: after initViews the detail
            // fields stay hidden and the no-data text stays showing.
            detailLayout = (LinearLayout) PushUtils.inflateLayout(activity,"jzad_30_push_detail");
            
            initViews();
            
            // With a usable link, the link is opened through ACTION_VIEW and this Activity is
            // finished; the inflated layout is still returned below either way.
            if(StringUtils.isUsable(adItem.getLink()))
            {
                Uri uri = Uri.parse(adItem.getLink());
                Intent intent =  new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                activity.finish();
            }  
        }
        else
        {
            // With no matched item or an unknown type, the Activity is finished and detailLayout
            // is returned as it stands, which is null unless an earlier call set it.
            activity.finish();
        }
        return detailLayout;
    }
    
    /**
     * Starts false and is read and flipped only by toggleContentLines.
     */
    boolean expanded = false;


    /**
     * Created by a field initializer, so it exists before the constructor body runs and before
     * activity is set; it receives this host.
     */
    Handler handler = new DownloadProgressHandler2(this);
    /**
     * Requires detailLayout to be inflated first, since every view is looked up by resource name
     * inside it. It shows the native scroll body instead of the web body, shows the no-data text,
     * and hides the fields that createView reveals after filling them.
     */
    private void initViews()
    {
        detailBody = (RelativeLayout) PushUtils.findViewByName(activity, "jzad_30_detail_body", detailLayout);
        noDataBody = (RelativeLayout) PushUtils.findViewByName(activity, "jzad_30_detail_nodata_body",detailLayout);
        noDataText = (TextView) PushUtils.findViewByName(activity, "jzad_30_nodata", detailLayout);

        scrollBody = (ScrollView) PushUtils.findViewByName(activity, "jzad_30_scrollbody", detailLayout);
        
        webBody = (RelativeLayout) PushUtils.findViewByName(activity, "jzad_30_webbody", detailLayout);
        webView = (WebView) PushUtils.findViewByName(activity, "jzad_30_webview", detailLayout);

        scrollBody.setVisibility(View.VISIBLE);
        webBody.setVisibility(View.GONE);
        noDataBody.setVisibility(View.VISIBLE);
        noDataText.setText("\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026");
        appName = (TextView) PushUtils.findViewByName(activity, "jzad_30_appname",detailLayout);
        appIcon = (ImageView) PushUtils.findViewByName(activity, "jzad_30_appicon",detailLayout);
        appSize = (TextView) PushUtils.findViewByName(activity, "jzad_30_appsize",detailLayout);
        appVersion = (TextView) PushUtils.findViewByName(activity, "jzad_30_appversion",detailLayout);
        imageUrlsLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_imageUrlsLayout",detailLayout);
        imageUrlsTextLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text_layout",detailLayout);
        imageUrlsText = (TextView) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text",detailLayout);
        imageUrlsTextButton = (TextView) PushUtils.findViewByName(activity, "jzad_30_imageUrls_text_button",detailLayout);
        imageGrid = (GridView) PushUtils.findViewByName(activity, "jzad_30_imageUrls",detailLayout);
        contentLine = PushUtils.findViewByName(activity, "jzad_30_contentLine", detailLayout);
        contentText = (TextView) PushUtils.findViewByName(activity, "jzad_30_content",detailLayout);
        // The bar shows its label but neither the percent nor the percent-and-size text.
        progressBar = (JZADProgressBar) PushUtils.findViewByName(activity, "jzad_30_mBar",detailLayout);
        progressBar.setShowlabel(true);
        progressBar.setShowPercent(false);
        progressBar.setShowPercentSize(false);
        
        appIcon.setVisibility(View.GONE);
        imageUrlsLayout.setVisibility(View.GONE);
        contentLine.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
