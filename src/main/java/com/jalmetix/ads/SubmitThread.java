/*
 * Sends the prepared comment off the UI thread and reports the outcome to the panel's handler. It
 * sends message 11 for result code "100", or -11 for any other code or no response.
 */
package com.jalmetix.ads;

import android.os.Message;

//-----------------
// 评论提交
//-----------------
final class SubmitThread extends Thread
{

    SubmitThread(CommentPanel commentPanel)
    {
        owner = commentPanel;
    }
    private CommentPanel owner;

    public final void run()
    {
        Message msg = new Message();

        RequestParams _RequestParams = AdSourceFactory.create(owner.activity);
        try
        {
            // The response is kept on the panel so release can close it.
            owner.commentResult = _RequestParams.newSignedRequest(owner.activity, owner.comment);

            if (owner.commentResult != null)
            {
                String r = owner.commentResult.getResultCode();

                SdkManager _SDKUtils = SdkManager.getInstance();
                if (r.equals("100"))
                    msg.what = 11;
                else
                    msg.what = -11;
            }
            else
            {
                msg.what = -11;
            }
            owner.handler.sendMessage(msg);
        }
        catch (Exception _DataBridge)
        {
            // If sending or reading the result throws, no message is sent and the page stays open.
            _DataBridge.printStackTrace();
        }
    }
}
