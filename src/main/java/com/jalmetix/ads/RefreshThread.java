/*
 * Thread that calls the category page's `loadCategories` off the UI thread.
 */
package com.jalmetix.ads;

// 加载广告的线程.
final class RefreshThread extends Thread {
  private PageLoadRunnable owner;
  RefreshThread(PageLoadRunnable owner){
      this.owner = owner;
  }
  @Override
  public void run() {
      CategoryPage page = owner.owner;
      page.loadCategories();
  }
}
