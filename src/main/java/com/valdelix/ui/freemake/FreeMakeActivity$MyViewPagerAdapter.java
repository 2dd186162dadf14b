/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page object is the view itself,
 * so adding, removing and identity checks all work directly on the list entries.
 */
package com.valdelix.ui.freemake;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FreeMakeActivity$MyViewPagerAdapter extends PagerAdapter{
	   private List pages;
	   private FreeMakeActivity activity;
	   public FreeMakeActivity$MyViewPagerAdapter(FreeMakeActivity activity,List list){
		   this.activity=activity;
		   pages=list;
	   }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object)   {
	    	// Removes the view stored at this position, which is the same object instantiateItem
	    	// added.
	    	container.removeView((View) pages.get(position));
	    }	
	    @Override
	    public int getCount()  {
	    	 return pages.size();
	    }	 
	    @Override
	    public Object instantiateItem(ViewGroup container, int position)  {
	    	// Adds the page at child index 0 and returns the view itself as its key, which
	    	// isViewFromObject then compares by reference.
	    	container.addView((View) pages.get(position), 0);	 
	    	return pages.get(position);
	    }	  
	    @Override
	    public boolean isViewFromObject(View arg0, Object arg1) {
	    	return arg0 == arg1;
	    }	    
}
