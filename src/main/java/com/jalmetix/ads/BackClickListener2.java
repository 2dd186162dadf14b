/*
 * Title-bar back listener for the comment panel; a click finishes the hosting activity without
 * starting any submission.
 */
package com.jalmetix.ads;

import android.view.View;

//--------------------
// 返回按钮点击监听
//--------------------
final class BackClickListener2 implements View.OnClickListener
{
    private CommentPanel owner;

    BackClickListener2(CommentPanel page)
    {
        owner = page;
    }

    public final void onClick(View view)
    {
        owner.activity.finish();
    }
}
