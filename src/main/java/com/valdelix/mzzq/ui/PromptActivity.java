/*
 * A dismissible prompt bar. When built from XML it inflates R.layout.prompt and wires its children
 * in onFinishInflate. A click either hides the bar and opens MessageActivity or is handed to the
 * listener set by setViewOnClickListener. The visible flag mirrors the view's visibility, so
 * setViewState and swichState stay consistent. The one-argument constructor does not inflate the
 * layout, so bindViews is not reached and the child fields stay null.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.setting.MessageActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

public class PromptActivity extends RelativeLayout implements OnClickListener
{

    /**
     * Guards bindViews so the listeners are attached only once, even if onFinishInflate runs
     * again.
     */
    private boolean bound;
    private Context context;
    private TextView messageView;
    private ImageView closeIcon;
    private ImageView tipIcon;
    private boolean visible = true;
    private OnClickListener viewClickListener;

    public PromptActivity(Context context)
    {
        super(context);
        this.context = context;
    }

    public PromptActivity(Context context, AttributeSet attributes)
    {
        super(context, attributes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.prompt, this, true);
    }

    private void bindViews()
    {
        bound = true;
        tipIcon = ((ImageView) findViewById(R.id.prompt_tip_icon));
        messageView = ((TextView) findViewById(R.id.prompt_tip_message));
        messageView.setOnClickListener(this);
        findViewById(R.id.prompt_message_layout).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.tip_close_layout)).setOnClickListener(this);
        closeIcon = ((ImageView) findViewById(R.id.prompt_close_icon));
        closeIcon.setOnClickListener(this);
    }

    /**
     * The close icon and close layout always hide the bar and open MessageActivity. The message
     * and its layout do the same only when no custom listener is set; otherwise, visibility is
     * left to that listener.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                    break;
            case R.id.prompt_close_icon:
            case R.id.tip_close_layout:
                    setViewState(false);
                    UiTools.launchActivity(context, MessageActivity.class, null);
                    break;
            case R.id.prompt_tip_message:
            case R.id.prompt_message_layout:
                    if (viewClickListener != null) viewClickListener.onClick(view);
                    else
                    {
                        setViewState(false);
                        UiTools.launchActivity(context, MessageActivity.class, null);
                    }
                    break;
        }
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (!bound) bindViews();
    }

    /**
     * Clears the old background first and then applies resId; does nothing before the views are
     * bound.
     */
    public void setIvCloseBackgroundResource(int resId)
    {
        if (closeIcon != null)
        {
            closeIcon.setBackgroundDrawable(null);
            closeIcon.setBackgroundResource(resId);
        }
    }

    /**
     * A null or empty message is ignored, so the current text stays; any other text is parsed as
     * HTML.
     */
    public void setMessage(String message)
    {
        if ((messageView != null) && (!CommonUtils.isNullOrEmpty(message))) messageView.setText(Html.fromHtml(message));
    }

    public void setTipIcon(boolean b)
    {
        if (b) tipIcon.setVisibility(View.VISIBLE);
        else tipIcon.setVisibility(View.GONE);
    }

    public void setViewOnClickListener(OnClickListener onclicklisten)
    {
        viewClickListener = onclicklisten;
    }

    public void setViewState(boolean b)
    {
        visible = b;
        if (visible) setVisibility(View.VISIBLE);
        else setVisibility(View.GONE);
    }

    /**
     * Flips between visible and gone, keeping the flag in step with the view.
     */
    public void swichState()
    {
        if (visible)
        {
            setVisibility(View.GONE);
            visible = false;
        } else
        {
            setVisibility(View.VISIBLE);
            visible = true;
        }
    }
}
