/*
 * Shows one video from the server with a player on top and three tabbed panes below. onCreate
 * reads cid and titleId from the intent, and initData fetches the video's details on a worker
 * thread, which reports back through message codes on the main-thread handler. For code 291 the
 * handler fills in the like and comment counts, forwards the parsed VideoApp to the content pane's
 * handler and reveals the play image. Tapping that image calls play; MyPreparedListener then
 * starts playback and launches MyTask, which polls the player position into the seek bar. The
 * panes pass their Handlers in through the setters, and the activity later sends them data and
 * load-more requests.
 */
package com.zentaria.foxconntv.firstpage.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.domain.VideoApp;
import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.util.DateTimerUtil;
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.NetCheck;
import com.zentaria.foxconntv.view.CommentPopupWindow;
import com.zentaria.foxconntv.view.SharePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Registers itself as the SurfaceHolder callback in play, so the surface lifecycle drives creating
 * and releasing the player; the popup interface lets the comment window report back through
 * setButtonVisible.
 */
@SuppressWarnings("deprecation")
public class FirstPlayActivity extends FragmentActivity implements SurfaceHolder.Callback, CommentPopupWindow.PopupInterface {

	private TextView otherFailureText;// 视频加载中、加载失败文本对象
	private RelativeLayout loadingLayout;// 加载视图对象
	private ProgressBar otherProgressBar;// 加载进度条
	
	private TextView titleBarText;//标题文本框
	private TextView titleBackBtn;//返回
	private ImageView titleCollectImage;//收藏按钮
	private ImageView titleShareImage;//分享按钮

	private SurfaceView surfaceView;// 视频预览的SurfaceView对象
	private SurfaceHolder holder;
	private MediaPlayer media;// 媒体播放器对象
	private RelativeLayout playControlrlayout;// 视频控制视图对象
	private ImageView playBtn, fullBtn;// 播放按钮、全屏按钮
	private SeekBar seekBar;// 视频进度条
	private ProgressBar loadingProgressBar;// 视频缓冲进度
	private TextView playStartTimeText, playEndTimeText;// 当前播放时间文本、视频总时长文本对象
	private ImageView cropImage;
	private ImageView backBtn;// 竖屏返回按钮
	private ImageView playerBtn;// 播放按钮
	private RelativeLayout titleLayout;
	private ScrollView scrollView;//在相关、评论页面时，滑动到底部，加载更多
	private ImageView writeCommentBtn;//写评论
	
	private ImageView zanBtn;//点赞按钮
	private TextView zanText;//点赞文本
	private RadioGroup radioGroup;//相关、评论分组
	private RadioButton commentButton;//评论按钮
	
	private View indicator_1;
	private View indicator_2;
	private View indicator_3;
	
	
	private boolean isControlShow = false;// 控制布局是否显示
	private boolean isPrepared = false;// 是否准备完毕
	private boolean isPlaying = false;// 是否正在播放
	private boolean isChanging = false;// 手动调整进度
	/**
	 * Last position picked by dragging the seek bar, written in onStopTrackingTouch and passed
	 * straight to seekTo.
	 */
	private static int currentPosition;// 当前播放位置 (手动改变进度时使用)
	private boolean isFullscreen = false;// 判断屏幕方向
	private boolean isEnd = false;
	/**
	 * Playback position in milliseconds, saved in surfaceDestroyed and sought to in
	 * surfaceCreated, so a recreated surface resumes where the old one stopped.
	 */
	private int position = 0;// 播放进度位置
	private String path;//视频路径
	private Context context;
	private MyThread playControlThread;
	/**
	 * Duration in milliseconds from the prepared player; it becomes the seek bar maximum, so seek
	 * bar progress and player position share one scale.
	 */
	private int videoLength;
	
	/**
	 * Set on the first like and never cleared in this class, so each activity instance sends at
	 * most one like.
	 */
	private boolean isZan = false;
	/**
	 * Index of the selected tab: 0 for content, 1 for related videos, 2 for comments. It picks the
	 * visible indicator and the handler that gets load-more messages.
	 */
	private int currentItem = 0;
	/**
	 * Filled in findViewById in the same 0, 1, 2 order as currentItem, so
	 * indicatorList.get(currentItem) is the selected tab's underline.
	 */
	private List<View> indicatorList = new ArrayList<View>();
	
