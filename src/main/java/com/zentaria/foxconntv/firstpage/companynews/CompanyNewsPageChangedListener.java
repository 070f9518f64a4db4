/*
 * Forwards the slideshow pager's page selections to a NewsPageChange callback, which moves the
 * dots and title; scroll callbacks are ignored.
 */
package com.zentaria.foxconntv.firstpage.companynews;

import android.support.v4.view.ViewPager;

import com.zentaria.foxconntv.domain.VideoApp;

import java.util.List;

/**
 * 轮播图翻页时通知新闻页面更新圆点和标题
 */
public class CompanyNewsPageChangedListener implements ViewPager.OnPageChangeListener {

	public interface NewsPageChange {
		void pageSelect(int position);
	}

	private NewsPageChange pageChange;
	private List<VideoApp> imageList;

	/**
	 * The image list is held by reference, so the emptiness check in onPageSelected sees the
	 * caller's current contents.
	 */
	public CompanyNewsPageChangedListener(NewsPageChange pageChange, List<VideoApp> imageList) {
		this.pageChange = pageChange;
		this.imageList = imageList;
	}

	@Override
	public void onPageSelected(int position) {
		// 没有图片时没有可选的圆点
		if (!imageList.isEmpty()) {
			pageChange.pageSelect(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
