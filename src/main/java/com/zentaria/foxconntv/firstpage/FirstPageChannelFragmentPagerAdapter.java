/*
 * Serves the channel pages from a list of fragments supplied by the caller: the page count is the
 * list size and page i is the i-th fragment.
 */
package com.zentaria.foxconntv.firstpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 频道页面的适配器，每一页是一个Fragment
 */
public class FirstPageChannelFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Kept by reference, so the caller's list order decides the page order.
	 */
	private List<Fragment> fragments;

	public FirstPageChannelFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
