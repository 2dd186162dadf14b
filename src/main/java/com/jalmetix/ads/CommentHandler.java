/*
 * Handles the result message that SubmitThread posts after a comment submission, on the thread
 * that built the panel. Code 11 records the submit time, folds the new star value into the cached
 * average and count for the ad, stores the comment in the local cache, decodes its content and
 * closes the page with a thanks toast. Code -11 passes the comment to the cache's recommend store
 * and closes the page with a failure toast. Both paths read and write the shared CommentPanel
 * fields comment, cache, prefs and activity.
 */
package com.jalmetix.ads;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

//-----------------------
// 评论提交结果处理
//-----------------------
final class CommentHandler extends Handler
{
    CommentHandler(CommentPanel activity2)
    {
        owner = activity2;
    }
    private CommentPanel owner;

    public final void handleMessage(Message msg)
    {
        if (msg.what == 11)
        {
            List list = owner.cache.loadComments(owner.comment
                    .getAdId());

            try
            {
                // Saves the submit time under the ad id, and SubmitClickListener reads this key to
                // refuse another submit within three minutes. prefs is assigned in
                // SubmitClickListener.onClick before the thread that sends this message starts.
                owner.prefs
                        .edit()
                        .putString(owner.comment.getAdId(),
                                TimeUtils.currentDateTime())
                        .commit();

                // The aggregates are read from the first cached row only.
                if ((list != null) && (list.size() > 0))
                {
                    String averstar = ((MenuItem2) list.get(0)).getAverageStar();
                    String datasize = ((MenuItem2) list.get(0)).getDataSize();
                    String sumOne = ((MenuItem2) list.get(0)).getSumOne();
                    String sumTwo = ((MenuItem2) list.get(0)).getSumTwo();
                    String sumThree = ((MenuItem2) list.get(0)).getSumThree();
                    String sumFour = ((MenuItem2) list.get(0)).getSumFour();
                    String sumFive = ((MenuItem2) list.get(0)).getSumFive();

                    // Missing or unusable values fall back to 0, so with no prior data the formula
                    // below reduces to the new star itself.
                    float ts = 0.0F;
                    if (StringUtils.isUsable(averstar))
                        ts = Float.parseFloat(averstar);
                    int count = 0;
                    if (StringUtils.isUsable(datasize))
                        count = Integer.parseInt(datasize);
                    String curStar = owner.comment.getStar();

                    float cur = 0.0F;
                    if (StringUtils.isUsable(curStar))
                        cur = Float.parseFloat(curStar);

                    // Running mean: the old total plus the new star, divided by the new count. For
                    // example, average 40, count 2 and star 50 give 130/3 ≈ 43.33. The float is
                    // widened to double before it enters BigDecimal.
                    BigDecimal bd = new BigDecimal(
                            (ts * count + cur) / (count + 1));
                    // Mode 0 is BigDecimal.ROUND_UP, so any nonzero tail past one decimal rounds
                    // away from zero: 43.33… becomes 43.4, while 42.5 stays 42.5.
                    bd = bd.setScale(1, 0);

                    // The count grows by one, and the five per-level sums are copied from the
                    // cached row as they are.
                    owner.comment.setDataSize((count + 1) + "");
                    owner.comment.setAverageStar(bd + "");
                    owner.comment.setSumOne(sumOne);
                    owner.comment.setSumTwo(sumTwo);
                    owner.comment.setSumThree(sumThree);
                    owner.comment.setSumFour(sumFour);
                    owner.comment.setSumFive(sumFive);

                    // 更新缓存中的平均评分和评论数
                    SQLiteDatabase database = null;
                    try
                    {
                        // Rewrites the aggregate columns of every cached row for this ad inside a
                        // transaction. A failure is only logged, and the cache insert below still
                        // runs.
                        database = owner.cache.dbHelper.getWritableDatabase();
                        database.beginTransaction();
                        database.execSQL(
                                "update jzad_30_cache_comment set averstar=?,datasize=? where adid=? ",
                                new Object[] { owner.comment.getAverageStar(),
                                        owner.comment.getDataSize(),
                                        owner.comment.getAdId() });
                        database.setTransactionSuccessful();
                    }
                    catch (Exception _Exception)
                    {
                        _Exception.printStackTrace();
                    }
                    finally
                    {
                        if (database != null)
                        {
                            database.endTransaction();
                            database.close();
                        }
                    }

                    // The comment is inserted while its content is still URL-encoded; decoding
                    // happens afterwards.
                    List rs = new ArrayList();
                    rs.add(owner.comment);
                    owner.cache.insertComments(rs);
                }
                else
                {
                    // No cached comments for this ad, so this one becomes the first: the count is
                    // 1 and the average equals its own star.
                    owner.comment.setDataSize("1");
                    owner.comment.setAverageStar(owner.comment.getStar());
                    List rs = new ArrayList();
                    rs.add(owner.comment);
                    owner.cache.insertComments(rs);
                }

                // Reverses the URL encoding applied at submit, so the in-memory item holds
                // readable text. An exception earlier in this try skips this step.
                String commentContent = URLDecoder.decode(owner.comment
                        .getContent(), ClickState.getInstance().encoding);
                owner.comment.setContent(commentContent);
            }
            catch (UnsupportedEncodingException _UnsupportedEncodingException)
            {
                _UnsupportedEncodingException.printStackTrace();
            }
            catch (Exception _Exception)
            {
                _Exception.printStackTrace();
            }

            // The toast and finish run even if caching failed, because both catches only log.
            Toast.makeText(owner.activity, "评论成功，感谢您的参与!",
                    Toast.LENGTH_SHORT).show();

            owner.activity.finish();
        }
        else if (msg.what == -11)
        {
            // On failure no submit time is saved, so the three-minute limit does not apply to the
            // next attempt.
            owner.cache.insertRecommend(owner.comment);

            SdkManager _SDKUtils = SdkManager.getInstance();
            Toast.makeText(owner.activity, "评论提交失败，请稍后再试",
                    Toast.LENGTH_LONG).show();

            owner.activity.finish();
        }
    }
}
