/*
 * On a connectivity-change broadcast, recomputes the three shared connection flags in FTVConstant
 * through NetCheck and logs whether the device is online; intents with any other action are
 * ignored.
 */
package com.zentaria.foxconntv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.util.NetCheck;

public class NetReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
			FTVConstant.isNetConnected = NetCheck.isConnectedToNet(context);
			FTVConstant.isWifiConnected = NetCheck.isWifiConnected(context);
			FTVConstant.isMobileConnected = NetCheck.isMobileConnected(context);
			if(FTVConstant.isNetConnected){
				System.out.println("已连接到网络");
			}else{
				System.out.println("网络连接已断开");
			}
		}
	}
}
