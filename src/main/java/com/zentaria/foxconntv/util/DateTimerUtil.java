/*
 * Formats a millisecond duration as a clock string and a past Date as a relative-time label.
 */
package com.zentaria.foxconntv.util;

import java.util.Date;

public class DateTimerUtil {
	public static String formateDate(int ms) {

		// 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so 01:02:05. Under an hour the
		// hours are dropped, so 65000 gives 01:05.
		int totalSeconds = ms / 1000;

		int hours = totalSeconds / 3600;
		int minutes = (totalSeconds % 3600) / 60;
		int seconds = totalSeconds % 60;

		return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes,
				seconds) : String.format("%02d:%02d", minutes, seconds);
	}

	public static String formateTime(Date lastTime) {

		long now = System.currentTimeMillis() / 1000;
		long last = lastTime.getTime() / 1000;

		// 7200 s gives 120 minutes and then 2 hours, so 2小时前. A future lastTime makes this
		// negative, so it falls into 刚刚.
		long period = now - last;// 间隔时间相差的秒数
		int minu = (int) (period / 60);
		int hous = minu / 60;
		int days = hous / 24;

		return minu < 1 ? "刚刚" : minu < 60 ? minu + "分钟前" : hous < 24 ? hous
				+ "小时前" : days + "天前";

	}
}
