/*
 * Pager adapter over the fragment list the caller passes in and keeps using. getItem casts each
 * entry to Fragment, getCount is the list's size, and clearFragments empties that same list, so
 * the caller sees it emptied too.
 */
package com.jalmetix.ads;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PushPagerAdapter extends FragmentPagerAdapter {

	private ArrayList fragments;

	public PushPagerAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	public final void clearFragments() {
		if (fragments != null) {
			fragments.clear();
		}
	}
	
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
}
