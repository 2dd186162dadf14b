/*
 * Updates the rating label on the comment panel to a short verdict for each whole star count from
 * 0 to 5.
 */
package com.jalmetix.ads;

import android.widget.RatingBar;

//------------------
// 评分条监听
//------------------
final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{

    RatingChangeListener(CommentPanel commentPanel) {
        owner = commentPanel;
    }
    private CommentPanel owner;

    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        // The cast drops fractions. With the bar's step of 1, only 0–5 arrive, and any other value
        // leaves the label unchanged.
        switch ((int) rating) 
        {
        case 0: 
            owner.ratingText.setText("请评分！");
            break;
        case 1: 
            owner.ratingText.setText("弱爆了！");
            break;
        case 2:
            owner.ratingText.setText("没感觉！");
            break;
        case 3:
            owner.ratingText.setText("一般般！");
            break;
        case 4:
            owner.ratingText.setText("很强大！");
            break;
        case 5:
            owner.ratingText.setText("太棒了！");
            break;
        default:
            break;
        }
    }
}
