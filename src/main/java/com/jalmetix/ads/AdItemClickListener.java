/*
 * Handles a tap on an ad list row. It looks up the row's item in the host's `items` list by
 * position, opens the screen that matches the item's click type, and then records the click. The
 * click record is built for every non-null item, whatever its click type. It is saved on a
 * `ListSaveThread`, so the save does not run on the UI thread. The host supplies the activity used
 * to start screens, the item list and the category id sent to the subject list.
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

// 列表项点击事件.
public final class AdItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Host whose `items` list is indexed directly by the clicked position, so its order must match
	 * the rows the adapter shows.
	 */
	final AdListHost owner;
	public AdItemClickListener(AdListHost owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 获取菜单项.
		MenuItem2 menuItem = (MenuItem2)owner.items.get(position);
		// A null entry neither navigates nor records a click.
		if(menuItem == null) return;
		// Click types: "1" opens the ad, "2" shows the link's big image, "3" opens the link URL,
		// "5" and "6" open the subject list; others only record the click.
		if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("1")) {
			PushUtils.openDetailActivity(owner.activity, menuItem, "66");
		}else if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("2")) {
			List list = new ArrayList();
			MenuItem2 m = new MenuItem2();
			m.setLinkUrl(menuItem.getLinkUrl());
			list.add(m);
			// A fresh item carrying only the link URL is passed, so no other field of this ad goes
			// to the viewer.
			PushUtils.openBigImage(owner.activity, 0, list);
		}else if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("3")) {
			String url = menuItem.getLinkUrl();
			// An `ACTION_VIEW` intent lets the system pick the app that handles the URL; if no
			// activity can handle it, `startActivity` throws `ActivityNotFoundException`.
			Intent urlintent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			owner.activity.startActivity(urlintent);
		}else if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("5")){
			// `menuid` comes from the host's category and `keywords` from the item's app name; the
			// remaining extras are copied from the item so the subject-list screen can tie its own
			// requests back to this ad.
			Intent i = new Intent(owner.activity, JZAD30ViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("fromView", "32");
			bundle.putString("menuid", owner.category);
			bundle.putString("keywords", menuItem.getAppName());
			bundle.putString("p_recomid", menuItem.getRecomId());
			bundle.putString("keyid", menuItem.getKeyId());
			bundle.putString("inid", menuItem.getInId());
			bundle.putString("adclicktype", menuItem.getClickType());
			i.putExtras(bundle);
			owner.activity.startActivity(i);
		}else if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("6")){
			// The bundle is built the same way as for click type "5"; only the `adclicktype` value
			// differs, because it carries the item's own click type.
			Intent i = new Intent(owner.activity, JZAD30ViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("fromView", "32");
			bundle.putString("menuid", owner.category);
			bundle.putString("keywords", menuItem.getAppName());
			bundle.putString("p_recomid", menuItem.getRecomId());
			bundle.putString("keyid", menuItem.getKeyId());
			bundle.putString("inid", menuItem.getInId());
			bundle.putString("adclicktype", menuItem.getClickType());
			i.putExtras(bundle);
			owner.activity.startActivity(i);
		}
		// One `ReportData` per click, wrapped in a list because the saver takes a batch.
		List list = new ArrayList();
		ReportData report = new ReportData();
		// Origin code for the report: click type "5" gives "15", "6" gives "16", and anything
		// else, including a missing click type, gives "6".
		if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("5")){
			report.setFromView("15");
		}else if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("6")){
			report.setFromView("16");
		}else{
			report.setFromView("6");
		}
		// A proxy type of exactly 3 is reported as "111"; every other value is reported as "0".
		if(menuItem.getProxyType() == 3){
			report.setProxyCode("111");
		}else{
			report.setProxyCode("0");
		}
		report.setAdId(menuItem.getAdId());
		report.setAdSource(menuItem.getAdSource());
		report.setTraceId(menuItem.getTraceId());
		report.setRecomId(menuItem.getRecomId());
		report.setKeyId(menuItem.getKeyId());
		report.setInId(menuItem.getInId());
		// The saving thread clears this list after writing it, so the list is not kept or reused
		// here.
		list.add(report);
		//线程保存点击列表信息.
		new ListSaveThread(this,list).start();
	}
}
