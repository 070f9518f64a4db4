/*
 * A bottom sheet of share targets that dims its activity while it is open. The constructor lowers
 * the activity window's alpha to 0.7, and onDismiss sets it back to 1.0. Every way out of the
 * popup therefore restores full brightness, including a tap outside it. Each listed option, share
 * target or cancel, simply dismisses the popup.
 */
package com.zentaria.foxconntv.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentaria.foxconntv.R;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
	
	/**
	 * Kept so that onDismiss can reach the same window whose alpha was lowered.
	 */
	private Activity activity;
	private View view;
	private TextView qqText;
	private TextView qqZoomText;
	private TextView weiXinText;
	private TextView penYouText;
	private TextView sinaText;
	private TextView cancelBtn;

	public SharePopupWindow(Context context,Activity activity) {
		this.activity = activity;
		view = LayoutInflater.from(context).inflate(R.layout.popup_share_layout, null, false);
		qqText = (TextView) view.findViewById(R.id.popup_share_qq_text);
		qqZoomText = (TextView) view.findViewById(R.id.popup_share_qq_zoom_text);
		weiXinText = (TextView) view.findViewById(R.id.popup_share_weixin_text);
		penYouText = (TextView) view.findViewById(R.id.popup_share_penyou_text);
		sinaText = (TextView) view.findViewById(R.id.popup_share_sina_text);
		cancelBtn = (TextView) view.findViewById(R.id.popup_share_cancel_btn);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出框的宽度
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出框的高度
		setFocusable(true);// 设置是否获取焦点 能否执行和外部进行交互
		setBackgroundDrawable(new BitmapDrawable());// 不设置背景，点击外部是无法收起的
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setAnimationStyle(R.style.comment_pop_up_anim);// 加载动画
		setOutsideTouchable(true);// 点击其他区域可以隐藏该popupwindow
		
		// Dimming happens as soon as the object is built, and only onDismiss undoes it, so each
		// instance is meant to be shown and then dismissed.
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		params.alpha = 0.7f;
		this.activity.getWindow().setAttributes(params);
		
		setContentView(view);// 设置view
		setOnDismissListener(this);
		

	// Called after the content view is set, so all six views feed the same onClick.
	setListener();
	}

	private void setListener() {
		qqText.setOnClickListener(this);
		qqZoomText.setOnClickListener(this);
		weiXinText.setOnClickListener(this);
		penYouText.setOnClickListener(this);
		sinaText.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id not listed falls through to default and leaves the popup open.
		switch (v.getId()) {
		case R.id.popup_share_qq_text:		//分享到QQ
			dismiss();
			break;

		case R.id.popup_share_qq_zoom_text:	//分享到QQ空间
			dismiss();
			break;
			
		case R.id.popup_share_weixin_text: 		//分享到微信
			dismiss();
			break;
			
		case R.id.popup_share_penyou_text: 		//分享到朋友圈
			dismiss();
			break;
			
		case R.id.popup_share_sina_text: 		//分享到新浪微博
			dismiss();
			break;
			
		case R.id.popup_share_cancel_btn: 		//取消
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1.0f;
		activity.getWindow().setAttributes(params);
	}
	
}
