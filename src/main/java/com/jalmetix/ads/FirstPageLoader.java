/*
 * Thread that runs SearchResultsView.loadFirstPage off the calling thread; its outcome comes back
 * through the view's handler.
 */
package com.jalmetix.ads;

final class FirstPageLoader extends Thread {
	
	private SearchResultsView owner;
	
	FirstPageLoader(SearchResultsView view){
		super();
		this.owner = view;
	}
	
	@Override
	public final void run() {
		
		owner.loadFirstPage();
	}
	
}
