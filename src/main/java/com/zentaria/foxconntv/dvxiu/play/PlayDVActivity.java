/*
 * Plays one on-demand video and shows its details, recommendations and comments under the player.
 * onCreate reads a channel id and a video id from the intent, and initData fetches either the
 * channel's video list or that one video on a worker thread, reporting back through the
 * main-thread handler with codes 291, 295 or 296. The 291 branch fills in the like and comment
 * counts, hands the video to the content fragment and stores the media path. Tapping the centre
 * button calls play(), and once the player is prepared a progress task and the seek bar track
 * playback until complete() resets everything. Three fragments share one frame and give the
 * activity their Handlers through the setters, which it uses for scroll-to-bottom loading and
 * comment refreshes.
 */
package com.zentaria.foxconntv.dvxiu.play;

import android.content.Context;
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
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.NetCheck;
import com.zentaria.foxconntv.view.CommentPopupWindow;
import com.zentaria.foxconntv.view.SharePopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 点播播放页面
 *
 */
public class PlayDVActivity extends FragmentActivity implements SurfaceHolder.Callback,CommentPopupWindow.PopupInterface{

	/**
	 * Static, so the value is shared by all instances. The 291 branch sets it to true and
	 * onDestroy clears it, and the share button only opens its popup while it is true.
	 */
	public static boolean isLoadSuccess = false;

    private Context context;
    private RelativeLayout titleLayout;
    private TextView titleBackBtn;
    private TextView titleBarText;
    private ImageView titleCollectImage;  //收藏
    private ImageView titleShareImage;
	private SurfaceView surfaceView;
	private RelativeLayout playControlrlayout;
	private ImageView playBtn;
	private ImageView fullBtn;
	private TextView playStartTimeText;
	private TextView playEndTimeText;
	private SeekBar seekBar;
	private MediaPlayer media;
	private ProgressBar loadingProgressBar;
	private ImageView cropImage;
	private ImageView backBtn;
	private ImageView playerBtn;
	private ImageView writeCommentBtn;

	private SurfaceHolder holder;
	private boolean isControlShow = false;
	/**
	 * Set by onPrepared and cleared by complete(). Surface taps are ignored while it is false, and
	 * the play button's start branch requires it.
	 */
	private boolean isPrepared = false;
	private boolean isPlaying = false;
	private boolean isChanging = false;
	private boolean isFullscreen = false;
	private boolean isEnd = false;
	private static int currentPosition;
	private String path;
	private int videoLength;
	/**
	 * Playback position in milliseconds. surfaceDestroyed saves it and surfaceCreated seeks back
	 * to it. It starts at 0.
	 */
	private int position = 0;
	/**
	 * Timer thread that hides the playback controls. A new one is started each time the controls
	 * are shown.
	 */
	private MyThread playControlThread;
	
	private RelativeLayout loadingLayout;       //其他（网络异常）页面
    private ProgressBar otherProgressBar;
    private TextView otherFailureText;
	
    private ScrollView scrollView;              //总的ScrollView
    private ImageView zanBtn;
    private TextView zanText;
    private boolean isZan = false;
    private int scrollY;                        //ScrollView滑动的Y坐标
    
    private RadioGroup radioGroup;              //单选按钮组 
    private RadioButton commentButton;          //评论单选按钮
    private ContentFragment contentFragment;
    private VideoFragment videoFragment;
    private CommentFragment commentFragment;
    /**
     * Index 0, 1 or 2 for description, recommended and comments. It matches both the
     * changeFragment index and the position in indicatorList.
     */
    private int currentItem = 0;                //单选按钮组当前选择的项    
    private View indicator_1;
    private View indicator_2;
    private View indicator_3;
    /**
     * Filled in findViewById in the same 0..2 order as currentItem.
     */
    private List<View> indicatorList = new ArrayList<View>();
    private int commentNum = 0;                 //评论数
	
    /**
     * -1 means no particular video was requested. The 291 branch overwrites it with the loaded
     * video's id, and likes, comments, share and retry all use that id.
     */
    public static int cid = -1;	                //视频Id
	
	public static int  titleId = -1;   //频道ID
	
