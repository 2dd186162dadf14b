package com.jalmetix.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.widget.Button;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads ad images by type. It checks the weak-reference caches in DownloadRegistry first, then the
 * disk file, then the network.
 */
public final class ImageLoader2 {
	private Context context;
	private ExecutorService executor;
	private ApkFileLocator diskCache;
	private Map memoryCache;
	private PushUtils utils;
	private Object lock = new Object();
	
	//tab button selected effect
	Handler handler;
	
	private boolean paused = true;
	
	private boolean enabled = true;
	
	private int minSize = 0;
	private int maxSize = 0;
	public ImageLoader2(Context context){
		this.context = context;
		utils = new PushUtils();
		diskCache = new ApkFileLocator(context);
		// Entries in this map are held weakly, so they can vanish once nothing else refers to
		// their key.
		memoryCache= Collections.synchronizedMap(
		new WeakHashMap());
		// Holds at most five pooled threads. getBitmap starts its own thread per load instead of
		// using this pool.
		executor = Executors.newFixedThreadPool(5);
		handler = new Handler();
	}

	/**
	 * Returns a live cached bitmap at once. Otherwise it returns null and starts a background load
	 * that reports through an ImageCallback wrapping callback. Unknown types skip the cache lookup
	 * but still load. An unusable url returns null and starts nothing.
	 */
	public Bitmap getBitmap(String url,String type,ImageLoadCallback callback){
		Bitmap bitmap = null;
		if(StringUtils.isUsable(url)){
			// type must not be null, since equals is called on it.
			if(type.equals("Icon_recomLogo")){
				bitmap = getFromCache(url,DownloadRegistry.recomLogoCache);
				if(bitmap!=null) return bitmap;
			}else if(type.equals("Icon_pushLogo")||type.equals("Icon_pushBigImg")){
				bitmap = getFromCache(url,DownloadRegistry.pushImageCache);
				if(bitmap!=null) return bitmap;
			}else if(type.equals("Icon_bigImg")){
				bitmap = getFromCache(url,DownloadRegistry.bigImageCache);
				if(bitmap!=null) return bitmap;
			}else if(type.equals("Icon_bigImgBig_Recom")){
				bitmap = getFromCache(url,DownloadRegistry.bigImageCache);
				if(bitmap!=null) return bitmap;
			}else if(type.equals("Icon_logo")){
				bitmap = getFromCache(url,DownloadRegistry.logoCache);
				if(bitmap!=null) return bitmap;
			}else if(type.equals("Icon_tabLogo")){
				bitmap = getFromCache(url,DownloadRegistry.tabLogoCache);
				if(bitmap!=null) return bitmap;
			}else if(type.equals("Icon_uxBannerLogo")){
				bitmap = getFromCache(url,DownloadRegistry.bannerLogoCache);
				if(bitmap!=null) return bitmap;
			}
			ImageCallback cb = new ImageCallback(this, callback, url);
			BitmapLoadThread lt = new BitmapLoadThread(this,url,type,cb);
			lt.start();
		}
		return bitmap;
	}
	
	
	/**
	 * Returns null when the url has no entry, has a null entry, or its bitmap has already been
	 * collected.
	 */
	private static Bitmap getFromCache(String url,HashMap cache){
		if(cache!=null&&cache.containsKey(url)&&cache.get(url)!=null){
			WeakReference ref = (WeakReference)cache.get(url);
			if(ref!=null&&ref.get()!=null)
				return(Bitmap)ref.get();
		}
		return null;
	}
	
