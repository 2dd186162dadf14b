package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Loads one image away from the caller, stores it in the cache for its type, then sends it to
 * handler.
 */
final class BitmapLoadThread extends Thread {
	private ImageLoader2 loader;
	private String url;
	private String type;
	private Handler handler;

	
	BitmapLoadThread(ImageLoader2 loader,String url,String type, Handler handler) {
		super();
		this.loader = loader;
		this.url = url;
		this.type = type;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap b = loader.loadBitmap(url,type);
		// A failed load is cached as a reference to null, which getFromCache treats as a miss.
		// Unknown types are not cached at all.
		if("Icon_logo".equals(type)&&DownloadRegistry.logoCache!=null){
 			DownloadRegistry.logoCache.put(url,new WeakReference(b));
 		}else if("Icon_bigImg".equals(type)&&DownloadRegistry.bigImageCache!=null){
 			DownloadRegistry.bigImageCache.put(url,new WeakReference(b));
 		}else if("Icon_bigImgBig_Recom".equals(type)&&DownloadRegistry.bigImageCache!=null){
 			DownloadRegistry.bigImageCache.put(url,new WeakReference(b));
 		}else if("Icon_tabLogo".equals(type)&&DownloadRegistry.tabLogoCache!=null){
 			DownloadRegistry.tabLogoCache.put(url,new WeakReference(b));
 		}else if("Icon_recomLogo".equals(type)&&DownloadRegistry.recomLogoCache!=null){
 			DownloadRegistry.recomLogoCache.put(url,new WeakReference(b));
 		}else if("Icon_uxBannerLogo".equals(type)&&DownloadRegistry.bannerLogoCache!=null){
 			DownloadRegistry.bannerLogoCache.put(url,new WeakReference(b));
 		}else if(("Icon_pushLogo".equals(type)||"Icon_pushBigImg".equals(type))&&DownloadRegistry.pushImageCache!=null){
 			DownloadRegistry.pushImageCache.put(url,new WeakReference(b));
 		}
		// msg.obj is null when the load failed, so the receiver has to allow for that.
		Message msg = new Message();
		msg.obj = b;
		handler.sendMessage(msg);
	}
}
