/*
 * Turns a tap on a gallery of MenuItem2 entries into an action chosen by the item's click type,
 * then logs the click. The tapped position wraps over the owner's list. The click type is matched
 * against five SdkManager constants to open a detail screen, a big-image viewer, an external VIEW
 * intent or JZAD30ViewActivity. Afterwards one ReportData built from the same item is handed to a
 * LogSaveThread, so the upload runs off the UI thread.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalmetix.appshop.views.JZAD30ViewActivity;

import java.util.ArrayList;
import java.util.List;

public final class GalleryItemClickListener implements
        AdapterView.OnItemClickListener {
    final BannerAdapter owner;

    public GalleryItemClickListener(BannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // Positions wrap around the list, so with 3 items position 7 maps to item 7 % 3 = 1; an
        // empty list makes % throw ArithmeticException.
        MenuItem2 item = (MenuItem2) owner.items.get(position
                % owner.items.size());
        if (item != null) {
            // A click type that matches none of the five constants opens nothing, yet the click is
            // still reported below with type 6.
            if (StringUtils.isUsable(item.getClickType())
                    && item.getClickType().equals(SdkManager.getInstance().ADCLICKTYPE1)) {
                SdkManager.getInstance();
                PushUtils.openDetailActivity(owner.activity, item, "66");
            } else if (StringUtils.isUsable(item.getClickType())
                    && item.getClickType().equals(SdkManager.getInstance().ADCLICKTYPE2)) {
                // The viewer gets a one-element list holding a fresh MenuItem2 with only the link
                // and the detail type set, and index 0 selects it; that detail type is one of the
                // two strings GalleryItemViewFactory.createView sizes specially.
                List recomItems = new ArrayList();
                MenuItem2 menuItem2 = new MenuItem2();
                menuItem2.setLink(item.getLink());
                SdkManager.getInstance();
                menuItem2.setDetailType("bigimgOF_RecomClick");
                recomItems.add(menuItem2);
                PushUtils.openBigImage(owner.activity, 0, recomItems);
            } else if (StringUtils.isUsable(item.getClickType())
                    && item.getClickType().equals(SdkManager.getInstance().ADCLICKTYPE3)) {
                // If no installed app handles ACTION_VIEW for this link, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(item.getLink()));
                owner.activity.startActivity(intent);
            } else if (StringUtils.isUsable(item.getClickType())
                    && item.getClickType().equals(SdkManager.getInstance().ADCLICKTYPE5)) {
                Intent intent = new Intent(owner.activity,
                        JZAD30ViewActivity.class);
                Bundle bundle = new Bundle();
                SdkManager.getInstance();
                bundle.putString("fromView", "32");
                bundle.putString("menuid", owner.label);
                bundle.putString("keywords", item.getTitle());
                bundle.putString("p_recomid", item.getRecomId());
                bundle.putString("keyid", item.getKeyId());
                bundle.putString("inid", item.getInId());
                bundle.putString("adclicktype", item.getClickType());
                intent.putExtras(bundle);
                owner.activity.startActivity(intent);
            } else if (StringUtils.isUsable(item.getClickType())
                    && item.getClickType().equals(SdkManager.getInstance().ADCLICKTYPE6)) {
                // This bundle matches the ADCLICKTYPE5 one key for key; only the adclicktype value
                // differs between the two.
                Intent intent = new Intent(owner.activity,
                        JZAD30ViewActivity.class);
                Bundle bundle = new Bundle();
                SdkManager.getInstance();
                bundle.putString("fromView", "32");
                bundle.putString("menuid", owner.label);
                bundle.putString("keywords", item.getTitle());
                bundle.putString("p_recomid", item.getRecomId());
                bundle.putString("keyid", item.getKeyId());
                bundle.putString("inid", item.getInId());
                bundle.putString("adclicktype", item.getClickType());
                intent.putExtras(bundle);
                owner.activity.startActivity(intent);
            }

            List list = new ArrayList();
            ReportData reportData = new ReportData();
            // Report type follows the click type: ADCLICKTYPE5 gives 15, ADCLICKTYPE6 gives 16,
            // and every other type, including an unmatched one, gives 6.
            if (StringUtils.isUsable(item.getClickType())
                    && item.getClickType().equals(SdkManager.getInstance().ADCLICKTYPE5)) {
                SdkManager.getInstance();
                reportData.setType("15");
            } else if (StringUtils.isUsable(item.getClickType())
                    && item.getClickType().equals(SdkManager.getInstance().ADCLICKTYPE6)) {
                SdkManager.getInstance();
                reportData.setType("16");
            } else {
                SdkManager.getInstance();
                reportData.setType("6");
            }
            SdkManager.getInstance();
            // Status is 111 only for source type 3, and 0 for any other.
            if (item.getSourceType() == 3) {
                SdkManager.getInstance();
                reportData.setStatus("111");
            } else {
                SdkManager.getInstance();
                reportData.setStatus("0");
            }
            reportData.setReportId(item.getReportId());
            reportData.setReportTag(item.getReportTag());
            reportData.setReportUrl(item.getReportUrl());
            list.add(reportData);

            // The thread clears this list once the upload call returns.
            new LogSaveThread(this, list).start();
        }
    }
}
