/*
 * Shows a bottom comment box for one video and posts its text to the server on a background
 * thread. The result comes back through a Handler bound to the thread that built the window. That
 * Handler shows a toast and, on success, tells the hosting play activity to show its button.
 * Dismissing the window always tells that activity to hide the button. The send click dismisses
 * right after starting the post, so a successful post first hides the button and later shows it
 * again.
 */
package com.zentaria.foxconntv.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.dvxiu.play.PlayDVActivity;
import com.zentaria.foxconntv.firstpage.play.FirstPlayActivity;
import com.zentaria.foxconntv.lanmu.play.PlayActivityPrograma;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.NetCheck;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class CommentPopupWindow extends PopupWindow implements
		PopupWindow.OnDismissListener {

	public interface PopupInterface {
		void setButtonVisible(boolean visible); // 设置Button是否可用
	}

	private Context mContext;
	private View commentView;
	private EditText commentEdit;
	private Button sendBtn;
	/**
	 * Video id sent with each comment; it is -1 until the constructor sets it.
	 */
	private int id = -1;
	public CommentPopupWindow(Context context, int id) {
		super(context);
		mContext = context;
		this.id=id;
		commentView = LayoutInflater.from(context).inflate(
				R.layout.comment_popup_layout, null, false);
		commentEdit = (EditText) commentView.findViewById(R.id.editText);
		sendBtn = (Button) commentView.findViewById(R.id.but);
		sendBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The text is trimmed, so input of only spaces counts as empty and shows a prompt
				// without closing the box.
				final String str = commentEdit.getText().toString().trim();
				if (str == null || "".equals(str)) {
					Toast.makeText(mContext, "请写点什么吧", Toast.LENGTH_SHORT).show();
				} else {
					if (NetCheck.isConnectedToNet(mContext)) {
						// The request runs off the main thread. Results go through the handler
						// because toasts and activity calls must run on the thread that owns the
						// views.
						new Thread(new Runnable() {
							@Override
							public void run() {
								//直接在此线程中发送评论
								String path = "http://media.example:8080/tvapp/servlet/PostListServlet";
				        		Map<String, String> dataMap = new HashMap<String, String>();
				        		dataMap.put("message", str);
				        		dataMap.put("videoId", CommentPopupWindow.this.id+"");
				        		dataMap.put("userId", "2");
				        		
				        		try {
									String result = HttpUtils.postRequest(path,dataMap );
									System.out.println("提交评论的结果 result = "+result);
									// Any response other than exactly success, including null, is
									// treated as a failure.
									if(result!=null && "success".equals(result)){
										// 291 is read as success and 292 as failure by the handler
										// below.
										handler.sendEmptyMessage(291);
									}else{
										handler.sendEmptyMessage(292);
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
									handler.sendEmptyMessage(292);
								} catch (ExecutionException e) {
									e.printStackTrace();
									handler.sendEmptyMessage(292);
								}
								
							}
						}).start();
						
					} else {
						Toast.makeText(mContext, "无可用网络", Toast.LENGTH_SHORT).show();
					}
					// Runs whether or not a post was started, so the box closes even when no
					// network is available.
					dismiss();
				}

			}
		});
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出框的宽度
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出框的高度
		setFocusable(true);// 设置是否获取焦点 能否执行和外部进行交互
		setBackgroundDrawable(new BitmapDrawable());// 不设置背景，点击外部是无法收起的
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setAnimationStyle(R.style.comment_pop_up_anim);// 加载动画
		setOutsideTouchable(true);// 点击其他区域可以隐藏该popupwindow
		setContentView(commentView);// 设置view
		setOnDismissListener(this);
	}

	@Override
	public void onDismiss() {
		// Only these three activity types are notified; any other context gets no callback.
		if (mContext instanceof FirstPlayActivity) {
			((FirstPlayActivity) mContext).setButtonVisible(false);
		} else if (mContext instanceof PlayActivityPrograma) {
			((PlayActivityPrograma) mContext).setButtonVisible(false);
		} else if (mContext instanceof PlayDVActivity) {
			((PlayDVActivity) mContext).setButtonVisible(false);
		}
	}

	/**
	 * Created during field initialization on the constructing thread, so it exists before the send
	 * button can be clicked. That thread must have a Looper for the Handler to be built.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:		//评论成功
				Toast.makeText(mContext, "评论提交成功", Toast.LENGTH_SHORT).show();
				if (mContext instanceof FirstPlayActivity) {
					((FirstPlayActivity) mContext).setButtonVisible(true);
				} else if (mContext instanceof PlayActivityPrograma) {
					((PlayActivityPrograma) mContext).setButtonVisible(true);
				} else if (mContext instanceof PlayDVActivity) {
					((PlayDVActivity) mContext).setButtonVisible(true);
				}
				break;
				
			case 292:		//评论失败
				Toast.makeText(mContext, "评论提交失败,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
}
