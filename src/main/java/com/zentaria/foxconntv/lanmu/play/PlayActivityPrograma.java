/*
 * Plays one video streamed from a server, with its description, related videos and comments in
 * three switchable fragments below the player. onCreate reads titleId and cid from the intent and
 * sets the title texts. It then either fetches the video record on a worker thread through
 * initData or posts LOAD_SUCCESS at once; the main-thread handler fills the page and passes the
 * record to the content fragment through contentHandler. Tapping the play image calls play, whose
 * prepared callback starts playback and launches MyTask to drive the seek bar. Fragments register
 * their own handlers through the setters, and scroll-to-bottom drags are forwarded to them as
 * VIDEO_DOWN_DATA_SUCCESS.
 */
package com.zentaria.foxconntv.lanmu.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 播放视频页面
 */
public class PlayActivityPrograma extends FragmentActivity implements
		SurfaceHolder.Callback, CommentPopupWindow.PopupInterface {

	/**
	 * Message codes shared with the fragments' handlers as well as this activity's handler:
	 * LOAD_SUCCESS also goes to contentHandler carrying the record, and HIDDEN_CONTROL_LAYOUT goes
	 * to commentHandler carrying the cid.
	 */
	protected static final int LOAD_SUCCESS = 291;
	protected static final int VIDEO_DOWN_DATA_SUCCESS = 292;
	protected static final int HIDDEN_CONTROL_LAYOUT = 294;
	protected static final int NO_NET = 295;
	protected static final int SERVER_FAILURE = 296;
	private TextView titleBackBtn;
	private TextView titleBarText;
	private ImageView titleCollectImage;
	private ImageView titleShareImage;
	private SurfaceView surfaceView;
	private ImageView playBtn;
	private ImageView fullBtn;
	private TextView playStartTimeText;
	private TextView playEndTimeText;
	private SeekBar seekBar;
	private ProgressBar loadingProgressBar;
	private ImageView cropImage;
	private ImageView backBtn;
	private RelativeLayout playControlrlayout;
	private RelativeLayout loadingLayout;
	private ProgressBar otherProgressBar;
	private TextView otherFailureText;
	private ScrollView scrollView;
	/**
	 * Last vertical scroll offset recorded during a drag; each tab switch scrolls back to it so
	 * the page keeps its place when the fragment below changes.
	 */
	private int scrollY;
	private ImageView writeCommentBtn;
	private ImageView playerBtn;
	/**
	 * True while the control bar and back button are shown; a surface tap either shows them and
	 * starts the five-second hide timer, or interrupts that timer so they hide at once.
	 */
	private boolean isControlShow = false;

	private SurfaceHolder holder;
	/**
	 * Set in onPrepared and cleared in complete; the play button and surface taps do nothing until
	 * it is true.
	 */
	private boolean isPrepared = false;
	private boolean isPlaying = false;
	private boolean isChanging = false;
	private boolean isFullscreen = false;
	private boolean isEnd = false;
	private MediaPlayer media;
	/**
	 * Playback offset in milliseconds, saved in surfaceDestroyed and passed to seekTo in
	 * surfaceCreated so a recreated surface resumes near the same point.
	 */
	private int position = 0;
	private static int currentPosition;
	private String path;

	private ImageView zanBtn;
	private TextView zanText;
	private boolean isZan = false;
	/**
	 * Static, so it outlives this instance; set once a record has been shown, checked by the share
	 * button, and cleared in onDestroy.
	 */
	public static boolean isLoadSuccess = false;
	private Context context;
	private ContentFragment contentFragment;
	private VideoFragment videoFragment;
	private CommentFragment commentFragment;
	private RadioGroup radioGroup;
	/**
	 * Selected tab: 0 description, 1 related videos, 2 comments; also indexes indicatorList and
	 * picks which fragment handler receives scroll-to-bottom messages.
	 */
	private int currentItem = 0;
	private View indicator_1;
	private View indicator_2;
	private View indicator_3;
	private List<View> indicatorList = new ArrayList<View>();

	/**
	 * Handlers supplied by the fragments through the setters below; they stay null until the
	 * matching setter runs.
	 */
	private Handler videoHandler;
	private Handler commentHandler;
	private Handler contentHandler;
	private RadioButton commentButton;
	private int commentNum = 0;
	/**
	 * Static and public so other code can read the current video; the like request reads
	 * PlayActivityPrograma.cid. A value of -1 means the intent carried no id.
	 */
	public static int cid = -1;
	public static int titleId = -1;
	private int videoLength;

	private MyThread playControlThread;
	private VideoApp app = null;
	private boolean isFirstLoadVideoList = true;
	private boolean isFirstLoadCommentList = true;
	private RelativeLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video_layout_1);
		// Locked to portrait until a video is being prepared; play and surfaceCreated switch to
		// the sensor, and complete locks portrait again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;
		Intent intent = getIntent();
		titleId = intent.getIntExtra("titleId", -1);
		cid = intent.getIntExtra("cid", -1);
		findViewById();

		// The back-button label depends on titleId's range: 10 to 30 gets one label, 50 to 52
		// another, and any other id keeps the layout's text. For example, titleId 12 falls in the
		// first range and gets the matching column title from the switch below.
		if (titleId <= 30 && titleId >= 10) {
			titleBackBtn.setText("栏目");
		} else if (titleId >= 50 && titleId <= 52) {
			titleBackBtn.setText("DV秀");
		}

		switch (titleId) {
		case 51:
			titleBarText.setText("微电影");
			break;
		case 52:
			titleBarText.setText("生活秀场");
			break;
		case 10:
			titleBarText.setText("富士康新闻");
			break;
		case 11:
			titleBarText.setText("关注");
			break;
		case 12:
			titleBarText.setText("总裁讲坛");
			break;
		case 13:
			titleBarText.setText("周末去哪儿");
			break;
		case 14:
			titleBarText.setText("过影吧");
			break;
		case 15:
			titleBarText.setText("大家来说事");
			break;
		case 16:
			titleBarText.setText("温馨点歌");
			break;
		case 17:
			titleBarText.setText("安全说吧");
			break;
		case 18:
			titleBarText.setText("心灵家园");
			break;
		}

		// Without a cid nothing is fetched, so LOAD_SUCCESS arrives while app is still null and
		// the handler shows the failure text instead of a video.
		if (cid != -1) {
			initData(cid);
		} else {
			handler.sendEmptyMessage(LOAD_SUCCESS);
		}

		setListener();
	}

	/**
	 * Sends a fire-and-forget request that counts one play of cid, only when
	 * FTVConstant.isNetConnected; the reply is only logged. It is called from the LOAD_SUCCESS
	 * branch, so it counts each loaded record, not each press of play.
	 */
	private void sendPlayTime() {
		if (FTVConstant.isNetConnected) {
			// 记录播放的次数
			new Thread(new Runnable() {
				@Override
				public void run() {
					String path = "http://media.example:8080/zentariaTV/servlet/AppManager?what=clickVideo&videoId="
							+ cid;
					try {
						String result = HttpUtils.getRequest(path);
						if (result != null) {
							if ("success".equals(result)) {
								System.out.println("记录播放次数成功");
							}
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
	 * Stops current playback and shows the loading layout. The fetch runs on a worker thread and
	 * reports back only through handler messages. Only a non-null parse result posts LOAD_SUCCESS;
	 * an empty or null response posts SERVER_FAILURE.
	 */
	public void initData(final int cid) {
		// complete stops any earlier video and resets the controls before the loading layout
		// appears; it does nothing while no player exists.
		complete();
		playerBtn.setVisibility(View.GONE);
		otherFailureText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		otherProgressBar.setVisibility(View.VISIBLE);

		new Thread(new Runnable() {
			@Override
			public void run() {

				// When there is no network, NO_NET shows the failure text, which can be tapped to
				// run initData again.
				if (NetCheck.isConnectedToNet(context)) {
					String path = "http://media.example:8080/zentariaTV/servlet/VideoContentServlet?videoId="
							+ cid;
					try {
						String result = HttpUtils.getRequest(path);
						if (result != null && !"".equals(result)) {
							app = GsonTools.getObject(result,
									VideoApp.class);
							if (app != null) {
								handler.sendEmptyMessage(LOAD_SUCCESS);
								return;
							}
						}
						handler.sendEmptyMessage(SERVER_FAILURE);
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(SERVER_FAILURE);
					}
				} else {
					handler.sendEmptyMessage(NO_NET);
				}
			}
		}).start();
	}

	/**
	 * Called by the related-videos fragment so this activity can tell it when the page is scrolled
	 * to the bottom.
	 */
	public void setVideoHandler(Handler handler) {
		this.videoHandler = handler;
	}

	public void setCommentHandler(Handler handler) {
		this.commentHandler = handler;
	}

	public void setContentHandler(Handler handler) {
		this.contentHandler = handler;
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
	 * Pausing keeps the player's position; cancelling the task stops seek-bar updates, and
	 * onPrepared is where a new task gets created.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (media != null) {
			if (isPlaying) {
				media.pause();
				isPlaying = false;
				playBtn.setImageResource(R.drawable.guide_music_play_pressed);
			}
		}
		if (task != null) {
			task.cancel(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Interrupting the timer ends its sleep early, so it posts HIDDEN_CONTROL_LAYOUT right
		// away and the controls are hidden.
		if (playControlThread != null) {
			playControlThread.interrupt();
		}
		if (media != null) {
			media.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (media != null) {
			media.release();
			media = null;
		}
		// Cleared here because the field is static and would otherwise still read true for the
		// next instance.
		isLoadSuccess = false;
	}

	/**
	 * Called once from onCreate; the indicators are appended in tab order so their indexes match
	 * currentItem, and a second call would append duplicates.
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
		otherFailureText.setOnClickListener(new MyOnClickListener());
		zanBtn.setOnClickListener(new MyOnClickListener());
		writeCommentBtn.setOnClickListener(new MyOnClickListener());
		// Shows the description fragment before the listener is attached, so the first tab needs
		// no check event.
		changeFragment(0);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case acts only when the tab really changes, so re-checking the current tab,
				// as LOAD_SUCCESS does, leaves the fragments in place.
				switch (checkedId) {
				case R.id.play_video_content_desc_btn:
					if (currentItem != 0) {
						currentItem = 0;
						changeFragment(0);
						writeCommentBtn.setVisibility(View.GONE);
					}
					break;
				case R.id.play_video_tuijian_radio_btn:
					if (currentItem != 1) {
						changeFragment(1);
						currentItem = 1;
						writeCommentBtn.setVisibility(View.GONE);
					}
					break;
				case R.id.play_video_pinglun_radio_btn:
					if (currentItem != 2) {
						changeFragment(2);
						currentItem = 2;
						writeCommentBtn.setVisibility(View.VISIBLE);
					}
					break;
				}

				// With currentItem 2, indicators 0 and 1 become INVISIBLE and 2 becomes VISIBLE;
				// INVISIBLE keeps their space so the tab row does not shift.
				for (int i = 0; i < 3; i++) {
					if (currentItem == i) {
						indicatorList.get(i).setVisibility(View.VISIBLE);
					} else {
						indicatorList.get(i).setVisibility(View.INVISIBLE);
					}
				}
				scrollView.smoothScrollTo(0, scrollY);
			}
		});
	}

	/**
	 * reset returns a reused player to the idle state, which setDataSource requires. The data
	 * source comes from the path field filled in on LOAD_SUCCESS. prepareAsync returns at once,
	 * and MyPreparedListener starts playback later. Registering this activity as the surface
	 * callback routes later surface creation and destruction to surfaceCreated and
	 * surfaceDestroyed.
	 */
	private void play(String pathUri) {
		playerBtn.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		if (media == null) {
			media = new MediaPlayer();
		}
		media.reset();
		holder = surfaceView.getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.setKeepScreenOn(true);
		holder.addCallback(this);
		try {
			media.setDataSource(path);
			media.setAudioStreamType(AudioManager.STREAM_MUSIC);
			media.setDisplay(holder);
			media.prepareAsync();
			// Lets the device rotate into landscape while a video is loaded;
			// onConfigurationChanged then applies fullscreen.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			media.setOnPreparedListener(new MyPreparedListener());
		} catch (Exception e) {
			// On failure the cover image and play image come back and the spinner hides, so the
			// user can tap to try again.
			e.printStackTrace();
			cropImage.setVisibility(View.VISIBLE);
			playerBtn.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs when playback ends and before a new record loads. It stops the player without releasing
	 * it, cancels the progress task, resets both time labels to 00:00, disables the seek bar,
	 * restores the cover and play image, and locks portrait. holder was set by play, which is what
	 * created the player this method stops.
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
			// Detaching the callback stops later surface events from rebuilding the player after
			// playback has ended.
			holder.removeCallback(this);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Releases any earlier player and builds a fresh one bound to the new surface, preparing it
	 * synchronously. It then seeks to the saved position, and start followed by pause shows a
	 * frame without playing on. If preparing throws, the method returns before seeking, leaving
	 * the play image shown.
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
	 * Only a prepared player is saved and released; position keeps the offset for surfaceCreated
	 * to restore.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (media != null) {
			if (isPrepared == true) {
				position = media.getCurrentPosition();
				media.pause();
				media.release();
				media = null;
			}
		}
	}

	/**
	 * Landscape sets the fullscreen and no-limits window flags and hides the title bar; portrait
	 * clears both and shows it again. isFullscreen mirrors the result for the back button.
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
			lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(lp);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			isFullscreen = false;
			fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
			titleLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * position here is the tab index, not the playback offset. Every existing fragment is hidden
	 * first; then the chosen one is added on first use or shown again, so a fragment keeps its
	 * state between switches.
	 */
	private void changeFragment(int position) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		hideFragments(ft);
		switch (position) {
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
		default:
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

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// When app is null the failure text says either that the column has no video (network
			// up) or asks for a tap to refresh (network down).
			case LOAD_SUCCESS:
				if (app == null) {
					otherProgressBar.setVisibility(View.GONE);
					otherFailureText.setVisibility(View.VISIBLE);
					if (FTVConstant.isNetConnected) {
						otherFailureText.setText("本栏目暂无影片");
					} else {
						otherFailureText.setText("点击刷新");
					}
					return;
				}

				// The stream address is a fixed server prefix plus the record's file path; play
				// and surfaceCreated read it from this field.
				path = "http://media.example:8080/" + app.getFilenetpath();
				zanText.setText(app.getSupportsum() + "");
				commentNum = app.getPostsum();
				// The comment tab caps its count: postsum 1200 shows "999+", while 42 shows "42"
				// in brackets.
				if (commentNum >= 999) {
					commentButton.setText("评论(999+)");
				} else {
					commentButton.setText("评论(" + commentNum + ")");
				}

				Message msg1 = Message.obtain();
				msg1.what = LOAD_SUCCESS;
				msg1.obj = app;
				contentHandler.sendMessage(msg1);
				radioGroup.check(R.id.play_video_content_desc_btn);
				// Dropping these references makes the next switch to those tabs create new
				// fragments for the newly loaded video.
				videoFragment = null;
				commentFragment = null;
				sendPlayTime();

				loadingLayout.setVisibility(View.GONE);
				playerBtn.setVisibility(View.VISIBLE);
				isLoadSuccess = true;
				break;
			// Posted by the five-second timer, and by its interruption, to hide the playback
			// controls.
			case HIDDEN_CONTROL_LAYOUT:
				playControlrlayout.setVisibility(View.GONE);
				backBtn.setVisibility(View.GONE);
				isControlShow = false;
				break;
			case NO_NET:
				otherProgressBar.setVisibility(View.GONE);
				otherFailureText.setVisibility(View.VISIBLE);
				Toast.makeText(context, "无有效的网络", Toast.LENGTH_SHORT).show();
				break;
			case SERVER_FAILURE:
				otherProgressBar.setVisibility(View.GONE);
				otherFailureText.setVisibility(View.VISIBLE);
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * Back in landscape only returns to portrait and consumes the key; otherwise the activity
	 * finishes and the event still goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
				titleLayout.setVisibility(View.VISIBLE);
				return handled;
			}
			finish();
		}
		handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	/**
	 * Called by CommentPopupWindow. When true, the comment fragment is sent HIDDEN_CONTROL_LAYOUT
	 * with the cid, and the tab shows postsum + 1; postsum 998 gives 999, which shows "999+". The
	 * write button is shown again either way.
	 */
	@Override
	public void setButtonVisible(boolean isVisible) {
		if (isVisible) {
			Message msg = Message.obtain();
			msg.obj = cid;
			msg.what = HIDDEN_CONTROL_LAYOUT;
			commentHandler.sendMessage(msg);
			int temp = (app.getPostsum() + 1);
			if (temp >= 999) {
				commentButton.setText("评论(999+)");
			} else {
				commentButton.setText("评论(" + (temp) + ")");
			}
		}
		writeCommentBtn.setVisibility(View.VISIBLE);

	}

	private class MyCompletionListener implements
			android.media.MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			complete();
		}
	}

	/**
	 * Five-second hide timer; an interrupt only ends the sleep early, and the hide message is
	 * posted in both cases.
	 */
	private class MyThread extends Thread {
		public void run() {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
			Message msg = Message.obtain();
			msg.what = HIDDEN_CONTROL_LAYOUT;
			handler.sendMessage(msg);
		}
	}

	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.firstpage_play_title_back_btn:
				finish();
				break;
			case R.id.firstpage_play_title_share_btn:
				if (isLoadSuccess) {
					SharePopupWindow shareWindow = new SharePopupWindow(
							context, PlayActivityPrograma.this);
					shareWindow.showAtLocation(
							(View) findViewById(R.id.fragment_comment_frame_layout),
							Gravity.BOTTOM, 0, 0);
				}
				break;
			// Ignored until the player is prepared; otherwise each tap toggles the controls, and a
			// tap while they are shown hides them immediately.
			case R.id.play_video_surfaceview:
				if (media != null) {
					if (isPrepared == false) {
						return;
					}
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
			// Starting needs a prepared player; pausing does not check isPrepared because
			// isPlaying is only set after preparation.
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
			// Only the requested orientation and icon change here; the window flags follow in
			// onConfigurationChanged.
			case R.id.play_video_full_screen_btn:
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
			// In fullscreen this button leaves fullscreen; in portrait it closes the page.
			case R.id.play_video_back_btn:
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
			// A tap refetches only after a network or server failure; the no-video message is left
			// alone.
			case R.id.play_video_loaded_failure_text:
				if (!"本栏目暂无影片"
						.equals(otherFailureText.getText().toString()))
					initData(cid);
				break;
			case R.id.firstpage_play_zan_btn:
				// One like per activity instance: the button is disabled, the count is raised by
				// one locally, and the request carries the cid and a fixed user id; the server's
				// reply is only logged.
				if (!isZan && app != null) {
					zanBtn.setImageResource(R.drawable.firstpage_play_zan);
					zanBtn.setClickable(false);
					isZan = true;
					zanText.setText((app.getSupportsum() + 1) + "");
					
					// 存储点赞数
					if (FTVConstant.isNetConnected) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String path = "http://media.example:8080/zentariaTV/servlet/AppManager?what=supVideo&videoId="
										+ PlayActivityPrograma.cid
										+ "&userId=2";
								try {
									String result = HttpUtils
											.getRequest(path);
									if (result != null && "success".equals(result)) {
										System.out
												.println("点赞 result="
														+ result);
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
				CommentPopupWindow popWin = new CommentPopupWindow(context,
						cid);
				popWin.showAtLocation(
						(View) findViewById(R.id.fragment_comment_frame_layout),
						Gravity.BOTTOM, 0, 0);
				// Hidden while the popup is open; setButtonVisible shows it again.
				writeCommentBtn.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * On each drag step it checks whether the bottom is reached: a 2400-pixel child in a
	 * 1600-pixel view is at the bottom when scrollY is 800. The related-videos tab (1) or comments
	 * tab (2) is then asked for more data, and the description tab gets nothing. Returning false
	 * lets the ScrollView still scroll.
	 */
	private class TouchListenerImpl implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_MOVE:
				scrollY = view.getScrollY();
				int height = view.getHeight();
				int scrollViewMeasuredHeight = scrollView.getChildAt(0)
						.getMeasuredHeight();
				if (scrollY == 0) {
					System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
				}

				if ((scrollY + height) == scrollViewMeasuredHeight) {
					if (currentItem == 1) {
						videoHandler.sendEmptyMessage(VIDEO_DOWN_DATA_SUCCESS);
					} else if (currentItem == 2) {
						commentHandler
								.sendEmptyMessage(VIDEO_DOWN_DATA_SUCCESS);
					}
				}
				break;
			}
			return false;
		}
	}

	/**
	 * Starts playback and sets the seek bar's maximum to the duration in milliseconds, so progress
	 * and seeks share that unit; a 185000 ms video gives a maximum of 185000. Any earlier task is
	 * cancelled before a new one polls every 1000 ms.
	 */
	private class MyPreparedListener implements
			android.media.MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mp) {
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

			if (task != null) {
				task.cancel(true);
			}
			task = new MyTask();
			task.execute(1000);
		}
	}

	/**
	 * The single progress task, shared by onPrepared, onPause and complete, which all cancel it.
	 */
	private MyTask task = null;

	private class MyTask extends AsyncTask<Integer, Integer, String> {
		@Override
		protected String doInBackground(Integer... params) {
			// Polls once per params[0] ms (1000, passed from onPrepared) and ends once the
			// position is within one second of the end, or once the task is cancelled. With a
			// 60000 ms video the loop exits when the position reaches 59000. Progress is published
			// only while isPlaying, so the seek bar and start time stay still during a pause.
			while (!isCancelled() && media.getCurrentPosition() < media.getDuration() - 1000) {
				try {
					Thread.sleep(params[0]);
				} catch (InterruptedException e) {
					return null;
				}
				if (media != null && isPlaying == true) {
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

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs on the main thread with the position from doInBackground, moving the seek bar
			// and the elapsed-time label together.
			seekBar.setProgress(values[0]);
			playStartTimeText.setText(DateTimerUtil.formateDate(values[0]));
		}
	}

	/**
	 * Seeks only when the drag ends, so moving the thumb does not seek at every step; the progress
	 * value is already in milliseconds.
	 */
	private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			currentPosition = seekBar.getProgress();
			media.seekTo(currentPosition);
			isChanging = false;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isChanging = true;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}
	}
}
