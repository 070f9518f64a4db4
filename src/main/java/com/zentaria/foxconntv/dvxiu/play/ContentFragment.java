/*
 * Shows the title, producer and description of the video being played. onAttach hands its handler
 * to PlayDVActivity. The view starts in its loading state, and a 291 message carrying a VideoApp
 * stores that object and fills the text views.
 */
package com.zentaria.foxconntv.dvxiu.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.domain.VideoApp;

/**
 * 说明   在线观看视频时的内容界面
 *	
 */
public class ContentFragment extends BaseFragment{
	private View view;
	private TextView nameText, zhiPianText, contentText, sheZhiText;
	/**
	 * Null until message 291 arrives; initData reads it, so it must not be called before then.
	 */
	private VideoApp app = null;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView failureText;
	private PlayDVActivity activity;
	
	private Handler handler = new Handler(){

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				// msg.obj must be a VideoApp, or the cast throws.
				app = (VideoApp) msg.obj;
				initData();
				loadingLayout.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		};
	};
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means this fragment only works inside PlayDVActivity; any other host throws
		// ClassCastException.
		this.activity = (PlayDVActivity) activity;
		//将自己的handler传给PlayDVActivity
		this.activity.setContentHandler(handler);
	}
	
	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(
				R.layout.fragment_dv_show_content_layout, null, false);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.fragment_dv_show_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_dv_show_loading_progress);
		failureText = (TextView) view.findViewById(R.id.fragment_dv_show_loaded_failure_text);
		nameText = (TextView)view.findViewById(R.id.fragment_dv_show_video_name);
		zhiPianText = (TextView)view.findViewById(R.id.fragment_dv_show_video_zhipian);
		contentText = (TextView)view.findViewById(R.id.fragment_dv_show_video_desc);
		// The loading state stays up until the activity posts 291.
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		failureText.setVisibility(View.GONE);
		return view;
	}
	
	@Override
	public void initData() {
		loadingLayout.setVisibility(View.GONE);
		// Each of these fields must be non-null, since toString is called on it.
		nameText.setText(app.getTitle().toString());
		zhiPianText.setText(app.getProducer().toString());
		contentText.setText(app.getDescription().toString());
	}
}
