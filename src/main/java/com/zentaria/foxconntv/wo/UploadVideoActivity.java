/*
 * Shows the video upload form and routes its buttons to this activity's onClick, where the back
 * and cancel buttons both close the screen. Choosing a category records how far the checked
 * button's id is from the group's id.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentaria.foxconntv.R;

public class UploadVideoActivity extends Activity implements View.OnClickListener {
	
	/* 返回按钮 */
	private TextView backBtn;
	/* 添加视频Layout */
	private RelativeLayout addVideoLayout;
	/* 视频路径显示框 */
	private TextView videoPathText;
	/* 视频名称编辑框 */
	private EditText videoNameEdit;
	/* 用户名编辑框 */
	private EditText userNameEdit;
	/* 期数编辑框 */
	private EditText groupEdit;
	/* 视频概述编辑框 */
	private EditText videoDescEdit;
	/* 分类选择 */
	private RadioGroup categoryRadioGroup;
	/* 操作按钮 */
	private Button confirmBtn;
	private TextView cancelBtn;
	
	/**
	 * Stays -1 until a category is chosen and then holds checkedId minus the group id, so its
	 * value depends on how the layout's ids are numbered. If the selection is cleared, RadioGroup
	 * passes -1, and the value becomes -1 minus the group id.
	 */
	private int category = -1;
	//===========================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_video);
		findViewById();
		setListener();
	}
	private void findViewById() {
		backBtn = (TextView) findViewById(R.id.activity_upload_video_back_btn);
		addVideoLayout = (RelativeLayout) findViewById(R.id.activity_upload_video_add_video_layout);
		videoPathText = (TextView) findViewById(R.id.activity_upload_video_path_text);
		videoNameEdit = (EditText) findViewById(R.id.activity_upload_video_name_edit);
		userNameEdit = (EditText) findViewById(R.id.activity_upload_video_user_name_edit);
		groupEdit = (EditText) findViewById(R.id.activity_upload_video_group_edit);
		videoDescEdit = (EditText) findViewById(R.id.activity_upload_video_desc_edit);
		categoryRadioGroup = (RadioGroup) findViewById(R.id.activity_upload_video_category_rg);
		confirmBtn = (Button) findViewById(R.id.activity_upload_video_confirm_btn);
		cancelBtn = (TextView) findViewById(R.id.activity_upload_video_cancel_btn);
	}
	private void setListener() {
		// This activity is the listener for all four views, so every clickable view needs a case
		// in onClick to do anything.
		backBtn.setOnClickListener(this);
		addVideoLayout.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		categoryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// For example, with a group id of 100 and a checked button id of 103, category
				// becomes 3.
				category = checkedId - group.getId();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_upload_video_back_btn:  //返回
			finish();
			break;
		case R.id.activity_upload_video_cancel_btn:  //返回
			finish();
			break;
		default:
			break;
		}
	}

	
}
