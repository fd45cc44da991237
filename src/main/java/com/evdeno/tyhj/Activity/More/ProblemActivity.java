package com.evdeno.tyhj.Activity.More;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.R;

/**
 * 常见问题
 */
public class ProblemActivity extends BaseActivity {
    // 常见问题页面地址
    private static final String PROBLEM_URL = "http://static.service.example/problem/index.html";
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.set_layout_tw)
    RelativeLayout setLayoutTw;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_text_title)
    TextView webTextTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_z);
        activityName = "常见问题页面";
        ButterKnife.bind(this);
        webTextTitle.setText("常见问题");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //所有的超链接都在当前的view中显示
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(PROBLEM_URL);
    }

    @OnClick(R.id.set_layout_on)
    public void onClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
