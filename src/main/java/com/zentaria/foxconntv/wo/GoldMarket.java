/*
 * Screen that shows the gold shopping layout; its back button is the only view with a click
 * listener, and any click that reaches onClick finishes the activity.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zentaria.foxconntv.R;

public class GoldMarket extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_shopping);
        findViewById(R.id.activity_gold_shopping_back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
