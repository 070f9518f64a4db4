/*
 * Shows the details of the video being played: title, producer, shezhi and description.
 * PlayActivityPrograma receives this fragment's Handler on attach and sends message 291 with a
 * VideoApp in msg.obj. initView only inflates and finds the views and does not call initData, so
 * the fields stay empty until that message arrives.
 */
package com.zentaria.foxconntv.lanmu.play;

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

public class ContentFragment extends BaseFragment {
	
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView failureText;
	
	private TextView nameText,zhiPianText,sheZhiText,contentText;

	private View view;
	
	private PlayActivityPrograma activity;
	
	/**
	 * Null until message 291 sets it, and initData reads it without a check.
	 */
	private VideoApp app = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (PlayActivityPrograma) activity;
		// After this call the activity's content messages reach this fragment's Handler.
		this.activity.setContentHandler(handler);
	}
	
	@Override
	public View initView(LayoutInflater inflater) {
		this.view = inflater.inflate(R.layout.fragment_firstpage_play_content_layout, null, false);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.fragment_content_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_content_loading_progress);
		failureText = (TextView) view.findViewById(R.id.fragment_content_loaded_failure_text);
		nameText = (TextView) view.findViewById(R.id.fragment_content_video_name);
		zhiPianText = (TextView) view.findViewById(R.id.fragment_content_video_zhipian);
		sheZhiText = (TextView) view.findViewById(R.id.fragment_content_video_shezhi);
		contentText = (TextView) view.findViewById(R.id.fragment_content_video_desc);
		return view;
	}
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				// msg.obj must be a VideoApp, or the cast throws.
				app = (VideoApp) msg.obj;
				initData();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initData() {
		// Hides the loading overlay first, then fills the four text fields from app.
		loadingLayout.setVisibility(View.GONE);
		nameText.setText(app.getTitle().toString());
		zhiPianText.setText(app.getProducer().toString());
		sheZhiText.setText(app.getShezhi().toString());
		contentText.setText(app.getDescription().toString());
	}

}