	private int commentNum = 0;
	private VideoApp app = null;
	private MyTask task = null;
	
	/**
	 * Static, so other classes can read it without a reference; set to true on code 291 and back
	 * to false in onDestroy. The share button checks it before opening.
	 */
	public static boolean isLoadSuccess = false;//判断数据是否加载成功，是否能够进行分享、收藏、评论等操作
	public static int cid = -1;//视频id
	public static int titleId = -1;
	private ContentFragment contentFragment;
	private VideoFragment videoFragment;
	private CommentFragment commentFragment;
	
	private int scrollY;
	
	/**
	 * These three stay null until the matching fragment hands in its Handler through a setter;
	 * messages for a pane go through them.
	 */
	private Handler contentHandler;
	private Handler videoHandler;
	private Handler commentHandler;
	
	
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it runs on the
	 * main looper; this lets the worker threads change views by sending codes here.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				// Builds the stream address from the server base and the file path in the
				// response; play and surfaceCreated both read this field.
				path = "http://media.example:8080/" + app.getFilenetpath();
				zanText.setText(String.valueOf(app.getSupportsum()));
				commentNum = app.getPostsum();
				// Caps the label at 999+: a count of 1200 shows 评论(999+), while 42 shows 评论(42).
				if(commentNum >= 999) {
					commentButton.setText("评论(999+)");
				} else {
					commentButton.setText("评论(" + commentNum + ")");
				}
								
				// Forwards the same VideoApp to the content pane under the same code, so that pane
				// fills itself from data this activity already fetched.
				Message msg1 = Message.obtain();
				msg1.what = 291;
				msg1.obj = app;
				contentHandler.sendMessage(msg1);
				
				// Returns to the content tab and drops the related and comment fragment
				// references, so the next switch to those tabs creates new panes for the current
				// video.
				radioGroup.check(R.id.play_video_content_desc_btn);
				videoFragment = null;
				commentFragment = null;
				sendPlayTime();
				loadingLayout.setVisibility(View.GONE);
				playerBtn.setVisibility(View.VISIBLE);
				isLoadSuccess = true;
				break;
				
			// Hides the player controls; MyThread sends this code after five seconds, or at once
			// when it is interrupted.
			case 294:
				playControlrlayout.setVisibility(View.GONE);
				backBtn.setVisibility(View.GONE);
				isControlShow = false;
				break;
				
