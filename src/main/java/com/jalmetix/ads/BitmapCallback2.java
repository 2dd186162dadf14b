/*
 * Turns a finished icon load into a notification: when the bitmap arrives, it has the stored
 * manager show the stored push item with that icon, and it ignores the URL.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;

//Bitmap回调
final class BitmapCallback2 implements ImageLoadCallback {
    //Manager
    private PushManager manager;
    //推送消息
    private MenuItem2 item;
    //构造器
    
    BitmapCallback2(PushManager manager, MenuItem2 item)
    {
        
        this.manager = manager;
        this.item = item;
    }
    @Override
    public final void onBitmapLoaded(Bitmap icon,String url) {
        manager.showNotification(manager.notificationManager,item,icon);
    }


}
