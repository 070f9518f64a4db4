/*
 * Adds no behavior to ViewPager: both constructors pass straight to the superclass, and XML layout
 * inflation uses the two-argument one.
 */
package com.zentaria.foxconntv.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页新闻的轮播图
 */
public class SlidingViewPager extends ViewPager {

	public SlidingViewPager(Context context) {
		super(context);
	}

	public SlidingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