	/**
	 * Each fragment installs its Handler through the setters below. A message can only be sent to
	 * a fragment after that fragment has registered.
	 */
	private Handler commentHandler;    //评论Fragment得到的Handler
	private Handler contentHandler;    //内容Fragment得到的Handler
	private Handler videoHandler;      //视频Fragment得到的Handler
    
	private List<VideoApp> appList = null;     //视频信息列表
	private boolean isFirstLoadVideoList = true;
	private boolean isFirstLoadCommentList = true;
	private MyTask task = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.play_video_layout_dv);
        
        // Starts locked to portrait. play() and surfaceCreated switch to sensor orientation, and
        // complete() locks portrait again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        context = this;
		
        // Both extras default to -1 when absent. A titleId of -1 leaves the title texts as set in
        // the layout.
        titleId = this.getIntent().getIntExtra("titleId", -1);
        cid = this.getIntent().getIntExtra("cid", -1);
        
        System.out.println("titleId="+titleId);
        findViewById();
        // Only channel ids 50 to 52 get the back-button label and a title. Any other id keeps the
        // layout's defaults.
        if(titleId<=52&&titleId>=50){
            titleBackBtn.setText("DV秀");
        }
        switch (titleId) {
            case 50:
                titleBarText.setText("每周一星");
                break;
            case 51:
                titleBarText.setText("微电影");
                break;
            case 52:
                titleBarText.setText("生活秀场");
                break;
            default:
                break;
        }
        
        appList = new ArrayList<VideoApp>();
        // initData only starts a thread here. Its result arrives later through the main-thread
        // handler, after onCreate and therefore setListener have already run.
        initData(cid);
        setListener();	
	}
	

	 
	/**
	 * complete() runs first, so any current playback is stopped and the controls are reset before
	 * a new video loads. The loading layout stays up until the handler receives 291, 295 or 296.
	 * This method is also the retry path when the failure text is tapped.
	 */
	public void initData(final int cid){
	    complete();

        playerBtn.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        otherProgressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {        //启动子线程请求网络数据
            @Override
            public void run() {
                // With no connection, no request is made and 295 is sent right away.
                if(NetCheck.isConnectedToNet(context)){
                    // A tapped related video is fetched by its id; without one, the channel's
                    // newest video is shown.
                    String path = cid == -1 ? "http://media.example:8080/zentariaTV/servlet/VideoListServlet?pageNow=" + 1 + "&channelId=" + titleId
                            : "http://media.example:8080/zentariaTV/servlet/VideoContentServlet?videoId=" + cid;
                    System.out.println("path = " + path);
                    
                    try{
                        String result = HttpUtils.getRequest(path);
                        // A null or empty response is reported as a server failure (296).
                        if(result != null && !"".equals(result)) {
                            // Both branches produce a list, so the 291 branch can read element 0
                            // either way. A parse exception lands in the catch below and is
                            // reported as 296.
                            appList = cid == -1 ? new GsonTools().getListWithObject(result)
                                    : Collections.singletonList(GsonTools.getObject(result, VideoApp.class));
                            handler.sendEmptyMessage(291);
                        }else{
                            handler.sendEmptyMessage(296);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        handler.sendEmptyMessage(296);
                    }
                }else{
                    handler.sendEmptyMessage(295);
                }
            }
        }).start();
	}
	
	/**
	 * Created as a field of the activity on the UI thread, so every case runs on the main thread.
	 * Worker threads can post to it safely. Code 294 comes from MyThread, and 291, 295 and 296
	 * come from initData.
	 */
	private Handler handler = new Handler(){
	    public void handleMessage(android.os.Message msg) {
	        switch (msg.what) {
            case 291:
                
                // The first video in the list is shown: the channel's newest, or the tapped one.
                // Its id becomes the shared cid used by likes, comments and share.
                if(appList != null && appList.size()> 0){
                    final VideoApp app = appList.get(0);
                    PlayDVActivity.cid = app.getId();
                    
                    // path stays null until this branch runs. The centre play button, which calls
                    // play(path), is only made visible further down in this branch.
                    path = "http://media.example:8080/" + app.getFilenetpath();
                	//正常返回数据，解析并加载到界面上
                    zanText.setText(app.getSupportsum() + "");
                    commentNum = app.getPostsum();
                    // The count is capped for display. For example, 1200 comments show as 999+,
                    // and 998 shows as 998.
                    if (commentNum >= 999) {
                        commentButton.setText("评论(999+)");
                    } else {
                        commentButton.setText("评论(" + commentNum + ")");
                    }
                    
                    //人为的发一个Handler将值传给ContentFragment
                    Message msg1 = Message.obtain();
                    msg1.what = 291;
                    msg1.obj = app;
                    // The content fragment's handler must already be registered here. setListener
                    // added that fragment during onCreate.
                    contentHandler.sendMessage(msg1);
                    
                    // The check has to come before the two fields below are nulled. If the
                    // recommended or comments tab was showing, the listener's changeFragment(0)
                    // still holds those fragments and can hide them. Afterwards, selecting those
                    // tabs again builds new fragments for the new video.
                    radioGroup.check(R.id.play_dv_content_desc_btn);
                    videoFragment = null;
                    commentFragment = null;

    			    loadingLayout.setVisibility(View.GONE);
    			    playerBtn.setVisibility(View.VISIBLE);
                    isLoadSuccess = true;
                }else{
                    
                    // An empty or null list shows the no-videos message in place of the spinner.
                    // The failure text stays tappable for a retry.
                    otherProgressBar.setVisibility(View.GONE);
                    otherFailureText.setVisibility(View.VISIBLE);
                    otherFailureText.setText("本栏目暂无影片");
             
                }
                break;
            case 294:   //播放界面控制隐藏
                playControlrlayout.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
                isControlShow = false;
                break;
            case 295:   //无网络
                otherProgressBar.setVisibility(View.GONE);
                otherFailureText.setVisibility(View.VISIBLE);
                Toast.makeText(context, "无有效的网络", Toast.LENGTH_SHORT).show();
                break;
            case 296:    //服务器返回错误
                otherProgressBar.setVisibility(View.GONE);
                otherFailureText.setVisibility(View.VISIBLE);
                Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
	        }
	    }
	}
	; 
	
    /**
     * The three setters are called by the fragments. Each keeps only the most recent Handler.
     */
    public void setVideoHandler(Handler handler){
        this.videoHandler = handler;
    }
    
    public void setCommentHandler(Handler handler) {
        this.commentHandler = handler;
    }
    
    public void setContentHandler(Handler handler) {
        this.contentHandler = handler;
    }
    
	protected void onStart() {
		super.onStart();
	}

	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Pauses without resuming. After returning, the user has to press play, which restarts the
	 * progress task through... no, through the play button, which only restarts the player; the
	 * progress task cancelled here is only recreated by onPrepared.
	 */
	protected void onPause() {
		super.onPause();
		if((media != null) && (isPlaying)){
			media.pause();
	        isPlaying = false;      
	        playBtn.setImageResource(R.drawable.guide_music_play_pressed);
		}
		if(task != null) {
		    task.cancel(true);
		}
	}

	protected void onStop() {
		super.onStop();
		if(playControlThread != null){
			// Interrupting the hide timer ends its sleep early. It then still posts 294, so the
			// controls are hidden at once.
			playControlThread.interrupt();
		}
		if(media != null){
		    media.stop();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// media is nulled after release, so later null checks in complete() and the click handlers
		// skip it.
		if(media != null){
			media.release();
			media = null;
		}
		isLoadSuccess = false;
	}
	
	/**
	 * 初始化各个控件
	 */
	private void findViewById() {
	    titleLayout = (RelativeLayout)findViewById(R.id.play_dv_tital_layout);
	    titleBackBtn = (TextView)findViewById(R.id.play_dv_title_back_btn);
	    titleBarText = (TextView)findViewById(R.id.play_dv_title_text);
	    titleCollectImage = (ImageView)findViewById(R.id.play_dv_title_collect_btn);
	    titleShareImage = (ImageView)findViewById(R.id.play_dv_title_share_btn);
	    surfaceView = (SurfaceView) findViewById(R.id.play_dv_surfaceview);
	    playControlrlayout = (RelativeLayout) findViewById(R.id.play_dv_control_layout);
	    playBtn = (ImageView) findViewById(R.id.play_dv_player_btn);
	    fullBtn = (ImageView) findViewById(R.id.play_dv_full_screen_btn);
	    playStartTimeText = (TextView) findViewById(R.id.play_dv_jindu_start_text);
	    playEndTimeText = (TextView) findViewById(R.id.play_dv_jindu_end_text);
	    seekBar = (SeekBar)findViewById(R.id.play_progress);
	    loadingProgressBar = (ProgressBar) findViewById(R.id.play_dv_loadingBar);

	    cropImage = (ImageView)findViewById(R.id.play_dv_crop_image);
	    backBtn = (ImageView)findViewById(R.id.play_dv_back_btn);
	    playerBtn = (ImageView)findViewById(R.id.play_dv_player_image);
	    
	    //网络异常控件
        loadingLayout = (RelativeLayout)findViewById(R.id.play_dv_other_loading_layout);
        otherProgressBar = (ProgressBar)findViewById(R.id.play_dv_loading_progress);
        otherFailureText = (TextView)findViewById(R.id.play_dv_loaded_failure_text);
	    
	    scrollView = (ScrollView)findViewById(R.id.play_dv_scrollview);

	    writeCommentBtn = (ImageView)findViewById(R.id.play_dv_comment_write_btn);
	    
	    zanBtn = (ImageView)findViewById(R.id.play_dv_zan_btn);
	    zanText = (TextView)findViewById(R.id.play_dv_zan_qty);
	    
	    radioGroup = (RadioGroup)findViewById(R.id.play_dv_radio_group);
	    commentButton = (RadioButton)findViewById(R.id.play_dv_pinglun_radio_btn);
	    
	    indicator_1 = findViewById(R.id.play_dv_indicator_view_1);
        indicator_2 = findViewById(R.id.play_dv_indicator_view_2);
        indicator_3 = findViewById(R.id.play_dv_indicator_view_3);
        indicatorList.add(indicator_1);
        indicatorList.add(indicator_2);
        indicatorList.add(indicator_3);
	}


	/**
	 * 设置点击、触摸和单选按钮组的监听
	 */
	private void setListener() {

        titleBackBtn.setOnClickListener(new MyOnClickListener());
        titleCollectImage.setOnClickListener(new MyOnClickListener());
        titleShareImage.setOnClickListener(new MyOnClickListener());
	    scrollView.setOnTouchListener(new TouchListenerImpl());
	    writeCommentBtn.setOnClickListener(new MyOnClickListener());
	    surfaceView.setOnClickListener(new MyOnClickListener());
	    playBtn.setOnClickListener(new MyOnClickListener());
	    fullBtn.setOnClickListener(new MyOnClickListener());
	    backBtn.setOnClickListener(new MyOnClickListener());
	    playerBtn.setOnClickListener(new MyOnClickListener());
	    otherFailureText.setOnClickListener(new MyOnClickListener());
	    zanBtn.setOnClickListener(new MyOnClickListener());
	    
	    changeFragment(0);
	    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.play_dv_content_desc_btn: //简介
                    // Each case acts only if the tab actually changes, so re-selecting the current
                    // tab does nothing. The write-comment button is visible only on the comments
                    // tab.
                    if (currentItem != 0) {
                        currentItem = 0;
                        changeFragment(0);
                        writeCommentBtn.setVisibility(View.GONE);
                    }
                    break;
                case R.id.play_dv_tuijian_radio_btn:    //推荐
                    if (currentItem != 1) {
                        changeFragment(1);
                        currentItem = 1;
                        writeCommentBtn.setVisibility(View.GONE);
                    }
                    break;
                case R.id.play_dv_pinglun_radio_btn:    //评论
                    if (currentItem != 2) {
                        changeFragment(2);
                        currentItem = 2;
                        writeCommentBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
                }
                
                //指示条跟着改变
                for (int i = 0; i < 3; i++) {
                    if (currentItem == i) {
                        indicatorList.get(i).setVisibility(View.VISIBLE);
                    } else {
                        indicatorList.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }
	
	/**
	 * Expects path to have been set by the 291 branch. It shows the loading spinner, reuses or
	 * creates the player, resets it and starts an asynchronous prepare. Success is handled in
	 * MyPreparedListener. If setting up throws, the cover image and centre button come back and
	 * the spinner is hidden.
	 */
	private void play(String path){
		playerBtn.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		if(media == null){
			  media = new MediaPlayer();
		}
		media.reset();
		holder = surfaceView.getHolder();
		// Surfaces used for video on older Android versions need the push-buffers type.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	    holder.setKeepScreenOn(true);  
		// Once the surface exists, surfaceCreated runs and assigns a new MediaPlayer to media,
		// prepared synchronously, in place of the one set up here, which it releases.
		holder.addCallback(this);
		
		try{
			media.setDataSource(path);
			media.setAudioStreamType(AudioManager.STREAM_MUSIC);  
		    media.setDisplay(holder);
		    media.prepareAsync();
	        // Orientation is unlocked only after prepareAsync returns without throwing, so a
	        // failed setup stays in portrait.
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	        media.setOnPreparedListener(new MyPreparedListener());
            
		}catch(Exception e){
			e.printStackTrace();
	        cropImage.setVisibility(View.VISIBLE);
	        playerBtn.setVisibility(View.VISIBLE);
	        loadingProgressBar.setVisibility(View.GONE);
		}
	}

    /**
     * Does nothing unless a player exists. holder is non-null whenever media is, because play()
     * sets both. The method stops the player, clears the state flags, cancels the progress task,
     * puts the controls back to zero and disables seeking. Removing the surface callback means a
     * later surfaceCreated does not rebuild the player until play() adds it again. It is called by
     * initData and on playback completion.
     */
    private void complete() {
        if(media != null){
            media.stop();
            isPlaying=false;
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
	 * Builds a new player, releasing any existing one, and prepares it synchronously, which blocks
	 * the main thread until the source is ready. On failure it restores the cover and centre
	 * button and returns before seeking. On success it seeks to the saved position and calls start
	 * then pause, leaving the player paused there.
	 */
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

	public void surfaceChanged(SurfaceHolder holder, int format, int width,	int height) {

	}

	/**
	 * Only a prepared player is saved and released. Its position is kept for surfaceCreated, and
	 * media is nulled so the other null checks skip it. An unprepared player is left as it is.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(media != null){
			if(isPrepared){
				position = media.getCurrentPosition();
				media.pause();
				media.release();
				media = null;
			}	
		}
	}

	private class MyPreparedListener implements MediaPlayer.OnPreparedListener {
		
		/**
		 * Starts playback and sizes the seek bar in milliseconds. For example, a 90000 ms clip
		 * sets the maximum to 90000 and shows the formatted duration as the end time. Any earlier
		 * progress task is cancelled before a new one is started, polling every 1000 ms, so only
		 * one task updates the bar at a time.
		 */
		public void onPrepared(MediaPlayer mp)	{
			isPrepared = true;
			cropImage.setVisibility(View.GONE);
			loadingProgressBar.setVisibility(View.GONE);
			media.start();
			playBtn.setImageResource(R.drawable.guide_music_pause_pressed);
			media.setOnCompletionListener(new MyCompletionListener());
			isPlaying = true;
			
			videoLength = media.getDuration();
			playEndTimeText.setText(com.zentaria.foxconntv.util.DateTimerUtil.formateDate(videoLength));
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
	 * End of playback runs the same reset as loading a new video, which shows the cover and the
	 * centre play button again.
	 */
	private class MyCompletionListener implements MediaPlayer.OnCompletionListener {
		public void onCompletion(MediaPlayer mp) {
		    complete();
		}
	}

    /**
     * 横竖屏切换时调整全屏标志和标题栏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape adds the fullscreen and no-limits window flags and hides the title bar.
        // Portrait removes both flags and shows the title bar again. isFullscreen follows the
        // orientation, so the overlay back button knows which action to take.
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            WindowManager.LayoutParams lp = getWindow().getAttributes();  
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;  
            PlayDVActivity.this.getWindow().setAttributes(lp);  
            PlayDVActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            isFullscreen = true;
            fullBtn.setImageResource(R.drawable.video_normalscreen_selector);
            titleLayout.setVisibility(View.GONE); 
        }else if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            WindowManager.LayoutParams lp = getWindow().getAttributes();  
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);  
            PlayDVActivity.this.getWindow().setAttributes(lp);  
            PlayDVActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            isFullscreen = false;
            fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
            titleLayout.setVisibility(View.VISIBLE); 
        }
    }	
    
    /**
     * 切换fragment
     * @param index
     */
    private void changeFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        
        switch (index) {
        case 0: //内容简介
            if(contentFragment == null){
                contentFragment = new ContentFragment();
                ft.add(R.id.play_dv_frame_layout, contentFragment);
            }else{
                ft.show(contentFragment);
            }
            break;
        case 1: //推荐视频列表
            if(videoFragment == null){
                videoFragment = new VideoFragment();
                ft.add(R.id.play_dv_frame_layout, videoFragment);
            }else{
                ft.show(videoFragment);
            }
            break;
        case 2: //评论列表
            if(commentFragment == null){
                commentFragment = new CommentFragment();
                ft.add(R.id.play_dv_frame_layout, commentFragment);
            }else{
                ft.show(commentFragment);
            }
            break;
        default:
            break;
        }
        ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }



    /**
     * 隐藏fragment避免重叠
     * @param f
     */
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
     * 横屏时返回键先切回竖屏，否则关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back only returns to portrait and is consumed without calling super. In
        // portrait, finish() is called and the key still goes on to super. Other keys go straight
        // to super.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
                titleLayout.setVisibility(View.VISIBLE); 
                return result;
            }
            finish();
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }
    
    /**
     * 评论弹窗的回调
     */
    @Override
    public void setButtonVisible(boolean isVisible) {
        if (isVisible) {
            Message msg = Message.obtain();
            msg.obj = cid;   //videoId
            msg.what = 294;
            commentHandler.sendMessage(msg);
            
            int temp = commentNum + 1;
            if (temp >= 999) {
                commentButton.setText("评论(999+)");
            } else {
                commentButton.setText("评论(" + temp + ")");
            }
        }
        writeCommentBtn.setVisibility(View.VISIBLE);
    }

	private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.play_dv_title_back_btn:    //返回按钮
                
                PlayDVActivity.this.finish();
                break;
                
            case R.id.play_dv_title_share_btn:    //分享
                if (isLoadSuccess) {
                    // Anchored to a view looked up by id at the time of the click.
                    SharePopupWindow shareWindow = new SharePopupWindow(context, PlayDVActivity.this);
                    shareWindow.showAtLocation((View) findViewById(R.id.fragment_comment_frame_layout), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.play_dv_surfaceview:  //全屏SurfaceView，控制  
                
                // Taps do nothing until the player is prepared. If the controls are showing,
                // interrupting the timer makes it post 294 and hide them at once. Otherwise they
                // are shown and a new 5-second timer starts.
                if((media == null) || (!isPrepared)){
                    return;
                }
                if(isControlShow){
                    playControlThread.interrupt();
                }else{
                    playControlrlayout.setVisibility(View.VISIBLE);  //显示其他控制
                    backBtn.setVisibility(View.VISIBLE);
                    isControlShow = true;
                    playControlThread = new MyThread();
                    playControlThread.start();
                }
                break;
            case R.id.play_dv_player_btn:   //播放器下的 播放/暂停 按钮  
                
                // Start is allowed only once the player is prepared. Pausing relies on isPlaying,
                // which is only true after onPrepared.
                if(isPlaying){
                    playBtn.setImageResource(R.drawable.guide_music_play_bg);
                    media.pause();
                    isPlaying = false;
                }else if(!isPlaying && isPrepared){
                    playBtn.setImageResource(R.drawable.guide_music_pause_bg);
                    media.start();
                    isPlaying = true;
                }
                break;
            case R.id.play_dv_full_screen_btn:                      
                // Only requests the new orientation. The window flags are changed in
                // onConfigurationChanged when the rotation happens.
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
                    titleLayout.setVisibility(View.VISIBLE); 
                    isFullscreen = false;
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullBtn.setImageResource(R.drawable.video_normalscreen_selector);
                    titleLayout.setVisibility(View.GONE); 
                    isFullscreen = true;
                }
                break;
            case R.id.play_dv_back_btn:
                // In fullscreen, the overlay back button returns to portrait. Otherwise it closes
                // the page.
                if(!isFullscreen){
                    PlayDVActivity.this.finish();
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullBtn.setImageResource(R.drawable.video_fullscreen_selector);
                    titleLayout.setVisibility(View.VISIBLE); 
                    isFullscreen = false;
                }
                break;
            case R.id.play_dv_player_image:   //中间的播放键
                play(path);
                break;
                
            case R.id.play_dv_loaded_failure_text:      //重新加载
                // Retries with the current cid. After a successful load, that is the loaded
                // video's id, not -1.
                initData(cid);
                break;
            case R.id.play_dv_zan_btn:
                // A like is counted once per activity instance. The button becomes unclickable and
                // the shown count goes up right away, for example from 12 to 13. The count is
                // parsed from the label, so the label has to hold a plain integer. The request is
                // sent only when FTVConstant.isNetConnected is true, and its result is only
                // logged, so the shown count stays raised whatever the reply.
                if(!isZan){
                    zanBtn.setImageResource(R.drawable.firstpage_play_zan);
                    zanBtn.setClickable(false);
                    isZan = true;
                    zanText.setText(Integer.parseInt((zanText.getText().toString())) + 1 + "");
                    if(FTVConstant.isNetConnected){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                    String path = "http://media.example:8080/" +
                                                    "zentariaTV/servlet/AppManager?" +
                                                    "what=supVideo&videoId="+cid+"&userId=2";
                                    
                                    try {
                                        String result = HttpUtils.getRequest(path);
                                        if(result!=null&&"success".equals(result)){
                                            System.out.println("点赞 result="+result);
                                        }else{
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
                
            case R.id.play_dv_comment_write_btn:        //发评论

                // The popup is given the current video id. The write button stays hidden until the
                // popup calls setButtonVisible.
                CommentPopupWindow popWin = new CommentPopupWindow(context, cid);
                popWin.showAtLocation((View) findViewById(R.id.fragment_comment_frame_dv_layout), Gravity.BOTTOM, 0, 0);
                
                writeCommentBtn.setVisibility(View.GONE);
                break;
            default:
                break;
            }
        }

	}
	
	/**
	 * The seek bar's range is in milliseconds, because onPrepared sets its maximum to the
	 * duration. Releasing the thumb seeks the player to that position. Seeking does not depend on
	 * the playing state.
	 */
	private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener{

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			isChanging = true;
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			currentPosition = seekBar.getProgress();
			media.seekTo(currentPosition);
			isChanging = false;
		}
		
	}
	
	   /**
     * 线程，点击画面5秒钟后隐藏播放控制bar
     */
    private class MyThread extends Thread {

        public void run() {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }

            Message msg = Message.obtain();
            msg.what = 294;
            handler.sendMessage(msg);
        }
    }
	    
    private class MyTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            // Polls every params[0] milliseconds (1000 from onPrepared) and stops once the
            // position is within 1000 ms of the end, or once the task is cancelled. For example, a
            // 60000 ms clip stops polling after 59000 ms, so the last second is never published.
            while (!isCancelled() && media.getCurrentPosition() < (media.getDuration() - 1000)) {
                try {
                    Thread.sleep(params[0]);
                } catch (InterruptedException e) {
                    return null;
                }
                // Position is published only while playing, so the bar stays still during a pause
                // while the loop keeps polling.
                if(media != null && isPlaying) {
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
            // Runs on the main thread. The value is in milliseconds, matching the seek bar's
            // maximum, and is also shown as the elapsed-time text.
            seekBar.setProgress(values[0]);
            playStartTimeText.setText(com.zentaria.foxconntv.util.DateTimerUtil.formateDate(values[0]));
        }
    }
    
    /**
     * On each move event, checks whether the ScrollView has reached its bottom, meaning the scroll
     * offset plus its own height equals the content height. For example, with 2000 of content and
     * a height of 800, an offset of 1200 matches. The recommended tab gets 292 from videoHandler
     * and the comments tab from commentHandler, and the description tab gets nothing. Several move
     * events at the bottom each send one message. Returning false lets the ScrollView still handle
     * the touch itself.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollY = view.getScrollY();
                int height = view.getHeight();
                int scrollViewMeasuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                if (scrollY == 0) {
                    System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                }
                if ((scrollY + height) == scrollViewMeasuredHeight) {
                    if(currentItem == 1){//推荐
                        videoHandler.sendEmptyMessage(292);
                    }else if(currentItem == 2){//评论
                        commentHandler.sendEmptyMessage(292);
                    }
                }
                break;
                
            }
            return false;
        }
        
    }

}
