/*
 * Inflates a panel of four share buttons and gives each click its own action. Two buttons build a
 * webpage message with a thumbnail from R.drawable.share_image and pass it to shareApi, one starts
 * a ShareRunnable on a new thread, and one opens InviteActivity. Both constructors inflate the
 * layout and then call bindViews, which creates shareApi and the static tencent object and
 * registers the click listener, so the share methods rely on it having run. onClick sets shareUrl
 * before every branch, so the share methods read the value from that click.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.ui.weibo.ShareText;
import com.valdelix.mzzq.util.BitmapUtils;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.valdelix.ui.call.InviteActivity;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class MoreShareMakeCoinView extends LinearLayout implements OnClickListener {
    /**
     * Static and reassigned each time an instance binds its views, so it holds the object made by
     * the latest instance.
     */
    public static com.tencent.tauth.d tencent;
    String shareUrl;
    private com.tencent.mm.sdk.openapi.b shareApi;
    private Context context;
    private int[] buttonIds = new int[]{R.id.share_makecoin_friend, R.id.share_makecoin_friend_circle,
            R.id.share_makecoin_tencent, R.id.share_makecoin_call};

    /**
     * Makes a per-request tag from the type prefix and the current milliseconds: "webpage" at
     * 12345 ms gives "webpage12345", and a null type gives only the digits.
     */
    private String buildTransaction(String type) {
        return ((type == null) ? String.valueOf(System.currentTimeMillis())
                : (type + System.currentTimeMillis()));
    }

    public MoreShareMakeCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.more_share_make_conin,
                this, true);
        bindViews();
    }

    public MoreShareMakeCoinView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.more_share_make_conin,
                this, true);
        bindViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Must run after inflation, because the button lookups need the inflated children.
     */
    private void bindViews() {
        this.shareApi = com.tencent.mm.sdk.openapi.g.a(context,
                "", true);
        this.shareApi.a("");
        tencent = com.tencent.tauth.d.a(ShareText.text, context.getApplicationContext());
        for (int i = 0; i < buttonIds.length; ++i) {
            View view = this.findViewById(buttonIds[i]);
            view.setOnClickListener(this);
        }
    }

    /**
     * Differs from shareWeixinFriends only in using shareText as the title and in setting req.b to
     * 1 instead of 0; the rest of the request is built the same way.
     */
    private void shareWeixinCircleOfFriends() {
        String url = shareUrl;
        String string = "shareWeixin2----url-->:" + url;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = AppConfig2.shareText;
        wxMediaMessage.description = AppConfig2.shareText;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_image);
        wxMediaMessage.thumbData = BitmapUtils.bmpToByteArray(bmp);

        com.tencent.mm.sdk.openapi.a_2 req = new com.tencent.mm.sdk.openapi.a_2();
        req.c = buildTransaction("webpage");
        req.a = wxMediaMessage;
        req.b = 1;
        this.shareApi.a(req);
    }

    private void shareWeixinFriends() {
        String url = shareUrl;
        String msg = "shareWeixin2----url-->:" + url;

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = "";

        wxMediaMessage.description = AppConfig2.shareText;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_image);
        wxMediaMessage.thumbData = BitmapUtils.bmpToByteArray(bmp);

        com.tencent.mm.sdk.openapi.a_2 req = new com.tencent.mm.sdk.openapi.a_2();
        req.c = buildTransaction("webpage");
        req.a = wxMediaMessage;
        req.b = 0;
        this.shareApi.a(req);
    }


    public void onClick(View view) {
        // Read again on every click, before the switch, so both share methods use the current
        // value.
        shareUrl = CommonUtils.getStoragePath();
        switch (view.getId()) {
            case R.id.share_makecoin_tencent:
                // The runnable gets this view and runs off the UI thread.
                new Thread(new ShareRunnable(this)).start();
                break;
            case R.id.share_makecoin_friend:
                shareWeixinFriends();
                break;
            case R.id.share_makecoin_friend_circle:
                shareWeixinCircleOfFriends();
                break;
            case R.id.share_makecoin_call:
                UiTools.launchActivity(context, InviteActivity.class, null);
                break;
        }
    }
}
