/*
 * Runs a looping slideshow of seven full-screen guide images with looping background music, then
 * leads into MainActivity. Each image plays fadeIn, then scale, then fadeOut, chained by animation
 * listeners. The end of fadeOut posts a message to the handler, which swaps in the next image and
 * starts fadeIn again. The music button toggles a MediaPlayer built in onCreate, and the lifecycle
 * methods pause, resume and release it according to the isPlaying and isPrepared flags. The start
 * button records in shared preferences that the guide has been seen, then opens MainActivity and
 * finishes.
 */
package com.zentaria.foxconntv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用启动的引导类，可以查看宣传大片，可以关闭背景音乐，点击进入主页面类。
 * 
 * 自定义Handler，重写handleMessage方法，进行动画播放的设置
 * 自定义Animation.AnimationListener接口，进行首页大片播放的设置。
 * 
 */

public class Guide extends Activity implements OnClickListener{
	
	/**
	 * The single image attached to layout at any moment; every animation listener and the handler
	 * act on this reference, so it must be replaced before the next fadeIn starts.
	 */
	private ImageView sharedImage;
	private LinearLayout layout;
	/**
	 * Filled by initPicture with seven views, indices 0 to 6; the handler's wrap check depends on
	 * that count.
	 */
	private List<ImageView> imageList;
	/**
	 * Index into imageList of the image on screen, advanced by the handler after each fadeOut.
	 */
	private int currentImage = 0;
	
	private ImageButton musicBtn;
	private ImageButton shareBtn;
	private Button startBtn;
	
	/**
	 * musicOn is set on the music button whenever playback starts and musicOff whenever it pauses.
	 */
	private Drawable musicOn;
	private Drawable musicOff;
	private Animation fadeIn;
	private Animation scale;
	private Animation fadeOut;
	
	private MediaPlayer mediaPlayer;
	private Context mContext;
	private SharedPreferences sp;	
	
	/**
	 * Records whether music should be playing; onClick flips it, while onStop and onRestart pause
	 * and resume without changing it, so a user's pause survives leaving the screen.
	 */
	private boolean isPlaying = false;
	/**
	 * Set only in the prepared listener; onDestroy calls stop only when it is true.
	 */
	private boolean isPrepared = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		init();
		
