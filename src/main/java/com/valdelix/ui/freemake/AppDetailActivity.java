/*
 * Shows the details of one app record passed in the starting Intent: its name, version, size, an
 * optional bonus badge, an HTML description that can be expanded or collapsed, an icon, and a
 * horizontal strip of screenshots. The icon is fetched off the UI thread, and the screenshots come
 * from a comma-separated string. The install button hands the record to a DownloadManager. That
 * manager's listener is registered in onResume and unregistered in onPause, so it only receives
 * updates while the activity is resumed.
 */
package com.valdelix.ui.freemake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.AccountInfo;
import com.valdelix.mzzq.data.DownloadDao;
import com.valdelix.mzzq.data.SettingRecord;
import com.valdelix.mzzq.download.DownloadManager;
import com.valdelix.mzzq.gallery.ImageAdapter;
import com.valdelix.mzzq.ui.HorizontalListView;
import com.valdelix.mzzq.ui.SlopeTextView;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;

public class AppDetailActivity extends Activity implements View.OnClickListener {

    /**
     * onCreate reads the AccountInfo under this key with getSerializableExtra; if the Intent or
     * the value is missing, the activity finishes without building any views.
     */
    public static String EXTRA_KEY = "key";

    private TopActivity topBar;
    private TextView descText;
    private ImageView iconView;
    private TextView nameText;
    private TextView versionText;
    private TextView sizeText;
    private TextView expandButton;

    private HorizontalListView screenshotList;

    private ImageAdapter screenshotAdapter;
    private DownloadManager downloadController = null;
    /**
     * Set once in onCreate and later passed to start3 when the install button is clicked.
     */
    AccountInfo appInfo = null;
    Button installButton;

    /**
     * Null or empty input gives an empty list. "a,b" gives ["a","b"], and String.split drops
     * trailing empty pieces, so "a,b," also gives two items, while "a,,b" keeps an empty middle
     * item.
     */
    private static ArrayList splitToList(String source) {
        ArrayList nlist = new ArrayList();
        String[] nsource = null;
        if (!CommonUtils.isNullOrEmpty(source)) {
            nsource = source.split(",");
        }
        if (nsource != null && nsource.length > 0) {
            for (int i = 0; i < nsource.length; i++) {
                nlist.add(nsource[i]);
            }
        }
        return nlist;
    }

