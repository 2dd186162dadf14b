/*
 * Hosts the main screen: a tab bar and keypad controls whose clicks are routed through onClick to
 * a FrameManager, which switches between frames 0 to 2 and gives access to the call-log frame with
 * the dial keypad. keyboardShown and panelSwitched mirror the keypad and bottom-panel state, so
 * the keyboard button can toggle between showing and hiding and its background can be swapped to
 * match. onCreate must run first, since it builds the FrameManager and looks up every view the
 * other methods use. onStart starts background services only while the static firstStart flag is
 * set, which onDestroy and the double back press set again.
 */
package com.valdelix.mzzq.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valdelix.app.MyApplication;
import com.valdelix.app.R;
import com.valdelix.app.LayoutMessageHandler;
import com.valdelix.app.net.background.AddressBookSyncThread;
import com.valdelix.app.net.background.LehuInitService;
import com.valdelix.app.net.background.UpdateVersionReceiver;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.data.MessageDao;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

public class MainActivity extends Activity implements OnClickListener {


    /**
     * Filled in the constructor; onCreate makes this activity the click listener on each id, and
     * every id here has a case in onClick.
     */
    private int[] clickIds;
    /**
     * Tab layouts in display order; the index passed to selectTab is a position in this array.
     */
    private int[] tabIds = new int[]{R.id.main_tab_one, R.id.main_tab_two, R.id.main_tab_three};
    private LinearLayout firstPanel;
    private LinearLayout secondPanel;
    /**
     * Frame switcher obtained in onCreate; frame 0 holds the keypad the keyboard button drives,
     * and the second and third tabs show frames 1 and 2.
     */
    private FrameManager keyboardState;
    private Button keyboardButton;
    /**
     * Time of the last counted back press, or 0 when no press is pending; onKeyDown measures the
     * double-press window against it.
     */
    private long lastBackPressTime;
    /**
     * Static so it outlives the activity instance; true means onStart still has to start the
     * services.
     */
    private static boolean firstStart = true;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private UpdateVersionReceiver updateReceiver;
    /**
     * Whether the dial keypad is taken to be open; onClick reads it to decide whether the keyboard
     * button hides or shows the keypad.
     */
    private boolean keyboardShown = true;
    /**
     * Which bottom panel is on screen: false for firstPanel (the tabs), true for secondPanel.
     * setPanelVisible only touches the views when this changes.
     */
    private boolean panelSwitched = false;

    public MainActivity() {
        clickIds = new int[]{R.id.keyboard_button, R.id.dial_btn, R.id.dial_keybord_close_layout, R.id.main_tab_two, R.id.main_tab_three, R.id.main_panel_more};
    }

    /**
     * Gives the keyboard button the dial-action image, but only while frame 0 is current; the tab
     * handlers call it before they switch frames.
     */
    private void refreshButtonBackground() {
        if (keyboardState.getCurrentFrame() == 0) {
            this.keyboardButton.setBackgroundResource(R.drawable.btn_dial_action);
        }
    }

    public final void showIcons() {
        this.firstIcon.setVisibility(View.VISIBLE);
        this.secondIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Marks exactly one tab as selected and gives it the selected background; an index outside
     * 0..2 leaves all three unselected.
     */
    public final void selectTab(int index) {
        for (int i = 0; i < tabIds.length; ++i) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(tabIds[i]);
            if (i == index) {
                relativeLayout.setSelected(true);
                relativeLayout.setBackgroundResource(R.drawable.bg_tab_btn);
            } else {
                relativeLayout.setSelected(false);
                relativeLayout.setBackgroundResource(R.drawable.btn_main_item);
            }
        }
    }

    /**
     * true records the keypad as open and shows the down-arrow image; false records it as closed
     * and shows the other image. The flag and the image are always set together.
     */
    public final void setButtonState(boolean flag2) {
        if (flag2) {
            keyboardShown = true;
            this.keyboardButton.setBackgroundResource(R.drawable.btn_down_arrow_pressed);
        } else {
            this.keyboardButton.setBackgroundResource(R.drawable.btn_del_sms_pressed);
            keyboardShown = false;
        }
    }

    public final void hideIcons() {
        this.firstIcon.setVisibility(View.GONE);
        this.secondIcon.setVisibility(View.GONE);
    }

