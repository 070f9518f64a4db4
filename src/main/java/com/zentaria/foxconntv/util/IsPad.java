/*
 * Classifies the device by screen size, either from the configuration's size bucket or from inches
 * computed with FTVConstant values.
 */
package com.zentaria.foxconntv.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.zentaria.foxconntv.global.FTVConstant;

//当前设备是否为平板
public class IsPad {

	public static boolean isPad(Context activity) {
		// Masks out the size bits, so both large and xlarge count.
		return (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isMobile(Context activity) {
		// 获取屏幕尺寸
		double a = Math.pow(FTVConstant.DisplayWidth, 2);
		double b = Math.pow(FTVConstant.DisplayHeight, 2);
		double sqrt = Math.sqrt(a + b);
		// A 1080x1920 screen at 480 dpi has a diagonal of about 2203 px, which is 4.59 inches, so
		// the result is false.
		double screenInches = sqrt / FTVConstant.DisplayDensityDpi;
		Log.e("TAG", "screenInches = " + screenInches);
		if (screenInches > 5.8) {
			return true;
		} else {
			return false;
		}

	}
}
