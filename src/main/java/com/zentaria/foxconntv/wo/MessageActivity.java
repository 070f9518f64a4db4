/*
 * Screen that shows the message layout; its only click handler is on the back button and finishes
 * the activity.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zentaria.foxconntv.R;

public class MessageActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        findViewById(R.id.activity_message_back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
