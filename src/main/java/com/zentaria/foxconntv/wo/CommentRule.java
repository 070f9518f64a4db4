/*
 * Shows the comment rules by loading an HTML page bundled in the app's assets into a WebView, with
 * a back button that closes the screen. The views are looked up before the listener is set and the
 * page is loaded, because both steps use the fields that findViewById assigns.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zentaria.foxconntv.R;

/**
 * 评论规则
 */
public class CommentRule extends Activity implements View.OnClickListener {
    private TextView backBtn;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_rule);
        findViewById();
        setListener();
        webView.loadUrl("file:///android_asset/html/rule.html");
    }

    private void findViewById() {
        backBtn = (TextView) findViewById(R.id.activity_comment_rule_back_btn);
        webView = (WebView) findViewById(R.id.activity_comment_rule_web_view);
    }

    private void setListener() {
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_comment_rule_back_btn:
                finish();
                break;

            default:
                break;
        }
    }
}
