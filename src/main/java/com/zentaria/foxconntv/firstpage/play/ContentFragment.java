/*
 * Shows the title, producer, shezhi and description of a video once the hosting activity supplies
 * it. On attach it hands its handler to the activity. Message 291 carries a VideoApp, which is
 * stored and then written into the text views.
 */
package com.zentaria.foxconntv.firstpage.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.domain.VideoApp;

/**
 * 内容描述 fragment
 */
public class ContentFragment extends BaseFragment {

	private View view;
	private TextView nameText;
	private TextView zhiPianText;
	private TextView sheZhiText;
	private TextView contentText;
	private LinearLayout zhiPianLayout;
	private LinearLayout sheZhiLayout;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView failureText;
	private FirstPlayActivity activity;
	
	private VideoApp app = null;

	/**
	 * The no-argument Handler runs on the creating thread's looper; for 291, msg.obj must be a
	 * VideoApp or the cast throws.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				app = (VideoApp) msg.obj;
				initData();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FirstPlayActivity) activity;
		this.activity.setContentHandler(handler);
	}

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(
				R.layout.fragment_firstpage_play_content_layout, null, false);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.fragment_content_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_content_loading_progress);
		failureText = (TextView) view.findViewById(R.id.fragment_content_loaded_failure_text);
		nameText = (TextView) view.findViewById(R.id.fragment_content_video_name);
		zhiPianText = (TextView) view.findViewById(R.id.fragment_content_video_zhipian);
		sheZhiText = (TextView) view.findViewById(R.id.fragment_content_video_shezhi);
		contentText = (TextView) view.findViewById(R.id.fragment_content_video_desc);
		zhiPianLayout = (LinearLayout) view.findViewById(R.id.fragment_content_zhipian_layout);
		sheZhiLayout = (LinearLayout) view.findViewById(R.id.fragment_content_shezhi_layout);
		return view;
	}

	@Override
	public void initData() {
		// The producer and shezhi rows are hidden, so their text is set but only the name and
		// description are visible.
		zhiPianLayout.setVisibility(View.GONE);
		sheZhiLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		
		// Requires app to have been set by message 291; if app is still null, this line throws
		// NullPointerException.
		nameText.setText(app.getTitle().toString());
		zhiPianText.setText(app.getProducer().toString());
		sheZhiText.setText(app.getShezhi().toString());
		contentText.setText(app.getDescription().toString());
	}
}
