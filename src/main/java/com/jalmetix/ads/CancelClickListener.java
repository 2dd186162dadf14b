/*
 * Cancel-button listener for the comment panel; a click finishes the hosting activity without
 * starting any submission.
 */
package com.jalmetix.ads;

import android.view.View;

//------------------
// 取消评论
//------------------
final class CancelClickListener implements View.OnClickListener
{

    CancelClickListener(CommentPanel commentPanel)
    {
        owner = commentPanel;
    }

    private CommentPanel owner;

    public final void onClick(View arg0)
    {
        owner.activity.finish();
    }
}
