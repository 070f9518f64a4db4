/*
 * Hosts four tab fragments in one container and switches between them from a radio group.
 * changeFragment hides every existing tab fragment, then shows the chosen one, creating it and
 * adding it with its index as tag the first time. init looks up those tags first, so a recreated
 * activity reuses the fragments the manager restored. The back key must be pressed twice within
 * two seconds to exit.
 */
package com.zentaria.foxconntv;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.zentaria.foxconntv.dvxiu.DVFragment;
import com.zentaria.foxconntv.firstpage.FirstPageFragment;
import com.zentaria.foxconntv.lanmu.LanMuFragment;
import com.zentaria.foxconntv.wo.WoFragment;

/**
 * MainActivity 主页面
 * 
 * 将RadioGroup与CheckedChange监听器绑定，切换不同的Fragment显示。
 * 利用显示与隐藏的方式来切换Fragment的显示。
 * 
 */
public class MainActivity extends FragmentActivity {
	
	private RadioGroup mRadioGroup;
	/**
	 * Each field stays null until its tab is first chosen or its fragment is found by tag; null
	 * means not yet added to the container.
	 */
	private FirstPageFragment mNewsFragment;
	private LanMuFragment mReadFragment;
	private DVFragment mVideoFragment;
	private WoFragment mWoFragment;
	//保存按返回键的时间
	private long beginTime = 0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
	}

	private void init() {
		mRadioGroup = (RadioGroup)findViewById(R.id.main_radiogroup);
		// A recreated activity gets its tab fragments back from the manager; they are found by
		// their tags so that none is added a second time.
		FragmentManager fm = getSupportFragmentManager();
		mNewsFragment = (FirstPageFragment) fm.findFragmentByTag("0");
		mReadFragment = (LanMuFragment) fm.findFragmentByTag("1");
		mVideoFragment = (DVFragment) fm.findFragmentByTag("2");
		mWoFragment = (WoFragment) fm.findFragmentByTag("3");
		// Shows tab 0 before the listener is set, so the first tab appears without a
		// checked-change event.
		changeFragment(0);
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.main_rb_news:
					changeFragment(0);
					break;
				case R.id.main_rb_read:
					changeFragment(1);
					break;
				case R.id.main_rb_video:
					changeFragment(2);
					break;
				case R.id.main_rb_wo:
					changeFragment(3);
					break;

				default:
					break;
				}
			}
		});
	}
	
	
	/**
	 * Indices 0 to 3 match the tags given to the fragments; any other index only hides all of
	 * them.
	 */
	private void changeFragment(int index){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Hiding everything first leaves at most one visible fragment after commit, since only the
		// chosen one is then shown or added.
		hideFragments(ft);
		switch (index) {
		case 0:
			if(mNewsFragment==null){
				mNewsFragment = new FirstPageFragment();
				ft.add(R.id.main_container, mNewsFragment, "0");
			}else{
				ft.show(mNewsFragment);
			}
			break;
		case 1:
			if(mReadFragment==null){
				mReadFragment = new LanMuFragment();
				ft.add(R.id.main_container, mReadFragment, "1");
			}else{
				ft.show(mReadFragment);
			}
			break;
		case 2:
			if(mVideoFragment==null){
				mVideoFragment = new DVFragment();
				ft.add(R.id.main_container, mVideoFragment, "2");
			}else{
				ft.show(mVideoFragment);
			}
			break;
		case 3:
			if(mWoFragment==null){
				mWoFragment = new WoFragment();
				ft.add(R.id.main_container, mWoFragment, "3");
			}else{
				ft.show(mWoFragment);
			}
			break;

		default:
			break;
		}
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}
	
	/**
	 * 提取隐藏Fragment的方法
	 * @param f 当前Fragment管理事物
	 */
	private void hideFragments(FragmentTransaction f){
		if(mNewsFragment!=null){
			f.hide(mNewsFragment);
		}
		if(mReadFragment!=null){
			f.hide(mReadFragment);
		}
		if(mVideoFragment!=null){
			f.hide(mVideoFragment);
		}
		if(mWoFragment!=null){
			f.hide(mWoFragment);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A first press stores the time and shows a toast; a second within 2000 ms exits.
			// Example: presses at 10000 and 11500 ms exit, while a second press at 12500 ms shows
			// the toast again and sets beginTime to 12500.
			if (System.currentTimeMillis() - beginTime < 2000) {
				finish();
				System.exit(1);
			} else {
				beginTime = System.currentTimeMillis();
				Toast.makeText(this, "再次按下返回键提出", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Only a back key-down is consumed here; all other keys get default handling.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
