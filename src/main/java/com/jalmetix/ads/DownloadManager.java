package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts a resume or pending pass only on Wi-Fi, and runs at most three downloads at once.
 */
public final class DownloadManager {
	Context context;
	private ExecutorService executor;
	Handler handler = new Handler();
	SharedPreferences prefs;
	/**
	 * goon picks the pass: true resumes stored download requests, false handles the other pending
	 * requests.
	 */
	public DownloadManager(Context context,boolean goon){
		this.context = context;
		prefs = context.getSharedPreferences("jzad_30_userLogin", 0);
		new PushUtils();
		
		executor = Executors.newFixedThreadPool(3);
		if(PushUtils.getNetworkType(context).equals("_WIFI_NETWORK")){
			if(goon){
				ResumeDownloadThread rdt = new ResumeDownloadThread(this);
				rdt.start();
			}else{
				PendingDownloadThread2 pdt = new PendingDownloadThread2(this);	
				
				pdt.start();
			}
		}
	}
	
	/**
	 * Does nothing when app or its listener is null. Otherwise it replaces any stored row with the
	 * same adid and applink, marks the download requested, and submits it.
	 */
	public void saveDownloadItem(AdRequestConfig app){
		if(app!=null && app.getListener()!=null){
			MenuLoader loader = new MenuLoader(app.getContext());
			SQLiteDatabase db = null;
			try{
				db = loader.dbHelper.getWritableDatabase();
				db.beginTransaction();
				MenuItem2 item = app.getListener();
				if(item!=null){
					db.execSQL("delete from jzad_30_cache_downrequest where adid=? and applink=?",new Object[]{item.getAdId(),item.getAppLink()});
					// The 27 columns, 27 placeholders and 27 values must stay in the same order
					// and count.
					db.execSQL("insert into jzad_30_cache_downrequest"+
							"(clicktype,fromview,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,"+
							"appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,"+
							"score,p_recomid,keyid,inid,menuid,itemtype,adclicktype,setupstatus,createtime) "+
							"values(?,?,?,?,?,?,?,?,?,?," +
							"?,?,?,?,?,?,?,?," +
							"?,?,?,?,?,?,?,?,?)",
					new Object[]{
							app.getVersion(),app.getAdType(),item.getReqId(),item.getAdId(),item.getAdModTime(),item.getAppIcon(),item.getAppName(),item.getSlogan(),item.getAppLink(),item.getAppSize(),
							item.getAppStar(),item.getAppDownloadNum(),item.getShareNum(),item.getComNum(),item.getFavNum(),item.getAppPackageName(),item.getAppVersion(),item.getAppCode(),
							item.getScore(),item.getRecomId(),item.getKeyId(),item.getInId(),item.getMenuId(),"",item.getAdClickType(),
							"1",TimeUtils.currentDateTime()});
				}
				// Reached only when both statements succeed. Otherwise endTransaction rolls back
				// the delete as well.
				db.setTransactionSuccessful();
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(db!=null){
					db.endTransaction();
					db.close();
				}
			}
			
			//download state change
			DownloadState stateBean=new DownloadState();
			// The state is recorded and the task submitted even when the database write failed.
			stateBean.setState(0);
			stateBean.setPauseState(0);
			stateBean.setRequestState(1);
			DownloadRegistry.downloadStates.put(app.getListener().getAppLink(), stateBean);
			
			//start downloading
			executor.submit(new DownloadJob(app));
		}
	}
}
