package com.dallaza.cleaninglab;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.data.ErrorWebClient;
import app.data.SystemState;

public class WebActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        WebView webMain = findViewById(R.id.wvMain);

        webMain.setWebViewClient(new ErrorWebClient(this));

        WebSettings webSettings = webMain.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webMain.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webMain.loadUrl(SystemState.webUrl);
    }
}
