package com.jalvimex.cardriver.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.base.BaseActivity;

/**
 * Shows one text from the server config (agreement, privacy policy, rules, about): the extra
 * "title" goes to the title bar and the extra "content" (HTML, not a URL) into a WebView.
 */
public class WebActivity extends BaseActivity {

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.appTitle)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }
}
