/*
 * Scales a pixel size by screen width in dp over 360: 1080px at density 3 gives 1.0, so 48 returns
 * 16.
 */
package com.zentaria.foxconntv.util;

import com.zentaria.foxconntv.global.FTVConstant;

public class ChangeTextSize {
		public static float getTextSize(float baseSize) {
			// 获取字体的缩放比例
			float baseDefaultSize = (float) (FTVConstant.DisplayWidth
					/ FTVConstant.DisplayDensity / 360.0);
			float dp = baseSize / FTVConstant.DisplayDensity;
			return baseDefaultSize * dp;
		}
}
