/*
 * Delayed-start task for the ad list load: when `run` is called it starts an `AdLoadThread`, which
 * reaches the `InterestPage` through this object's `owner` field.
 */
package com.jalmetix.ads;

// 加载广告列表的线程的延迟启动线程.
final class DeferredLoadRunnable implements Runnable {
  final InterestPage owner;
  DeferredLoadRunnable(InterestPage owner){
      this.owner = owner;
  }
  @Override
  public void run() {
      //启动线程载入列表项.
      new AdLoadThread(this).start();
  }
}