    /**
     * Swaps which of the two bottom panels is visible; a repeated call with the same value does
     * nothing because of the panelSwitched check.
     */
    public final void setPanelVisible(boolean flag2) {
        if (panelSwitched != flag2) {
            panelSwitched = flag2;
            if (flag2) {
                this.secondPanel.setVisibility(View.VISIBLE);
                this.firstPanel.setVisibility(View.GONE);
            } else {
                this.secondPanel.setVisibility(View.GONE);
                this.firstPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The keyboard button has three outcomes: on frame 0 with the keypad open it closes it; on
     * frame 0 with the keypad closed it reopens it; on any other frame it opens the keypad and
     * then switches to frame 0. In both opening paths, the navigation-call panel appears only if
     * the call-log frame asks for it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the keypad as the keyboard button does, but sets the flag and the image
            // directly instead of through setButtonState.
            case R.id.dial_keybord_close_layout:
                this.keyboardState.getCallLogFrame().hideKeyboard();
                this.setPanelVisible(false);
                this.keyboardShown = false;
                this.keyboardButton.setBackgroundResource(R.drawable.btn_del_sms_pressed);
                break;
            case R.id.main_tab_two:
                this.refreshButtonBackground();
                this.keyboardState.showFrame(1, null);
                break;
            case R.id.keyboard_button:
                if (this.keyboardState.getCurrentFrame() == 0) {
                    if (this.keyboardShown) {
                        this.keyboardState.getCallLogFrame().hideKeyboard();
                        this.setPanelVisible(false);
                        this.setButtonState(false);
                    } else {
                        if (this.keyboardState.getCallLogFrame().isNeedShowNavigationCall()) {
                            this.setPanelVisible(true);
                        }
                        this.keyboardState.getCallLogFrame().showKeyboard();
                        this.setButtonState(true);
                    }
                } else {
                    if (this.keyboardState.getCallLogFrame().isNeedShowNavigationCall()) {
                        this.setPanelVisible(true);
                    }
                    this.keyboardState.getCallLogFrame().showKeyboard();
                    this.setButtonState(true);
                    this.keyboardState.showFrame(0, null);
                }
                break;
            case R.id.main_tab_three:
                this.refreshButtonBackground();
                this.keyboardState.showFrame(2, null);
                break;
            case R.id.dial_btn:
                // Only a non-empty entry is dialed, and the input is cleared afterwards, so a
                // second press with nothing typed does nothing.
                String keyboardInput = this.keyboardState.getCallLogFrame().getKeyboardInput();
                if (!CommonUtils.isNullOrEmpty(keyboardInput)) {
                    UiTools.dialWithTips(this, keyboardInput, "");
                    this.keyboardState.getCallLogFrame().clearKeyboardInput();
                }
                break;
            // Unlike the third tab, this also closes the keypad and brings back the tab panel
            // before showing frame 2.
            case R.id.main_panel_more:
                this.refreshButtonBackground();
                this.keyboardState.getCallLogFrame().hideKeyboard();
                this.setPanelVisible(false);
                this.keyboardShown = false;
                this.keyboardState.showFrame(2, null);
                break;
        }

    }

    /**
     * Builds the screen in a fixed order: layout, then the FrameManager with the requested frame,
     * then the view lookups and click listeners, then the update receiver and the message seeding.
     * The frame index comes from the FRAME_KEY extra and defaults to 1, so an intent without that
     * extra opens frame 1.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UiTools.disableTitleBar(this);
        this.setContentView(R.layout.main);
        Intent intent = this.getIntent();
        int frameIndex = 1;
        if (intent != null) {
            frameIndex = intent.getIntExtra("FRAME_KEY", 1);
        }
        this.keyboardState = FrameManager.getInstance(this);
        this.keyboardState.initAndShow(frameIndex);
        this.firstIcon = (ImageView) this.findViewById(R.id.keyboard_makecoin_icon);
        this.secondIcon = (ImageView) this.findViewById(R.id.keyboard_message_icon);
        this.keyboardButton = (Button) this.findViewById(R.id.keyboard_button);
        this.firstPanel = (LinearLayout) this.findViewById(R.id.main_tabs);
        this.secondPanel = (LinearLayout) this.findViewById(R.id.main_tabs_panel_navigation_call);
        for (int i = 0; i < clickIds.length; ++i) {
            this.findViewById(clickIds[i]).setOnClickListener(this);
        }
        // The receiver comes from UpdateVersionReceiver.getInstance and gets this activity before
        // it is registered for the update action; onDestroy unregisters it and drops the
        // reference.
        if (updateReceiver == null) {
            updateReceiver = UpdateVersionReceiver.getInstance();
        }
        updateReceiver.setActivity(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BDT_APP_UPDATE");
        this.registerReceiver(updateReceiver, intentFilter);
        // If fewer than three messages of the default type exist, three system messages are
        // inserted. Any exception here is only logged, so onCreate still reaches the last line.
        try {
            int type = new MessageDao(this).countByType(MessageDao.defaultType).intValue();
            if (type < 3) {
                CommonUtils.insertSystemMessage(this, "");
                CommonUtils.insertSystemMessage(this, "");
                CommonUtils.insertSystemMessage(this, "");
            }
            MyApplication.finishAll();
        } catch (Exception e) {
            LogUtils2.logException(e.getClass(), e);
        }
        // Set after all other setup, so the button starts with the dial-action image.
        this.keyboardButton.setBackgroundResource(R.drawable.btn_dial_action);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        final boolean onCreateOptionsMenu = super.onCreateOptionsMenu(menu);
        // Item id 200 is the id onOptionsItemSelected checks before it opens the exit dialog.
        menu.add(0, 200, 10, "").setIcon(android.R.drawable.ic_lock_power_off);
        return onCreateOptionsMenu;
    }

    /**
     * Resets firstStart so the next MainActivity starts the services again. It then unregisters
     * the receiver, releases the FrameManager and empties the static collections in
     * AddressBookSyncThread and LayoutMessageHandler, each only when not null.
     */
    protected void onDestroy() {
        super.onDestroy();
        firstStart = true;
        if (updateReceiver != null) {
            this.unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
        if (this.keyboardState != null) {
            this.keyboardState.release();
        }
        this.keyboardState = null;
        if (AddressBookSyncThread.pendingContacts != null) {
            AddressBookSyncThread.pendingContacts.clear();
        }
        if (LayoutMessageHandler.layouts != null) {
            LayoutMessageHandler.layouts.clear();
        }
    }

    /**
     * A first back press shows a toast and records the time. A second press within 1500 ms clears
     * the time, sets firstStart again and opens the home screen through a MAIN/HOME intent; a
     * later press counts as a new first press. For example, presses at 0 and 1200 ms go home,
     * while presses at 0 and 2000 ms only show the toast twice. The back key is always consumed,
     * so this method never finishes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag2 = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.lastBackPressTime <= 0L) {
                UiTools.showToast(this, "再点一次回到系统主界面");
                this.lastBackPressTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - this.lastBackPressTime < 1500L) {
                this.lastBackPressTime = 0L;
                firstStart = true;
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.setFlags(268435456);
                intent.addCategory("android.intent.category.HOME");
                this.startActivity(intent);
            } else {
                UiTools.showToast(this, "再点一次回到系统主界面");
                this.lastBackPressTime = System.currentTimeMillis();
            }
        } else {
            flag2 = super.onKeyDown(keyCode, event);
        }
        return flag2;
    }

    /**
     * Only item 200 opens the dialog, with a dismiss listener on one button and an exit-confirm
     * listener on the other; every item is still passed on to the superclass.
     */
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == 200) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("");
            messageDialog.setPrimaryButton("", new DismissDialogListener(this, messageDialog));
            messageDialog.setSecondaryButton("", new ExitConfirmListener(this, messageDialog));
            messageDialog.show();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
        com.umeng.a.b_2.a(this);
    }