    /**
     * Puts the description into the collapsed state: a four-line limit and tag "0", which onClick
     * reads to decide which way to toggle. setBounds is required because setCompoundDrawables
     * draws with the bounds already set on the drawable.
     */
    private void collapseDescription(TextView text, TextView expandBtn) {
        text.setMaxLines(4);
        text.setTag("0");
        expandBtn.setText("展开  ");
        Drawable drawals = this.getResources().getDrawable(R.drawable.app_detail_expand);
        drawals.setBounds(0, 0, drawals.getMinimumWidth(), drawals.getMinimumHeight());
        expandBtn.setCompoundDrawables(null, null, drawals, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.top_left_btn:
            case R.id.top_left_text:
                finish();
                break;
            case R.id.app_detail_desc:
            case R.id.app_detail_expand:
                // Tag "0" means collapsed and any other tag means expanded. onCreate calls
                // collapseDescription before the listeners are attached, so the tag is set by the
                // time a click arrives.
                String flag = this.descText.getTag().toString();
                if (flag.equals("0")) {
                    TextView text = descText;
                    TextView expandBtn = expandButton;
                    // Expanding raises the limit to 1000 lines and sets tag "1", so the next click
                    // takes the collapse branch.
                    text.setMaxLines(1000);
                    text.setTag("1");
                    expandBtn.setText("收起  ");
                    Drawable drawals = this.getResources().getDrawable(
                            R.drawable.app_detail_collape);
                    drawals.setBounds(0, 0, drawals.getMinimumWidth(),
                            drawals.getMinimumHeight());
                    expandBtn.setCompoundDrawables(null, null, drawals, null);
                } else {
                    TextView text = descText;
                    TextView expandBtn = expandButton;
                    text.setMaxLines(4);
                    text.setTag("0");
                    expandBtn.setText("展开  ");
                    Drawable drawals = this.getResources().getDrawable(
                            R.drawable.app_detail_expand);
                    drawals.setBounds(0, 0, drawals.getMinimumWidth(),
                            drawals.getMinimumHeight());
                    expandBtn.setCompoundDrawables(null, null, drawals, null);
                }
                break;
            case R.id.fm_detail_install_btn:
                // downloadController is created in onCreate after the early-return checks, so it
                // exists whenever this listener has been attached.
                downloadController.start3(appInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiTools.disableTitleBar(this);
        setContentView(R.layout.fm_app_detail_layout);
        Intent intents = getIntent();
        // Returning right after finish skips all view setup, so none of the fields below are
        // assigned on this path.
        if (intents == null) {
            finish();
            return;
        }
        appInfo = (AccountInfo) intents.getSerializableExtra(EXTRA_KEY);
        if (appInfo == null) {
            finish();
            return;
        }

        topBar = (TopActivity) findViewById(R.id.fm_activity_top);
        topBar.setTopTitle("应用详情");
        topBar.setLeftBtnOnClickListener(this);
        descText = (TextView) findViewById(R.id.app_detail_desc);
        sizeText = (TextView) findViewById(R.id.app_detail_size);
        versionText = (TextView) findViewById(R.id.app_detail_version);
        nameText = (TextView) findViewById(R.id.app_detail_name);
        expandButton = (TextView) findViewById(R.id.app_detail_expand);
        // Must run before the click listeners are set so the description tag is never null when
        // onClick reads it.
        collapseDescription(descText, expandButton);
        iconView = (ImageView) findViewById(R.id.app_detail_icon);

        screenshotList = (HorizontalListView) findViewById(R.id.app_detail_screenshot);
        screenshotAdapter = new ImageAdapter(this, this.screenshotList);
        screenshotList.setAdapter(screenshotAdapter);

        installButton = (Button) findViewById(R.id.fm_detail_install_btn);
        descText.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        installButton.setOnClickListener(this);
        LinearLayout bonusLayout = (LinearLayout) findViewById(R.id.app_detail_bonus_layout);
        SlopeTextView bonusText = (SlopeTextView) findViewById(R.id.app_detail_bonus);
        // The badge is shown only for a positive grade; for example, grade 5 shows "送5淘币", while 0
        // or a negative value hides the whole layout.
        if (appInfo.getGrade() > 0) {
            bonusText.setText("送" + appInfo.getGrade() + "淘币");
            bonusLayout.setVisibility(View.VISIBLE);
        } else {
            bonusLayout.setVisibility(View.GONE);
        }
        nameText.setText(appInfo.getAvatar());
        versionText.setText("版本 " + appInfo.getRegion());
        sizeText.setText("大小 " + appInfo.getSignature() + " MB");
        descText.setText(Html.fromHtml(appInfo.getAddress()));
        // the icon is loaded on a worker thread and handed back to the view
        final String url = appInfo.getProvince();
        final ImageView img = iconView;
        final IconHandler handler = new IconHandler(AppDetailActivity.this, img);
        new Thread(new IconLoader(AppDetailActivity.this, url, handler)).start();
        // The screenshot addresses come from getToken as a comma-separated string; an empty value
        // leaves the strip with no items.
        screenshotAdapter.setItems(splitToList(appInfo.getToken()));
        screenshotAdapter.notifyDataSetChanged();

        downloadController = new DownloadManager(this);
        // The listener is attached here but only starts receiving updates when onResume calls
        // register, which runs after onCreate.
        downloadController.setListener(new DownloadStateListener(this));

        final String uGlName = appInfo.getCity();
        DownloadDao dao = new DownloadDao(AppDetailActivity.this);
        // The button text changes to "安装" only when a stored record has level 2 and a non-empty
        // extra value; otherwise it keeps the text set in the layout.
        SettingRecord record = dao.findRecord(uGlName);
        if (record != null) {
            final Integer state = record.getLevel();
            String flog = "initDownLoadBtn--DownloadInfoBean.state->" + state;
            if (state == 2 && !CommonUtils.isNullOrEmpty(record.getExtra())) {
                installButton.setText("安装");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with register in onResume, so the listener is active only between onResume and
        // onPause.
        if (downloadController != null)
            downloadController.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (downloadController != null)
            downloadController.register();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
