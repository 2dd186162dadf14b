/*
 * A simpler prompt bar for the call-log screen. When built from XML it inflates
 * R.layout.call_log_prompt and binds its message and container in onFinishInflate. A click on
 * either one hides the bar and opens MessageActivity. visible tracks the view's visibility, and
 * swichState reuses setViewState to flip it.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.setting.MessageActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

public class PromptCallogActivity extends RelativeLayout implements OnClickListener
{
    /**
     * Set by bindViews, so onFinishInflate wires the views only once.
     */
    private boolean bound;
    private Context context;
    private TextView messageView;
    private boolean visible = true;
    private RelativeLayout container;

    public PromptCallogActivity(Context context)
    {
        super(context);
        this.context = context;
    }

    public PromptCallogActivity(Context context, AttributeSet attributes)
    {
        super(context, attributes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.call_log_prompt, this, true);
    }

    private void bindViews()
    {
        bound = true;
        messageView = ((TextView) findViewById(R.id.prompt_tip_message));
        messageView.setOnClickListener(this);
        container = ((RelativeLayout) findViewById(R.id.prompt_message_layout));
        container.setOnClickListener(this);
    }

    /**
     * There is no replaceable listener here: both ids always hide the bar before launching
     * MessageActivity.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                break;

            case R.id.prompt_tip_message:
            case R.id.prompt_message_layout:
                setViewState(false);
                UiTools.launchActivity(context, MessageActivity.class, null);
                break;
        }
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (!bound)bindViews();
    }

    /**
     * Sets plain text, not HTML; null or empty input keeps the current text.
     */
    public void setMessage(String message)
    {
        if ((messageView != null) && (!CommonUtils.isNullOrEmpty(message))) messageView.setText(message);
    }

    public void setViewState(boolean b)
    {
        visible = b;
        if (visible) setVisibility(View.VISIBLE);
        else setVisibility(View.GONE);
    }

    public void swichState()
    {
        setViewState(!visible);
    }
}