    public void onResume() {
        super.onResume();
        com.umeng.a.b_2.b(this);
    }

    /**
     * While firstStart is set, it starts LehuInitService twice, with key extras 109 and 107, makes
     * a library call whose exceptions are only logged, and enters the free-make frame. On every
     * start, a non-empty HAVE_NEW_MESSAGE config value makes both icons visible; a null or empty
     * value leaves them as they are.
     */
    public void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
            Intent intent = new Intent(LehuInitService.CLASS_NAME);
            // a service intent must name its package (API 21+ and Robolectric refuse it otherwise)
            intent.setPackage(getPackageName());
            Bundle bundle = new Bundle();
            bundle.putInt("key", 109);
            intent.putExtras(bundle);
            this.startService(intent);
            Intent intent2 = new Intent(LehuInitService.CLASS_NAME);
            intent2.setPackage(getPackageName());
            Bundle b = new Bundle();
            b.putInt("key", 107);
            intent2.putExtras(b);
            this.startService(intent2);
            try {
                new com.umeng.fb.m(this).b();
            } catch (Exception e) {
                LogUtils2.logException(e.getClass(), e);
            }
            if (this.keyboardState != null) {
                this.keyboardState.enterFreeMakeFrame();
            }
        }
        ConfigDao configDao = new ConfigDao(this);
        boolean isNullOrEmpty2 = CommonUtils.isNullOrEmpty(configDao.getValue("HAVE_NEW_MESSAGE"));
        if (!isNullOrEmpty2) {
            this.showIcons();
        }
    }
}
