/*
 * When run, hands the owning AdLoadingView to a freshly started DelayedTask thread and returns at
 * once.
 */
package com.jalmetix.ads;

final class DelayedLoader implements Runnable {
	
	final AdLoadingView owner;
	
	DelayedLoader(AdLoadingView owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
	    DelayedTask task = new DelayedTask(this);
	    task.start();
	}
}
