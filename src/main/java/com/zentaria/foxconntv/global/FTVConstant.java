/*
 * Holds mutable public static state shared across the app: a shared-file name, screen metrics,
 * network flags and login/user settings. Nothing in this class assigns them, so each keeps its
 * default or initializer until other code sets it.
 */
package com.zentaria.foxconntv.global;

/**
 * 
 * @explain:项目常量
 * 
 */
public class FTVConstant {

	// 分享文件
	public final static String SHAREPATH = "ftv_shared";

	// 屏幕信息
	public static int DisplayWidth;
	public static int DisplayHeight;
	public static float DisplayDensity;
	public static int DisplayDensityDpi;

	//网络连接
	public static boolean isWifiConnected;
	public static boolean isMobileConnected;
	public static boolean isNetConnected;
	
	public static boolean isLogin;//是否已登录
	
	public static boolean isReceiveNewMessage = true;//是否接受推送消息
	
	public static boolean isNiMingComment = false;//是否匿名评论
	
	public static String userId = null;//用户ID
	public static String userName = null;//用户名
	public static String NeckName = null;//昵称
}
