package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import java.lang.ref.WeakReference;

/**
 * Loads both tab logos one after the other. If a selector can be built, it is posted to the
 * loader's handler for button.
 */
final class StateDrawableThread extends Thread {
	private ImageLoader2 loader;
	private String normalUrl;
	private String pressedUrl;
	final Button button;

	StateDrawableThread(ImageLoader2 loader, String normalUrl,
			String pressedUrl, Button button) {
		this.loader = loader;
		this.normalUrl = normalUrl;
		this.pressedUrl = pressedUrl;
		this.button = button;
	}

	@Override
	public void run() {
		Bitmap bmp1, bmp2;
		BitmapDrawable normalDrawable = null, pressedDrawable = null;
		// Unless both urls are usable, nothing is loaded and the button keeps its background.
		if (StringUtils.isUsable(normalUrl)
				&& StringUtils.isUsable(pressedUrl)) {
			bmp1 = loader.loadBitmap(normalUrl,"Icon_tabLogo");
			if (bmp1 != null)
				normalDrawable = new BitmapDrawable(bmp1);
			// A failed load still stores a reference to null here, which getFromCache reads as a
			// miss.
			if(DownloadRegistry.tabLogoCache!=null)
				DownloadRegistry.tabLogoCache.put(normalUrl,new WeakReference(bmp1));
			bmp2 = loader.loadBitmap(pressedUrl,"Icon_tabLogo");
			if (bmp2 != null)
				pressedDrawable = new BitmapDrawable(bmp2);
			if(DownloadRegistry.tabLogoCache!=null)
				DownloadRegistry.tabLogoCache.put(pressedUrl,new WeakReference(bmp2));
			StateListDrawable sd = PushUtils.createSelectorDrawable(normalDrawable,
					pressedDrawable);
			if (sd != null) {
				loader.handler.post(new StateDrawableTask(this, sd));
			}
		}
	}
}
