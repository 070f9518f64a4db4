/*
 * Initializes the shared ImageLoader singleton with default settings once per process, before any
 * screen starts, so every adapter can call displayImage on ImageLoader.getInstance().
 */
package com.zentaria.foxconntv;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用启动时初始化图片加载器，各列表的适配器都用它显示图片
 */
public class FTVApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
