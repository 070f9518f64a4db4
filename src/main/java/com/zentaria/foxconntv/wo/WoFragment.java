/*
 * A profile screen fragment that inflates its layout, binds header and menu views, and redraws the
 * header on every start from the stored login flag and user name. Clicks are routed through one
 * shared listener class to the matching activities. The isLogin flag set in onStart is also what
 * the listener reads, so entries that need a session send logged-out users to LoginActivity.
 * onStart uses the views bound in initView, so it must run after initView.
 */
package com.zentaria.foxconntv.wo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.util.SharedUtil;
import com.zentaria.foxconntv.view.RoundImageView;

public class WoFragment extends BaseFragment {

	private View view;
	private Context context;
	/**
	 * Cached copy of the stored login flag. It only changes in onStart, so a login made elsewhere
	 * shows here only after the next onStart.
	 */
	private boolean isLogin = false;

	private RoundImageView headImage;
	private RelativeLayout myVideoLayout;
	private RelativeLayout myMessageLayout;
	private RelativeLayout myTaskLayout;
	private RelativeLayout settingLayout;

	private TextView videoUploadText;
	private TextView myCollectionText;
	private TextView genTieRuleText;
	private TextView moneyTradeText;
	private TextView moneyQtyText;
	private TextView messageQtyText;
	private TextView userNameText;

	@Override
	public View initView(LayoutInflater inflater) {
		// The layout is inflated with no parent, so the root's XML layout params are not applied
		// against any container.
		view = inflater.inflate(R.layout.fragment_wo, null, false);
		context = getActivity();
		// Views must be bound before setListener runs, because setListener calls methods on these
		// fields and would throw NullPointerException on unbound ones.
		findViewById();
		setListener();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A missing "isLogin" entry defaults to false, so a fresh install is treated as logged
		// out.
		isLogin = SharedUtil.getBoolean(context, "isLogin", false);
		if (isLogin) {
			userNameText.setText(SharedUtil.getString(context, "userName"));
			headImage.setImageResource(R.drawable.pic_04);
			moneyQtyText.setVisibility(View.VISIBLE);
			messageQtyText.setVisibility(View.VISIBLE);
		} else {
			userNameText.setText("立即登录");
			headImage.setImageResource(R.drawable.head_image_default);
			// INVISIBLE rather than GONE keeps the count badges' space, so the layout does not
			// shift between the two states.
			moneyQtyText.setVisibility(View.INVISIBLE);
			messageQtyText.setVisibility(View.INVISIBLE);
		}
		System.out.println("WoFragment的 onStart()执行了");
	}

	@Override
	public void initData() {

		System.out.println("WoFragment的 initData()执行了");
	}

	/**
	 * Each cast must match the element type in the layout XML, or the cast throws
	 * ClassCastException.
	 */
	private void findViewById() {

		headImage = (RoundImageView) view.findViewById(R.id.wo_header_pic);
		myVideoLayout = (RelativeLayout) view.findViewById(R.id.wo_layout_video);
		myMessageLayout = (RelativeLayout) view.findViewById(R.id.wo_layout_message);
		myTaskLayout = (RelativeLayout) view.findViewById(R.id.wo_layout_task);
		settingLayout = (RelativeLayout) view.findViewById(R.id.wo_layout_setting);
		videoUploadText = (TextView) view.findViewById(R.id.wo_function_video_upload);
		myCollectionText = (TextView) view.findViewById(R.id.wo_function_connection);
		genTieRuleText = (TextView) view.findViewById(R.id.wo_function_tie);
		moneyTradeText = (TextView) view.findViewById(R.id.wo_function_gold);
		moneyQtyText = (TextView) view.findViewById(R.id.wo_money_qty);
		messageQtyText = (TextView) view.findViewById(R.id.wo_message_qty);
		userNameText = (TextView) view.findViewById(R.id.wo_header_unlog_text);
	}

	private void setListener() {

		// Each view gets its own listener instance, but the instances hold no state of their own
		// and all read the outer isLogin.
		userNameText.setOnClickListener(new MyOnClickListener());
		headImage.setOnClickListener(new MyOnClickListener());
		myVideoLayout.setOnClickListener(new MyOnClickListener());
		myMessageLayout.setOnClickListener(new MyOnClickListener());
		myTaskLayout.setOnClickListener(new MyOnClickListener());
		settingLayout.setOnClickListener(new MyOnClickListener());
		videoUploadText.setOnClickListener(new MyOnClickListener());
		myCollectionText.setOnClickListener(new MyOnClickListener());
		genTieRuleText.setOnClickListener(new MyOnClickListener());
		moneyTradeText.setOnClickListener(new MyOnClickListener());
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id, so a view whose id is not listed falls to the
			// default branch and does nothing.
			switch (v.getId()) {
			// The avatar and the name text share one branch, and when logged in a click on either
			// does nothing.
			case R.id.wo_header_pic:// 头像
			case R.id.wo_header_unlog_text:// 立即登录
				if (!isLogin) {
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			case R.id.wo_function_video_upload:// 上传视频
				if (isLogin) {
					startActivity(new Intent(context, UploadVideoActivity.class));
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			case R.id.wo_function_connection:// 我的收藏
				if (isLogin) {
					startActivity(new Intent(context, CollectionActivity.class));
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			// The rule, gold, and task entries open without any login check, unlike the other menu
			// entries.
			case R.id.wo_function_tie:// 跟贴规则
				startActivity(new Intent(context, CommentRule.class));
				break;
			case R.id.wo_function_gold:// 金币交易
				startActivity(new Intent(context, GoldMarket.class));
				break;
			case R.id.wo_layout_video:// 我的视频
				if (isLogin) {
					startActivity(new Intent(context, MyVideoActivity.class));
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			case R.id.wo_layout_message:// 我的消息
				if (isLogin) {
					startActivity(new Intent(context, MessageActivity.class));
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			case R.id.wo_layout_task:// 我的任务
				startActivity(new Intent(context, ScanActivity.class));
				break;
			case R.id.wo_layout_setting:// 设置
				if (isLogin) {
					startActivity(new Intent(context, PersonalSetting.class));
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			default:
				break;
			}
		}
	}
}
