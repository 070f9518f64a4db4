/*
 * Collects a phone number and password, posts them to a login servlet on a background thread, and
 * reports the outcome on the main thread. login checks the input and FTVConstant.isNetConnected,
 * then shows a cancelable progress dialog and starts the worker. The worker sends a Handler
 * message code, and handleMessage turns that code into a toast. On success, handleMessage also
 * saves the user through SharedUtil and closes the screen. The fields userName, password, thread
 * and progressDialog are shared between the UI thread and the worker.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录、注册
 */
public class LoginActivity extends Activity {
	private Context context;
	private TextView backBtn;
	private TextView confirmBtn;
	private TextView forgetPwBtn;
	private TextView goToRegisterTBtn;
	private EditText phoneEdit;
	private EditText passwordEdit;
	
	/**
	 * Set by login on the UI thread, then read by the worker thread and, on success, by the
	 * handler.
	 */
	private String userName = null;
	private String password = null;
	/**
	 * Created in login before the worker starts; handleMessage cancels it for every message code.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Kept so that the dialog's cancel listener can interrupt the running request thread.
	 */
	private Thread thread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		findViewById();
		setListener();
	}
	
	private void findViewById(){
		backBtn = (TextView) findViewById(R.id.activity_login_back_btn);
		confirmBtn = (TextView) findViewById(R.id.login_confirm_btn);
		forgetPwBtn = (TextView) findViewById(R.id.login_forget_password_btn);
		goToRegisterTBtn = (TextView) findViewById(R.id.login_to_register_btn);
		phoneEdit = (EditText) findViewById(R.id.login_edit_phone);
		passwordEdit = (EditText) findViewById(R.id.login_edit_password);
	}
	
	private void setListener(){
		// Each button gets its own listener instance, and all of them dispatch on the view id in
		// the same way.
		backBtn.setOnClickListener(new MyOnClickListener());
		confirmBtn.setOnClickListener(new MyOnClickListener());
		forgetPwBtn.setOnClickListener(new MyOnClickListener());
		goToRegisterTBtn.setOnClickListener(new MyOnClickListener());
	}
	
	private class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_login_back_btn:
				finish();
				break;
			case R.id.login_confirm_btn:
				login();
				break;
			case R.id.login_forget_password_btn:
				
				break;
			case R.id.login_to_register_btn:
				// Opens the register screen on top; this screen stays on the back stack.
				startActivity(new Intent(context, RegisterActivity.class));
				break;
			}
		}
	}
	
	private void login(){
		// Trimming makes input made only of spaces count as empty in the checks below.
		userName = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		
		if(userName==null||"".equals(userName)){
			Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			phoneEdit.requestFocus();
		}else if(password==null||"".equals(password)){
			Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
			passwordEdit.requestFocus();
		}else{
			// When offline, no dialog or thread is created; only a toast is shown.
			if(FTVConstant.isNetConnected){
				// The two true arguments make the dialog indeterminate and cancelable. Cancelling
				// it, for example with the back key, runs the listener that interrupts the worker.
				progressDialog = ProgressDialog.show(context,
						"提示","正在登录,请稍后!", true,true,
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								if(thread!=null){
									thread.interrupt();
								}
							}
						});
				
				// The request runs off the main thread, and its result returns only through
				// handler messages, because toasts and views must be used on the UI thread.
				thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Both values travel in the form body of a POST, not in the URL.
							String path = "http://portal.example:8080/tvapp/servlet/LoginServlet";
							Map<String, String> params = new HashMap<String, String>();
							params.put("userName", userName);
							params.put("password", password);
							String result = HttpUtils.postRequest(path, params);
							// "fail" maps to 2 (wrong credentials). Any other non-empty body is
							// the user's id and maps to 1 (success). A null or empty body, or an
							// exception, maps to 3.
							if(result!=null&&!"".equals(result)){
								//fail
								if("fail".equals(result)){
									handler.sendEmptyMessage(2);
								}else{
									// Stored before message 1 is sent, so the handler can read it
									// when it saves the user.
									FTVConstant.userId = result;
									handler.sendEmptyMessage(1);
								}
							}else{
								handler.sendEmptyMessage(3);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Any exception, including one raised by the interrupt, ends as code
							// 3.
							handler.sendEmptyMessage(3);
						}
					}
				});
				thread.start();
	        }else{
	        	Toast.makeText(context, "网络异常,登录失败", Toast.LENGTH_SHORT).show();
	        }
		}
	}
	
	/**
	 * A Handler built without a Looper argument binds to the creating thread's looper; as a field
	 * initializer that is the main thread, so handleMessage runs on the UI thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed first, so it goes away whatever the outcome.
			progressDialog.cancel();
			switch (msg.what) {
			case 1:
				Toast.makeText(context, "恭喜您,登录成功", Toast.LENGTH_SHORT).show();
				// Stores the trimmed userName that login() read and the user's id, and marks the
				// user as logged in before the screen closes.
				SharedUtil.putString(context,"userName", userName);
				SharedUtil.putString(context,"userId", FTVConstant.userId);
				SharedUtil.putBoolean(context, "isLogin", true);
				finish();
				break;
			case 2:
				Toast.makeText(context, "账号或密码错误", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(context, "服务器响应异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			// Any unexpected code gets the same message as code 3.
			default:
				Toast.makeText(context, "服务器响应异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
