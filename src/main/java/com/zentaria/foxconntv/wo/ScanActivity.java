/*
 * Screen that shows the scan layout; its back button is wired to onClick, which finishes the
 * activity whatever view is clicked.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zentaria.foxconntv.R;

public class ScanActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        findViewById(R.id.activity_scan_back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
