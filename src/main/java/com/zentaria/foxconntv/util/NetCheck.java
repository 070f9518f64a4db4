/*
 * Asks ConnectivityManager whether any network, Wi-Fi or mobile data can be used, and for the
 * active network's type. Each method returns false, or -1, when the service or the network info is
 * missing.
 */
package com.zentaria.foxconntv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetCheck {

	/**
	 * 判断是否联网
	 */
	public static boolean isConnectedToNet(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 检查网络连接，如果无网络可用，就不需要进行连网操作等
		if (cManager != null) {
			// Returns true at the first network that is both CONNECTED and available. An empty
			// array gives false.
			NetworkInfo[] netInfo = cManager.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED
							&& netInfo[i].isAvailable()) {
						return true;// 联网表示
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断WIFI网络是否可用
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cManager != null) {
			NetworkInfo networkInfo = cManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null) {
				// This checks only availability, not the CONNECTED state that isConnectedToNet
				// also requires.
				return networkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 判断MOBILE网络是否可用
	 */
	public static boolean isMobileConnected(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cManager != null) {
			NetworkInfo networkInfo = cManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null) {
				return networkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 获取当前工作的网络类型
	 */
	public static int getConnectedType(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cManager != null) {
			NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				// The value is a ConnectivityManager TYPE_ constant such as TYPE_WIFI. The -1
				// below means there is no usable active network.
				return networkInfo.getType();// 当前所连接的网络可用
			}
		}
		return -1;
	}
}
