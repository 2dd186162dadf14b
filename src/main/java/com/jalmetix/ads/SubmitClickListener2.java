/*
 * Validates and prepares a comment when submit is pressed, then starts SubmitThread to send it.
 * The checks run in order: the three-minute limit per ad, a nonzero rating, then non-blank text.
 * The first failing check shows its toast and stops the rest.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

//--------------------
// 提交按钮点击监听
//--------------------
final class SubmitClickListener2 implements View.OnClickListener
{

    SubmitClickListener2(CommentPanel commentPanel)
    {
        owner = commentPanel;
    }

    private CommentPanel owner;

    public final void onClick(View arg0)
    {
        RatingBar ratingBar = owner.ratingBar;
        float rating = ratingBar.getRating();

        EditText editText = owner.contentEdit;
        String content = String.valueOf(editText.getText()).trim();

        boolean falg = true;

        Activity _Activity = owner.activity;
        SdkManager _SDKUtils = SdkManager.getInstance();
        // Also stores the preferences on the panel, where CommentHandler later writes the success
        // time under the same ad-id key.
        owner.prefs = _Activity.getSharedPreferences("jzad_30_userComment",
                0);
        String beforeDate = owner.prefs.getString(owner.comment.getAdId(), "");

        Date currentDate = new Date();

        // No stored time means no earlier successful submit for this ad. The check passes only
        // when now is strictly later than the last time plus 180000 ms; for example, a last submit
        // at t and a click at t+150 s is refused.
        if (StringUtils.isUsable(beforeDate))
        {
            // 两次提交间隔至少3分钟
            Date afterDate = TimeUtils.addMillis(beforeDate, 3 * 60 * 1000L);
            if (currentDate.after(afterDate))
                falg = true;
            else
            {
                Toast.makeText(owner.activity, "您的评论提交太频繁，请稍候再试!",
                        Toast.LENGTH_SHORT).show();

                falg = false;
            }
        }

        if ((falg) && (rating == 0.0F))
        {
            Toast.makeText(owner.activity, "请给予评分", Toast.LENGTH_SHORT).show();
            falg = false;
        }
        if ((falg) && (!StringUtils.isUsable(content)))
        {
            Toast.makeText(owner.activity, "请给予评价内容",
                    Toast.LENGTH_SHORT).show();
            falg = false;
        }

        if (falg)
        {
            _SDKUtils = SdkManager.getInstance();
            try
            {
                // The star is stored as text holding the rating times ten; for example, 4 stars
                // gives 40.0, stored as "40.0".
                Float score = rating * 10.0F;

                owner.comment.setStar(score + "");

                if (StringUtils.isUsable(content))
                {
                    // The content is URL-encoded with the shared encoding, and CommentHandler
                    // decodes it after a successful submit.
                    content = URLEncoder.encode(content, ClickState.getInstance().encoding);
                    owner.comment.setContent(content);
                }
                owner.comment.setUserName("我");
                String commentDate = TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                owner.comment.setCommentDate(commentDate);
            }
            catch (UnsupportedEncodingException _UnsupportedEncodingException)
            {
                _UnsupportedEncodingException.printStackTrace();
            }
            catch (Exception _Exception)
            {
                _Exception.printStackTrace();
            }
            // This runs outside the try, so the thread starts even if preparing the fields threw.
            new SubmitThread(owner).start();
        }
    }
}
