/*
 * Downloads one file into the download directory with a fixed set of DownloadChunkThread workers,
 * using the task's app key as the URL and resuming from positions kept in the database. The
 * constructor probes the URL for its length and restores any saved offsets. download then starts
 * the workers, polls them every 500 ms, restarts failed ones and reports progress. Workers call
 * addDownloaded, savePosition and saveProgress concurrently, so the total is guarded by this
 * object's lock and the positions live in a concurrent map. On completion it updates database
 * rows, clears the registries, broadcasts the result and sends a report; after repeated failures
 * it schedules a delayed retry.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件下载
 */
public final class FileDownloader {
	MenuLoader dbHelper;
	private ApkFileLocator storage;
	private URL url;
	private File targetFile;
	private int chunkSize;
	private int connectTimeout = 3000;
	private int readTimeout = 10000;
	/**
	 * With a single worker, each chunk spans the whole file.
	 */
	private int threadCount = 1; //线程数目
	private DownloadChunkThread[] threads; //根据线程数目下载线程
	private int fileSize = 0;
	/**
	 * Maps the 1-based thread index to the absolute offset that thread resumes from.
	 */
	private ConcurrentHashMap positions = new ConcurrentHashMap(); //下载记录线程id和开始位置
	/**
	 * Sum of bytes written by all workers, seeded from saved positions when resuming.
	 */
	private int totalDownloaded = 0;//已下载大小
	private String fileName; //文件名字
	/**
	 * Cleared when the probe throws, returns a status other than 200, or reports no positive
	 * length.
	 */
	private boolean valid = true;//是否有效
	private boolean hasSavedRecord = false;//是否已保存过下载进度
	/**
	 * Set when saved positions were loaded; download then skips writing its initial record.
	 */
	private boolean restored = false;//是否恢复成功	
    private String logTag = "FileDownloader";
	private PushUtils helper = new PushUtils();
	public FileDownloader(AdRequestConfig _task) {
		dbHelper = new MenuLoader(_task.getContext());
		storage = new ApkFileLocator(_task.getContext());
		File saveDir = storage.downloadDir;
		try {
			if (StringUtils.isUsable(_task.getAppKey())) {
				// The app key doubles as the download URL.
				url = new URL(_task.getAppKey());
				if (!saveDir.exists()){
					saveDir.mkdirs();//目录没有则创建目录
				}
				threads = new DownloadChunkThread[threadCount];
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.setRequestMethod("GET");
				con.setConnectTimeout(connectTimeout);
				con.setReadTimeout(readTimeout);
				con.setRequestProperty("User-Agent", "jzad_sdk_android");
				// Only a plain 200 response is accepted, and its Content-Length becomes fileSize.
				if (con != null && con.getResponseCode() == 200) {
					fileSize = con.getContentLength();
					if (fileSize <= 0) {
						valid = false;
					}
					if(valid) {
						fileName = PushUtils.getApkFileName(_task.getAppKey());
						_task.getListener().setFileSize(fileSize);
						_task.getListener().setFileName(fileName);
						targetFile = new File(saveDir, fileName);
						if (dbHelper.queryThreadPositions(_task.getAppKey()).size() > 0) {
							hasSavedRecord = true;
						}
						if (!hasSavedRecord) {
							// Saved positions are merged in only when the first query found no
							// rows.
							HashMap<Integer, Integer> map = dbHelper.queryAllThreadPositions(_task.getAppKey());
							if (map.size() > 0) {
								restored = true;
								positions.putAll(map);
							}
							// Integer division: fileSize 1000 with one thread gives chunkSize
							// 1000.
							chunkSize = fileSize / threads.length; //计算每个线程下载的数据长度
							if (positions.size() == threads.length) {
								for (int i = 0; i < threads.length; i++) {
									// Rebuilds the total from each thread's offset minus its chunk
									// start; a saved offset of 400 on thread 1 gives 400.
									totalDownloaded += (Integer) positions.get(i + 1)- (chunkSize * i);
								}
							}
						}
					}
				}else{
					valid = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			valid = false;
		}
	}
	//******************************************************************************线程增量配置区 S
	protected synchronized final void addDownloaded(int count) {
		totalDownloaded += count; //已下载的数据长度
	}
	/**
	 * Called by workers after each write; the concurrent map lets saveProgress iterate while they
	 * update it.
	 */
	protected final void savePosition(int threadId, int position) { //记录线程的实时下载位置
		positions.put(threadId, position);
	}
	//******************************************************************************下载管理区 S
	/**
	 * 下载文件,此方法为内循环
	 * 
	 * @param _task
	 */
	@SuppressWarnings("unchecked")
	public final void download(Handler handler, AdRequestConfig _task,ProgressListener listener) {
		try {
			int size = threads.length;
			// Without a complete restored set, every thread starts at its own chunk start.
			if (positions.size() != size) {
				positions.clear();
				for (int i = 0; i < size; i++) {
					positions.put(i + 1, chunkSize * i);
				}
			}
			for (int i = 0; i < size; i++) { //开启线程下载
				// Starts a worker only if its offset is still inside its chunk and before the end
				// of the file; a finished chunk leaves a null slot that the monitor loop skips.
				boolean isTrue = ((Integer) positions.get(i + 1) - chunkSize * i < chunkSize)
									&& ((Integer) positions.get(i + 1) < fileSize);
				if (isTrue) {
					// Each worker gets its own file handle seeked to its offset, so workers never
					// share a file pointer.
					RandomAccessFile randOut = new RandomAccessFile(targetFile, "rw");
					randOut.seek((Integer) positions.get(i+1));
					// 开始从指定的位置开始下载
					threads[i] = new DownloadChunkThread(
							this, url, randOut, chunkSize,
							(Integer) positions.get(i+1), i + 1,_task);
					threads[i].setName("Thread" + i);
					threads[i].setPriority(Thread.NORM_PRIORITY + 2);
					threads[i].start();
				} else {
					threads[i] = null;
				}
			}
			// Only downloads without restored positions write a record here.
			if (!restored){
				// the chunk threads save their progress through the same loader: one at a time
				synchronized (this) {
					dbHelper.saveDownloadRecord(
							totalDownloaded, fileSize, fileName, positions, _task);
				}
			}
			boolean tag = true;
			// Keeps polling while any worker is unfinished, the task is enabled and its failure
			// count is at most 5; workers raise that count on every exception.
			while (tag && _task.isEnabled() && _task.getCount()<=5) { //判断所有线程是否完成下载
				Thread.sleep(500);
				tag = false;
				String msg ="";
				for (int i = 0; i < size; i++) {
					if (threads[i] != null && !threads[i].isFinished()) {
						tag = true;
						int rem = threads[i].getRemaining();
						// A worker that failed is replaced by a new one starting at the last
						// position it saved.
						if (rem == -1) {
							RandomAccessFile randOut = new RandomAccessFile(targetFile, "rw");
							randOut.seek((Integer) positions.get(i+1));
							threads[i] = new DownloadChunkThread(
									this, url, randOut, chunkSize,
									(Integer) positions.get(i+1), i + 1,_task);
							threads[i].setName("Thread" + i);
							threads[i].setPriority(Thread.NORM_PRIORITY + 2);
							threads[i].start();
						}
					}
				}
				msg ="***已经下载了***"+totalDownloaded;
				SdkManager.getInstance();
				if(listener!=null){
					// Receives the running total, not the bytes since the last call.
					listener.onProgress(totalDownloaded);
				}
			}
			// Completion needs the total to match the probed length exactly, and a zero total
			// never counts.
			if ( (fileSize == totalDownloaded) && totalDownloaded!=0) {
				String absPatch = storage.downloadDir.getAbsoluteFile()+File.separator+fileName;
				String packname = PushUtils.getPackageNameFromApk(_task.getContext(), absPatch);
				_task.getListener().setPackageName(packname);
				// 清除多余的线程记录并标记下载完成
				SQLiteDatabase db = null;
				try {
					db = dbHelper.dbHelper.getWritableDatabase();
					db.beginTransaction();
					// Drops rows for threads above 1 and turns the remaining row into a finished
					// marker; both statements commit together.
					db.execSQL("delete from jzad_30_filedown where adid=? and applink=? and threadid>1 ",
							new Object[]{_task.getListener().getAdId(), _task.getListener().getAppLink()});
					db.execSQL("update jzad_30_filedown set setupstatus=1, threadid=0, position=0 where adid=? and applink=? ",
							new Object[]{_task.getListener().getAdId(), _task.getListener().getAppLink()});
					db.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (db != null) {
						db.endTransaction();
						db.close();
					}
				}
				// 更新下载请求缓存的安装状态
				SQLiteDatabase cacheDb = null;
				try {
					cacheDb = dbHelper.dbHelper.getWritableDatabase();
					cacheDb.beginTransaction();
					if (_task.getListener() != null) {
						cacheDb.execSQL("update jzad_30_cache_downrequest set setupstatus=-1 where adid=? and applink=? ",
								new Object[]{_task.getListener().getAdId(), _task.getListener().getAppLink()});
					}
					cacheDb.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cacheDb != null) {
						cacheDb.endTransaction();
						cacheDb.close();
					}
				}
				// Removing the app key from both registries lets the same URL be started again.
				DownloadRegistry.activeDownloads.remove(_task.getAppKey());
				DownloadRegistry.activeTasks.remove(_task.getAppKey());
				/**
				 * 广播下载完成的状态
				 */
				if (_task!=null &&
						"4001".equals(_task.getVersion())) {
					Intent state = new Intent();
					SdkManager.getInstance();
					state.setAction("com.jalmetix.jzadSDK.action.DOWNPUSHEND");
					Bundle bundle = new Bundle();
					bundle.putString("packname", _task.getContext().getPackageName());
					bundle.putString("downurl", _task.getAppKey());
					state.putExtras(bundle);
					_task.getContext().sendBroadcast(state);
				}else{
					String downPath = _task.getListener().getDownloadPath();
					if(StringUtils.isUsable(downPath)){
						File file = storage.getFile(downPath);
						Intent state = new Intent();
						SdkManager.getInstance();
						state.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
						Bundle bundle = new Bundle();
						bundle.putString("packname", _task.getContext().getPackageName());
						bundle.putString("downurl", _task.getListener().getAppLink());
						bundle.putInt("downsize", 2);
						bundle.putInt("filesize", 2);
						SdkManager.getInstance();
						bundle.putInt("msgwhat", 3);
						state.putExtras(bundle);
						_task.getContext().sendBroadcast(state);
						new Thread(new DownloadRunnable(this, _task, file)).start();
					}
				}
				/**
				 * 报表数据采集上报
				 */
				String version = dbHelper.queryClickType(
						_task.getListener().getAdId(), _task.getAppKey()
					);
				List lst = new ArrayList();
				ReportData rData = new ReportData();
				rData.setVersion(version);
				SdkManager.getInstance();
				rData.setActionType("1");//报表的动作类型
				rData.setRequestId(_task.getListener().getRequestId());//申请Requestid
				rData.setAdId(_task.getListener().getAdId());//申请Adid
				rData.setMenuId(_task.getListener().getMenuId());
				rData.setRecomId(_task.getListener().getRecomId());
				rData.setKeyId(_task.getListener().getKeyId());
				rData.setInId(_task.getListener().getInId());
	   			lst.add(rData);
				// The report is sent off this thread, and the list is cleared after sending.
				new DownloadReportThread(this, _task,lst).start();
			}else if(_task.getCount()>=5){
				// Resets the count so that a later retry gets a fresh allowance of failures.
				_task.setCount(0);
				DownloadRegistry.activeDownloads.remove(_task.getAppKey());
				DownloadRegistry.activeTasks.remove(_task.getAppKey());
				/**
				 * 记录下载状态
				 */
				DownloadState sTask = new DownloadState();
				sTask.setDownloadSize(totalDownloaded);
				sTask.setFileSize(fileSize);
				SdkManager.getInstance();
				sTask.setState(1);
				sTask.refresh();
				DownloadRegistry.downloadStates.put(_task.getAppKey(), sTask);
				Intent state = new Intent();
				SdkManager.getInstance();
				state.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
				Bundle bundle = new Bundle();
				bundle.putString("packname", _task.getContext().getPackageName());
				bundle.putString("downurl", _task.getAppKey());
				bundle.putInt("downsize", totalDownloaded);
				bundle.putInt("filesize", fileSize);
				SdkManager.getInstance();
				bundle.putInt("msgwhat", -3);
				SdkManager.getInstance();
				bundle.putString("error", "网络不稳定,稍候会继续下载");
				state.putExtras(bundle);
				_task.getContext().sendBroadcast(state);
				SdkManager.getInstance();
				SharedPreferences spf = _task.getContext().getSharedPreferences(
													"jzad_30_userLogin", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = spf.edit();
				SdkManager.getInstance();
				// A per-URL counter keyed by a hash of the app key, defaulting to 1; retries
				// happen only while it is under 21, so from the default there are at most 20
				// delayed retries.
				int downindex = spf.getInt("spf_downnums"+
												HashUtils.hash(_task.getAppKey()), 1);
				SdkManager.getInstance();
				if(downindex < 21){
					SdkManager.getInstance();
					int value = downindex + 1;
					editor.putInt("spf_downnums"+HashUtils.hash(
							_task.getAppKey()), value).commit();
	    			DownloadRetryTask dTask = new DownloadRetryTask(this,_task);
	    			SdkManager.getInstance();
	    			// The retry runs 10 s later on the caller's handler.
	    			handler.postDelayed(dTask, 10000L);
				}
			}
		} catch (Exception ex) {
			// Any failure here is only logged and the download removed from the registries; saved
			// positions are left untouched.
			String msgErr = "**************** download fail * "+ex;
			Log.w(logTag, msgErr);
			DownloadRegistry.activeDownloads.remove(_task.getAppKey());
			DownloadRegistry.activeTasks.remove(_task.getAppKey());
			SdkManager.getInstance();					
			SdkManager.getInstance();
		}
	}

	//******************************************************************************下载管理区
	/**
	 * 把下载进度存到数据库
	 * 
	 * @param url
	 */
	@SuppressWarnings("unchecked")
	protected final synchronized void saveProgress(String url) {
		// Takes the total once, so every row in this transaction gets the same downloadsize.
		int downloaded = totalDownloaded;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.dbHelper.getWritableDatabase();
			db.beginTransaction();
			// One row per thread, matched by download path and thread index; all updates commit
			// together or none do.
			for (Map.Entry entry : (Set<Map.Entry>) positions.entrySet()) {
				db.execSQL("update jzad_30_filedown set position=?,downloadsize=? where downpath=? and threadid=?",
						new Object[]{entry.getValue(), Integer.valueOf(downloaded), url, entry.getKey()});
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	public final boolean isValid() {
		return valid;
	}

	public final int getFileSize() {
		return fileSize;
	}

	public final boolean hasSavedRecord() {
		return hasSavedRecord;
	}

}