	/**
	 * Tries the file diskCache maps url to first. On a miss it downloads into that file and
	 * decodes it again. Returns null on any failure, including running out of memory.
	 */
	Bitmap loadBitmap(String url,String type){
		File local = diskCache.getFile(url);
		Bitmap bitmap = decodeFile(local,type);
		if(bitmap==null){
			bitmap = null;
			try{
				URL imageUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
				conn.setRequestMethod("GET");
				conn.setRequestProperty("User-Agent","jzad_sdk_android");
				// Allows 30 s to connect and 30 s per read, which bounds how long one stalled step
				// blocks this thread.
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				InputStream is = conn.getInputStream();
				OutputStream os = new FileOutputStream(local);
				copyStream(is,os);
				os.close();
				bitmap = decodeFile(local,type);
			}catch (OutOfMemoryError e) {
				bitmap = null;
			}catch(Exception e){
				e.printStackTrace();
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * Ignored when min is greater than max, so the previous range stays.
	 */
	public void setSizeRange(int min,int max){
		if(min<=max){
			minSize = min;
			maxSize = max;
		}
	}
	
	/**
	 * Copies in 50000-byte chunks until end of stream. A read or write error ends the copy
	 * silently and leaves a partly written file.
	 */
	private static void copyStream(InputStream is,OutputStream os){
		final int buffer_size = 50000;
		try{
			byte[] bytes = new byte[buffer_size];
			while(true){
				int count = is.read(bytes,0,buffer_size);
				if(count==-1) break;
				os.write(bytes,0,count);
			}
		}catch(Exception e){}
	}

	/**
	 * Do not call resume after this, because it synchronizes on lock, which is set to null here.
	 */
	public void release(){
		diskCache = null;
		if(memoryCache!=null){
			memoryCache.clear();
			memoryCache = null;
		}
		if(executor!=null){
			executor.shutdownNow();
			executor=null;
		}
		lock = null;
	}
	public void pause(){
		paused = false;
		enabled = false;
	}

	/**
	 * Wakes every thread waiting on lock.
	 */
	public void resume(){
		paused = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}
	
	/**
	 * The first pass reads only the bounds, and the second decodes with a power-of-two
	 * inSampleSize. Returns null if the file is missing or decoding runs out of memory.
	 */
	private static Bitmap decodeFile(File f,String type){
		Bitmap b = null;
		try{
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(f),null,o);
			int scale = 1;
			// compressed size
			int scale_;
			// scale_ is the smallest side, in pixels, that each type may be halved down to.
			// Unknown types use 72.
			if(type.equals("Icon_logo")){
				scale_ = 72;
			}else if(type.equals("Icon_bigImg")){
				scale_ = 140;
			}else if(type.equals("Icon_tabLogo")){
				scale_ = 90;
			}else if(type.equals("Icon_recomLogo")){
				scale_=240;
			}else if(type.equals("Icon_bigImgBig_Recom")){
				scale_=250;
			}else if(type.equals("Icon_uxBannerLogo")){
				scale_=90;
			}else if(type.equals("Icon_pushLogo")){
				scale_=165;
			}else if(type.equals("Icon_pushBigImg")){
				scale_=250;
			}else{
				scale_=72;
			}
			
			//original width and height
			int width_tmp=o.outWidth,height_tmp=o.outHeight;
			// Keeps halving while both halved sides stay at least scale_. Example: 600x400 as
			// Icon_logo (72) goes to 300x200, then 150x100, and stops because 50 < 72, so scale is
			// 4.
			while(true){
				if(width_tmp/2 < scale_ || height_tmp/2 < scale_){
					break;
				}
				width_tmp/=2;
				height_tmp/=2;
				scale*=2;
			}
			
			// decode options，width change rate is determined by inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			b = BitmapFactory.decodeStream(new FileInputStream(f),null,o2);
		}catch(FileNotFoundException e){	
		}catch(OutOfMemoryError e){
		}
		return b;
	}

	/**
	 * Sets a normal/pressed selector as button's background. It tries the tab logo cache, then the
	 * disk files, then a background download. The button is only changed through handler.
	 */
	public void setStateBackground(Button button,String normalUrl,String pressedUrl){
		Object cachedNormal,cachedPressed;
		// Uses the cache only when both urls already have tab logo entries.
		if(DownloadRegistry.tabLogoCache!=null&&DownloadRegistry.tabLogoCache.containsKey(normalUrl)&&DownloadRegistry.tabLogoCache.containsKey(pressedUrl)&&DownloadRegistry.tabLogoCache.get(normalUrl)!=null&&DownloadRegistry.tabLogoCache.get(pressedUrl)!=null){ 		
 			cachedNormal = ((WeakReference)DownloadRegistry.tabLogoCache.get(normalUrl)).get();
 			cachedPressed = ((WeakReference)DownloadRegistry.tabLogoCache.get(pressedUrl)).get();
 			
 			StateListDrawable sd = (cachedNormal!=null&&cachedPressed!=null) ? PushUtils.createSelectorDrawable(new BitmapDrawable((Bitmap)cachedNormal), new BitmapDrawable((Bitmap)cachedPressed)) : null;
 			if(sd!=null){
 				handler.post(new ButtonBackgroundTask(this,button,sd));
				return;
 			}
 		}
 		
 		// Disk files are named by the url's hash inside the image cache directory.
 		String normalKey = HashUtils.hash(normalUrl);
 		BitmapDrawable normalDrawable = null;
 		File normalFile = new File(PushUtils.getImageCacheDir(context) + normalKey);
		Bitmap normalBitmap = decodeFile(normalFile,"Icon_tabLogo");
		if(normalBitmap!=null){
			normalDrawable = new BitmapDrawable(normalBitmap);
			if(DownloadRegistry.tabLogoCache!=null)
				DownloadRegistry.tabLogoCache.put(normalUrl,new WeakReference(normalBitmap));
		}
 		
 		String pressedKey = HashUtils.hash(pressedUrl);
 		BitmapDrawable pressedDrawable = null;
 		File pressedFile = new File(PushUtils.getImageCacheDir(context) + pressedKey);
 		Bitmap pressedBitmap = decodeFile(pressedFile,"Icon_tabLogo");
		if(pressedBitmap!=null){
			pressedDrawable = new BitmapDrawable(pressedBitmap);
			if(DownloadRegistry.tabLogoCache!=null)
				DownloadRegistry.tabLogoCache.put(pressedUrl,new WeakReference(pressedBitmap));
		}
 			
 		// A background download starts when either file is missing or cannot be decoded.
 		if(normalDrawable!=null && pressedDrawable!=null){
 			StateListDrawable sd = PushUtils.createSelectorDrawable(normalDrawable, pressedDrawable);
 			if(sd!=null){
 				handler.post(new StateButtonBackgroundTask(this,button,sd));
 				return;
 			}
 		}
 		
 		StateDrawableThread sdt = new StateDrawableThread(this,normalUrl,pressedUrl,button);
 		sdt.start();
	}
}