		// reset puts the new player in its idle state before a data source is set.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		AssetManager assets = getAssets();
		try {
			AssetFileDescriptor afd = assets.openFd("guide_music.mp3");
			// The asset is passed as a descriptor with start offset and length, because an asset
			// can be a slice of the packaged file rather than a file of its own.
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			// prepare blocks until the player is ready; an IOException from opening the asset or
			// preparing skips the remaining steps, leaving the player without looping or a
			// listener.
			mediaPlayer.prepare();
			mediaPlayer.setLooping(true);
			// This listener is the only place that starts playback automatically and sets
			// isPrepared and isPlaying to true.
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					isPrepared = true;
					mediaPlayer.start();
					musicBtn.setImageDrawable(musicOn);
					isPlaying = true;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * 初始化所需要的作用
	 */
	private void init(){
		// The same "ftv_shared" file that Welcome reads; the start button writes its isFirst key.
		sp = getSharedPreferences("ftv_shared", MODE_PRIVATE);
		mContext = this;
		// Views must be found and images and animations loaded before setListener, which attaches
		// listeners to those objects.
		findViewById();
		initPicture();
		initAnim();
		setListener();
		// Attaches image 0 now, so onStart adds an image only if sharedImage is still null.
		sharedImage = imageList.get(currentImage);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.addView(sharedImage, lp);
	}
	
	/**
	 * 确保可见的，播放动画
	 */
	protected void onStart() {
		super.onStart();
		if(sharedImage == null){
			sharedImage = imageList.get(currentImage);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.addView(sharedImage, lp);
		}
		// Restarts the animation chain each time the activity becomes visible; onStop clears the
		// animation.
		sharedImage.startAnimation(fadeIn);
	}
	
	protected void onRestart() {
		super.onRestart();
		// Resumes only if music was playing when the activity stopped.
		if(mediaPlayer!=null && isPlaying){
			mediaPlayer.start();
			musicBtn.setImageDrawable(musicOn);
		}
	}
	
	protected void onStop(){
		super.onStop();
		if(sharedImage != null){
		}
		sharedImage.clearAnimation();
		// Pauses without clearing isPlaying, so onRestart knows to resume.
		if(mediaPlayer!=null && isPlaying){
			mediaPlayer.pause();
		}
	}
	
	/**
	 * 当音乐播放器准备就绪，就停止播放音乐
	 */
	protected void onDestroy(){
		super.onDestroy();
		// stop runs only after preparation, release always frees the player, and nulling the field
		// makes the null checks in onClick and the lifecycle methods skip it.
		if(mediaPlayer!=null && isPrepared){
			mediaPlayer.stop();
		}
		if(mediaPlayer!=null){
			mediaPlayer.release();
		}
		mediaPlayer = null;
	}
	
	/**
	 * 寻找XML中定义的控件
	 */
	private void findViewById(){
		layout = (LinearLayout)findViewById(R.id.guide_layout);
		musicBtn = (ImageButton)findViewById(R.id.guide_music_btn);
		shareBtn = (ImageButton)findViewById(R.id.guide_share_btn);
		startBtn = (Button)findViewById(R.id.guide_start_btn);
	}
	
	/**
	 * 设置点击事件和动画的监听器
	 */
	private void setListener(){
		musicBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		startBtn.setOnClickListener(this);
		// The three listeners form the loop: the end of fadeIn starts scale, the end of scale
		// starts fadeOut, and the end of fadeOut messages the handler.
		fadeIn.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				sharedImage.startAnimation(scale);
			}
		});
		scale.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				sharedImage.startAnimation(fadeOut);
			}
		});
		fadeOut.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {	
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hands the image change to the handler, whose case for this code advances
				// currentImage.
				handler.sendEmptyMessage(0x123);
			}
		});
	}
	
	/**
	 * 加载所有的宣传大片的动画
	 */
	private void initAnim(){
		fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.welcome_fade_in);
		scale = AnimationUtils.loadAnimation(mContext, R.anim.welcome_scale);
		fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.welcome_fade_out);
	}
	
	/**
	 * 将所有要播放的图片加入集合
	 */
	private void initPicture(){
		// All seven images are built the same way: FIT_XY stretches each to fill the layout, with
		// the transpart drawable as background.
		imageList = new ArrayList<ImageView>();
		
		Drawable img1 = getResources().getDrawable(R.drawable.guide_img1);
		ImageView image1 = new ImageView(mContext);
		image1.setImageDrawable(img1);
		image1.setScaleType(ScaleType.FIT_XY);
		image1.setBackgroundResource(R.drawable.transpart);
		imageList.add(image1);
		
		Drawable img2 = getResources().getDrawable(R.drawable.guide_img2);
		ImageView image2 = new ImageView(mContext);
		image2.setImageDrawable(img2);
		image2.setScaleType(ScaleType.FIT_XY);
		image2.setBackgroundResource(R.drawable.transpart);
		imageList.add(image2);
		
		Drawable img3 = getResources().getDrawable(R.drawable.guide_img3);
		ImageView image3 = new ImageView(mContext);
		image3.setImageDrawable(img3);
		image3.setScaleType(ScaleType.FIT_XY);
		image3.setBackgroundResource(R.drawable.transpart);
		imageList.add(image3);
		
		Drawable img4 = getResources().getDrawable(R.drawable.guide_img4);
		ImageView image4 = new ImageView(mContext);
		image4.setImageDrawable(img4);
		image4.setScaleType(ScaleType.FIT_XY);
		image4.setBackgroundResource(R.drawable.transpart);
		imageList.add(image4);
		
		Drawable img5 = getResources().getDrawable(R.drawable.guide_img5);
		ImageView image5 = new ImageView(mContext);
		image5.setImageDrawable(img5);
		image5.setScaleType(ScaleType.FIT_XY);
		image5.setBackgroundResource(R.drawable.transpart);
		imageList.add(image5);
		
		Drawable img6 = getResources().getDrawable(R.drawable.guide_img6);
		ImageView image6 = new ImageView(mContext);
		image6.setImageDrawable(img6);
		image6.setScaleType(ScaleType.FIT_XY);
		image6.setBackgroundResource(R.drawable.transpart);
		imageList.add(image6);
		
		Drawable img7 = getResources().getDrawable(R.drawable.guide_img7);
		ImageView image7 = new ImageView(mContext);
		image7.setImageDrawable(img7);
		image7.setScaleType(ScaleType.FIT_XY);
		image7.setBackgroundResource(R.drawable.transpart);
		imageList.add(image7);
		
		musicOn = getResources().getDrawable(R.drawable.guide_music_pause_bg);
		musicOff = getResources().getDrawable(R.drawable.guide_music_play_bg);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guide_music_btn:
			// Toggles playback and keeps the icon and isPlaying in step; with no player, nothing
			// happens.
			if(mediaPlayer!=null && isPlaying){
				mediaPlayer.pause();
				musicBtn.setImageDrawable(musicOff);
				isPlaying = false;
			}else if(mediaPlayer!=null && !isPlaying){
				mediaPlayer.start();
				musicBtn.setImageDrawable(musicOn);
				isPlaying = true;
			}
			break;
		case R.id.guide_share_btn:
			Toast.makeText(mContext, "分享到朋友圈", Toast.LENGTH_SHORT).show();
			break;
		case R.id.guide_start_btn:
			// Writing isFirst as false makes Welcome open MainActivity instead of this guide on
			// later starts.
			startActivity(new Intent(mContext, MainActivity.class));
			//设置isFirst参数为false，表示应用已经启动过
			sp.edit().putBoolean("isFirst", false).commit();
			// finish removes the guide, so back from MainActivity does not return here.
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Receives the message posted when fadeOut ends and shows the next image.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x123:
				// Clears the finished animation and removes the old view before the next is added,
				// so layout holds one image at a time.
				sharedImage.clearAnimation();
				layout.removeAllViews();
				// Wraps after the last index: 6 goes to 0 while 3 goes to 4, so the seven images
				// cycle without end.
				if(currentImage >=6){
					currentImage = 0;
				}else{
					currentImage++;
				}
				System.out.println("currentItem = "+ currentImage);
				sharedImage = imageList.get(currentImage);
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				layout.addView(sharedImage, lp);
				sharedImage.startAnimation(fadeIn);
				break;

			default:
				break;
			}
		}
	};
}
