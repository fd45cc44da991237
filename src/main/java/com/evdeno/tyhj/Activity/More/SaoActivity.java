/*
 * Shows a scanned result in a WebView. Each resume reads the URL from the "result_string" extra
 * and loads it only if nothing has been loaded yet, so returning to the screen keeps the current
 * page. A "result_type" of 17 sets the user agreement title. Missing extras show a toast and close
 * the page. Both the back key and set_layout_on step back through WebView history before closing.
 */
package com.evdeno.tyhj.Activity.More;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.evdeno.tyhj.Utils.ToastUtils;

/**
 * 扫描结果页面
 */
public class SaoActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_text_title)
    TextView webTextTitle;
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.set_layout_tw)
    RelativeLayout setLayoutTw;

    private String str;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_z);
        activityName="扫描结果页面";
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title is cleared on every resume, so it shows text only for result_type 17.
        webTextTitle.setText("");
        Intent intent = getIntent();
        Bundle builde = intent.getExtras();
        if (builde != null) {
            str = builde.getString("result_string");
            if (builde.getInt("result_type", 0) == 17) {
                webTextTitle.setText("用户协议");
            }
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);//设置是否启动缩放功能
            webSettings.setDomStorageEnabled(true);//实现本地缓存
            // A null URL means the first load; later resumes keep whatever page the user has
            // reached.
            if (webView.getUrl() == null) {
                webView.loadUrl(str);
            }
            //这里需要重写方法，为了让所有的超链接都在当前的view中进行显示
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
        } else {
            ToastUtils.showShortToast(this, "二维码不符合标准!");
            finish();
        }
    }

    @OnClick({R.id.set_layout_on, R.id.set_layout_b})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // Clicks on set_layout_b are bound but do nothing.
            case R.id.set_layout_b:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled only while there is history to go back to; otherwise the default
        // handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            //点击返回键时，判断webview是否可以返回
            webView.goBack();//历史页面返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
