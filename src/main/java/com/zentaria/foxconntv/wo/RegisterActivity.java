/*
 * Drives account registration: the user picks a head picture through the same camera or gallery
 * and crop chain as the settings screen, then enters a phone number and password. register checks
 * the inputs in a fixed order and, when online, posts the name, password and picture on a worker
 * thread. The worker reports through handler, which closes the progress dialog and then either
 * finishes on success or explains the failure. Unlike the settings screen, the cropped picture is
 * saved and shown at once, before any upload.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.util.BitmapUtil;
import com.zentaria.foxconntv.util.UploadBitmap;
import com.zentaria.foxconntv.view.TakePhotoPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends Activity {
	
	private TextView backBtn;
	private ImageView addImage;
	private EditText phoneText;
	private EditText verifyText;
	private EditText passwordText;
	private EditText confirmPwText;
	/** 获取验证码按钮 */
	private TextView verifyBtn;
	/** 确认按钮 */
	private TextView confirmBtn;
	/** 返回登录按钮 */
	private TextView goBackBtn;
	private Context context;
	private File finalFile;
	/**
	 * Set only by setPicToView; register refuses to submit while it is null.
	 */
	private Bitmap photo;
	private ProgressDialog progressDialog;
	/**
	 * Worker kept so that cancelling the progress dialog can interrupt it.
	 */
	private Thread thread;
	/**
	 * Held in a field so the worker thread can read the trimmed phone number.
	 */
	private String userName;
	//===========================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		context = this;
		findViewById();
		setListener();
	}
	private void findViewById() {
		backBtn = (TextView) findViewById(R.id.activity_register_back_btn);
		addImage = (ImageView) findViewById(R.id.activity_register_image);
		phoneText = (EditText) findViewById(R.id.register_edit_phone);
		verifyText = (EditText) findViewById(R.id.register_edit_system_verify_mark);
		passwordText = (EditText) findViewById(R.id.register_edit_password);
		confirmPwText = (EditText) findViewById(R.id.register_edit_confirm_password);
		verifyBtn = (TextView) findViewById(R.id.register_get_verify_mark_btn);
		confirmBtn = (TextView) findViewById(R.id.register_confirm_btn);
		goBackBtn = (TextView) findViewById(R.id.register_back_to_login_btn);
	}
	private void setListener() {
		backBtn.setOnClickListener(new MyOnClickListener());
		addImage.setOnClickListener(new MyOnClickListener());
		verifyBtn.setOnClickListener(new MyOnClickListener());
		confirmBtn.setOnClickListener(new MyOnClickListener());
		goBackBtn.setOnClickListener(new MyOnClickListener());
	}
	
	private class MyOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {	
			switch (v.getId()) {
			case R.id.activity_register_back_btn://返回
				finish();
				break;
			case R.id.activity_register_image://头像
				// Same popup as the settings screen; its results come back through
				// onActivityResult below.
				TakePhotoPopupWindow pop = new TakePhotoPopupWindow(context, RegisterActivity.this);
				pop.showAtLocation((View) findViewById(R.id.register_layout), Gravity.BOTTOM, 0, 0);
				break;
			case R.id.register_confirm_btn:  //确认注册按钮
				register();
				break;
			case R.id.register_back_to_login_btn:
				// Starts LoginActivity on top without finishing this screen.
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	//############################################点击注册执行方法#################################################
	private void register(){
		//获取用户输入的各项值
		userName = phoneText.getText().toString().trim();
		// Trimmed, so leading or trailing spaces never become part of the password.
		String password = passwordText.getText().toString().trim();
		String confirmPw = confirmPwText.getText().toString().trim();
		// The checks run in order and stop at the first failure: empty phone, then password
		// pattern, then mismatch, then missing picture. The phone is only checked for emptiness.
		if (userName==null||"".equals(userName)) {
			Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			phoneText.requestFocus();//获得焦点
		} else if (!password.matches("[0-9a-zA-Z_]{6,18}")) {
			Toast.makeText(context, "密码应由6~18位字母数字或下划线组成", Toast.LENGTH_SHORT).show();
			passwordText.selectAll();//全选
			passwordText.requestFocus();
		} else if (!password.equals(confirmPw)) {
			Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else if(photo==null){
			Toast.makeText(context, "请选择您的头像", Toast.LENGTH_SHORT).show();
		} else {
			//判断网络状态
			if(FTVConstant.isNetConnected){
				//显示ProgressDialog
				progressDialog = ProgressDialog.show(context, "提示", "正在注册,请稍后...", true, true, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (thread!=null) {
							thread.interrupt();
						}
					}
				});
				//开启注册线程
				thread = new Thread(new Runnable() {
					@Override
					public void run() {
						String path = "http://media.example:8080/tv/servlet/RegisterServlet";   //提交图片的路径
						Map<String, String> tempMap = new HashMap<String, String>();
						// Sent as the form fields name and pasd, with the picture as the file part
						// picName.jpg.
						tempMap.put("name", userName);
						tempMap.put("pasd", password);
						Map<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();
						bitmapMap.put("picName.jpg", photo);
						try {
							String result = UploadBitmap.getInstance().postBitmap(path, tempMap, bitmapMap);
							// A blank response maps to 292 and findRepeatUser maps to 293;
							// anything else is stored as FTVConstant.userId and maps to 291.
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
							// Exceptions also map to 292, so the dialog is closed either way.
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
	//############################################注册结果处理#################################################
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Closes the dialog for every result; an unknown code only closes it.
			progressDialog.cancel();
			switch (msg.what) {
			case 291:
				Toast.makeText(context, "恭喜您,注册成功", Toast.LENGTH_SHORT).show();
				// On success this screen closes and returns to whatever started it.
				finish();
				break;
			case 292:
				Toast.makeText(context, "服务器响应异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			case 293:
				Toast.makeText(context, "您输入的手机号码已注册", Toast.LENGTH_SHORT).show();			
				// Focus goes back to the phone field so the user can enter a different number.
				phoneText.requestFocus();//获得焦点
				break;
			}
		};
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match the settings screen: 1 crops the camera image at tempUri, 2 crops
		// the returned URI, and 3 is the crop result from startPhotoZoom.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:// 如果是直接从相机获取
	            startPhotoZoom(TakePhotoPopupWindow.tempUri);
	            break;
	        case 2:// 如果是本地相册获取
	            if (data != null && data.getData() != null) {
	                startPhotoZoom(data.getData());
	            }
	            break;
	        case 3:// 裁剪缩放后的
	            if (data != null) {
	                setPicToView(data);
	            }
	            break;
			}
		}
	}
	/**
	 * Stores the inline crop bitmap, saves it at once to a timestamped file in PHOTO_DIR and shows
	 * it on addImage; a result without extras leaves the previous picture in place.
	 */
	private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
        	
        	finalFile = new File(TakePhotoPopupWindow.PHOTO_DIR, getPhotoFileName());
        	BitmapUtil.saveImg(photo, finalFile);
       
            Drawable drawable = new BitmapDrawable(photo);
            addImage.setImageDrawable(drawable);
            
        }
    }
	/**
	 * The name is IMG_ plus the date and the time to the second plus .jpg, so picks made within
	 * one second share a name.
	 */
	private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
	/**
	 * Asks the crop activity for a square 200 by 200 bitmap returned inline, which setPicToView
	 * reads from the data extra under request code 3.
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
