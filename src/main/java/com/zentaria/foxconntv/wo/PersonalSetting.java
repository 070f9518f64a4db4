/*
 * Drives the personal settings screen: every row and button goes through one click listener, the
 * two checkboxes write global flags in FTVConstant, and logout clears the stored login flag.
 * Changing the head picture runs as a chain of activity results. The popup's camera or gallery
 * result goes to startPhotoZoom, and the crop's result comes back as request 3 to setPicToView,
 * which uploads the bitmap on a worker thread. The worker reports through handler, which closes
 * the progress dialog and, on success, saves the bitmap to a timestamped file and shows it. photo,
 * thread and progressDialog are the state shared along that path.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.util.BitmapUtil;
import com.zentaria.foxconntv.util.SharedUtil;
import com.zentaria.foxconntv.util.UploadBitmap;
import com.zentaria.foxconntv.view.TakePhotoPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PersonalSetting extends Activity {
	
	private TextView backBtn;
	private RelativeLayout headLayout;
	private RelativeLayout neckNameLayout;
	private RelativeLayout clearMemoryLayout;
	private RelativeLayout checkVersionLayout;
	private TextView accountText;
	private TextView logOutBtn;
	private TextView neckNameText;
	private ImageView headImage;
	/**
	 * Cropped bitmap from the latest crop result; written by setPicToView, then read by the upload
	 * thread and by handler when it saves and shows the picture.
	 */
	private Bitmap photo;
	/**
	 * Local file that the bitmap is saved to after a successful upload; it is replaced on each
	 * success.
	 */
	private File finalFile;
	private CheckBox receiveBtn;
	private CheckBox niMingBtn;
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Upload worker, kept so that cancelling the progress dialog can interrupt it; each new upload
	 * overwrites it.
	 */
	private Thread thread;
	//===========================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_setting_layout);
		this.context = this; 
		// Views must be bound before setListener attaches listeners to them.
		findViewById();
		setListener();
	}
	private void findViewById() {
		backBtn = (TextView) findViewById(R.id.activity_setting_back_btn);
		headLayout = (RelativeLayout) findViewById(R.id.personal_setting_head_pic_layout);
		neckNameLayout = (RelativeLayout) findViewById(R.id.personal_setting_neck_name_layout);
		clearMemoryLayout = (RelativeLayout) findViewById(R.id.personal_setting_clear_memory_layout);
		checkVersionLayout = (RelativeLayout) findViewById(R.id.personal_setting_check_version_layout);
		accountText = (TextView) findViewById(R.id.personal_setting_zhanghao);
		neckNameText = (TextView) findViewById(R.id.personal_setting_neck_name);
		logOutBtn = (TextView) findViewById(R.id.personal_setting_logout_btn);
		headImage = (ImageView) findViewById(R.id.personal_setting_head_image);
		receiveBtn = (CheckBox) findViewById(R.id.personal_setting_receive_new_message_cb);
		niMingBtn = (CheckBox) findViewById(R.id.personal_setting_niming_gentie_cb);
	}
	private void setListener() {
		// Each view gets its own listener instance, but all of them share one switch on the view
		// id, so a new clickable row needs both a registration here and a case there.
		backBtn.setOnClickListener(new MyOnClickListener());
		headLayout.setOnClickListener(new MyOnClickListener());
		neckNameLayout.setOnClickListener(new MyOnClickListener());
		clearMemoryLayout.setOnClickListener(new MyOnClickListener());
		checkVersionLayout.setOnClickListener(new MyOnClickListener());
		logOutBtn.setOnClickListener(new MyOnClickListener());
		//设置复选框的监听事件
		receiveBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					Toast.makeText(context, "您开启了及时接收新消息", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "您关闭了接收新消息", Toast.LENGTH_SHORT).show();
				}
				// This listener changes only the static FTVConstant field, after showing the
				// toast.
				FTVConstant.isReceiveNewMessage = isChecked;
			}
		});
		niMingBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					Toast.makeText(context, "您开启了匿名跟帖", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "您关闭了匿名跟帖", Toast.LENGTH_SHORT).show();
				}
				// Same pattern as above: toast first, then the static flag.
				FTVConstant.isNiMingComment = isChecked;
			}
		});
	}
	private class MyOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {	
			switch (v.getId()) {
			case R.id.activity_setting_back_btn://返回
				finish();
				break;
			case R.id.personal_setting_head_pic_layout://头像
				// The popup receives both the context and this activity, and it is anchored at the
				// bottom of the root layout.
				TakePhotoPopupWindow pop = new TakePhotoPopupWindow(context, PersonalSetting.this);
				pop.showAtLocation((View) findViewById(R.id.personalSetting_layout), Gravity.BOTTOM, 0, 0);
				break;
			case R.id.personal_setting_neck_name_layout://修改昵称
				Toast.makeText(PersonalSetting.this, "进入修改昵称界面", Toast.LENGTH_SHORT).show();
				break;
			case R.id.personal_setting_logout_btn://退出登录
				new AlertDialog.Builder(context)
				.setTitle("登出提示")
				.setMessage("确认要登出当前账号吗?")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the persisted login flag and the in-memory one together so the
						// two stay in step, then closes this screen.
						SharedUtil.putBoolean(context, "isLogin", false);
						FTVConstant.isLogin = false;
						finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Nothing else to do; AlertDialog dismisses itself when a button is
						// pressed.
						return;
					}
				}).create().show();
				break;
			default:
				break;
			}
		}
	}
	//############################################更改头像所用#################################################
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Every outcome closes the dialog first; setPicToView creates the dialog before
			// starting the worker that sends these messages.
			progressDialog.cancel();
			switch (msg.what) {
			case 291:
				// The picture is saved locally only after the server accepts it, under a
				// getPhotoFileName name in TakePhotoPopupWindow.PHOTO_DIR.
				finalFile = new File(TakePhotoPopupWindow.PHOTO_DIR, getPhotoFileName());
				BitmapUtil.saveImg(photo, finalFile);
				Drawable drawable = new BitmapDrawable(photo);
				headImage.setImageDrawable(drawable);	
				Toast.makeText(context, "恭喜您,更改头像成功", Toast.LENGTH_SHORT).show();
				break;
			case 292:
			// A blank response, an exception and the findRepeatUser response all show the same
			// server error toast.
			case 293:
				Toast.makeText(context, "服务器响应异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:// 如果是直接从相机获取
	            // Request 1 crops the image at TakePhotoPopupWindow.tempUri, so the result
	            // intent's data is not used.
	            startPhotoZoom(TakePhotoPopupWindow.tempUri);
	            break;
	        case 2:// 如果是本地相册获取
	            // Request 2 needs the picked image's URI in the result; without it nothing
	            // happens.
	            if (data != null && data.getData() != null) {
	                startPhotoZoom(data.getData());
	            }
	            break;
	        case 3:// 裁剪缩放后的
	            // Request 3 is the crop started by startPhotoZoom, and its intent carries the
	            // bitmap.
	            if (data != null) {
	                setPicToView(data);
	            }
	            break;
			}
		}
	}
	/**
	 * Reads the inline crop bitmap and uploads it only when FTVConstant.isNetConnected is true;
	 * when offline it shows a toast and saves or displays nothing, although photo already holds
	 * the new bitmap.
	 */
	private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            if(FTVConstant.isNetConnected){
            	//显示ProgressDialog
        		progressDialog = ProgressDialog.show(context, "提示", "正在更改头像,请稍后...", true, true, new DialogInterface.OnCancelListener() {
        			@Override
        			public void onCancel(DialogInterface dialog) {
        				if (thread!=null) {
        					thread.interrupt();
        				}
        			}
        		});
        		//开启上传头像线程
        		thread = new Thread(new Runnable() {
        			@Override
        			public void run() {
        				String path = "http://media.example:8080/tv/servlet/UpdatePicServlet";   //提交图片的路径
        				Map<String, String> tempMap = new HashMap<String, String>();
        				// The id stored under userId is sent as the form field id, and the bitmap
        				// as the single file part named picName.jpg.
        				tempMap.put("id", SharedUtil.getString(context, "userId"));
        				Map<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();
        				bitmapMap.put("picName.jpg", photo);
        				try { 
        					String result = UploadBitmap.getInstance().postBitmap(path, tempMap, bitmapMap);
        					// A null or empty response maps to 292, findRepeatUser maps to 293,
        					// and anything else is stored as the user id and maps to 291.
        					if (result!=null&&!("".equals(result))) {
        						if ("findRepeatUser".equals(result)) {
        							handler.sendEmptyMessage(293);
        						} else {
        							FTVConstant.userId = result;
        							System.out.println("result = "+result);
        							handler.sendEmptyMessage(291);
        						}
        					} else {
        						handler.sendEmptyMessage(292);
        					}
        				} catch (Exception e) {
        					// Any exception from the upload is reported as 292, so the dialog
        					// still closes.
        					handler.sendEmptyMessage(292);
        					e.printStackTrace();
        				}
        			}
        		});
        		thread.start();
            }else{
        		Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
        	}
        }
    }
	/**
	 * Builds IMG_ followed by the local date, an underscore and the time to the second, then .jpg;
	 * two calls within the same second return the same name.
	 */
	private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
	/**
	 * Starts the system crop action for a square 200 by 200 bitmap returned inline (return-data),
	 * which is why setPicToView reads the data extra; the result arrives as request code 3.
	 */
	public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// 设置裁剪
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }
}
