/*
 * Dial-pad panel whose keys edit a phone-number field. Number keys are RelativeLayouts whose tag
 * text is inserted at the cursor or replaces the selection. Delete removes the selection or one
 * character before the cursor, a long press on delete or call clears the field, and browse and
 * recharge open other activities. Views are bound once, in onFinishInflate, guarded by bound,
 * which onDestroy clears; onShow starts a UserInfoTask that reports through the HintHandler.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valdelix.app.R;
import com.valdelix.app.net.background.UserInfoTask;
import com.valdelix.ui.call.ContactsActivity;
import com.valdelix.app.ui.recharge.PrepaidNavigationActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

public class KeyBoardActivity extends BaseLinearLayout implements View.OnClickListener, View.OnLongClickListener {

    EditText numberInput;
    ScrollForeverTextView scrollTextView;
    private LinearLayout keyboardLayout;
    private LinearLayout functionLayout;
    private static boolean sFirstRun = true;
    private boolean bound;
    private int[] numberKeyIds = new int[]{R.id.key_one, R.id.key_two, R.id.key_three, R.id.key_four, R.id.key_five,
            R.id.key_six, R.id.key_serven, R.id.key_eight, R.id.key_nine, R.id.key_zero};

    private int[] functionKeyIds = new int[]{R.id.key_del, R.id.key_browse, R.id.key_recharge, R.id.key_call};
    FrameManager screenHelper;
    private UserInfoTask moneyTask = null;
    /**
     * Passed to every UserInfoTask that refreshMoney starts.
     */
    private Handler handler = new HintHandler(this);
    
    private Context context;
    
    /**
     * Inflates nothing, so only the attribute constructor brings in edit_panel for onFinishInflate
     * to bind.
     */
    public KeyBoardActivity(Context context) {
		super(context);
		this.context = context;
	}
    
    public KeyBoardActivity(Context context, AttributeSet attributeSet) {
		
		 super(context, attributeSet);
		 this.context = context;
		 LayoutInflater.from(context).inflate(R.layout.edit_panel, this, true);
	}
    
    private void bindViews() {
        bound = true;
        if (screenHelper == null) {
            screenHelper = FrameManager.getInstance(null);
        }
        keyboardLayout = (LinearLayout) findViewById(R.id.group_keyboard);
        functionLayout = (LinearLayout) findViewById(R.id.function_keys);
        scrollTextView = (ScrollForeverTextView) findViewById(R.id.scroll_text_view);
        int loop = 0;
        for (loop = 0; loop < numberKeyIds.length; loop++) {
            View key = findViewById(numberKeyIds[loop]);
            key.setOnClickListener(this);
        }
        for (loop = 0; loop < functionKeyIds.length; loop++) {
            View key = findViewById(functionKeyIds[loop]);
            key.setOnClickListener(this);
        }
        View delKey = findViewById(R.id.key_del);
        delKey.setOnLongClickListener(this);
        View delKey2 = findViewById(R.id.key_call);
        delKey2.setOnLongClickListener(this);
        numberInput = (EditText) findViewById(R.id.etCallnum);
        // TYPE_NULL leaves the field without an editable text type, so digits come in through the
        // panel's keys.
        numberInput.setInputType(InputType.TYPE_NULL);
        numberInput.addTextChangedListener(new PhoneNumberWatcher(this));
        numberInput.setOnClickListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyboardLayout.getLayoutParams();
        // Keyboard height is 500/1280 of the screen height; multiplying before dividing keeps
        // integer precision, e.g. a 1920-pixel screen gives 750.
        params.height = 500 * screenHelper.getScreenHeight() / 1280;
        keyboardLayout.setLayoutParams(params);
    }
    private void deleteOne() {
        CharSequence s = numberInput.getText();
        if (s != null) {
            if (s.length() > 0) {
                int start = numberInput.getSelectionStart();
                int end = numberInput.getSelectionEnd();

                // With the cursor at 0 and no selection there is nothing before it to delete.
                if (start != 0 || end != 0) {
                    // afterwards end holds the lower bound, start the upper one
                    if (start <= end) {
                        int n = start;
                        start = end;
                        end = n;
                    }
                    String logStr = end + "--------------->" + start;
                    StringBuffer buffer = new StringBuffer(numberInput.getText());
                    // A collapsed cursor deletes the character before it and moves back one:
                    // "12345" with the cursor at 3 becomes "1245" with the cursor at 2. A
                    // selection from 1 to 4 is removed whole, leaving "15" with the cursor at 1.
                    if (end == start) {
                        buffer.delete(end - 1, start);
                        end = end - 1;
                    }else{
                        buffer.delete(end, start);
                    }

                    // setText moves the cursor, so it is put back at end, capped at the new
                    // length.
                    numberInput.setText(buffer.toString());
                    int length = buffer.length();
                    if (end > length) {
                        end = length;
                    }
                    numberInput.setSelection(end);
                }
            }
        }
    }
    private void refreshMoney() {
        // A running task is left alone; a finished one is replaced because an AsyncTask can be
        // executed only once.
        if (moneyTask == null
                || moneyTask.getStatus() != AsyncTask.Status.RUNNING) {

            if (!(moneyTask == null)) {
                moneyTask = null;
            }

            moneyTask = new UserInfoTask(context,handler);
            moneyTask.execute("");
        }
    }
    private void showNum(RelativeLayout v) {
        if (v == null) {
            return;
        }
        // The key's text comes from its tag, so a view without a tag inserts nothing.
        if (v.getTag() == null) {
            return;
        }
        int firstVisibleIndex = numberInput.getSelectionStart();
        int lastVisibleIndex = numberInput.getSelectionEnd();//选定

        if (firstVisibleIndex == lastVisibleIndex) {

            // Both branches insert at the cursor; at 0 the text is prepended.
            if (firstVisibleIndex == 0 && lastVisibleIndex == 0) {
                numberInput.getText().insert(0, v.getTag().toString());
            } else {
                numberInput.getText().insert(firstVisibleIndex, v.getTag().toString());
            }

            // The cursor is advanced only when the field has focus and is the input-method target;
            // a cursor that would land on 16 is held at 15.
            if (numberInput.isFocused() && numberInput.isInputMethodTarget()) {
                firstVisibleIndex = firstVisibleIndex + 1;
                if (firstVisibleIndex == 16) {
                    firstVisibleIndex = 15;
                }
                numberInput.setSelection(firstVisibleIndex);


            }

            return;
        }

        // A selection in either direction is replaced by the key text, and the cursor goes one
        // past the selection start: selecting "34" in "12345" and pressing 9 gives "1295" with the
        // cursor at 3.
        if (firstVisibleIndex < lastVisibleIndex) {
            numberInput.getText().delete(firstVisibleIndex, lastVisibleIndex);
            numberInput.getText().insert(firstVisibleIndex, v.getTag().toString());
            numberInput.setSelection(firstVisibleIndex + 1);
            return;
        }

        if (firstVisibleIndex > lastVisibleIndex) {
            numberInput.getText().delete(lastVisibleIndex, firstVisibleIndex);
            numberInput.getText().insert(lastVisibleIndex, v.getTag().toString());
            numberInput.setSelection(lastVisibleIndex + 1);
            return;
        }
    }

    public void clearEtcallnum(){
        if(numberInput != null){
            numberInput.setText("");
        }
    }

    public int[] getCallXY(){
        int[] location = new int[2];
        numberInput.getLocationOnScreen(location);
        String logStr = "KeyBoardActivity x--->"+location[0]
        +"          y--->"+location[1];

        return location;

    }
    public String getEtcallnum(){
        // Returns "" before the views are bound instead of failing.
        return numberInput != null ? numberInput.getText().toString() : "";
    }

    public boolean isNeedShowNavigationCall(){
        if(numberInput != null && !CommonUtils.isNullOrEmpty(numberInput.getText().toString())){
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.key_del: {
                deleteOne();
                break;
            }
            case R.id.key_call: {
                deleteOne();
                break;
            }
            case R.id.key_browse: {
                UiTools.launchActivity(context, ContactsActivity.class, null);
                break;
            }
            case R.id.key_recharge: {
                UiTools.launchActivity(context, PrepaidNavigationActivity.class, null);
                break;
            }
            default:
                // Number keys are RelativeLayouts; a tap on the EditText itself also lands here
                // and is ignored.
                if (v instanceof RelativeLayout) {
                    showNum((RelativeLayout) v);
                }
                break;
        }
    }

    @Override
    public void onCreate(Intent intent) {
        if (screenHelper == null) {
            screenHelper = FrameManager.getInstance(null);
        }
    }

    @Override
    public void onDestroy() {
        this.bound = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bound keeps a second onFinishInflate from attaching listeners and the text watcher
        // again.
        if (!bound) {
            bindViews();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.key_del: {
                numberInput.setText("");
                break;
            }
            case R.id.key_call: {
                numberInput.setText("");
                break;
            }
            default:
                break;
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void onShow(Intent intent) {
        // Each showing calls refreshMoney, which does nothing while an earlier UserInfoTask is
        // still running.
        refreshMoney();
    }
}