			// Both failure codes hide the spinner and show the failure text, which is clickable
			// and calls initData again to retry.
			case 295:
				otherProgressBar.setVisibility(View.GONE);
				otherFailureText.setVisibility(View.VISIBLE);
				Toast.makeText(context, "无有效的网络", Toast.LENGTH_SHORT).show();
				break;
			case 296:
				otherProgressBar.setVisibility(View.GONE);
				otherFailureText.setVisibility(View.VISIBLE);
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video_layout_1);
		// Playback starts locked to portrait; MyPreparedListener and surfaceCreated switch to the
		// sensor once the video is ready.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = FirstPlayActivity.this;
		
		Intent intent = getIntent();
		// Both extras default to -1 when absent, which matches no title case below and leaves the
		// layout's default title.
		cid = intent.getIntExtra("cid", -1);
		titleId = intent.getIntExtra("titleId", -1);

		findViewById();
		
		// Only titleIds 1 to 5 relabel the back button; ids 1 and 5 share the same section title.
		if (titleId <= 5 && titleId >=1) {
			titleBackBtn.setText("首页");
		} 
		
		switch (titleId) {
		case 1:
		case 5:
			titleBarText.setText("集团新闻");
			break;
		case 2:
			titleBarText.setText("政令公告");
			break;
		case 3:
			titleBarText.setText("生活资讯");
			break;
		case 4:
			titleBarText.setText("社会新闻");
			break;
		}
		
		// initData runs before setListener; its call to complete does nothing here because no
		// player exists yet.
		initData(cid);
		setListener();
	}
	
	/**
	 * Reports one view of this video to the server on a fire-and-forget thread, and only when
	 * FTVConstant.isNetConnected is set; the reply is only logged.
	 */
	private void sendPlayTime() {
		if (FTVConstant.isNetConnected) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String path = "http://media.example:8080/tvapp/servlet/AppManager?what=clickVideo&videoId=" + cid;
					try {
						String result = HttpUtils.getRequest(path);
						if(result == null)
							return;
						if("success".equals(result)) {
							System.out.println("记录播放次数成功");
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
				}
			}).start();
		} 
	}

	/**
	 * Resets any playback through complete, shows the loading layout, then fetches the details off
	 * the main thread. Results arrive as codes: no network gives 295, an empty reply or any
	 * exception gives 296, and a parsed object gives 291. If parsing yields null, no code is sent
	 * and the spinner stays up.
	 */
	public void initData(final int cid) {

		complete();
		playerBtn.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		otherProgressBar.setVisibility(View.VISIBLE);

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (NetCheck.isConnectedToNet(context)) {
					String path = "http://media.example:8080/tvapp/servlet/VideoContentServlet?videoId=" + cid;
					try {
						String result = HttpUtils.getRequest(path);
						// A null or empty response is reported as a server failure, with the
						// failure text to retry.
						if(result == null || "".equals(result)) {
							handler.sendEmptyMessage(296);
							return;
						}
						// app is written on the worker thread and read on the main thread only
						// after code 291 arrives through the handler.
						app = GsonTools.getObject(result, VideoApp.class);
						if(app != null)
							handler.sendEmptyMessage(291);
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(296);
					}
				} else {
					handler.sendEmptyMessage(295);
				}
			}
		}).start();

	}

	
	/**
	 * Called by the related-videos pane with its Handler; the scroll listener sends it load-more
	 * messages.
	 */
	public void setVideoHandler(Handler videoHandler) {
		this.videoHandler = videoHandler;
	}
	/**
	 * Called by the comments pane; it gets load-more messages and the refresh sent from
	 * setButtonVisible.
	 */
	public void setCommentHandler(Handler commentHandler) {
		this.commentHandler = commentHandler;
	}
	/**
	 * Called by the content pane; code 291 forwards the fetched VideoApp to it.
	 */
	public void setContentHandler(Handler contentHandler) {
		this.contentHandler = contentHandler;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Pauses rather than stops, so the player keeps its position, and marks the video as not
	 * playing so the play button resumes it. Cancelling the task stops the seek bar polling.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (media != null && isPlaying) {
			media.pause();
			isPlaying = false;
			playBtn.setImageResource(R.drawable.guide_music_play_pressed);
		}
		if(task != null) {
			task.cancel(true);
		}
	}

	/**
	 * Interrupting the hide thread makes it post its hide code at once instead of after its sleep.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (playControlThread != null)
			playControlThread.interrupt();	
		
		if (media != null) {
			media.stop();
		}
	}

	/**
	 * Clears the static success flag so a later instance does not allow sharing before its own
	 * data has loaded.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (media != null) {
			media.release();
			media = null;
		}
		isLoadSuccess = false;
	}

	/**
	 * A no-argument overload beside Activity.findViewById(int); it binds every view field and must
	 * run before any listener or handler code touches them.
	 */
	private void findViewById() {
		titleLayout = (RelativeLayout) findViewById(R.id.firstpage_play_tital_layout);
		titleBackBtn = (TextView) findViewById(R.id.firstpage_play_title_back_btn);
		titleBarText = (TextView) findViewById(R.id.firstpage_play_title_text);
		titleCollectImage = (ImageView) findViewById(R.id.firstpage_play_title_collect_btn);
		titleShareImage = (ImageView) findViewById(R.id.firstpage_play_title_share_btn);
		
		surfaceView = (SurfaceView) findViewById(R.id.play_video_surfaceview);
		playControlrlayout = (RelativeLayout) findViewById(R.id.play_video_control_layout);
		playBtn = (ImageView) findViewById(R.id.play_video_player_btn);
		fullBtn = (ImageView) findViewById(R.id.play_video_full_screen_btn);
		playStartTimeText = (TextView) findViewById(R.id.play_video_jindu_start_text);
		playEndTimeText = (TextView) findViewById(R.id.play_video_jindu_end_text);
		seekBar = (SeekBar) findViewById(R.id.play_progress);
		loadingProgressBar = (ProgressBar) findViewById(R.id.play_video_loadingBar);
		cropImage = (ImageView) findViewById(R.id.play_video_crop_image);
		backBtn = (ImageView) findViewById(R.id.play_video_back_btn);
		playerBtn = (ImageView) findViewById(R.id.play_video_player_image);
		loadingLayout = (RelativeLayout) findViewById(R.id.play_video_other_loading_layout);
		otherProgressBar = (ProgressBar) findViewById(R.id.play_video_loading_progress);
		otherFailureText = (TextView) findViewById(R.id.play_video_loaded_failure_text);
		scrollView = (ScrollView) findViewById(R.id.play_video_scrollview);
		writeCommentBtn = (ImageView) findViewById(R.id.firstpage_play_comment_write_btn);
		
		zanBtn = (ImageView) findViewById(R.id.firstpage_play_zan_btn);
		zanText = (TextView) findViewById(R.id.firstpage_play_zan_qty);
		radioGroup = (RadioGroup) findViewById(R.id.play_video_radio_group);
		commentButton = (RadioButton) findViewById(R.id.play_video_pinglun_radio_btn);
		
		indicator_1 = findViewById(R.id.firstpage_play_indicator_view_1);
		indicator_2 = findViewById(R.id.firstpage_play_indicator_view_2);
		indicator_3 = findViewById(R.id.firstpage_play_indicator_view_3);
		
		indicatorList.add(indicator_1);
		indicatorList.add(indicator_2);
		indicatorList.add(indicator_3);
	}
	
	
	/**
	 * One MyOnClickListener class dispatches on view id, so each clickable view gets its own
	 * instance of the same logic. changeFragment(0) shows the content pane before the tab listener
	 * is attached, matching currentItem's starting value of 0.
	 */
	private void setListener() {
		titleBackBtn.setOnClickListener(new MyOnClickListener());
		titleCollectImage.setOnClickListener(new MyOnClickListener());
		titleShareImage.setOnClickListener(new MyOnClickListener());
		scrollView.setOnTouchListener(new TouchListenerImpl());
		
		surfaceView.setOnClickListener(new MyOnClickListener());
		playBtn.setOnClickListener(new MyOnClickListener());
		fullBtn.setOnClickListener(new MyOnClickListener());
		backBtn.setOnClickListener(new MyOnClickListener());
		playerBtn.setOnClickListener(new MyOnClickListener());
		zanBtn.setOnClickListener(new MyOnClickListener());
		otherFailureText.setOnClickListener(new MyOnClickListener());
		writeCommentBtn.setOnClickListener(new MyOnClickListener());
		
		changeFragment(0);
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.play_video_content_desc_btn:
					// Each tab case acts only when the selection really changes; the write-comment
					// button is shown only on the comments tab.
					if(currentItem != 0) {
						currentItem = 0;
						changeFragment(0);
						
						writeCommentBtn.setVisibility(View.GONE);
					}
					break;
				case R.id.play_video_tuijian_radio_btn:
					if(currentItem != 1) {
						changeFragment(1);
						currentItem = 1;
						
						writeCommentBtn.setVisibility(View.GONE);
					}
					break;
				case R.id.play_video_pinglun_radio_btn:
					if(currentItem != 2) {
						changeFragment(2);
						currentItem = 2;
						
						writeCommentBtn.setVisibility(View.VISIBLE);
					}
					break;
				}
				// Shows only the selected tab's indicator; the other two become INVISIBLE, which
				// keeps their layout space.
				for (int i = 0; i < 3; i++) {
					if(currentItem == i) {
						indicatorList.get(i).setVisibility(View.VISIBLE);
					} else {
						indicatorList.get(i).setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	
	}

	/**
	 * Shows the buffering bar and binds a reset player to the surface. The activity registers
	 * itself as the holder callback, and preparation runs on a separate thread. MyPreparedListener
	 * starts playback once preparation finishes.
	 */
	private void play(String pathUri) {
		playerBtn.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		if (media == null) {
			media = new MediaPlayer();
		}
		media.reset();
		holder = surfaceView.getHolder();
		holder.setKeepScreenOn(true);
		holder.addCallback(this);

		try {
			media.setDataSource(path);
			media.setAudioStreamType(AudioManager.STREAM_MUSIC);
			media.setDisplay(holder);

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						media.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
			media.setOnPreparedListener(new MyPreparedListener());

		} catch (Exception e) {
			e.printStackTrace();
			cropImage.setVisibility(View.VISIBLE);
			playerBtn.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Ends playback and puts the player UI back to its idle look: flags cleared, polling task
	 * cancelled, times at 00:00, seek bar reset and disabled, and the cover shown. It is called
	 * when a video finishes and before reloading data. Unregistering the holder callback keeps
	 * later surface events from rebuilding a player, and the screen returns to portrait.
	 */
	private void complete() {
		if (media != null) {
			media.stop();
			isPlaying = false;
			isPrepared = false;
			isControlShow = false;
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			playControlrlayout.setVisibility(View.GONE);
			backBtn.setVisibility(View.GONE);
			playBtn.setImageResource(R.drawable.guide_music_play_bg);
			playStartTimeText.setText("00:00");
			playEndTimeText.setText("00:00");
			seekBar.setProgress(0);
			seekBar.setEnabled(false);

			cropImage.setVisibility(View.VISIBLE);
			playerBtn.setVisibility(View.VISIBLE);

			holder.removeCallback(this);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	/**
	 * Releases any existing player and builds a new one on this surface, preparing it
	 * synchronously. On success it seeks to the saved position, then calls start and pause at
	 * once. If setup throws, it restores the cover and play button and returns before the seek.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (media != null) {
			media.release();
		}
		media = new MediaPlayer();
		media.reset();
		try {
			media.setDataSource(path);
			media.setAudioStreamType(AudioManager.STREAM_MUSIC);
			media.setDisplay(holder);
			cropImage.setVisibility(View.GONE);
			playerBtn.setVisibility(View.GONE);
			media.prepare();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			media.setOnPreparedListener(new MyPreparedListener());
		} catch (Exception e) {
			e.printStackTrace();
			cropImage.setVisibility(View.VISIBLE);
			playerBtn.setVisibility(View.VISIBLE);
			return;
		}
		media.seekTo(position);
		media.start();
		media.pause();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Only a prepared player is saved and released here; the position taken first is what
	 * surfaceCreated seeks back to.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (media != null && isPrepared) {
			position = media.getCurrentPosition();
			media.pause();
			media.release();
			media = null;
		}
	}

	/**
	 * Landscape adds the fullscreen and no-limits window flags and hides the title bar; portrait
	 * clears both flags and shows it again. Both branches keep isFullscreen and the full-screen
	 * icon in step.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(lp);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			
			isFullscreen = true;
			fullBtn.setImageResource(R.drawable.video_normalscreen_selector);
			titleLayout.setVisibility(View.GONE);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(lp);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			
			isFullscreen = false;
			fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
			titleLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets the player UI through complete when a video ends.
	 */
	private class MyCompletionListener implements OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			complete();
		}
	}

	private class MyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.firstpage_play_title_back_btn:
				finish();
				break;
			case R.id.firstpage_play_title_share_btn:
				// Sharing needs loaded details, so the click is ignored until isLoadSuccess is
				// true.
				if(isLoadSuccess) {
					SharePopupWindow shareWindow = new SharePopupWindow(context, FirstPlayActivity.this);
					shareWindow.showAtLocation((View) findViewById(R.id.fragment_comment_frame_layout), Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.play_video_surfaceview:
				// A tap on the video toggles the controls. When they are shown, interrupting the
				// thread makes it post the hide code at once; otherwise the controls are shown and
				// a new five-second hide thread starts.
				if (media != null && isPrepared) {
					if (isControlShow) {
						playControlThread.interrupt();
					} else {
						playControlrlayout.setVisibility(View.VISIBLE);
						backBtn.setVisibility(View.VISIBLE);
						isControlShow = true;

						playControlThread = new MyThread();
						playControlThread.start();
					}
				}
				break;

			case R.id.play_video_player_btn:
				if (isPlaying) {
					playBtn.setImageResource(R.drawable.guide_music_play_bg);
					media.pause();
					isPlaying = false;
				} else if (!isPlaying && isPrepared) {
					playBtn.setImageResource(R.drawable.guide_music_pause_bg);
					media.start();
					isPlaying = true;
				}
				break;
			case R.id.play_video_full_screen_btn:
				// Flips the requested orientation from the current configuration;
				// onConfigurationChanged then applies the window flags.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
					titleLayout.setVisibility(View.VISIBLE);
					isFullscreen = false;
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					fullBtn.setImageResource(R.drawable.video_normalscreen_selector);
					titleLayout.setVisibility(View.GONE);
					isFullscreen = true;
				}
				break;
			case R.id.play_video_back_btn:
				// The overlay back button leaves the activity in portrait and only leaves
				// fullscreen in landscape.
				if (!isFullscreen) {
					finish();
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
					titleLayout.setVisibility(View.VISIBLE);
					isFullscreen = false;
				}
				break;
			case R.id.play_video_player_image:
				play(path);
				break;
			case R.id.play_video_loaded_failure_text:
				initData(cid);
				break;
			case R.id.firstpage_play_zan_btn:
				// The count shown is the fetched total plus one, set before the server replies.
				// Disabling the button and setting isZan allow only one like.
				if(!isZan && app != null) {
					zanBtn.setImageResource(R.drawable.firstpage_play_zan);
					zanBtn.setClickable(false);
					isZan = true;
					zanText.setText(String.valueOf(app.getSupportsum() + 1));
					if (FTVConstant.isNetConnected) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String path = "http://media.example:8080/tvapp/servlet/AppManager?what=supVideo&videoId=" + cid + "&userId=2";
								try {
									String result = HttpUtils.getRequest(path);
									if(result != null && "success".equals(result)) {
										System.out.println("点赞 result=" + result);
									} else {
										System.out.println("服务器响应失败");
									}									
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
						
					}
				}
				break;
			case R.id.firstpage_play_comment_write_btn:
				// Hides the button while the popup is open; the popup brings it back through
				// setButtonVisible.
				writeCommentBtn.setVisibility(View.GONE);
				
				CommentPopupWindow popWindow = new CommentPopupWindow(context, cid);
				popWindow.showAtLocation((View) findViewById(R.id.fragment_comment_frame_layout), Gravity.BOTTOM, 0, 0);
				break;
			}
		}
	}
	
	/** 5秒后隐藏播放控制栏 */
	private class MyThread extends Thread {

		/**
		 * The interrupt is swallowed on purpose: an interrupt from a tap or from onStop ends the
		 * sleep early and still posts the hide code.
		 */
		@Override
		public void run() {

			try {
				Thread.sleep(5000);
			} catch (InterruptedException exception) {

			}

			Message msg = Message.obtain();
			msg.what = 294;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Runs when preparation finishes: starts playback, allows rotation, sizes the seek bar to the
	 * duration and attaches the completion and seek listeners. Any earlier polling task is
	 * cancelled before a new one starts, so only one polls at a time. The 1000 passed to execute
	 * becomes params[0], the poll interval in milliseconds.
	 */
	private class MyPreparedListener implements OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mp) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

			isPrepared = true;
			cropImage.setVisibility(View.GONE);
			loadingProgressBar.setVisibility(View.GONE);

			media.start();
			playBtn.setImageResource(R.drawable.guide_music_pause_pressed);
			media.setOnCompletionListener(new MyCompletionListener());
			isPlaying = true;
			videoLength = media.getDuration();
			playEndTimeText.setText(DateTimerUtil.formateDate(videoLength));

			seekBar.setEnabled(true);
			seekBar.setMax(videoLength);
			seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
			
			if(task != null) {
				task.cancel(true);
			}
			task = new MyTask();			
			task.execute(1000);
		}
	}

	private class SeekBarChangeListener implements OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		/**
		 * isChanging is true for as long as a drag lasts.
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isChanging = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Progress uses the same millisecond scale as the player, because setMax used the
			// duration.
			currentPosition = seekBar.getProgress();
			media.seekTo(currentPosition);
			isChanging = false;
		}
	}

	/** 定时刷新播放进度 */
	private class MyTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected String doInBackground(Integer... params) {
			// Polling stops 1000 ms before the end, or once the task is cancelled; for a 60000 ms
			// video it stops once the position reaches 59000.
			while (!isCancelled() && media.getCurrentPosition() < media.getDuration() - 1000) {
				
				try {
					Thread.sleep(params[0]);
				} catch (InterruptedException e) {
					return null;
				}
				// Publishes only while playing, so the bar stays still during a pause while the
				// loop keeps running; cancel(true) interrupts the sleep and ends the loop.
				if (media != null && isPlaying) {
					publishProgress(media.getCurrentPosition());
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

		/**
		 * Runs on the main thread, so it may update the seek bar and the elapsed-time text.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			seekBar.setProgress(values[0]);
			playStartTimeText.setText(DateTimerUtil.formateDate(values[0]));
		}
	}
	
	/**
	 * Hides every pane that exists, then adds the chosen one the first time or shows it again
	 * later. Each pane is created once and keeps its state while hidden, unless a field is cleared
	 * as code 291 does.
	 */
	private void changeFragment(int which) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		hideFragments(ft);
		switch (which) {
		case 0:
			if (contentFragment == null) {
				contentFragment = new ContentFragment();
				ft.add(R.id.firstpage_play_frame_layout, contentFragment);
			} else {
				ft.show(contentFragment);
			}
			break;
		case 1:
			if (videoFragment == null) {
				videoFragment = new VideoFragment();
				ft.add(R.id.firstpage_play_frame_layout, videoFragment);
			} else {
				ft.show(videoFragment);
			}
			break;
		case 2:
			if (commentFragment == null) {
				commentFragment = new CommentFragment();
				ft.add(R.id.firstpage_play_frame_layout, commentFragment);
			} else {
				ft.show(commentFragment);
			}
			break;
		}
		ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}
	
	private void hideFragments(FragmentTransaction f) {
			if (contentFragment != null) {
				f.hide(contentFragment);
				
			}
			if (videoFragment != null) {
				f.hide(videoFragment);
			} 
			if (commentFragment != null) {
				f.hide(commentFragment);
			}
	}

	/**
	 * Back in landscape returns to portrait and consumes the key. In portrait it calls finish and
	 * still passes the key to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			int orientation = this.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
				titleLayout.setVisibility(View.VISIBLE);
				return flag;
			}
			finish();
		}
		flag = super.onKeyDown(keyCode, event);
		return flag;
	}
	
	/**
	 * Called by the comment popup. When isVisible is true, it sends cid under code 294 to the
	 * comments pane and shows the fetched count plus one: 998 shows 评论(999+). The write button
	 * reappears in either case.
	 */
	@Override
	public void setButtonVisible(boolean isVisible) {
		if(isVisible) {
			Message msg = Message.obtain();
			msg.obj = cid;
			msg.what = 294;
			commentHandler.sendMessage(msg);
			int temp = app.getPostsum() + 1;
			if(temp >= 999) {
				commentButton.setText("评论(999+)");
			} else {
				commentButton.setText("评论(" + temp + ")");
			}
		}
		
		writeCommentBtn.setVisibility(View.VISIBLE);
	}
	
	/** 滑动到底部时通知当前页面加载更多 */
	private class TouchListenerImpl implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch(motionEvent.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// The bottom is reached when the scroll offset plus the viewport height equals the
				// content height: content of 2400 in a 1600 viewport matches at a scroll of 800.
				// Only tabs 1 and 2 get the load-more code; the content tab gets nothing.
				scrollY = view.getScrollY();
				int height = view.getHeight();
				int scrollViewMeasuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
				if(scrollY + height == scrollViewMeasuredHeight) {
					if(currentItem == 1) {
						videoHandler.sendEmptyMessage(292);
					} else if(currentItem == 2) {
						commentHandler.sendEmptyMessage(292);
					}
				}
				break;
			}
			// Returning false leaves the touch to the ScrollView, so scrolling itself works as
			// usual.
			return false;
		}
		
	}
}
