/*
 * Shows the welcome screen for three seconds, then moves on to the guide on first start or to
 * MainActivity afterwards. onCreate copies the screen metrics into FTVConstant statics, reads the
 * isFirst flag from the shared preferences that Guide writes, fades the layout in and starts a
 * background timer thread. onResume refreshes the connection flags and warns when there is no
 * network, and the back key is ignored while this screen shows.
 */
package com.zentaria.foxconntv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.util.NetCheck;

/**
 * 应用开始启动类
 * 这里设置动画 是开始时显示3秒，然后进入主页面
 *
 */

public class Welcome extends Activity implements OnClickListener{
	
	private TextView registerText;
	private Button loginBtn;
	private Button noLoginBtn;
	private RelativeLayout welcomeLayout;
	private Animation alpha;
	private Context context;
	
	private boolean isFirst = false;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		context = this;
		
		// The metrics are copied into FTVConstant statics, which keep them for the rest of the
		// process.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		FTVConstant.DisplayDensity = dm.density;
		FTVConstant.DisplayHeight = dm.heightPixels;
		FTVConstant.DisplayWidth = dm.widthPixels;
		FTVConstant.DisplayDensityDpi = dm.densityDpi;
		System.out.println("FTVConstant.DisplayWidth="+FTVConstant.DisplayWidth);
		System.out.println("FTVConstant.DisplayDensity="+FTVConstant.DisplayDensity);
		//读取应用是否第一次启动，默认为true
		sp = getSharedPreferences("ftv_shared", MODE_PRIVATE);
		// Defaults to true when the key is absent, so a fresh install goes to the guide until its
		// start button writes false.
		isFirst = sp.getBoolean("isFirst", true);
		registerText = (TextView)findViewById(R.id.welcome_register_text);
		loginBtn = (Button)findViewById(R.id.welcome_login_btn);
		noLoginBtn = (Button)findViewById(R.id.welcome_no_login_btn);
		welcomeLayout = (RelativeLayout)findViewById(R.id.welcom_layout);
		registerText.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		noLoginBtn.setOnClickListener(this);
		
		// Fades from 20% to full opacity over 3000 ms, the same length as the timer thread's
		// sleep.
		alpha = new AlphaAnimation(0.2f, 1f);
		alpha.setDuration(3000);
		welcomeLayout.startAnimation(alpha);
		
		// Sleeps off the UI thread so the welcome screen stays responsive. If interrupted, it
		// moves on early: to the guide on the first start, else to MainActivity.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Leaving by 暂不登录 has already started the next screen and finished this one.
				if (isFinishing()) {
					return;
				}
				startActivity(new Intent(context,
						isFirst ? Guide.class : MainActivity.class));
				finish();
			}
		}).start();
	}
	@Override
	protected void onResume() {
		super.onResume();

		// Recomputed on each resume, so returning to this screen reflects the current network even
		// without a NetReceiver broadcast.
		FTVConstant.isWifiConnected = NetCheck.isWifiConnected(context);
		FTVConstant.isMobileConnected = NetCheck.isMobileConnected(context);
		FTVConstant.isNetConnected = NetCheck.isConnectedToNet(context);
		if (!FTVConstant.isNetConnected) {
			Toast.makeText(context, "无可用的网络", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.welcome_no_login_btn:
			// Skips the timer and the guide and goes straight to MainActivity.
			startActivity(new Intent(context, MainActivity.class));
			finish();
			break;
		default:
			break;
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Returning true consumes the back press, so the user cannot leave during the welcome
			// screen; other keys get default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
