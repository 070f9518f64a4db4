/*
 * A bottom sheet that offers to take a photo with the camera or pick one from the gallery, then
 * starts the chosen screen for a result on the given activity. It dims the activity to 0.7 alpha
 * when built and restores 1.0 on dismiss. On the camera path the output file is placed under
 * PHOTO_DIR and its Uri is kept in the static tempUri. The activity handling request code 1 can
 * then find the saved image, while request code 2 carries a gallery pick.
 */
package com.zentaria.foxconntv.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zentaria.foxconntv.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoPopupWindow extends PopupWindow implements
		PopupWindow.OnDismissListener, View.OnClickListener {

	public interface PopupInterface {
		void setButtonVisible(boolean visible); // 设置Button是否可用
	}

	private Activity activity;
	private View photoView;
	private Context mContext;
	private Button cancelBtn;
	private Button cameraBtn;
	private Button galleryBtn;
	/**
	 * Static, so it outlives this popup. It is replaced on each camera launch and stays null until
	 * the first one.
	 */
	public static Uri tempUri;
	private File tempFile;
	/**
	 * Fixed when the class loads, from the external storage root; the directory is created on
	 * demand in onClick.
	 */
	public final static File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/capture123Image");

	public TakePhotoPopupWindow(Context context, Activity activity) {
		super(context);
		this.activity = activity;
		mContext = context;
		photoView = LayoutInflater.from(context).inflate(
				R.layout.pop_take_photo, null, false);
		cameraBtn = (Button) photoView.findViewById(R.id.btn_take_photo);
		galleryBtn = (Button) photoView.findViewById(R.id.btn_pick_photo);
		cancelBtn = (Button) photoView.findViewById(R.id.btn_cancel);
		cameraBtn.setOnClickListener(this);
		galleryBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出框的宽度
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出框的高度
		setFocusable(true);// 设置是否获取焦点 能否执行和外部进行交互
		setBackgroundDrawable(new BitmapDrawable());// 不设置背景，点击外部是无法收起的
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setAnimationStyle(R.style.comment_pop_up_anim);// 加载动画
		setOutsideTouchable(true);// 点击其他区域可以隐藏该popupwindow

		WindowManager.LayoutParams params = this.activity.getWindow()
				.getAttributes();
		params.alpha = 0.7f;
		this.activity.getWindow().setAttributes(params);

		setContentView(photoView);// 设置view
		setOnDismissListener(this);
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		params.alpha = 1.0f;
		activity.getWindow().setAttributes(params);
	}

	@Override
	public void onClick(View v) {
		// Dismissing first restores the activity's alpha before the camera or gallery screen
		// opens, so cancel needs nothing more.
		dismiss();
		switch (v.getId()) {
		case R.id.btn_take_photo: // 拍照
			Intent intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// 指定调用相机拍照后的照片存储的路径
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();// 创建照片的存储目录
			}
			// Each launch gets a new timestamped file, so earlier captures are kept unless two
			// fall within the same second.
			tempFile = new File(PHOTO_DIR, getPhotoFileName());
			tempUri = Uri.fromFile(tempFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
			// Request code 1 marks a camera result and 2 marks a gallery pick; the activity's
			// onActivityResult must check the same codes.
			activity.startActivityForResult(intent, 1);
			break;

		case R.id.btn_pick_photo: // 从相册选择
			Intent i = new Intent(Intent.ACTION_PICK, null);
			i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			activity.startActivityForResult(i, 2);
			break;

		case R.id.btn_cancel: // 取消

			break;
		}
	}

	/**
	 * 使用系统当前日期加以调整作为照片的名称
	 */
	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// Quoting IMG makes it literal, so the name is IMG_, the date as yyyyMMdd, an underscore,
		// the time as HHmmss, then .jpg.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		};
	};
}
