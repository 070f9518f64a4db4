/*
 * Base for screens that build a view in initView and fetch content in initData. loadPage runs
 * initData only when the fragment has had a visibility hint, is visible, has a view and has not
 * loaded yet. Both onActivityCreated and setUserVisibleHint call loadPage, because either one may
 * come last.
 */
package com.zentaria.foxconntv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：initView创建视图，initData加载数据。
 * ViewPager中的页面每次创建视图后，在第一次显示时加载一次数据，直到子类将hasInitData置为true；
 * 通过事务添加的Fragment由子类自己决定何时加载。
 */
public abstract class BaseFragment extends Fragment {

	protected Context context;
	/** 子类在一屏数据加载成功后置为true */
	protected boolean hasInitData = false;
	/** ViewPager的适配器会给它的页面设置可见提示 */
	private boolean isPage = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new view starts unloaded, so a page whose view was destroyed and rebuilt loads again.
		hasInitData = false;
		return initView(inflater);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadPage();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a visibility hint sets this, so fragments that never get one never load through
		// loadPage.
		isPage = true;
		loadPage();
	}

	private void loadPage() {
		if (isPage && getUserVisibleHint() && getView() != null && !hasInitData) {
			initData();
		}
	}

	public abstract View initView(LayoutInflater inflater);

	public abstract void initData();
}
